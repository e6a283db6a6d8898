// 友盟统计替身：页面统计只记在本地，不上报
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    /**
     * Only AUTO here, unlike Umeng's PageMode, which also has MANUAL.
     */
    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static String currentPage;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onPageStart(String page) {
        currentPage = page;
        Log.d("MobclickAgent", "pageStart " + page + " (" + pageMode + ")");
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
        Log.d("MobclickAgent", "pageEnd " + page);
    }
}
