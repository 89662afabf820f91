/*
 * Loads update information from Firebase Remote Config and hands it to EasyConfig, falling back to
 * a copy kept in SPUtils. getUpdateFirebase starts an asynchronous fetch, and all results arrive
 * through the two task listeners. A successful fetch stores the raw string, replaces an empty one
 * with DEF, parses it with Gson into UpdateInfoLists and sets isChecked. A failed fetch parses the
 * stored copy instead but leaves isChecked unset, so the next call fetches again.
 */
package com.hjq.model;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.EasyConfig;
import com.hjq.http.bean.update.UpdateInfoLists;
import com.hjq.util.SPUtils;

import keys.KeyBuilder;

import Strings.Decoder;

public class CheckUpdateManager {

    /**
     * Parsed when the fetched value is empty, so a successful fetch with no remote value still
     * yields update info.
     */
    public static final String DEF = KeyBuilder.build(
            Decoder.decode("", ""),
            Decoder.decode("", ""));

    /**
     * Set only after a fetched value parses to a non-null object, so later calls return at once;
     * parse failures and fetch failures leave it false.
     */
    public static boolean isChecked = false;

    public static final String UPDATE = KeyBuilder.build(
            Decoder.decode("", ""),
            Decoder.decode("", ""));

    public static void getUpdateFirebase() {
        if (isChecked)
            return;
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A 20 second fetch timeout and a 3 second minimum interval, so almost every call that
        // passes the isChecked guard fetches from the server rather than reusing a cached value.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(20L)
                .setMinimumFetchIntervalInSeconds(3L)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String remoteConfig = FirebaseRemoteConfig.getInstance().getString(UPDATE);
                        // The value is stored before the empty check, so an empty remote value
                        // also replaces any earlier stored copy; the failure path then finds it
                        // empty and does nothing.
                        SPUtils.encode(UPDATE, remoteConfig);
                        if(remoteConfig.isEmpty())
                            remoteConfig = DEF;
                        try {
                            Gson gson = new Gson();
                            UpdateInfoLists app = gson.fromJson(remoteConfig, UpdateInfoLists.class);
                            // Gson can return null rather than throw, and then the info and the
                            // flag stay unchanged.
                            if (app != null) {
                                isChecked = true;
                                EasyConfig.getInstance().setUpdateInfo(app);
                            }
                        }catch (JsonSyntaxException e) {
                            // Malformed update info is ignored
                        }
                    }
                }).addOnFailureListener(error -> {
                    // Fall back to the last stored update info
                    String remoteConfig = SPUtils.decodeString(UPDATE, "");
                    // An empty stored copy, from no earlier success or an empty remote value,
                    // leaves EasyConfig unchanged.
                    if(!remoteConfig.isEmpty()) {
                        try {
                            Gson gson = new Gson();
                            UpdateInfoLists app = gson.fromJson(remoteConfig, UpdateInfoLists.class);
                            if (app != null) {
                                EasyConfig.getInstance().setUpdateInfo(app);
                            }
                        }catch (JsonSyntaxException e) {
                            // Malformed update info is ignored
                        }
                    }
                });
    }
}
