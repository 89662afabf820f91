/*
 * Builds one row of the account form from an AccountEditBean and keeps a request JSON and the
 * owner's validity callback in step with it. The constructor inflates the row and fills it from
 * the value cached for the channel and parameter name. It then wires either an option picker or a
 * text watcher. Both paths, and the constructor's own last step, go through update, which writes
 * the value into requestJson and reports whether it is valid.
 */
package com.hjq.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import accountedit.cache.JsonPrefsStore;

import app.binding.EditFormBinding;
import app.dialog.OptionSearchDialogFragment;

import com.hjq.http.bean.AccountEditBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One field of the withdraw account form: typed in, or picked from the field's options. Its value
 * goes into the request under the field's parameter name, and the listener hears whether it is valid.
 * A saved account (result) shows read-only, with an edit button that opens the account dialog.
 */
public class EditAccountView extends LinearLayout {

    public final EditFormBinding binding;
    public final AccountEditBean item;
    public final Function1<? super Boolean, Unit> listener;
    /**
     * The caller owns this object; every update writes into it under item's parameter name, and
     * the caller reads the collected values from it.
     */
    public final JSONObject requestJson;

    public EditAccountView(AppCompatActivity activity, AccountEditBean item, Function1<? super Boolean, Unit> listener,
                           JSONObject requestJson, String channel, boolean result, boolean dialog, Function0<Unit> onEdit) {
        super(activity);
        this.item = item;
        this.listener = listener;
        this.requestJson = requestJson;
        binding = EditFormBinding.inflate(LayoutInflater.from(activity), this, true);
        binding.moduleDescription.setText(item.getTitle());
        binding.inputField.setHint(item.getHint());

        // The value last stored for this channel and parameter name; it may be null, which the
        // constructor's final update turns into an empty string.
        String saved = JsonPrefsStore.INSTANCE.getJsonField(channel, item.getParamName());
        List<AccountEditBean.Options> options = item.getOptions();
        // With options the field becomes a picker: it cannot take focus, so tapping either the
        // field or the more row opens the search dialog, tagged with the parameter name.
        if (options != null && !options.isEmpty()) {
            binding.moreRow.setVisibility(View.VISIBLE);
            binding.inputField.setFocusable(false);
            View.OnClickListener pick = v -> OptionSearchDialogFragment.newInstance(item.getHint(), options, option -> {
                binding.inputField.setText(option.getName());
                // The option's value, not the name shown in the field, is what goes into the
                // request.
                update(option.getValue());
            }).show(activity.getSupportFragmentManager(), item.getParamName());
            binding.inputField.setOnClickListener(pick);
            binding.moreRow.setOnClickListener(pick);
            // The cache holds an option value, so the matching option's name is shown instead; for
            // example, saved "01" with an option value "01" named "Bank A" shows "Bank A". With no
            // match the raw saved value shows, and if several options match, the last one wins.
            String shown = saved;
            for (AccountEditBean.Options option : options) {
                if (option.getValue().equals(saved)) {
                    shown = option.getName();
                }
            }
            binding.inputField.setText(shown);
        } else {
            binding.inputField.setText(saved);
            // A typed field reports on every edit with the trimmed text, so " 123 " is stored as
            // "123".
            binding.inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    update(s.toString().trim());
                }
            });
        }
        // A saved account shows read-only: the input is disabled, the more row no longer opens the
        // picker, and only the secondary icon reacts, by running onEdit.
        if (result) {
            binding.inputField.setEnabled(false);
            binding.moreRow.setOnClickListener(null);
            binding.moreIconSecondary.setVisibility(View.VISIBLE);
            binding.moreIconSecondary.setOnClickListener(v -> onEdit.invoke());
        }
        // Runs once at construction so the request and the listener start from the cached value; a
        // missing cache becomes "", which reports invalid.
        update(saved == null ? "" : saved);
    }

    /** Puts the value in the request and tells the listener whether it is valid. */
    public final void update(String value) {
        String regex = item.getRegex();
        // An empty value is never valid, and a missing or empty regex accepts any other value.
        // String.matches must match the whole value, so "\\d{10}" accepts "0123456789" but not
        // "0123456789x".
        boolean valid = !value.isEmpty() && (regex == null || regex.isEmpty() || value.matches(regex));
        try {
            // The value is written even when it is invalid, so the request always holds the
            // field's latest value.
            requestJson.put(item.getParamName(), value);
        } catch (JSONException ignored) {
            // a non-null name never fails
        }
        listener.invoke(valid);
    }
}
