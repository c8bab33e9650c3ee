/*
 * Shows the trending videos full screen in a vertical ViewPager2 whose pages play through Kohii,
 * starting at the video whose URL came in the launching intent. Page selection keeps the static
 * currentPosition in step with the screen. "Try now" asks for media, camera and audio permissions,
 * then opens TimeWarpActivity with a scan direction taken from the current video, sometimes after
 * an interstitial ad. The activity observes its own lifecycle so that the Kohii manager is
 * unlocked only while it is resumed. A network change receiver lives from onCreate to onDestroy.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.adapter.VideoFullScreenAdapterInJava;
import com.calbedor.timewarpscanfilter.databinding.ActivityVideoFullScreenBinding;

import java.util.List;

import kohii.v1.core.Manager;
import kohii.v1.core.MemoryMode;
import kohii.v1.exoplayer.Kohii;

import ads.manager.AnalyticsLogger;
import ads.manager.NetworkChangeReceiver;
import ads.manager.MediaUtils;
import ads.manager.ExitDialog;
import ads.manager.WatchGuideDialog;
import com.gun0912.tedpermission.normal.TedPermission;
import ads.manager.AdManager;
import com.gun0912.tedpermission.PermissionListener;

public class VideoFullScreenActivity extends BaseActivity implements LifecycleEventObserver {
    /**
     * Intent extra key under which checkPermission passes the scan direction,
     * PageMultiDexApplication.LEFT_TO_RIGHT or TOP_TO_BOTTOM, to TimeWarpActivity.
     */
    public static final String TIME_WARP_DIRECTION = "TIME_WARP_DIRECTION";
    private static final String TAG = "11cnuaca";
    /**
     * Both are set in initData before the lifecycle observer is added, because onStateChanged
     * locks and unlocks this manager through this Kohii instance.
     */
    public Kohii kohii;
    public Manager manager;
    public VideoFullScreenAdapterInJava videoFullScreenAdapterInJava;
    private ActivityVideoFullScreenBinding binding;
    /**
     * Registered in onCreate, then unregistered and nulled in onDestroy.
     */
    private BroadcastReceiver mNetworkChangeReceiver;

    /**
     * These are static, so every instance of this screen shares them. currentPosition is the
     * position on the endless pager; modulo the list size it indexes
     * PageMultiDexApplication.allTrendingVideoList. It is written in initData and on every page
     * selection, and read when "Try now" is granted.
     */
    public static volatile int currentPosition;
    /**
     * initData first sets this from the list's first item, then overwrites it with the intent's
     * VIDEO_URL extra, which can leave it null when that extra is absent.
     */
    public static volatile String currentUrlVideo;

    /**
     * Permissions depend on the API level: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO from Android 13,
     * READ_EXTERNAL_STORAGE alone from Android 11, and WRITE_EXTERNAL_STORAGE added below that.
     * CAMERA and RECORD_AUDIO are requested on every level.
     */
    private void checkPermission() {
        String permissions[];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        }
        TedPermission.create().setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Storage is prepared only after the grant, before the camera screen
                        // opens.
                        MediaUtils.prepareStorage();
                        final String direction;
                        // An empty list falls back to LEFT_TO_RIGHT, so the wrapped index is
                        // used only when the list has items.
                        if (PageMultiDexApplication.allTrendingVideoList.size() != 0) {
                            // Example: with 5 videos and currentPosition 12, the item at index 12
                            // % 5 = 2 supplies the direction.
                            direction = PageMultiDexApplication.allTrendingVideoList.get(currentPosition % PageMultiDexApplication.allTrendingVideoList.size()).getDirection();
                        } else {
                            direction = "LEFT_TO_RIGHT";
                        }
                        Intent intent = new Intent(VideoFullScreenActivity.this, TimeWarpActivity.class);

                        // Any direction other than TOP_TO_BOTTOM also sends LEFT_TO_RIGHT.
                        if (direction.equals("LEFT_TO_RIGHT")) {
                            intent.putExtra(TIME_WARP_DIRECTION, PageMultiDexApplication.LEFT_TO_RIGHT);
                        } else if (direction.equals("TOP_TO_BOTTOM")) {
                            intent.putExtra(TIME_WARP_DIRECTION, PageMultiDexApplication.TOP_TO_BOTTOM);
                        } else {
                            intent.putExtra(TIME_WARP_DIRECTION, PageMultiDexApplication.LEFT_TO_RIGHT);
                        }

                        // The interstitial is tried only when ads are enabled and the per-page
                        // setting for this page pair is "yes". Otherwise the camera screen opens
                        // at once.
                        if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("watch_video_page_camera_page").equals("yes")) {
                            // Both onAdFinished and onAdClosed start the camera screen with the
                            // same prepared intent. onAdImpression only logs the ad event.
                            AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
                                @Override
                                public void onAdFinished() {
                                    VideoFullScreenActivity.this.startActivity(intent);
                                }

                                @Override
                                public void onAdClosed() {
                                    VideoFullScreenActivity.this.startActivity(intent);
                                }

                                @Override
                                public void onAdImpression() {
                                    AnalyticsLogger.logAdEvent("before_task", "watch_video_page", "camera_page");
                                }
                            }, VideoFullScreenActivity.this);
                        } else
                            startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(List<String> list) {
                    }
                })
                .setDeniedMessage("If you reject permission,you can not use this service\n\n" +
                        "Please turn on permissions at [Setting] > [Permission]")
                .setPermissions(permissions)
                .check();
    }

    /**
     * Try now logs the tap and runs checkPermission. Back logs the tap, then leaves either through
     * exitPage or through the framework back behaviour.
     */
    private void clickHandle() {
        binding.btnTryNow.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("watch_video_page", "screen", "btn_try_now");
            checkPermission();
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("watch_video_page", "screen", "btn_back");
                // Unlike the system back in onBackPressed, this button calls exitPage directly
                // with no ExitDialog confirmation. The else branch calls the superclass method,
                // which bypasses this class's override.
                if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("watch_video_page_home_page").equals("yes")) {
                    exitPage("watch_video_page", "home_page");
                } else
                    VideoFullScreenActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Linear scan for the first video whose URL equals urlVideo. It returns 0 when nothing
     * matches, which includes a null urlVideo and an empty list, so the pager then opens on the
     * first page.
     */
    private int getPositionVideoFromUrl(String urlVideo) {
        for (int i = 0; i < PageMultiDexApplication.allTrendingVideoList.size(); i++) {
            if (PageMultiDexApplication.allTrendingVideoList.get(i).getUrl().equals(urlVideo)) {
                return i;
            }
        }
        return 0;
    }

    private void initData() {
        if (PageMultiDexApplication.allTrendingVideoList != null && !PageMultiDexApplication.allTrendingVideoList.isEmpty()) {
            currentUrlVideo = PageMultiDexApplication.allTrendingVideoList.get(0).getUrl();
        }
        Intent intent = getIntent();
        // The start position is derived from the URL by searching
        // PageMultiDexApplication.allTrendingVideoList, not read from an index extra.
        if (intent != null) {
            currentUrlVideo = intent.getStringExtra("VIDEO_URL");
            currentPosition = getPositionVideoFromUrl(currentUrlVideo);
        }
        //Initialize kohii
        kohii = Kohii.get(this);
        // Registers this activity as a Kohii manager in MemoryMode.HIGH, active at the RESUMED
        // state, and adds the ViewPager2 as the bucket whose pages it plays.
        manager = kohii.register(this, MemoryMode.HIGH, Lifecycle.State.RESUMED).addBucket(binding.viewPager2);
        // Added only after manager is assigned, because onStateChanged dereferences it.
        getLifecycle().addObserver(this);
        videoFullScreenAdapterInJava = new VideoFullScreenAdapterInJava(this, kohii, PageMultiDexApplication.allTrendingVideoList);

        // Vertical orientation makes each video a full-screen page that is swiped up or down.
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPager2.setAdapter(videoFullScreenAdapterInJava);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                AnalyticsLogger.countInteraction();
                // Keeps the shared position on the visible page, so checkPermission reads the
                // direction of the video actually on screen.
                currentPosition = position;
                Log.d(TAG, "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        // Set after the adapter and the callback are in place, and without animation, so the start
        // page appears without scrolling through the pages before it.
        binding.viewPager2.setCurrentItem(currentPosition, false);
    }

    /**
     * The guide shows only while the preference is set, and the preference is cleared right after
     * showing, so it appears once.
     */
    private void showWatchGuide() {
        if (PageMultiDexApplication.getPrefManager().isShowWatchGuide()) {
            new WatchGuideDialog(this).show();
            PageMultiDexApplication.getPrefManager().setShowWatchGuide(false);
        }
    }

    /**
     * With ads enabled and the per-page setting "yes", system back first asks in ExitDialog. Only
     * a confirm leaves through exitPage, and a cancel keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("watch_video_page_home_page").equals("yes")) {
            new ExitDialog(this, new ExitDialog.Callback() {
                @Override
                public void onConfirm() {
                    exitPage("watch_video_page", "home_page");
                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoFullScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("watch_video_page", "screen");
        mNetworkChangeReceiver = new NetworkChangeReceiver();
        // Registered before initData runs and unregistered in onDestroy.
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initData();
        clickHandle();
        if (PageMultiDexApplication.isShowAds()) {
            // The big banner is loaded only when ads are enabled.
            AdManager.getInstance().loadBannerAd(this, null, PageMultiDexApplication.BIG_BANNER_ADS_ID);
        }
        showWatchGuide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNetworkChangeReceiver != null)
        {
            try
            {
                // Wrapped because unregisterReceiver throws IllegalArgumentException for a
                // receiver that is not registered. The field is then nulled so a second call skips
                // the unregister.
                unregisterReceiver(mNetworkChangeReceiver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mNetworkChangeReceiver = null;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Playback is allowed only while the activity is at least RESUMED. Any lower state, for
        // example after ON_PAUSE, locks the manager.
        if (source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            kohii.unlockManager(manager);
        } else {
            kohii.lockManager(manager);
        }
    }
}
