/*
 * Requests native ads with required title, icon, main image, sponsored, description and
 * call-to-action assets, and turns a successful response into a NativeBid. A bid can be displayed
 * two ways. show inflates a fresh JyOsNativeAdView and swaps it into the given group.
 * renderIntoGroup, reached through the NativeViewBinder made by createViewBinder, registers views
 * the caller already has. Both paths register the ad with an AdEventListener, which reports clicks
 * and impressions back to this adapter.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.biddingwin.sdk.DataAsset;
import com.biddingwin.sdk.ImageAsset;
import com.biddingwin.sdk.NativeAd;
import com.biddingwin.sdk.TitleAsset;
import com.sellalia.prebid.JyOsNativeAdView;
import com.sellalia.prebid.R;
import com.sellalia.sdk.FunNativeView;

import adrequest.NativeAdRequest;
import adrequest.callback.RequestCallback;
import adrequest.parser.NativeAdParser;
import adrequest.status.RequestStatus;
import app.device.ClientIdentity;
import ads.AdFactory;
import ads.AdListener;
import ads.AdRequest;
import ads.ViewBinder;
import binding.BindableAd;
import config.AdConfig;
import reward.RewardCallback;

import java.util.List;

public class NativeAdAdapter extends BaseAd {

    public NativeAdAdapter(AdConfig.Slot config, RewardCallback rewardListener) {
        super(AdFactory.create(config, AdFactory.Type.NATIVE), config, rewardListener);
    }

    @Override
    public boolean show(Activity activity, ViewGroup viewGroup, String s, Object bidObj) {
        NativeBid bid = (NativeBid) bidObj;
        onShowStart(bid);
        JyOsNativeAdView adView = buildNativeView(activity, bid);
        // A null AdListener means only this adapter's reports run on click and impression. If
        // registration fails, the group is left untouched and false is returned.
        if (!bid.ad.registerViews(adView, adView.getClickViews(), new AdEventListener(this, bid, null, s))) {
            onShowFailed(bid, -1, "");
            return false;
        }
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
        return true;
    }

    public final JyOsNativeAdView buildNativeView(Context ctx, NativeBid bid) {
        final JyOsNativeAdView adView = (JyOsNativeAdView) LayoutInflater.from(ctx).inflate(R.layout.jy_os_native_ad_view, null, false);
        NativeAd nativeAd = bid.ad;
        adView.clickViews.add(adView.sponsoredText);
        adView.clickViews.add(adView.descriptionText);
        adView.clickViews.add(adView.iconImage);
        adView.clickViews.add(adView.mainImage);
        adView.clickViews.add(adView.titleText);
        adView.clickViews.add(adView.ctaText);
        adView.titleText.setText(nativeAd.getTitle());

        adView.sponsoredText.setText(nativeAd.getSponsored());

        adView.descriptionText.setText(nativeAd.getDescription());

        // Icon and main image are fetched by URL into their views; the text assets are set
        // directly.
        ClientIdentity.getInstance().loadImage(adView.getContext(), nativeAd.getIconUrl(), adView.iconImage);

        adView.ctaText.setText(nativeAd.getCallToAction());

        ClientIdentity.getInstance().loadImage(adView.getContext(), nativeAd.getMainImageUrl(), adView.mainImage);
        return adView;
    }

    @Override
    public void loadAd(Context context, AdRequest adRequest) {
        onLoadStart(adRequest);
        Bundle bundle = new Bundle();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Unlike the video adapters, tid here holds the output of createCustomData, and that value
        // is what setCustomData sends.
        String customData = createTid(timestamp);
        customData = createCustomData(customData, timestamp, null);
        final String tid = customData;
        NativeAdRequest builder = new NativeAdRequest(config.adUnitId, bundle);
        TitleAsset options = new TitleAsset();
        // Title and sponsored text are limited to 90; description and call-to-action set no
        // length.
        options.setLength(90);
        options.setRequired(true);
        builder.addAsset(options);
        ImageAsset width = new ImageAsset(50, 50, 50, 50);
        width.setType(ImageAsset.Type.ICON);
        width.setRequired(true);
        builder.addAsset(width);
        // The main image size comes from the caller's AdRequest, while the icon uses fixed values.
        ImageAsset width2 = new ImageAsset(adRequest.getWidth(), adRequest.getHeight(), 200, 200);
        width2.setType(ImageAsset.Type.MAIN);
        width2.setRequired(true);
        builder.addAsset(width2);
        DataAsset options2 = new DataAsset();
        options2.setLength(90);
        options2.setType(DataAsset.Type.SPONSORED);
        options2.setRequired(true);
        builder.addAsset(options2);

        DataAsset options3 = new DataAsset();
        options3.setType(DataAsset.Type.DESC);
        options3.setRequired(true);
        builder.addAsset(options3);

        DataAsset options4 = new DataAsset();
        options4.setType(DataAsset.Type.CTATEXT);
        options4.setRequired(true);
        builder.addAsset(options4);

        builder.setCustomData(tid);
        builder.setAppId(config.appId);
        // The response is parsed from this same Bundle, which was handed to the NativeAdRequest
        // constructor, so the two must stay the same object.
        Bundle finalBundle = bundle;
        builder.load(new RequestCallback() {

            @Override
            public void onResult(RequestStatus error) {
                if (error == RequestStatus.SUCCESS) {
                    NativeAd nativeAd = NativeAdParser.parse(finalBundle);
                    NativeBid adBid = new NativeBid(nativeAd);
                    // A null parse result fails with "adnull" and a negative price fails with
                    // "price error". Only a non-null ad with a price of zero or more reaches
                    // onAdLoaded.
                    if (nativeAd != null) {
                        if (adBid.getPrice() < 0) {
                            onLoadFailed("price error");
                            return;
                        }
                        onAdLoaded(adBid);
                    } else {
                        onLoadFailed("adnull");
                    }
                } else {
                    // The error code is the RequestStatus ordinal, so reordering that enum changes
                    // the reported codes.
                    onLoadError(error.ordinal(), "");
                }
            }
        });
    }

    @Override
    public void release(Object adObject) {
        NativeBid nativeBid = (NativeBid) adObject;
    }

    /**
     * Registers caller-supplied views instead of inflating new ones, and passes the caller's
     * AdListener through so it also hears clicks and impressions. Nothing is added to or removed
     * from the group.
     */
    public void renderIntoGroup(NativeBid bid, String placement, ViewGroup targetGroup, List list, AdListener listener) {
        onShowStart(bid);
        AdEventListener adEventListener = new AdEventListener(this, bid, listener, placement);
        ViewGroup renderTarget = targetGroup;
        // A FunNativeView wrapper is unwrapped to its root, which is the view actually registered.
        if (targetGroup instanceof FunNativeView) {
            renderTarget = ((FunNativeView) targetGroup).getRoot();
        }
        if (!bid.ad.registerViews(renderTarget, list, adEventListener)) {
            onShowFailed(bid, -1, "");
        }
    }

    @Override
    public ViewBinder createViewBinder(Context ctx, String placement, Object object) {
        NativeBid adBid = (NativeBid) object;
        // The adapter is passed twice: as the NativeAdAdapter that renders and as the AdProvider
        // for the base binder.
        return new BindableAd<>(
                ViewBinder.Type.NATIVE, adBid,
                new BiddingAdHolder(adBid.ad),
                new NativeViewBinder(this, this, ctx));
    }
}
