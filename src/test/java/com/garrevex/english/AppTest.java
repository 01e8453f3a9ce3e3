package com.garrevex.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrevex.english.access.Launch;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the app's Robolectric tests. The host's part: Robolectric's MediaPlayer knows no media
 * until it is told their info, so MediaPlayer.create(...) of the app's sounds would give null.
 * Then the tests' way of using the screens: tap, type, pick, drop, grade and follow to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void tellHostTheSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Starts the app as a user does, from Launch, which sets the click sound (Launch.mp) the menus play. */
    protected static Launch launch() {
        return Robolectric.buildActivity(Launch.class).setup().get();
    }

    /** Starts the app and waits for its version check to open NewMain, taken off the queue so that no late start mixes with a test's screens. */
    protected static void app() throws Exception {
        Launch launch = launch();
        waitForStart(launch);
        shadowOf(launch).getNextStartedActivity();
    }

    /** Idles the main looper, where the stubs/ server's answers arrive, every 50 ms until done (false after 10 s). */
    protected static boolean idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return true;
        }
        return false;
    }

    /** Waits until the screen has started another; the start stays queued for open. */
    protected static boolean waitForStart(Activity from) throws Exception {
        return idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Taps Start on a loader, waits for the stubs/ server's answer (its gate field set), then lets the loading time pass. */
    protected static Activity load(Activity start, String gate) throws Exception {
        Field loaded = start.getClass().getDeclaredField(gate);
        loaded.setAccessible(true);
        loaded.set(null, null);
        click(start, "ابدأ");
        assertTrue("no answer from the stubs/ server", idleUntil(() -> loaded.get(null) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launch.START_TIME));
        return start;
    }

    /** The screen the last tap on from started, checked to be of the given type. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class<T>) type, next).setup().get();
    }

    /** The screen the last tap on from started, of whatever type. */
    protected static <T extends Activity> T open(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        try {
            return open(from, Class.forName(next.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view with this id and opens the screen it starts. */
    protected static <T extends Activity> T tap(Activity from, int id, Class<?> type) {
        assertTrue(from.findViewById(id).performClick());
        return open(from, type);
    }

    protected static <T extends Activity> T tap(Activity from, int id) {
        assertTrue(from.findViewById(id).performClick());
        return open(from);
    }

    /** The first Next grades the page. */
    protected static <T extends Activity> T grade(T page) {
        page.findViewById(R.id.next).performClick();
        return page;
    }

    /** The second Next opens the following page. */
    protected static <T extends Activity> T next(Activity page, Class<?> type) {
        return open(grade(page), type);
    }

    protected static <T extends Activity> T next(Activity page) {
        return open(grade(page));
    }

    private static final int[] OPTIONS = {0, R.id.rbtn1, R.id.rbtn2, R.id.rbtn3, R.id.rbtn4, R.id.rbtn5, R.id.rbtn6};

    /** Picks options by number: 1..4 on a multiple-choice page, 1..6 (pairs) on a true/false page. */
    protected static Activity pick(Activity page, int... options) {
        for (int option : options) ((RadioButton) page.findViewById(OPTIONS[option])).setChecked(true);
        return page;
    }

    protected static Activity type(Activity page, String... answers) {
        int[] fields = {R.id.etxt1, R.id.etxt2, R.id.etxt3, R.id.etxt4};
        for (int i = 0; i < answers.length; i++) ((EditText) page.findViewById(fields[i])).setText(answers[i]);
        return page;
    }

    /** What a drop leaves in the targets: the dragged word's text. */
    protected static Activity drop(Activity page, String... words) {
        int[] targets = {R.id.tar1, R.id.tar2, R.id.tar3, R.id.tar4, R.id.tar5, R.id.tar6};
        for (int i = 0; i < words.length; i++) ((EditText) page.findViewById(targets[i])).setText(words[i]);
        return page;
    }

    protected static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    protected static void click(Activity page, String label) {
        click(page.getWindow().getDecorView(), label);
    }

    /** Taps the view under root that shows this label. */
    protected static void click(View root, String label) {
        View button = find(root, label);
        assertNotNull(label, button);
        assertTrue(button.performClick());
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a menu's reset button and confirms its dialog. */
    protected static void reset(Activity menu) {
        click(menu, "إعادة");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawable resource a view's background was made from. */
    protected static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Whether the menu button wears the full-mark background. */
    protected static boolean fullMark(Activity menu, int button) {
        return background(menu.findViewById(button)) == R.drawable.buttonshapefullmark;
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** A drag event as the system hands it to a target; the local state is what the drag was started with. */
    protected static DragEvent drag(int action, Object localState) throws Exception {
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods())
            if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) obtain = m;
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean actionSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) { args[i] = actionSet ? 0 : action; actionSet = true; }
            else if (types[i] == float.class) args[i] = 0f;
            else if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == Object.class) args[i] = localState;
            else if (types[i] == ClipData.class) args[i] = ClipData.newPlainText("", "text");
        }
        obtain.setAccessible(true);
        return (DragEvent) obtain.invoke(null, args);
    }

    /** Drops a page's first word on its second field and checks that the word is still where it was once the animation is over. */
    protected static void assertDropLeavesWordInPlace(Class<? extends Activity> pageClass) throws Exception {
        Activity page = Robolectric.buildActivity(pageClass).setup().get();
        View word = page.findViewById(R.id.txt1);
        float x = word.getX();
        assertTrue(page.findViewById(R.id.tar2).dispatchDragEvent(drag(DragEvent.ACTION_DROP, word)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(pageClass.getSimpleName(), x, word.getX(), 1f);
    }
}
