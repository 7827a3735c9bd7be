// Stand-in for the account service's app.sdk.model.ApiResult (the account HTTP service is an
// outside service and is not part of this build).
package app.sdk.model;

/** The answer to an account service call: a result type (1: success) and a message. */
public class ApiResult {

  private final int resultType;

  private final String message;

  public ApiResult(int resultType, String message) {
    this.resultType = resultType;
    this.message = message;
  }

  /** 1 when the call succeeded. */
  public int getResultType() {
    return resultType;
  }

  /** The service's message for the user, or null. */
  public String getMessage() {
    return message;
  }
}
