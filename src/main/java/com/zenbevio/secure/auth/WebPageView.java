/*
 * Builds a full-screen vertical page: a title bar on top and, below it, a match-parent WebView
 * that fills the remaining height. The WebView is tagged with ResIds.webView so a caller can find
 * it and load content.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import unnamed.ResIds;
import unnamed.StringUtils;

public class WebPageView extends LinearLayout {
    public WebPageView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(1);
        setBackgroundColor(StringUtils.getColor(context, "ll_bg_activity"));
        addView(new TitleBar(context));
        WebView webView = new WebView(context);
        webView.setLayoutParams(new LayoutParams(-1, -1));
        webView.setId(ResIds.webView);
        addView(webView);
    }
}
