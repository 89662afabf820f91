package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.ui.activity.WebviewActivity;

import org.junit.Test;

import host.GameHost;

/** The web game: offered where the remote config names the user's country, opened as a web page. */
public class WebGameTest extends GameHost {

    @Test
    public void webGameOpensItsPage() throws Exception {
        assertTrue((Boolean) call("isShowWebGame"));
        call("showWebGame");
        assertEquals(WebviewActivity.class, top().getClass());
        assertTrue(texts(screen()).contains(server.url() + "/help/game"));
    }
}
