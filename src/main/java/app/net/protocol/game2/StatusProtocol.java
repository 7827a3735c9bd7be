/*
 * Fetches a status page under protocol 20008. The reply starts with a stage byte that chooses one
 * of three bodies: node entries, alert rows or event records. Each stage refills only its own list
 * and counters, so the other two keep their earlier replies and a caller sees the latest reply of
 * each stage side by side. lock guards parsing and every getter, and setFilter stores the request
 * fields that getCommand writes.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusProtocol extends BaseProtocol
{
    /**
     * These three list objects are also the values in listsByStage. doProtocol clears and refills
     * them in place, so both views keep pointing at the same objects.
     */
    public List<NodeEntry> nodes;
    public List<RecordInfo> alerts;
    public List<RecordItem> events;
    public byte stage;
    public int maxCount;
    public int pageSize;
    public int nodeCount;
    public int alertTotal;
    public int alertLevel;
    public int alertCount;
    public int eventTotal;
    public int eventPage;
    public int eventCount;
    /**
     * The values are raw Lists because each stage holds a different element type; the keys are
     * stage bytes 0, 1 and 2.
     */
    public Map<Byte, List> listsByStage;
    public final Object lock;
    public byte filterType;
    public byte filterMode;
    public int filterValue;
    
    public StatusProtocol() {
        this.lock = new Object();
        this.filterType = 0;
        this.filterMode = 0;
        this.filterValue = 0;
        super.protID = 20008;
        this.initLists();
    }
    
    /**
     * Builds fresh lists and points both the fields and the map at them. Calling it again cuts off
     * any old lists that callers still hold from further updates.
     */
    public final void initLists() {
        this.listsByStage = new HashMap<>(3);
        this.nodes = new ArrayList<NodeEntry>();
        this.alerts = new ArrayList<RecordInfo>();
        this.events = new ArrayList<RecordItem>();
        this.listsByStage.put((byte)0, this.nodes);
        this.listsByStage.put((byte)1, this.alerts);
        this.listsByStage.put((byte)2, this.events);
    }
    
    /**
     * Returns the live list, so the lock covers only reading the reference; its contents change
     * whenever a stage-2 reply is parsed.
     */
    public List<RecordItem> getEvents() {
        synchronized (this.lock) {
            return this.events;
        }
    }
    
    public List<RecordInfo> getAlerts() {
        synchronized (this.lock) {
            return this.alerts;
        }
    }
    
    public List<NodeEntry> getNodes() {
        synchronized (this.lock) {
            return this.nodes;
        }
    }
    
    /**
     * The counter getters take lock so they never see a value from halfway through a reply.
     */
    public int getAlertTotal() {
        synchronized (this.lock) {
            return this.alertTotal;
        }
    }
    
    public int getAlertCount() {
        synchronized (this.lock) {
            return this.alertCount;
        }
    }
    
    public int getAlertLevel() {
        synchronized (this.lock) {
            return this.alertLevel;
        }
    }
    
    public int getEventTotal() {
        synchronized (this.lock) {
            return this.eventTotal;
        }
    }
    
    public int getEventCount() {
        synchronized (this.lock) {
            return this.eventCount;
        }
    }
    
    public int getEventPage() {
        synchronized (this.lock) {
            return this.eventPage;
        }
    }
    
    public int getMaxCount() {
        synchronized (this.lock) {
            return this.maxCount;
        }
    }
    
    public int getNodeCount() {
        synchronized (this.lock) {
            return this.nodeCount;
        }
    }
    
    public int getPageSize() {
        synchronized (this.lock) {
            return this.pageSize;
        }
    }
    
    /**
     * The values are stored as given and take effect on the next getCommand.
     */
    public void setFilter(final byte filterType, final byte filterMode, final int filterValue) {
        this.filterType = filterType;
        this.filterMode = filterMode;
        this.filterValue = filterValue;
    }
    
    @Override
    public void doProtocol(final PacketBuffer receivedPack) {
        synchronized (this.lock) {
            Logger.log("Prot20008", "doProtocol -------------------------------- " + this.protID);
            if (this.stateCode == 1) {
                // An unknown stage reads nothing beyond this byte but still overwrites stage.
                this.stage = receivedPack.readByte();
                switch (this.stage) {
                    case 0: {
                        // The stage 0 header is maxCount, pageSize, then nodeCount, which sets how
                        // many entries follow.
                        this.maxCount = receivedPack.readInt();
                        this.pageSize = receivedPack.readInt();
                        this.nodeCount = receivedPack.readInt();
                        // clear runs even when nodeCount is 0, so an empty reply empties the list.
                        this.nodes.clear();
                        for (int i = 0; i < this.nodeCount; ++i) {
                            final NodeEntry nodeEntry = new NodeEntry();
                            // listType 0 tags these as the stage-0 list, matching RecordInfo's 1
                            // for stage 1.
                            nodeEntry.listType = 0;
                            nodeEntry.id = receivedPack.readLong();
                            nodeEntry.kind = receivedPack.readByte();
                            nodeEntry.name = receivedPack.readString();
                            nodeEntry.title = receivedPack.readString();
                            nodeEntry.icon = receivedPack.readString();
                            nodeEntry.content = receivedPack.readString();
                            nodeEntry.detail = receivedPack.readString();
                            nodeEntry.extra = receivedPack.readString();
                            nodeEntry.value = receivedPack.readInt();
                            this.nodes.add(nodeEntry);
                        }
                        break;
                    }
                    case 1: {
                        this.alertTotal = receivedPack.readInt();
                        this.alertLevel = receivedPack.readInt();
                        this.alertCount = receivedPack.readInt();
                        this.alerts.clear();
                        for (int j = 0; j < this.alertCount; ++j) {
                            final RecordInfo recordInfo = new RecordInfo();
                            recordInfo.listType = 1;
                            recordInfo.timestamp = receivedPack.readLong();
                            recordInfo.flag = receivedPack.readByte();
                            recordInfo.status = receivedPack.readByte();
                            recordInfo.kind = receivedPack.readByte();
                            recordInfo.title = receivedPack.readString();
                            recordInfo.summary = receivedPack.readString();
                            recordInfo.count = receivedPack.readInt();
                            recordInfo.index = receivedPack.readInt();
                            // The mode byte decides whether a label string sits here: 50 or more
                            // reads one, while mode 49 skips straight to width.
                            if ((recordInfo.mode = receivedPack.readByte()) >= 50) {
                                recordInfo.label = receivedPack.readString();
                            }
                            recordInfo.width = receivedPack.readInt();
                            recordInfo.height = receivedPack.readInt();
                            // These three longs are stored as read, unlike RecordItem end times,
                            // which are divided by 1000.
                            recordInfo.startTime = receivedPack.readLong();
                            recordInfo.endTime = receivedPack.readLong();
                            recordInfo.duration = receivedPack.readLong();
                            recordInfo.priority = receivedPack.readByte();
                            this.alerts.add(recordInfo);
                        }
                        break;
                    }
                    case 2: {
                        this.eventTotal = receivedPack.readInt();
                        this.eventPage = receivedPack.readInt();
                        this.eventCount = receivedPack.readInt();
                        this.events.clear();
                        for (int k = 0; k < this.eventCount; ++k) {
                            // The no-arg constructor leaves code at -1, kind 0 and serial 0. This
                            // layout stops at level, leaving out the bonus, tag, tier and subtitle
                            // that a format-2 RecordItem reads.
                            final RecordItem recordItem = new RecordItem();
                            recordItem.uid = receivedPack.readLong();
                            recordItem.rank = receivedPack.readByte();
                            recordItem.sortKey = receivedPack.readInt();
                            recordItem.owner = receivedPack.readString();
                            recordItem.desc = receivedPack.readString();
                            recordItem.count = receivedPack.readInt();
                            recordItem.position = receivedPack.readInt();
                            recordItem.icon = receivedPack.readString();
                            recordItem.width = receivedPack.readInt();
                            recordItem.height = receivedPack.readInt();
                            recordItem.score = receivedPack.readLong();
                            recordItem.note = receivedPack.readString();
                            recordItem.level = receivedPack.readInt();
                            this.events.add(recordItem);
                        }
                        break;
                    }
                }
            }
        }
    }
    
    @Override
    public PacketBuffer getCommand() {
        // Request body: filterType byte, filterMode byte, filterValue int; all three default to 0.
        final PacketBuffer pack = super.getCommand();
        pack.writeByte(this.filterType);
        pack.writeByte(this.filterMode);
        pack.writeInt(this.filterValue);
        return pack;
    }
}
