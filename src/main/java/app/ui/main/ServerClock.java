package app.ui.main;

import app.net.request.ActivityCache;

/**
 * The server's time: the local clock plus the offset taken when the server last told its time
 * (the 1017 reply, kept in ActivityCache.serverTime). An instance is one clock of ErrorHost's
 * window stack, which a window may pause.
 */
public class ServerClock {
    /** Server time minus local time, in milliseconds; 0 until the server has told its time. */
    private static long offset;
    /** The server time that the offset was last taken from. */
    private static long syncedServerTime;

    /**
     * Takes ActivityCache.serverTime as the server's time now, when it differs from the value
     * taken last, so a repeated call does not move the clock back.
     */
    public static void refresh() {
        long serverTime = ActivityCache.serverTime;
        if (serverTime != 0L && serverTime != syncedServerTime) {
            syncedServerTime = serverTime;
            offset = serverTime - System.currentTimeMillis();
        }
    }

    public static long getOffset() {
        return offset;
    }

    /** The server time now, in epoch milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis() + offset;
    }

    public static long now() {
        return currentTime();
    }

    /** The server time now, in whole seconds. */
    public static int getCurrent() {
        return (int) (currentTime() / 1000L);
    }

    private boolean running = true;
    private boolean paused;

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
