/*
 * Builds an 8003 request from a RewardOption. setFrom copies kind, amount and label, and
 * getCommand sends them as an int, an int and a string.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.ui.model.RewardOption;
import app.ui.trade.RewardItem;

public class RewardRequestProtocol extends BaseProtocol {
    public int kind;

    public int amount;

    public String label;

    public RewardItem reward;

    public RewardRequestProtocol() {
        this.protID = 8003;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        // Parses every reply, whatever its stateCode, into a fresh RewardItem made of a name, an
        // int id turned into its decimal string (15 becomes "15"), and a count.
        this.reward = new RewardItem();
        this.reward.name = buffer.readString();
        this.reward.id = buffer.readInt() + "";
        this.reward.count = buffer.readInt();
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.kind);
        packetBuffer.writeInt(this.amount);
        packetBuffer.writeString(this.label);
        return packetBuffer;
    }

    public void setFrom(RewardOption option) {
        this.kind = option.kind;
        this.amount = option.amount;
        this.label = option.label;
    }
}
