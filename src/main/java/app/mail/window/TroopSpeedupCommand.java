package app.mail.window;

import app.net.msg.push.PlayerDetail;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * A player's profile, read from the cached 24002 PlayerDetail reply that its opener has just
 * received for playerId.
 */
public class TroopSpeedupCommand extends PlainWindow {
    public final byte option;
    public final long playerId;

    public TroopSpeedupCommand(Window parent, byte option, long playerId) {
        super(GameActivity.instance, parent);
        this.option = option;
        this.playerId = playerId;
        setTitleRes(StringRes.player_profile_title);
    }

    @Override
    public View createContentView() {
        PlayerDetail detail = (PlayerDetail) ProtocolManager.getInstance().getProtocol(24002);
        View page = View.inflate(activity, LayoutRes.player_profile, null);
        ((TextView) page.findViewById(IdRes.profile_name)).setText(detail.nickname);
        ((TextView) page.findViewById(IdRes.profile_level))
                .setText(activity.getString(StringRes.levelFormat, detail.playerLevel));
        // The title block is in the reply only when hasTitle is 1.
        ((TextView) page.findViewById(IdRes.profile_title)).setText(detail.hasTitle == 1 ? detail.titleName : "");
        ((TextView) page.findViewById(IdRes.profile_rank)).setText(String.valueOf(detail.rankValue));
        ((TextView) page.findViewById(IdRes.profile_position))
                .setText(activity.getString(StringRes.profile_position_format, detail.mapX, detail.mapY));
        ((TextView) page.findViewById(IdRes.profile_mood)).setText(detail.mood);
        return page;
    }
}
