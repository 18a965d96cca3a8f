/*
 * Hosts the settings navigation graph under a toolbar that serves as the action bar. The toolbar's
 * back arrow first asks the nav host controller to go up one destination. It finishes the activity
 * only when there is nothing left to pop, so the arrow leaves each sub-screen before it leaves
 * settings.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ru.talnelor.gamepadtester.databinding3.DrawableIds;
import ru.talnelor.gamepadtester.databinding3.ViewIds;
import ru.talnelor.gamepadtester.databinding4.ActivitySettingsBinding;
import ru.talnelor.gamepadtester.util.ActionBarUtilsKt;

@SuppressWarnings("unused")
public final class Settings2Activity extends AppCompatActivity {

	private final String TAG = Settings2Activity.class.getSimpleName();
	public ActivitySettingsBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivitySettingsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), DrawableIds.vd_button_back, null));

		setSupportActionBar(binding.toolbar);
		ActionBarUtilsKt.showButtonBack(this);
		binding.toolbar.setNavigationOnClickListener(v -> {
			if (!Navigation.findNavController(Settings2Activity.this, ViewIds.nav_host_fragment).navigateUp()) {
				finish();
			}
		});
	}

	public static final class Companion {

		public void start(@NonNull FragmentActivity activity) {
			activity.startActivity(new Intent(activity, Settings2Activity.class));
		}
	}
	public static final Companion companion = new Companion();

	/**
	 * Static entry point that forwards to the shared companion instance, so callers can use either
	 * form.
	 */
	public static void start(@NonNull FragmentActivity activity) {
		companion.start(activity);
	}
}
