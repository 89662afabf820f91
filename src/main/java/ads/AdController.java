/*
 * Contract for an ad controller: create an AdHost view, load through an AdRequest reporting to an
 * AdCallback, show into a container with an AdListener, then dismiss or destroy.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public interface AdController {

    AdHost createAdView(Context context);

    <T extends ViewGroup> boolean showAd(Activity activity, T container, String type, AdListener listener);

    void dismiss();

    void loadAd(Context context, AdRequest request, AdCallback callback);

    void destroy();

    boolean isReady();

}
