/*
 * Stacks a vertical RecyclerView and a centered empty-state TextView in one FrameLayout and keeps
 * exactly one of them visible. refresh loads nothing itself: it asks the listener for page 1 with
 * PAGE_SIZE rows. Once its data arrives, the caller switches the view with finish or showNoData.
 */
package com.syralio.oceans.pagingload;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表加无数据提示。refresh()从第一页开始回调IPagingLoadListener，
 * 调用方拿到数据后调finish()，没有数据时调showNoData/showNoDataImage。
 */
public class PagingLoadView extends FrameLayout {
    /**
     * Row count passed as pageSize in every onPageChange call made here.
     */
    public static final int PAGE_SIZE = 20;
    private RecyclerView recyclerView;
    private TextView tvNoData;
    private IPagingLoadListener pagingLoadListener;

    public PagingLoadView(Context context) {
        this(context, null);
    }

    public PagingLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The RecyclerView starts visible and the text starts GONE, so an empty list shows nothing
        // until showNoData is called.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvNoData = new TextView(context);
        tvNoData.setGravity(Gravity.CENTER);
        tvNoData.setTextSize(15);
        tvNoData.setTextColor(0xff999999);
        tvNoData.setVisibility(GONE);
        // Added after the RecyclerView, so it draws on top when visible; both children fill the
        // whole frame.
        addView(tvNoData, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setPagingLoadListener(IPagingLoadListener listener) {
        this.pagingLoadListener = listener;
    }

    /**
     * 重新加载第一页
     */
    public void refresh() {
        // With no listener set, refresh does nothing and the view keeps its current state.
        if (pagingLoadListener != null) {
            pagingLoadListener.onPageChange(1, PAGE_SIZE);
        }
    }

    /**
     * 数据已加载，显示列表
     */
    public void finish() {
        tvNoData.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    public void showNoData(String text) {
        tvNoData.setText(text);
        tvNoData.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    public void showNoDataImage(boolean show) {
        if (show) {
            showNoData("暂无数据");
        } else {
            // false means data is present, so this behaves exactly like finish.
            finish();
        }
    }
}
