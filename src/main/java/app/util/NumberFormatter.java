package app.util;

import app.client.game.data.server.ServerInfo;
import app.game.core.util.EffectPlayer;

import android.content.res.Resources;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms of numbers, times and dates for the windows: counts with digit grouping, durations
 * in milliseconds as hours:minutes:seconds, dates as yyyy-MM-dd.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /** A count or amount with digit grouping, e.g. 1234567 gives "1,234,567". */
    public static String formatNumber(long value) {
        return String.format(Locale.US, "%,d", value);
    }

    public static String formatCount(int count) {
        return formatNumber(count);
    }

    /** An int is a count: the same as formatNumber. */
    public static String format(int count) {
        return formatNumber(count);
    }

    /** A long is a duration in milliseconds: the same as formatTime. */
    public static String format(long millis) {
        return formatTime(millis);
    }

    /**
     * A duration in milliseconds as hours:minutes:seconds, e.g. 3723000 gives "01:02:03". Hours
     * are not wrapped at a day; a negative duration shows as zero.
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis / 1000L);
        return String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    public static String formatRemaining(long millis) {
        return formatTime(millis);
    }

    /** A time in epoch milliseconds as its day, yyyy-MM-dd, in the device's time zone. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * Applies a used item (the value an 8019 item use sent) once the server took it: its effect
     * plays, as on the other item-use replies.
     */
    public static void applyValue(ServerInfo item) {
        EffectPlayer.playEffect(item);
    }

    /** A text size in sp as pixels for the screen's density and font scale. */
    public static float scaleSize(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }
}
