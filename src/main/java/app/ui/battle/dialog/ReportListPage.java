/*
 * Window that lists one entry from protocol 11045 for each skill id on the item held in protocol
 * 11002. refresh builds the list in skill-id order, once, in the adapter's constructor. getView
 * draws each entry as a numbered row showing the leader name. Below that come a member view per
 * counted member, greyed unless its contribution is 1, and up to two label-value lines.
 */
package app.ui.battle.dialog;

import app.client.base.widget.ListViewHelper;
import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.ProtocolManager;
import a.c.c.m.g.store.GuildResponse;
import a.c.c.m.g.store.SelectItemProtocol11002;
import app.ui.tab2.Window;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class ReportListPage extends Window
{
  public ListViewHelper listView;
  public ReportAdapter reportAdapter;

  public ReportListPage()
  {
    super(GameActivity.instance);
    setTitleRes(StringRes.reportListTitle);
  }

  @Override
  public View createContentView()
  {
    this.reportAdapter = new ReportAdapter();
    this.listView = new ListViewHelper();
    // Row dividers are set to zero height.
    this.listView.setAdapter(this.reportAdapter).setDividerHeight(0);
    return this.listView.getRootView();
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

  public class ReportAdapter extends BaseAdapter
  {
    /**
     * Built from a colour matrix with saturation 0, which renders an icon in grey; made once and
     * shared by all rows.
     */
    public ColorMatrixColorFilter grayFilter;
    public SelectItemProtocol11002 playerInfo = (SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002);
    public GuildResponse reportProtocol = (GuildResponse)ProtocolManager.getInstance().getProtocol(11045);
    public ArrayList<GuildResponse.GuildDetail> reports = new ArrayList<GuildResponse.GuildDetail>();

    public ReportAdapter()
    {
      ColorMatrix grayMatrix = new ColorMatrix();
      grayMatrix.setSaturation(0.0F);
      this.grayFilter = new ColorMatrixColorFilter(grayMatrix);
      // reports is filled only here at construction, so later protocol changes show only if
      // refresh runs again.
      refresh();
    }

    public void refresh()
    {
      // Clearing first makes repeat calls rebuild the list instead of appending; each skill id
      // yields one entry from findGuild, so a repeated id gives a repeated row.
      this.reports.clear();
      for (int i = 0; i < this.playerInfo.item.skillIds.size(); i++)
        this.reports.add(this.reportProtocol.findGuild(this.playerInfo.item.skillIds.get(i).intValue()));
    }

    @Override
    public int getCount()
    {
      return this.reports.size();
    }

    @Override
    public Object getItem(int position)
    {
      return this.reports.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      // The row id is the entry's guildId, not its position.
      return this.reports.get(position).guildId;
    }

    @Override
    public View getView(int position, View otherView, ViewGroup viewGroup)
    {
      ReportViewHolder viewHolder;
      View rowView;
      if (otherView == null)
      {
        viewHolder = new ReportViewHolder();
        rowView = LayoutInflater.from(activity).inflate(ResourceIds.reportListRow, null);
        viewHolder.titleText = ((TextView)rowView.findViewById(IdRes.reportTitle));
        viewHolder.dateText = ((TextView)rowView.findViewById(IdRes.reportSubtitle));
        viewHolder.contentLayout = ((LinearLayout)rowView.findViewById(IdRes.memberLayout));
        viewHolder.slotViews = new TextView[2];
        viewHolder.slotViews[0] = ((TextView)rowView.findViewById(IdRes.skillText1));
        viewHolder.slotViews[1] = ((TextView)rowView.findViewById(IdRes.skillText2));
        rowView.setTag(viewHolder);
      }
      else
      {
        viewHolder = (ReportViewHolder)otherView.getTag();
        rowView = otherView;
      }
      GuildResponse.GuildDetail guildDetail = this.reports.get(position);
      // Titles count from 1: position 0 fills the format with 1.
      viewHolder.titleText.setText(String.format(activity.getString(StringRes.reportIndexFormat), new Object[] { Integer.valueOf(position + 1) }));
      viewHolder.dateText.setText(guildDetail.leaderName);
      // Member views are removed and inflated again on each bind, since a recycled row may still
      // hold another entry's members.
      viewHolder.contentLayout.removeAllViews();
      // The loop runs to level, not members.size(), so level must not exceed the number of
      // members.
      for (int i = 0; i < guildDetail.level; i++)
      {
        GuildResponse.GuildMemberInfo member = guildDetail.members.get(i);
        View memberView = View.inflate(GameActivity.instance, ResourceIds.reportMemberItem, null);
        TextView nameText = (TextView)memberView.findViewById(IdRes.memberName);
        ImageView memberIcon = (ImageView)memberView.findViewById(IdRes.memberIcon);
        // contribution 1 gives normal text and a coloured icon; any other value gives disabled
        // text and the grey filter.
        if (member.contribution == 1)
        {
          nameText.setTextColor(activity.getResources().getColor(ColorRes.textNormal));
          memberIcon.setColorFilter(null);
        }
        else
        {
          nameText.setTextColor(activity.getResources().getColor(ColorRes.textDisabled));
          memberIcon.setColorFilter(this.grayFilter);
        }
        nameText.setText(member.memberName);
        // The icon is looked up by the member id written as a decimal string.
        ImageLoader.load(Long.toString(member.memberId), ImageType.officer, memberIcon);
        viewHolder.contentLayout.addView(memberView);
      }
      // Both slots are hidden first, then shown for up to two entries: a memberCount of 1 shows
      // slot 0 only, and 2 or more shows both.
      viewHolder.slotViews[0].setVisibility(View.GONE);
      viewHolder.slotViews[1].setVisibility(View.GONE);
      for (int j = 0; (j < 2) && (j < guildDetail.memberCount); j++)
      {
        viewHolder.slotViews[j].setVisibility(View.VISIBLE);
        // Each line reads label, then the skillSeparator string, then value.
        viewHolder.slotViews[j].setText(guildDetail.skills.get(j).label + activity.getString(StringRes.skillSeparator) + guildDetail.skills.get(j).value);
      }
      return rowView;
    }

    public class ReportViewHolder
    {
      public LinearLayout contentLayout;
      public TextView dateText;
      public TextView[] slotViews;
      public TextView titleText;
    }
  }
}
