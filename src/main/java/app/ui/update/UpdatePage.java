package app.ui.update;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.service.UpdateService;

/**
 * Offers a new client version (version check reply, protocol 5): the new version, its change log,
 * and a button that hands the download address to UpdateService. A forced update has no close
 * button.
 */
public class UpdatePage extends PlainWindow {

    public final boolean force;
    public final String changeLog;
    public final String newVersion;
    public final String downloadUrl;

    public UpdatePage(boolean force, String changeLog, String newVersion, String downloadUrl) {
        super(GameActivity.instance, null);
        this.force = force;
        this.changeLog = changeLog;
        this.newVersion = newVersion;
        this.downloadUrl = downloadUrl;
        setTitleRes(StringRes.update_title);
        setCloseEnabled(!force);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(activity, LayoutRes.update_page, null);
        ((TextView) view.findViewById(IdRes.update_version_text)).setText(
                activity.getString(StringRes.update_version_format, newVersion));
        ((TextView) view.findViewById(IdRes.update_log_text)).setText(changeLog);
        ((Button) view.findViewById(IdRes.update_button)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, UpdateService.class);
                        intent.putExtra("URL", downloadUrl);
                        activity.startService(intent);
                        // A forced update stays on screen while the download runs.
                        if (!force) {
                            host.closeWindow();
                        }
                    }
                });
        return view;
    }
}
