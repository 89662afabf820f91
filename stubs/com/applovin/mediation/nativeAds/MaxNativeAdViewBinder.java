package com.applovin.mediation.nativeAds;

/**
 * Stand-in for AppLovin MAX's native ad view binder: the layout of a native ad view. The stand-in view
 * binds no ad assets, so the ids of its title, body, icon, media and call-to-action views are not kept.
 */
public final class MaxNativeAdViewBinder {

    public final int layoutResourceId;

    private MaxNativeAdViewBinder(Builder builder) {
        layoutResourceId = builder.layoutResourceId;
    }

    /** Collects the layout and view ids. */
    public static final class Builder {
        private final int layoutResourceId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
