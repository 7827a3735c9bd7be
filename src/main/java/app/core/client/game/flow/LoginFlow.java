package app.core.client.game.flow;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.client.core.socket.state.ConnectionState;
import app.core.client.util.Dialogs;
import app.net.protocol.extra.AddItemRequest;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.request.SeProtocolManager;
import app.res.StringRes;
import protocol.game.LoginProtocol;
import protocol.game.PlayerInfo;
import protocol.game.RankListProtocol;
import sdk.account.AccountInfo;

import com.belleria.alribex.activity.GameActivity;

/**
 * The start after the splash: the privacy check, which leads to the setup (sign-in, see
 * SettingsManager), then the select server's login (1) and role list (2, each role with its game
 * server as "host:port"), then the game server's login (1001) with the token of the settings'
 * signed-in account. The first login starts the game (GameActivity.gameStarted); a later one
 * shows the game again. Each step is sent silently, so that a refusal reaches onResult, whose
 * dialog signs in again.
 */
public class LoginFlow implements ProtocolListener {

    /** What the login flow asks of the activity when a login step fails. */
    public interface Callback {
        /** Signs in again (the settings' setup). */
        void restartSetup();
    }

    private static final LoginFlow instance = new LoginFlow();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static LoginFlow getInstance() {
        return instance;
    }

    /** Carries on after the splash: the privacy check, which opens the setup. */
    public void start(GameActivity activity) {
        activity.checkPrivacy();
    }

    /** Logs in to the select server, then asks for the roles. */
    public void selectServer() {
        GameActivity.instance.showLoading();
        SeProtocolManager.getInstance().sendIdsInternal(true, this, 1);
    }

    /** Logs in to the game server ActivityCache.serverHost:serverPort on a new connection. */
    public void loginGame() {
        GameActivity.instance.showLoading();
        ProtocolManager manager = ProtocolManager.getInstance();
        manager.connection.disconnect();
        manager.connect();
        handler.removeCallbacks(waitConnected);
        handler.post(waitConnected);
    }

    /** Sends the login once the connection is up (its session key is set on connecting). */
    public final Runnable waitConnected = new Runnable() {
        @Override
        public void run() {
            ProtocolManager manager = ProtocolManager.getInstance();
            if (manager.sessionKey != -1) {
                AccountInfo account = GameActivity.instance.settings.getAccountInfo();
                AddItemRequest login = (AddItemRequest) manager.getProtocol(1001);
                login.setAccountInfo(account);
                ActivityCache.useAccountInfo = account != null;
                manager.send(true, LoginFlow.this, 1001);
            } else if (manager.connection.getState() == ConnectionState.NOTCONNECTED) {
                failed(null);
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public void onResult(BaseProtocol protocol) {
        if (protocol instanceof LoginProtocol) {
            if (protocol.stateCode != 1 && protocol.stateCode != 2) {
                failed(protocol.errInfo);
                return;
            }
            SeProtocolManager.getInstance().sendIdsInternal(true, this, 2);
        } else if (protocol instanceof RankListProtocol) {
            if (protocol.stateCode != 1) {
                failed(protocol.errInfo);
                return;
            }
            chooseRole((RankListProtocol) protocol);
        } else if (protocol instanceof AddItemRequest) {
            AddItemRequest login = (AddItemRequest) protocol;
            if (login.stateCode != 1) {
                failed(login.stateCode == -5 ? login.extra : login.errInfo);
                return;
            }
            GameActivity.instance.hideLoading();
            if (GameActivity.gameStarted) {
                GameActivity.instance.showGame();
            } else {
                GameActivity.gameStarted = true;
            }
        }
    }

    /** Takes the current role (ActivityCache.playerId), or else the first, and its game server. */
    public void chooseRole(RankListProtocol roles) {
        if (roles.entries.isEmpty()) {
            failed(null);
            return;
        }
        PlayerInfo role = roles.entries.get(0);
        for (PlayerInfo entry : roles.entries) {
            if (entry.playerId == ActivityCache.playerId) {
                role = entry;
            }
        }
        ActivityCache.playerId = role.playerId;
        // The city timers follow the 26005 records of this player.
        ActivityCache.TARGET_RECORD_ID = role.playerId;
        ActivityCache.nickname = role.nickname;
        String[] server = role.guild.split(":");
        ActivityCache.serverHost = server[0];
        ActivityCache.serverPort = Integer.parseInt(server[1]);
        loginGame();
    }

    /** Tells the player that the login failed ({@code message}, or a plain text); a tap signs in. */
    public void failed(String message) {
        GameActivity.instance.hideLoading();
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameActivity.instance.restartSetup();
            }
        };
        if (TextUtils.isEmpty(message)) {
            Dialogs.showMessage(StringRes.ERROR_REQUEST_FAILED, retry);
        } else {
            Dialogs.showMessage(message, retry);
        }
    }
}
