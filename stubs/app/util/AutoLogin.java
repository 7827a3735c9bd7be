// Stand-in for the account service's app.util.AutoLogin (the account service's auto sign-in is an
// outside service and is not part of this build). The switch is kept in the preferences
// "auto_login"/"enabled"; binding a device records it as the sign-in SDK's bound device.
package app.util;

import android.content.Context;

import app.core.service.account.SdkHelper;
import app.error.ConflictException;
import app.error.InvalidIdException;

/** Automatic sign-in on this device. */
public final class AutoLogin {

  private AutoLogin() {}

  /** Turns automatic sign-in on or off. */
  public static void setEnabled(Context context, boolean enabled) {
    context
        .getSharedPreferences("auto_login", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("enabled", enabled)
        .apply();
  }

  /**
   * Binds the account to {@code deviceId}.
   *
   * @throws InvalidIdException when there is no device id (no sign-in ran)
   * @throws ConflictException when the service refuses the binding (never, in this stand-in)
   */
  public static void bindDevice(Context context, String deviceId)
      throws ConflictException, InvalidIdException {
    if (deviceId == null || deviceId.isEmpty()) {
      throw new InvalidIdException("no device id");
    }
    SdkHelper.getInstance().setBoundDeviceId(deviceId);
  }
}
