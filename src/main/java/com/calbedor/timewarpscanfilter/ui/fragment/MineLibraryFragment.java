/*
 * Lists the photos and videos in the app's save folder under photo and video tabs, and lets the
 * user select, share or delete them or open one. loadData lists the folder through an RxJava
 * Observable and fills photoList and videoList on the main thread. When the listing completes,
 * both lists are sorted newest first and the video tab is checked, and onCheckedChanged hands the
 * chosen list to the adapter. currentModeType records which list is showing, and the delete paths
 * use it to decide which list loses the deleted items. Deletion uses MediaDeleter below Android 11
 * and a MediaStore delete request from Android 11 on, and the request's result comes back through
 * launcher.
 */
package com.calbedor.timewarpscanfilter.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.adapter.MineLibraryAdapter;
import com.calbedor.timewarpscanfilter.databinding.FragmentMineBinding;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SaveActivity;
import com.calbedor.timewarpscanfilter.ui.activity.TimeWarpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.manager.AdManager;
import ads.manager.AnalyticsLogger;
import common.ConfirmDeleteDialog;
import common.MediaDeleter;
import ads.manager.MediaFile;
import ads.manager.MediaUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import common.PromptDialog;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class MineLibraryFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, MineLibraryAdapter.MineLibraryClickListener {

    /**
     * Inflated in onCreateView and used by every view update below, so the view must exist before
     * any of those methods run.
     */
    public FragmentMineBinding binding;
    /**
     * Built in onViewCreated. The click lambdas read this field only when tapped, so wiring them
     * before it is assigned still works.
     */
    public MineLibraryAdapter adapter;
    /**
     * Layout type code passed as is to AdManager.showNativeAdByType in onViewCreated.
     */
    private final int mNativeLayoutType = 3;

    /**
     * 123 while photos are shown and 567 while videos are shown; only showPhotoFile and
     * showVideoFile set it. The delete paths test only for 123 and handle any other value as the
     * video list.
     */
    public int currentModeType;
    /**
     * Subscription of the current folder listing, taken in onSubscribe; loadData disposes it
     * before starting a new listing and onDestroy disposes it.
     */
    private Disposable disposable;


    /**
     * Filled by the observer with type-567 entries and sorted newest first on completion;
     * showVideoFile hands it to the adapter.
     */
    public List<MediaFile> videoList = new ArrayList<>();
    /**
     * Same as videoList, but for type-123 entries, which getListPhoto builds from .jpg files.
     */
    public List<MediaFile> photoList = new ArrayList<>();




    public BottomTabLayoutToggleListener bottomTabLayoutToggleListener;

    private void checkPermission() {
        String[] permissionCheck;
        // API 33 and up asks for the granular media read permissions, API 30 to 32 for read
        // storage only, and older levels for read and write storage; camera and microphone are
        // requested at every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionCheck = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionCheck = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        } else {
            permissionCheck = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        }
        TedPermission.create().setPermissionListener(
                        new PermissionListener() {
                    // Denial does nothing here; TedPermission shows the denied message set below.
                    @Override
                    public void onPermissionDenied(List<String> permissions) {

                    }

                    // Runs only once every listed permission is granted, and always leads to
                    // TimeWarpActivity.
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(requireContext(), TimeWarpActivity.class);

                        // The interstitial is shown only when ads are enabled and the remote
                        // page-to-page flag for this transition equals "yes". Both the closed and
                        // the finished callbacks start the activity, so it opens whichever way the
                        // ad ends.
                        if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("mine_page_camera_page").equals("yes")) {
                            AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
                                @Override
                                public void onAdImpression() {
                                    AnalyticsLogger.logAdEvent("before_task", "mine_page", "camera_page");
                                }

                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }


                                @Override
                                public void onAdFinished() {
                                    startActivity(intent);
                                }

                            }, requireActivity());
                        } else {
                            startActivity(intent);
                        }

                    }
                })
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(permissionCheck)
                .check();
    }


    /**
     * The label holds unselect_all while every item is checked (see
     * mediaClickChecked). A tap then unchecks everything; otherwise it checks everything, and the
     * label and icons flip to match.
     */
    private void countFileChecked() {
        if (binding.tvSelectAll.getText().toString().equals(getString(R.string.unselect_all))) {
            adapter.setAllItemToUnChecked();
            binding.tvSelectAll.setText(getString(R.string.select_all));
            binding.btnDelete.setImageResource(R.drawable.ic_btn_delete_off);
            binding.btnShare.setImageResource(R.drawable.ic_share);
        } else {
            adapter.setAllItemToChecked();
            binding.tvSelectAll.setText(getString(R.string.unselect_all));
            binding.btnDelete.setImageResource(R.drawable.ic_btn_delete_on);
            binding.btnShare.setImageResource(R.drawable.ic_share_on);
        }

        // The count is read back from the adapter after the bulk change rather than worked out
        // here, so the label matches what the adapter holds.
        int numItem = adapter.getAllItemChecked().size();
        binding.tvNumberItemSelected.setText(numItem + " " + getString(R.string.item_selected));
    }

    private void deleteFile() {

        // Created on the main thread, so the runnable posted from the worker updates views on the
        // UI thread.
        final Handler handler = new Handler();
        ExecutorService executors = Executors.newSingleThreadExecutor();

        // Not cancelable, so the user cannot act on the list until the posted step dismisses the
        // dialog.
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Deleting file..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        executors.execute(new Runnable() {
            @Override
            public void run() {
                // Each checked item is taken out of the list for the current mode first, and then
                // a delete request for the same file is sent with a FileProvider URI that uses the
                // same authority as sharing.
                List<MediaFile> list = adapter.getAllItemChecked();
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {

                        if (currentModeType == 123) {
                            photoList.remove(list.get(i));
                        } else {
                            videoList.remove(list.get(i));
                        }
                        Uri mUri = FileProvider.getUriForFile(requireContext(), "com.calbedor.timewarpscanfilter.provider", list.get(i).getFile());

                        // The actual removal is confirmed through the result launcher
                        MediaDeleter.getInstance()
                                .with(requireContext())
                                .requestDelete(launcher, mUri);
                    }
                    // Runs once the loop has finished. If the visible list is now empty,
                    // showVideoFile or showPhotoFile runs again to switch to the empty layout for
                    // that tab.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            adapter.notifyDataSetChanged();
                            if (adapter.getItemCount() == 0) {
                                if (currentModeType == 567) {
                                    showVideoFile();
                                } else {
                                    showPhotoFile();
                                }
                            }
                            binding.tvNumberItemSelected.setText("0 " + getString(R.string.item_selected));

                        }
                    });
                } else {
                    Toast.makeText(requireContext(), "Please choose file to delete.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The thread ends once this one task has run.
        executors.shutdown();


    }

    private void deleteFileAndroid11() {
        // Android 11 path: each checked file's path is mapped to its MediaStore row, for example
        // _ID 42 becomes the external images or video content URI with /42 appended, depending on
        // the mode. The lists are not changed here; launcher prunes them only when the user
        // approves.
        List<Uri> uris = new ArrayList<>();
        List<MediaFile> list = adapter.getAllItemChecked();
        for (int i = 0; i < list.size(); i++) {
            if (currentModeType == 123) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), getFilePathToMediaID(list.get(i).getFile().getPath(), requireContext())));
            } else {
                uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), getFilePathToMediaID(list.get(i).getFile().getPath(), requireContext())));
            }
        }
        deleteAndroid30(uris);
    }

    private Observable<MediaFile> getDataList() {
        // The photos field initializer runs when this object is built, so the folder is listed
        // while getDataList runs on the calling thread and not on the io scheduler. Only the
        // emitting loop runs on subscribe.
        return Observable.create(new ObservableOnSubscribe<MediaFile>() {
            final List<MediaFile> photos = getListPhoto();
            // Emits each listed file and then completes, and stops emitting once disposed. A null
            // listing emits nothing and only completes.
            @Override
            public void subscribe(ObservableEmitter<MediaFile> emitter) throws Exception {
                if (photos != null) {
                    for (MediaFile item : photos) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(item);
                        }
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
    }

    private List<MediaFile> getListPhoto() {
        // Returns the save folder's direct children, with no recursion, in the order listFiles
        // gives them, as 123 for .jpg and 567 for .mp4. The suffix test is case-sensitive, so
        // photo.JPG is skipped.
        List<MediaFile> mediaFileList = new ArrayList<>();
        File dir = new File(PageMultiDexApplication.getPrefManager().getSaveFolderPath());
        File[] filesList = dir.listFiles();
        // listFiles returns null when the path is not a readable directory; callers treat null as
        // no files.
        if(filesList == null){
            return null;
        }
        for (File file : filesList) {
            if (file.getPath().endsWith(".jpg")) {
                mediaFileList.add(new MediaFile(123, file));
            } else if (file.getPath().endsWith(".mp4")) {
                // An .mp4 of 50 bytes or fewer, for example a 40-byte file, is left out of the
                // list.
                if(file.length() > 50){
                    mediaFileList.add(new MediaFile(567, file));
                }

            }
        }
        return mediaFileList;
    }

    private void handleButtonClick() {
        // Enters selection mode: shows the select-all bar and the share and delete bar, and has
        // the adapter show checkboxes.
        binding.tvSelect.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("mine_page", "screen", "btn_select");
            binding.layoutSelectAll.setVisibility(View.VISIBLE);
            binding.layoutNormalSelect.setVisibility(View.GONE);
            adapter.setAllItemToSelectType();
            binding.layoutShareAndDelete.setVisibility(View.VISIBLE);

        });

        // Leaves selection mode through resetData, which also clears every check.
        binding.tvCancel.setOnClickListener(view -> {
            binding.layoutSelectAll.setVisibility(View.GONE);
            binding.layoutNormalSelect.setVisibility(View.VISIBLE);
            resetData();
        });

        binding.btnDelete.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("mine_page", "screen", "btn_icon_delete");
            List<MediaFile> list = adapter.getAllItemChecked();

            // Empty selection stops here with a toast, so the confirmation dialog is shown only
            // when there is something to delete.
            if (list == null || list.size() == 0) {
                Toast.makeText(requireContext(), "Please choose file to delete.", Toast.LENGTH_SHORT).show();
                return;
            }

            new ConfirmDeleteDialog(requireContext(), new ConfirmDeleteDialog.Callback() {
                @Override
                public void onConfirm() {
                    // MediaStore.createDeleteRequest exists only from API 30, so older devices
                    // take the MediaDeleter path.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        deleteFile();

                    } else {
                        deleteFileAndroid11();
                    }
                }
            }).show();
        });

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MediaFile> list = adapter.getAllItemChecked();
                ArrayList<Uri> uris = new ArrayList<>();
                if (list != null && list.size() != 0) {

                    for (int i = 0; i < list.size(); i++) {
                        Uri mUri = FileProvider.getUriForFile(requireContext(), "com.calbedor.timewarpscanfilter.provider", list.get(i).getFile());
                        uris.add(mUri);
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    // Lets the receiving app read the FileProvider content URIs it is given.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("*/*");
                    startActivity(Intent.createChooser(shareIntent, "Share File"));
                } else {
                    Toast.makeText(requireContext(), "Please choose file to share.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        binding.tvSelectAll.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("mine_page", "screen", "btn_select_all");
            countFileChecked();
        });

        binding.btnTryNow.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("mine_page", "screen", "btn_try_now");
            // Without storage permission, a prompt is shown whose confirm only preloads an
            // interstitial when none is loaded. With permission, checkPermission requests the rest
            // and opens the camera screen.
            if (!MediaUtils.hasStoragePermission(requireContext())) {
                PromptDialog dialog = new PromptDialog(requireContext(), new PromptDialog.OnPromptListener() {
                    @Override
                    public void onConfirm() {
                        if(!AdManager.getInstance().hasInterstitialAd()){
                            AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
                        }
                    }
                });
                dialog.show();
            } else {
                checkPermission();
            }
        });


        binding.btnBack.setOnClickListener(view -> {
            // Starts a new MainActivity rather than popping this fragment.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        });

    }

    public static MineLibraryFragment newInstance() {
        return new MineLibraryFragment();
    }

    /**
     * Registered as a field initializer, that is during construction, before the fragment is
     * created, which registerForActivityResult requires. Only RESULT_OK changes state. A cancelled
     * request leaves the lists, checks and counters as they were.
     */
    private ActivityResultLauncher<IntentSenderRequest> launcher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Prunes the checked items from the list for the current mode, refreshes the
                // adapter, switches to the empty layout when nothing is left, and resets the
                // counter and the share and delete icons.
                if (currentModeType == 123) {
                    handleResultDeleteAndroid11(photoList);
                } else {
                    handleResultDeleteAndroid11(videoList);
                }
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() == 0) {
                    if (currentModeType == 567) {
                        showVideoFile();
                    } else {
                        showPhotoFile();
                    }
                }
                binding.tvNumberItemSelected.setText("0 " + getString(R.string.item_selected));
                binding.btnShare.setImageResource(R.drawable.ic_share);
                binding.btnDelete.setImageResource(R.drawable.ic_btn_delete_off);

            }
        }
    });

    /**
     * Takes photoList or videoList; the caller picks by currentModeType. Checked items not present
     * in the list are skipped.
     */
    private void handleResultDeleteAndroid11(List<MediaFile> mediaList) {
        List<MediaFile> list = adapter.getAllItemChecked();
        for (int i = 0; i < list.size(); i++) {
            // indexOf and remove match by MediaFile.equals, so a checked item is removed only if
            // the list holds an equal entry.
            int pos = mediaList.indexOf(list.get(i));
            if (pos != -1) {
                mediaList.remove(list.get(i));
            }
        }
    }

    public void deleteAndroid30(List<Uri> mUriList) {

        // Throws NullPointerException when the fragment is not attached to an activity.
        ContentResolver contentResolver = Objects.requireNonNull(getActivity()).getApplication().getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Builds the system confirmation for all URIs in one request. launcher starts it, and
            // its result reaches launcher's callback. Below API 30 nothing happens.
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, mUriList);
            IntentSender intentSender = pendingIntent.getIntentSender();
            IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
            launcher.launch(request);
        }
    }

    // Looks up the MediaStore id of a file by its path; 0 when not found
    public long getFilePathToMediaID(String filePath, Context context) {
        long id = 0;

        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] selectionArgs = new String[]{filePath};
        // Matches the Files table's data column exactly against the path.
        String where = MediaStore.Files.FileColumns.DATA + "=?";
        Cursor cursor = cr.query(uri, new String[]{MediaStore.Files.FileColumns._ID}, where, selectionArgs, null);

        if (cursor != null) {
            // Each matching row overwrites id, so when several rows share the path, the last one's
            // id is returned. The id is read as a string and then parsed.
            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                id = Long.parseLong(cursor.getString(idIndex));
            }
            cursor.close();
        }

        return id;
    }

    /**
     * Leaves select mode and unchecks everything. The select_all label marks "not all checked".
     */
    private void resetData() {
        // Also called when the adapter gets a new list, so switching tabs always starts outside
        // selection mode.
        adapter.setAllItemToUnSelectedType();
        adapter.setAllItemToUnChecked();
        binding.tvSelectAll.setText(getString(R.string.select_all));
        binding.layoutShareAndDelete.setVisibility(View.GONE);
        binding.btnShare.setImageResource(R.drawable.ic_share);
        binding.btnDelete.setImageResource(R.drawable.ic_btn_delete_off);
        binding.tvNumberItemSelected.setText("0 item selected");
    }

    private void showPhotoFile() {
        // The mode is set before the emptiness check, so an empty photo tab still counts as photo
        // mode.
        currentModeType = 123;
        // When empty, the adapter keeps whatever list it had. The content layout is hidden and
        // both selection bars are removed, so there is nothing to select.
        if (photoList.size() == 0) {
            binding.layoutContent.setVisibility(View.GONE);

            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.tvEmptyNotice.setVisibility(View.VISIBLE);
            binding.tvEmptyNotice.setText((getString(R.string.we_can_t_find_any_photos_here)));

            binding.tvTittleEmpty.setVisibility(View.VISIBLE);
            binding.layoutNormalSelect.setVisibility(View.GONE);
            binding.layoutSelectAll.setVisibility(View.GONE);


        } else {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.tvEmptyNotice.setVisibility(View.GONE);

            binding.tvTittleEmpty.setVisibility(View.GONE);
            binding.layoutNormalSelect.setVisibility(View.VISIBLE);
            binding.layoutSelectAll.setVisibility(View.GONE);


            // Non-empty case: the adapter gets photoList, and resetData returns the toolbar to its
            // normal state.
            adapter.setMediaFileList(photoList);

            resetData();
        }
    }

    private void showVideoFile() {
        // Mirrors showPhotoFile for videoList, with the video empty message.
        currentModeType = 567;
        if (videoList.size() == 0) {
            binding.layoutContent.setVisibility(View.GONE);


            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.tvEmptyNotice.setVisibility(View.VISIBLE);
            binding.tvEmptyNotice.setText((getString(R.string.we_can_t_find_any_videos_here)));

            binding.tvTittleEmpty.setVisibility(View.VISIBLE);


            binding.layoutNormalSelect.setVisibility(View.GONE);
            binding.layoutSelectAll.setVisibility(View.GONE);


        } else {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.tvEmptyNotice.setVisibility(View.GONE);

            binding.tvTittleEmpty.setVisibility(View.GONE);
            binding.layoutNormalSelect.setVisibility(View.VISIBLE);
            binding.layoutSelectAll.setVisibility(View.GONE);

            adapter.setMediaFileList(videoList);

            resetData();
        }
    }

    public void setBottomTabLayoutToggleListener(BottomTabLayoutToggleListener bottomTabLayoutToggleListener) {
        this.bottomTabLayoutToggleListener = bottomTabLayoutToggleListener;
    }

    /**
     * Called by the adapter after an item's checkbox toggles; the label, icons and count are all
     * recomputed from the adapter. For example, with 3 items and 3 checked the label becomes
     * unselect_all, and with 0 checked both icons switch off.
     */
    @Override
    public void mediaClickChecked(MediaFile file, int pos) {
        AnalyticsLogger.logEvent("mine_page", "screen", "action_click_photo_video");

        int numberItemChecked = adapter.getAllItemChecked().size();

        if (numberItemChecked == adapter.getItemCount()) {
            binding.tvSelectAll.setText(getString(R.string.unselect_all));
        } else {
            binding.tvSelectAll.setText(getString(R.string.select_all));
        }

        if (numberItemChecked == 0) {
            binding.btnDelete.setImageResource(R.drawable.ic_btn_delete_off);
            binding.btnShare.setImageResource(R.drawable.ic_share);
        } else {
            binding.btnDelete.setImageResource(R.drawable.ic_btn_delete_on);
            binding.btnShare.setImageResource(R.drawable.ic_share_on);
        }
        binding.tvNumberItemSelected.setText(numberItemChecked + " " + getString(R.string.item_selected));
    }

    /**
     * VIP members open the item at once. Others see an interstitial first, if one is loaded, and
     * the item opens when the ad closes or finishes; with no ad loaded it opens at once.
     */
    @Override
    public void mediaClickView(MediaFile file, int pos) {
        if (PageMultiDexApplication.isVipMember()) {
            mediaFileClick(file);
        } else {
            if(AdManager.getInstance().hasInterstitialAd()){
                AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdClosed() {
                        mediaFileClick(file);
                    }

                    @Override
                    public void onAdFinished() {
                        mediaFileClick(file);
                    }
                }, requireActivity());
            }else{
                mediaFileClick(file);
            }

        }
    }

    private void mediaFileClick(MediaFile file) {
        Intent intent = new Intent(requireActivity(), SaveActivity.class);
        // The absolute path lets SaveActivity open the file directly.
        intent.putExtra("FILE_SAVE_PATH", file.getFile().getAbsolutePath());
        // Type 567 sends VIDEO_MODE and any other type sends CAMERA_MODE.
        intent.putExtra("MODEL_TYPE", (file.getType() == 567) ? TimeWarpActivity.VIDEO_MODE : TimeWarpActivity.CAMERA_MODE);
        // DIRECTION and ISNEW are fixed values for every item opened from this screen.
        intent.putExtra("DIRECTION", 1);
        intent.putExtra("ISNEW", true);
        startActivity(intent);
    }

    /**
     * The checked id is read from the group, which here matches the i argument. An id that is
     * neither tab does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int id = radioGroup.getCheckedRadioButtonId();

        switch (id) {
            case R.id.rb_photo: {
                AnalyticsLogger.logEvent("mine_page", "screen", "btn_photo");
                showPhotoFile();
                break;
            }
            case R.id.rb_video: {
                AnalyticsLogger.logEvent("mine_page", "screen", "btn_video");
                showVideoFile();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflated without attaching to the container; the fragment machinery adds the returned root
     * view.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Ends a listing that may still be running, so the observer does not touch lists or views
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * Order matters: the tab listener is set before loadData, so the video tab check in onComplete
     * reaches onCheckedChanged. The adapter is created after loadData, but observer callbacks are
     * posted to the main thread and therefore run after this method returns, when the adapter
     * exists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdManager.getInstance().showNativeAdByType(requireActivity(), PageMultiDexApplication.BIG_NATIVE_ADS_MINE_ID, mNativeLayoutType, binding.nativeAdsLayout, null);
        binding.layoutTabSelected.setOnCheckedChangeListener(this);
        loadData();
        handleButtonClick();
        adapter = new MineLibraryAdapter(requireContext(), this);
        binding.rvContent.setAdapter(adapter);
        binding.layoutShareAndDelete.setVisibility(View.GONE);
    }

    private void loadData() {
        // A recreated view lists the folder again: the earlier listing ends and its files go.
        if (disposable != null) disposable.dispose();
        photoList.clear();
        videoList.clear();
        Observable<MediaFile> observable = getDataList();
        Observer<MediaFile> observer = getMediaObserver();
        // observeOn moves every observer callback to the UI thread, so the lists and views are
        // changed only there, while subscribeOn runs the emitting loop on an io thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    private Observer<MediaFile> getMediaObserver() {
        return new Observer<MediaFile>() {
            // Files are sorted by type code; any type other than 123 or 567 is dropped.
            @Override
            public void onNext(MediaFile file) {
                if (file.getType() == 123) {
                    photoList.add(file);
                } else if (file.getType() == 567) {
                    videoList.add(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            // Sorting happens once, after every file has arrived, and not on each add.
            @Override
            public void onComplete() {
                Collections.sort(videoList, (file, file2) -> compareVideosByDate(file, file2));
                Collections.sort(photoList, (file, file2) -> comparePhotosByDate(file, file2));

                // Makes the video tab the default after each load. The change event that shows the
                // list fires only if the video tab was not already checked.
                binding.rbVideo.setChecked(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            // Newest first: with f1 modified at 2000 ms and f2 at 1000 ms, Long.compare(1000,
            // 2000) returns -1, so f1 sorts ahead.
            int compareVideosByDate(@NonNull MediaFile f1, @NonNull MediaFile f2) {
                return Long.compare(f2.getFile().lastModified(), f1.getFile().lastModified());
            }

            // Same ordering as compareVideosByDate, applied to photoList.
            int comparePhotosByDate(@NonNull MediaFile f1, @NonNull MediaFile f2) {
                return Long.compare(f2.getFile().lastModified(), f1.getFile().lastModified());
            }
        };
    }

    public interface BottomTabLayoutToggleListener {

    }}
