package ru.talnelor.gamepadtester.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.R;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void gridShowsSixCards() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertNotNull(fragment);
        List<String> found = new ArrayList<>();
        texts(fragment.requireView(), found);
        System.out.println(found);
        assertEquals(6, found.size());
    }
}
