/*
 * turns one protocol response into UI feedback while being constructed. The constructor copies
 * protID and stateCode, casts the protocol to the type matching that id, and calls handleResult at
 * once. An 8001 response with state 2 can lead, through a confirm dialog, to requestExchange,
 * which sends 7001; its ResultCallback then runs a use request built from card and slot. Any id
 * other than 8001, 11031, 11032 and 7003 leaves every result field null and does nothing.
 */
package app.ui.trade;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import app.net.protocol.extra.ProgressInfo;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab.TipWindow;

import app.data.item.action.ActionRunner;
import app.model.ItemTransfer;
import app.model.ItemUseRequest;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.logic.action.RequestAction;
import app.popup.reward.RewardDialog;
import a.c.c.m.g.info.ItemListInfo;
import a.c.c.m.g.info.PlayerInfo;
import app.net.request.query.ItemGain;
import a.c.c.m.g.query.ItemSlot;
import a.c.c.m.g.store.ItemNameQuery;
import a.c.c.m.g.store.RoleSelectRequest;
import app.core.client.util.Dialogs;

import com.belleria.alribex.activity.GameActivity;

public class ResultHandler {
   public final Context context;
   public final int protId;
   public final int stateCode;
   public RoleSelectRequest reportResult;
   public ItemNameQuery result;
   public ItemSlot card;
   public ItemListInfo mailResult;
   public ItemGain gainResult;
   public int slot;

   /**
    * card and slot are set only after the delegated constructor has already run handleResult, so
    * handleResult never sees them. ResultCallback reads them later, when the 7001 reply arrives.
    */
   public ResultHandler(Context context, BaseProtocol protocol, ItemSlot card, int slot) {
      this(context, protocol);
      this.card = card;
      this.slot = slot;
   }

   public ResultHandler(Context context, BaseProtocol protocol) {
      this.context = context;
      this.protId = protocol.protID;
      this.stateCode = protocol.stateCode;
      // at most one result field is set, the one matching protId, and handleResult reads only that
      // field in the matching case.
      switch(this.protId) {
      case 8001:
         this.gainResult = (ItemGain)protocol;
         break;
      case 11031:
         this.reportResult = (RoleSelectRequest)protocol;
         break;
      case 11032:
         this.result = (ItemNameQuery)protocol;
         break;
      case 7003:
         this.mailResult = (ItemListInfo)protocol;
      }

      this.handleResult(context);
   }

   public final void handleResult(Context context) {
      switch(this.protId) {
      case 8001:
         // state 1 hides the loading indicator and shows a reward dialog unless the gain kind is
         // 1.
         if (this.stateCode == 1) {
            GameActivity.instance.hideLoading();
            if (this.gainResult.kind != 1) {
               RewardDialog rewardDialog = new RewardDialog(context, this.gainResult.rewardId, (byte)0);
               rewardDialog.show();
            }
         } else if (this.stateCode == 2) {
            // state 2 asks before exchanging. With count 3 and unitValue 20, the prompt shows 60
            // with unitName, and confirming calls requestExchange(60, 20, exchangeId). A count of
            // 0 or less only toasts that the exchange is unavailable.
            if (this.gainResult.count <= 0) {
               ErrorHost.getInstance().toast.show(StringRes.exchangeUnavailable);
            } else {
               String format = context.getResources().getText(StringRes.exchangeConfirmFormat).toString();
               Dialogs.showConfirm(String.format(format, this.gainResult.count * this.gainResult.unitValue, this.gainResult.unitName), new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     ResultHandler handler = ResultHandler.this;
                     handler.requestExchange(handler.gainResult.count * handler.gainResult.unitValue, ResultHandler.this.gainResult.unitValue, ResultHandler.this.gainResult.exchangeId);
                  }
               });
            }
         }
      default:
         break;
      case 11032:
         if (this.stateCode == 1) {
            ErrorHost.getInstance().toast.show(this.result.getReply());
         } else {
            ErrorHost.getInstance().toast.show(this.result.errInfo);
         }
         break;
      case 11031:
         if (this.stateCode == 1) {
            ErrorHost.getInstance().toast.show(StringRes.requestSucceeded);
         } else {
            ErrorHost.getInstance().toast.show(this.reportResult.errInfo);
         }
         break;
      case 7003:
         // on success the mail items are shown in a reward dialog. Any other state code does
         // nothing.
         if (this.stateCode == 1) {
            RewardDialog rewardDialog = new RewardDialog(context, this.mailResult.items, (byte)0);
            rewardDialog.show();
         }
      }

   }

   /**
    * compares the cached 1005 progress score with cost. Score 50 against cost 60 shows TipWindow,
    * and so does score 0 even when cost is 0, since the score must be positive. Otherwise the
    * shared 7001 PlayerInfo is filled in place from an ItemTransfer and sent with a
    * ResultCallback.
    */
   public void requestExchange(int cost, int unitValue, int exchangeId) {
      PlayerInfo player = (PlayerInfo)ProtocolManager.getInstance().get(7001);
      int score = ((ProgressInfo)ProtocolManager.getInstance().get(1005)).score;
      if (score > 0 && score >= cost) {
         player.copyFrom(new ItemTransfer(exchangeId, unitValue, -1, (byte)0, ""));
         GameActivity.instance.showLoading();
         ProtocolManager.getInstance().send(new ResultHandler.ResultCallback(unitValue), 7001);
      } else {
         TipWindow tipWindow = new TipWindow(GameActivity.instance);
         ActionDispatcher.show(GameActivity.instance, tipWindow);
      }

   }

   public class ResultCallback implements ProtocolListener {
      public final int slotIndex;

      public ResultCallback(int slotIndex) {
         this.slotIndex = slotIndex;
      }

      @Override
      public void onResult(BaseProtocol protocol) {
         if (protocol.protID == 7001) {
            if (protocol.stateCode == 1) {
               RequestAction action = new RequestAction();
               action.request = new ItemUseRequest(ResultHandler.this.card, ResultHandler.this.slot);
               action.window = GameActivity.instance.uiManager.getCurrentWindow();
               (new ActionRunner(action)).run();
            } else if (protocol.stateCode == -2) {
               GameActivity.instance.hideLoading();
               Dialogs.showConfirm(protocol.errInfo, new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     GameActivity.instance.dataCenter.reload();
                  }
               });
            } else {
               GameActivity.instance.hideLoading();
               ErrorHost.getInstance().toast.show(protocol.errInfo);
            }
         }

      }
   }
}
