/*
 * A WebView that turns on JavaScript in its settings and sets a plain WebViewClient, whether it is
 * built from code or from a layout.
 */
package com.pelmelia.edu.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页控件：开启JavaScript，链接在本控件内打开
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    /**
     * The lint warning for enabling JavaScript is suppressed on this constructor only.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // With a client set, clicked links load here instead of in an outside browser.
        setWebViewClient(new WebViewClient());
    }
}
