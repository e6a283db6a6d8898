/*
 * Builds five equal-width text tabs in code and keeps their selected state and colour in step with
 * an optional ViewPager in both directions. A tap selects the tab and moves the pager; a swipe
 * reaches selectItem through onPageSelected. selectItem is the only place that recolours tabs and
 * records lastSelectedItemPos. A listener set with setOnItemTabClickListener can veto a tap before
 * either of these happens.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralio.oceans.R;

/**
 * 主页底部的五个标签，跟随ViewPager切换。
 * 点击时先问OnItemTabClickListener，返回true则保持当前标签。
 */
public class BottomBar extends LinearLayout {
    /**
     * The array order fixes each tab's index: position i in the click handler, in selectItem and
     * in the pager all mean TABS[i].
     */
    private static final String[] TABS = {"首页", "快速排查", "我要预约", "成长测评", "我的"};
    /**
     * Written only by selectItem, so it always holds the last position passed in, whether it came
     * from a tap, a swipe or a direct call.
     */
    public int lastSelectedItemPos = 0;
    private int colorNormal = 0xff999999;
    private int colorSelected;
    private ViewPager mViewPager;
    private OnItemTabClickListener onItemTabClickListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A background set in XML is kept; only a view without one gets white.
        if (getBackground() == null) {
            setBackgroundColor(0xffffffff);
        }
        colorSelected = ContextCompat.getColor(context, R.color.colorSelected);
        for (int i = 0; i < TABS.length; i++) {
            // A per-iteration copy, so each click lambda reports its own tab index.
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setOnClickListener(v -> {
                if (onItemTabClickListener != null && onItemTabClickListener.onItemTabClick(position, v)) {
                    return;
                }
                selectItem(position);
                if (mViewPager != null) {
                    // When the page changes, setCurrentItem fires onPageSelected, which calls
                    // selectItem again with the same position; the repeat only reapplies the same
                    // state.
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the bar into five equal parts, whatever the label
            // lengths.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // The first tab starts selected, even before any pager is attached.
        selectItem(0);
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Swiping the pager moves the selection too, so lastSelectedItemPos stays the shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }
        });
    }

    public void selectItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // Every child is cast to TextView, so only tabs may be added to this layout; a
            // position outside 0..4 leaves no tab selected but is still stored in
            // lastSelectedItemPos.
            tab.setSelected(i == position);
            ((TextView) tab).setTextColor(i == position ? colorSelected : colorNormal);
        }
        lastSelectedItemPos = position;
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        this.onItemTabClickListener = listener;
    }

    public interface OnItemTabClickListener {
        /**
         * @return true 保持当前标签，不切换
         */
        boolean onItemTabClick(int position, View view);
    }
}
