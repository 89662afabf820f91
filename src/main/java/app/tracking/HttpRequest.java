/*
 * Sends one POST with a JSON array body through a shared OkHttp client and reports the result
 * through ResponseCallback. Failure covers an address that can't be parsed, a network error, a
 * non-2xx status, or a body that can't be read or isn't a JSON object; success passes the parsed
 * object. Both outcomes go through deliver, which posts to handler when one is set and otherwise
 * runs the callback on the thread that produced the result.
 */
package app.tracking;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a batch of events (a JSON array) to the tracking server in the background and hands the
 * server's JSON answer to its callback, on {@link #handler} if one is set.
 */
public class HttpRequest {

    /**
     * One client serves every request, so all sends share its connections and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Hears the server's answer: its JSON on success, else the HTTP code (-1 if none) and message. */
    public interface ResponseCallback {
        void onSuccess(JSONObject response);

        void onFailure(int code, String message);
    }

    public final String url;
    public final JSONArray body;
    public final ResponseCallback callback;
    /**
     * Set this before send. If it is left null, the callback runs on OkHttp's background thread,
     * or on the caller's thread when the address fails to parse.
     */
    public Handler handler;

    public HttpRequest(String url, JSONArray body, ResponseCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    public void send() {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for an address it can't parse.
            // That is reported to onFailure as code -1 instead of being thrown to the caller.
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        } catch (IllegalArgumentException e) {
            fail(-1, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response body on every path, including the early
                // return for an error status.
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    if (!response.isSuccessful()) {
                        fail(response.code(), TextUtils.isEmpty(text) ? response.message() : text);
                        return;
                    }
                    // An empty 2xx body counts as success with an empty JSONObject. A non-empty
                    // body that isn't a JSON object goes to onFailure with the HTTP status code.
                    JSONObject json = TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
                    deliver(() -> callback.onSuccess(json));
                } catch (IOException | JSONException e) {
                    fail(response.code(), e.getMessage());
                }
            }
        });
    }

    private void fail(int code, String message) {
        deliver(() -> callback.onFailure(code, message));
    }

    private void deliver(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
