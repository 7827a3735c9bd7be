/*
 * Installs a process-wide handler for uncaught exceptions that logs the crash, opens
 * GameCrashActivity with a report carried as intent extras, and then kills the process.
 * crashReport gathers the stack trace, the time, the thread and process names, the version values
 * of AppConfig, the device's build values, the network type from networkType, the screen size and
 * the ids held in ActivityCache. init must run before a crash for the handler to apply.
 */
package app.core.client;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;

import app.AppConfig;
import app.net.request.ActivityCache;

import com.belleria.alribex.activity.GameCrashActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sets up the process when the application starts: a crash (an exception no thread catches) opens
 * GameCrashActivity with the report it sends, then ends the process.
 */
public class AppInitializer {

    public void init(final Context context) {
        // Replaces any default handler set earlier; the earlier one is not called.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e("AppInitializer", "crash in " + thread.getName(), e);
                try {
                    context.startActivity(crashReport(context, thread, e));
                } finally {
                    // Sits in finally, so the process ends even when building the intent or
                    // starting the activity throws.
                    Process.killProcess(Process.myPid());
                }
            }
        });
    }

    /** The intent that opens GameCrashActivity, with the extras it reads. */
    public Intent crashReport(Context context, Thread thread, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        Intent intent = new Intent(context, GameCrashActivity.class);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Locale.US keeps the digits ASCII; the time is the device's local time.
        intent.putExtra("time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // String.valueOf gives the class name and message, such as
        // "java.lang.IllegalStateException: bad", and is never null.
        intent.putExtra("crashMessage", String.valueOf(e));
        intent.putExtra("crashThread", thread.getName());
        intent.putExtra("crashProgress", context.getApplicationInfo().processName);
        intent.putExtra("stackTrace", trace.toString());
        intent.putExtra("packageName", AppConfig.packageName);
        intent.putExtra("versionCode", String.valueOf(AppConfig.versionCode));
        intent.putExtra("versionName", AppConfig.versionName);
        intent.putExtra("manufacturer", Build.MANUFACTURER);
        intent.putExtra("modelNumber", Build.MODEL);
        intent.putExtra("androidVersion", Build.VERSION.RELEASE);
        intent.putExtra("apIVersion", String.valueOf(Build.VERSION.SDK_INT));
        intent.putExtra("networkType", networkType(context));
        // Pixels in the current orientation, for example 1080x1920.
        intent.putExtra("resolution", metrics.widthPixels + "x" + metrics.heightPixels);
        intent.putExtra("gameServerID", String.valueOf(ActivityCache.serverId));
        intent.putExtra("userID", String.valueOf(ActivityCache.userId));
        intent.putExtra("playerID", String.valueOf(ActivityCache.playerId));
        return intent;
    }

    public String networkType(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give "none"; otherwise the type name, such
        // as "WIFI".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }
}
