/*
 * Runs the rewarded video with the reward dialog switched off through CoinManager. It checks that
 * the game still hears the balance update and the coin is still counted, but never hears the "0.0"
 * message.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdazo.app.coin.manager.CoinManager;
import com.unity3d.player.UnityPlayer;

import host.GameHost;

import java.util.List;

import org.junit.Test;

import server.CashOutServer;

/** useRewardDialog 0: the reward goes straight to the game's own onReward(buy, ...), which this game leaves empty. */
public class NoRewardDialogTest extends GameHost {

    @Override
    protected void configure(CashOutServer server) {
        CoinManager.getInstance().setUseRewardDialog(0);
    }

    @Test
    public void rewardSkipsTheShellsSettlement() throws Exception {
        int before = UnityPlayer.sentMessages().size();

        call("playRewardedVideo", "game", "true");

        List<String> heard = heard(before);
        assertTrue(heard.toString(), heard.contains("USD.1USD0.100.001"));
        // In RewardVideoTest, "0.0" is the onReward text the game hears when the shell settles the
        // reward; its absence shows this path went past that step.
        assertFalse(heard.toString(), heard.contains("0.0"));
        // One coin per ad, the same as with the dialog, so turning the dialog off changes only
        // what the game hears, not the balance.
        assertEquals(1.0, (double) call("getUserCoin"), 0);
    }
}
