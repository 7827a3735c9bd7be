/*
 * Request 5002 appends one string, set through setArgs, to the base command and ignores the reply
 * body.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NamedRequest extends BaseProtocol {
   public String name;

   public NamedRequest() {
      this.protID = 5002;
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeString(this.name);
      return command;
   }

   public void setArgs(String name) {
      this.name = name;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
