// 轮播图控件替身：点击某一页
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
