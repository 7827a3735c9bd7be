package app.ui.trade;

import a.c.c.m.g.query.OfficerItem;
import a.c.c.m.g.query.OfficerListPacket;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the items that can be used or bought, read from the cached item list (protocol 8007)
 * each time the list is drawn, so a new 8007 reply shows after notifyDataSetChanged. A row's
 * button uses an owned item and offers to buy one the player lacks.
 */
public abstract class TradeListAdapter extends BaseAdapter {
    public final Context context;
    /** Kind of list the owner shows (0 general items, 1 troop items); the rows are alike. */
    public int mode;
    /** The holder showing each position, while it shows it. */
    public final SparseArray<TradeItemHolder> holders = new SparseArray<TradeItemHolder>();

    public TradeListAdapter(Context context) {
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Uses an item the player owns. */
    public abstract void onItemUse(OfficerItem item, int pos);

    /** Offers to buy an item the player does not own. */
    public abstract void onItemBuy(OfficerItem item, int pos);

    public ArrayList<OfficerItem> getItems() {
        ArrayList<OfficerItem> items =
                ((OfficerListPacket) ProtocolManager.getInstance().getProtocol(8007)).getOfficers();
        return items != null ? items : new ArrayList<OfficerItem>();
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public Object getItem(int pos) {
        return getItems().get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /** The holder of the row showing {@code pos}, or null when that row is not shown. */
    public TradeItemHolder getHolder(int pos) {
        return holders.get(pos);
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        TradeItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIds.tradeItemRow, null);
            holder = new TradeItemHolder();
            holder.nameText = (TextView) convertView.findViewById(IdRes.tradeItemName);
            holder.countText = (TextView) convertView.findViewById(IdRes.tradeItemCount);
            holder.button = (ImageButton) convertView.findViewById(IdRes.tradeItemButton);
            convertView.setTag(holder);
        } else {
            holder = (TradeItemHolder) convertView.getTag();
            // A recycled row no longer shows its old position.
            if (holders.get(holder.position) == holder) {
                holders.remove(holder.position);
            }
        }
        holder.position = pos;
        holders.put(pos, holder);

        final OfficerItem item = getItems().get(pos);
        holder.nameText.setText(item.name);
        if (item.owned > 0) {
            holder.countText.setText(String.format(context.getString(StringRes.itemOwnedFormat), item.owned));
            holder.button.setImageResource(DrawableRes.itemUseButton);
        } else {
            holder.countText.setText(String.format(context.getString(StringRes.itemPriceFormat), item.unitCost));
            holder.button.setImageResource(DrawableRes.itemBuyButton);
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.owned > 0) {
                    onItemUse(item, pos);
                } else {
                    onItemBuy(item, pos);
                }
            }
        });
        return convertView;
    }

    /** The views of one row. */
    public static class TradeItemHolder {
        public int position;
        public TextView nameText;
        public TextView countText;
        public ImageButton button;
    }
}
