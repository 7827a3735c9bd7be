package app.client.core.game.model.request;

import app.client.core.game.city.CityInfo;
import app.model.army.ArmyOrder;
import app.ui.tab2.TabContainerWindow;

/**
 * Event 3 (send troops, 3001) or 83 (retreat them, 3004) from a building of a city; tabWindow,
 * when given, is reopened once the order is done.
 */
public class TroopOrderEvent extends GameEvent {
    public final CityInfo cityInfo;
    public final ArmyOrder args;
    public final TabContainerWindow tabWindow;

    public TroopOrderEvent(int eventId, CityInfo cityInfo, ArmyOrder args, TabContainerWindow tabWindow) {
        super(eventId);
        this.cityInfo = cityInfo;
        this.args = args;
        this.tabWindow = tabWindow;
    }
}
