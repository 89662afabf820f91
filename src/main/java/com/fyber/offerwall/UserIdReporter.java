/*
 * Posts the advertising ID and the publisher-supplied user ID as a JSON body to the given URL,
 * sending the request through the supplied executor. A null or empty URL sends nothing.
 */
package com.fyber.offerwall;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.http.requests.JsonPostBodyProvider;
import com.fyber.fairbid.user.UserInfo;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdReporter {

    public static void reportUserIds(String str, @NonNull ScheduledExecutorService scheduledExecutorService, @NonNull IdUtils idUtils) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // A null result from the lookup leaves device_id out of the body.
        SessionIdProvider.FlaggedValue advertisingId = idUtils.getAdvertisingId(500L);
        String str2 = advertisingId != null ? advertisingId.value : null;
        String userId = UserInfo.getUserId();
        HttpClient.HttpConnectionBuilder createHttpConnectionBuilder = HttpClient.createHttpConnectionBuilder(str);
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(str2)) {
                jSONObject.put("device_id", str2);
            }
            // The user ID is added only when it is non-null and differs from the advertising ID,
            // so the same value is never sent under both keys.
            if (userId != null && !userId.equals(str2)) {
                jSONObject.put("publisher_supplied_user_id", userId);
            }
        } catch (JSONException unused) {
        }
        // The request is sent even when the body is empty or a put failed, in which case it holds
        // whatever was added before the failure.
        createHttpConnectionBuilder.withPostBodyProvider(new JsonPostBodyProvider(jSONObject)).build().trigger(scheduledExecutorService);
    }
}
