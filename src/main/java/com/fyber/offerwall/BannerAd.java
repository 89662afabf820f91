/*
 * Drives one test-suite banner placement through request, display and teardown, keeping the ready
 * and pending flags and the live banner wrapper that observers read. loadBanner sends a banner
 * request whose fetch result reaches onFetchResult. A successful fetch triggers show, and the
 * first display event of that show reaches onDisplayResult. Each step that ends a request clears
 * pending and calls notifyObservers so watchers can refresh. destroyBanner tears the current
 * banner down and, when asked, records a destroy event tagged with the adapter name and instance
 * id.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import ads.display.EventTracker;
import ads.display.NetworkEventData;
import ads.display.PlacementInfo;

public final class BannerAd extends PlacementObservable {

    /**
     * Set only by a successful display and nulled by destroyBanner. loadBanner destroys the old
     * wrapper but leaves the reference in place until a new display replaces it.
     */
    @Nullable
    public BannerWrapper bannerWrapper;

    public BannerAd(PlacementInfo placementInfo, AdapterWrapper adapterWrapper) {
        super(placementInfo, adapterWrapper);
    }

    /**
     * The destroy-from-network-screen event is only sent when a banner wrapper existed. The state
     * reset below runs in every case, so a call with no banner still clears ready and pending and
     * notifies observers.
     */
    public final void destroyBanner(boolean fromNetworkScreen) {
        BannerWrapper bannerWrapper = this.bannerWrapper;
        if (bannerWrapper != null) {
            bannerWrapper.destroyBanner(true);
            if (fromNetworkScreen) {
                AdapterWrapper adapterWrapper = this.placementSource;
                PlacementInfo placementInfo = this.placementData;
                adapterWrapper.getClass();
                yv.p.h(placementInfo, "placementData");
                MediationEventListener eventListener = ServiceLocator.INSTANCE.getEventListener();
                String canonicalName = adapterWrapper.adapter.getCanonicalName();
                yv.p.g(canonicalName, "adapter.canonicalName");
                String instanceId = placementInfo.instanceId;
                MediationEventTracker mediationEventTracker = (MediationEventTracker) eventListener;
                mediationEventTracker.getClass();
                yv.p.h(canonicalName, "networkName");
                yv.p.h(instanceId, "instanceId");
                // The event goes through the blocking sender, with the adapter's canonical name
                // and the placement's instance id as its data.
                MediationEvent event = mediationEventTracker.eventFactory.createEvent(EventType.TEST_SUITE_DESTROY_FROM_NETWORK_SCREEN);
                event.eventData = new NetworkEventData(canonicalName, instanceId);
                EventTracker.send(mediationEventTracker.blockingEventSender, event, "event", event, false);
            }
        }
        this.bannerWrapper = null;
        this.ready = false;
        this.pending = false;
        notifyObservers();
    }

    /**
     * Any previous banner is destroyed and pending is raised before the request goes out, so
     * observers see the loading state at once. The fetch result is handled on
     * PlacementObservable.config.
     */
    public final void loadBanner(@Nullable ViewGroup viewGroup) {
        BannerWrapper bannerWrapper = this.bannerWrapper;
        if (bannerWrapper != null) {
            bannerWrapper.destroyBanner(true);
        }
        this.pending = true;
        notifyObservers();
        final InternalBannerOptions internalBannerOptions = new InternalBannerOptions();
        // MREC placements ask for the MREC size and every other placement asks for SMART. Both get
        // adaptive sizing and the given container, which may be null.
        if (this.placementData.placement.isMrec()) {
            internalBannerOptions.setBannerSize(BannerSize.MREC);
        } else {
            internalBannerOptions.setBannerSize(BannerSize.SMART);
        }
        internalBannerOptions.setAdaptive(true);
        internalBannerOptions.setContainer(viewGroup);
        final BannerAd bannerAd = this;
        this.placementSource.requestBanner(this.placementData, internalBannerOptions).addListener((fetchResult, throwable) -> bannerAd.onFetchResult(fetchResult, throwable), PlacementObservable.config);
    }

    /**
     * Ends a display attempt. A successful result stores and attaches the wrapper and reports
     * FILL. An unsuccessful result posts its message and reports NO_FILL. A missing result posts
     * the throwable's message and reports ADAPTER_ERROR. Pending is cleared afterwards in all
     * three cases.
     */
    public final void onDisplayResult(DisplayResult displayResult, Throwable throwable) {
        if (displayResult != null) {
            if (displayResult.isSuccess()) {
                BannerWrapper bannerWrapper = displayResult.getBannerWrapper();
                this.bannerWrapper = bannerWrapper;
                if (bannerWrapper != null) {
                    bannerWrapper.onBannerAttachedToView();
                }
                PlacementObservable.reportResult(RequestReport.Outcome.FILL, this.placementData);
            } else {
                postDisplayError(displayResult.getErrorMessage());
                PlacementObservable.reportResult(RequestReport.Outcome.NO_FILL, this.placementData);
            }
        } else {
            postDisplayError(throwable.getMessage());
            PlacementObservable.reportResult(RequestReport.Outcome.ADAPTER_ERROR, this.placementData);
        }
        this.pending = false;
        notifyObservers();
    }

    /**
     * Only failures clear pending here; on success pending stays set until onDisplayResult
     * finishes the display step.
     */
    public final void onFetchResult(FetchResult fetchResult, Throwable throwable) {
        if (fetchResult != null) {
            if (fetchResult.isSuccess()) {
                final BannerAd bannerAd = this;
                // Only the first display event is awaited, so later events on that stream never
                // reach onDisplayResult.
                this.placementSource.show(this.placementData).displayEventStream.getFirstEventFuture().addListener((displayResult, error) -> bannerAd.onDisplayResult(displayResult, error), PlacementObservable.config);
            } else {
                this.pending = false;
                notifyObservers();
                FetchFailure fetchFailure = fetchResult.getFetchFailure();
                if (fetchFailure != null) {
                    // A no-fill goes to the main-thread event bus as message 10 carrying the
                    // instance id, instead of going through postFetchFailure.
                    if (fetchFailure.getErrorType() == RequestFailure.NO_FILL) {
                        Handler handler = EventBus.eventBusMainThread;
                        Message message = handler.obtainMessage(10);
                        message.obj = this.placementData.instanceId;
                        handler.sendMessage(message);
                    } else {
                        postFetchFailure(fetchFailure);
                    }
                } else {
                    // A failed result that carries no failure is posted as UNKNOWN.
                    postFetchFailure(FetchFailure.UNKNOWN);
                }
            }
            return;
        }
        // When both arguments are null nothing is done, so pending stays set and observers are not
        // notified.
        if (throwable != null) {
            this.pending = false;
            notifyObservers();
            postFetchFailure(FetchFailure.UNKNOWN);
        }
    }
}
