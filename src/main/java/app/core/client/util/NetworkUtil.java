package app.core.client.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.UUID;

/** Network state and the device identity sent at sign-in. */
public final class NetworkUtil {

  private NetworkUtil() {}

  /** Whether a network connection is up. */
  public static boolean isConnected(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null) {
      return false;
    }
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /**
   * This device's id: its ANDROID_ID, or else a random id made once and kept in the preferences
   * "device_id"/"id".
   */
  public static String getDeviceId(Context context) {
    String id =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    if (id != null && !id.isEmpty()) {
      return id;
    }
    SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
    synchronized (NetworkUtil.class) {
      id = prefs.getString("id", null);
      if (id == null) {
        id = UUID.randomUUID().toString();
        prefs.edit().putString("id", id).commit();
      }
    }
    return id;
  }
}
