/*
 * Builds, entirely in code, a scrolling form that shows a person's name, bank, card number, card
 * type and id, then collects CVV2, expiry, phone and SMS code input above a submit button. The
 * constructor stacks a title bar and a ScrollView, then calls one private builder per row in
 * on-screen order, each returning a finished LinearLayout. No fields are kept: every value, input,
 * button and toggled row gets an id from Ids, and those ids or a walk of the view tree are the
 * only ways to reach the views afterwards. Both buttons start disabled. The CVV2 row, expiry row,
 * clear icon and change-bank text start GONE, so whoever holds this view decides when they appear
 * and what they show.
 */
package com.zenbevio.secure.auth;

import static android.view.ViewGroup.LayoutParams.FILL_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputEditText;
import com.zenbevio.secure.widget.InputSmsEditText;

import unnamed.AppUtils;
import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.Ids;
import unnamed.Strings;

/**
 * A vertical LinearLayout that fills its parent; all of its state lives in the child views the
 * constructor creates.
 */
public class RealNameView extends LinearLayout {
	/**
	 * Only a Context constructor exists, so the view is built with new. Inflating it from XML
	 * would fail, because LayoutInflater needs a constructor taking an AttributeSet.
	 */
	public RealNameView(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(FILL_PARENT, FILL_PARENT));
		setOrientation(VERTICAL);
		// The background color is fetched by resource name through AppUtils, not through a
		// generated R constant.
		int bgClr = AppUtils.getColor(context, "ll_bg_activity");
		setBackgroundColor(bgClr);

		// The title bar is added outside the ScrollView, so it stays fixed while the form below it
		// scrolls.
		addView(new TitleBar(context));
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new LayoutParams(FILL_PARENT, WRAP_CONTENT));
		// The argument is passed as a raw int, so its meaning comes from View's scrollbar style
		// constants.
		scrollView.setScrollBarStyle(8);
		addView(scrollView);
		// A ScrollView accepts only one direct child, so every row goes into this inner vertical
		// layout.
		LinearLayout root = new LinearLayout(context);
		root.setLayoutParams(new LayoutParams(FILL_PARENT, WRAP_CONTENT));
		root.setOrientation(VERTICAL);
		scrollView.addView(root);

		root.addView(buildNameRow(context));

		// A 1dp full-width divider in a fixed color; sep2 and sep3 below are built the same way.
		View sep = new View(context);
		sep.setLayoutParams(new LayoutParams(FILL_PARENT, AppUtils.dipToPx(context,
				1.0F)));
		sep.setBackgroundColor(Color.parseColor("#d7d7d7"));
		root.addView(sep);

		TextView title = new TextView(context);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		// The margins are marginHorizontal on the left, marginTop above, nothing on the right and
		// 10dp below, so the section title sits just above its divider.
		titleParams.setMargins(AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				AppUtils.dimenToPx(context, DimenRes.marginTop), 0,
				AppUtils.dipToPx(context, 10.0F));
		title.setLayoutParams(titleParams);
		title.setTextColor(Color.parseColor(ColorRes.primaryText));
		title.setText(Strings.personInfoTitle);
		// COMPLEX_UNIT_PX means the value passed is already in pixels, so the dp size is converted
		// by dipToPx first. Every setTextSize call in this class follows that pattern.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		title.setBackgroundDrawable(null);
		// Puts the icon to the left of the text at the drawable's own size; the next line sets a
		// 5dp gap between icon and text.
		title.setCompoundDrawablesWithIntrinsicBounds(
				AppUtils.getDrawable(context, "ll_people"), null, null,
				null);
		title.setCompoundDrawablePadding(AppUtils.dipToPx(context, 5.0F));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		root.addView(title);

		View sep2 = new View(context);
		sep2.setLayoutParams(new LayoutParams(FILL_PARENT, AppUtils.dipToPx(context,
				1.0F)));
		sep2.setBackgroundColor(Color.parseColor("#d7d7d7"));
		root.addView(sep2);

		// The three rows share the label-left, value-right layout described on buildBankRow.
		root.addView(buildBankRow(context));
		root.addView(buildCardNoRow(context));
		root.addView(buildCardTypeRow(context));

		// A second section header, built with the same margins, color, size and icon placement as
		// the first, but with a different text and icon.
		TextView title1 = new TextView(context);
		LinearLayout.LayoutParams title1Params = new LinearLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		title1Params.setMargins(AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				AppUtils.dimenToPx(context, DimenRes.marginTop), 0,
				AppUtils.dipToPx(context, 10.0F));
		title1.setLayoutParams(title1Params);
		title1.setTextColor(Color.parseColor(ColorRes.primaryText));
		title1.setText(Strings.cardInfoTitle);
		title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		title1.setBackgroundDrawable(null);
		title1.setCompoundDrawablesWithIntrinsicBounds(
				AppUtils.getDrawable(context, "ll_card"), null, null,
				null);
		title1.setCompoundDrawablePadding(AppUtils.dipToPx(context, 5.0F));
		title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		root.addView(title1);

		View sep3 = new View(context);
		sep3.setLayoutParams(new LayoutParams(FILL_PARENT, AppUtils.dipToPx(context,
				1.0F)));
		sep3.setBackgroundColor(Color.parseColor("#d7d7d7"));
		root.addView(sep3);

		root.addView(buildIdRow(context));

		// Starts empty and right-aligned within the horizontal margins; text is set later through
		// Ids.errorText.
		TextView error = new TextView(context);
		LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(
				FILL_PARENT, WRAP_CONTENT);
		errorParams.setMargins(AppUtils.dimenToPx(context, DimenRes.marginHorizontal), 0,
				AppUtils.dimenToPx(context, DimenRes.marginHorizontal), 0);
		error.setLayoutParams(errorParams);
		error.setTextColor(Color.parseColor(ColorRes.secondaryText));
		error.setGravity(Gravity.RIGHT);
		error.setId(Ids.errorText);
		root.addView(error);

		// These rows are built with different visibilities. The CVV2 and expiry rows start
		// GONE and take no space until shown. The phone, SMS and hint rows start visible.
		root.addView(buildCvv2Row(context));
		root.addView(buildExpiryRow(context));
		root.addView(buildPhoneRow(context));
		root.addView(buildSmsCodeRow(context));
		root.addView(buildHintRow(context));

		// The submit button has the same height as the input rows, with 26dp of space above it and
		// 20dp below.
		Button button = new Button(context);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				FILL_PARENT, AppUtils.dimenToPx(context, DimenRes.inputHeight));
		buttonParams.setMargins(AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				AppUtils.dipToPx(context, 26.0F),
				AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				AppUtils.dipToPx(context, 20.0F));
		button.setLayoutParams(buttonParams);
		button.setBackgroundDrawable(AppUtils.getDrawable(context,
				300103));
		// Nothing in this class enables the button, so it stays inactive until code holding
		// Ids.submitButton calls setEnabled(true).
		button.setEnabled(false);
		button.setTextColor(AppUtils.getButtonTextColor(context));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeButton));
		button.setText(Strings.submit);
		button.setId(Ids.submitButton);
		root.addView(button);
	}

	/**
	 * Unlike the bank-style rows, label and value both wrap their text and each gets a
	 * paddingInner left margin. The value therefore sits right after the label instead of at the
	 * right edge.
	 */
	private View buildNameRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		// A fixed 60dp height with a white system-color background makes this row a solid strip
		// above the first divider.
		row.setLayoutParams(new LayoutParams(FILL_PARENT, AppUtils.dipToPx(context,
				60.0F)));
		row.setBackgroundResource(android.R.color.white);
		row.setOrientation(HORIZONTAL);

		TextView labName = new TextView(context);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				WRAP_CONTENT, FILL_PARENT);
		labelParams.setMargins(AppUtils.dimenToPx(context, DimenRes.paddingInner), 0, 0, 0);
		labName.setLayoutParams(labelParams);
		labName.setGravity(Gravity.CENTER);
		labName.setTextColor(Color.parseColor(ColorRes.secondaryText));
		labName.setText(Strings.nameLabel);
		labName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));

		TextView valName = new TextView(context);
		LinearLayout.LayoutParams valParams = new LinearLayout.LayoutParams(
				WRAP_CONTENT, FILL_PARENT);
		valParams.setMargins(AppUtils.dimenToPx(context, DimenRes.paddingInner), 0, 0, 0);
		valName.setLayoutParams(valParams);
		valName.setGravity(Gravity.CENTER);
		valName.setTextColor(Color.parseColor(ColorRes.primaryText));
		// The value is empty when built and is filled in through Ids.nameValue.
		valName.setId(Ids.nameValue);
		valName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));

		row.addView(labName);
		row.addView(valName);
		return row;
	}

	/**
	 * The label has width 0 and weight 1, so it takes all spare width. That pushes the value text
	 * to the right edge of the row. The card number, card type and id rows follow the same pattern.
	 */
	private View buildBankRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, WRAP_CONTENT);
		// Left and right margins come from marginHorizontal and the top margin from marginTop, so
		// the rows stack with a gap and no bottom margin.
		params.setMargins(AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				AppUtils.dipToPx(context, DimenRes.marginTop),
				AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				0);
		row.setLayoutParams(params);
		row.setOrientation(HORIZONTAL);
		TextView label = new TextView(context);
		// Worked example: in a 600 px row whose value text measures 150 px, the label gets the
		// remaining 450 px and the value ends at the right margin.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0,
				WRAP_CONTENT);
		llp.weight = 1;
		label.setLayoutParams(llp);
		label.setTextColor(Color.parseColor(ColorRes.secondaryText));
		label.setText(Strings.bankLabel);
		TextView valueText = new TextView(context);
		valueText.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT,
				WRAP_CONTENT));
		valueText.setTextColor(Color.parseColor(ColorRes.primaryText));
		valueText.setId(Ids.bankValue);
		row.addView(label);
		row.addView(valueText);
		return row;
	}

	private View buildCardNoRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, WRAP_CONTENT);
		params.setMargins(AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				AppUtils.dipToPx(context, DimenRes.marginTop),
				AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				0);
		row.setLayoutParams(params);
		row.setOrientation(HORIZONTAL);
		TextView label = new TextView(context);
		// The three-argument constructor sets weight 1 directly, the same as assigning llp.weight
		// in buildBankRow.
		label.setLayoutParams(new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		label.setTextColor(Color.parseColor(ColorRes.secondaryText));
		label.setText(Strings.cardNoLabel);

		TextView valueText = new TextView(context);
		valueText.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT,
				WRAP_CONTENT));
		valueText.setTextColor(Color.parseColor(ColorRes.primaryText));
		valueText.setId(Ids.cardNoValue);
		// Strings.cardNoDefault is shown until other code replaces it through Ids.cardNoValue.
		valueText.setText(Strings.cardNoDefault);
		row.addView(label);
		row.addView(valueText);
		return row;
	}

	private View buildCardTypeRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, WRAP_CONTENT);
		params.setMargins(AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				AppUtils.dipToPx(context, DimenRes.marginTop),
				AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				0);
		row.setLayoutParams(params);
		row.setOrientation(HORIZONTAL);
		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		label.setTextColor(Color.parseColor(ColorRes.secondaryText));
		label.setText(Strings.cardTypeLabel);

		TextView valueText = new TextView(context);
		valueText.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT,
				WRAP_CONTENT));
		valueText.setTextColor(Color.parseColor(ColorRes.primaryText));
		// The card type value is reached later through Ids.phoneValue.
		valueText.setId(Ids.phoneValue);
		row.addView(label);
		row.addView(valueText);
		return row;
	}

	private View buildIdRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, WRAP_CONTENT);
		params.setMargins(AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				AppUtils.dipToPx(context, DimenRes.marginTop),
				AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				0);
		row.setLayoutParams(params);
		row.setOrientation(HORIZONTAL);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		label.setTextColor(Color.parseColor(ColorRes.secondaryText));
		label.setText(Strings.idLabel);

		TextView valueText = new TextView(context);
		valueText.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT,
				WRAP_CONTENT));
		valueText.setTextColor(Color.parseColor(ColorRes.primaryText));
		// Bold is the only styling difference from the other value rows.
		valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		valueText.setId(Ids.idValue);

		row.addView(label);
		row.addView(valueText);
		return row;
	}

	/**
	 * The row has a fixed inputHeight and the input-style background, and it is GONE at first. It
	 * is shown through Ids.amountRow, and its value text is set through Ids.amountText.
	 */
	private View buildExpiryRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, AppUtils.dimenToPx(context, DimenRes.inputHeight));
		params.setMargins(AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				AppUtils.dimenToPx(context, DimenRes.inputMarginTop),
				AppUtils.dimenToPx(context, DimenRes.marginHorizontal), 0);
		row.setLayoutParams(params);
		// The row's drawable state follows its children, so a state-dependent background can react
		// to the child views.
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(AppUtils.getDrawable(context,
				300102));
		row.setOrientation(HORIZONTAL);
		row.setVisibility(View.GONE);
		row.setId(Ids.amountRow);

		TextView expiryLabel = new TextView(context);
		LinearLayout.LayoutParams expiryLabelParams = new LinearLayout.LayoutParams(
				AppUtils.dimenToPx(context, DimenRes.labelWidth), FILL_PARENT);
		expiryLabel.setLayoutParams(expiryLabelParams);
		expiryLabel.setGravity(Gravity.CENTER_VERTICAL);
		expiryLabel.setPadding(AppUtils.dimenToPx(context, DimenRes.paddingInner), 0, 0, 0);
		expiryLabel.setTextColor(Color.parseColor(ColorRes.primaryText));
		expiryLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		expiryLabel.setText(Strings.expiryLabel);

		TextView expiry = new TextView(context);
		// FILL_PARENT width here takes whatever is left after the fixed-width label, because
		// LinearLayout measures the label first.
		expiry.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, FILL_PARENT));
		expiry.setGravity(Gravity.CENTER_VERTICAL);
		expiry.setTextColor(AppUtils.getColor(context, "ll_stand_blue_color"));
		expiry.setBackgroundDrawable(null);
		expiry.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		expiry.setId(Ids.amountText);

		row.addView(expiryLabel);
		row.addView(expiry);
		return row;

	}

	/**
	 * Hidden at first, like the expiry row, and shown through Ids.passwordRow.
	 */
	private View buildCvv2Row(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, AppUtils.dimenToPx(context, DimenRes.inputHeight));
		params.setMargins(AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				AppUtils.dimenToPx(context, DimenRes.inputMarginTop),
				AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				0);
		row.setLayoutParams(params);
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(AppUtils.getDrawable(context,
				300102));
		row.setOrientation(HORIZONTAL);
		row.setId(Ids.passwordRow);
		row.setVisibility(View.GONE);

		TextView label = new TextView(context);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				AppUtils.dimenToPx(context, DimenRes.labelWidth), FILL_PARENT);
		label.setLayoutParams(labelParams);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(AppUtils.dimenToPx(context, DimenRes.paddingInner), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorRes.primaryText));
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		label.setText(Strings.cvv2Label);

		// The field fills the rest of the row, the same way the expiry value does.
		InputEditText cvv2 = new InputEditText(context);
		cvv2.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT,
				FILL_PARENT));
		cvv2.setBackgroundDrawable(null);
		cvv2.setHint(Strings.cvv2Hint);
		// LengthFilter(3) caps the field at three characters; a fourth typed or pasted character
		// is dropped.
		cvv2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		cvv2.setSingleLine();
		cvv2.setId(Ids.passwordInput);
		// TYPE_CLASS_NUMBER limits the keyboard to digits.
		cvv2.setInputType(InputType.TYPE_CLASS_NUMBER);
		// This is set after setSingleLine and setInputType, which can replace the transformation
		// method. In this order the digits stay masked.
		cvv2.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		row.addView(label);
		row.addView(cvv2);
		return row;
	}

	/**
	 * The label has a fixed width, the phone field takes the rest, and an optional clear icon sits
	 * at the right end.
	 */
	private View buildPhoneRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, AppUtils.dimenToPx(context, DimenRes.inputHeight));
		params.setMargins(AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				AppUtils.dimenToPx(context, DimenRes.inputMarginTop),
				AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				0);
		row.setLayoutParams(params);
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(AppUtils.getDrawable(context,
				300102));
		row.setOrientation(HORIZONTAL);
		TextView label = new TextView(context);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				AppUtils.dimenToPx(context, DimenRes.labelWidth), FILL_PARENT);
		label.setLayoutParams(labelParams);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(AppUtils.dimenToPx(context, DimenRes.paddingInner), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorRes.primaryText));
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		label.setText(Strings.phoneLabel);

		InputEditText phone = new InputEditText(context);
		LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(
				0, FILL_PARENT);
		phoneParams.weight = 1;
		phone.setLayoutParams(phoneParams);
		phone.setBackgroundDrawable(null);
		phone.setHint(Strings.phoneHint);
		// LengthFilter(13) caps the phone text at 13 characters.
		phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
		phone.setSingleLine();
		// The phone field is found later through Ids.cardInput, and its clear icon through
		// Ids.clearCard.
		phone.setId(Ids.cardInput);
		// The phone input class brings up a digit keypad, which suits a phone number.
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		ImageView clear = new ImageView(context);
		LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(
				WRAP_CONTENT, AppUtils.dipToPx(context, 20.0F));
		// The icon is only 20dp tall, so gravity on its own params centers it vertically in the
		// taller row.
		clearParams.gravity = Gravity.CENTER_VERTICAL;
		clear.setLayoutParams(clearParams);
		// The right padding keeps the icon off the row's rounded or bordered edge by paddingInner.
		clear.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.paddingInner), 0);
		clear.setImageDrawable(AppUtils.getDrawable(context,
				300104));
		clear.setId(Ids.clearCard);
		// The clear icon starts GONE, so while it is hidden the phone field gets its width too.
		clear.setVisibility(View.GONE);

		row.addView(label);
		row.addView(phone);
		row.addView(clear);
		return row;
	}

	/**
	 * The outer row has no background. The inner row takes the weighted width and carries the
	 * input background, so the boxed area stops where the fixed 88dp send button begins.
	 */
	private View buildSmsCodeRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, AppUtils.dimenToPx(context, DimenRes.inputHeight));
		params.setMargins(AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				AppUtils.dimenToPx(context, DimenRes.inputMarginTop),
				AppUtils.dimenToPx(context, DimenRes.marginHorizontal),
				0);
		row.setLayoutParams(params);
		row.setOrientation(HORIZONTAL);

		LinearLayout row1 = new LinearLayout(context);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,
				AppUtils.dimenToPx(context, DimenRes.inputHeight));
		params1.weight = 1;
		row1.setLayoutParams(params1);
		// As in the other input rows, the inner box's drawable state follows its children, so the
		// box can react to the SMS field inside it.
		row1.setAddStatesFromChildren(true);
		row1.setBackgroundDrawable(AppUtils.getDrawable(context,
				300102));
		row1.setOrientation(HORIZONTAL);

		TextView label = new TextView(context);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				AppUtils.dimenToPx(context, DimenRes.labelWidth), FILL_PARENT);
		label.setLayoutParams(labelParams);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(AppUtils.dimenToPx(context, DimenRes.paddingInner), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorRes.primaryText));
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		label.setText(Strings.smsCodeLabel);

		InputSmsEditText sms = new InputSmsEditText(context);
		// The SMS field takes the inner row's width left after the fixed-width label.
		LinearLayout.LayoutParams smsParams = new LinearLayout.LayoutParams(0,
				FILL_PARENT);
		smsParams.weight = 1;
		sms.setLayoutParams(smsParams);

		// The 8dp right padding keeps typed text from touching the edge of the inner box next to
		// the button.
		sms.setPadding(0, 0, AppUtils.dipToPx(context, 8.0F),
				0);
		sms.setBackgroundDrawable(null);
		sms.setHint(Strings.smsCodeHint);
		sms.setSingleLine();
		sms.setId(Ids.smsCodeInput);

		row1.addView(label);
		row1.addView(sms);

		Button send = new Button(context);
		send.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dipToPx(
				context, 88.0F), AppUtils.dimenToPx(context, DimenRes.inputHeight)));
		send.setBackgroundDrawable(AppUtils.getDrawable(context,
				300103));
		// The send button starts disabled; it is enabled later through Ids.sendSmsButton.
		send.setEnabled(false);
		send.setTextColor(AppUtils.getButtonTextColor(context));
		send.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeNormal));
		send.setText(Strings.sendSms);

		send.setId(Ids.sendSmsButton);
		// Padding is cleared so the button text has the full 88dp width.
		send.setPadding(0, 0, 0, 0);

		row.addView(row1);
		row.addView(send);
		return row;
	}

	/**
	 * The hint text wraps on the left, and the change-bank link takes the remaining width, aligned
	 * right.
	 */
	private View buildHintRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FILL_PARENT, WRAP_CONTENT);
		params.setMargins(AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				AppUtils.dipToPx(context, DimenRes.marginTop),
				AppUtils.dipToPx(context, DimenRes.marginHorizontal),
				0);
		row.setLayoutParams(params);
		row.setOrientation(HORIZONTAL);
		// VISIBLE is already the default; the row stays on screen even when the hint is empty and
		// the link is GONE.
		row.setVisibility(View.VISIBLE);

		TextView hint = new TextView(context);
		hint.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
		hint.setBackgroundDrawable(null);
		// The hint starts empty with a fixed grey color; its text is set through Ids.hintText.
		hint.setTextColor(Color.parseColor("#666666"));
		hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeSmall));
		hint.setId(Ids.hintText);

		TextView changeBank = new TextView(context);
		// Width 0 and weight 1 give the link all space after the hint, and Gravity.RIGHT then
		// pushes its text to the far edge.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,
				WRAP_CONTENT);
		params1.weight = 1;
		changeBank.setLayoutParams(params1);
		changeBank.setBackgroundDrawable(null);
		changeBank.setTextColor(AppUtils.getColor(context, "ll_stand_blue_color"));
		changeBank.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenRes.textSizeSmall));
		changeBank.setText(Strings.changeBank);
		changeBank.setGravity(Gravity.RIGHT);
		changeBank.setId(Ids.changeBankText);
		// The link is hidden at first and shown through Ids.changeBankText.
		changeBank.setVisibility(View.GONE);

		row.addView(hint);
		row.addView(changeBank);

		return row;
	}
}
