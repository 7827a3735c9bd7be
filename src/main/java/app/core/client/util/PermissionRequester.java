package app.core.client.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for the permissions {@link Permissions} finds missing. The answer comes to the
 * activity's onRequestPermissionsResult with {@link #REQUEST_CODE}.
 */
public final class PermissionRequester {

  /** The request code of the permission request. */
  public static final int REQUEST_CODE = 1001;

  private PermissionRequester() {}

  /** Shows the system permission prompt for the missing permissions, if any. */
  public static void request(Activity activity) {
    String[] missing = Permissions.missing(activity);
    if (missing.length > 0) {
      ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }
  }
}
