package app.ui.trade;

import a.c.c.m.g.query.ItemSlot;
import app.res.StringRes;

/** Asks before the card's item is used once. */
public class UseConfirmDialog extends CardActionWindow {

    public UseConfirmDialog(CardDetailDialog cardDialog, ItemSlot card) {
        super(cardDialog, card, StringRes.cardUseConfirmFormat);
    }

    @Override
    public void act() {
        use(1);
    }
}
