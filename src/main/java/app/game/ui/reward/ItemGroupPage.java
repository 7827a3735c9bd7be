/*
 * Builds one page for a ListPayload. Each ItemInfo gets a row with its description, level, a grid
 * of member rewards, a remaining-time label, a claim button and an optional count. The claim
 * button sends protocol 1037 with the item id; a state code of 1 closes the window and grants the
 * item with the returned value, and any other code shows the server error as a toast. The page
 * registers with the shared ObserverHub, and each update subtracts one second from every item's
 * difference and rewrites the matching label. labelViews is filled in the same order as
 * data.items, so update can look up a label by item index.
 */
package app.game.ui.reward;

import app.activity.reward.ObserverHub;
import app.core.client.game.EventBus;
import app.net.ImageLoader;
import app.net.ImageType;
import app.net.protocol.extra.ItemInfo;
import app.net.protocol.extra.ListPayload;
import app.net.protocol.extra.TimestampResponse;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ItemGroupPage extends Window implements Observer {
  public ArrayList<TextView> labelViews;
  public ListPayload data;
  public ObserverHub helper;

  public ItemGroupPage(GameActivity activity, ListPayload recharge, ObserverHub observer) {
    super(activity);
    setTitle(recharge.message);
    this.data = recharge;
    this.helper = observer;
  }

  @Override
  public View createContentView() {
    View pageView = View.inflate(activity, ResourceIds.rewardGroupPage, null);
    LinearLayout rechargeList = (LinearLayout) pageView.findViewById(IdRes.rewardGroupList);

    if (data.items.size() > 0) {
      // With inJustDecodeBounds set, decoding fills in only the image size in opts, which sets the
      // label width. No bitmap is kept.
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(activity.getResources(), DrawableRes.rewardLabelBackground, opts);

      labelViews = new ArrayList<TextView>();
      for (int i = 0; i < data.items.size(); i++) {
        View currentRecharge = View.inflate(activity, ResourceIds.rewardGroupItem, null);

        RelativeLayout bgLayout = (RelativeLayout) currentRecharge.findViewById(IdRes.rewardGroupBg);
        TextView rateText = (TextView) currentRecharge.findViewById(IdRes.rewardGroupRate);

        GridView nodeGrid = (GridView) currentRecharge.findViewById(IdRes.rewardGroupGrid);

        TextView labelView = (TextView) currentRecharge.findViewById(IdRes.rewardGroupLabel);
        Button claimButton = (Button) currentRecharge.findViewById(IdRes.rewardGroupButton);
        TextView goalText = (TextView) currentRecharge.findViewById(IdRes.rewardGroupGoal);
        TextView itemName = (TextView) currentRecharge.findViewById(IdRes.rewardGroupName);

        ItemInfo item = data.items.get(i);

        itemName.setText(item.description);
        rateText.setText(String.format(activity.getString(StringRes.rewardRateFormat), item.level));

        nodeGrid.setAdapter(new ItemGroupAdapter(item));

        // 设置标签
          
        ViewGroup.LayoutParams labelPos = labelView.getLayoutParams();
        labelPos.width = opts.outWidth;
        Paint.FontMetrics metrics = labelView.getPaint().getFontMetrics();
        // The height from the top to the descent of the label's font, rounded up, fits one line of
        // text exactly.
        labelPos.height = (int)Math.ceil(metrics.descent - metrics.top);
        labelView.setLayoutParams(labelPos);
        // 超过30天不显示剩余时间
        if (item.difference / 1000L / 60L / 60L / 24L > 30L) {
          // The day count uses integer division, so 30 days and 23 hours becomes 30. That is not
          // above 30, so the remaining time is still shown.
          labelView.setText(" ");
        } else {
          labelView.setText(String.format(activity.getString(StringRes.rewardRemainingFormat), NumberFormatter.formatRemaining(item.difference)));
        }
        // The add order matches data.items, and update relies on it to pair index i with its
        // label.
        labelViews.add(labelView);
          
        // 设置领取按钮
        if(item.remark != null) {
          claimButton.setText(item.remark);
        } else {
          // With no remark, the button shows the ratio formatted as a price. Any fractional part
          // is dropped by the int cast.
          claimButton.setText(String.format(activity.getString(StringRes.priceButtonFormat), (int)item.ratio + ""));
        }
          
        claimButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              SoundPlayer.play((byte) 0);

              // The cached protocol object for 1037 is reused. Its argument must be set to this
              // row's item id before the send.
              TimestampResponse arg = (TimestampResponse) ProtocolManager.getInstance().getProtocol(1037);
              arg.setArgs(item.id);
              ProtocolManager.getInstance().send(new ProtocolListener() {
                  @Override
                  public void onResult(BaseProtocol response) {
                // Only a state code of 1 counts as success. The window is closed first, and then
                // the item is granted using the value from the response.
                if(response.stateCode == 1) {
                    TimestampResponse ret = (TimestampResponse) response;

                    host.closeWindow();
                    activity.dataCenter.grantItem(item, ret.value);
                } else {
                    ErrorHost.getInstance().toast.show(response.errInfo);
                }
                  }
              }, 1037);
          }
        });

        // 显示数量，为零时禁用按钮
        if(item.limitFlag > 0) {
          // When limitFlag is positive, the count is displayed. A count of 0 greys the text and
          // disables the claim button.
          if(item.flag == 0) {
            goalText.setTextColor(activity.getResources().getColor(ColorRes.disabledText));
            claimButton.setEnabled(false);
          }

          goalText.setText(activity.getString(StringRes.rewardCountLabel) + item.flag);
        } else {
          goalText.setText(" ");
        }

        // Every row after the first gets a 7-pixel left inset to separate it from the row before.
        if (i > 0) {
          currentRecharge.setPadding(7, 0, 0, 0);
        }

        rechargeList.addView(currentRecharge);
      }

      // The page subscribes to the hub only when there is at least one item, so a page with no
      // items never receives updates.
      helper.addObserver(this);
    }

    return pageView;
  }

  @Override
  public View createMenuView() {
    // Returns an empty layout that fills its parent in place of a menu.
    LinearLayout emptyLayout = new LinearLayout(activity);
    emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    return emptyLayout;
  }

  public class ItemGroupAdapter extends BaseAdapter {
    public ItemGroupAdapter(ItemInfo object) {
      item = object;
    }

    @Override
    public int getCount() {
      // The count is the number of members, and 0 when there are none.
      if (item.members.size() > 0) {
        return item.members.size();
      }

      return 0;
    }

    @Override
    public Object getItem(int idx) {
      // Returns the position itself instead of a member. Callers read the members directly from
      // item.
      return idx;
    }

    @Override
    public long getItemId(int idx) {
      return idx;
    }

    public class ItemGroupHolder {
      public ImageView icon;
      public TextView nameText;
      public TextView countText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ItemGroupHolder holder = null;
      // A new cell is inflated only when there is no view to recycle. The holder kept in the tag
      // saves repeated findViewById lookups.
      if (convertView == null) {
        holder = new ItemGroupHolder();
        convertView = View.inflate(activity, ResourceIds.rewardGroupCell, null);

        holder.icon = (ImageView) convertView.findViewById(IdRes.rewardCellIcon);
        holder.nameText = (TextView) convertView.findViewById(IdRes.rewardCellName);
        holder.countText = (TextView) convertView.findViewById(IdRes.rewardCellCount);

        convertView.setTag(holder);
      } else {
        holder = (ItemGroupHolder) convertView.getTag();
      }

      final RewardItem member = item.members.get(position);

      ImageLoader.load(member.icon, ImageType.cimelia, holder.icon);
      holder.nameText.setText(member.name);
      holder.countText.setText(String.valueOf(member.count));
      // Tapping an icon opens a RewardClaimRequest with that member's name, count, icon and type
      // in the same host.
      holder.icon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SoundPlayer.play((byte) 0);
            RewardClaimRequest page = new RewardClaimRequest(activity, getTabParent(), member.name, member.count,
                    member.icon, member.type);
            host.showWindow(page);
        }
      });

      return convertView;
    }

    public ItemInfo item;
  }

  @Override
  public void onHide() {
    EventBus.getInstance().deleteObserver(this);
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

  @Override
  public void update(Observable o, Object data) {
    // Every item is processed on every tick. An item whose difference is positive loses 1000 ms
    // and has its label refreshed. An item at zero or below gets the expired text.
    if (this.data.items.size() > 0) {
      for (int i = 0; i < this.data.items.size(); i++) {
        ItemInfo info = this.data.items.get(i);

          if (info.difference > 0L) {
              info.difference -= 1000L;
              // This uses the same 30-day threshold as the initial label, so a label stays blank
              // until the difference falls to 30 whole days.
              if (info.difference / 1000L / 60L / 60L / 24L > 30L) {
                  labelViews.get(i).setText(" ");
              } else {
                  labelViews.get(i).setText(String.format(activity.getString(StringRes.rewardRemainingFormat), NumberFormatter.formatRemaining(info.difference)));
              }
          } else {
              labelViews.get(i).setText(StringRes.timeExpired);
          }
      }
    }
  }
}
