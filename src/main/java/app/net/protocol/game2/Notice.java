package app.net.protocol.game2;

public class Notice
{
    public byte type;
    public String text;
    public int rowIndex;
    public int colIndex;
    public byte subType;
    public byte status;
    public long timestamp;
    public long expireAt;
    
    /**
     * -1 marks expireAt as unset; only type-2 notices in BatchProtocol overwrite it.
     */
    public Notice() {
        this.expireAt = -1L;
    }
}
