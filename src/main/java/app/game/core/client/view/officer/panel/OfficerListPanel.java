package app.game.core.client.view.officer.panel;

/**
 * The officer list window: on top when a march has set out, it is closed.
 */
public interface OfficerListPanel {
}
