// Stand-in for the sign-in SDK's app.core.service.account.SdkHelper (the platform sign-in SDK is
// an outside service and is not part of this build). No network: the policy timestamp and the
// bound device are plain values it holds.
package app.core.service.account;

import app.core.service.error.DataException;
import app.core.service.error.NetworkException;
import app.core.service.error.ServerException;

import java.net.ConnectException;

/** The sign-in SDK's account data. */
public final class SdkHelper {

  private static final SdkHelper INSTANCE = new SdkHelper();

  private volatile String appId;
  private volatile String appKey;
  private volatile String boundDeviceId = "";
  private volatile String lastAccount;

  private SdkHelper() {}

  public static SdkHelper getInstance() {
    return INSTANCE;
  }

  /**
   * The version stamp of the current privacy policy: the stand-in knows one, 0. The declared exceptions are those of the real service call; the stand-in throws
   * none of them.
   */
  public static long fetchPolicyTimestamp()
      throws ConnectException, NetworkException, DataException, ServerException {
    return 0;
  }

  /** The app id given to SdkInitializer.init, or null before it. */
  public String getAppId() {
    return appId;
  }

  /** The app key given to SdkInitializer.init, or null before it. */
  public String getAppKey() {
    return appKey;
  }

  /** The device id the account is bound to: "" unless {@link #setBoundDeviceId} set one. */
  public String getBoundDeviceId() {
    return boundDeviceId;
  }

  /** Binds the account to {@code deviceId} (null unbinds). */
  public void setBoundDeviceId(String deviceId) {
    boundDeviceId = deviceId == null ? "" : deviceId;
  }

  /** The e-mail account that last signed in with its password on this device, or null. */
  public String getLastAccount() {
    return lastAccount;
  }

  /** Records the e-mail account that signed in (null forgets it). */
  public void setLastAccount(String account) {
    lastAccount = account;
  }

  /** Records the app credentials (SdkInitializer.init). */
  public void setApp(String appId, String appKey) {
    this.appId = appId;
    this.appKey = appKey;
  }
}
