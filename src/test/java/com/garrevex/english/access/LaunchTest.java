package com.garrevex.english.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.access.newaccess.Comprehension;
import com.garrevex.english.access.newaccess.Language;
import com.garrevex.english.access.newaccess.Literature;
import com.garrevex.english.access.newaccess.NewMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class LaunchTest extends AppTest {

    /** Waits for the stubs/ server's answer to Launch's version check, which arrives on the main looper. */
    static Intent nextStarted(Launch launch) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(launch).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void launchOpensNewMainWhoseButtonsOpenTheSectionsWithTheClickSound() throws Exception {
        Launch launch = launch();
        Intent next = nextStarted(launch);
        assertNotNull("no answer from the stubs/ server", next);
        assertEquals(NewMain.class.getName(), next.getComponent().getClassName());

        NewMain main = Robolectric.buildActivity(NewMain.class, next).setup().get();
        int[] buttons = {R.id.lang, R.id.comp, R.id.liter};
        Class<?>[] menus = {Language.class, Comprehension.class, Literature.class};
        for (int i = 0; i < buttons.length; i++) {
            Launch.mp.pause();
            assertTrue(main.findViewById(buttons[i]).performClick());
            assertEquals(menus[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue("click sound", Launch.mp.isPlaying());
        }
    }
}
