/*
 * Sends a string under id 8014. When the reply's state code is 1, it reads a string back and sets
 * receivedFlag, which starts false and is not reset here.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TextExchangeProtocol extends BaseProtocol {
   public String sentText;
   public String receivedText;
   public boolean receivedFlag = false;

   public TextExchangeProtocol() {
      this.protID = 8014;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.receivedText = buffer.readString();
         this.receivedFlag = true;
      }
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeString(this.sentText);
      return command;
   }
}
