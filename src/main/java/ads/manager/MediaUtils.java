/*
 * Static helpers that the screens call for files and system intents. Output paths are built from
 * the folder path saved in the preferences, so createVideoPath and createImagePath call
 * prepareStorage first to make sure the folder exists and the preference is current. A saved file
 * appears in the gallery only after saveVideoToGallery or saveImageToGallery hands it to the media
 * scanner. The rest wraps platform intents for sharing, mail, the store page and URLs, plus checks
 * for connectivity and runtime permissions.
 */
package ads.manager;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for the save folder, file names, the gallery, sharing, connectivity, permissions,
 * mail, the store page and dates.
 */
public final class MediaUtils {
    /**
     * Subfolder of the public DCIM directory that holds everything the app saves.
     */
    private static final String SAVE_FOLDER_NAME = "TimeWarpScan";

    private MediaUtils() {
    }

    /**
     * Creates the save folder (DCIM/TimeWarpScan) if needed and stores its path in the prefs, where
     * the library screens read it back.
     */
    public static void prepareStorage() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SAVE_FOLDER_NAME);
        // Does nothing when the folder already exists, which is why it can run before every new
        // path.
        folder.mkdirs();
        PageMultiDexApplication.getPrefManager().setSaveFolderPath(folder.getAbsolutePath());
    }

    public static String createVideoPath() {
        return createPath(".mp4");
    }

    public static String createImagePath() {
        return createPath(".jpg");
    }

    private static String createPath(String extension) {
        prepareStorage();
        // Names carry millisecond precision. A file made at 14:03:07.042 gets
        // TimeWarp_<date>_140307_042 plus the extension, so two files in the same second still get
        // different names.
        return PageMultiDexApplication.getPrefManager().getSaveFolderPath() + "/TimeWarp_"
                + formatDate(new Date(), "yyyyMMdd_HHmmss_SSS") + extension;
    }

    public static void saveVideoToGallery(Context context, String path) {
        // Gives the media scanner an explicit MIME type. No completion callback is passed, so
        // callers are not told when the gallery has the file.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4"}, null);
    }

    public static void saveImageToGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }

    /**
     * The last path segment of the URL, used as the local file name of a downloaded video.
     */
    public static String getFileName(String url) {
        // Keeps everything after the last slash, query string included, so a/b/clip.mp4 gives
        // clip.mp4. A string with no slash is returned whole, because lastIndexOf gives -1 and -1
        // + 1 = 0.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Sends the content URI (a FileProvider URI) to one app, or to a chooser when chooser is true.
     * A missing target app gives a toast.
     */
    public static void shareFile(Activity activity, Uri uri, String packageName, String appName, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type comes from the content resolver for this URI, so the receiving app sees
        // the real type.
        intent.setType(activity.getContentResolver().getType(uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (chooser) {
            // The chooser path ignores packageName and appName.
            activity.startActivity(Intent.createChooser(intent, "Share"));
            return;
        }
        // Targets one app by package; when that app is missing, startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns true only if every listed permission is granted, stopping at the first one that is
     * missing; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Read access to the saved photos and videos: the media permissions from API 33, read storage
     * from API 30, and read and write storage below that.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return hasPermissions(context, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
        return hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public static void sendEmail(Activity activity, String to, String subject, String body) {
        // The mailto URI limits the choice to mail apps; subject and body are added only when they
        // are non-null.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        activity.startActivity(Intent.createChooser(intent, "Send email"));
    }

    /**
     * Opens the app's store page in the store app, or on the web when no store app is installed.
     */
    public static void openRatingPage(Activity activity) {
        // Uses the running app's own package name, so the link opens this app's listing.
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market scheme; the same listing then opens
            // through a browser.
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat on each call means no formatter state is shared between threads;
        // digits follow the default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
