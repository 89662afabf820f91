package app.tracking;

/** Hears the result of a tracking request. */
public interface Callback<T> {
    void onResult(T result);
}
