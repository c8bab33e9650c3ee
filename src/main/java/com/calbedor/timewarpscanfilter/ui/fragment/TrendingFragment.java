/*
 * Shows a two-column grid of trending videos fetched from a video API, with a native ad slot and
 * settings, ads-info, premium and retry buttons. When the view is created, it registers a
 * network-change receiver and builds two adapters joined in a ConcatAdapter. It then starts an
 * RxJava request whose result is split between those adapters and sets the loading, empty and ad
 * layouts. Tapping a video asks for media, camera and audio permissions, then opens a full-screen
 * player, sometimes after an interstitial ad. The request and the receiver live until onDestroy,
 * which disposes and unregisters them.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.adapter.TrendingVideoAdapter;
import com.calbedor.timewarpscanfilter.adapter.TrendingVideoAdapterLite;
import com.calbedor.timewarpscanfilter.apiVideo.ApiVideoService;
import com.calbedor.timewarpscanfilter.apiVideo.TrendingVideoApi;
import com.calbedor.timewarpscanfilter.databinding.FragmentTrendingBinding;
import com.calbedor.timewarpscanfilter.ui.activity.SettingActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashBlackFridayActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashCustomActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashHalloweenActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashNewYearActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashXmasActivity;
import com.calbedor.timewarpscanfilter.ui.activity.VideoFullScreenActivity;

import java.util.ArrayList;
import java.util.List;

import ads.manager.AdManager;
import ads.manager.AdsDialog;
import ads.manager.AnalyticsLogger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ads.manager.MediaUtils;
import ads.manager.NetworkChangeReceiver;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import common.PromptDialog;
import ads.manager.TrendingVideo;

public class TrendingFragment extends Fragment {
    private static final String TAG = "TrendingFragment";
    /**
     * Intent extra keys under which the tapped video's position and URL go to
     * VideoFullScreenActivity.
     */
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_POSITION = "VIDEO_POSITION";

    /**
     * Set in onCreateView; the load callbacks and showAds reach every view through it.
     */
    private FragmentTrendingBinding binding;

    public static final int LEFT_TO_RIGHT = 0;
    public static final int TOP_TO_BOTTOM = 1;
    /**
     * Holds the running trending request; created once in onViewCreated, cleared on each load and
     * disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    private BroadcastReceiver mNetworkChangeReceiver;

    /**
     * Static and public, so one list is shared by every instance of this fragment; onViewCreated
     * replaces it with an empty list and each successful load appends to it.
     */
    public static List<TrendingVideo> allTrendingVideoList;

    /**
     * The lite adapter sits first in the ConcatAdapter and gets at most two videos; this one gets
     * the rest.
     */
    private TrendingVideoAdapter trendingVideoAdapter;
    public TrendingVideoAdapterLite adapterLite;

    /**
     * The framework needs a public no-argument constructor to recreate a fragment; newInstance
     * calls it too.
     */
    public TrendingFragment() {
    }

    /**
     * Starts one request, dropping any still in flight, and sets the layouts from its outcome.
     * Called from onViewCreated and the retry button; adapterLite, trendingVideoAdapter and
     * mCompositeDisposable must already exist.
     */
    private void loadTrendingVideos() {
        // Disposes an earlier request, so a retry tap cannot leave two requests writing into the
        // adapters.
        mCompositeDisposable.clear();

        // subscribeOn moves the network call onto the io scheduler, while observeOn hands filter,
        // map and both callbacks to the main thread, where views may be touched.
        Disposable trendingVideosDisposable = ApiVideoService.categoryVideoApiService.CONTENT_CATEGORY_VIDEO_OBSERVABLE()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(trendingVideoApi -> trendingVideoApi.getResult().equals("Success"))
                .doOnSubscribe(disposable -> {
                    // Runs as the subscription starts, so the spinner shows and an earlier empty
                    // state is hidden before any result arrives.
                    binding.layoutContent.setVisibility(View.VISIBLE);
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.layoutEmpty.setVisibility(View.GONE);
                })
                .map(TrendingVideoApi::getTrendingVideoList)
                // A result other than success passes as no videos, which shows the empty state.
                .defaultIfEmpty(new ArrayList<>())
                .subscribe(trendingVideoList -> {
                    // Appends rather than replaces, so retries within one view add to what is
                    // already there; only onViewCreated resets it.
                    allTrendingVideoList.addAll(trendingVideoList);

                    // The first two videos go to the lite adapter and the rest to the main
                    // adapter. For example, 10 videos give 2 and 8, and 1 video gives 1 and 0.
                    int liteCount = Math.min(2, trendingVideoList.size());
                    // subList gives views over trendingVideoList; a start index equal to the size
                    // is allowed and yields an empty range for the main adapter.
                    adapterLite.setData(trendingVideoList.subList(0, liteCount));
                    trendingVideoAdapter.setData(trendingVideoList.subList(liteCount, trendingVideoList.size()));
                    // Visibility of the native ad layout is decided here, which overrides the GONE
                    // that showAds sets; as in AdManager, only while ads are shown and the network is up.
                    if (trendingVideoList.size() > 0) {

                        // For example, five videos with ads on and a connection show the ad slot;
                        // with no connection the slot stays hidden while the videos still show.
                        binding.nativeAdsLayout.setVisibility(PageMultiDexApplication.isShowAds() && MediaUtils.isNetworkAvailable(requireContext()) ? View.VISIBLE : View.GONE);
                        binding.layoutEmpty.setVisibility(View.GONE);
                    } else {
                        binding.nativeAdsLayout.setVisibility(View.GONE);
                        binding.layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    binding.layoutLoading.setVisibility(View.GONE);

                }, throwable -> {
                    // Any error from the request ends like an empty list: loading hidden, empty
                    // layout shown and ad slot hidden, with the message only in the debug log.
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                    binding.layoutLoading.setVisibility(View.GONE);
                    binding.nativeAdsLayout.setVisibility(View.GONE);
                    Log.d(TAG, "loadTrendingVideos: " + throwable.getMessage());
                });

        // Kept in the bag so onDestroy or the next load can dispose it.
        mCompositeDisposable.add(trendingVideosDisposable);
    }


    /**
     * Asks for the permission set that fits the device's API level, then opens the player for the
     * tapped video. The position is whatever value the clicking adapter passes.
     */
    private void checkPermission(TrendingVideo trendingVideo, int position) {
        String[] permission;
        // API 33 and up ask for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, API 30 to 32 ask only to
        // read external storage, and older levels ask to read and write it; camera and audio are
        // requested on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        } else {
            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        }

        // TedPermission runs the system request and reports back to the listener below; on denial
        // it shows the message set further down.
        TedPermission.create()
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The grant is checked again with MediaUtils' own storage test; if that
                        // fails, a prompt appears instead of the player.
                        if (MediaUtils.hasStoragePermission(requireContext())) {
                            Intent intent = new Intent(requireContext(), VideoFullScreenActivity.class);
                            intent.putExtra(VIDEO_POSITION, position);
                            intent.putExtra(VIDEO_URL, (trendingVideo.getUrl()));
                            // An interstitial comes first only when ads are on and the setting for
                            // this page-to-page step is exactly "yes"; otherwise the player opens
                            // at once.
                            if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("home_page_watch_video_page").equals("yes")) {
                                AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
                                    @Override
                                    public void onAdFinished() {
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Logged only when the ad is actually displayed.
                                        AnalyticsLogger.logEvent("before_task", "home_page", "watch_video_page");
                                    }

                                }, requireActivity());
                            } else {
                                startActivity(intent);
                            }
                        } else {
                            new PromptDialog(requireContext(), new PromptDialog.OnPromptListener() {
                                @Override
                                public void onConfirm() {
                                    // Loads an interstitial only when none is held, so one may be
                                    // ready for a later tap; confirming does not open the player.
                                    if (!AdManager.getInstance().hasInterstitialAd()) {
                                        AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
                                    }
                                }
                            }).show();
                        }

                    }

                    // Nothing beyond TedPermission's denied message happens here, and the player
                    // is not opened.
                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                })
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(permission)
                .check();
    }


    /**
     * Fills nativeAdsLayout with a large native ad when ads are on and one is held. It runs at the
     * end of onViewCreated, after the load has started.
     */
    private void showAds() {
        if (PageMultiDexApplication.isShowAds() && AdManager.getInstance().hasNativeAd()) {
            AdManager.getInstance().showLargeNativeAd(getActivity(), PageMultiDexApplication.BIG_NATIVE_TRENDING, binding.nativeAdsLayout, null);
        }
        // Hidden whichever branch ran above, so an error or an empty result never reveals the
        // slot.
        binding.nativeAdsLayout.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTrendingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the pending request so its callbacks do not run after the fragment is destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

        // unregister receiver
        if (mNetworkChangeReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered; the catch lets
            // onDestroy finish, and the field is cleared either way.
            try {
                requireContext().unregisterReceiver(mNetworkChangeReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mNetworkChangeReceiver = null;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A recreated view keeps the receiver and the bag that onDestroy releases; loadTrendingVideos
        // clears the earlier view's requests.
        if (mNetworkChangeReceiver == null) {
            // Registered on the context for the fragment's whole life, matching the unregister in
            // onDestroy.
            mNetworkChangeReceiver = new NetworkChangeReceiver();

            requireContext().registerReceiver(mNetworkChangeReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // This must exist before loadTrendingVideos runs, since that method clears it and adds to it.
        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();

        // Reset before the adapters are built and before loading, so this view's request starts
        // from an empty list.
        allTrendingVideoList = new ArrayList<>();
        // Both adapters must exist before loadTrendingVideos, because its callback calls setData
        // on them.
        adapterLite = new TrendingVideoAdapterLite(requireActivity(), (trendingVideo, position) -> {
            Log.e(TAG, "clickTrendingVideo: " + trendingVideo.getTitle());
            AnalyticsLogger.logVideoSelected(trendingVideo.getTitle());
            AnalyticsLogger.logEvent("home_page", "screen", "action_choose_video");
            checkPermission(trendingVideo, position);
        });

        // Same as the lite adapter's click, except that it also logs the picker as opened.
        trendingVideoAdapter = new TrendingVideoAdapter(requireActivity(), ((trendingVideo, position) -> {
            Log.e(TAG, "clickTrendingVideo: " + trendingVideo.getTitle());
            AnalyticsLogger.logVideoSelected(trendingVideo.getTitle());
            AnalyticsLogger.logEvent("home_page", "screen", "action_choose_video");
            AnalyticsLogger.logPickerOpened();
            checkPermission(trendingVideo, position);
        }));

        // The result comes back later on the main thread, after this method has returned, so the
        // adapters are attached to the RecyclerView by then.
        loadTrendingVideos();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The first two items share a row; the third item, and every seventh one after it when the
        // adapter holds extra items, spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions count across the ConcatAdapter, lite items first. With two lite items,
                // 0 and 1 are half width and 2 is full width. With extra items in the main
                // adapter, position 9 gives (9 - 2) % 7 = 0 and spans both columns, as do 16 and
                // 23, while 10 gives 1 and stays half width.
                if (position < 2) return 1;
                else if (position == 2) return 2;
                else if (trendingVideoAdapter.getTrendingVideoList() != null && trendingVideoAdapter.getItemCount() > trendingVideoAdapter.getTrendingVideoList().size() && (position - 2) % 7 == 0)
                    return 2;
                else return 1;
            }
        });
        binding.rvTrendingVideo.setLayoutManager(layoutManager);


        // Lite items come first, so its videos, at most two, fill the top row.
        ConcatAdapter concatAdapter = new ConcatAdapter(adapterLite, trendingVideoAdapter);
        binding.rvTrendingVideo.setAdapter(concatAdapter);
        binding.btnSetting.setOnClickListener(view12 -> {
            AnalyticsLogger.logEvent("home_page", "screen", "btn_setting");
            startActivity(new Intent(requireContext(), SettingActivity.class));
        });
        binding.btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap.
                Dialog adsInfoDialog = new AdsDialog(requireActivity());
                AnalyticsLogger.logEvent("home_page", "screen", "btn_ads");
                adsInfoDialog.show();
            }
        });

        binding.btnPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBillingSplashActivity();
            }
        });

        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reruns the whole load, which first disposes any request still running.
                loadTrendingVideos();
            }
        });

        // The slot it fills stays hidden until the load result decides.
        showAds();

    }

    /**
     * Opens the subscription screen that matches the configured style, and any unmatched style
     * gets SubSplashCustomActivity. First it logs, turns the open-ads flag off and records
     * home_page as the purchase source in a static field.
     */
    public void startBillingSplashActivity() {
        AnalyticsLogger.logOpenBilling("splash_page", null);
        PageMultiDexApplication.setOpenAds(false);
        PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM = "home_page";
        switch (PageMultiDexApplication.getSplashSubscriptionStyle()) {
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
        }
    }

    /**
     * Takes no arguments, so nothing is put in the fragment's arguments bundle.
     */
    public static TrendingFragment newInstance() {

        return new TrendingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the default setup happens here; the views and the request are built in
        // onViewCreated.
        super.onCreate(savedInstanceState);
    }

}
