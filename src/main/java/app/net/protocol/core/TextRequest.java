/*
 * Request 5021 appends one string, stored by setArgs, after the base command; the reply is not
 * parsed.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TextRequest extends BaseProtocol {
   public String text;

   public TextRequest() {
      this.protID = 5021;
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeString(this.text);
      return command;
   }

   public void setArgs(String text) {
      this.text = text;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
