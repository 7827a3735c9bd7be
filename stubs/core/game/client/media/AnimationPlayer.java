// Stand-in for the game engine's animation player (it plays the frame animations of the engine's
// asset packs, whose format is not part of this build). It draws nothing.
package core.game.client.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Plays engine animations frame by frame. */
public class AnimationPlayer {

    private static final AnimationPlayer instance = new AnimationPlayer();

    public static AnimationPlayer getInstance() {
        return instance;
    }

    /**
     * Draws frame {@code frame} of animation {@code animation} in asset {@code asset} at (x, y)
     * and gives the frame to draw next. The stand-in draws nothing and stays on the frame.
     */
    public int drawFrame(Context context, Canvas canvas, Paint paint, int x, int y, String asset,
            String animation, int frame) {
        return frame;
    }
}
