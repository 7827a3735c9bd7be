/*
 * Request 5018 appends a single long after the base command and reads nothing from the reply; it
 * differs from LongRequest and ValueRequest only in its id.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class LongValueRequest extends BaseProtocol {
   public long value;

   public LongValueRequest() {
      this.protID = 5018;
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
