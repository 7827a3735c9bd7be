/*
 * Builds protocol 24015, a paged mail listing. setArgs picks the mail type that is sent with a
 * fixed 10. On state code 1, doProtocol reads page, total and count, then refills the mails list
 * with MailEntry records.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;
import java.util.List;

public class MailListReply extends BaseProtocol {
    public int mailType;
    public int page;
    public int total;
    public int count;
    public List<MailEntry> mails;
    public int selectedId;

    public MailListReply() {
        // The list is created once here and cleared on each reply, so references to it stay valid;
        // selectedId is kept only on the client and resets to -1.
        this.mails = new ArrayList();
        this.selectedId = -1;
        this.protID = 24015;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeInt(this.mailType);
        pkt.writeInt(10);
        return pkt;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.page = pkt.readInt();
            this.total = pkt.readInt();
            this.count = pkt.readInt();
            this.mails.clear();
            for (int i = 0; i < this.count; i++) {
                MailEntry mail = new MailEntry();
                mail.readFrom(pkt);
                this.mails.add(mail);
            }
        }
    }

    public void setArgs(int mailType) {
        this.mailType = mailType;
    }

    public void clearSelection() {
        this.selectedId = -1;
    }
}
