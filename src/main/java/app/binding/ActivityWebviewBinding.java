/*
 * Binds the activity_webview layout: inflate builds the view tree and hands it to bind, which
 * looks up the progress bar, the included title bar and the WebView by id in that order, and wraps
 * the title bar in its own TitleBarBinding. Lookup stops at the first absent view and throws
 * NullPointerException naming its resource, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

import keys.KeyBuilder;

/**
 * View binding of activity_webview: title bar, loading bar and the page.
 */
public final class ActivityWebviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final WebView webView;

    private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TitleBarBinding titleBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so the root can take layout params from it; adding is
        // done just below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before looking it up, so breaking out of this block leaves the
        // absent view's id for the message below.
        missingId:
        {
            id = R.id.webview_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The title bar is bound from its own root, so its lookups are confined to that
            // subtree.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new ActivityWebviewBinding((LinearLayout) rootView, progressBar, titleBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }
}
