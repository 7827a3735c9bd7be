/*
 * Countdown-style detail dialog for the item held in protocol 11002, with a right panel holding a
 * progress bar and an item list. createLeftView loads the item into troopInfo and binds levelText,
 * which createContentView reads after its super call. That createContentView step fills the bar
 * from cost and stamina and sets the rank label. onItemAction sends 11035, whose reply requests
 * 1005, 11027, 11002 and 8007. The 8007 reply reloads troopInfo, updates the bar and the cost
 * text, and closes the loading indicator.
 */
package app.ui.battle.dialog;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.protocol.extra.ProgressInfo;
import a.c.c.m.g.query.OfficerItem;
import a.c.c.m.g.query.OfficerListPacket;
import a.c.c.m.g.store.MailSendRequest;
import a.c.c.m.g.store.SelectItemProtocol11002;
import app.game.client.ui.data.ResourceTables;
import app.game.ui.countdown.CountdownDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.util.NumberFormatter;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollListView;
import com.belleria.alribex.activity.GameActivity;

import java.util.Observable;

public class TroopDetailPage extends CountdownDialog implements ProtocolListener
{
  /**
   * Set in createMenuView and rewritten in onResume, so onResume needs the menu to be built first.
   */
  public TextView costText;
  public LinearLayout detailLayout;
  public TextView levelText;
  public ProgressBar detailProgressBar;
  public TextView progressText;

  public int rankIndex;
  /**
   * Fetched again from protocol 11002 in createLeftView, in onItemAction and on the 8007 reply.
   */
  public SelectItemProtocol11002 troopInfo;

  public TroopDetailPage(Window window, int rankIndex)
  {
    super(GameActivity.instance.getString(StringRes.troopDetailTitle), 1000L, 1000L, window, false);
    this.rankIndex = rankIndex;
  }

  /**
   * Arguments are (current, max), e.g. (3, 10) gives a bar at 3 of 10 and a label formatted with 3
   * and 10. A negative value skips the update. So does an unbuilt panel, since detailLayout,
   * progressText and detailProgressBar are only set in createRightView.
   */
  public void updateProgress(int current, int max)
  {
    if ((current < 0) || (max < 0) || (this.detailLayout == null))
      return;
    this.detailProgressBar.setMax(max);
    this.detailProgressBar.setProgress(current);
    this.progressText.setText(String.format(this.activity.getResources().getString(StringRes.progressFormat), new Object[] { Integer.valueOf(current), Integer.valueOf(max) }));
  }

  @Override
  public View createContentView()
  {
    View view = super.createContentView();
    // The item's cost fills the bar and its stamina sets the maximum.
    updateProgress(this.troopInfo.item.cost, this.troopInfo.item.stamina);
    this.levelText.setText(ResourceTables.rankLabels[this.rankIndex]);
    return view;
  }

  @Override
  public View createMenuView()
  {
    View view = View.inflate(this.activity, ResourceIds.costMenu, null);
    this.costText = ((TextView)view.findViewById(IdRes.costText));
    this.costText.setText(NumberFormatter.format(((ProgressInfo)ProtocolManager.getInstance().getProtocol(1005)).score));
    view.findViewById(IdRes.menuExtra).setVisibility(View.GONE);
    return view;
  }

  @Override
  public void onResume()
  {
    // Runs the parent's resume first, then rereads the 1005 score so the menu shows the latest
    // value.
    super.onResume();
    this.costText.setText(NumberFormatter.format(((ProgressInfo)ProtocolManager.getInstance().getProtocol(1005)).score));
  }

  @Override
  public void onResult(BaseProtocol paramBaseProtocol)
  {
    if (paramBaseProtocol.stateCode == -1)
    {
      GameActivity.instance.hideLoading();
      ErrorHost.getInstance().toast.show(paramBaseProtocol.errInfo);
      return;
    }
    // Flow: default returns, 8007 updates and returns, and 11035 has an empty case, so it drops
    // out of the switch into the request batch below.
    switch (paramBaseProtocol.protID)
    {
    default:
      return;
    case 8007:
      this.troopInfo = ((SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002));
      updateProgress(this.troopInfo.item.cost, this.troopInfo.item.stamina);
      ErrorHost.getInstance().toast.show(StringRes.actionSuccess);
      // Calls onResume directly to reread the cost text after the batch.
      onResume();
      GameActivity.instance.hideLoading();
      return;
    case 11035:
    }
    SelectItemProtocol11002 selectItem = (SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002);
    // Resets the id to the current item's uid so the batch reloads that same item.
    selectItem.setItemId(selectItem.item.uid);
    ((OfficerListPacket)ProtocolManager.getInstance().getProtocol(8007)).setArgs(7);
    // The batch ends with 8007, whose reply closes the loading indicator; the 1005, 11027 and
    // 11002 replies reach the default branch and change nothing here.
    ProtocolManager.getInstance().send(this, new int[] { 1005, 11027, 11002, 8007 });
  }

  @Override
  public View createLeftView()
  {
    View view = View.inflate(this.activity, ResourceIds.detailLeftPanel, null);
    TextView nameText = (TextView)view.findViewById(IdRes.nameText);
    ImageView rarityIcon = (ImageView)view.findViewById(IdRes.rarityIcon);
    ImageView portraitImage = (ImageView)view.findViewById(IdRes.portraitImage);
    TextView spiritText = (TextView)view.findViewById(IdRes.spiritText);
    this.levelText = ((TextView)view.findViewById(IdRes.rankText));
    this.troopInfo = ((SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002));
    if (this.troopInfo.item.confirmFlag == 1)
      this.troopInfo.item.displayName = this.activity.getString(StringRes.flaggedSuffix);
    else
      this.troopInfo.item.displayName = "";
    if (this.troopInfo.item.version > 0)
      nameText.setText("" + this.troopInfo.item.name + "+" + this.troopInfo.item.version + this.troopInfo.item.displayName);
    else
      nameText.setText(this.troopInfo.item.name + this.troopInfo.item.displayName);
    // rarity counts from 1 here too: rarity 3 picks rarityIcons[2].
    rarityIcon.setImageResource(ResourceTables.rarityIcons[(-1 + this.troopInfo.item.rarity)]);
    ImageLoader.load(this.troopInfo.item.baseLevel, ImageType.officer, portraitImage);
    spiritText.setText(this.activity.getString(StringRes.spiritLabel) + this.troopInfo.item.spirit);
    return view;
  }

  @Override
  public View createRightView()
  {
    View view = View.inflate(this.activity, ResourceIds.detailRightPanel, null);
    this.detailLayout = ((LinearLayout)view.findViewById(IdRes.progressLayout));
    this.progressText = ((TextView)view.findViewById(IdRes.progressText));
    this.detailProgressBar = ((ProgressBar)view.findViewById(IdRes.progressBar));
    this.itemList = ((NoScrollListView) view.findViewById(IdRes.itemListView));
    // stretched is read before it is set to true, so this list gets the prior value and any later
    // build gets true.
    this.itemList.setStretched(stretched);
    stretched = true;
    this.adapter = new ItemListAdapter(this.activity);
    this.adapter.setMode(1);
    this.itemList.setAdapter(this.adapter);
    return view;
  }

  @Override
  public void onItemAction(OfficerItem item, int pos, boolean isBuy)
  {
    GameActivity.instance.showLoading();
    ((MailSendRequest)ProtocolManager.getInstance().getProtocol(11035)).setParams((this.troopInfo = (SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002)).item.uid, item.id, item.slotIndex);
    ProtocolManager.getInstance().send(this, new int[] { 11035 });
  }

  /**
   * This hook and the lifecycle and Observer hooks below do nothing for this dialog.
   */
  @Override
  public void onShow()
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

  @Override
  public void update(Observable observable, Object arg)
  {
  }
}
