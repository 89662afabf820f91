package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hjq.http.mainfun.MainFun;
import com.hjq.model.FirebaseInAppNotification;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.dialog.TextContentDialog;
import host.GameHost;
import kotlin.Unit;
import server.CashOutServer;

/** Server notices queued for the user: the forced one shows in a dialog, the weak one goes to the game, when it resumes. */
public class InAppNoticeTest extends GameHost {

    @Override
    protected void configure(CashOutServer server) {
        server.queueInAppMessage(MainFun.getInstance().getUuid(), "Maintenance at 2 AM", true);
        server.queueInAppMessage(MainFun.getInstance().getUuid(), "Double coins today", false);
    }

    @Test
    public void noticesReachTheUserOnResume() {
        // the user leaves the game and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        settle();
        assertTrue(server.requests().contains("message/inApp"));
        List<String> shown = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            if (dialog instanceof TextContentDialog) {
                shown.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        assertTrue(shown.toString(), shown.contains("Maintenance at 2 AM"));
        assertTrue(heard(0).contains("Double coins today"));
    }

    /** The user leaves the game before the notices arrive: none shows on the closed screen. */
    @Test
    public void noNoticeAfterTheGameScreenIsGone() {
        FirebaseInAppNotification.INSTANCE.checkNotification(game, text -> Unit.INSTANCE, () -> Unit.INSTANCE);
        gameLifecycle.pause().stop().destroy();
        settle();
        for (Dialog dialog : dialogs()) {
            assertFalse(texts(dialog.getWindow().getDecorView()).contains("Maintenance at 2 AM"));
        }
    }
}
