/*
 * Runs a fourteen-slot prize wheel window: createContentView fills the slots from the stored
 * protocol 22029 data, and the draw buttons check keys and remaining draws before requestRoll
 * sends protocol 22030. onResult either jumps straight to the last result when skipping or starts
 * a SpinThread. That thread walks the highlight around the ring in the background and posts each
 * step to tickHandler, which swaps the lit views on the UI thread. When a spin stops, the end of
 * the blink animation either starts the next spin of a multi-roll from the stored response or
 * opens the reward popup. spinning, pendingRolls and the timing fields are shared by the UI thread
 * and the spin thread, and onHide clears spinning to end the loop.
 */
package app.game.ui.reward;

import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.util.NumberFormatter;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.Prot22029;
import com.belleria.alribex.net.protocol.activity.Prot22030;

import java.util.Observable;
import java.util.Observer;

import app.ui.tab2.Window;
import app.ui.tab.TextWindow;
import app.ui.tab.KeyPurchaseRequest;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.protocol.extra.ProgressInfo;
import app.res.DrawableRes;
import app.res.AnimIds;
import app.net.ImageType;
import app.net.ImageLoader;
import app.core.client.game.EventBus;
import app.event.EventType;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.util.Dialogs;
import app.popup.reward.RewardDialog;

//机遇轮盘 
public class RewardWheelPage extends Window implements Observer, ProtocolListener {
	/**
	 * Message codes for tickHandler: one step that moves the light to slot arg1, and the final
	 * stop.
	 */
	public final int tickMessage = 10;
	public final int stopMessage = 11;

	/**
	 * Spin stage read by SpinThread: 0 speeds up, 1 runs at full speed for spinDurationMs, 2
	 * counts steps toward the target, and 3 slows down until it lands on the target.
	 */
	public int phase = 0;
	/**
	 * Phase 1 keeps stepping at 50 ms until this much running time has gone by.
	 */
	public final long spinDurationMs = 3 * 1000;
	public long lastTick;
	public long elapsed;
	/**
	 * Steps left in phase 2, taken as the forward distance around the 14-slot ring from the
	 * current slot to targetIndex.
	 */
	public int remainingSteps;
	/**
	 * Slot where the current spin must stop; -1 until a response supplies it, which keeps
	 * SpinThread in phase 1.
	 */
	public int targetIndex = -1;
	/**
	 * Written on the UI thread and polled by SpinThread's loop, so volatile lets a cleared flag
	 * end the loop. It also stays set from requestRoll until the result is handled, which blocks
	 * new requests.
	 */
	public volatile boolean spinning;
    /**
     * Milliseconds SpinThread waits between steps; each spin starts at 550.
     */
    public int delay;
    /**
     * Phase 0 subtracts this on every step: 550, 425, 300, 175, then 50 once the delay is no
     * longer above 125.
     */
    public int delayDecrement = 125;
    /**
     * Phase 3 adds this to delay on every step to slow the wheel.
     */
    public int delayStep = 35;
    /**
     * Steps taken in phase 3; after ten of them, each step adds a further 150 ms.
     */
    public int tickCount;
    /**
     * Highlight views by slot, filled only when the response lists exactly 14 rewards.
     */
    public ImageView[] rewardImages;
    /**
     * Slot currently lit; it carries over between spins, so each spin starts where the last one
     * stopped.
     */
    public int wheelIndex;
    public ImageView currentHighlight, previousHighlight;
    
    public Animation blinkAnimation;
	
    /**
     * The four id arrays below are parallel: index j in each names one view of slot j.
     */
    public final int[] highlightViewIds = new int[] {
        IdRes.wheelLight0, IdRes.wheelLight1, IdRes.wheelLight2, IdRes.wheelLight3,
        IdRes.wheelLight4, IdRes.wheelLight5, IdRes.wheelLight6, IdRes.wheelLight7,
        IdRes.wheelLight8, IdRes.wheelLight9, IdRes.wheelLight10, IdRes.wheelLight11,
        IdRes.wheelLight12, IdRes.wheelLight13
    };

    public final int[] itemViewIds = new int[] {
        IdRes.wheelFrame0, IdRes.wheelFrame1, IdRes.wheelFrame2, IdRes.wheelFrame3,
        IdRes.wheelFrame4, IdRes.wheelFrame5, IdRes.wheelFrame6, IdRes.wheelFrame7,
        IdRes.wheelFrame8, IdRes.wheelFrame9, IdRes.wheelFrame10, IdRes.wheelFrame11,
        IdRes.wheelFrame12, IdRes.wheelFrame13
    };

    public final int[] countViewIds = new int[] {
        IdRes.wheelIcon0, IdRes.wheelIcon1, IdRes.wheelIcon2, IdRes.wheelIcon3,
        IdRes.wheelIcon4, IdRes.wheelIcon5, IdRes.wheelIcon6, IdRes.wheelIcon7,
        IdRes.wheelIcon8, IdRes.wheelIcon9, IdRes.wheelIcon10, IdRes.wheelIcon11,
        IdRes.wheelIcon12, IdRes.wheelIcon13
    };

    public final int[] countTextViewIds = new int[] {
        IdRes.wheelCount0, IdRes.wheelCount1, IdRes.wheelCount2, IdRes.wheelCount3,
        IdRes.wheelCount4, IdRes.wheelCount5, IdRes.wheelCount6, IdRes.wheelCount7,
        IdRes.wheelCount8, IdRes.wheelCount9, IdRes.wheelCount10, IdRes.wheelCount11,
        IdRes.wheelCount12, IdRes.wheelCount13
    };
    
    /**
     * Frame drawable per reward quality; item.quality indexes it directly, so it must lie in 0..3.
     */
    public final int[] rarityDrawableIds = new int[] {
    	DrawableRes.qualityFrame0, DrawableRes.qualityFrame1, DrawableRes.qualityFrame2, DrawableRes.qualityFrame3
    };
    
    public View rootView;
    public Prot22029 wheelInfo;
    /**
     * Maps slot index to reward id. Keys are put in order 0..13, so indexOfValue on a reward id
     * gives the slot number.
     */
    public SparseIntArray rewardIndexMap;
    public TextView timeText;
    public Handler tickHandler;
    /**
     * Rolls still to animate, counting the current one; while above 0, the draw buttons ignore
     * clicks.
     */
    public byte pendingRolls;
    public CheckBox skipCheckBox;
    public TextView remainText;
    public TextView keyText;
    public ImageView ruleButton;
    public Button drawOneButton;
    public Button drawFiveButton;
    public RewardWheelPage.SpinThread spinThread;
    /**
     * Set when a roll follows a key purchase, so the successful response triggers a fresh request
     * for protocol 1005.
     */
    public boolean waitingResult;
    /** From a response's animation until its last blink ends: the notice view is up. */
    public boolean noticeShown;

	public RewardWheelPage(GameActivity activity) {
		super(activity);

		// The Handler binds to the thread that constructs the window, so the spin thread's
		// messages are handled there and only that thread touches the views.
		this.tickHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == tickMessage) {
					previousHighlight = currentHighlight;
					previousHighlight.setVisibility(View.INVISIBLE);
					// rewardImages holds the highlight views, not the item frames. The next
					// highlight is the slot the spin thread passed in arg1.
					currentHighlight = rewardImages[msg.arg1];
					currentHighlight.setVisibility(View.VISIBLE);
				} else if (msg.what == stopMessage) {
					// Blinks the final slot; the animation's end listener decides whether another
					// spin follows.
					currentHighlight.startAnimation(blinkAnimation);
				}
			}
		};

		// Registered here and unregistered in onHide; update handles each countdown event.
		EventBus.getInstance().register(EventType.COUNTDOWN, this);
	}

	@Override
	public View createContentView() {
		// Reads the protocol 22029 object already held by ProtocolManager; its reward list, key
		// and count fields fill the view.
		this.rewardIndexMap = new SparseIntArray();
		this.wheelInfo = (Prot22029) ProtocolManager.getInstance().getProtocol(22029);

		rootView = View.inflate(activity, ResourceIds.rewardWheel, null);

		// The light on slot 0 starts lit and serves as both current and previous highlight, so the
		// first tick hides it.
		wheelIndex = 0;
		ImageView firstHighlight = (ImageView) rootView.findViewById(IdRes.wheelLight0);
        firstHighlight.setVisibility(View.VISIBLE);
        currentHighlight = firstHighlight;
        previousHighlight = firstHighlight;
        
        rewardImages = new ImageView[highlightViewIds.length];
        // Any other reward count leaves the slots unfilled and rewardImages holding only nulls.
        if (this.wheelInfo.rewardList.size() == 14) {
            for (int j = 0; j < 14; ++j) {
            	final RewardItem item = this.wheelInfo.rewardList.get(j);
                rewardImages[j] = ((ImageView) rootView.findViewById(highlightViewIds[j]));
                
                ImageView rewardImage = (ImageView) rootView.findViewById(itemViewIds[j]);
                rewardImage.setImageResource(rarityDrawableIds[item.quality]);
                // Tapping a slot opens a detail window built from that item's name, count, icon
                // and description.
                rewardImage.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
                        RewardClaimRequest request = new RewardClaimRequest(activity, RewardWheelPage.this, item.name, item.count, item.icon, item.description);
                        host.showWindow(request);
					}
				});
				
                ImageLoader.load(item.icon, ImageType.cimelia, (ImageView) rootView.findViewById(countViewIds[j]));
                this.rewardIndexMap.put(j, item.rewardId);
                ((TextView) rootView.findViewById(countTextViewIds[j])).setText("x" + item.count);
            }
        }

		this.ruleButton = (ImageView) rootView.findViewById(IdRes.wheelRule);
		this.ruleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ActionDispatcher.show(activity,
						new KeyPurchaseRequest(activity,
								wheelInfo.des));
			}
		});

		this.timeText = (TextView) rootView.findViewById(IdRes.wheelTime);

		this.spinThread = new RewardWheelPage.SpinThread();

		this.remainText = (TextView) rootView.findViewById(IdRes.wheelRemain);
		this.keyText = (TextView) rootView.findViewById(IdRes.wheelKey);
		// A keyId of -1 hides the key line, and refreshRemainingInfo then leaves it untouched.
		if (this.wheelInfo.keyId == -1) {
			this.keyText.setVisibility(View.INVISIBLE);
		} else {
			this.keyText.setText(String.format(activity.getResources()
					.getString(StringRes.wheelKeyFormat), new Object[] {
					this.wheelInfo.keyName, this.wheelInfo.keyCost,
					this.wheelInfo.keyRemain }));
		}
		// A remainCount of -1 hides the count line and turns off the count check in both draw
		// buttons.
		if (this.wheelInfo.remainCount == -1) {
			this.remainText.setVisibility(View.INVISIBLE);
		} else {
			int strId = StringRes.wheelRemainAlternate;
			// Mode 0 picks the default wording; any other mode picks the alternate one.
			if (this.wheelInfo.mode == 0) {
				strId = StringRes.wheelRemainDefault;
			}

			this.remainText.setText(String.format(activity.getResources()
					.getString(strId), new Object[] { this.wheelInfo.remainCount }));
		}

		this.drawOneButton = (Button) rootView.findViewById(IdRes.wheelDrawOne);
		this.drawFiveButton = (Button) rootView.findViewById(IdRes.wheelDrawFive);
		this.drawOneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ignores taps while rolls from an earlier draw are still animating.
				if (RewardWheelPage.this.pendingRolls > 0) {
					return;
				}

				// With too few keys, a positive keyPrice asks the player to buy the shortfall;
				// otherwise only a toast is shown.
				if (RewardWheelPage.this.wheelInfo.keyCost > RewardWheelPage.this.wheelInfo.keyRemain) {
					if (RewardWheelPage.this.wheelInfo.keyPrice > 0) {
						// For example, keyCost 3 and keyRemain 1 give 2 keys to buy, priced at 2 ×
						// keyPrice; the prompt also shows the score from protocol 1005.
						int neededKeys = RewardWheelPage.this.wheelInfo.keyCost
								- RewardWheelPage.this.wheelInfo.keyRemain;
						
						Dialogs.showConfirm(
								String.format(activity
										.getResources()
										.getString(StringRes.wheelBuyKeyConfirm),
										RewardWheelPage.this.wheelInfo.keyPrice
												* neededKeys,
										neededKeys,
										RewardWheelPage.this.wheelInfo.keyName,
										((ProgressInfo) ProtocolManager.getInstance()
												.getProtocol(1005)).score),
								new View.OnClickListener() {
									public void onClick(View v) {
										ActionDispatcher
												.show(activity,
														new TextWindow(
																activity,
																StringRes.buyConfirm) {
															@Override
															public void onFirstClick() {
																RewardWheelPage.this
																		.requestRoll((byte) 1);
																// Marks that keys were bought, so onResult refreshes
																// protocol 1005 once the roll succeeds.
																RewardWheelPage.this.waitingResult = true;
															}
														});
									}
								});
					} else {
						ErrorHost.getInstance().toast
								.show(StringRes.wheelKeyShortage);
					}
				} else if (RewardWheelPage.this.wheelInfo.remainCount < 1 && RewardWheelPage.this.wheelInfo.remainCount != -1) {
					// Reached only with enough keys; a limited count below 1 blocks the roll.
					ErrorHost.getInstance().toast.show(
							StringRes.wheelCountShortage);
				} else {
					RewardWheelPage.this.requestRoll((byte) 1);
				}
			}
		});
		this.drawFiveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (RewardWheelPage.this.pendingRolls > 0) {
					return;
				}

				// Same checks as the single draw, scaled to five rolls.
				if (5 * RewardWheelPage.this.wheelInfo.keyCost > RewardWheelPage.this.wheelInfo.keyRemain) {
					if (RewardWheelPage.this.wheelInfo.keyPrice > 0) {
						// For example, keyCost 2 and keyRemain 3 need 10 keys, so 7 are bought at
						// 7 × keyPrice.
						int neededKeys = 5
								* RewardWheelPage.this.wheelInfo.keyCost
								- RewardWheelPage.this.wheelInfo.keyRemain;
						Dialogs
								.showConfirm(
										String.format(activity
												.getResources()
												.getString(StringRes.wheelBuyKeyConfirm),
												RewardWheelPage.this.wheelInfo.keyPrice
														* neededKeys,
												neededKeys,
												RewardWheelPage.this.wheelInfo.keyName,
												((ProgressInfo) ProtocolManager
														.getInstance().getProtocol(1005)).score),
										new View.OnClickListener() {
											public void onClick(View v) {
												ActionDispatcher
														.show(activity,
																new TextWindow(
																		activity,
																		StringRes.buyConfirm) {
																	@Override
																	public void onFirstClick() {
																		RewardWheelPage.this
																				.requestRoll((byte) 5);
																		RewardWheelPage.this.waitingResult = true;
																	}
																});
											}
										});
					} else {
						ErrorHost.getInstance().toast
								.show(StringRes.wheelKeyShortage);
					}
				} else if (RewardWheelPage.this.wheelInfo.remainCount < 5 && RewardWheelPage.this.wheelInfo.remainCount != -1) {
					// A limited count below five blocks the whole five-roll draw, even when some
					// rolls are left.
					ErrorHost.getInstance().toast.show(
							StringRes.wheelCountShortage);
				} else {
					RewardWheelPage.this.requestRoll((byte) 5);
				}
			}
		});
		this.blinkAnimation = AnimationUtils.loadAnimation(this.activity,
				AnimIds.wheelBlink);
		this.blinkAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation arg0) {
					}

					public void onAnimationRepeat(Animation arg0) {
					}

					public void onAnimationEnd(Animation arg0) {
						// Chains the next spin of a five-roll once the blink ends. The last roll
						// hides the notice shown for the animation and opens one popup with every
						// reward from the response. A window closed mid-animation has shown it already.
						if (RewardWheelPage.this.pendingRolls == 0) {
							return;
						}
						// Decrementing before the call keeps pendingRolls equal to the spins still
						// to show; with 3 pending, the next spin gets 2 and targets targetId[3].
						if (RewardWheelPage.this.pendingRolls > 1) {
							RewardWheelPage.this
									.startSpinning(--RewardWheelPage.this.pendingRolls);
						} else {
							activity.hideNoticeView();
							RewardWheelPage.this.noticeShown = false;
							RewardWheelPage.this.pendingRolls = 0;
							RewardWheelPage.this.showRewardPopup();
						}
					}
				});
		this.skipCheckBox = (CheckBox) rootView.findViewById(IdRes.wheelSkip);
		// The skip choice is kept under is_skip and read back each time the content view is built;
		// commit writes it synchronously.
		final SharedPreferences settings = activity.getSharedPreferences(
				"skip_wheel", 0);
		boolean isSkip = settings.getBoolean("is_skip", false);
		this.skipCheckBox.setChecked(isSkip);
		this.skipCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("is_skip", isChecked);
						editor.commit();
					}
				});

		return rootView;
	}

	@Override
	public View createMenuView() {
		// Returns an empty, right-aligned horizontal bar; nothing is added to it here.
		LinearLayout menuLayout = new LinearLayout(activity);
		menuLayout.setOrientation(LinearLayout.HORIZONTAL);
		menuLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		menuLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		return menuLayout;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
		// Ends SpinThread's loop if the window closes mid-spin, and an animation under way gives
		// way to the reward popup at once. It also drops the countdown registration made in the
		// constructor.
		if (this.noticeShown) {
			this.noticeShown = false;
			this.pendingRolls = 0;
			activity.hideNoticeView();
			showRewardPopup();
		}
		this.spinning = false;
		EventBus.getInstance().unregister(EventType.COUNTDOWN);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResult(BaseProtocol prot) {
		// Only protocol 22030 replies, which carry the roll results, are handled.
		if ((prot.protID == 22030)) {
			Prot22030 response = (Prot22030) prot;
			this.activity.hideLoading();
			// A stateCode of 1 counts as success; any other code resets the roll state and toasts
			// the server's errInfo.
			if (prot.stateCode == 1) {
				if (this.waitingResult) {
					this.waitingResult = false;
					ProtocolManager.getInstance().request(this, 1005);
				}
				// Counts and keys update before any animation, so the labels show the new values
				// at once.
				refreshRemainingInfo();

				// requestRoll set spinning, so !spinning holds only when onHide cleared it while
				// the request was out.
				if (this.skipCheckBox.isChecked() || !this.spinning) {
					// Skipping, or a window closed before the response, jumps straight to the last
					// roll's slot and shows the popup without animating.
					this.wheelIndex = this.rewardIndexMap
							.indexOfValue(response.targetId[(response.targetCount - 1)]);
					this.previousHighlight = this.currentHighlight;
					this.previousHighlight.setVisibility(View.INVISIBLE);
					this.currentHighlight = this.rewardImages[this.wheelIndex];
					this.currentHighlight.setVisibility(View.VISIBLE);
					// Clearing pendingRolls re-enables the draw buttons and leaves no further
					// spins to chain.
					this.pendingRolls = 0;
					showRewardPopup();
					this.spinning = false;
				} else {
					activity.showNoticeView();
					this.noticeShown = true;

					// The first spin aims at the first roll's slot, and startSpinning starts the
					// later rolls of a five-roll. If a reward id appears in two slots,
					// indexOfValue returns the lower one.
					this.targetIndex = this.rewardIndexMap
							.indexOfValue(response.targetId[0]);
					// Resets the fields SpinThread reads; lastTick is taken last, so the first
					// step waits the full 550 ms.
					this.delay = 550;
					this.elapsed = 0L;
					this.phase = 0;
					this.tickCount = 0;
					this.lastTick = System.currentTimeMillis();
					// A fresh thread is made for each spin, since a Thread object cannot be
					// started twice.
					this.spinThread = new RewardWheelPage.SpinThread();
					this.spinThread.start();
				}
			} else {
				this.pendingRolls = 0;
				this.spinning = false;
				this.waitingResult = false;
				ErrorHost.getInstance().toast.show(prot.errInfo);
			}
		}
	}

	/**
	 * Called at the end of a blink with the rolls still left; it reads the stored 22030 response
	 * rather than waiting for a new one.
	 */
	public void startSpinning(byte rolls) {
		this.spinning = true;
		this.pendingRolls = rolls;
		this.delay = 550;
		this.elapsed = 0L;
		this.phase = 0;
		this.tickCount = 0;
		Prot22030 response = (Prot22030) ProtocolManager.getInstance().getProtocol(22030);
		// The result index is 5 - rolls: with 4 left it reads targetId[1], with 1 left
		// targetId[4].
		this.targetIndex = this.rewardIndexMap
				.indexOfValue(response.targetId[5 - rolls]);
		this.lastTick = System.currentTimeMillis();
		this.spinThread = new RewardWheelPage.SpinThread();
		this.spinThread.start();
	}

	public void requestRoll(byte rolls) {
		// A roll already sent or still animating blocks another request.
		if (this.spinning) {
			return;
		}
		((Prot22030) ProtocolManager.getInstance().getProtocol(22030))
				.setArg(rolls);
		ProtocolManager.getInstance().send(true,
				this, 22030);
		this.spinning = true;
		// targetIndex stays -1 until onResult sets it from the response.
		this.targetIndex = -1;
		this.pendingRolls = rolls;
	}

	public void showRewardPopup() {
		Prot22030 rewardResponse = (Prot22030) ProtocolManager.getInstance()
				.getProtocol(22030);
		// Shows every reward from the last response in one dialog.
		new RewardDialog(this.activity, rewardResponse.rewards, (byte) 0).show();
	}

	public void refreshRemainingInfo() {
		Prot22030 rewardResponse = (Prot22030) ProtocolManager.getInstance()
				.getProtocol(22030);
		if (this.wheelInfo.remainCount != -1) {
			// Subtracts the response's rollCount and stores the result back as a byte.
			this.wheelInfo.remainCount =
					(byte) (this.wheelInfo.remainCount
							- rewardResponse.rollCount);
			int strId = StringRes.wheelRemainAlternate;
			if (this.wheelInfo.mode == 0) {
				strId = StringRes.wheelRemainDefault;
			}

			this.remainText.setText(
					String.format(activity.getResources()
							.getString(strId),
							new Object[] { this.wheelInfo.remainCount }));
		}

		// The key balance comes from the response rather than being computed locally.
		this.wheelInfo.keyRemain = rewardResponse.remainKey;
		if (this.wheelInfo.keyId != -1) {
			this.keyText.setText(String.format(activity
					.getResources().getString(StringRes.wheelKeyFormat),
					new Object[] {
							this.wheelInfo.keyName,
							this.wheelInfo.keyCost,
							this.wheelInfo.keyRemain }));
		}
	}

	public void update(Observable arg0, Object arg1) {
		// Countdown events can arrive before createContentView has created timeText. Each tick
		// takes a second off the remaining time.
		if (this.timeText != null) {
			// Floors at 0, so a remaining time of 500 ms becomes 0 rather than negative.
			this.wheelInfo.time = Math.max(0L, this.wheelInfo.time - 1000L);
			this.timeText.setText(activity.getResources().getString(
					StringRes.remainTime)
					+ NumberFormatter
							.format(this.wheelInfo.time));
		}
	}

	/**
	 * Background loop that advances the wheel; it only changes fields and posts messages, and
	 * leaves all view work to tickHandler.
	 */
	public class SpinThread extends Thread {
		public SpinThread() {
			super("RollWheelThread");
		}

		public void run() {
			// Loops without sleeping, rechecking the clock until delay has passed since lastTick.
			while (RewardWheelPage.this.spinning) {
				long currentTime = System.currentTimeMillis();

				if (currentTime
						- RewardWheelPage.this.lastTick < RewardWheelPage.this.delay) {
					continue;
				}
				// Advances one slot, wrapping from 13 back to 0.
				RewardWheelPage.this.wheelIndex = (
						RewardWheelPage.this.wheelIndex < RewardWheelPage.this.highlightViewIds.length - 1
								? RewardWheelPage.this.wheelIndex + 1 : 0);

				RewardWheelPage.this.tickHandler
						.obtainMessage(RewardWheelPage.this.tickMessage, RewardWheelPage.this.wheelIndex, 0).sendToTarget();
				// The stop check runs before the phase update, so it fires only on steps taken
				// after phase 3 began. Entering phase 3 on the target slot, the wheel takes a full
				// lap of 14 slowing steps before it lands there again.
				if (RewardWheelPage.this.phase == 3
						&& RewardWheelPage.this.wheelIndex == RewardWheelPage.this.targetIndex) {
					RewardWheelPage.this.tickHandler
							.sendEmptyMessage(RewardWheelPage.this.stopMessage);
					RewardWheelPage.this.spinning = false;
					break;
				}

				if (RewardWheelPage.this.phase == 0) {
					if (RewardWheelPage.this.delay > RewardWheelPage.this.delayDecrement) {
						RewardWheelPage.this.delay = (RewardWheelPage.this.delay - RewardWheelPage.this.delayDecrement);
					} else {
						RewardWheelPage.this.delay = 50;
						RewardWheelPage.this.phase = 1;
					}
				} else if (RewardWheelPage.this.phase == 1) {
					// elapsed adds up the real gaps between steps, so phase 1 lasts about
					// spinDurationMs of full-speed running, however many steps that takes.
					RewardWheelPage.this.elapsed += currentTime
							- RewardWheelPage.this.lastTick;
					if (RewardWheelPage.this.elapsed >= RewardWheelPage.this.spinDurationMs && RewardWheelPage.this.targetIndex != -1) {
						RewardWheelPage.this.phase = 2;
						// Forward distance mod 14: target 3 from slot 10 gives 3 - 10 + 14 = 7, so
						// phase 2 takes 7 more steps and ends on slot 3.
						RewardWheelPage.this.remainingSteps = (RewardWheelPage.this.targetIndex - RewardWheelPage.this.wheelIndex < 0
										? RewardWheelPage.this.targetIndex - RewardWheelPage.this.wheelIndex
												+ RewardWheelPage.this.highlightViewIds.length : RewardWheelPage.this.targetIndex - RewardWheelPage.this.wheelIndex);
					}
				} else if (RewardWheelPage.this.phase == 2) {
					RewardWheelPage.this.remainingSteps -= 1;
					if (RewardWheelPage.this.remainingSteps <= 0) {
						RewardWheelPage.this.phase = 3;
					}
				} else if (RewardWheelPage.this.phase == 3) {
					// Delay grows by 35 ms per step for the first ten steps, from 50 to 400, then
					// by 185 ms per step after that.
					RewardWheelPage.this.delay = (RewardWheelPage.this.delay + RewardWheelPage.this.delayStep);
					if (RewardWheelPage.this.tickCount > 9) {
						RewardWheelPage.this.delay = (RewardWheelPage.this.delay + 150);
					}
					++RewardWheelPage.this.tickCount;
				}

				// Set after the phase update, so the next step's wait counts from this step's
				// clock reading.
				RewardWheelPage.this.lastTick = currentTime;
			}
		}
	}
}
