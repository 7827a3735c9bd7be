/*
 * Adapts the entries list of a RankListProtocol, which SeProtocolManager creates with argument 2,
 * to an Android list. The count, the items and each row's data are read from that list on every
 * call, so they follow its current contents. getView reuses recycled rows through a ViewHolder
 * stored in the view tag.
 */
package app.ui.account2;

import app.net.request.SeProtocolManager;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import protocol.game.PlayerInfo;
import protocol.game.RankListProtocol;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * 排名列表适配器。
 *
 */
public class RatingListAdapter extends BaseAdapter {

    /**
     * Final, so the adapter is always bound to the same protocol object.
     */
    public final RankListProtocol dataSource;

    /**
     * 语义化 Android 列表行视图的持有者。
     */
    public class ViewHolder {
        public TextView nameView;
        public RatingBar[] ratingBars;
    }

    public RatingListAdapter() {
        dataSource = (RankListProtocol) SeProtocolManager
                .getInstance().createProtocol(2);
    }

    @Override public int getCount() {
        return dataSource.entries.size();
    }

    @Override public Object getItem(int position) {
        return dataSource.entries.get(position);
    }

    /**
     * The item id is simply the row position.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int resId;
        // A layout is inflated and its views looked up only for a new row; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = View
                    .inflate(GameActivity.instance , ResourceIds.ratingListItemLayout,
                            null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(IdRes.nameId);

            holder.ratingBars = new RatingBar[3];
            holder.ratingBars[0] = (RatingBar) convertView.findViewById(IdRes.rating1Id);
            holder.ratingBars[1] = (RatingBar) convertView.findViewById(IdRes.rating2Id);
            holder.ratingBars[2] = (RatingBar) convertView.findViewById(IdRes.rating3Id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlayerInfo info = dataSource.entries.get(position);
        holder.nameView.setText(info.nickname);
        // Even positions get rowEven and odd ones rowOdd, for example 0 and 2 against 3. The
        // background is set on every call because a recycled row keeps the background it had at
        // its previous position.
        resId = position % 2 == 0 ? DrawableRes.rowEven
                : DrawableRes.rowOdd;
        convertView.setBackgroundResource(resId);
        return convertView;
    }
}
