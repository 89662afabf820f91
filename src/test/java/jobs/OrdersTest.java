/*
 * Walks the cash screen through an order placed earlier by orderEarlier, whose state the test
 * server moves on between launches. State 3 pops a gift-card dialog and shows the order as Sent in
 * the history, and state 4 pops a status dialog with the coins given back. The records screen
 * leads to an order's detail and from there to the terms page. Loading past the server's last
 * history page puts the list in its no-more-data state.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.drake.brv.PageRefreshLayout;

import com.hjq.ui.activity.WebviewActivity;
import com.hjq.ui.activity.WithDrawInfoActivity;
import com.hjq.ui.activity.WithdrawPageHistoryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Orders made earlier: the popups when the server moves them on, the history and an order's detail. */
public class OrdersTest extends CashHost {

    @Test
    public void sentOrderPopsUpItsGiftCard() throws Exception {
        orderEarlier();
        // 100001 is the id the order's detail screen shows, so it names the order orderEarlier
        // made.
        server.setOrderState("100001", 3);
        call("launchCash");
        Dialog card = dialog("CardDetailDialog");
        assertTrue(texts(card.getWindow().getDecorView()).containsAll(Arrays.asList("Gift card", "$ 0.10")));
    }

    @Test
    public void failedOrderPopsUpAndGivesTheCoinsBack() throws Exception {
        orderEarlier();
        call("launchCash");
        assertTrue(texts(screen()).contains("Orders in progress: 1"));
        // While the order is still in progress no status dialog opens; the cash screen is then
        // closed so the next launchCash meets the changed state.
        assertNull(dialog("OrderStatusDialog"));
        top().finish();
        server.setOrderState("100001", 4);
        call("launchCash");
        assertNotNull(dialog("OrderStatusDialog"));
        // The 2,000.00 coins on screen sit against the 1,000.00 the order's detail shows, which is
        // how the returned coins are checked.
        assertTrue(texts(screen()).contains("2,000.00 coins"));
    }

    @Test
    public void historyListsOrdersAndOpensOne() throws Exception {
        call("launchCash");
        click(screen(), "Records");
        assertTrue(texts(screen()).contains("Nothing here yet"));
        top().finish();
        // Two finishes close the records screen and then the cash screen, so the next launchCash
        // builds a fresh screen that sees the new order.
        top().finish();
        orderEarlier();
        server.setOrderState("100001", 3);
        call("launchCash");
        click(screen(), "Records");
        assertTrue(top() instanceof WithdrawPageHistoryActivity);
        assertTrue(texts(screen()).containsAll(Arrays.asList("All", "In review", "Completed", "PayPal", "USD 0.10", "Sent")));
        View allTab = find(screen(), "PayPal");
        // Climbs from the PayPal row to the PageRefreshLayout around it, so the empty text is
        // looked for only inside that list and not in the other tabs. If no ancestor were one, the
        // cast of the window root's parent to View would fail.
        while (!(allTab instanceof PageRefreshLayout)) {
            allTab = (View) allTab.getParent();
        }
        assertFalse(texts(allTab).contains("Nothing here yet"));

        click(screen(), "PayPal");
        assertTrue(top() instanceof WithDrawInfoActivity);
        assertTrue(texts(screen()).containsAll(Arrays.asList("100001", "USD 0.10", "1,000.00 coins", "The gift card has been sent.")));

        click(screen(), "Terms of use");
        assertTrue(top() instanceof WebviewActivity);
    }

    /** Scrolled to its end, a history that the server says is complete shows that there is no more. */
    @Test
    public void completeHistoryEndsTheList() throws Exception {
        call("launchCash");
        click(screen(), "Records");
        View list = find(screen(), "Nothing here yet");
        while (!(list instanceof PageRefreshLayout)) {
            list = (View) list.getParent();
        }
        // the first time the next page is asked for; the server has no more
        ((PageRefreshLayout) list).autoLoadMore();
        settle();
        ((PageRefreshLayout) list).autoLoadMore();
        settle();
        // The no-more state lives in SmartRefreshLayout's private field mFooterNoMoreData, read
        // here by reflection. PageRefreshLayout extends SmartRefreshLayout, so the field can be
        // read from the list itself.
        Field noMoreData = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMoreData.setAccessible(true);
        assertTrue(noMoreData.getBoolean(list));
    }
}
