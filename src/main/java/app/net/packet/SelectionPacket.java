/*
 * Holds one selected id under protocol 14008, with -1 meaning none; a successful reply sets it
 * from the wire and any other state code resets it to -1.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SelectionPacket extends BaseProtocol {
    public int selectedId = -1;

    public SelectionPacket() {
        this.protID = 14008;
    }

    public int getSelectedId() {
        return this.selectedId;
    }

    /**
     * True only while a value other than -1 is held, whether set directly or received.
     */
    public boolean hasSelectedId() {
        return this.selectedId != -1;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode != 1) {
            this.selectedId = -1;
        } else {
            this.selectedId = buffer.readInt();
        }
    }
}
