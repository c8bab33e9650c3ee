/*
 * Exercises the saved-media library end to end. Files are written into the app's save folder with
 * chosen sizes and modified times. MineActivity is then opened, its permission screen is answered,
 * and the test waits until the folder has been read and the video tab is checked. The tests read
 * the fragment's binding and adapter directly to check ordering, filtering, selection, the share
 * and delete intents, the empty state and navigation. A nested ContentProvider registered under
 * the media store authority answers delete requests with a pending intent, and the test feeds the
 * user's answer back through the activity result registry. Every test first grants all permissions
 * and prepares storage.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ads.manager.MediaFile;
import ads.manager.MediaUtils;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.MineActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SaveActivity;
import com.calbedor.timewarpscanfilter.ui.activity.TimeWarpActivity;
import com.calbedor.timewarpscanfilter.ui.fragment.MineLibraryFragment;
import com.gun0912.tedpermission.TedPermissionActivity;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The media library, MineActivity hosting MineLibraryFragment over the save folder. */
public class MineTest extends AppTestBase {
  /**
   * Save folder path read from the preference manager; every file a test writes goes here so that
   * the library lists it.
   */
  private File folder;

  @Before
  public void setUp() {
    grantAllPermissions();
    // Called before the folder path is read, so that saved() writes into the prepared save folder.
    MediaUtils.prepareStorage();
    folder = new File(PageMultiDexApplication.getPrefManager().getSaveFolderPath());
  }

  /**
   * The system's media provider, as far as the library uses it: a delete request is a pending
   * intent that asks the user, and no file is known to it by path.
   */
  public static class MediaProvider extends ContentProvider {
    /**
     * Item count of the clip in the last call. It is static because Robolectric creates the
     * provider instance, so the test can only read it through the class. It is expected to be 2
     * when both selected files go into one request.
     */
    static int requested;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
      // The delete request arrives with its URIs as ClipData under "clip_data"; only their number
      // is recorded.
      requested = ((ClipData) extras.getParcelable("clip_data")).getItemCount();
      Bundle result = new Bundle();
      // Returns an immutable PendingIntent under "result". The fragment launches it as an intent
      // sender, Robolectric records that launch, and answerDeleteRequest later reads its request
      // code.
      result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
          new Intent("android.provider.action.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE));
      return result;
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    /**
     * Returns 0 rows, so in these tests files leave the list only through the request answered in
     * call().
     */
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
  }

  private File saved(String name, int bytes, long modified) throws IOException {
    File file = new File(folder, name);
    // Writes a zero-filled file of the given size. Sizes differ on purpose: the 50-byte v_tiny.mp4
    // is expected to be left out while the 100-byte videos are listed.
    Files.write(file.toPath(), new byte[bytes]);
    // Sets the modified time used for newest-first order; for example 2_000_000 ms lists before
    // 1_000_000 ms.
    file.setLastModified(modified);
    return file;
  }

  private MineLibraryFragment open() throws InterruptedException {
    MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
    // The permission screen answers; the library is installed in fcv.
    Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
    idle();
    // The library fragment sits in R.id.fcv and is found there once the permission answer has let
    // it be installed.
    MineLibraryFragment fragment = (MineLibraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fcv);
    // The folder is read on an io thread and delivered to the main looper.
    for (int i = 0; i < 300 && !fragment.binding.rbVideo.isChecked(); i++) {
      Thread.sleep(10);
      idle();
    }
    // One more idle, so that work posted by the delivery also runs before the test reads the
    // adapter.
    idle();
    return fragment;
  }

  /**
   * The next screen started, after a few seconds at most. TedPermission asks in a screen of its
   * own: it is started here as the system would, and with the permissions granted it answers the
   * caller at once and closes.
   */
  private static Intent nextStarted() {
    // Up to 10 rounds. Each round either answers a permission screen, returns the first other
    // screen started, or advances the main looper clock by 500 ms so delayed starts are posted.
    // That gives at most about 5 s of looper time.
    for (int s = 0; s < 10; s++) {
      Intent next = shadowOf(app()).getNextStartedActivity();
      if (next != null && next.getComponent().getClassName().equals(TedPermissionActivity.class.getName())) {
        Robolectric.buildActivity(TedPermissionActivity.class, next).setup();
        idle();
      } else if (next != null) {
        return next;
      } else {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      }
    }
    // Null when no screen other than the permission screen started in any round.
    return null;
  }

  private static List<String> names(MineLibraryFragment fragment) {
    List<String> names = new ArrayList<>();
    // Reads the adapter's list in display order, so that tab switches and re-listings can be
    // compared by name.
    for (MediaFile file : fragment.adapter.mediaFileList) {
      names.add(file.getFile().getName());
    }
    return names;
  }

  private static void layOut(View view) {
    // A RecyclerView binds no view holders until it is measured and laid out; an exact 1080 by
    // 1920 size binds the first rows, so that findViewHolderForAdapterPosition returns them.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void listsVideosThenPhotosNewestFirst() throws Exception {
    // Two photos and two videos at two times, plus three files expected to be left out despite
    // their newer times: a 50-byte video, an upper-case .JPG and a .txt.
    saved("p_old.jpg", 10, 1_000_000);
    saved("p_new.jpg", 10, 2_000_000);
    saved("v_old.mp4", 100, 1_000_000);
    saved("v_new.mp4", 100, 2_000_000);
    saved("v_tiny.mp4", 50, 3_000_000);
    saved("P_UPPER.JPG", 10, 3_000_000);
    saved("notes.txt", 10, 3_000_000);

    MineLibraryFragment fragment = open();
    View hint = fragment.requireActivity().findViewById(R.id.iv_try_it_now);
    assertEquals(View.VISIBLE, hint.getVisibility());

    assertTrue(fragment.binding.rbVideo.isChecked());
    // Videos only, newest first: v_new at 2_000_000 comes before v_old at 1_000_000.
    assertEquals(List.of("v_new.mp4", "v_old.mp4"), names(fragment));
    fragment.binding.rbPhoto.performClick();
    assertEquals(List.of("p_new.jpg", "p_old.jpg"), names(fragment));
    assertEquals(View.VISIBLE, fragment.binding.layoutContent.getVisibility());

    // Advances 4 s of looper time so that the hint's delayed hide runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    assertEquals(View.INVISIBLE, hint.getVisibility());

    // A recreated view (a return from the back stack) lists each file once.
    recreateView(fragment);
    // Waits for the re-read after recreation; the same two names must come back with no
    // duplicates.
    MainTest.waitFor(() -> fragment.binding.rbVideo.isChecked());
    assertEquals(List.of("v_new.mp4", "v_old.mp4"), names(fragment));
    fragment.binding.rbPhoto.performClick();
    assertEquals(List.of("p_new.jpg", "p_old.jpg"), names(fragment));
  }

  @Test
  public void selectAllCountsAndShareSendsBothFiles() throws Exception {
    File older = saved("a.jpg", 10, 1_000_000);
    File newer = saved("b.jpg", 10, 2_000_000);
    MineLibraryFragment fragment = open();
    fragment.binding.rbPhoto.performClick();

    // Select shows the select-all bar, and Select all then marks both photos.
    fragment.binding.tvSelect.performClick();
    assertEquals(View.VISIBLE, fragment.binding.layoutSelectAll.getVisibility());
    fragment.binding.tvSelectAll.performClick();
    assertEquals("2 item selected", fragment.binding.tvNumberItemSelected.getText().toString());
    assertEquals("Unselect all", fragment.binding.tvSelectAll.getText().toString());

    fragment.binding.btnShare.performClick();
    // The share intent is wrapped in a chooser; the real send intent is the chooser's
    // EXTRA_INTENT.
    Intent chooser = shadowOf(app()).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
    // URIs follow list order, newest first, so b.jpg's URI comes before a.jpg's.
    List<Uri> expected = List.of(
        FileProvider.getUriForFile(app(), "com.calbedor.timewarpscanfilter.provider", newer),
        FileProvider.getUriForFile(app(), "com.calbedor.timewarpscanfilter.provider", older));
    assertEquals(expected, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

    // Unchecking one item brings back "Select all" and counts one.
    RecyclerView list = fragment.binding.rvContent;
    layOut(list);
    // Position 0 is the newest file, b.jpg; tapping its check mark deselects it and leaves 1 of 2
    // selected.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_checked_file).performClick();
    assertEquals("1 item selected", fragment.binding.tvNumberItemSelected.getText().toString());
    assertEquals("Select all", fragment.binding.tvSelectAll.getText().toString());
  }

  @Test
  public void deleteConfirmedAndOkRemovesTheFilesFromTheList() throws Exception {
    saved("a.mp4", 100, 1_000_000);
    saved("b.mp4", 100, 2_000_000);
    MineLibraryFragment fragment = open();
    // Installs MediaProvider under MediaStore.AUTHORITY so that the fragment's delete request
    // reaches call().
    Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    fragment.binding.tvSelect.performClick();
    fragment.binding.tvSelectAll.performClick();

    // The user refuses the system's request: the files stay listed.
    answerDeleteRequest(fragment, Activity.RESULT_CANCELED);
    assertEquals(2, fragment.adapter.getItemCount());
    // The same request again, now granted; answerDeleteRequest still expects both items in it,
    // because the refusal removed nothing.
    answerDeleteRequest(fragment, Activity.RESULT_OK);
    assertEquals(0, fragment.adapter.getItemCount());
    assertEquals(View.VISIBLE, fragment.binding.layoutEmpty.getVisibility());
  }

  /** Delete, yes in ConfirmDeleteDialog, then the system's answer to the delete request. */
  private static void answerDeleteRequest(MineLibraryFragment fragment, int resultCode) {
    // Delete opens ConfirmDeleteDialog, and its yes button sends the request that
    // MediaProvider.call answers.
    fragment.binding.btnDelete.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
    assertEquals(2, MediaProvider.requested);
    FragmentActivity activity = fragment.requireActivity();
    // The request code of the launched intent sender. Dispatching a result with it reaches the
    // fragment's registered launcher, just as the system's answer would.
    int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
    activity.getActivityResultRegistry().dispatchResult(requestCode, resultCode, null);
  }

  @Test
  public void emptyFolderShowsTheEmptyStateOnBothTabs() throws Exception {
    MineLibraryFragment fragment = open();
    assertEquals(View.VISIBLE, fragment.binding.layoutEmpty.getVisibility());
    assertEquals(View.GONE, fragment.binding.layoutContent.getVisibility());
    assertEquals(app().getString(R.string.we_can_t_find_any_videos_here), fragment.binding.tvEmptyNotice.getText().toString());
    fragment.binding.rbPhoto.performClick();
    assertEquals(app().getString(R.string.we_can_t_find_any_photos_here), fragment.binding.tvEmptyNotice.getText().toString());
  }

  @Test
  public void tryNowOpensTheCameraOnlyWithStorageGranted() throws Exception {
    MineLibraryFragment fragment = open();
    // Only READ_MEDIA_IMAGES is denied; the try button must then show PromptDialog and start
    // nothing.
    shadowOf(app()).denyPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
    fragment.binding.btnTryNow.performClick();
    idle();
    assertTrue(ShadowDialog.getLatestDialog() instanceof common.PromptDialog);
    assertNull(shadowOf(app()).getNextStartedActivity());

    // With all permissions granted again, nextStarted answers any permission screen and returns
    // the camera screen.
    grantAllPermissions();
    fragment.binding.btnTryNow.performClick();
    Intent next = nextStarted();
    assertEquals(TimeWarpActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void tapOpensTheFileAndBackReturnsToMain() throws Exception {
    File video = saved("a.mp4", 100, 1_000_000);
    MineLibraryFragment fragment = open();
    RecyclerView list = fragment.binding.rvContent;
    layOut(list);
    // Row 0 is the only video; tapping it must open SaveActivity with that file's absolute path
    // and MODEL_TYPE 301.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent next = nextStarted();
    assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(video.getAbsolutePath(), next.getStringExtra("FILE_SAVE_PATH"));
    assertEquals(301, next.getIntExtra("MODEL_TYPE", 0));

    fragment.binding.btnBack.performClick();
    assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
  }
}
