package unnamed;

import android.content.DialogInterface;

class TelDialCancelListener implements DialogInterface.OnClickListener {
    final CustomWebViewClient client;

    TelDialCancelListener(CustomWebViewClient client) {
        this.client = client;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
