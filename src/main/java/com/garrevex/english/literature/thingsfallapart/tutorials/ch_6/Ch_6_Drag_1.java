/*
 * Runs a timed drag-and-drop exercise with five items: each of five source labels can be
 * long-pressed and dropped onto one of five editable targets, which copies the label's text into
 * that target. Prompt, option and answer strings are copied from static fields of Ch_6_Start when
 * the screen is created. A five-minute countdown, or the first press of the next button, grades
 * the targets through calculate(). Grading colors the targets, stores a mark for each one in
 * shared preferences, shows the total and locks the targets, and the second press then moves on.
 * verify() can reveal the correct answers only after grading, and the save/restore pair carries
 * the timer, colors, locks and labels across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_S1;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_S2;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_S3;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_S4;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_S5;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_a;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_b;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_c;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_d;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThCh_e;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChp1_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChp2_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChp3_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChp4_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChp5_ans;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_6_Drag_1 extends AppCompatActivity {

    /**
     * Countdown length: 300000 ms is 5 minutes, shown as "05:00" before the timer starts ticking.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Root layout whose background signals a drag over a target: blue on enter, white on exit or
     * drop.
     */
    View main;

    private TextView mTextViewCountDown;
    private Button btnnext, btnexams, btnveriy;
    private TextView marks;
    TextView main1, main2, main3, main4, main5, main6,
            sec1, sec2, sec3, sec4, sec5, sec6, txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView txtcounter;

    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String base_1, base_2, base_3, base_4, base_5, base_6;


    /**
     * Expected texts, compared with String.equals against each target's text, so matching is exact
     * and case-sensitive; a target left empty never matches a non-empty answer.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;


    /**
     * Enabled state of each target as captured in onSaveInstanceState, used by
     * onRestoreInstanceState to lock targets again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * Set by verify() for each target whose text did not match and was replaced; kept across
     * recreation to redraw the yellow background.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;

    /**
     * Set by calculate() for each mismatched target; restored alongside the yellow flags to choose
     * the background.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;

    /**
     * Set by calculate() for each matched target; restored to redraw the green background.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;

    private CountDownTimer mCountDownTimer;
    /**
     * Score from the last grading, 0 to 5; public and static, so it stays readable without an
     * instance and is shared by every instance.
     */
    public static int total_drag;

    /**
     * True while the countdown runs; cleared on finish, on grading through next(), and by tapping
     * the counter. Saved so a recreated activity knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time (System.currentTimeMillis) at which the countdown ends; a restore uses it so
     * that time spent during recreation is still counted.
     */
    private long mEndTime;

    /**
     * Remaining time, updated on every tick; a new timer always starts from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);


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




        //Getting base strings
        base_1 = ThCh_S1;
        base_2 = ThCh_S2;
        base_3 = ThCh_S3;
        base_4 = ThCh_S4;
        base_5 = ThCh_S5;


        //Getting textviews strings
        drag_1 = ThCh_a;
        drag_2 = ThCh_b;
        drag_3 = ThCh_c;
        drag_4 = ThCh_d;
        drag_5 = ThCh_e;

        //Getting right answers strings
        p1_ans = ThChp1_ans;
        p2_ans = ThChp2_ans;
        p3_ans = ThChp3_ans;
        p4_ans = ThChp4_ans;
        p5_ans = ThChp5_ans;




        //Setting the variables
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Fills the counter before any timer exists, including on recreation, where no timer is
        // started in this method.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cancels the countdown and clears mTimerRunning, without grading and without
                // changing the button label.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh countdown starts only on first creation; on recreation onRestoreInstanceState
        // decides whether to restart it from the saved end time, so the timer does not reset to
        // five minutes.
        if (savedInstanceState == (null)) {
            startTimer();
        }


        //Implement long click listener on texts
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        //Implement drag listener on targets
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * Two-step button: the first press grades, relabels the button and stops the timer, and once
     * the label matches, a later press opens Ch_6_TF_1. The label itself holds this state, so it
     * must equal the same string that onFinish, verify and the restored bundle use.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_6_TF_1.class));
        } else {
            // Grading runs before the label changes, and the timer is cancelled so that onFinish
            // cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens ThingExe without grading and without stopping the timer.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Answers are revealed only after grading, which is shown by either the button label or the
     * "Time Over" text. Each target that does not match is overwritten with the correct answer and
     * turned yellow. The targets are disabled only when answers are revealed.
     */
    public void verify(View v) {
        // After a recreation the counter shows formatted time rather than "Time Over", so in that
        // case it is the restored button label that allows answers to be revealed.
        if (btnnext.getText().toString().equals(("التالي")) || mTextViewCountDown.getText().toString().equals(("Time Over"))) {

            // calculate() has already set the red flag for these same targets, so a revealed
            // target carries both flags; onRestoreInstanceState maps red plus yellow to yellow.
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
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    //drag listener
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            //handle drag events
            switch (event.getAction()) {
                // Falling through to return true accepts the drag; a listener that returns false
                // here receives no further events for that drag.
                case DragEvent.ACTION_DRAG_STARTED:

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Only the root layout changes color, not the target itself.
                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:
                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(event.getLocalState() instanceof View)) {
                        return false;
                    }
                    //handle the dragged view being dropped over a target view
                    View view = (View) event.getLocalState();
                    main.setBackgroundColor(Color.WHITE);

                    // The source id picks which text to copy and the target id picks where it
                    // goes, so exactly one pair matches per drop. The copy replaces any existing
                    // text and the source stays in place, so one option can fill several targets,
                    // e.g. txt2 dropped on both tar1 and tar3.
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
                        }
                        if (v.getId() == R.id.tar5) {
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate()

                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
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
                        view.animate()

                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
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
                        view.animate()

                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }


                    break;
                // Drag end needs no handling because the background was already reset on exit or
                // on drop.
                case DragEvent.ACTION_DRAG_ENDED:

                default:
                    break;
            }


            // Every handled action reports true; only a drop without a View as local state returns
            // false.
            return true;
        }
    };


    //long click listener
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip is empty; the drop handler identifies the source through the local state
            // instead.
            ClipData data = ClipData.newPlainText("", "");
            DragShadowBuilder shadowBuilder = new DragShadowBuilder(v);
            // Passing v as the local state lets the drop handler match the source by id; local
            // state is only delivered within this app.
            v.startDrag(data, shadowBuilder, v, 0);

            // Returning true consumes the long press so that no click handling follows it.
            return true;
        }
    };

    /**
     * Grades all five targets. Each target goes through exactly one of two opposite checks, so it
     * ends either green with a stored 1 or red with a stored 0, under keys Ch6_D1 to Ch6_D5 in the
     * private "ThingsCh" preferences. Called from next() and from the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // An empty or partly filled target fails equals, so it is marked red and stores 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D5", 0);
            editor.apply();
            red5 = true;
        }


        //calculate total marks
        total_drag = sharedPreferences.getInt("Ch6_D1", 0) + sharedPreferences.getInt("Ch6_D2", 0) +
                sharedPreferences.getInt("Ch6_D3", 0) + sharedPreferences.getInt("Ch6_D4", 0) +
                sharedPreferences.getInt("Ch6_D5", 0);
        // total_drag, summed just above, reads back the values just written: apply() updates the
        // in-memory preferences at once and writes to disk later. For example, tar1, tar3 and tar4
        // correct gives 1+0+1+1+0 = 3, shown as "3/5" followed by the label word.
        marks.setText(Integer.toString(total_drag) + "/5" + " " + "درجة");

        // Locking the targets ends editing; onSaveInstanceState records this so that it survives
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Computes the absolute end time first so a later restore can derive the remaining time from
     * the clock. mCountDownTimer is replaced without cancelling an earlier timer; both callers run
     * only on an instance that has no timer yet.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick stores the remaining time so that a save in the
        // middle of the countdown keeps it.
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
     * Uses whole seconds, rounded down: 125000 ms gives 125 s, shown as "02:05", and 59999 ms
     * shows "00:59".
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
        // Saves the timer, lock state, color flags, marks text and button label; the counter text
        // is not saved, so restore rebuilds it from millisLeft.
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time, so it includes any locking done by
        // calculate or verify.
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
        // The key is the same string as the label that next() compares against.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebuilds the colors from the flags, the timer from its end time and the locks from the
        // edit flags. Runs after onCreate, which starts no timer when a bundle exists.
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

        // The blocks run in a fixed order, and a later match overrides an earlier one. For the
        // flags that calculate and verify set, a revealed target (red and yellow) ends yellow, a
        // wrong target that was not revealed ends red, and a correct one ends green.
        if (yellow1 && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && red5 == false) {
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

        if (red1 && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && yellow5 == false) {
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


        // Shows the saved remaining time; for a stopped timer this stays as the final display and
        // replaces any "Time Over" text.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time comes from the saved end time rather than millisLeft, so time spent
            // during recreation counts: an end saved at start+300000 and restored at start+60000
            // gives 240000 ms, shown as "04:00".
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // These checks only disable targets; a target saved as enabled keeps the state it already
        // has.
        if (edit1 == false) {
            tar1.setEnabled(false);
        }
        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        if (edit5 == false) {
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks and onFinish of this instance, so a destroyed activity does
        // not grade or write preferences; a recreated one starts its own timer from the saved
        // state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
