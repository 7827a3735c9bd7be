/*
 * Builds a tabbed window whose three pages read the latest replies cached by ProtocolManager each
 * time they show. The constructor adds the fields page first, then two anonymous Page subclasses
 * that format each entry of 19005 or 23002 as one line. FieldsPage turns each 15006 field into a
 * checkbox tagged with its index. Apply collects the checked tags and starts ItemUseTask with the
 * page's ItemListener, whose refresh runs onShow again so the boxes are rebuilt from the reloaded
 * list.
 */
package app.core.game.ui.screens.items;

import a.c.c.i.m.reward.ItemUseTask;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.belleria.alribex.activity.GameActivity;

/**
 * The panel PanelSwitchTask opens once its replies are in: one tab each for the fields (15006),
 * the missions (19005) and the records (23002), each a list of what that reply holds. The fields
 * tab sends the checked fields as a choice (ItemUseTask, 15010).
 */
public class PanelWindow extends TabContainerWindow {

    public PanelWindow() {
        super(null);
        setTitleRes(StringRes.panelWindowTitle);
        addPage(new FieldsPage());
        addPage(new Page(StringRes.panelMissionsTab) {
            @Override
            public void appendLines(StringBuilder text) {
                MailListProtocol missions = (MailListProtocol) ProtocolManager.getInstance().getProtocol(19005);
                // With no entries nothing is appended, and the tab shows empty text.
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

    /**
     * The fields tab: a box per field of 15006. Apply sends the checked fields' indices as choice 0;
     * once 15006 is back the task has the boxes drawn again from it.
     */
    public static class FieldsPage extends PlainWindow {
        public LinearLayout rows;
        /**
         * Handed to ItemUseTask so the boxes are redrawn after the reply. onShow uses rows, so
         * this works only after createContentView has run.
         */
        public final ItemListener listener = new ItemListener() {
            @Override
            public void refresh() {
                onShow();
            }
        };

        public FieldsPage() {
            super(GameActivity.instance, null);
            setTitleRes(StringRes.panelFieldsTab);
        }

        @Override
        public View createContentView() {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            rows = new LinearLayout(activity);
            rows.setOrientation(LinearLayout.VERTICAL);
            root.addView(rows);
            Button apply = new Button(activity);
            apply.setText(StringRes.panelFieldsApply);
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<Integer> ids = new ArrayList<Integer>();
                    for (int i = 0; i < rows.getChildCount(); i++) {
                        // The cast holds because onShow adds only CheckBoxes to rows.
                        CheckBox box = (CheckBox) rows.getChildAt(i);
                        if (box.isChecked()) {
                            // The tag is the field index set in onShow, so the choice carries
                            // indices, not row positions.
                            ids.add((Integer) box.getTag());
                        }
                    }
                    // Sent even when nothing is checked, in which case ids is an empty list.
                    new ItemUseTask((byte) 0, ids, listener).start();
                }
            });
            root.addView(apply);
            return root;
        }

        @Override
        public void onShow() {
            // Clears first so a repeated show does not add the boxes twice. As a result, checked
            // states are lost on every rebuild.
            rows.removeAllViews();
            FieldListResponse fields = (FieldListResponse) ProtocolManager.getInstance().getProtocol(15006);
            // A null field list leaves the page with no boxes.
            if (fields.fields != null) {
                for (FieldInfo field : fields.fields) {
                    CheckBox box = new CheckBox(activity);
                    box.setText(activity.getString(StringRes.panelFieldRowFormat, field.fieldName, field.posX, field.posY, field.fieldLevel));
                    box.setTag(field.fieldIndex);
                    rows.addView(box);
                }
            }
        }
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
            // onShow writes to this view, so each page must have its content view made before it
            // is shown.
            textView = new TextView(activity);
            return textView;
        }

        @Override
        public void onShow() {
            // A fresh builder on each show keeps lines from the last show from piling up.
            StringBuilder text = new StringBuilder();
            appendLines(text);
            textView.setText(text);
        }
    }
}
