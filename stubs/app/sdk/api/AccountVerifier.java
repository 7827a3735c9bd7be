// Stand-in for the account service's app.sdk.api.AccountVerifier (the account HTTP service is an
// outside service and is not part of this build).
package app.sdk.api;

import app.sdk.login.LoginClient;
import app.sdk.login.LoginFormSource;
import app.sdk.login.LoginListener;

/** Runs a sign-in whose account and password come from a form. */
public class AccountVerifier {

  private final LoginFormSource source;

  public AccountVerifier(LoginFormSource source) {
    this.source = source;
  }

  /**
   * Signs in with {@code account} and {@code password}, or, when both are empty, lets the form
   * fill them in (the form calls {@link LoginClient#login} with its own listener).
   */
  public void verify(LoginListener listener, int type, String account, String password) {
    LoginClient client = new LoginClient();
    if (isEmpty(account) && isEmpty(password)) {
      source.submitForm(client);
    } else {
      client.login(type, account, password, listener);
    }
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
