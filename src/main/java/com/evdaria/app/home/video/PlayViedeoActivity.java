/*
 * Plays two videos on one screen. The intent extra "path" is split on a comma: the first part goes
 * to the main view and the second to the small view, and each view starts itself once it is
 * prepared.
 */
package com.evdaria.app.home.video;

import android.media.MediaPlayer;

import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityPlayViedeoBinding;

public class PlayViedeoActivity extends BaseBindingsActivity<ActivityPlayViedeoBinding> {
    private String path;

    @Override
    public void initView() {
        // "path" 形如 "主视频路径,小窗视频路径"
        path = getIntent().getStringExtra("path").split(",")[0];
        // The extra needs at least one comma, or index 1 is out of range.
        mDataBing.smallVideoView.setVideoPath(getIntent().getStringExtra("path").split(",")[1]);
        // Playback starts only in onPrepared, because the source has to finish loading before
        // start can run.
        mDataBing.smallVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mDataBing.smallVideoView.start();
            }
        });
        mDataBing.videoView.setVideoPath(path);
        mDataBing.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mDataBing.videoView.start();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_viedeo;
    }
}
