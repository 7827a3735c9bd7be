package app.client.game.ui.action.request;

/** Body of the army confirmation request that ConfirmPage sends: the army's id. */
public class ArmyRequest {
    public long armyId;
}
