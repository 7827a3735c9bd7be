/*
 * Shows one ItemInfo: its description, a countdown started from its difference, a grid of member
 * rewards, and a buy button in the menu. Ticks from the shared ObserverHub lower remainingTime,
 * and at zero the page shows the expired text and disables the button. Buying sends protocol 1035
 * and closes the window on a state code of 1. If the response has no entries, it hides the HUD
 * reward view and sets rewardState to 8. If this reward's key is still present, it performs the
 * exchange. Any other outcome shows a toast.
 */
package app.game.ui.reward;

import app.activity.reward.ObserverHub;
import app.core.client.game.EventBus;
import app.net.ImageLoader;
import app.net.ImageType;
import app.net.protocol.extra.ItemInfo;
import app.net.protocol.extra.RankingResponse;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.Observable;
import java.util.Observer;

public class RewardDetailPage extends Window implements Observer {
  public ItemInfo reward;
  public long remainingTime;
  public TextView titleText;
  public TextView timerText;
  public GridView itemGrid;
  public ObserverHub helper;
  public Button buyButton;

  public RewardDetailPage(GameActivity activity, ItemInfo ranking, ObserverHub observer) {
    super(activity);
    this.reward = ranking;
    setTitle(ranking.description);
    // Ticks count down this copy, and reward.difference itself is left unchanged.
    this.remainingTime = ranking.difference;

    this.helper = observer;
  }

  @Override
  public View createContentView() {
    View pageView = View.inflate(activity, ResourceIds.rewardDetailPage, null);
    titleText = (TextView) pageView.findViewById(IdRes.rewardDetailDesc);
    // The two-character sequence backslash-n in the text is turned into real line breaks.
    titleText.setText(reward.url.replace("\\n", "\n"));

    timerText = (TextView) pageView.findViewById(IdRes.rewardDetailTimer);
    timerText.setText(activity.getString(StringRes.remainingTimeLabel) + " " + NumberFormatter.formatDuration(reward.difference));

    itemGrid = (GridView) pageView.findViewById(IdRes.rewardDetailGrid);
    itemGrid.setAdapter(new RewardItemAdapter());

    // Registering here means ticks start only once the content view exists.
    helper.addObserver(this);
    return pageView;
  }

  @Override
  public View createMenuView() {
    View menuView = View.inflate(activity, ResourceIds.rewardDetailMenu, null);
    buyButton = (Button) menuView.findViewById(IdRes.rewardDetailButton);
    buyButton.setTextColor(activity.getResources().getColor(ColorRes.buttonText));

    if(reward.remark != null) {
      buyButton.setText(reward.remark);
    } else {
      // The fractional part of ratio, if any, is dropped before it is formatted as a price.
      buyButton.setText(String.format(activity.getString(StringRes.priceButtonFormat), (int)reward.ratio + ""));
    }

    buyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          SoundPlayer.play((byte) 0);

          // The request is sent on protocol id 1035, the same protocol RewardOrderPage reads for
          // its list of rewards.
          ProtocolManager.getInstance().send(new ProtocolListener() {
              @Override
              public void onResult(BaseProtocol response) {
              if(response.stateCode == 1) {
                  RankingResponse rankings = (RankingResponse) response;

                  host.closeWindow();
                  // A response with no entries is treated as the whole offer being over, so the
                  // HUD reward entry is hidden along with the toast.
                  if (rankings.count == 0) {
                      ErrorHost.getInstance().rewardState = 8;
                      ErrorHost.getInstance().rewardView.setVisibility(View.GONE);
                      ErrorHost.getInstance().toast.show(StringRes.rewardUnavailable);
                  } else {
                      // The exchange goes ahead only when this reward's key is still present in
                      // the refreshed map.
                      if(rankings.itemMap.containsKey(reward.key)) {
                      activity.dataCenter.exchange(reward);
                      } else {
                          ErrorHost.getInstance().toast.show(StringRes.rewardUnavailable);
                      }
                  }
              } else {
                  ErrorHost.getInstance().toast.show(response.errInfo);
              }
              }

          }, 1035);
      }
    });

    return menuView;
  }

  public class RewardItemAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      // The count is the number of members, and 0 when the list is empty.
      if (reward.members.size() > 0) {
        return reward.members.size();
      } else {
        return 0;
      }
    }

    @Override
    public Object getItem(int index) {
      return index;
    }

    @Override
    public long getItemId(int index) {
      return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      RewardItemHolder holder = null;

      // A recycled cell reuses the holder stored in its tag.
      if (convertView == null) {
        holder = new RewardItemHolder();
        convertView = View.inflate(activity, ResourceIds.rewardDetailCell, null);
        holder.container = (FrameLayout) convertView.findViewById(IdRes.rewardDetailCellFrame);
        holder.nameText = (TextView) convertView.findViewById(IdRes.rewardDetailCellName);
        holder.icon = (ImageView) convertView.findViewById(IdRes.rewardDetailCellIcon);
        holder.countText = (TextView) convertView.findViewById(IdRes.rewardDetailCellCount);

        convertView.setTag(holder);
      } else {
        holder = (RewardItemHolder) convertView.getTag();
      }

      final RewardItem item = reward.members.get(position);

      holder.nameText.setText(item.name);
      holder.countText.setText("x" + item.count);

      ImageLoader.load(item.icon, ImageType.cimelia, holder.icon);
      // Tapping the cell frame opens a RewardClaimRequest for that member in the same host.
      holder.container.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              SoundPlayer.play((byte) 0);
              RewardClaimRequest page = new RewardClaimRequest(activity, getTabParent(), item.name, item.count,
                      item.icon, item.type);
              host.showWindow(page);
          }

      });

      return convertView;
    }

    public class RewardItemHolder {
      public FrameLayout container;
      public TextView nameText;
      public ImageView icon;
      public TextView countText;
    }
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
  public void onResume() {
  }

  @Override
  public void onShow() {
  }

  @Override
  public void update(Observable observable, Object data) {
    // A value of 1000 becomes 0 and is displayed. The next tick shows the expired text and
    // disables buyButton, so createMenuView must have run before the first tick.
    if (remainingTime > 0L) {
      remainingTime -= 1000L;
      timerText.setText(activity.getString(StringRes.remainingTimeLabel) + " " + NumberFormatter.formatDuration(remainingTime));
    } else {
      timerText.setText(StringRes.timeExpired);
      buyButton.setEnabled(false);
    }
  }

}
