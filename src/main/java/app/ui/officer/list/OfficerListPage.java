/*
 * Shows a pager of entries taken from the shared protocol 11001 object, one row per entry, with a
 * title made from a fixed string plus the formatted server clock value. The inner adapter reads
 * `profile.entryCount` and `profile.entries` each time it binds a row, so `onResume` only has to
 * refresh the pager to pick up new data. Tapping a row opens `OfficerDetailPage` for that index,
 * and the menu's sort button starts an `OfficerSortRequest`. Each bound row is stored in
 * `viewCache` by position so `findView` can hand it out later. `createContentView` must run before
 * `onResume`, because that is where `pager` is set.
 */
package app.ui.officer.list;

import app.net.request.ProtocolManager;
import a.c.c.m.g.store.RankingListProtocol11001;
import a.c.c.m.g.store.ItemInfo;
import app.net.ImageLoader;
import app.net.ImageType;
import app.game.core.client.data.ResourceManager;
import app.util.SoundPlayer;
import app.ui.main.ServerClock;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.Window;
import app.game.core.client.view.officer.panel.OfficerListPanel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.framework.view.WSPullRefreshViewPager;
import com.belleria.alribex.activity.GameActivity;

import java.util.List;

public class OfficerListPage extends Window implements OfficerListPanel {

  /**
   * Indexed by `rarity - 1`, so rarity 1 shows `star_1` and rarity 5 shows `star_5`; only rarities
   * 1 to 5 map to an entry.
   */
  public static final int[] STAR_IDS = new int[] { DrawableRes.star_1, DrawableRes.star_2,
      DrawableRes.star_3, DrawableRes.star_4, DrawableRes.star_5 };
  /**
   * Fetched once here and never replaced, so later changes to the same protocol object show up on
   * the next refresh.
   */
  public final RankingListProtocol11001 profile;

  public Button actionButton;
  public OfficerAdapter adapter;
  public WSPullRefreshViewPager pager;

  /**
   * Keyed by adapter position; each bind overwrites the view stored for that position.
   */
  public SparseArray< View > viewCache = new SparseArray< View >();

  public OfficerListPage(Context context) {
    super(GameActivity.instance, null);
    profile = (RankingListProtocol11001) ProtocolManager.getInstance().getProtocol(
        11001);
    String pageTitle = context.getString(StringRes.officer_list_title);
    int ram = ServerClock.getCurrent();
    // The title is the plain title text followed by the format string filled with the current
    // server clock value.
    pageTitle += String.format(context.getString(StringRes.officer_list_title_format), ram);
    setTitle(pageTitle);

    setType(9);
  }

  @Override
  public View createContentView() {
    adapter = new OfficerAdapter(activity);
    pager = new WSPullRefreshViewPager(GameActivity.instance, adapter);
    pager.showEmptyState(StringRes.officer_list_empty);
    pager.setCurrentPosition(profile.entryCount);
    // Pull-to-refresh is off, so the list is refreshed only through `onResume`.
    pager.setRefreshEnabled(false);
    return pager.getRootView();
  }

  @Override
  public View createMenuView() {
    LinearLayout menuItems = (LinearLayout) View.inflate(activity,
        LayoutRes.officer_list_menu, null);
    actionButton = (Button) menuItems.findViewById(IdRes.sort_button);
    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SoundPlayer.play((byte) 0);
        requestSort();
      }
    });
    return menuItems;
  }

  @Override
  public void onHide() {

  }

  @Override
  public void onShow() {
    // Showing the window reuses the resume path, so every show refreshes the rows and returns to
    // the first page.
    onResume();
  }

  @Override
  public void onResume() {
    // Update the count first, then notify, then jump to page 0, so the pager redraws with the new
    // size before it is repositioned.
    pager.setCurrentPosition(profile.entryCount);
    pager.notifyDataChanged();
    pager.setCurrentPage(0);
  }

  public void showDetail(int index) {
    OfficerDetailPage officerDetailPage = new OfficerDetailPage(this, index);
    activity.uiManager.showWindow(officerDetailPage);
  }

  public void requestSort() {
    new OfficerSortRequest(this).start();
  }

  public class OfficerAdapter implements WSPullRefreshViewPager.PageSource {

    public final Context context;

    public OfficerAdapter(Context context) {
      this.context = context;
    }

    @Override
    public int getCount() {
      return profile.entryCount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      View v = null;
      ViewHolder holder = null;
      // Rows are inflated only when there is no recycled view, and the holder kept in the tag
      // saves repeated `findViewById` lookups on reuse.
      if (convertView == null) {
        v = LayoutInflater.from(context).inflate(LayoutRes.officer_list_item, null);
        holder = new ViewHolder(this);
        holder.icon = (ImageView) v.findViewById(IdRes.officer_icon);

        holder.title = (TextView) v.findViewById(IdRes.officer_title);
        // This order fixes the `labels` indices: 0 name, 1 spirit, 2 attack, 3 strength, 4
        // quality, 5 agility label, 6 agility value.
        int[] ids = new int[] { IdRes.officer_name, IdRes.officer_spirit,
            IdRes.officer_attack, IdRes.officer_strength, IdRes.officer_quality,
            IdRes.officer_agility_label, IdRes.officer_agility };
        holder.labels = new TextView[ids.length];
        for (int index = 0; index < ids.length; index++) {
          holder.labels[index] = (TextView) v.findViewById(ids[index]);
        }
        // The layout's own colours are captured before any alert colouring, so a recycled row that
        // was shown in alert colour can be reset.
        holder.agilityLabelColors = holder.labels[5].getTextColors();
        holder.agilityColors = holder.labels[6].getTextColors();

        holder.badge = (ImageView) v.findViewById(IdRes.officer_rarity);
        holder.alertIcon = (ImageView) v.findViewById(IdRes.officer_alert);

        v.setTag(holder);
      } else {
        v = convertView;
        holder = (ViewHolder) v.getTag();
      }
      ImageLoader.load(
          profile.entries.get(position).baseLevel, ImageType.officer,
          holder.icon);

      holder.labels[0].setText(profile.entries.get(position).name);
      holder.labels[1].setText(context.getString(StringRes.officer_spirit_label)
          + profile.entries.get(position).spirit);
      List< ItemInfo > list = profile.entries;
      long firstUid = profile.entries.get(position).uid;
      // Fill in the stats once for each entry sharing this row's uid
      for (int index = 0; index < profile.entryCount; index++) {

        if (list.get(index).uid == firstUid) {
          holder.labels[2].setText("" + list.get(position).attack);
          holder.labels[3].setText("" + list.get(position).strength);
          holder.labels[4].setText("" + list.get(position).quality);
          holder.labels[6].setText("" + list.get(position).agility);
          // If the amount of resource 4 is below the entry's agility (for example 30 against 50),
          // both agility texts turn alert colour and the alert icon shows; otherwise the saved
          // colours return and the icon is hidden.
          if (ResourceManager.getInstance().getAmount(4) < list.get(position).agility) {
            holder.labels[5].setTextColor(context.getResources().getColor(
                ColorRes.alert_text));
            holder.labels[6].setTextColor(context.getResources().getColor(
                ColorRes.alert_text));
            holder.alertIcon.setVisibility(View.VISIBLE);
          } else {
            holder.labels[5].setTextColor(holder.agilityLabelColors);
            holder.labels[6].setTextColor(holder.agilityColors);
            holder.alertIcon.setVisibility(View.GONE);
          }
          // `INVISIBLE` keeps the title's layout space, so row height stays the same.
          holder.title.setVisibility(View.INVISIBLE);
          holder.badge.setImageResource(STAR_IDS[list.get(position).rarity - 1]);

        }
      }

      // The listener is set again on every bind because it captures `position`, and a recycled
      // view must open the entry it now shows.
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SoundPlayer.play((byte) 0);
          showDetail(position);
        }
      });
      viewCache.put(position, v);
      return v;
    }

    public class ViewHolder {

      public OfficerAdapter adapter;
      public ImageView icon;
      public TextView title;
      public TextView[] labels;
      public ImageView badge;
      public ImageView alertIcon;
      public ColorStateList agilityLabelColors;
      public ColorStateList agilityColors;

      public ViewHolder(OfficerAdapter adapter) {
        this.adapter = adapter;
      }
    }
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onPause() {

  }

  /**
   * A non-negative index returns the row last bound at that position, or null if none was bound; a
   * negative index returns the sort button, which is null until `createMenuView` has run.
   */
  public View findView(int index) {
    if (index >= 0) {
      if (viewCache != null) {
        return viewCache.get(index);
      } else {
        return null;
      }

    } else {
      return actionButton;
    }

  }
}
