/*
 * Tab container holding two pages in order, the resource list and then the hint page, each given
 * this container as parent; the title is set after both pages are added.
 */
package app.ui.logistics;

import app.res.StringRes;
import app.ui.tab2.TabContainerWindow;

import app.util.Logger;

import android.content.Context;

public class LogisticsCenterWindow extends TabContainerWindow {

    public LogisticsCenterWindow(Context context) {
        super(null);
        Logger.debug("LogisticsCenterWindow", "LogisticsCenterWindow()");

        this.addPage(new ListWindow(context, this));

        this.addPage(new HintWindow(this.activity, this));

        setTitleRes(StringRes.logistics_center_title);
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onResume() {
    }
}
