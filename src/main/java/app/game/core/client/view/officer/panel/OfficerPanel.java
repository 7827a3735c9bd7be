package app.game.core.client.view.officer.panel;

/**
 * A window that shows one officer of the 11001 list: on top when a new 11001 reply is in, it is
 * resumed and redraws from it.
 */
public interface OfficerPanel {
}
