/*
 * Countdown-style detail dialog for the item held in protocol 11002. It shows the item's name,
 * rarity, portrait, spirit and rank label, and a menu with the formatted score from protocol 1005.
 * Picking an item action sends 11043 with the held item's uid and the picked item's id. The 11043
 * reply resets 11002 to the same uid and requests 1005, 11042, 11027 and 11002 together. The 11002
 * reply refreshes the UI and closes the loading indicator.
 */
package app.ui.battle.dialog;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.protocol.extra.ProgressInfo;
import a.c.c.m.g.query.OfficerItem;
import a.c.c.m.g.store.SelectItemProtocol11002;
import a.c.c.m.g.store.TaskSubmitRequest;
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
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.Observable;

public class GeneralDetailPage extends CountdownDialog implements ProtocolListener
{
  /**
   * Index into ResourceTables.rankLabels for the label shown on the left panel.
   */
  public int rankIndex;

  public GeneralDetailPage(Window window, int rankIndex)
  {
    super(GameActivity.instance.getString(StringRes.generalDetailTitle), 100L, 100L, window);
    this.rankIndex = rankIndex;
  }

  @Override
  public View createMenuView()
  {
    View  menuView = View.inflate(this.activity, ResourceIds.costMenu, null);
    ((TextView) menuView.findViewById(IdRes.costText)).setText(NumberFormatter.format(((ProgressInfo)ProtocolManager.getInstance().getProtocol(1005)).score));
    // The extra menu element is hidden, leaving only the score text.
    menuView.findViewById(IdRes.menuExtra).setVisibility(View.GONE);
    return menuView;
  }

  @Override
  public void onResult(BaseProtocol baseProtocol)
  {
    if (baseProtocol.stateCode == -1)
    {
      GameActivity.instance.hideLoading();
      ErrorHost.getInstance().toast.show(baseProtocol.errInfo);
      return;
    }
    // Flow: default returns, 11043 starts the refresh batch and returns, and 11002 has an empty
    // case, so it drops out of the switch into the refresh below.
    switch (baseProtocol.protID)
    {
    default:
      return;
    case 11043:
      SelectItemProtocol11002 selectItemProtocol11002 = (SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002);
      // Sets the id to the item's own uid so the 11002 request in the batch reloads the same item.
      selectItemProtocol11002.setItemId(selectItemProtocol11002.item.uid);
      ProtocolManager.getInstance().send(this, new int[] { 1005, 11042, 11027, 11002 });
      return;
    case 11002:
    }
    this.activity.uiManager.refresh();
    GameActivity.instance.hideLoading();
  }

  @Override
  public View createLeftView()
  {
    View view = View.inflate(this.activity, ResourceIds.detailLeftPanel, null);
    TextView nameText = (TextView)view.findViewById(IdRes.nameText);
    ImageView rarityIcon = (ImageView)view.findViewById(IdRes.rarityIcon);
    ImageView portraitImage = (ImageView)view.findViewById(IdRes.portraitImage);
    TextView spiritText = (TextView)view.findViewById(IdRes.spiritText);
    TextView rankText = (TextView)view.findViewById(IdRes.rankText);
    SelectItemProtocol11002 selectItemProtocol11002 = (SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002);
    // displayName is written onto the item object itself: the flaggedSuffix string when
    // confirmFlag is 1, otherwise an empty string.
    if (selectItemProtocol11002.item.confirmFlag == 1)
      selectItemProtocol11002.item.displayName = this.activity.getString(StringRes.flaggedSuffix);
    else
      selectItemProtocol11002.item.displayName = "";
    // A positive version is shown after a plus sign, e.g. name Guard, version 2, flag 0 gives
    // Guard+2; a version of 0 or less shows the name alone.
    if (selectItemProtocol11002.item.version > 0)
      nameText.setText("" + selectItemProtocol11002.item.name + "+" + selectItemProtocol11002.item.version + selectItemProtocol11002.item.displayName);
    else
      nameText.setText(selectItemProtocol11002.item.name + selectItemProtocol11002.item.displayName);
    // rarity counts from 1, so rarity 1 picks rarityIcons[0].
    rarityIcon.setImageResource(ResourceTables.rarityIcons[(-1 + selectItemProtocol11002.item.rarity)]);
    // The portrait is loaded from the officer image set, keyed by baseLevel.
    ImageLoader.load(selectItemProtocol11002.item.baseLevel, ImageType.officer, portraitImage);
    spiritText.setText(this.activity.getString(StringRes.spiritLabel) + selectItemProtocol11002.item.spirit);
    rankText.setText(ResourceTables.rankLabels[this.rankIndex]);
    return view;
  }

  @Override
  public void onItemAction(OfficerItem item, int pos, boolean isBuy)
  {
    GameActivity.instance.showLoading();
    SelectItemProtocol11002 selectItemProtocol11002 = (SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002);
    ((TaskSubmitRequest)ProtocolManager.getInstance().getProtocol(11043)).setParams(selectItemProtocol11002.item.uid, item.id);
    ProtocolManager.getInstance().send(this, new int[] { 11043 });
  }

  /**
   * This hook and the lifecycle and Observer hooks below do nothing for this dialog.
   */
  @Override
  public void onResume()
  {
  }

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
