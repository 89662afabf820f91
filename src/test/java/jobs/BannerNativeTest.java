/*
 * Checks the ad views the game adds and removes: each test runs one game command through the
 * host's call, then scans the activity's content frame for ad containers, checking their count,
 * texts and layout height, and that the matching destroy command leaves none.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.ixdazo.app.ads.adsmodule.ads.BannerAdContainerView;
import com.ixdazo.app.ads.adsmodule.ads.DialogNativeAdContainerView;

import host.GameHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The banner and the native ad the game puts at the bottom of its screen and takes away. */
public class BannerNativeTest extends GameHost {

    /**
     * Counts only direct children of the content frame that are banner or native containers, so a
     * container nested deeper is not seen.
     */
    private List<View> adViews() {
        ViewGroup content = game.findViewById(android.R.id.content);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof BannerAdContainerView || content.getChildAt(i) instanceof DialogNativeAdContainerView) {
                views.add(content.getChildAt(i));
            }
        }
        return views;
    }

    @Test
    public void bannerShowsAndGoes() throws Exception {
        call("showBanner");
        assertEquals(1, adViews().size());
        assertEquals(Arrays.asList("Ad"), texts(adViews().get(0)));
        // The banner's container is asked for a fixed layout height of 50.
        assertEquals(50, adViews().get(0).getLayoutParams().height);

        call("destroyBanner");
        assertEquals(0, adViews().size());
    }

    @Test
    public void nativeShowsAndGoes() throws Exception {
        call("showNative", "1");
        assertEquals(1, adViews().size());
        assertEquals(Arrays.asList("Ad", "Learn more"), texts(adViews().get(0)));
        // The native container, holding a second text, is 215 high.
        assertEquals(215, adViews().get(0).getLayoutParams().height);

        call("destroyNative");
        assertEquals(0, adViews().size());
    }
}
