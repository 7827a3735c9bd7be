package app.model;

import app.game.client.ui.player.PlayerSnapshot;

/**
 * What an item exchange hands to the 7001 request (PlayerInfo.copyFrom): the exchange id, the
 * unit price, then the snapshot's other three values.
 */
public class ItemTransfer extends PlayerSnapshot {

    public ItemTransfer(int exchangeId, int unitValue, int posZ, byte flag, String name) {
        super(exchangeId, unitValue, posZ, flag, name);
    }
}
