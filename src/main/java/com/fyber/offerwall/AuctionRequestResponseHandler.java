/*
 * Handles the HTTP reply to an auction request and settles completionFuture with either an
 * AuctionRequestResponse or an exception. process reads the raw stream, records the status code,
 * skips parsing for 204 and turns JSON failures into AuctionBodyParseException while keeping the
 * failure text in lastParseError. onSuccess and onError complete the same future the handler was
 * built with.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.http.FairBidHttpUtils;
import com.fyber.fairbid.http.responses.JsonObjectResponseHandler;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;

import ads.display.AuctionBodyParseException;
import ads.display.AuctionRequestException;
import ads.display.AuctionRequestResponse;
import text.TextFormatter;
import reflection.Checks;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuctionRequestResponseHandler implements JsonObjectResponseHandler {
    public final SettableFuture<AuctionRequestResponse> completionFuture;

    /**
     * Stays -1 until process has run; after that it holds the status of the last response
     * processed.
     */
    public int responseCode;

    /**
     * Message of the last JSON or I/O failure seen in process; null until one happens.
     */
    public String lastParseError;

    public AuctionRequestResponseHandler(SettableFuture<AuctionRequestResponse> completionFuture) {
        Checks.checkNotNullParameter(completionFuture, "completionFuture");
        this.completionFuture = completionFuture;
        this.responseCode = -1;
    }

    @Override
    public final void onError(int statusCode, Map<String, List<String>> headers, JSONObject responseBody, String errorMessage) {
        Checks.checkNotNullParameter(headers, "headers");
        Logger.debug("AuctionRequestResponseHandler - onError");
        java.lang.String formattedError = TextFormatter.format("\n            AuctionRequestResponseHandler - auction request Failed: \n            Status code: " + statusCode + "\n            Error message: " + errorMessage + "\n            Server response:\n            " + Utils.safeJsonPrettyPrint(responseBody) + "\n            ");
        FairBidHttpUtils.concatenateListIntoString(headers);
        Logger.error(formattedError);
        // A 2xx status reaching onError is reported as a body problem rather than a request
        // failure: 200 gives AuctionBodyParseException, while 404 or 500 give
        // AuctionRequestException.
        if (200 <= statusCode && statusCode < 300) {
            this.completionFuture.setException(new AuctionBodyParseException(statusCode, errorMessage));
        } else {
            this.completionFuture.setException(new AuctionRequestException(statusCode, errorMessage));
        }
    }

    @Override
    public final void onSuccess(int statusCode, Map<String, List<String>> headers, JSONObject responseBody) {
        Checks.checkNotNullParameter(headers, "headers");
        Logger.debug("AuctionRequestResponseHandler - onSuccess");
        Map<String, String> concatenatedHeaders = FairBidHttpUtils.concatenateListIntoString(headers);
        if (statusCode == 204) {
            Logger.debug("Auction replied with a 204 (no fill)");
        }
        // A null body is replaced with an empty JSONObject, so the response never carries null; a
        // 204 is only logged as no fill and still completes the future successfully.
        this.completionFuture.set(new AuctionRequestResponse(statusCode, concatenatedHeaders, responseBody != null ? responseBody : new JSONObject()));
    }

    @Override
    public final JSONObject process(int responseCode, String contentType, InputStream inputStream) throws IOException, JSONException {
        Checks.checkNotNullParameter(inputStream, "inputStream");
        this.responseCode = responseCode;
        // 204 No Content has no body, so JSON parsing is skipped and null is returned.
        if (responseCode == 204) {
            return null;
        }
        try {
            return JsonObjectResponseHandler.DefaultImpls.process(this, responseCode, contentType, inputStream);
        } catch (JSONException e) {
            Logger.error("AuctionRequestResponseHandler - There was an error while parsing the response - " + e.getMessage(), e);
            this.lastParseError = e.getMessage();
            // The JSON error is rethrown as AuctionBodyParseException whose message is status and
            // content type, e.g. 200 and text/html give "200 text/html"; the parser's own message
            // stays in lastParseError.
            throw new AuctionBodyParseException(responseCode, responseCode + " " + contentType);
        } catch (IOException e2) {
            this.lastParseError = e2.getMessage();
            // I/O failures are rethrown unchanged after their message is recorded.
            throw e2;
        }
    }
}
