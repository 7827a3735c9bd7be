/*
 * Lists one page at a time of the inventory reply stored under packet 11044 for a given region
 * item, in a pull-to-refresh list under a page bar with a search button. Page selection, pull-up
 * and pull-down each rewrite the shared request with the screen's type, the region uid and a page
 * number, then resend 11044; onResult swaps in the reply and recomputes the pager. Each row's
 * action button sends 11023 or 11022 depending on the item, and a successful reply triggers a
 * refresh of 11027, 11002 and 11044. createContentView must run before createMenuView, which wires
 * listeners onto the list view.
 */
package app.ui.pagedlist;

import app.game.client.widget.paging.ListPageController;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.game.client.ui.screen.cimelia.browse.SearchDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.net.ImageLoader;
import app.net.ImageType;
import app.util.SoundPlayer;
import client.game.common.widget.PullListView;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;
import a.c.c.m.g.store.InventoryResponse;
import a.c.c.m.g.store.ItemInfo;
import a.c.c.m.g.store.RegionQuery;
import a.c.c.m.g.store.RegionRequest;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;
import java.util.List;

public class PagedListScreen extends Window implements ProtocolListener {
    public ListPageController pageBar;
    public ItemAdapter adapter;
    public PullListView listView;
    /**
     * Starts as the shared 11044 packet and is replaced by each received reply; its capacity field
     * is the page that pulls step from (pull-up asks for capacity + 1, pull-down for capacity - 1)
     * and is compared with version in updatePager.
     */
    public InventoryResponse pageData;
    /**
     * Region item the list belongs to: its uid goes into every request and its spirit value caps
     * which items can be acted on.
     */
    public final ItemInfo request;
    /**
     * Sent with every page request and used to pick the kind label on each row.
     */
    public byte type;

    public PagedListScreen(ItemInfo region, byte kind, Window parent) {
        super(GameActivity.instance, parent);
        request = region;
        type = kind;

        pageData = (InventoryResponse) ProtocolManager.instance().getPacket(11044);
        setTitleRes(StringRes.pagedListTitle);
        setType(10);
    }

    @Override
    public View createContentView() {
        adapter = new ItemAdapter();

        // The list view is created here and used later by createMenuView, updatePager and
        // onResult, so none of those may run before this method.
        listView = new PullListView();
        listView.setStyle(0);
        listView.setEmptyText(StringRes.pullListHint);
        listView.setAdapter(adapter);
        listView.updateView();
        return listView.getView();
    }

    public void setFilter(String filter) {
        // Resets to page 1 and stores the filter text on the shared request; nothing is sent here,
        // so the filter only takes effect with the next 11044 request.
        pageData.setParams(type, request.uid, 1);
        pageData.title = filter;
    }

    @Override
    public View createMenuView() {
        pageBar = new ListPageController(activity);
        // Each pull moves one page from the current one; the modes set in updatePager keep
        // pull-down off on page 1 and pull-up off on the last page, so these never ask for a page
        // outside the range.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageData.setParams(type, request.uid, pageData.capacity + 1);
                ProtocolManager.instance().send(PagedListScreen.this, 11044);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageData.setParams(type, request.uid, pageData.capacity - 1);
                ProtocolManager.instance().send(PagedListScreen.this, 11044);
            }
        });

        // Reuses the shared menu bar layout, hiding everything except the first button, which
        // becomes the search button.
        View view = View.inflate(activity, ResourceIds.menuBarLayout, null);
        view.findViewById(IdRes.menuExtraView).setVisibility(View.GONE);
        view.findViewById(IdRes.menuButtonTwo).setVisibility(View.GONE);

        Button button = (Button) view.findViewById(IdRes.menuButtonOne);
        button.setText(StringRes.searchButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDialog dialog = new SearchDialog(activity, 1);
                dialog.attach(PagedListScreen.this);
                ActionDispatcher.show(activity, dialog);
            }
        });

        pageBar.setHeaderView(view);
        // A page chosen on the bar is only requested here; the list changes when the 11044 reply
        // reaches onResult.
        pageBar.setOnPageSelectedListener(new ListPageController.PageSelectedListener() {
            @Override
            public void onPageSelected(int page) {
                pageData.setParams(type, request.uid, page);
                ProtocolManager.instance().send(PagedListScreen.this, 11044);
            }
        });

        return pageBar.getView();
    }

    public final void updatePager() {
        // The bar is fed capacity and version directly, and the same two fields decide which pull
        // directions stay enabled below.
        pageBar.setTotal(pageData.capacity);
        pageBar.setPageCount(pageData.version);

        // Allow pulling only toward pages that exist
        if (pageData.capacity <= 1) {
            // On page 1 (or 0) pulling down is off, and pulling up stays on only if more pages
            // follow: capacity 1 with version 3 gives PULL_FROM_END, while capacity 1 with version
            // 1 disables pulling.
            if (pageData.capacity >= pageData.version)
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            else
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            // Past page 1 pulling down is always allowed, and pulling up too only before the last
            // page: capacity 2 of 3 gives BOTH, capacity 3 of 3 gives PULL_FROM_START.
            if (pageData.capacity < pageData.version)
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            else
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onShow() {
        // Brings the pager in line with whatever reply pageData holds when the window appears.
        updatePager();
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
    public void onResult(BaseProtocol protocol) {
        switch (protocol.protID) {
            case 11044:
                // The reply replaces pageData between the list's startUpdate and finishUpdate
                // calls, and the pager is recomputed from its page fields afterwards.
                listView.startUpdate();
                GameActivity.instance.hideLoading();
                pageData = (InventoryResponse) protocol;
                listView.finishUpdate();
                updatePager();
                break;
            case 11022:
                // Any 11022 reply triggers a refresh of 11027, 11002 and the current page, with
                // this screen as listener so the 11044 answer lands in the case above.
                ProtocolManager.instance().send(this, 11027, 11002, 11044);
                break;
            case 11023:
                // For 11023 only state 1 triggers the same refresh; state 0 clears the loading
                // indicator and shows a failure toast.
                if (protocol.stateCode == 1)
                    ProtocolManager.instance().send(this, 11027, 11002, 11044);
                else if (protocol.stateCode == 0) {
                    GameActivity.instance.hideLoading();
                    ErrorHost.getInstance().toast.show(StringRes.actionFailed);
                }
                break;
        }
    }

    /**
     * Reads pageData.items on every call, so replacing pageData in onResult changes what the list
     * shows.
     */
    public class ItemAdapter extends BaseAdapter {

        public class ViewHolder implements ImageLoader.ImageCallback {
            public ImageView itemImage;
            public LinearLayout infoLayout;
            public TextView titleText;
            public LinearLayout statLayout;
            public TextView countText;
            public TextView costText;
            public TextView[] attrTexts = new TextView[5];
            public LinearLayout[] attrLayouts = new LinearLayout[3];
            public TextView descText;
            public LinearLayout descLayout;
            public ImageView actionButton;
            @Override
            public void onImageLoaded(Bitmap bitmap, String data) {
                itemImage.setImageBitmap(bitmap);
            }
        }

        @Override
        public int getCount() {
            return pageData.items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than an item; rows look items up in pageData
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Picks the label for kinds 0 to 10, leaving the text empty for any other value. It is
         * called with the screen's type, so every row shows the same label.
         */
        public final void setTypeText(byte type, TextView text, LinearLayout container) {
            String msg = "";
            switch (type) {
                case 0:
                    msg = activity.getString(StringRes.kindLabel0);
                    break;
                case 1:
                    msg = activity.getString(StringRes.kindLabel1);
                    break;
                case 2:
                    msg = activity.getString(StringRes.kindLabel2);
                    break;
                case 3:
                    msg = activity.getString(StringRes.kindLabel3);
                    break;
                case 4:
                    msg = activity.getString(StringRes.kindLabel4);
                    break;
                case 5:
                    msg = activity.getString(StringRes.kindLabel5);
                    break;
                case 6:
                    msg = activity.getString(StringRes.kindLabel6);
                    break;
                case 7:
                    msg = activity.getString(StringRes.kindLabel7);
                    break;
                case 8:
                    msg = activity.getString(StringRes.kindLabel8);
                    break;
                case 9:
                    msg = activity.getString(StringRes.kindLabel9);
                    break;
                case 10:
                    msg = activity.getString(StringRes.kindLabel10);
                    break;
            }
            text.setText(msg);
        }

        /**
         * Maps rarity to a title colour: 4 to 6 uncommon, 7 and 8 rare, 9 and 10 epic, anything
         * else the normal colour; rarity 8, for example, gets the rare colour.
         */
        public final void setTypeColor(byte type, TextView text) {
            int color = activity.getResources().getColor(ColorRes.normalText);
            if (type >= 4 && type <= 6)
                color = activity.getResources().getColor(ColorRes.rarityUncommon);
            else if (type >= 7 && type <= 8)
                color = activity.getResources().getColor(ColorRes.rarityRare);
            else if (type >= 9 && type <= 10)
                color = activity.getResources().getColor(ColorRes.rarityEpic);

            text.setTextColor(color);
        }

        @Override
        public View getView(int position, View convert, ViewGroup parent) {
            ViewHolder holder;
            // A new row gets a ViewHolder with its child views looked up once and stored as the
            // tag; recycled rows reuse that holder, so every field below must be set again for
            // each position.
            if (convert == null) {
                convert = LayoutInflater.from(activity).inflate(ResourceIds.pagedListItem, null);

                holder = new ViewHolder();
                holder.itemImage = (ImageView) convert.findViewById(IdRes.itemImage);
                holder.infoLayout = (LinearLayout) convert.findViewById(IdRes.itemInfoLayout);
                holder.titleText = (TextView) convert.findViewById(IdRes.itemTitle);
                holder.statLayout = (LinearLayout) convert.findViewById(IdRes.itemStatLayout);
                holder.countText = (TextView) convert.findViewById(IdRes.itemTypeText);
                holder.costText = (TextView) convert.findViewById(IdRes.itemLevelText);
                holder.attrTexts[0] = (TextView) convert.findViewById(IdRes.itemAttr1);
                holder.attrTexts[1] = (TextView) convert.findViewById(IdRes.itemAttr2);
                holder.attrTexts[2] = (TextView) convert.findViewById(IdRes.itemAttr3);
                holder.attrTexts[3] = (TextView) convert.findViewById(IdRes.itemAttr4);
                holder.attrTexts[4] = (TextView) convert.findViewById(IdRes.itemAttr5);
                holder.attrLayouts[0] = (LinearLayout) convert.findViewById(IdRes.itemAttrRow1);
                holder.attrLayouts[1] = (LinearLayout) convert.findViewById(IdRes.itemAttrRow2);
                holder.attrLayouts[2] = (LinearLayout) convert.findViewById(IdRes.itemAttrRow3);
                holder.descText = (TextView) convert.findViewById(IdRes.itemDesc);
                holder.descLayout = (LinearLayout) convert.findViewById(IdRes.itemDescLayout);
                holder.actionButton = (ImageView) convert.findViewById(IdRes.itemActionButton);

                convert.setTag(holder);
            } else {
                holder = (ViewHolder) convert.getTag();
            }

            final InventoryResponse.InventoryItem item = pageData.items.get(position);
            // The placeholder is set before the image load so a recycled row does not keep the
            // previous item's picture while loading.
            holder.itemImage.setImageResource(DrawableRes.itemPlaceholder);
            ImageLoader.load(item.sheetId, ImageType.cimelia, holder.itemImage);
            holder.titleText.setText(item.name);
            setTypeColor(item.rarity, holder.titleText);

            setTypeText(type, holder.countText, holder.statLayout);
            String format = activity.getString(StringRes.attrValueFormat);
            // Only stats above zero become attributes, in the fixed order hp, attack, speed,
            // defense, mp, so the list holds at most five entries.
            List<Attribute> attrs = new ArrayList<Attribute>();
            if (item.hp > 0) {
                Attribute attr = new Attribute();
                attr.value = String.format(format, item.hp);
                attr.label = activity.getString(StringRes.hpLabel);
                attrs.add(attr);
            }
            if (item.attack > 0) {
                Attribute attr = new Attribute();
                attr.value = String.format(format, item.attack);
                attr.label = activity.getString(StringRes.attackLabel);
                attrs.add(attr);
            }
            if (item.speed > 0) {
                Attribute attr = new Attribute();
                attr.value = String.format(format, item.speed);
                attr.label = activity.getString(StringRes.speedLabel);
                attrs.add(attr);
            }
            if (item.defense > 0) {
                Attribute attr = new Attribute();
                attr.value = String.format(format, item.defense);
                attr.label = activity.getString(StringRes.defenseLabel);
                attrs.add(attr);
            }
            if (item.mp > 0) {
                Attribute attr = new Attribute();
                attr.value = String.format(format, item.mp);
                attr.label = activity.getString(StringRes.mpLabel);
                attrs.add(attr);
            }
            holder.attrLayouts[0].setVisibility(View.GONE);
            holder.attrLayouts[1].setVisibility(View.GONE);
            holder.attrLayouts[2].setVisibility(View.GONE);
            holder.attrTexts[0].setVisibility(View.GONE);
            holder.attrTexts[1].setVisibility(View.GONE);
            holder.attrTexts[2].setVisibility(View.GONE);
            holder.attrTexts[3].setVisibility(View.GONE);
            holder.attrTexts[4].setVisibility(View.GONE);
            int count = attrs.size();
            // Two attributes share each row
            for (int i = 0; i < 5; ++i) {
                if (i < count) {
                    if (i % 2 == 0)
                        holder.attrLayouts[i / 2].setVisibility(View.VISIBLE);
                    Attribute attr = attrs.get(i);
                    holder.attrTexts[i].setText(attr.label + attr.value);
                    holder.attrTexts[i].setVisibility(View.VISIBLE);
                } else {
                    if (i % 2 == 0)
                        holder.attrLayouts[i / 2].setVisibility(View.GONE);
                    holder.attrTexts[i].setVisibility(View.GONE);
                }
            }

            // Items above the region's spirit value get the warning level colour and a disabled
            // action button; equal levels pass, so level 5 against spirit 5 is enabled.
            if (item.level > request.spirit) {
                holder.costText.setTextColor(activity.getResources().getColor(ColorRes.levelTooHigh));
                holder.actionButton.setEnabled(false);
            } else {
                holder.costText.setTextColor(activity.getResources().getColor(ColorRes.normalText));
                holder.actionButton.setEnabled(true);
            }
            holder.costText.setText(String.format(activity.getString(StringRes.levelFormat), item.level));
            // The description block appears only when isNew is 1, with newlines turned into line
            // breaks for Html.fromHtml.
            if (item.isNew == 1) {
                String desc = item.description.replace("\n", "<br />");
                holder.descText.setText(Html.fromHtml(desc));
                holder.descLayout.setVisibility(View.VISIBLE);
            } else
                holder.descLayout.setVisibility(View.GONE);

            // sortKey 1 selects the "on" button image, and the click handler below branches on the
            // same value.
            if (item.sortKey == 1)
                holder.actionButton.setBackgroundResource(DrawableRes.actionButtonOn);
            else
                holder.actionButton.setBackgroundResource(DrawableRes.actionButtonOff);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play((byte) 1);
                    // With sortKey 1 the button sends 11023 filled by setZone, otherwise 11022
                    // filled by setRegion, both keyed by the region uid and the item uid; the
                    // local name request shadows the field, hence PagedListScreen.this.request.
                    if (item.sortKey == 1) {
                        GameActivity.instance.showLoading();
                        RegionQuery request = (RegionQuery) ProtocolManager.instance().getPacket(11023);
                        request.setZone(PagedListScreen.this.request.uid, item.uid);
                        ProtocolManager.instance().send(PagedListScreen.this, 11023);
                    } else {
                        GameActivity.instance.showLoading();
                        RegionRequest request = (RegionRequest) ProtocolManager.instance().getPacket(11022);
                        request.setRegion(PagedListScreen.this.request.uid, item.uid);
                        ProtocolManager.instance().send(PagedListScreen.this, 11022);
                    }
                }
            });
            convert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return convert;
        }

        /**
         * Holds one formatted stat, displayed as the label followed by the value.
         */
        public class Attribute {
            public String value;
            public String label;
        }
    }
}
