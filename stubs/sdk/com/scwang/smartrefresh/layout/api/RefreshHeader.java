// 下拉刷新控件替身：刷新头
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
