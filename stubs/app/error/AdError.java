package app.error;

/** Stand-in for the offer-wall SDK's error (the SDK is served by no registry): a code and a message. */
public class AdError {

    public final String code;
    public final String message;

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
