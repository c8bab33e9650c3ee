/*
 * Fetches URLs one after another on a single new thread per execute call, streaming each into a
 * temporary file and renaming it once it is complete. onStart runs on the caller's thread before
 * the work begins. onFinished and onError are posted through a main-looper Handler, one call per
 * URL.
 */
package ads.manager;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads each URL on a background thread to DCIM/{@link MediaUtils#getFileName(String)} and
 * reports to the listener on the main thread. A failed download leaves no partial file.
 */
public class DownloadTask {
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadTask(Listener listener) {
        this.listener = listener;
    }

    public void execute(String... urls) {
        listener.onStart();
        new Thread(() -> {
            for (String url : urls) {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), MediaUtils.getFileName(url));
                // Writing to a .part sibling means a half-written file never has the final name.
                File part = new File(file.getPath() + ".part");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    // Any failure, from a bad URL to a stream error, deletes the temporary file
                    // and moves on to the next URL, so one failure does not stop the rest.
                    part.delete();
                    handler.post(() -> listener.onError(e));
                    continue;
                }
                part.renameTo(file);
                handler.post(() -> listener.onFinished(file.getAbsolutePath()));
            }
        }).start();
    }

    public interface Listener {
        void onStart();

        void onFinished(String filePath);

        void onError(Exception e);
    }
}
