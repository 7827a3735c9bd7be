// Stand-in for the map renderer's animated player city (the engine's map drawing is not part of
// this build). It draws nothing.
package core.game.client.world.map.city;

import android.graphics.Canvas;
import android.graphics.Paint;

/** The animated city of the player on the map. */
public class CityAnimation {

    /** Advances the animation one step. */
    public void update() {}

    /** Draws the city with its base centre at (x, y); {@code loop} repeats the animation. */
    public void draw(Canvas canvas, Paint paint, int x, int y, boolean loop) {
    }
}
