/*
 * Requests a ranking, protocol id 2, and turns the reply into PlayerInfo rows sorted by its own
 * compare, which puts the highest score first. The same entries list is cleared and refilled on
 * each reply, so a caller holding a reference to it sees the new rows.
 */
package protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.SeBaseProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RankListProtocol extends SeBaseProtocol implements Comparator<PlayerInfo> {
    public int count;
    public ArrayList<PlayerInfo> entries;

    public RankListProtocol() {
        this.entries = new ArrayList<>();
        this.protID = 2;
    }

    @Override
    public void doProtocol(final PacketBuffer packetBuffer) {
        // When stateCode is not 1, count and entries keep the previous reply's values.
        if (this.stateCode == 1) {
            this.count = packetBuffer.readInt();
            this.entries.clear();
            for (int i = 0; i < this.count; ++i) {
                final PlayerInfo rankEntryInfo = new PlayerInfo(packetBuffer);
                this.entries.add(rankEntryInfo);
            }
            Collections.sort(this.entries, this);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer commandBuffer = super.getCommand();
        commandBuffer.writeString(this.getServerName());
        commandBuffer.writeString(this.getAction());
        commandBuffer.writeString(this.getPlatformId());
        commandBuffer.writeString(this.getLanguage());
        commandBuffer.writeString(this.getExtra());
        commandBuffer.writeInt(2);
        commandBuffer.writeString(this.getChannelId());
        return commandBuffer;
    }

    // Sorts by score descending, then by player id descending.
    @Override
    public int compare(final PlayerInfo left, final PlayerInfo right) {
        // Example: scores 80 and 50 put 80 first, and with both at 50, ids 9 and 3 put 9 first.
        // Equal score and id return 0, and because Collections.sort is stable, those rows keep
        // their reply order.
        if (right.score > left.score) {
            return 1;
        }
        if (right.score < left.score) {
            return -1;
        }
        if (right.playerId > left.playerId) {
            return 1;
        }
        if (right.playerId < left.playerId) {
            return -1;
        }
        return 0;
    }
}
