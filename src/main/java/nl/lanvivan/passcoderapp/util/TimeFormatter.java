package nl.lanvivan.passcoderapp.util;

import android.content.Context;

/**
 * Readable age of a moment given in epoch milliseconds, such as "5 minutes ago".
 */
public class TimeFormatter {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getTimeAgo(long time, Context context) {
        long age = System.currentTimeMillis() - time;
        if (age < MINUTE) {
            return "just now";
        } else if (age < 2 * MINUTE) {
            return "a minute ago";
        } else if (age < HOUR) {
            return age / MINUTE + " minutes ago";
        } else if (age < 2 * HOUR) {
            return "an hour ago";
        } else if (age < DAY) {
            return age / HOUR + " hours ago";
        } else if (age < 2 * DAY) {
            return "yesterday";
        }
        return age / DAY + " days ago";
    }
}
