/*
 * Builds the settings window: account actions, server, bind and version requests, help and info
 * links, and toggles stored in two preference files. Most toggles write straight to
 * SharedPreferences; the options keyed 16 to 19 and the vip toggle also set needsRefresh, which
 * onHide consumes once to push options 16 to 19 to the current scene. The server, bind and version
 * buttons show the loading view, send one protocol request and, when the matching reply arrives,
 * open the next window or show a toast. Sound settings live in a separate "game_settings" file
 * read through static getters that need no instance.
 */
package app.ui.account2;

import app.AppConfig;
import app.helpshift.HelpshiftHelper;
import app.net.protocol.extra.ByteArgProtocol;
import app.net.protocol.extra.PlayerInfoProtocol;
import app.net.protocol.info.GameConfigPacket;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.request.SeProtocolManager;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.scene.ProtocolDispatcher;
import app.ui.account.EmailBindPage;
import app.ui.account.LoginPage;
import app.ui.account.PasswordPage;
import app.ui.bind.BindAccountPage;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.info.InfoPage;
import app.ui.tab2.ContentWindow;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;
import app.ui.update.UpdatePage;
import app.core.client.util.Analytics;
import app.core.client.util.Dialogs;
import app.util.SoundPlayer;
import app.core.engine.Scene;
import protocol.game.VersionUpdateProtocol;
import sdk.account.AccountSdk;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.layout.view.GradientTextView;

public class SettingsPage extends ContentWindow {

    /**
     * Backs the notification, vip and option 16 to 19 toggles; mode 0 is the private mode.
     */
    SharedPreferences preferences = activity.getSharedPreferences("setting", 0);

    /**
     * Set when a toggle the scene depends on changes; cleared by onHide as it syncs, so each
     * change is sent at most once per hide.
     */
    boolean needsRefresh = false;

    TextView titleText;

    public SettingsPage(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.settings_title);
    }

    @Override
    public View createBody() {
        View root = View.inflate(activity, LayoutRes.settings_page, null);

        View accountPanel = root.findViewById(IdRes.account_panel);
        Button bindButton = (Button) root.findViewById(IdRes.bind_account_button);

        Button switchButton = (Button) root.findViewById(IdRes.switch_account_button);
        Button passwordButton = (Button) root.findViewById(IdRes.password_button);
        Button emailButton = (Button) root.findViewById(IdRes.email_bind_button);

        // With accounts disabled the whole account panel is hidden and none of its buttons get
        // listeners.
        if (!ActivityCache.accountEnabled) {
            accountPanel.setVisibility(View.GONE);
        } else {


        accountPanel.setVisibility(View.VISIBLE);
        bindButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                openAccountBinding();
            }
        });
        switchButton.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v)
            {
                SoundPlayer.play((byte) 0);
                // LoginPage gets this page and the activity's settings and is shown through host,
                // not through uiManager.
                TabContainerWindow loginPage=new LoginPage(SettingsPage.this,activity.settings);
                // way_type comes from the "login_way" file; 2 opens the login window on its second
                // tab, while any other value or the -1 default keeps its default tab.
                int iType=activity.getSharedPreferences("login_way", 0).getInt("way_type",-1);
                if(iType==2)
                {
                    loginPage.selectPage(1);
                }
                host.showWindow(loginPage);

            }
        });
        // A non-empty ActivityCache.notice is what enables the password button, hides the bind
        // button and puts the notice into the account label.
        if (TextUtils.isEmpty(ActivityCache.notice)) {
            passwordButton.setVisibility(View.GONE);
        } else {
            passwordButton.setVisibility(View.VISIBLE);
            passwordButton.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    SoundPlayer.play((byte) 0);
                    // Login types 4 and 5 get the in-game password page; every other type goes to
                    // the SDK registration flow with a new RegisterPage passed as both arguments.
                    if (AccountSdk.getInstance().getLoginType() == 4
                            || AccountSdk.getInstance().getLoginType() == 5) {
                        final PasswordPage pwdPage = new PasswordPage(activity, SettingsPage.this, null);
                        activity.uiManager.showWindow(pwdPage);
                    } else {
                        final RegisterPage registerPage = new RegisterPage(SettingsPage.this);
                        AccountSdk.startRegistration(registerPage, registerPage);
                    }
                }
            });
        }
        titleText= (TextView) root.findViewById(IdRes.account_text);
        if (!TextUtils.isEmpty(ActivityCache.notice)) {
            titleText.setText(ActivityCache.notice);
            bindButton.setVisibility(View.GONE);
        } else {
            bindButton.setVisibility(View.VISIBLE);
        }

        // The email bind button needs both a non-empty notice and login type 4 or 5, the same
        // types that get the password page.
        if (!TextUtils.isEmpty(ActivityCache.notice) && (AccountSdk.getInstance().getLoginType() == 4 || AccountSdk.getInstance().getLoginType() == 5)) {
            emailButton.setVisibility(View.VISIBLE);
            emailButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play((byte) 0);
                    final EmailBindPage bindPage = new EmailBindPage(activity, SettingsPage.this, ActivityCache.notice);
                    activity.uiManager.showWindow(bindPage);
                }
            });
        }else {
            emailButton.setVisibility(View.GONE);
        }

        }




        // The nickname label is filled once when the body is built and is not refreshed in
        // onResume.
        TextView nicknameText = (TextView) root.findViewById(IdRes.nickname_text);
        nicknameText.setText(ActivityCache.nickname);

        Button buttonChangeSever = (Button) root.findViewById(IdRes.change_server_button);
        buttonChangeSever.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                requestServerLogin();
            }

        });

        // 在线帮助
        {
            LinearLayout layout = (LinearLayout)root.findViewById(IdRes.help_layout);
            ImageView helpDivider = (ImageView)root.findViewById(IdRes.help_divider);
            Button button = (Button)root.findViewById(IdRes.help_button);

            // The help row and its divider are made visible here regardless of the layout's own
            // setting.
            layout.setVisibility(View.VISIBLE);
            helpDivider.setVisibility(View.VISIBLE);
            button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.play((byte) 0);
                        HelpshiftHelper.showFaqs();
                    }
                });
        }


        Button buttonSwitchServer = (Button) root.findViewById(IdRes.player_bind_button);
        buttonSwitchServer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                requestPlayerBind();
            }
        });

        // Flags come from protocol 6 of ProtocolManager: flagH equal to 1 shows both status views,
        // and flagI equal to 1 shows the online service link further down.
        GameConfigPacket protocol = (GameConfigPacket) ProtocolManager
                .getInstance().createProtocol(6);
        View status1 = root.findViewById(IdRes.status_view1);
        View status2 = root.findViewById(IdRes.status_view2);
        status1.setVisibility(protocol.flagH == 1 ? View.VISIBLE : View.GONE);
        status2.setVisibility(protocol.flagH == 1 ? View.VISIBLE : View.GONE);

        // 游戏指南
        Button buttonInfo = (Button) root.findViewById(IdRes.info_button);
        buttonInfo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                GameActivity.instance.uiManager.showWindow(new InfoPage(
                        SettingsPage.this));
            }
        });

        root.findViewById(IdRes.circle_image);
        root.findViewById(IdRes.circle_text);

        // 用户协议
        GradientTextView textUserAgreement = (GradientTextView) root
                .findViewById(IdRes.user_agreement_text);
        // Each text link below gets color 2 and an underline, and plays the click sound before its
        // action.
        textUserAgreement.setColor(2);
        textUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textUserAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                openAgreementPage();
            }
        });
        GradientTextView textHelpfile = (GradientTextView) root.findViewById(IdRes.help_file_text);
        textHelpfile.setColor(2);
        textHelpfile.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textHelpfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                openHelpPage();
            }
        });
        GradientTextView textVersionCheck = (GradientTextView) root.findViewById(IdRes.version_check_text);
        textVersionCheck.setColor(2);
        textVersionCheck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textVersionCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                requestPlayerInfo();
            }
        });
        // INVISIBLE, not GONE, keeps the link's space in the layout when the activity hides
        // version checks.
        textVersionCheck.setVisibility(GameActivity.instance.versionCheckHidden ? View.INVISIBLE : View.VISIBLE);

        // 开启在线客服
        GradientTextView btnHelphift = (GradientTextView) root.findViewById(IdRes.online_service_text);
        btnHelphift.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnHelphift.setColor(2);
        btnHelphift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                HelpshiftHelper.showConversation();
            }
        });
        btnHelphift.setVisibility(protocol.flagI == 1 ? View.VISIBLE : View.GONE);

        // Start 通知
        CheckBox viewNotification = (CheckBox) root.findViewById(IdRes.notification_checkbox);

        {
            // Key "22" defaults to true; a change is committed before the confirm dialog appears,
            // and that dialog's listener exits the game, so the stored value does not depend on
            // the dialog.
            viewNotification.setChecked(preferences.getBoolean("22", true));
            viewNotification.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("22", isChecked);
                    editor.commit();
                    Dialogs.showConfirm(StringRes.notification_restart_tip, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.exitGame();
                        }
                    });
                }
            });
            // Below SDK level 26 the checkbox and its label are hidden, but the stored "22" value
            // is left unchanged.
            if(Build.VERSION.SDK_INT < 26)
            {
                viewNotification.setVisibility(View.GONE);
                root.findViewById(IdRes.notification_label).setVisibility(View.GONE);
            }
        }
        // End

        // START 声音大小
        final CheckBox option4 = (CheckBox) root.findViewById(IdRes.music_checkbox);
        // Uses the static getter, which returns true when "sound_volume" was never written.
        option4.setChecked(isSoundVolumeEnabled());
        option4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves first, so onVolumeChanged and the resume or pause call run after the new
                // value is stored.
                SettingsPage.this.setSoundVolumeEnabled(isChecked);
                Analytics.getInstance().onVolumeChanged();
                if (isChecked) {
                    Analytics.getInstance().resumeMusic();
                } else {
                    Analytics.getInstance().pauseMusic();
                }
            }
        });
        // End
        // 音效
        final CheckBox option5 = (CheckBox) root.findViewById(IdRes.sound_effect_checkbox);
        option5.setChecked(isSoundEffectEnabled());

        option5.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike music, effects only save and notify; nothing is resumed or paused.
                SettingsPage.this.setSoundEffectEnabled(isChecked);
                Analytics.getInstance().onVolumeChanged();
            }
        });

        TextView textVersion = (TextView) root.findViewById(IdRes.version_text);

        StringBuffer buffer = new StringBuffer();
        buffer.append(String.format(activity.getString(StringRes.version_format),
                AppConfig.versionName, AppConfig.versionCode));
        if (!TextUtils.isEmpty(AppConfig.channel)) {

            // The channel format string is formatted with no arguments and the channel name is
            // appended after it, so with channel "abc" the label reads the formatted version, then
            // the channel prefix, then "abc".
            buffer.append(String.format(activity.getString(StringRes.channel_format)) + AppConfig.channel);

        }

        textVersion.setText(buffer.toString());

        // The vip box starts checked when vipFlag of protocol 1017 is 0.
        boolean isShowRecord = ((PlayerInfoProtocol) ProtocolManager.getInstance().
                createProtocol(1017)).vipFlag == 0 ? true : false;
        final CheckBox vipChecked = (CheckBox) root.findViewById(IdRes.vip_checkbox);
        vipChecked.setChecked(isShowRecord);
        vipChecked.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The loading view shown here is hidden only by a 1017 reply.
                GameActivity.instance.showLoading();
                ByteArgProtocol request = (ByteArgProtocol) ProtocolManager.getInstance().createProtocol(1023);
                // The argument is inverted: checking sends 0 and unchecking sends 1, matching the
                // vipFlag of 0 that starts the box checked.
                request.setArgs((byte) (!isChecked ? 1 : 0));
                // Sends 1023 and listens for 1017; only a 1017 reply stores "21", sets
                // needsRefresh and hides the loading view, and other replies are ignored.
                ProtocolManager.getInstance().request(new ProtocolListener() {
                    @Override
                    public void onResult(BaseProtocol p) {
                        if (p.protID == 1017) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("21", isChecked);
                            editor.commit();

                            needsRefresh = true;

                            GameActivity.instance.hideLoading();
                        }
                    }
                }, 1023, 1017);
            }
        });


        CheckBox option16 = (CheckBox) root.findViewById(IdRes.option16_checkbox);
        // Options 16 to 19 default to true, the same default onHide uses when reading them back.
        option16.setChecked(preferences.getBoolean("16", true));

        option16.setOnCheckedChangeListener(new PrefToggleListener("16"));
        CheckBox option17 = (CheckBox) root.findViewById(IdRes.option17_checkbox);
        option17.setChecked(preferences.getBoolean("17", true));

        option17.setOnCheckedChangeListener(new PrefToggleListener("17"));
        CheckBox option18 = (CheckBox) root.findViewById(IdRes.option18_checkbox);
        option18.setChecked(preferences.getBoolean("18", true));

        option18.setOnCheckedChangeListener(new PrefToggleListener("18"));
        CheckBox option19 = (CheckBox) root.findViewById(IdRes.option19_checkbox);
        option19.setChecked(preferences.getBoolean("19", true));
        option19.setOnCheckedChangeListener(new PrefToggleListener("19"));
        return root;
    }

    /**
     * Writes one preference key per checkbox; the editor is created once in the constructor and
     * reused for every change, each committed at once.
     */
    class PrefToggleListener implements OnCheckedChangeListener {

        private String prefKey;
        private SharedPreferences.Editor editor;

        public PrefToggleListener(String key) {
            prefKey = key;
            editor = preferences.edit();
        }

        @Override
        public void onCheckedChanged(CompoundButton btn, boolean on) {
            editor.putBoolean(prefKey, on);
            editor.commit();
            // Marks the page so the next onHide sends options 16 to 19 to the scene.
            needsRefresh = true;
        }
    }

    @Override
    public void onHide() {
        // Returns early when nothing changed, so an ordinary hide sends nothing.
        if (!needsRefresh) {
            return;
        }

        needsRefresh = false;
        // 选项有改动时同步给当前场景
        Scene scene = GameActivity.instance.getCurrentScene();
        // Only scene type 2 is cast to ProtocolDispatcher and given the options; in any other
        // scene the flag is already cleared, so the change is not sent on a later hide either.
        if (scene.getSceneType() == 2) {
            // Each option is read back from preferences with the same default of true and sent as
            // 1 or 0.
            byte option16 = (byte) (preferences.getBoolean("16", true) ? 1 : 0);
            byte option17 = (byte) (preferences.getBoolean("17", true) ? 1 : 0);
            byte option18 = (byte) (preferences.getBoolean("18", true) ? 1 : 0);
            byte option19 = (byte) (preferences.getBoolean("19", true) ? 1 : 0);
            ((ProtocolDispatcher) scene).setOptions(option16, option17, option18, option19);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Re-applies the cached notice on each resume so the label follows ActivityCache.notice;
        // an empty notice leaves the previous text in place.
        if(!TextUtils.isEmpty(ActivityCache.notice))
            titleText.setText(ActivityCache.notice);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public View createMenuView()
    {
        return null;
    }

    public void openAccountBinding() {
        final AccountFormPage registerInputWindow = new AccountFormPage(this);
        // With accounts enabled the SDK runs the binding with the form page as both arguments;
        // otherwise the form page is shown directly.
        if(ActivityCache.accountEnabled)
            AccountSdk.startAccountBinding(registerInputWindow, registerInputWindow);
        else
            host.showWindow(registerInputWindow);
    }

    /**
     * Shows the loading view, then asks SeProtocolManager for protocol 2; its reply decides
     * whether the server list opens.
     */
    public void requestServerLogin() {
        GameActivity.instance.showLoading();
        SeProtocolManager.getInstance().request(new ProtocolListener() {

            @Override
            public void onResult(BaseProtocol p) {
                int call = p.protID;
                // Replies other than protocol 2 return before the loading view is hidden.
                if (call != 2) {
                    return;
                }
                GameActivity.instance.hideLoading();
                int stateCode = p.stateCode;
                // State code 1 means success and opens the server list; any other code shows the
                // reply's errInfo as a toast.
                if (stateCode == 1) {
                    // 成功
                    Window rankPage = new ServerListPage(SettingsPage.this);
                    host.showWindow(rankPage);
                } else {
                    ErrorHost.getInstance().toast.show(p.errInfo);
                }
            }
        }, 2);
    }

    /**
     * Uses ProtocolManager, not SeProtocolManager, for protocol 9006.
     */
    public void requestPlayerBind() {
        GameActivity.instance.showLoading();
        ProtocolManager.getInstance().request(new ProtocolListener() {

            @Override
            public void onResult(BaseProtocol p) {
                int call = p.protID;
                // Only the 9006 reply is handled; it hides the loading view and opens the bind
                // page on state 1, or shows errInfo as a toast otherwise.
                if (call != 9006) {
                    return;
                }

                GameActivity.instance.hideLoading();
                int stateCode = p.stateCode;
                if (stateCode == 1) {
                    // 成功
                    GameActivity.instance.hideLoading();
                    Window rankPage = new BindAccountPage(SettingsPage.this);
                    host.showWindow(rankPage);
                } else {
                    // 错误
                    GameActivity.instance.hideLoading();
                    ErrorHost.getInstance().toast.show(p.errInfo);
                }

            }

        }, 9006);
    }

    public void openHelpPage() {
        final Window helpPage = new HelpPage(this);
        this.host.showWindow(helpPage);
    }

    /**
     * The version check is a protocol 5 request on SeProtocolManager, answered by a
     * VersionUpdateProtocol.
     */
    public void requestPlayerInfo() {

        GameActivity.instance.showLoading();
        SeProtocolManager.getInstance().request(new ProtocolListener() {

            @Override
            public void onResult(BaseProtocol p) {

                int call = p.protID;
                if (call != 5) {
                    return;
                }

                GameActivity.instance.hideLoading();
                VersionUpdateProtocol result = (VersionUpdateProtocol) p;
                byte needUpdate = result.needUpdate;
                // needUpdate 0 means the version is current; 2 opens a forced update page, and any
                // other non-zero value, such as 1, opens an optional one.
                if (needUpdate != 0) {
                    // 强制更新
                    final boolean forceUpdate = needUpdate == 2;
                    UpdatePage updatePage = new UpdatePage(forceUpdate,
                            result.changeLog, result.newVersion, result.downloadUrl);

                    host.showWindow(updatePage);
                } else {
                    ErrorHost.getInstance().toast.show(StringRes.version_latest);
                }
            }
        }, 5);
    }

    public void openAgreementPage() {
        final Window agreementPage = new AgreementPage(this);
        this.host.showWindow(agreementPage);
    }


    /**
     * Static, so it needs no SettingsPage instance; it opens "game_settings" on each call and
     * defaults to true.
     */
    public static boolean isSoundVolumeEnabled() {
        SharedPreferences preferences = GameActivity.instance.getSharedPreferences("game_settings", 0);
        return preferences.getBoolean("sound_volume", true);
    }

    public static boolean isSoundEffectEnabled() {
        SharedPreferences preferences = GameActivity.instance.getSharedPreferences("game_settings", 0);
        // The key is spelled "sound_effct" here and in setSoundEffectEnabled; both must match for
        // a saved value to be read back.
        return preferences.getBoolean("sound_effct", true);
    }

    /**
     * commit writes synchronously, so the value is stored before the checkbox listener's later
     * calls run.
     */
    public void setSoundVolumeEnabled(boolean enabled) {

        SharedPreferences preferences = GameActivity.instance.getSharedPreferences("game_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound_volume", enabled);
        editor.commit();
    }

    /**
     * Same file and same key spelling as isSoundEffectEnabled, committed at once.
     */
    public void setSoundEffectEnabled(boolean enabled) {

        SharedPreferences preferences = GameActivity.instance.getSharedPreferences("game_settings", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound_effct", enabled);
        editor.commit();
    }
}
