/*
 * Runs a timed five-item matching exercise. Five words are shown beside five lettered options, and
 * the learner long-presses a label and drops it on one of five input boxes, which copies the
 * label's text into that box. A five-minute countdown starts on a fresh screen. Pressing next
 * before it ends, or the countdown finishing, grades each box against a fixed answer letter,
 * colors it green or red, stores a 0 or 1 per item in shared preferences and shows the summed
 * mark. After grading, verify writes the expected letter into each wrong box and turns it yellow,
 * and a further press of next opens the following exercise. Box colors, locks, mark text,
 * next-button label and remaining time are carried across recreation through the instance-state
 * bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_4;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

/**
 * All quiz state lives in instance fields, and the answer letters, preference keys and bundle keys
 * are numbered per item from 1 to 5.
 */
public class FCh_4_Voc_3 extends AppCompatActivity {

    /**
     * btnnext also serves as the phase flag: next() and verify() compare its text with a fixed
     * label to tell whether grading has already happened.
     */
    private Button btnnext, btnexams, btnveriy;
    private TextView marks;
    /**
     * Enabled states of the boxes, filled only in onSaveInstanceState, so that a graded, locked
     * quiz stays locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify() for a box that held the wrong text and was overwritten with the expected
     * letter; restored later to pick the box color.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Set by calculate() for a box whose text did not equal its answer letter.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate() for a box whose text equalled its answer letter; within one calculate()
     * run each box gets exactly one of green or red.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Sum of the five stored 0/1 results from the last grading, so it ranges from 0 to 5; being
     * static, it is held at class level rather than per instance.
     */
    public static int total_drag;

    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * English words placed into sec1 to sec5, one per item row.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Expected letters: box i counts as correct only when its whole text equals pi_ans exactly, so
     * extra spaces or a different case score 0.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Option texts placed into main1 to main5; each begins with a bracketed letter from a to e,
     * the same letters the answer fields use.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    View main;

    /**
     * 300000 ms / 1000 = 300 s, which the counter shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown should end; saved so that a recreated activity can
     * subtract the time that passed while it was gone.
     */
    private long mEndTime;
    /**
     * Remaining time, refreshed on every tick; startTimer() counts down from it, so a restored
     * value resumes the countdown instead of restarting the full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Binds the views, fills in the word and option texts, and wires the txt labels as drag
     * sources and the tar boxes as drop targets.
     */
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

        base_1 = "offered";
        base_2 = "handcuffs";
        base_3 = "drawback";
        base_4 = "shadow";
        base_5 = "tide";

        drag_a = "(a)_ مد و جزر ";
        drag_b = "(b)_أصفاد";
        drag_c = "(c)_تقدم";
        drag_d = "(d)_ ظل";
        drag_e = "(e)_عائق";

        p1_ans = "c";
        p2_ans = "b";
        p3_ans = "e";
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

        // Fills the counter from mTimeLeftInMillis so that it shows a value even when no timer is
        // started here, as happens on recreation.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; the boxes stay editable and the
        // first press of next still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState
        // decides whether to resume it, so two timers do not run at once.
        if (savedInstanceState == null) {

            startTimer();
        }

        // Each label can be long-pressed to start a drag, and every box accepts drops through the
        // one shared dragListener.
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
     * Two-step button. While the label differs from the fixed next label, a press grades, relabels
     * the button and stops the timer; once relabelled, a press opens the next exercise. Cancelling
     * the timer keeps onFinish() from grading a second time.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, FCh_4_Voc_4.class);
            startActivity(i);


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
     * Opens OMF_Voc without grading and without stopping the countdown; the timer is cancelled
     * only when this activity is destroyed.
     */
    public void toexams(View view) {

        Intent i = new Intent(this, OMF_Voc.class);
        startActivity(i);
    }

    /**
     * Reveals answers only after grading or once the counter reads Time Over. Example: if tar2
     * holds c, it turns yellow, its text becomes b, and yellow2 is set so the yellow survives
     * recreation; boxes that were correct keep their green.
     */
    public void verify(View view) {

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


            // The targets are locked only when the guard above passes, so pressing verify before
            // grading does not end input.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Starts a drag with an empty clip and passes the pressed label itself as local state, which
     * is how the drop handler learns which label was dragged; returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Handles drag events for the five boxes, where v is the box receiving the event and the local
     * state is the label being dragged.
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
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any box turns the whole main layout blue, not only the box; leaving
                    // the box or dropping restores white.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // On a drop, the label's id selects the source text and the box's id selects the
                // destination, so exactly one setText runs. Example: dropping txt3 onto tar2
                // replaces tar2's text with txt3's text, and grading later compares that text with
                // p2_ans.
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
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps this view receiving the later drag events and the drop.
            return true;
        }
    };

    /**
     * Grades all five boxes. Each box is tested twice with complementary conditions, so it
     * receives exactly one color, one stored result and one flag. An empty box does not equal its
     * letter and therefore scores 0.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor editor = sp.edit();

        if (tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences immediately and writes to disk later, so
            // the reads used for the total below already see these values.
            editor.putInt("Ch4_Voc11", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_Voc11", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_Voc12", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_Voc12", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_Voc13", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_Voc13", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_Voc14", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_Voc14", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_Voc15", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_Voc15", 0);
            editor.apply();
            red5 = true;
        }
        // The total is read back from the stored results. Example: if boxes 1, 3 and 5 are
        // correct, the sum is 1+0+1+0+1 = 3, shown as 3 followed by /5 and the suffix.
        total_drag = (sp.getInt("Ch4_Voc11", 0) + sp.getInt("Ch4_Voc12", 0) + sp.getInt("Ch4_Voc13", 0) + sp.getInt("Ch4_Voc14", 0) + sp.getInt("Ch4_Voc15", 0));
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locks the boxes after grading; onSaveInstanceState records these states so the lock is
        // reapplied after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Records the absolute end time before starting, then counts down from mTimeLeftInMillis in
     * one-second ticks, so a resumed timer runs only for the time that was left.
     */
    private void startTimer() {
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
     * Integer division drops partial seconds. Example: 61500 ms gives 61 s, which is 1 minute and
     * 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the box locks, the color flags, the timer state, the mark text and the next-button
     * label; that label is stored under a key equal to the label's own text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures the current enabled states into the edit fields just before they are written
        // out.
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

        // The end time is saved so the restore can work out how long the activity was away.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Rebuilds the state saved above; the framework calls it only when a saved bundle exists,
     * after onCreate has bound the views.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        // The four color passes run in this order, so a later pass overrides an earlier one for
        // the same box. Example: a box graded wrong and then revealed has both red and yellow set;
        // the first and third passes skip it and the last pass paints it yellow. A box graded
        // right has only green set and ends green.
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

        updateCountDownText();

        // A timer is resumed only if it was running, and it counts from the saved end time rather
        // than the saved remainder, so time spent during recreation is deducted. Example: 120000
        // ms left and 5000 ms away gives 115000 ms. If the end time has already passed, the
        // remainder is zero or negative.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // The restore only ever disables boxes; a box that was unlocked keeps whatever enabled
        // state the freshly inflated layout gave it.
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
