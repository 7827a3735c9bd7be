/*
 * Each reply to protocol 26003 with stateCode 1 appends one EntryInfo to entries. The list is
 * never cleared here, so entries accumulate across replies.
 */
package a.c.c.m.g.world;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 条目列表协议
 */
public class EntryListProtocol extends BaseProtocol {
    public ArrayList<EntryInfo> entries;

    /**
     * 构造函数
     */
    public EntryListProtocol() {
        protID = 26003;
        entries = new ArrayList<>();
    }

    /**
     * 执行协议
     */
    @Override
    public void doProtocol(PacketBuffer recvPak) {
        if (stateCode == 1) {
            EntryInfo entry = new EntryInfo(recvPak);
            entries.add(entry);
        }
    }
}
