/*
 * Lists locally recorded video entries kept in a SharedPreferences file for the current chat
 * account, and lets the user select and delete them. Each stored entry is a comma-separated string
 * of file paths. The first path supplies each row's thumbnail, duration and date, and tapping a
 * row hands the whole string to the player. The top-bar button switches editStatus between 0
 * (normal) and 1 (selecting), and the adapter reads it on every bind. Deleting removes the files
 * of the selected entries, rewrites the stored list without them, and then refreshes the paging
 * view, which reloads everything from preferences.
 */
package com.evdaria.app.expert;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.util.Utils;
import com.netease.nim.avchatkit.AVChatKit;
import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;
import com.syralio.oceans.uits.DateUtil;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityExpertMyVideoBinding;
import com.evdaria.app.home.video.PlayViedeoActivity;
import com.evdaria.app.utils.FileUtils;
import com.evdaria.app.utils.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 专家我的视屏页面
 */
public class ExpertMyVideoActivity extends BaseBindingsActivity<ActivityExpertMyVideoBinding> {
    /**
     * Holds the stored entries and the per-row selection that the delete handler reads.
     */
    private VideoAdapter mVideoAdapter;

    @Override
    public void initView() {
        mVideoAdapter = new VideoAdapter();
        mDataBing.pagingloadview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mDataBing.pagingloadview.setAdapter(mVideoAdapter);
        // pageIndex and pageSize are ignored, so every load replaces all rows with the whole
        // stored list, and one refresh shows everything.
        mDataBing.pagingloadview.setPagingLoadListener((pageIndex, pageSize) -> {
            mVideoAdapter.replactAll(getList());
            mDataBing.pagingloadview.finish();
            if (getList().size() == 0) {
                mDataBing.pagingloadview.showNoDataImage(true);
            }
        });
        mDataBing.pagingloadview.refresh();

        mDataBing.topBar.getTvRight().setOnClickListener(view -> {
            // Toggling re-renders all rows, so the select markers appear or hide together.
            if (editStatus==0){//编辑
                editStatus = 1;
                mDataBing.topBar.getTvRight().setText("完成");
                mDataBing.tvDelete.setVisibility(View.VISIBLE);
            }else {//完成
                editStatus = 0;
                mDataBing.topBar.getTvRight().setText("管理");
                mDataBing.tvDelete.setVisibility(View.GONE);
            }
            //刷新页面
            mVideoAdapter.notifyDataSetChanged();
        });
        //删除事件
        mDataBing.tvDelete.setOnClickListener(view -> {
            //有选择之后 就直接删除选择的
            if (mVideoAdapter.getSelectPosition().size()==0){
                toast("请选择要删除的视频！");
                return;
            }
            //先删除选中视频对应的文件
            for (int i = 0; i < mVideoAdapter.getSelectPosition().size(); i++) {
                // Selected indexes from the adapter are looked up in a fresh getList(), so they
                // assume the rows still mirror the stored order. For the entry "a.mp4,b.jpg", both
                // files are deleted. The loop stops at the first failed delete, before preferences
                // are rewritten.
                String[] videoPaths = getList().get(mVideoAdapter.getSelectPosition().get(i)).split(",");
                for (String path : videoPaths) {
                    if (!FileUtils.delete(path)){
                        toast("删除失败！");
                        return;
                    }
                }
            }
            //删除SharedPreferences 中记录的内容
            List<String> list = new ArrayList<>();
            // Keeps only unselected entries in their original order. For example, stored [A, B, C]
            // with selection [1] is saved as [A, C].
            List<String> datas = getList();
            for (int i = 0; i < datas.size(); i++) {
                if (!isHave(i)){
                    list.add(datas.get(i));//把没有选中的加上去
                }
            }
            saveList(list);
            // 更新ui
            editStatus=0;
            mDataBing.topBar.getTvRight().setText("管理");
            toast("删除成功！");
            // The selection is cleared before the refresh, so old indexes cannot mark the reloaded
            // rows.
            mVideoAdapter.selectClear();
            mDataBing.tvDelete.setVisibility(View.GONE);
            mDataBing.pagingloadview.refresh();//刷新数据
        });
    }

    /**
     * Read by onBindView to decide whether the select marker is shown.
     */
    private int editStatus=0;//0表示正常
    //1表示编辑（可删除）
    /**
     * 判断当前的位置是否在选中的位置里面
     * @param position  要判断的位置
     * @return 是否已选中
     */
    private boolean isHave(int position) {
       // Linear scan of the current selection. The Integer is unboxed, so the values are compared
       // as numbers, not as references.
       for (Integer selectedPosition:mVideoAdapter.getSelectPosition()){
           if (selectedPosition==position){
               return true;
           }
       }
       return false;
    }
    private void saveList( List<String> list) {
        // The file name depends on the account, so each account has its own list. EnvironNums
        // holds the count, and item_0 to item_(count-1) hold the entries. Keys at or beyond the
        // new count are never read, because getList stops at the count.
        SharedPreferences sp = getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //保存计数
        editor.putInt("EnvironNums", list.size());
        for (int i = 0; i < list.size(); i++) {
            //保存数据
            editor.putString("item_" + i, list.get(i));
        }
        // commit writes synchronously, so the refresh that follows reads the new list.
        editor.commit();
    }

    /**
     * 获取到数据
     */
    private List<String> getList() {
        List<String> paths = new ArrayList<>();
        //取出SharedPreferences对象
        SharedPreferences sp = getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", MODE_PRIVATE);
        //取出计数
        int nums = sp.getInt("EnvironNums", 0);
        for (int i = 0; i < nums; i++) {
            // An index with no stored string yields null in the list.
            paths.add(sp.getString("item_" + i, null));
        }
        return paths;
    }


    private class VideoAdapter extends SuperRvAdapter<String>{
        /**
         * Rebuilt from the adapter's selection on every call. The delete loop calls it once per
         * iteration.
         */
        private List<Integer> getSelectPosition(){
            List<Integer> result = new ArrayList<>();
            for (int i = 0; i < getDataItemCount(); i++) {
                if (isPoiSelected(i)){
                    result.add(i);
                }
            }
            return result;
        }
        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_video_pianduan);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            //判断是否是编辑状态 checkbox 为选择
            ImageView imageView = holder.getImageView(R.id.iv_select);
            if (editStatus==0){
                imageView.setVisibility(View.GONE);
            }else {
                imageView.setVisibility(View.VISIBLE);
            }
            // Views are recycled, so the marker state is reset from the stored selection on every
            // bind.
            imageView.setSelected(isPoiSelected(position));
            imageView.setOnClickListener(view -> {
                if (imageView.isSelected()) {
                    setItemSelected(position, false);
                    imageView.setSelected(false);
                } else {
                    setItemSelected(position, true);
                    imageView.setSelected(true);
                }
            });
            // Only the first comma field is treated as the video file.
            String videoPath = getDatatItem(position).split(",")[0];
            //设置视频缩略图
            holder.getImageView(R.id.iv_pic).setImageBitmap(VideoUtils.getVideoThumbnail(videoPath));
            File file = new File(videoPath);
            //获取视频时间长度
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(file.getPath());
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            long duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            holder.getTextView(R.id.tv_content).setText("时长："+ Utils.timeParse(duration));
            holder.getTextView(R.id.tv_time).setText(DateUtil.getTimeStr(file.lastModified()));
            // Passes the full comma-separated entry, not just the first path.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(ExpertMyVideoActivity.this, PlayViedeoActivity.class).putExtra("path",getDatatItem(position))));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_my_video;
    }
}
