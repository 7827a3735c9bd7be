/*
 * Requests page pageIndex of size pageSize under id 5051. On state code 1 it parses a total, the
 * page number and a counted list of PlayerProfile entries.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class PagedQueryProtocol extends BaseProtocol {
   /**
    * The defaults ask for the first page of 50; setArgs changes only the page index, so pageSize
    * stays 50 unless it is set directly.
    */
   public int pageSize = 50;
   public int pageIndex = 1;
   public ArrayList<PlayerProfile> items;
   public int totalCount;
   public int currentPage;
   public int itemCount;

   public PagedQueryProtocol() {
      this.protID = 5051;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.totalCount = buffer.readInt();
         this.currentPage = buffer.readInt();
         this.itemCount = buffer.readInt();
         // A negative item count makes the capacity constructor throw IllegalArgumentException.
         this.items = new ArrayList<>(this.itemCount);

         for(int i = 0; i < this.itemCount; ++i) {
            PlayerProfile profile = new PlayerProfile();
            profile.read(buffer);
            this.items.add(profile);
         }
      }
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeInt(this.pageSize);
      command.writeInt(this.pageIndex);
      return command;
   }

   public void setArgs(int pageIndex) {
      this.pageIndex = pageIndex;
   }
}
