/*
 * Confirm button of the launcher's phone dialog: it closes the dialog and, through the client's
 * activity, opens the system dialer with the full tel: URI it was given.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LauncherTelDialListener implements DialogInterface.OnClickListener {
    final LauncherWebViewClient client;
    private final String telNumber;

    LauncherTelDialListener(LauncherWebViewClient client, String telNumber) {
        this.client = client;
        this.telNumber = telNumber;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        client.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telNumber)));
    }
}
