package com.belvoro.duke.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvoro.duke.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Sets up a WebView for the app's pages and loads URLs into it: JavaScript and DOM storage on,
 * pages fitted to the width, links opened in the same view. Links of other schemes (tel:, a chat
 * app's scheme) go to the app that handles them.
 *
 * loadUrl(Context, String) first hands the session cookies that the app's HTTP client holds for
 * that URL to the WebView, so pages that need the signed-in user see the session.
 * With the setting "duke.api.base" (see MyApplication), both load the page from that server, as
 * the HTTP client sends its requests there.
 */
public class InWebView {

    private WebView webView;

    public InWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Loads the URL without touching cookies. An empty URL loads nothing.
     */
    public void loadUrl(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(onServer(url));
    }

    /**
     * Copies the HTTP client's cookies for this URL (the login session) into the WebView's cookie
     * store, then loads the URL.
     */
    @SuppressWarnings("deprecation")
    public void loadUrl(Context context, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        url = onServer(url);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            try {
                CookieJar cookieJar = OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
                List<Cookie> cookies = cookieJar.loadForRequest(httpUrl);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(context);
                }
                for (Cookie cookie : cookies) {
                    cookieManager.setCookie(url, cookie.toString());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            } catch (Exception e) {
                // Without the cookies the page still loads, as a signed-out visitor.
                e.printStackTrace();
            }
        }
        webView.loadUrl(url);
    }

    /**
     * The URL on the server that "duke.api.base" names, keeping path and query; unchanged when
     * the setting is unset.
     */
    private static String onServer(String url) {
        String value = System.getProperty(MyApplication.API_BASE_PROPERTY);
        HttpUrl base = TextUtils.isEmpty(value) ? null : HttpUrl.parse(value.trim());
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (base == null || httpUrl == null) {
            return url;
        }
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /**
     * Stops the page, takes the WebView out of its parent and frees it. The wrapper does nothing
     * afterwards.
     */
    public void myDestroy() {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }
}
