/*
 * Builds a list screen over the Lumiere config's item map and keeps it in step with key input. A
 * key down adds the key to the config when it is new, records it in a held set that the adapter
 * also receives, and rebinds that row. A key up removes the key from the set and rebinds the row
 * again. The config is saved before each way out: back, up, and the play menu item that opens the
 * fullscreen screen.
 */
package ru.talnelor.gamepadtester.ui.lumiere;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.HashSet;
import java.util.Set;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.lumiere.play.AcLumiereFullscreen;
import ru.talnelor.gamepadtester.uilumiere.config.LumiereConfig;
import ru.talnelor.gamepadtester.util.JsonConverter;
import ui.settings.lumiere.ui.main.LumiereAdapter;

/**
 * Lists key-to-color mappings kept by the Lumiere config and highlights the row for each key as
 * it is pressed and released.
 */
public class AcLumiereList extends AppCompatActivity {
    private LumiereAdapter adapter;
    private LumiereConfig config;
    /**
     * Key codes currently held down. The same set object is handed to the adapter, so a change
     * here only shows once a notify call rebinds the row.
     */
    private final Set<Integer> heldKeys = new HashSet<>();
    private RecyclerView recyclerView;

    public static void launch(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, AcLumiereList.class));
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        this.config.save();
        super.onBackPressed();
    }

    @Override // android.app.Activity, androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_recycler_view);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // The application object must implement JsonConverter, or this cast throws
        // ClassCastException. The items of this config back both the list and the key lookups
        // below.
        this.config = LumiereConfig.getInstance(getApplication(), (JsonConverter) getApplication());
        this.recyclerView = findViewById(R.id.my_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks get a callback that does nothing, so the rows respond only to keys.
        this.adapter = new LumiereAdapter(this.config.items, this.heldKeys, position -> { });
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lumiere, menu);
        // The play icon is set here through VectorDrawableCompat, replacing any icon given in the
        // menu resource. The item itself is handled in onOptionsItemSelected.
        menu.findItem(R.id.item_lumiere).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.vd_play, null));
        return true;
    }

    /**
     * Every key except back is consumed here and marked pressed in the adapter. Returning
     * true keeps the platform from acting on those keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // A newly added key shifts the rows after it, so all rows are bound again.
            if (this.config.addKeyIfAbsent(keyCode)) {
                this.adapter.notifyDataSetChanged();
            }
            this.heldKeys.add(keyCode);
            // The row to rebind is found from the key code's position in config.items, the same
            // map the adapter was built on.
            this.adapter.notifyItemChanged(this.config.items.indexOfKey(keyCode));
        }
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is swallowed on key down, so leaving happens here on release. It goes through
        // onBackPressed, which saves the config first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        } else if (!(this.adapter == null || this.config.items == null)) {
            this.heldKeys.remove(keyCode);
            this.adapter.notifyItemChanged(this.config.items.indexOfKey(keyCode));
        }
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up and the play item both save before leaving, so keys added on this screen are
                // written out first.
                this.config.save();
                finish();
                break;
            case R.id.item_lumiere:
                this.config.save();
                AcLumiereFullscreen.launch(this);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
