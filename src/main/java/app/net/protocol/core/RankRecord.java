/*
 * One ranking row; read expects rank, score, player name, guild name and timestamp in that order
 * and fills the matching fields.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class RankRecord {
   public String guildName;
   public String playerName;
   public int rank;
   public int score;
   public long timestamp;


   public void read(PacketBuffer readBuf) {
      this.rank = readBuf.readInt();
      this.score = readBuf.readInt();
      this.playerName = readBuf.readString();
      this.guildName = readBuf.readString();
      this.timestamp = readBuf.readLong();
   }

}
