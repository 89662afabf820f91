/*
 * Shows one web page in a WebView inside an activity, with an optional title bar, taking the page
 * URL and the title from two string extras of the launching Intent. onCreate inflates the view
 * binding and stores it in the binding field; every other member reads it through getBinding, so
 * nothing may touch the views before that assignment. Link taps pass through a WebViewClient that
 * uses the prefix helpers startsWith and regionMatches to decide which URLs are sent to other apps
 * and which the WebView loads itself. Downloads go to another activity as an Intent. Back presses
 * step through web history before closing the activity.
 */
package com.hjq.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebViewClientCompat;

import com.hjq.base.CommonUtil;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;

import Strings.Decoder;

import app.binding.ActivityWebviewBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import keys.KeyBuilder;

public final class WebviewActivity extends AppCompatActivity {
    /**
     * Set once in onCreate through setBinding; getBinding throws if it is read before then.
     */
    public ActivityWebviewBinding binding;

    /**
     * Static helper for the title bar's back button. It goes through onBackPressed so web history
     * is walked before the activity closes.
     */
    public static final void onBackClick(WebviewActivity webviewActivity, View view) {
        Intrinsics.checkNotNullParameter(webviewActivity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        webviewActivity.onBackPressed();
    }

    /**
     * Only the download URL is forwarded. It becomes the data Uri of a new Intent whose action is
     * built at run time, and the system picks the activity that handles it.
     */
    public static final void handleDownload(WebviewActivity webviewActivity, String str, String str2, String str3, String str4, long j10) {
        Intrinsics.checkNotNullParameter(webviewActivity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Uri parse = Uri.parse(str);
        webviewActivity.startActivity(new Intent(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), parse));
    }

    /**
     * Kotlin's throwUninitializedPropertyAccessException always throws, so the trailing return
     * null is never reached and callers never get null.
     */
    public final ActivityWebviewBinding getBinding() {
        ActivityWebviewBinding activityWebviewBinding = this.binding;
        if (activityWebviewBinding != null) {
            return activityWebviewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        return null;
    }

    /**
     * Case-sensitive form: passes false as the ignore-case flag.
     */
    public final boolean startsWith(CharSequence charSequence, CharSequence charSequence2) {
        return startsWith(charSequence, charSequence2, false);
    }

    public final void setBinding(ActivityWebviewBinding activityWebviewBinding) {
        Intrinsics.checkNotNullParameter(activityWebviewBinding, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        this.binding = activityWebviewBinding;
    }

    public final boolean startsWith(CharSequence charSequence, CharSequence charSequence2, boolean z10) {
        if (charSequence == null || charSequence2 == null) {
            return charSequence == charSequence2;
        }
        if (charSequence2.length() > charSequence.length()) {
            return false;
        }
        return regionMatches(charSequence, z10, 0, charSequence2, 0, charSequence2.length());
    }

    /**
     * Two Strings go to Kotlin's String regionMatches. Other CharSequence types are compared one
     * char at a time, with z10 as the ignore-case flag.
     */
    public final boolean regionMatches(CharSequence charSequence, boolean z10, int i10, CharSequence charSequence2, int i11, int i12) {
        Intrinsics.checkNotNullParameter(charSequence, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(charSequence2, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        if ((charSequence instanceof String) && (charSequence2 instanceof String)) {
            return StringsKt.regionMatches((String) charSequence, i10, (String) charSequence2, i11, i12, z10);
        }
        int length = charSequence.length() - i10;
        int length2 = charSequence2.length() - i11;
        // Any negative offset or length, or a region running past the end of either sequence,
        // returns false instead of throwing.
        if (i10 >= 0 && i11 >= 0 && i12 >= 0 && length >= i12 && length2 >= i12) {
            for (int i13 = 0; i13 < i12; i13++) {
                char charAt = charSequence.charAt(i10 + i13);
                char charAt2 = charSequence2.charAt(i11 + i13);
                if (charAt != charAt2) {
                    if (!z10) {
                        return false;
                    }
                    // Chars that differ still match if their upper-case forms are equal or the
                    // lower-case forms of those are equal. For example, 'a' and 'A' both become
                    // 'A'.
                    char upperCase = Character.toUpperCase(charAt);
                    char upperCase2 = Character.toUpperCase(charAt2);
                    if (!(upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Pops the WebView's own history first and only falls back to the default, which finishes the
     * activity, when there is no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The window flag is added before super.onCreate and setContentView so it applies from the
     * first frame. The binding must be set before any getBinding call below.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // FLAG_SECURE: blocks screenshots while logging is off
        if (!EasyConfig.getInstance().isLogEnabled()) {
            getWindow().addFlags(8192);
        }
        super.onCreate(bundle);
        ActivityWebviewBinding b10 = ActivityWebviewBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(b10, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        setBinding(b10);
        setContentView(getBinding().getRoot());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).init();
        // The first extra is later loaded as the page URL, the second is used as the title.
        String stringExtra = getIntent().getStringExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        String stringExtra2 = getIntent().getStringExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        CommonUtil commonUtil = CommonUtil.INSTANCE;
        // An empty title hides the whole title bar and the progress bar (8 is View.GONE). The text
        // is still set below, on the hidden view.
        if (commonUtil.isEmpty(stringExtra2)) {
            getBinding().titleBar.getRoot().setVisibility(8);
            getBinding().progressBar.setVisibility(8);
        } else {
            setTitle(stringExtra2);
        }
        getBinding().titleBar.titleText.setText(stringExtra2);
        getBinding().titleBar.backButton.setOnClickListener(v -> onBackClick(this, v));
        getBinding().webView.setWebViewClient(new WebViewClientCompat() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                Intrinsics.checkNotNullParameter(webView, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                Intrinsics.checkNotNullParameter(request, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                String url = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(url, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                try {
                    // URLs with any of these three prefixes are launched as a new task (268435456
                    // is FLAG_ACTIVITY_NEW_TASK). Returning true stops the WebView from loading
                    // them.
                    if (WebviewActivity.this.startsWith(url, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
                            || WebviewActivity.this.startsWith(url, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
                            || WebviewActivity.this.startsWith(url, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                        Intent intent = new Intent(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                        intent.setData(Uri.parse(url));
                        intent.setFlags(268435456);
                        WebviewActivity.this.startActivity(intent);
                        return true;
                    }
                    // Any URL without one of these two prefixes is never loaded in the WebView. It
                    // is offered to an outside activity only when the resolved one is exported,
                    // and true is returned either way.
                    if (!WebviewActivity.this.startsWith(url, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
                            && !WebviewActivity.this.startsWith(url, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                        Intent intent = new Intent(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                        intent.setData(Uri.parse(url));
                        // resolveActivityInfo gives null when no activity matches. Reading
                        // exported then throws, the catch below handles it, and the tap is
                        // dropped.
                        if (intent.resolveActivityInfo(WebviewActivity.this.getPackageManager(), 0).exported) {
                            intent.setFlags(268435456);
                            WebviewActivity.this.startActivity(intent);
                        }
                        return true;
                    }
                } catch (Throwable e) {
                    return true;
                }
                // Only URLs with one of the two allowed prefixes reach here, and the base class
                // lets the WebView load them.
                return super.shouldOverrideUrlLoading(webView, request);
            }
        });
        getBinding().webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                handleDownload(this, url, userAgent, contentDisposition, mimetype, contentLength));
        WebSettings settings = getBinding().webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        // JavaScript and DOM storage are enabled before the first loadUrl below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i10) {
                Intrinsics.checkNotNullParameter(webView, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                super.onProgressChanged(webView, i10);
                // At 100 percent, the progress bar is hidden and any dialog shown through
                // MProgressDialog's static API is dismissed.
                if (i10 == 100) {
                    WebviewActivity.this.getBinding().progressBar.setVisibility(8);
                    MProgressDialog.dismissProgress();
                }
            }
        });
        // Nothing is loaded when the URL extra is missing or empty. checkNotNull only asserts for
        // Kotlin that the value passed the emptiness check.
        if (!commonUtil.isEmpty(stringExtra)) {
            Intrinsics.checkNotNull(stringExtra);
            getBinding().webView.loadUrl(stringExtra);
        }
        WebSettings settings2 = getBinding().webView.getSettings();
        settings2.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its declared viewport
        // width and zooms out to fit the screen. File access is turned off, and the default text
        // encoding is a name built at run time.
        settings2.setUseWideViewPort(true);
        settings2.setLoadWithOverviewMode(true);
        settings2.setAllowFileAccess(false);
        settings2.setLoadsImagesAutomatically(true);
        settings2.setDefaultTextEncodingName(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
    }
}
