package ru.talnelor.gamepadtester.uilumiere;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ru.talnelor.gamepadtester.appresources.generics.GenericActivityAVB;
import ru.talnelor.gamepadtester.appresources.view.AppViewUtils;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.colorpicker.ColorPickerDialog;
import ru.talnelor.gamepadtester.databinding.RecyclerToolbarBinding;
import ru.talnelor.gamepadtester.uilumiere.play.LumiereFullscreenActivity;
import ru.talnelor.gamepadtester.uilumiere.presenter.ButtonListPresenter;
import ru.talnelor.gamepadtester.util.ActionBarUtilsKt;

/**
 * Screen that lists the key rows in a RecyclerView, takes colours from ColorPickerDialog and
 * passes gamepad keys to the presenter. Every way out of it saves the presenter's config first.
 */
public class LumiereListActivity
        extends GenericActivityAVB<ButtonListPresenter, RecyclerToolbarBinding>
        implements ColorPickerDialog.OnColorPickedListener {

    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, LumiereListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_recycler_view;
    }

    @Override
    protected Class<ButtonListPresenter> getViewModelClass() {
        return ButtonListPresenter.class;
    }

    /**
     * Passes the picker's position and colour to the presenter unchanged, so they must mean there
     * what the dialog meant.
     */
    @Override
    public void onColorPicked(int position, int color) {
        viewModel.setItemColor(position, color);
    }


    /**
     * The save comes before super because super.onBackPressed() finishes the activity. After that
     * point the presenter may no longer be reached.
     */
    @Override
    public void onBackPressed() {
        viewModel.saveConfig();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        ActionBarUtilsKt.showButtonBack(this);

        // Without a layout manager the RecyclerView lays out no rows, even with an adapter set.
        binding.includeRecyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.includeRecyclerView.recyclerView.setAdapter(viewModel.getAdapter());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only action the menu adds. SHOW_AS_ACTION_ALWAYS keeps the play icon in the toolbar
        // rather than the overflow.
        MenuItem playItem = menu.add(LumiereResourceIds.menu_lumiere);
        playItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        BindingAdapters.setMenuItemIcon(playItem, this, DrawableRes.vd_play);

        playItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The config is saved before the fullscreen screen starts, which reads it. finish()
                // is not called, so this activity stays on the back stack.
                viewModel.saveConfig();
                LumiereFullscreenActivity.start(LumiereListActivity.this);
                return true;
            }
        });

        // Returning true is what makes the menu appear.
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down and handled only in onKeyUp, so one press runs
        // onBackPressed once. All other keys go to the presenter, whose result decides whether the
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return viewModel.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on key up goes through onBackPressed, so the config is saved as on every other
        // exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return viewModel.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home/up button takes the same save-and-finish path as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Fullscreen is set again on every start, so it comes back after a return from the
        // fullscreen screen or another app.
        super.onStart();
        AppViewUtils.applyScreenMode(this, true);
    }
}
