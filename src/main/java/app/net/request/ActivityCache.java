package app.net.request;

import android.util.SparseIntArray;

/**
 * Session-wide values shared by the protocols and the windows: the chosen server, the account,
 * values the server sends at login, and which activities have been seen this session.
 */
public class ActivityCache {

    // Server and identity

    /** Game server host; when set before SeProtocolManager starts, the select server host too. */
    public static String serverHost;
    public static int serverPort;
    public static int serverId;
    public static String serverName;
    public static boolean flag;
    public static long activityId;
    public static long userId;
    public static String userName;
    public static String userToken;
    public static String clientTag;
    /** When set, the login 1001 sends the sign-in SDK's token. */
    public static boolean useAccountInfo;

    // Session and configuration sent by the server

    public static String channel;
    public static String localeCode;
    public static String version;
    public static String region;
    public static byte mode;
    /** The server time from the last 1017 reply, in epoch milliseconds. */
    public static long serverTime;
    public static boolean sessionActive;
    public static long sessionTime;

    // Player

    public static long currentPlayerId;
    public static int playerId;
    public static String nickname;
    public static String email;
    public static String notice;

    // Flags and settings

    public static boolean enabled;
    public static boolean accountEnabled;
    public static boolean autoLogin;
    public static boolean checkDevice;
    public static int nationId;
    public static String armyImagePath;
    /** The record id whose 26005 records the city countdowns follow. */
    public static long TARGET_RECORD_ID;
    public static String belleriaId;
    public static long privacyTimestamp;

    // Test server and verification

    public static String testAddress;
    public static int testPort;
    public static String verifyMessage;
    public static boolean verifyPending;

    // Seen marks

    /**
     * Activities seen this session, by activity id: get(id, -1) is -1 until put(id, 1). The six
     * names below are one map, used by the different activity pages.
     */
    public static final SparseIntArray viewedActivities = new SparseIntArray();
    public static final SparseIntArray redMarks = viewedActivities;
    public static final SparseIntArray redDots = viewedActivities;
    public static final SparseIntArray redFlags = viewedActivities;
    public static final SparseIntArray redStates = viewedActivities;
    public static final SparseIntArray redDotStates = viewedActivities;
}
