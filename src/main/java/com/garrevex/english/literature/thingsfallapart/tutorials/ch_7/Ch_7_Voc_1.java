/*
 * Runs a five-minute, five-item matching exercise. Long-pressing one of five text views starts a
 * drag, and dropping it on one of five edit fields copies that view's text into the field. Grading
 * happens when the next button is first tapped or when the countdown finishes. It checks each
 * field against a one-letter answer, colours it green or red, stores 1 or 0 per item in shared
 * preferences and shows the sum. After grading or timeout, verify fills each wrong field with its
 * expected letter on yellow. The next button's label acts as the graded flag, and the colour
 * flags, enabled flags and timer deadline are saved so the screen survives recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

/**
 * The views are looked up once in onCreate and then read directly by the listeners, the grading
 * method and the save/restore pair, so all of these share the same field references.
 */
public class Ch_7_Voc_1 extends AppCompatActivity {

    private Button btnnext, btnexams, btnveriy;
    /**
     * Holds the last computed score from 0 to 5; being static, the value outlives this activity
     * instance.
     */
    public static int total_drag;
    /**
     * mTimerRunning is true while a countdown started by startTimer is active, and
     * onRestoreInstanceState uses it to decide whether to restart the timer.
     */
    private boolean yellow6 = false, red6 = false, green6 = false, mTimerRunning;
    /**
     * Snapshots of each target's enabled state, taken in onSaveInstanceState so graded targets
     * stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when a target held a wrong answer and was overwritten with the expected
     * letter.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Set by calculate for targets whose text matched the answer.
     */
    private boolean green1, green2, green3, green4, green5;
    /**
     * Set by calculate for targets whose text did not match; together with the yellow and green
     * flags, these let onRestoreInstanceState repaint each target.
     */
    private boolean red1, red2, red3, red4, red5;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView marks, mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, refreshed on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in epoch milliseconds, so the countdown can resume without counting the
     * time spent recreating the activity.
     */
    private long mEndTime;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    View main;
    /**
     * Target n is graded against pn_ans by exact string equality, so it counts only when its whole
     * text is that single letter.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        // Shows mm:ss while counting and "Time Over" after onFinish; verify reads this text to
        // decide whether it may reveal answers.
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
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
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        // Root layout whose background is recoloured while a drag hovers over a target.
        main = findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // English words placed in the sec views.
        base_1 = "Pot";
        base_2 = "Matchet";
        base_3 = "Narrow";
        base_4 = "Climbing plants";
        base_5 = "Footpath";

        // Option strings placed in the main views, each starting with its letter; for example,
        // p1_ans is "d", which matches the "(d)" prefix of drag_d.
        drag_a = "(a)_ضيق";
        drag_b = "(b)_نباتات متسلقة";
        drag_c = "(c)_ساطور أو منجل";
        drag_d = "(d)_أصيص-قدر";
        drag_e = "(e)_ممر";

        p1_ans = "d";
        p2_ans = "c";
        p3_ans = "a";
        p4_ans = "b";
        p5_ans = "e";

        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Shows the full 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown. Clearing the flag means a later recreation
        // won't restart it, and because onFinish never runs, nothing is graded automatically.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts only on a fresh launch. On recreation, onRestoreInstanceState restarts the timer
        // from the saved deadline, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        /*long click*/
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        /*drag*/
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * The button label doubles as state: before grading, a tap grades the exercise and relabels
     * the button; after that, a tap opens the next exercise screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ch_7_Voc_1.this, Ch_7_Voc_2.class));
        } else {
            // Grades first, then changes the label so verify becomes allowed, then cancels the
            // timer so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(Ch_7_Voc_1.this, ThingExe.class));
    }

    public void verify(View view) {
        // Answers are revealed only after grading or once onFinish has written "Time Over" into
        // the counter, which this compares against. The targets are then disabled below.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Every target that does not match is painted yellow and overwritten with its expected
            // letter. Matching targets keep the green that calculate gave them.
            if (!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if (!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (!(tar5.getText().toString().equals(p5_ans))) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Locks the targets so the revealed answers can't be edited or dropped over.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * For each of the five targets, exactly one of the paired checks runs: it paints the target,
     * writes 1 or 0 under that item's key and sets the matching colour flag. Running it again
     * overwrites the stored values.
     */
    public void calculate() {
        // The "ThingsCh" preferences file holds one 0/1 entry per item under the keys Ch7_Voc1 to
        // Ch7_Voc5.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc1", 1);
            // apply() updates the in-memory preferences at once, so the getInt calls below already
            // see these values even though the write to disk happens later.
            editor.apply();
            green1 = true;
        }

        if (!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if (!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if (!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if (!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if (!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc5", 0);
            editor.apply();
            red5 = true;
        }
        // Sums the five stored entries; for example, three correct targets give 1+0+1+1+0 = 3.
        total_drag = prefs.getInt("Ch7_Voc1", 0)
                + prefs.getInt("Ch7_Voc2", 0) + prefs.getInt("Ch7_Voc3", 0)
                + prefs.getInt("Ch7_Voc4", 0) + prefs.getInt("Ch7_Voc5", 0);
        // With a score of 3, marks reads "3/5" followed by the fixed suffix.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Disabling the targets blocks further drops and edits after grading, and
        // onSaveInstanceState carries this state through recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /*Drag Declaration*/
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries nothing. The dragged view itself is passed as local state, and the
            // drag listener uses it to tell which source was dropped.
            ClipData data = ClipData.newPlainText("", "");
            v.startDrag(data, new View.DragShadowBuilder(v), v, 0);
            // Returning true consumes the long click so no further click handling follows it.
            return true;
        }
    };
   /*Drag Declaration*/
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableView = (View) event.getLocalState();
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps this target
            // receiving the rest of the drag's events.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // Turns the whole layout blue while a drag is over any target; exit and drop set
                // it back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer test picks the source by its id, and the inner tests pick the
                    // receiving target v. The source's text replaces whatever the target held, so
                    // only the latest drop counts, and one source can be dropped on several
                    // targets.
                    if (draggableView.getId() == R.id.txt1) {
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the source to its own current position over 700 ms, so it stays
                        // where it is.
                        draggableView.animate().x(draggableView.getX())
                                .y(draggableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableView.getId() == R.id.txt2) {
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        draggableView.animate().x(draggableView.getX())
                                .y(draggableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableView.getId() == R.id.txt3) {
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        draggableView.animate().x(draggableView.getX())
                                .y(draggableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableView.getId() == R.id.txt4) {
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        draggableView.animate().x(draggableView.getX())
                                .y(draggableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableView.getId() == R.id.txt5) {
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        draggableView.animate().x(draggableView.getX())
                                .y(draggableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };

    /**
     * Deadline is now plus the remaining time. Ticks arrive about every 1000 ms, each refreshing
     * the display.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time so a save in onSaveInstanceState captures the current
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is written before grading. verify checks for this text, so answers
                // can be revealed even if grading is skipped some other way.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                // The same label the next button gets after a manual grade, so the next tap moves
                // on.
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds are split into minutes and seconds; for example, 61500 ms gives 61 s, shown as
     * 01:01, and 300000 ms shows as 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures which targets are still editable; all five are false once either grading or
        // verify has run.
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
        // The button label is saved under a key equal to the post-grading label, and restoring it
        // brings back the graded or ungraded state that next and verify depend on.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the marks text and button label so a graded screen keeps its score and
        // behaviour.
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

        // The colour rules run in order and the last match wins. A target with only yellow turns
        // yellow, green overrides that, red-only gives red, and red with yellow ends yellow.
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
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }
        // Red plus yellow means calculate marked the target wrong and verify then revealed its
        // answer, so the revealed state is shown.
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
        // Shows the saved remaining time right away, even when the timer is not restarted.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved deadline; for example, a deadline 120000
            // ms after the current time gives two minutes left, so time spent during recreation
            // still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only re-disables targets. Targets that were editable are left in whatever state the
        // framework restored.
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
        // Stops the countdown so its tick and finish callbacks don't update the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
