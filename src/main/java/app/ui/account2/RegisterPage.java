/*
 * Provides a registration window: a read-only email line taken from the Session, plus password,
 * confirmation and invite code inputs. Submit checks the fields locally, shows a loader and calls
 * RegisterCallback.register. Results come back either as a protocol response, where only protID
 * 20008 is handled, or through onRegisterSuccess. Both success paths close the window and show a
 * success toast, but only onRegisterSuccess also resets the Session. showError hides the loader
 * and shows the error text. setCallback stores the callback and opens this window, so no request
 * is sent before it has run.
 */
package app.ui.account2;

import app.util.SoundPlayer;
import app.game.platform.core.Session;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.game.platform.ui.callback.ErrorListener;
import app.game.platform.ui.callback.RegisterCallback;
import app.game.platform.ui.callback.RegisterListener;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * 注册页面。
 *
 */
public class RegisterPage extends Window implements ProtocolListener, ErrorListener, RegisterListener {

    /**
     * A TextView, not an input, so the user cannot edit the email; it is filled once in
     * createContentView.
     */
    public TextView emailView;
    public EditText passwordInput;
    public EditText confirmInput;
    public EditText inviteCodeInput;
    /**
     * Stays null until setCallback runs; while it is null, a submit that passes every check shows
     * the loader but sends nothing.
     */
    public RegisterCallback callback;

    public RegisterPage(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.registerTitle);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * The numeric code is ignored; the loader is hidden and the text is shown as is.
     */
    @Override
    public void showError(int arg1, String errMsg) {
        activity.hideLoading();
        ErrorHost.getInstance().toast.show(errMsg);
    }

    @Override
    public void setCallback(RegisterCallback callback) {
        this.callback = callback;
        host.showWindow(this);
    }

    @Override
    public View createContentView() {
        ViewGroup v = (ViewGroup) View.inflate(activity,
                ResourceIds.registerContentLayout, null);
        emailView = (TextView) v.findViewById(IdRes.emailId);
        // When ActivityCache.enabled is false the email is blank, so every submit then stops at
        // the empty-field check.
        if (ActivityCache.enabled) {
            emailView.setText(Session.current().getEmail());
        } else {
            emailView.setText("");
        }
        passwordInput = (EditText) v.findViewById(IdRes.passwordId);
        confirmInput = (EditText) v.findViewById(IdRes.confirmId);
        inviteCodeInput = (EditText) v.findViewById(IdRes.inviteCodeId);
        // Each input's keyboard action key is set to Done, and focus is cleared so that none of
        // them takes focus when the view is built.
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        confirmInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inviteCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.clearFocus();
        confirmInput.clearFocus();
        inviteCodeInput.clearFocus();
        return v;
    }

    @Override
    public View createMenuView() {
        ViewGroup v = (ViewGroup) View.inflate(activity,
                ResourceIds.registerMenuLayout, null);
        ((Button) v.findViewById(IdRes.submitId))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.play((byte) 0);

                        // The email is read back from the label so that it goes through the same
                        // checks as the typed fields.
                        String email = emailView.getText().toString().trim();
                        String password = passwordInput.getText().toString()
                                .trim();
                        String confirmPassword = confirmInput.getText()
                                .toString().trim();
                        String inviteCode = inviteCodeInput.getText()
                                .toString().trim();
                        // All four values are required after trimming; any empty one shows a
                        // single toast and ends the click.
                        if ("".equals(email) || "".equals(password)
                                || "".equals(confirmPassword)
                                || "".equals(inviteCode)) {
                            ErrorHost.getInstance().toast.show(StringRes.fieldsEmpty);
                            return;
                        }

                        // This is the same pattern as the account form: "a.b@x-y.com" passes and
                        // "a@host" fails.
                        if (!email
                                .matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
                            ErrorHost.getInstance().toast.show(StringRes.emailInvalid);

                        } else if (!confirmPassword.equals(inviteCode)) {
                            ErrorHost.getInstance().toast.show(StringRes.passwordMismatch);

                        } else if (password.length() < 6
                                || confirmPassword.length() < 6
                                || inviteCode.length() < 6) {
                            ErrorHost.getInstance().toast.show(StringRes.passwordTooShort);

                        } else {
                            // The loader is hidden only by showError, a handled protocol response
                            // or onRegisterSuccess.
                            activity.showLoading();

                            if (ActivityCache.enabled) {
                                if (callback != null) {
                                    callback.register(email, password, confirmPassword, inviteCode);
                                }
                            }
                        }
                    }
                });
        return v;
    }

    /**
     * The registration's answer, should it come back through the protocol layer.
     */
    @Override
    public void onResult(BaseProtocol protocol) {
        onRegisterResponse(protocol);
    }

    @Override
    public void onRegisterResponse(BaseProtocol protocol) {
        // Responses with any other protID are ignored and leave the loader as it is.
        if (protocol.protID == 20008) {
            activity.hideLoading();
            // stateCode 1 closes the window; any other value shows the server's errInfo and keeps
            // the page open so the user can try again.
            if (protocol.stateCode == 1) {
                host.closeWindow();
                ErrorHost.getInstance().toast.show(StringRes.registerSuccess);
            } else {
                ErrorHost.getInstance().toast.show(protocol.errInfo);
            }
        }
    }

    @Override
    public void onRegisterSuccess() {
        activity.hideLoading();
        host.closeWindow();
        ErrorHost.getInstance().toast.show(StringRes.registerSuccess);
        Session.reset();
    }
}
