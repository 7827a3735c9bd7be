package app.ui.module.report.stage;

import app.core.client.ui.window.mail.MailTabWindow;
import app.core.client.ui.window.mail.MailWindow;
import app.ui.tab2.TabContainerWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * Opens the reports: loads the mail boxes, as the toolbar's mail icon does, then shows the mail
 * window on a page (0 the inbox, 1 the system mail that carries the battle reports).
 */
public class ReportStage {
    public final int page;

    public ReportStage() {
        this(0);
    }

    public ReportStage(int page) {
        this.page = page;
    }

    public void dispatch() {
        GameActivity.instance.showLoading();
        new MailWindow().open(new MailWindow.Callback() {
            @Override
            public void onResult() {
                GameActivity.instance.hideLoading();
                TabContainerWindow window = new MailTabWindow(null, false, "");
                window.selectPage(page);
                GameActivity.instance.uiManager.showWindow(window);
            }
        });
    }
}
