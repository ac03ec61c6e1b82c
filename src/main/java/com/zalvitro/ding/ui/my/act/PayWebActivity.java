package com.zalvitro.ding.ui.my.act;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
    public static String payType, referer;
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
        if (url.endsWith(".html")) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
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
                map.put("Referer", referer);
                webView.loadUrl(url, map);
            } else if (payType.equals("AliPay")) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url);
            }
        } else {
            if (payType.equals("AliPay")) {
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                }
            }
        }

        webView.setWebViewClient(new PayWebActivity$1(this));
        errButton.setOnClickListener(new PayWebActivity$2(this));
        okButton.setOnClickListener(new PayWebActivity$3(this));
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

    public interface OnItemClickListener {
        void onClose();
    }

    public static  OnItemClickListener closeListener;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (closeListener != null){
            closeListener.onClose();
        }
    }
}
