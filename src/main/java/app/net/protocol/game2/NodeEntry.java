package app.net.protocol.game2;

/**
 * One node row of StatusProtocol stage 0 and of RankProtocol; listType marks the stage list it
 * came from.
 */
public class NodeEntry
{
    public byte listType;
    public long id;
    public byte kind;
    public String name;
    public String title;
    public String icon;
    public String content;
    public String detail;
    public String extra;
    public int value;
}
