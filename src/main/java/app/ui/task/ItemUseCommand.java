/*
 * Shows the detail of one alliance entry in a plain window. The content is built from whatever
 * 5033 reply the protocol manager holds when createContentView runs, so the opener must have that
 * reply in before the window is shown. The name, tag, level, rank, owner and profile texts come
 * from the reply's record, and the badge image is loaded by the record's sequence number.
 */
package app.ui.task;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.protocol.core.ItemDetailResponse;
import app.net.protocol.core.PlayerRecord;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * The detail of one board entry (an alliance), read from the cached 5033 reply that its opener
 * has just received for itemId.
 */
public class ItemUseCommand extends PlainWindow {
    public final int itemId;

    public ItemUseCommand(Window parent, int itemId) {
        super(GameActivity.instance, parent);
        this.itemId = itemId;
        setTitleRes(StringRes.entry_detail_title);
    }

    @Override
    public View createContentView() {
        // The reply is read from the cache, not requested. The window shows the record the cached
        // 5033 holds at this moment, whichever entry that reply was for.
        PlayerRecord item = ((ItemDetailResponse) ProtocolManager.getInstance().getProtocol(5033)).item;
        View page = View.inflate(activity, LayoutRes.entry_detail, null);
        ((TextView) page.findViewById(IdRes.entry_name)).setText(item.guildName);
        ((TextView) page.findViewById(IdRes.entry_tag)).setText(item.guildTag);
        ((TextView) page.findViewById(IdRes.entry_level))
                .setText(activity.getString(StringRes.levelFormat, item.levelValue));
        ((TextView) page.findViewById(IdRes.entry_rank)).setText(String.valueOf(item.rankValue));
        ((TextView) page.findViewById(IdRes.entry_owner)).setText(item.titleText);
        ((TextView) page.findViewById(IdRes.entry_profile)).setText(item.profileText);
        ImageLoader.load(item.sequenceNo, ImageType.badget, (ImageView) page.findViewById(IdRes.entry_badge));
        return page;
    }
}
