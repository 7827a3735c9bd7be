package app.game.core.data;

import app.net.ImageType;

/**
 * Reward types sent by the activity protocols, and the kind of image each one is drawn from.
 */
public final class UnitTypes {

    /** A piece of equipment; it comes with a level and a description. */
    public static final int EQUIPMENT = 8;

    /** An officer; it comes with a quality colour. */
    public static final int OFFICER = 9;

    private UnitTypes() {
    }

    public static ImageType toImageType(int rewardType) {
        switch (rewardType) {
            case OFFICER:
                return ImageType.officer;
            default:
                return ImageType.cimelia;
        }
    }
}
