package app.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.callback.ResponseCallback;
import app.error.AdError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the offer-wall SDK's ad controller (the SDK is served by no registry): it asks the
 * offer domain for an offer, opens the offer's page, and calls report URLs, a relative one against
 * the report domain. It is ready while it holds an offer that it has not opened.
 */
public class AdController {

    /** The extra that carries the page's URL to the page's activity. */
    public static final String EXTRA_URL = "url";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String offerDomain;
    private final String reportDomain;
    private boolean ready;

    public AdController(String offerDomain, String reportDomain) {
        this.offerDomain = offerDomain;
        this.reportDomain = reportDomain;
    }

    public boolean isReady() {
        return ready;
    }

    /** Asks for an offer; the callback hears the answer's body, or the error, on the main thread. */
    public void request(ResponseCallback callback) {
        ready = false;
        HttpUrl url = HttpUrl.parse(offerDomain);
        if (url == null) {
            callback.onError(new AdError("request", "no offer domain"));
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new AdError("network", String.valueOf(e))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    String body = answer.body().string();
                    boolean ok = answer.isSuccessful();
                    main.post(() -> {
                        if (ok) {
                            ready = true;
                            callback.onResponse(body);
                        } else {
                            callback.onError(new AdError(String.valueOf(answer.code()), body));
                        }
                    });
                }
            }
        });
    }

    /** Opens the offer's page in the given activity class. */
    public void open(Activity activity, Class<?> page, String url) {
        ready = false;
        activity.startActivity(new Intent(activity, page).putExtra(EXTRA_URL, url));
    }

    /** Calls a report URL; nothing waits for the answer. */
    public void report(String url) {
        HttpUrl base = HttpUrl.parse(reportDomain);
        HttpUrl target = base == null ? HttpUrl.parse(url) : base.resolve(url);
        if (target == null) {
            return;
        }
        client.newCall(new Request.Builder().url(target).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
