package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.activity.RiskControlActivity;

import app.ads.reward.RewardManager;

import org.junit.Test;

import java.time.Duration;

/** The screens for a failed sign-in and for a user the server turns away. */
public class FailScreensTest extends CashHost {

    @Test
    public void signInThatKeepsFailingOffersARetry() {
        server.stop();
        RewardManager.loadUserData(); // the start's sign-in, with the server gone: tried again after 5 s, then 10 s
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            settle();
        }
        Dialog retry = dialog("NetworkRetryDialog");
        retry.findViewById(R.id.f2).performClick(); // close
        settle();
        assertFalse(retry.isShowing());
    }

    @Test
    public void riskScreenOpensOverTheGame() {
        MainFun.getInstance().showRickActivity();
        settle();
        assertTrue(top() instanceof RiskControlActivity);
        assertTrue(texts(screen()).contains("Your account is locked"));
    }
}
