/*
 * Binds a list of Attribute records to list rows in list order. The owner stores the list with
 * setCities and the highlighted id with setSelectedId. getView inflates or reuses a row, caches
 * its views in a ViewHolder, and fills in a rank icon, a loaded city icon, five text columns and a
 * background that marks the selected record.
 */
package app.ui.cityList;

import app.net.ImageLoader;
import app.net.ImageType;
import a.c.c.m.g.profile.Attribute;
import app.game.client.ui.window.board.ParentScreen;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Id of the record to highlight; -1 turns highlighting off.
     */
    private int selectedId;
    private ArrayList<Attribute> cities;
    public CityListAdapter(Context ctx)
    {
        super();
        context = ctx;
    }

    public void setSelectedId(int id)
    {
        selectedId = id;
    }

    public void setCities(ArrayList<Attribute> as)
    {
        this.cities = as;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before setCities is called.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row has its views looked up once and kept as its tag, and a recycled row reads
        // them back from that tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIds.cityListItem, null);
            viewHolder = new ViewHolder();
            // Order matters: columns[0] to columns[4] receive the id, the three tags and levelC
            // below.
            int[] ids = new int[]{
                    IdRes.cityColId, IdRes.cityColTagA, IdRes.cityColTagB, IdRes.cityColTagC, IdRes.cityColLevel
            };
            viewHolder.columns = new TextView[ids.length];
            for(int i = 0;i < ids.length;i++) {
                viewHolder.columns[i] = (TextView) convertView.findViewById(ids[i]);
            }
            viewHolder.cityIcon = (ImageView) convertView.findViewById(IdRes.cityIcon);
            viewHolder.rankIcon = (ImageView) convertView.findViewById(IdRes.cityRankIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Attribute city = cities.get(position);
        // Ids 1 to 3 show rankIcons[id - 1], so id 2 uses rankIcons[1]. Other rows must hide the
        // icon, or a recycled row would keep an earlier record's icon. INVISIBLE keeps the icon's
        // space.
        if (city.id <= 3) {
            viewHolder.rankIcon.setImageResource(ParentScreen.rankIcons[city.id - 1]);
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rankIcon.setVisibility(View.INVISIBLE);
        }
        ImageLoader.load(city.firstName, ImageType.cityicon, viewHolder.cityIcon);
        viewHolder.columns[0].setText(city.id + "");
        viewHolder.columns[1].setText(city.tagA);
        viewHolder.columns[2].setText(city.tagB);
        viewHolder.columns[3].setText(city.tagC);
        viewHolder.columns[4].setText(String.valueOf(city.levelC));
        // Also set on every bind because rows are reused. With selectedId 5, only the row whose id
        // is 5 gets the selected background.
        if (selectedId == -1 || city.id != selectedId) {
            convertView.setBackgroundResource(DrawableRes.cityRowBg);
        } else {
            convertView.setBackgroundResource(DrawableRes.citySelectedBg);
        }
        return convertView;
    }

    class ViewHolder {
        TextView []columns;
        ImageView cityIcon;
        ImageView rankIcon;
    }
}
