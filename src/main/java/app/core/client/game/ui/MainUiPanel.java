package app.core.client.game.ui;

/**
 * The main UI panel that GameActivity makes once its content view is set. The HUD it stands for
 * (toolbar, panels, tip) is laid out by ErrorHost; the panel holds nothing of its own.
 */
public class MainUiPanel {
}
