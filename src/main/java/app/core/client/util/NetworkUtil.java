package app.core.client.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.service.device.DeviceUtil;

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

  /** This device's id, as the sign-in service knows it. */
  public static String getDeviceId(Context context) {
    return DeviceUtil.getDeviceId(context);
  }
}
