/*
 * Formats a countdown as hours, minutes and seconds.
 */
package ads.manager;

import java.util.Locale;

/**
 * Formats a remaining time in milliseconds as HH:mm:ss.
 */
public final class CountDownFormatter {
    private CountDownFormatter() {
    }

    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // For example, 3,725,000 ms is 3725 s, which gives 01:02:05. Hours do not wrap, so 100
        // hours gives 100:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
