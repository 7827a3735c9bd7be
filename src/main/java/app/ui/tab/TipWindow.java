package app.ui.tab;

import android.content.Context;

import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

/**
 * Says the player lacks the gold for a purchase; the first button opens the recharge.
 */
public class TipWindow extends TextWindow {

    public TipWindow(Context context) {
        super(context, StringRes.notEnoughGoldTip);
        setFirstButtonText(StringRes.rechargeButton);
    }

    @Override
    public void onFirstClick() {
        GameActivity.instance.dataCenter.show();
    }
}
