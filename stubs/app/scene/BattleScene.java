package app.scene;

/**
 * Stand-in for the game engine's battle scene (scene type 2): it keeps the four display options
 * that the settings page passes on (prefs "16" to "19", 1 on and 0 off), and draws nothing.
 */
public class BattleScene extends EngineScene implements ProtocolDispatcher {

  public final byte[] options = {1, 1, 1, 1};

  public BattleScene() {
    super(2);
  }

  @Override
  public void setOptions(byte option16, byte option17, byte option18, byte option19) {
    options[0] = option16;
    options[1] = option17;
    options[2] = option18;
    options[3] = option19;
  }
}
