/*
 * Runs a five-item timed drag-and-drop exercise. Long-pressing one of five source labels drags it,
 * and dropping it on one of five text fields copies the label's text into that field. A
 * five-minute CountDownTimer starts on first creation. Marking happens when the user presses the
 * next button or when the timer finishes, and both paths call calculate(), which colours each
 * field, stores a per-item score in shared preferences and shows the total out of five. After
 * marking, the same button opens the next exercise, and verify() can fill wrong fields with the
 * expected answers. Timer, colour flags, field locks, mark text and button label are saved in
 * onSaveInstanceState and reapplied in onRestoreInstanceState, so a recreated screen resumes where
 * it was.
 */
package com.garrevex.english.language.exercises.prefix.pref_7;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * The next button's label is the screen's only record of whether marking has happened: next() and
 * verify() both test it, and every caller of calculate() sets it right after marking.
 */
public class Pref_7_3 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexams;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown should end. It is saved so a
     * recreated activity can subtract the real time that passed while it was being rebuilt.
     */
    private long mEndTime;
    /**
     * Remaining countdown time, refreshed on every tick. It starts at the full five minutes, and
     * each new CountDownTimer is built from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView marks;
    /**
     * Sum of the five stored per-item scores, from 0 to 5, written by calculate(). Being static,
     * it keeps the last value across instances of this activity.
     */
    public static int total_prefix;
    /**
     * Colour flags per field. calculate() sets exactly one of greenN or redN for each field in a
     * call, and verify() sets yellowN when the field did not match and was overwritten with the
     * answer. They are saved and used to repaint the fields after recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false, red5 = false, green5 = false;
    /**
     * Snapshot of each field's enabled state, taken only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    TextView text1, text2, txt1, txt2, txt3, txt4, txt5, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView pref1, pref2, pref3, pref4, pref5;
    /**
     * Expected answer for each field. calculate() and verify() compare the field text to these
     * with String.equals, so the match is exact, case-sensitive and whitespace-sensitive.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    View main, header;

    /**
     * Five minutes: 300000 ms is 300 s, which shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every findViewById call below depends on this layout being set first.
        setContentView(R.layout.prefix_exe);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);

        text1.setText("الشهادة السودانية");
        text2.setText("");

        pref1.setText("");
        pref2.setText("");
        pref3.setText("");
        pref4.setText("");
        pref5.setText("");

        // A drop copies exactly the text set on these source labels, so the labels and p1_ans to
        // p5_ans must be kept in step for any item to be marked correct.
        txt1.setText("");
        txt2.setText("");
        txt3.setText("");
        txt4.setText("");
        txt5.setText("");

        p1_ans = ("");
        p2_ans = ("");
        p3_ans = ("");
        p4_ans = ("");
        p5_ans = ("");

        // Root layout whose background the drag listener turns gray while a drag is over a field,
        // and back to white on exit or drop.
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Paints the starting value right away, so the counter shows a time before the timer's
        // first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without marking. The display freezes at its last
        // value, and because mTimerRunning is false, a later recreation will not restart the
        // timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState using the saved
        // deadline instead. Starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Sources start drags on a long press, and the five fields accept drops.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Start the drag and start the shadow
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
            // Returning true consumes the long press so no further long-click handling runs for
            // it.
            return true;
        }
    };

    /**
     * Shared by all five fields: v is the field receiving the event, and the local state is the
     * label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                // When this is returned for ACTION_DRAG_STARTED, the framework sends this field no
                // further events for that drag.
                return false;
            }
            final View dragView = (View) event.getLocalState();

            // Only enter, exit and drop are acted on. Other actions fall through to return true,
            // which keeps the field receiving events for this drag.
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    final int screenColor = Color.GRAY;
                    main.setBackgroundColor(screenColor);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    final int screenColor1 = Color.WHITE;
                    main.setBackgroundColor(screenColor1);
                    break;
                // On a drop the background is reset, and then the source's text replaces whatever
                // the target field held. The source keeps its own text, so one word can be dropped
                // on several fields. For example, dragging txt3 onto tar5 leaves tar5 showing
                // txt3's text.
                case DragEvent.ACTION_DROP:

                    final int screenColor2 = Color.WHITE;

                    main.setBackgroundColor(screenColor2);
                    // Each block handles one source id, and inside it at most one of the five
                    // target-id checks matches v.
                    if (dragView.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dragView.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (dragView.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dragView.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dragView.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;

            }
            // Handle ACTION_DRAG events and return true
            return true;
        }
    };

    /**
     * This is a two-step button. While its label differs from the literal below, a press marks the
     * exercise, switches to that label and stops the timer. Once the label matches, a press opens
     * Pref_7_4. If the timer has already finished, onFinish has set the label, so the first press
     * goes straight on.
     */
    public void next(View view) {
        // The test compares against the exact label text, so the layout's initial label must
        // differ from it for the first press to mark.
        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Pref_7_4.class));
        else {
            calculate();
            btnnext.setText("التالي");
            // mCountDownTimer is null after a recreation in which the timer had already stopped,
            // because no new timer is built in that case.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Recorded as stopped so onSaveInstanceState saves false and a recreated screen does
            // not restart the countdown.
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, PrefixExercise.class));
    }

    public void verify(View view) {
        // The correct answers are revealed only after marking has happened, either by the label
        // switch or by the timer text reading "Time Over". Otherwise this does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each field that differs from its answer is painted yellow, has its text replaced by
            // the answer and gets its yellow flag set. Matching fields keep their colour. Since
            // the replaced text now equals the answer, a second call changes nothing except
            // re-applying the locks.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;

            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;

            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;

            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;

            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // The fields are locked once answers are revealed, so no answer can be changed after
            // that.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Marks all five fields in one pass. Each field gets exactly one outcome, because the second
     * test is the negation of the first: green with 1 stored, or red with 0 stored, under keys
     * PrefExe_7_11 to PrefExe_7_15 of the private LangExe preferences. Both next() and the timer's
     * onFinish call it.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            prefEditor.putInt("PrefExe_7_11", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, which is why the getInt calls below already see these values.
            prefEditor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            prefEditor.putInt("PrefExe_7_11", 0);
            prefEditor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            prefEditor.putInt("PrefExe_7_12", 1);
            prefEditor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            prefEditor.putInt("PrefExe_7_12", 0);
            prefEditor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            prefEditor.putInt("PrefExe_7_13", 1);
            prefEditor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            prefEditor.putInt("PrefExe_7_13", 0);
            prefEditor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            prefEditor.putInt("PrefExe_7_14", 1);
            prefEditor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            prefEditor.putInt("PrefExe_7_14", 0);
            prefEditor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            prefEditor.putInt("PrefExe_7_15", 1);
            prefEditor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            prefEditor.putInt("PrefExe_7_15", 0);
            prefEditor.apply();
            red5 = true;
        }

        // Reads the five stored scores back, with 0 as the default for a missing key. For example,
        // fields 1, 2 and 4 correct gives 1+1+0+1+0 = 3, shown as 3/5 followed by the suffix word.
        total_prefix = prefs.getInt("PrefExe_7_11", 0) + prefs.getInt("PrefExe_7_12", 0) + prefs.getInt("PrefExe_7_13", 0) + prefs.getInt("PrefExe_7_14", 0) + prefs.getInt("PrefExe_7_15", 0);

        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // Fields are locked after marking so the shown score can no longer change through editing.
        // onSaveInstanceState records this lock.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    /**
     * Builds a fresh CountDownTimer from mTimeLeftInMillis with a one-second tick. It is called
     * once on a fresh start, and again after recreation when the saved state says the timer was
     * running.
     */
    private void startTimer() {
        // The deadline is recomputed from the current clock each time the timer starts. After
        // recreation this reproduces the saved deadline, because the remaining time was derived
        // from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remainder lets onSaveInstanceState save it and
                // updateCountDownText draw it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter reads Time Over, which verify() checks for. The fields are
                // then marked and the button label switched, so the next press opens the following
                // exercise.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Splits the remaining milliseconds into whole minutes and seconds, dropping the part
        // below one second. For example, 61500 ms gives 61 s, which is 1 minute and 1 second and
        // shows as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting with the default locale means the digits follow the device locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what a recreated screen needs from this class: timer remainder and deadline,
        // whether the timer was running, per-field lock and colour flags, the mark text and the
        // button label.
        super.onSaveInstanceState(outState);

        // The enabled state is read from the fields at save time; these edit flags are written
        // nowhere else.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label literal itself.
        // onRestoreInstanceState reads the same key, so both must change together.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        // Colours are applied in four passes, and the last matching pass wins. Green alone gives
        // green, and red alone gives red. Red with yellow, meaning marked wrong and then revealed,
        // ends yellow from the final pass. Yellow without red gives yellow from this first pass.
        if ((yellow1 && !(red1)))
            tar1.setBackgroundColor(Color.YELLOW);
        if ((yellow2 && !(red2)))
            tar2.setBackgroundColor(Color.YELLOW);
        if ((yellow3 && !(red3)))
            tar3.setBackgroundColor(Color.YELLOW);
        if ((yellow4 && !(red4)))
            tar4.setBackgroundColor(Color.YELLOW);
        if ((yellow5 && !(red5)))
            tar5.setBackgroundColor(Color.YELLOW);
        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);
        if ((red1 && !(yellow1)))
            tar1.setBackgroundColor(Color.RED);
        if ((red2 && !(yellow2)))
            tar2.setBackgroundColor(Color.RED);
        if ((red3 && !(yellow3)))
            tar3.setBackgroundColor(Color.RED);
        if ((red4 && !(yellow4)))
            tar4.setBackgroundColor(Color.RED);
        if ((red5 && !(yellow5)))
            tar5.setBackgroundColor(Color.RED);
        if ((red1 && yellow1))
            tar1.setBackgroundColor(Color.YELLOW);
        if ((red2 && yellow2))
            tar2.setBackgroundColor(Color.YELLOW);
        if ((red3 && yellow3))
            tar3.setBackgroundColor(Color.YELLOW);
        if ((red4 && yellow4))
            tar4.setBackgroundColor(Color.YELLOW);
        if ((red5 && yellow5))
            tar5.setBackgroundColor(Color.YELLOW);

        // Redraws the counter from the saved remainder, which also shows the frozen value when the
        // timer is not restarted.
        updateCountDownText();

        // The remaining time is the saved deadline minus the current time, so time spent during
        // recreation counts. For example, a deadline 90000 ms away at save and a 2000 ms delay
        // leaves 88000 ms, shown as 01:28.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Saved locks are only ever applied here, never lifted. A field saved as enabled keeps the
        // state it already has.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit1) {
            tar1.setEnabled(false);

        }
        if (!edit2) {
            tar2.setEnabled(false);

        }
        if (!edit3) {
            tar3.setEnabled(false);

        }
        if (!edit4) {
            tar4.setEnabled(false);

        }
        if (!edit5) {
            tar5.setEnabled(false);

        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish call, so the timer does not update views
        // of a destroyed activity. A recreated activity starts its own timer from
        // onRestoreInstanceState.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
