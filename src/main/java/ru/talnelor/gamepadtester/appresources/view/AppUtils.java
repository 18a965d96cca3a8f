/*
 * Static helpers with no shared state: they read the app's version name, show simple alert
 * dialogs, toggle the action bar's up button, share a store link and check whether a package is
 * installed. Each dialog helper builds and shows a new AlertDialog on every call.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

@SuppressWarnings("WeakerAccess")
public class AppUtils {

	public static String getVersionName(Application app) {
		String versionName;

		// If the app's own package cannot be found, the stack trace is printed and "?" is returned
		// instead of a version.
		try {
			versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "?";
		}

		return versionName;
	}

	public static void showMessage(Context ctx, int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// The OK button has no listener, so tapping it only closes the dialog.
		builder.setMessage(messageId)
				.setPositiveButton(android.R.string.ok, null);
		builder.create().show();
	}

	public static void showTitledMessage(Context ctx,
										 int titleMessage,
										 int bodyMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(titleMessage)
				.setMessage(bodyMessage)
				.setPositiveButton(android.R.string.ok, null);
		builder.create().show();
	}

	public static void showChoices(Context ctx,
								   int titleRes,
								   String[] choices,
								   DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// The listener receives the index of the tapped entry in choices, so index 0 means
		// choices[0].
		builder.setTitle(titleRes)
				.setItems(choices, listener);
		builder.create().show();
	}

	public static void setHomeEnabled(AppCompatActivity activity, boolean enabled) {
		ActionBar actionBar = activity.getSupportActionBar();

		// An activity without a support action bar makes this call do nothing.
		if (actionBar == null) {
			return;
		}

		actionBar.setHomeButtonEnabled(enabled);
		actionBar.setDisplayHomeAsUpEnabled(enabled);
	}

	public static void shareApp(FragmentActivity context) {
		// The shared text is a store page address built by appending this package name as the id
		// parameter.
		String appURL = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND)
				.putExtra(Intent.EXTRA_TEXT, appURL)
				.setType("text/plain");

		context.startActivity(intent);
	}

	public static boolean isPackageInstalled(Context context, String packagename) {
		PackageManager packageManager = context.getPackageManager();
		boolean installed = false;
		try {
			// Any non-null package info counts as installed; an unknown name throws
			// NameNotFoundException and yields false.
			if (packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES) != null)
				installed = true;
			else
				installed = false;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
}
