/*
 * Robolectric tests of the account flows through the real UI, driven by GameStart and its scripted
 * game and select servers. They cover settings from the toolbar, switching accounts, a first start
 * without network, picking a saved account, password reset and first password, email and guest
 * binding with its countdown, form checks, registration and the version check. Tests act through
 * view ids and labels with the helpers at the end and wait with GameStart.until. The sign-in token
 * in the game login request 1001 is compared with the stored account to prove which account
 * entered. Singleton sign-in state is cleared after each test.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.service.account.SdkHelper;
import app.core.service.device.DeviceUtil;
import app.game.platform.core.Session;
import app.io.packet.PacketBuffer;
import app.net.request.ActivityCache;
import app.res.IdRes;
import app.sdk.util.StringCodec;
import app.stub.server.ScriptServer;
import app.stub.server.ScriptServer.Reply;
import app.ui.account.AccountSelectPage;
import app.ui.account.EmailBindPage;
import app.ui.account.LoginPage;
import app.ui.account.PasswordPage;
import app.ui.account2.AccountFormPage;
import app.ui.account2.CountdownDialog;
import app.ui.account2.RegisterPage;
import app.ui.account2.SettingsPage;
import app.ui.tab2.Window;
import app.ui.update.UpdatePage;
import com.belleria.alribex.activity.GameActivity;

/** The account jobs, from the toolbar's Account icon (SettingsPage) and from the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit makes a new test instance per method, so every test gets its own GameStart.
     */
    private final GameStart start = new GameStart();

    /** The sign-in service forgets what a test told it. */
    @After
    public void forgetTheAccounts() {
        // SdkHelper and Session outlive the test instance; without clearing them, an account set
        // by signedInBySdk or setEmail would change the next test's start.
        SdkHelper.getInstance().setLastAccount(null);
        SdkHelper.getInstance().setBoundDeviceId(null);
        Session.reset();
    }

    @Test
    public void settingsShowTheVersionAndAGuestsButtons() {
        // Without signedInBySdk the player is a guest, which is why bind is shown and password and
        // email binding are hidden.
        start.toMainScreen();
        openSettings();

        assertEquals("Version 1.0 (1)", text(IdRes.version_text));
        assertEquals(View.VISIBLE, view(IdRes.account_panel).getVisibility());
        assertEquals(View.VISIBLE, view(IdRes.bind_account_button).getVisibility());
        assertEquals(View.GONE, view(IdRes.password_button).getVisibility());
        assertEquals(View.GONE, view(IdRes.email_bind_button).getVisibility());
    }

    @Test
    public void switchAccountSignsTheLoginTabsAccountInto1001() {
        start.toMainScreen();
        openSettings();
        click(IdRes.switch_account_button);
        assertTrue(window() instanceof LoginPage);
        // Drains the requests sent so far, so the next 1001 taken below is the one this sign-in
        // sends.
        drain();

        // The page's fields may not exist yet, hence the wait before typing.
        GameStart.until(() -> view(IdRes.login_email_edit) != null);
        type(IdRes.login_email_edit, "ann@example.com");
        type(IdRes.login_password_edit, "secret1");
        click(IdRes.login_button);

        GameStart.until(() -> !start.activity.isLoadingShown());
        // The token carried by the game login must equal the WST of the account now stored,
        // showing that the typed account entered the game.
        assertEquals(start.activity.settings.getAccountInfo().getWST(), tokenOf(GameStart.next(GameStart.game, 1001)));
        openSettings();
        assertEquals("ann@example.com", text(IdRes.account_text));
        // A signed-in account swaps the buttons: bind hides, and password and email binding show.
        assertEquals(View.GONE, view(IdRes.bind_account_button).getVisibility());
        assertEquals(View.VISIBLE, view(IdRes.password_button).getVisibility());
        assertEquals(View.VISIBLE, view(IdRes.email_bind_button).getVisibility());
    }

    @Test
    public void aFirstStartWithoutNetworkOpensTheLoginPageWhoseRegisterTabSignsIn() {
        // Without network, a first start ends on the login page rather than entering the game.
        noNetwork();
        start.launch();
        GameStart.until(() -> window() instanceof LoginPage);

        LoginPage login = (LoginPage) window();
        // Tab strip child 1 is the register tab.
        login.tabStrip.getChildAt(1).performClick();
        GameStart.until(() -> view(IdRes.register_email_edit) != null);
        type(IdRes.register_email_edit, "dan@example.com");
        type(IdRes.register_password_edit, "secret1");
        type(IdRes.register_confirm_edit, "secret1");
        click(IdRes.register_button);

        // Both flags must be true, meaning the game started and its tip was shown; the registered
        // address ends up in ActivityCache.notice.
        GameStart.until(() -> GameActivity.gameStarted && start.activity.tipShown);
        assertEquals("dan@example.com", ActivityCache.notice);
    }

    @Test
    public void thePickerBehindTheRootLoginPageSignsASavedAccountIn() {
        // Stores one saved account, encoded with StringCodec, under key 1 of the config4
        // preferences, so the picker lists one row.
        RuntimeEnvironment.getApplication().getSharedPreferences("config4", 0).edit()
                .putString("1", StringCodec.encode("bob@example.com")).commit();
        noNetwork();
        start.launch();
        GameStart.until(() -> window() instanceof LoginPage);

        // Back on the root login page opens the saved-account picker instead of closing it.
        start.activity.onBackPressed();
        assertTrue(window() instanceof AccountSelectPage);
        ListView list = (ListView) view(IdRes.saved_account_list);
        drain();
        // The row is clicked through a view made by the list's own adapter, as a tap on row 0
        // would deliver it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        GameStart.until(() -> GameActivity.gameStarted && start.activity.tipShown);
        assertEquals("bob@example.com", ActivityCache.notice);
        assertEquals(start.activity.settings.getAccountInfo().getWST(), tokenOf(GameStart.next(GameStart.game, 1001)));
    }

    @Test
    public void passwordResetSendsTheCodeThenGoesBackToTheSettings() {
        // Signed in by the SDK, the account gets the password button that guests lack.
        signedInBySdk("ann@example.com", true);
        start.toMainScreen();
        openSettings();
        click(IdRes.password_button);
        assertTrue(window() instanceof PasswordPage);

        type(IdRes.accountEdit, "ann@example.com");
        click(IdRes.resetCodeButton);
        // The code button turns disabled once the code is requested; that is the signal to go on.
        GameStart.until(() -> !view(IdRes.resetCodeButton).isEnabled());
        type(IdRes.codeEdit, "1234");
        type(IdRes.newPasswordEdit, "secret2");
        type(IdRes.repeatPasswordEdit, "secret2");
        // The confirm button is found by its label through clickText.
        clickText("确认并修改");

        GameStart.until(() -> window() instanceof SettingsPage);
        assertEquals(start.activity.getString(app.res.StringRes.passwordChanged), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountTheSdkSignedInSetsItsPasswordThenEntersTheGame() {
        // With reminded false, launching signs the SDK account in and first asks it for a
        // password, on a page titled with the account.
        signedInBySdk("eve@example.com", false);
        start.launch();
        GameStart.until(() -> window() instanceof PasswordPage);
        assertEquals("eve@example.com", text(IdRes.titleText));

        type(IdRes.newPasswordEdit, "secret3");
        type(IdRes.repeatPasswordEdit, "secret3");
        drain();
        clickText("确认并登录");

        GameStart.until(() -> GameActivity.gameStarted && start.activity.tipShown);
        assertEquals(start.activity.settings.getAccountInfo().getWST(), tokenOf(GameStart.next(GameStart.game, 1001)));
        // Entering through the password page must leave autoLogin off.
        assertFalse(ActivityCache.autoLogin);
    }

    @Test
    public void emailBindingBindsTheNewAddress() {
        signedInBySdk("ann@example.com", true);
        start.toMainScreen();
        openSettings();
        click(IdRes.email_bind_button);
        assertTrue(window() instanceof EmailBindPage);

        type(IdRes.accountEdit, "ann2@example.com");
        click(IdRes.bindCodeButton);
        GameStart.until(() -> !view(IdRes.bindCodeButton).isEnabled());
        type(IdRes.codeEdit, "1234");
        type(IdRes.passwordEdit, "secret1");
        clickText("确认并绑定");

        // Success closes every window; the new address is then in both ActivityCache and the
        // stored account info.
        GameStart.until(() -> !start.activity.uiManager.isShowing());
        assertEquals("ann2@example.com", ActivityCache.email);
        assertEquals("ann2@example.com", start.activity.settings.getAccountInfo().getEmail());
    }

    @Test
    public void guestBindingWaitsForTheConfirmationInACountdown() {
        start.toMainScreen();
        bindGuest("gus@example.com");

        assertEquals(start.activity.getString(app.res.StringRes.verificationSent), ShadowToast.getTextOfLatestToast());
        assertTrue(ActionDispatcher.getCurrent() instanceof CountdownDialog);
        assertTrue(start.shows("Confirm the binding of gus@example.com from your e-mail."));
        assertTrue(start.shows("29 s"));
    }

    @Test
    public void theCountdownEndsInANewSignInOfTheBoundGuest() {
        start.toMainScreen();
        bindGuest("hal@example.com");
        // Drained here so that the 1001 read at the end is the sign-in that follows the countdown.
        drain();

        // The dialog shows 29 s when it opens; 29 idle seconds bring it to 0 s, and one more
        // second closes it, after which the bound guest signs in again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(start.shows("0 s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(ActionDispatcher.isShowing());
        GameStart.until(() -> !start.activity.isLoadingShown());
        assertEquals("hal@example.com", ActivityCache.notice);
        assertEquals(start.activity.settings.getAccountInfo().getWST(), tokenOf(GameStart.next(GameStart.game, 1001)));
    }

    @Test
    public void backOnTheCountdownLeavesTheGame() {
        start.toMainScreen();
        bindGuest("ian@example.com");

        // The back key, as the device delivers it: the dialog has the focus.
        start.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        start.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // Leaving sends a 1002 request to the game server and closes the dialog.
        assertEquals(1002, GameStart.next(GameStart.game, 1002).protocolId);
        assertFalse(ActionDispatcher.isShowing());
    }

    @Test
    public void theAccountFormChecksItsInputBeforeSending() {
        start.toMainScreen();
        openSettings();
        click(IdRes.bind_account_button);
        assertTrue(window() instanceof AccountFormPage);

        // submitForm maps the toast back to its string id. Each row breaks one rule while passing
        // the earlier checks: an empty e-mail, the address a@b, two passwords that differ, then
        // the five-letter password short.
        assertEquals(app.res.StringRes.fieldsEmpty, submitForm("", "secret1", "secret1"));
        assertEquals(app.res.StringRes.emailInvalid, submitForm("a@b", "secret1", "secret1"));
        assertEquals(app.res.StringRes.passwordMismatch, submitForm("a@b.com", "secret1", "secret2"));
        assertEquals(app.res.StringRes.passwordTooShort, submitForm("a@b.com", "short", "short"));
        // None of the bad inputs leaves the form or shows loading, so nothing was sent.
        assertTrue(window() instanceof AccountFormPage);
        assertFalse(start.activity.isLoadingShown());
    }

    @Test
    public void registerSucceedsThenRefusesTheSameAddress() {
        // A Session e-mail makes the password button open RegisterPage with that address filled
        // in.
        Session.current().setEmail("kim@example.com");
        start.toMainScreen();
        openSettings();
        click(IdRes.password_button);
        assertTrue(window() instanceof RegisterPage);
        assertEquals("kim@example.com", text(IdRes.emailId));

        fillRegister("kim@example.com");
        GameStart.until(() -> !start.activity.uiManager.isShowing());
        assertEquals(start.activity.getString(app.res.StringRes.registerSuccess), ShadowToast.getTextOfLatestToast());

        openSettings();
        click(IdRes.password_button);
        fillRegister("kim@example.com");
        String success = start.activity.getString(app.res.StringRes.registerSuccess);
        // Waits for any toast other than success; the refusal text is only checked to be
        // non-empty, and the page must stay open.
        GameStart.until(() -> !success.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertTrue(window() instanceof RegisterPage);
        assertFalse(start.activity.isLoadingShown());
    }

    @Test
    public void theVersionCheckOpensTheUpdatePage() {
        // Scripts the select server's reply to protocol 5. The page fills the current and new
        // versions into the third field, giving 1.0 to 1.1.
        GameStart.select.replyOnce(5, Reply.state(1).putByte(1).putString("1.1")
                .putString("{CURRENT_VERSION} to {NEW_VERSION}").putString("http://localhost/app.apk"));
        start.toMainScreen();
        openSettings();
        click(IdRes.version_check_text);

        GameStart.until(() -> window() instanceof UpdatePage);
        assertTrue(start.shows("1.0 to 1.1"));
    }

    @Test
    public void aFailedVersionCheckShowsTheServersText() {
        // An error reply shows its text, keeps the settings open and clears the loading overlay.
        GameStart.select.replyOnce(5, Reply.error("check later"));
        start.toMainScreen();
        openSettings();
        click(IdRes.version_check_text);

        GameStart.until(() -> "check later".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(window() instanceof SettingsPage);
        assertFalse(start.activity.isLoadingShown());
    }

    /** The sign-in service remembers {@code account} on this device, as automatic sign-in leaves it. */
    private static void signedInBySdk(String account, boolean reminded) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the last account and binds it to this device's id, then stores the reminded flag
        // under has_reminded plus the account in set_pwd_remind.
        SdkHelper.getInstance().setLastAccount(account);
        SdkHelper.getInstance().setBoundDeviceId(DeviceUtil.getDeviceId(app));
        app.getSharedPreferences("set_pwd_remind", 0).edit().putBoolean("has_reminded" + account, reminded).commit();
    }

    private static void noNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info means the device reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private void bindGuest(String email) {
        openSettings();
        click(IdRes.bind_account_button);
        submitForm(email, "secret1", "secret1");
        // Returns once a dialog is showing, which in the binding tests is the countdown.
        GameStart.until(() -> ActionDispatcher.isShowing());
    }

    /** Submits the account form; returns the message it showed, as a string id, or 0. */
    private int submitForm(String email, String password, String confirm) {
        type(IdRes.emailId, email);
        type(IdRes.formPasswordId, password);
        type(IdRes.formConfirmId, confirm);
        // Resetting toasts first means an earlier toast can't be taken for this submit's; idling
        // the main looper runs whatever the click posted.
        ShadowToast.reset();
        click(IdRes.submitFormId);
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        for (int id : new int[] {app.res.StringRes.fieldsEmpty, app.res.StringRes.emailInvalid,
                app.res.StringRes.passwordMismatch, app.res.StringRes.passwordTooShort}) {
            if (start.activity.getString(id).equals(toast)) {
                return id;
            }
        }
        // Returns 0 when no toast showed or the toast is not one of the four checks.
        return 0;
    }

    private void fillRegister(String email) {
        type(IdRes.emailId, email);
        type(IdRes.passwordId, "secret1");
        type(IdRes.confirmId, "secret1");
        type(IdRes.inviteCodeId, "secret1");
        click(IdRes.submitId);
    }

    private SettingsPage openSettings() {
        // Child 5 of the toolbar is the Account icon; the cast fails if the click opens anything
        // but SettingsPage.
        ErrorHost.getInstance().toolbar.getChildAt(5).performClick();
        return (SettingsPage) window();
    }

    private Window window() {
        return start.activity.uiManager.getCurrentWindow();
    }

    private View view(int id) {
        return start.activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        // performClick returns true only when the view had a click listener, so a dead button
        // fails the test here.
        assertTrue(view(id).performClick());
    }

    private void clickText(String text) {
        View button = find(start.activity.uiManager.root, text);
        assertNotNull(text, button);
        button.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView, buttons included, whose text equals the label
        // exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Takes every request the game server has had so far. */
    private static void drain() {
        // Each wait is takeRequest(200); the loop ends at the first wait that comes back empty.
        while (GameStart.game.takeRequest(200) != null) {
        }
    }

    /** The sign-in token that a game login (1001) carries. */
    private static String tokenOf(ScriptServer.Request login) {
        // Skips the fields before the token in the order that ProtocolLayerTest checks for
        // AddItemRequest: a long, a string, an int and four strings. The next string is the token.
        PacketBuffer body = login.body();
        body.readLong();
        body.readString();
        body.readInt();
        for (int i = 0; i < 4; i++) {
            body.readString();
        }
        return body.readString();
    }
}
