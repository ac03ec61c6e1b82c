/*
 * Opens a page in an in-app WebView. start packs the title and url into an Intent. onCreate sets
 * up the title bar, the WebView settings and a progress listener, then loads the url.
 */
package com.zalvitro.ding.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitro.ding.R;
import com.zalvitro.ding.databinding.ActivityWebProgressBinding;

/**
 * Shows the page at the "url" extra in a WebView, with a progress bar while it loads; the "title"
 * extra is the screen's title.
 */
public class WebProgressActivity extends AppCompatActivity {

    public ActivityWebProgressBinding binding;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebProgressActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // A wide viewport with overview mode fits the page to the screen width; JavaScript and DOM
        // storage let script-driven pages run.
        WebSettings settings = binding.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open in this WebView rather than in a browser.
        binding.mWebView.setWebViewClient(new WebViewClient());
        binding.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.mProgressBar.setProgress(newProgress);
                // At 100 the load is complete and the bar hides; it shows again when a new page
                // starts and progress drops below 100.
                binding.mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        binding.mProgressBar.setMax(100);
        binding.mProgressBar.setVisibility(View.VISIBLE);
        // A missing url extra leaves the WebView blank, with the bar still shown.
        if (url != null) {
            binding.mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history before leaving the screen.
        if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // destroy releases the WebView's resources before the activity goes.
        binding.mWebView.destroy();
        super.onDestroy();
    }
}
