/*
 * Sends protocol 11008 with a target id and a use type, and decodes the reply according to
 * stateCode. With 1 it builds a detailed ItemInfo; with 2 it reads a reason string and a target
 * id.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ItemUseRequest extends BaseProtocol {

    public ItemInfo useItem;
    public String reason;
    public long targetId;
    public byte useType;

    public ItemUseRequest() {
        this.protID = 11008;
        // The use type starts at 0 and the reason as an empty string until setParams or a reply
        // changes them.
        this.useType = 0;
        this.reason = "";
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        // Any other state code leaves every field unchanged.
        switch (this.stateCode) {
            case 1:
                this.useItem = new ItemInfo();
                this.useItem.readDetails(in);
                break;
            case 2:
                this.reason = in.readString();
                this.targetId = in.readLong();
                break;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.targetId);
        command.writeByte(this.useType);

        return command;
    }

    public void setParams(long arg_targetId, byte arg_useType) {
        this.targetId = arg_targetId;
        this.useType = arg_useType;

    }
}
