/*
 * Runs on the handler's looper and routes each message by its code to a button-refresh method of
 * the owning NewCardPayFragment. Any code other than 1 or 2 is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 1: 更新确认按钮状态; 2: 更新短信支付按钮状态
 */
class BankCardHandler extends Handler {

    final NewCardPayFragment owner;

    BankCardHandler(NewCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.updateConfirmButton();
                break;
            case 2:
                owner.updateSmsButton();
                break;
        }
    }
}
