/*
 * Posts a system notification built from a title string resource and a body text. It posts only
 * while notifications are switched on in the "setting" preferences and the game activity's stopped
 * flag is set. The convenience methods fill in the default icon or resolve text resources, and
 * then all of them call postNotification. That method builds the notification in the pre-API-16
 * way or with Notification.Builder. The second static block reads GameActivity.instance's
 * preferences, so the class must not be loaded before that activity exists.
 */
package app.notify;

import app.AppConfig;
import app.res.DrawableRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belleria.alribex.activity.GameActivity;

public class NotificationHelper {
    /**
     * Loaded once, at class initialization, from the boolean under key "7" of the "setting"
     * preferences, with false as the default. The preference is not read again, so a later change
     * takes effect only if this field is set directly.
     */
    public static boolean enabled;
    /**
     * Every post uses this as the notification id, so each new notification replaces the one shown
     * before instead of stacking.
     */
    public static final int channelId;

    static {
        channelId = ResourceIds.notificationId;
    }

    public static PendingIntent createContentIntent() {
        // Opens the app through its package launch intent; only the pre-API-16 path uses it.
        return PendingIntent.getActivity(GameActivity.instance, 0, GameActivity.instance.getPackageManager().getLaunchIntentForPackage(AppConfig.packageName), 134217728 | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void notifyWithText(final int titleRes, final CharSequence text) {
        postNotification(DrawableRes.notificationIcon, titleRes, text);
    }

    public static void notifyWithTextRes(final int smallIcon, final int titleRes, final int textRes) {
        postNotification(smallIcon, titleRes, GameActivity.instance.getText(textRes));
    }

    public static void postNotification(final int smallIcon, final int id, final CharSequence contentText) {
        final GameActivity instance = GameActivity.instance;
        // Nothing is posted while the switch is off or while the activity's stopped flag is false.
        if (enabled && instance.stopped) {
            final NotificationManager notificationManager = (NotificationManager) instance.getSystemService("notification");
            // id is a string resource for the title, while contentText is the body.
            final String content = instance.getString(id);
            final long currentTimeMillis = System.currentTimeMillis();
            if (Build.VERSION.SDK_INT < 16) {
                final Notification notification = new Notification(smallIcon, contentText, currentTimeMillis);
                notification.defaults |= 0x1;
                notification.defaults |= 0x4;
                notification.flags |= 0x10;
                // setLatestEventInfo is looked up by reflection for pre-API-16 devices
                try {
                    notification.getClass().getDeclaredMethod("setLatestEventInfo", new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class }).invoke(notification, instance, content, contentText, createContentIntent());
                }
                catch (Exception ex) {
                    // If the reflective call fails, the error is printed and the notification is
                    // still posted, without its event info set.
                    ex.printStackTrace();
                }
                notificationManager.notify(NotificationHelper.channelId, notification);
                return;
            }
            final Notification.Builder builder = new Notification.Builder(instance);
            // From API 26 a notification is shown only on a channel: one "game" channel, named
            // after the app, made (or found again) on each post.
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(new NotificationChannel("game", instance.getString(StringRes.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                builder.setChannelId("game");
            }
            // The newer path opens the running (concrete) game activity directly, while the old
            // path uses the package launch intent.
            final PendingIntent activity = PendingIntent.getActivity(instance, 0, new Intent(instance, instance.getClass()), PendingIntent.FLAG_IMMUTABLE);
            builder.setContentTitle(content);
            builder.setContentText(contentText);
            builder.setSmallIcon(smallIcon);
            builder.setContentIntent(activity);
            final Notification notification = builder.getNotification();
            // Sets the same defaults and flags as the old path, so both paths behave alike once
            // posted.
            notification.defaults |= 0x1;
            notification.defaults |= 0x4;
            notification.flags |= 0x10;
            notificationManager.notify(NotificationHelper.channelId, notification);
        }
    }

    public static void notifyWithTitleRes(final int titleRes, final int textRes) {
        notifyWithTextRes(DrawableRes.notificationIcon, titleRes, textRes);
    }

    static {
        NotificationHelper.enabled = GameActivity.instance.getSharedPreferences("setting", 0).getBoolean("7", false);
    }
}
