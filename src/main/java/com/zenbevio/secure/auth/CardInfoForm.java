package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputEditText;

import unnamed.AppUtils;
import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.Ids;
import unnamed.IdKeyListener;
import unnamed.Strings;

/**
 * Card detail form: a title above holder, ID, PIN and amount rows, all inside a scroll view. Every
 * row starts GONE, so only the title shows until a caller makes rows visible through their Ids.
 */
public class CardInfoForm extends FrameLayout {
    public CardInfoForm(Context context) {
        super(context);
        setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1,
                                                                    -2));
        // createScrollForm attaches the scroll view to this frame itself, so nothing more is added
        // here.
        createScrollForm(context);
    }

    private View createScrollForm(Context context) {
        ScrollView scrollview = new ScrollView(context);
        scrollview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1,
                                   -2));
        scrollview.setScrollBarStyle(8);
        addView(scrollview);
        LinearLayout linearlayout = new LinearLayout(context);
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-1,
                                     -2);
        // Horizontal margin on the content column. The title and each row add the same margin
        // again, so rows sit two margins in from each side (e.g. 15 px each gives 30 px).
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL), 0, AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        linearlayout.setLayoutParams(layoutparams);
        // 18 dp of top and bottom padding keeps the first and last rows off the scroll edges.
        linearlayout.setPadding(0, AppUtils.dpToPx(context, 18.0F), 0, AppUtils.dpToPx(context, 18.0F));
        linearlayout.setOrientation(1);
        TextView textview = new TextView(context);
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(-2, -2);
        layoutparams1.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL), 0, AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        textview.setLayoutParams(layoutparams1);
        // 1 is CENTER_HORIZONTAL. The title's text is not set here; it is reached through
        // Ids.FORM_TITLE.
        textview.setGravity(1);
        textview.setTextColor(Color.parseColor("#333333"));
        textview.setTextSize(14F);
        textview.setId(Ids.FORM_TITLE);
        linearlayout.addView(textview);
        // The add order sets the on-screen order: holder, ID, PIN, amount. This differs from the
        // order the builder methods are declared in.
        View holderRow = createHolderRow(context);
        linearlayout.addView(holderRow);
        View view = createIdRow(context);
        linearlayout.addView(view);
        View view1 = createPinRow(context);
        linearlayout.addView(view1);
        View view2 = createAmountRow(context);
        linearlayout.addView(view2);
        scrollview.addView(linearlayout);
        return scrollview;
    }

    /**
     * Holder-name row: a fixed-width label and a free text input. 8 is GONE, so the row takes no
     * space until it is shown by Ids.HOLDER_ROW.
     */
    private View createHolderRow(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
                AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dimenToPx(context, DimenRes.ITEM_MARGIN_TOP),
                                AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                0);
        linearlayout.setLayoutParams(layoutparams);
        // Lets the row's background take on the focused and pressed states of its input, so the
        // whole row reflects focus while typing.
        linearlayout.setAddStatesFromChildren(true);
        linearlayout.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        linearlayout.setOrientation(0);
        linearlayout.setVisibility(View.GONE);
        linearlayout.setId(Ids.HOLDER_ROW);
        TextView textview = new TextView(context);
        textview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        textview.setGravity(16);
        textview.setPadding(AppUtils.dimenToPx(context, DimenRes.LABEL_PADDING_LEFT), 0, 0, 0);
        textview.setTextColor(Color.parseColor(ColorRes.TEXT_PRIMARY));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.LABEL_TEXT_SIZE));
        textview.setText(Strings.HOLDER_LABEL);
        InputEditText inputedittext = new InputEditText(context);
        // Zero width with weight 1 gives the input all the width the fixed-width label leaves.
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(0, -1);
        layoutparams1.weight = 1.0F;
        inputedittext.setLayoutParams(layoutparams1);
        // Null background so only the row's background draws; the input has no frame of its own.
        inputedittext.setBackgroundDrawable(null);
        inputedittext.setHint(Strings.HOLDER_HINT);
        inputedittext.setId(Ids.HOLDER_INPUT);
        linearlayout.addView(textview);
        linearlayout.addView(inputedittext);
        return linearlayout;
    }

    /**
     * ID-number row: one line, at most 20 characters, with keys handled by IdKeyListener. It stays
     * hidden until shown by Ids.ID_ROW.
     */
    private View createIdRow(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
                AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dimenToPx(context, DimenRes.ITEM_MARGIN_TOP),
                                AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                0);
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setAddStatesFromChildren(true);
        linearlayout.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        linearlayout.setOrientation(0);
        linearlayout.setVisibility(View.GONE);
        linearlayout.setId(Ids.ID_ROW);
        TextView textview = new TextView(context);
        textview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        textview.setGravity(16);
        textview.setPadding(AppUtils.dimenToPx(context, DimenRes.LABEL_PADDING_LEFT), 0, 0, 0);
        textview.setTextColor(Color.parseColor(ColorRes.TEXT_PRIMARY));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.LABEL_TEXT_SIZE));
        textview.setText(Strings.ID_LABEL);
        InputEditText inputedittext = new InputEditText(context);
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(0, -1);
        layoutparams1.weight = 1.0F;
        inputedittext.setLayoutParams(layoutparams1);
        inputedittext.setBackgroundDrawable(null);
        inputedittext.setHint(Strings.ID_HINT);
        inputedittext.setId(Ids.HOLDER_INPUT);
        inputedittext.setKeyListener(new IdKeyListener(this));
        // LengthFilter also cuts pasted text down to 20 characters.
        inputedittext.setFilters( new InputFilter[] {
                                      new android.text.InputFilter.LengthFilter(20)
                                  });
        // Single line keeps Enter from putting a newline into the number.
        inputedittext.setSingleLine(true);
        inputedittext.setId(Ids.ID_INPUT);
        linearlayout.addView(textview);
        linearlayout.addView(inputedittext);
        return linearlayout;
    }

    /**
     * Amount row: a label and a read-only TextView, reached by Ids.AMOUNT_VALUE, whose text is not
     * set here. It stays hidden until shown by Ids.AMOUNT_ROW.
     */
    private View createAmountRow(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
                AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dimenToPx(context, DimenRes.ITEM_MARGIN_TOP),
                                AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                0);
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setAddStatesFromChildren(true);
        linearlayout.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        linearlayout.setOrientation(0);
        linearlayout.setVisibility(View.GONE);
        linearlayout.setId(Ids.AMOUNT_ROW);
        TextView textview = new TextView(context);
        textview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        textview.setGravity(16);
        textview.setPadding(AppUtils.dimenToPx(context, DimenRes.LABEL_PADDING_LEFT), 0, 0, 0);
        textview.setTextColor(Color.parseColor(ColorRes.TEXT_PRIMARY));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.LABEL_TEXT_SIZE));
        textview.setText(Strings.AMOUNT_LABEL);
        TextView textview1 = new TextView(context);
        // match_parent fills only what the label leaves, because the label is measured first.
        textview1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
        textview1.setGravity(16);
        textview1.setTextColor(AppUtils.getColor(context, "ll_stand_blue_color"));
        textview1.setBackgroundDrawable(null);
        textview1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.LABEL_TEXT_SIZE));
        textview1.setId(Ids.AMOUNT_VALUE);
        linearlayout.addView(textview);
        linearlayout.addView(textview1);
        return linearlayout;
    }

    /**
     * PIN row: at most 3 digits on a numeric keypad, shown masked. It stays hidden until shown by
     * Ids.PIN_ROW.
     */
    private View createPinRow(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
                AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dimenToPx(context, DimenRes.ITEM_MARGIN_TOP),
                                AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                0);
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setAddStatesFromChildren(true);
        linearlayout.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        linearlayout.setOrientation(0);
        linearlayout.setId(Ids.PIN_ROW);
        linearlayout.setVisibility(View.GONE);
        TextView textview = new TextView(context);
        textview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        textview.setGravity(16);
        textview.setPadding(AppUtils.dimenToPx(context, DimenRes.LABEL_PADDING_LEFT), 0, 0, 0);
        textview.setTextColor(Color.parseColor(ColorRes.TEXT_PRIMARY));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.LABEL_TEXT_SIZE));
        textview.setText(Strings.PIN_LABEL);
        InputEditText inputedittext = new InputEditText(context);
        inputedittext.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
        inputedittext.setBackgroundDrawable(null);
        inputedittext.setHint(Strings.PIN_HINT);
        inputedittext.setFilters( new InputFilter[] {
                                      new android.text.InputFilter.LengthFilter(3)
                                  });
        inputedittext.setSingleLine(true);
        inputedittext.setId(Ids.PIN_INPUT);
        // 2 is TYPE_CLASS_NUMBER, which brings up a digit keypad.
        inputedittext.setInputType(2);
        // Masks the digits on screen only; getText still returns the digits as typed.
        inputedittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
        linearlayout.addView(textview);
        linearlayout.addView(inputedittext);
        return linearlayout;
    }
}
