/*
 * Binds the ten child views of the activity_reward layout, all with ids prefixed reward_, to typed
 * fields; the layout's root must be a LinearLayout. inflate inflates the layout and passes the
 * root to bind. bind can also be used on its own for an already inflated root; it looks the ids up
 * one after another, builds the binding only when all ten were found, and otherwise throws, naming
 * the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

import keys.KeyBuilder;

/**
 * View binding of activity_reward: progress to the first cash-out and its action button.
 */
public final class RewardActivityBinding implements ViewBinding {

    /**
     * Private and returned by getRoot as a LinearLayout; the cast in bind is what guarantees that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionButton;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final TextView awayHint;

    @NonNull
    public final TextView awayText;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView directionIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView newbieText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind, which checks every view before calling it.
     */
    private RewardActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionButton, @NonNull TextView actionText, @NonNull ImageView adIcon, @NonNull TextView awayHint, @NonNull TextView awayText, @NonNull ImageView closeButton, @NonNull ImageView directionIcon, @NonNull TextView messageText, @NonNull TextView newbieText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.adIcon = adIcon;
        this.awayHint = awayHint;
        this.awayText = awayText;
        this.closeButton = closeButton;
        this.directionIcon = directionIcon;
        this.messageText = messageText;
        this.newbieText = newbieText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root carries no layout parameters until it is attached
     * somewhere.
     */
    @NonNull
    public static RewardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root itself. The inflater can still
        // derive layout parameters from parent, and the view returned is the layout's root, the
        // view bind expects. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: the first lookup that returns null breaks straight out to the throw,
        // leaving id set to that view's id, so no binding is ever built with a null field.
        missingId:
        {
            id = R.id.reward_action_button;
            // Searches only below rootView. The declared field type must match the layout's view
            // class, because a mismatch surfaces as ClassCastException at this assignment.
            LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.reward_action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.reward_ad_icon;
            ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }
            id = R.id.reward_away_hint;
            TextView awayHint = ViewBindings.findChildViewById(rootView, id);
            if (awayHint == null) {
                break missingId;
            }
            id = R.id.reward_away_text;
            TextView awayText = ViewBindings.findChildViewById(rootView, id);
            if (awayText == null) {
                break missingId;
            }
            id = R.id.reward_close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.reward_direction_icon;
            ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
            if (directionIcon == null) {
                break missingId;
            }
            id = R.id.reward_message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.reward_newbie_text;
            TextView newbieText = ViewBindings.findChildViewById(rootView, id);
            if (newbieText == null) {
                break missingId;
            }
            id = R.id.reward_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the layout's root is not a LinearLayout,
            // even after every child was found.
            return new RewardActivityBinding((LinearLayout) rootView, actionButton, actionText, adIcon, awayHint, awayText, closeButton, directionIcon, messageText, newbieText, progressBar);
        }
        // Gives the full resource name. For example, when only the progress bar is absent, the
        // nine lookups before it succeed and the message ends in ":id/reward_progress_bar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }
}
