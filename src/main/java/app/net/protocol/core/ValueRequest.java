/*
 * Request 5025 writes a single long, set by setValue, after the base command and reads nothing
 * back.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ValueRequest extends BaseProtocol {
   public long value;

   public ValueRequest() {
      this.protID = 5025;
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
