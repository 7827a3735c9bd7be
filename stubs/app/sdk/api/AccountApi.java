// Stand-in for the account service's app.sdk.api.AccountApi (the account HTTP service is an
// outside service and is not part of this build). No network and no mail: a call whose account
// (and, where there is one, code or address) is given succeeds; one with an empty field fails with
// a message.
package app.sdk.api;

import app.sdk.model.ApiResult;

/** Account calls (blocking in the real service; immediate here). */
public final class AccountApi {

  /** {@link ApiResult#getResultType()} of a call that succeeded. */
  public static final int RESULT_OK = 1;

  /** {@link ApiResult#getResultType()} of a call that failed. */
  public static final int RESULT_FAILED = 0;

  private AccountApi() {}

  /** Sends a code to {@code newAddress} for binding it to {@code account}. */
  public static ApiResult sendBindCode(String account, String newAddress) {
    return check(account, newAddress);
  }

  /** Binds {@code newAddress} to {@code account}, confirmed by {@code code} and the password. */
  public static ApiResult bindAccount(
      String account, String newAddress, String code, String password) {
    return check(account, newAddress, code);
  }

  /** Sends a password reset code for {@code account}. */
  public static ApiResult sendResetCode(String account) {
    return check(account);
  }

  /** Sets {@code account}'s password to {@code newPassword}, confirmed by {@code code}. */
  public static ApiResult resetPassword(String account, String newPassword, String code) {
    return check(account, code);
  }

  /** Sets the password of the signed-in {@code account}. */
  public static ApiResult setPassword(String account, String newPassword) {
    return check(account);
  }

  /** Ends the account session; does not block. */
  public static void logout() {}

  private static ApiResult check(String... required) {
    for (String value : required) {
      if (value == null || value.trim().isEmpty()) {
        return new ApiResult(RESULT_FAILED, "missing account data");
      }
    }
    return new ApiResult(RESULT_OK, null);
  }
}
