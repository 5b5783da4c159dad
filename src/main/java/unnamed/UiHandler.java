/*
 * Passes posted messages to the button checks of BankCardInputFragment: 1 updates the next button,
 * 2 updates the SMS button, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Created with the no-argument Handler constructor in the fragment's field initialiser, so
 * messages run on the looper of the thread that constructs the fragment.
 */
class UiHandler extends Handler {
	final BankCardInputFragment owner;

    UiHandler(BankCardInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                owner.updateSubmitButton();
            }
            break;
            case 2: {
                owner.updateSmsButton();
            }
        }
        return;
    }

}
