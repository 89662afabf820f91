package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;

import org.junit.Test;

import java.util.Arrays;

/** The cash-out country: picked on the cash-out screen or forced by the game; the currency follows it. */
public class CountryTest extends CashHost {

    @Test
    public void countryButtonSwitchesTheCurrency() throws Exception {
        call("launchCash");
        touch(screen().findViewById(R.id.withdraw_banner_layout));
        settle();
        pick("Brasil");
        assertTrue(server.requests().contains("country/switch"));
        assertTrue(texts(screen()).containsAll(Arrays.asList("Brasil", "BRL", "BRL0.50", "BRL5.00")));
    }

    @Test
    public void switchSavesTheUserAfterTheGameScreenIsDestroyed() throws Exception {
        call("launchCash");
        // the system may destroy the game's activity (which started sign-in) behind the cash-out screen
        gameLifecycle.pause().stop().destroy();
        touch(screen().findViewById(R.id.withdraw_banner_layout));
        settle();
        pick("Brasil");
        assertEquals("BR", MainFun.getInstance().getCountryCode());
    }

    @Test
    public void gameForcesTheCountryChoice() throws Exception {
        call("forceIdChannel");
        pick("India");
        call("launchCash");
        assertTrue(texts(screen()).containsAll(Arrays.asList("India", "INR", "INR8.00")));
    }
}
