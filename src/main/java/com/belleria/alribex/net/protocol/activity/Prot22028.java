/*
 * Decodes a ranking-reward activity reply into per-activity records and sends a request that
 * carries one movement id. Each record holds reward bands, each covering a range of ranks with its
 * reward items, plus an ordered league table. doProtocol reads the bands first, then reads the
 * league entries only when at least one band was present. Last it reads the activity id that files
 * the record in activitys. getActivityBean returns the stored record or an empty default, and
 * setArgs sets the id that getCommand writes into the buffer from the base class.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class Prot22028 extends BaseProtocol {
    public static final int PROT_ID = 22028;
    public Prot22028() {
        this.protID = 22028;
    }

    public HashMap<Integer, ActivityProt22028> activitys = new HashMap<>();
    public int movementId;
    @Override
    public void doProtocol(PacketBuffer pb) {

        ActivityProt22028 bean = new ActivityProt22028();
        bean.htmlData = pb.readString();
        bean.countRewardLevel = pb.readByte();
        // Start rank of the next band. Bands are contiguous, so only each band's upper rank is
        // sent. For upper ranks 3 and then 10, the bands become 1–3 and 4–10.
        byte k = 1;
        for (int i = 0; i < bean.countRewardLevel; i++) {
            Prot22028RewardSet sub = new Prot22028RewardSet();
            sub.rankFrom = k;
            sub.rankTo = pb.readByte();
            // The cast keeps the start rank a byte, so it follows the same signed range as rankTo.
            k = (byte) (sub.rankTo + 1);
            sub.rewardSetCount = pb.readByte();
            sub.rewards = new ArrayList<>();
            for (int j = 0; j < sub.rewardSetCount; j++) {
                // RewardItem is an inner class of Prot22028RewardSet, so each item has to be
                // created through the set that owns it.
                Prot22028RewardSet.RewardItem item = sub.new RewardItem();
                item.name = pb.readString();
                item.des = pb.readString();
                item.iconId = pb.readInt();
                item.count = pb.readInt();
                sub.rewards.add(item);
            }
            bean.list.add(sub);
        }
        // The league table is read only when at least one reward band was read. With zero bands
        // the parser goes straight to the activity id, so the packet layout has to follow the same
        // rule.
        if (bean.countRewardLevel > 0) {
            bean.leagueCount = pb.readShort();
            for (int i = 0; i < bean.leagueCount; i++) {
                LeagueItem item = new LeagueItem();
                item.leagueId = pb.readInt();
                item.name = pb.readString();
                item.leagueIconType = pb.readByte();
                item.leagueIcon = pb.readInt();
                item.count = pb.readLong();
                // Ranking is taken from arrival order, so the third league read gets ranking 3.
                item.ranking = i + 1;//排行
                bean.leagues.add(item);
            }
        }

        bean.activityId = pb.readInt();

        if (activitys.containsKey(bean.activityId))
            activitys.remove(bean.activityId);

        activitys.put(bean.activityId, bean);
    }

    /**
     * Falls back to a fresh, unstored record with zero counts and empty lists, so callers never
     * receive null.
     */
    public ActivityProt22028 getActivityBean(int id) {
        if (activitys.containsKey(id)) {
            return activitys.get(id);
        }
        ActivityProt22028 bean = new ActivityProt22028();
        bean.activityId = 0;
        bean.countRewardLevel = 0;
        bean.htmlData = "";
        bean.leagueCount = 0;
        return bean;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pb = super.getCommand();
        pb.writeInt(movementId);
        Log.d("Prot","doProtocol +++++++++++++++++++++++++++++++ " + protID);
        return pb;
    }

    public class ActivityProt22028 {
        public int activityId;
        public String htmlData;
        public byte countRewardLevel;
        public short leagueCount;
        public ArrayList<Prot22028RewardSet> list = new ArrayList<>();
        public ArrayList<LeagueItem> leagues = new ArrayList<>();
    }

    public class Prot22028RewardSet {
        public byte rankFrom;
        public byte rankTo;
        public byte rewardSetCount;
        public ArrayList<RewardItem> rewards;

        public class RewardItem {
            public String name;
            public String des;
            public int iconId;
            public int count;
        }
    }

    /**
     * 联盟
     */
    public class LeagueItem {
        public int leagueId;
        public String name;
        public byte leagueIconType;
        public int leagueIcon;
        public long count;
        public int rank;
        public int ranking;
    }

    public void setArgs(int id) {
        movementId = id;
    }
}
