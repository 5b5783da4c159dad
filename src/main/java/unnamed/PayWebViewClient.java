/*
 * Overrides nothing; having any WebViewClient set keeps link loads inside the WebView.
 */
package unnamed;

import android.webkit.WebViewClient;

/**
 * Keeps the pay page's links inside its WebView.
 */
class PayWebViewClient extends WebViewClient {

	PayWebViewClient(WebPayActivity page) {
	}
}
