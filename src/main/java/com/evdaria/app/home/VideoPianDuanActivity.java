/*
 * Lists every expert's recorded video clips in a paging list and opens the player for a tapped
 * clip. The activity is its own paging listener: each page change asks the view model for the full
 * clip list. The observer then either replaces the adapter contents and ends the loading state, or
 * shows the no-data message.
 */
package com.evdaria.app.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;
import com.syralio.oceans.image.ImageLoadUtil;
import com.syralio.oceans.pagingload.IPagingLoadListener;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityVideoPianDuanBinding;
import com.evdaria.app.entity.AllVideoClipsEntity;
import com.evdaria.app.home.video.VideoClipActivity;
import com.evdaria.app.viewmodel.AllVideoClipsViewModel;

public class VideoPianDuanActivity extends BaseBindingsActivity<ActivityVideoPianDuanBinding> implements IPagingLoadListener {
    private VideoAdapter mVideoAdapter;
    private AllVideoClipsViewModel mAllVideoClipsViewModel;

    @Override
    public void initView() {
        mAllVideoClipsViewModel = new AllVideoClipsViewModel();
        // Listener, adapter and observer are all set before refresh, so a load started by refresh
        // has somewhere to deliver its result.
        mDataBing.pagingloadview.setPagingLoadListener(this);
        initAdapter();
        initObData();
        mDataBing.pagingloadview.refresh();
    }


    private void initObData() {
        mAllVideoClipsViewModel.getAllVideoClipsBean().observe(this, allVideoClipsEntityBaseBean -> {
            // Only a null bean shows the no-data text; a non-null bean with an empty list still
            // goes through replactAll and finish.
            if (allVideoClipsEntityBaseBean != null) {
                mVideoAdapter.replactAll(allVideoClipsEntityBaseBean.getData());
                mDataBing.pagingloadview.finish();
            } else {
                mDataBing.pagingloadview.showNoData("暂无录像！");
            }

        });
    }

    private void initAdapter() {
        mVideoAdapter = new VideoAdapter();
        mDataBing.pagingloadview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mDataBing.pagingloadview.setAdapter(mVideoAdapter);
    }

    @Override
    public void onPageChange(int page, int pageSize) {
        mAllVideoClipsViewModel.getAllVideoClips();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_pian_duan;
    }

    private class VideoAdapter extends SuperRvAdapter<AllVideoClipsEntity> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_video_pianduan);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            AllVideoClipsEntity entity = getDatatItem(position);
            // Both fields are set visible on every bind, whatever visibility the layout or a
            // recycled holder had.
            holder.getTextView(R.id.tv_expert_name).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_unit_name).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_expert_name).setText(entity.getExpert_name());
            holder.getTextView(R.id.tv_unit_name).setText(entity.getUnit_name());
            holder.getTextView(R.id.tv_time).setText(entity.getVideodate());
            // Prefixes the text with the label 内容：, so "abc" shows as "内容：abc".
            holder.getTextView(R.id.tv_content).setText("内容：" + entity.getVideo_content());
            ImageLoadUtil.loadImage(holder.getImageView(R.id.iv_pic), entity.getPortrait_url());
            // Sends the clip URL under the "path" key, the same key the expert page uses to start
            // VideoClipActivity.
            holder.itemView.setOnClickListener(view -> {
                startActivity(new Intent(VideoPianDuanActivity.this, VideoClipActivity.class)
                        .putExtra("path", entity.getVideo_url()));
            });

        }
    }
}
