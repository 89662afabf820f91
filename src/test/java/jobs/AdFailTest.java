package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hjq.ui.dialog.NewbieDialog;

import core.SdkCore;

import host.GameHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An ad that can't be shown (the ad SDK stops running): the newbie dialog says so and nothing is awarded. */
public class AdFailTest extends GameHost {

    @Test
    public void failedVideoInTheNewbieDialogAwardsNothing() throws Exception {
        NewbieDialog newbie = (NewbieDialog) dialogs().get(0);
        SdkCore.enabled = false;

        touch(newbie.binding.contentLayout);
        settle();

        assertTrue(server.requests().contains("user/pvLimit"));
        assertFalse(server.requests().contains("reward/award"));
        assertEquals("The video could not be played. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertTrue(newbie.isShowing());
        assertFalse(newbie.isGetReward());
    }
}
