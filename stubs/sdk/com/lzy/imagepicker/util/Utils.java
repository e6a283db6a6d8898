// 图片选择器替身：工具
package com.lzy.imagepicker.util;

import java.util.Locale;

public class Utils {
    /**
     * 毫秒 → "mm:ss"（分钟可超过两位，负数按 0 算）
     */
    public static String timeParse(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
