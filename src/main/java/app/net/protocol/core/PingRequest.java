/*
 * Request 5046 has no body beyond the base command and ignores its reply.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class PingRequest extends BaseProtocol {
   public PingRequest() {
      this.protID = 5046;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
