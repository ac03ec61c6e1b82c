/*
 * Shows a payment page in a WebView, or hands a payment-app link to the system, based on the url,
 * type and referer intent extras. onCreate configures the WebView and does the first load, then
 * PayWebViewClient routes each later navigation: http and https stay in the WebView, with a
 * Referer header added for the WeiXin type, and other schemes go out through ACTION_VIEW. payType
 * and referer are static so the client can read them, which means the most recently created screen
 * sets them for every instance. The loading flag lets onResume tell the first resume apart from a
 * return to the screen, which reveals the close buttons and a hint.
 */
package com.zalvitro.ding.ui.my.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.utils.StatusBarCompat;

import java.util.HashMap;

public class PayWebActivity extends BaseHttpFragmentActivity {
    public WebView webView;
    public String url;
    /**
     * Static and read by PayWebViewClient; each onCreate overwrites them.
     */
    public static String payType, referer;
    /**
     * True only between onCreate and the first onResume.
     */
    public boolean loading;
    public Button errButton;
    public Button okButton;
    public TextView hintText;
    public ImageView loadingView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);
        ZZApplication.instance.addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initStatusBar();
        ZZApplication.instance.addActivity(this);
        // url and type are dereferenced below without null checks, so callers must supply both
        // extras.
        url = getIntent().getStringExtra("url");
        payType = getIntent().getStringExtra("type");
        getIntent().getStringExtra("title");
        referer = getIntent().getStringExtra("referer");
        loading = true;
        webView = (WebView) findViewById(R.id.pay_web);
        loadingView = (ImageView) findViewById(R.id.iv_loading);
        errButton = (Button) findViewById(R.id.btn_err);
        okButton = (Button) findViewById(R.id.btn_ok);
        hintText = (TextView) findViewById(R.id.tv_hint);
        ((AnimationDrawable) loadingView.getBackground()).start();

        WebSettings settings = webView.getSettings();
        // Pages ending in .html may come from cache; any other URL is always fetched fresh.
        if (url.endsWith(".html")) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // JavaScript and DOM storage are on for the payment page's scripts, while all file and
        // file-URL access is off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        if (url.startsWith("http")) {
            if (payType.equals("WeiXin")) {
                HashMap<String, String> map = new HashMap<String, String>();
                // For WeiXin, the referer extra is sent as the Referer header on the first load.
                map.put("Referer", referer);
                webView.loadUrl(url, map);
            } else if (payType.equals("AliPay")) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url);
            }
        } else {
            // Non-http URLs are handled only for AliPay; for any other type nothing is loaded.
            if (payType.equals("AliPay")) {
                // The alipay prefix also matches alipays; if no app can open the link, the error
                // is swallowed and the loading animation keeps running.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Otherwise the url extra itself is treated as HTML markup and rendered with
                    // no base URL.
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                }
            }
        }

        webView.setWebViewClient(new PayWebViewClient(this));
        errButton.setOnClickListener(new CloseClickListener(this));
        okButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!loading) {
            errButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("支付遇到问题？");
            loadingView.setVisibility(View.GONE);
        }
        loading = false;
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Static and set from outside this class, so it outlives any single screen and is called on
     * back press and by both buttons.
     */
    public static  OnCloseListener closeListener;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (closeListener != null){
            closeListener.onClose();
        }
    }

    /**
     * Both shouldOverrideUrlLoading overloads apply the same routing: the String form is called on
     * older Android versions and the WebResourceRequest form from API 24 on.
     */
    static class PayWebViewClient extends WebViewClient {
        public final PayWebActivity activity;

        public PayWebViewClient(PayWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is left to the WebView's default handling.
            if (url == null) {
                return false;
            }
            try {
                // Non-http schemes are handed to the system, and returning true stops the WebView
                // from trying to load them itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    if (PayWebActivity.payType.equals("AliPay")) {
                        // Here a missing app is swallowed and true is still returned; in the other
                        // branches the exception reaches the outer catch, which returns false so
                        // the WebView handles the URL itself.
                        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                            PayWebActivity activity = this.activity;
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        } else {
                            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }
                    } else {
                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } else {
                    // http links are reloaded through view.loadUrl so that WeiXin pages carry the
                    // Referer header on every navigation, since the WebView's own navigation would
                    // not add that header.
                    if (PayWebActivity.payType.equals("WeiXin")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Referer", PayWebActivity.referer);
                        view.loadUrl(url, map);
                        return true;
                    } else {
                        view.loadUrl(url);
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url == null) {
                return false;
            }
            try {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    if (PayWebActivity.payType.equals("AliPay")) {
                        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                            PayWebActivity activity = this.activity;
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        } else {
                            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }
                    } else {
                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } else {
                    if (PayWebActivity.payType.equals("WeiXin")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Referer", PayWebActivity.referer);
                        view.loadUrl(url, map);
                        return true;
                    } else {
                        view.loadUrl(url);
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }

    }

    /**
     * Shared by both the error and OK buttons: it notifies the static close listener before
     * finishing the screen.
     */
    static class CloseClickListener implements View.OnClickListener {
        public final PayWebActivity activity;

        public CloseClickListener(PayWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            PayWebActivity.OnCloseListener listener = PayWebActivity.closeListener;
            if (listener != null) {
                listener.onClose();
            }
            this.activity.finish();
        }
    }
}
