/*
 * Posts message 1 to the fragment's uiHandler after every change to the watched field, whatever
 * the new text is.
 */
package unnamed;

import android.text.Editable;

class DelayedRefreshWatcher extends TextWatcherAdapter {
    final BankCardFragment fragment;

    DelayedRefreshWatcher(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.uiHandler.obtainMessage(1).sendToTarget();
    }
}
