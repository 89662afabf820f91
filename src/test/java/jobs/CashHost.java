package jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import host.GameHost;

/** The cash-out tests' helpers: server fixtures (coins earned, orders made earlier) and finding and pressing views. */
abstract class CashHost extends GameHost {

    /** The user earned coins (an ad of this eCPM paid out on the server). */
    void earn(int ecpm) throws Exception {
        post("reward/award", "{\"ecpm\":\"" + ecpm + "\"}");
    }

    /** The user cashed out the newbie PayPal commodity (1,000 coins) earlier; the order is 100001. */
    void orderEarlier() throws Exception {
        earn(400);
        post("withdraw/apply", "{\"commodityCode\":101,\"account\":\"ann@mail.test\",\"fullName\":\"Ann Lee\"}");
    }

    private void post(String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("token", MainFun.getInstance().getUserData().getToken());
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        http.getInputStream().readAllBytes();
    }

    /** The showing dialog of this class (the start's newbie gift may show beside it), or null. */
    Dialog dialog(String className) {
        for (Dialog dialog : dialogs()) {
            if (dialog.getClass().getSimpleName().equals(className)) {
                return dialog;
            }
        }
        return null;
    }

    /** The shown view with this text, under root. */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view with this text, or the nearest parent that takes clicks. */
    void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The activity the app asked for last and the host has not started yet. */
    Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Picks a country in the country dialog and confirms. */
    void pick(String country) {
        View root = dialog("CountrySelectDialog").getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("United States", "Brasil", "India", "Indonesia")));
        click(root, country);
        root.findViewById(R.id.Z).performClick();
        settle();
    }
}
