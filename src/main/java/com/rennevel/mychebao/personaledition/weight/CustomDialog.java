/*
 * Builds a titleless dialog from R.layout.dialog_custom with a title, an HTML-capable message and
 * two buttons. Builder stores texts and listeners, and create() makes the dialog, fills the views
 * and wires each button with a DialogPositiveClickListener or DialogNegativeClickListener holding
 * this builder and the dialog. The static getters expose the stored listeners to code outside the
 * builder.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.R;

import unnamed.DialogNegativeClickListener;
import unnamed.DialogPositiveClickListener;

/**
 * 标题、提示信息（可带 HTML）和是/否两个按钮的对话框
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Gives null if setPositiveButton was never called.
		 */
		public static DialogInterface.OnClickListener getPositiveListener(Builder builder) {
			return builder.positiveListener;
		}

		public static DialogInterface.OnClickListener getNegativeListener(Builder builder) {
			return builder.negativeListener;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			// Window features must be requested before setContentView, since Android rejects them
			// once content is added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_custom);
			((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
			((TextView) dialog.findViewById(R.id.dialog_message)).setText(Html.fromHtml(message + ""));
			// Both buttons are always wired, even when no text or listener was given.
			setButton(dialog, R.id.dialog_positive, positiveText, new DialogPositiveClickListener(this, dialog));
			setButton(dialog, R.id.dialog_negative, negativeText, new DialogNegativeClickListener(this, dialog));
			return dialog;
		}

		/**
		 * The view with this id is cast to TextView, so each button in the layout must be a
		 * TextView or a subclass such as Button.
		 */
		private void setButton(CustomDialog dialog, int id, String text, View.OnClickListener listener) {
			TextView button = (TextView) dialog.findViewById(id);
			button.setText(text);
			button.setOnClickListener(listener);
		}
	}
}
