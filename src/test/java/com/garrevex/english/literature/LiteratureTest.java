/*
 * Opens the Literature menu's book screens and its translator under Robolectric. The first test
 * follows each book's menu to its e-book dashboard and checks the title and the chapter list. The
 * second types text into Translate, then switches the package manager from having no
 * ACTION_TRANSLATE handler to having one, and checks the toast or the intent handed over.
 */
package com.garrevex.english.literature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.Translate;
import com.garrevex.english.access.newaccess.Literature;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.ebook.OMF_Dash;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.ebook.Dash;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.ebook.TreDash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Literature menu's own screens: each book's e-book dashboard and Translate. */
public class LiteratureTest extends AppTest {

    @Test
    public void eachBookDashboardListsTheBookAndItsChapters() throws Exception {
        app();
        Literature literature = Robolectric.buildActivity(Literature.class).setup().get();
        // Two taps lead from the literature menu to the book's screen and then to its e-book
        // dashboard, each tap given the screen class it should reach.
        Activity dash = tap(tap(literature, R.id.tri, TreasureIsland.class), R.id.ebook, TreDash.class);
        chapters(dash, R.string.title_TreasureIsland, 14, R.string.Tre_Ch_1, R.string.Header_Ch14);
        dash = tap(tap(literature, R.id.tfa, ThingsFallApart.class), R.id.ebook, Dash.class);
        chapters(dash, R.string.title_ThingsFallApart, 24, R.string.Chap_1, R.string.Chap_24);
        dash = tap(tap(literature, R.id.omf, OurMutualFriend.class), R.id.ebook, OMF_Dash.class);
        chapters(dash, R.string.title_OurMutualFriend, 19, R.string.FChap_1, R.string.FChap_19);
    }

    /**
     * The first child of the list is not a chapter, so there are count + 1 children, with chapter
     * 1 at index 1 and the last chapter at index count; Treasure Island's 14 chapters make 15
     * children.
     */
    private static void chapters(Activity dash, int title, int count, int first, int last) {
        assertEquals(dash.getString(title), text(dash, R.id.ebook_title));
        LinearLayout list = dash.findViewById(R.id.ebook_chapters);
        assertEquals(count + 1, list.getChildCount());
        assertEquals(dash.getString(first), ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(dash.getString(last), ((TextView) list.getChildAt(count)).getText().toString());
    }

    @Test
    public void translateHandsTheTextToTheDeviceTranslatorOrSaysThereIsNone() throws Exception {
        app();
        Literature literature = Robolectric.buildActivity(Literature.class).setup().get();
        Translate translate = tap(literature, R.id.trans, Translate.class);
        ((EditText) translate.findViewById(R.id.trans_text)).setText("The sea was calm.");

        // a device without a translator
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        translate.findViewById(R.id.trans_go).performClick();
        assertNull(shadowOf(translate).getNextStartedActivity());
        assertEquals("لا يوجد تطبيق ترجمة على الجهاز", ShadowToast.getTextOfLatestToast());

        // a device with one
        ResolveInfo translator = new ResolveInfo();
        translator.activityInfo = new ActivityInfo();
        translator.activityInfo.packageName = "org.example.translator";
        translator.activityInfo.name = "org.example.translator.Translate";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_TRANSLATE), translator);
        translate.findViewById(R.id.trans_go).performClick();
        Intent handed = shadowOf(translate).getNextStartedActivity();
        assertEquals(Intent.ACTION_TRANSLATE, handed.getAction());
        assertEquals("The sea was calm.", handed.getStringExtra(Intent.EXTRA_TEXT));
    }
}
