package app.scene;

/**
 * A scene (the one of scene type 2) that takes the map display options that SettingsPage stores
 * under the keys "16" to "19", each as 1 for on and 0 for off.
 */
public interface ProtocolDispatcher {

    void setOptions(byte option16, byte option17, byte option18, byte option19);
}
