/*
 * Order screen with two radio tabs that swap the list's adapter. Both adapters are built once in
 * initView and reused on every tab change. Each swap refills the chosen adapter with five empty
 * strings. Neither adapter binds data, so the rows show their item layout unchanged.
 */
package com.evdaria.app.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityMyOrderBinding;

import java.util.Arrays;

public class MyOrderActivity extends BaseBindingsActivity<ActivityMyOrderBinding> {
    private OrderAdapter mAdapter;
    private ViderOrderAdapter mViderOrderAdapter;

    @Override
    public void initView() {
        mDataBing.rbGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // tb_pic_text selects position 0; any other checked id selects position 1.
            if (checkedId == R.id.tb_pic_text) {
                initAdapter(0);
            } else {
                initAdapter(1);
            }
        });
        mDataBing.pagingloadview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderAdapter();
        mViderOrderAdapter = new ViderOrderAdapter();
        // The adapters are created above before this first call, because initAdapter dereferences
        // them. Position 0 is shown before any tap.
        initAdapter(0);
    }

    private void initAdapter(int pos) {
        if (pos == 0) {
            // Position 0 shows item_order_pic_text rows and position 1 shows item_order rows.
            mDataBing.pagingloadview.setAdapter(mViderOrderAdapter);
            // Five empty placeholders make five rows render. Calling replactAll on every switch
            // resets the list instead of appending.
            mViderOrderAdapter.replactAll(Arrays.asList("", "", "", "", ""));
        } else {
            mDataBing.pagingloadview.setAdapter(mAdapter);
            mAdapter.replactAll(Arrays.asList("", "", "", "", ""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    private class ViderOrderAdapter extends SuperRvAdapter {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_order_pic_text);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {

        }

    }

    private class OrderAdapter extends SuperRvAdapter {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_order);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {

        }

    }
}
