package app.image;

/** Keys of the game images that depend on the player's nation. */
public final class ImageKeys {

    private ImageKeys() {
    }

    /**
     * The key of the image of army type {@code type} as drawn for nation {@code nationId}, e.g.
     * type 2 of nation 1 gives "1_2" (the army image "army_1_2").
     */
    public static String getKey(int type, int nationId) {
        return nationId + "_" + type;
    }
}
