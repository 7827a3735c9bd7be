// Stand-in for the account service's app.sdk.login.LoginClient (the account HTTP service is an
// outside service and is not part of this build). No network: any named account signs in, with a
// fresh random session token.
package app.sdk.login;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.core.service.account.SdkHelper;
import sdk.account.AccountInfo;
import sdk.account.AccountSdk;

/** Signs in to an account. */
public class LoginClient {

  /**
   * Signs in to {@code account}, which becomes the SDK's current account (its login type and the
   * device's last account), then tells {@code listener}: onLoginResult with the account
   * (e-mail = {@code account}, a Belleria id that follows from it, a random token), or onError
   * when no account is named.
   *
   * @param type the login type (5: e-mail and password)
   */
  public void login(int type, String account, String password, LoginListener listener) {
    if (account == null || account.trim().isEmpty()) {
      listener.onError(1, "no account");
      return;
    }
    AccountInfo info = new AccountInfo();
    info.setEmail(account);
    info.setBelleriaId(
        UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString());
    info.setWST(UUID.randomUUID().toString());
    AccountSdk.getInstance().setLoginType(type);
    SdkHelper.getInstance().setLastAccount(account);
    listener.onLoginResult(info);
  }
}
