/*
 * Builds a split window that shows details about a city's owner. The title is built from the level
 * name and the city's index. The left pane shows the level name, its icon and a formatted number,
 * and the right pane shows the guild name above a read-only list of stat counts. All panes read
 * one PlayerDetail that the constructor fetches from the protocol manager. The CityInfo is kept so
 * that pressing close can refresh it, and the lifecycle hooks do nothing.
 */
package app.ui.resource;

import app.net.request.GameData;
import app.net.request.ProtocolManager;
import app.net.protocol.PlayerDetail;
import app.game.client.ui.city.CityInfo;
import app.game.client.ui.data.ResourceTables;
import app.game.client.ui.window.ResourceItem;
import app.ui.tab2.SplitWindow;
import app.util.NumberFormatter;
import app.util.SoundPlayer;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class ResourceInfoPage extends SplitWindow {
    /**
     * City whose header index appears in the title; it is refreshed when the close button is
     * pressed.
     */
    public final CityInfo info;
    /**
     * Player details shared by the title and every pane; each pane reads its fields at the moment
     * that pane is created.
     */
    public final PlayerDetail stats;

    public ResourceInfoPage(final CityInfo cityInfo) {
        super(GameActivity.instance, null);
        this.info = cityInfo;
        // The cast requires that protocol 17007 holds a PlayerDetail, otherwise it throws
        // ClassCastException; if the call returned null, the field access on the next line would
        // throw.
        this.stats = (PlayerDetail) ProtocolManager.getInstance().getProtocol(17007);
        final String levelName = GameData.getLevelName(this.stats.level);
        final int cityIndex = cityInfo.header.index;
        // The string resource acts as a format with one integer argument that receives the city
        // index; for example, index 3 is written into its placeholder, and the result is appended
        // after the level name.
        this.setTitle(levelName + String.format(this.activity.getString(StringRes.r4), Integer.valueOf(cityIndex)));
    }

    /**
     * Feeds the right pane's list from items, which stays empty until loadItems runs.
     */
    public class ResourceListAdapter extends BaseAdapter {
        public final ArrayList<ResourceItem> items;

        public ResourceListAdapter() {
            this.items = new ArrayList<ResourceItem>();
        }

        /**
         * Clears first so that repeated calls do not duplicate rows. Each of the five stats adds a
         * row only when it is above zero, always in the order stateA, luck, vitality, spirit,
         * stamina; for example, stateA 0, luck 5 and vitality 12 give two rows, with luck first.
         * Icon and name indices are paired explicitly per stat, not by position; stateA, for
         * instance, uses icon 0 with name 5.
         */
        public void loadItems() {
            this.items.clear();
            if (stats.stateA > 0) {
                final ResourceItem gold = new ResourceItem();
                gold.count = stats.stateA;
                gold.iconRes = ResourceTables.iconIds[0];
                gold.nameRes = ResourceTables.nameIds[5];
                this.items.add(gold);
            }
            if (stats.luck > 0) {
                final ResourceItem teleportToken = new ResourceItem();
                teleportToken.count = stats.luck;
                teleportToken.iconRes = ResourceTables.iconIds[1];
                teleportToken.nameRes = ResourceTables.nameIds[0];
                this.items.add(teleportToken);
            }
            if (stats.vitality > 0) {
                final ResourceItem vitality = new ResourceItem();
                vitality.count = stats.vitality;
                vitality.iconRes = ResourceTables.iconIds[4];
                vitality.nameRes = ResourceTables.nameIds[1];
                this.items.add(vitality);
            }
            if (stats.spirit > 0) {
                final ResourceItem spirit = new ResourceItem();
                spirit.count = stats.spirit;
                spirit.iconRes = ResourceTables.iconIds[3];
                spirit.nameRes = ResourceTables.nameIds[2];
                this.items.add(spirit);
            }
            if (stats.stamina > 0) {
                final ResourceItem stamina = new ResourceItem();
                stamina.count = stats.stamina;
                stamina.iconRes = ResourceTables.iconIds[2];
                stamina.nameRes = ResourceTables.nameIds[3];
                this.items.add(stamina);
            }
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(final int index) {
            return index;
        }

        @Override
        public long getItemId(final int index) {
            return index;
        }

        /**
         * Row views are recycled: a fresh row is inflated and its three children are cached in a
         * holder stored as the view's tag, and a reused row takes that holder back from the tag.
         * Both paths then bind the row at index.
         */
        @Override
        public View getView(final int index, View convertView, final ViewGroup parent) {
            final ResourceViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ResourceInfoPage.this.activity)
                        .inflate(ResourceIds.resUpperZ5, null);
                viewHolder = new ResourceViewHolder();
                viewHolder.countText = (TextView) convertView.findViewById(IdRes.pf);
                viewHolder.icon = (ImageView) convertView
                        .findViewById(IdRes.of);
                viewHolder.nameText = (TextView) convertView.findViewById(IdRes.qf);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ResourceViewHolder) convertView.getTag();
            }
            this.bindView(viewHolder, index);
            return convertView;
        }

        /**
         * The count becomes decimal text through string concatenation (42 becomes "42"). The name
         * is set from a string resource id and the icon from a drawable id.
         */
        public final void bindView(final ResourceViewHolder viewHolder, final int index) {
            final ResourceItem item = this.items.get(index);
            final String countText = "" + item.count;
            viewHolder.countText.setText(countText);
            viewHolder.nameText.setText(item.nameRes);
            viewHolder.icon.setImageResource(item.iconRes);
        }

        public class ResourceViewHolder {
            public TextView countText;
            public TextView nameText;
            public ImageView icon;
        }
    }

    @Override
    public View createMenuView() {
        final LinearLayout menuView = (LinearLayout) View.inflate(this.activity, ResourceIds.resLowerV0, null);
        final Button closeButton = (Button) menuView.findViewById(IdRes.S4);
        // On close, plays sound 0, closes the host window, and then refreshes the city info.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SoundPlayer.play((byte) 0);
                ResourceInfoPage.this.host.closeWindow();
                ResourceInfoPage.this.info.refresh();
            }
        });
        return menuView;
    }

    @Override
    public View createLeftView() {
        final View leftView = View.inflate(this.activity, ResourceIds.resUpperC0, null);
        final TextView levelText = (TextView) leftView.findViewById(IdRes.Kg);
        levelText.setText(GameData.getLevelName(this.stats.level));
        final TextView markText = (TextView) leftView.findViewById(IdRes.X4);
        markText.setText(StringRes.qh);
        final TextView squareText = (TextView) leftView.findViewById(IdRes.V4);
        // The formatted cooldown is shown only when hasStats is exactly 1; any other value shows a
        // formatted zero instead.
        if (this.stats.hasStats == 1) {
            squareText.setText(NumberFormatter.format(this.stats.cooldown));
        } else {
            squareText.setText(NumberFormatter.format(0L));
        }
        final ImageView levelIcon = (ImageView) leftView.findViewById(IdRes.Gg);
        // The level indexes levelIcons directly, so it must lie within that array's bounds.
        levelIcon.setImageResource(ResourceTables.levelIcons[this.stats.level]);
        return leftView;
    }

    @Override
    public View createRightView() {
        final View rightView = View.inflate(this.activity, ResourceIds.resLowerW0, null);
        final TextView guildText = (TextView) rightView.findViewById(IdRes.Y8);
        guildText.setText(this.stats.guildName);
        final ResourceListAdapter adapter = new ResourceListAdapter();
        // Items are loaded once, when the pane is built, and are not reloaded afterwards.
        adapter.loadItems();
        final ListView listView = (ListView) rightView.findViewById(IdRes.nr);
        listView.setAdapter(adapter);
        // Disabling the list leaves it display-only, so its rows do not react to touches.
        listView.setEnabled(false);
        return rightView;
    }

    /**
     * The hook bodies are empty; this page holds nothing to hide, pause or release.
     */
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

    @Override
    public void onResume() {
    }
}
