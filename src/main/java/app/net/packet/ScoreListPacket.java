/*
 * Decodes one page of a score ranking under protocol 14014: a season id, page number, total and a
 * counted list of player rows. It adds nothing to the base request, and a successful reply
 * replaces the previous rows.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ScoreListPacket extends BaseProtocol {
    public ArrayList<RankedPlayer> entries;
    public int seasonId;
    public int page;
    public int total;
    public int count;

    /**
     * Static nested class, so rows can be created without a packet instance.
     */
    public static class RankedPlayer {
        public int playerId;
        public String playerName;
        public int level;
        public int power;
        public int vip;
        public String guild;
        public String alliance;
        public String title;
        public int rank;
        public int score;
        public int kills;
    }

    public ScoreListPacket() {
        this.protID = 14014;
        this.entries = new ArrayList<>();
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.seasonId = buffer.readInt();
            this.page = buffer.readInt();
            this.total = buffer.readInt();
            int playerCount = buffer.readInt();
            // count records the rows in this reply, while total comes separately from the wire.
            this.count = playerCount;
            if (this.entries.size() > 0) {
                this.entries.clear();
            }
            // Each row reads, in order, an int id, a name, three ints, three strings and three
            // ints; a non-positive count leaves the list empty.
            for (int i = 0; i < playerCount; i++) {
                RankedPlayer player = new RankedPlayer();
                player.playerId = buffer.readInt();
                player.playerName = buffer.readString();
                player.level = buffer.readInt();
                player.power = buffer.readInt();
                player.vip = buffer.readInt();
                player.guild = buffer.readString();
                player.alliance = buffer.readString();
                player.title = buffer.readString();
                player.rank = buffer.readInt();
                player.score = buffer.readInt();
                player.kills = buffer.readInt();
                this.entries.add(player);
            }
        }
    }
}
