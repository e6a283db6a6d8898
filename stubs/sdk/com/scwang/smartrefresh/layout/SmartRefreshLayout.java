// 下拉刷新控件替身：一个 FrameLayout，用全局构建器做出刷新头并用上主题色（替身没有下拉手势，刷新头不显示）
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreater;
    private View header;
    private int[] primaryColorIds = new int[0];

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RefreshHeader created = headerCreater != null ? headerCreater.createRefreshHeader(context, this) : null;
        header = created instanceof View ? (View) created : new ClassicsHeader(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyColors();
    }

    /**
     * The colours go straight onto the header view: the first as its background, and the second
     * only as text colour when the header is a TextView. The library instead hands them to the
     * header's own setPrimaryColors.
     */
    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColorIds = colorIds;
        applyColors();
        return this;
    }

    // 构建器在刷新头做出来之前就设置主题色，所以做出来后再用一次
    private void applyColors() {
        int[] colorIds = primaryColorIds;
        if (header == null) {
            return;
        }
        if (colorIds.length > 0) {
            header.setBackgroundColor(getContext().getResources().getColor(colorIds[0]));
        }
        if (colorIds.length > 1 && header instanceof TextView) {
            ((TextView) header).setTextColor(getContext().getResources().getColor(colorIds[1]));
        }
    }
}
