// Stand-in for the account service's app.sdk.login.LoginClient (the account HTTP service is an
// outside service and is not part of this build). No network: any named account signs in, with a
// fresh random session token.
package app.sdk.login;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import sdk.account.AccountInfo;

/** Signs in to an account. */
public class LoginClient {

  /**
   * Signs in to {@code account}, then tells {@code listener}: onLoginResult with the account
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
    listener.onLoginResult(info);
  }
}
