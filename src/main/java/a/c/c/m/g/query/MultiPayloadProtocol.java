/*
 * Sends two longs and two ints under id 8017 and parses a reply whose body depends on the state
 * code and a type byte. On state 1 a leading int is skipped, then type 1 reads text, type 2 a
 * counted slot list and type 3 two shorts; other types read nothing more. States 1 and -3 both end
 * by reading a trailer int.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class MultiPayloadProtocol extends BaseProtocol {
   public long sentLongA;
   public long sentLongB;
   public int sentIntA;
   public int sentIntB;
   public byte payloadType;
   public String textPayload;
   public short firstShort;
   public short secondShort;
   public int listCount;
   public ArrayList<ItemSlot> entries;
   /**
    * Stays -1 when the state code is neither 1 nor -3, because those replies return before the
    * trailer read.
    */
   public int trailerValue = -1;

   public MultiPayloadProtocol() {
      this.protID = 8017;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      switch(this.stateCode) {
         // -3 carries only the trailer value
         case -3:
            break;
         default:
            return;
         case 1:
            // This int is read only to move past it; its value is dropped.
            buffer.readInt();
            this.payloadType = buffer.readByte();
            switch(this.payloadType) {
               case 1:
                  this.textPayload = buffer.readString();
                  break;
               case 2:
                  this.listCount = buffer.readInt();
                  // A negative list count makes the capacity constructor throw
                  // IllegalArgumentException.
                  this.entries = new ArrayList<>(this.listCount);

                  for(int i = 0; i < this.listCount; ++i) {
                     // Each slot index is read as an int and cast to byte, which keeps only the
                     // low 8 bits, so 300 becomes 44.
                     ItemSlot slot = new ItemSlot();
                     // The read order is slotIndex, name, desc, amount, id and must match
                     // the wire layout.
                     slot.slotIndex = (byte) buffer.readInt();
                     slot.name = buffer.readString();
                     slot.desc = buffer.readString();
                     slot.amount = buffer.readInt();
                     slot.id = buffer.readInt();
                     this.entries.add(slot);
                  }
                  break;
               case 3:
                  this.firstShort = buffer.readShort();
                  this.secondShort = buffer.readShort();
            }
      }

      this.trailerValue = buffer.readInt();
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeLong(this.sentLongA);
      command.writeLong(this.sentLongB);
      command.writeInt(this.sentIntA);
      command.writeInt(this.sentIntB);
      return command;
   }
}
