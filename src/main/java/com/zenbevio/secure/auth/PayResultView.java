/*
 * Builds the payment result screen in code as a full-screen vertical column: a title bar, a card
 * with a failure icon and heading, a message card, a row of two buttons and a retry row. The
 * constructor calls the builders in that order, and that order of addView calls is the
 * top-to-bottom order on screen. Both buttons and the retry row start as GONE, so they take no
 * space until other code finds them by their ResIds ids and changes their visibility. The heading
 * and message both start with Constants.payFailureText and can be replaced through their ids.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DimenRes;
import unnamed.ResIds;
import unnamed.Constants;
import unnamed.StringUtils;

public class PayResultView extends LinearLayout {
    public PayResultView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setOrientation(1);
        setBackgroundColor(StringUtils.getColor(context, "ll_bg_activity"));
        addView(new TitleBar(context));
        addView(createFailureView(context));
        addView(createMessageView(context));
        addView(createButtonRow(context));
        addView(createRetryRow(context));
    }

    private View createFailureView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.setMargins(StringUtils.dimenPx(context, DimenRes.pageMargin), StringUtils.dp2px(context, 12.0f), StringUtils.dimenPx(context, DimenRes.pageMargin), 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundDrawable(StringUtils.getDrawable(context, 300100));
        linearLayout.setOrientation(1);
        TextView textView = new TextView(context);
        LayoutParams layoutParams2 = new LayoutParams(-2, StringUtils.dp2px(context, 70.0f));
        // Gravity 17 is CENTER, so the wrap-content heading sits in the middle of the card, and
        // its fixed 70 dp height sets the card's height.
        layoutParams2.gravity = 17;
        textView.setLayoutParams(layoutParams2);
        Drawable drawable = StringUtils.getDrawableByName(context, "ll_pay_failure");
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(StringUtils.dp2px(context, 8.0f));
        // Gravity 16 (CENTER_VERTICAL) lines the icon and text up along the middle of the 70 dp
        // line.
        textView.setGravity(16);
        textView.setTextColor(Color.parseColor("#ff0000"));
        // The size is given in raw pixels, so the value returned by dp2px is applied as is,
        // without the extra scaling the default sp unit would add.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dp2px(context, DimenRes.titleTextSize));
        textView.setText(Constants.payFailureText);
        textView.setId(ResIds.payResultTitle);
        linearLayout.addView(textView);
        return linearLayout;
    }

    private View createMessageView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        // No top margin, so the message card sits directly under the heading card, and both share
        // the pageMargin side margins.
        layoutParams.setMargins(StringUtils.dimenPx(context, DimenRes.pageMargin), 0, StringUtils.dimenPx(context, DimenRes.pageMargin), 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundDrawable(StringUtils.getDrawable(context, 300100));
        linearLayout.setOrientation(1);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(-1, StringUtils.dp2px(context, 70.0f)));
        textView.setGravity(17);
        textView.setTextColor(Color.parseColor("#666666"));
        // 8 dp of padding on every side inside the fixed 70 dp height leaves 54 dp for the centred
        // message text.
        textView.setPadding(StringUtils.dp2px(context, 8.0f), StringUtils.dp2px(context, 8.0f), StringUtils.dp2px(context, 8.0f), StringUtils.dp2px(context, 8.0f));
        textView.setTextSize(16.0f);
        textView.setText(Constants.payFailureText);
        textView.setId(ResIds.payResultMessage);
        linearLayout.addView(textView);
        return linearLayout;
    }

    private View createButtonRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.setMargins(StringUtils.dimenPx(context, DimenRes.pageMargin), StringUtils.dp2px(context, 16.0f), StringUtils.dimenPx(context, DimenRes.pageMargin), 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(0);
        Button button = new Button(context);
        // Both buttons get width 0 and weight 1, so they split the row equally, with a 6 dp gap
        // from the second button's left margin. A GONE child is left out of layout, so if only one
        // button is shown it takes the whole row.
        LayoutParams layoutParams2 = new LayoutParams(0, StringUtils.dp2px(context, 44.0f));
        layoutParams2.weight = 1.0f;
        button.setLayoutParams(layoutParams2);
        button.setBackgroundColor(StringUtils.getColor(context, "ll_pay_again_bgcolor"));
        button.setTextSize(16.0f);
        button.setTextColor(StringUtils.getColor(context, "ll_pay_again_textcolor"));
        button.setText(Constants.payAgainText);
        button.setId(ResIds.payAgainButton);
        button.setVisibility(View.GONE);
        Button button2 = new Button(context);
        LayoutParams layoutParams3 = new LayoutParams(0, StringUtils.dp2px(context, 44.0f));
        layoutParams3.weight = 1.0f;
        layoutParams3.setMargins(StringUtils.dp2px(context, 6.0f), 0, 0, 0);
        button2.setLayoutParams(layoutParams3);
        button2.setBackgroundColor(StringUtils.getColor(context, "ll_pay_back_bgcolor"));
        button2.setTextSize(16.0f);
        button2.setTextColor(StringUtils.getColor(context, "ll_pay_back_textcolor"));
        // Unlike the pay-again label from Constants, this label is looked up in string resources
        // by name.
        button2.setText(StringUtils.getString(context, "ll_pay_back_text"));
        button2.setId(ResIds.payBackButton);
        button2.setVisibility(View.GONE);
        linearLayout.addView(button);
        linearLayout.addView(button2);
        return linearLayout;
    }

    private View createRetryRow(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        LayoutParams layoutParams = new LayoutParams(-1, StringUtils.dp2px(context, 44.0f));
        layoutParams.setMargins(StringUtils.dp2px(context, 8.0f), StringUtils.dp2px(context, 10.0f), StringUtils.dp2px(context, 8.0f), 0);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // On a RelativeLayout, gravity 17 centres the icon and button together as a group inside
        // the 44 dp row.
        relativeLayout.setGravity(17);
        relativeLayout.setId(ResIds.retryLayout);
        relativeLayout.setVisibility(View.GONE);
        ImageView imageView = new ImageView(context);
        LayoutParams layoutParams2 = new LayoutParams(-2, -1);
        layoutParams2.gravity = 16;
        imageView.setLayoutParams(layoutParams2);
        imageView.setBackgroundDrawable(null);
        imageView.setImageDrawable(StringUtils.getDrawable(context, 300116));
        imageView.setId(ResIds.retryIcon);
        // This button gets no id, so outside code can reach it only through the row it finds by
        // ResIds.retryLayout.
        Button button = new Button(context);
        android.widget.RelativeLayout.LayoutParams layoutParams3 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
        // Rule 1 is RIGHT_OF and rule 15 is CENTER_VERTICAL. The button is placed to the right of
        // the sibling that carries ResIds.retryIcon, so that rule depends on the icon keeping that
        // id.
        layoutParams3.addRule(1, ResIds.retryIcon);
        layoutParams3.addRule(15);
        layoutParams3.setMargins(StringUtils.dp2px(context, 8.0f), 0, 0, 0);
        button.setLayoutParams(layoutParams3);
        button.setBackgroundDrawable(null);
        button.setTextColor(StringUtils.getColor(context, "ll_dialog_btn_gray"));
        button.setText(Constants.retryText);
        button.setTextSize(16.0f);
        relativeLayout.addView(imageView);
        relativeLayout.addView(button);
        return relativeLayout;
    }
}
