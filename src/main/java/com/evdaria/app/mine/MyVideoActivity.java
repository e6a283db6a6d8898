/*
 * Lists locally recorded videos whose paths are saved in a per-account SharedPreferences file as a
 * count plus item_i strings. Each stored entry may hold several comma-separated paths. A refresh
 * reloads the whole list into both pathList and the adapter. The top bar toggles an edit mode that
 * shows the selectors and the delete button. Delete removes the selected entries' files, saves the
 * remaining entries and refreshes.
 */
package com.evdaria.app.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.evdaria.app.databinding.ActivityMyVideoBinding;
import com.evdaria.app.home.video.PlayViedeoActivity;
import com.evdaria.app.utils.FileUtils;
import com.evdaria.app.utils.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseBindingsActivity<ActivityMyVideoBinding> {
    private VideoAdapter mVideoAdapter;
    /**
     * 0 means browsing and 1 means editing. onBindView reads this flag on every bind.
     */
    private int editStatus = 0;
    /**
     * Must match the adapter's data index for index, because delete maps selected adapter
     * positions back into this list.
     */
    private List<String> pathList = new ArrayList<>();

    @Override
    public void initView() {
        mVideoAdapter = new VideoAdapter();
        mDataBing.pagingloadview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mDataBing.pagingloadview.setAdapter(mVideoAdapter);
        // The page and pageSize values are ignored; each call reloads the full stored list.
        mDataBing.pagingloadview.setPagingLoadListener((int page, int pageSize) -> {

            pathList = getList();

            mVideoAdapter.replactAll(pathList);
            mDataBing.pagingloadview.finish();

            if (pathList.size() == 0) {
                mDataBing.pagingloadview.showNoDataImage(true);
            }
        });
        // Triggers the paging listener for the initial load.
        mDataBing.pagingloadview.refresh();
        mDataBing.topBar.getTvRight().setOnClickListener(view -> {
            if (editStatus == 0) {
                editStatus = 1;
                mDataBing.topBar.getTvRight().setText("完成");
                mDataBing.tvDelete.setVisibility(View.VISIBLE);
            } else {
                editStatus = 0;
                mDataBing.topBar.getTvRight().setText("管理");
                mDataBing.tvDelete.setVisibility(View.GONE);
            }
            // Rebinds every row so each selector's visibility follows the new editStatus.
            mVideoAdapter.notifyDataSetChanged();
        });
        mDataBing.tvDelete.setOnClickListener(view -> {
            if (mVideoAdapter.getSelectPosition().size() == 0) {
                toast("请选择要删除的录像！");
            } else {
                // Stops at the first path that fails to delete. Files removed before that stay
                // removed, while the stored list and edit mode are left unchanged. For example,
                // with entries 0 and 2 selected and entry 2's second path failing, entry 0's files
                // and entry 2's first file are already gone.
                for (int i = 0; i < mVideoAdapter.getSelectPosition().size(); i++) {
                    String[] videoPaths = pathList.get(mVideoAdapter.getSelectPosition().get(i)).split(",");
                    for (String path : videoPaths) {
                        if (!FileUtils.delete(path)) {
                            toast("删除失败！");
                            return;
                        }
                    }

                }
                // With four entries and {1,3} selected, entries 0 and 2 are saved as item_0 and
                // item_1 with a count of 2.
                List<String> remainingPaths = new ArrayList<>();
                for (int i = 0; i < pathList.size(); i++) {
                    if (!isHave(i)) {
                        remainingPaths.add(pathList.get(i));
                    }
                }
                saveList(remainingPaths);

                editStatus = 0;
                mDataBing.topBar.getTvRight().setText("管理");
                toast("删除成功！");
                // Selection is cleared before refresh so old indices do not mark entries in the
                // shifted list.
                mVideoAdapter.selectClear();
                mDataBing.tvDelete.setVisibility(View.GONE);
                mDataBing.pagingloadview.refresh();

            }
        });
    }

    /**
     * getSelectPosition is rebuilt on each call. The Integer is unboxed when compared with int, so
     * values are compared rather than references.
     */
    private boolean isHave(int pos) {
        for (Integer position : mVideoAdapter.getSelectPosition()) {
            if (position == pos) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file name is the account plus "EnvironDataList". A missing count gives an empty list,
     * and a missing item key adds null.
     */
    private List<String> getList() {
        List<String> list = new ArrayList<>();
        //返回SharedPreferences对象
        SharedPreferences preferences = getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", Context.MODE_PRIVATE);

        //逐条取出保存的录像路径
        int count = preferences.getInt("EnvironNums", 0);
        for (int i = 0; i < count; i++) {
            list.add(preferences.getString("item_" + i, null));

        }
        return list;
    }

    private void saveList(List<String> list) {

        //SharedPreferences对象
        SharedPreferences sp = getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", Context.MODE_PRIVATE);
        //获得SharedPreferences.Editor对象
        SharedPreferences.Editor editor = sp.edit();
        //通过editor对象将条数和每条路径写入到SharedPreferences中
        editor.putInt("EnvironNums", list.size());
        // Old keys past the new count are left in the file, but getList ignores them because it
        // reads only count items. commit writes synchronously, so the next refresh sees the new
        // list.
        for (int i = 0; i < list.size(); i++) {
            editor.putString("item_" + i, list.get(i));
        }
        //将上述数据commit一下
        editor.commit();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_video;
    }

    private class VideoAdapter extends SuperRvAdapter<String> {
        /**
         * Returns the selected indices in ascending order.
         */
        private List<Integer> getSelectPosition() {
            List<Integer> result = new ArrayList<>();
            for (int i = 0; i < getDataItemCount(); i++) {
                if (isPoiSelected(i)) {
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
            ImageView selectImage
                    = holder.getImageView(R.id.iv_select);
            if (editStatus == 0) {
                selectImage.setVisibility(View.GONE);
            } else {
                selectImage.setVisibility(View.VISIBLE);
            }
            // Selection is set from adapter state, so a recycled view does not keep the previous
            // row's selection.
            selectImage.setSelected(isPoiSelected(position));
            // Updates both the adapter's selection and the view, so later binds and the delete
            // step agree.
            selectImage.setOnClickListener(view -> {
                if (selectImage.isSelected()) {
                    setItemSelected(position, false);
                    selectImage.setSelected(false);
                } else {
                    setItemSelected(position, true);
                    selectImage.setSelected(true);
                }
            });

            // 每条记录可含多个以逗号分隔的路径，取第一个作为缩略图和时长来源
            String path = getDatatItem(position).split(",")[0];

            // The thumbnail comes from the first path only.
            Bitmap bm = VideoUtils.getVideoThumbnail(path);

            holder.getImageView(R.id.iv_pic).setImageBitmap(bm);

            File file = new File(path);
            // A temporary player is prepared synchronously on each bind to read the duration, then
            // released.
            MediaPlayer player = new MediaPlayer();

            try {
                player.setDataSource(file.getPath());
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            long duration = player.getDuration();
            player.release();
            holder.getTextView(R.id.tv_content).setText("时长：" + Utils.timeParse(duration));
            // File.lastModified returns 0 when the file does not exist.
            holder.getTextView(R.id.tv_time).setText(DateUtil.getTimeStr(file.lastModified()));

            holder.itemView.setOnClickListener(v -> {
                // Passes the whole comma-joined entry, not only the first path.
                startActivity(new Intent(MyVideoActivity.this, PlayViedeoActivity.class).putExtra("path", getDatatItem(position)));
            });
        }

    }
}
