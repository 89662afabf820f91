package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdazo.app.ads.adsmodule.ads.AppOpenAdManager;

import host.GameHost;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import callback.AdCallback;

/** The app-open ad that the start shows once the ads are up. */
public class SplashAdTest extends GameHost {

    @Test
    public void startShowsTheSplashAd() {
        assertTrue(AppOpenAdManager.getInstance().adDisplayed);
    }

    /** Asked for again in the same run (the launch screen opens again), the splash still ends. */
    @Test
    public void secondSplashRequestEnds() {
        List<String> heard = new ArrayList<>();
        AppOpenAdManager.getInstance().showSplashAd(game, 0, "", new AdCallback() {
            @Override
            public void onSplashShown() {
            }

            @Override
            public void onSplashFailed() {
                heard.add("failed");
            }

            @Override
            public void onClose() {
                heard.add("closed");
            }
        });
        settle();
        assertEquals(1, heard.size());
    }
}
