package jobs;

import static org.junit.Assert.assertTrue;

import com.ixdazo.app.ads.adsmodule.ads.AppOpenAdManager;

import host.GameHost;

import org.junit.Test;

/** The app-open ad that the start shows once the ads are up. */
public class SplashAdTest extends GameHost {

    @Test
    public void startShowsTheSplashAd() {
        assertTrue(AppOpenAdManager.getInstance().adDisplayed);
    }
}
