package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DimenRes;
import unnamed.Ids;
import unnamed.Strings;
import unnamed.AppUtils;

/**
 * Bank picker: a title bar over a list reached by Ids.BANK_LIST. No adapter is set on the list
 * here.
 */
public class BankSelectView extends LinearLayout {
    public BankSelectView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(-1,
                -2));
        setOrientation(1);
        addView(createTitleBar(context));
        ListView listview = new ListView(context);
        listview.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // A transparent cache color hint keeps the list background from turning solid while it
        // scrolls.
        listview.setCacheColorHint(0);
        // 0 is CHOICE_MODE_NONE, so rows keep no checked state.
        listview.setChoiceMode(0);
        listview.setDivider(new ColorDrawable(Color.parseColor("#d7d7d7")));
        listview.setDividerHeight(1);
        listview.setFadingEdgeLength(0);
        listview.setId(Ids.BANK_LIST);
        addView(listview);
    }

    private View createTitleBar(Context context) {
        RelativeLayout relativelayout = new RelativeLayout(context);
        relativelayout.setLayoutParams(new LinearLayout.LayoutParams(-1,
                                       AppUtils.dimenToPx(context, DimenRes.TITLE_HEIGHT)));
        relativelayout.setBackgroundColor(AppUtils.getColor(context, "ll_bankselect_title_bg"));
        relativelayout.setGravity(16);
        TextView textview = new TextView(context);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
        layoutparams.setMargins(AppUtils.dpToPx(context, 10F), 0, AppUtils.dpToPx(context, 10F), 0);
        textview.setLayoutParams(layoutparams);
        textview.setGravity(17);
        textview.setSingleLine();
        textview.setTextColor(AppUtils.getColor(context, "ll_dialog_title_text_color"));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TITLE_TEXT_SIZE));
        textview.setText(Strings.BANK_TITLE);
        textview.setId(Ids.BANK_TITLE);
        View divider = new View(context);
        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(-1, 1);
        // 12 is ALIGN_PARENT_BOTTOM and -1 means true. Together they place a 1 px line along the
        // bar's bottom edge.
        layoutparams1.addRule(12, -1);
        divider.setLayoutParams(layoutparams1);
        divider.setBackgroundColor(AppUtils.getColor(context, "ll_bankselect_title_divider"));
        // The divider is added after the title, so it draws on top wherever the two overlap.
        relativelayout.addView(textview);
        relativelayout.addView(divider);
        return relativelayout;
    }
}
