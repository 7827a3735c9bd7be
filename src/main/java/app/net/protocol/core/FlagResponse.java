/*
 * Reply 5050 reads one byte whatever the state code; only the value 1 sets enabled to true.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class FlagResponse extends BaseProtocol {
   public boolean enabled;

   public FlagResponse() {
      this.protID = 5050;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      this.enabled = buffer.readByte() == 1;
   }
}
