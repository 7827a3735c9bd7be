/*
 * Decodes a list of activity groups, each an id and a name, into group. It also prepares an empty
 * activity list for each group id in activities. Both collections are cleared first, so after each
 * reply they reflect only that reply.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 获得活动分组
 */
public class Prot22031 extends BaseProtocol {
    public static final int PROT_ID = 22031;
    public SparseArray<ArrayList<ActivityInfo>> activities;

    public Prot22031() {
        this.protID = 22031;
        activities = new SparseArray<>();
    }

    public int groupCount;
    public ArrayList<Prot22031Info> group;

    @Override
    public void doProtocol(PacketBuffer pb) {
        activities.clear();
        groupCount = pb.readInt();

        if (group == null)
            group = new ArrayList<>();
        group.clear();
        for (int i = 0; i < groupCount; i++) {
            Prot22031Info info = new Prot22031Info();
            info.groupId = pb.readInt();
            info.name = pb.readString();
            group.add(info);
            // A repeated group id shows up twice in group, but activities keeps only one empty
            // list for that id.
            activities.put(info.groupId,new ArrayList<ActivityInfo>());
        }
    }

}
