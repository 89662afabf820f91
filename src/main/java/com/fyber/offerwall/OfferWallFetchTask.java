/*
 * Waits for an identifier-fetch future inherited from IdentifierFetchTask, bounded by a timeout.
 * The wait is skipped entirely when the offer wall start options disable the advertising ID.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.OfferWallStartOptions;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.Logger;

import ads.display.VelvaToStartConfig;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class OfferWallFetchTask extends IdentifierFetchTask {
    public final OfferWallStartOptions offerWallStartOptions;

    public OfferWallFetchTask(
            ContextReference contextReference,
            ContextReference activityProvider,
            OfferWallStartOptions offerWallStartOptions,
            VelvaToStartConfig velvaToStartOptions,
            Callable callable
    ) {
        super(
                contextReference, activityProvider, velvaToStartOptions, callable
        );
        yv.p.h(contextReference, "contextReference");
        yv.p.h(activityProvider, "activityProvider");
        yv.p.h(offerWallStartOptions, "offerWallStartOptions");
        yv.p.h(velvaToStartOptions, "velvaToStartOptions");
        yv.p.h(callable, "callable");

        this.offerWallStartOptions = offerWallStartOptions;
    }

    @Override
    public final SessionIdProvider.FlaggedValue awaitResult(
            final long timeoutMillis
    ) {
        // With the advertising ID disabled, no wait happens and null is returned, even if an
        // earlier call stored a result.
        if (offerWallStartOptions.isAdvertisingIdDisabled()) {
            return null;
        }

        Object outcome;
        try {
            kv.k.a_2 companion = kv.k.c;
            // A null future yields a null value. Otherwise the call blocks for up to
            // timeoutMillis, and a timeout or any other throwable is caught into the outcome.
            Future<SessionIdProvider.FlaggedValue> future = this.future;
            outcome = kv.k.b(future != null ? (SessionIdProvider.FlaggedValue) future.get(timeoutMillis, TimeUnit.MILLISECONDS) : null);
        } catch (Throwable throwable) {
            kv.k.a_2 companion = kv.k.c;
            outcome = kv.k.b(kv.l.a(throwable));
        }
        Throwable error = kv.k.d(outcome);
        // Only a successful outcome overwrites the inherited result field. On failure the error is
        // traced, and the previous value of result, possibly null, is returned.
        if (error == null) {
            result = (SessionIdProvider.FlaggedValue) outcome;
        } else {
            Logger.trace(error);
        }

        return result;
    }
}
