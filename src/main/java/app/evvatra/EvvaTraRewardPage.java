/*
 * Lists reward rows built from packets already cached by ProtocolManager. The constructor reads
 * the protocol 21011 packet and the 21008 state and turns them into two formatted dates, so both
 * must be cached before the page is built. createBody attaches a DayListAdapter to a ListView. Row
 * 0 of that list is a header with a notice and the two dates, and each later row shows one
 * ItemGroup from buffConfig.items in three grids backed by ItemGridAdapter. Tapping a grid cell
 * opens a RewardClaimRequest window on this page's host.
 */
package app.evvatra;

import app.net.ImageLoader;
import app.net.ImageType;
import app.util.SoundPlayer;
import app.net.request.ProtocolManager;
import app.protocol.game.ItemGroup;
import app.protocol.game.ListPacket;
import app.protocol.game.ResultDetail;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.ContentWindow;
import app.ui.tab2.Window;
import app.ui.tab2.WindowHost;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EvvaTraRewardPage extends ContentWindow {

    // ========== Data ==========
    public DayListAdapter dayAdapter;
    /**
     * Cached protocol 21011 packet. Its level and vip give the day offsets for the two dates,
     * count sets the number of rows, and items holds one ItemGroup per row.
     */
    public ListPacket buffConfig;
    /**
     * Cached protocol 21008 state. Its endTime is the base for both dates, and its rank decides
     * which rows show the icon instead of the day title.
     */
    public ResultDetail pveState;
    /**
     * Formatted once in the constructor and shown only in the header row.
     */
    public String startDate;
    public String endDate;

    public EvvaTraRewardPage(GameActivity activity, Window parent) {
        super(activity, parent);
        buffConfig = (ListPacket) ProtocolManager.getInstance().getProtocol( 21011);
        pveState = (ResultDetail) ProtocolManager.getInstance().getProtocol(21008);
        // Offsets are whole days in milliseconds, and the cast to long before multiplying keeps
        // large day counts from overflowing int. Example: level 2 adds 2 * 86,400,000 =
        // 172,800,000 ms to endTime.
        long startTime = pveState.endTime + ((long)buffConfig.level) * 24L * 60L * 60L * 1000L;
        // Same calculation with vip days instead of level days gives the end date.
        long endTime = pveState.endTime + ((long)buffConfig.vip) * 24L * 60L * 60L * 1000L;
        // The pattern prints year, month and day with Chinese unit characters, and the device's
        // default time zone applies to both dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        startDate = sdf.format(new Date(startTime));
        endDate = sdf.format(new Date(endTime));
    }

    @Override
    public View createMenuView() {
        // Empty menu view
        LinearLayout menuView = new LinearLayout(GameActivity.instance);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        return menuView;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public View createBody() {
        // The list page layout must contain a ListView with id listView, because the adapter is
        // attached to it here.
        ViewGroup layout = (ViewGroup) View.inflate(activity, ResourceIds.listPage, null);
        ListView listView = (ListView) layout.findViewById(IdRes.listView);
        dayAdapter = new DayListAdapter();
        listView.setAdapter(dayAdapter);
        return layout;
    }

    /**
     * Adapter for the outer list: one header row followed by one row per reward group, with row
     * views recycled through DayRowHolder.
     */
    public class DayListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra row for the header, so row n (n >= 1) reads buffConfig.items.get(n - 1),
            // and items must hold at least count entries. Example: count 7 gives 8 rows, and the
            // last row reads index 6.
            return buffConfig.count + 1;
        }
        @Override
        public Object getItem(int arg0) {
            // Items are addressed by position only; getView reads the real data straight from
            // buffConfig.
            return arg0;
        }
        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            DayRowHolder holder;
            // A fresh row inflates the day layout and caches its children in a holder stored as
            // the view tag. A recycled row reuses that holder, so each branch below resets every
            // visibility the other branch may have changed.
            if (convertView == null) {
                holder = new DayRowHolder();
                view = View.inflate(activityForRewards(EvvaTraRewardPage.this), ResourceIds.pveRewardDay, null);
                holder.dayTitle = (TextView) view.findViewById(IdRes.dayTitle);
                holder.dayIcon = (ImageView) view.findViewById(IdRes.dayIcon);
                holder.grid1 = (GridView) view.findViewById(IdRes.dayGrid1);
                holder.grid2 = (GridView) view.findViewById(IdRes.dayGrid2);
                holder.grid3 = (GridView) view.findViewById(IdRes.dayGrid3);
                // The header row puts the notice and the two date lines into these three labels,
                // and group rows hide them.
                holder.startLabel = (TextView) view.findViewById(IdRes.noticeText);
                holder.endLabel = (TextView) view.findViewById(IdRes.startText);
                holder.rewardLabel = (TextView) view.findViewById(IdRes.endText);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (DayRowHolder) convertView.getTag();
            }

            // Row 0 is the header. Title and icon are INVISIBLE, so they keep their space, the
            // grids are GONE, and the start and end dates fill the two format strings.
            if (position == 0) {
                holder.dayTitle.setVisibility(View.INVISIBLE);
                holder.dayIcon.setVisibility(View.INVISIBLE);
                holder.grid1.setVisibility(View.GONE);
                holder.grid2.setVisibility(View.GONE);
                holder.grid3.setVisibility(View.GONE);
                holder.startLabel.setVisibility(View.VISIBLE);
                holder.startLabel.setText(StringRes.pveRewardNotice);
                holder.endLabel.setVisibility(View.VISIBLE);
                holder.endLabel.setText(String.format(activityForList(EvvaTraRewardPage.this).getString(StringRes.pveRewardStart), startDateOf(EvvaTraRewardPage.this)));
                holder.rewardLabel.setVisibility(View.VISIBLE);
                holder.rewardLabel.setText(String.format(activityForTitle(EvvaTraRewardPage.this).getString(StringRes.pveRewardEnd), endDateOf(EvvaTraRewardPage.this)));
                // Resource 0 removes any row background left over from a recycled group row.
                view.setBackgroundResource(0);
            } else {
                ItemGroup group = buffConfig.items.get(position - 1);
                // Rows whose position is below rank show the icon, and the rest show the day title
                // filled with group.id. Example: rank 3 shows the icon on rows 1 and 2 and the
                // title from row 3 on.
                if (pveState.rank > position) {
                    holder.dayIcon.setVisibility(View.VISIBLE);
                    holder.dayTitle.setVisibility(View.INVISIBLE);
                } else {
                    holder.dayIcon.setVisibility(View.INVISIBLE);
                    holder.dayTitle.setVisibility(View.VISIBLE);
                    holder.dayTitle.setText(String.format(activityForItems(EvvaTraRewardPage.this).getString(StringRes.pveRewardDay), Integer.valueOf(group.id)));
                }
                holder.startLabel.setVisibility(View.GONE);
                holder.endLabel.setVisibility(View.GONE);
                holder.rewardLabel.setVisibility(View.GONE);
                holder.grid1.setVisibility(View.VISIBLE);
                holder.grid2.setVisibility(View.VISIBLE);
                holder.grid3.setVisibility(View.VISIBLE);

                // New grid adapters are built on every bind because a recycled row may have shown
                // a different group.
                ItemGridAdapter gridAdapter1 = new ItemGridAdapter();
                gridAdapter1.setItems(group.listA);
                holder.grid1.setAdapter(gridAdapter1);

                ItemGridAdapter gridAdapter2 = new ItemGridAdapter();
                gridAdapter2.setItems(group.listB);
                holder.grid2.setAdapter(gridAdapter2);

                ItemGridAdapter gridAdapter3 = new ItemGridAdapter();
                gridAdapter3.setItems(group.listC);
                holder.grid3.setAdapter(gridAdapter3);

                // Backgrounds alternate by position: row 1 gets the odd drawable and row 2 the
                // even one.
                view.setBackgroundResource(position % 2 == 0 ? DrawableRes.listRowEven : DrawableRes.listRowOdd);
            }
            return view;
        }

        /**
         * Holds a row's child views so that a recycled row skips findViewById.
         */
        public class DayRowHolder {
            public GridView grid1;
            public GridView grid2;
            public GridView grid3;
            public TextView dayTitle;
            public ImageView dayIcon;
            public TextView startLabel;
            public TextView endLabel;
            public TextView rewardLabel;
        }
    }

    /**
     * Grid adapter over one list of RewardItem. setItems must be called before the adapter is
     * attached, since getCount reads items.size().
     */
    public class ItemGridAdapter extends BaseAdapter {
        public ArrayList<RewardItem> items;

        public void setItems(ArrayList<RewardItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int index) {
            return index;
        }
        @Override
        public long getItemId(int index) {
            return index;
        }

        /**
         * Cells are recycled like the day rows. The ItemClickHandler is both the click listener
         * and the view tag, so rebinding it changes what a tap on a reused cell opens.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ItemClickHandler clickHandler;
            if (convertView == null) {
                view = View.inflate(activityForDetail(EvvaTraRewardPage.this), ResourceIds.rewardItem, null);
                clickHandler = new ItemClickHandler();
                clickHandler.icon = (ImageView) view.findViewById(IdRes.itemIcon);
                clickHandler.countText = (TextView) view.findViewById(IdRes.itemCount);
                view.setOnClickListener(clickHandler);
                view.setTag(clickHandler);
            } else {
                view = convertView;
                clickHandler = (ItemClickHandler) convertView.getTag();
            }
            RewardItem item = items.get(position);
            // The icon is looked up by itemId as a cimelia image, and the count is shown with an x
            // prefix, so count 5 shows x5.
            ImageLoader.load(item.itemId, ImageType.cimelia, clickHandler.icon);
            clickHandler.countText.setText("x" + item.count);
            // bind stores name as the key, icon as the tag, itemId as the type, then count, in
            // that order.
            clickHandler.bind(item.name, item.icon, item.itemId, item.count);
            return view;
        }

        /**
         * Holds a cell's views and the values of the item last bound to it, which are read when
         * the cell is tapped.
         */
        public class ItemClickHandler implements OnClickListener {
            public ImageView icon;
            public TextView countText;
            public String itemKey;
            public String itemTag;
            public int itemType;
            public int itemCount;

            public void bind(String key, String tag, int type, int count) {
                itemKey = key;
                itemTag = tag;
                itemType = type;
                itemCount = count;
            }

            @Override
            public void onClick(View v) {
                // Plays sound 0, then opens a RewardClaimRequest on the page's host with key,
                // count, type and tag in that order. This order differs from bind's parameter
                // order.
                SoundPlayer.play((byte) 0);
                RewardClaimRequest claimWindow = new RewardClaimRequest(EvvaTraRewardPage.activityForDays(EvvaTraRewardPage.this), EvvaTraRewardPage.this, itemKey, itemCount, itemType, itemTag);
                pageManagerForDays(EvvaTraRewardPage.this).showWindow(claimWindow);
            }
        }

    }

    /**
     * Static accessors that return the page's activity, host or dates. The inner adapters and
     * handlers call them with EvvaTraRewardPage.this.
     */
    public static GameActivity activityForDays(EvvaTraRewardPage page) {
        return page.activity;
    }
    public static WindowHost pageManagerForDays(EvvaTraRewardPage page) {
        return page.host;
    }
    public static GameActivity activityForRewards(EvvaTraRewardPage page) {
        return page.activity;
    }
    public static GameActivity activityForList(EvvaTraRewardPage page) {
        return page.activity;
    }
    public static String startDateOf(EvvaTraRewardPage page) {
        return page.startDate;
    }
    public static GameActivity activityForTitle(EvvaTraRewardPage page) {
        return page.activity;
    }
    public static String endDateOf(EvvaTraRewardPage page) {
        return page.endDate;
    }
    public static GameActivity activityForItems(EvvaTraRewardPage page) {
        return page.activity;
    }
    public static GameActivity activityForDetail(EvvaTraRewardPage page) {
        return page.activity;
    }

}
