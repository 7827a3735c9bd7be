package app.ui.error;

import app.ui.main.ServerClock;

import java.util.ArrayList;

/**
 * The stack of clocks kept for the windows open over the game: WindowHost pushes one when it
 * opens a window over an empty stack and clears the stack when it closes them all.
 */
public class ErrorHost {

  private static final ErrorHost INSTANCE = new ErrorHost();

  private final ArrayList<ServerClock> clocks = new ArrayList<ServerClock>();

  public static ErrorHost instance() {
    return INSTANCE;
  }

  public int size() {
    return clocks.size();
  }

  /** Puts a new clock on top. */
  public void push() {
    clocks.add(new ServerClock());
  }

  /** The clock on top, or null when the stack is empty. */
  public ServerClock current() {
    return clocks.isEmpty() ? null : clocks.get(clocks.size() - 1);
  }

  public void clear() {
    clocks.clear();
  }
}
