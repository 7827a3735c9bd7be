/*
 * Sends uid, kind, level and stars with protID 21002. When stateCode is 1 it fills the nested
 * Stats object with four ints. Stats is created once in the constructor and refilled in place on
 * each reply.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class Summary extends BaseProtocol {
    public long uid;
    public int kind;
    public int level;
    public int stars;

    public Stats detail;

    public Summary() {
        protID = 21002;
        detail = new Stats();
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            detail.readFrom(buf);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeLong(uid);
        buf.writeInt(kind);
        buf.writeInt(level);
        buf.writeInt(stars);

        return buf;
    }


    /**
     * An inner, non-static class, so each Stats instance belongs to its enclosing Summary.
     */
    public class Stats {

        public int hp;
        public int mp;
        public int attack;
        public int defense;

        public void readFrom(PacketBuffer buf) {

            hp = buf.readInt();
            mp = buf.readInt();
            attack = buf.readInt();
            defense = buf.readInt();
        }
    }
}
