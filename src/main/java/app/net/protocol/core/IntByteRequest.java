/*
 * Request 5020 writes an int and then a byte after the base command; setArgs sets both together,
 * and the reply body is not read.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class IntByteRequest extends BaseProtocol {
   public int value;
   public byte flag;

   public IntByteRequest() {
      this.protID = 5020;
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeInt(this.value);
      command.writeByte(this.flag);
      return command;
   }

   public void setArgs(int value, byte flag) {
      this.value = value;
      this.flag = flag;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
