package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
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
import unnamed.IdNumberKeyListener;
import unnamed.PhoneKeyListener;
import unnamed.Strings;

/**
 * Builds the whole card payment form in code as a vertical stack: title bar, then a scrolling
 * body. Nothing is kept in fields, so other code reaches each view only through the id set on it.
 */
public class PaymentFormLayout extends LinearLayout {
    public PaymentFormLayout(Context context) {
        super(context);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT throughout this file. Orientation 1 is
        // VERTICAL and 0 is HORIZONTAL.
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(1);
        setBackgroundColor(AppUtils.getColor(context, "ll_bg_activity"));

        addView(new TitleBar(context));

        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LayoutParams(-1, -2));
        scrollView.setScrollBarStyle(8);
        addView(scrollView);

        // A ScrollView accepts a single direct child, so the divider and the form both go into
        // this one content layout and not into the ScrollView itself.
        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new LayoutParams(-1, -1));
        content.setOrientation(1);
        scrollView.addView(content);

        View divider = new View(context);
        // The divider is a 1dp line across the full width, so at 3x density it is 3 pixels tall.
        divider.setLayoutParams(new LayoutParams(-1, AppUtils.dpToPx(context, 1.0f)));
        divider.setBackgroundColor(Color.parseColor("#d7d7d7"));
        content.addView(divider);

        content.addView(buildForm(context));
    }

    /**
     * Rows appear on screen in the order they are added here. At first only the title and card
     * number rows show, because the tip row, action row, user info section and submit section all
     * start GONE.
     */
    private View buildForm(Context context) {
        LinearLayout form = new LinearLayout(context);
        form.setLayoutParams(new LayoutParams(-1, -2));
        form.setBackgroundDrawable(null);
        form.setOrientation(1);

        form.addView(buildTitleRow(context));
        form.addView(buildCardNumberRow(context));
        form.addView(buildTipRow(context));
        form.addView(buildActionRow(context));
        form.addView(buildUserInfoSection(context));
        form.addView(buildSubmitSection(context));

        return form;
    }

    private View buildTitleRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, -2);
        // The title has 10.3dp side margins and a 20dp top margin, and no bottom margin. The next
        // row's top margin provides the gap below it.
        params.setMargins(AppUtils.dpToPx(context, 10.3f), AppUtils.dpToPx(context, 20.0f), AppUtils.dpToPx(context, 10.3f), 0);
        row.setLayoutParams(params);
        row.setBackgroundDrawable(null);
        row.setOrientation(0);

        TextView text = new TextView(context);
        LayoutParams textParams = new LayoutParams(0, -2);
        textParams.weight = 1.0f;
        text.setLayoutParams(textParams);
        text.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        text.setText(Strings.TITLE);
        text.setBackgroundDrawable(null);
        text.setId(Ids.TITLE_TEXT);
        row.addView(text);

        return row;
    }

    private View buildCardNumberRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        // The row's background drawable follows the focused and pressed state of its children. The
        // whole box highlights while the input inside it has focus, because the input's own
        // background is removed.
        row.setAddStatesFromChildren(true);
        row.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        row.setOrientation(0);

        TextView label = new TextView(context);
        label.setLayoutParams(new LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        label.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        label.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        label.setText(Strings.CARD_NUMBER_LABEL);
        label.setGravity(16);

        InputEditText input = new InputEditText(context);
        input.setLayoutParams(new LayoutParams(-1, -1));
        input.setHint(Strings.CARD_NUMBER_HINT);
        // Input type 2 is TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
        input.setInputType(2);
        input.setBackgroundDrawable(null);
        // setFilters replaces the whole filter array, so after this call a 23-character cap is the
        // only filter on this field.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        input.setId(Ids.CARD_NUMBER_INPUT);

        row.addView(label);
        row.addView(input);

        return row;
    }

    private View buildTipRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, -2);
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dpToPx(context, 9.3f),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setBackgroundDrawable(null);
        row.setOrientation(0);
        // Visibility 8 is GONE, so this row takes no space until it is made visible, and the rows
        // below move up into its place.
        row.setVisibility(View.GONE);
        // This id and the ids of the text and icon inside the row are the only way to reach and
        // show this row after construction.
        row.setId(Ids.TIP_ROW);

        TextView text = new TextView(context);
        LayoutParams textParams = new LayoutParams(0, -2);
        textParams.weight = 1.0f;
        text.setLayoutParams(textParams);
        text.setBackgroundDrawable(null);
        text.setTextColor(Color.parseColor("#666666"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_SMALL));
        text.setId(Ids.TIP_TEXT);

        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LayoutParams(-2, AppUtils.dpToPx(context, 20.0f)));
        icon.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.PADDING), 0);
        icon.setId(Ids.TIP_ICON);
        icon.setImageDrawable(AppUtils.getDrawable(context, 300104));

        row.addView(text);
        row.addView(icon);

        return row;
    }

    /**
     * Same framed style as the card number row, but it holds a tappable-looking blue text and an
     * arrow, not an input. It also starts GONE.
     */
    private View buildActionRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dpToPx(context, 16.0f),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        row.setOrientation(0);
        row.setVisibility(View.GONE);
        row.setId(Ids.ACTION_ROW);

        TextView text = new TextView(context);
        LayoutParams textParams = new LayoutParams(0, -2);
        textParams.weight = 1.0f;
        // Gravity 16 is CENTER_VERTICAL. It centres the wrap-height text inside the fixed row
        // height.
        textParams.gravity = 16;
        text.setLayoutParams(textParams);
        text.setBackgroundDrawable(null);
        text.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        text.setTextColor(AppUtils.getColor(context, "ll_stand_blue_color"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        text.setText(Strings.ACTION_TEXT);
        text.setId(Ids.ACTION_TEXT);

        ImageView arrow = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(-2, AppUtils.dpToPx(context, 20.0f));
        arrowParams.gravity = 16;
        arrow.setLayoutParams(arrowParams);
        arrow.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.PADDING), 0);
        arrow.setImageDrawable(AppUtils.getDrawable(context, 300105));
        arrow.setId(Ids.ACTION_ICON);

        row.addView(text);
        row.addView(arrow);

        return row;
    }

    /**
     * The section is hidden as a whole. Inside it, the name, validity and CVV rows and the orange
     * tip are also GONE on their own. Showing only the section therefore reveals just the ID type,
     * ID number and phone rows.
     */
    private View buildUserInfoSection(Context context) {
        LinearLayout section = new LinearLayout(context);
        section.setLayoutParams(new LayoutParams(-1, -2));
        section.setOrientation(1);
        section.setId(Ids.USER_INFO_SECTION);
        section.setVisibility(View.GONE);

        section.addView(buildNameRow(context));
        section.addView(buildIdTypeRow(context));
        section.addView(buildIdNumberRow(context));
        section.addView(buildValidityRow(context));
        section.addView(buildCvvRow(context));
        section.addView(buildPhoneRow(context));

        TextView tip = new TextView(context);
        LayoutParams tipParams = new LayoutParams(-1, -2);
        tipParams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        tip.setLayoutParams(tipParams);
        tip.setBackgroundDrawable(null);
        tip.setTextColor(Color.parseColor("#ff8400"));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        tip.setId(Ids.USER_INFO_TIP);
        tip.setVisibility(View.GONE);
        section.addView(tip);

        return section;
    }

    /**
     * Holds the SMS code row, the footer, and the submit button. All stay hidden until the
     * section's visibility is changed.
     */
    private View buildSubmitSection(Context context) {
        LinearLayout section = new LinearLayout(context);
        section.setLayoutParams(new LayoutParams(-1, -2));
        section.setOrientation(1);
        section.setId(Ids.SUBMIT_SECTION);
        section.setVisibility(View.GONE);

        section.addView(buildSmsRow(context));
        section.addView(buildFooterRow(context));

        Button button = new Button(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dpToPx(context, 26.0f),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dpToPx(context, 20.0f));
        button.setLayoutParams(params);
        button.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
        // The button starts disabled, and nothing in this class enables it.
        button.setEnabled(false);
        button.setTextColor(AppUtils.getButtonTextColor(context));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_BUTTON));
        button.setText(Strings.SUBMIT_TEXT);
        button.setId(Ids.SUBMIT_BUTTON);

        section.addView(button);

        return section;
    }

    private View buildNameRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setAddStatesFromChildren(true);
        row.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        row.setOrientation(0);
        row.setVisibility(View.GONE);
        row.setId(Ids.NAME_ROW);

        TextView label = new TextView(context);
        label.setLayoutParams(new LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        label.setGravity(16);
        label.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        label.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        label.setText(Strings.NAME_LABEL);

        InputEditText input = new InputEditText(context);
        LayoutParams inputParams = new LayoutParams(0, -1);
        inputParams.weight = 1.0f;
        input.setLayoutParams(inputParams);
        input.setBackgroundDrawable(null);
        input.setHint(Strings.NAME_HINT);
        input.setId(Ids.NAME_INPUT);

        ImageView icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(-2, AppUtils.dpToPx(context, 20.0f));
        iconParams.gravity = 16;
        icon.setLayoutParams(iconParams);
        icon.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.PADDING), 0);
        icon.setImageDrawable(AppUtils.getDrawable(context, 300104));
        icon.setId(Ids.NAME_ICON);

        row.addView(label);
        row.addView(input);
        row.addView(icon);

        return row;
    }

    private View buildIdTypeRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setAddStatesFromChildren(true);
        row.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        row.setOrientation(0);
        row.setVisibility(View.VISIBLE);
        row.setId(Ids.ID_TYPE_ROW);

        TextView label = new TextView(context);
        // The 20 is added in raw pixels after the dimension is converted, so it does not scale
        // with density. At 3x density this label is only about 6.7dp wider than the others.
        label.setLayoutParams(new LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH) + 20, -1));
        label.setGravity(16);
        label.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        label.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        label.setText(Strings.ID_TYPE_TITLE);

        TextView value = new TextView(context);
        LayoutParams valueParams = new LayoutParams(0, -1);
        valueParams.weight = 1.0f;
        value.setLayoutParams(valueParams);
        value.setGravity(16);
        value.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        // Until it is replaced, the value starts with the same string as the ID number row's
        // label.
        value.setText(Strings.ID_LABEL);
        value.setId(Ids.ID_TYPE_VALUE);

        ImageView arrow = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(-2, AppUtils.dpToPx(context, 20.0f));
        arrowParams.gravity = 16;
        arrow.setLayoutParams(arrowParams);
        arrow.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.PADDING), 0);
        arrow.setImageDrawable(AppUtils.getDrawable(context, 300105));
        arrow.setId(Ids.ID_TYPE_ARROW);

        row.addView(label);
        row.addView(value);
        row.addView(arrow);

        return row;
    }

    private View buildIdNumberRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setAddStatesFromChildren(true);
        row.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        row.setOrientation(0);
        row.setVisibility(View.VISIBLE);
        row.setId(Ids.ID_NUMBER_ROW);

        TextView label = new TextView(context);
        label.setLayoutParams(new LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        label.setGravity(16);
        label.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        label.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        label.setText(Strings.ID_LABEL);
        label.setId(Ids.ID_NUMBER_LABEL);

        InputEditText input = new InputEditText(context);
        LayoutParams inputParams = new LayoutParams(0, -1);
        inputParams.weight = 1.0f;
        input.setLayoutParams(inputParams);
        input.setBackgroundDrawable(null);
        input.setHint(Strings.ID_NUMBER_HINT);
        // setKeyListener also sets the field's input type from the listener, which is why no
        // setInputType call follows. The listener is built with this layout.
        input.setKeyListener(new IdNumberKeyListener(this));
        // The ID number is capped at 18 characters, and single-line mode keeps Enter from adding a
        // newline.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        input.setSingleLine(true);
        input.setId(Ids.ID_NUMBER_INPUT);

        ImageView icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(-2, AppUtils.dpToPx(context, 20.0f));
        iconParams.gravity = 16;
        icon.setLayoutParams(iconParams);
        icon.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.PADDING), 0);
        icon.setImageDrawable(AppUtils.getDrawable(context, 300104));
        icon.setId(Ids.ID_NUMBER_ICON);

        row.addView(label);
        row.addView(input);
        row.addView(icon);

        return row;
    }

    private View buildValidityRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setAddStatesFromChildren(true);
        row.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        row.setOrientation(0);
        row.setVisibility(View.GONE);
        row.setId(Ids.VALIDITY_ROW);

        TextView label = new TextView(context);
        label.setLayoutParams(new LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        label.setGravity(16);
        label.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        label.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        label.setText(Strings.VALIDITY_LABEL);

        TextView value = new TextView(context);
        LayoutParams valueParams = new LayoutParams(0, -1);
        valueParams.weight = 1.0f;
        value.setLayoutParams(valueParams);
        value.setGravity(16);
        value.setTextColor(AppUtils.getColor(context, "ll_stand_blue_color"));
        value.setBackgroundDrawable(null);
        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        value.setId(Ids.VALIDITY_VALUE);

        ImageView arrow = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(-2, AppUtils.dpToPx(context, 20.0f));
        arrowParams.gravity = 16;
        arrow.setLayoutParams(arrowParams);
        arrow.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.PADDING), 0);
        arrow.setImageDrawable(AppUtils.getDrawable(context, 300105));
        arrow.setId(Ids.VALIDITY_ARROW);

        row.addView(label);
        row.addView(value);
        row.addView(arrow);

        return row;
    }

    private View buildCvvRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setAddStatesFromChildren(true);
        row.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        row.setOrientation(0);
        row.setId(Ids.CVV_ROW);
        row.setVisibility(View.GONE);

        TextView label = new TextView(context);
        label.setLayoutParams(new LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        label.setGravity(16);
        label.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        label.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        label.setText(Strings.CVV_LABEL);

        InputEditText input = new InputEditText(context);
        // This field has width MATCH_PARENT plus weight 1, unlike the other inputs, which use
        // width 0. Its share of the row is measured differently from theirs.
        LayoutParams inputParams = new LayoutParams(-1, -1);
        inputParams.weight = 1.0f;
        input.setLayoutParams(inputParams);
        input.setBackgroundDrawable(null);
        input.setHint(Strings.CVV_HINT);
        // At most 3 characters, entered on a numeric keyboard.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        input.setSingleLine(true);
        input.setId(Ids.CVV_INPUT);
        input.setInputType(2);
        // The masking is set after setInputType because setInputType can replace the
        // transformation method. In the other order, the digits could end up shown in clear text.
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());

        ImageView icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(-2, AppUtils.dpToPx(context, 20.0f));
        iconParams.gravity = 16;
        icon.setLayoutParams(iconParams);
        icon.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.PADDING), 0);
        icon.setImageDrawable(AppUtils.getDrawable(context, 300104));
        icon.setId(Ids.CVV_ICON);

        row.addView(label);
        row.addView(input);
        row.addView(icon);

        return row;
    }

    private View buildPhoneRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setAddStatesFromChildren(true);
        row.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        row.setOrientation(0);
        // This is the only user info row with no setVisibility call, so it is visible whenever the
        // section is.
        row.setId(Ids.PHONE_ROW);

        TextView label = new TextView(context);
        label.setLayoutParams(new LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        label.setGravity(16);
        label.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        label.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        label.setText(Strings.PHONE_LABEL);

        InputEditText input = new InputEditText(context);
        LayoutParams inputParams = new LayoutParams(0, -1);
        inputParams.weight = 1.0f;
        input.setLayoutParams(inputParams);
        input.setBackgroundDrawable(null);
        input.setHint(Strings.PHONE_HINT);
        // The listener is built with this layout and also sets the input type. Input is capped at
        // 13 characters.
        input.setKeyListener(new PhoneKeyListener(this));
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        input.setSingleLine(true);
        input.setId(Ids.PHONE_INPUT);

        ImageView icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(-2, AppUtils.dpToPx(context, 20.0f));
        iconParams.gravity = 16;
        icon.setLayoutParams(iconParams);
        icon.setPadding(0, 0, AppUtils.dimenToPx(context, DimenRes.PADDING), 0);
        icon.setImageDrawable(AppUtils.getDrawable(context, 300104));
        icon.setId(Ids.PHONE_ICON);
        // Unlike the other rows, only the icon here starts GONE, not the row. Showing the icon
        // takes width from the weighted input beside it.
        icon.setVisibility(View.GONE);

        row.addView(label);
        row.addView(input);
        row.addView(icon);

        return row;
    }

    /**
     * The code field and its framed label share a weighted box. The send button sits outside that
     * box, so the focus highlight covers only the label and the field.
     */
    private View buildSmsRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        params.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_H), AppUtils.dimenToPx(context, DimenRes.MARGIN_V),
                AppUtils.dimenToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setOrientation(0);

        LinearLayout smsLayout = new LinearLayout(context);
        LayoutParams smsParams = new LayoutParams(0, AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT));
        smsParams.weight = 1.0f;
        smsLayout.setLayoutParams(smsParams);
        smsLayout.setAddStatesFromChildren(true);
        smsLayout.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        smsLayout.setOrientation(0);

        TextView label = new TextView(context);
        label.setLayoutParams(new LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        label.setGravity(16);
        label.setPadding(AppUtils.dimenToPx(context, DimenRes.PADDING), 0, 0, 0);
        label.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        label.setText(Strings.SMS_LABEL);

        InputSmsEditText input = new InputSmsEditText(context);
        LayoutParams inputParams = new LayoutParams(0, -1);
        inputParams.weight = 1.0f;
        input.setLayoutParams(inputParams);
        // The 8dp right padding keeps typed text from running into the box edge next to the
        // button.
        input.setPadding(0, 0, AppUtils.dpToPx(context, 8.0f), 0);
        input.setBackgroundDrawable(null);
        input.setHint(Strings.SMS_HINT);
        input.setSingleLine(true);
        input.setId(Ids.SMS_INPUT);

        smsLayout.addView(label);
        smsLayout.addView(input);

        Button button = new Button(context);
        // The button is fixed at 88dp wide and matches the row height. The code box takes whatever
        // width is left through its weight of 1.
        button.setLayoutParams(new LayoutParams(AppUtils.dpToPx(context, 88.0f), AppUtils.dimenToPx(context, DimenRes.ROW_HEIGHT)));
        button.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
        button.setEnabled(false);
        button.setTextColor(AppUtils.getButtonTextColor(context));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        button.setText(Strings.SMS_BUTTON_TEXT);
        button.setId(Ids.SMS_BUTTON);
        // Padding is cleared so the button text has the full 88dp to fit in.
        button.setPadding(0, 0, 0, 0);

        row.addView(smsLayout);
        row.addView(button);

        return row;
    }

    private View buildFooterRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, -2);
        params.setMargins(AppUtils.dpToPx(context, DimenRes.MARGIN_H), AppUtils.dpToPx(context, DimenRes.MARGIN_TOP),
                AppUtils.dpToPx(context, DimenRes.MARGIN_H), 0);
        row.setLayoutParams(params);
        row.setOrientation(0);
        row.setVisibility(View.VISIBLE);

        TextView prefix = new TextView(context);
        prefix.setLayoutParams(new LayoutParams(-2, -2));
        prefix.setBackgroundDrawable(null);
        prefix.setTextColor(Color.parseColor("#666666"));
        prefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_TINY));
        // No text is set on this view here, so it takes no width until text is assigned.
        prefix.setId(Ids.FOOTER_TEXT);

        TextView link = new TextView(context);
        LayoutParams linkParams = new LayoutParams(0, -2);
        // With width 0 and weight 1, the link takes all width left after the prefix. Gravity 5
        // (RIGHT) then pushes its text to the right edge.
        linkParams.weight = 1.0f;
        linkParams.setMargins(0, 0, AppUtils.dpToPx(context, DimenRes.MARGIN_H), 0);
        link.setLayoutParams(linkParams);
        link.setBackgroundDrawable(null);
        link.setTextColor(AppUtils.getColor(context, "ll_stand_blue_color"));
        link.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_TINY));
        link.setText(Strings.FOOTER_TEXT);
        link.setGravity(5);
        link.setId(Ids.FOOTER_LINK);
        // The link starts GONE even though the footer row itself is visible.
        link.setVisibility(View.GONE);

        row.addView(prefix);
        row.addView(link);

        return row;
    }
}
