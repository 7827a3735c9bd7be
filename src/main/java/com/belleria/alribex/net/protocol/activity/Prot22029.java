/*
 * Decodes the state of a discount card draw. The reply gives its description and display mode, the
 * key item with its cost, remaining uses and price, and the cards on offer. It also gives how many
 * cards have been drawn and how many remain, the last reward id and the time left. Every value
 * lands in a public field of this instance, replacing the values from the previous reply. Each
 * scalar is written to the debug log as it is read.
 */
package com.belleria.alribex.net.protocol.activity;

import app.ui.trade.RewardItem;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import android.util.Log;

import java.util.ArrayList;

/**
 * 折扣抽卡：获得折扣抽卡本身内容（22029）
 */
public class Prot22029 extends BaseProtocol {
    public static final int PROT_ID = 22029;

    public Prot22029() {
        this.protID = 22029;
    }

    public long time;//活动剩余时间
    public int keyId;//钥匙道具ID
    public int keyCost;//钥匙消耗
    public int keyRemain;//剩余次数
    public int keyPrice;//钥匙现价
    public String des;//折扣抽卡描述
    public byte mode;//显示模式
    public String keyName;//道具名称
    public byte cardCount;//卡牌数量
    public byte rolledCount;//已抽卡牌数量
    public byte remainCount;
    public int lastRewardId;
    public ArrayList<RewardItem> rewardList;

    @Override
    public void doProtocol(PacketBuffer pb) {
        des = pb.readString();
        Log.d("Prot","22029 des " + des);
        mode = pb.readByte();
        Log.d("Prot","22029 mode " + mode);
        keyId = pb.readInt();
        Log.d("Prot","22029 keyId " + keyId);
        keyName = pb.readString();
        Log.d("Prot","22029 keyName " + keyName);
        keyCost = pb.readInt();
        Log.d("Prot","22029 keyCost " + keyCost);
        keyRemain = pb.readInt();
        Log.d("Prot","22029 keyRemain " + keyRemain);
        keyPrice = pb.readInt();
        Log.d("Prot","22029 keyPrice " + keyPrice);

        cardCount = pb.readByte();
        Log.d("Prot","22029 cardCount " + cardCount);

        // The list is created on first use and then reused, so anyone holding this reference sees
        // it emptied and refilled by each reply.
        if (rewardList == null) {
            rewardList = new ArrayList<>();
        }
        rewardList.clear();
        // Each card carries six fields in a fixed order. A cardCount of 0 or less leaves the list
        // empty and moves straight on to rolledCount.
        for (int i = 0; i < cardCount; i++) {
            RewardItem item = new RewardItem();
            item.rewardId = pb.readInt();
            item.name = pb.readString();
            item.description = pb.readString();
            item.count = pb.readInt();
            item.level = pb.readInt();
            item.quality = pb.readByte();
            rewardList.add(item);
        }
        // These trailing fields follow the card list, so they come out right only if every card
        // before them was read in full.
        rolledCount = pb.readByte();
        Log.d("Prot","22029 rolledCount " + rolledCount);
        remainCount = pb.readByte();
        Log.d("Prot","22029 remainCount " + remainCount);
        lastRewardId = pb.readInt();
        Log.d("Prot","22029 lastRewardId " + lastRewardId);
        // The remaining time is the last field in the packet, after all the card data, even though
        // it is declared first.
        time = pb.readLong();
        Log.d("Prot","22029 time " + time);

    }
}
