package app.callback;

import app.error.AdError;

/** Stand-in for the offer-wall SDK's answer callback (the SDK is served by no registry). */
public interface ResponseCallback {

    void onResponse(String response);

    void onError(AdError error);
}
