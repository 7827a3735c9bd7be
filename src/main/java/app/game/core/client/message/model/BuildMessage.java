package app.game.core.client.message.model;

import app.game.core.net.protocol.city.BuildingData;
import app.ui.model.RewardOption;

/** Message 12: a reward taken for a building (8003); the building's remaining count goes down by the item's amount. */
public class BuildMessage extends Message {
    public final RewardOption item;
    public final BuildingData building;

    public BuildMessage(RewardOption item, BuildingData building) {
        super(12);
        this.item = item;
        this.building = building;
    }
}
