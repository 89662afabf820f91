/*
 * Checks the offer wall in the cash host. The user's country gets the wall offered, and
 * showOfferWall opens the offer-wall activity on a page the test server serves. A later
 * package-added broadcast makes the app report that package's install to the server, and picking
 * India turns the offer off.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.biddingwin.sdk.offerwall.activity.BWOfferWallActivity;

import org.junit.Test;

/** The offer wall: offered where the config names the user's country, opened as the offer's page; installs from it are reported. */
public class OfferWallTest extends CashHost {

    @Test
    public void offerWallOpensItsPageAndReportsInstalls() throws Exception {
        assertTrue((Boolean) call("isShowOfferWall"));
        call("showOfferWall");
        assertEquals(BWOfferWallActivity.class, top().getClass());
        // The page's URL shows as text on the screen, so this finds it among the visible strings.
        assertTrue(texts(screen()).contains(server.url() + "/help/offers"));

        // The package name travels in a "package:" URI, the form the system's ACTION_PACKAGE_ADDED
        // broadcast uses, and it comes back as the last part of the report path.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        settle();
        assertTrue(server.requests().contains("offer/report/install/com.example.game"));
    }

    @Test
    public void offerWallIsNotOfferedInOtherCountries() throws Exception {
        call("forceIdChannel");
        pick("India");
        assertFalse((Boolean) call("isShowOfferWall"));
    }
}
