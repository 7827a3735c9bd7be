package app.net.request;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import app.io.packet.PacketBuffer;

/**
 * One request/reply pair of the game or select server. getCommand writes the request body;
 * doProtocol reads the reply body after ProtocolClient has read stateCode and errInfo.
 */
public abstract class BaseProtocol {

    private static final String INSTALL_ID = UUID.randomUUID().toString();

    public int protID;
    public byte stateCode;
    public String errInfo;
    public long sendTime;
    public boolean isSelectServerProt;
    public ProtocolListener protUpdateCallBack;

    public abstract void doProtocol(PacketBuffer in);

    /** A fresh, empty body; an override that returns null makes getCommands send instead. */
    public PacketBuffer getCommand() {
        return new PacketBuffer();
    }

    public ArrayList<PacketBuffer> getCommands() {
        return null;
    }

    public void notifyUpdate() {
        if (protUpdateCallBack != null) {
            protUpdateCallBack.onResult(this);
        }
    }

    public void setProtUpdateCallBack(ProtocolListener listener) {
        protUpdateCallBack = listener;
    }

    public String getLanguage() {
        return Locale.getDefault().toString();
    }

    public String getInstallID() {
        return INSTALL_ID;
    }
}
