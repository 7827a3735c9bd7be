package app.core.client.ui.window.city.countdown;

import a.c.c.m.g.world.RecordInfo;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.main.ServerClock;
import app.util.NumberFormatter;

import android.view.View;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.game.ui.mainui.building.CityCountdownProgressBar;

/**
 * One city timer (a build or upgrade under way), kept from the 26005 records of its kind and
 * shown as a row of the city countdown list: its label and level, the time left and a bar that
 * fills as the time passes.
 */
public class CountdownTask {
    /** No timer running. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    /** The time has run out. */
    public static final int STATE_DONE = 2;

    public byte kind;
    public String label;
    public byte level;
    /** Server times in milliseconds. */
    public long startTime;
    public long endTime;
    public int state = STATE_IDLE;
    public Holder holder;

    /** A task for the timer of the record's kind, set from the record. */
    public CountdownTask(RecordInfo record) {
        kind = record.kind;
        handleRecord(record);
    }

    public int getState() {
        return state;
    }

    public long getEndTime() {
        return endTime;
    }

    /** Takes the record's times when it is of this task's kind (a speed-up moves the end). */
    public void handleRecord(RecordInfo record) {
        if (record.kind != kind) {
            return;
        }
        label = record.label;
        level = record.level;
        startTime = record.startTime;
        endTime = record.endTime;
        state = STATE_RUNNING;
        update();
    }

    /** The row of this task, made the first time it is asked for. */
    public Holder getHolder(GameActivity activity) {
        if (holder == null) {
            holder = new Holder(activity);
            update();
        }
        return holder;
    }

    /** Counts down to the end time; at the end the task is done. Shows the time left. */
    public void update() {
        if (state != STATE_RUNNING) {
            return;
        }
        long remaining = endTime - ServerClock.currentTime();
        if (remaining <= 0L) {
            remaining = 0L;
            state = STATE_DONE;
        }
        if (holder != null) {
            holder.labelText.setText(String.format(
                    holder.view.getContext().getString(StringRes.cityCountdownLabelFormat), label, level));
            holder.timeText.setText(NumberFormatter.formatTime(remaining));
            // The bar is given the time left and the whole time, and fills with the time passed.
            holder.bar.setCountdown(remaining, endTime - startTime);
        }
    }

    /** The views of a task's row. */
    public static class Holder {
        public final View view;
        public final TextView labelText;
        public final TextView timeText;
        public final CityCountdownProgressBar bar;

        public Holder(GameActivity activity) {
            view = View.inflate(activity, ResourceIds.cityCountdownItem, null);
            labelText = (TextView) view.findViewById(IdRes.cityCountdownLabel);
            timeText = (TextView) view.findViewById(IdRes.cityCountdownTime);
            bar = (CityCountdownProgressBar) view.findViewById(IdRes.cityCountdownBar);
            bar.setColor(0);
        }
    }
}
