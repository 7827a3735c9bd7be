/*
 * Shows the cool-down state of one army order, using the ArmyOrderPacket held under protocol 14010
 * when the window is constructed. The body depends on info.stage. Stage 2 offers a release button
 * behind a confirmation dialog, stage 3 shows a live countdown driven by SECOND_TICK events, and
 * other stages show only the location. Confirming a release sends protocol 14016. Its result
 * triggers a fresh 14010 request, and that reply is reported in a message dialog whose click
 * reopens this window.
 */
package app.ui.logistics;

import app.net.packet.ArmyOrderPacket;
import app.net.packet.ReleasePacket;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab.TextWindow;
import app.ui.tab2.ContentWindow;

import app.core.client.game.EventBus;
import app.event.EventType;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.util.Dialogs;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.Observable;
import java.util.Observer;

public class CoolDownWindow extends ContentWindow implements Observer, ProtocolListener {

    /**
     * Fetched once in the constructor, before any body is built; the countdown writes its
     * timestamp field in place rather than copying it.
     */
    public final ArmyOrderPacket info;
    /**
     * Kept as a field because tickCountdown rewrites it every second after createBody has
     * returned; it is null until createBody runs.
     */
    public TextView timeText;

    public CoolDownWindow() {
        super(GameActivity.instance, null);
        this.info = (ArmyOrderPacket) ProtocolManager.getInstance().getProtocol(14010);
        setTitleRes(StringRes.cooldown_title);
    }

    @Override
    public void onHide() {
        // Only stage 3 registers for ticks in createBody, so only that stage unregisters here.
        if (this.info.stage == 3) {
            EventBus.getInstance().unregister(EventType.SECOND_TICK);
        }
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        int protID = protocol.protID;

        // A 14016 reply, the release sent by sendSpeedUpRequest, is followed by a 14010 request so
        // the order state is reloaded; that 14010 reply then takes the else branch. Any other
        // protocol is ignored.
        if (protID != 14010) {
            if (protID == 14016) {
                ProtocolManager.getInstance().request(this, 14010);
            }
        } else {
            // Hides the indicator shown by sendSpeedUpRequest, which stays up across the 14016
            // reply and the follow-up 14010 request.
            GameActivity.instance.hideLoading();
            ArmyOrderPacket resp = (ArmyOrderPacket) protocol;
            // Integer division truncates, so a timestamp of 5,400,000 ms gives 5400000/1000/60/60
            // = 1, not 1.5; a zero or negative timestamp shows 0.
            String text = this.activity.getString(StringRes.cooldown_hours_format);

            // remaining time in milliseconds, shown as whole hours
            Dialogs.showMessage(
                String.format(text, resp.timestamp <= 0L ? 0 : (int)(resp.timestamp / 1000 / 60 / 60)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new window is built instead of reusing this one, so its constructor
                        // fetches packet 14010 again and createBody runs for whatever stage it now
                        // holds.
                        CoolDownWindow coolDownWindow = new CoolDownWindow();
                        CoolDownWindow.this.activity.uiManager.showWindow(coolDownWindow);
                    }
                }
            );
        }
    }

    @Override
    public View createBody() {
        final Context activity = this.activity;

        View rootView = LayoutInflater.from(activity).inflate(ResourceIds.cooldown_window, null);

        TextView nameText = (TextView) rootView.findViewById(IdRes.cooldown_name);
        this.timeText = (TextView) rootView.findViewById(IdRes.cooldown_time);
        TextView rangeText = (TextView) rootView.findViewById(IdRes.cooldown_location);
        TextView countText = (TextView) rootView.findViewById(IdRes.cooldown_count);
        Button button = (Button) rootView.findViewById(IdRes.cooldown_button);

        StringBuilder locationBuilder = new StringBuilder();
        locationBuilder.append(activity.getString(StringRes.location_label));
        locationBuilder.append("[");
        locationBuilder.append(this.info.x);
        locationBuilder.append(",");
        locationBuilder.append(this.info.y);
        locationBuilder.append("]");

        rangeText.setText(locationBuilder.toString());

        String cntText = this.activity.getString(StringRes.count_label);
        int stage = this.info.stage;

        // Stage 3 disables the button and starts per-second updates, while stage 2 wires the
        // button up; any other stage sets only the location text and leaves the name, time, count
        // and button views as inflated.
        if (stage != 2) {
            if (stage == 3) {
                nameText.setText(this.info.textA);
                // The time line is textB followed by the formatted remaining time; tickCountdown
                // rebuilds the same string each second.
                this.timeText.setText(this.info.textB + NumberFormatter.formatTime(this.info.timestamp));
                countText.setText(cntText + this.info.count);
                button.setEnabled(false);

                // From here update is called on every tick until onHide unregisters.
                EventBus.getInstance().register(EventType.SECOND_TICK, this);
            }
        } else {
            nameText.setText(this.info.textA);
            this.timeText.setText(this.info.textB);
            countText.setText(cntText + this.info.count);
            // Only this branch makes the button visible.
            button.setVisibility(View.VISIBLE);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play((byte) 0);

                    TextWindow textWindow = new TextWindow(CoolDownWindow.this.activity) {
                        @Override
                        public void onFirstClick() {
                            // The release request goes out before the dialog's own first-button
                            // handling runs.
                            CoolDownWindow.this.sendSpeedUpRequest();
                            super.onFirstClick();
                        }
                    };
                    // The confirmation text is formatted with the order's count.
                    textWindow.setText2(String.format(
                        CoolDownWindow.this.activity.getString(StringRes.release_confirm_format),
                        CoolDownWindow.this.info.count
                    ));
                    textWindow.setFirstButtonText(StringRes.button_confirm);
                    textWindow.setSecondButtonText(StringRes.button_cancel);
                    ActionDispatcher.show(GameActivity.instance, textWindow);
                }
            });
        }

        return rootView;
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ticks that arrive while the order is in any other stage are ignored.
        if (this.info.stage == 3) {
            tickCountdown();
        }
    }

    public void sendSpeedUpRequest() {
        GameActivity.instance.showLoading();
        ((ReleasePacket) ProtocolManager.getInstance().getProtocol(14016)).setArgs(this.info.armyId);
        // Arguments go onto the 14016 packet before it is requested, and this window is the
        // listener, so its reply comes back to onResult.
        ProtocolManager.getInstance().request(this, 14016);
    }

    public final void tickCountdown() {
        // Subtracts one second from the stored milliseconds. For example, 1,500 ms reads 500 after
        // one tick and -500 after the next, which closes the window. At exactly 0 the window stays
        // open for one more tick, because the test is strictly below zero.
        this.info.timestamp -= 1000L;
        this.timeText.setText(this.info.textB + NumberFormatter.formatTime(this.info.timestamp));

        if (this.info.timestamp < 0L) {
            this.host.close();
        }
    }
}
