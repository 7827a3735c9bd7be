package app.core.client.ui.window.mail;

import app.mail.window.MailWindow;
import app.mail.window.SystemMailWindow;
import app.net.protocol.shop2.DetailProtocol;
import app.net.protocol.shop2.GroupProtocol;
import app.net.request.ProtocolManager;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;

/**
 * The mail window: one tab per mail box, sharing the loaded boxes (9001) and the open mail
 * (9002): the inbox (type 0) is page 0 and the system mail (type 1) page 1.
 */
public class MailTabWindow extends TabContainerWindow {
    /**
     * The mail box the page requests go to.
     */
    public static byte currentType;

    /**
     * Set while a page request is out.
     */
    public boolean requesting;
    public GroupProtocol groupProtocol;
    public DetailProtocol detailProtocol;

    public MailTabWindow(Window parent, boolean vertical, String title) {
        super(parent, vertical);
        setTitle(title);
        // The pages read both protocols as soon as they are built.
        groupProtocol = (GroupProtocol) ProtocolManager.getInstance().getProtocol(9001);
        detailProtocol = (DetailProtocol) ProtocolManager.getInstance().getProtocol(9002);
        addPage(new MailWindow(this));
        addPage(new SystemMailWindow(this));
    }

    /**
     * Shows the current tab again after a new page of mail arrived.
     */
    public void refreshTabs() {
        if (getCurrentIndex() >= 0) {
            getCurrentPage().onShow();
        }
    }
}
