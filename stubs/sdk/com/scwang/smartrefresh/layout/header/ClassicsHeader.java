// 下拉刷新控件替身：经典刷新头，一行提示文字
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        // Never changes, unlike the library's header text.
        setText("下拉可以刷新");
        setGravity(Gravity.CENTER);
    }
}
