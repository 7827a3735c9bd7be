/*
 * Request 5047 appends one long, set by setValue, after the base command; the reply body is
 * ignored.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class LongRequest extends BaseProtocol {
   public long value;

   public LongRequest() {
      this.protID = 5047;
   }

   public void setValue(long value) {
      this.value = value;
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeLong(this.value);
      return command;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
