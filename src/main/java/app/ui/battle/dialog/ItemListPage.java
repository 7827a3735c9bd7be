/*
 * Window that lists item rows built from protocol 11020's team data and protocol 2026's mana. The
 * adapter, made in createContentView, copies that data into ListItem rows, so the list reflects
 * protocol state at that moment. Each row's action button opens an ArmyDispatchPage with the
 * window's limit as city id and the row id as target. Tapping a row's icon opens an ItemInfoView
 * with that row's name, count, icon and description.
 */
package app.ui.battle.dialog;

import app.client.base.widget.ListViewHelper;
import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.ProtocolManager;
import app.net.protocol.misc.SnapshotResponse;
import a.c.c.m.g.query.ItemSlot;
import a.c.c.m.g.store.TeamDetailReply;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.dialog.ItemInfoView;
import app.ui.tab2.Window;
import app.util.SoundPlayer;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class ItemListPage extends Window
{
  public final Context context;
  public boolean showAll;
  /**
   * Passed to every ArmyDispatchPage as its cityId.
   */
  public final long limit;
  public ItemAdapter itemAdapter;
  public ListView listView;

  public ItemListPage(Context context, long limit, boolean showAll, Window parent)
  {
    super(GameActivity.instance, parent);
    this.context = context;
    this.showAll = showAll;
    this.limit = limit;
    setTitleRes(StringRes.itemListTitle);
    setMaxCount(10);
  }

  @Override
  public View createContentView()
  {
    this.itemAdapter = new ItemAdapter();
    ListViewHelper helper = ListViewHelper.create();
    helper.setStyle(0);
    this.listView = helper.getListView();
    this.listView.setAdapter(this.itemAdapter);
    // Whole rows are not clickable; actions come only from the button and icon listeners set in
    // getView.
    this.listView.setClickable(false);
    return helper.getRootView();
  }

  @Override
  public View createMenuView()
  {
    return null;
  }

  @Override
  public void onShow()
  {
  }

  @Override
  public void onResume()
  {
  }

  @Override
  public void onPause()
  {
  }

  @Override
  public void onDestroy()
  {
  }

  @Override
  public void onHide()
  {
  }

  public class ItemAdapter extends BaseAdapter
  {
    /**
     * Field initializers run before the constructor body, so officerInfo is already set when the
     * constructor sizes the list from it.
     */
    public final TeamDetailReply officerInfo = (TeamDetailReply)ProtocolManager.getInstance().getProtocol(11020);
    public final ArrayList<ListItem> items;

    public ItemAdapter()
    {
      SnapshotResponse snapshotResponse = (SnapshotResponse)ProtocolManager.getInstance().getProtocol(2026);
      // Capacity is count plus one, for the fixed row and one row per member; e.g. a count of 4
      // gives 5 slots.
      this.items = new ArrayList<ListItem>(1 + this.officerInfo.count);
      // the first row is a fixed entry with id -1; the team's items follow unless showAll is set
      ListItem listItem1 = new ListItem();
      listItem1.id = -1L;
      listItem1.iconId = DrawableRes.defaultItemIcon;
      listItem1.name = context.getString(StringRes.defaultItemName);
      // The fixed row's description formats the team total, and its count shows the snapshot's
      // mana.
      listItem1.description = String.format(context.getString(StringRes.defaultItemDescFormat), new Object[] { this.officerInfo.total });
      listItem1.count = snapshotResponse.mana;
      this.items.add(listItem1);
      if (!showAll)
        for (int i = 0; i < this.officerInfo.count; i++)
        {
          ItemSlot itemSlot = this.officerInfo.members.get(i);
          ListItem listItem2 = new ListItem();
          listItem2.id = itemSlot.id;
          // readBasic reads id, icon id, name, description and count in this order; ItemSlot
          // keeps the icon id in weight and the count in sortNo.
          listItem2.iconId = itemSlot.weight;
          listItem2.name = itemSlot.name;
          listItem2.description = itemSlot.desc;
          listItem2.count = itemSlot.sortNo;
          this.items.add(listItem2);
        }
    }

    @Override
    public int getCount()
    {
      return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
      return this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder holder;
      // Row recycling: a new row is inflated and its views are cached in a ViewHolder tag; a
      // recycled row reuses the cached views.
      if (convertView == null)
      {
        convertView = LayoutInflater.from(context).inflate(ResourceIds.itemListRow, null);
        holder = new ViewHolder();
        holder.icon = ((ImageView)convertView.findViewById(IdRes.itemIcon));
        holder.nameText = ((TextView)convertView.findViewById(IdRes.itemName));
        holder.descText = ((TextView)convertView.findViewById(IdRes.itemDescription));
        holder.countText = ((TextView)convertView.findViewById(IdRes.itemCount));
        holder.actionButton = ((ImageButton)convertView.findViewById(IdRes.itemActionButton));
        convertView.setTag(holder);
      }
      else
      {
        holder = (ViewHolder)convertView.getTag();
      }
      final ListItem listItem = this.items.get(position);
      // The fixed row's icon is decoded from a local drawable; any other row loads its iconId from
      // the cimelia image set.
      if (listItem.id == -1L)
        holder.icon.setImageBitmap(ImageLoader.decode(DrawableRes.defaultItemIcon));
      else
        ImageLoader.load(listItem.iconId, ImageType.cimelia, holder.icon);
      holder.nameText.setText(listItem.name);
      holder.descText.setText(listItem.description);
      holder.countText.setText(Integer.toString(listItem.count));
      // Listeners are set again on every bind so a recycled row acts on its current listItem, not
      // on the one it was first built for.
      holder.actionButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          SoundPlayer.play((byte)0);
          // For the fixed row the target is -1, which ArmyDispatchPage sends through its 11021
          // path.
          ActionDispatcher.show(context, new ArmyDispatchPage(context, limit, listItem.id));
        }
      });
      // A tap on the icon shows the item's detail.
      holder.icon.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          GameActivity.instance.uiManager.showWindow(new ItemInfoView(ItemListPage.this, listItem.name, listItem.count, listItem.iconId, listItem.description));
        }
      });
      convertView.setBackgroundResource(DrawableRes.listRowBackground);
      return convertView;
    }

    @Override
    public long getItemId(int position)
    {
      // Row ids are just positions.
      return position;
    }

    /**
     * Besides caching views, the holder can serve as an image callback that puts a loaded bitmap
     * on its icon.
     */
    public class ViewHolder
      implements ImageLoader.ImageCallback
    {
      public ImageButton actionButton;
      public TextView countText;
      public TextView descText;
      public ImageView icon;
      public TextView nameText;

      @Override
      public void onImageLoaded(Bitmap paramBitmap, String paramString)
      {
        this.icon.setImageBitmap(paramBitmap);
      }
    }

    public class ListItem
    {
      public long id;
      public int iconId;
      public String name;
      public String description;
      public int count;
    }
  }
}
