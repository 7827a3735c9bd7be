/*
 * Shows the live notice list of the 20012 reply in a ListView. The constructor keeps a reference
 * to that protocol object's list, the adapter reads it from the end, and onShow and onHide set and
 * clear ErrorHost's fightShowPanel, which is what isShowing compares against.
 */
package app.core.game.logic.ui.fightshow;

import app.core.client.game.ui.hud.ErrorHost;
import app.net.protocol.game2.BatchProtocol;
import app.net.protocol.game2.Notice;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.game.ui.fightshow.FightBulletin;

import java.util.List;

/**
 * The quick fight show: a window listing every fight notice received (protocol 20012), newest
 * first, in the bulletin's words; a tap acts as a tap on the bulletin. While open it is the HUD's
 * fightShowPanel, refreshed on each new notice.
 */
public class ShowRequest extends PlainWindow implements ErrorHost.Panel {

    public final List<Notice> notices;
    public NoticeAdapter adapter;

    public ShowRequest() {
        super(GameActivity.instance, null);
        // This is the protocol's own List object, not a copy, so notices added to it later appear
        // after a refresh without building a new adapter.
        notices = ((BatchProtocol) ProtocolManager.getInstance().getProtocol(20012)).notices;
        setTitleRes(StringRes.fight_show_title);
    }

    /**
     * Opens the window.
     */
    public void send() {
        host.showWindow(this);
    }

    @Override
    public View createContentView() {
        ListView list = new ListView(activity);
        adapter = new NoticeAdapter();
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public boolean isShowing() {
        return ErrorHost.getInstance().fightShowPanel == this;
    }

    @Override
    public void refresh() {
        // The adapter exists only once createContentView has run, so refresh must not be called
        // before the content view is made.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShow() {
        ErrorHost.getInstance().fightShowPanel = this;
        refresh();
    }

    @Override
    public void onHide() {
        // Another ShowRequest may have taken the panel since this one opened; clearing it without
        // this check would unregister that newer window.
        if (isShowing()) {
            ErrorHost.getInstance().fightShowPanel = null;
        }
    }

    /**
     * One row per notice, the last received first.
     */
    public class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Notice getItem(int position) {
            // Reverses the order: with 3 notices, position 0 reads index 2 (the last added) and
            // position 2 reads index 0.
            return notices.get(notices.size() - 1 - position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because getView only ever returns TextViews, so a recycled row is one
            // of them.
            TextView row = convertView == null ? new TextView(activity) : (TextView) convertView;
            Notice notice = getItem(position);
            String text = FightBulletin.formatNotice(activity, notice);
            // A null text gives an empty row rather than reaching Html.fromHtml.
            row.setText(text == null ? "" : Html.fromHtml(text));
            // Set on every bind because a recycled row would otherwise keep the listener of the
            // notice it showed before.
            row.setOnClickListener(new FightBulletin.BulletinClickListener(notice));
            return row;
        }
    }
}
