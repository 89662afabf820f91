package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import host.GameHost;

import java.util.List;

import org.junit.Test;

/** The game's rewarded video: the ad shows, the server awards it, the game hears the reward and the new balance. */
public class RewardVideoTest extends GameHost {

    @Test
    public void rewardedVideoAwardsCoinsAndTellsTheGame() throws Exception {
        assertEquals(0.0, (double) call("getUserCoin"), 0);
        int before = UnityPlayer.sentMessages().size();

        call("playRewardedVideo", "game", "true");

        List<String> asked = server.requests();
        assertTrue(asked.toString(), asked.indexOf("user/pvLimit") < asked.indexOf("reward/award"));
        // the stand-in's ad earns one coin (no revenue); 1 of the 1000 coins the first cash-out needs
        assertEquals(1.0, (double) call("getUserCoin"), 0);
        List<String> heard = heard(before);
        assertTrue(heard.toString(), heard.contains("USD.1USD0.100.001")); // updateBalance: left to cash out, cash-out, rate
        assertTrue(heard.toString(), heard.contains("0.0")); // onReward: the cash the ad earned, the balance text
    }
}
