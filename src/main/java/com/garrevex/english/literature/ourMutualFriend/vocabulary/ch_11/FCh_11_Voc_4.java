/*
 * Runs a timed five-item matching exercise: long-pressing a word view starts a drag, and dropping
 * it on one of five editable targets copies the word there. A five-minute countdown runs
 * meanwhile. Scoring happens when next is pressed or the timer ends, and both paths set the button
 * label to "التالي", which next and verify then read as the sign that scoring is done. calculate
 * colours each target, stores a 1 or 0 per item in preferences and shows the total, and verify
 * then fills wrong targets with the expected text. Flags and the instance-state Bundle let a
 * recreated activity redraw colours and resume the countdown.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_11;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

/**
 * tarN, pN_ans and the editN, yellowN, greenN and redN flags all describe the same target, while
 * the txt views are only word sources and any of them can be dropped on any target.
 */
public class FCh_11_Voc_4 extends AppCompatActivity {

    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown;
    TextView txtcounter;
    private TextView marks;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6;

    View main;
    /**
     * Static, so the last computed score stays readable after this activity is gone; only
     * calculate sets it, as the sum of the five stored item marks, giving 0 to 5.
     */
    public static int total_drag;


    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer finishes, next cancels it, or the countdown text is
     * tapped; onRestoreInstanceState restarts the timer only when this was saved as true.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock end of the countdown in epoch milliseconds; saving it lets a recreated activity
     * subtract the time that passed while it was being rebuilt.
     */
    private long mEndTime;

    /**
     * Expected text per target; calculate and verify compare a target's whole text to it with
     * String.equals, so case and spacing must match exactly.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Set by verify when it replaced a wrong answer; kept as flags because view background colours
     * are not restored with the instance state.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;

    /**
     * Each calculate call sets exactly one of greenN and redN per target, since its two checks use
     * the same test with opposite outcomes.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;


    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String base_1, base_2, base_3, base_4, base_5;

    /**
     * Also the starting value of mTimeLeftInMillis, so the first display reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5 min*60s*1000

    /**
     * Updated on every tick; startTimer counts down from it, so after recreation it must be
     * recomputed from mEndTime before startTimer is called.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;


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

        base_1 = " ";
        base_2 = " ";
        base_3 = " ";
        base_4 = " ";
        base_5 = " ";

        drag_a = "(a)_  ";
        drag_b = "(b)_   ";
        drag_c = "(c)_   ";
        drag_d = "(d)_  ";
        drag_e = "(e)_  ";

        p1_ans = " ";
        p2_ans = " ";
        p3_ans = " ";
        p4_ans = " ";
        p5_ans = " ";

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

        // mTimeLeftInMillis still holds START_TIME_IN_MILLIS here, so this shows 05:00 before the
        // first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring, so the exercise is then scored
        // only through next, and with mTimerRunning false a later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState, which the framework
        // calls after onCreate; starting it here as well would add a second timer running from the
        // full five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Only the txt views start drags and only the tar views listen for them, so a drop always
        // carries a word into a target.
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
     * The dragged view itself is passed as local state, and the drag listener reads its id to
     * learn which word is dropped. The ClipData is empty because the text is taken from the source
     * view. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            ClipData data = ClipData.newPlainText("", "");
            v.startDrag(data, shadowBuilder, v, 0);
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
            final View view = (View) event.getLocalState();
            switch (event.getAction()) {

                // Returning true at the end for this action is what makes the framework keep
                // sending this target the later events of the same drag.
                case DragEvent.ACTION_DRAG_STARTED:

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // main is the whole layout, so entering any target tints the full screen; exit
                    // and drop set it back to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // when the item is dropped
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer check picks the source word and the inner checks pick the target
                    // it fell on. setText replaces whatever the target held, so a second drop
                    // overwrites the first word. The source stays in place, so one word can be
                    // placed on several targets.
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


            // A drop whose source id matches none of the txt views still returns true but changes
            // no text.
            return true;
        }
    };


    /**
     * Works in two steps keyed on the button label: the first press scores and relabels, and the
     * second opens FCh_11_Report. Cancelling the timer after scoring keeps onFinish from running
     * calculate a second time.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent3 = new Intent(this, FCh_11_Report.class);
            startActivity(intent3);
        } else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }


    /**
     * Correct answers are revealed, in yellow, only after scoring. That is when the label is
     * "التالي" or the countdown text reads "Time Over". Before that, this does nothing.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Only targets whose text differs from the expected answer are overwritten. The stored
            // marks and the marks text from calculate stay as they were, so revealing answers does
            // not raise the score.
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

    public void calculate() {
        // Mode 0 is MODE_PRIVATE. Each item has its own key, Ch11_Voc16 to Ch11_Voc20, and each
        // run overwrites the mark stored by an earlier attempt.
        SharedPreferences mypref = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor editor = mypref.edit();

        // For each target the matching and non-matching checks use the same comparison, so exactly
        // one of them runs and its key gets 1 or 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc16", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc16", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc17", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc17", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc18", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc18", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc19", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc19", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc20", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc20", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once and writes to disk later, so these reads
        // already see the values just put. Example: targets 1, 2 and 4 match, giving 1+1+0+1+0 = 3
        // and the text "3/5 درجة".
        total_drag = mypref.getInt("Ch11_Voc16", 0) + mypref.getInt("Ch11_Voc17", 0) + mypref.getInt("Ch11_Voc18", 0)
                + mypref.getInt("Ch11_Voc19", 0) + mypref.getInt("Ch11_Voc20", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Disabling the targets ends editing; onSaveInstanceState reads this back through
        // isEnabled so it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so a call after restore continues from
     * the remaining time rather than from five minutes; mEndTime is fixed here for saving.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Storing each tick's value keeps the remaining time current for
                // onSaveInstanceState.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out scores the current targets just as pressing next would, and the
                // new label lets verify run.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds and any fraction of a second is
        // dropped: 125400 ms gives 125 s, shown as 02:05, and 300000 ms gives 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The framework does not save a view's enabled state, so it is copied into the editN flags
        // and then into the Bundle.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both values are kept: millisLeft is what the restored display shows first, and endTime
        // gives the real remaining time when the timer was still running.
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
        // The key is the Arabic label text itself, and onRestoreInstanceState reads the label back
        // under the same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label keeps next and verify working after recreation, because
        // updateCountDownText rewrites the countdown text below and it no longer reads "Time
        // Over".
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

        // These passes run in order and each can override the one before. A yellow flag without
        // red gives yellow, then green wins, then red without yellow gives red, and red with
        // yellow ends yellow. So a target verify corrected shows yellow, a right answer shows
        // green and an uncorrected wrong answer shows red.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }


        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }


        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }


        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // This first shows the saved millisLeft, and when the timer was running the next tick
        // corrects it. Example: 200000 ms remained at save and recreation took 3000 ms, so
        // mEndTime minus now restarts the timer at 197000 ms.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();


            startTimer();
        }


        // Targets are only disabled here, never enabled; those saved as enabled keep the state the
        // new views were created with.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
        // Cancelling stops this instance's timer when it is destroyed, for example on rotation.
        // Otherwise it would keep ticking next to the one the new instance starts, and its
        // onFinish would score with this instance's views and overwrite the stored marks.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
