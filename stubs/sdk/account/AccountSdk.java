// Stand-in for the platform SDK's sdk.account.AccountSdk (the platform sign-in SDK is an outside
// service and is not part of this build). It shows the game's own forms the way the SDK does,
// through setCallback, and answers their submissions itself: a registration succeeds, unless the
// e-mail was registered before in this process (answered as protocol 20008 with an error); a binding
// waits for an e-mail confirmation that no mail will bring (reported through onFailure, which the
// form reads as "verification pending").
package sdk.account;

import app.game.platform.core.Session;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.game.platform.ui.callback.ErrorListener;
import app.game.platform.ui.callback.FormCallback;
import app.game.platform.ui.callback.FormErrorListener;
import app.game.platform.ui.callback.FormListener;
import app.game.platform.ui.callback.RegisterCallback;
import app.game.platform.ui.callback.RegisterListener;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The platform SDK's account functions. */
public final class AccountSdk {

  /** Login type of a guest sign-in (what the sign-in stand-in gives). */
  public static final int LOGIN_TYPE_GUEST = 0;

  private static final AccountSdk INSTANCE = new AccountSdk();

  /** The e-mails registered so far. */
  private static final Set<String> REGISTERED = ConcurrentHashMap.newKeySet();

  private volatile int loginType = LOGIN_TYPE_GUEST;

  private AccountSdk() {}

  public static AccountSdk getInstance() {
    return INSTANCE;
  }

  /** How the current account signed in: {@link #LOGIN_TYPE_GUEST} unless set. */
  public int getLoginType() {
    return loginType;
  }

  /** Sets what {@link #getLoginType()} returns. */
  public void setLoginType(int loginType) {
    this.loginType = loginType;
  }

  /** Opens the registration form: {@code listener} gets the callback its submit calls. */
  public static void startRegistration(
      final RegisterListener listener, final ErrorListener errors) {
    listener.setCallback(
        new RegisterCallback() {
          @Override
          public void register(String email, String password, String confirm, String extra) {
            if (isEmpty(email) || isEmpty(password)) {
              errors.showError(1, "e-mail and password are required");
              return;
            }
            if (!REGISTERED.add(email)) {
              BaseProtocol answer =
                  new BaseProtocol() {
                    @Override
                    public void doProtocol(PacketBuffer in) {}
                  };
              answer.protID = 20008;
              answer.stateCode = -1;
              answer.errInfo = email + " is already registered";
              listener.onRegisterResponse(answer);
              return;
            }
            listener.onRegisterSuccess();
          }
        });
  }

  /** Opens the account binding form: {@code listener} gets the callback its submit calls. */
  public static void startAccountBinding(
      final FormListener listener, final FormErrorListener errors) {
    listener.setCallback(
        new FormCallback() {
          @Override
          public void register(String email, String password, String confirm, String extra) {
            if (isEmpty(email) || isEmpty(password)) {
              errors.showError(1, "e-mail and password are required");
              return;
            }
            Session.current().setEmail(email);
            listener.onFailure("Confirm the binding of " + email + " from your e-mail.");
          }
        });
  }

  private static boolean isEmpty(String s) {
    return s == null || s.trim().isEmpty();
  }
}
