// Stand-in for the sign-in SDK's app.core.service.auth.login.SdkLogin (the platform sign-in SDK
// is an outside service and is not part of this build). It signs in with no network: as the
// e-mail account that last signed in on this device when automatic sign-in bound the account to
// this device (AutoLogin.bindDevice), otherwise as a guest of this device, whose name is the
// e-mail the guest was bound to (Session), if any. Each login makes a new random session token.
package app.core.service.auth.login;

import app.core.client.auth.AuthException;
import app.core.service.account.SdkHelper;
import app.game.platform.core.Session;

import java.util.UUID;

import sdk.account.AccountInfo;
import sdk.account.AccountSdk;

/** One sign-in to the SDK. */
public class SdkLogin {

  private volatile String token;
  private volatile String email;
  private volatile boolean guest;

  /**
   * Signs in on {@code deviceId}; the result is read from this object.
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
    SdkHelper helper = SdkHelper.getInstance();
    String last = helper.getLastAccount();
    guest = last == null || !deviceId.equals(helper.getBoundDeviceId());
    if (guest) {
      email = Session.current().getEmail();
      AccountSdk.getInstance().setLoginType(AccountSdk.LOGIN_TYPE_GUEST);
    } else {
      email = last;
      AccountSdk.getInstance().setLoginType(5);
    }
    token = UUID.randomUUID().toString();
  }

  /** The session token of the last successful login, or null before it. */
  public String getToken() {
    return token;
  }

  /**
   * The signed-in account as the SDK's account record, its WST being the session token (what the
   * game's login packet carries) and its e-mail the account's name (null for a guest bound to
   * none), or null before a successful login.
   */
  public AccountInfo getAccountInfo() {
    String t = token;
    if (t == null) {
      return null;
    }
    AccountInfo info = new AccountInfo();
    info.setWST(t);
    info.setEmail(isEmpty(email) ? null : email);
    return info;
  }

  /** Whether the account signed in is a guest account. */
  public boolean isGuest() {
    return guest;
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
