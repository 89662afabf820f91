/*
 * Gets two query parameters, first from values saved in SPUtils and otherwise from the URI
 * obtained via jg.a_2.b().a(pendingIntent). resolveDeepLink decides which source to use.
 * onDeepLinkResult reads both parameters, saves them and hands them to block, and
 * onDeepLinkFailure hands block two empty strings.
 */
package accountedit.cache;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hjq.util.SPUtils;

import keys.KeyBuilder;

import kv.a0_2;

import xv.p;

import jg.b_2;

public final class DeepLinkHandler {
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();
    /**
     * Used in place of the activity's own intent when set; once filled from an activity it is
     * never cleared by this code.
     */
    public static Intent pendingIntent;

    public static final void onDeepLinkFailure(p block, Exception e) {
        yv.p.h(block, KeyBuilder.build("", ""));
        yv.p.h(e, KeyBuilder.build("", ""));
        block.invoke("", "");
    }

    public static final void onDeepLinkResult(p block, b_2 pendingDynamicLinkData) {
        yv.p.h(block, KeyBuilder.build("", ""));
        String firstParam;
        String secondParam;
        Uri deepLink;
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.a();
        } else {
            deepLink = null;
        }

        if (deepLink != null) {
            firstParam = deepLink.getQueryParameter(KeyBuilder.build("", ""));
            // Missing parameters become empty strings, which are saved too, so block never
            // receives null.
            if (firstParam == null) {
                firstParam = "";
            }

            secondParam = deepLink.getQueryParameter(KeyBuilder.build("", ""));
            if (secondParam == null) {
                secondParam = "";
            }

            SPUtils.encode(KeyBuilder.build("", ""), firstParam);
            SPUtils.encode(KeyBuilder.build("", ""), secondParam);
            block.invoke(firstParam, secondParam);
        } else {
            block.invoke("", "");
        }
    }

    public final void setPendingIntent(Intent intent) {
        pendingIntent = intent;
    }

    public final void resolveDeepLink(
            Activity activity,
            p<? super String, ? super String, a0_2> block
    ) {
        yv.p.h(activity, KeyBuilder.build("", ""));
        yv.p.h(block, KeyBuilder.build("", ""));

        String savedFirst = SPUtils.decodeString(
                KeyBuilder.build("", ""),
                ""
        );
        String savedSecond = SPUtils.decodeString(
                KeyBuilder.build("", ""),
                ""
        );
        yv.p.g(savedFirst, KeyBuilder.build("", ""));

        // The lookup is skipped only when both saved values are non-empty; for example, a saved
        // first value with an empty second one triggers a new lookup.
        if (!(savedFirst.length() > 0 && savedSecond.length() > 0)) {
            if (pendingIntent == null) {
                pendingIntent = activity.getIntent();
            }

            jg.a_2.b().a(pendingIntent)
                    .addOnSuccessListener(activity, result -> onDeepLinkResult(block, result))
                    .addOnFailureListener(activity, e -> onDeepLinkFailure(block, e));
        } else {
            block.invoke(savedFirst, savedSecond);
        }
    }
}
