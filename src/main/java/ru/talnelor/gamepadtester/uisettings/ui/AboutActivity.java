/*
 * Shows a read-only about text. On creation it puts a back icon on the toolbar and makes the
 * toolbar the action bar. It then reads the raw about resource, replaces the $appVersionName
 * placeholder with the app's version name and shows the result in the binding's text view.
 * Pressing the toolbar's home button goes back.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.IOException;
import java.io.InputStream;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.generics.GenericActivityB;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.core.FileIo;
import ru.talnelor.gamepadtester.uisettings.binding.TextLayoutBinding;

public class AboutActivity extends GenericActivityB<TextLayoutBinding> {

    public static void start(Activity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            
        binding.toolbarInclude.toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.vd_button_back, null));
        setSupportActionBar(binding.toolbarInclude.toolbar);
        loadAboutText();
    }

    /**
     * Reads the whole raw resource through FileIo.readText, then replaces every occurrence of the
     * placeholder. On an IOException the trace is printed, text stays null, and that null is still
     * passed to the text view.
     */
    private void loadAboutText() {
        String text = null;
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.about);
            text = FileIo.readText(inputStream);
            text = text.replace("$appVersionName", AppUtils.getVersionName(getApplication()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        binding.textView.setText(text);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppUtils.setHomeEnabled(this, true);
    }
}
