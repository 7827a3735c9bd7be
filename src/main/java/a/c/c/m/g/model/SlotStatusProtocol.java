/*
 * Sends a count followed by that many ticket longs, and parses a byte-counted list of server
 * entries into the request package's ServerInfo type, not the model one. Parsing runs under lock,
 * clears and reuses the entries list, and happens only when stateCode is 1.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.ServerInfo;

import java.util.ArrayList;

public class SlotStatusProtocol extends BaseProtocol {
    public final Object lock = new Object();
    public ArrayList<ServerInfo> entries;
    public byte entryCount;
    public long ticket;
    public long[] tickets;
    public int count;

    public SlotStatusProtocol() {
        this.protID = 12009;
        this.entries = new ArrayList();
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        synchronized (this.lock) {
            if (this.stateCode == 1) {
                this.entryCount = packetBuffer.readByte();
                this.entries.clear();
                // The loop runs entryCount times, using the byte's signed value.
                for (int i = 0; i < this.entryCount; i++) {
                    // An int before each entry is read and discarded, only to keep the buffer
                    // position aligned.
                    packetBuffer.readInt();
                    ServerInfo serverEntry = new ServerInfo();
                    serverEntry.host = packetBuffer.readString();
                    serverEntry.name = packetBuffer.readString();
                    // port and version are read as ints, unlike the string port of the model
                    // ServerInfo.
                    serverEntry.port = packetBuffer.readInt();
                    serverEntry.version = packetBuffer.readInt();
                    this.entries.add(serverEntry);
                }
            }
        }
    }

    public void setSingle(int i, long j) {
        this.count = i;
        this.ticket = j;
        // setSingle builds its own one-element array holding the ticket.
        this.tickets = new long[1];
        this.tickets[0] = this.ticket;
    }

    public void setBatch(int i, long[] jArr) {
        this.count = i;
        // The caller's array is kept by reference, so any change to it before getCommand runs is
        // sent.
        this.tickets = jArr;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.count);
        // Writes count longs from tickets, so count must not exceed tickets.length.
        for (int i = 0; i < this.count; i++) {
            command.writeLong(this.tickets[i]);
        }
        return command;
    }
}
