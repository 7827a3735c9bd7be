// Stand-in for the sign-in SDK's app.core.client.SdkInitializer (the platform sign-in SDK is an
// outside service and is not part of this build). It only records the app credentials, which
// SdkHelper hands back.
package app.core.client;

import android.app.Activity;

import app.core.service.account.SdkHelper;
import app.core.service.error.SdkException;

/** Initialises the sign-in SDK. */
public final class SdkInitializer {

  private SdkInitializer() {}

  /**
   * Records the app's credentials for {@link SdkHelper}.
   *
   * @param activity the host activity
   * @param region the service region
   * @param gameCode the game's code at the service
   * @param locale the language of the SDK's own texts
   * @param appId the app id
   * @param appSecret the app key
   * @param debug the SDK's debug switch
   * @throws SdkException when there is no activity
   */
  public static void init(
      Activity activity,
      String region,
      String gameCode,
      String locale,
      String appId,
      String appSecret,
      boolean debug)
      throws SdkException {
    if (activity == null) {
      throw new SdkException("no activity");
    }
    SdkHelper.getInstance().setApp(appId, appSecret);
  }
}
