/*
 * Abstract ViewSource bound to the AdHost it is constructed with; subclasses list their Views, and
 * getHostInfo forwards to that host.
 */
package ads;

import android.view.View;

import java.util.List;

/**
 * 基于 View 的广告容器
 */
public abstract class BaseAdContainer implements ViewSource {

    public final AdHost host;

    public BaseAdContainer(AdHost host) {
        this.host = host;
    }

    public abstract List<View> getViews();

    public final HostInfo getHostInfo() {
        return host.getHostInfo();
    }

}
