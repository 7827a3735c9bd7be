/*
 * Parses queue listings into three lists, reading whatever the stateCode. Each queue record goes
 * into allQueues and, unless its state is 2, into activeQueues too. After the queues come status,
 * total, mode and message, then a counted list of short records for extraQueues. dirty is cleared
 * at the end of each parse.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

// 1024
public class QueueListProtocol extends BaseProtocol {

    /**
     * Reset to false only when doProtocol completes; nothing in this class sets it to true.
     */
    public boolean dirty = false;
    public String message;
    public int mode;
    public int total;
    public int count;
    public int status;
    public int itemCount;
    public ArrayList<QueueItem> allQueues = new ArrayList();
    public ArrayList<QueueItem> activeQueues = new ArrayList();
    public ArrayList<QueueItem> extraQueues = new ArrayList();

    public QueueListProtocol() {
        protID = 1024;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        count = pData.readInt();
        allQueues.clear();
        activeQueues.clear();
        for (int i = 0; i < count; i++) {
            QueueItem item = new QueueItem();
            item.id = pData.readInt();
            item.name = pData.readString();
            item.icon = pData.readString();
            item.progress = pData.readInt();
            item.type = pData.readByte();
            item.startTime = pData.readLong();
            item.endTime = pData.readLong();
            item.state = pData.readByte();
            item.target = pData.readString();
            item.desc = pData.readString();
            item.speed = pData.readInt();
            item.priority = pData.readByte();
            allQueues.add(item);
            // Example: records with states 0, 2 and 1 all go into allQueues, but only the first
            // and third go into activeQueues.
            if (item.state != 2) {
                activeQueues.add(item);
            }
        }
        status = pData.readInt();
        total = pData.readInt();
        mode = pData.readInt();
        message = pData.readString();
        extraQueues.clear();
        itemCount = pData.readInt();
        for (int i = 0; i < itemCount; i++) {
            QueueItem item = new QueueItem();
            // These records set only x, y, flag and cost; every other QueueItem field stays at its
            // default.
            item.x = pData.readInt();
            item.y = pData.readInt();
            item.flag = pData.readByte();
            item.cost = pData.readInt();
            extraQueues.add(item);
        }
        dirty = false;
    }
}
