package unnamed;

import android.webkit.WebViewClient;

/**
 * Keeps the pay page's links inside its WebView.
 */
class PayWebViewClient extends WebViewClient {
	final WebPayActivity page;

	PayWebViewClient(WebPayActivity page) {
		this.page = page;
	}
}
