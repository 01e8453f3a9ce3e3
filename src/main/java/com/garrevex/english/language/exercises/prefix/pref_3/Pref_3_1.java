/*
 * Runs one timed prefix quiz: the learner long-presses one of five prefix labels and drops it onto
 * the field beside a root word, which copies the label's text into that field. A five-minute
 * countdown runs alongside. Grading happens on the first press of the next button or when time
 * runs out. Grading colours each field green or red, stores a 1 or 0 per item in the "LangExe"
 * preferences and shows the summed mark. Verify then reveals the expected prefixes in yellow.
 * Field colours, lock state, timer and button label are carried across recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_3;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * The activity owns every piece of quiz state in its own fields. The drag, long-click and timer
 * callbacks all read and write those same fields, so each of them assumes onCreate has already
 * bound the views.
 */
public class Pref_3_1 extends AppCompatActivity {
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView pref1, pref2, pref3, pref4, pref5;
    /**
     * Expected prefix for each root, by index. Target tarN is graded by exact string equality
     * against pN_ans, so case, spacing and an empty field all count as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexams;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick. mEndTime is the wall-clock instant the countdown
     * should end, kept so a restored activity can recompute the remainder instead of resuming from
     * a stale tick value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private TextView marks;
    /**
     * Per-target flags: green and red record the grade from calculate, yellow records that verify
     * overwrote the field with the answer, and edit records whether the field was enabled at save
     * time. onRestoreInstanceState rebuilds the colours and locks from these flags.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4, green1, green2, green3,
            green4, red1, red2, red3, red4;
    private boolean yellow5 = false, red5 = false, green5 = false;
    /**
     * Sum of the five stored per-item scores, 0 to 5, recomputed on every call to calculate.
     */
    public static int total_prefix;
    TextView text1,text2;
    View main;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        text1 = findViewById(R.id.text1);
        text1.setText(R.string.exam_2016);
        // Root words shown beside the targets. The labels below are deliberately in a different
        // order from the answers, so label position gives no hint; for example, label txt5 holds
        // "ir", which is the answer for target 1.
        pref1.setText("responsible");
        pref2.setText("real");
        pref3.setText("courage");
        pref4.setText("understand");
        pref5.setText("digestion");
        txt1.setText("un");
        txt2.setText("in");
        txt3.setText("en");
        txt4.setText("mis");
        txt5.setText("ir");
        p1_ans = "ir";
        p2_ans = "un";
        p3_ans = "en";
        p4_ans = "mis";
        p5_ans = "in";
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // quiz is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        updateCountDownText();
        // Tapping the counter freezes it at its current text. Clearing mTimerRunning also stops a
        // recreated activity from restarting the countdown, and "Time Over" is never shown in that
        // case.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the countdown. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time, so starting here too would run two
        // timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the five labels start drags, and only the five targets accept drops; the label view
        // travels as the drag's local state.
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
    /**
     * The button acts in two steps keyed on its own label. The first press grades, relabels the
     * button and stops the timer. Any press while it carries that label opens the next exercise,
     * Pref_3_2. Because onFinish sets the same label, a press after time-out navigates
     * immediately.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Pref_3_1.this, Pref_3_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the prefix exercise list without grading.
     */
    public void toexams(View v) {
        startActivity(new Intent(Pref_3_1.this, PrefixExercise.class));
    }

    /**
     * Allowed only after grading has happened, shown by the next button's label or the "Time Over"
     * text. A manually stopped timer alone does not unlock it.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field gets its correct prefix and a yellow background. Fields already
            // correct keep their green, so after verify a field is either green (right) or yellow
            // (revealed).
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
            }if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // The fields are locked only when answers are revealed, so pressing verify before
            // grading leaves the fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five targets from their current text. Each has exactly one of the two checks
     * true, so each gets one colour and one stored score. Every item's score is rewritten, so
     * repeating the exercise overwrites the previous attempt's results rather than adding to them.
     */
    public void calculate() {
        // Scores live under keys PrefExe_3_1 to PrefExe_3_5 in the private "LangExe" file, one
        // entry per item.
        SharedPreferences prefExe = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefExe.edit();
        // Each equality test runs twice, once for the green branch and once for the red branch.
        // apply updates the in-memory preferences at once and writes to disk in the background.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_3", 0);
            editor.apply();
            red3 = true;
        }if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_4", 0);
            editor.apply();
            red4 = true;
        }if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_5", 0);
            editor.apply();
            red5 = true;
        }
        // Reads the five scores back rather than counting flags. This works because apply has
        // already updated the in-memory values. Example: targets 1, 3 and 4 correct give 1+0+1+1+0
        // = 3, shown as "3/5 " followed by the word appended after it.
        total_prefix = prefExe.getInt("PrefExe_3_1", 0) + prefExe.getInt("PrefExe_3_2", 0) + prefExe.getInt("PrefExe_3_3", 0)+ prefExe.getInt("PrefExe_3_4", 0)+ prefExe.getInt("PrefExe_3_5", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");
        // Grading locks every field so answers cannot change after being scored.
        // onSaveInstanceState captures this through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Returns true for every event of a label drag, including DRAG_STARTED, so every target field
     * accepts drops. A drop replaces the target's text, so a later drop overwrites an earlier one.
     * The same label can be dropped on several targets.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Decides, for each drag event on a target, whether to react. Only drags started by the
        // label long-press are handled.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged label, used below to pick which text to copy.
            View view = (View) event.getLocalState();
            switch (event.getAction()) {
                // Greys the whole layout while a label hovers over a target, and restores white
                // when it leaves or is dropped.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The outer check picks the source label and the inner checks pick the target by
                // view id, so exactly one target receives that label's text. For example, txt5
                // dropped on tar1 sets tar1 to "ir". After the drop the switch falls through into
                // the shared break below.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current coordinates over 700 ms; the label
                        // itself is never consumed and can be dragged again.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();      }
                    if (view.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();      }
                    if (view.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();      }

                // Drag end and all remaining actions need no work, but true is still returned so
                // the target keeps receiving events for this drag.
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Starts a drag from a label on long press. Returning true consumes the press so no further
     * long-click handling runs.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries empty text; the drop handler ignores it and reads the label from
            // the local state instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, dragShadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Builds a fresh one-second-tick countdown from whatever mTimeLeftInMillis holds, so callers
     * set that value first. onRestoreInstanceState relies on this to resume.
     */
    private void startTimer() {
        // Saved with the bundle so the remainder can later be recomputed as end time minus now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            // Time-out grades exactly as the first next press would and sets the same button
            // label. "Time Over" replaces the clock, which is the second condition verify accepts.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Whole seconds split into minutes and seconds. Example: 125000 ms gives 125 s, 125/60 = 2 and
     * 125%60 = 5, shown as "02:05". A partial second is dropped, so 999 ms shows "00:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Captures everything this activity rebuilds itself: timer state, colour flags, lock state,
     * mark text and button label. The target texts are not stored in this bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edit flags are refreshed from the live views only here, just before saving.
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
        // The button label is stored under a key equal to the graded label itself;
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation, so onCreate has reset the fields to their defaults and
     * this method reapplies the saved state over them.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Also restores the ticked remainder, so the clock text is correct even when no timer is
        // restarted.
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

        // Colours are applied in passes, and the last matching pass wins for each field. Yellow
        // alone is applied first, then green, then red alone, and a field with both red and yellow
        // ends yellow. A field graded wrong and then revealed therefore shows yellow, matching
        // what verify left on screen.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remainder first; if the timer is restarted below, its ticks replace this
        // text.
        updateCountDownText();
        // Only a timer that was running at save time is resumed, so a graded, timed-out or
        // tapped-to-stop quiz stays stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent while the activity was being recreated counts against the learner. If the
            // end time has already passed, the value is zero or negative, and a CountDownTimer
            // started with that finishes at once and triggers grading through onFinish.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Locks are reapplied from the saved state. Fields that were enabled are left as onCreate
        // created them.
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
        }if (!edit5) {
            tar5.setEnabled(false);
        }
    }

    /**
     * Cancels the countdown so it cannot tick or call calculate against views of an activity that
     * is going away.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
