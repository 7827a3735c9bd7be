/*
 * Request 5045 sends a start id and an end id as two longs and ignores any reply body.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class IdRangeRequest extends BaseProtocol {
   public long startId;
   public long endId;

   public IdRangeRequest() {
      this.protID = 5045;
   }

   public void setIds(long startId, long endId) {
      this.startId = startId;
      this.endId = endId;
   }

   @Override
   public PacketBuffer getCommand() {
      // Starts from a new buffer rather than super.getCommand(), so the body holds only the two
      // longs in order.
      PacketBuffer command = new PacketBuffer();
      command.writeLong(this.startId);
      command.writeLong(this.endId);
      return command;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
