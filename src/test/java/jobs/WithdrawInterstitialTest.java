package jobs;

import static org.junit.Assert.assertEquals;

import com.hjq.http.EasyConfig;

import host.GameHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import utils.Prefs;

/**
 * The interstitial before a cash-out (RewardManager.checkInterstitial, which the cash-out screen reaches
 * through EasyConfig's update listener): shown on the first click, then once every interval + 1 clicks.
 */
public class WithdrawInterstitialTest extends GameHost {

    @Test
    public void interstitialEveryFourthClick() throws Exception {
        // the splash at the start leaves its interval under the one key that every hidden settings key is
        Prefs.getInstance().putInt("", 0);
        List<Boolean> shown = new ArrayList<>();
        for (int click = 0; click < 4; click++) {
            EasyConfig.getInstance().getUpdateListener().clickWithdraw(shown::add);
            settle();
        }
        call("isInsertReady"); // the shown interstitial is loaded again
        EasyConfig.getInstance().getUpdateListener().clickWithdraw(shown::add);
        settle();

        assertEquals(Arrays.asList(true, false, false, false, true), shown);
    }
}
