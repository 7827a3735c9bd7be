/*
 * Protocol 1001 sends, in order, the activity id, the channel, the app version code, fixed
 * strings, the language, a token, and the install id. The reply layout depends on stateCode: 1
 * fills platform, mode, value and key, -5 fills extra, and any other code reads nothing.
 * AddItemResponse also writes mode, value and key into this same instance through ProtocolManager.
 */
package app.net.protocol.extra;

import app.AppConfig;
import app.io.packet.PacketBuffer;
import sdk.account.AccountInfo;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;

public class AddItemRequest extends BaseProtocol {

    public byte platform;
    public long value;
    public byte mode;
    public int count;
    public String key;
    public String extra = "";
    public AccountInfo accountInfo;

    {
        // The protocol id is set in an instance initializer, which runs before the constructor
        // body.
        super.protID = 1001;
    }

    public AddItemRequest() {
        super();
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        switch (stateCode) {
            case 1:
                platform = in.readByte();
                // read but not kept
                in.readLong();
                mode = in.readByte();
                value = in.readLong();
                key = in.readString();
                break;
            case -5:
                extra = in.readString();
                break;
        }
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
        // When the flag is set, setAccountInfo must have been called first, because accountInfo is
        // dereferenced here. The empty-string branch writes the same number of fields either way,
        // so the layout after this slot stays fixed.
        if (ActivityCache.useAccountInfo) {
            out.writeString(accountInfo.getWST());
        } else {
            out.writeString("");
        }
        out.writeString(getInstallID());
        return out;
    }
}
