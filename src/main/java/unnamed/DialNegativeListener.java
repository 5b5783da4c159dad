package unnamed;

import android.content.DialogInterface;

class DialNegativeListener implements DialogInterface.OnClickListener {
    final CustomWebViewClient2 client;

    DialNegativeListener(CustomWebViewClient2 client) {
        this.client = client;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
