/*
 * Binds layout_title_bar from a root already in the tree, such as the one ActivityWebviewBinding
 * passes in, since there is no inflate method. bind finds the back button, then the title, and
 * throws NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

import keys.KeyBuilder;

/**
 * View binding of layout_title_bar, the back button and title the withdraw pages include.
 */
public final class TitleBarBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so only bind creates instances, and only after both views were found.
     */
    private TitleBarBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById looks only among rootView's children, so if rootView is not a
        // ViewGroup the first lookup fails and the error names title_back_button.
        missingId:
        {
            id = R.id.title_back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // rootView is already typed View, so no cast can fail here.
            return new TitleBarBinding((View) rootView, backButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }
}
