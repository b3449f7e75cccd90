/*
 * Plays a guide video full screen once, then opens MainActivity. If no non-empty guide.mp4 exists
 * in the storage video directory, the video is first copied there from the app assets. When the
 * surface is created, the player is built and prepared on that file. On prepare, the surface view
 * is resized to the video's aspect ratio, and playback starts on a later handler turn if the
 * screen is on. Completion, or any failure while preparing, waits two seconds and then moves on to
 * MainActivity.
 */
package com.garvinex.zuiworld.features.main.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;

import com.garvinex.library.utils.log.Logger;
import com.garvinex.library.core.utils.FileCopyUtils;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.SimpleActivity;
import com.garvinex.zuiworld.common.constants.StoragePaths;

import java.io.File;
import java.io.IOException;

public class GuideVideoActivity extends SimpleActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    @Bind(R.id.surface_view)
    SurfaceView mSurfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private PowerManager powerManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_video;
    }

    @Override
    protected void initViews() {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //setup our surfaceview
        surfaceHolder = mSurfaceView.getHolder();
        // Player setup waits for surfaceCreated. The path is also resolved right here, so the
        // asset copy is done before preparePlayer resolves it again.
        surfaceHolder.addCallback(this);
        // 初始化内存中视频文件路径
        resolveVideoPath();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 启用全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed, so only completion or a preparing failure leaves the guide.
        return;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完毕 跳转到主页
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs two seconds after onCompletion; finish removes the guide, so going back
                // from MainActivity does not return here.
                startActivity(new Intent(getContext(), MainActivity.class));
                finish();
            }
        }, 2000L);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //set the mediaPlayer size to match our surfaceview.
        int width = mediaPlayer.getVideoWidth();
        int height = mediaPlayer.getVideoHeight();
        // 设置默认的视频尺寸
        if (width < 1 || height < 1) {
            // When the player reports no size, a 720x1280 portrait size is assumed.
            width = 720;
            height = 1280;
        }
        // The larger ratio decides the fit. Example: a 1080x1920 video in a 720x1000 view gives
        // ratios 1.5 and 1.92; dividing by 1.92 yields 563x1000, so the height fills the view and
        // the width shrinks.
        float widthScale = (float) width / mSurfaceView.getMeasuredWidth();
        float heightScale = (float) height / mSurfaceView.getMeasuredHeight();
        float bestScale = Math.max(widthScale, heightScale);
        int resultWidth = (int) Math.ceil(width / bestScale);
        int resultHeight = (int) Math.ceil(height / bestScale);
        // Writing the computed size into the layout params makes the view itself take the video's
        // aspect ratio.
        ViewGroup.LayoutParams videoLayoutParams = mSurfaceView.getLayoutParams();
        videoLayoutParams.width = resultWidth;
        videoLayoutParams.height = resultHeight;
        mSurfaceView.setLayoutParams(videoLayoutParams);
        //now that the size is known, set up the video for playback.
        startPlaybackIfScreenOn();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any failure while preparing is logged and the guide is skipped.
        try {
            preparePlayer();
        } catch (Exception ex) {
            ex.printStackTrace();
            // onCompletion ignores its argument, so this goes straight to the delayed move to
            // MainActivity.
            onCompletion(mediaPlayer);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nulling the field lets the delayed start in startPlaybackIfScreenOn skip a released
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void preparePlayer() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        String videoPath = resolveVideoPath();
        mediaPlayer = new MediaPlayer();
        // resolveVideoPath returns an empty string when the asset copy fails.
        mediaPlayer.setDataSource(videoPath);
        //attach the surface holder to the media player
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.prepare();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnCompletionListener(this);
    }

    private void startPlaybackIfScreenOn() {
        // Zero delay still defers the start to a later turn of the main loop instead of starting
        // inside onPrepared.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (powerManager.isScreenOn() && mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        }, 0L);
    }

    private String resolveVideoPath() {
        // The file inside StoragePaths.videoDir under the app storage dir is always named
        // guide.mp4.
        String videoPath = StorageUtils.getStorageDir(getContext()).getAbsolutePath() + File.separator + StoragePaths.videoDir;
        File file = new File(videoPath + File.separator + "guide.mp4");
        // A zero-length file counts as broken and is copied again.
        if (file.exists() && file.length() > 0) { // 已经存在
            return file.getAbsolutePath();
        } else { // 【首次使用】或者【视频文件遭到破坏】
            if (!file.exists()) {
                File fileDir = new File(videoPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
            }
            try {
                // The bundled asset video/guide.mp4 is copied onto the target file. Callers get an
                // empty string if the copy reports failure or throws.
                boolean success = FileCopyUtils.copy(getAssets().open("video/guide.mp4"), file);
                Logger.log("GuideVideoActivity", "getVideoPath" + (success ? file.getAbsolutePath() : ""));
                return success ? file.getAbsolutePath() : "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
