package com.hjq.ui.widget.loadingdialog.config;

/**
 * Stand-in for MNProgressHUD's dialog settings (a jitpack-only library): whether the dialog can be cancelled.
 */
public final class MDialogConfig {

    public final boolean cancelable;

    private MDialogConfig(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public static final class Builder {
        private boolean cancelable;

        public Builder isCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MDialogConfig build() {
            return new MDialogConfig(cancelable);
        }
    }
}
