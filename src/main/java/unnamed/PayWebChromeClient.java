/*
 * Passes every title the WebView reports straight to the page, so navigating inside the WebView
 * updates the title too.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loaded page's title in the pay page's title bar (the page starts with none).
 */
class PayWebChromeClient extends WebChromeClient {
	final WebPayActivity page;

	PayWebChromeClient(WebPayActivity page) {
		this.page = page;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		page.setTitle(title);
	}
}
