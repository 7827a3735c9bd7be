/*
 * Decodes protocol 20012 replies into Notice objects and appends one per successful reply. notices
 * therefore grows across calls until a caller clears it.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

public class BatchProtocol extends BaseProtocol
{
    public List<Notice> notices;
    
    public BatchProtocol() {
        this.notices = new ArrayList<Notice>();
        this.protID = 20012;
    }
    
    public void doProtocol(final PacketBuffer receivedPack) {
        if (this.stateCode == 1) {
            final Notice notice = new Notice();
            notice.type = receivedPack.readByte();
            // Type 2 carries no leading timestamp; it reads expireAt after its text instead, and
            // every other type leaves expireAt at -1.
            if (notice.type != 2) {
                notice.timestamp = receivedPack.readLong();
            }
            // Layout by type: 1 is text, then row and column; 3 is status, subType, optional text,
            // then optional position. Unknown types read only the timestamp but are still added.
            switch (notice.type) {
                case 1: {
                    notice.text = receivedPack.readString();
                    notice.rowIndex = receivedPack.readInt();
                    notice.colIndex = receivedPack.readInt();
                    break;
                }
                case 2: {
                    notice.text = receivedPack.readString();
                    notice.expireAt = receivedPack.readLong();
                    break;
                }
                case 3: {
                    notice.status = receivedPack.readByte();
                    notice.subType = receivedPack.readByte();
                    if (notice.subType == 1) {
                        notice.text = receivedPack.readString();
                    }
                    // A status of 2 means the position pair is absent from the packet, so rowIndex
                    // and colIndex stay 0.
                    if (notice.status != 2) {
                        notice.rowIndex = receivedPack.readInt();
                        notice.colIndex = receivedPack.readInt();
                    }
                    break;
                }
            }
            this.notices.add(notice);
        }
    }
}
