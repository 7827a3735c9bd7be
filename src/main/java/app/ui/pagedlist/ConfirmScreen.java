/*
 * Shows one reward's description as an upgrade confirmation page and sends an upgrade request when
 * its button is pressed. The request takes its target from the item-list reply already stored
 * under packet 11049 and its reward id from this page's item. When the 11050 reply arrives, the
 * page asks the parent dialog's owner to fetch 11027 and 11002 and then closes the dialog.
 */
package app.ui.pagedlist;

import app.ui.trade.RewardItem;
import a.c.c.m.g.store.ItemListReply;
import a.c.c.m.g.store.SkillUpgradeRequest;
import app.util.SoundPlayer;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

public class ConfirmScreen extends Window implements ProtocolListener {
    public RewardItem detail;
    public ItemListDialog listDialog;

    public ConfirmScreen(GameActivity owner, ItemListDialog parent, RewardItem item) {
        super(owner, null);
        detail = item;
        listDialog = parent;
        setTitle(item.title);
    }

    @Override
    public View createContentView() {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        panel.setLayoutParams(params);

        TextView desc = new TextView(activity);
        // Converts 5 dp to pixels, adding 0.5 before the int cast so the result rounds to nearest;
        // at density 1.5 this gives 7.5 + 0.5 = 8 px.
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 5 + 0.5f);
        desc.setPadding(padding, padding, padding, padding);
        // Newlines become line-break tags first because Html.fromHtml treats raw newlines as plain
        // whitespace.
        desc.setText(Html.fromHtml(detail.description.replace("\n", "<br />")));
        panel.addView(desc);

        return panel;
    }

    @Override
    public View createMenuView() {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        panel.setLayoutParams(params);
        panel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        Button button = new Button(activity);
        button.setBackgroundResource(DrawableRes.confirmButtonBackground);
        button.setTextColor(0xffffffff);
        button.setText(StringRes.upgradeText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play((byte) 0);
                activity.showLoading();
                // Both packets are shared instances held by ProtocolManager: the request is filled
                // in place before sending, and the 11049 reply must still hold the list that built
                // this dialog, since its targetId is read here.
                SkillUpgradeRequest eu = (SkillUpgradeRequest) ProtocolManager.instance().getPacket(11050);
                ItemListReply reply = (ItemListReply) ProtocolManager.instance().getPacket(11049);
                eu.setSkillLevel(reply.targetId, detail.rewardId);
                ProtocolManager.instance().send(ConfirmScreen.this, 11050);
            }
        });
        panel.addView(button);

        return panel;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        // Only the upgrade reply is handled; the refresh goes out with the dialog's owner as
        // listener, so that screen receives the results rather than this closing page.
        if (protocol.protID == 11050) {
            ProtocolManager.instance().send(listDialog.owner, 11027, 11002);
            listDialog.onFinished();
        }
    }
}
