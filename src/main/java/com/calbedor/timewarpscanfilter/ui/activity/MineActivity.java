/*
 * Opens the media library screen once the user grants its permissions. On creation it asks for
 * media, camera and microphone access, choosing the permission set by API level. Only after every
 * permission is granted does it log the screen view, prepare storage, show the one-time hint and
 * place MineLibraryFragment in the binding's container. Any denial closes the activity, so the
 * fragment never runs without its permissions.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.getPrefManager;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivityMineBinding;
import com.calbedor.timewarpscanfilter.ui.fragment.MineLibraryFragment;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.util.List;

import ads.manager.AnalyticsLogger;
import ads.manager.MediaUtils;

/**
 * Media library screen: hosts MineLibraryFragment in fcv once the permissions are granted.
 */
public class MineActivity extends BaseActivity {
    private ActivityMineBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs on every creation, including a recreation with saved state, so the permission check
        // repeats each time.
        checkPermission();
    }

    private void checkPermission() {
        String[] perms;
        // API 33 and up ask for the split image and video permissions in place of
        // READ_EXTERNAL_STORAGE. API 30 to 32 ask for read access only, and older versions ask for
        // WRITE_EXTERNAL_STORAGE as well.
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
                        AnalyticsLogger.logScreenView("mine_page", "screen");
                        MediaUtils.prepareStorage();
                        // The flag is cleared before the hint is shown. The hint therefore appears
                        // on the first granted opening only, even if the screen closes within the
                        // four seconds.
                        if (getPrefManager().isFirstOpenMine()) {
                            getPrefManager().setFirstOpenMine(false);
                            View ivTryItNow = findViewById(R.id.iv_try_it_now);
                            ivTryItNow.setVisibility(View.VISIBLE);
                            // Hides the hint after 4000 ms. A Handler made with no argument binds
                            // to the looper of the thread running this callback.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    ivTryItNow.setVisibility(View.INVISIBLE);
                                }
                            }, 4000);
                        }
                        MineLibraryFragment mineLibraryFragment = MineLibraryFragment.newInstance();
                        mineLibraryFragment.setBottomTabLayoutToggleListener(new MineLibraryFragment.BottomTabLayoutToggleListener() {

                        });
                        // Uses replace rather than add, so a repeated grant puts one library
                        // fragment in fcv instead of stacking a second.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(binding.fcv.getId(), mineLibraryFragment)
                                .commit();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Any single denied permission closes the screen rather than opening a
                        // partial library.
                        finish();
                    }
                })
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(perms).check();
    }
}
