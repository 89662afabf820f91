/*
 * Immutable SDK settings that AdSdk.init reads, built with AdConfigBuilder, whose setters each
 * return the builder so calls can be chained. The constructor copies each value through the
 * builder's static getters, except mediations, which it reads straight from the builder field.
 * Keywords are wrapped as a read-only view, and each AdConfig gets its own new ConfigState and
 * AdQueue.
 */
package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import codec.Decoder;

/**
 * 广告配置 —— 不可变配置对象，通过 {@link AdConfigBuilder} 构建。
 *
 * <p>包含广告 SDK 运行所需的配置项：Context、mediation 映射、用户标识、调试开关等。</p>
 */
public final class AdConfig {

    /**
     * The builder stores context.getApplicationContext(), so this never holds the Activity or
     * other Context passed to it; AdSdk.getContext returns it.
     */
    public final Context context;
    public final String primaryId;
    public final String secondaryId;
    public final boolean testMode;
    public final boolean childDirected;
    public final boolean verbose;
    /**
     * When true, AdSdk.init throws if adUnitId or extraId is empty, and AdSdk.isConfigured returns
     * true.
     */
    public final boolean debug;
    public final boolean autoLoad;
    public final String userId;
    /**
     * Read-only view over the builder's own set, not a copy, so anything added to builder.keywords
     * after build() still shows up here.
     */
    public final Set<String> keywords;
    /**
     * The same map object as builder.mediations, so mediations added to the builder after build()
     * also appear in this config and in any other config built from it.
     */
    public final Map<String, Mediation> mediations;
    /**
     * Fresh for every config; AdSdk.init sets its initialized flag from shared preferences.
     */
    public final ConfigState state;
    /**
     * Fresh for every config; AdSdk.init installs the init callback into it through setCallback.
     */
    public final AdQueue queue;
    /**
     * AdSdk.init needs this and extraId to be non-empty only when debug is set; otherwise empty or
     * null values pass.
     */
    public final String adUnitId;
    public final String extraId;
    public final String region;

    public AdConfig(AdConfigBuilder builder) {
        this.context = AdConfigBuilder.getContext(builder);
        this.primaryId = AdConfigBuilder.getPrimaryId(builder);
        this.secondaryId = AdConfigBuilder.getSecondaryId(builder);
        this.testMode = AdConfigBuilder.isTestMode(builder);
        this.childDirected = AdConfigBuilder.isChildDirected(builder);
        this.verbose = AdConfigBuilder.isVerbose(builder);
        this.debug = AdConfigBuilder.isDebug(builder);
        this.autoLoad = AdConfigBuilder.isAutoLoad(builder);
        this.userId = AdConfigBuilder.getUserId(builder);
        this.keywords = Collections.unmodifiableSet(AdConfigBuilder.getKeywords(builder));
        this.mediations = builder.mediations;
        this.state = new ConfigState();
        this.queue = new AdQueue();
        this.adUnitId = AdConfigBuilder.getAdUnitId(builder);
        this.extraId = AdConfigBuilder.getExtraId(builder);
        this.region = AdConfigBuilder.getRegion(builder);
    }

    /**
     * AdConfigBuilder —— 使用建造者模式构建 {@link AdConfig}。
     *
     * <p>使用方式：</p>
     * <pre>
     *     AdConfig config = new AdConfig.AdConfigBuilder(context)
     *         .setUserId("user-id")
     *         .setTestMode(false)
     *         .setChildDirected(false)
     *         .setPrimaryId("primary-unit-id")
     *         .setAdUnitId("ad-unit-id")
     *         .build();
     * </pre>
     */
    public static class AdConfigBuilder {
        /**
         * Set once in the constructor to the application context, never the Context given to it.
         */
        public final Context context;
        public String primaryId;
        public String secondaryId;
        public boolean testMode = false;
        public boolean childDirected = false;
        public boolean verbose = false;
        public boolean debug = false;
        /**
         * The only flag that starts as true; the constructor copies it into AdConfig.autoLoad
         * unchanged.
         */
        public boolean autoLoad = true;
        public String userId;
        /**
         * Handed to AdConfig as an unmodifiable view, so this set stays live after build().
         */
        public final Set<String> keywords = new HashSet<>();
        /**
         * Passed to every AdConfig built from this builder without being copied.
         */
        public final Map<String, Mediation> mediations = new HashMap<>();
        public String adUnitId;
        public String extraId;
        public String region;

        public AdConfigBuilder(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        public AdConfigBuilder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public AdConfigBuilder setChildDirected(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdConfigBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public AdConfigBuilder setPrimaryId(@NonNull String primaryId) {
            this.primaryId = primaryId;
            return this;
        }

        public AdConfigBuilder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public AdConfigBuilder setSecondaryId(@NonNull String secondaryId) {
            this.secondaryId = secondaryId;
            return this;
        }

        /**
         * The map key comes from Decoder.decode rather than from the mediation, and a later put
         * under an equal key replaces the mediation already stored there.
         */
        public AdConfigBuilder addMediation(Mediation mediation) {
            this.mediations.put(Decoder.decode("",""), mediation);
            return this;
        }

        /**
         * Stores the mediation the same way addMediation does, under a key returned by
         * Decoder.decode, replacing any entry with an equal key.
         */
        public AdConfigBuilder addMediationFallback(Mediation mediation) {
            this.mediations.put(Decoder.decode("",""), mediation);
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdConfigBuilder setExtraId(String extraId) {
            this.extraId = extraId;
            return this;
        }

        public AdConfigBuilder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        /**
         * Same storage as addMediation: puts under a Decoder.decode key and overwrites an entry
         * with an equal key.
         */
        public AdConfigBuilder addMediationOverride(Mediation mediation) {
            this.mediations.put(Decoder.decode("",""), mediation);
            return this;
        }

        /**
         * May be called more than once; each config shares this builder's keyword set and
         * mediation map but gets its own ConfigState and AdQueue.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }

        /**
         * Puts the mediation under a Decoder.decode key like the other add methods, so it can
         * overwrite their entry if the keys are equal.
         */
        public AdConfigBuilder addMediationExtra(Mediation mediation) {
            this.mediations.put(Decoder.decode("",""), mediation);
            return this;
        }

        public AdConfigBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * The static getters below are what the AdConfig constructor uses to read builder state;
         * they return live fields, so getKeywords returns the mutable set itself.
         */
        public static Context getContext(AdConfigBuilder builder) {
            return builder.context;
        }

        public static String getPrimaryId(AdConfigBuilder builder) {
            return builder.primaryId;
        }

        public static String getSecondaryId(AdConfigBuilder builder) {
            return builder.secondaryId;
        }

        public static Set getKeywords(AdConfigBuilder builder) {
            return builder.keywords;
        }

        public static String getUserId(AdConfigBuilder builder) {
            return builder.userId;
        }

        public static String getAdUnitId(AdConfigBuilder builder) {
            return builder.adUnitId;
        }

        public static String getExtraId(AdConfigBuilder builder) {
            return builder.extraId;
        }

        public static String getRegion(AdConfigBuilder builder) {
            return builder.region;
        }

        public static boolean isTestMode(AdConfigBuilder builder) {
            return builder.testMode;
        }

        public static boolean isChildDirected(AdConfigBuilder builder) {
            return builder.childDirected;
        }

        public static boolean isVerbose(AdConfigBuilder builder) {
            return builder.verbose;
        }

        public static boolean isAutoLoad(AdConfigBuilder builder) {
            return builder.autoLoad;
        }

        public static boolean isDebug(AdConfigBuilder builder) {
            return builder.debug;
        }
    }

}
