/*
 * Confirm button of the tabbed pages' phone dialog: it closes the dialog and opens the dialer
 * through the host activity, parsing the full tel: URL it was given.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class TelDialConfirmListener implements DialogInterface.OnClickListener {
    final CustomWebViewClient client;
    private final String telNumber;

    TelDialConfirmListener(CustomWebViewClient client, String telNumber) {
        this.client = client;
        this.telNumber = telNumber;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        client.host.getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telNumber)));
    }
}
