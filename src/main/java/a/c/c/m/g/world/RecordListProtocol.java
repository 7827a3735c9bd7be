/*
 * Each reply to protocol 26005 with stateCode 1 decodes one RecordInfo and appends it to records,
 * which is never cleared here.
 */
package a.c.c.m.g.world;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * (26005)
 */
public class RecordListProtocol extends BaseProtocol {
    public ArrayList<RecordInfo> records;

    /**
     * 构造函数
     */
    public RecordListProtocol() {
        protID = 26005;
        records = new ArrayList<>();
    }

    /**
     * 执行协议
     */
    @Override
    public void doProtocol(PacketBuffer recvPak) {
        if (stateCode == 1) {
            RecordInfo recordInfo = new RecordInfo();
            // Read order must be id, kind, start time, end time, level, label, with the byte
            // fields kind and level placed between the longs.
            recordInfo.id = recvPak.readLong();
            recordInfo.kind = recvPak.readByte();
            recordInfo.startTime = recvPak.readLong();
            recordInfo.endTime = recvPak.readLong();
            recordInfo.level = recvPak.readByte();
            recordInfo.label = recvPak.readString();
            records.add(recordInfo);
        }
    }
}
