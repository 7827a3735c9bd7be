package app.core.client.game;

import app.AccountSession;
import app.core.client.game.flow.LoginFlow;
import app.net.request.ActivityCache;
import app.sdk.login.LoginClient;
import app.sdk.login.LoginListener;
import app.ui.account.LoginPage;
import app.ui.account2.AgreementPage;
import sdk.account.AccountInfo;

import com.belleria.alribex.activity.GameActivity;

/**
 * The player's account settings and the setup (sign-in) of the start: the game's own login page
 * with its login and register tabs, the privacy agreement when its policy is new, and the moves to
 * another account or role, which log in again (LoginFlow).
 */
public class SettingsManager implements AccountSession {

    /** The signed-in account: its token goes with the game server's login. */
    public AccountInfo accountInfo;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * An account has signed in: the settings page shows its account panel, with the account's name
     * (none for a guest); its password was typed, unless the SDK signed it in itself (autoLogin).
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        ActivityCache.accountEnabled = true;
        ActivityCache.enabled = true;
        ActivityCache.autoLogin = false;
        ActivityCache.email = accountInfo.getEmail();
        ActivityCache.notice = accountInfo.getEmail() == null ? "" : accountInfo.getEmail();
    }

    /** Opens the setup: the login page, whose tabs sign in or register. */
    public void showSetup(GameActivity activity) {
        activity.hideLoading();
        activity.uiManager.showWindow(new LoginPage(null, this));
    }

    /** Signs in again. */
    public void restart() {
        showSetup(GameActivity.instance);
    }

    /** The privacy policy is newer than the accepted one: shows it; closing it accepts it. */
    public void saveSettings() {
        GameActivity.instance.uiManager.showWindow(new AgreementPage(true));
    }

    /** The new privacy policy has been read: it is accepted and the start goes on. */
    public void refreshSettings() {
        GameActivity activity = GameActivity.instance;
        activity.policyHelper.accept(activity);
        activity.continueStart();
    }

    /** Signed in: logs in to the servers. */
    public void enterGame() {
        LoginFlow.getInstance().selectServer();
    }

    /**
     * Logs in again with another account: one not signed in yet (a saved one from the account list)
     * signs in first, as the SDK's auto sign-in does, with no password.
     */
    public void switchAccount(String account) {
        ActivityCache.email = account;
        coverGame();
        if (accountInfo != null && account.equals(accountInfo.getEmail())) {
            LoginFlow.getInstance().selectServer();
            return;
        }
        new LoginClient().login(5, account, "", new LoginListener() {
            @Override
            public void onLoginResult(final AccountInfo info) {
                GameActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAccountInfo(info);
                        LoginFlow.getInstance().selectServer();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                LoginFlow.getInstance().failed(message);
            }
        });
    }

    /**
     * A role was picked from the server list (ActivityCache holds its server): logs in to it,
     * unless it is the current role.
     */
    public void switchAccount(String nickname, boolean changed) {
        if (!changed) {
            GameActivity.instance.hideLoading();
            return;
        }
        coverGame();
        LoginFlow.getInstance().loginGame();
    }

    /** While the game runs, the splash covers it until the new login shows it again. */
    public void coverGame() {
        if (GameActivity.gameStarted) {
            GameActivity.instance.showSplash();
        }
    }
}
