/*
 * Holds one player's data and offers several readers, one per reply layout, each filling a
 * different subset of fields in its own order. The caller must pick the reader that matches the
 * packet, because each one consumes exactly its layout and a mismatch misaligns the rest of the
 * buffer. readDetail also converts a server time using the clock offset and reads nested child
 * records with readEntry.
 */
package app.net.protocol.core;

import app.ui.main.ServerClock;
import app.io.packet.PacketBuffer;
import app.net.request.ProtocolManager;
import app.net.protocol.info.TimeSyncPacket;
import java.util.ArrayList;

public class PlayerRecord {
   public long timestamp;
   public String profileText;
   public String nameText;
   public String titleText;
   public int rankValue;
   public int levelValue;
   public int scoreValue;
   public long totalExp;
   public int winCount;
   public int lossCount;
   public byte roleCode;
   public String guildTag;
   public String guildName;
   public byte kind;
   public int sequenceNo;
   public int levelFlag;
   public int levelCap;
   public byte extraW;
   public byte extraX;
   /**
    * Filled only by readDetail; it stays null after any other reader.
    */
   public ArrayList<PlayerRecord> children;
   public int childCount;
   public boolean isActive;
   public long joinTime;
   public long lastSeen;

   public void readSummary(PacketBuffer buffer) {
      this.lossCount = buffer.readInt();
      this.sequenceNo = buffer.readInt();
      this.winCount = buffer.readInt();
      this.scoreValue = buffer.readInt();
      this.guildName = buffer.readString();
      this.guildTag = buffer.readString();
      this.rankValue = buffer.readInt();
      this.timestamp = buffer.readLong();
      this.roleCode = buffer.readByte();
      this.sequenceNo = buffer.readInt();
   }

   public void readDetail(PacketBuffer buffer) {
      this.lossCount = buffer.readInt();
      this.guildName = buffer.readString();
      this.profileText = buffer.readString();
      this.guildTag = buffer.readString();
      this.rankValue = buffer.readInt();
      this.levelValue = buffer.readInt();
      this.kind = buffer.readByte();
      byte activeByte = buffer.readByte();
      this.isActive = activeByte == 1;
      // joinTime keeps the raw value, while lastSeen starts from the same value and is then
      // shifted.
      this.lastSeen = this.joinTime = buffer.readLong();
      // Subtract the clock offset, or the sync protocol's value when no offset is set
      if (ServerClock.getOffset() == 0L) {
         // With no offset set, the serverStart of protocol 1, cast to TimeSyncPacket, is
         // subtracted instead; for example, raw 5000 with serverStart 1200 gives 3800.
         this.lastSeen = this.lastSeen - ((TimeSyncPacket)ProtocolManager.getInstance().getProtocol(1)).serverStart;
      } else {
         this.lastSeen = this.lastSeen - ServerClock.getOffset();
      }

      this.totalExp = buffer.readLong();
      this.winCount = buffer.readInt();
      this.timestamp = buffer.readLong();
      this.titleText = buffer.readString();
      this.nameText = buffer.readString();
      this.childCount = buffer.readInt();
      this.children = new ArrayList<>(this.childCount);

      for(int i = 0; i < this.childCount; ++i) {
         PlayerRecord child = new PlayerRecord();
         // Children use the short readEntry layout of one string and two ints each.
         child.readEntry(buffer);
         this.children.add(child);
      }

      this.sequenceNo = buffer.readInt();
      // levelFlag is read as one byte; levelCap follows only when it is 1, and otherwise levelCap
      // keeps its earlier value.
      this.levelFlag = buffer.readByte();
      if (this.levelFlag == 1) {
         this.levelCap = buffer.readInt();
      }

      // These two bytes always close the detail layout, after the optional levelCap.
      this.extraW = buffer.readByte();
      this.extraX = buffer.readByte();
   }

   /**
    * Shortest layout: two ints and guildName only; RoomStateResponse uses it for its first list.
    */
   public void readShort(PacketBuffer buffer) {
      this.lossCount = buffer.readInt();
      this.sequenceNo = buffer.readInt();
      this.guildName = buffer.readString();
   }

   /**
    * Extends readShort's three fields with two ints and a long; RoomStateResponse uses it for its
    * second list.
    */
   public void readMedium(PacketBuffer buffer) {
      this.lossCount = buffer.readInt();
      this.sequenceNo = buffer.readInt();
      this.guildName = buffer.readString();
      this.winCount = buffer.readInt();
      this.rankValue = buffer.readInt();
      this.timestamp = buffer.readLong();
   }

   public void readEntry(PacketBuffer buffer) {
      this.guildName = buffer.readString();
      this.winCount = buffer.readInt();
      this.rankValue = buffer.readInt();
   }

   public void readFull(PacketBuffer buffer) {
      this.lossCount = buffer.readInt();
      this.winCount = buffer.readInt();
      this.guildName = buffer.readString();
      this.profileText = buffer.readString();
      this.rankValue = buffer.readInt();
      this.timestamp = buffer.readLong();
      this.sequenceNo = buffer.readInt();
      this.extraX = buffer.readByte();
   }

   /**
    * Both variants delegate to readFull, so they read exactly the same layout.
    */
   public void readFullCompat(PacketBuffer buffer) {
      this.readFull(buffer);
   }

   public void readFullCurrent(PacketBuffer buffer) {
      this.readFull(buffer);
   }

   /**
    * Unlike readDetail, levelFlag is read as a full int here and levelCap is always read.
    */
   public void readRanking(PacketBuffer buffer) {
      this.guildName = buffer.readString();
      this.profileText = buffer.readString();
      this.guildTag = buffer.readString();
      this.rankValue = buffer.readInt();
      this.levelValue = buffer.readInt();
      this.winCount = buffer.readInt();
      this.timestamp = buffer.readLong();
      this.titleText = buffer.readString();
      this.sequenceNo = buffer.readInt();
      this.levelFlag = buffer.readInt();
      this.levelCap = buffer.readInt();
      this.extraX = buffer.readByte();
      this.totalExp = buffer.readLong();
   }
}
