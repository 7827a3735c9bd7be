package app.core.client.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** The runtime permissions the game needs before it starts. */
public final class Permissions {

  private Permissions() {}

  /**
   * The permissions that must be granted: external storage writes up to Android 9 (later
   * versions give the app its own storage without it).
   */
  public static String[] required() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
      return new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
    return new String[0];
  }

  /** The {@link #required()} permissions not granted yet. */
  public static String[] missing(Context context) {
    List<String> missing = new ArrayList<String>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      for (String permission : required()) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
          missing.add(permission);
        }
      }
    }
    return missing.toArray(new String[0]);
  }

  /** Whether every required permission is granted. */
  public static boolean isGranted(Context context) {
    return missing(context).length == 0;
  }
}
