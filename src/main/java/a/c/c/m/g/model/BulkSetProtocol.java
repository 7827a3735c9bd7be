/*
 * Sends a kind byte, then a count byte, then that many long values, and reads nothing from the
 * response. setKindAndValues must run before getCommand, because values stays null until it does.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class BulkSetProtocol extends BaseProtocol {
    public long[] values;
    public byte kind;

    public BulkSetProtocol() {
        this.protID = 12047;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
    }

    public void setKindAndValues(byte b, long[] jArr) {
        this.kind = b;
        // The values are copied into a new array, so later changes to the caller's array do not
        // reach the request.
        this.values = new long[jArr.length];
        for (int i = 0; i < jArr.length; i++) {
            this.values[i] = jArr[i];
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(this.kind);
        // The count goes out as one byte cast from the array length.
        command.writeByte((byte) this.values.length);
        for (int i = 0; i < this.values.length; i++) {
            command.writeLong(this.values[i]);
        }
        return command;
    }
}
