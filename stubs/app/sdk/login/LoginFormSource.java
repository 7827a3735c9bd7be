// Stand-in for the account service's app.sdk.login.LoginFormSource (the sign-in SDK's callback
// type; the account HTTP service is an outside service and is not part of this build).
package app.sdk.login;

/** A form that signs in with its own account and password when the SDK asks it to. */
public interface LoginFormSource {

  /** Signs in through {@code client} with the form's account and password. */
  void submitForm(LoginClient client);

  /** The SDK's second form hook, with the same meaning; this stand-in calls only submitForm. */
  void submitForm2(LoginClient client);
}
