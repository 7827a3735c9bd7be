/*
 * Request 5023 sends only the base command and reads nothing from its reply.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ReadyRequest extends BaseProtocol {
   public ReadyRequest() {
      this.protID = 5023;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
