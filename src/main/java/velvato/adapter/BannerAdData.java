/*
 * Banner data with a flag that show sets, so onShow can track impressions.
 */
package velvato.adapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAdData extends AdData {
    public final AtomicBoolean shown = new AtomicBoolean(false);
}
