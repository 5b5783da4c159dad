/*
 * Callback for putting text into an SMS input and for formatting it.
 */
package unnamed;

public interface SmsInputCallback {
	void setInputText(String text);
	/**
	 * 格式化短信文本。
	 */
	String formatText(String text);
}
