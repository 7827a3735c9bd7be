package a.c.c.t.l;

/** Receives the ticks of an {@link a_2} ticker. */
public interface b {

  /**
   * One tick.
   *
   * @param dt milliseconds since the previous tick (since the start for the first one)
   */
  void d(int dt);
}
