package app.ui.alliance.tech;

import app.client.base.widget.ListViewHelper;
import app.ui.ListHelperFactory;
import app.net.ImageLoader;
import app.net.ImageType;
import app.core.client.util.Analytics;
import app.net.packet.ScoreListPacket;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.ui.tab2.Window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * Window listing every entry of techData, in entries order. Tapping a row opens AllianceTechDetail
 * on the same packet instance.
 */
public class AllianceTechList extends Window {
    public final ScoreListPacket techData;
    public ListViewHelper listHelper;
    public TechListAdapter listAdapter;
    public TextView titleText;
    public TextView totalText;

    public AllianceTechList(Context context, ScoreListPacket data) {
        super(GameActivity.instance, null);
        techData = data;
        setTitleRes(StringRes.techListTitle);
    }

    @Override
    public View createContentView() {
        listHelper = ListHelperFactory.create();
        listAdapter = new TechListAdapter();

        // Set up the ListView with its adapter and an OnItemClickListener to open
        // techList Detail
        listHelper.setAdapter(listAdapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                
                Analytics.getInstance()
                        .play(StyleRes.clickEvent);
                
                // The row position is passed as techIndex. This only holds because the adapter
                // shows entries in their stored order without filtering.
                AllianceTechDetail techlistDetail =
                        new AllianceTechDetail(AllianceTechList.this, techData, position);

                activity
                        .uiManager.showWindow(techlistDetail);
            }
        });

        return listHelper.getRootView();
    }

    @Override
    public View createMenuView() {
        RelativeLayout menuView =
                (RelativeLayout) View.inflate(activity, ResourceIds.techListMenu, null);
        // titleText and totalText stay null until this menu view is built. updateCountText checks
        // for that.
        titleText = menuView.findViewById(IdRes.titleText);
        totalText = menuView.findViewById(IdRes.totalText);
        updateCountText();
        return menuView;
    }

    @Override
    public void onResume() {
        // When the window is resumed, notify the adapter to update the list view
        if (listAdapter != null) {
            // Redraws rows and the total when this window resumes, for example after an upgrade in
            // the detail window.
            listAdapter.notifyDataSetChanged();
            listHelper.refresh();
        }
        updateCountText();
    }

    public final void updateCountText() {
        if (totalText != null && titleText != null) {
            titleText.setText(activity.getString(StringRes.totalLabel));
            // The total is converted to text by concatenation, since setText with an int would be
            // read as a resource id.
            totalText.setText(techData.total+"");
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onShow() {
    }
    
    // Define the adapter for the techList tech list
    public class TechListAdapter extends BaseAdapter {
        // Get the format string for displaying the techList level
        public final String formatString =
                activity.getString(StringRes.countFormat);

        /**
         * Reads the shared list each time, so changes made to techData show up on the next
         * notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            // Return the number of techList techs in the data
            return techData.entries.size();
        }

        @Override
        public Object getItem(int position) {
            // Return the techList at the specified position in the data
            return techData.entries.get(position);
        }


        /**
         * Row ids are positions, matching how the detail window locates its entry.
         */
        @Override
        public long getItemId(int position) {
            // Return the position as the unique ID for the techList
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field below must be set on each call to avoid showing a
            // previous row's values.
            TechListViewHolder techviewHolder;

            // If the convertView is null, inflate a new view
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(activity)
                                .inflate(ResourceIds.techListItem, null);

                // Create a ViewHolder and find the views in the inflated layout
                techviewHolder = new TechListViewHolder();
                techviewHolder.icon = (ImageView) convertView.findViewById(IdRes.icon);
                techviewHolder.nameText = (TextView) convertView.findViewById(IdRes.nameText);
                techviewHolder.countText = (TextView) convertView.findViewById(IdRes.countText);
                techviewHolder.levelText = (TextView) convertView.findViewById(IdRes.levelText);
                techviewHolder.descriptionText = (TextView) convertView.findViewById(IdRes.itemDescriptionText);
                techviewHolder.badgeIcon = (ImageView) convertView.findViewById(IdRes.badgeIcon);

                // Set the ViewHolder as the tag of the convertView
                convertView.setTag(techviewHolder);
            } else {
                // If the convertView is not null, reuse the existing view and its ViewHolder
                techviewHolder = (TechListViewHolder) convertView.getTag();
            }

            // Get the techList entry from the data at the specified position
            ScoreListPacket.RankedPlayer techEntry =
                    techData.entries.get(position);

            // Set the icon resource and text for the views in the ViewHolder
            techviewHolder.icon.setImageResource(DrawableRes.techIconDefault);
            // The default icon is set first, so a recycled row does not show the old image until
            // the new one loads.
            ImageLoader.load(techEntry.playerId, ImageType.alliancetech, techviewHolder.icon);
            // Visibility is set in both directions because a recycled row may carry the previous
            // row's state.
            techviewHolder.badgeIcon.setVisibility(techEntry.vip==0?View.GONE:View.VISIBLE);
            techviewHolder.nameText.setText(techEntry.playerName);
            techviewHolder.countText.setText(String.format(formatString, techEntry.level));

            // Set the level text based on the techList entry
            String levelText = activity.getString(StringRes.levelFormat,techEntry.rank,techEntry.score);
            techviewHolder.levelText.setText(levelText);

            // Set the description text based on the techList entry
            techviewHolder.descriptionText.setText(techEntry.guild);

            // Set the background of the convertView based on its position
            convertView.setBackgroundResource(position % 2 == 0 ? DrawableRes.evenRowBackground :
                    DrawableRes.oddRowBackground);
            // Return the inflated and configured view
            return convertView;
        }

        // ViewHolder class to hold views for the techList entry
        public class TechListViewHolder {
            public ImageView icon;
            public ImageView badgeIcon;
            public TextView nameText;
            public TextView countText;
            public TextView levelText;
            public TextView descriptionText;
        }
    }
}
