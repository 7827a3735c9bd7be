package app.core.client.platform;

import app.core.client.game.SettingsManager;
import app.core.service.auth.login.SdkLogin;
import app.net.request.ActivityCache;
import app.ui.account.PasswordPage;
import sdk.account.AccountInfo;

import com.belleria.alribex.activity.GameActivity;

/**
 * The settings of the channel flavour: its setup signs in through the channel's sign-in SDK, whose
 * token the game server's login sends. Without a network, or when the SDK refuses the app, the
 * activity opens the game's own login page instead.
 */
public class GameSettings extends SettingsManager {

    @Override
    public void showSetup(GameActivity activity) {
        SdkLogin login = new SdkLogin();
        activity.startLogin(login);
        signedIn(login);
    }

    /** Signs in to the SDK again. */
    @Override
    public void restart() {
        SdkLogin login = new SdkLogin();
        GameActivity.instance.resumeLogin(login);
        signedIn(login);
    }

    /**
     * Goes on to the servers once the SDK has signed in (its token is set). An e-mail account that
     * the SDK signed in by itself is first asked, once, to set a password (PasswordPage, whose
     * skip enters the game).
     */
    public void signedIn(SdkLogin login) {
        if (login.getToken() != null) {
            AccountInfo info = login.getAccountInfo();
            setAccountInfo(info);
            ActivityCache.autoLogin = true;
            GameActivity activity = GameActivity.instance;
            if (!login.isGuest() && !activity.getSharedPreferences("set_pwd_remind", 0)
                    .getBoolean("has_reminded" + info.getEmail(), false)) {
                activity.hideLoading();
                activity.uiManager.showWindow(new PasswordPage(activity, null, info.getEmail()));
                return;
            }
            enterGame();
        }
    }
}
