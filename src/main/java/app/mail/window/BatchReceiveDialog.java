/*
 * Asks the user to confirm acting on the checked mails, then sends their ids through protocol
 * 9003. Once the server accepts, it reopens the mail tab window on the page that matches the
 * source's mail type. The MailSelection source supplies the type and the ids. The protocol object
 * fetched in the constructor is filled in on confirm and replaced by the reply in onResult.
 */
package app.mail.window;

import app.core.client.ui.window.mail.MailTabWindow;
import app.net.protocol.shop2.BuffProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab.TextWindow;
import app.ui.tab2.TabContainerWindow;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class BatchReceiveDialog extends TextWindow implements ProtocolListener {

    /**
     * Supplies the mail type and checked ids for the request; its selection is cleared on confirm.
     */
    public final MailSelection source;
    public BuffProtocol reward;

    public BatchReceiveDialog(Context context, MailSelection source) {
        super(context);
        setTextRes(StringRes.mail_batch_title);
        // The message carries the selection count, so four checked ids put 4 into the format
        // placeholder.
        String text = String.format(GameActivity.instance.getString(StringRes.mail_batch_message), source.getSelectedIds().size());
        setText2(text);
        setFirstButtonText(StringRes.dialog_confirm);
        setSecondButtonText(StringRes.dialog_cancel);
        this.source = source;
        reward = (BuffProtocol) ProtocolManager.getInstance().getProtocol(9003);
    }

    @Override
    public void onFirstClick() {
        // MailWindow returns the adapter's live list, and setAllSelected(false) on it clears that
        // same list. The ids must therefore be copied into the array first, or zero ids would be
        // sent.
        ArrayList<Long> selectedIds = source.getSelectedIds();
        long[] tmp = new long[selectedIds.size()];
        for (int i=0; i<selectedIds.size(); i++) {
            tmp[i] = selectedIds.get(i);
        }
        source.setAllSelected(false);
        reward.setBuff(source.getMailType(), tmp.length, tmp);
        GameActivity.instance.showLoading();
        // The dialog is the listener, so the 9003 reply arrives in onResult below.
        ProtocolManager.getInstance().send(BatchReceiveDialog.this, 9003);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        switch (protocol.protID) {
            case 9003:
                reward = (BuffProtocol) protocol;
                GameActivity.instance.hideLoading();
                // stateCode 1 counts as success; any other code shows the server's errInfo as a
                // toast.
                if (reward.stateCode == 1) {
                    app.core.client.ui.window.mail.MailWindow loader = new app.core.client.ui.window.mail.MailWindow();
                    loader.open(new app.core.client.ui.window.mail.MailWindow.Callback() {
                        @Override
                        public void onResult() {
                            GameActivity.instance.hideLoading();
                            TabContainerWindow tabContainerWindow = new MailTabWindow(null, false, "");
                            GameActivity.instance.uiManager.showWindow(tabContainerWindow);
                            // Types 0, 1 and 2 select the tab with the same index; any other type
                            // leaves the tab window on its default page.
                            if (source.getMailType() == 0) {
                                tabContainerWindow.selectPage(0);
                            } else if (source.getMailType() == 1) {
                                tabContainerWindow.selectPage(1);
                            } else if (source.getMailType() == 2) {
                                tabContainerWindow.selectPage(2);
                            }
                        }
                    });
                } else {
                    ErrorHost.getInstance().toast.show(protocol.errInfo);
                }

                break;
        }
    }
}
