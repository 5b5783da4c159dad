/*
 * Object that WebPayActivity exposes to page JavaScript as mobileclient.
 */
package unnamed;

class JsBridge {
    final WebPayActivity page;

	JsBridge(WebPayActivity page) {
		this.page = page;
    }

}
