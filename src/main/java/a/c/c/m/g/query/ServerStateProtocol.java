/*
 * Builds request 8019 from a ServerInfo's region, channel, timestamp, scene and flag. It parses a
 * reply that overwrites those location fields and adds a result code, two texts and a rank.
 * copyFrom and copyWithArgs both fill the request fields and set hasArgs, but only copyWithArgs
 * stores extra values, and getCommand does not write them.
 */
package a.c.c.m.g.query;

import app.client.game.data.server.ServerInfo;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;

public class ServerStateProtocol extends BaseProtocol {
   public int regionId;
   public int channelId;
   public long timestamp;
   public int sceneId;
   public int flagValue;
   public int resultCode;
   public String nameText;
   public String titleText;
   public int rankValue;
   public boolean hasArgs = false;
   public Object[] argValues;

   public ServerStateProtocol() {
      this.protID = 8019;
      this.hasArgs = false;
   }

   public void copyFrom(ServerInfo info) {
      this.regionId = info.regionId;
      this.channelId = info.channelId;
      this.timestamp = info.timestamp;
      this.sceneId = info.sceneId;
      this.flagValue = info.flagValue;
      this.hasArgs = false;
   }

   public void copyWithArgs(ServerInfo info, Object... args) {
      this.regionId = info.regionId;
      this.channelId = info.channelId;
      this.timestamp = info.timestamp;
      this.sceneId = info.sceneId;
      this.flagValue = info.flagValue;
      // Each argument is copied into a new array of the same length; zero arguments leave an empty
      // array with hasArgs still set to true.
      this.argValues = new Object[args.length];

      for(int i = 0; i < args.length; ++i) {
         if (args[i] instanceof String) {
            args[i] = (String)args[i];
         }

         this.argValues[i] = args[i];
      }

      this.hasArgs = true;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      Logger.debug("Prot", "doProtocol -------------------------------- " + this.protID);
      if (this.stateCode == 1) {
         this.regionId = buffer.readInt();
         this.channelId = buffer.readInt();
         // The reply sends sceneId before timestamp, which is the reverse of the order getCommand
         // writes them.
         this.sceneId = buffer.readInt();
         this.timestamp = buffer.readLong();
         this.resultCode = buffer.readInt();
         // The name string is present only when resultCode is -1; for any other code it is not
         // read and nameText becomes null.
         this.nameText = this.resultCode == -1 ? buffer.readString() : null;
         this.titleText = buffer.readString();
         this.rankValue = buffer.readInt();
      }
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeInt(this.regionId);
      command.writeInt(this.channelId);
      command.writeLong(this.timestamp);
      command.writeInt(this.sceneId);
      command.writeInt(this.flagValue);
      return command;
   }
}
