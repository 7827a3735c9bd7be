package app.ui.world.scene;

import com.belleria.alribex.activity.GameActivity;

/** Shows the home map. */
public class SceneStage {
    public void dispatch() {
        GameActivity.instance.showHomeScene();
    }
}
