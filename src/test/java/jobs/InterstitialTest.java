package jobs;

import static org.junit.Assert.assertEquals;

import host.GameHost;

import org.junit.Test;

/** The game's interstitial: ready once the ads start, used up by showing it, loaded again when the game asks. */
public class InterstitialTest extends GameHost {

    @Test
    public void interstitialShowsOnceAndReloads() throws Exception {
        assertEquals(true, call("isRewardAdReady"));
        assertEquals(true, call("isInsertReady"));

        call("showInsertAd", "false");

        assertEquals(false, call("isInsertReady"));
        assertEquals(true, call("isInsertReady"));
    }
}
