/*
 * The constructor parses one room from a packet: eight header fields, then three counted lists of
 * slots, members and rewards, then an expiry long and twelve bonus ints. Each list entry is built
 * by an inner-class constructor that consumes its own fields from the same buffer, so the lists
 * must stay in slot, member, reward order. The inner classes are non-static, so each entry holds a
 * reference to its enclosing RoomInfo.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class RoomInfo {
   public int roomId;
   public String roomName;
   public int ownerId;
   public int maxPlayers;
   public int playerCount;
   public int mode;
   public int levelLimit;
   public int rankLimit;
   public ArrayList<RoomSlot> slots = new ArrayList<>();
   public ArrayList<MemberEntry> members = new ArrayList<>();
   public ArrayList<RewardEntry> rewards = new ArrayList<>();
   public long expireTime;
   public int bonusA;
   public int bonusB;
   public int bonusC;
   public int bonusD;
   public int bonusE;
   public int bonusF;
   public int bonusG;
   public int bonusH;
   public int bonusI;
   public int bonusJ;
   public int bonusK;
   public int bonusL;

   public RoomInfo(PacketBuffer buffer) {
      this.roomId = buffer.readInt();
      this.roomName = buffer.readString();
      this.ownerId = buffer.readInt();
      this.maxPlayers = buffer.readInt();
      this.playerCount = buffer.readInt();
      this.mode = buffer.readInt();
      this.levelLimit = buffer.readInt();
      this.rankLimit = buffer.readInt();
      // One local count is reused for all three lists, and each list's count is read immediately
      // before its entries.
      int count = buffer.readInt();
      this.slots.clear();

      RoomInfo.RoomSlot slot;
      for(int i = 0; i < count; ++i) {
         // this.new binds each slot to this room; a count of zero or less adds no slots.
         slot = this.new RoomSlot(buffer);
         this.slots.add(slot);
      }

      count = buffer.readInt();
      this.members.clear();

      RoomInfo.MemberEntry member;
      for(int i = 0; i < count; ++i) {
         member = this.new MemberEntry(buffer);
         this.members.add(member);
      }

      count = buffer.readInt();
      this.rewards.clear();

      RoomInfo.RewardEntry reward;
      for(int i = 0; i < count; ++i) {
         reward = this.new RewardEntry(buffer);
         this.rewards.add(reward);
      }

      // The expiry long and then the twelve bonus ints, A through L in fixed order, follow all
      // three lists.
      this.expireTime = buffer.readLong();
      this.bonusA = buffer.readInt();
      this.bonusB = buffer.readInt();
      this.bonusC = buffer.readInt();
      this.bonusD = buffer.readInt();
      this.bonusE = buffer.readInt();
      this.bonusF = buffer.readInt();
      this.bonusG = buffer.readInt();
      this.bonusH = buffer.readInt();
      this.bonusI = buffer.readInt();
      this.bonusJ = buffer.readInt();
      this.bonusK = buffer.readInt();
      this.bonusL = buffer.readInt();
   }

   /**
    * Member layout: an int id, a name string, then level and rank ints.
    */
   public class MemberEntry {
      public int memberId;
      public String memberName;
      public int memberLevel;
      public int memberRank;

      public MemberEntry(PacketBuffer buffer) {
         this.memberId = buffer.readInt();
         this.memberName = buffer.readString();
         this.memberLevel = buffer.readInt();
         this.memberRank = buffer.readInt();
      }
   }

   /**
    * Reward layout: an int id, a name string, then count and rate ints.
    */
   public class RewardEntry {
      public int rewardId;
      public String rewardName;
      public int rewardCount;
      public int rewardRate;

      public RewardEntry(PacketBuffer buffer) {
         this.rewardId = buffer.readInt();
         this.rewardName = buffer.readString();
         this.rewardCount = buffer.readInt();
         this.rewardRate = buffer.readInt();
      }
   }

   /**
    * Slot layout: an int id, a name string, then a state int.
    */
   public class RoomSlot {
      public int slotId;
      public String slotName;
      public int slotState;

      public RoomSlot(PacketBuffer buffer) {
         this.slotId = buffer.readInt();
         this.slotName = buffer.readString();
         this.slotState = buffer.readInt();
      }
   }
}
