/*
 * Drives the toolbar's list windows under Robolectric against a scripted server. Each test opens a
 * window through open(), which starts a fresh GameStart, clicks a toolbar icon, waits for the
 * window class and drains the requests that opened it. Replies are registered on GameStart.game
 * before the action that needs them. sent() then takes the next request with a given protocol id,
 * so its body can be read field by field in the order the window wrote it. The view helpers find
 * arrows, rows and menu buttons by walking the view tree, and pagesBothWays checks the page-1-of-2
 * behaviour shared by all five boards that boardPage scripts at once.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.ui.window.mail.MailTabWindow;
import app.core.client.ui.window.ranking.RankingWindow;
import app.io.packet.PacketBuffer;
import app.stub.server.ScriptServer;
import app.stub.server.ScriptServer.Reply;
import app.ui.dialog.TextSearchDialog;
import app.ui.tab.TextWindow;
import app.ui.officer.list.OfficerDetailPage;
import app.ui.officer.list.OfficerListPage;
import app.ui.officer.list.SortedOfficerPage;
import app.ui.pagedlist.ConfirmScreen;
import app.ui.pagedlist.PagedListScreen;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The list windows from the toolbar: mail, each page of the ranking board, the officer list and an
 * officer's equipment, each on two pages of scripted rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Assigned by open() in every test; current() and the shows checks read through it, so it is
     * null until a window has been opened.
     */
    private GameStart start;

    @Test
    public void mailPagesBothWaysAndPagesAgainAfterAnErrorReply() {
        MailTabWindow mail = openMail();
        Window inbox = mail.getCurrentPage();
        assertTrue(start.shows("Welcome"));
        // The row's time: its joinTime, 3723000, as hours:minutes:seconds.
        assertTrue(start.shows("01:02:03"));
        assertEquals("Select all", text(inbox, app.res.IdRes.mark_read_button));
        // Page 1 of 2: only forward.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, pullMode(inbox));
        assertFalse(pageButton(inbox, "<").isEnabled());

        // Three one-shot errors, one for each inbox group request the click can send, are queued
        // before the click so that every request of this page-2 attempt fails.
        GameStart.game.replyOnce(9001, Reply.error("Mailbox busy"));
        GameStart.game.replyOnce(9001, Reply.error("Mailbox busy"));
        GameStart.game.replyOnce(9001, Reply.error("Mailbox busy"));
        pageButton(inbox, ">").performClick();
        // The failing attempt still asks for page 2; the error comes only with the reply.
        assertEquals(2, mailPageAsked());
        GameStart.until(() -> "Mailbox busy".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the window's requesting flag to drop, so the retry below starts from an idle
        // window rather than one still waiting on a reply.
        GameStart.until(() -> !mail.requesting);

        // Scripted with reply rather than replyOnce, so the retry and any later inbox request meet
        // the page-2 frame.
        GameStart.game.reply(9001, mailPage(0, 2, "Second"));
        pageButton(inbox, ">").performClick();
        // The retry asks for page 2 again: the failed attempt did not move the window to page 2.
        assertEquals(2, mailPageAsked());
        GameStart.until(() -> start.shows("Second"));
        // Page 2 of 2: only back.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pullMode(inbox));
        assertFalse(pageButton(inbox, ">").isEnabled());
        pageButton(inbox, "<").performClick();
        // Going back asks for page 1, even though the scripted reply would still answer with the
        // page-2 frame.
        assertEquals(1, mailPageAsked());
    }

    @Test
    public void boardTwoPagesAndSearchesBySort() {
        RankingWindow board = openBoard();
        Window page = board.getCurrentPage();
        assertTrue(start.shows("Lancer"));
        // The first board's filter button searches with type 2; the other boards below send 7, 3,
        // 1 and 0.
        assertEquals(2, search(page, app.res.IdRes.filterButton, "Lancer"));
        pagesBothWays(page, 24006);
    }

    @Test
    public void aRefusedPageEndsThePullSoTheBoardCanBePulledAgain() {
        RankingWindow board = openBoard();
        Window page = board.getCurrentPage();
        // find() walks parents before children, so get(0) is the outermost pull view, the one
        // wrapping the board's list.
        PullToRefreshBase<?> pull = find(page.getContentView(), PullToRefreshBase.class).get(0);
        // The one-shot state-0 reply refuses only the next 24006 request; the reply that openBoard
        // scripted still answers the ones after it.
        GameStart.game.replyOnce(24006, Reply.state(0));
        pullUp(pull);
        // A pull from the end of a board opened on page 1 asks for page 2.
        assertEquals(2, sent(24006).body().readInt());
        // The refused reply has to end the refreshing state; the test then checks that a second
        // pull still sends a request.
        GameStart.until(() -> !pull.isRefreshing());

        pullUp(pull);
        // The second pull asks for page 2 again, since the refused page was never shown.
        assertEquals(2, sent(24006).body().readInt());
    }

    @Test
    public void playersBoardAsksForTheTappedPlayerAndSearchesPlayers() {
        RankingWindow board = openBoard();
        // Index 1 of the tab strip is the players board, whose rows come from the 24007 reply.
        Window page = tab(board, 1);
        GameStart.until(() -> start.shows("Ann"));
        row(page, 0).performClick();
        // 900001 is the first long of the 24007 row that boardPage writes, sent back as the tapped
        // player.
        assertEquals(900001L, sent(24002).body().readLong());
        assertEquals(7, search(page, app.res.IdRes.thirdButton, "Ann"));
        pagesBothWays(page, 24007);
    }

    @Test
    public void citiesBoardPagesAndSearchesCities() {
        RankingWindow board = openBoard();
        Window page = tab(board, 2);
        GameStart.until(() -> start.shows("North"));
        assertEquals(3, search(page, app.res.IdRes.thirdButton, "North"));
        pagesBothWays(page, 24004);
    }

    @Test
    public void boardOneAsksForTheTappedEntryAndPages() {
        RankingWindow board = openBoard();
        Window page = tab(board, 3);
        GameStart.until(() -> start.shows("Guild"));
        row(page, 0).performClick();
        // The tapped entry's first int in the 24008 row, 41, goes out in a 5033 request.
        assertEquals(41, sent(5033).body().readInt());
        assertEquals(1, search(page, app.res.IdRes.rankButton, "Guild"));
        pagesBothWays(page, 24008);
    }

    @Test
    public void recordsBoardAsksForTheTappedRecordAndPages() {
        RankingWindow board = openBoard();
        Window page = tab(board, 4);
        GameStart.until(() -> start.shows("Siege"));
        row(page, 0).performClick();
        // 555, the record row's first long in the 24001 reply, is what the tap sends in 24002.
        assertEquals(555L, sent(24002).body().readLong());
        assertEquals(0, search(page, app.res.IdRes.rankButton, "Siege"));
        pagesBothWays(page, 24001);
    }

    @Test
    public void officerListOpensAnOfficerAndSortsByRank() {
        OfficerListPage list = openOfficers();
        assertTrue(start.shows("Ulric"));

        // Both replies are standing ones set before the sort click; the 8007 list holds two
        // officers, Zed first and then Amy.
        GameStart.game.reply(1005, Reply.state(0));
        GameStart.game.reply(8007, Reply.state(1).putInt(2)
                .putInt(1).putInt(1).putString("Zed").putString("Duke").putInt(9).putInt(900).putInt(2).putByte(0).putInt(0)
                .putInt(2).putInt(1).putString("Amy").putString("Earl").putInt(8).putInt(800).putInt(1).putByte(0).putInt(0)
                .putInt(2));
        list.getMenuView().findViewById(app.res.IdRes.sort_button).performClick();
        // The sort button sends 8007 with 13 as its first int.
        assertEquals(13, sent(8007).body().readInt());
        GameStart.until(() -> current() instanceof SortedOfficerPage);
        // Amy is listed first although the reply lists Zed first, so the sorted page does not keep
        // the reply's order.
        assertEquals("Amy", ((SortedOfficerPage) current()).officers.get(0).name);
    }

    @Test
    public void officerEquipmentEquipsUnequipsSearchesAndUpgrades() {
        // openOfficers clicks Ulric and returns at once; the replies below are set before the wait
        // for the detail page, so they are in place for its requests.
        openOfficers();
        // Two items: the seal to put on, and the ring it wears (sort key 1), which lists first.
        GameStart.game.reply(11044, Reply.state(1).putInt(1).putInt(2).putInt(2)
                .putLong(77).putString("Jade Seal").putInt(3).putByte(5).putInt(12).putInt(0).putInt(0).putInt(0).putInt(0)
                .putInt(1).putByte(0).putByte(0)
                .putLong(78).putString("Iron Ring").putInt(4).putByte(1).putInt(0).putInt(3).putInt(0).putInt(0).putInt(0)
                .putInt(1).putByte(1).putByte(0));
        // Equip (11022) and unequip (11023) succeed, and 11027 and 11002 answer with state 0, for
        // the actions and the upgrade later in the test.
        GameStart.game.reply(11022, Reply.state(1));
        GameStart.game.reply(11023, Reply.state(1));
        GameStart.game.reply(11027, Reply.state(0));
        GameStart.game.reply(11002, Reply.state(0));
        GameStart.until(() -> current() instanceof OfficerDetailPage);
        OfficerDetailPage detail = (OfficerDetailPage) current();
        menuButton(detail, "Equipment").performClick();
        GameStart.until(() -> current() instanceof PagedListScreen);
        PagedListScreen equipment = (PagedListScreen) current();
        PacketBuffer asked = sent(11044).body();
        // The equipment request starts with 0 and then the officer id 4001 from the 11001 list
        // that openOfficers scripted.
        assertEquals(0, asked.readInt());
        assertEquals(4001L, asked.readLong());
        assertTrue(start.shows("Jade Seal"));
        assertEquals("1/2", pageText(equipment));

        // Row 1 holds the seal, so its action button sends an equip carrying officer 4001 and then
        // item 77.
        row(equipment, 1).findViewById(app.res.IdRes.itemActionButton).performClick();
        PacketBuffer equip = sent(11022).body();
        assertEquals(4001L, equip.readLong());
        assertEquals(77L, equip.readLong());
        // Each equip or unequip reloads the list; taking that 11044 request here keeps it apart
        // from the search's 11044 read further down.
        sent(11044);
        // Row 0 holds the worn ring, so its button sends an unequip with item 78.
        row(equipment, 0).findViewById(app.res.IdRes.itemActionButton).performClick();
        PacketBuffer unequip = sent(11023).body();
        assertEquals(4001L, unequip.readLong());
        assertEquals(78L, unequip.readLong());
        sent(11044);

        menuButton(equipment, "Search").performClick();
        TextSearchDialog dialog = (TextSearchDialog) ActionDispatcher.getCurrent();
        dialog.input.setText("Jade");
        dialog.buttons.get(1).getView().performClick();
        PacketBuffer search = sent(11044).body();
        // Skips the leading int, the officer id and a byte to reach the search fields: a 1 and
        // then the typed text.
        search.readInt();
        search.readLong();
        search.readByte();
        assertEquals(1, search.readInt());
        assertEquals("Jade", search.readString());

        // One upgrade option with id 6, which the confirm screen sends back in 11050.
        GameStart.game.reply(11049, Reply.state(1).putInt(1).putInt(6).putString("Sharpen").putString("More attack"));
        GameStart.game.reply(11050, Reply.state(1));
        // Leaves the equipment screen, so the detail page's Upgrade button is the one found by
        // menuButton.
        start.activity.uiManager.goBack();
        menuButton(detail, "Upgrade").performClick();
        assertEquals(4001L, sent(11049).body().readLong());
        GameStart.until(() -> current() instanceof TabContainerWindow
                && ((TabContainerWindow) current()).getCurrentPage() instanceof ConfirmScreen);
        ConfirmScreen upgrade = (ConfirmScreen) ((TabContainerWindow) current()).getCurrentPage();
        menuButton(upgrade, "Upgrade").performClick();
        PacketBuffer sent = sent(11050).body();
        assertEquals(4001L, sent.readLong());
        assertEquals(6, sent.readInt());
        // Takes the 11002 request that follows the upgrade, then waits for the detail page to be
        // current with no loading shown.
        sent(11002);
        GameStart.until(() -> current() == detail && !start.activity.isLoadingShown());
    }

    @Test
    public void mailBatchActionAsksThenSendsTheCheckedMails() {
        Window inbox = openMail().getCurrentPage();
        inbox.getMenuView().findViewById(app.res.IdRes.select_button).performClick();
        menuButton(inbox, "Select all").performClick();
        // The button with id delete_button opens the batch dialog whose title and text are checked
        // below.
        inbox.getMenuView().findViewById(app.res.IdRes.delete_button).performClick();
        TextWindow dialog = (TextWindow) ActionDispatcher.getCurrent();
        assertEquals("Collect attachments", dialog.textView.getText().toString());
        assertTrue(start.shows("Collect the attachments of 1 mails?"));

        // Button index 1 confirms; the 9003 body is a 0 byte, a count of 1, and the checked mail's
        // id 1, which mailPage writes from its page number.
        dialog.buttons.get(1).getView().performClick();
        PacketBuffer body = sent(9003).body();
        assertEquals(0, body.readByte());
        assertEquals(1, body.readInt());
        assertEquals(1L, body.readLong());
    }

    // ----- the scripted pages -----

    /** Opens the mail on page 1 of 2 of the inbox, one mail, each group answering for itself. */
    private MailTabWindow openMail() {
        // The three one-shot frames answer the window's first requests, group 0 to 2; the standing
        // group-0 frame below answers every later one.
        for (int group = 0; group < 3; group++) {
            GameStart.game.replyOnce(9001, mailPage(group, 1, "Welcome"));
        }
        GameStart.game.reply(9001, mailPage(0, 1, "Welcome"));
        return (MailTabWindow) open(2, MailTabWindow.class);
    }

    private static Reply mailPage(int group, int page, String title) {
        // The row's id is the page number, so the mail on page 1 has id 1; the title and joinTime
        // are what the inbox shows.
        return Reply.state(1).putByte(group).putInt(2).putInt(page).putInt(1)
                .putLong(page).putString(title).putString("Ann").putLong(3723000L).putByte(0).putInt(0).putByte(1);
    }

    /** The inbox page of the next 9001 request (its frame for group 0; the other groups follow it). */
    private int mailPageAsked() {
        PacketBuffer body = sent(9001).body();
        // Skips requests whose first byte, the group, is non-zero, taking further 9001 requests
        // until group 0's frame turns up.
        while (body.readByte() != 0) {
            body = sent(9001).body();
        }
        // The int after the group byte is the page asked for.
        return body.readInt();
    }

    private RankingWindow openBoard() {
        // All five boards are scripted before the window opens, so whichever tab is shown later
        // finds its reply already in place.
        boardPage(1);
        return (RankingWindow) open(4, RankingWindow.class);
    }

    /** Each board answers with this page of two, one row each; the current page comes first. */
    private static void boardPage(int page) {
        GameStart.game.reply(24006, Reply.state(1).putInt(page).putInt(2).putInt(1)
                .putLong(1).putInt(3).putInt(1).putString("Lancer").putInt(5).putInt(6).putInt(7).putInt(8)
                .putByte(1).putByte(0));
        GameStart.game.reply(24007, Reply.state(1).putInt(0).putInt(page).putInt(2).putInt(1)
                .putLong(900001).putInt(1).putInt(1).putString("Ann").putInt(5000).putInt(0).putInt(1));
        GameStart.game.reply(24004, Reply.state(1).putInt(page).putInt(2).putInt(1)
                .putInt(12).putString("Stone").putString("North").putString("Keep").putString("Rich")
                .putInt(1).putInt(2).putInt(3));
        GameStart.game.reply(24008, Reply.state(1).putInt(page).putInt(2).putInt(1)
                .putInt(41).putInt(1).putInt(3).putInt(4).putString("Guild").putString("GLD").putInt(9).putLong(10)
                .putByte(0).putInt(1));
        GameStart.game.reply(24001, Reply.state(1).putLong(0).putInt(2).putInt(page).putInt(1)
                .putLong(555).putInt(2).putInt(3).putString("Siege").putInt(4).putString("Bob")
                .putByte(0).putLong(20).putByte(1).putInt(1));
    }

    private OfficerListPage openOfficers() {
        GameStart.game.reply(11001, Reply.state(1).putInt(1).putString("Ann").putInt(10).putString("").putInt(0).putInt(0)
                .putInt(1)
                .putLong(4001).putString("Ulric").putInt(2).putInt(5).putInt(3).putInt(40).putInt(30).putInt(20)
                .putInt(0).putInt(0).putInt(0).putInt(0));
        OfficerListPage list = (OfficerListPage) open(9, OfficerListPage.class);
        GameStart.until(() -> start.shows("Ulric"));
        clickText(list.getContentView(), "Ulric");
        return list;
    }

    private Window open(int icon, Class<?> type) {
        start = new GameStart();
        start.toMainScreen();
        // The toolbar child index picks the window: 2 for mail, 4 for the boards and 9 for the
        // officers, as the callers pass it.
        ErrorHost.getInstance().toolbar.getChildAt(icon).performClick();
        GameStart.until(() -> type.isInstance(current()));
        while (GameStart.game.takeRequest(0) != null) {
            // The requests that opened the window are done with.
        }
        return current();
    }

    /** The next request with this id, running the main looper (and so the replies) meanwhile. */
    private static ScriptServer.Request sent(int protocolId) {
        // A one-element array because the lambda cannot assign a local; requests with other ids
        // are taken and dropped while searching, so they cannot be read later.
        ScriptServer.Request[] got = new ScriptServer.Request[1];
        GameStart.until(() -> {
            for (ScriptServer.Request r = GameStart.game.takeRequest(0); r != null; r = GameStart.game.takeRequest(0)) {
                if (r.protocolId == protocolId) {
                    got[0] = r;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    private Window current() {
        return start.activity.uiManager.getCurrentWindow();
    }

    private static Window tab(TabContainerWindow window, int index) {
        window.tabStrip.getChildAt(index).performClick();
        // The page is read right after the click; callers wait for its rows themselves.
        return window.getCurrentPage();
    }

    /**
     * On page 1 of 2 only the way forward is open; the next arrow asks for page 2, which shows with
     * only the way back open, and the previous arrow asks for page 1 again.
     */
    private void pagesBothWays(Window page, int protocolId) {
        assertEquals("1/2", pageText(page));
        assertFalse(pageButton(page, "<").isEnabled());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, pullMode(page));
        // Page 2 of all five boards is scripted before the click, so the request it sends meets a
        // page-2 reply.
        boardPage(2);
        pageButton(page, ">").performClick();
        assertEquals(2, sent(protocolId).body().readInt());
        GameStart.until(() -> "2/2".equals(pageText(page)));
        assertFalse(pageButton(page, ">").isEnabled());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pullMode(page));
        pageButton(page, "<").performClick();
        assertEquals(1, sent(protocolId).body().readInt());
    }

    /** Types the text into the page's search dialog; the board type that 24010 carries. */
    private int search(Window page, int button, String text) {
        page.getMenuView().findViewById(button).performClick();
        TextSearchDialog dialog = (TextSearchDialog) ActionDispatcher.getCurrent();
        dialog.input.setText(text);
        dialog.buttons.get(1).getView().performClick();
        PacketBuffer body = sent(24010).body();
        // The type byte comes before the text in the 24010 body.
        int type = body.readByte();
        assertEquals(text, body.readString());
        return type;
    }

    private static View row(Window page, int index) {
        ListView list = find(page.getContentView(), ListView.class).get(0);
        // Measuring and laying out at 800 by 600 makes the list create its visible row views,
        // which getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);
        // Header views come first among the children, so the index is shifted by their count; with
        // no headers index 0 is the first row.
        return list.getChildAt(index + list.getHeaderViewsCount());
    }

    /** A finger dragging the list up by 400 pixels from its end and letting go. */
    private static void pullUp(PullToRefreshBase<?> pull) {
        pull.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 800, 600);
        // All events share one timestamp; the moves run y 480, 460, down to 100, twenty of them,
        // after the down at y 500.
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 500, 0));
        for (int y = 480; y >= 100; y -= 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 400, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 100, 0));
    }

    private static PullToRefreshBase.Mode pullMode(Window page) {
        return find(page.getContentView(), PullToRefreshBase.class).get(0).getMode();
    }

    private static String text(Window page, int id) {
        return ((TextView) page.getMenuView().findViewById(id)).getText().toString();
    }

    private static String pageText(Window page) {
        Button next = pageButton(page, ">");
        ViewGroup bar = (ViewGroup) next.getParent();
        // The page label is the sibling just before the next arrow in the same bar, for example
        // 1/2.
        return ((TextView) bar.getChildAt(bar.indexOfChild(next) - 1)).getText().toString();
    }

    private static Button pageButton(Window page, String arrow) {
        for (Button b : find(page.getMenuView(), Button.class)) {
            if (arrow.equals(b.getText().toString())) {
                return b;
            }
        }
        throw new AssertionError("no " + arrow);
    }

    private static Button menuButton(Window page, String label) {
        for (Button b : find(page.getMenuView(), Button.class)) {
            // Only visible buttons count, so a hidden button with the same label is passed over.
            if (label.equals(b.getText().toString()) && b.getVisibility() == View.VISIBLE) {
                return b;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static void clickText(View root, String text) {
        for (TextView t : find(root, TextView.class)) {
            if (text.equals(t.getText().toString())) {
                View v = t;
                // Climbs from the matched text to the first view with a click listener and clicks
                // that one.
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Depth-first, each parent before its children, so index 0 of the result is the outermost
     * match.
     */
    private static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
