/*
 * Parses reply 8020: when the state code is 1, it reads a group count and then that many
 * GroupEntry blocks in sequence, each consuming its own bytes before the next starts.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class GroupListProtocol extends BaseProtocol {
   public int groupCount;
   public ArrayList<GroupEntry> groups;

   public GroupListProtocol() {
      this.protID = 8020;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.groupCount = buffer.readInt();
         // A negative count makes the ArrayList capacity constructor throw
         // IllegalArgumentException.
         this.groups = new ArrayList<>(this.groupCount);

         for(int i = 0; i < this.groupCount; ++i) {
            GroupEntry group = new GroupEntry();
            group.readFrom(buffer);
            this.groups.add(group);
         }
      }
   }
}
