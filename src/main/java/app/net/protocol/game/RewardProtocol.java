/*
 * Requests the reward entries owned by one role (protocol 19011). setOwnerId supplies the id
 * written into the request, and on stateCode 1 the reply gives a count followed by that many
 * entries.
 */
package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.net.protocol.misc.RewardEntry;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// 角色现在拥有的物品列表
/// </summary>
public class RewardProtocol extends BaseProtocol {

    public RewardProtocol() {
        protID = 19011;
    }

    /// <summary>
    /// 记录数
    /// </summary>
    public int recordCount;
    public List<RewardEntry> records;
    public long ownerId;

    public void setOwnerId(long role_id) {
        ownerId = role_id;
    }

    // 参数打包
    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buffer = super.getCommand();
        buffer.writeLong(ownerId); // roleId
        return buffer;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {

            recordCount = buf.readInt();
            records = new ArrayList<RewardEntry>();
            for (int i = 0; i < recordCount; i++) {
                RewardEntry entry = new RewardEntry();
                // Entries here are read with readCompactPair rather than the readPair used by the
                // ranking reply, so the two replies are decoded by different RewardEntry readers.
                entry.readCompactPair(buf);
                records.add(entry);
            }
        }
    }

}
