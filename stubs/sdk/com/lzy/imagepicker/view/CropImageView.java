// 图片选择器替身：裁剪框（只有裁剪框形状）
package com.lzy.imagepicker.view;

/**
 * Not a view here, unlike the library's CropImageView, which extends ImageView.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
