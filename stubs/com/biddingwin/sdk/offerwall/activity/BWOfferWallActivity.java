package com.biddingwin.sdk.offerwall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ad.AdController;

/** Stand-in for the offer-wall SDK's screen (the SDK is served by no registry): the offer's page in a web view. */
public class BWOfferWallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView page = new WebView(this);
        page.getSettings().setJavaScriptEnabled(true);
        page.setWebViewClient(new WebViewClient());
        setContentView(page);
        page.loadUrl(getIntent().getStringExtra(AdController.EXTRA_URL));
    }
}
