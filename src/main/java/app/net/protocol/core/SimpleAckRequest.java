/*
 * Request 5022 sends only the base command and reads nothing from its reply.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SimpleAckRequest extends BaseProtocol {
   public SimpleAckRequest() {
      this.protID = 5022;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
