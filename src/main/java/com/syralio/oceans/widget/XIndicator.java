/*
 * A horizontal tab strip that draws a sliding indicator bar under the current tab. Tabs are built
 * from a list of strings (setItems, setItems1) or from a ViewPager adapter's page titles, each
 * made by the TabViewDelegate and given an equal share of the width. Tab clicks and pager scroll
 * callbacks write position and positionOffset, then call invalidate so that dispatchDraw reads
 * them to place the bar. lastSelectedTabView holds the highlighted tab, so a new choice can reset
 * its selected state and text color.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralio.oceans.R;

import java.util.List;

/**
 * setUpWithViewPager registers the strip as a page change listener, and its callbacks drive both
 * the bar's motion and the tab highlight.
 */
public class XIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    //指示条的高度
    protected int indicatorHeight = 10;
    /**
     * Reused on every draw: first it holds the full-height background box, then the bar's box.
     */
    protected Rect rect = new Rect();//指示条的位置信息
    /**
     * Index of the tab the bar starts from; dispatchDraw draws nothing when no child exists at
     * this index.
     */
    protected int position;
    /**
     * Fraction of the way toward the next tab, so 0.5 puts the bar halfway across.
     */
    protected float positionOffset;
    protected int positionOffsetPixels;
    protected ViewPager mViewPager;
    /**
     * Default delegate inflates the platform list item layout, whose TextView has the id
     * android.R.id.text1, and centers its text with no padding; layout params come later from
     * addView.
     */
    protected TabViewDelegate tabViewDelegate = new TabViewDelegate() {
        @Override
        public View getTabView(int position) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setPadding(0, 0, 0, 0);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }

        @Override
        public int getTabTextViewId() {
            return android.R.id.text1;
        }
    };
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means "as wide as the tab"; dispatchDraw replaces it with the tab width on the first
     * draw.
     */
    private int indicatorWidth;
    private View lastSelectedTabView;
    private int colorTextNormal = 0xff999999;
    private int colorTextSelected = 0xFF00C6E3;
    /**
     * Default face draws the bar as a plain rectangle with indicatorPaint.
     */
    private Indicatorface mIndicatorface = new Indicatorface() {
        @Override
        public void drawIndicator(Canvas canvas, Rect rect, Paint paint) {
            canvas.drawRect(rect, paint);
        }
    };

    public XIndicator(Context context) {
        this(context, null);
    }

    public XIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获得自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XIndicator, R.attr.XIndicatorStyle, 0);
        // Bar color defaults to opaque black when the attribute is unset.
        indicatorPaint.setColor(ta.getColor(R.styleable.XIndicator_indicatorColor, 0xFF000000));
        // Stays -1 when the attribute is unset; the cast drops any fractional pixels.
        indicatorWidth = (int) ta.getDimension(R.styleable.XIndicator_indicatorWidth, -1);
        indicatorHeight = (int) ta.getDimension(R.styleable.XIndicator_indicatorHeight, indicatorHeight);
        colorTextNormal = ta.getColor(R.styleable.XIndicator_textColor,
                colorTextNormal);
        colorTextSelected = ta.getColor(R.styleable.XIndicator_textSeclectedcolor,
                colorTextSelected);
        // Recycle only after every attribute above has been read.
        ta.recycle();

        // Horizontal orientation lets the zero-width, weight-1 tabs split the width evenly.
        setOrientation(HORIZONTAL);

    }

    /**
     * Passing null stops the bar from being drawn, because drawIndicator checks for null.
     */
    public void setIndicatorface(Indicatorface indicatorface) {
        this.mIndicatorface = indicatorface;
    }

    public TabViewDelegate getTabViewDelegate() {
        return tabViewDelegate;
    }

    /**
     * Only tabs built after this call use the new delegate, but text view lookups on existing tabs
     * use its id from now on.
     */
    public void setTabViewDelegate(TabViewDelegate tabViewDelegate) {
        this.tabViewDelegate = tabViewDelegate;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Returning here also skips super.dispatchDraw, so no tab views are drawn in this frame.
        final View currentChild = getChildAt(position);
        if (currentChild == null) {
            return;
        }
        int top = 0;
        int height = currentChild.getMeasuredHeight();
        int width = currentChild.getMeasuredWidth();

        // Example: a tab with left 0, width 200 and offset 0.5 gives slidingLeft 100.
        int slidingLeft = (int) (currentChild.getLeft() + width * positionOffset);//滚动条的left到0的距离，动态改变

        // Clamps the bar to the tab width; this writes the field, so it lasts for later draws.
        if (indicatorWidth == -1 || indicatorWidth > width) {
            indicatorWidth = width;
        }

        int offsetWidth = width - indicatorWidth;

        // Centers the bar in the tab: with width 200 and indicatorWidth 80, left = 100 + 60 = 160
        // and right = 240.
        int left = slidingLeft + offsetWidth / 2;
        top = height - indicatorHeight;
        int right = left + indicatorWidth;
        int bottom = height;
        // The background box spans the full tab height, from 0 to the bottom.
        rect.set(left, 0, right, bottom);

        drawTabBg(canvas, rect, indicatorPaint);
        // Children are drawn after the background and before the bar, so the bar sits on top of
        // the tab views.
        super.dispatchDraw(canvas);

        // With height 48 and indicatorHeight 10, the bar covers y 38 to 48.
        rect.set(left, top, right, bottom);
        drawIndicator(canvas, rect, indicatorPaint);

    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    /**
     * Empty hook for subclasses; anything drawn here appears behind the tab views.
     */
    protected void drawTabBg(Canvas canvas, Rect rect, Paint paint) {

    }

    protected void drawIndicator(Canvas canvas, Rect rect, Paint paint) {
        if (mIndicatorface != null) {
            mIndicatorface.drawIndicator(canvas, rect, paint);
        }
    }

    /**
     * Rebuilds every tab from the strings and always selects the first one, whatever position was
     * before.
     */
    public void setItems(@NonNull List<String> indicators, final AdapterView.OnItemSelectedListener listener) {
        removeAllViews();
        int size = indicators.size();
        for (int i = 0; i < size; i++) {
            final int positon = i;
            View itemView = tabViewDelegate.getTabView(i);
            TextView tvText = (TextView) itemView.findViewById(tabViewDelegate.getTabTextViewId());
            tvText.setText(indicators.get(i));
            tvText.setSingleLine(true);
            // Replaces the delegate's text size with 13 scaled pixels.
            tvText.setTextSize(13);
            if (i == 0) {
                lastSelectedTabView = tvText;
                tvText.setSelected(true);
                tvText.setTextColor(colorTextSelected);
                position = 0;
            } else {
                tvText.setTextColor(colorTextNormal);
            }

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click moves the bar straight to the tab with no offset, so there is no
                    // sliding animation.
                    position = positon;
                    positionOffset = 0;
                    positionOffsetPixels = 0;
                    invalidate();

                    // The listener gets a null parent, this strip as the view, and the index as
                    // both position and id.
                    if (null != listener)
                        listener.onItemSelected(null, XIndicator.this, positon, positon);

                    View itemView = getChildAt(positon);
                    if (itemView != null) {
                        // The last tab is reset first, so tapping the selected tab keeps it selected.
                        if (lastSelectedTabView != null) {
                            lastSelectedTabView.setSelected(false);
                            TextView lastTvText = ((TextView) lastSelectedTabView.findViewById(tabViewDelegate.getTabTextViewId()));
                            lastTvText.setTextColor(colorTextNormal);
                        }
                        TextView tvText = ((TextView) itemView.findViewById(tabViewDelegate.getTabTextViewId()));
                        tvText.setTextColor(colorTextSelected);
                        itemView.setSelected(true);
                        lastSelectedTabView = itemView;
                    }
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the strip.
            LayoutParams layoutParams = new LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 1.0f);
            addView(itemView, layoutParams);
        }
    }

    /**
     * Same as setItems, but the caller picks the first selected tab, and the single-line and size
     * overrides are not applied.
     */
    public void setItems1(List<String> items, int defaultSelected, final AdapterView.OnItemSelectedListener listener) {
        removeAllViews();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            final int positon = i;
            View itemView = tabViewDelegate.getTabView(i);
            TextView tvText = (TextView) itemView.findViewById(tabViewDelegate.getTabTextViewId());
            tvText.setText(items.get(i));
            // If defaultSelected is outside the list, no tab is marked selected and position keeps
            // its old value.
            if (i == defaultSelected) {
                lastSelectedTabView = tvText;
                tvText.setSelected(true);
                tvText.setTextColor(colorTextSelected);
                position = defaultSelected;
            } else {
                tvText.setTextColor(colorTextNormal);
            }

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    position = positon;
                    positionOffset = 0;
                    positionOffsetPixels = 0;
                    invalidate();

                    if (null != listener)
                        listener.onItemSelected(null, XIndicator.this, positon, positon);

                    View itemView = getChildAt(positon);
                    if (itemView != null) {
                        // The last tab is reset first, so tapping the selected tab keeps it selected.
                        if (lastSelectedTabView != null) {
                            lastSelectedTabView.setSelected(false);
                            TextView lastTvText = ((TextView) lastSelectedTabView.findViewById(tabViewDelegate.getTabTextViewId()));
                            lastTvText.setTextColor(colorTextNormal);
                        }
                        TextView tvText = ((TextView) itemView.findViewById(tabViewDelegate.getTabTextViewId()));
                        tvText.setTextColor(colorTextSelected);
                        itemView.setSelected(true);
                        lastSelectedTabView = itemView;
                    }
                }
            });
            LayoutParams layoutParams = new LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 1.0f);
            addView(itemView, layoutParams);
        }
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            // Detaches from the previous pager so the strip does not follow two pagers at once.
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(this);
            }

            mViewPager = viewPager;
            mViewPager.addOnPageChangeListener(this);
            PagerAdapter adapter = mViewPager.getAdapter();

            // With no adapter the listener stays registered and the existing tabs are kept.
            if (adapter == null) {
                return;
            }

            if (tabViewDelegate == null) {
                return;
            }

            removeAllViews();
            // getCount is read on every pass, so one tab is built for each page.
            for (int i = 0; i < adapter.getCount(); i++) {
                final int positon = i;
                View itemView = tabViewDelegate.getTabView(i);
                TextView tvText = (TextView) itemView.findViewById(tabViewDelegate.getTabTextViewId());
                tvText.setText(adapter.getPageTitle(i));
                tvText.setTextColor(colorTextNormal);

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks go through the pager, whose scroll and select callbacks then move
                        // the bar and the highlight.
                        mViewPager.setCurrentItem(positon);
                    }
                });
                LayoutParams layoutParams = new LayoutParams(
                        0, LayoutParams.MATCH_PARENT, 1.0f);
                addView(itemView, layoutParams);

            }

            //设置第一个默认tab为选中状态
            if (getChildAt(0) != null) {
                // Only the highlight is set here; position keeps whatever value it had.
                View itemView = getChildAt(0);
                TextView tvText = (TextView) itemView.findViewById(tabViewDelegate.getTabTextViewId());
                tvText.setTextColor(colorTextSelected);
                itemView.setSelected(true);
                lastSelectedTabView = itemView;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Following ViewPager, position is the leftmost visible page and positionOffset runs from
        // 0 up to but not including 1 toward the next page.
        this.position = position;
        this.positionOffset = positionOffset;
        this.positionOffsetPixels = positionOffsetPixels;
        //调用重绘方法，以达到动画效果
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

        // An index with no matching child leaves the highlight unchanged.
        View itemView = getChildAt(position);
        if (itemView != null) {
            TextView tvText = ((TextView) itemView.findViewById(tabViewDelegate.getTabTextViewId()));
            tvText.setTextColor(colorTextSelected);
            itemView.setSelected(true);

            // The new tab is marked first and the previous one is cleared after it.
            if (lastSelectedTabView != null) {
                lastSelectedTabView.setSelected(false);
                TextView lastTvText = ((TextView) lastSelectedTabView.findViewById(tabViewDelegate.getTabTextViewId()));
                lastTvText.setTextColor(colorTextNormal);
            }
            lastSelectedTabView = itemView;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * getTabView must return a view holding a TextView with the id from getTabTextViewId, because
     * every lookup casts the result to TextView.
     */
    public interface TabViewDelegate {
        View getTabView(int position);

        int getTabTextViewId();
    }
}
