package com.zalvitro.ding.ui.my.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

class PayWebActivity$1 extends WebViewClient {
    public final PayWebActivity activity;

    public PayWebActivity$1(PayWebActivity activity) {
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
