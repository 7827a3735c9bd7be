/*
 * Protocol 1036 parses a list of groups keyed by their count, then a flat list of items, each
 * filed under the group whose key equals the item's type. Items whose type matches no group are
 * read and then dropped. Groups keep their arrival order in the LinkedHashMap, and the map is
 * reused and cleared on each reply. At the end, each group's items are reordered so that items
 * with a nonzero limitFlag and a zero flag move to the end.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.ui.main.ServerClock;
import app.ui.trade.RewardItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class GroupListResponse extends BaseProtocol {

    public int itemCount;
    public int count;

    public LinkedHashMap<Integer, ListPayload> groups;

    {
        super.protID = 1036;
    }

    public GroupListResponse() {
        super();
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (groups == null) {
            groups = new LinkedHashMap<>();
        } else {
            groups.clear();
        }
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            ListPayload t = new ListPayload();
            t.count = in.readInt();
            t.message = in.readString();
            t.items = new ArrayList<>();
            // A later group with the same count replaces the earlier one in the map.
            groups.put(t.count, t);
        }
        itemCount = in.readInt();
        for (int i = 0; i < itemCount; i++) {
            ItemInfo t = new ItemInfo();
            t.name = in.readString();
            t.subtitle = in.readString();
            // The same string is stored in both url and description.
            t.url = t.description = in.readString();
            t.type = in.readInt();

            t.time = in.readLong();
            // For example, a time of 5000 read against a server time of 3000 gives a difference of
            // 2000.
            t.difference = t.time - ServerClock.currentTime();
            t.rank = in.readInt();
            t.level = in.readInt();
            t.text = in.readString();
            // Float.parseFloat throws NumberFormatException on non-numeric text, which aborts the
            // rest of the parse.
            t.ratio = Float.parseFloat(t.text);
            t.status = in.readInt();
            t.memberCount = in.readInt();
            t.members = new ArrayList<>();
            for (int p = 0; p < t.memberCount; p++) {
                RewardItem re = new RewardItem();
                re.rewardId = in.readInt();
                re.name = in.readString();
                re.icon = in.readString();
                re.count = in.readInt();
                re.quality = in.readInt();
                t.members.add(re);

            }
            // flag is the difference between the two values that follow
            int first = in.readInt();
            t.limitFlag = in.readInt();
            // For example, first 3 and limitFlag 5 give flag 2. Equal values give 0, which with a
            // nonzero limitFlag sorts the item last.
            t.flag = t.limitFlag - first;
            if (groups.containsKey(t.type)) {
                groups.get(t.type).items.add(t);
            }
        }
        for (Map.Entry<Integer, ListPayload> integerListPayloadEntry : groups.entrySet()) {
            // Collections.sort is stable, so items within each key class keep the order they were
            // read in.
            Collections.sort(integerListPayloadEntry.getValue().items, new ItemOrderComparator());
        }
    }

    public class ItemOrderComparator implements Comparator<ItemInfo> {
        @Override
        public int compare(ItemInfo o1, ItemInfo o2) {
            // The key is 1 when limitFlag is nonzero and flag is zero, otherwise 0. Ascending
            // order therefore puts key-1 items after all the others.
            int k1 = (o1.limitFlag != 0 && o1.flag == 0) ? 1 : 0;
            int k2 = (o2.limitFlag != 0 && o2.flag == 0) ? 1 : 0;
            return Integer.compare(k1, k2);

        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeString("0");
        return out;
    }
}
