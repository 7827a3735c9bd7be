/*
 * Runs the 8001 exchange. The request sends userId and serverId plus an optional list of filter
 * keys, and the reply is read according to stateCode. On stateCode 1, a mode byte picks the
 * payload: mode 1 is a block of NamedEntry rows, and any other mode is a list of RewardItem
 * rewards. On stateCode 2 it reads a result code, a message and totals. Other state codes leave
 * every field as it was.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import android.util.SparseIntArray;
import app.net.request.BaseProtocol;
import app.ui.trade.RewardItem;

import java.util.ArrayList;

public class TradeQueryProtocol extends BaseProtocol {
    public SparseIntArray filters;

    public ArrayList<NamedEntry> entries;

    public int filterCount;

    /**
     * Stays -1 until a stateCode-2 reply sets it.
     */
    public int resultCode = -1;

    public String message;

    public int userId;

    public int serverId;

    public int score;

    public int rank;

    public int total;

    public int startRank;

    public int endRank;

    public int totalRank;

    public byte mode;

    public int itemCount;

    public ArrayList<RewardItem> rewards;

    public TradeQueryProtocol() {
        this.protID = 8001;
        this.entries = new ArrayList<>();
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        int i;
        int entryCount;
        switch (this.stateCode) {
            case 1:
                this.mode = buffer.readByte();
                i = 0;
                if (this.mode == 1) {
                    this.startRank = buffer.readInt();
                    this.endRank = buffer.readInt();
                    entryCount = buffer.readInt();
                    // totalRank copies this reply's entry count rather than a separate wire value.
                    this.totalRank = entryCount;
                    // entries is one list that is cleared and refilled, whereas rewards is
                    // replaced with a new list on each reply.
                    this.entries.clear();
                    while (i < entryCount) {
                        NamedEntry namedEntry = new NamedEntry();
                        // These rows carry no key, so each NamedEntry's key stays 0.
                        namedEntry.level = buffer.readInt();
                        namedEntry.name = buffer.readString();
                        namedEntry.count = buffer.readInt();
                        this.entries.add(namedEntry);
                        i++;
                    }
                    break;
                }
                this.itemCount = buffer.readInt();
                this.rewards = new ArrayList<>();
                for (i = 0; i < this.itemCount; i++) {
                    RewardItem rewardItem = new RewardItem();
                    rewardItem.type = buffer.readInt();
                    rewardItem.id = buffer.readString();
                    rewardItem.name = buffer.readString();
                    rewardItem.count = buffer.readInt();
                    // Every reward starts unselected.
                    rewardItem.selected = false;
                    this.rewards.add(rewardItem);
                }
                break;
            case 2:
                this.resultCode = buffer.readInt();
                this.message = buffer.readString();
                this.total = buffer.readInt();
                this.rank = buffer.readInt();
                this.score = buffer.readInt();
                break;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.userId);
        packetBuffer.writeInt(this.serverId);
        // With a filterCount of 0 or less, only the two ids are sent. Otherwise the count is
        // followed by the first filterCount keys of filters in ascending key order; for example,
        // count 2 with keys 3 and 9 writes 2, 3, 9. filters must hold at least that many entries.
        if (this.filterCount > 0) {
            packetBuffer.writeInt(this.filterCount);
            for (int i = 0; i < this.filterCount; i++)
                packetBuffer.writeInt(this.filters.keyAt(i));
        }
        return packetBuffer;
    }

    public void setArgs(int userId, int serverId) {
        this.userId = userId;
        this.serverId = serverId;
    }

    /**
     * The caller's SparseIntArray is stored, not copied, and is read only when getCommand runs, so
     * any change made in between alters what is sent.
     */
    public void setQuery(int userId, int serverId, int count, SparseIntArray filters) {
        this.userId = userId;
        this.serverId = serverId;
        this.filterCount = count;
        this.filters = filters;
    }
}
