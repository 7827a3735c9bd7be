// Stand-in for the sign-in SDK's app.core.service.device.DeviceUtil (the platform sign-in SDK is
// an outside service and is not part of this build).
package app.core.service.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** The device identity the SDK binds accounts to. */
public final class DeviceUtil {

  private DeviceUtil() {}

  /**
   * The device's ANDROID_ID, or else a random id made once and kept in the app's preferences
   * ("device_id"/"id").
   */
  public static String getDeviceId(Context context) {
    String id =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    if (id != null && !id.isEmpty()) {
      return id;
    }
    SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
    synchronized (DeviceUtil.class) {
      id = prefs.getString("id", null);
      if (id == null) {
        id = UUID.randomUUID().toString();
        prefs.edit().putString("id", id).commit();
      }
    }
    return id;
  }
}
