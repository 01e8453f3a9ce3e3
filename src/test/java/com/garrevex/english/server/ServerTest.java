/*
 * Runs app screens against the HTTP content server named by the garrevex.server system property.
 * It waits for OkHttp's threads to finish and then drains the main looper, so that answers land
 * before the checks. The tests cover the launch version check that sends an older app to the store
 * page, Start pages that open their first question only when the server returns rows, and a reply
 * that arrives after the countdown. The last test runs its own loopback server and swaps the
 * property to point at it, putting the old value back afterwards.
 */
package com.garrevex.english.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.language.nkrd.ex_2020.Ex_NKRD_2020_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_19.Ch_19_Mc_1;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_19.Ch_19_Start;
import com.garrevex.english.literature.treasureisland.tutorials.ch_3.TreCh_3_Ques_1;
import com.garrevex.english.literature.treasureisland.tutorials.ch_3.TreCh_3_Start;
import com.garrevex.english.literature.treasureisland.tutorials.ch_4.TreCh_4_Start;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** The app against the content server (the stubs/ stand-in that garrevex.server names). */
public class ServerTest extends AppTest {

    /**
     * Waits (at most 10 s) until the app's HTTP calls are done, then runs the answers that Retrofit
     * posted to the main looper. OkHttp runs a call on an "OkHttp Dispatcher" thread, named
     * "OkHttp <url>" while the call lasts.
     */
    private static void runServerAnswers() throws Exception {
        // The wait comes first, because idling the looper while a call is still out would run
        // before its answer has been posted.
        idleUntil(() -> !callRunning());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean callRunning() {
        // Every live thread is scanned, because OkHttp's threads cannot be reached from the test
        // any other way.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // && binds tighter than ||: any thread named OkHttp http counts, but the dispatcher
            // thread counts only while RUNNABLE, so a dispatcher parked waiting for work does not
            // hold up the wait.
            if (t.getName().startsWith("OkHttp http")
                    || t.getName().equals("OkHttp Dispatcher") && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    @Test
    public void anOlderVersionIsSentToTheStorePage() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The shadow package info is edited in place, so the app reads 2.6 as its own version
        // name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).versionName = "2.6";

        Launch launch = launch();
        runServerAnswers();

        // getNextStartedActivity removes the intent it returns, so a second call would see the
        // next one, if there is any.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.garrevex.english&hl=en", next.getDataString());
    }

    @Test
    public void aStartOpensItsFirstQuestionWhenItsTimerEndsOnlyIfTheServerHasRows() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());

        TreCh_3_Start withRows = Robolectric.buildActivity(TreCh_3_Start.class).setup().get();
        // start is called directly with a null view instead of through a tap.
        withRows.start(null);
        runServerAnswers();
        // The server answers are drained first, and then the Start countdown of Launch.START_TIME
        // runs out and opens the page.
        main.idleFor(Duration.ofMillis(Launch.START_TIME));
        Intent next = shadowOf(withRows).getNextStartedActivity();
        assertEquals(TreCh_3_Ques_1.class.getName(), next.getComponent().getClassName());
        // The question page is built from the very intent that Start sent, so any extras it
        // carries reach that page.
        TreCh_3_Ques_1 question = Robolectric.buildActivity(TreCh_3_Ques_1.class, next).setup().get();
        assertEquals("Question 1 of chapter 3.", ((TextView) question.findViewById(R.id.ques_1)).getText().toString());

        // treastut/4 has no rows: the server answers [], and the timer ends on the connection toast.
        TreCh_4_Start noRows = Robolectric.buildActivity(TreCh_4_Start.class).setup().get();
        noRows.start(null);
        runServerAnswers();
        main.idleFor(Duration.ofMillis(Launch.START_TIME));
        assertNull(shadowOf(noRows).getNextStartedActivity());
        // There is one toast in all: the connection message shown when the countdown ends with no
        // rows.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("هنالك مشكلة في الاتصال_ كرر المحاولة", ShadowToast.getTextOfLatestToast());

        // a 2020 language Start holds the screen's orientation while it loads
        Ex_NKRD_2020_Start language = Robolectric.buildActivity(Ex_NKRD_2020_Start.class).setup().get();
        language.start(null);
        // The orientation is checked before the answers are drained, while the load is still in
        // flight.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, language.getRequestedOrientation());
        // Draining at the end leaves no call from this test still running.
        runServerAnswers();
    }

    @Test
    public void aReplyThatComesAfterTheCountdownStillOpensTheFirstQuestion() throws Exception {
        // A server on this machine that holds its answer until the countdown is over.
        CountDownLatch countdownOver = new CountDownLatch(1);
        // Port 0 picks a free port, a backlog of 1 is enough for the single connection, and the
        // loopback address keeps the server off the network.
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // try-with-resources closes both sockets after the single reply, and any failure
            // simply ends the thread.
            try (ServerSocket s = slow; Socket c = s.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                // Reads the request headers up to the blank line that ends them, without looking
                // at their content.
                while (!request.readLine().isEmpty()) { }
                // Holds the reply until the test releases the latch once the countdown is over.
                countdownOver.await();
                byte[] body = "[{\"ThChMC_Q1\":\"A late question\"}]".getBytes(StandardCharsets.UTF_8);
                OutputStream out = c.getOutputStream();
                // Content-Length and Connection: close tell the client where the body ends.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (Exception ignored) {
            }
        }).start();
        String server = System.getProperty("garrevex.server");
        // Points the app at this server; the old value is put back in finally.
        System.setProperty("garrevex.server", "http://127.0.0.1:" + slow.getLocalPort() + "/");
        try {
            Field gate = Ch_19_Start.class.getDeclaredField("ThChMC_Q1");
            gate.setAccessible(true);
            // The static ThChMC_Q1 of Ch_19_Start is set to null by reflection, because a static
            // field keeps its value across tests in the same JVM.
            gate.set(null, null);
            Ch_19_Start start = Robolectric.buildActivity(Ch_19_Start.class).setup().get();
            start.start(null);
            // The countdown runs out while the server is still holding its reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launch.START_TIME));
            // peekNextStartedActivity leaves the intent in place; here it must find that nothing
            // has started yet.
            assertNull(shadowOf(start).peekNextStartedActivity());

            countdownOver.countDown();
            // The late reply is expected to open a page once the latch is released; the message
            // names the failure if it does not.
            assertTrue("the late reply opened nothing", waitForStart(start));
            assertEquals(Ch_19_Mc_1.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            // No connection toast is shown, even though the countdown ended before the reply
            // arrived.
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // Clears the property if it was unset before, so later tests see the original setting.
            if (server == null) System.clearProperty("garrevex.server");
            else System.setProperty("garrevex.server", server);
        }
    }
}
