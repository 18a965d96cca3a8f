/*
 * Plays both user and device for the app under Robolectric. run adds a gamepad InputDevice, starts
 * the launcher activity, then reads action lines from a file or standard input and hands each one
 * to perform. Activities brought up are kept in the screens stack, whose top is the current one.
 * settle runs after every action: it advances the looper, draws, opens activities the current one
 * started, and closes finished ones while passing results back. Keys and motions go to the focused
 * window, taps find shown views by id name or text, and print and screenshot report the screen,
 * dialog, toasts and recorded intents. A bad line raises ActionError, which ends the run.
 */
package ru.talnelor.gamepadtester.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start driver run by Launch: starts the LAUNCHER activity as the manifest declares it, then performs the
 * action list (README "Actions") line by line, doing the host's and the device's part: a gamepad InputDevice,
 * its key and joystick events, taps, the activity stack, prints and screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {
    /** A bad action line; Launch reports it by its message alone. */
    public static final class ActionError extends RuntimeException {
        /**
         * Only this file raises it; Launch matches it by class name and prints no stack trace for
         * it.
         */
        ActionError(String message) {
            super(message);
        }
    }

    /** An activity the driver brought up, with the intent and request code it was started with. */
    private record Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
    }

    /**
     * The id given to the gamepad device and to every key and motion event it sends, so
     * fromGamepad's InputDevice.getDevice lookup finds that device.
     */
    private static final int GAMEPAD_ID = 7;
    /**
     * Stick and hat axes get the range -1 to 1 in addGamepad; the trigger axes below get 0 to 1.
     */
    private static final int[] STICK_AXES = {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z,
            MotionEvent.AXIS_RZ, MotionEvent.AXIS_RX, MotionEvent.AXIS_RY, MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y};
    private static final int[] TRIGGER_AXES = {MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER,
            MotionEvent.AXIS_BRAKE, MotionEvent.AXIS_GAS};

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> screens = new ArrayDeque<>();
    /**
     * The last value of every axis set so far, kept across axis actions until "reset", so each
     * motion event carries all held axes. The TreeMap keeps them ordered by axis constant.
     */
    private final Map<Integer, Float> axes = new TreeMap<>();
    /**
     * Down times of keys pressed by keydown, so the matching keyup reports the same down time; a
     * keyup with no recorded down uses the current time.
     */
    private final Map<Integer, Long> keyDownTimes = new HashMap<>();
    /**
     * Lines recorded by open and close, printed and cleared by print.
     */
    private final List<String> intents = new ArrayList<>();
    /**
     * The index, into Robolectric's list of shown toasts, of the first toast not yet printed, so
     * each toast is printed once.
     */
    private int toastsPrinted;

    @Test
    public void run() throws Exception {
        // The gamepad is registered before launch, so it already exists when the first activity
        // starts.
        addGamepad();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new ActionError("the manifest declares no LAUNCHER activity");
        }
        // A request code of -1 marks the launch as not started for a result, so close never
        // delivers a result for it.
        open(launch, -1);
        settle();
        String source = System.getProperty("actions", "");
        // An empty property or "-" reads the actions from standard input, so a list can be piped
        // in.
        BufferedReader in = source.isEmpty() || source.equals("-")
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(Paths.get(source), StandardCharsets.UTF_8);
        int number = 0;
        for (String line; (line = in.readLine()) != null; ) {
            // Counts blank and comment lines too, so an error names the line's number in the
            // source.
            number++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // close has emptied the stack; with no current activity none of the actions could run.
            if (screens.isEmpty()) {
                System.out.println("the app has closed; the remaining actions are skipped");
                break;
            }
            System.out.println("> " + line);
            try {
                perform(line);
            } catch (ActionError e) {
                System.out.println("error (line " + number + "): " + e.getMessage());
                // Rethrown after printing, so the test fails and Launch exits 1 without a stack
                // trace for it.
                throw e;
            }
            settle();
        }
    }

    private void perform(String line) throws Exception {
        // "key BUTTON_A scan=304" splits into the action "key" and the argument "BUTTON_A
        // scan=304"; an action alone gets an empty argument.
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "drawer": drawer(arg); break;
            case "key": key(arg, true, true); break;
            case "keydown": key(arg, true, false); break;
            case "keyup": key(arg, false, true); break;
            case "axis": axis(arg); break;
            case "tap": click(find(focusedWindow(), arg), false); break;
            case "longtap": click(find(focusedWindow(), arg), true); break;
            case "menu": menu(arg); break;
            case "type": type(arg); break;
            case "dialog": dialog(arg); break;
            case "back": back(); break;
            case "start": start(arg); break;
            case "show": show(arg); break;
            // The argument is passed as the permission's full name, unchanged.
            case "grant": shadowOf(current().getApplication()).grantPermissions(arg); break;
            case "print": print(); break;
            case "screenshot": screenshot(arg); break;
            default: throw new ActionError("unknown action '" + words[0] + "'");
        }
    }

    // ---- the activity stack -------------------------------------------------------------------------------

    private Activity current() {
        // peek gives null on an empty stack, so callers rely on run and settle having checked that
        // screens is not empty.
        return screens.peek().controller.get();
    }

    /** Runs the main looper a second ahead (postDelayed clicks), then brings up started activities and drops finished ones. */
    private void settle() throws Exception {
        // At most 20 rounds; a round in which no activity opened or closed ends the loop, and an
        // empty stack stops it at once.
        for (int round = 0; round < 20 && !screens.isEmpty(); round++) {
            // A second of looper time runs delayed posts, such as clicks posted with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50); // work handed to background threads posts back
            // Drawing can post further work, which the idle after it runs.
            frame();
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            // Drains every start of the current activity. After open, current() is the new
            // activity, so whatever it starts while being set up is opened in the same loop. A
            // plain startActivity arrives with request code -1.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
                open(next.intent, next.requestCode);
                changed = true;
            }
            // Only the top activity is checked; one uncovered below it that is also finishing is
            // closed in a later round.
            if (current().isFinishing()) {
                close();
                changed = true;
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Draws the windows as the display would: scroll-driven animations (the drawer's) advance only when drawn. */
    private void frame() {
        // The 1x1 bitmap is thrown away; only the draw pass itself matters here.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        current().getWindow().getDecorView().draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Brings up an activity of the app's manifest; any other intent is only recorded. */
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        String name = declaredActivity(intent);
        // Each intent is recorded as "started" when it becomes a screen, or "sent" when it leaves
        // the app.
        intents.add((name != null ? "started " : "sent ") + describe(intent));
        if (name == null) {
            return;
        }
        Screen below = screens.peek();
        if (below != null) {
            // The lower activity is paused before the new one is created and resumed, and stopped
            // only afterwards, in the order Android switches activities.
            below.controller.pause();
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        if (below != null) {
            below.controller.stop();
        }
        screens.push(new Screen(controller, intent, requestCode));
    }

    private void close() {
        Screen done = screens.pop();
        Activity finished = done.controller.get();
        // The finished activity is paused before the one below comes back, and stopped and
        // destroyed only at the end.
        done.controller.pause();
        intents.add("finished " + finished.getClass().getName());
        Screen back = screens.peek();
        if (back != null) {
            back.controller.restart();
            if (done.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(finished);
                // The result goes back only for screens started for a result, and is matched to
                // the request by the intent the finished screen was started with.
                shadowOf(back.controller.get()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            back.controller.resume();
        } else {
            // The stack is empty now, so run skips the remaining actions.
            System.out.println("the app has closed");
        }
        done.controller.stop().destroy();
    }

    private String declaredActivity(Intent intent) {
        PackageManager pm = app.getPackageManager();
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent is resolved through the package manager; with no match it counts
            // as sent outside the app.
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info == null) {
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            // Only components of the app's own package count. getActivityInfo confirms the
            // manifest declares them and returns the declared class name.
            return component.getPackageName().equals(app.getPackageName()) ? pm.getActivityInfo(component, 0).name : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String describe(Intent intent) {
        // toUri(0) writes the intent's action, component and extras as one string. An intent
        // wrapped in EXTRA_INTENT, as choosers carry, is appended after "with".
        String text = intent.toUri(0);
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner != null ? text + " with " + inner.toUri(0) : text;
    }

    private void start(String name) throws ClassNotFoundException {
        // The name must be the full class name of an activity declared in the app's manifest.
        Intent intent = new Intent().setClassName(app.getPackageName(), name);
        if (declaredActivity(intent) == null) {
            throw new ActionError(name + " is not an activity of the manifest");
        }
        // Started through the current activity, so the next settle finds it among that activity's
        // started intents and opens it.
        current().startActivity(intent);
    }

    /** Shows a fragment the app has no route to: a dialog fragment as a dialog, another one in the activity's R.id.frame. */
    private void show(String name) throws Exception {
        if (!(current() instanceof FragmentActivity)) {
            throw new ActionError("the current activity holds no fragments");
        }
        FragmentManager manager = ((FragmentActivity) current()).getSupportFragmentManager();
        // The fragment class needs a public no-argument constructor.
        Fragment fragment = (Fragment) Class.forName(name).getConstructor().newInstance();
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(manager, fragment.getClass().getSimpleName());
        } else if (current().findViewById(ru.talnelor.gamepadtester.R.id.frame) == null) {
            throw new ActionError("the current activity has no R.id.frame");
        } else {
            // Added to the back stack, so a back action returns to the fragment shown before.
            manager.beginTransaction().replace(ru.talnelor.gamepadtester.R.id.frame, fragment).addToBackStack(name).commit();
        }
    }

    // ---- the device: gamepad keys and axes ------------------------------------------------------------------

    private void addGamepad() {
        // One external gamepad that reports gamepad, keyboard and joystick sources, with a virtual
        // key character map.
        InputDevice.Builder builder = new InputDevice.Builder().setId(GAMEPAD_ID).setName("Gamepad")
                .setVendorId(0x045e).setProductId(0x028e).setDescriptor("gamepad-1").setExternal(true)
                .setControllerNumber(1).setKeyboardType(InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC)
                .setKeyCharacterMap(KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD))
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_JOYSTICK);
        for (int axis : STICK_AXES) {
            // Stick axes run from -1 to 1 with flat, fuzz and resolution all 0.
            builder.addMotionRange(axis, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0f, 0f, 0f);
        }
        for (int axis : TRIGGER_AXES) {
            builder.addMotionRange(axis, InputDevice.SOURCE_JOYSTICK, 0f, 1f, 0f, 0f, 0f);
        }
        // Registered on the shadow InputManager so the app, and fromGamepad's lookup by
        // GAMEPAD_ID, see the device.
        shadowOf(app.getSystemService(InputManager.class)).addInputDevice(builder.build());
    }

    /** Keys and motions go where the system sends them: the focused window (a showing dialog, else the activity). */
    private View focusedWindow() {
        Dialog dialog = showingDialog();
        // A showing dialog takes keys ahead of the activity, as the focused window would.
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    private void key(String arg, boolean down, boolean up) {
        String[] words = arg.split("\\s+");
        // The first word names the key; an optional "scan=N" second word sets the scan code. For
        // example, "keydown BUTTON_A scan=304" gives code KEYCODE_BUTTON_A and scan code 304.
        int code = constant(KeyEvent.class, "KEYCODE_", words[0]);
        int scan = words.length > 1 && words[1].startsWith("scan=") ? Integer.parseInt(words[1].substring(5)) : 0;
        int source = InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_KEYBOARD;
        long now = SystemClock.uptimeMillis();
        if (down) {
            // "key" sends down and up with the same time; "keydown" records the time so a later
            // "keyup" can send it as the down time.
            keyDownTimes.put(code, now);
            focusedWindow().dispatchKeyEvent(fromGamepad(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0, 0, GAMEPAD_ID, scan, 0, source)));
        }
        if (up) {
            long downTime = keyDownTimes.getOrDefault(code, now);
            // Removed after use, so a second keyup for the same key falls back to the current
            // time.
            keyDownTimes.remove(code);
            focusedWindow().dispatchKeyEvent(fromGamepad(new KeyEvent(downTime, now, KeyEvent.ACTION_UP, code, 0, 0, GAMEPAD_ID, scan, 0, source)));
        }
    }

    private void axis(String arg) {
        for (String pair : arg.split("\\s+")) {
            // "reset" clears the held axes where it appears, so "axis reset X=0.5" sends X at 0.5
            // and every other axis at 0.
            if (pair.equals("reset")) {
                axes.clear();
                continue;
            }
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length != 2) {
                throw new ActionError("expected AXIS_NAME=value, got '" + pair + "'");
            }
            // Names take the same forms as keys: "X", "AXIS_X", or a number.
            axes.put(constant(MotionEvent.class, "AXIS_", nameValue[0]), Float.parseFloat(nameValue[1]));
        }
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        // Every held axis is set on the one pointer, and axes never set read 0. After "axis X=1"
        // and then "axis Y=0.5", the second event carries both X=1 and Y=0.5.
        axes.forEach(coords[0]::setAxisValue);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, properties, coords, 0, 0, 1f, 1f,
                GAMEPAD_ID, 0, InputDevice.SOURCE_JOYSTICK, 0);
        focusedWindow().dispatchGenericMotionEvent(fromGamepad(event));
        // Recycled only after dispatch has returned, when the window's handlers are done with the
        // event.
        event.recycle();
    }

    /** Robolectric's InputEvent.getDevice answers the device its shadow holds, not the one of the device id. */
    private static <T extends InputEvent> T fromGamepad(T event) {
        ((ShadowInputEvent) Shadow.extract(event)).setDevice(InputDevice.getDevice(GAMEPAD_ID));
        return event;
    }

    private void back() {
        long now = SystemClock.uptimeMillis();
        View window = focusedWindow();
        // Back comes from the virtual keyboard with FLAG_FROM_SYSTEM, as the system's back key
        // would, not from the gamepad.
        int device = KeyCharacterMap.VIRTUAL_KEYBOARD;
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0, 0, device, 0,
                KeyEvent.FLAG_FROM_SYSTEM, InputDevice.SOURCE_KEYBOARD));
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, device, 0,
                KeyEvent.FLAG_FROM_SYSTEM, InputDevice.SOURCE_KEYBOARD));
    }

    /** KEYCODE_BUTTON_A, BUTTON_A or 96; AXIS_X or X. */
    private static int constant(Class<?> owner, String prefix, String name) {
        try {
            // Digits are taken as the number itself; any other name gets the prefix added when it
            // lacks one and is read as that public static int field.
            return name.matches("\\d+") ? Integer.parseInt(name)
                    : owner.getField(name.startsWith(prefix) ? name : prefix + name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new ActionError("no " + owner.getSimpleName() + "." + prefix + "* named '" + name + "'");
        }
    }

    // ---- the user: drawer, taps, menus, text, dialogs --------------------------------------------------------

    private void drawer(String idName) throws Exception {
        // The argument is the id name of a drawer menu item; an unknown name fails before the
        // drawer is touched.
        int id = id(idName);
        View decor = current().getWindow().getDecorView();
        DrawerLayout drawerLayout = first(decor, DrawerLayout.class);
        NavigationView navigation = first(decor, NavigationView.class);
        if (drawerLayout == null || navigation == null) {
            throw new ActionError("this screen has no navigation drawer");
        }
        MenuItem item = navigation.getMenu().findItem(id);
        if (item == null) {
            throw new ActionError("the drawer has no item " + idName);
        }
        // Opened without animation, then settled, so the drawer's rows are laid out before one is
        // clicked.
        drawerLayout.openDrawer(GravityCompat.START, false);
        settle();
        View actionView = item.getActionView();
        // Clicks in order of preference: an action view with a click listener, then the row bound
        // to the item, and last the menu's own action for the id.
        if (actionView != null && actionView.hasOnClickListeners()) {
            actionView.performClick();
            return;
        }
        for (View row : all(navigation)) {
            if (row instanceof MenuView.ItemView && ((MenuView.ItemView) row).getItemData() == item) {
                row.performClick();
                return;
            }
        }
        navigation.getMenu().performIdentifierAction(id, 0);
    }

    /** The shown view with that id name or exact text (or content description). */
    private View find(View root, String key) {
        // Null for keys that are not identifiers, which then match only by text or content
        // description.
        Integer id = knownId(key);
        // all lists views breadth first, so the shown match closest to the root wins.
        for (View view : all(root)) {
            if (!view.isShown()) {
                continue;
            }
            // && binds tighter than ||, so the id test applies only when the key is a known id.
            if (id != null && view.getId() == id
                    || view instanceof TextView && ((TextView) view).getText().toString().equals(key)
                    || view.getContentDescription() != null && view.getContentDescription().toString().equals(key)) {
                return view;
            }
        }
        throw new ActionError("nothing shown with id or text '" + key + "'");
    }

    /** Clicks the view, or the row of a list, or the nearest clickable view around it, as a finger would. */
    private static void click(View view, boolean longClick) {
        // Walks from the view up to the root. For long clicks, a list with no item long click
        // listener falls through to the view's own long click check.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // The position is the one the list reports for the child view the walk has
                // reached, not for the tapped view itself.
                int position = list.getPositionForView(v);
                long itemId = list.getItemIdAtPosition(position);
                if (!longClick) {
                    list.performItemClick(v, position, itemId);
                    return;
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, v, position, itemId);
                    return;
                }
            }
            // The first ancestor that takes this kind of click gets it, as a finger hitting a
            // label inside a clickable row would.
            if (longClick ? v.isLongClickable() : v.isClickable()) {
                if (longClick) {
                    v.performLongClick();
                } else {
                    v.performClick();
                }
                return;
            }
        }
        throw new ActionError("nothing around that view takes a " + (longClick ? "long click" : "click"));
    }

    /** An item of the toolbar's menu; "home" is the toolbar's navigation button (up arrow or drawer icon). */
    private void menu(String key) {
        boolean home = key.equals("home");
        // Only toolbars in the activity's window are searched, not those in dialogs.
        for (Toolbar toolbar : all(current().getWindow().getDecorView(), Toolbar.class)) {
            for (View child : all(toolbar, ImageButton.class)) {
                // The navigation button is recognised by holding the very drawable the toolbar
                // returns as its navigation icon.
                if (home && toolbar.getNavigationIcon() != null && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                    child.performClick();
                    return;
                }
            }
            MenuItem item = home ? null : menuItem(toolbar.getMenu(), key);
            if (item != null) {
                // By the item itself: items added by title alone all have id 0.
                ((androidx.appcompat.view.menu.MenuBuilder) toolbar.getMenu()).performItemAction(item, 0);
                return;
            }
        }
        // Otherwise it falls back to the activity's options menu by id, with android.R.id.home
        // standing for "home"; clickMenuItem returns false when no item has that id.
        Integer id = home ? Integer.valueOf(android.R.id.home) : knownId(key);
        if (id == null || !shadowOf(current()).clickMenuItem(id)) {
            throw new ActionError("no options menu item '" + key + "'");
        }
    }

    private MenuItem menuItem(Menu menu, String key) {
        Integer id = knownId(key);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Items match by id or by exact title, and submenus are searched depth first after the
            // item that holds them.
            if (id != null && item.getItemId() == id || String.valueOf(item.getTitle()).equals(key)) {
                return item;
            }
            MenuItem sub = item.hasSubMenu() ? menuItem(item.getSubMenu(), key) : null;
            if (sub != null) {
                return sub;
            }
        }
        return null;
    }

    private void type(String arg) {
        // "type editText hello world" fills the field found by "editText" with "hello world"; with
        // no text after the key the field is emptied.
        String[] words = arg.split("\\s+", 2);
        View view = find(focusedWindow(), words[0]);
        if (!(view instanceof EditText)) {
            throw new ActionError(words[0] + " is no text field");
        }
        // Focus comes first, so watchers that depend on focus see the field focused when its text
        // changes.
        view.requestFocus();
        ((EditText) view).setText(words.length > 1 ? words[1] : "");
    }

    private static Dialog showingDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from the newest shown dialog back, so dialogs already dismissed are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private void dialog(String arg) {
        Dialog dialog = showingDialog();
        if (dialog == null) {
            throw new ActionError("no dialog is showing");
        }
        // Other words give 0, which is none of the three button constants, so they fall through to
        // the item and view cases.
        int which = arg.equals("positive") ? DialogInterface.BUTTON_POSITIVE : arg.equals("negative")
                ? DialogInterface.BUTTON_NEGATIVE : arg.equals("neutral") ? DialogInterface.BUTTON_NEUTRAL : 0;
        if (which != 0) {
            // Both appcompat and framework alert dialogs are handled; any other dialog has no such
            // buttons.
            View button = dialog instanceof androidx.appcompat.app.AlertDialog
                    ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                    : dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
            if (button == null || !button.isShown()) {
                throw new ActionError("the dialog has no " + arg + " button");
            }
            button.performClick();
        } else if (arg.matches("item \\d+")) {
            // "item 2" taps position 2 of the dialog's list; the substring skips the five
            // characters of "item ".
            int position = Integer.parseInt(arg.substring(5));
            ListView list = first(dialog.getWindow().getDecorView(), ListView.class);
            if (list == null || position >= list.getCount()) {
                throw new ActionError("the dialog has no item " + position);
            }
            // A row scrolled out of view has no child, so one is built from the adapter to pass
            // with the click.
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position,
                    list.getItemIdAtPosition(position));
        } else {
            // Any other word taps a view of the dialog by id name or text.
            click(find(dialog.getWindow().getDecorView(), arg), false);
        }
    }

    // ---- output: print and screenshot ------------------------------------------------------------------------

    private void print() {
        Activity activity = current();
        StringBuilder out = new StringBuilder();
        out.append("activity: ").append(activity.getClass().getName()).append('\n');
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        // The support action bar's title when there is one, else the activity's own title.
        out.append("title: ").append(bar != null ? bar.getTitle() : activity.getTitle()).append('\n');
        out.append("screen:\n");
        describe(activity.getWindow().getDecorView(), "  ", out);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            out.append("dialog:\n");
            describe(dialog.getWindow().getDecorView(), "  ", out);
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            Toast toast = toasts.get(toastsPrinted);
            // Robolectric's toast shadow holds the text in its "text" field for toasts shown with
            // setText.
            Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            // a toast of its own layout shows the text of its android.R.id.message
            TextView message = text == null && toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null;
            if (message != null) text = message.getText();
            out.append("toast: \"").append(text).append("\"\n");
        }
        // Each intent is printed once: the list is cleared after printing.
        for (String intent : intents) {
            out.append("intent: ").append(intent).append('\n');
        }
        intents.clear();
        System.out.print(out);
    }

    /** One line per shown text or identified view; list rows on one line each; the drawer as its menu. */
    private void describe(View view, String indent, StringBuilder out) {
        // The drawer is written as its menu rather than as the views inside it.
        if (view instanceof NavigationView) {
            describeDrawer((NavigationView) view, indent, out);
            return;
        }
        // Gone or invisible views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView) {
            String line = text(view);
            if (!line.isEmpty()) {
                // A text line carries the view's id name when it has one, e.g. `title: "Backups"`.
                out.append(indent).append(id.isEmpty() ? "" : id + ": ").append(line).append('\n');
            }
        } else if (view instanceof AdapterView || view instanceof RecyclerView) {
            out.append(indent).append("list").append(id.isEmpty() ? "" : " " + id).append(":\n");
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                for (View v : all(list.getChildAt(i))) {
                    if (v.isShown() && (v instanceof TextView || v instanceof Checkable || v instanceof ProgressBar)) {
                        texts.add(text(v));
                    }
                }
                out.append(indent).append("  - ").append(String.join(" | ", texts)).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent, out);
            }
        } else if (!id.isEmpty() && !(view instanceof Space)) {
            out.append(indent).append(id).append(": ").append(text(view)).append('\n');
        }
        // A toolbar's visible menu items follow its views, one "menu" line each.
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().hasVisibleItems()) {
            Menu menu = ((Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    out.append(indent).append("menu ").append(menuLine(menu.getItem(i))).append('\n');
                }
            }
        }
    }

    private void describeDrawer(NavigationView navigation, String indent, StringBuilder out) {
        // Inside a DrawerLayout the drawer counts as open when the layout reports it visible. The
        // header is written only when open; the menu items are always written.
        boolean open = navigation.getParent() instanceof DrawerLayout
                ? ((DrawerLayout) navigation.getParent()).isDrawerVisible(navigation) : navigation.isShown();
        out.append(indent).append("drawer (").append(open ? "open" : "closed").append("):\n");
        for (int i = 0; open && i < navigation.getHeaderCount(); i++) {
            describe(navigation.getHeaderView(i), indent + "  ", out);
        }
        Menu menu = navigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                out.append(indent).append("  ").append(menuLine(menu.getItem(i))).append('\n');
            }
        }
    }

    private String menuLine(MenuItem item) {
        // Items with id 0 print without an id name; a checked item with no id titled Lists reads
        // "Lists" [checked].
        String line = (item.getItemId() == 0 ? "" : idName(item.getItemId()) + " ") + "\"" + item.getTitle() + "\"" + (item.isChecked() ? " [checked]" : "")
                + (item.isEnabled() ? "" : " [disabled]");
        return item.getActionView() != null ? line + " (action view: " + text(item.getActionView()) + ")" : line;
    }

    /** "text" with checked state; hints of empty fields; progress; else the class name. */
    private static String text(View view) {
        // A MaterialButton counts as checkable only when set so. Other Checkable views count
        // unless they are plain Buttons, so check boxes and switches show [x] or [ ].
        boolean checkable = view instanceof MaterialButton ? ((MaterialButton) view).isCheckable()
                : view instanceof Checkable && !(view instanceof Button && !(view instanceof CompoundButton));
        String state = checkable ? (((Checkable) view).isChecked() ? " [x]" : " [ ]") : "";
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field shows its hint instead, so an empty name box still reads as one.
            if (textView.getText().length() == 0 && textView.getHint() != null) {
                return "(hint \"" + textView.getHint() + "\")" + state;
            }
            // Empty text on a view that is not checkable gives "", which describe leaves out.
            return textView.getText().length() == 0 && state.isEmpty() ? "" : "\"" + textView.getText() + "\"" + state;
        }
        if (view instanceof ProgressBar) {
            // A progress bar reads as its class name and progress over max, e.g. "ProgressBar
            // 3/10".
            return view.getClass().getSimpleName() + " " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        }
        CharSequence description = view.getContentDescription();
        return view.getClass().getSimpleName() + (description != null ? " \"" + description + "\"" : "") + state;
    }

    private void screenshot(String path) throws Exception {
        if (path.isEmpty()) {
            throw new ActionError("screenshot needs a file name");
        }
        View decor = current().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; with the configured w411dp at xxhdpi, 3
        // pixels per dp, that is 1233 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The class runs in native graphics mode, so drawing here renders real pixels into the
        // bitmap.
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // A showing dialog is drawn over a filled background, centred by half the size
            // difference. A 1000 pixel wide dialog over the 1233 pixel screen is shifted (1233 -
            // 1000) / 2 = 116.5 pixels right.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File(path).getAbsoluteFile();
        // Missing folders of the target path are created first.
        file.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    // ---- views and ids ---------------------------------------------------------------------------------------

    private static List<View> all(View root) {
        // Breadth first from the root, with the root itself included, so shallower views come
        // before deeper ones.
        List<View> views = new ArrayList<>();
        Deque<View> todo = new ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View view = todo.poll();
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    todo.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return views;
    }

    private static <T> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (View view : all(root)) {
            if (type.isInstance(view)) {
                found.add(type.cast(view));
            }
        }
        return found;
    }

    /**
     * The first instance in breadth-first order, or null when there is none.
     */
    private static <T> T first(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The id named so in the app's resources (which hold the libraries' ids too) or in android's, or null. */
    private Integer knownId(String name) {
        // A name like "Save as" is not a resource identifier, so it returns null without any
        // lookup.
        if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            return null;
        }
        // getIdentifier returns 0 for a missing name, which sends the lookup on to android's ids
        // and finally to null.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        return id != 0 ? id : null;
    }

    private int id(String name) {
        Integer id = knownId(name);
        if (id == null) {
            throw new ActionError("no id named '" + name + "'");
        }
        return id;
    }

    private String idName(View view) {
        // Views without an id give an empty name, which callers leave out.
        return view.getId() == View.NO_ID ? "" : idName(view.getId());
    }

    private String idName(int id) {
        try {
            // An id with no resource entry, such as one made at run time, makes this throw; such
            // an id is then printed as 0x followed by its hex digits.
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return id == View.NO_ID || id == 0 ? "" : "0x" + Integer.toHexString(id);
        }
    }
}
