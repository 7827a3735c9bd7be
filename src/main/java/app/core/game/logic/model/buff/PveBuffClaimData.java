package app.core.game.logic.model.buff;

/**
 * What BuffRequestTask asks about: the id the server gave it (a fight notice's timestamp, or the
 * PVE run's id).
 */
public class PveBuffClaimData {
    public long id;
}
