package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.reward.RewardManager;

import com.hjq.ui.dialog.NewbieDialog;
import com.unity3d.player.UnityPlayer;

import host.GameHost;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

/** The newbie gift the app opens at the start: the user watches a video, the dialog shows the reward, then the game gets it. */
public class NewbieDialogTest extends GameHost {

    @Test
    public void watchingTheVideoGivesTheNewbieReward() throws Exception {
        assertEquals(1, dialogs().size());
        NewbieDialog newbie = (NewbieDialog) dialogs().get(0);
        List<String> shown = texts(newbie.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Newbie gift") && shown.contains("Watch a video"));

        touch(newbie.binding.contentLayout);
        settle();

        assertTrue(server.requests().contains("reward/award"));
        // the dialog the reward flow holds (the hidden Prefs keys all being "", the splash ad's counters
        // overwrite the "newbie shown" flag, so the award's balance update may open a second one)
        newbie = RewardManager.getNewbieDialog();
        shown = texts(newbie.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Reward received!") && shown.contains("1.00"));
        int before = UnityPlayer.sentMessages().size();

        // the dialog closes by itself after six seconds and hands the reward to the game
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        settle();

        assertFalse(newbie.isShowing());
        assertNull(RewardManager.getNewbieDialog());
        assertEquals("0.0", UnityPlayer.sentMessages().get(before).argument);
        assertEquals(1.0, (double) call("getUserCoin"), 0);
    }
}
