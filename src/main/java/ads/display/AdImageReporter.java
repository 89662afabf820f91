/*
 * Captures screenshots of displayed ads, either of a whole activity or of a single view, and
 * reports each one to analytics as a Base64-encoded event. The three schedule methods all check
 * for Android O and then post a task to executorService after captureDelay milliseconds. The
 * activity paths go through captureNow, which posts captureForeground to the same executor. The
 * view path runs captureView directly. Both capture paths use the shared
 * ScreenshotTakerHolder.taker and, when it returns a bitmap, end in reportScreenshot, which
 * resizes, compresses and encodes the image and submits one SNOOPY_AD_SCREENSHOT event.
 */
package ads.display;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.EventBuilder;
import com.fyber.offerwall.EventType;
import com.fyber.offerwall.MediationEventTracker;
import com.fyber.offerwall.PlacementShow;
import com.fyber.offerwall.ScreenshotFormat;
import com.fyber.offerwall.ScreenshotTrigger;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import reflection.p;

public final class AdImageReporter {

    /**
     * Receives the screenshot events built in reportScreenshot; its event factory, context
     * provider and event sender are all used there.
     */
    public final MediationEventTracker analyticsReporter;
    /**
     * Runs both the delayed tasks from the schedule methods and the immediate capture posted by
     * captureNow, so every capture happens on this executor rather than on the caller's thread.
     */
    public final ScheduledExecutorService executorService;
    public final Utils.ClockHelper clockHelper;

    public AdImageReporter(
        MediationEventTracker analyticsReporter,
        ScheduledExecutorService executorService,
        Utils.ClockHelper clockHelper
    ) {
        p.h(analyticsReporter, "analyticsReporter");
        p.h(executorService, "executorService");
        p.h(clockHelper, "clockHelper");
        this.analyticsReporter = analyticsReporter;
        this.executorService = executorService;
        this.clockHelper = clockHelper;
    }

    /**
     * Fixes the trigger to IMPRESSION and, once captureDelay milliseconds have passed, captures
     * whatever activity is in the foreground at that moment rather than at call time. For example,
     * a delay of 1500 runs showWhenForeground 1.5 s later.
     */
    public final void scheduleImpressionCapture(
        ActivityProvider activityProvider,
        NetworkAdapter adapter,
        Constants.AdType adType,
        ScreenshotFormat screenshotFormat,
        int quality,
        int imageSize,
        PlacementShow placementShow,
        long captureDelay
    ) {
        ScreenshotTrigger screenshotTrigger = ScreenshotTrigger.IMPRESSION;
        p.h(activityProvider, "activityProvider");
        p.h(adapter, "adapter");
        p.h(adType, "adType");
        p.h(screenshotFormat, "screenshotFormat");
        p.h(screenshotTrigger, "screenshotTrigger");
        p.h(placementShow, "placementShow");

        // The same Android O check appears in every entry point and in captureNow;
        // reportScreenshot encodes with java.util.Base64, which the platform provides only from
        // API 26, and is marked as requiring that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("AdImageReporter - Unable to take the pic; the OS is below Android O");
            return;
        }

        // The lambda captures every argument, so the activity provider, adapter and placementShow
        // are held until the delay has passed.
        executorService.schedule(
            () -> showWhenForeground(
                activityProvider,
                this,
                adapter,
                adType,
                screenshotFormat,
                quality,
                imageSize,
                screenshotTrigger,
                placementShow
            ),
            captureDelay,
            TimeUnit.MILLISECONDS
        );
    }

    /**
     * Captures one given view instead of an activity, with a trigger chosen by the caller; no ad
     * type is needed because the taker's captureView takes only the network name and the view.
     */
    public final void scheduleViewCapture(
        NetworkAdapter adapter,
        View view,
        ScreenshotFormat screenshotFormat,
        int quality,
        int imageSize,
        ScreenshotTrigger screenshotTrigger,
        PlacementShow placementShow,
        long captureDelay
    ) {
        p.h(adapter, "adapter");
        p.h(view, "view");
        p.h(screenshotFormat, "screenshotFormat");
        p.h(screenshotTrigger, "screenshotTrigger");
        p.h(placementShow, "placementShow");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("AdImageReporter - Unable to take the pic; the OS is below Android O");
            return;
        }

        executorService.schedule(
            () -> captureView(
                adapter,
                view,
                this,
                imageSize,
                quality,
                screenshotFormat,
                screenshotTrigger,
                placementShow
            ),
            captureDelay,
            TimeUnit.MILLISECONDS
        );
    }

    /**
     * Click path: the trigger is fixed to CLICK and the activity passed in now is the one
     * captured, even if another activity has come to the foreground by the time the delay ends.
     */
    public final void scheduleCapture(
        Activity activity,
        NetworkAdapter adapter,
        Constants.AdType adType,
        ScreenshotFormat screenshotFormat,
        int quality,
        int imageSize,
        PlacementShow placementShow,
        long captureDelay
    ) {
        ScreenshotTrigger screenshotTrigger = ScreenshotTrigger.CLICK;
        p.h(activity, "activity");
        p.h(adapter, "adapter");
        p.h(adType, "adType");
        p.h(screenshotFormat, "screenshotFormat");
        p.h(screenshotTrigger, "screenshotTrigger");
        p.h(placementShow, "placementShow");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("AdImageReporter - Unable to take the pic; the OS is below Android O");
            return;
        }

        executorService.schedule(
            () -> showDeferred(
                this,
                activity,
                adapter,
                adType,
                screenshotFormat,
                quality,
                imageSize,
                screenshotTrigger,
                placementShow
            ),
            captureDelay,
            TimeUnit.MILLISECONDS
        );
    }

    /**
     * Body of the task scheduled by scheduleCapture; it only forwards to captureNow, so the
     * capture itself is posted once more to the executor instead of running inside the delayed
     * task.
     */
    public static final void showDeferred(
        AdImageReporter this$0,
        Activity activity,
        NetworkAdapter adapter,
        Constants.AdType adType,
        ScreenshotFormat screenshotFormat,
        int quality,
        int imageSize,
        ScreenshotTrigger screenshotTrigger,
        PlacementShow placementShow
    ) {
        p.h(this$0, "this$0");
        p.h(activity, "$activity");
        p.h(adapter, "$adapter");
        p.h(adType, "$adType");
        p.h(screenshotFormat, "$screenshotFormat");
        p.h(screenshotTrigger, "$screenshotTrigger");
        p.h(placementShow, "$placementShow");

        this$0.captureNow(
            activity,
            adapter,
            adType,
            screenshotFormat,
            quality,
            imageSize,
            screenshotTrigger,
            placementShow
        );
    }

    /**
     * Posts captureForeground to the executor with no delay and returns at once; because it is
     * public and can be called without a schedule method, it keeps its own Android O check.
     */
    public final void captureNow(
        Activity activity,
        NetworkAdapter adapter,
        Constants.AdType adType,
        ScreenshotFormat screenshotFormat,
        int quality,
        int imageSize,
        ScreenshotTrigger screenshotTrigger,
        PlacementShow placementShow
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("AdImageReporter - Unable to take the pic; the OS is below Android O");
            return;
        }

        executorService.execute(
            () -> captureForeground(
                adapter,
                activity,
                this,
                adType,
                imageSize,
                quality,
                screenshotFormat,
                screenshotTrigger,
                placementShow
            )
        );
    }

    /**
     * Looks up the foreground activity only when the delayed task runs; a null activity ends the
     * capture silently, with no log and no event.
     */
    public static final void showWhenForeground(
        ActivityProvider activityProvider,
        AdImageReporter this$0,
        NetworkAdapter adapter,
        Constants.AdType adType,
        ScreenshotFormat screenshotFormat,
        int quality,
        int imageSize,
        ScreenshotTrigger screenshotTrigger,
        PlacementShow placementShow
    ) {
        p.h(activityProvider, "$activityProvider");
        p.h(this$0, "this$0");
        p.h(adapter, "$adapter");
        p.h(adType, "$adType");
        p.h(screenshotFormat, "$screenshotFormat");
        p.h(screenshotTrigger, "$screenshotTrigger");
        p.h(placementShow, "$placementShow");

        Activity activity = activityProvider.getForegroundActivity();

        if (activity == null) {
            return;
        }

        this$0.captureNow(
            activity,
            adapter,
            adType,
            screenshotFormat,
            quality,
            imageSize,
            screenshotTrigger,
            placementShow
        );
    }

    /**
     * Runs on the executor: takes the screenshot through the shared taker, keyed by the network's
     * marketing name and a type derived from adType, then hands any bitmap to reportScreenshot
     * with the adapter's marketing version as the network version.
     */
    public static final void captureForeground(
        NetworkAdapter adapter,
        Activity activity,
        AdImageReporter this$0,
        Constants.AdType adType,
        int imageSize,
        int quality,
        ScreenshotFormat screenshotFormat,
        ScreenshotTrigger screenshotTrigger,
        PlacementShow placementShow
    ) {
        p.h(adapter, "$adapter");
        p.h(activity, "$activity");
        p.h(this$0, "this$0");
        p.h(adType, "$adType");
        p.h(screenshotFormat, "$screenshotFormat");
        p.h(screenshotTrigger, "$screenshotTrigger");
        p.h(placementShow, "$placementShow");

        ScreenshotTaker taker = ScreenshotTakerHolder.taker;
        String marketingName = adapter.getMarketingName();
        p.g(marketingName, "adapter.marketingName");

        // Screenshot type expected by the taker: 2 interstitial, 1 rewarded, 0 otherwise
        int screenshotType = 2;
        // Example: REWARDED gives 1, BANNER falls to the default and gives 0, and INTERSTITIAL
        // keeps the initial 2.
        switch (adType) {
            case INTERSTITIAL:
                break;
            case REWARDED:
                screenshotType = 1;
                break;
            default:
                screenshotType = 0;
                break;
        }

        Bitmap bitmap = taker.captureActivity(
            marketingName,
            activity,
            screenshotType
        );

        // A null bitmap means the taker produced no screenshot; the method then ends with no event
        // and no log.
        if (bitmap == null) {
            return;
        }

        String marketingVersion = adapter.getMarketingVersion();
        p.g(marketingVersion, "adapter.marketingVersion");

        this$0.reportScreenshot(
            bitmap,
            imageSize,
            quality,
            screenshotFormat,
            marketingVersion,
            screenshotTrigger,
            placementShow
        );
    }

    /**
     * Same flow as captureForeground, but for a single view; the taker gets only the network name
     * and the view.
     */
    public static final void captureView(
        NetworkAdapter adapter,
        View view,
        AdImageReporter this$0,
        int imageSize,
        int quality,
        ScreenshotFormat screenshotFormat,
        ScreenshotTrigger screenshotTrigger,
        PlacementShow placementShow
    ) {
        p.h(adapter, "$adapter");
        p.h(view, "$view");
        p.h(this$0, "this$0");
        p.h(screenshotFormat, "$screenshotFormat");
        p.h(screenshotTrigger, "$screenshotTrigger");
        p.h(placementShow, "$placementShow");

        ScreenshotTaker taker = ScreenshotTakerHolder.taker;
        String marketingName = adapter.getMarketingName();
        p.g(marketingName, "adapter.marketingName");

        Bitmap bitmap = taker.captureView(
            marketingName,
            view
        );

        if (bitmap == null) {
            return;
        }

        String marketingVersion = adapter.getMarketingVersion();
        p.g(marketingVersion, "adapter.marketingVersion");

        this$0.reportScreenshot(
            bitmap,
            imageSize,
            quality,
            screenshotFormat,
            marketingVersion,
            screenshotTrigger,
            placementShow
        );
    }

    /**
     * Turns the bitmap into a Base64 string and submits one event carrying it. The event also
     * holds the placement, network and ad models, the trigger, the format, the quality, the
     * latency since the show succeeded and the device orientation.
     */
    @VisibleForTesting
    @RequiresApi(Build.VERSION_CODES.O)
    public final void reportScreenshot(
        Bitmap bitmap,
        int imageSize,
        int quality,
        ScreenshotFormat screenshotFormat,
        String networkVersion,
        ScreenshotTrigger screenshotTrigger,
        PlacementShow placementShow
    ) {
        Bitmap resizedBitmap = bitmap;
        p.h(bitmap, "bitmap");
        p.h(screenshotFormat, "screenshotFormat");
        p.h(networkVersion, "networkVersion");
        p.h(screenshotTrigger, "screenshotTrigger");
        p.h(placementShow, "placementShow");

        // Scales the image so that its shorter side equals imageSize
        if (imageSize != 0) {
            // Example: a 1080x1920 bitmap with imageSize 540 gives scale 0.5 and a 540x960 result,
            // while imageSize 2160 gives scale 2.0 and 2160x3840, so images are scaled up as well
            // as down; the int casts drop fractional pixels.
            double scale = (double) imageSize / Math.min(bitmap.getWidth(), bitmap.getHeight());
            resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (int) (bitmap.getWidth() * scale),
                (int) (bitmap.getHeight() * scale),
                true
            );
            p.g(resizedBitmap, "createScaledBitmap(this, width, height, filter)");
        }

        int sanitizedQuality = ew.k.m(quality, 0, 100);
        p.h(resizedBitmap, "bitmap");
        p.h(screenshotFormat, "screenshotFormat");

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        byte[] encoded;
        try {
            resizedBitmap.compress(screenshotFormat.compressFormat, ew.k.m(sanitizedQuality, 0, 100), stream);
            // The bitmap is recycled right after compression; when imageSize is 0 this is the
            // caller's own bitmap, so it must not be used after this call.
            resizedBitmap.recycle();
            encoded = Base64.getEncoder().encode(stream.toByteArray());
            p.g(encoded, "getEncoder().encode(it.toByteArray())");
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                vv.c_2.a(stream, e);
            }
        }
        vv.c_2.a(stream, null);

        String base64Image = new String(encoded, hw.c_2.b);

        // Latency runs from the placement's show-success timestamp to now. For example, a show
        // recorded at 10,000 ms and a report at 12,500 ms gives 2,500. The scheduled delay and the
        // compression both add to it.
        long latency = System.currentTimeMillis() - ((Number) placementShow.showSuccessTimestamp.getValue(placementShow, PlacementShow.$$delegatedProperties[0])).longValue();

        MediationEventTracker reporter = analyticsReporter;
        p.h(placementShow, "placementShow");
        p.h(networkVersion, "networkVersion");
        p.h(screenshotTrigger, "trigger");
        p.h(base64Image, "base64Image");
        p.h(screenshotFormat, "imageFormat");
        // The placement, network and ad models all come from placementShow, with networkVersion
        // supplied by the capture methods as the adapter's marketing version.
        EventBuilder event = reporter.eventFactory.create(EventType.SNOOPY_AD_SCREENSHOT);
        event.placementModel = MediationEventTracker.placementModelOf(placementShow.request.getPlacement());
        event.networkModel = MediationEventTracker.networkModelOf(placementShow.getNetworkResult(), networkVersion);
        event.adModel = MediationEventTracker.adModelOf(placementShow.adInfo);
        event.customParams.put("triggered_by", screenshotTrigger.value);
        event.customParams.put("screenshot_data", base64Image);
        event.customParams.put("screenshot_format", screenshotFormat.formatName);
        // PNG ignores the quality setting, so it is reported as full quality
        Integer reportedQuality = screenshotFormat != ScreenshotFormat.PNG ? sanitizedQuality : 100;
        event.customParams.put("screenshot_quality", reportedQuality);
        Long reportedLatency = latency;
        event.customParams.put("latency", reportedLatency);
        DisplayMetrics displayMetrics = reporter.contextProvider.context.getResources().getDisplayMetrics();
        // A width equal to the height counts as portrait, and only a strictly wider display
        // reports landscape. The metrics come from the reporter's context, not from the captured
        // activity or view.
        String orientation = displayMetrics.widthPixels > displayMetrics.heightPixels ? "landscape" : "portrait";
        event.customParams.put("device_orientation", orientation);
        EventSubmission.submit(reporter.eventSender, event, "event", event, false);
    }
}
