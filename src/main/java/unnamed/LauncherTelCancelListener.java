package unnamed;

import android.content.DialogInterface;

class LauncherTelCancelListener implements DialogInterface.OnClickListener {
    final LauncherWebViewClient client;

    LauncherTelCancelListener(LauncherWebViewClient client) {
        this.client = client;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
