package callback;

/**
 * Whether an ad was shown to its end.
 */
public interface AdShowCallback {

    void onResult(boolean shown);
}
