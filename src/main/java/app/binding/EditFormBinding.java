/*
 * Holds typed references to the nine child views of layout R.layout.E under a ConstraintLayout
 * root, so callers reach them without repeated lookups. inflate builds the view tree and hands it
 * to bind; bind finds each child by id in a fixed order and only then calls the constructor, which
 * just stores the references. A missing child makes bind throw a NullPointerException naming the
 * first id not found, so a binding returned by bind has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import me.grantland.widget.AutofitTextView;

import keys.KeyBuilder;

public final class EditFormBinding implements ViewBinding {

    /**
     * The layout root; bind casts the view it is given to ConstraintLayout, so a layout with a
     * different root class fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView calendarIcon;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final AutofitTextView moduleDescription;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView moreIconSecondary;

    @NonNull
    public final LinearLayout moreRow;

    @NonNull
    public final ImageView startDateIcon;

    @NonNull
    public final TextView startDateLabel;

    @NonNull
    public final LinearLayout startDateRow;

    public EditFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView calendarIcon,
            @NonNull EditText inputField,
            @NonNull AutofitTextView moduleDescription,
            @NonNull ImageView moreIcon,
            @NonNull ImageView moreIconSecondary,
            @NonNull LinearLayout moreRow,
            @NonNull ImageView startDateIcon,
            @NonNull TextView startDateLabel,
            @NonNull LinearLayout startDateRow) {
        this.rootView = rootView;
        this.calendarIcon = calendarIcon;
        this.inputField = inputField;
        this.moduleDescription = moduleDescription;
        this.moreIcon = moreIcon;
        this.moreIconSecondary = moreIconSecondary;
        this.moreRow = moreRow;
        this.startDateIcon = startDateIcon;
        this.startDateLabel = startDateLabel;
        this.startDateRow = startDateRow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so parent, when given, only supplies layout parameters,
     * and the view is added by hand afterwards; with attachToParent true, parent must be non-null
     * because addView is called on it. The view is added before bind runs, so a bind failure
     * leaves it in parent.
     */
    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.E, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so when the chain stops it names the first
        // view not found.
        int id;
        id = R.id.D0;
        // findChildViewById searches the descendants of rootView and returns null when no id
        // matches; the cast to the local's type is checked at this assignment, so a view with the
        // right id but another class throws ClassCastException instead of taking the null path.
        ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
        if (calendarIcon != null) {
            id = R.id.I0;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField != null) {
                id = R.id.T0;
                AutofitTextView moduleDescription = ViewBindings.findChildViewById(rootView, id);
                if (moduleDescription != null) {
                    id = R.id.U0;
                    ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
                    if (moreIcon != null) {
                        id = R.id.V0;
                        ImageView moreIconSecondary = ViewBindings.findChildViewById(rootView, id);
                        if (moreIconSecondary != null) {
                            id = R.id.W0;
                            LinearLayout moreRow = ViewBindings.findChildViewById(rootView, id);
                            if (moreRow != null) {
                                id = R.id.Z0;
                                ImageView startDateIcon = ViewBindings.findChildViewById(rootView, id);
                                if (startDateIcon != null) {
                                    id = R.id.b1;
                                    TextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (startDateLabel != null) {
                                        id = R.id.P1;
                                        LinearLayout startDateRow = ViewBindings.findChildViewById(rootView, id);
                                        if (startDateRow != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // arguments are positional and several share a type,
                                            // so their order must match the constructor's
                                            // parameters.
                                            return new EditFormBinding((ConstraintLayout) rootView, calendarIcon, inputField,
                                                    moduleDescription, moreIcon, moreIconSecondary, moreRow, startDateIcon,
                                                    startDateLabel, startDateRow);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null. For example, if calendarIcon and inputField are
        // found but moduleDescription is not, id is still R.id.T0 and the message ends with that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the KeyBuilder.build result with the resource name appended.
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }
}
