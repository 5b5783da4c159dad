/*
 * Builds the card-payment screen in code: a title bar, then a scrolling column with an order
 * header, a divider and a form of labelled input rows that ends in an SMS-code row and a submit
 * button. The constructor builds the tree once by calling the private create* methods, and each
 * method builds one row or group and returns it for its parent to add, so the call order is the
 * order on screen. No fields are kept. Every view that later code must reach is tagged with a
 * ResIds id, and that id is the only handle to it. Most groups start GONE and both buttons start
 * disabled, so at first only the tip and card-number rows show below the header.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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

import unnamed.ColorRes;
import unnamed.DigitKeyListener;
import unnamed.DimenRes;
import unnamed.NewCardIdKeyListener;
import unnamed.ResIds;
import unnamed.Constants;
import unnamed.StringUtils;

/**
 * 卡支付 UI
 */
public class PayFormView extends LinearLayout {

    /**
     * Builds the whole tree before the constructor returns; nothing is inflated from XML or
     * created later, so every id listed in ResIds can be found as soon as the view exists.
     */
    public PayFormView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(StringUtils.getColor(context, "ll_bg_activity"));

        // The title bar is added to this layout, not to the scroll view, so it stays pinned at the
        // top while the form below it scrolls.
        addView(new TitleBar(context));

        // Wraps everything below the title bar, so rows that are shown later can grow past the
        // screen height and still be reached by scrolling.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        scrollView.setScrollBarStyle(8);
        addView(scrollView);

        // A ScrollView takes only one direct child, so the header, divider and form all go into
        // this single vertical column instead of straight into the scroll view.
        LinearLayout contentLinearLayout = new LinearLayout(context);
        contentLinearLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLinearLayout);

        // The order header comes first, then the divider, then the form body; this add order is
        // the top-to-bottom order inside the scroll area.
        contentLinearLayout.addView(createHeaderRow(context));
        // A divider 1 dp tall that spans the full width; it draws nothing but its grey background
        // color.
        View itemLine = new View(context);
        itemLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.dipToPx(context, 1.0f)));
        itemLine.setBackgroundColor(Color.parseColor("#d7d7d7"));
        contentLinearLayout.addView(itemLine);


        // Added last, so the form body sits under the divider; its children carry the ids that
        // later code uses to show, hide, fill or read each field.
        contentLinearLayout.addView(createFormBody(context));

    }

    /**
     * layout: title order money name
     */
    private View createHeaderRow(Context context) {

        // A white strip with a fixed height of 80 dp that holds the order title on the left and
        // the amount on the right; no text is set here, so both are filled later through their
        // ids.
        LinearLayout layout = new LinearLayout(context);
        LayoutParams layoutLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.dipToPx(context, 80.0f));
        layout.setLayoutParams(layoutLP);
        layout.setBackgroundResource(android.R.color.white);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        TextView txtOrderTitle = new TextView(context);
        LayoutParams txtOrderTitleLP = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        txtOrderTitleLP.setMargins(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        // Width 0 with weight 1 gives the title all the width left after the amount is measured at
        // its natural size. For example, on a 1080 px row with a 300 px amount, the title gets 780
        // px minus its left margin.
        txtOrderTitleLP.weight = 1;
        txtOrderTitleLP.gravity = Gravity.CENTER_VERTICAL;
        txtOrderTitle.setLayoutParams(txtOrderTitleLP);
        txtOrderTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Long titles wrap to two lines at most, and the rest is cut with an ellipsis at the end,
        // so the title cannot overflow the fixed 80 dp row.
        txtOrderTitle.setMaxLines(2);
        txtOrderTitle.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        // The size is passed in raw pixels, so TextView adds no scaling of its own; the value
        // arrives already converted by StringUtils.dipToPx. Every setTextSize call in this class
        // follows this pattern.
        txtOrderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtOrderTitle.setId(ResIds.ORDER_TITLE);

        TextView txtOrderAmount = new TextView(context);
        // Full row height with centered gravity puts the amount in the vertical middle of the 80
        // dp strip; the bottom margin then shifts that middle upward slightly.
        LayoutParams txtOrderAmountLP = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        txtOrderAmountLP.setMargins(0, 0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL));
        txtOrderAmount.setLayoutParams(txtOrderAmountLP);
        txtOrderAmount.setGravity(Gravity.CENTER);
        txtOrderAmount.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtOrderAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_LARGE));
        txtOrderAmount.setId(ResIds.ORDER_AMOUNT);

        layout.addView(txtOrderTitle);
        layout.addView(txtOrderAmount);

        return layout;
    }

    /**
     * Stacks the form's six sections in a fixed order: tip, card number, error message, select
     * row, optional identity fields, then the SMS and submit block. The error, select, optional
     * and submit sections are all created GONE, so the body first shows only the tip and
     * card-number rows. The order of these calls is the display order once the hidden sections are
     * shown.
     */
    private View createFormBody(Context context) {

        LinearLayout lnView = new LinearLayout(context);
        lnView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Clearing the background lets the activity background color set in the constructor show
        // through between the rows.
        lnView.setBackgroundDrawable(null);
        lnView.setOrientation(LinearLayout.VERTICAL);
        lnView.addView(createTipRow(context));
        lnView.addView(createCardNumberRow(context));
        lnView.addView(createErrorRow(context));
        lnView.addView(createSelectRow(context));
        lnView.addView(createOptionalFieldsGroup(context));
        lnView.addView(createSubmitSection(context));
        return lnView;
    }

    /**
     * layout: tip text with a link on the right
     */
    private View createTipRow(Context context) {
        LinearLayout lnTip = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Side margins of 10.3 dp and a top margin of 20 dp keep the tip clear of the divider
        // above it.
        ll.setMargins(StringUtils.dipToPx(context, 10.3f), StringUtils.dipToPx(context, 20.0f),
                StringUtils.dipToPx(context, 10.3f), 0);
        lnTip.setLayoutParams(ll);
        lnTip.setBackgroundDrawable(null);
        lnTip.setOrientation(LinearLayout.HORIZONTAL);

        TextView txtName = new TextView(context);
        LayoutParams txtNameLP = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // The tip text takes all the leftover width through weight 1, which pushes the link text
        // to the right edge at its natural width.
        txtNameLP.weight = 1;
        txtName.setLayoutParams(txtNameLP);
        txtName.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtName.setText(Constants.CARD_TIP);
        txtName.setBackgroundDrawable(null);
        txtName.setId(ResIds.CARD_TIP);

        TextView txtBehide = new TextView(context);
        txtBehide.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // The link differs from the tip only in color and id. No click listener is attached here,
        // so any tap handling must be set up through the CARD_TIP_LINK id.
        txtBehide.setTextColor(StringUtils.getColor(context, "ll_stand_blue_color"));
        txtBehide.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtBehide.setText(Constants.CARD_TIP_LINK);
        txtBehide.setBackgroundDrawable(null);
        txtBehide.setId(ResIds.CARD_TIP_LINK);

        lnTip.addView(txtName);
        lnTip.addView(txtBehide);

        return lnTip;
    }

    /**
     * layout 持卡人卡号
     */
    private View createCardNumberRow(Context context) {
        LinearLayout lnNumber = new LinearLayout(context);
        // Row height and side margins come from the DimenRes values passed through toScaledPx, the
        // same values every labelled input row below uses, so the rows line up.
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnNumber.setLayoutParams(ll);
        // With this flag the row takes on its children's drawable state, such as focus on the edit
        // field, so a state-dependent background on the row can react when the field inside it is
        // focused.
        lnNumber.setAddStatesFromChildren(true);
        // The same drawable id is passed by every input row and by the select row, so they all
        // share one background.
        lnNumber.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnNumber.setOrientation(LinearLayout.HORIZONTAL);

        TextView txtNumber = new TextView(context);
        // The fixed-width label makes the input field in each row start at the same horizontal
        // position as in the other labelled rows.
        txtNumber.setLayoutParams(new LayoutParams(StringUtils.toScaledPx(
                context, DimenRes.LABEL_WIDTH), LayoutParams.MATCH_PARENT));
        txtNumber.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txtNumber.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtNumber.setText(Constants.CARD_NUMBER_LABEL);
        txtNumber.setGravity(Gravity.CENTER_VERTICAL);

        InputEditText edtNumber = new InputEditText(context);
        edtNumber.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        edtNumber.setHint(Constants.CARD_NUMBER_HINT);
        // The number input class brings up a numeric keyboard. With the 23-character length filter
        // below, any typing or pasting beyond 23 characters is dropped.
        edtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Clearing the field's own background leaves the row's background as the only frame around
        // the input.
        edtNumber.setBackgroundDrawable(null);
        edtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        edtNumber.setId(ResIds.CARD_NUMBER_INPUT);

        lnNumber.addView(txtNumber);
        lnNumber.addView(edtNumber);
        return lnNumber;
    }

    /**
     * layout: message text with an icon, hidden by default
     */
    private View createErrorRow(Context context) {
        LinearLayout lnError = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.dipToPx(context, 9.3f),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnError.setLayoutParams(ll);
        lnError.setBackgroundDrawable(null);
        lnError.setOrientation(LinearLayout.HORIZONTAL);
        // Created GONE, so it takes no space until shown. Its row id lets later code toggle the
        // text and the icon together as one unit.
        lnError.setVisibility(View.GONE);
        lnError.setId(ResIds.ERROR_ROW);

        TextView txtName = new TextView(context);
        LayoutParams lpTxtName = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        // The message text stretches across the row through weight 1, and the icon, 20 dp tall,
        // sits at its right end.
        lpTxtName.weight = 1;
        txtName.setLayoutParams(lpTxtName);
        txtName.setBackgroundDrawable(null);
        txtName.setTextColor(Color.parseColor("#666666"));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_SMALL));
        // No text is set here; the message is supplied later through ERROR_TEXT before the row is
        // made visible.
        txtName.setId(ResIds.ERROR_TEXT);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                StringUtils.dipToPx(context, 20.0f)));
        imageView.setPadding(0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0);
        imageView.setId(ResIds.ERROR_ICON);
        imageView.setImageDrawable(StringUtils.getDrawable(
                context, 300104));

        lnError.addView(txtName);
        lnError.addView(imageView);

        return lnError;

    }

    /**
     * layout: selectable row with an arrow, hidden by default
     */
    private View createSelectRow(Context context) {
        LinearLayout lnSelect = new LinearLayout(context);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.dipToPx(context, 16.0f),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnSelect.setLayoutParams(ll);
        lnSelect.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnSelect.setOrientation(LinearLayout.HORIZONTAL);
        // Hidden at first. Unlike the input rows, this row does not set setAddStatesFromChildren,
        // so its background does not follow the state of its children.
        lnSelect.setVisibility(View.GONE);
        lnSelect.setId(ResIds.SELECT_ROW);

        TextView txt = new TextView(context);
        LayoutParams lpTxt = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        lpTxt.weight = 1;
        // In a horizontal LinearLayout, children without gravity sit at the top. CENTER_VERTICAL
        // keeps the wrap-content text in the middle of the fixed-height row.
        lpTxt.gravity = Gravity.CENTER_VERTICAL;
        txt.setLayoutParams(lpTxt);
        txt.setBackgroundDrawable(null);
        txt.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txt.setTextColor(StringUtils.getColor(context, "ll_stand_blue_color"));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txt.setText(Constants.CHANGE_CARD);
        txt.setId(ResIds.SELECT_TEXT);

        ImageView arrowImageView = new ImageView(context);
        LayoutParams lpArrow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                StringUtils.dipToPx(context, 20.0f));
        lpArrow.gravity = Gravity.CENTER_VERTICAL;
        arrowImageView.setLayoutParams(lpArrow);
        arrowImageView.setPadding(0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0);
        // This is a different drawable id from the icon used in the error and input rows.
        arrowImageView.setImageDrawable(StringUtils.getDrawable(
                context, 300105));
        arrowImageView.setId(ResIds.SELECT_ARROW);

        lnSelect.addView(txt);
        lnSelect.addView(arrowImageView);
        return lnSelect;
    }


    /**
     * layout: name, issuer, ID number, bank, CVV2, phone and a notice text
     */
    private View createOptionalFieldsGroup(Context context) {
        LinearLayout lnOptional = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lnOptional.setLayoutParams(ll);
        lnOptional.setOrientation(LinearLayout.VERTICAL);
        // The whole group is GONE, so the visibility of its own rows matters only once the group
        // is shown. At that point the issuer, ID-number and phone rows appear with it, while the
        // name, bank and CVV rows stay hidden until each is shown separately.
        lnOptional.setId(ResIds.OPTIONAL_GROUP);
        lnOptional.setVisibility(View.GONE);

        // Rows are added in their on-screen order, and the orange notice text is added last, below
        // the phone row.
        lnOptional.addView(createNameRow(context));

        lnOptional.addView(createIssuerRow(context));

        lnOptional.addView(createIdNumberRow(context));

        lnOptional.addView(createBankRow(context));

        lnOptional.addView(createCvv2Row(context));

        lnOptional.addView(createPhoneRow(context));

        TextView txtMobile = new TextView(context);
        LayoutParams txtMobileLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        txtMobileLP.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        txtMobile.setLayoutParams(txtMobileLP);
        txtMobile.setBackgroundDrawable(null);
        // Orange text below the phone row, created GONE and without content; its text and its
        // visibility are both left to code that uses MOBILE_TIP.
        txtMobile.setTextColor(Color.parseColor("#ff8400"));
        txtMobile.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtMobile.setId(ResIds.MOBILE_TIP);
        txtMobile.setVisibility(View.GONE);
        lnOptional.addView(txtMobile);

        return lnOptional;
    }

    /**
     * Builds the closing block: the SMS-code row, the notice row, then the submit button. All
     * three sit in one container created GONE, so the whole block appears with a single visibility
     * change on SUBMIT_GROUP.
     */
    private View createSubmitSection(Context context) {
        LinearLayout lnSubmit = new LinearLayout(context);
        lnSubmit.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        lnSubmit.setOrientation(LinearLayout.VERTICAL);
        lnSubmit.setId(ResIds.SUBMIT_GROUP);
        lnSubmit.setVisibility(View.GONE);

        // LinearLayout: 验证码
        lnSubmit.addView(createSmsCodeRow(context));

        // LinearLayout: 短信公告
        lnSubmit.addView(createNoticeRow(context));

        // button: submit
        Button btnSubmit = new Button(context);
        // The button shares the input rows' height and side margins, with 26 dp above it and 20 dp
        // below it so it does not touch the end of the scroll area.
        LayoutParams lpSubmit = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        lpSubmit.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), StringUtils.dipToPx(context, 26.0f),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), StringUtils.dipToPx(context, 20.0f));
        btnSubmit.setLayoutParams(lpSubmit);
        btnSubmit.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300103));
        // Starts disabled, and nothing in this class enables it; enabling is left to code that
        // holds SUBMIT_BUTTON.
        btnSubmit.setEnabled(false);
        // The text color comes from StringUtils.getButtonTextColor, the same call the SMS send
        // button uses, so both buttons draw their labels the same way.
        btnSubmit.setTextColor(StringUtils.getButtonTextColor(context));
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_BUTTON));
        btnSubmit.setText(Constants.SUBMIT_TEXT);
        btnSubmit.setId(ResIds.SUBMIT_BUTTON);

        lnSubmit.addView(btnSubmit);

        return lnSubmit;

    }

    /**
     * Name row: a label, an edit field that fills the free width, and a trailing icon. It is
     * created GONE inside the optional group, which is also hidden, so it needs its own show call
     * even after the group becomes visible.
     */
    private View createNameRow(Context context) {
        LinearLayout lnName = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnName.setLayoutParams(ll);
        lnName.setAddStatesFromChildren(true);
        lnName.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnName.setOrientation(LinearLayout.HORIZONTAL);
        lnName.setVisibility(View.GONE);
        lnName.setId(ResIds.NAME_ROW);

        TextView txtName = new TextView(context);
        txtName.setLayoutParams(new LayoutParams(StringUtils.toScaledPx(context, DimenRes.LABEL_WIDTH),
                LayoutParams.MATCH_PARENT));
        txtName.setGravity(Gravity.CENTER_VERTICAL);
        txtName.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txtName.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtName.setText(Constants.NAME_LABEL);

        InputEditText edtName = new InputEditText(context);
        LayoutParams lpEdtName = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 gives the field whatever the fixed-width label and the
        // wrap-content icon leave. For example, with a 1000 px row, a 240 px label and a 60 px
        // icon, the field gets 700 px.
        lpEdtName.weight = 1;
        edtName.setLayoutParams(lpEdtName);
        edtName.setBackgroundDrawable(null);
        edtName.setHint(Constants.NAME_HINT);
        edtName.setId(ResIds.NAME_INPUT);

        ImageView imgArrow = new ImageView(context);
        LayoutParams lpArrow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                StringUtils.dipToPx(context, 20.0f));
        lpArrow.gravity = Gravity.CENTER_VERTICAL;
        imgArrow.setLayoutParams(lpArrow);
        imgArrow.setPadding(0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0);
        // This icon uses the same drawable id as the error row's icon, and the ID-number, bank and
        // CVV rows reuse it too.
        imgArrow.setImageDrawable(StringUtils.getDrawable(
                context, 300104));
        imgArrow.setId(ResIds.NAME_ICON);

        lnName.addView(txtName);
        lnName.addView(edtName);
        lnName.addView(imgArrow);

        return lnName;
    }

    /**
     * Issuer row: a label, a text view and an arrow, with no edit field, so its value can only be
     * changed by code through ISSUER_TEXT. It is created VISIBLE, so it shows as soon as the
     * optional group does.
     */
    private View createIssuerRow(Context context) {
        LinearLayout lnName = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnName.setLayoutParams(ll);
        lnName.setAddStatesFromChildren(true);
        lnName.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnName.setOrientation(LinearLayout.HORIZONTAL);
        lnName.setVisibility(View.VISIBLE);
        lnName.setId(ResIds.ISSUER_ROW);

        TextView txtIssuer = new TextView(context);
        // This label is 20 raw pixels wider than the other rows' labels. The 20 is added after
        // scaling, so it stays 20 px on every density; for example, a scaled width of 240 px
        // becomes 260 px.
        txtIssuer.setLayoutParams(new LayoutParams(StringUtils.toScaledPx(context, DimenRes.LABEL_WIDTH) + 20,
                LayoutParams.MATCH_PARENT));
        txtIssuer.setGravity(Gravity.CENTER_VERTICAL);
        txtIssuer.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txtIssuer.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtIssuer.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtIssuer.setText(Constants.ISSUER_LABEL);
        txtIssuer.setId(ResIds.ISSUER_LABEL);

        TextView txtName = new TextView(context);
        LayoutParams lpTxtName = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        lpTxtName.weight = 1;
        txtName.setLayoutParams(lpTxtName);
        txtName.setGravity(Gravity.CENTER_VERTICAL);
        txtName.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtName.setText(Constants.ID_TYPE_LABEL);
        txtName.setId(ResIds.ISSUER_TEXT);

        ImageView imgArrow = new ImageView(context);
        LayoutParams lpArrow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                StringUtils.dipToPx(context, 20.0f));
        lpArrow.gravity = Gravity.CENTER_VERTICAL;
        imgArrow.setLayoutParams(lpArrow);
        imgArrow.setPadding(0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0);
        // The arrow uses the same drawable id as the select row's arrow, not the icon shared by
        // the input rows.
        imgArrow.setImageDrawable(StringUtils.getDrawable(
                context, 300105));
        imgArrow.setId(ResIds.ISSUER_ARROW);

        lnName.addView(txtIssuer);
        lnName.addView(txtName);
        lnName.addView(imgArrow);

        return lnName;
    }


    /**
     * ID-number row, visible once the optional group is shown: a label, a single-line edit field
     * and a trailing icon.
     */
    private View createIdNumberRow(Context context) {
        LinearLayout lnIDNumber = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnIDNumber.setLayoutParams(ll);
        lnIDNumber.setAddStatesFromChildren(true);
        lnIDNumber.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnIDNumber.setOrientation(LinearLayout.HORIZONTAL);
        lnIDNumber.setVisibility(View.VISIBLE);
        lnIDNumber.setId(ResIds.ID_NUMBER_ROW);

        TextView txtName = new TextView(context);
        txtName.setLayoutParams(new LayoutParams(StringUtils.toScaledPx(context, DimenRes.LABEL_WIDTH),
                LayoutParams.MATCH_PARENT));
        txtName.setGravity(Gravity.CENTER_VERTICAL);
        txtName.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txtName.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtName.setText(Constants.ID_TYPE_LABEL);
        txtName.setId(ResIds.ID_TYPE_LABEL);

        InputEditText edtIDNumber = new InputEditText(context);
        LayoutParams lpEdtIDNumber = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        lpEdtIDNumber.weight = 1;
        edtIDNumber.setLayoutParams(lpEdtIDNumber);
        edtIDNumber.setBackgroundDrawable(null);
        edtIDNumber.setHint(Constants.ID_NUMBER_HINT);
        // Key handling is handed to NewCardIdKeyListener, which receives this view. The length
        // filter then caps the text at 18 characters, whatever the listener accepts.
        edtIDNumber.setKeyListener(new NewCardIdKeyListener(this));
        edtIDNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // Single-line mode keeps the field to one line inside the fixed row height instead of
        // letting it grow into extra lines.
        edtIDNumber.setSingleLine(true);
        edtIDNumber.setId(ResIds.ID_NUMBER_INPUT);

        ImageView imgArrow = new ImageView(context);
        LayoutParams lpArrow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                StringUtils.dipToPx(context, 20.0f));
        lpArrow.gravity = Gravity.CENTER_VERTICAL;
        imgArrow.setLayoutParams(lpArrow);
        imgArrow.setPadding(0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0);
        imgArrow.setImageDrawable(StringUtils.getDrawable(
                context, 300104));
        imgArrow.setId(ResIds.ID_NUMBER_ICON);

        lnIDNumber.addView(txtName);
        lnIDNumber.addView(edtIDNumber);
        lnIDNumber.addView(imgArrow);

        return lnIDNumber;
    }


    /**
     * Bank row, created GONE: a label, a blue text view with no initial content that is filled
     * through BANK_SELECT_TEXT, and a trailing icon. It has no edit field, so the user cannot type
     * a bank here.
     */
    private View createBankRow(Context context) {
        LinearLayout lnBank = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnBank.setLayoutParams(ll);
        lnBank.setAddStatesFromChildren(true);
        lnBank.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnBank.setOrientation(LinearLayout.HORIZONTAL);
        lnBank.setVisibility(View.GONE);
        lnBank.setId(ResIds.BANK_ROW);

        TextView txtBank = new TextView(context);
        txtBank.setLayoutParams(new LayoutParams(StringUtils.toScaledPx(context, DimenRes.LABEL_WIDTH),
                LayoutParams.MATCH_PARENT));
        txtBank.setGravity(Gravity.CENTER_VERTICAL);
        txtBank.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txtBank.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtBank.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtBank.setText(Constants.BANK_LABEL);

        TextView txtSelect = new TextView(context);
        LayoutParams lpTxtSelect = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        // The value text takes the width between the fixed label and the icon through weight 1,
        // with its text centered vertically in the row.
        lpTxtSelect.weight = 1;
        txtSelect.setLayoutParams(lpTxtSelect);
        txtSelect.setGravity(Gravity.CENTER_VERTICAL);
        txtSelect.setTextColor(StringUtils.getColor(context, "ll_stand_blue_color"));
        txtSelect.setBackgroundDrawable(null);
        txtSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtSelect.setId(ResIds.BANK_SELECT_TEXT);

        ImageView imgArrow = new ImageView(context);
        LayoutParams lpArrow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                StringUtils.dipToPx(context, 20.0f));
        lpArrow.gravity = Gravity.CENTER_VERTICAL;
        imgArrow.setLayoutParams(lpArrow);
        imgArrow.setPadding(0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0);
        imgArrow.setImageDrawable(StringUtils.getDrawable(
                context, 300104));
        imgArrow.setId(ResIds.BANK_ICON);

        lnBank.addView(txtBank);
        lnBank.addView(txtSelect);
        lnBank.addView(imgArrow);


        return lnBank;
    }


    /**
     * CVV row, created GONE: a label, a numeric edit field capped at three characters and masked
     * on screen, then a trailing icon.
     */
    private View createCvv2Row(Context context) {
        LinearLayout lnCVV = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnCVV.setLayoutParams(ll);
        lnCVV.setAddStatesFromChildren(true);
        lnCVV.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnCVV.setOrientation(LinearLayout.HORIZONTAL);
        lnCVV.setId(ResIds.CVV_ROW);
        lnCVV.setVisibility(View.GONE);

        TextView txtCVV = new TextView(context);
        txtCVV.setLayoutParams(new LayoutParams(StringUtils.toScaledPx(context, DimenRes.LABEL_WIDTH),
                LayoutParams.MATCH_PARENT));
        txtCVV.setGravity(Gravity.CENTER_VERTICAL);
        txtCVV.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txtCVV.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtCVV.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtCVV.setText(Constants.CVV_LABEL);

        InputEditText edtCVV = new InputEditText(context);
        LayoutParams lpEdtCVV = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lpEdtCVV.weight = 1;
        edtCVV.setLayoutParams(lpEdtCVV);
        edtCVV.setBackgroundDrawable(null);
        edtCVV.setHint(Constants.CVV_HINT);
        // Text beyond three characters is dropped, whether typed or pasted.
        edtCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        edtCVV.setSingleLine(true);
        edtCVV.setId(ResIds.CVV_INPUT);
        edtCVV.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The mask shows each digit as a dot. It is installed after setInputType, so that call has
        // already run when the transformation is set.
        edtCVV.setTransformationMethod(PasswordTransformationMethod.getInstance());

        ImageView imgArrow = new ImageView(context);
        LayoutParams lpArrow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                StringUtils.dipToPx(context, 20.0f));
        lpArrow.gravity = Gravity.CENTER_VERTICAL;
        imgArrow.setLayoutParams(lpArrow);
        imgArrow.setPadding(0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0);
        imgArrow.setImageDrawable(StringUtils.getDrawable(
                context, 300104));
        imgArrow.setId(ResIds.CVV_ICON);

        lnCVV.addView(txtCVV);
        lnCVV.addView(edtCVV);
        lnCVV.addView(imgArrow);

        return lnCVV;
    }

    /**
     * Phone row. Unlike the other rows in the optional group, it never sets its own visibility, so
     * it keeps the default VISIBLE and appears with the group; only its icon starts GONE.
     */
    private View createPhoneRow(Context context) {
        LinearLayout lnPhone = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnPhone.setLayoutParams(ll);
        lnPhone.setAddStatesFromChildren(true);
        lnPhone.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnPhone.setOrientation(LinearLayout.HORIZONTAL);
        lnPhone.setId(ResIds.PHONE_ROW);

        TextView txtPhone = new TextView(context);
        txtPhone.setLayoutParams(new LayoutParams(StringUtils.toScaledPx(context, DimenRes.LABEL_WIDTH),
                LayoutParams.MATCH_PARENT));
        txtPhone.setGravity(Gravity.CENTER_VERTICAL);
        txtPhone.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txtPhone.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtPhone.setText(Constants.PHONE_LABEL);

        InputEditText edtPhone = new InputEditText(context);
        LayoutParams lpEdtPhone = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        lpEdtPhone.weight = 1;
        edtPhone.setLayoutParams(lpEdtPhone);
        edtPhone.setBackgroundDrawable(null);
        edtPhone.setHint(Constants.PHONE_HINT);
        // Key input is handed to DigitKeyListener, which receives this view. The 13-character
        // length filter applies on top of whatever the listener lets through.
        edtPhone.setKeyListener(new DigitKeyListener(this));
        edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        edtPhone.setSingleLine(true);
        edtPhone.setId(ResIds.PHONE_INPUT);

        ImageView imgArrow = new ImageView(context);
        LayoutParams lpArrow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                StringUtils.dipToPx(context, 20.0f));
        lpArrow.gravity = Gravity.CENTER_VERTICAL;
        imgArrow.setLayoutParams(lpArrow);
        imgArrow.setPadding(0, 0, StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0);
        imgArrow.setImageDrawable(StringUtils.getDrawable(
                context, 300104));
        imgArrow.setId(ResIds.PHONE_ICON);
        // The icon starts hidden, while the icons in the name, ID-number, bank and CVV rows do
        // not, so here it takes no space until PHONE_ICON is shown.
        imgArrow.setVisibility(View.GONE);

        lnPhone.addView(txtPhone);
        lnPhone.addView(edtPhone);
        lnPhone.addView(imgArrow);


        return lnPhone;
    }

    /**
     * layout: SMS code input and a button beside it
     */
    private View createSmsCodeRow(Context context) {
        // The outer row has no background of its own. The framed background goes on the inner
        // group, so the send button sits outside that frame beside it.
        LinearLayout lnCode = new LinearLayout(context);
        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        ll.setMargins(StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_TOP),
                StringUtils.toScaledPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnCode.setLayoutParams(ll);
        lnCode.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout lnGroup = new LinearLayout(context);
        LayoutParams lnGroupLP = new LayoutParams(0,
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        // Width 0 with weight 1 gives the inner group all the width left after the 88 dp button.
        // For example, a 1000 px row with a 264 px button leaves 736 px for the label and the
        // field.
        lnGroupLP.weight = 1;
        lnGroup.setLayoutParams(lnGroupLP);
        lnGroup.setAddStatesFromChildren(true);
        lnGroup.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300102));
        lnGroup.setOrientation(LinearLayout.HORIZONTAL);

        TextView txtCode = new TextView(context);
        txtCode.setLayoutParams(new LayoutParams(StringUtils.toScaledPx(context, DimenRes.LABEL_WIDTH),
                LayoutParams.MATCH_PARENT));
        txtCode.setGravity(Gravity.CENTER_VERTICAL);
        txtCode.setPadding(StringUtils.toScaledPx(context, DimenRes.PADDING_SMALL), 0, 0, 0);
        txtCode.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
        txtCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        txtCode.setText(Constants.SMS_CODE_LABEL);

        // The code field uses InputSmsEditText instead of the InputEditText used by the other
        // fields. Its 8 dp right padding keeps typed text from running to the edge next to the
        // button.
        InputSmsEditText edtCode = new InputSmsEditText(context);
        LayoutParams lpEdtCode = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        lpEdtCode.weight = 1;
        edtCode.setLayoutParams(lpEdtCode);
        edtCode.setPadding(0, 0, StringUtils.dipToPx(context, 8.0f), 0);
        edtCode.setBackgroundDrawable(null);
        edtCode.setHint(Constants.SMS_CODE_HINT);
        edtCode.setSingleLine(true);
        edtCode.setId(ResIds.SMS_CODE_INPUT);

        lnGroup.addView(txtCode);
        lnGroup.addView(edtCode);

        Button btnGet = new Button(context);
        LayoutParams lpGetBtn = new LayoutParams(StringUtils.dipToPx(context, 88.0f),
                StringUtils.toScaledPx(context, DimenRes.ROW_HEIGHT));
        btnGet.setLayoutParams(lpGetBtn);
        btnGet.setBackgroundDrawable(StringUtils.getDrawable(
                context, 300103));
        // The send button also starts disabled, and nothing in this class enables it.
        btnGet.setEnabled(false);
        btnGet.setTextColor(StringUtils.getButtonTextColor(context));
        btnGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NORMAL));
        btnGet.setText(Constants.SEND_SMS_TEXT);
        btnGet.setId(ResIds.SMS_SEND_BUTTON);
        // Zero padding removes the button's default inner padding, leaving the full 88 dp width
        // for its label.
        btnGet.setPadding(0, 0, 0, 0);

        lnCode.addView(lnGroup);
        lnCode.addView(btnGet);

        return lnCode;
    }


    /**
     * Notice row, visible inside the submit group, which is GONE: a grey notice text at its
     * natural width, and a blue phone notice that fills the rest, is right-aligned and starts
     * GONE.
     */
    private View createNoticeRow(Context context) {
        LinearLayout lnNotice = new LinearLayout(context);
        LayoutParams lnNoticeLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // These margins convert the DimenRes values with dipToPx, while the rows above pass
        // DimenRes values through toScaledPx.
        lnNoticeLP.setMargins(StringUtils.dipToPx(context, DimenRes.MARGIN_HORIZONTAL),
                StringUtils.dipToPx(context, DimenRes.NOTICE_MARGIN_TOP), StringUtils.dipToPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        lnNotice.setLayoutParams(lnNoticeLP);
        lnNotice.setOrientation(LinearLayout.HORIZONTAL);
        lnNotice.setVisibility(View.VISIBLE);

        TextView txtNotice = new TextView(context);
        txtNotice.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        txtNotice.setBackgroundDrawable(null);
        txtNotice.setTextColor(Color.parseColor("#666666"));
        txtNotice.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NOTICE));
        // No text is set here; the content is supplied through SMS_NOTICE.
        txtNotice.setId(ResIds.SMS_NOTICE);

        TextView txtPhoneNotice = new TextView(context);
        LayoutParams txtPhoneNoticeLP = new LayoutParams(
                0, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the phone notice take all the width the notice text leaves, and the right
        // margin keeps it inside the same edge as the rows above.
        txtPhoneNoticeLP.weight = 1;
        txtPhoneNoticeLP.setMargins(0, 0, StringUtils.dipToPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        txtPhoneNotice.setLayoutParams(txtPhoneNoticeLP);
        txtPhoneNotice.setBackgroundDrawable(null);
        txtPhoneNotice.setTextColor(StringUtils.getColor(context, "ll_stand_blue_color"));
        txtPhoneNotice.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dipToPx(context, DimenRes.TEXT_SIZE_NOTICE));
        txtPhoneNotice.setText(Constants.PHONE_NOTICE_TEXT);
        // Right gravity within its weighted width keeps the phone notice flush against the right
        // margin, however short its text is.
        txtPhoneNotice.setGravity(Gravity.RIGHT);
        txtPhoneNotice.setId(ResIds.PHONE_NOTICE_LINK);
        txtPhoneNotice.setVisibility(View.GONE);

        lnNotice.addView(txtNotice);
        lnNotice.addView(txtPhoneNotice);

        return lnNotice;
    }

}
