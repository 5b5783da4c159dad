/*
 * Cancel button of the phone dialog for either WebView client; it only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.WebViewClient;

class TelDialCancelListener implements DialogInterface.OnClickListener {
    final WebViewClient client;

    TelDialCancelListener(WebViewClient client) {
        this.client = client;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
