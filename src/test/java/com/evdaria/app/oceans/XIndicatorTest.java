/*
 * Exercises XIndicator as a tab strip above a three-page ViewPager in a plain vertical layout.
 * setUpWithViewPager builds one tab per page title. The indicator face is replaced by a lambda
 * that stores the rectangle it is asked to draw in the drawn field, so draw() can report where the
 * indicator sits. The test drives selection from tab clicks, pager changes and scroll callbacks,
 * then replaces the tabs with setItems and setItems1 and checks the listener and the single
 * selected tab.
 */
package com.evdaria.app.oceans;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaria.app.AppRun;
import com.syralio.oceans.widget.XIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;

/** 库里的 XIndicator（App 没用它）：放在一个带 ViewPager 的普通界面里。 */
@RunWith(RobolectricTestRunner.class)
public class XIndicatorTest {
    /**
     * Written by the indicator-face lambda on every draw; draw() returns a copy so a later draw
     * cannot change a rectangle already compared.
     */
    private final Rect drawn = new Rect();

    @Test
    public void tabStripFollowsPagerAndReportsItemClicks() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(a);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(a);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "第" + (position + 1) + "页";
            }
        });
        XIndicator tabs = new XIndicator(a);
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        // Three tabs across this 300-px strip are 100 px wide each, and the expected rectangles
        // put the indicator in the band from y 30 to 40.
        root.addView(tabs, new LinearLayout.LayoutParams(300, 40));
        root.addView(pager, new LinearLayout.LayoutParams(300, 400));
        a.setContentView(root);
        tabs.setUpWithViewPager(pager);
        tabs.setIndicatorface((canvas, rect, paint) -> drawn.set(rect));
        AppRun.idle(50);
        assertEquals("第2页", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(0, selected(tabs));

        tabs.getChildAt(2).performClick();
        AppRun.idle(50);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, selected(tabs));

        pager.setCurrentItem(1, false);
        AppRun.idle(50);
        assertEquals(1, selected(tabs));
        assertEquals("指示条在选中的标签下", new Rect(100, 30, 200, 40), draw(tabs));
        // Page 1 half scrolled gives left = 100 + 0.5 × 100 = 150, so the indicator spans 150 to
        // 250, between tabs 1 and 2.
        tabs.onPageScrolled(1, 0.5f, 150);
        assertEquals("指示条随翻页滑到两个标签之间", new Rect(150, 30, 250, 40), draw(tabs));

        // The pager moves to its last page first, so the next check shows setItems selects the
        // first new tab instead of following the pager.
        pager.setCurrentItem(2, false);
        int[] clicked = {-1};
        tabs.setItems(Arrays.asList("全部", "未读"), new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clicked[0] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Two tabs split 300 px into 150 each, and a 100-px indicator centred in the first starts
        // at (150 − 100) / 2 = 25.
        AppRun.idle(50);
        assertEquals("换了标签，指示条回到选中的第一个下面", new Rect(25, 30, 125, 40), draw(tabs));
        tabs.getChildAt(0).performClick();
        assertEquals(0, clicked[0]);
        assertEquals("再点选中的标签，它仍选中", 0, selected(tabs));
        tabs.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        assertEquals(1, selected(tabs));
        // With a null listener, clicking tab 1 afterwards must still leave exactly tab 1 selected.
        tabs.setItems1(Arrays.asList("全部", "未读"), 1, null);
        tabs.getChildAt(1).performClick();
        assertEquals(1, selected(tabs));
    }

    private Rect draw(XIndicator tabs) {
        tabs.draw(new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888)));
        return new Rect(drawn);
    }

    /** 唯一选中的标签（文字为选中色）。 */
    private static int selected(XIndicator tabs) {
        int sel = -1;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).isSelected()) {
                // A second selected child fails here; with none, sel stays -1, getChildAt(-1)
                // returns null and the colour check fails.
                assertEquals("只有一个选中", -1, sel);
                sel = i;
            }
        }
        assertEquals(0xFF00C6E3, ((TextView) tabs.getChildAt(sel)).getCurrentTextColor());
        return sel;
    }
}
