package app.core.game.ui.screens.items;

import a.c.c.m.g.profile.FieldInfo;
import a.c.c.m.g.profile.FieldListResponse;
import a.c.c.m.g.rank.RecordEntry;
import a.c.c.m.g.rank.RecordList;
import app.net.protocol.game.MailEntry;
import app.net.protocol.game.MailListProtocol;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.TextLinesWindow;

import android.view.View;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * The panel PanelSwitchTask opens once its replies are in: one tab each for the fields (15006),
 * the missions (19005) and the records (23002), each a list of what that reply holds.
 */
public class PanelWindow extends TabContainerWindow {

    public PanelWindow() {
        super(null);
        setTitleRes(StringRes.panelWindowTitle);
        addPage(new Page(StringRes.panelFieldsTab) {
            @Override
            public void appendLines(StringBuilder text) {
                FieldListResponse fields = (FieldListResponse) ProtocolManager.getInstance().getProtocol(15006);
                if (fields.fields != null) {
                    for (FieldInfo field : fields.fields) {
                        TextLinesWindow.appendLine(text, activity.getString(StringRes.panelFieldRowFormat, field.fieldName, field.posX, field.posY, field.fieldLevel));
                    }
                }
            }
        });
        addPage(new Page(StringRes.panelMissionsTab) {
            @Override
            public void appendLines(StringBuilder text) {
                MailListProtocol missions = (MailListProtocol) ProtocolManager.getInstance().getProtocol(19005);
                if (missions.entries != null) {
                    for (MailEntry mission : missions.entries) {
                        TextLinesWindow.appendLine(text, activity.getString(StringRes.panelMissionRowFormat, mission.title, mission.detail, mission.reward));
                    }
                }
            }
        });
        addPage(new Page(StringRes.panelRecordsTab) {
            @Override
            public void appendLines(StringBuilder text) {
                RecordList records = (RecordList) ProtocolManager.getInstance().getProtocol(23002);
                if (records.getRecords() != null) {
                    for (RecordEntry record : records.getRecords()) {
                        TextLinesWindow.appendLine(text, activity.getString(StringRes.panelRecordRowFormat, record.index, record.name, record.count));
                    }
                }
            }
        });
    }

    /** One tab: the lines of one reply, drawn again each time the tab shows. */
    public abstract static class Page extends PlainWindow {
        public TextView textView;

        public Page(int titleRes) {
            super(GameActivity.instance, null);
            setTitleRes(titleRes);
        }

        public abstract void appendLines(StringBuilder text);

        @Override
        public View createContentView() {
            textView = new TextView(activity);
            return textView;
        }

        @Override
        public void onShow() {
            StringBuilder text = new StringBuilder();
            appendLines(text);
            textView.setText(text);
        }
    }
}
