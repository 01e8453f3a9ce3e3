/*
 * Runs a timed six-item matching exercise. onCreate fills the prompt and label views from statics
 * of Nor_OMF_2020_Start and starts a five-minute countdown. Long-pressing a source label starts a
 * drag whose local state is that label, and dropping it on one of six target fields copies the
 * label's text there. calculate() grades by exact comparison with the expected answers, colours
 * each target, stores 0 or 1 per item in SharedPreferences and sums total_drag. It runs on the
 * first press of next or when the timer finishes, and either path then sets next's label, which
 * enables verify() and turns next into a link to the report screen. Timer values, per-target
 * colour flags, the score text and the button label are saved and restored across recreation, and
 * onDestroy cancels the timer.
 */
package com.garrevex.english.literature.ourMutualFriend.north.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class Nor_OMF_2020_Drag extends AppCompatActivity {

    /**
     * Root layout used only as a drag indicator: the drag listener paints it blue while a label
     * hovers over a target and white on exit or drop.
     */
    View main;
    /**
     * txt1..txt6 are the long-press drag sources, and their own text is what a drop copies.
     * main1..main6 show drag_1..drag_6 and sec1..sec6 show base_1..base_6, and none of these is
     * read back for grading.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6, main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;

    /**
     * All three get white text in onCreate. The next button's label also serves as the graded flag
     * that next(), verify() and onSaveInstanceState read.
     */
    private Button btnnext, btnexams, btnveriy;

    /**
     * The six answer fields that receive drops. Their text, compared with p1_ans..p6_ans by exact
     * String.equals, is the only input to grading and revealing.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Copied once in onCreate from Nor_OMF_2020_Start. Each pN_ans is the expected text for tarN.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans,
            drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * Score 0..6 from the last calculate(), read back from the stored per-target results.
     */
    public static int total_drag;
    /**
     * marks shows the score text written by calculate(). mTextViewCountDown shows mm:ss or "Time
     * Over", and verify() compares against that literal.
     */
    private TextView marks, mTextViewCountDown;

    /**
     * Five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Null until startTimer first runs, which is why every cancel checks for null first. Each
     * startTimer call replaces the reference.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the countdown is stopped by a tap on it, by next, or by onFinish.
     * It is saved so onRestoreInstanceState knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds, set to now plus the remaining time whenever the timer
     * starts.
     */
    private long mEndTime;

    /**
     * Remaining milliseconds, updated on every tick and saved. It is the starting length for
     * startTimer and the value updateCountDownText shows.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Per-target UI state saved across recreation. edit is whether the field is still enabled,
     * yellow means the answer was revealed by verify(), and green/red are the graded result.
     * Background colours and enabled state are rebuilt from these flags.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * These initialisers give the same false as the defaults of the other flags.
     */
    private boolean
            yellow6 = false,
            red6 = false, green6 = false;

    /**
     * Set by calculate(): for each target exactly one of greenN and redN becomes true.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, since findViewById returns null
        // otherwise and the later setText and listener calls would throw.
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the exam screen out of screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);

        btnnext.setTextColor(Color.WHITE);
        btnexams.setTextColor(Color.WHITE);
        btnveriy.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        tar6 = findViewById(R.id.tar6);

        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        main6 = findViewById(R.id.main6);


        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        sec6 = findViewById(R.id.sec6);

        // Prompts, draggable texts and expected answers all come from static fields of
        // Nor_OMF_2020_Start, read once at creation.
        base_1 = Nor_OMF_2020_Start.Things_S1;
        base_2 = Nor_OMF_2020_Start.Things_S2;
        base_3 = Nor_OMF_2020_Start.Things_S3;
        base_4 = Nor_OMF_2020_Start.Things_S4;
        base_5 = Nor_OMF_2020_Start.Things_S5;
        base_6 = Nor_OMF_2020_Start.Things_S6;

        drag_1 = Nor_OMF_2020_Start.Things_a;
        drag_2 = Nor_OMF_2020_Start.Things_b;
        drag_3 = Nor_OMF_2020_Start.Things_c;
        drag_4 = Nor_OMF_2020_Start.Things_d;
        drag_5 = Nor_OMF_2020_Start.Things_e;
        drag_6 = Nor_OMF_2020_Start.Things_f;

        p1_ans = Nor_OMF_2020_Start.p1_ans;
        p2_ans = Nor_OMF_2020_Start.p2_ans;
        p3_ans = Nor_OMF_2020_Start.p3_ans;
        p4_ans = Nor_OMF_2020_Start.p4_ans;
        p5_ans = Nor_OMF_2020_Start.p5_ans;
        p6_ans = Nor_OMF_2020_Start.p6_ans;

        // Drops copy from txt1..txt6, not from these views, so these texts only show the material.
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);

        // On a fresh launch this shows 05:00 before the first tick, because mTimeLeftInMillis
        // still holds START_TIME_IN_MILLIS.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. onFinish will not run, the
        // display freezes at its last value, and with mTimerRunning false a recreation will not
        // restart it, so grading then comes only from next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState, so it is started here
        // only on a fresh launch.
        if (savedInstanceState == null)
            startTimer();

        // Only a long press starts a drag, so a plain tap on a label does nothing here.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        // All six targets share one listener, which tells them apart by the view it receives.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }

    /**
     * The first press grades and stops the timer. Once the label has changed, a press opens the
     * report screen instead.
     */
    public void next(View v) {
        // After grading, next only opens the report. This activity is not finished, so Back
        // returns to the graded screen.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Nor_OMF_2020_Report.class));
        } else {
            // Grading runs before the label changes, so the label never signals grading that has
            // not happened.
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Recorded as stopped so that a recreation does not restart the countdown.
            mTimerRunning = false;
        }
    }

    /**
     * Opens the mock exam screen on top of this one without finishing it, so the countdown keeps
     * running meanwhile.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, Mock_OMF_2020.class));
    }

    public void verify(View v) {
        // The next button's label doubles as the "already graded" flag: calculate() is followed by
        // setting it to this exact string, both here and in the timer's onFinish. Answers are
        // revealed only after grading or once the countdown reads "Time Over"; otherwise this
        // method does nothing. Changing either literal means changing every place that
        // compares against it.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Any target whose text differs from the expected answer is overwritten with that
            // answer and marked yellow. After this block every field holds its expected answer,
            // and the yellow flags let the colours be rebuilt after recreation.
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
            if (!tar6.getText().toString().equals(p6_ans)) {
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }
            // Locking the fields after the reveal stops further typing, and onSaveInstanceState
            // records this disabled state from the views.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }


    /**
     * Results persist in the "OMFExams" preferences under one key per target, so the stored score
     * outlives this screen. All targets are locked afterwards.
     */
    public void calculate() {
        // The per-item keys written below go to this private preferences file, so the results
        // remain after the screen closes.
        final SharedPreferences pref = getSharedPreferences("OMFExams", MODE_PRIVATE);
        // One editor serves all six writes, and each apply() commits everything put so far.
        SharedPreferences.Editor editor = pref.edit();

        // Each pair of checks is complementary, so a single call sets exactly one of green or red
        // per target and writes 1 or 0 under its key. Matching uses exact String.equals, so case
        // and spacing must match the expected answer.
        if (tar1.getText().toString().equals(p1_ans)) {
            // For example, if tar1 holds exactly p1_ans it turns green and D1 stores 1. Any other
            // text, including an empty field or one differing only in case, turns it red and
            // stores 0.
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_OMF_EX2020_D1", 1);
            editor.apply();
            green1 = true;
        }

        // Repeating the comparison instead of using else gives the same split, because the field
        // text does not change between the two checks.
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_OMF_EX2020_D2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_D2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_OMF_EX2020_D3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_D3", 0);
            editor.apply();
            red3 = true;
        }


        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_OMF_EX2020_D4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_D4", 0);
            editor.apply();
            red4 = true;
        }


        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_OMF_EX2020_D5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_D5", 0);
            editor.apply();
            red5 = true;
        }


        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_OMF_EX2020_D6", 1);
            editor.apply();
            green6 = true;
        }

        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_D6", 0);
            editor.apply();
            red6 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the six
        // values just written. Each key holds 1 or 0, so the total is 0 to 6. For example, four
        // matches give 4.
        total_drag = pref.getInt("Nor_OMF_EX2020_D1", 0)
                + pref.getInt("Nor_OMF_EX2020_D2", 0)
                + pref.getInt("Nor_OMF_EX2020_D3", 0)
                + pref.getInt("Nor_OMF_EX2020_D4", 0)
                + pref.getInt("Nor_OMF_EX2020_D5", 0)
                + pref.getInt("Nor_OMF_EX2020_D6", 0);

        // For a total of 4 the text starts with "4/6". It is saved exactly as shown and restored
        // without recalculating.
        marks.setText(Integer.toString(total_drag) + "/6 درجة");

        // Locking the targets after grading stops further typing, and this disabled state is what
        // onSaveInstanceState captures as editN.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);

    }

    /**
     * Counts down from mTimeLeftInMillis, so callers must set it first. onCreate leaves it at five
     * minutes, and onRestoreInstanceState sets it from the saved deadline.
     */
    private void startTimer() {
        // The deadline is stored so a recreated activity can work out the remaining time from the
        // clock. Ticks come every 1000 ms, and each tick updates mTimeLeftInMillis so it can be
        // saved.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // Set before the timer starts, so a save within the first second already records a running
        // timer.
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive about once a second, so this value can lag the true remaining time
                // by up to one interval, which is why a restore uses mEndTime instead.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades automatically through the same calculate() that next
                // uses.
                mTimerRunning = false;
                // This exact text is one of the two conditions under which verify() reveals
                // answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // The same label next() sets, so the button now opens the report, and the graded
                // state is kept for verify() and for saving.
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 61500 ms gives 61 s,
        // shown as 01:01, and the starting 300000 ms shows 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        // The modulo keeps seconds in 0..59. Minutes are not capped but stay at 5 or below when
        // counting down from 300000 ms.
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        // The default locale chooses the digits, so under some locales the countdown shows
        // non-ASCII numerals.
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }


    /**
     * Drop targets are tar1..tar6. The main layout turns blue while a drag is over a target and
     * white again on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the long-pressed source view passed to startDrag, so its id tells
            // which of txt1..txt6 is being dropped.
            View dragobject = (View) event.getLocalState();

            // Other actions, such as drag start, location and end, change nothing and reach the
            // final return true.
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:

                    // The drop ends the hover, so the background is reset before any text is
                    // copied.
                    main.setBackgroundColor(Color.WHITE);

                    // A drop copies the source's text into the target and replaces whatever it
                    // held. The same source can be dropped onto several targets.
                    if (dragobject.getId() == R.id.txt1) {
                        // Example: dropping txt1 onto tar4 reaches this block with v being tar4,
                        // so only the tar4 branch matches and tar4 gets txt1's current text.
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt1.getText());
                        }
                        // The animation's destination is the label's own current x and y, so the
                        // label stays where it was. The drag never moves it.
                        dragobject.animate()
                                .x(dragobject.getX())
                                .y(dragobject.getY())
                                .setDuration(700)
                                .start();
                    }

                    // The blocks for txt2..txt6 repeat the txt1 block, so adding a source or
                    // target means adding a block or a branch in each of them.
                    if (dragobject.getId() == R.id.txt2) {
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt2.getText());
                        }
                        dragobject.animate()
                                .x(dragobject.getX())
                                .y(dragobject.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (dragobject.getId() == R.id.txt3) {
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt3.getText());
                        }
                        dragobject.animate()
                                .x(dragobject.getX())
                                .y(dragobject.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (dragobject.getId() == R.id.txt4) {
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt4.getText());
                        }
                        dragobject.animate()
                                .x(dragobject.getX())
                                .y(dragobject.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (dragobject.getId() == R.id.txt5) {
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt5.getText());
                        }
                        dragobject.animate()
                                .x(dragobject.getX())
                                .y(dragobject.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (dragobject.getId() == R.id.txt6) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt6.getText());
                        }
                        dragobject.animate()
                                .x(dragobject.getX())
                                .y(dragobject.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;

                // Entered and exited events go to whichever target is hovered, so all six targets
                // drive the one shared background.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }

            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later enter, exit and drop events.
            return true;
        }
    };

    /**
     * Shared by txt1..txt6, and it starts the drag that dragListener handles.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The shadow is drawn from the pressed label, so a copy of it follows the finger.
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

            // The clip data is empty. The payload travels as the local state (the view itself),
            // which the drop handler reads.
            v.startDrag(ClipData.newPlainText("", ""), dragShadowBuilder, v, 0);
            // Returning true consumes the long press, so no further long-click handling runs.
            return true;
        }
    };


    /**
     * Enabled state is read from the views at save time. The button label is saved under a key
     * equal to the label string itself, and onRestoreInstanceState reads it back with the same
     * key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The base call saves the state of views that have ids, and EditText keeps its text that
        // way. TextViews such as the button and marks do not keep their text by default, which is
        // why those texts, the colours and the timer get explicit entries below.
        super.onSaveInstanceState(outState);

        // Read from the views here, so these values reflect locking by both calculate() and
        // verify().
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();

        // The last ticked value. A restore uses it for the display and replaces it with the
        // deadline-based value if the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

        // The absolute deadline is saved alongside the remaining millis so a running timer can
        // resume from wall-clock time.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // These run after the base restore, so the saved strings override the views' restored
        // text. Before grading, they are the initial texts, so nothing visibly changes.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // The flags must be restored before the colour blocks below, which read them.
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // These blocks run in order and later ones overwrite earlier ones. Yellow is applied
        // first, then green, then red when not revealed. The last block restores yellow where both
        // red and yellow are set, so a revealed answer keeps yellow over its red grade.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);
        if (yellow6 && !red6)
            tar6.setBackgroundColor(Color.YELLOW);

        // Green replaces any earlier yellow. A green target's text already matches, so verify()
        // never also marks it yellow.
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
        if (green6)
            tar6.setBackgroundColor(Color.GREEN);

        // Example: tar3 graded wrong and never revealed has red3 true and yellow3 false, so only
        // this block paints it, and it shows red.
        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);
        if (red6 && !yellow6)
            tar6.setBackgroundColor(Color.RED);

        // Example: tar3 graded wrong and then revealed has both flags true. The first and third
        // blocks skip it, and this block paints it yellow.
        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);
        if (red6 && yellow6)
            tar6.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time and replaces any "Time Over" text, so after a restore
        // verify() depends on the restored next label instead.
        updateCountDownText();

        // Remaining time is recomputed from the saved wall-clock deadline rather than the last
        // tick. If the deadline passed while the activity was gone, the value is zero or negative,
        // and the restarted timer finishes at once and grades the answers.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a deadline 90000 ms away at save time and a recreation that takes 2000
            // ms give 88000, and the timer restarts from that.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            // startTimer sets mEndTime again to now plus this remainder, which matches the saved
            // deadline.
            startTimer();
        }

        // Restored after the timer restart. The order does not matter, since neither step reads
        // the other's fields.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is restored; fields left enabled keep their default state from the
        // layout.
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);
        if (!edit6)
            tar6.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating this activity's views or grading after
        // it is gone. A recreated instance starts its own timer from the saved state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
