/*
 * Holds the result of loading one VAST ad: the parsed VastAd if there is one, the VastError if
 * loading failed, an enabled flag, and a list of error-tracking URLs. processResponse links an
 * error to an AdResponse. It fills the error code into each of that response's error URLs and
 * collects the results, which callers read through getErrors.
 */
package ad.vast;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.vast.processor.VastAd;

import java.util.ArrayList;
import java.util.List;

import core.MacroResolver;
import core.VastError;
import model.AdResponse;

public class VastAdState {

    /**
     * Only ever appended to and never cleared, so calling processResponse twice keeps both
     * batches, duplicates included.
     */
    @NonNull
    public final List<String> errors = new ArrayList<>();
    @Nullable
    public VastAd vastAd;
    @Nullable
    public VastError error;
    public boolean enabled = true;

    @NonNull
    public List<String> getErrors() {
        return errors;
    }

    public void setVastAd(@Nullable VastAd vastAd) {
        this.vastAd = vastAd;
    }

    public void setError(@Nullable VastError error) {
        this.error = error;
    }

    public void processResponse(@NonNull AdResponse adResponse, @NonNull VastError error) {
        setError(error);
        Bundle errorMessageParams = new Bundle();
        // Every URL in the loop below is resolved against this one Bundle, so all of them get the
        // same error code.
        errorMessageParams.putInt("params_error_code", error.getCode());
        List<String> errorUrls = adResponse.getErrorUrls();
        // A null or empty URL list leaves errors unchanged, but the error set above is still kept.
        if (errorUrls == null || errorUrls.isEmpty()) {
            return;
        }
        for (String errorUrl : errorUrls) {
            String formattedErrorUrl = MacroResolver.resolve(errorUrl, errorMessageParams);
            if (!TextUtils.isEmpty(formattedErrorUrl)) {
                errors.add(formattedErrorUrl);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public VastAd getVastAd() {
        return vastAd;
    }

    @Nullable
    public VastError getError() {
        return error;
    }

    public boolean hasVastAd() {
        return vastAd != null;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
