/*
 * Wraps Glide requests for an ImageView, always taking the Glide context from the view itself. The
 * loaders differ only in the transformation they apply: none, a circle crop with a placeholder, or
 * a center crop followed by rounded corners sized in density-independent pixels. clearGlide
 * empties Glide's memory cache.
 */
package com.syralio.oceans.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载，统一走Glide
 */
public class ImageLoadUtil {
    /**
     * 圆角半径(dp)
     */
    private static final int CORNER_DP = 6;

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImage(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * 圆形图片（头像），加载中和失败时显示placeholder
     */
    public static void loadRoundImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 圆角矩形图片，model可以是url、资源id、File等Glide支持的类型
     */
    public static void loadSquareRoundImage(Object model, ImageView imageView) {
        // Converts dp to px and truncates: at density 2.75 the 6 dp radius is 16.5 and becomes 16
        // px; at density 3 it is 18 px.
        int radius = (int) (CORNER_DP * imageView.getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame that
        // fills the view.
        Glide.with(imageView.getContext()).load(model)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * 清空内存缓存，须在主线程调用
     */
    public static void clearGlide(Context context) {
        Glide.get(context).clearMemory();
    }
}
