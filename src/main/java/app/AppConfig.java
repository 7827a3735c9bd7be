package app;

/**
 * The installed build's identity: package name and version from the package manager, the
 * distribution channel, and the app id that the server sends in its session configuration.
 */
public class AppConfig {
    /** Set by GameApp when the process starts. */
    public static String packageName;
    /** Read from the package info by GameActivity. */
    public static String versionName;
    public static int versionCode;
    /** The distribution channel; unset when the build names none. */
    public static String channel;
    /** Sent by the server in GameConfigPacket (6). */
    public static String appId;
}
