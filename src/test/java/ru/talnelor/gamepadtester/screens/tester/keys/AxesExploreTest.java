package ru.talnelor.gamepadtester.screens.tester.keys;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.main.Main2Activity;

@RunWith(RobolectricTestRunner.class)
public class AxesExploreTest {
    @Test
    public void explore() throws Exception {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        ((View) TesterExploreTest.find(root, "Test axes").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        System.out.println("FRAG " + f);
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords()};
        pc[0].setAxisValue(MotionEvent.AXIS_X, 0.5f);
        pc[0].setAxisValue(MotionEvent.AXIS_RZ, -0.5f);
        pc[0].setAxisValue(MotionEvent.AXIS_GAS, 0.75f);
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, pp, pc, 0, 0, 1f, 1f, 7, 0, InputDevice.SOURCE_JOYSTICK, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ru.talnelor.gamepadtester.view.StickView l = f.requireView().findViewById(R.id.stickLeft);
        ru.talnelor.gamepadtester.view.StickView r = f.requireView().findViewById(R.id.stickRight);
        System.out.println("sticks " + l.axisX + "," + l.axisY + " " + r.axisX + "," + r.axisY + " size " + l.getWidth() + "x" + l.getHeight());
        TesterExploreTest.dump(f.requireView(), "");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) TesterExploreTest.find(root, "Connected devices").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        f = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        System.out.println("FRAG " + f + " title " + activity.getTitle());
        System.out.println("TEXT [" + ((TextView) f.requireView().findViewById(R.id.editText)).getText() + "]");
    }
}
