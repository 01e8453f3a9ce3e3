package com.garrevex.english.literature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.access.Launch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The literature tests' way of using the screens: tap, type, pick, drop and follow to the next screen. */
abstract class BookTest extends AppTest {

    static final int[] OPTIONS = {0, R.id.rbtn1, R.id.rbtn2, R.id.rbtn3, R.id.rbtn4, R.id.rbtn5, R.id.rbtn6};

    /** Starts the app from Launch and waits for its version check to open NewMain, so that no late start mixes with a test's screens. */
    static void app() throws InterruptedException {
        Launch launch = launch();
        for (int i = 0; i < 200 && shadowOf(launch).getNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps Start on a loader, waits for the stubs/ server's answer (its gate field set), then lets the loading time pass. */
    static Activity load(Activity start, String gate) throws Exception {
        click(start, "ابدأ");
        Field loaded = start.getClass().getDeclaredField(gate);
        loaded.setAccessible(true);
        for (int i = 0; i < 200 && loaded.get(null) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from the stubs/ server", loaded.get(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launch.START_TIME));
        return start;
    }

    /** The screen the last tap on from started, checked to be of the given type. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class<T>) type, next).setup().get();
    }

    /** Taps the view with this id and opens the screen it starts. */
    static <T extends Activity> T tap(Activity from, int id, Class<?> type) {
        assertTrue(from.findViewById(id).performClick());
        return open(from, type);
    }

    /** The first Next grades the page. */
    static Activity grade(Activity page) {
        page.findViewById(R.id.next).performClick();
        return page;
    }

    /** The second Next opens the following page. */
    static Activity next(Activity page, Class<?> type) {
        page.findViewById(R.id.next).performClick();
        return open(page, type);
    }

    /** Picks options by number: 1..4 on a multiple-choice page, 1..6 (pairs) on a true/false page. */
    static Activity pick(Activity page, int... options) {
        for (int option : options) ((RadioButton) page.findViewById(OPTIONS[option])).setChecked(true);
        return page;
    }

    static Activity type(Activity page, String... answers) {
        int[] fields = {R.id.etxt1, R.id.etxt2, R.id.etxt3, R.id.etxt4};
        for (int i = 0; i < answers.length; i++) ((EditText) page.findViewById(fields[i])).setText(answers[i]);
        return page;
    }

    /** What a drop leaves in the targets: the dragged word's text. */
    static Activity drop(Activity page, String... words) {
        int[] targets = {R.id.tar1, R.id.tar2, R.id.tar3, R.id.tar4, R.id.tar5, R.id.tar6};
        for (int i = 0; i < words.length; i++) ((EditText) page.findViewById(targets[i])).setText(words[i]);
        return page;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void click(Activity page, String label) {
        View button = find(page.getWindow().getDecorView(), label);
        assertNotNull(label, button);
        assertTrue(button.performClick());
    }

    static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the menu button wears the full-mark shape. */
    static boolean fullMark(Activity menu, int button) {
        int full = ((GradientDrawable) menu.getDrawable(R.drawable.buttonshapefullmark)).getColor().getDefaultColor();
        return ((GradientDrawable) menu.findViewById(button).getBackground()).getColor().getDefaultColor() == full;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }
}
