/*
 * Turns a failure Throwable into a BannerError carrying the throwable's message and
 * RequestFailure.UNKNOWN, and reports it through the banner view's notifyError.
 */
package ads.display;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.internal.BannerView;

import reflection.p;
import reflection.q;

public final class BannerFailureHandler extends q implements xv.l {
    public final BannerView bannerView;

    public BannerFailureHandler(BannerView bannerView) {
        super(1);
        this.bannerView = bannerView;
    }

    @Override
    public final Object invoke(Object obj) {
        // getMessage may return null when the throwable carries no message; the value is passed on
        // unchanged.
        Throwable error = (Throwable) obj;
        p.h(error, "error");
        BannerView view = this.bannerView;
        String message = error.getMessage();
        RequestFailure failure = RequestFailure.UNKNOWN;
        p.h(failure, "failure");
        view.notifyError(new BannerError(message, failure));
        return kv.a0_2.a;
    }
}
