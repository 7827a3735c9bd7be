/*
 * Shows a countdown on the left and a tappable item list on the right, for subclasses that decide
 * what buying or using an item does through onItemAction. Building the left view subscribes the
 * dialog to EventBus TICK events, and onHide unsubscribes it. Each update call takes one second
 * off remainingTime, refreshes the time text and progress bar, and closes the host window once
 * nothing is left. An item tap goes to use when the item is owned and to buy otherwise. Buying
 * first shows a confirmation window whose first button calls onItemAction with isBuy set to true.
 */
package app.game.ui.countdown;

import app.core.client.game.EventBus;
import app.event.EventType;
import app.net.protocol.extra.ProgressInfo;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.tab.TextWindow;
import app.ui.tab2.SplitWindow;
import app.ui.tab2.Window;
import app.ui.trade.TradeListAdapter;
import app.util.NumberFormatter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollListView;
import com.belleria.alribex.activity.GameActivity;

import java.util.Observable;
import java.util.Observer;

import a.c.c.m.g.query.OfficerItem;

public abstract class CountdownDialog extends SplitWindow implements Observer {
  public long remainingTime;
  public long totalTime;
  public TextView timeText;
  public TextView statusText;
  public TextView descText;
  public ImageView iconView;
  public NoScrollListView itemList;
  public ProgressBar progressBar;
  public ItemListAdapter adapter;
  /**
   * Static and shared by every instance. createRightView applies the current value and then resets
   * it to true, so setting it to false affects only the next right view that is built.
   */
  public static boolean stretched = true;

    public CountdownDialog(String title, long running, long duration, Window parent) {
        this(title, running, duration, parent, true);
    }

    public CountdownDialog(String title, Window parent) {
        // Passing 1 for both running and duration keeps totalTime non-zero for the progress
        // division, giving (1 - 1) * 100 / 1 = 0 percent.
        this(title, 1L, 1L, parent);
    }

  public CountdownDialog(String title, long running, long duration, Window parent, boolean isBackAvailable) {
    super(GameActivity.instance, parent, isBackAvailable);
    remainingTime = running;
    totalTime = duration;
    setTitle(title);
  }

  /**
   * The adapter item is cast to OfficerItem. An owned count above zero routes to use; zero or
   * below routes to buy.
   */
  public void onItemTapped(int pos) {
	  OfficerItem item = (OfficerItem)this.adapter.getItem(pos);
    if(item.owned > 0) {
    	this.adapter.onItemUse(item, pos);
    } else {
    	this.adapter.onItemBuy(item, pos);
    }
  }
  
  /**
   * Returns null if the right view has not created the adapter yet, or if the adapter has no
   * holder for that position.
   */
  public ImageButton getItemButton(int pos) {
	if (this.adapter == null) return null;
	  
	TradeListAdapter.TradeItemHolder itemHolder = this.adapter.getHolder(pos);
	if (itemHolder != null) return itemHolder.button;
	
	return null;
  }
  
  public abstract void onItemAction(OfficerItem item, int pos, boolean isBuy);

  @Override
  public View createLeftView() {
    View counterView = View.inflate(super.activity, ResourceIds.countdownTimerLayout, null);
    timeText = (TextView) counterView.findViewById(IdRes.countdownTimeText);
    statusText = (TextView) counterView.findViewById(IdRes.countdownStatusText);
    descText = (TextView) counterView.findViewById(IdRes.countdownDescText);
    timeText.setText(NumberFormatter.formatTime(remainingTime));

    iconView = (ImageView) counterView.findViewById(IdRes.countdownIcon);
    progressBar = (ProgressBar) counterView.findViewById(IdRes.countdownProgress);

    progressBar.setMax(100);
    // The percentage of elapsed time is computed in long arithmetic before narrowing. For example,
    // totalTime 60000 and remainingTime 15000 give 45000 * 100 / 60000 = 75.
    progressBar.setProgress((int)((totalTime - remainingTime) * 100L / totalTime));

    // Ticks reach update only after the left view exists, which guarantees that timeText and
    // progressBar are set when update runs.
    EventBus.getInstance().register(EventType.TICK, this);

    return counterView;
  }

  @Override
  public View createRightView() {
    View currentView = View.inflate(activity, ResourceIds.countdownItemListLayout, null);
    itemList = (NoScrollListView) currentView.findViewById(IdRes.countdownItemList);

    itemList.setStretched(stretched);
    stretched = true;

    adapter = new ItemListAdapter(activity);
    itemList.setAdapter(adapter);

    return currentView;
  }

  @Override
  public View createMenuView() {
      return null;
  }

  @Override
  public void onHide() {
    EventBus.getInstance().deleteObserver(this);
  }

  @Override
  public void onResume() {
    adapter.notifyDataSetChanged();
  }

  public class ItemListAdapter extends TradeListAdapter {
    public ItemListAdapter(Context context) {
      super(context);
    }

    @Override
    public void onItemBuy(OfficerItem item, int pos) {
        // Once the countdown reaches zero, taps no longer open the confirmation window.
        if(remainingTime > 0) {
            ItemActionView actionView = new ItemActionView(activity, item, pos);
            ActionDispatcher.show(activity, actionView);
        }
    }

    @Override
    public void onItemUse(OfficerItem item, int pos) {
      // Using an item goes straight to the subclass with isBuy false, and only while time remains.
      if(remainingTime > 0)
        onItemAction(item, pos, false);
    }
  }

  public class ItemActionView extends TextWindow {
    public final OfficerItem item;
    public final int index;

    public ItemActionView(Context context, OfficerItem object, int pos) {
      super(context);
      item = object;
      index = pos;

      // The cached protocol 1005 object supplies the score that is shown in the confirmation text.
      ProgressInfo progress = (ProgressInfo)ProtocolManager.getInstance().getProtocol(1005);
      // This writes to the shared item itself. A quantity of 0 becomes 1, so a unitCost of 50 is
      // shown as a total of 50 for 1 item.
      if (object.quantity == 0) {
        object.quantity = 1;
      }

      setText(String.format(context.getString(StringRes.buyItemConfirmFormat), object.unitCost * object.quantity, object.quantity, object.name, progress.score));
      resetButtons();
    }

    @Override
    public void onFirstClick() {
      onItemAction(item, index, true);
    }
  }

  @Override
  public void update(Observable o, Object data) {
    // Each tick is counted as exactly 1000 ms. A remainingTime of 1000 drops to 0, and the window
    // closes instead of showing zero.
    remainingTime -= 1000L;
    if (remainingTime > 0L) {
      timeText.setText(NumberFormatter.formatTime(remainingTime));
      progressBar.setProgress((int)((totalTime - remainingTime) * 100L / totalTime));
    } else {
      host.closeWindow();
    }
  }

}
