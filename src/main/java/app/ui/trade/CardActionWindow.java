package app.ui.trade;

import a.c.c.m.g.query.ItemSlot;
import app.data.item.action.ActionRunner;
import app.logic.action.RequestAction;
import app.model.ItemUseRequest;
import app.res.StringRes;
import app.ui.tab2.PlainContentWindow;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belleria.alribex.activity.GameActivity;

/**
 * A window over the item card that asks one thing about its item: a line of text, what the
 * subclass adds, and a button that acts. Acting goes back to the card first.
 */
public abstract class CardActionWindow extends PlainContentWindow {
    public final CardDetailDialog cardDialog;
    public final ItemSlot card;
    public final int textRes;

    public CardActionWindow(CardDetailDialog cardDialog, ItemSlot card, int textRes) {
        super(GameActivity.instance, cardDialog);
        this.cardDialog = cardDialog;
        this.card = card;
        this.textRes = textRes;
        setTitleRes(StringRes.cardDetailTitle);
    }

    @Override
    public View createBody() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        addLine(body, activity.getString(textRes, card.name));
        addControls(body);
        Button button = new Button(activity);
        button.setText(StringRes.firstButtonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.goBack();
                act();
            }
        });
        body.addView(button);
        return body;
    }

    /** Adds what the player sets before acting; nothing by default. */
    public void addControls(LinearLayout body) {
    }

    public abstract void act();

    /** Uses count of the item (8001) for the card, which the reply's feedback then resumes. */
    public void use(int count) {
        RequestAction action = new RequestAction();
        action.request = new ItemUseRequest(card, count);
        action.window = cardDialog;
        new ActionRunner(action).run();
    }
}
