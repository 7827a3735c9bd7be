/*
 * Runs as a started service that downloads an application update from a URL passed in the start
 * intent and shows progress in an ongoing notification. onStartCommand prepares the target file
 * and the first notification, then hands the work to a DownloadTask thread. That thread calls
 * downloadFile and checks the downloaded package's signatures against the installed app's. It
 * reports back through handler with a complete or fail message. On completion the handler opens
 * the system installer for the file; on failure it posts a dismissable notification and a toast.
 * Every handled message stops the service.
 */
package com.belleria.alribex.service;

import app.util.Logger;
import app.res.DrawableRes;
import app.res.StringRes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 下载更新服务
 */
public class UpdateService extends Service {
    public String downloadUrl;//下载地址
    /**
     * Set in onStartCommand and read later by the download thread and the handler, so they have to
     * be assigned before DownloadTask starts.
     */
    public File saveDir = null;
    public File apkFile = null;
    public String appName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent arrives when the system restarts the service without the original start
        // request, so there is no URL. The service stops itself and asks not to be restarted.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        try {
            downloadUrl = intent.getExtras().getString("URL");
            appName = getString(StringRes.app_name);
            saveDir = new File(getStorageDir());
            if (!saveDir.exists())
                saveDir.mkdirs();
            // The file name is fixed, so each download replaces the previous one. Deleting and
            // recreating the file leaves it empty until bytes arrive.
            apkFile = new File(saveDir.getPath(), "alribex.apk");
            if (apkFile.exists())
                apkFile.delete();
            apkFile.createNewFile();

            // The manager and the pending intent are assigned here and used later by downloadFile
            // and handler, so this setup has to finish before the thread starts.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            Intent nullIntent = new Intent();
            contentIntent = PendingIntent.getActivity(this, 0, nullIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

            long when = System.currentTimeMillis();
            // Jelly Bean and later use Notification.Builder. Older versions construct the
            // notification directly and set its text by calling setLatestEventInfo through
            // reflection; a reflection error is only logged.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                Notification.Builder builder = new Notification.Builder(this);
                builder.setContentTitle(appName);
                builder.setContentText("0%");
                builder.setSmallIcon(DrawableRes.ic_logo);
                builder.setContentIntent(contentIntent);
                notification = builder.getNotification();
                // FLAG_NO_CLEAR keeps the progress notification in place while the download runs.
                // This assignment replaces any flags the builder set.
                notification.flags = Notification.FLAG_NO_CLEAR;
                notification.icon = DrawableRes.ic_logo;
                // The literal equals notification_id, so later progress updates, the failure
                // notice and the cancel all act on this same notification.
                notificationManager.notify(113685, notification);
            } else {
                notification = new Notification(DrawableRes.ic_logo, "0%", when);
                notification.flags = Notification.FLAG_NO_CLEAR;
                Class<?> cl = notification.getClass();
                try {
                    java.lang.reflect.Method m = cl.getDeclaredMethod(
                            "setLatestEventInfo", Context.class,
                            CharSequence.class, CharSequence.class,
                            PendingIntent.class);
                    m.invoke(notification, this, appName, "0%", contentIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notificationManager.notify(notification_id, notification);
            }

            // The download runs on its own thread, and its result comes back only through handler.
            Thread DownloadThread = new Thread(new DownloadTask());
            DownloadThread.start();

        } catch (IOException e) {
            // File setup failed, so the service stops without starting a download.
            e.printStackTrace();
            stopSelf();
        }

        // Returns the default Service result on every path except a null intent, including when
        // setup failed.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs the shell chmod as a separate process without waiting for it or checking its result. A
     * failure to start the process is only logged.
     */
    public final void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean sdcardMounted = false;

    /**
     * Chooses external storage when it is mounted and the app's private files directory otherwise.
     * As a side effect it records which one was chosen in sdcardMounted.
     */
    public final String getStorageDir() {
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            this.sdcardMounted = true;
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            this.sdcardMounted = false;
            return this.getFilesDir().getAbsolutePath();
        }
    }

    //用于接收和处理子线程的消息
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every branch ends by stopping the service: DOWNLOAD_COMPLETE launches the installer,
            // DOWNLOAD_FAIL reports the error, and any other code simply stops.
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
                    Logger.log("UpdateService", "DOWNLOAD_COMPLETE");
                    // Mode 644 lets other processes read the file, which matters when it was saved
                    // under the private files directory.
                    UpdateService.this.chmod("644", apkFile.getAbsolutePath());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(apkFile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(intent);
                    // The progress notification is removed only after the installer activity has
                    // been started.
                    notificationManager.cancel(notification_id);
                    UpdateService.this.stopSelf();
                    break;
                case DOWNLOAD_FAIL:
                    Logger.log("UpdateService", "DOWNLOAD_FAIL");
                    String text = getString(StringRes.download_failed);
                    long when = System.currentTimeMillis();
                    // The failure notice reuses the same id, so it replaces the ongoing progress
                    // notification. FLAG_AUTO_CANCEL lets the user dismiss it.
                    if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        notification = new Notification(DrawableRes.ic_logo, text, when);
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        Class<?> cl = notification.getClass();
                        try {
                            java.lang.reflect.Method m = cl.getDeclaredMethod(
                                    "setLatestEventInfo", Context.class,
                                    CharSequence.class, CharSequence.class,
                                    PendingIntent.class);
                            m.invoke(notification, UpdateService.this, appName, text, contentIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        notificationManager.notify(notification_id, notification);
                    } else {
                        Notification.Builder builder = new Notification.Builder(UpdateService.this);
                        builder.setContentTitle(appName);
                        builder.setContentText(text);
                        builder.setSmallIcon(DrawableRes.ic_logo);
                        builder.setContentIntent(contentIntent);
                        notification = builder.getNotification();
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notification.icon = DrawableRes.ic_logo;
                        notificationManager.notify(notification_id, notification);
                    }
                    app.core.game.ui.module.common.Toaster.show(UpdateService.this, StringRes.download_failed_tip);
                    UpdateService.this.stopSelf();
                    break;
                default:
                    UpdateService.this.stopSelf();
                    break;
            }
        }
    };

    /**
     * 下载文件
     * &#64;param  downloadUrl 下载地址
     * &#64;param  apkFile     （sdcard存储目录）
     * &#64;return            (文件大小)
     * &#64;throws  Exception (抛出异常)
     */
    public long downloadFile(String downloadUrl, File apkFile) throws Exception {
        InputStream input = null;
        HttpURLConnection httpConnection = null;
        FileOutputStream output = null;
        try {
            Logger.debug("UpdateService", "downloadUrl == " + downloadUrl);
            URL url = new URL(downloadUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            // Connecting may wait up to 10 seconds and each read up to 20. A timeout throws, which
            // DownloadTask treats as a failure.
            httpConnection.setConnectTimeout(10 * 1000);
            httpConnection.setReadTimeout(20 * 1000);
            // The length is -1 when the server sends none; the percent formula below then always
            // shows 0%.
            int contentLength = httpConnection.getContentLength();
            // Any status other than 200 becomes an exception so that DownloadTask reports failure.
            if (httpConnection.getResponseCode() != httpConnection.HTTP_OK) {
                Logger.log("UpdateService", "httpConnection.getResponseCode() != httpConnection.HTTP_OK");
                throw new Exception("fail!");
            } else {
                Logger.debug("UpdateService", "httpConnection.getResponseCode() == httpConnection.HTTP_OK");
            }
            input = httpConnection.getInputStream();
            // Passing false opens the file for overwrite, so bytes left from an earlier attempt
            // are truncated.
            output = new FileOutputStream(apkFile, false);
            byte buffer[] = new byte[4096];
            int readSize = 0;
            long readLength = 0;
            // Copies until read returns -1 at end of stream. A zero-byte read would also end the
            // loop.
            while ((readSize = input.read(buffer)) > 0) {
                output.write(buffer, 0, readSize);
                readLength += readSize;
                // readLength is a long, so 100 * readLength cannot overflow. For 500,000 of
                // 2,000,000 bytes, the percent is 100*500000/2000000 = 25.
                long percent = contentLength > 0 ? 100 * readLength / contentLength : 0;
                long when = System.currentTimeMillis();
                // A fresh notification is posted after every buffer of up to 4096 bytes. It has
                // the same id, so each one replaces the last.
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    notification = new Notification(DrawableRes.ic_logo, percent + "%", when);
                    notification.flags = Notification.FLAG_NO_CLEAR;
                    Class<?> cl = notification.getClass();
                    try {
                        java.lang.reflect.Method m = cl.getDeclaredMethod(
                                "setLatestEventInfo", Context.class,
                                CharSequence.class, CharSequence.class,
                                PendingIntent.class);
                        m.invoke(notification, this, appName, percent + "%", contentIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notificationManager.notify(notification_id, notification);
                } else {
                    Notification.Builder builder = new Notification.Builder(this);
                    builder.setContentTitle(appName);
                    builder.setContentText(percent + "%");
                    builder.setSmallIcon(DrawableRes.ic_logo);
                    builder.setContentIntent(contentIntent);
                    notification = builder.getNotification();
                    notification.flags = Notification.FLAG_NO_CLEAR;
                    notificationManager.notify(notification_id, notification);
                }
            }
            // A result of 0 means the body was empty, and DownloadTask treats that as a failure.
            return readLength;//返回值实际下载完成的文件大小
        } finally {
            // Cleanup runs on success and on failure. An exception thrown while closing propagates
            // to the caller and so also counts as a failure.
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (input != null)
                input.close();
            if (output != null)
                output.close();
        }
    }

    public class DownloadTask implements Runnable {
        /**
         * The message is taken from handler when the task is built and is sent exactly once per
         * run, with what set to the outcome.
         */
        public Message message = handler.obtainMessage();

        @Override
        public void run() {
            message.what = DOWNLOAD_COMPLETE;
            try {
                // Recreates the directory and file in case they were removed between
                // onStartCommand and this thread starting.
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                //执行文件下载
                long downloadSize = downloadFile(downloadUrl, apkFile);//下载文件
                Logger.debug("UpdateService", "downloadSize == " + downloadSize);
                // A non-empty download is accepted only if its signing certificates match the
                // installed app's. Otherwise it becomes DOWNLOAD_FAIL.
                if (downloadSize > 0) {
                    if (!hasSameSignatures(apkFile)) {
                        Logger.log("UpdateService", "apk signature mismatch");
                        throw new Exception("fail!");
                    }
                    handler.sendMessage(message);
                } else {
                    throw new Exception("fail!");
                }
            } catch (Exception e) {
                // Any exception from file setup, the download or the verification lands here and
                // switches the message to failure.
                message.what = DOWNLOAD_FAIL;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Compares the certificate set of the downloaded archive with that of this installed package,
     * so order and duplicates do not matter. A missing or empty set on either side, or any
     * exception, gives false.
     */
    private boolean hasSameSignatures(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0)
                return false;
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0)
                return false;
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_FAIL = 1;
    /**
     * Shared by the progress, failure and cancel calls so they all act on one notification.
     */
    private static final int notification_id = 113685;//标识通知

    /**
     * Written in onStartCommand and from the download thread, and read by the handler.
     */
    public PendingIntent contentIntent;
    public NotificationManager notificationManager = null;
    public Notification notification = null;

}
