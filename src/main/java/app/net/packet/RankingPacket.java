/*
 * Decodes a ranking list under protocol 14001, reordering rows as they arrive. Rows with a
 * positive priority are kept ahead of the rest in descending priority; rows with zero or negative
 * priority follow in arrival order.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class RankingPacket extends BaseProtocol {

    public ArrayList<RankEntry> entries;
    public int entryCount;

    public RankingPacket() {
        this.protID = 14001;
    }

    @Override
    public void doProtocol(PacketBuffer pb) {
        if (this.stateCode == 1) {
            this.entryCount = pb.readInt();
            // A new list each reply; ArrayList rejects a negative capacity with
            // IllegalArgumentException, so a negative count fails here.
            this.entries = new ArrayList<>(this.entryCount);
            for (int i = 0; i < this.entryCount; i++) {
                RankEntry entry = new RankEntry();
                entry.value = pb.readLong();
                entry.name = pb.readString();
                entry.guild = pb.readString();
                entry.priority = pb.readInt();
                entry.time = pb.readLong();
                // A positive row goes in front of the first row with a strictly lower priority, or
                // at the end. With priorities [3, 1] a new 2 stops at index 1, giving [3, 2, 1]; a
                // second 3 lands after the first 3, keeping arrival order among equals.
                if (entry.priority > 0) {
                    int size = this.entries.size();
                    int j = 0;
                    while (true) {
                        if (j <= size) {
                            if (j != size) {
                                if (entry.priority <= this.entries.get(j).priority) {
                                    // 继续向后查找插入位置
                                } else {
                                    this.entries.add(j, entry);
                                    break;
                                }
                            } else {
                                this.entries.add(entry);
                                break;
                            }
                            j++;
                        } else {
                            break;
                        }
                    }
                } else {
                    // Non-positive rows are appended, so any later positive row is placed before
                    // them.
                    this.entries.add(entry);
                }
            }
        }
    }
}
