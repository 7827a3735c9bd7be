package app.client.core.game.ui.screen;

/** Whether the screens must be drawn again from new data (set once an army order is done). */
public class ScreenState {
    public static boolean needsRefresh;
}
