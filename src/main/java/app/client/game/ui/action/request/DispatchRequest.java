package app.client.game.ui.action.request;

/** The city and the target of one dispatch from ArmyDispatchPage (target -1: the fixed row). */
public class DispatchRequest {
    public long cityId;
    public long targetId;
}
