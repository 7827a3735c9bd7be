/*
 * Sends a position as three ints in x, y, z order under protocol 14019, all three set together
 * through setPosition before getCommand runs; the reply body is ignored.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class CoordinatePacket extends BaseProtocol {
    public int x;
    public int y;
    public int z;

    public CoordinatePacket() {
        this.protID = 14019;
    }

    public void setPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.x);
        command.writeInt(this.y);
        command.writeInt(this.z);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
    }
}
