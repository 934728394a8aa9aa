/*
 * In-app web page viewer that loads the URL from the intent extra extra.url and finishes at once
 * if that extra is absent or empty. onCreate sets up the toolbar and the WebView settings. A
 * chrome client passes load progress to the progress bar and the page title to the toolbar. A view
 * client shows the progress bar when a page starts and hides it when the page finishes. onPause,
 * onResume and onDestroy pass the activity lifecycle on to the WebView.
 */
package com.valtavo.bee.ui.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavo.bee.R;

import databinding.ActivityBrowserBinding;
import app.share.MultiClickListener;
import app.share.PraiseBaseActivity;
import app.vpn.utils.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class BrowserActivity extends PraiseBaseActivity {


    /**
     * Inflated on the first getViewBinding call; later calls return the same binding.
     */
    public final Lazy bindingLazy;

    public BrowserActivity() {
        final class InflateBinding extends Lambda implements Function0 {
            public InflateBinding() {
                super(0);
            }

            @Override
            public final Object invoke() {
                View view = BrowserActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_browser, null, false);
                // id tracks the current lookup, so a missing progress bar, toolbar or web view is
                // named in the exception.
                int id = R.id.progress;
                ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
                if (progress != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.web_view;
                        WebView webView = ViewBindings.findChildViewById(view, R.id.web_view);
                        if (webView != null) {
                            return new ActivityBrowserBinding((ConstraintLayout) view, progress, toolbar, webView);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        InflateBinding inflate = new InflateBinding();
        this.bindingLazy = LazyKt.lazy(inflate);
    }

    @Override
    public final View getImmersiveView() {
        Toolbar toolbar = getViewBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    public final ActivityBrowserBinding getViewBinding() {
        return (ActivityBrowserBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar starts with an empty title; onReceivedTitle below replaces it with each
        // page's title.
        getViewBinding().toolbar.setTitle("");
        setSupportActionBar(getViewBinding().toolbar);
        getViewBinding().toolbar.setNavigationOnClickListener(new MultiClickListener(this, 0));
        getViewBinding().webView.setVerticalScrollBarEnabled(false);
        getViewBinding().webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = getViewBinding().webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "binding.webView.settings");
        // JavaScript and DOM storage are on, while file access, geolocation and the database API
        // are off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With file access off, file URLs to device storage fail to load, while android_asset and
        // android_res paths stay available.
        settings.setAllowFileAccess(false);
        settings.setGeolocationEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With wide viewport off, viewport meta tags are ignored and the layout width equals the
        // WebView's width in density-independent pixels.
        settings.setUseWideViewPort(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(false);
        settings.setLoadWithOverviewMode(true);
        // Mode 1 never allows mixed content: a secure page loads no resources over plain HTTP.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pages that declare no charset are decoded as UTF-8.
        settings.setDefaultTextEncodingName(Charsets.UTF_8.name());
        // LOAD_DEFAULT uses the cache according to normal HTTP rules.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Both clients reach views through getViewBinding, which returns the binding already
        // inflated.
        getViewBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 as the WebView reports it.
                BrowserActivity.this.getViewBinding().progress.setProgress(newProgress);
            }

            @Override
            public final void onReceivedTitle(WebView view, String title) {
                BrowserActivity.this.getViewBinding().toolbar.setTitle(title);
            }
        });
        getViewBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressBar progressBar = BrowserActivity.this.getViewBinding().progress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                // Hidden after each page finishes; onPageStarted shows it again for the next
                // navigation, so one load with redirects can toggle it more than once.
                AppUtils.setGone(progressBar);
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ProgressBar progressBar = BrowserActivity.this.getViewBinding().progress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                AppUtils.setVisible(progressBar);
            }
        });
        String stringExtra = getIntent().getStringExtra("extra.url");
        // Null or an empty string finishes the activity without loading anything; onDestroy still
        // runs and destroys the WebView.
        if (stringExtra != null && stringExtra.length() > 0) {
            getViewBinding().webView.loadUrl(stringExtra);
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Destroys the WebView first; after this the web view must not be used, so nothing later
        // touches it.
        getViewBinding().webView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passes the pause on to the WebView; onResume below reverses it.
        getViewBinding().webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getViewBinding().webView.onResume();
    }
}
