/*
 * Plays the video at the "url" intent extra in a VideoView with standard media controls, and
 * titles the screen with the "title" extra.
 */
package com.vallatix.zbt.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.renlevio.base.BaseActivity;
import com.vallatix.zbt.R;

/**
 * 播放 url 的视频, 标题为 title
 */
public class VideoActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Playback is requested at once; VideoView begins playing when the source is prepared.
        videoView.start();
    }
}
