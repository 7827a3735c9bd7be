/*
 * Decodes a server reply that describes a target-level activity into per-activity records, and
 * sends a request that carries one movement id. doProtocol reads the fields in wire order and
 * builds an ActivityProt22027 holding its levels, each with its reward entries held as ServerInfo
 * objects. It then files the record in activitys under the activity id that comes last in the
 * packet. getActivityBean serves those records to callers. setArgs must be called before
 * getCommand so the request carries the wanted id.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.net.request.ServerInfo;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.HashMap;

public class Prot22027 extends BaseProtocol {
    public static final int PROT_ID = 22027;

    public Prot22027() {
        this.protID = 22027;
    }

    public int movementId;
    /**
     * Holds one record per activity id across replies, so a later reply with the same id replaces
     * the earlier record.
     */
    public HashMap<Integer, ActivityProt22027> activitys = new HashMap<>();

    @Override
    public void doProtocol(PacketBuffer pb) {
        ActivityProt22027 bean = new ActivityProt22027();
        bean.htmlData = pb.readString();
        // The count is a signed byte, so it allows at most 127 levels, and a value read as
        // negative skips the loop body entirely.
        bean.countTargetLevel = pb.readByte();
        for (int i = 0; i < bean.countTargetLevel; i++) {
            Prot22027Bean sub = new Prot22027Bean();
            sub.id = pb.readInt();
            sub.title = pb.readString();
            sub.rewaridSetCount = pb.readByte();
            sub.items = new ArrayList<>();
            for (int j = 0; j < sub.rewaridSetCount; j++) {
                ServerInfo item = new ServerInfo();
                // Each reward entry is packed into a ServerInfo object, and its four fields must
                // be read in exactly this order, or every later field in the packet is misread.
                item.host = pb.readString();
                item.name = pb.readString();
                item.port = pb.readInt();
                item.version = pb.readInt();
                sub.items.add(item);
            }
            sub.curCount = pb.readLong();
            sub.targetCount = pb.readLong();
            bean.beans.add(sub);
        }

        // The id comes after all level data, so a record can only be filed once the whole body has
        // been read.
        bean.activityId = pb.readInt();

        if (activitys.containsKey(bean.activityId))
            activitys.remove(bean.activityId);

        activitys.put(bean.activityId, bean);
    }

    /**
     * Never returns null: an unknown id gives a fresh record with id 0, no levels and empty html,
     * and that record is not stored in the map.
     */
    public ActivityProt22027 getActivityBean(int id) {
        if (activitys.containsKey(id)) {
            return activitys.get(id);
        }
        ActivityProt22027 bean = new ActivityProt22027();
        bean.activityId = 0;
        bean.countTargetLevel = 0;
        bean.htmlData = "";
        return bean;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pb = super.getCommand();
        pb.writeInt(movementId);
        return pb;
    }

    public class ActivityProt22027 {
        public int activityId;
        public String htmlData;
        public byte countTargetLevel;
        public ArrayList<Prot22027Bean> beans = new ArrayList<>();
    }

    public class Prot22027Bean {
        public int id;
        public String title;
        public byte rewaridSetCount;
        public ArrayList<ServerInfo> items;
        public long curCount;
        public long targetCount;
    }

    public void setArgs(int id) {
        movementId = id;
    }

}
