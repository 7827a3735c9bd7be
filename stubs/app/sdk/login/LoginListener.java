// Stand-in for the account service's app.sdk.login.LoginListener (the sign-in SDK's callback
// type; the account HTTP service is an outside service and is not part of this build).
package app.sdk.login;

import sdk.account.AccountInfo;

/** Told the outcome of a {@link LoginClient#login} sign-in. */
public interface LoginListener {

  /** The sign-in succeeded with {@code info}. */
  void onLoginResult(AccountInfo info);

  /** The sign-in failed with error {@code code} and {@code message}. */
  void onError(int code, String message);
}
