package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hjq.http.R;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.activity.WithdrawTemplateInformActivity;
import com.hjq.ui.fragment.WithdrawFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The game's cash-out button: the cash-out screen with balance and catalogue, and its Cash out button. */
public class CashOutTest extends CashHost {

    @Test
    public void launchCashShowsBalanceAndCatalogue() throws Exception {
        earn(400);
        call("launchCash");
        assertTrue(top() instanceof TestActivity);
        // 2,000 coins are $0.20; PayPal's three commodities and the bank's two, the bank's with its 2% fee
        assertTrue(texts(screen()).containsAll(java.util.Arrays.asList("$0.20", "2,000.00 coins", "United States", "USD0.10",
                "USD1.00", "USD5.00", "FeeUSD0.02", "USD10.00", "FeeUSD0.20")));
        assertTrue(server.requests().containsAll(java.util.Arrays.asList("withdraw/main", "withdraw/detail")));
    }

    @Test
    public void cashOutTakesOnlyACommodityTheBalanceCovers() throws Exception {
        earn(400);
        call("launchCash");
        View cashOut = screen().findViewById(R.id.C3);

        click(screen(), "USD1.00"); // 10,000 coins: more than the 2,000 the user has
        assertFalse(cashOut.isEnabled());
        touch(cashOut);
        assertNull(nextStarted());

        click(screen(), "USD0.10"); // 1,000 coins
        assertTrue(cashOut.isEnabled());
        touch(cashOut);
        // the account form is asked for (it can't start here: its extras all go under one hidden key)
        Intent form = nextStarted();
        assertEquals(WithdrawTemplateInformActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void infoButtonExplainsTheCheck() throws Exception {
        call("launchCash");
        screen().findViewById(R.id.withdraw_info_button).performClick();
        settle();
        android.app.Dialog info = dialog("SimpleMessageDialog");
        assertTrue(texts(info.getWindow().getDecorView()).get(0).startsWith("Every cash-out is checked"));
        click(info.getWindow().getDecorView(), "Close");
        assertFalse(info.isShowing());
    }

    /** Turned or restored, the cash-out screen holds one cash-out page, the one that its mask and back key use. */
    @Test
    public void recreatedScreenHoldsOnePage() {
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class).setup();
        screen.recreate();
        settle();
        long pages = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WithdrawFragment).count();
        assertEquals(1, pages);
    }
}
