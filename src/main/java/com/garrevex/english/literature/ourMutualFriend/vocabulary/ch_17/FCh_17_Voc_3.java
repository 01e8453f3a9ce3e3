/*
 * Runs a five-item timed matching exercise. The screen shows five prompt words in sec1–sec5 and
 * five lettered choices in main1–main5. The user long-presses a label txt1–txt5 and drops it onto
 * an editable target tar1–tar5, and each target's text is later compared with a fixed answer
 * string. Scoring happens through calculate(), either on the first press of the next button or
 * when the five-minute CountDownTimer finishes. Scoring locks the targets, colors each one green
 * or red, stores a 0 or 1 per item in shared preferences and sums them into total_drag. verify()
 * only acts after scoring or timeout, filling wrong targets with the expected answer in yellow.
 * Color flags, enabled states, time left and the deadline go into the instance bundle and are
 * replayed on restore, so a recreated screen looks the same.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_17;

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

public class FCh_17_Voc_3 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView marks;
    TextView txt1, txt2, txt3, txt4, txt5;   //TextViews on which the drag event is applied
    /**
     * The targets are EditText views, so their text can be typed as well as dropped. Scoring reads
     * whatever text they hold at that moment.
     */
    EditText tar1, tar2, tar3, tar4, tar5,tar6;
    private TextView mTextViewCountDown;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected contents of tar1–tar5, compared with exact String.equals, so any extra character or
     * space makes an item wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    View main;  //whole view
    /**
     * Static and public, so other classes can read it without an instance. It is recomputed from
     * shared preferences on every calculate() call.
     */
    public static int total_drag;


    private static final long START_TIME_IN_MILLIS = 300000;    //5minutes
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds the remaining time. It starts at the full duration, is overwritten on every tick, and
     * is both the displayed value and the duration used when the timer is restarted.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, equal to the start time plus the time left. It is saved so a restored
     * screen can count down toward the same moment, including time that passed while the activity
     * was being recreated.
     */
    private long mEndTime;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState and reapplied in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * These flags record which color each target was painted, so onRestoreInstanceState can
     * repaint it. All of them start false, because boolean fields default to false in Java.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;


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


        // Prompt words displayed in sec1–sec5. They are only shown and never compared.
        base_1 = "bride";
        base_2 = "groom";
        base_3 = "clergyman ";
        base_4 = "curtains";
        base_5 = "attempt";

        //Drag text
        drag_a = "(a)_ قس ";
        drag_b = "(b)_ عروس";
        drag_c = "(c)_محاولة";
        drag_d = "(d)_ستائر";
        drag_e = "(e)_عريس";

        //ANSWERS TO BE MATCHED WITH
        p1_ans = "b";
        // Item n counts as correct only when tarn holds exactly this letter. For example, tar1
        // must read "b", which matches the choice labelled (b) shown in main2, and tar3 must read
        // "a".
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "d";
        p5_ans = "c";

        //SET THE TEXTS
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);
        // The prompts go into sec1–sec5, beside the lettered choices set just above.
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);



        // Shows 05:00 before the first tick. On recreation, onRestoreInstanceState shows the
        // restored value instead.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring and clears mTimerRunning, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });

        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved deadline if it was running, so starting it here as well would add a
        // second timer reset to the full five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on any label starts a drag. All five targets share one drag listener, which
        // works out the source and destination from view ids.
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
     * The button works in two states, keyed on its own label text. The first press scores,
     * switches the label, and stops the timer. Once the label equals that string, a press opens
     * the report screen instead. onFinish also switches the label, so after a timeout the next
     * press goes straight to the report. The label is saved in the bundle, so this state survives
     * recreation.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(this, FCh_17_Report.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from later running calculate() again and writing "Time
            // Over". Clearing mTimerRunning keeps a recreated screen from restarting the
            // countdown.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_Voc on top of this screen. The timer keeps running, because this activity is not
     * finished here.
     */
    public void toexams(View v) {
        Intent i = new Intent(this, OMF_Voc.class);
        startActivity(i);

    }


    //Set the backgound colors for to the edittexts for mismatched content
    public void verify(View view) {
        // Answers are revealed only after scoring, shown either by the switched button label or by
        // the "Time Over" text written in onFinish. Stopping the timer by tapping the counter sets
        // neither, so verify stays inactive in that case.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong target is painted yellow and given the expected letter. Its red flag from
            // calculate() stays set, which is why onRestoreInstanceState checks red and yellow
            // together.
            if (!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // The fields are locked only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    //Uses sharedpreferences to save total marks
    public void calculate() {
        // Mode 0 is MODE_PRIVATE. The keys Ch17_Voc11 to Ch17_Voc15 hold one 0 or 1 per item and
        // are overwritten on every call.
        SharedPreferences score = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor edit = score.edit();

        // Each item has two complementary checks, so exactly one of them runs: green and a stored
        // 1, or red and a stored 0.
        if (tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch17_Voc11", 1);
            edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch17_Voc11", 0);
            edit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch17_Voc12", 1);
            edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch17_Voc12", 0);
            edit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch17_Voc13", 1);
            edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch17_Voc13", 0);
            edit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch17_Voc14", 1);
            edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch17_Voc14", 0);
            edit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch17_Voc15", 1);
            edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch17_Voc15", 0);
            edit.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk later, so these
        // reads already see the values just put. For example, if tar1, tar3 and tar4 are correct,
        // the sum is 1+0+1+1+0 = 3, shown as "3/5 " followed by the label.
        total_drag = score.getInt("Ch17_Voc11", 0) + score.getInt("Ch17_Voc12", 0) +
                score.getInt("Ch17_Voc13", 0) + score.getInt("Ch17_Voc14", 0) +
                score.getInt("Ch17_Voc15", 0);

        // The score text lives only in this view, so onSaveInstanceState saves it under "mark".
        marks.setText(Integer.toString(total_drag) + "/5 "+"درجة");
        // Disabling the targets stops the scored answers from being typed over. The enabled state
        // is saved and reapplied when the screen is recreated.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //Countdown timer
    private void startTimer() {
        // The deadline is taken from the current clock plus the time left, so a restart after
        // restore aims at the original end moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer ticks every 1000 ms. Each tick stores the remaining time and refreshes the
        // counter text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // This runs only if the timer was not cancelled. "Time Over" is the text verify()
                // checks for, and the button label is switched so the next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 125000 ms gives 125 s,
        // which is 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views here, because setEnabled is the only record of
        // whether the targets were locked.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // The time left, the running flag and the deadline are enough for onRestoreInstanceState
        // to continue the countdown.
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
        // The button label is saved under a key spelled the same as the label string, and it is
        // read back with that same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The score text and button label come back first, so next() and verify() see the same
        // state as before recreation.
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

        // The order of painting decides the final color. Yellow-only comes first, then green, then
        // red-only, and last red-plus-yellow, which paints yellow. For example, a wrong tar2 gets
        // red2 from calculate() and yellow2 from verify(), so it ends yellow, just as it looked
        // before.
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
        // The restored time is shown now, before any restart, so a stopped timer still shows where
        // it stopped.
        updateCountDownText();

        // When the timer was running, the time left is recomputed from the saved deadline. For
        // example, a deadline 200000 ms after save, restored 30000 ms after save, leaves 170000
        // ms.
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

        // Targets are only ever disabled here. Those saved as enabled keep the enabled state they
        // got on creation.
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
    }

    //Listener for on Long click
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };
    //Drag event listener
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // This is the label that was long-pressed. v is the target receiving the event.
            View dragView = (View) event.getLocalState();
            int action = event.getAction();

            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // Entering a target tints the whole layout blue, and leaving it or dropping resets
                // it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The dragged label's text is copied into whichever target got the drop. The
                    // label itself stays in place, so the same label can be dropped on several
                    // targets.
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

                        //animates the text
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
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

                        //animates the text
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;

            }
            // Every event of a label drag is accepted, including those not handled in the switch.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its callbacks stop touching this activity's views. If the
        // screen is being recreated, the deadline saved in the bundle lets onRestoreInstanceState
        // start it again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
