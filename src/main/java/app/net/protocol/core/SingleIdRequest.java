/*
 * Request 5048 appends one target id as a long, set by setTargetId, and ignores the reply body.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SingleIdRequest extends BaseProtocol {
   public long targetId;

   public SingleIdRequest() {
      this.protID = 5048;
   }

   public void setTargetId(long targetId) {
      this.targetId = targetId;
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeLong(this.targetId);
      return command;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
