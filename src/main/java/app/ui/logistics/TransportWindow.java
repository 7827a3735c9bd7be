/*
 * Lets the player pick amounts of five resources with seek bars and send them as one transfer.
 * Each bar's maximum comes from the SnapshotResponse (protocol 2026) and ProgressInfo (1005)
 * packets that ListWindow requested before opening this window. Every bar writes its value into
 * the matching amount field. The menu button sends protocol 14020 with those amounts, together
 * with 1005, 2026 and 14021. When the 14021 result arrives with a state code other than -1, the
 * packet message is shown, the window goes back and the list is redrawn.
 */
package app.ui.logistics;

import app.net.packet.CityStatsPacket;
import app.net.packet.ResourceTransferPacket;
import app.net.packet.SelectionPacket;
import app.net.protocol.extra.ProgressInfo;
import app.net.protocol.misc.SnapshotResponse;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;

import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.input.number.Callback2;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.game.ui.widget.GameSeekBar;

public class TransportWindow extends Window implements ProtocolListener {

    /**
     * The list page that opened this window; it is refreshed after the transfer result arrives.
     */
    public final ListWindow listWindow;
    /**
     * Each slot N uses slotNText, slotNBar, slotNIcon and amountN together, and the text always
     * shows the bar's current amount.
     */
    public TextView slot1Text;
    public TextView slot2Text;
    public TextView slot3Text;
    public TextView slot4Text;
    public TextView slot5Text;
    public GameSeekBar slot1Bar;
    public GameSeekBar slot2Bar;
    public GameSeekBar slot3Bar;
    public GameSeekBar slot4Bar;
    public GameSeekBar slot5Bar;
    public ImageView slot1Icon;
    public ImageView slot2Icon;
    public ImageView slot3Icon;
    public ImageView slot4Icon;
    public ImageView slot5Icon;
    /**
     * Current bar values. Each starts at 0 until its bar reports a change, and
     * sendTransportRequest reads them.
     */
    public long amount1;
    public long amount2;
    public long amount3;
    public long amount4;
    public long amount5;

    public TransportWindow(ListWindow listWindow) {
        // The parent is the list's own parent, the tab container, not the list itself.
        super(GameActivity.instance, listWindow.parentWindow);
        this.listWindow = listWindow;
        setTitleRes(StringRes.transport_title);
    }

    /**
     * Send transport request
     */
    public void sendTransportRequest() {
        // (amount5 + amount1 + amount2 + amount3 + amount4) == 0 -> error
        if (amount1 + amount2 + amount3 + amount4 + amount5 == 0L) {
            // The toast replaces any request, so nothing is sent and no loading indicator appears.
            ErrorHost.getInstance().toast.show(StringRes.transport_empty_error);
            return;
        }
        // Both packets come from the protocol manager, and the transfer arguments are set on them
        // before the request goes out. amount5 is passed first, ahead of amounts 1 to 4, so
        // setTransfer's parameter order differs from the slot numbering.
        ResourceTransferPacket transferPacket = (ResourceTransferPacket) ProtocolManager.getInstance().getProtocol(14020);
        SelectionPacket selectionPacket = (SelectionPacket) ProtocolManager.getInstance().getProtocol(14008);
        transferPacket.setTransfer(
            selectionPacket.getSelectedId(), amount5, amount1, amount2, amount3, amount4);
        ((CityStatsPacket) ProtocolManager.getInstance().getProtocol(14021)).setArgs(selectionPacket.getSelectedId());
        // Four protocols go in one request: the transfer, then 1005 and 2026 so the bar maxima are
        // reloaded, then 14021 with the same selected id set just above; onResult acts only on
        // 14021.
        ProtocolManager.getInstance().request(this, 14020, 1005, 2026, 14021);
    }

    @Override
    public View createContentView() {
        // Slot text views and icons come from the layout, but the bars are created in code and
        // added into the slot layouts below.
        View inflate = View.inflate(this.activity, ResourceIds.transport_window, null);
        slot1Text = (TextView) inflate.findViewById(IdRes.slot1_text);
        LinearLayout linearLayout = (LinearLayout)inflate.findViewById(IdRes.slot1_layout);
        slot3Text = (TextView)inflate.findViewById(IdRes.slot3_text);
        LinearLayout linearLayout2 = (LinearLayout)inflate.findViewById(IdRes.slot3_layout);
        slot2Text = (TextView)inflate.findViewById(IdRes.slot2_text);
        LinearLayout linearLayout3 = (LinearLayout)inflate.findViewById(IdRes.slot2_layout);
        slot4Text = (TextView)inflate.findViewById(IdRes.slot4_text);
        LinearLayout linearLayout4 = (LinearLayout)inflate.findViewById(IdRes.slot4_layout);
        slot5Text = (TextView)inflate.findViewById(IdRes.slot5_text);
        LinearLayout linearLayout5 = (LinearLayout)inflate.findViewById(IdRes.slot5_layout);
        slot1Icon = (ImageView)inflate.findViewById(IdRes.slot1_icon);
        slot2Icon = (ImageView)inflate.findViewById(IdRes.slot2_icon);
        slot3Icon = (ImageView)inflate.findViewById(IdRes.slot3_icon);
        slot4Icon = (ImageView)inflate.findViewById(IdRes.slot4_icon);
        slot5Icon = (ImageView)inflate.findViewById(IdRes.slot5_icon);

        // These two packets were filled by ListWindow's 1005/2026 request; their fields give each
        // bar's maximum, cast to int for the first four bars.
        SnapshotResponse packet = (SnapshotResponse) ProtocolManager.getInstance().getProtocol(2026);
        ProgressInfo packet2 = (ProgressInfo) ProtocolManager.getInstance().getProtocol(1005);
        // Slot 1's range runs from 0 to the packet's serverTime; each change stores the value in
        // amount1 and shows it formatted.
        slot1Bar = new GameSeekBar(this.activity, new GameSeekBar.Listener() {
            @Override
            public void onValueChanged(long value) {
                amount1 = value;
                slot1Text.setText(NumberFormatter.formatNumber(amount1));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }, 0, (int)packet.serverTime);
        // initialize runs before the bar is added to its layout; the other four slots keep the
        // same order.
        slot1Bar.initialize();
        linearLayout.addView(slot1Bar);
        // Tapping the icon opens a text-entry dialog whose result sets the bar directly instead of
        // dragging it.
        slot1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 1);
                ActionDispatcher.show(GameActivity.instance, new Callback2(new GameActivity.StringCallback() {
                    @Override
                    public void accept(String text) {
                        // The input is trimmed, then parsed, so " 250 " sets 250. Text that is
                        // empty, not a number or outside int range, such as "3000000000", throws,
                        // and the bar is set to its maximum instead.
                        String str = text.trim();
                        try {
                            int j = Integer.parseInt(str);
                            slot1Bar.setProgress(j);
                            return;
                        } catch (Exception e) {
                            slot1Bar.setProgress(slot1Bar.getMax());
                        }
                    }
                }));
            }
        });
        // Slot 3 is built second, with startTime as its maximum; its handlers follow the same
        // pattern as slot 1.
        slot3Bar = new GameSeekBar(this.activity, new GameSeekBar.Listener() {
            @Override
            public void onValueChanged(long value) {
                amount3 = value;
                slot3Text.setText(NumberFormatter.formatNumber(amount3));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }, 0, (int)packet.startTime);
        slot3Bar.initialize();
        linearLayout2.addView(slot3Bar);
        slot3Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 1);
                ActionDispatcher.show(GameActivity.instance, new Callback2(new GameActivity.StringCallback() {
                    @Override
                    public void accept(String text) {
                        String str = text.trim();
                        try {
                            int j = Integer.parseInt(str);
                            slot3Bar.setProgress(j);
                            return;
                        } catch (Exception e) {
                            slot3Bar.setProgress(slot3Bar.getMax());
                        }
                    }
                }));
            }
        });
        // Slot 2 uses exp as its maximum and writes amount2.
        slot2Bar = new GameSeekBar(this.activity, new GameSeekBar.Listener() {
            @Override
            public void onValueChanged(long value) {
                amount2 = value;
                slot2Text.setText(NumberFormatter.formatNumber(amount2));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }, 0, (int)packet.exp);
        slot2Bar.initialize();
        linearLayout3.addView(slot2Bar);
        slot2Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 1);
                ActionDispatcher.show(GameActivity.instance, new Callback2(new GameActivity.StringCallback() {
                    @Override
                    public void accept(String text) {
                        String str = text.trim();
                        try {
                            int j = Integer.parseInt(str);
                            slot2Bar.setProgress(j);
                            return;
                        } catch (Exception e) {
                            slot2Bar.setProgress(slot2Bar.getMax());
                        }
                    }
                }));
            }
        });
        // Slot 4 uses lastLogin as its maximum and writes amount4.
        slot4Bar = new GameSeekBar(this.activity, new GameSeekBar.Listener() {
            @Override
            public void onValueChanged(long value) {
                amount4 = value;
                slot4Text.setText(NumberFormatter.formatNumber(amount4));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }, 0, (int)packet.lastLogin);
        slot4Bar.initialize();
        linearLayout4.addView(slot4Bar);
        slot4Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 1);
                ActionDispatcher.show(GameActivity.instance, new Callback2(new GameActivity.StringCallback() {
                    @Override
                    public void accept(String text) {
                        String str = text.trim();
                        try {
                            int j = Integer.parseInt(str);
                            slot4Bar.setProgress(j);
                            return;
                        } catch (Exception e) {
                            slot4Bar.setProgress(slot4Bar.getMax());
                        }
                    }
                }));
            }
        });
        // Slot 5 is the only bar whose maximum comes from the ProgressInfo packet, taken from its
        // cost field without a cast.
        slot5Bar = new GameSeekBar(this.activity, new GameSeekBar.Listener() {
            @Override
            public void onValueChanged(long value) {
                amount5 = value;
                slot5Text.setText(NumberFormatter.formatNumber(amount5));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }, 0, packet2.cost);
        slot5Bar.initialize();
        linearLayout5.addView(slot5Bar);
        slot5Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 1);
                ActionDispatcher.show(GameActivity.instance, new Callback2(new GameActivity.StringCallback() {
                    @Override
                    public void accept(String text) {
                        String str = text.trim();
                        try {
                            int j = Integer.parseInt(str);
                            slot5Bar.setProgress(j);
                            return;
                        } catch (Exception e) {
                            slot5Bar.setProgress(slot5Bar.getMax());
                        }
                    }
                }));
            }
        });
        // The returned root holds all five bars, which were added into their slot layouts above.
        return inflate;
    }

    @Override
    public View createMenuView() {
        View inflate = View.inflate(this.activity, ResourceIds.menu_single_button, null);
        Button button = (Button)inflate.findViewById(IdRes.menu_button);
        button.setText(StringRes.transport_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                // Every tap sends the current amounts; the zero-total check inside
                // sendTransportRequest is the only guard.
                TransportWindow.this.sendTransportRequest();
            }
        });
        return inflate;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        // Only 14021, the last protocol in the request list, is handled; the transfer result is
        // read from the 14020 packet in the manager rather than from the protocol argument.
        if (protocol.protID == 14021) {
            ResourceTransferPacket packet = (ResourceTransferPacket) ProtocolManager.getInstance().getProtocol(14020);
            // A state code of -1 leaves the window open and does nothing else here. Any other
            // value shows the packet's message, hides the loading indicator and leaves.
            if (packet.stateCode != -1) {
                ErrorHost.getInstance().toast.show(packet.message);
                GameActivity.instance.hideLoading();
                // Back first: the list redraws only once its view is on the screen again.
                this.host.goBack();
                this.listWindow.refreshList();
            }
        }
    }

    @Override
    public void onResume() {
    }
}
