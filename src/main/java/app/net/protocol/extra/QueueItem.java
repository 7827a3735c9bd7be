/*
 * Plain record used by two parsers. QueueListProtocol fills id through priority for queues and
 * only x, y, flag and cost for extra items, while GroupListProtocol creates empty lists of it for
 * each group.
 */
package app.net.protocol.extra;

public class QueueItem {

    public int x;
    public String name;
    public int speed;
    public int id;
    public String target;
    public long endTime;
    public byte flag;
    public int cost;
    public String desc;
    public byte type;
    public long startTime;
    public byte state;
    public String icon;
    public int progress;
    public byte priority;
    public int y;
}
