/*
 * Feeds a list of PlayerRecord rows to an Android ListView and turns a tap on a row into an item
 * action. getView inflates a row once, caches its views in an ItemViewHolder stored as the row's
 * tag, and refills that holder for whichever record the recycled row now shows. A record's
 * winCount drives the rank text, the rank icon and the selection highlight, while its lossCount is
 * both the id from getItemId and the id handed to the click action. Callers replace the list with
 * setItems and the highlighted row with setSelectedId.
 */
package alribex.ui.listpanel;

import app.game.client.ui.action.item.args.ItemActionArgs;
import app.game.client.ui.action.item.command.ItemActionCommand;
import app.game.client.ui.window.board.ParentScreen;
import app.net.ImageLoader;
import app.net.ImageType;
import app.net.protocol.core.PlayerRecord;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.ui.tab2.Window;
import app.util.SoundPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<PlayerRecord> items;
    /**
     * getView compares this with each record's winCount to pick the highlighted row, and the value
     * -1 turns the highlight off.
     */
    public int selectedId;
    /**
     * Passed along with every row click so the action knows which window it came from.
     */
    public Window screen;

    /**
     * Per-row cache of looked-up views that is also the row's click listener; it reads itemId at
     * click time, so a recycled row acts on the record it currently shows.
     */
    public class ItemViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public int itemId;
        public ImageView statusIcon;
        public TextView[] textViews;

        @Override
        public void onClick(View view) {
            SoundPlayer.play((byte) 0);
            ItemActionArgs args = new ItemActionArgs();
            args.itemId = this.itemId;
            args.screen = ItemListAdapter.this.screen;
            // Plays sound 0 first, then runs the item action for this row's current itemId and the
            // adapter's screen.
            new ItemActionCommand(args).execute();
        }
    }

    public ItemListAdapter(Context context, Window screen) {
        this.context = context;
        this.screen = screen;
    }

    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    public void setItems(ArrayList<PlayerRecord> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows until setItems supplies one.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (this.items == null) {
            return -1L;
        }
        // The record's lossCount, not its position, serves as the row id; getView stores the same
        // value in holder.itemId for clicks.
        return this.items.get(position).lossCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int bgRes;
        ItemViewHolder holder;
        // Only a fresh row is inflated and wired; a recycled convertView already carries its
        // holder in its tag and its click listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(ResourceIds.rankItemLayout, (ViewGroup) null);
            holder = new ItemViewHolder();
            // The array order fixes the meaning of textViews: index 0 is rankText, 1 nameText, 2
            // tagText, 3 timestampText and 4 valueText, as filled below.
            int[] textIds = {IdRes.rankText, IdRes.nameText, IdRes.tagText, IdRes.timestampText, IdRes.valueText};
            holder.textViews = new TextView[textIds.length];
            for (int index = 0; index < textIds.length; index++) {
                holder.textViews[index] = (TextView) convertView.findViewById(textIds[index]);
            }
            holder.iconView = (ImageView) convertView.findViewById(IdRes.badgeIcon);
            holder.statusIcon = (ImageView) convertView.findViewById(IdRes.rankIcon);
            convertView.setOnClickListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        PlayerRecord item = this.items.get(position);
        // Alternate row backgrounds; the selected entry gets its own highlight.
        if (position % 2 == 0) {
            bgRes = DrawableRes.evenRowBackground;
        } else {
            bgRes = DrawableRes.oddRowBackground;
        }
        // Overrides the alternating colour; for example, a selectedId of 7 highlights whichever
        // record has winCount 7, at any position.
        if (this.selectedId != -1 && item.winCount == this.selectedId) {
            bgRes = DrawableRes.selectedRowBackground;
        }
        // The top three entries show a rank icon.
        if (item.winCount <= 3) {
            // The icon index is winCount - 1, so winCount 1 uses rankIcons[0] and winCount 3 uses
            // rankIcons[2].
            holder.statusIcon.setImageResource(ParentScreen.rankIcons[item.winCount - 1]);
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            // The icon is hidden in every other case so a recycled row drops the previous record's
            // icon, and INVISIBLE keeps its layout space so the columns stay aligned.
            holder.statusIcon.setVisibility(View.INVISIBLE);
        }
        holder.textViews[0].setText(String.valueOf(item.winCount));
        holder.textViews[1].setText(item.guildName);
        holder.textViews[2].setText(item.guildTag);
        holder.textViews[3].setText(String.valueOf(item.timestamp));
        holder.textViews[4].setText(String.valueOf(item.rankValue));
        ImageLoader.load(item.sequenceNo, ImageType.badget, holder.iconView);
        // This is set on every bind because the holder, and with it the click listener, is reused
        // across records.
        holder.itemId = item.lossCount;
        convertView.setBackgroundResource(bgRes);
        return convertView;
    }
}
