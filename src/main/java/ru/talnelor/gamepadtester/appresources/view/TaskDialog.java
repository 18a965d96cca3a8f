/*
 * Pairs an AlertDialog with a task: showing the dialog starts the task from its show listener,
 * either inline on the UI thread or on a new worker thread. Afterwards the handler's thread
 * dismisses the dialog (while dismissOnFinish is set) and calls onFinish. The cancel listener and
 * this completion step share the cancelled flag.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a dialog of the given layout and runs Callback.runTask once the dialog is shown. onFinish is skipped
 * if the user cancelled the dialog, but runTask still runs to completion.
 */
public class TaskDialog {

	public boolean cancelled;
	/**
	 * Handler() binds to the looper of the constructing thread, so build this object on the UI
	 * thread for dismiss and onFinish to run there.
	 */
	Handler handler = new Handler();
	boolean dismissOnFinish = true;
	Callback callback;
	AlertDialog dialog;

	public TaskDialog(Context context,
					  int layoutId,
					  boolean onThread) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(layoutId);
		dialog = builder.create();
		dialog.setOnShowListener(createShowListener(onThread));
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cancelled = true;
			}
		});
	}

	private DialogInterface.OnShowListener createShowListener(boolean onThread) {
		if (onThread) {
			return new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							callback.runTask();
							// Dismiss and onFinish are posted back to the handler, because the
							// worker thread must not touch the dialog.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (dismissOnFinish) {
										TaskDialog.this.dialog.dismiss();
									}
									if (!cancelled) {
										callback.onFinish();
									}
								}
							});
						}
					}).start();
				}
			};
		} else {
			return new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					callback.runTask();
					if (dismissOnFinish) {
						TaskDialog.this.dialog.dismiss();
					}
					if (!cancelled) {
						callback.onFinish();
					}
				}
			};
		}
	}

	public void show(Callback callback) {
		// The callback is stored before show() because the show listener reads it.
		this.callback = callback;
		dialog.show();
	}

	public interface Callback {
		void runTask();

		void onFinish();
	}
}
