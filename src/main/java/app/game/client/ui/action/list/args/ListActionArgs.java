package app.game.client.ui.action.list.args;

import app.game.client.ui.window.board.ParentScreen;

/**
 * What ListActionCommand needs: the ranking boards' container, whose current page is the board
 * asking, and that board's type (the type its search dialogs send).
 */
public class ListActionArgs {
    public ParentScreen parent;
    public byte mode;
}
