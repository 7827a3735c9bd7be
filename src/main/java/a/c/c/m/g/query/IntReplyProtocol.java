/*
 * Reply 8016 carries a single int, read into receivedValue only when the state code is 1;
 * otherwise the field keeps its earlier value.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class IntReplyProtocol extends BaseProtocol {
   public int receivedValue;

   public IntReplyProtocol() {
      this.protID = 8016;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.receivedValue = buffer.readInt();
      }
   }
}
