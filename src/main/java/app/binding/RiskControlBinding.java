/*
 * Binds the activity_risk_control layout under a FrameLayout root: inflate creates the view tree,
 * and bind finds seven child views by id in the order copy button, locked layout, list, status
 * image, title, uid layout and uid text. Several field names differ from their ids, so a field is
 * matched to its view only through bind. The first absent view ends the lookup with a
 * NullPointerException whose text comes from KeyBuilder followed by the resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

import keys.KeyBuilder;

/**
 * View binding of activity_risk_control: the locked (mode 1) page over the list of recommended apps.
 */
public final class RiskControlBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final LinearLayout lockedLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout uidLayout;

    @NonNull
    public final TextView uidText;

    /**
     * Private, so bind is the only way to build one, and every field is non-null afterwards.
     */
    private RiskControlBinding(@NonNull FrameLayout rootView, @NonNull TextView actionButton, @NonNull LinearLayout lockedLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView statusImage, @NonNull TextView titleText, @NonNull LinearLayout uidLayout, @NonNull TextView uidText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.lockedLayout = lockedLayout;
        this.recyclerView = recyclerView;
        this.statusImage = statusImage;
        this.titleText = titleText;
        this.uidLayout = uidLayout;
        this.uidText = uidText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RiskControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RiskControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while the root stays unattached; the addView step then
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_risk_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RiskControlBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a break leaves the id of the missing view in place.
        missingId:
        {
            id = R.id.risk_copy_uuid;
            // actionButton is the view with id risk_copy_uuid.
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.risk_locked_layout;
            LinearLayout lockedLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockedLayout == null) {
                break missingId;
            }
            id = R.id.risk_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.risk_locked_image;
            // statusImage and titleText come from risk_locked_image and risk_locked_title, not
            // from ids matching their names.
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }
            id = R.id.risk_locked_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.risk_locked_uid_layout;
            LinearLayout uidLayout = ViewBindings.findChildViewById(rootView, id);
            if (uidLayout == null) {
                break missingId;
            }
            id = R.id.risk_locked_uid_text;
            TextView uidText = ViewBindings.findChildViewById(rootView, id);
            if (uidText == null) {
                break missingId;
            }
            // All seven views were found; the root must be a FrameLayout for this cast to succeed.
            return new RiskControlBinding((FrameLayout) rootView, actionButton, lockedLayout, recyclerView, statusImage, titleText, uidLayout, uidText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with risk_recycler_view absent, two lookups succeed, the third breaks, and the
        // message is KeyBuilder's text followed by that id's resource name.
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }
}
