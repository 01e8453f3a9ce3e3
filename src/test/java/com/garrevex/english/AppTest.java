package com.garrevex.english;

import com.garrevex.english.access.Launch;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Base of the app's Robolectric tests. The host's part: Robolectric's MediaPlayer knows no media
 * until it is told their info, so MediaPlayer.create(...) of the app's sounds would give null.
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
}
