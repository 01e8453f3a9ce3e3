/*
 * Checks that Launch opens NewMain once the content server has answered, and that each of
 * NewMain's three buttons opens its section and plays the shared click sound.
 */
package com.garrevex.english.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.access.newaccess.Comprehension;
import com.garrevex.english.access.newaccess.Language;
import com.garrevex.english.access.newaccess.Literature;
import com.garrevex.english.access.newaccess.NewMain;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void launchOpensNewMainWhoseButtonsOpenTheSectionsWithTheClickSound() throws Exception {
        Launch launch = launch();
        // waitForStart gives false after its 10-second limit, so a server that never answers fails
        // here with a clear message.
        assertTrue("no answer from the stubs/ server", waitForStart(launch));
        NewMain main = open(launch, NewMain.class);
        int[] buttons = {R.id.lang, R.id.comp, R.id.liter};
        Class<?>[] menus = {Language.class, Comprehension.class, Literature.class};
        for (int i = 0; i < buttons.length; i++) {
            // Pausing first means isPlaying can be true afterwards only if this tap started the
            // sound again.
            Launch.mp.pause();
            assertTrue(main.findViewById(buttons[i]).performClick());
            // Taking the intent off the queue leaves the next pass to see only its own start.
            assertEquals(menus[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue("click sound", Launch.mp.isPlaying());
        }
    }
}
