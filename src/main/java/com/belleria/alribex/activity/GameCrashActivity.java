/*
 * Builds a crash report from the string extras of its launching intent, sends it through
 * CrashReporter with this activity as the callback, and then shows a one-button dialog. Both
 * dismissing and cancelling the dialog finish the activity, so closing the dialog ends the crash
 * screen. Every step catches and drops its own exceptions, so a failed send still leads to the
 * dialog, and a failed dialog leaves the blank content view open. The upload result reaches
 * onResult, which does nothing with it.
 */
package com.belleria.alribex.activity;

import app.core.game.crash.CrashReporter;
import app.core.game.crash.upload.callback.CrashCallback;
import app.core.game.crash.upload.data.CrashReport;
import app.res.IdRes;
import app.res.ResourceIds;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * 用来捕获游戏奔溃后的处理类
 */
public class GameCrashActivity extends Activity implements CrashCallback{
	/**
	 * The confirm button only dismisses, and the dismiss listener calls finish. The cancel
	 * listener also finishes, so back or an outside touch closes the activity too.
	 */
	public final void showCrashDialog() {
		try {
			final Dialog dialog = new Dialog(this);
			View dialogView = View.inflate(this, ResourceIds.crash_dialog, null);
			((Button) dialogView.findViewById(IdRes.crash_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setContentView(dialogView);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					GameCrashActivity.this.finish();
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					GameCrashActivity.this.finish();
				}
			});
			dialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A blank view is the activity's content, so the dialog is the only thing the user sees.
		View contentView = new View(this);
		setContentView(contentView);
		try {
			// The report is sent before the dialog appears. sendCrashReport swallows its own
			// exceptions, so the dialog is shown whether or not sending worked.
			sendCrashReport();
			showCrashDialog();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns without sending when there is no intent or no extras. A key that is missing from the
	 * bundle gives a null field in the report rather than skipping it. The key strings, including
	 * the casing of "apIVersion", must match the sender's exactly.
	 */
	public final void sendCrashReport() {
		try {
			Intent intent = getIntent();
			if (null == intent) {
				return;
			}
			Bundle bundle = intent.getExtras();
			if (null == bundle) {
				return;
			}

			String time = bundle.getString("time");
			String message = bundle.getString("crashMessage");
			String thread = bundle.getString("crashThread");
			String progress = bundle.getString("crashProgress");
			String stackTrace = bundle.getString("stackTrace");

			String packageName = bundle.getString("packageName");
			String versionCode = bundle.getString("versionCode");
			String versionName = bundle.getString("versionName");

			String manufacturer = bundle.getString("manufacturer");
			String modelNumber = bundle.getString("modelNumber");
			String androidVersion = bundle.getString("androidVersion");
			String apiVersion = bundle.getString("apIVersion");

			String networkType = bundle.getString("networkType");
			String resolution = bundle.getString("resolution");

			String gameServerID = bundle.getString("gameServerID");
			String userID = bundle.getString("userID");
			String playerID = bundle.getString("playerID");

			String crashUrl = bundle.getString("url");

			// The constructor takes thread before message, which is not the order the fields were
			// read in, so keep this argument order in step with CrashReport.
			CrashReport report = new CrashReport(time, thread, message, progress, stackTrace,
				packageName, versionCode, versionName,
				manufacturer, modelNumber, androidVersion, apiVersion,
				networkType, resolution,
				gameServerID, userID, playerID,
				crashUrl);
			CrashReporter.send(report, this);

		} catch (Exception e) {
		}
	}

	/**
	 * The upload's code and message are ignored. The activity closes only through the dialog,
	 * whatever the upload returns.
	 */
	@Override
	public void onResult(int code, String message) {
	}
}
