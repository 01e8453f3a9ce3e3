/*
 * Runs a timed prefix exercise: the learner long-presses one of five prefix labels and drags it
 * onto one of five text fields, each paired with a base word shown in the pref views, and the
 * answers are then graded. onCreate fills the labels and expected answers, starts a five-minute
 * countdown on a fresh launch, and wires the long-click and drag listeners. Grading happens in
 * calculate, reached from next or when the timer finishes; it colors each field green or red,
 * stores 0 or 1 per field in shared preferences and shows the summed score. Afterwards verify can
 * reveal the expected answers, and the save/restore pair carries the timer, colors and locked
 * fields across recreation.
 */
package com.garrevex.english.language.exercises.prefix.pref_6;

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
 * Each field's state is tracked by three flags: yellow after verify replaced a wrong answer, red
 * after calculate judged it wrong, and green after calculate judged it right. These flags exist so
 * colors can be repainted after recreation, since a background color set in code is not kept in
 * the saved state on its own.
 */
public class Pref_6_3 extends AppCompatActivity {

    private Button btnnext, btnexams;
    /**
     * Five minutes in milliseconds: 300000 / 1000 = 300 s = 5 min, shown as 05:00 before the first
     * tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick, saved across recreation and used as the length of any
     * newly started timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero. startTimer sets it;
     * onRestoreInstanceState reads it back to subtract the time spent while the activity was being
     * recreated.
     */
    private long mEndTime;
    /**
     * Score from the last calculate call, 0 to 5. Being static, it belongs to the class rather
     * than to one activity instance.
     */
    public static int total_prefix;
    /**
     * Whether each target field was still enabled when state was saved; false means the field had
     * been locked by grading or verify.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    private boolean yellow1, yellow2, yellow3, yellow4;
    private boolean yellow5 = false;
    private boolean red1, red2, red3, red4;
    private boolean red5 = false;
    private boolean green1, green2, green3, green4;
    private boolean green5 = false;
    TextView txtcounter;
    View main, header;

    TextView pref1, pref2, pref3, pref4, pref5;
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView text1;
    /**
     * Expected prefix for each target field, compared against the field text with exact,
     * case-sensitive equals.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    /**
     * The expected answers are assigned here in the same order as the labels, so tar1 expects the
     * text of txt1, tar2 that of txt2, and so on. Any change to a label must be mirrored in the
     * matching answer string, or a correct drop will be graded wrong.
     */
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
        text1.setText(R.string.kexam_2012);
        pref1.setText("build");
        pref2.setText("understand");
        pref3.setText("obedient");
        pref4.setText("like");
        pref5.setText("purpose");
        txt1.setText("re");
        txt2.setText("mis");
        txt3.setText("dis");
        txt4.setText("un");
        txt5.setText("multi");
        p1_ans = "re";
        p2_ans = "mis";
        p3_ans = "dis";
        p4_ans = "un";
        p5_ans = "multi";
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        // FLAG_SECURE makes the system treat the window content as secure, blocking screenshots
        // and display on non-secure outputs for the whole exercise.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        updateCountDownText();
        // Tapping the countdown stops the timer without grading and leaves the display frozen at
        // the last shown time. onFinish then never runs, so grading can only come from next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is started from onRestoreInstanceState instead, with the time
        // adjusted for the gap. Starting it here as well would run two timers at once.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the five prefix labels can start a drag, and only the five target fields accept
        // drops.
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
     * Starts a system drag for the pressed label. Returning true consumes the long press, so no
     * other long-click handling follows.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no answer text. The drop handler finds the source through the local
            // state passed to startDrag, the third argument below.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The dragged label view becomes the drag's local state. That is what the instanceof
            // check in dragListener relies on to tell these drags apart from others.
            view.startDrag(data, shadowBuilder, view, 0);

            return true;
        }
    };
    /**
     * One listener serves all five targets. The view argument is the target receiving the event,
     * and the local state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Returning true for ACTION_DRAG_STARTED, which the default return at the end does, is
            // what makes Android keep sending this target the enter, exit and drop events for that
            // drag.
            int action = dragEvent.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            final View draggedView = (View) dragEvent.getLocalState();

            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // The whole layout turns gray while the drag is over a target and back to white on
                // exit or drop, as a hint that a drop here will land.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Copy the dragged prefix into the target field it was dropped on
                    if ((draggedView.getId() == R.id.txt1)) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // This animates the label to the coordinates it already has, so its
                        // position stays unchanged over the 700 ms.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if ((draggedView.getId() == R.id.txt2)) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if ((draggedView.getId() == R.id.txt3)) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if ((draggedView.getId() == R.id.txt4)) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if ((draggedView.getId() == R.id.txt5)) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;

                default:
                    break;
            }
            // Every event carrying a View as local state is reported as handled, including those
            // this switch ignores.
            return true;
        }
    };

    /**
     * The button works in two steps, keyed on its own label text. Before grading, the first press
     * grades, relabels the button and stops the timer. Once the label matches, the next press
     * opens Pref_6_4. The string compared here must stay identical to the one set below and in
     * onFinish, or the button will never advance.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Pref_6_3.this, Pref_6_4.class));
        } else {
            // calculate runs before the relabel, so the score and colors are in place by the time
            // the button changes.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Returns to the prefix exercise menu without grading. The timer stops only when this activity
     * is destroyed.
     */
    public void toexams(View view) {
        startActivity(new Intent(Pref_6_3.this, PrefixExercise.class));
    }

    /**
     * Reveals the expected answers, but only after grading, shown by the relabeled button, or
     * after time ran out. Before that a press does nothing. Each wrong field is overwritten with
     * its expected prefix and turned yellow; correct fields keep their green.
     */
    public void verify(View view) {
        // Time Over is the exact text onFinish writes into the countdown view, so this test
        // matches only after the timer has run to zero.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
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
            // Fields are disabled once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five fields and writes each result to the LangExe preferences under keys
     * PrefExe_6_11 to PrefExe_6_15. Every field gets exactly one of the two branches, so each key
     * always ends up holding 0 or 1. The method is called both from next and from onFinish.
     */
    public void calculate() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        SharedPreferences sharedPref = getSharedPreferences("LangExe", 0);
        SharedPreferences.Editor editor = sharedPref.edit();

        // The second if tests the negation of the same condition, so it acts as the else branch.
        // Applying the editor after each put is harmless, since apply commits to memory at once
        // and writes to disk in the background.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_11", 1);
            editor.apply();
            green1 = true;
        }
        if (!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_11", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_12", 1);
            editor.apply();
            green2 = true;
        }
        if (!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_12", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_13", 1);
            editor.apply();
            green3 = true;
        }
        if (!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_13", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_14", 1);
            editor.apply();
            green4 = true;
        }
        if (!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_14", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_15", 1);
            editor.apply();
            green5 = true;
        }
        if (!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_15", 0);
            editor.apply();
            red5 = true;
        }
        // Reading back right after apply already sees the new values, because apply updates the
        // in-memory preferences at once. For example, if fields 1, 3 and 5 are right, the sum is 1
        // + 0 + 1 + 0 + 1 = 3 and the label shows 3/5 followed by the suffix.
        total_prefix = sharedPref.getInt("PrefExe_6_11", 0)
                + sharedPref.getInt("PrefExe_6_12", 0)
                + sharedPref.getInt("PrefExe_6_13", 0)
                + sharedPref.getInt("PrefExe_6_14", 0)
                + sharedPref.getInt("PrefExe_6_15", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        // Locking the fields after grading stops the learner from editing answers once the score
        // is shown. The locked state is what edit1 to edit5 capture on save.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a fresh CountDownTimer from mTimeLeftInMillis, ticking each second. It is called on
     * first launch with the full 300000 ms and after recreation with whatever time remained.
     */
    private void startTimer() {
        // The absolute end time is recorded so a later restore can work out how much time passed
        // while the activity was gone.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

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
     * Formats the remaining milliseconds as mm:ss, dropping any partial second. For example, 95400
     * ms is 95 s, which gives minutes 1, seconds 35 and the text 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Besides the timer values, this saves the score text, the button label, each field's enabled
     * state and all fifteen color flags, so onRestoreInstanceState can rebuild the graded or
     * revealed view.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views at save time, so edit1 to edit5 are only meaningful
        // right after this runs.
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
        // The button label is saved under a key equal to the label text itself.
        // onRestoreInstanceState reads it back with the same literal key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores the score, button label, timer and flags, then repaints the colors. The color
     * blocks run in a fixed order where later ones override earlier ones, and the field locks are
     * applied last.
     */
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
        // Pure yellow is painted first, but green below can override it, so the final color
        // depends on the order of these blocks.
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
        // Green overrides any yellow painted just above.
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
        // A field flagged red but never revealed stays red.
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
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }
        // A field both graded wrong and then revealed by verify ends yellow, since this block runs
        // last, matching what verify showed before the restore.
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
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time first, so the display is right even when the timer is not
        // restarted.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is measured from the stored end time, not from millisLeft, so
            // time spent during recreation still counts. For example, with the end 40000 ms after
            // now, the new timer runs for 40000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields are only ever disabled here, never re-enabled. A false flag from save locks the
        // field again after recreation.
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

    /**
     * Cancels the timer so that its onFinish cannot later grade and relabel views of an activity
     * that is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
