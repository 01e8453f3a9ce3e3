/*
 * Runs the app from Launch under Robolectric for as far as it goes by itself and prints where it
 * ends up. After waiting for Launch's first start, it either opens that screen or, when the intent
 * names no component, prints the request Launch made of the device. It then walks the visible view
 * tree and prints every non-empty text.
 */
package com.garrevex.english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Not a test: the README's start command. Starts the app from Launch under Robolectric, its host
 * here, against the content server that garrevex.server names (the stubs/ server by default), follows
 * the screens that open by themselves, and prints the screen it reaches with its visible texts.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        // The result is not checked: after 10 s without a start, the screen printed is Launch
        // itself.
        waitForStart(screen);
        Intent next = shadowOf(screen).peekNextStartedActivity();
        // An intent with no component is an implicit request, such as one asking the device to
        // view a link, so there is no app screen to open.
        if (next != null && next.getComponent() != null) {
            screen = open(screen);
        } else if (next != null) {
            System.out.println("Launch asked the device for: " + next.getAction() + " " + next.getData());
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here also skips the whole subtree of a hidden group.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
