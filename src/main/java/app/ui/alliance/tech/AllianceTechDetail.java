package app.ui.alliance.tech;

import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.input.number.Callback2;
import app.net.ImageLoader;
import app.net.ImageType;
import app.util.SoundPlayer;
import app.net.packet.ScoreListPacket;
import app.net.packet.SlotUpdatePacket;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.SplitWindow;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.game.ui.widget.GameSeekBar;

/**
 * Detail window for one entry of the shared techData list, chosen by position. It sends packet
 * 14015 to upgrade and then requests 14014 to reload the list, handling both replies in
 * onProtocolResponse.
 */
public class AllianceTechDetail extends SplitWindow implements ProtocolListener {
    public ScoreListPacket.RankedPlayer currentTech = null;
    public final int techIndex;
    public final ScoreListPacket techData;
    public TextView techName;
    public ImageView techIcon;
    public ImageView badgeIcon;
    public TextView descriptionText;
    public ProgressBar upgradeProgress;
    public TextView progressText;
    public TextView selectedLevelText;
    public ImageView helpIcon;
    public GameSeekBar levelSeekBar;
    public int selectedLevel = 0;
    public Button upgradeButton;
    public TextView conditionText;
    public TextView bonusLabel;
    public TextView bonusValue;
    public TextView speedupLabel;
    public TextView speedupValue;
    public ImageView statusIcon;
    public View levelPanel;
    public View bottomPanel;
    public View buttonPanel;

    public AllianceTechDetail(Window activity, ScoreListPacket data, int i) {
        super(GameActivity.instance, activity);
        this.techData = data;
        this.techIndex = i;
        // Throws if techIndex is outside entries. techIndex is a position, not an id, so after a
        // list reload whatever entry sits at that position is what gets shown and upgraded.
        this.currentTech = (ScoreListPacket.RankedPlayer) this.techData.entries.get(this.techIndex);
        setTitleRes(StringRes.techDetailTitle);
    }

    @Override
    public View createContentView() {
        // Inflating the main content view
        View contentView = super.createContentView();

        // Finding views in the inflated layout
        statusIcon = (ImageView) contentView.findViewById(IdRes.statusIcon);
        levelPanel = contentView.findViewById(IdRes.levelPanel);
        bottomPanel = contentView.findViewById(IdRes.bottomPanel);
        buttonPanel = contentView.findViewById(IdRes.buttonPanel);

        techName = (TextView) contentView.findViewById(IdRes.techName);
        techIcon = (ImageView) contentView.findViewById(IdRes.techIcon);
        badgeIcon = (ImageView) contentView.findViewById(IdRes.badgeIcon);
        upgradeProgress = (ProgressBar) contentView.findViewById(IdRes.upgradeProgress);
        progressText = (TextView) contentView.findViewById(IdRes.progressText);
        selectedLevelText = (TextView) contentView.findViewById(IdRes.selectedLevelText);
        helpIcon = (ImageView) contentView.findViewById(IdRes.helpIcon);

        // Initializing levelSeekBar and setting up listeners
        levelSeekBar = (GameSeekBar) contentView.findViewById(IdRes.levelSeekBar);
        // The seek bar's upper bound comes from techData.seasonId. bindTech sets it again, because
        // the shared packet may have changed since this line ran.
        levelSeekBar.setRange(0, techData.seasonId);
        levelSeekBar.setSeekBarChangeListener(new GameSeekBar.Listener() {
            @Override
            public void onValueChanged(long i) {
                // The long value is narrowed to int. selectedLevel is the amount sent with the
                // upgrade packet.
                AllianceTechDetail.this.selectedLevel = (int) i;
                selectedLevelText.setText(String.valueOf(AllianceTechDetail.this.selectedLevel));
                // Every slider change re-checks the button, since enabling depends on
                // selectedLevel being above 0.
                refreshUpgradeButtonAccess();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        levelSeekBar.initialize();

        // Setting up help icon click listener: lets the player type the amount directly
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play((byte) 1);
                ActionDispatcher.show(GameActivity.instance, new Callback2(
                        new GameActivity.StringCallback() {
                            @Override
                            public void accept(String text) {
                                // The typed text is trimmed so surrounding spaces don't make
                                // parsing fail.
                                String input = text.trim();
                                try {
                                    int value = Integer.parseInt(input);
                                    levelSeekBar.setProgress(value);
                                } catch (Exception ex) {
                                    // Any parse failure, such as empty text, letters or a number
                                    // beyond int range, selects the slider maximum rather than
                                    // leaving the old value.
                                    levelSeekBar.setProgress(levelSeekBar.getMax());
                                }
                            }
                        }));
            }
        });

        conditionText = (TextView) contentView.findViewById(IdRes.conditionText);
        bonusLabel = (TextView) contentView.findViewById(IdRes.bonusLabel);
        bonusValue = (TextView) contentView.findViewById(IdRes.bonusValue);
        speedupLabel = (TextView) contentView.findViewById(IdRes.speedupLabel);
        speedupValue = (TextView) contentView.findViewById(IdRes.speedupValue);
        descriptionText = (TextView) contentView.findViewById(IdRes.descriptionText);

        // Binding technology data to views
        this.bindTech((ScoreListPacket.RankedPlayer) this.techData.entries.get(this.techIndex));

        return contentView;
    }

    /**
     * Does nothing for null. Visibility depends on power: 0 shows the upgrade controls, 1 hides
     * them, and any other value leaves them as they were.
     */
    public final void bindTech(ScoreListPacket.RankedPlayer currentTech) {
        if (currentTech != null) {
            // Set tech icon image resource
            techIcon.setImageResource(DrawableRes.techIconDefault);
            ImageLoader.load(currentTech.playerId, ImageType.alliancetech, techIcon);
            badgeIcon.setVisibility(currentTech.vip == 0 ? View.GONE : View.VISIBLE);
            techName.setText(currentTech.playerName);

            // These are hidden at level 0 and shown for any other level.
            if (currentTech.level == 0) {
                bonusLabel.setVisibility(View.GONE);
                bonusValue.setVisibility(View.GONE);
            } else {
                bonusLabel.setVisibility(View.VISIBLE);
                bonusValue.setVisibility(View.VISIBLE);
            }

            if (currentTech.power == 0) {
                // Setup view visibility
                levelPanel.setVisibility(View.VISIBLE);
                buttonPanel.setVisibility(View.VISIBLE);
                speedupValue.setVisibility(View.VISIBLE);
                speedupLabel.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);

                // Set level seek bar range
                levelSeekBar.setRange(0, techData.seasonId);
                levelSeekBar.setProgress(0);
                // The label is set explicitly rather than relying on the seek bar listener to fire
                // for setProgress(0).
                selectedLevelText.setText("0");

                // Update tech progress details
                int score = currentTech.score;
                int rank = currentTech.rank;
                // rank is shown as progress out of score. For example, rank 3 with score 10 fills
                // 30% of the bar and prints the rank through levelFormat.
                upgradeProgress.setMax(score);
                upgradeProgress.setProgress(rank);
                String progress = activity.getString(StringRes.levelFormat, new Object[]{Integer.valueOf(rank), Integer.valueOf(score)});
                progressText.setText(progress);

                // Updating bonus and speed up labels
                bonusValue.setText(currentTech.alliance);
                speedupValue.setText(currentTech.title);

                // Set condition text from the requirement; color and icon depend on the vip flag
                int kills = currentTech.kills;
                String conditionMsg = activity.getString(StringRes.conditionLabel) + activity.getString(StringRes.requirementFormat, new Object[]{Integer.valueOf(kills)});
                conditionText.setText(conditionMsg);
                // Only vip == 1 gets the highlight colour and reached icon. The badge above shows
                // for any nonzero vip, so other nonzero values show the badge but get the dim
                // style.
                if(currentTech.vip==1){
                    conditionText.setTextColor(activity.getResources().getColor(ColorRes.textHighlight));
                    statusIcon.setImageResource(DrawableRes.levelReachedIcon);
                } else {
                    conditionText.setTextColor(activity.getResources().getColor(ColorRes.textDim));
                    statusIcon.setImageResource(DrawableRes.levelLockedIcon);
                }

            } else if (currentTech.power == 1) {
                // Set bonus value for the case where power is 1
                bonusValue.setText(currentTech.alliance);

                // Hide unnecessary views
                levelPanel.setVisibility(View.GONE);
                buttonPanel.setVisibility(View.GONE);
                speedupValue.setVisibility(View.GONE);
                speedupLabel.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public View createLeftView() {
        return View.inflate(activity, ResourceIds.techDetailLeft, null);
    }

    @Override
    public View createRightView() {
        return View.inflate(activity, ResourceIds.techDetailRight, null);
    }

    @Override
    public View createMenuView() {
        // Inflate the menu view from the resource layout
        RelativeLayout menuView = (RelativeLayout) View.inflate(activity, ResourceIds.techDetailMenu, null);

        // Find the upgrade button view and disable it
        upgradeButton = (Button) menuView.findViewById(IdRes.upgradeButton);
        // The button starts disabled. Only refreshUpgradeButtonAccess enables it, once a level
        // above 0 is picked.
        upgradeButton.setEnabled(false);

        // Set an OnClickListener for the upgrade button
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Play a sound effect when clicked
                SoundPlayer.play((byte) 0);
                // Show the loading overlay
                GameActivity.instance.showLoading();
                // Fill the upgrade packet and send it to the server
                SlotUpdatePacket techUpgradePacket = (SlotUpdatePacket) ProtocolManager.getInstance().createPacket(14015);
                // The packet carries the playerId of the entry at techIndex and the currently
                // selected amount.
                techUpgradePacket.setArgs((((ScoreListPacket.RankedPlayer) AllianceTechDetail.this.techData.entries.get(AllianceTechDetail.this.techIndex)).playerId), AllianceTechDetail.this.selectedLevel);
                ProtocolManager.getInstance().sendPacket(AllianceTechDetail.this, techUpgradePacket);
            }
        });

        // Refresh the button access if necessary
        this.refreshUpgradeButtonAccess();

        return menuView;
    }

    /**
     * A selection of 0 or less disables the button. With a selection above 0 and currentTech
     * present, the button is enabled only when neither vip nor power is 1; without currentTech it
     * is left as it is.
     */
    public final void refreshUpgradeButtonAccess() {
        if (upgradeButton != null) {
            // With a level amount selected, the button is enabled unless the tech's flags forbid it
            if (selectedLevel > 0) {
                if (this.currentTech != null) {

                    if(this.currentTech.vip == 1) {
                        upgradeButton.setEnabled(false);
                    } else if(this.currentTech.power == 1) {
                        upgradeButton.setEnabled(false);
                    } else {
                        upgradeButton.setEnabled(true);
                    }

                }
            }  else { upgradeButton.setEnabled(false); }
        }
    }

    @Override
    public void onResult(BaseProtocol response) {
        if (response.protID == 14015) { // Tech upgrade response
            if (response.stateCode == 1) { // Successful upgrade
                // A successful upgrade triggers a list reload, and the overlay stays until that
                // reply comes back.
                ProtocolManager.getInstance().sendRequest(this, 14014); // Send request to get updated techList data
            } else { // Failed upgrade
                ErrorHost.getInstance().toast.show(response.errInfo); // Show error message
                GameActivity.instance.hideLoading(); // Hide loading overlay
            }
        } else if (response.protID == 14014) { // techList update response
            GameActivity.instance.hideLoading(); // Hide loading overlay
            if (response.stateCode == 1) { // Successful update
                // The entry is re-read at the same position, so a reordered or shrunk list changes
                // which entry is shown here.
                ScoreListPacket.RankedPlayer newTech = (ScoreListPacket.RankedPlayer) this.techData.entries.get(this.techIndex); // Get the updated tech data from the techList
                this.currentTech = null; // Clear the existing tech data
                this.currentTech = newTech; // Set the new tech data
                this.bindTech(newTech); // Bind the tech data to the view
                this.refreshUpgradeButtonAccess(); // Update the state of the upgrade button
                // Refreshes the list window that opened this detail so it reflects the upgrade.
                this.host.refresh(); // Refresh the host window
                SlotUpdatePacket techUpgradePacket = (SlotUpdatePacket) ProtocolManager.getInstance().createPacket(14015); // Get the upgrade packet
                // The upgrade result is shown only after the list reload succeeds.
                ErrorHost.getInstance().toast.show(techUpgradePacket.result); // Show the result of the upgrade in a dialog
            } else { // Failed update
                ErrorHost.getInstance().toast.show(response.errInfo); // Show the error message
            }
        }
    }
}
