/*
 * Writes text into the wrapped SMS field only while it holds nothing but whitespace, so text
 * already typed is left alone. Formatting is passed to the field's static formatter.
 */
package unnamed;

import android.text.TextUtils;

import com.zenbevio.secure.widget.InputSmsEditText;

/**
 * 短信回调处理
 */
public class SmsTextCallback implements SmsInputCallback {
    final InputSmsEditText editText;

	public SmsTextCallback(InputSmsEditText smsEditText) {
		editText = smsEditText;
	}

	@Override
	public void setInputText(String text) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setText(text);
        }
	}

	@Override
	public String formatText(String text) {
        return InputSmsEditText.formatText(editText, text);
	}

}
