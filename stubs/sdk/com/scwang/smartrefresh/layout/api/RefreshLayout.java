// 下拉刷新控件替身：刷新布局
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /**
     * 主题色：第一个为背景色，第二个为文字色
     */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
