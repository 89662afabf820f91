package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import host.GameHost;

import org.junit.Test;

import server.CashOutServer;

/** The server's page-view limit: a user over it gets no ad and no reward. */
public class AdLimitTest extends GameHost {

    @Override
    protected void configure(CashOutServer server) {
        server.setPvLimited(true);
    }

    @Test
    public void limitedUserGetsNoRewardedVideo() throws Exception {
        call("playRewardedVideo", "game", "true");

        assertEquals("user/pvLimit", server.requests().get(server.requests().size() - 1));
        assertFalse(server.requests().contains("reward/award"));
        assertEquals(0.0, (double) call("getUserCoin"), 0);
    }
}
