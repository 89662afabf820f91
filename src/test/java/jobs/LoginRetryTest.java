package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

import host.GameHost;
import server.CashOutServer;

/** An install the server doesn't attribute as a cash-out user: attribution is asked again a few times, and no login follows. */
public class LoginRetryTest extends GameHost {

    @Override
    protected void configure(CashOutServer server) {
        server.setMakeMoneySwitch(0);
    }

    @Test
    public void attributionIsRetriedThreeTimes() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            settle();
        }
        assertEquals(4, Collections.frequency(server.requests(), "attribution"));
        assertFalse(server.requests().contains("user/login"));
    }
}
