/*
 * Binds the order_dialog layout under a FrameLayout root: inflate creates the view tree, and bind
 * finds the channel, close, FAQ, message, status, tip and title views by id in that order. The
 * first absent view ends the lookup with a NullPointerException naming its resource, so a returned
 * binding has all seven fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

/** View binding of the order status dialog (layout order_dialog), used by OrderStatusDialog. */
public final class OrderDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView channelView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView faqView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView statusView;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    /**
     * The public constructor takes views as given; only bind checks that each one exists.
     */
    public OrderDialogBinding(@NonNull FrameLayout rootView,
            @NonNull TextView channelView,
            @NonNull ImageView closeView,
            @NonNull TextView faqView,
            @NonNull TextView messageText,
            @NonNull ImageView statusView,
            @NonNull TextView tipText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.channelView = channelView;
        this.closeView = closeView;
        this.faqView = faqView;
        this.messageText = messageText;
        this.statusView = statusView;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params to the inflated root without attaching it; the addView step
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.order_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that was not found.
        missingId:
        {
            id = R.id.channel_view;
            TextView channelView = ViewBindings.findChildViewById(rootView, id);
            if (channelView == null) {
                break missingId;
            }
            // Ids such as close_view, message_text and title_text also appear in other bindings;
            // lookups are scoped to this rootView's children, so they do not clash.
            id = R.id.close_view;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }
            id = R.id.faq_view;
            TextView faqView = ViewBindings.findChildViewById(rootView, id);
            if (faqView == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.status_view;
            ImageView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast requires a FrameLayout root; any other root type throws ClassCastException
            // even with every view present.
            return new OrderDialogBinding((FrameLayout) rootView, channelView, closeView, faqView, messageText, statusView, tipText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if status_view is missing, four lookups pass, the fifth breaks, and the message
        // ends with the resource name of status_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
