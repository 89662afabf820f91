/*
 * Gathers the mediation configuration and ten service objects into one object of final fields. The
 * constructor checks every argument for null before assigning any field, so a constructed context
 * never holds a null service. Besides these, each instance owns an empty concurrent map, and one
 * Helpers object is shared statically by all instances.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;

import ads.display.PrivacyStore;
import ads.display.ScreenUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import reflection.Checks;

public final class MediationContext {

    public final AdapterPool adapterPool;

    public final MediationEventTracker analyticsReporter;

    public final Utils.ClockHelper clockHelper;

    public final ScreenUtils screenUtils;
    /**
     * Static, so a single Helpers is created when the class is initialised and every
     * MediationContext refers to that same object.
     */
    public static final Helpers helpers = new Helpers();
    /**
     * Starts empty for each context; as a ConcurrentHashMap it can be read and written from
     * several executor threads without external locking, and it rejects null keys and values.
     */
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();

    /**
     * Declared as the interface type, but the constructor takes only a
     * ScheduledThreadPoolExecutor, so callers must supply that concrete class.
     */
    public final ScheduledExecutorService executorService;

    public final FetchResult.Factory fetchResultFactory;

    public final IdUtils idUtils;

    public final MediationConfig mediationConfig;

    public final PrivacyStore privacyStore;

    public final ExpirationManager expirationManager;

    public final TrackingIDsUtils trackingIDsUtils;

    public MediationContext(MediationConfig mediationConfig, AdapterPool adapterPool, ScheduledThreadPoolExecutor executorService, MediationEventTracker analyticsReporter, Utils.ClockHelper clockHelper, IdUtils idUtils, TrackingIDsUtils trackingIDsUtils, PrivacyStore privacyStore, ScreenUtils screenUtils, FetchResult.Factory fetchResultFactory, ExpirationManager expirationManager) {
        Checks.checkNotNullParameter(mediationConfig, "mediationConfig");
        Checks.checkNotNullParameter(adapterPool, "adapterPool");
        Checks.checkNotNullParameter(executorService, "executorService");
        Checks.checkNotNullParameter(analyticsReporter, "analyticsReporter");
        Checks.checkNotNullParameter(clockHelper, "clockHelper");
        Checks.checkNotNullParameter(idUtils, "idUtils");
        Checks.checkNotNullParameter(trackingIDsUtils, "trackingIDsUtils");
        Checks.checkNotNullParameter(privacyStore, "privacyStore");
        Checks.checkNotNullParameter(screenUtils, "screenUtils");
        Checks.checkNotNullParameter(fetchResultFactory, "fetchResultFactory");
        Checks.checkNotNullParameter(expirationManager, "expirationManager");
        this.mediationConfig = mediationConfig;
        this.adapterPool = adapterPool;
        this.executorService = executorService;
        this.analyticsReporter = analyticsReporter;
        this.clockHelper = clockHelper;
        this.idUtils = idUtils;
        this.trackingIDsUtils = trackingIDsUtils;
        this.privacyStore = privacyStore;
        this.screenUtils = screenUtils;
        this.fetchResultFactory = fetchResultFactory;
        this.expirationManager = expirationManager;
    }
}
