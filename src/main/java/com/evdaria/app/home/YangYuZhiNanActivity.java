/*
 * Shows a web page loaded with the account token beneath a list whose rows each carry a flow of
 * tags. initView wires the load-failure view to the web view, fills the list with eight rows and
 * then loads the page.
 */
package com.evdaria.app.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityYangYuZhiNanBinding;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;

public class YangYuZhiNanActivity extends BaseBindingsActivity<ActivityYangYuZhiNanBinding> {

    private TabAdapter mTabAdapter;

    @Override
    public void initView() {
        mDataBing.loadFailView.initWebView(mDataBing.webview.getWebView());
        mDataBing.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTabAdapter = new TabAdapter();
        mDataBing.recyclerView.setAdapter(mTabAdapter);
        // Only the size of this list matters: eight rows are built, and onBindView never reads the
        // item value.
        mTabAdapter.replactAll(Arrays.asList("", "", "", "", "", "", "", ""));
        // The token is appended as the last query parameter; a null token would be appended as the
        // text "null" by string concatenation.
        mDataBing.webview.loadUrl("https://www.parenting-app.example/diary3/orders/bringup?&token=" + AccountHepler.getInstance().getToken(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDataBing.webview.canGoBack()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yang_yu_zhi_nan;
    }

    private class TabAdapter extends SuperRvAdapter<String> {
        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_search_tab);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {

            TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.flow);
            // Each bind gives the row a new TagAdapter over the same four fixed labels, replacing
            // any adapter a recycled row had.
            flowLayout.setAdapter(new TagAdapter<String>(Arrays.asList("哈哈哈", "呵呵","一个","俩")) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    // Inflating with a null parent and attachToRoot false returns the layout's
                    // root view unattached, and that root must be a TextView for this cast to
                    // succeed.
                    TextView tagView = (TextView) LayoutInflater.from(YangYuZhiNanActivity.this).inflate(R.layout.item_tab_layout, null, false);
                    tagView.setText(tag);
                    return tagView;
                }

            });
        }
    }
}
