/*
 * Confirmation dialog that, once confirmed, sends one of two requests based on the target id, then
 * chains a refresh when that reply arrives. onFirstClick stores the city and target in data and
 * sends 11021 or 11036. onResult answers either reply by sending 2026, 11020 and 11002 for the
 * same city. The 11002 reply refreshes the UI and closes the loading indicator opened on click. An
 * error reply also closes the loading indicator.
 */
package app.ui.battle.dialog;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import a.c.c.m.g.store.ExchangeRequest;
import a.c.c.m.g.store.SelectItemProtocol11002;
import a.c.c.m.g.store.SessionCheckReply;
import a.c.c.m.g.store.TeamDetailReply;
import app.client.game.ui.action.request.DispatchRequest;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab.TextWindow;
import app.res.ColorRes;
import app.res.StringRes;

import android.annotation.SuppressLint;
import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

public class ArmyDispatchPage extends TextWindow implements ProtocolListener
{
  public final long cityId;
  public final long targetId;
  /**
   * Built anew on each confirm click; onResult reads data.cityId, which onFirstClick sets before
   * any request goes out.
   */
  public DispatchRequest data;

  @SuppressLint("ResourceAsColor")
  public ArmyDispatchPage(Context context, long cityId, long targetId)
  {
    super(context);
    this.cityId = cityId;
    this.targetId = targetId;
    setTextRes(StringRes.dispatchConfirmText);
    setFirstButtonText(StringRes.confirmButton);
    setSecondButtonText(StringRes.cancelButton);
    setTextColorRes(ColorRes.textNormal);
  }

  @Override
  public void onResult(BaseProtocol paramBaseProtocol)
  {
    // A stateCode of -1 marks a failed reply: the loading indicator is closed, the server's error
    // text is shown and no follow-up request is sent.
    if (paramBaseProtocol.stateCode == -1)
    {
      GameActivity.instance.hideLoading();
      ErrorHost.getInstance().toast.show(paramBaseProtocol.errInfo);
      return;
    }
    // Other ids, such as the 2026 and 11020 replies from the refresh batch, fall through both
    // branches and do nothing.
    int protID = paramBaseProtocol.protID;
    if (protID != 11002)
    {
      // Both first-step replies lead to the same refresh: the city id is set on the 11002 and
      // 11020 protocol objects, then all three ids are sent as one batch.
      if ((protID == 11021) || (protID == 11036))
      {
        ((SelectItemProtocol11002)ProtocolManager.getInstance().getProtocol(11002)).setItemId(this.data.cityId);
        ((TeamDetailReply)ProtocolManager.getInstance().getProtocol(11020)).setTeamId(this.data.cityId);
        ProtocolManager.getInstance().send(this, new int[] { 2026, 11020, 11002 });
      }
    }
    else
    {
      // The 11002 reply is the last step of the chain, so only here is the loading indicator from
      // onFirstClick closed on success.
      GameActivity.instance.uiManager.refresh();
      GameActivity.instance.hideLoading();
    }
  }

  @Override
  public void onFirstClick()
  {
    GameActivity.instance.showLoading();
    this.data = new DispatchRequest();
    this.data.cityId = this.cityId;
    this.data.targetId = this.targetId;
    // A target of -1 takes the 11021 path, which carries only the city id; any other target is
    // sent along with it in 11036.
    if (this.data.targetId == -1L)
    {
      ((SessionCheckReply)ProtocolManager.getInstance().getProtocol(11021)).setToken(this.data.cityId);
      ProtocolManager.getInstance().send(this, new int[] { 11021 });
      return;
    }
    ((ExchangeRequest)ProtocolManager.getInstance().getProtocol(11036)).setParams(this.data.cityId, (int)this.data.targetId);
    ProtocolManager.getInstance().send(this, new int[] { 11036 });
  }
}
