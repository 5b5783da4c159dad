/*
 * Rechecks the whole field after every edit and sets LoginActivity's validate button through its
 * static accessor.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.rennevel.mychebao.personaledition.ui.personalcenter.LoginActivity;

/**
 * Enables the validate-code button only while the phone field holds a valid mobile number.
 */
public class PhoneTextWatcher extends TextWatcherAdapter {

    final LoginActivity activity;
    private final EditText phoneEdit;

    public PhoneTextWatcher(LoginActivity activity, EditText phoneEdit) {
        this.activity = activity;
        this.phoneEdit = phoneEdit;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Needs exactly 11 digits and nothing else: a 1, then 3-9, then nine more. For example,
        // 13812345678 passes, while 12812345678, or a number with spaces, fails.
        LoginActivity.getValidateButton(activity).setEnabled(phoneEdit.getText().toString().matches("1[3-9]\\d{9}"));
    }
}
