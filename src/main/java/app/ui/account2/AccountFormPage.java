/*
 * Provides an account form window where the user enters an email and a password twice, then
 * submits. The submit handler checks the fields locally and, if they pass, shows a loading
 * indicator and passes the values to the FormCallback. The FormCallback is stored by setCallback,
 * which also opens this window, so a callback has to be set before a submit can send anything. The
 * outcome returns through two paths. showError hides the loader and shows a toast. onFailure hides
 * the loader, records a pending verification in ActivityCache, closes the window and opens a
 * CountdownDialog.
 */
package app.ui.account2;

import app.util.SoundPlayer;
import app.net.request.ActivityCache;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.game.platform.ui.callback.FormCallback;
import app.game.platform.ui.callback.FormErrorListener;
import app.game.platform.ui.callback.FormListener;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.core.client.game.ui.dialog.ActionDispatcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.alribex.activity.GameActivity;

/**
 * 账号表单页面。
 *
 */
public class AccountFormPage extends Window implements FormErrorListener, FormListener {


    // UI 组件。
    public EditText emailInput;
    public EditText passwordInput;
    public EditText confirmInput;

    /**
     * The submit handler fills these with the trimmed field text before checking it, so they keep
     * the last submitted values even when a check fails.
     */
    public String email;
    public String password;
    public String confirmPassword;

    /**
     * Stays null until setCallback runs; while it is null, a submit that passes every check shows
     * the loader but sends nothing.
     */
    public FormCallback callback;

    public AccountFormPage(Window parent) {
        super(GameActivity.instance, parent);

        setTitleRes(StringRes.accountFormTitle);
    }

    /**
     * The Window lifecycle hooks need no work on this page.
     */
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
     * The numeric code is ignored; the loader started by submit is hidden before the message is
     * shown.
     */
    @Override
    public void showError(int arg1, String errMsg) {
        activity.hideLoading();
        showError(errMsg);
    }

    public void showError(String message) {
        ErrorHost.getInstance().toast.show(message);
    }

    @Override
    public View createContentView() {
        // The content layout gives the three input fields that the submit handler reads later.
        ViewGroup v = (ViewGroup) View.inflate(activity,
                ResourceIds.accountFormContentLayout, null);
        emailInput = (EditText) v.findViewById(IdRes.emailId);
        passwordInput = (EditText) v.findViewById(IdRes.formPasswordId);
        confirmInput = (EditText) v.findViewById(IdRes.formConfirmId);
        // Each field's keyboard action key is set to Done.
        emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        confirmInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Focus is cleared so that none of the fields takes focus when the content view is built.
        emailInput.clearFocus();
        passwordInput.clearFocus();
        confirmInput.clearFocus();
        return v;
    }

    @Override
    public View createMenuView() {

        ViewGroup v = (ViewGroup) View.inflate(activity,
                ResourceIds.accountFormMenuLayout, null);
        ((Button) v.findViewById(IdRes.agreementId))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every button click plays the same click sound before doing its work.
                        SoundPlayer.play((byte) 0);
                        AgreementPage agreement = new AgreementPage(
                                AccountFormPage.this);
                        host.showWindow(agreement);
                    }
                });
        ((Button) v.findViewById(IdRes.submitFormId))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        SoundPlayer.play((byte) 0);

                        // Trimming makes a value of only spaces count as empty, so "  " is
                        // rejected by the check below.
                        email = emailInput.getText().toString().trim();
                        password = passwordInput.getText().toString().trim();
                        confirmPassword = confirmInput.getText().toString()
                                .trim();
                        if ("".equals(email) || "".equals(password)
                                || "".equals(confirmPassword)) {
                            ErrorHost.getInstance().toast.show(StringRes.fieldsEmpty);
                            return;
                        }

                        // The checks run in order and only the first failure is shown; for
                        // example, a valid email with "abc" and "abcd" shows the mismatch message,
                        // not the length one. The pattern needs word characters, optionally joined
                        // by '-' or '.', then '@', then alphanumeric labels joined by '.' or '-',
                        // and it must end in '.' and a label: "a.b@x-y.com" passes, but "a@host"
                        // fails because it has no dot after the '@'.
                        if (!email
                                .matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
                            ErrorHost.getInstance().toast.show(StringRes.emailInvalid);

                        } else if (!password.equals(confirmPassword)) {
                            ErrorHost.getInstance().toast.show(StringRes.passwordMismatch);

                        } else if (password.length() < 6
                                || confirmPassword.length() < 6) {
                            ErrorHost.getInstance().toast.show(StringRes.passwordTooShort);

                        } else {

                            // The loader shown here is hidden only by showError or onFailure.
                            activity.showLoading();

                            if (ActivityCache.enabled) {
                                if (callback != null) {
                                    callback.register(email, password, confirmPassword, email);
                                }
                            }
                        }
                    }
                });
        return v;
    }

    /**
     * The failure message goes on to become the text of the verification dialog.
     */
    @Override
    public void onFailure(String message) {
        activity.hideLoading();
        requestVerification(message);
    }

    @Override
    public void setCallback(FormCallback callback) {
        this.callback = callback;
        host.showWindow(this);
    }

    public void requestVerification(String message) {

        // These static flags are written before the window closes, so other code can read the
        // pending verification and its message once this page is gone.
        ActivityCache.verifyPending = true;
        ActivityCache.verifyMessage = message;

        host.closeWindow();
        ErrorHost.getInstance().toast.show(StringRes.verificationSent);
        // The dialog opens after the toast and shows the same message, with a countdown.
        ActionDispatcher.show(activity, new CountdownDialog(message));
    }
}
