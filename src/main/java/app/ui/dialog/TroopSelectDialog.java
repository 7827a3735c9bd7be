/*
 * Shows a dialog for a target coordinate in which the user picks one of six labels and one of six
 * marks, each group behaving as a single-choice set of checkboxes, and then sends a request
 * through ProtocolManager. createBody inflates the body first, and createMenuView then wires the
 * menu buttons and reads the option rows from that body. The label and mark texts come from the
 * packet fetched by id 6; the choices live in selectedId and selectedMark, which the checkbox
 * listeners update and the click handlers read when they build the request. Mode 0 offers one
 * button and any other mode offers two, with different titles.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.protocol.core.CoordinateRequest;
import app.net.protocol.core.EntryRequest;
import app.net.protocol.info.GameConfigPacket;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.ContentWindow;
import app.ui.tab2.Window;
import com.belleria.alribex.activity.GameActivity;

public class TroopSelectDialog extends ContentWindow
{
	public View bodyView;
    public int targetY;
    public int targetX;
    /**
     * 0 gives a single primary button sending packet 5060; any other value turns the primary
     * button into one sending 5061 and adds a secondary button sending 5060.
     */
    public int mode;
    /**
     * Text of the checked label, or empty when none is checked; the mark listeners test its length
     * to decide whether to enable the send button.
     */
    public String selectedId = "";
    /**
     * Tag of the checked mark, or empty when none is checked; the label listeners test its length
     * the same way.
     */
    public String selectedMark = "";
	/**
	 * Set only when mode is 0 and null otherwise, so every access to it sits behind a mode check.
	 */
	public Button actionButton;
	/**
	 * Set only when mode is not 0: thirdButton is the primary button sending coordinates alone,
	 * secondButton the secondary one sending the full selection.
	 */
	public Button secondButton;
	public Button thirdButton;
	/**
	 * Same window as host; the click handlers close host directly.
	 */
	public Window owner;
	
	/**
	 * x and y are the target coordinates sent with every request; mode is stored before the title
	 * is chosen from it.
	 */
	public TroopSelectDialog(GameActivity activity, Window host, int x, int y, int mode)
	{
		super(activity, host);
		this.targetX = x;
		this.targetY = y;
		this.mode = mode;
		setTitleRes(mode == 0 ? StringRes.troopSelectTitle : StringRes.troopSelectTitleAlt);
		this.owner = host;
	}

	@Override public void onShow(){}
	@Override public void onHide(){}
	@Override public void onPause(){}
	@Override public void onResume(){}
	@Override public void onDestroy(){}

	@Override
	public View createBody()
	{
		// createMenuView reads bodyView, so this must run before the menu is built or the row
		// lookups throw.
		bodyView = View.inflate(this.activity, ResourceIds.troopSelectBody, null);
		return bodyView;
	}

	@Override
	public View createMenuView()
	{
		View view = View.inflate(this.activity, ResourceIds.troopSelectMenu, null);
		// Both branches inflate the same menu layout and reuse primaryButton; only the drawable,
		// text, handler and whether the secondary button stays visible differ.
		if (this.mode == 0)
		{
			actionButton = (Button) view.findViewById(IdRes.primaryButton);
			actionButton.setBackgroundResource(DrawableRes.actionButtonBg);
			actionButton.setText(StringRes.actionButtonText);
			actionButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The request object is taken from ProtocolManager by the same id later passed
					// to send and filled at click time, so any checkbox change made before the
					// click is what gets sent.
					EntryRequest protocol = (EntryRequest) ProtocolManager.getInstance().getPacket(5060);
					protocol.set(targetX, targetY, selectedId, selectedMark);
					activity.showLoading();  //等待界面
					// Loading is shown before send and hidden first thing in onResult on both
					// outcomes; a stateCode of 1 closes the host window, any other code shows
					// errInfo in a toast and leaves the dialog open.
					ProtocolManager.getInstance().send(new ProtocolListener()
					{
						@Override
						public void onResult(BaseProtocol response)
						{
							activity.hideLoading();
							if(response.stateCode == 1)
							{
								host.closeWindow();
							}
							else
							{
								ErrorHost.getInstance().toast.show(response.errInfo);
							}
						}
					}, 5060);
				}
			});
			Button spareButton = (Button) view.findViewById(IdRes.secondaryButton);
			// GONE, so in mode 0 the menu lays out only the primary button.
			spareButton.setVisibility(View.GONE);
		}
		else
		{
			// Here primaryButton sends only the coordinates under id 5061, with no label or mark.
			thirdButton = (Button) view.findViewById(IdRes.primaryButton);
			thirdButton.setBackgroundResource(DrawableRes.thirdButtonBg);
			thirdButton.setText(StringRes.thirdButtonText);
			thirdButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					CoordinateRequest protocol = (CoordinateRequest) ProtocolManager.getInstance().getPacket(5061);
					protocol.setArgs(targetX, targetY);
					activity.showLoading();  //等待界面
					ProtocolManager.getInstance().send(new ProtocolListener()
					{
						@Override
						public void onResult(BaseProtocol response)
						{
							activity.hideLoading();
							if(response.stateCode == 1)
							{
								// After a successful reply, handleDetailResult runs with the
								// target only when the current scene's state is not 2; the host
								// window closes either way.
								if (activity.getCurrentScene().getState() != 2) activity.handleDetailResult(targetX, targetY);
								host.closeWindow();
							}
							else
							{
								ErrorHost.getInstance().toast.show(response.errInfo);
							}
						}
					}, 5061);
				}
			});

			secondButton = (Button) view.findViewById(IdRes.secondaryButton);
			secondButton.setBackgroundResource(DrawableRes.secondButtonBg);
			secondButton.setText(StringRes.secondButtonText);
			secondButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Same request as the mode 0 action button, but on success it also runs the
					// scene-state check before closing.
					EntryRequest protocol = (EntryRequest) ProtocolManager.getInstance().getPacket(5060);
					protocol.set(targetX, targetY, selectedId, selectedMark);
					activity.showLoading();  //等待界面
					ProtocolManager.getInstance().send(new ProtocolListener()
					{
						@Override
						public void onResult(BaseProtocol response)
						{
							activity.hideLoading();
							if(response.stateCode == 1)
							{
								if (activity.getCurrentScene().getState() != 2) activity.handleDetailResult(targetX, targetY);
								host.closeWindow();
							}
							else
							{
								ErrorHost.getInstance().toast.show(response.errInfo);
							}
						}
					}, 5060);
				}
			});
		}
		
		// Each of the six rows shares the optionCheck and optionLabel ids, so the lookups go
		// through the row view rather than bodyView.
		View L1 = bodyView.findViewById(IdRes.optionRow1);
		final CheckBox c1 = (CheckBox) L1.findViewById(IdRes.optionCheck);
		View L2 = bodyView.findViewById(IdRes.optionRow2);
		final CheckBox c2 = (CheckBox) L2.findViewById(IdRes.optionCheck);
		View L3 = bodyView.findViewById(IdRes.optionRow3);
		final CheckBox c3 = (CheckBox) L3.findViewById(IdRes.optionCheck);
		View L4 = bodyView.findViewById(IdRes.optionRow4);
		final CheckBox c4 = (CheckBox) L4.findViewById(IdRes.optionCheck);
		View L5 = bodyView.findViewById(IdRes.optionRow5);
		final CheckBox c5 = (CheckBox) L5.findViewById(IdRes.optionCheck);
		View L6 = bodyView.findViewById(IdRes.optionRow6);
		final CheckBox c6 = (CheckBox) L6.findViewById(IdRes.optionCheck);
		
		TextView l1 = (TextView) L1.findViewById(IdRes.optionLabel);
		TextView l2 = (TextView) L2.findViewById(IdRes.optionLabel);
		TextView l3 = (TextView) L3.findViewById(IdRes.optionLabel);
		TextView l4 = (TextView) L4.findViewById(IdRes.optionLabel);
		TextView l5 = (TextView) L5.findViewById(IdRes.optionLabel);
		TextView l6 = (TextView) L6.findViewById(IdRes.optionLabel);
		
		// Mark checkboxes and images have ids of their own, so they are found directly in
		// bodyView.
		final CheckBox m1 = (CheckBox) bodyView.findViewById(IdRes.markCheck1);
		final CheckBox m2 = (CheckBox) bodyView.findViewById(IdRes.markCheck2);
		final CheckBox m3 = (CheckBox) bodyView.findViewById(IdRes.markCheck3);
		final CheckBox m4 = (CheckBox) bodyView.findViewById(IdRes.markCheck4);
		final CheckBox m5 = (CheckBox) bodyView.findViewById(IdRes.markCheck5);
		final CheckBox m6 = (CheckBox) bodyView.findViewById(IdRes.markCheck6);
		
		ImageView i1 = (ImageView) bodyView.findViewById(IdRes.markImage1);
		ImageView i2 = (ImageView) bodyView.findViewById(IdRes.markImage2);
		ImageView i3 = (ImageView) bodyView.findViewById(IdRes.markImage3);
		ImageView i4 = (ImageView) bodyView.findViewById(IdRes.markImage4);
		ImageView i5 = (ImageView) bodyView.findViewById(IdRes.markImage5);
		ImageView i6 = (ImageView) bodyView.findViewById(IdRes.markImage6);
		
		// Packet id 6 is only read here, not sent; its tagsCount and labelsCount decide below
		// whether each checkbox group gets listeners or the buttons are disabled.
		final GameConfigPacket packet = (GameConfigPacket) ProtocolManager.getInstance().getPacket(6);
		// marks: only selectable when exactly six are configured
		if(packet.tagsCount == 6)
		{
			// The first mark is preselected, and m1 is checked before any listener is attached, so
			// no callback fires for this initial state and the button's enabled state is left as
			// the layout gives it.
			selectedMark = packet.tags.get(0);
			// Each mark image is loaded from the tag at the same index as its checkbox, so index k
			// of packet.tags is both the picture shown and the value sent.
			ImageLoader.load(packet.tags.get(0), ImageType.bigmark, i1);
			ImageLoader.load(packet.tags.get(1), ImageType.bigmark, i2);
			ImageLoader.load(packet.tags.get(2), ImageType.bigmark, i3);
			ImageLoader.load(packet.tags.get(3), ImageType.bigmark, i4);
			ImageLoader.load(packet.tags.get(4), ImageType.bigmark, i5);
			ImageLoader.load(packet.tags.get(5), ImageType.bigmark, i6);
			
			m1.setChecked(true);
			// Checking a box unchecks the other five, which fires the listener of the one that was
			// checked (CompoundButton notifies only on a real change) with isChecked false; that
			// clears selectedMark and disables the button. Only after that does this listener
			// store its own tag and re-enable the button when a label is also chosen, so the
			// assignment must stay after the unchecks.
			m1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						m2.setChecked(false);
						m3.setChecked(false);
						m4.setChecked(false);
						m5.setChecked(false);
						m6.setChecked(false);
						selectedMark = packet.tags.get(0);
						// Example with both groups preselected: unchecking m1 empties selectedMark
						// and disables the button; checking m3 then fires no other callback since
						// none is checked, sets selectedMark to tags[2], and re-enables because
						// selectedId is still labels[0].
						if(selectedId.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								// In modes other than 0 only secondButton follows the selections;
								// thirdButton is not touched by any listener.
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						// Unchecking the only checked mark leaves no mark, so the send button
						// stays disabled until another mark is checked.
						selectedMark  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			// m2 to m6 repeat m1's logic, each unchecking the other five and storing the tag at
			// its own index, 1 to 5.
			m2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						m1.setChecked(false);
						m3.setChecked(false);
						m4.setChecked(false);
						m5.setChecked(false);
						m6.setChecked(false);
						selectedMark = packet.tags.get(1);
						if(selectedId.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedMark  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			m3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						m2.setChecked(false);
						m1.setChecked(false);
						m4.setChecked(false);
						m5.setChecked(false);
						m6.setChecked(false);
						selectedMark = packet.tags.get(2);
						if(selectedId.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedMark  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			m4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						m2.setChecked(false);
						m3.setChecked(false);
						m1.setChecked(false);
						m5.setChecked(false);
						m6.setChecked(false);
						selectedMark = packet.tags.get(3);
						if(selectedId.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedMark  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			m5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						m2.setChecked(false);
						m3.setChecked(false);
						m4.setChecked(false);
						m1.setChecked(false);
						m6.setChecked(false);
						selectedMark = packet.tags.get(4);
						if(selectedId.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedMark  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			m6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						m2.setChecked(false);
						m3.setChecked(false);
						m4.setChecked(false);
						m5.setChecked(false);
						m1.setChecked(false);
						selectedMark = packet.tags.get(5);
						if(selectedId.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedMark  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
		}
		else
		{
			// When tagsCount is not 6 the images and listeners are skipped, selectedMark stays
			// empty, and every button of the current mode is disabled; in modes other than 0 that
			// covers thirdButton too.
			if(mode == 0)
			{
				actionButton.setEnabled(false);
			}
			else
			{
				thirdButton.setEnabled(false);
				secondButton.setEnabled(false);
			}
		}
		// labels: only selectable when exactly six are configured
		if(packet.labelsCount == 6)
		{
			l1.setText(packet.labels.get(0));
			l2.setText(packet.labels.get(1));
			l3.setText(packet.labels.get(2));
			l4.setText(packet.labels.get(3));
			l5.setText(packet.labels.get(4));
			l6.setText(packet.labels.get(5));
			
			// As with m1, c1 is checked before its listener is attached, so the preselected first
			// label triggers no callback.
			selectedId = packet.labels.get(0);
			c1.setChecked(true);
			// Same single-choice pattern as the marks: unchecking the previously checked row
			// clears selectedId through its own listener before this one stores the new label, and
			// the button is enabled only if selectedMark is non-empty.
			c1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						c2.setChecked(false);
						c3.setChecked(false);
						c4.setChecked(false);
						c5.setChecked(false);
						c6.setChecked(false);
						selectedId = packet.labels.get(0);
						if(selectedMark.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedId  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			// c2 to c6 differ from c1 only in which five boxes they uncheck and which label index,
			// 1 to 5, they store.
			c2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						c1.setChecked(false);
						c3.setChecked(false);
						c4.setChecked(false);
						c5.setChecked(false);
						c6.setChecked(false);
						selectedId = packet.labels.get(1);
						if(selectedMark.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedId  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			c3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						c2.setChecked(false);
						c1.setChecked(false);
						c4.setChecked(false);
						c5.setChecked(false);
						c6.setChecked(false);
						selectedId = packet.labels.get(2);
						if(selectedMark.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedId  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			c4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						c2.setChecked(false);
						c3.setChecked(false);
						c1.setChecked(false);
						c5.setChecked(false);
						c6.setChecked(false);
						selectedId = packet.labels.get(3);
						if(selectedMark.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedId  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			c5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						c2.setChecked(false);
						c3.setChecked(false);
						c4.setChecked(false);
						c1.setChecked(false);
						c6.setChecked(false);
						selectedId = packet.labels.get(4);
						if(selectedMark.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedId  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
			c6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked)
					{
						c2.setChecked(false);
						c3.setChecked(false);
						c4.setChecked(false);
						c5.setChecked(false);
						c1.setChecked(false);
						selectedId = packet.labels.get(5);
						if(selectedMark.length() > 0)
						{
							if(mode == 0)
							{
								actionButton.setEnabled(true);
							}
							else
							{
								secondButton.setEnabled(true);
							}
						}
					}
					else
					{
						selectedId  = "";
						if(mode == 0)
						{
							actionButton.setEnabled(false);
						}
						else
						{
							secondButton.setEnabled(false);
						}
					}
				}
			});
		}
		else
		{
			// A label count other than 6 disables the buttons the same way even if the marks were
			// wired above; a later mark change cannot re-enable the send button then, because
			// selectedId stays empty.
			if(mode == 0)
			{
				actionButton.setEnabled(false);
			}
			else
			{
				thirdButton.setEnabled(false);
				secondButton.setEnabled(false);
			}
		}
		// The returned menu view holds only the buttons; the checkboxes live in bodyView and are
		// reached through it.
		return view;
	}
}
