/*
 * Callback for one ad load: onAdLoaded receives a placement string, onError a message.
 */
package ads;

public interface AdCallback {

    void onAdLoaded(String placement);

    void onError(String message);

}
