/*
 * Serializable holder for app-level settings: two URL strings, firebaseConfig, wechatAppId,
 * taichiConfig and adjustKey, plus a nested AdsConfig of ad placement ids. Every string field
 * starts empty rather than null, and the nested config is created up front. As a result, every
 * getter on a new instance returns a non-null value until a setter stores null. AdsConfig follows
 * the same rule for its own ids.
 */
package com.ixdazo.app.coin.manager.bean;

import java.io.Serializable;

public class DataBean implements Serializable {
    /**
     * setAdsConfig replaces this object wholesale, so callers that kept the old AdsConfig
     * reference keep seeing the old object.
     */
    private AdsConfig adsConfig = new AdsConfig();
    private String urlS = "";
    private String urlP = "";
    /**
     * firebaseConfig and taichiConfig are stored as plain strings; this class does no parsing of
     * them.
     */
    private String firebaseConfig = "";
    private String wechatAppId = "";
    private String taichiConfig = "";
    private String adjustKey = "";


    public String getAdjustKey() {
        return adjustKey;
    }

    public void setAdjustKey(String adjustKey) {
        this.adjustKey = adjustKey;
    }

    public String getTaichiConfig() {
        return taichiConfig;
    }

    public void setTaichiConfig(String taichiConfig) {
        this.taichiConfig = taichiConfig;
    }

    /**
     * Returns the stored nested object itself, not a copy, so changes made through it alter this
     * bean.
     */
    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public String getUrlS() {
        return urlS;
    }

    public String getUrlP() {
        return urlP;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getFirebaseConfig() {
        return firebaseConfig;
    }

    public void setFirebaseConfig(String firebaseConfig) {
        this.firebaseConfig = firebaseConfig;
    }

    public void setUrlS(String urlS) {
        this.urlS = urlS;
    }

    public void setUrlP(String urlP) {
        this.urlP = urlP;
    }

    public void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }


    /**
     * Nested serializable group of ad unit ids, one per ad format, plus funAdId and
     * DTVelvaToAppId. All of them default to empty strings.
     */
    public static class AdsConfig implements Serializable {
        private String rewardSid = "";
        private String interstitialSid = "";
        private String nativeSid = "";
        private String bannerSid = "";
        private String splashSid = "";
        private String funAdId = "";
        private String offerWallSid = "";
        private String DTVelvaToAppId = "";

        public String getDTVelvaToAppId() {
            return DTVelvaToAppId;
        }

        public void setDTVelvaToAppId(String DTVelvaToAppId) {
            this.DTVelvaToAppId = DTVelvaToAppId;
        }

        public String getFunAdId() {
            return funAdId;
        }

        public void setFunAdId(String funAdId) {
            this.funAdId = funAdId;
        }

        public String getRewardSid() {
            return rewardSid;
        }

        public void setRewardSid(String rewardSid) {
            this.rewardSid = rewardSid;
        }

        public String getInterstitialSid() {
            return interstitialSid;
        }

        public void setInterstitialSid(String interstitialSid) {
            this.interstitialSid = interstitialSid;
        }

        public String getNativeSid() {
            return nativeSid;
        }

        public void setNativeSid(String nativeSid) {
            this.nativeSid = nativeSid;
        }

        public String getBannerSid() {
            return bannerSid;
        }

        public void setBannerSid(String bannerSid) {
            this.bannerSid = bannerSid;
        }

        public String getSplashSid() {
            return splashSid;
        }

        public void setSplashSid(String splashSid) {
            this.splashSid = splashSid;
        }

        /**
         * offerWallSid is kept apart from the OfferWallBean settings held in FirebaseBean, and
         * this class does not link the two.
         */
        public String getOfferWallSid() {
            return offerWallSid;
        }

        public void setOfferWallSid(String offerWallSid) {
            this.offerWallSid = offerWallSid;
        }
    }



}
