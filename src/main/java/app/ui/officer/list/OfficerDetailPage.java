package app.ui.officer.list;

import a.c.c.m.g.store.ItemInfo;
import app.net.ImageLoader;
import app.net.ImageType;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * One officer of the 11001 list that OfficerListPage shows, opened by a tap on its row: portrait,
 * rarity, name and the stats of the row, under the list page.
 */
public class OfficerDetailPage extends PlainWindow {
    public final ItemInfo officer;

    public OfficerDetailPage(OfficerListPage page, int index) {
        super(GameActivity.instance, page);
        this.officer = page.profile.entries.get(index);
        setTitle(officer.name);
    }

    @Override
    public View createContentView() {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.HORIZONTAL);

        ImageView portrait = new ImageView(activity);
        ImageLoader.load(officer.baseLevel, ImageType.officer, portrait);
        panel.addView(portrait);

        LinearLayout text = new LinearLayout(activity);
        text.setOrientation(LinearLayout.VERTICAL);
        // Rarity is 1 to 5, as on the list rows.
        ImageView rarity = new ImageView(activity);
        rarity.setImageResource(OfficerListPage.STAR_IDS[officer.rarity - 1]);
        text.addView(rarity);
        TextView name = new TextView(activity);
        name.setText(officer.name);
        text.addView(name);
        TextView stats = new TextView(activity);
        stats.setText(String.format(activity.getString(StringRes.officer_detail_stats), officer.spirit,
                officer.attack, officer.strength, officer.quality, officer.agility));
        text.addView(stats);
        panel.addView(text);
        return panel;
    }
}
