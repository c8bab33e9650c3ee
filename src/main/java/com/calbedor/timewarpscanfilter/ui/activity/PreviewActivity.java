/*
 * Shows a just-captured image or video so the user can keep it or retry, then hands the path on to
 * SaveActivity. onCreate reads the intent in getData, then initData picks the image or video
 * layout from the type, and handleClick wires the buttons. The captured file is shared state:
 * deleteContentFile removes it on back or pause unless the save button has set isSaved. onPause
 * always finishes the activity, so leaving this screen for any reason ends it.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.databinding.ActivityPreviewBinding;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import ads.manager.AdManager;
import ads.manager.AnalyticsLogger;

public class PreviewActivity extends AppCompatActivity {
    private ActivityPreviewBinding binding;
    /**
     * Path of the captured file, passed unchanged to Glide, to the FileProvider URI and to
     * SaveActivity.
     */
    private String filePath;
    private int modeFileType;
    /**
     * File object for filePath, used only by deleteContentFile.
     */
    private File contentFile;
    /**
     * Read from the intent and only forwarded to SaveActivity; this screen does not use it
     * otherwise.
     */
    private int scanDirection;

    public static final String MODEL_TYPE = "MODEL_TYPE";
    public static final String FILE_SAVE_PATH = "FILE_SAVE_PATH";
    public static final String DIRECTION = "DIRECTION";
    public static final String ISNEW = "ISNEW";

    /**
     * Set to true by the save button so the capture survives the onPause that follows when
     * SaveActivity starts; nothing sets it back to false.
     */
    public boolean isSaved = false;
    private Handler handler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("preview_page", "screen");
        getData();
        initData();
        handleClick();
    }

    /**
     * Removes the capture only when it was not saved. The exists() check makes a second call skip
     * the delete, which matters because going back runs both onBackPressed and onPause.
     */
    private void deleteContentFile() {
        if (contentFile != null && !isSaved && contentFile.exists()) {
            contentFile.delete();
        }
    }

    /**
     * Reads "FILE_PATH_SAVED", "IMAGE_OR_VIDEO" and "SCAN_DIRECTION", not the public key
     * constants, which serve only the intent sent to SaveActivity. A missing type defaults to CAMERA_MODE,
     * the image preview, and a missing direction to 1. The path extra must be present, because new
     * File(null) throws NullPointerException.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("FILE_PATH_SAVED");
            modeFileType = intent.getIntExtra("IMAGE_OR_VIDEO", TimeWarpActivity.CAMERA_MODE);
            scanDirection = intent.getIntExtra("SCAN_DIRECTION", 1);
            contentFile = new File(filePath);
        }
    }

    private void handleClick() {
        // Tapping the video toggles playback, and the play icon is visible only while paused.
        binding.videoView.setOnClickListener(view -> {
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
                binding.ivPlay.setVisibility(View.VISIBLE);
            } else {
                binding.videoView.start();
                binding.ivPlay.setVisibility(View.INVISIBLE);
            }
        });
        binding.btnSave.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("preview_page", "screen", "btn_save");
            AnalyticsLogger.sendPendingEvents();
            // Must be set before startActivity: the launch pauses this activity, and onPause
            // deletes the file unless isSaved is true.
            isSaved = true;
            Intent intent = new Intent(PreviewActivity.this, SaveActivity.class);
            intent.putExtra(FILE_SAVE_PATH, filePath);
            intent.putExtra(MODEL_TYPE, modeFileType);
            intent.putExtra(DIRECTION, scanDirection);
            // An interstitial is shown only when ads are enabled and the flag for this page pair
            // equals "yes". In that case SaveActivity is started from onAdClosed or onAdFinished
            // instead of right away.
            if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("preview_page_save_page").equals("yes")) {
                AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFinished() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdImpression() {
                        AnalyticsLogger.logAdEvent("before_task", "preview_page", "save_page");

                    }
                }, PreviewActivity.this);
            } else {
                startActivity(intent);

            }
        });
        binding.btnRetry.setOnClickListener(view -> {
            // Goes back first, which finishes the activity and deletes the unsaved capture, then
            // logs the tap.
            onBackPressed();
            AnalyticsLogger.logEvent("preview_page", "screen", "btn_retry");
        });
    }

    private void initData() {
        // Any type other than CAMERA_MODE or VIDEO_MODE leaves the layout as inflated.
        if (modeFileType == TimeWarpActivity.CAMERA_MODE) {
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.layoutSeekbarVideoView.setVisibility(View.GONE);
            Glide.with(this).load(filePath).into(binding.ivPreview);
        } else if (modeFileType == TimeWarpActivity.VIDEO_MODE) {
            videoPreview();
        }
    }

    private void videoPreview() {
        binding.ivPreview.setVisibility(View.GONE);
        binding.videoView.setVisibility(View.VISIBLE);
        binding.ivPlay.setVisibility(View.INVISIBLE);
        // The handler exists only in video mode, which is why onPause() touches it only when the
        // type is VIDEO_MODE.
        handler = new Handler();
        // The video plays through a FileProvider content URI under the same provider authority
        // that SaveActivity and ShareActivity use.
        Uri uriPreviewVideo = FileProvider.getUriForFile(this, "com.calbedor.timewarpscanfilter.provider",new File(filePath));
        binding.videoView.setVideoURI(uriPreviewVideo);
        // Playback starts before the prepared listener is set; setTimeTotal fills in the total
        // time and the seek bar's range once preparation completes.
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                setTimeTotal();
            }
        });

        // Starts the polling loop: the first update comes after 300 ms, then mCurrentPositionVideo
        // reposts itself every 500 ms until onPause removes it.
        updateTimeVideo();
        binding.seekBarPreviewVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the user lets go of the thumb, so dragging does not seek at each
                // step. The progress is a position in milliseconds because setTimeTotal set the
                // max to the duration.
                binding.videoView.seekTo(seekBar.getProgress());
            }


        });

    }

    private void updateTimeVideo() {
        handler.postDelayed(mCurrentPositionVideo, 300);
    }

    private final Runnable mCurrentPositionVideo = new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            // Formats the position as mm:ss, for example 75000 ms shows 01:15. mm is the minute
            // within the hour, so a position past an hour wraps: 3,661,000 ms shows 01:01.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
            // Positions are durations in milliseconds, not local wall-clock times
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            binding.tvCurrentTime.setText(simpleDateFormat.format(binding.videoView.getCurrentPosition()));
            // A programmatic progress change does not reach onStopTrackingTouch, so this update
            // never triggers a seek.
            binding.seekBarPreviewVideo.setProgress(binding.videoView.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };

    private void setTimeTotal() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("mm:ss");
        simpleTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The duration in ms, for example 42000 giving 00:42, is also the seek bar maximum, so bar
        // progress and player position share units.
        binding.tvTotalTime.setText(simpleTimeFormat.format(binding.videoView.getDuration()));
        binding.seekBarPreviewVideo.setMax(binding.videoView.getDuration());
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the capture is then deleted unless it was saved.
        super.onBackPressed();
        deleteContentFile();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (modeFileType == TimeWarpActivity.VIDEO_MODE) {
            // Stops the position loop so it does not keep posting after the screen goes away.
            handler.removeCallbacks(mCurrentPositionVideo);
            binding.videoView.pause();
        }
        deleteContentFile();
        // Because every pause finishes the activity, returning from another app or from
        // SaveActivity never lands back on this screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (modeFileType == TimeWarpActivity.VIDEO_MODE) {
            binding.videoView.resume();
        }
    }
}
