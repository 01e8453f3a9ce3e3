/*
 * Runs a five-item matching exercise. Five labels (txt1–txt5) are long-pressed and dropped onto
 * five text fields (tar1–tar5), and each drop copies the label's text into the field. A
 * five-minute countdown starts on a fresh launch. The answers are graded either when it finishes
 * or on the first press of the next button: calculate() compares each field with its expected
 * letter, colours it green or red, stores 1 or 0 per item in the "OMF_Voc" preferences and shows
 * the sum. Once grading has happened, verify() replaces each wrong field with its expected letter
 * on a yellow background. The colour flags, enabled states, timer deadline, mark text and button
 * label go through the instance-state bundle, so a recreated screen repaints the same result.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_15;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_15_Voc_3 extends AppCompatActivity {

    private Button btnexams, btnverify, btnnext;
    private TextView marks;
    /**
     * Score from the latest calculate() run, 0 to 5. Because it is static, it outlives this
     * instance and can be read without one.
     */
    public static int total_drag;
    /**
     * txt1–txt5 are the drag sources, sec1–sec5 show the words and main1–main5 show the lettered
     * options. main is the layout whose background signals when a drag hovers over a field.
     */
    TextView txt1, txt2, txt3, txt4, txt5, sec1, sec2, sec3, sec4, sec5, main1, main2, main3, main4, main5;
    View main;
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * pN_ans is the exact text tarN must hold to score. The comparison uses equals, so case,
     * spaces and extra characters all make an answer wrong.
     */
    String base_1, base_2, base_3, base_4, base_5, drag_a, drag_b, drag_c, drag_d, drag_e, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    //-----------counter timer---------

    private TextView mTextViewCountDown;
    /**
     * True from startTimer() until the timer finishes or is cancelled. It is saved, and
     * onRestoreInstanceState uses it to decide whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds. It lets a recreated screen subtract the time that
     * passed while it was being rebuilt.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;         //300000
    /**
     * Overwritten on every tick, so it always holds the remaining time that gets saved and
     * redrawn.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * editN mirrors tarN.isEnabled(). It is captured only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow6 = false, red6 = false, green6 = false;
    /**
     * Per-field colour flags. verify sets the yellow ones and calculate sets the green and red
     * ones; nothing shown here clears them. They exist because view background colours are not
     * restored on recreation, so onRestoreInstanceState repaints from these flags.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, green1, green2, green3, green4, green5, red1, red2, red3, red4, red5;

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
        btnverify = findViewById(R.id.verify);


        base_1 = "flashed";
        base_2 = "thunder";
        base_3 = "rolled";
        base_4 = "a stream";
        base_5 = "chokes";
        drag_a = "(a)_ خنق ";
        drag_b = "(b)_تومض";
        drag_c = "(c)_تقاطر";
        drag_d = "(d)_ صوت الرعد";
        drag_e = "(e)_ توالت";

        // The expected contents of tar1–tar5. Each is one of the (a)–(e) prefixes shown in
        // main1–main5; for example, tar1 must hold exactly "b".
        p1_ans = "b";
        p2_ans = "d";
        p3_ans = "e";
        p4_ans = "c";
        p5_ans = "a";

        // The lettered options and the words are shown in fixed positions. Only the tar fields
        // take the user's answers.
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

        // Draws 05:00 at once, so the counter is not blank during the first second before a tick
        // arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. onFinish then never runs, so
        // the answers are graded only through the next button, and the display freezes at its last
        // value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The bundle is null only on a fresh launch. On recreation, onRestoreInstanceState
        // restarts the timer from the saved deadline, so starting one here as well would leave two
        // timers counting.
        if (savedInstanceState == null) {
            startTimer();
        }


        // A long press starts a drag with the pressed label as local state. The dragListener on
        // each field reads that label to decide what text to copy.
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

    //----------button go to next activity---------------------------

    public void next(View view) {
        // The button label doubles as the graded flag. The first press grades and relabels the
        // button, and any press with that label opens FCh_15_Voc_4. onFinish sets the same label,
        // so after a timeout one press navigates.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_15_Voc_4.class);
            startActivity(intent);
        } else {
            // Cancelling the timer after grading stops onFinish from running calculate() a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    //----------button go to exams---------------------------

    public void toexams(View view) {
        // Starts OMF_Voc on top of this screen. This activity is not finished, so it stays on the
        // back stack.
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }

    /*-------------------------verify button----------------------*/

    public void verify(View view) {

        // Does nothing until grading has happened, either through the next button's label or the
        // "Time Over" text that onFinish writes, so the answers cannot be shown before scoring.
        // For example, if tar3 holds "c", it is painted yellow and set to "e". The stored score
        // and marks text are not changed. A field calculate marked red ends up with both the red
        // and yellow flags set.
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

            // The fields are locked only on a verify press that reveals the answers.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /*----------------calculate marks-------------------*/

    public void calculate() {

        // All five items of this exercise are written under keys Ch15_Voc11 to Ch15_Voc15 in the
        // private "OMF_Voc" preferences file, overwriting any earlier attempt.
        SharedPreferences sharedPref = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Each item is tested with a condition and its negation, so exactly one branch runs and
        // the key always receives 1 or 0. apply() updates the in-memory preferences at once, so
        // the getInt reads below see these values even though the disk write is asynchronous.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc11", 1);        //Ch15_Voc11 = chapter 15, question 1
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc11", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc12", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc12", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc13", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc13", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc14", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc14", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc15", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc15", 0);
            editor.apply();
            red5 = true;
        }

        // Sums the five stored item scores. For example, if fields 1, 2 and 4 are correct, the
        // total is 1+1+0+1+0 = 3 and the marks view shows "3/5 " followed by the Arabic word.
        total_drag = sharedPref.getInt("Ch15_Voc11", 0) + sharedPref.getInt("Ch15_Voc12", 0) + sharedPref.getInt("Ch15_Voc13", 0) + sharedPref.getInt("Ch15_Voc14", 0) + sharedPref.getInt("Ch15_Voc15", 0);
        marks.setText(Integer.toString(total_drag) + "/" + "5 " + "درجة");

        // Disabling the fields after grading keeps their contents matching the score just stored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    //------------------- counter timer --------------------------

    private void startTimer() {
        // Records the deadline as now plus the time left. For example, now = 1,000,000 and 300,000
        // left gives an end of 1,300,000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time, so a save at any moment
        // captures it, and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The "Time Over" text is set before grading because verify() checks for it.
                // Relabelling the button after calculate() makes the next press navigate instead
                // of grading again.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125,400 ms gives 125 s, shown as 02:05, and
        // anything under 1000 ms shows 00:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formats the two fields as zero-padded numbers using the device locale's digits.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }


    /*--------- onSaveInstanceState Method----------------*/

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads whether each field is still editable, so fields locked by grading or verify stay
        // locked after recreation.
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

        // The mark text and the button label are saved as plain strings. The label's key is the
        // Arabic label itself, and restoring it brings back the graded state that next() and
        // verify() test.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    /*-----------onRestoreInstanceState Method -------------*/

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The fields' text is not in this bundle; an EditText with an id saves and restores its
        // own text. Only backgrounds, timer state and the enabled flags are restored by hand.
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


        // The four groups run in order and later ones overwrite earlier ones. A yellow-only field
        // is yellow, green wins over a yellow-only paint, a red-only field is red, and red plus
        // yellow ends yellow. For example, red1 and yellow1 both true skips the first three groups
        // and is painted yellow by the last.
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


        // Draws the saved remaining time before any restart, so a stopped timer still shows its
        // frozen value.
        updateCountDownText();

        // Recomputes the remaining time from the saved deadline. For example, end 1,300,000 and
        // now 1,180,000 leaves 120,000 ms, and the new timer counts down from 02:00.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Applied last and only ever disables, so a field that was locked before recreation stays
        // locked.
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


    /*---------------- Drag listeners---------------*/

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the useful payload is the third startDrag argument, the
            // pressed label, which arrives as the drag's local state.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(clipData, myShadow, v, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // view is the dragged label and v is the field that received the event.
            View view = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_EXITED:
                    // The layout background turns blue while a field is hovered and back to white
                    // on exit or drop.
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label block copies that label's text into whichever field got the drop.
                    // A later drop on the same field replaces its text, and one label can fill
                    // several fields.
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
                        // Animates the label to its own current x and y, so it keeps its place;
                        // only the drag shadow moved during the drag.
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
                default:
                    break;


            }

            // Returning true for every action of a label drag, including the drag-start event,
            // keeps each field receiving the later enter, exit and drop events; returning false at
            // drag start would stop them for that drag.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from running calculate() and touching views after
        // destruction. On rotation, onRestoreInstanceState starts a new timer from the saved
        // deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
