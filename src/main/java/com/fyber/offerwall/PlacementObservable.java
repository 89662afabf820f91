/*
 * Tracks whether one placement's ad is ready and notifies its observers whenever that readiness
 * changes. It also posts test-suite placement events and fetch errors to the event bus's
 * main-thread handler. refresh treats banners as always ready and asks the placement source's
 * readiness checker for every other type. The constructor calls refresh once so ready is set from
 * the start. Each post wraps its payload in a Message with a fixed what code and sends it to that
 * handler.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import ads.display.MainExecutor;
import ads.display.PlacementInfo;

import tuple.Pair;

import java.util.Observable;

public class PlacementObservable extends Observable {

    public static final MainExecutor config = MainExecutor.instance();

    public final PlacementInfo placementData;
    public final PlacementSource placementSource;

    public boolean pending;
    public boolean ready;

    public PlacementObservable(PlacementInfo placementData, PlacementSource placementSource) {
        this.placementData = placementData;

        this.placementSource = placementSource;

        // ready starts false, so a banner or an already-ready placement notifies here, before any
        // observer can have been added.
        refresh();
    }

    public final void refresh() {
        boolean lastReadiness = ready;
        Constants.AdType adType = placementData.adType;
        boolean isReady;
        // Banners always count as ready
        if (adType == Constants.AdType.BANNER) {
            isReady = true;
        } else {
            isReady = placementSource.readinessChecker.isReady(adType, placementData.instanceId);
        }
        ready = isReady;

        // Observers hear only about changes, so repeated refreshes with the same readiness stay
        // silent.
        if (lastReadiness != ready) {
            notifyObservers();
        }
    }

    @Override
    public final void notifyObservers() {
        // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
        // must come first; the superclass clears the flag afterwards.
        setChanged();
        super.notifyObservers();
    }

    public static void postAdEvent(final @NonNull TestSuiteEvents.AdEventType adEventType, PlacementInfo placementData) {
        // The event is built and sent only when a receiver is registered for code 16, which avoids
        // allocating the event otherwise.
        if (EventBus.hasReceivers(16)) {
            final TestSuiteEvents.PlacementEvent adEvent = new TestSuiteEvents.PlacementEvent(adEventType, placementData.placementId, placementData.instanceId);
            Handler eventBusMainThread = EventBus.eventBusMainThread;
            Message message = eventBusMainThread.obtainMessage(16);
            message.obj = adEvent;
            eventBusMainThread.sendMessage(message);
        }
    }

    public final void postFetchError(@Nullable String error) {
        // A null or empty error message is replaced so receivers always get text.
        if (TextUtils.isEmpty(error)) {
            error = "Unknown error";
        }

        Handler eventBusMainThread = EventBus.eventBusMainThread;
        Message message = eventBusMainThread.obtainMessage(11);
        // Code 11 carries a string error and code 9 carries a FetchFailure, each paired with the
        // instance id.
        message.obj = new Pair<>(placementData.instanceId, error);
        eventBusMainThread.sendMessage(message);
    }

    public final void postFetchFailure(@NonNull FetchFailure fetchError) {
        Handler eventBusMainThread = EventBus.eventBusMainThread;
        Message message = eventBusMainThread.obtainMessage(9);
        message.obj = new Pair<>(placementData.instanceId, fetchError);
        eventBusMainThread.sendMessage(message);
    }

}
