/*
 * A ViewPager that lets a TouchImageView child keep a horizontal drag: for such views canScroll
 * returns canScrollImage(-dx), and ViewPager does not start paging while a child reports that it
 * can scroll. Other views get ViewPager's default check.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // 由图片自身决定能否继续横向移动
            return ((TouchImageView) v).canScrollImage(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

}
