// 云信音视频组件替身：两个通话界面共用的控件构造（组件没有自己的布局）
package com.netease.nim.avchatkit.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class Views {
    static final int PANEL = 0x99000000;   // 半透明黑底，白字
    static final int GREEN = 0xFF2E9E4F;   // 接听、同意
    static final int RED = 0xFFD93A3A;     // 挂断、拒绝
    static final int GREY = 0xFF5F6368;    // 其他按钮

    private Views() {
    }

    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(PANEL);
        int p = dp(context, 12);
        layout.setPadding(p, p, p, p);
        return layout;
    }

    static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    /**
     * 带文字的按钮；tag 供查找（findViewWithTag）
     */
    static Button button(Context context, String text, String tag, int color, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lp.setMargins(dp(context, 6), dp(context, 6), dp(context, 6), 0);
        button.setLayoutParams(lp);
        return button;
    }

    static LinearLayout row(Context context, View... children) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (View child : children) {
            row.addView(child);
        }
        return row;
    }
}
