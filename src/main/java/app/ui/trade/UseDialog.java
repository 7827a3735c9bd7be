/*
 * Lets the player choose with a seek bar how many of the card's item to use, then uses that many
 * when the button is pressed. amount starts at 1 and follows the bar's value.
 */
package app.ui.trade;

import a.c.c.m.g.query.ItemSlot;
import app.res.StringRes;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belleria.alribex.game.ui.widget.GameSeekBar;

/** Uses as many of the card's item as the player picks, from 1 to the count held. */
public class UseDialog extends CardActionWindow {
    public int amount = 1;

    public UseDialog(CardDetailDialog cardDialog, ItemSlot card) {
        super(cardDialog, card, StringRes.cardUseAmountFormat);
    }

    @Override
    public void addControls(LinearLayout body) {
        final TextView amountText = new TextView(activity);
        amountText.setText(String.valueOf(amount));
        // The bar runs from 1 to the count held. Math.max keeps the top at least 1 so the range
        // never inverts: a count of 0 gives a range of 1 to 1.
        GameSeekBar bar = new GameSeekBar(activity, new GameSeekBar.Listener() {
            @Override
            public void onValueChanged(long value) {
                amount = (int) value;
                amountText.setText(String.valueOf(amount));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }, 1, Math.max(1, card.count));
        bar.initialize();
        body.addView(amountText);
        body.addView(bar);
    }

    @Override
    public void act() {
        use(amount);
    }
}
