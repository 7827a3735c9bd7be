/*
 * Builds the event detail view, sets the player's id on the shared 21004 protocol object and sends
 * 21004 with this page as listener. The reply hides the loading overlay and, when its state code
 * is 1, fills the text.
 */
package app.evvatra;

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.protocol.game.TextQuery;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.TextView;

/**
 * The player's detail of the PvE event: asks for the player's text (21004) and shows it.
 */
public class EvvaTraDetailPage extends PlainWindow implements ProtocolListener {

    public TextView detailText;

    public EvvaTraDetailPage(Window parent) {
        super(parent.activity, parent);
        setTitleRes(StringRes.evvaTraDetailTitle);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(activity, LayoutRes.evva_tra_detail, null);
        detailText = (TextView) view.findViewById(IdRes.pveDetailText);
        ((TextQuery) ProtocolManager.getInstance().getProtocol(21004)).setUserId(ActivityCache.playerId);
        activity.showLoading();
        ProtocolManager.getInstance().send(this, 21004);
        return view;
    }

    @Override
    public void onResult(BaseProtocol msg) {
        activity.hideLoading();
        // Any other state code leaves the text empty; the overlay was already hidden above either
        // way.
        if (msg.stateCode == 1) {
            detailText.setText(((TextQuery) msg).text);
        }
    }
}
