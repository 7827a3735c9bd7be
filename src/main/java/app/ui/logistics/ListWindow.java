/*
 * Lists five city resources from the CityStatsPacket under protocol 14021, each row showing an
 * amount and a second value. The menu's load button requests protocols 1005 and 2026. When the
 * 2026 result arrives, the loading indicator is hidden and a TransportWindow opens. After a
 * transfer, that window calls refreshList so the rows are drawn from the packet again. Rows are
 * rebuilt from the packet each time the list draws them, so the adapter keeps no copy of the
 * values.
 */
package app.ui.logistics;

import app.net.packet.CityStatsPacket;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;

import app.client.base.widget.ListViewHelper;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

public class ListWindow extends Window implements ProtocolListener {

    /**
     * Null until createContentView builds it, which is why refreshList checks for null before
     * notifying.
     */
    public BaseAdapter adapter;
    /**
     * TransportWindow reads this and uses it as its own parent.
     */
    public Window parentWindow;

    public ListWindow(Context context, Window parentWindow) {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.transport_title);
        this.parentWindow = parentWindow;
    }

    @Override
    public View createContentView() {
        // GameActivity.instance is the adapter's context, not the context passed to the
        // constructor.
        this.adapter = new ResourceAdapter(GameActivity.instance);
        ListViewHelper listViewHelper = ListViewHelper.create();
        listViewHelper.setAdapter(this.adapter);
        return listViewHelper.getRootView();
    }

    @Override
    public View createMenuView() {
        RelativeLayout toolbarLayout = (RelativeLayout) View.inflate(GameActivity.instance, ResourceIds.menu_single_button, null);
        Button loadBtn = (Button) toolbarLayout.findViewById(IdRes.menu_button);
        loadBtn.setText(StringRes.load_button);
        loadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play((byte) 0);
                ListWindow.this.sendListRequest();
            }
        });
        return toolbarLayout;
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
    public void onResult(BaseProtocol baseProtocol) {
        // Only the 2026 result opens the transport window; the 1005 result from the same request,
        // and any other protocol, is ignored here.
        if (baseProtocol.protID == 2026) {
            showTransportWindow();
        }
    }

    public void refreshList() {
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            // Makes the list call getView again for its visible rows; because getView re-reads the
            // packet every time, this is enough to show new values.
            baseAdapter.notifyDataSetChanged();
        }
    }

    public void sendListRequest() {
        GameActivity.instance.showLoading();
        // Both protocols are requested together because TransportWindow takes its seek-bar maxima
        // from these two packets.
        ProtocolManager.getInstance().request(this, 1005, 2026);
    }

    public void showTransportWindow() {
        // Hides the indicator shown by sendListRequest.
        GameActivity.instance.hideLoading();
        // Passes this list so the transport window can refresh it after a transfer and reuse its
        // parentWindow.
        TransportWindow transportWindow = new TransportWindow(this);
        GameActivity.instance.uiManager.showWindow(transportWindow);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onShow() {
    }

    public class ResourceAdapter extends BaseAdapter {
        public final Context context;

        public ResourceAdapter(Context context2) {
            context = context2;
        }

        @Override
        public int getCount() {
            // Fixed at five rows, matching the indices 0 to 4 that ResourceItem.populate handles.
            return 5;
        }

        @Override
        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ResourceViewHolder holder;
            Context activity = context;
            // A recycled row reuses the holder stored in its tag; only a new row inflates the
            // layout and looks up its views.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(ResourceIds.resource_list_item, (ViewGroup) null);
                holder = new ResourceViewHolder();
                holder.resourceIcon = (ImageView) view.findViewById(IdRes.resource_icon);
                holder.resourceName = (TextView) view.findViewById(IdRes.resource_name);
                holder.resourceQuantity = (TextView) view.findViewById(IdRes.resource_quantity);
                holder.productionUnit = (TextView) view.findViewById(IdRes.production_unit);
                holder.productionValue = (TextView) view.findViewById(IdRes.production_value);
                view.setTag(holder);
            } else {
                holder = (ResourceViewHolder) view.getTag();
            }
            // A fresh item on every call reads the packet at draw time, so no row data is cached
            // between redraws.
            ResourceItem item = new ResourceItem();
            item.populate(i);
            holder.resourceIcon.setImageResource(item.iconRes);
            holder.resourceName.setText(item.nameRes);
            holder.resourceQuantity.setText(NumberFormatter.formatNumber(item.amount));
            holder.productionUnit.setText(item.unitRes);
            holder.productionValue.setText(NumberFormatter.formatNumber(item.secondAmount));
            return view;
        }

        /**
         * Values for one row; for an index outside 0 to 4, every field keeps its default of 0.
         */
        public class ResourceItem {
            public long amount;
            public int iconRes;
            public int nameRes;
            public long secondAmount;
            public int unitRes;

            public void populate(int i) {
                CityStatsPacket cityStatsPacket = (CityStatsPacket) ProtocolManager.getInstance().getProtocol(14021);
                // The index picks the resource. For example, index 2 gives the iron icon and name,
                // the amount from iron and the second value from population. All five rows use the
                // same unit string.
                if (i == 0) {
                    iconRes = DrawableRes.icon_food;
                    nameRes = StringRes.food_name;
                    amount = cityStatsPacket.food;
                    unitRes = StringRes.production_unit;
                    secondAmount = cityStatsPacket.wood;
                } else if (i == 1) {
                    iconRes = DrawableRes.icon_stone;
                    nameRes = StringRes.stone_name;
                    amount = cityStatsPacket.stone;
                    unitRes = StringRes.production_unit;
                    secondAmount = cityStatsPacket.gold;
                } else if (i == 2) {
                    iconRes = DrawableRes.icon_iron;
                    nameRes = StringRes.iron_name;
                    amount = cityStatsPacket.iron;
                    unitRes = StringRes.production_unit;
                    secondAmount = cityStatsPacket.population;
                } else if (i == 3) {
                    iconRes = DrawableRes.icon_prosperity;
                    nameRes = StringRes.prosperity_name;
                    amount = cityStatsPacket.prosperity;
                    unitRes = StringRes.production_unit;
                    secondAmount = cityStatsPacket.morale;
                } else if (i == 4) {
                    iconRes = DrawableRes.icon_supplies;
                    nameRes = StringRes.supplies_name;
                    amount = cityStatsPacket.supplies;
                    unitRes = StringRes.production_unit;
                    secondAmount = cityStatsPacket.credits;
                }
            }
        }

        public class ResourceViewHolder {
            public ImageView resourceIcon;
            public TextView resourceName;
            public TextView resourceQuantity;
            public TextView productionUnit;
            public TextView productionValue;
        }
    }
}
