/*
 * Sends sentText under id 8015 and, on a reply with state code 1, reads one string into
 * receivedText; it keeps no received flag.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TextSendProtocol extends BaseProtocol {
   public String sentText;
   public String receivedText;

   public TextSendProtocol() {
      this.protID = 8015;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.receivedText = buffer.readString();
      }
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeString(this.sentText);
      return command;
   }
}
