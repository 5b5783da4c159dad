package unnamed;

import android.content.DialogInterface;

class TelDialogNegativeListener implements DialogInterface.OnClickListener {
    final WebPageClient client;

    TelDialogNegativeListener(WebPageClient client) {
        this.client = client;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
