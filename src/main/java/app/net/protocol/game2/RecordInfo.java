/*
 * One alert row filled by StatusProtocol stage 1, which sets listType to 1. label is read only
 * when mode is 50 or more and stays null otherwise.
 */
package app.net.protocol.game2;

public class RecordInfo
{
    public byte listType;
    public long timestamp;
    public byte flag;
    public byte status;
    public byte kind;
    public String title;
    public String summary;
    public int count;
    public int index;
    public byte mode;
    public String label;
    public int width;
    public int height;
    public long startTime;
    public long endTime;
    public long duration;
    public byte priority;
}
