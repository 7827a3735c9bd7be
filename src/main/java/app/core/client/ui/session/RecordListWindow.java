package app.core.client.ui.session;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.net.protocol.game2.RecordItem;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.tab2.PlainContentWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

import java.util.List;

/**
 * A list with one row per visible item of a list reply (protocolId), asked for each time the
 * window shows. A reply whose state is not 1 leaves the list as it was.
 */
public abstract class RecordListWindow extends PlainContentWindow implements ProtocolListener {

    public final int protocolId;
    public ArrayAdapter<String> adapter;

    public RecordListWindow(Window parent, int protocolId) {
        super(GameActivity.instance, parent);
        this.protocolId = protocolId;
    }

    @Override
    public View createBody() {
        ListView list = new ListView(activity);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onShow() {
        activity.showLoading();
        ProtocolManager.getInstance().request(this, protocolId);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        activity.hideLoading();
        List<RecordItem> items = getVisibleItems(protocol);
        if (protocol.stateCode != 1) {
            return;
        }
        adapter.clear();
        for (RecordItem item : items) {
            adapter.add(getRowText(item));
        }
    }

    /** The visible items of the reply, which is the protocolId protocol. */
    public abstract List<RecordItem> getVisibleItems(BaseProtocol protocol);

    /** The row an item shows as. */
    public abstract String getRowText(RecordItem item);
}
