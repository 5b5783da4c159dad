/*
 * Dialog button listener that dismisses the dialog, then opens the dialer from the web view's
 * activity with phoneNumber parsed as a URI. ACTION_DIAL fills in the number but leaves placing
 * the call to the user.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.rennevel.mychebao.personaledition.weight.CustomWebView;

class DialPhoneListener implements DialogInterface.OnClickListener {
    final PlainWebViewClient client;
    private final String phoneNumber;

    DialPhoneListener(PlainWebViewClient client, String phoneNumber) {
        this.client = client;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CustomWebView.getActivity(client.view).startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber)));
    }
}
