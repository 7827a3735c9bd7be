package app.core.framework;

import app.core.engine.scene.input.TouchEvent;

/** A framework screen (the splash): a scene with its own loading, input and release hooks. */
public interface Scene extends app.core.engine.Scene {

  /** Loads what the screen shows; called once before it is first shown. */
  void prepare();

  boolean onTouchDown(TouchEvent event);

  boolean onTouchMove(TouchEvent event);

  void onTouchUp(TouchEvent event);

  void onKey(int keyCode, int action);

  void onScroll(int x, int y);

  void onSizeChanged(int newWidth, int newHeight);

  void onPointerChanged(int pointerId, int pointerCount);

  void onBack();

  /** Frees what prepare loaded. */
  void release();
}
