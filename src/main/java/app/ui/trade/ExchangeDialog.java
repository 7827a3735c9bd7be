/*
 * asks for confirmation of a card exchange and then acts on it. A card with usage 5 opens a reward
 * dialog with its reward id and slot; every other usage runs an ItemUseRequest built from the card
 * and 1 through ActionRunner.
 */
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

public class ExchangeDialog extends TextWindow {
   /**
    * screen becomes the window of the RequestAction built on confirmation.
    */
   public final Window screen;
   public final ItemSlot card;
   public RequestAction request;

   public ExchangeDialog(Context context, Window screen, ItemSlot card) {
      super(context);
      this.setTextRes(StringRes.exchangeDialogText);
      this.screen = screen;
      this.card = card;
   }

   /**
    * dismisses the dispatcher's current dialog, then follows the same path as a first click.
    */
   public void onConfirm() {
      ActionDispatcher.dismiss();
      this.onFirstClick();
   }

   @Override
   public void onFirstClick() {
      if (this.card.usage == 5) {
         RewardDialog rewardDialog = new RewardDialog(this.context, this.card.rewardId, (byte)3);
         rewardDialog.setParams(this.card.rewardSlot, this.card.groupId, 1);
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
