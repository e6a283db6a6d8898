/*
 * Plays a clip full-screen from the URL or path passed in the "path" extra. The binding supplied
 * by the base class gives the VideoView, and playback starts on its own once the media is
 * prepared.
 */
package com.evdaria.app.home.video;

import android.media.MediaPlayer;

import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityVideoClipBinding;

/**
 * 播放视频切片，"path" 为视频地址
 */
public class VideoClipActivity extends BaseBindingsActivity<ActivityVideoClipBinding> {

    @Override
    public void initView() {
        // A missing "path" extra yields null here, so nothing becomes ready and onPrepared never
        // starts playback.
        mDataBing.videoView.setVideoPath(getIntent().getStringExtra("path"));
        mDataBing.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starting inside onPrepared ties playback to the moment the source is loaded.
                mDataBing.videoView.start();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_clip;
    }
}
