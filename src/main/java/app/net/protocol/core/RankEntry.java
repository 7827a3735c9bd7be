/*
 * Reads one ranking row in order: a long id, score, player name, rank level, guild name and update
 * time. ItemListResponse calls this once per entry.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class RankEntry {
   public long rankId;
   public int score;
   public int rankLevel;
   public String playerName;
   public String guildName;
   public long updatedAt;

   public void readFrom(PacketBuffer buffer) {
      this.rankId = buffer.readLong();
      this.score = buffer.readInt();
      this.playerName = buffer.readString();
      this.rankLevel = buffer.readInt();
      this.guildName = buffer.readString();
      this.updatedAt = buffer.readLong();
   }
}
