/*
 * Restarts a banner's auto-refresh each time its view is attached to a window; detaching does
 * nothing, so refresh stops only through other calls.
 */
package mediation;

import android.view.View;

public class AutoRefreshListener implements View.OnAttachStateChangeListener {
    public final BannerAdWrapper adWrapper;

    public AutoRefreshListener(AppLovinBannerAdapter adapter, BannerAdWrapper mpv) {
        adWrapper = mpv;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        adWrapper.adView.startAutoRefresh();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
