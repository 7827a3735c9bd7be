package app.ui.world.shop.stage;

import app.core.client.game.flow.SessionHolder;

/** Opens the shop, as the toolbar's shop icon does. */
public class ShopStage {
    public void dispatch() {
        SessionHolder.getInstance().getShop().open();
    }
}
