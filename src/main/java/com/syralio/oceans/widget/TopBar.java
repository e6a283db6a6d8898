/*
 * Builds its three children in code from two layout attributes, then adjusts itself once attached.
 * The back arrow closes whichever Activity hosts the bar, found by unwrapping the Context chain,
 * and is hidden when any ancestor is a ViewPager. Callers reach the right-hand text through
 * getTvRight and can replace the title with setCenterText.
 */
package com.syralio.oceans.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralio.oceans.R;

/**
 * 标题栏：左边返回(关闭当前Activity)，中间标题，右边文字按钮。
 * 布局里 android:text 为标题，android:hint 为右边文字。
 * 放在ViewPager的页面里(主页各标签页)时不显示返回。
 */
public class TopBar extends RelativeLayout {
    /**
     * obtainStyledAttributes returns values in this array's order, so index 0 holds the title and
     * index 1 the right-hand text.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};
    private ImageView ivBack;
    private TextView tvCenter;
    private TextView tvRight;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence title = ta.getText(0);
        CharSequence right = ta.getText(1);
        // Both values are read before recycle, because the TypedArray must not be used afterwards.
        ta.recycle();
        // A background from XML takes precedence; the green colour is only a default.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        }
        // Shared horizontal padding in px: at density 3, dp(12) is 36.
        int padding = dp(12);

        ivBack = new ImageView(context);
        ivBack.setImageResource(R.drawable.abc_ic_ab_back_material);
        ivBack.setColorFilter(0xffffffff);
        ivBack.setPadding(padding, 0, padding, 0);
        ivBack.setContentDescription("返回");
        // When no Activity is found in the context chain, for example with an application context,
        // a tap does nothing.
        ivBack.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        LayoutParams lpBack = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpBack.addRule(ALIGN_PARENT_LEFT);
        addView(ivBack, lpBack);

        tvCenter = new TextView(context);
        tvCenter.setTextColor(0xffffffff);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvCenter.setSingleLine(true);
        tvCenter.setText(title);
        LayoutParams lpCenter = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(CENTER_IN_PARENT);
        addView(tvCenter, lpCenter);

        tvRight = new TextView(context);
        tvRight.setTextColor(0xffffffff);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(padding, 0, padding, 0);
        // A missing hint gives null text, which the TextView shows as empty.
        tvRight.setText(right);
        LayoutParams lpRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpRight.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, lpRight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tab page of the main screen has nothing to go back to; closing would quit the app.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof ViewPager) {
                ivBack.setVisibility(GONE);
                break;
            }
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Peels ContextWrapper layers, such as a themed wrapper, until it reaches the Activity; a
        // base context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int dp) {
        // Truncates toward zero: dp(12) at density 2.75 is 33 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the live view, so callers can attach a click listener or change its text.
     */
    public TextView getTvRight() {
        return tvRight;
    }

    public void setCenterText(String text) {
        tvCenter.setText(text);
    }
}
