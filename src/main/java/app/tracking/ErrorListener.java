package app.tracking;

/** Hears how an Adjust event ended: code 0 tracked, a negative code with a message if not. */
public interface ErrorListener {
    void onError(int code, String message);
}
