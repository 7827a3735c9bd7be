package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

/// <summary>
/// 玩家详细信息
/// </summary>
public class RoleInfoProtocol extends BaseProtocol {

    public RoleInfoProtocol() {
        protID = 19001;
    }

    public long expireTime;
    /// <summary>
    /// 昵称
    /// </summary>
    public String nickname;
    /// <summary>
    /// 公会名
    /// </summary>
    public String guildName;
    /// <summary>
    /// 英雄位置x
    /// </summary>
    public double posX;
    /// <summary>
    /// 英雄位置y
    /// </summary>
    public double posY;

    /// <summary>
    /// 角色等级
    /// </summary>
    public short level;
    /// <summary>
    /// 英雄vip等级
    /// </summary>
    public short vip;
    /// <summary>
    /// 星级
    /// </summary>
    public short star;
    /// <summary>
    /// 品质
    /// </summary>
    public short quality;
    /// <summary>
    /// 军衔
    /// </summary>
    public short rank;
    /// <summary>
    /// 通关章节
    /// </summary>
    public short stage;

    /// <summary>
    /// 道具数量
    /// </summary>
    public byte itemCount;
    public ArrayList<ItemEntry> items;


    @Override
    public void doProtocol(PacketBuffer buf) {
        // The fields are read in wire order, not in declaration order. Reordering any read
        // misaligns everything after it.
        if (stateCode == 1) {
            level = buf.readShort(); // 角色等级
            vip = buf.readShort(); // 英雄vip等级
            star = buf.readShort(); // 星级
            quality = buf.readShort(); // 品质
            rank = buf.readShort(); // 军衔
            stage = buf.readShort(); // 通关章节

            // This is a signed byte, so at most 127 items are read. A negative count leaves the
            // list empty.
            itemCount = buf.readByte(); // 道具数量
            // The list is rebuilt on every reply, so no items carry over from an earlier one.
            items = new ArrayList<ItemEntry>();
            for (int i = 0; i < itemCount; i++) {
                ItemEntry item = new ItemEntry();
                item.read(buf);
                items.add(item);
            }

            // The trailing scalars come after the variable-length item list, so every item must be
            // consumed first.
            expireTime = buf.readLong();
            nickname = buf.readString();
            guildName = buf.readString();
            posX = buf.readDouble();
            posY = buf.readDouble();
        }

    }

}
