/*
 * Requests a ranking list under protocol 20010 and parses the reply into NodeEntry records.
 * setRank and getCommand share writeLock for the request fields kind, subKind and ownerId.
 * doProtocol and the getters share readLock, so total, page, count and entries are read as one
 * consistent reply.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RankProtocol extends BaseProtocol
{
    public byte kind;
    public byte subKind;
    public int ownerId;
    public int rankTotal;
    public int rankPage;
    public int count;
    public List<NodeEntry> entries;
    public final Object writeLock;
    public final Object readLock;
    
    public RankProtocol() {
        this.writeLock = new Object();
        this.readLock = new Object();
        this.protID = 20010;
    }
    
    /**
     * Returns the list object itself. It is replaced, never cleared, on each reply, so a held
     * reference keeps the previous reply's entries.
     */
    public List<NodeEntry> getEntries() {
        synchronized (this.readLock) {
            return this.entries;
        }
    }
    
    public int getRankTotal() {
        synchronized (this.readLock) {
            return this.rankTotal;
        }
    }
    
    public int getCount() {
        synchronized (this.readLock) {
            return this.count;
        }
    }
    
    @Override
    public void doProtocol(final PacketBuffer receivedPack) {
        synchronized (this.readLock) {
            Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
            if (this.stateCode == 1) {
                // The header is total, page and count, then count entries, each of id, kind, six
                // strings and an int value.
                this.rankTotal = receivedPack.readInt();
                this.rankPage = receivedPack.readInt();
                this.count = receivedPack.readInt();
                this.entries = new ArrayList<NodeEntry>();
                // A zero count yields an empty list; entries stays null until the first successful
                // reply.
                for (int i = 0; i < this.count; ++i) {
                    final NodeEntry element = new NodeEntry();
                    element.id = receivedPack.readLong();
                    element.kind = receivedPack.readByte();
                    element.name = receivedPack.readString();
                    element.title = receivedPack.readString();
                    element.icon = receivedPack.readString();
                    element.content = receivedPack.readString();
                    element.detail = receivedPack.readString();
                    element.extra = receivedPack.readString();
                    element.value = receivedPack.readInt();
                    this.entries.add(element);
                }
            }
        }
    }
    
    public byte getKind() {
        return this.kind;
    }
    
    public int getRankPage() {
        synchronized (this.readLock) {
            return this.rankPage;
        }
    }
    
    public void setRank(final byte kind, final byte subKind, final int ownerId) {
        synchronized (this.writeLock) {
            this.kind = kind;
            this.subKind = subKind;
            this.ownerId = ownerId;
        }
    }
    
    public PacketBuffer getCommand() {
        synchronized (this.writeLock) {
            final PacketBuffer pack = super.getCommand();
            pack.writeByte(this.kind);
            pack.writeByte(this.subKind);
            // Request layout after the base command fields: kind byte, subKind byte, ownerId int.
            pack.writeInt(this.ownerId);
            return pack;
        }
    }
}
