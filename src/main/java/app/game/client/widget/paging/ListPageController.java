package app.game.client.widget.paging;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.input.number.Callback2;
import app.util.SoundPlayer;

import com.belleria.alribex.activity.GameActivity;

/**
 * The page bar under a paged list: the window's own menu view, then previous, "page/pages" and
 * next. The arrows, or a page number typed after tapping the page text, pick a page; the listener
 * requests it, and the window sets the new current page when the reply is in. Pages count from 1.
 */
public class ListPageController {

    /** Told which page the player picked. */
    public interface PageSelectedListener {
        void onPageSelected(int page);
    }

    private final LinearLayout root;
    private final FrameLayout headerFrame;
    private final Button prevButton;
    private final Button nextButton;
    private final TextView pageText;
    private PageSelectedListener listener;
    private int currentPage;
    private int pageCount;

    public ListPageController(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);

        headerFrame = new FrameLayout(context);
        root.addView(headerFrame, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        prevButton = new Button(context);
        prevButton.setText("<");
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                select(currentPage - 1);
            }
        });
        root.addView(prevButton);

        pageText = new TextView(context);
        pageText.setGravity(Gravity.CENTER);
        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                askPage();
            }
        });
        root.addView(pageText);

        nextButton = new Button(context);
        nextButton.setText(">");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                select(currentPage + 1);
            }
        });
        root.addView(nextButton);

        refresh();
    }

    public void setOnPageSelectedListener(PageSelectedListener listener) {
        this.listener = listener;
    }

    /** Puts the window's menu view (its buttons) in front of the page controls. */
    public void setHeaderView(View view) {
        headerFrame.removeAllViews();
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            headerFrame.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        refresh();
    }

    /** The item lists' name for the current page. */
    public void setTotal(int page) {
        setCurrentPage(page);
    }

    public void setPageCount(int count) {
        pageCount = count;
        refresh();
    }

    /** Back to no page and no pages, until the window sets them again. */
    public void reset() {
        currentPage = 0;
        pageCount = 0;
        refresh();
    }

    /** Shows the current page and page count, and allows only the arrows that lead to a page. */
    public void refresh() {
        pageText.setText(currentPage + "/" + pageCount);
        prevButton.setEnabled(currentPage > 1);
        nextButton.setEnabled(currentPage < pageCount);
        pageText.setEnabled(pageCount > 1);
    }

    public View getView() {
        return root;
    }

    /** Pages outside 1..pageCount and the current page are not asked for. */
    private void select(int page) {
        if (page < 1 || page > pageCount || page == currentPage) {
            return;
        }
        if (listener != null) {
            listener.onPageSelected(page);
        }
    }

    /** A typed number past either end picks the first or the last page. */
    private void askPage() {
        ActionDispatcher.show(GameActivity.instance, new Callback2(new GameActivity.StringCallback() {
            @Override
            public void accept(String text) {
                int page;
                try {
                    page = Integer.parseInt(text.trim());
                } catch (NumberFormatException e) {
                    return;
                }
                select(Math.max(1, Math.min(page, pageCount)));
            }
        }));
    }
}
