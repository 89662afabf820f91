package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.bean.GapBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.TokenException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.ixdazo.app.coin.manager.CoinManager;

import org.junit.Test;

import java.util.List;

import host.GameHost;
import server.CashOutServer;

/** The HTTP layer's rules: money formats, error answers, an expired session, the ad-view limit. */
public class HttpRulesTest extends GameHost {

    private Exception failure;

    /** Amounts are cut (not rounded) to the currency's digits; display adds grouping, plain doesn't. */
    @Test
    public void moneyFormats() {
        MainFun fun = MainFun.getInstance();
        assertEquals("1,234.56", fun.getMoneyByFormat(1234.567, false));
        assertEquals("1234.56", fun.getMoneyByFormat(1234.567, true));
        assertEquals("1234.56", fun.getMoneyByFormatNoHaveThr(1234.567));
        fun.switchCountry((LifecycleOwner) game, "{\"countryCode\":\"ID\"}", new OnHttpListener<HttpData<String>>() {
            @Override
            public void onSucceed(HttpData<String> result) {
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        settle();
        assertEquals("16,000", fun.getMoneyByFormat(16000.9, false));
        assertEquals("5.00", fun.getMoneyByFormat2(5, true));
    }

    /** A refusal from the server reaches the caller as ResultException with the server's words. */
    @Test
    public void serverRefusalFails() {
        MainFun.getInstance().getGapData((LifecycleOwner) game, 999, gapListener());
        settle();
        assertTrue(failure instanceof ResultException);
        assertEquals("no such commodity", failure.getMessage());
    }

    /** A server that no longer knows the token: the request fails with TokenException and the app signs in again. */
    @Test
    public void expiredSessionSignsInAgain() throws Exception {
        CashOutServer fresh = new CashOutServer();
        fresh.start();
        try {
            String token = MainFun.getInstance().getTK(null);
            CoinManager.getInstance().setRequestUrl(fresh.url());
            MainFun.getInstance().getGapData((LifecycleOwner) game, 101, gapListener());
            settle();
            assertTrue(failure instanceof TokenException);
            List<String> asked = fresh.requests();
            assertEquals("user/login", asked.get(asked.size() - 1));
            assertNotEquals(token, MainFun.getInstance().getTK(null));
        } finally {
            fresh.stop();
        }
    }

    private OnHttpListener<HttpData<GapBean>> gapListener() {
        return new OnHttpListener<HttpData<GapBean>>() {
            @Override
            public void onSucceed(HttpData<GapBean> result) {
            }

            @Override
            public void onFail(Exception e) {
                failure = e;
            }
        };
    }
}
