/*
 * Protocol 1035 parses offers into itemMap keyed by id. When more than one offer arrived, it
 * replaces the map with a LinkedHashMap ordered by difference, smallest first. getTopIndex finds
 * the offer with the highest score, breaking ties by higher ratio, and returns that offer's
 * position in the map's current order. The map is reused and cleared on each reply, and for a
 * duplicate id only the last offer read is kept.
 */
package app.net.protocol.extra;

import app.ui.main.ServerClock;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.ui.trade.RewardItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RankingResponse extends BaseProtocol {

    public int count;
    public HashMap<Long, ItemInfo> itemMap;
    public static boolean flagA = false;
    public static boolean flagB = false;

    public RankingResponse() {
        protID = 1035;
    }
    public int getTopIndex(){
        // This returns -1 for an empty map. itemMap must already have been created by doProtocol
        // before this is called.
        if(itemMap.size() == 0){ return -1; }
        Set<Map.Entry<Long, ItemInfo>> entryset = itemMap.entrySet();
        ArrayList<Map.Entry<Long, ItemInfo>> processdata = new ArrayList<>(entryset);
        Collections.sort(processdata, new Comparator<Map.Entry<Long, ItemInfo>>() {
            @Override
            public int compare(Map.Entry<Long, ItemInfo> o1, Map.Entry<Long, ItemInfo> o2) {
                // Higher score sorts first, and on equal scores higher ratio sorts first. For
                // example, two offers with score 5 and ratios 0.8 and 0.5 put the 0.8 offer first.
                if(o1.getValue().score - o2.getValue().score > 0){
                    return -1;
                }else if(o1.getValue().score - o2.getValue().score < 0){
                    return 1;
                }else{
                    if(o1.getValue().ratio - o2.getValue().ratio > 0){
                        return -1;
                    }else if(o1.getValue().ratio - o2.getValue().ratio < 0){
                        return 1;
                    }
                }
                return 0;
            }
        });
        LinkedHashMap<Long, ItemInfo> suporderedmap = new LinkedHashMap<>();
        for (Map.Entry<Long, ItemInfo> entry : processdata) {
            suporderedmap.put(entry.getKey(), entry.getValue());
        }
        // After sorting, the first entry is the top offer.
        ItemInfo tus = (ItemInfo) suporderedmap.values().toArray()[0];
        // This finds the top offer's position in itemMap's iteration order by matching ids. For
        // example, if the map order is A, B, C and B scores highest, this returns 1.
        for(int i=0;i<itemMap.values().toArray().length;i++){
            if(((ItemInfo) itemMap.values().toArray()[i]).id == tus.id){
                return i;
            }
        }
        return 0;
    }
    /**
     * Returns a new LinkedHashMap whose iteration order is difference ascending; src keeps its own
     * order. Entries with equal differences keep their order from src, because the sort is stable.
     */
    public HashMap<Long, ItemInfo> sortByPriority(HashMap<Long, ItemInfo> src) {
        Set<Map.Entry<Long, ItemInfo>> entryset = src.entrySet();
        ArrayList<Map.Entry<Long, ItemInfo>> processdata = new ArrayList<>(entryset);
        Collections.sort(processdata, new Comparator<Map.Entry<Long, ItemInfo>>() {
            @Override
            public int compare(Map.Entry<Long, ItemInfo> o1, Map.Entry<Long, ItemInfo> o2) {
                // For example, differences 300, -50 and 120 are ordered as -50, 120, 300.
                if(o1.getValue().difference - o2.getValue().difference > 0){
                    return 1;
                }else if(o1.getValue().difference - o2.getValue().difference < 0){
                    return -1;
                }else{
                    return 0;
                }
            }
        });
        LinkedHashMap<Long, ItemInfo> suporderedmap = new LinkedHashMap<>();
        for (Map.Entry<Long, ItemInfo> entry : processdata) {
            suporderedmap.put(entry.getKey(), entry.getValue());
        }
        return suporderedmap;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(itemMap == null){
            itemMap = new HashMap<>();
        }else{
            itemMap.clear();
        }
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            ItemInfo tup = new ItemInfo();
            tup.id = in.readLong();
            tup.key = tup.id;
            tup.subtitle = in.readString();
            tup.description = in.readString();
            tup.url = in.readString();
            tup.score = in.readLong();

            tup.time = in.readLong();
            // For example, a time of 1000 at a server time of 400 gives a difference of 600.
            tup.difference = tup.time - ServerClock.currentTime();
            tup.rank = in.readInt();
            tup.level = in.readInt();

            tup.text = in.readString();
            // parseFloat throws NumberFormatException on non-numeric text, which aborts the rest
            // of the parse.
            tup.ratio = Float.parseFloat(tup.text);
            tup.status = in.readInt();

            tup.memberCount = in.readInt();
            tup.members = new ArrayList<>();
            for (int j = 0; j < tup.memberCount; j++) {
                RewardItem t = new RewardItem();
                t.rewardId = in.readInt();
                t.name = in.readString();
                t.icon = in.readString();

                t.count = in.readInt();
                t.quality = in.readInt();
                tup.members.add(t);
            }
            this.itemMap.put(tup.id, tup);
        }
        // A single offer needs no ordering, so with zero or one offer the plain HashMap is kept.
        if (count > 1) {
            itemMap = sortByPriority(itemMap);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeString("0");
        return out;
    }
}
