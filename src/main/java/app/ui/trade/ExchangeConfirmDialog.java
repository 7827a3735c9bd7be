package app.ui.trade;

import a.c.c.m.g.query.ItemSlot;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

/** Asks before the card's item is exchanged, once the server allowed it (12010). */
public class ExchangeConfirmDialog extends CardActionWindow {

    public ExchangeConfirmDialog(GameActivity activity, CardDetailDialog cardDialog, ItemSlot card) {
        super(cardDialog, card, StringRes.cardExchangeConfirmFormat);
    }

    @Override
    public void act() {
        new ExchangeDialog(activity, cardDialog, card).onFirstClick();
    }
}
