/*
 * Enables the SMS page's next button only while the code, with spaces removed, has exactly 6
 * characters; for example, 123 456 counts as 6 and enables it.
 */
package unnamed;

import android.text.Editable;

class SmsCodeWatcher extends TextWatcherAdapter {
    final SmsVerifyPage page;

    SmsCodeWatcher(SmsVerifyPage smsVerifyPage) {
        this.page = smsVerifyPage;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (s.toString().replaceAll(" ", "").length() == 6) {
            this.page.nextButton.setEnabled(true);
        } else {
            this.page.nextButton.setEnabled(false);
        }
    }
}
