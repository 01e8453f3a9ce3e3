/*
 * Runs a five-item, five-minute vocabulary matching exercise: five words sit beside five lettered
 * glosses, and the learner long-presses a source view and drops it on one of five target fields,
 * which copies the source's text into that field. A countdown timer starts in onCreate. Scoring
 * happens in calculate, either on the first press of next or when the timer finishes. Each result
 * is colored, stored as 1 or 0 in shared preferences and summed into the mark. After scoring, next
 * opens the following exercise and verify reveals the expected letters for wrong fields. Color
 * flags, enabled states, the mark, the button label and the timer deadline are carried across
 * recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_1;

import android.content.ClipData;
import android.content.ClipDescription;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

/**
 * Holds the whole exercise state in fields; the listeners, click handlers, timer callbacks and
 * lifecycle methods below all read and write these same fields.
 */
public class FCh_1_Voc_1 extends AppCompatActivity {

    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown;
    private TextView marks;
    private static final long START_TIME_IN_MILLIS = 300000; //5 minute
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick. It is used both to format the display and to size a
     * new timer whenever startTimer is called again.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer. It is saved so a recreated activity can compute the
     * remaining time from real elapsed time rather than from the last tick.
     */
    private long mEndTime;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView sec1, sec2, sec3, sec4, sec5;
    TextView main1, main2, main3, main4, main5, main6;
    /**
     * Set when verify overwrote a wrong field with the expected letter; together with the red
     * flags it decides which color a field gets back after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Set by calculate for fields whose text did not match the expected letter.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate for fields whose text matched.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Snapshot of each target's enabled state, copied into the bundle so the lock set by calculate
     * or verify survives recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Sum of the five stored results, recomputed by every calculate call; being static, it holds
     * the last score computed by any instance.
     */
    public static int total_drag;
    /**
     * base_N are the words shown in secN, drag_a to drag_e are the lettered glosses shown in main1
     * to main5, and pN_ans is the letter tarN must contain to count as correct.
     */
    String drag_a, base_1, drag_b, base_2, drag_c, base_3, drag_d, base_4, drag_e, base_5, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    /**
     * Root layout whose background flags drag hover: blue while a drag is over a target, white
     * otherwise.
     */
    View main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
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
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        base_1 = "deck";
        base_2 = "will";
        base_3 = "inherited";
        base_4 = "disguise";
        base_5 = "river Thames";
        drag_a = "(a)__نهر التايمز";
        drag_b = "(b)__موروث";
        drag_c = "(c)__سطح المركب";
        drag_d = "(d)__تمويه";
        drag_e = "(e)__وصية";
        // Each expected letter pairs a word with a gloss by its letter prefix: p1_ans is c, so
        // base_1 is matched with drag_c, and tar1 scores only when its text is exactly c.
        p1_ans = "c";
        p2_ans = "e";
        p3_ans = "b";
        p4_ans = "d";
        p5_ans = "a";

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

        // Shows the full time before the first tick arrives: 300000 ms is 300 s, which is 5
        // minutes and 0 seconds, shown as 05:00.
        updateCountDownText();
        // Tapping the countdown cancels the timer and clears mTimerRunning, so a later save
        // records it as stopped and recreation does not restart it; the display keeps the last
        // time shown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here. After recreation, onRestoreInstanceState runs
        // after onCreate and restarts the timer from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // The five txt views are the drag sources and the five tar fields are the drop targets;
        // each group shares one listener.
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
     * Starts a drag of the pressed view. The clip holds only an empty item because the drop
     * handler reads the text straight from the source view passed as local state. Returning true
     * consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData.Item item = new ClipData.Item("");

            ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    };

    /**
     * Handles every drag event on the targets. It returns true for all accepted events, including
     * ACTION_DRAG_STARTED, which the framework requires before a view receives the later entered,
     * exited and drop events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            // Other actions, such as started, location and ended, pass through with no effect.
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any target highlights the whole layout rather than the target
                    // itself.
                    main.setBackgroundColor(Color.BLUE);
                    break;


                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;


                // On drop, v is the target and view is the source. The source's current text
                // replaces the target's text, so dropping txt2 on tar4 sets tar4 to txt2's text,
                // and a second drop on the same target overwrites the first.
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

            }
            return true;
        }
    };


    /**
     * Two-step click handler. While the button label differs from the next-label string, a press
     * scores the exercise, relabels the button and stops the timer. Once relabeled, either here or
     * by the timer's onFinish, a press opens FCh_1_Voc_2.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, FCh_1_Voc_2.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from scoring a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the OMF_Voc activity; the only result kept for this exercise is what calculate has
     * already stored.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    public void verify(View view) {
        // Answers are revealed only after scoring, either through next or when the timer has run
        // out; otherwise this does nothing. Wrong targets turn yellow and get the correct letter
        // written in.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each yellow flag is kept alongside the red flag calculate set, so
            // onRestoreInstanceState can tell a revealed field from one that was only marked
            // wrong.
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
            // The targets are locked only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }



    /**
     * Scores the five targets by exact, case-sensitive string comparison with their expected
     * letters. Each field takes exactly one of its two branches, so it ends green with a stored 1
     * or red with a stored 0; an empty field compares unequal and scores 0.
     */
    public void calculate() {
        // Results go to the private OMF_Voc preferences under keys Ch1_Voc1 to Ch1_Voc5,
        // overwriting any earlier result for this exercise.
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc5", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written. For example, four matching fields and one empty field give 1+1+1+1+0 = 4,
        // shown as 4 followed by /5 and the marks label.
        total_drag = sharedPreferences.getInt("Ch1_Voc1", 0) + sharedPreferences.getInt("Ch1_Voc2", 0) + sharedPreferences.getInt("Ch1_Voc3", 0)
                + sharedPreferences.getInt("Ch1_Voc4", 0) + sharedPreferences.getInt("Ch1_Voc5", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locking the fields stops the scored answers from being edited; onSaveInstanceState
        // carries this lock across recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Creates a new timer with a one-second interval for whatever mTimeLeftInMillis holds, so
     * callers must set that value first; mEndTime is derived from it before the timer starts.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Each tick stores the remaining time so a save or a new timer starts from it.
                mTimeLeftInMillis = l;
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the fraction:
     * 125900 ms is 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are read from the views at save time, so a lock set by calculate or verify is
        // captured.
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
        outState.putString("التالي", btnnext.getText().toString());

    }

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
        // The color blocks run in order and later ones win. For a field, yellow alone gives
        // yellow, green gives green, and red alone gives red. Red plus yellow, a wrong answer that
        // verify revealed, ends yellow through the last group.
        if (yellow1) {
            if (!red1) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2) {
            if (!red2) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3) {
            if (!red3) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow4) {
            if (!red4) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow5) {
            if (!red5) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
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
        if (red1) {
            if (!yellow1) {
                tar1.setBackgroundColor(Color.RED);
            }
        }
        if (red2) {
            if (!yellow2) {
                tar2.setBackgroundColor(Color.RED);
            }
        }
        if (red3) {
            if (!yellow3) {
                tar3.setBackgroundColor(Color.RED);
            }
        }
        if (red4) {
            if (!yellow4) {
                tar4.setBackgroundColor(Color.RED);
            }
        }
        if (red5) {
            if (!yellow5) {
                tar5.setBackgroundColor(Color.RED);
            }
        }
        if (red1) {
            if (yellow1) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red2) {
            if (yellow2) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3) {
            if (yellow3) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red4) {
            if (yellow4) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red5) {
            if (yellow5) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }
        // Shows the saved remaining time first. If the timer was running, the remaining time is
        // recomputed from the saved deadline so time spent during recreation counts: a deadline
        // 200000 ms after the save, restored 30000 ms later, leaves 170000 ms and a new timer from
        // 02:50.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only disabling is applied; a field saved as enabled keeps whatever state it already has.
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
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
