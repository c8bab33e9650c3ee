/*
 * Loads two kinds of data and routes the create button. On creation it fetches trending videos
 * into the application-wide allTrendingVideoList, shows HomeFragment, and may open a subscription
 * screen for non-VIP users. Saved media are read from the save folder through checkPermissionNew
 * and loadData. loadData streams the files through an RxJava observer into mineList and, when
 * done, posts at most ten of them as a MineListEvent on EventBus. The create button counts uses
 * against BIG_LIMIT_CREATE_FUNCTION and then either requests permissions and opens
 * TimeWarpActivity or opens a subscription screen.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.BIG_LIMIT_CREATE_FUNCTION;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.allTrendingVideoList;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.getPrefManager;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.getSplashSubscriptionCase;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.getSplashSubscriptionStyle;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.isVipMember;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.setOpenAds;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.apiVideo.ApiVideoService;
import com.calbedor.timewarpscanfilter.apiVideo.TrendingVideoApi;
import com.calbedor.timewarpscanfilter.databinding.ActivityMainBinding;
import com.calbedor.timewarpscanfilter.ui.fragment.HomeFragment;
import com.calbedor.timewarpscanfilter.ui.fragment.TrendingFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.manager.AnalyticsLogger;
import ads.manager.ExitAppDialog;
import ads.manager.MediaFile;
import ads.manager.MediaUtils;
import ads.manager.MineListEvent;
import ads.manager.PermissionNoticeDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Home screen that hosts the home and trending fragments, the create button with its
 * usage limit, and the loading of saved media.
 */
public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;
    /**
     * Holds the trending-video request; it is recreated by each loadTrendingVideos call and
     * disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set by the media observer's onSubscribe so onDestroy can stop a running folder scan; each
     * loadData call overwrites it with the newest subscription.
     */
    private Disposable disposable;
    /**
     * Filled on the main thread by the media observer. It is replaced with a fresh list at the
     * start of each load and with a sub-list of at most 10 items when the load completes.
     */
    public List<MediaFile> mineList = new ArrayList<>();
    public String TAG = "AAA";

    /**
     * Replaces the shared allTrendingVideoList with an empty list before subscribing, so readers
     * see an empty list until the response arrives. The request runs on the io scheduler and
     * results arrive on the main thread. A response whose result is not exactly "Success" is
     * filtered out and leaves the list empty, and an error is only logged.
     */
    private void loadTrendingVideos() {
        mCompositeDisposable = new CompositeDisposable();
        allTrendingVideoList = new ArrayList<>();
        Disposable disposable = ApiVideoService.categoryVideoApiService
                .CONTENT_CATEGORY_VIDEO_OBSERVABLE()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .filter(api -> api.getResult().equals("Success"))
                .map(TrendingVideoApi::getTrendingVideoList)
                .subscribe(trendingVideoList -> {
                    // clear then addAll fills the list object assigned above in place, so code
                    // holding that reference sees the videos.
                    allTrendingVideoList.clear();
                    allTrendingVideoList.addAll(trendingVideoList);
                }, throwable -> {
                    Log.d(TAG, "loadTrendingVideos: " + throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * getListPhoto runs when this method is called, on the caller's thread, not on the io
     * scheduler that loadData subscribes on. The emitter then replays the files one by one and
     * completes. A null result, when the folder cannot be listed, gives an immediate completion
     * with no items, and emission stops once the subscriber disposes.
     */
    private Observable<MediaFile> getDataList() {
        List<MediaFile> photos = getListPhoto();
        return Observable.create(new ObservableOnSubscribe<MediaFile>() {
            @Override
            public void subscribe(ObservableEmitter<MediaFile> e) throws Exception {
                if (photos != null) {
                    for (MediaFile photo : photos) {
                        if (!e.isDisposed()) {
                            e.onNext(photo);
                        }
                    }
                }
                if (!e.isDisposed()) {
                    e.onComplete();
                }
            }
        });

    }

    /**
     * Returns null when listFiles fails, for example when the path is not a directory; otherwise
     * it returns a possibly empty list in folder order. Only paths ending exactly in ".jpg" or
     * ".mp4" are kept, compared case-sensitively, and all other files are ignored.
     */
    private List<MediaFile> getListPhoto() {
        List<MediaFile> mediaFiles = new ArrayList<>();
        File folder = new File(PageMultiDexApplication.getPrefManager().getSaveFolderPath());
        File[] folderFiles = folder.listFiles();
        if (folderFiles == null) {
            return null;
        } else {
            // 123 marks a photo, 567 a video
            for (File savedFile : folderFiles) {
                if (savedFile.getPath().endsWith(".jpg")) {
                    mediaFiles.add(new MediaFile(123, savedFile));
                } else if (savedFile.getPath().endsWith(".mp4")) {
                    // Videos of 50 bytes or less are skipped: a 40-byte .mp4 is left out, while a
                    // 51-byte one is kept.
                    if (savedFile.length() > 50) {
                        mediaFiles.add(new MediaFile(567, savedFile));
                    }
                }
            }

        }
        return mediaFiles;
    }

    /**
     * Resets mineList before subscribing so onNext appends to an empty list. The sorted and
     * trimmed result reaches other code only through the EventBus event posted in onComplete.
     */
    private void loadData() {
        mineList = new ArrayList<>();
        Observable<MediaFile> loadPhotoModelObservable = getDataList();
        Observer<MediaFile> mineListObserver = getMediaObserver();
        loadPhotoModelObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(mineListObserver);
    }

    /**
     * A limit of 0 means no limit and leaves the counter untouched. With a limit of 3, stored
     * counts 0, 1 and 2 are raised to 1, 2 and 3 and open the creator, while a stored count of 3
     * opens the subscription screen instead. The count goes up before permissions are requested,
     * so a denied request still uses one.
     */
    private void setCountCreateFunction() {
        if (BIG_LIMIT_CREATE_FUNCTION == 0) {
            startTimeWarp();
        } else if (getPrefManager().getCreateCount() < BIG_LIMIT_CREATE_FUNCTION) {
            getPrefManager().setCreateCount(getPrefManager().getCreateCount() + 1);
            startTimeWarp();
            Log.d(TAG, "onClick: " + getPrefManager().getCreateCount());
        } else {
            Log.d(TAG, "startBillingSplashActivity: ");
            startBillingSplashActivity();
        }
    }

    /**
     * Requests the permission set for the running API level. On 33 and above it asks for media
     * images, media video, camera and audio; on 30 to 32 for read storage, camera and audio; below
     * 30 it adds write storage. Storage is prepared and TimeWarpActivity is started with
     * TIME_WARP_DIRECTION 0 only when all are granted; a denial leaves the user on this screen.
     */
    private void startTimeWarp() {
        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        } else {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        }
        TedPermission.create()
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        MediaUtils.prepareStorage();
                        Intent intent = new Intent(MainActivity.this, TimeWarpActivity.class);
                        intent.putExtra("TIME_WARP_DIRECTION", 0);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                })
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(perms).check();


    }

    /**
     * Uses the same per-API permission sets as startTimeWarp. If any permission is missing, a
     * notice dialog is shown first, and the system request follows only when the user allows it.
     * The already-granted path and a later grant both prepare storage and call loadData, while a
     * denial loads nothing.
     */
    public void checkPermissionNew() {
        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        } else {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        }
        if (!MediaUtils.hasPermissions(MainActivity.this, perms)) {
            final String[] finalPerms = perms;
            Log.d(TAG, "checkPermissionNew: ");
            new PermissionNoticeDialog(MainActivity.this, new PermissionNoticeDialog.OnAllowListener() {
                @Override
                public void onAllow() {
                    TedPermission.create()
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    MediaUtils.prepareStorage();
                                    loadData();
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {

                                }
                            })
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setPermissions(finalPerms).check();


                }
            }).show();
        } else {
            MediaUtils.prepareStorage();
            loadData();
        }
    }

    /**
     * Returns the live list, which may be partly filled while a load is running and holds at most
     * 10 items once a load completes.
     */
    public List<MediaFile> getMineList() {
        Log.e(TAG, "getMineList: " + mineList.size());
        return mineList;
    }

    public void setMineList(List<MediaFile> mineList) {
        this.mineList = mineList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadTrendingVideos();
        AnalyticsLogger.logScreenView("home_page", "screen");
        Log.d(TAG, "onCreate: "+getPrefManager().getCreateCount()+"----"+BIG_LIMIT_CREATE_FUNCTION);
        setCardCorner();

        initFragment(HomeFragment.newInstance());
        // The checked ID picks which fragment replaces the content; IDs other than the two buttons
        // change nothing.
        binding.btnGroupFeature.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_home:
                        initFragment(HomeFragment.newInstance());
                        break;
                    case R.id.btn_trending:
                        initFragment(TrendingFragment.newInstance());
                        break;
                }
            }
        });
        // Opens a subscription screen at start only for non-VIP users with subscription enabled in
        // preferences and splash case 2. The override in this class is the one called, so the
        // source is recorded as "home_page".
        if (!isVipMember()) {
            if (getPrefManager().isShowSubscription()) {
                if (getSplashSubscriptionCase() == 2) {
                    startBillingSplashActivity();
                }
            }
        }

        // Each tap is logged and then goes through the usage limit in setCountCreateFunction.
        binding.btnCreate.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("home_page", "screen", "btn_create");

            setCountCreateFunction();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable stays null unless loadData has run, so it is checked before disposing.
        if (disposable != null) {
            disposable.dispose();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Each switch replaces whatever is in fragmentContent and adds an entry to the back stack.
     */
    public void initFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.fragmentContent.getId(), fragment)
                .addToBackStack(null)
                .setReorderingAllowed(true)
                .commit();
    }

    /**
     * Checks the trending button and unchecks home so the radio group matches the fragment that is
     * shown.
     */
    public void selectTrending() {
        binding.btnHome.setChecked(false);
        binding.btnTrending.setChecked(true);
        initFragment(TrendingFragment.newInstance());
    }

    private Observer<MediaFile> getMediaObserver() {
        return new Observer<MediaFile>() {
            @Override
            public void onComplete() {
                // newest first, at most 10 items
                Collections.sort(mineList, (o1, o2) -> Long.compare(o2.getFile().lastModified(), o1.getFile().lastModified()));
                // subList returns a view backed by the sorted list; with 14 files, indices 0 to 9
                // are kept, which are the ten most recently modified.
                if (mineList.size() > 10) {
                    mineList = mineList.subList(0, 10);
                }
                // The event carries the same list object that mineList now refers to.
                MineListEvent event = new MineListEvent();
                event.setMediaFiles(mineList);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onNext(MediaFile mediaFile) {
                mineList.add(mediaFile);

            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream without onComplete, so no MineListEvent is posted for
                // that load.
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }
        };
    }

    /**
     * VIP users leave at once; others must confirm in ExitAppDialog, and cancelling keeps the app
     * open. finishAffinity closes this task's activities, and System.exit(0) then ends the
     * process.
     */
    @Override
    public void onBackPressed() {
        if (isVipMember()) {
            finishAffinity();
            System.exit(0);
        } else {
            new ExitAppDialog(MainActivity.this, new ExitAppDialog.OnExitListener() {
                @Override
                public void onExit() {
                    finishAffinity();
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }
    }

    private void setCardCorner() {
    }

    /**
     * Unlike the base version, this override does not check the splash subscription case and
     * always starts a screen, with the default case included. It logs the open as "splash_page"
     * but records "home_page" as the purchase source. It maps the style to an activity the same
     * way startBillingActivity does.
     */
    @Override
    public void startBillingSplashActivity() {
        AnalyticsLogger.logOpenBilling("splash_page", null);
        setOpenAds(false);
        LOG_EVENT_PURCHASE_FROM = "home_page";
        String style = getSplashSubscriptionStyle();
        switch (style) {
            case "sub_splash_christmas": {
                startActivity(new Intent(this, SubSplashXmasActivity.class));
                break;
            }

            case "sub_splash_new_year": {
                startActivity(new Intent(this, SubSplashNewYearActivity.class));
                break;
            }
            case "sub_splash_halloween": {
                startActivity(new Intent(this, SubSplashHalloweenActivity.class));
                break;
            }
            case "sub_splash_tw_black_friday": {
                startActivity(new Intent(this, SubSplashBlackFridayActivity.class));
                break;
            }
            default: {
                startActivity(new Intent(this, SubSplashCustomActivity.class));
                break;
            }
        }
    }
}
