/*
 * Shows the saved image or video with a native ad and offers sharing, going home and another scan.
 * getData reads the path, type and direction sent by PreviewActivity and builds one FileProvider
 * share URI. initData shows a saved toast and the preview, and handleClick wires the buttons.
 * Video playback runs through the view's own player, which is kept in videoPlayer only after it
 * reports prepared, so the tap and seek handlers check it for null. The five share buttons go
 * through onClick and share one two-second debounce.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivitySaveBinding;
import com.bumptech.glide.Glide;

import java.io.File;

import ads.manager.AdManager;
import ads.manager.AnalyticsLogger;
import com.mklimek.frameviedoview.FrameVideoViewListener;
import ads.manager.MediaUtils;

public class SaveActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivitySaveBinding binding;
    /**
     * Path from PreviewActivity's FILE_SAVE_PATH extra, used for the share URI, the preview and
     * the share page.
     */
    private String filePath;

    private int modeFileType;
    /**
     * Null until the video view's onPrepared runs, and it stays null in image mode.
     */
    private MediaPlayer videoPlayer;
    public static final String FILE_PATH_TO_SHARE = "FILE_PATH_TO_SHARE";

    /**
     * Layout type handed to showNativeAdByType in onCreate.
     */
    private final int mNativeLayoutType = 3;
    /**
     * Time of the last accepted share tap in elapsedRealtime ms, shared by all five share buttons:
     * a tap on any button at 10,000 blocks every button until 12,000.
     */
    private long mLastClickTime = 0;
    /**
     * Content URI built once in getData from filePath and reused for every share.
     */
    public Uri uriFileShare;
    private Handler handler;
    /**
     * Direction from PreviewActivity, handed back to TimeWarpActivity by the scan-more button.
     */
    private int warpDirection;

    public static final String instagramPackage = "com.instagram.android";
    public static final String twitterPackage = "com.twitter.android";
    public static final String facebookPackage = "com.facebook.katana";
    public static final String gmailPackage = "com.google.android.gm";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("save_page", "screen");
        // The native ad is requested before getData, so it does not depend on the intent.
        AdManager.getInstance().showNativeAdByType(this, PageMultiDexApplication.BIG_NATIVE_ADS_MINE_ID, mNativeLayoutType, binding.nativeAdsLayout, null);
        getData();
        initData();
        handleClick();
    }

    /**
     * The share URI is built once here and reused by every share button. A missing path extra
     * makes new File(null) throw NullPointerException. A missing type falls back to CAMERA_MODE, the image
     * preview.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra(PreviewActivity.FILE_SAVE_PATH);
            modeFileType = intent.getIntExtra(PreviewActivity.MODEL_TYPE, TimeWarpActivity.CAMERA_MODE);
            warpDirection = intent.getIntExtra(PreviewActivity.DIRECTION, 1);
            uriFileShare = FileProvider.getUriForFile(this, "com.calbedor.timewarpscanfilter.provider", new File(filePath));
        }
    }

    private void handleClick() {
        binding.ivHome.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("save_page", "screen", "btn_icon_home");
            Intent intent = new Intent(SaveActivity.this, MainActivity.class);
            // The interstitial appears only when ads are enabled and this page pair's flag is
            // "yes". MainActivity then starts from onAdClosed or onAdFinished rather than at once.
            if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("save_page_home_page").equals("yes")) {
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
                        AnalyticsLogger.logAdEvent("after_task", "save_page", "home_page");

                    }
                }, SaveActivity.this);
            } else {
                startActivity(intent);

            }
        });
        binding.btnFacebook.setOnClickListener(this);
        binding.btnGmail.setOnClickListener(this);
        binding.btnInstagram.setOnClickListener(this);
        binding.btnTwitter.setOnClickListener(this);
        binding.btnMore.setOnClickListener(this);

        binding.btnScanMore.setOnClickListener(v -> {
            AnalyticsLogger.logEvent("save_page", "screen", "btn_scan_more");
            Intent intent = new Intent(SaveActivity.this, TimeWarpActivity.class);
            // Starts a new scan in the same direction the finished one used.
            intent.putExtra("TIME_WARP_DIRECTION", warpDirection);
            startActivity(intent);
        });
        binding.videoView.setOnClickListener(v -> {
            // Taps before the player is prepared, or in image mode, do nothing.
            if (videoPlayer != null) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    binding.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.start();
                    binding.ivPlay.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

    private void initData() {
        if (modeFileType == TimeWarpActivity.CAMERA_MODE) {
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.layoutSeekbarVideoView.setVisibility(View.GONE);
            // The saved toast shows when ISNEW is false or absent. PreviewActivity's save intent
            // does not put ISNEW, so arriving from there always shows it.
            if (!getIntent().getBooleanExtra(PreviewActivity.ISNEW, false))
                showToast(getString(R.string.image_saved));
            Glide.with(this).load(filePath).into(binding.ivPreview);
        } else if (modeFileType == TimeWarpActivity.VIDEO_MODE) {
            if (!getIntent().getBooleanExtra(PreviewActivity.ISNEW, false))
                showToast(getString(R.string.video_saved));
            videoPreview();
        }
    }

    private void showToast(String message) {
        Toast toast = new Toast(this);
        // Inflates the custom toast layout with attachToRoot false, so the view is not added to
        // the activity's hierarchy and is displayed only by the Toast.
        View layout = getLayoutInflater().inflate(R.layout.toast_custom, findViewById(R.id.layout_custom_toast), false);
        TextView tv = layout.findViewById(R.id.tv_toast);
        tv.setText(message);
        toast.setView(layout);
        // Pinned to the top edge and stretched across the screen width, shown for the long
        // duration.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Opens ShareActivity with the path under FILE_PATH_TO_SHARE, which ShareActivity turns into
     * its own FileProvider URI. An interstitial may come first, under the same flag rule as the
     * home button.
     */
    private void startActivityShareFile() {
        Intent intent = new Intent(SaveActivity.this, ShareActivity.class);
        intent.putExtra(FILE_PATH_TO_SHARE, filePath);
        if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("save_page_share_page").equals("yes")) {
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
                    AnalyticsLogger.logAdEvent("before_task", "save_page", "home_page");
                }
            }, SaveActivity.this);
        } else {
            startActivity(intent);
        }

    }

    private void videoPreview() {
        binding.ivPreview.setVisibility(View.GONE);
        binding.videoView.setVisibility(View.VISIBLE);

        Uri uriPreviewVideo = FileProvider.getUriForFile(this, "com.calbedor.timewarpscanfilter.provider", new File(filePath));
        // Unlike PreviewActivity, playback is started in onPrepared, after the view has prepared
        // the player.
        binding.videoView.setup(uriPreviewVideo);
        binding.videoView.setFrameVideoViewListener(new FrameVideoViewListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                binding.ivPlay.setVisibility(View.INVISIBLE);

                mediaPlayer.start();
                // The bar's range is the video's length, so its progress is a position in ms.
                binding.seekBarPreviewVideo.setMax(mediaPlayer.getDuration());
                // Stored last, so the tap and seek handlers only see a player that has been
                // started and whose duration has been given to the seek bar.
                videoPlayer = mediaPlayer;
            }

            @Override
            public void onError(MediaPlayer mediaPlayer, String message) {
                // Any playback error shows a toast and closes this screen.
                Toast.makeText(SaveActivity.this, "Error ! Please try again.", Toast.LENGTH_SHORT).show();
                finish();
            }

        });

        binding.seekBarPreviewVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek made before preparation is dropped, not queued.
                if (videoPlayer == null) return;

                videoPlayer.seekTo(seekBar.getProgress());
            }


        });

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_facebook:
                // Share taps within 2000 ms of the last accepted one are ignored; for example, a
                // Gmail tap 1.5 s after a Facebook share does nothing.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    MediaUtils.shareFile(this, uriFileShare, facebookPackage, "Facebook", false);
                }
                break;
            case R.id.btn_gmail:
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    MediaUtils.shareFile(this, uriFileShare, gmailPackage, "Gmail", false);
                }
                break;


            case R.id.btn_instagram:
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    MediaUtils.shareFile(this, uriFileShare, instagramPackage, "Instagram", false);
                }
                break;
            case R.id.btn_twitter:
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    MediaUtils.shareFile(this, uriFileShare, twitterPackage, "Twitter", false);

                }
                break;

            case R.id.btn_more:
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // More passes no package or label and true as the last flag, unlike the four
                    // named apps.
                    MediaUtils.shareFile(this, uriFileShare, null, null, true);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity; it only starts MainActivity
        // on top of it.
        Intent intent = new Intent(SaveActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (modeFileType == TimeWarpActivity.VIDEO_MODE) {
            // In image mode the video view is hidden and never set up, so resume and pause touch
            // it only in video mode.
            binding.videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (modeFileType == TimeWarpActivity.VIDEO_MODE) {

            binding.videoView.pause();
        }
    }
}
