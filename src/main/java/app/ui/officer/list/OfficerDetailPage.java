/*
 * Shows one officer, the entry at index in the list page's profile, and keeps it current.
 * createContentView builds the views and fills them through showOfficer. Each menu button sets the
 * parameters on its protocol and then calls request, which puts up the loading overlay and
 * registers this page for the reply. onResult takes the overlay down and opens the next window, or
 * on 11002 calls onResume. onResume reads the entry at index again and redraws if the views exist.
 * The officer field is shared by the views and the button listeners.
 */
package app.ui.officer.list;

import a.c.c.m.g.store.InventoryResponse;
import a.c.c.m.g.store.ItemInfo;
import a.c.c.m.g.store.ItemListReply;
import app.game.core.client.view.officer.panel.OfficerPanel;
import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.pagedlist.ItemListDialog;
import app.ui.pagedlist.OwnerScreen;
import app.ui.pagedlist.PagedListScreen;
import app.util.SoundPlayer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * One officer of the 11001 list that OfficerListPage shows, opened by a tap on its row: portrait,
 * rarity, name and the stats of the row, under the list page. Its buttons open the officer's
 * equipment list (11044, PagedListScreen) and its upgrade dialog (11049, ItemListDialog); it
 * redraws when the officer data comes in again.
 */
public class OfficerDetailPage extends OwnerScreen implements OfficerPanel {
    public final OfficerListPage page;
    public final int index;
    public ItemInfo officer;
    private ImageView portrait;
    private ImageView rarity;
    private TextView name;
    private TextView stats;

    /**
     * index must be a valid position in page.profile.entries when the page is built; only onResume
     * checks the bound.
     */
    public OfficerDetailPage(OfficerListPage page, int index) {
        super(GameActivity.instance, page);
        this.page = page;
        this.index = index;
        this.officer = page.profile.entries.get(index);
        setTitle(officer.name);
    }

    @Override
    public View createContentView() {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        portrait = new ImageView(activity);
        panel.addView(portrait);

        LinearLayout text = new LinearLayout(activity);
        text.setOrientation(LinearLayout.VERTICAL);
        rarity = new ImageView(activity);
        text.addView(rarity);
        name = new TextView(activity);
        text.addView(name);
        stats = new TextView(activity);
        text.addView(stats);
        panel.addView(text);
        // Runs only after all four views exist, because showOfficer writes into each of them;
        // stats stays null until this point.
        showOfficer();
        return panel;
    }

    @Override
    public View createMenuView() {
        LinearLayout menu = new LinearLayout(activity);
        Button equipment = new Button(activity);
        equipment.setText(StringRes.pagedListTitle);
        equipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InventoryResponse) ProtocolManager.getInstance().getProtocol(11044)).setParams(0, officer.uid, 1);
                request(11044);
            }
        });
        menu.addView(equipment);
        Button upgrade = new Button(activity);
        upgrade.setText(StringRes.upgradeText);
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ItemListReply) ProtocolManager.getInstance().getProtocol(11049)).targetId = officer.uid;
                request(11049);
            }
        });
        menu.addView(upgrade);
        return menu;
    }

    /** A button's request, under the loading overlay that its reply takes down. */
    private void request(int protocolId) {
        SoundPlayer.play((byte) 0);
        activity.showLoading();
        // Passing this makes the reply come back to onResult.
        ProtocolManager.getInstance().request(this, protocolId);
    }

    /** Rarity is 1 to 5, as on the list rows. */
    private void showOfficer() {
        ImageLoader.load(officer.baseLevel, ImageType.officer, portrait);
        // Rarity 1 picks STAR_IDS[0] and rarity 5 picks STAR_IDS[4]; a rarity outside the array's
        // range would index past it.
        rarity.setImageResource(OfficerListPage.STAR_IDS[officer.rarity - 1]);
        name.setText(officer.name);
        // The five stats are passed in this order, which must match the placeholders of
        // officer_detail_stats.
        stats.setText(String.format(activity.getString(StringRes.officer_detail_stats), officer.spirit,
                officer.attack, officer.strength, officer.quality, officer.agility));
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        // Each handled branch takes down the overlay that request put up; any other id leaves it
        // as it is.
        switch (protocol.protID) {
            case 11044:
                activity.hideLoading();
                // The equipment list opens only once the 11044 reply has arrived.
                host.showWindow(new PagedListScreen(officer, (byte) 0, this));
                break;
            case 11049:
                activity.hideLoading();
                host.showWindow(new ItemListDialog(this, this));
                break;
            case 11002:
                // The upgrade is done (11027, 11002): the officer is shown from the newest list.
                activity.hideLoading();
                onResume();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The 11001 list may have been read again since the page opened.
        if (index < page.profile.entries.size()) {
            // If the list has grown shorter than index, the previous officer stays shown.
            officer = page.profile.entries.get(index);
        }
        // A call before createContentView has run updates only officer, since there are no views
        // yet to write into.
        if (stats != null) {
            showOfficer();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }
}
