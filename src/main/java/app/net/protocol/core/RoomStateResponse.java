/*
 * Parses reply 5001, which on state code 1 starts with a status byte that chooses the layout.
 * Status -1 carries two times, two counted player lists read with readShort and readMedium, a mode
 * byte, and a server time adjusted by the clock offset. Status 1 carries one detailed
 * PlayerRecord, and status 0 or any other value carries nothing more.
 */
package app.net.protocol.core;

import app.ui.main.ServerClock;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.net.protocol.info.TimeSyncPacket;
import java.util.ArrayList;

public class RoomStateResponse extends BaseProtocol {
   public byte statusByte;
   public long timeA;
   public long timeB;
   public long serverTime;
   public long adjustedTime;
   public byte modeByte;
   public byte memberTotal;
   public int listSize;
   public ArrayList<PlayerRecord> singleEntries;
   public ArrayList<PlayerRecord> multiEntries;

   public RoomStateResponse() {
      this.protID = 5001;
      // Both lists are created once and cleared before each refill, so the same objects persist
      // between replies.
      this.singleEntries = new ArrayList<>();
      this.multiEntries = new ArrayList<>();
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.statusByte = buffer.readByte();
         switch(this.statusByte) {
            case -1:
               this.timeA = buffer.readLong();
               this.timeB = buffer.readLong();
               this.listSize = buffer.readInt();
               this.multiEntries.clear();

               for(int i = 0; i < this.listSize; ++i) {
                  PlayerRecord record = new PlayerRecord();
                  record.readShort(buffer);
                  this.multiEntries.add(record);
               }

               // The second list's count is a single byte, unlike the int count of the first list.
               this.memberTotal = buffer.readByte();
               this.singleEntries.clear();

               for(int i = 0; i < this.memberTotal; ++i) {
                  PlayerRecord record = new PlayerRecord();
                  record.readMedium(buffer);
                  this.singleEntries.add(record);
               }

               this.modeByte = buffer.readByte();
               this.serverTime = buffer.readLong();
               // serverTime stays raw while adjustedTime has the offset subtracted; for example,
               // 9000 with an offset of 2000 gives 7000.
               this.adjustedTime = this.serverTime;
               // Subtract the clock offset, or the sync protocol's value when no offset is set
               if (ServerClock.getOffset() == 0L) {
                  this.adjustedTime -= ((TimeSyncPacket)ProtocolManager.getInstance().getProtocol(1)).serverStart;
               } else {
                  this.adjustedTime -= ServerClock.getOffset();
               }
            // Status -1 falls through to here and stops, so no further bytes are read.
            case 0:
            default:
               break;
            case 1:
               // Status 1 sets both counts to zero and does not touch multiEntries.
               this.listSize = 0;
               this.memberTotal = 0;
               PlayerRecord record = new PlayerRecord();
               record.readDetail(buffer);
               this.singleEntries.clear();
               this.singleEntries.add(record);
         }
      }
   }
}
