package app.ui.trade;

import android.content.Context;

import app.data.item.action.ActionRunner;
import app.model.ItemUseRequest;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.logic.action.RequestAction;
import app.popup.reward.RewardDialog;
import a.c.c.m.g.query.ItemSlot;

import app.res.StringRes;
import app.ui.tab.TextWindow;
import app.ui.tab2.Window;

/**
 * Confirmation text window for one card. Form 5 (a pack) opens a reward dialog; every other form
 * runs a use request that targets screen.
 */
public class ExchangeDialog extends TextWindow {
   public final Window screen;
   public final ItemSlot card;
   public RequestAction request;

   public ExchangeDialog(Context context, Window screen, ItemSlot card) {
      super(context);
      this.setTextRes(StringRes.exchangeDialogText);
      this.screen = screen;
      this.card = card;
   }

   public void onConfirm() {
      // Closes the dispatched window before acting on the card.
      ActionDispatcher.dismiss();
      this.onFirstClick();
   }

   @Override
   public void onFirstClick() {
      if (this.card.form == 5) {
         // A form 5 item is a pack: its rewards are shown for the player to take rewardSetId of.
         RewardDialog rewardDialog = new RewardDialog(this.context, this.card.rewards, (byte)3);
         rewardDialog.setParams(this.card.rewardSetId, this.card.id, 1);
         rewardDialog.show();
      } else {
         ItemUseRequest useRequest = new ItemUseRequest(this.card, 1);
         this.request = new RequestAction();
         this.request.request = useRequest;
         this.request.window = this.screen;
         (new ActionRunner(this.request)).run();
      }

   }
}
