/*
 * Builds, entirely in code, a full-width list entry: a single-line title above a fixed-height
 * selection row that holds a value text and a trailing icon. The constructor adds one vertical
 * container from createInfoView, which appends the row built by createArrowRow beneath the title.
 * No text is bound here. The title, the row and the value text get ids from ResIds, so a caller
 * can find them with findViewById and fill them in or attach click handling.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DimenRes;
import unnamed.ResIds;
import unnamed.StringUtils;

public class ItemView extends FrameLayout {
    public ItemView(Context context) {
        super(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the item spans the parent's width and
        // grows only as tall as its content.
        setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -2));
        addView(createInfoView(context));
    }

    private View createInfoView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(1);
        // Side padding comes from a shared dimension so items line up with other content, and the
        // 18 dp bottom padding matches the title's 18 dp top margin, giving equal space above and
        // below.
        linearLayout.setPadding(StringUtils.dimenPx(context, DimenRes.contentPadding), 0, StringUtils.dimenPx(context, DimenRes.contentPadding), StringUtils.dp2px(context, 18.0f));
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, StringUtils.dp2px(context, 18.0f), 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Single line with END ellipsis cuts a long title with a trailing ellipsis instead of
        // wrapping it, so every item keeps the same height.
        textView.setSingleLine();
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14.0f);
        textView.setId(ResIds.itemTitle);
        linearLayout.addView(textView);
        linearLayout.addView(createArrowRow(context));
        return linearLayout;
    }

    private View createArrowRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        // The row height is fixed from a dimension resource rather than wrapping its content,
        // giving the vertically centred text and icon a constant box.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, StringUtils.dimenPx(context, DimenRes.itemHeight));
        layoutParams.setMargins(0, StringUtils.dimenPx(context, DimenRes.itemMarginTop), 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundDrawable(StringUtils.getDrawable(context, 300102));
        linearLayout.setOrientation(0);
        linearLayout.setId(ResIds.selectLayout);
        TextView textView = new TextView(context);
        // Width 0 with weight 1 lets the text take whatever width the icon leaves, which keeps the
        // icon pinned to the right end; gravity 16 is CENTER_VERTICAL.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2);
        layoutParams2.weight = 1.0f;
        layoutParams2.gravity = 16;
        textView.setLayoutParams(layoutParams2);
        textView.setBackgroundDrawable(null);
        textView.setPadding(StringUtils.dp2px(context, 8.0f), 0, 0, 0);
        textView.setTextColor(StringUtils.getColor(context, "ll_stand_blue_color"));
        textView.setTextSize(16.0f);
        textView.setId(ResIds.selectText);
        ImageView imageView = new ImageView(context);
        // The icon's height is fixed at 20 dp while its width wraps the drawable, and its 8 dp
        // right padding mirrors the text's 8 dp left padding.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, StringUtils.dp2px(context, 20.0f));
        layoutParams3.gravity = 16;
        imageView.setLayoutParams(layoutParams3);
        imageView.setPadding(0, 0, StringUtils.dp2px(context, 8.0f), 0);
        imageView.setImageDrawable(StringUtils.getDrawable(context, 300105));
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
        return linearLayout;
    }
}
