/*
 * Runs a camera screen that shows a live preview through a time-warp line filter and turns it into
 * either a photo or a video. onResume builds the filter in initData and then the preview view and
 * recorder in setUpCamera. onStop and the flip button tear both down through releaseCamera, and a
 * flip rebuilds only when the recorder reports its camera thread finished. The Start button runs
 * an RxJava countdown of timeDelay seconds, then attaches the filter and, in video mode, starts
 * recording; the filter's onEnd or the Stop button then captures the frame or stops recording. The
 * recorder's callbacks save the result to the gallery and open PreviewActivity with the path, mode
 * and scan direction.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivityTimeWarpBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ads.manager.AdManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ads.manager.AnalyticsLogger;
import ads.manager.CameraFacing;
import ads.manager.CameraRecorderListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ads.manager.ExitDialog;
import ads.manager.GpuCameraRecorder;
import ads.manager.GpuCameraRecorderBuilder;
import ads.manager.MediaUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import ads.manager.SampleGLView;
import io.reactivex.schedulers.Schedulers;
import ads.manager.TimeWarpLineFilter;

public class TimeWarpActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener, CameraRecorderListener {
    private static final String TAG = "11Timvity";
    /**
     * The media type: compared with runningMode and passed to PreviewActivity under
     * IMAGE_OR_VIDEO_MODE, which hands it on to SaveActivity.
     */
    public static final int CAMERA_MODE = 256;
    /**
     * The other runningMode value. initData calls videoMode, so each resume starts in video mode.
     */
    public static final int VIDEO_MODE = 301;

    private ActivityTimeWarpBinding binding;
    private SampleGLView sampleGLView;
    /**
     * Null between releaseCamera and the next setUpCamera, so the handlers that use it check for
     * null first; it is dropped on stop and on a camera flip.
     */
    public GpuCameraRecorder gpuCameraRecorder;
    /**
     * Set to a fresh path when a recording starts in the countdown's onComplete.
     */
    public String videoPath;

    /**
     * Read only by setUpCamera when it builds the recorder, so a change takes effect on the next
     * build.
     */
    public CameraFacing lensFacing = CameraFacing.BACK;
    /**
     * Set by the flip button so that onCameraThreadFinish rebuilds the camera. It is cleared after
     * every such callback, so a thread finish with no pending flip does not rebuild.
     */
    private boolean toggleClick;
    /**
     * Countdown length in seconds: 0, 3, 5 or 10, set by the timer radio group.
     */
    private int timeDelay;

    /**
     * Keys for the extras that startPreviewActivity puts on the intent to PreviewActivity.
     */
    public static final String IMAGE_OR_VIDEO_MODE = "IMAGE_OR_VIDEO";
    public static final String FILE_PATH_SAVED = "FILE_PATH_SAVED";
    public static final String SCAN_DIRECTION = "SCAN_DIRECTION";
    /**
     * 1 means vertical and 0 horizontal, as set by the orientation radio buttons; onCreate may
     * replace it from the TIME_WARP_DIRECTION extra.
     */
    private int warpDirection = 1;
    /**
     * Scan duration in milliseconds handed to the filter. The speed bar sets it in whole seconds,
     * from 5 up.
     */
    private float warpDuration = 5000f;


    /**
     * VIDEO_MODE or CAMERA_MODE. It decides what onComplete, the Stop button and the filter's
     * onEnd do, and it is passed on to PreviewActivity.
     */
    public int runningMode;

    /**
     * A new instance is built on each onResume by initData, and the field is null until the first
     * one.
     */
    public TimeWarpLineFilter glTimeWarpLineFilter;
    /**
     * Holds the countdown subscription. It is cleared on each Start so only one countdown runs,
     * and disposed in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTimeWarpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AnalyticsLogger.logScreenView("camera_page", "screen");

        handleClickEvent();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps the default 1, which is vertical.
            warpDirection = intent.getIntExtra("TIME_WARP_DIRECTION", 1);
        }
        binding.rbTimerOff.setChecked(true);

        // The banner loads only when the application reports ads enabled.
        if (PageMultiDexApplication.isShowAds()) {
            AdManager.getInstance().loadBannerAd(this, null, PageMultiDexApplication.BIG_BANNER_ADS_ID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending countdown, so its onComplete cannot start recording after the
        // activity is gone.
        compositeDisposable.dispose();
    }


    /**
     * Wires the buttons, seek bars and radio groups once from onCreate. The handlers only change
     * the shared fields, which the next build or countdown reads.
     */
    private void handleClickEvent() {
        binding.btnFlip.setOnClickListener(v -> {

            AnalyticsLogger.logEvent("camera_page", "screen", "btn_rotate");

            // The camera is released and the new facing is only stored here; the rebuild waits for
            // onCameraThreadFinish, which sees toggleClick set.
            releaseCamera();
            if (lensFacing == CameraFacing.BACK) {
                lensFacing = CameraFacing.FRONT;
            } else {
                lensFacing = CameraFacing.BACK;
            }
            toggleClick = true;
        });


        binding.btnFlash.setOnClickListener(v -> {

            AnalyticsLogger.logEvent("camera_page", "screen", "btn_icon_flash");

            // Flash is refused on the front camera before the recorder is even checked.
            if (lensFacing == CameraFacing.FRONT) {
                Toast.makeText(this, "Flash only support with rear camera", Toast.LENGTH_SHORT).show();
                return;
            }
            GpuCameraRecorder recorder = this.gpuCameraRecorder;
            if (recorder == null) return;
            // If flash is not supported the state is left alone, but the icon below is still
            // refreshed from isFlashOn: the off drawable while the flash is on, the on drawable
            // while it is off.
            if (recorder.isFlashSupported()) {
                if (gpuCameraRecorder.isFlashOn()) gpuCameraRecorder.turnOffFlash();
                else gpuCameraRecorder.turnOnFlash();
                gpuCameraRecorder.releaseFlashState();
            }
            if (gpuCameraRecorder.isFlashOn()) {
                binding.ivFlash.setImageResource(R.drawable.baseline_flash_off_24);
            } else {
                binding.ivFlash.setImageResource(R.drawable.baseline_flash_on_24);
            }
        });

        // Both seek bars and both radio groups share the one handler on this activity, which tells
        // them apart by view id.
        binding.seekBarBright.setOnSeekBarChangeListener(this);
        binding.seekBarSpeed.setOnSeekBarChangeListener(this);

        binding.layoutOrientation.setOnCheckedChangeListener(this);
        binding.layoutRgTimer.setOnCheckedChangeListener(this);

        // The Bright, Timer and Speed buttons each show the shared layoutFeature panel with only
        // their own sub-panel visible.
        binding.btnBright.setOnClickListener(v -> {
            AnalyticsLogger.logEvent("camera_page", "screen", "btn_icon_bright");
            AnalyticsLogger.logScreenView("set_bright_page", "dialog");

            binding.layoutFeature.setVisibility(View.VISIBLE);
            binding.layoutBright.setVisibility(View.VISIBLE);
            binding.layoutSpeed.setVisibility(View.GONE);
            binding.layoutTimerMenu.setVisibility(View.GONE);
        });

        binding.btnTimer.setOnClickListener(v -> {
            AnalyticsLogger.logEvent("camera_page", "screen", "btn_icon_time");
            AnalyticsLogger.logScreenView("set_time_page", "dialog");

            binding.layoutFeature.setVisibility(View.VISIBLE);
            binding.layoutBright.setVisibility(View.GONE);
            binding.layoutSpeed.setVisibility(View.GONE);
            binding.layoutTimerMenu.setVisibility(View.VISIBLE);
        });

        binding.btnSpeed.setOnClickListener(v -> {
            AnalyticsLogger.logEvent("camera_page", "screen", "btn_icon_speed");
            AnalyticsLogger.logScreenView("set_speed_page", "dialog");

            binding.layoutFeature.setVisibility(View.VISIBLE);
            binding.layoutBright.setVisibility(View.GONE);
            binding.layoutSpeed.setVisibility(View.VISIBLE);
            binding.layoutTimerMenu.setVisibility(View.GONE);
        });

        binding.tvModeCamera.setOnClickListener(v -> {
            AnalyticsLogger.logEvent("camera_page", "screen", "btn_photo");
            cameraMode();
        });

        binding.tvModeVideo.setOnClickListener(v -> {
            AnalyticsLogger.logEvent("camera_page", "screen", "btn_video");
            videoMode();
        });

        binding.ivBack.setOnClickListener(v -> {
            AnalyticsLogger.logEvent("camera_page", "screen", "btn_back");
            // The back icon skips the ExitDialog that onBackPressed shows and goes straight to
            // exitPage.
            if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("camera_page_watch_video_page").equals("yes")) {
                exitPage("camera_page", "watch_video_page");
            } else {
                super.onBackPressed();
            }

        });

        binding.btnStart.setOnClickListener((v) -> {
            // Clearing first disposes any countdown still running, so a second tap starts over
            // instead of running two countdowns side by side.
            compositeDisposable.clear();
            // Count down the selected delay, then start recording or arm the capture
            Observable.interval(1, TimeUnit.SECONDS)
                    .take(timeDelay + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Called once at subscription, before any tick. It hides the controls,
                            // shows Stop, and registers the disposable so the next Start or
                            // onDestroy can cancel it.
                            binding.layoutAllContent.setVisibility(View.INVISIBLE);
                            binding.layoutBottom.setVisibility(View.INVISIBLE);
                            binding.btnStart.setVisibility(View.INVISIBLE);
                            binding.btnStop.setVisibility(View.VISIBLE);
                            Log.d(TAG, "onSubscribe: 11");
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            binding.tvTimeDelayNumber.setVisibility(View.VISIBLE);
                            showTimeDelay(aLong);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "onError: ");
                        }

                        @Override
                        public void onComplete() {
                            binding.tvTimeDelayNumber.setVisibility(View.GONE);
                            binding.layoutFeature.setVisibility(View.GONE);
                            // In video mode the filter is attached and recording begins at a fresh
                            // path. In camera mode only the filter is attached, and the photo
                            // comes later from the filter's onEnd or from Stop.
                            if (runningMode == VIDEO_MODE) {
                                videoPath = MediaUtils.createVideoPath();
                                if (gpuCameraRecorder != null) {
                                    Log.e(TAG, "onComplete: 1");
                                    gpuCameraRecorder.setFilter(glTimeWarpLineFilter);
                                    gpuCameraRecorder.startRecording(videoPath);
                                }
                            } else if (runningMode == CAMERA_MODE) {
                                if (gpuCameraRecorder != null) {
                                    gpuCameraRecorder.setFilter(glTimeWarpLineFilter);
                                }
                            }
                        }
                    });
        });

        binding.btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop ends the shot early through the same branch as the filter's onEnd: it
                // captures a frame in camera mode or stops a running recording.
                GpuCameraRecorder recorder = gpuCameraRecorder;
                if (recorder == null) return;
                
                if (runningMode == CAMERA_MODE) {
                    recorder.captureScreen();
                } else if (runningMode == VIDEO_MODE) {
                    if (recorder.isRecording()) {
                        gpuCameraRecorder.stopRecording();
                    }
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void initData() {
        glTimeWarpLineFilter = new TimeWarpLineFilter();
        glTimeWarpLineFilter.setDuration(warpDuration);
        glTimeWarpLineFilter.setListener(new TimeWarpLineFilter.Listener() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onEnd() {
                GpuCameraRecorder recorder = gpuCameraRecorder;
                if (recorder == null) return;
                
                if (runningMode == CAMERA_MODE) {
                    recorder.captureScreen();
                } else if (runningMode == VIDEO_MODE) {
                    if (recorder.isRecording()) {
                        Log.d(TAG, "onEnd: filter");
                        gpuCameraRecorder.stopRecording();
                    }
                }
            }
        });
        // Any direction other than 1 shows as horizontal, but it is still passed to the filter
        // unchanged.
        if (warpDirection == 1) {
            binding.rbVertical.setChecked(true);
        } else {
            binding.rbHorizontal.setChecked(true);
        }
        glTimeWarpLineFilter.setDirection(warpDirection);
        videoMode();
    }

    /**
     * Pauses the GL view, stops and destroys the recorder, then removes the view from wrapView,
     * nulling both fields. A second call, with both fields null, does nothing.
     */
    private void releaseCamera() {
        if (sampleGLView != null) {
            sampleGLView.onPause();
        }
        if (gpuCameraRecorder != null) {
            gpuCameraRecorder.stopRecording();
            gpuCameraRecorder.destroy();
            gpuCameraRecorder = null;
        }
        if (sampleGLView != null) {
            ((FrameLayout) findViewById(R.id.wrapView)).removeView(sampleGLView);
            sampleGLView = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpCameraView() {
        // Replaces wrapView's children with a new SampleGLView. Touches become focus requests on
        // whatever recorder the field holds at touch time, so a rebuilt recorder is picked up.
        runOnUiThread(() -> {
            FrameLayout frameLayout = findViewById(R.id.wrapView);
            frameLayout.removeAllViews();
            sampleGLView = null;
            sampleGLView = new SampleGLView(getApplicationContext());
            sampleGLView.setTouchListener((event, width, height) -> {
                GpuCameraRecorder recorder = gpuCameraRecorder;
                if (recorder == null) return;
                recorder.focusAt(event.getX(), event.getY(), width, height);
            });
            frameLayout.addView(sampleGLView);
        });
    }

    private void setUpCamera() {
        // This must run on the UI thread. runOnUiThread then builds sampleGLView at once, so the
        // builder below gets the new view and not null or the removed one. Both callers, onResume
        // and onCameraThreadFinish, are on the UI thread. A recorder still held, after a pause
        // without a stop, is released first.
        releaseCamera();
        setUpCameraView();
        gpuCameraRecorder = new GpuCameraRecorderBuilder(this, sampleGLView)
                .setListener(this)
                .setCameraFacing(lensFacing).build();
    }


    @Override
    public void onGetFlashSupport(boolean flashSupport) {
        // Only the unsupported case changes the icon, to the off drawable; a supported camera
        // keeps the icon already shown.
        if (!flashSupport) {
            try {
                binding.ivFlash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_flash_off_24));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onVideoFileReady(String fileName) {
        Log.e(TAG, "onVideoFileReady: ");
        MediaUtils.saveVideoToGallery(this, fileName);
        startPreviewActivity(videoPath);
    }

    @Override
    public void onCameraThreadFinish() {
        // Rebuilds only after a flip. setUpCamera is posted to the UI thread, which it needs, and
        // toggleClick is cleared right away so one flip gives one rebuild.
        if (toggleClick) {
            runOnUiThread(() -> {
                setUpCamera();
            });
        }
        toggleClick = false;
    }

    @Override
    public void onError(final Exception e) {
        Log.d(TAG, "onError: " + e.getMessage());
    }


    @Override
    public void onCaptureScreen(Bitmap bitmap) {
        // Writes the bitmap as a JPEG to a new image path; only if that succeeds is it added to
        // the gallery and the preview opened.
        String fileName = MediaUtils.createImagePath();
        if (!saveAsJpgImage(bitmap, fileName)) return;
        MediaUtils.saveImageToGallery(this, fileName);
        startPreviewActivity(fileName);
    }

    @Override
    public void onRecordStart() {
        Log.d(TAG, "onRecordStart: ");
    }

    @Override
    public void onRecordComplete() {
        Log.d(TAG, "onRecordComplete: ");
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Bright bar: progress minus 100 goes to the recorder, so progress 100 gives brightness 0
        // and progress 40 gives -60. A move while no recorder exists is dropped.
        switch (seekBar.getId()) {
            case R.id.seekBarBright:
                AnalyticsLogger.logEvent("camera_page", "screen", "action_pull_adjust");
                GpuCameraRecorder recorder = gpuCameraRecorder;
                if (recorder == null) return;
                recorder.setBrightness((float) (progress - 100));
                break;
            case R.id.seekBarSpeed:
                AnalyticsLogger.logEvent("camera_page", "screen", "action_pull_adjust"); {
                    // Speed bar worked numbers: progress 0 gives warpDuration 5000 ms and the
                    // label "5s"; progress 10 gives 15000 ms and "15s".
                    warpDuration = (progress + 5) * 1000;
                binding.tvSpeed.setText((progress + 5) + "s");

                // warpDuration is kept even when there is no filter; initData reads it when it
                // builds the next one.
                if (glTimeWarpLineFilter == null) return;
                Log.d(TAG, "onProgressChanged: " + warpDuration);
                glTimeWarpLineFilter.setDuration(warpDuration);
            }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.layoutAllContent.setVisibility(View.VISIBLE);
        binding.tvTimeDelayNumber.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        binding.btnStart.setVisibility(View.VISIBLE);
        binding.btnStop.setVisibility(View.INVISIBLE);


        initData();
        setUpCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here stops any recording in progress and frees the camera while the activity
        // is hidden; onResume rebuilds it.
        releaseCamera();
    }


    @Override
    public void onBackPressed() {
        // When ads are on and the page-to-page setting is "yes", back opens ExitDialog, and only
        // confirming leaves through exitPage; cancelling stays on the page.
        if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("camera_page_watch_video_page").equals("yes")) {
            new ExitDialog(this, new ExitDialog.Callback() {
                @Override
                public void onConfirm() {
                    exitPage("camera_page", "watch_video_page");
                }

                @Override
                public void onCancel() {
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    private void startPreviewActivity(String filePath) {
        // runningMode and warpDirection are read when the save callback runs, so the preview gets
        // the values in effect at that moment.
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra(FILE_PATH_SAVED, filePath);
        intent.putExtra(IMAGE_OR_VIDEO_MODE, runningMode);
        intent.putExtra(SCAN_DIRECTION, warpDirection);
        startActivity(intent);
    }


    /**
     * Writes at JPEG quality 90. Errors are printed and false is returned, so the caller does not
     * go on without a file.
     */
    public boolean saveAsJpgImage(Bitmap bitmapImage, String fullpath) {
        try {
            File file = new File(fullpath);
            FileOutputStream fos = new FileOutputStream(file);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The two mode methods swap which of tvModeVideo and tvModeCamera is visible, so only the mode
     * not in use can be tapped. They also set the mode label and the Start icon.
     */
    private void videoMode() {
        runningMode = VIDEO_MODE;
        binding.tvModeVideo.setVisibility(View.GONE);
        binding.tvModeDisplay.setText("Video");
        binding.tvModeCamera.setVisibility(View.VISIBLE);
        binding.btnStart.setImageResource(R.drawable.btn_video);
    }

    private void cameraMode() {
        runningMode = CAMERA_MODE;
        binding.tvModeVideo.setVisibility(View.VISIBLE);
        binding.tvModeDisplay.setText("Camera");
        binding.tvModeCamera.setVisibility(View.GONE);
        binding.btnStart.setImageResource(R.drawable.camera_capture);
    }

    /**
     * Ticks arrive as 0, 1, 2, and so on, and take(timeDelay + 1) stops after the tick equal to
     * timeDelay. With timeDelay 3 the label reads 3, 2, 1, 0 and onComplete follows. With the
     * timer off, 0 shows once, after about one second.
     */
    private void showTimeDelay(Long aLong) {
        int tick = (int) (timeDelay - aLong);
        binding.tvTimeDelayNumber.setText("" + tick);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbTimerOff:
                AnalyticsLogger.logEvent("camera_page", "screen", "btn_off");
                timeDelay = 0;
                binding.ivTimer.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_alarm_off_24));
                break;
            case R.id.rbTimer3s:
                AnalyticsLogger.logEvent("camera_page", "screen", "btn_3s");
                timeDelay = 3;
                binding.ivTimer.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_timer_3_24));
                break;
            case R.id.rbTimer5s:
                AnalyticsLogger.logEvent("camera_page", "screen", "btn_5s");
                timeDelay = 5;
                binding.ivTimer.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_timer_5_24));
                break;
            case R.id.rbTimer10s:
                AnalyticsLogger.logEvent("camera_page", "screen", "btn_10s");
                timeDelay = 10;
                binding.ivTimer.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_timer_10_24));
                break;
            case R.id.rbVertical:
                AnalyticsLogger.logEvent("camera_page", "screen", "action_choose_horizontal_vertical");
                warpDirection = 1;
                // The try keeps a failing filter call, such as on a null filter, from ending the
                // handler; warpDirection is already stored for the next initData.
                try {
                    glTimeWarpLineFilter.setDirection(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rbHorizontal:
                AnalyticsLogger.logEvent("camera_page", "screen", "action_choose_horizontal_vertical");
                warpDirection = 0;
                try {
                    glTimeWarpLineFilter.setDirection(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
