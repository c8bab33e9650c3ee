/*
 * Builds the home screen: a preview of at most ten trending videos fetched over the network, a
 * list of the user's saved media, and buttons for ads, premium, settings and the full lists. The
 * trending request runs on an IO thread. Its result is appended on the main thread to the static
 * allTrendingVideoList and copied into subListTrending for the preview adapter. Saved media
 * reaches mineHomeAdapter only through EventBus MineListEvent posts or setData. Opening a trending
 * video passes a permission check and then a network check.
 */
package com.calbedor.timewarpscanfilter.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.adapter.MineHomeAdapter;
import com.calbedor.timewarpscanfilter.adapter.TrendingVideoAdapter;
import com.calbedor.timewarpscanfilter.adapter.TrendingVideoHomeAdapter;
import com.calbedor.timewarpscanfilter.apiVideo.ApiVideoService;
import com.calbedor.timewarpscanfilter.apiVideo.TrendingVideoApi;
import com.calbedor.timewarpscanfilter.databinding.FragmentHomeBinding;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.MineActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SaveActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SettingActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashBlackFridayActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashCustomActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashHalloweenActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashNewYearActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashXmasActivity;
import com.calbedor.timewarpscanfilter.ui.activity.TimeWarpActivity;
import com.calbedor.timewarpscanfilter.ui.activity.VideoFullScreenActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.manager.AnalyticsLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import ads.manager.NetworkChangeReceiver;
import ads.manager.MediaUtils;
import com.gun0912.tedpermission.normal.TedPermission;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ads.manager.TrendingVideo;
import ads.manager.MineListEvent;
import ads.manager.MediaFile;
import common.PromptDialog;
import ads.manager.AdManager;
import io.reactivex.schedulers.Schedulers;
import com.gun0912.tedpermission.PermissionListener;
import ads.manager.AdsDialog;

public class HomeFragment extends Fragment {
    /**
     * Extra keys for VideoFullScreenActivity. The shown VideoFullScreenActivity reads only
     * VIDEO_URL and works out the position from it.
     */
    public static final String VIDEO_POSITION = "VIDEO_POSITION";
    public static final String VIDEO_URL = "VIDEO_URL";
    /**
     * Direction values. mediaFileClick passes the literal 1, which equals TOP_TO_BOTTOM.
     */
    public static final int LEFT_TO_RIGHT = 0;
    public static final int TOP_TO_BOTTOM = 1;
    private static final String TAG = "AAA";
    /**
     * Static, so all instances share it. initData replaces it with a new empty list each time a
     * view is created, and loadTrendingVideos appends the fetched videos to it.
     */
    public static List<TrendingVideo> allTrendingVideoList;
    /**
     * Holds at most the first ten trending videos. It feeds the home preview and the view-all
     * button.
     */
    public List<TrendingVideo> subListTrending = new ArrayList<>();
    public TrendingVideoHomeAdapter trendingVideoHomeAdapter;
    public MineHomeAdapter mineHomeAdapter;
    public MainActivity mainActivity;
    private FragmentHomeBinding binding;
    /**
     * Holds the trending subscription. It is disposed in initData when the view is recreated and
     * again in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    private TrendingVideoAdapter trendingVideoAdapter;
    private BroadcastReceiver mNetworkChangeReceiver;

    /**
     * Responses whose result is not "Success" are dropped by the filter, so neither callback runs
     * and the preview stays as it was. Errors are only logged.
     */
    private void loadTrendingVideos() {
        Disposable disposable = ApiVideoService.categoryVideoApiService.CONTENT_CATEGORY_VIDEO_OBSERVABLE().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).filter(trendingVideoApi -> trendingVideoApi.getResult().equals("Success")).map(TrendingVideoApi::getTrendingVideoList).subscribe(trendingVideos -> {
            allTrendingVideoList.addAll(trendingVideos);

            // lay ra subList
            subListTrending = new ArrayList<>();
            // The preview gets a fresh list copied from the first entries, not a view backed by
            // allTrendingVideoList. Example: 25 videos copy indices 0 to 9, while 7 videos are
            // copied whole.
            if (allTrendingVideoList.size() > 10) {
                subListTrending.addAll(allTrendingVideoList.subList(0, 10));
            } else {
                subListTrending.addAll(allTrendingVideoList);
            }

            trendingVideoHomeAdapter.setData(subListTrending);
        }, throwable -> {
            Log.d(TAG, "loadTrendingVideos: " + throwable.getMessage());
        });
        // Kept in the bag so that disposing it stops a pending response from reaching the adapter
        // after the fragment is destroyed.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Asks for the same API-level permission set as the full-screen viewer. On a grant it opens
     * that viewer at item only when the network is available.
     */
    private void checkPermission(TrendingVideo item, int position) {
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
                        // When offline, a prompt appears instead. Confirming it loads the big
                        // interstitial, but only if none is loaded yet.
                        if (MediaUtils.isNetworkAvailable(requireContext())) {
                            Intent intent = new Intent(requireContext(), VideoFullScreenActivity.class);
                            intent.putExtra(VIDEO_POSITION, position);
                            intent.putExtra(VIDEO_URL, item.getUrl());
                            startActivity(intent);
                        } else {
                            new PromptDialog(requireContext(), new PromptDialog.OnPromptListener() {
                                @Override
                                public void onConfirm() {
                                    if (!AdManager.getInstance().hasInterstitialAd()) {
                                        AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
                                    }
                                }
                            }).show();
                        }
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
     * Takes no arguments and puts nothing into the fragment's arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Requires MainActivity as the host, because the cast throws ClassCastException for any other
     * activity.
     */
    private void getListFile() {
        mainActivity = (MainActivity) getActivity();
        mainActivity.checkPermissionNew();
    }

    /**
     * Shows the compact native ad only when ads are enabled and one is already loaded. Nothing is
     * requested from here.
     */
    private void initAds() {
        if (PageMultiDexApplication.isShowAds() && AdManager.getInstance().hasNativeAd()) {
            Log.d(TAG, "initAds: ");
            AdManager.getInstance().showCompactNativeAd(getActivity(), PageMultiDexApplication.BIG_NATIVE_ADS_ID, binding.nativeAdsLayout, null);
        }
    }

    private void initView() {
        initAds();
        // Trending taps count an interaction and go through checkPermission. "See more" depends on
        // the mainActivity field that onViewCreated assigns.
        trendingVideoHomeAdapter = new TrendingVideoHomeAdapter(requireActivity(), new TrendingVideoHomeAdapter.OnHomeVideoClickListener() {
            @Override
            public void onVideoClick(TrendingVideo item, int position) {
                AnalyticsLogger.countInteraction();
                Log.e(TAG, "clickTrendingVideo: " + item.getTitle());
                checkPermission(item, position);
            }

            @Override
            public void onSeeMoreClick() {
                mainActivity.selectTrending();
            }
        });
        binding.rvTrendingVideo.setAdapter(trendingVideoHomeAdapter);

        // Built with the application context rather than the activity.
        mineHomeAdapter = new MineHomeAdapter(PageMultiDexApplication.getGlobalContext(), new MineHomeAdapter.MineHomeClickListener() {
            @Override
            public void mediaClickView(final MediaFile mediaFile, int pos) {
                // VIP members open the file at once. Others first see an interstitial when one is
                // loaded, and the file opens after the ad finishes or is closed. When no ad is
                // loaded, the file opens directly.
                if (PageMultiDexApplication.isVipMember())
                    mediaFileClick(mediaFile);
                else
                    if (AdManager.getInstance().hasInterstitialAd()) {
                        AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
                            @Override
                            public void onAdFinished() {
                                mediaFileClick(mediaFile);
                            }

                            @Override
                            public void onAdClosed() {
                                mediaFileClick(mediaFile);
                            }

                            @Override
                            public void onAdImpression() {

                            }
                        }, requireActivity());
                    } else
                        mediaFileClick(mediaFile);
            }

            @Override
            public void onSeeMore() {
                startActivity(new Intent(getActivity(), MineActivity.class));
            }
        });
        binding.rvMyCollection.setAdapter(mineHomeAdapter);
        getListFile();
    }

    private void initData() {
        // A recreated view keeps the receiver that onDestroy unregisters, and drops the earlier
        // view's requests.
        if (mNetworkChangeReceiver == null) {
            mNetworkChangeReceiver = new NetworkChangeReceiver();
            requireContext().registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
        mCompositeDisposable = new CompositeDisposable();
        allTrendingVideoList = new ArrayList<>();
    }

    /**
     * Opens SaveActivity for a saved file, passing its absolute path, with ISNEW set to true.
     */
    private void mediaFileClick(final MediaFile mediaFile) {
        Intent intent = new Intent(getActivity(), SaveActivity.class);
        intent.putExtra("FILE_SAVE_PATH", mediaFile.getFile().getAbsolutePath());
        // A media type of 567 sends MODEL_TYPE VIDEO_MODE, and any other type sends CAMERA_MODE.
        intent.putExtra("MODEL_TYPE", mediaFile.getType() == 567 ? TimeWarpActivity.VIDEO_MODE : TimeWarpActivity.CAMERA_MODE);
        // Fixed at 1, the same value as TOP_TO_BOTTOM, for every file.
        intent.putExtra("DIRECTION", 1);
        intent.putExtra("ISNEW", true);
        startActivity(intent);
    }

    private void setClick() {
        binding.btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new ads dialog is created on each tap.
                Dialog dialog = new AdsDialog(requireActivity());
                AnalyticsLogger.logEvent("home_page", "screen", "btn_ads");
                dialog.show();
            }
        });

        binding.btnPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VIP members get a toast instead of the purchase screen.
                if (PageMultiDexApplication.isVipMember()) {
                    Toast.makeText(requireContext(), getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
                } else
                    startBillingSplashActivity();
            }
        });

        binding.btnSetting.setOnClickListener(v -> {
            AnalyticsLogger.logEvent("home_page", "screen", "btn_setting");
            startActivity(new Intent(requireContext(), SettingActivity.class));
        });

        // Opens the full-screen viewer at the first preview video. It does nothing until the
        // trending response has filled the preview.
        binding.btnViewAllTrending.setOnClickListener(v -> {
            if (subListTrending.size() != 0)
                checkPermission(subListTrending.get(0), 0);
        });

        binding.btnViewAllMine.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MineActivity.class));
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * onDestroy runs before onDetach, so requireContext still returns the context the receiver was
     * registered on in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing the bag stops the trending request. The receiver is then unregistered inside a
        // guard and nulled.
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
        if (mNetworkChangeReceiver != null) {
            try {
                requireContext().unregisterReceiver(mNetworkChangeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNetworkChangeReceiver = null;
        }
    }

    /**
     * Delivered on the main thread. A null list is ignored, and mineHomeAdapter must already exist
     * from initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadVideo(MineListEvent event) {
        if (event.getMediaFiles() != null) {
            mineHomeAdapter.setMediaFileList(event.getMediaFiles());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity(); // khởi tạo mainActivity trước initData
        // Order matters. initData creates the subscription bag and the list that loadTrendingVideos
        // fills. initView creates the adapter that loadTrendingVideos's callback writes to, so both
        // must run first.
        initData();
        initView();
        setClick();
        loadTrendingVideos();
    }

    /**
     * Replaces the saved-media list. Call it only after initView has created mineHomeAdapter.
     */
    public void setData(List<MediaFile> data) {
        mineHomeAdapter.setMediaFileList(data);
    }

    /**
     * Open ads are switched off and "home_page" is recorded as the purchase source before the
     * screen is chosen. Each of the four seasonal style names opens its own activity, and any
     * other value opens SubSplashCustomActivity.
     */
    public void startBillingSplashActivity() {
        AnalyticsLogger.logOpenBilling("splash_page", "btn_premium");
        PageMultiDexApplication.setOpenAds(false);
        PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM = "home_page";
        String splashStyle = PageMultiDexApplication.getSplashSubscriptionStyle();

        switch (splashStyle) {
            case "sub_splash_halloween":
                startActivity(new Intent(requireContext(), SubSplashHalloweenActivity.class));
                break;
            case "sub_splash_christmas":
                startActivity(new Intent(requireContext(), SubSplashXmasActivity.class));
                break;
            case "sub_splash_new_year":
                startActivity(new Intent(requireContext(), SubSplashNewYearActivity.class));
                break;
            case "sub_splash_tw_black_friday":
                startActivity(new Intent(requireContext(), SubSplashBlackFridayActivity.class));
                break;
            default:
                startActivity(new Intent(requireContext(), SubSplashCustomActivity.class));
                break;
        }
    }
}
