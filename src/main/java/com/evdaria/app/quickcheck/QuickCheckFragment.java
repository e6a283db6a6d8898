/*
 * Shows a web page inside a WebLoadingView, with the account token appended to the URL, and
 * reports the page's start and end to Umeng analytics as the fragment resumes and pauses. Also
 * declares a RecyclerView adapter whose rows each render a fixed list of tags in a TagFlowLayout.
 */
package com.evdaria.app.quickcheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingFragment;
import com.evdaria.app.databinding.FragmentQuickCheckBinding;
import com.evdaria.app.widget.WebLoadingView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;

public class QuickCheckFragment extends BaseBindingFragment<FragmentQuickCheckBinding> {

    private TabAdapter mTabAdapter;

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    public void lazyLoadInit() {
    }

    @Override
    public void initView() {
        // Wires the failure view to the same WebView before the page is requested.
        mBinding.loadFailView.initWebView(mBinding.webview.getWebView());
        // The token is appended unencoded, and getActivity() must be non-null, so this runs only
        // while attached.
        mBinding.webview.loadUrl("https://www.app.example/diary3/orders/childcare?&token=" + AccountHepler.getInstance().getToken(getActivity()));
    }

    /**
     * Returns the binding's view, so it works only after the binding has been inflated.
     */
    public WebLoadingView getWebView() {
        return mBinding.webview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_check;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QuickCheckFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart so Umeng can pair the two calls.
        MobclickAgent.onPageEnd("QuickCheckFragment");
    }

    private class TabAdapter extends SuperRvAdapter {


        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_search_tab);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            // Each bind builds a new TagAdapter over four fixed strings; items are inflated with a
            // null parent, so the item layout's root layout params are not applied.
            TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.flow);
            flowLayout.setAdapter(new TagAdapter<String>(Arrays.asList("哈哈哈","呵呵","一个","俩")) {

                @Override
                public View getView(FlowLayout parent, int position, String tag) {

                    TextView tagView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_layout,
                            null, false);
                    tagView.setText(tag);
                    return tagView;
                }
            });
        }
    }

}
