// 图片选择器替身：图片加载接口（本应用的改版）
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    interface OnImageResultListener {
        void onResult(boolean success);
    }

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height, OnImageResultListener listener);

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImage(Context context, String path, ImageView imageView);

    void clearMemoryCache();
}
