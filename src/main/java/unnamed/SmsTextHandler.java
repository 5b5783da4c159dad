/*
 * Handles message 10 by formatting the SMS text in obj and writing it into the field. It writes
 * only when the raw and formatted text are both non-empty under AppUtils.isEmpty and the field is
 * VISIBLE. obj must be a String, and other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenbevio.secure.widget.InputSmsEditText;

/**
 * 短信文本处理
 */
public class SmsTextHandler extends Handler {
	final InputSmsEditText editText;

	public SmsTextHandler(InputSmsEditText smsEditText) {
		editText = smsEditText;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 10 :
				String content = (String) (msg.obj);
				if (!AppUtils.isEmpty(content)
						&& !AppUtils.isEmpty(InputSmsEditText.formatText(editText, content))
						&& editText.getVisibility() == View.VISIBLE) {
					editText.setText(InputSmsEditText.formatText(editText, content));
				}
				break;
		}
	}

}
