/*
 * Sends a discount-draw request with a roll count and decodes the result: the keys left, the ids
 * of the targets hit, and the rewards gained. Call setArg before getCommand so the request carries
 * the wanted count. Each reply overwrites the fields of this instance.
 */
package com.belleria.alribex.net.protocol.activity;

import app.ui.trade.RewardItem;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

/**
 * 折扣抽卡摇奖返回
 */
public class Prot22030 extends BaseProtocol {
    public static final int PROT_ID = 22030;

    public Prot22030() {
        this.protID = 22030;
    }

    public int remainKey;//剩余钥匙数量
    public int[] targetId;//命中目标
    public byte targetCount;//目标数量
    public byte rewardCount;//奖励数量
    public ArrayList<RewardItem> rewards;//奖励道具
    public byte rollCount;

    @Override
    public void doProtocol(PacketBuffer pb) {
        remainKey = pb.readInt();
        targetCount = pb.readByte();
        // The array is sized from the count just read, so its length always equals the number of
        // target ids read after it.
        targetId = new int[targetCount];
        for (int i = 0; i < targetId.length; i++) {
            targetId[i] = pb.readInt();
        }
        rewardCount = pb.readByte();
        if (rewards == null) {
            rewards = new ArrayList<>();
        }
        // The rewards list is reused across replies and emptied first, so it holds only this
        // reply's items.
        rewards.clear();
        for (int i = 0; i < rewardCount; i++) {
            RewardItem item = new RewardItem();
            item.name = pb.readString();
            item.description = pb.readString();
            item.count = pb.readInt();//道具数量
            item.level = pb.readInt();//道具等级
            // The reply carries no type or selection state, so every reward is set to type 4 and
            // left unselected. Its count is also kept as text, so a count of 5 gives "5".
            item.type = 4;//奖励类型
            item.selected = false;
            item.countText = String.valueOf(item.count);//道具数量
            rewards.add(item);

        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pb = super.getCommand();
        pb.writeByte(rollCount);
        return pb;
    }

    public void setArg(byte count) {
        rollCount = count;
    }


}
