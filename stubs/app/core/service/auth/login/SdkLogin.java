// Stand-in for the sign-in SDK's app.core.service.auth.login.SdkLogin (the platform sign-in SDK
// is an outside service and is not part of this build). It signs in as a guest of this device,
// with no network: the account id follows from the device id and each login makes a new random
// session token.
package app.core.service.auth.login;

import app.core.client.auth.AuthException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import sdk.account.AccountInfo;

/** One sign-in to the SDK. */
public class SdkLogin {

  private volatile String accountId;
  private volatile String token;

  /**
   * Signs in as the guest account of {@code deviceId}, then reports it to {@code callback}
   * ({@link SdkCallback#onLoginSuccess}) on the calling thread.
   *
   * @throws AuthException when the app id, app key or device id is missing
   */
  public void login(String appId, String appKey, String deviceId, SdkCallback callback)
      throws AuthException {
    if (isEmpty(appId) || isEmpty(appKey)) {
      throw new AuthException("app credentials missing (SdkInitializer.init not run)");
    }
    if (isEmpty(deviceId)) {
      throw new AuthException("no device id");
    }
    accountId =
        "guest-"
            + UUID.nameUUIDFromBytes((appId + "/" + deviceId).getBytes(StandardCharsets.UTF_8));
    token = UUID.randomUUID().toString();
    if (callback != null) {
      callback.onLoginSuccess(this);
    }
  }

  /** The signed-in account, or null before a successful login. */
  public String getAccountId() {
    return accountId;
  }

  /** The session token of the last successful login, or null before it. */
  public String getToken() {
    return token;
  }

  /**
   * The signed-in account as the SDK's account record, its WST being the session token (what the
   * game's login packet carries), or null before a successful login.
   */
  public AccountInfo getAccountInfo() {
    String t = token;
    if (t == null) {
      return null;
    }
    AccountInfo info = new AccountInfo();
    info.setWST(t);
    return info;
  }

  /** Whether the account is a guest account (always, in this stand-in, once signed in). */
  public boolean isGuest() {
    return accountId != null;
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
