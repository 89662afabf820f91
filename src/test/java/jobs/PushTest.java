package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.RemoteMessage;
import com.hjq.model.RemoteManager;
import com.hjq.service.MyFirebaseService;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.GameHost;

/** Push messages and the app's remote config. */
public class PushTest extends GameHost {

    /** A push the system hands the service is acknowledged to the server. */
    @Test
    public void pushIsAcknowledged() {
        MyFirebaseService service = Robolectric.buildService(MyFirebaseService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender").setMessageId("m-1").build());
        settle();
        assertTrue(server.requests().contains("message/fcmNotify"));
    }

    /** The config loaded at the start gives the support group link for the user's country. */
    @Test
    public void configGivesGroupLink() {
        assertEquals(server.url() + "/help/group", RemoteManager.getInstance().getGroupLink());
    }
}
