/*
 * Positive button of the call dialog: it dismisses the dialog and starts ACTION_CALL, which places
 * the call at once. WebPageClient passes the full tel: URL, so phoneNumber parses to a tel URI.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class TelDialogPositiveListener implements DialogInterface.OnClickListener{
    final WebPageClient client;
    private final String phoneNumber;

    TelDialogPositiveListener(WebPageClient client, String phoneNumber) {
        this.client = client;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        client.activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)));
    }
}
