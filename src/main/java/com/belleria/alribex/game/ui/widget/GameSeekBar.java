package com.belleria.alribex.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider for an amount between a minimum and a maximum. Built in code with its listener and
 * range, or inflated from a layout and given them by setSeekBarChangeListener and setRange;
 * initialize() then starts it at the minimum and begins reporting each value to the listener.
 */
public class GameSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    /** Told each new value, and when the player lets go of the slider. */
    public interface Listener {
        void onValueChanged(long value);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    private Listener listener;

    public GameSeekBar(Context context, Listener listener, int min, int max) {
        super(context);
        this.listener = listener;
        setRange(min, max);
    }

    public GameSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(Listener listener) {
        this.listener = listener;
    }

    public void setRange(int min, int max) {
        setMax(max);
        setMin(min);
    }

    public void initialize() {
        setOnSeekBarChangeListener(this);
        setProgress(getMin());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onValueChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
