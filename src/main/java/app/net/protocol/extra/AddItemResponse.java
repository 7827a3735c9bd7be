/*
 * Protocol 1004 sends the same header fields as AddItemRequest, but puts ActivityCache.userToken
 * in the token slot. It stores the reply's mode, value and key in the registered 1001
 * AddItemRequest rather than in itself.
 */
package app.net.protocol.extra;

import app.AppConfig;
import app.io.packet.PacketBuffer;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;

public class AddItemResponse extends BaseProtocol {

    {
        super.protID = 1004;
    }

    public AddItemResponse() {
        super();
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        // The cast assumes ProtocolManager holds an AddItemRequest under id 1001. The reads follow
        // that class's stateCode 1 layout, minus its leading platform byte and skipped long.
        AddItemRequest rp = ((AddItemRequest) ProtocolManager.getInstance().getProtocol(1001));
        rp.mode = in.readByte();
        rp.value = in.readLong();
        rp.key = in.readString();

    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeLong(ActivityCache.activityId);
        out.writeString(ActivityCache.channel);
        out.writeInt(AppConfig.versionCode);
        out.writeString("add");
        out.writeString("guopan_add_zh_001");
        out.writeString(getLanguage());
        out.writeString("YOUR_APP_KEY");
        out.writeString(ActivityCache.userToken);
        out.writeString(getInstallID());
        return out;
    }
}
