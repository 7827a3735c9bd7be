package app.net.request.query;

import a.c.c.m.g.query.TradeQueryProtocol;
import app.io.packet.PacketBuffer;
import app.ui.trade.RewardItem;

import java.util.ArrayList;

/**
 * The 8001 reply as an item use reads it (ResultHandler): on state 1 its kind and the rewards
 * gained; on state 2 how many are missing, the unit price and name, and the exchange that buys
 * them. It is read as TradeQueryProtocol reads it, under these names.
 */
public class ItemGain extends TradeQueryProtocol {
    public byte kind;
    public ArrayList<RewardItem> rewardId;
    public int count;
    public int unitValue;
    public String unitName;
    public int exchangeId;

    @Override
    public void doProtocol(PacketBuffer buffer) {
        super.doProtocol(buffer);
        kind = mode;
        rewardId = rewards;
        count = resultCode;
        unitValue = total;
        unitName = message;
        exchangeId = rank;
    }
}
