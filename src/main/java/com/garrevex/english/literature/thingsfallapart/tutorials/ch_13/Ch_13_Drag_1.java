/*
 * Runs a timed matching exercise: word labels are long-pressed and dragged onto five text fields,
 * and each field's text is compared with an expected answer read from static fields of
 * Ch_13_Start. A five-minute CountDownTimer starts with the activity. Either the timer finishing
 * or the first tap on the next button calls calculate, which colours each field green or red,
 * stores a 0 or 1 per field in the "ThingsCh" preferences, sums them into total_drag and locks the
 * fields. After scoring, the button's label changes, so the next tap opens Ch_13_TF_1 and verify
 * may reveal the wrong answers in yellow. The colour flags, enabled fields, mark text, button
 * label and timer state are carried across recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_13_Drag_1 extends AppCompatActivity {
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * Expected answers, matched with exact String.equals in calculate and verify, so a field
     * scores only when its whole text is identical, including case and spacing.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    TextView main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;
    View main;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    /**
     * Static, so the last computed score stays readable through the class for as long as the
     * process lives, not just while this activity exists.
     */
    public static int total_drag;
    private TextView marks;
    private Button btnexams, btnveriy, btnnext;
    /**
     * The green and red flags are set by calculate, and the yellow flags by verify. This class
     * sets them only to true and never clears them, and onRestoreInstanceState rebuilds the field
     * colours from them.
     */
    private boolean green1, green2, green3, green4,green5;
    private boolean edit1, edit2, edit3, edit4,edit5;
    private boolean yellow1, yellow2, yellow3, yellow4,yellow5;
    private boolean yellow6 = false, red6 = false, green6 = false;
    private boolean red1, red2, red3, red4, red5;

    /**
     * 300000 ms is five minutes, which is shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time is refreshed on every tick and saved with the state. mEndTime is the
     * wall-clock deadline used to work out the remaining time after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    private long mEndTime;
    TextView txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's contents out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        // The targets are EditText fields, so they can also be typed into. A drop replaces a
        // field's whole text.
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        /* String values */
        base_1 = Ch_13_Start.ThCh_S1;
        base_2 = Ch_13_Start.ThCh_S2;
        base_3 = Ch_13_Start.ThCh_S3;
        base_4 = Ch_13_Start.ThCh_S4;
        base_5 = Ch_13_Start.ThCh_S5;

        drag_1 = Ch_13_Start.ThCh_a;
        drag_2 = Ch_13_Start.ThCh_b;
        drag_3 = Ch_13_Start.ThCh_c;
        drag_4 = Ch_13_Start.ThCh_d;
        drag_5 = Ch_13_Start.ThCh_e;

        p1_ans = Ch_13_Start.ThChp1_ans;
        p2_ans = Ch_13_Start.ThChp2_ans;
        p3_ans = Ch_13_Start.ThChp3_ans;
        p4_ans = Ch_13_Start.ThChp4_ans;
        p5_ans = Ch_13_Start.ThChp5_ans;

        /* Start The Activity */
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

        // Shows 05:00 straight away, before the first tick arrives about a second later.
        updateCountDownText();

        /* Timer Clicked */
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline, so the countdown is not reset to five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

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
     * Works as a two-state button keyed on its label. While the label differs from the string that
     * calculate's callers set, a tap scores and stops the timer. Once the label matches, a tap
     * navigates. Because the label is saved and restored, a rotation after scoring keeps the
     * button in navigate mode.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_13_TF_1.class));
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
     * Opens ThingExe with an Intent that carries no extras.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Acts only after scoring, detected either by the changed button label or by the countdown
     * text set in onFinish. Each field that does not match is turned yellow and filled with its
     * answer, and the yellow flag is saved so the colour comes back after rotation. Fields that
     * already match are left with their green colour.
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
            // The fields are locked only when answers are revealed, so tapping verify before
            // scoring leaves the current answers open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // A long click on a word starts dragging it
        public boolean onLongClick(View v) {
            // The clip data is empty. The dropped text comes from the dragged label, which travels
            // as the drag's local state, the third argument to startDrag.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadowBuilder, v, 0);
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
            // The label that was long-pressed, used below to pick which txt view's text is copied.
            final View draggedView = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a label hovers over a target field. It
                    // goes back to white when the label leaves or is dropped.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED: break;
                case DragEvent.ACTION_DRAG_STARTED: break;

                case DragEvent.ACTION_DRAG_LOCATION: break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block matches the dragged label's id and then the receiving field's id.
                    // For example, dropping txt3 onto tar2 passes the txt3 check and the tar2
                    // check, so tar2 gets txt3's text. Labels are not used up, so one word can be
                    // dropped on several fields.
                    if (draggedView.getId() == R.id.txt1 ) {
                        // this is target view
                        if (v.getId() == R.id.tar1) tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt1.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView  .getId() == R.id.txt2) {
                        // this is target view
                        if (v.getId() == R.id.tar1) tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt2.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView .getId() == R.id.txt3) {
                        // this is target view
                        if (v.getId() == R.id.tar1) tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt3.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView .getId() == R.id.txt4) {
                        // this is target view
                        if (v.getId() == R.id.tar1) tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt4.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView .getId() == R.id.txt5) {
                        // this is target view
                        if (v.getId() == R.id.tar1) tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt5.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this field receiving the rest of the drag, including the drop.
            return true;
        }
    };

    /**
     * Checks each field with two complementary conditions, so exactly one of green or red, and one
     * value of 1 or 0, is chosen per field. It runs from next and from onFinish; the label change
     * both of them make keeps a later next tap from scoring again.
     */
    public void calculate(){
        // Keys Ch13_D1 to Ch13_D5 each hold 0 or 1 for one field of this exercise in the
        // "ThingsCh" preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D1", 1);
            editor.apply();

            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D2", 1);
            editor.apply();

            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D2", 0);
            editor.apply();

            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D3", 1);
            editor.apply();
            green3 = true;

        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D5", 0);
            editor.apply();
            red5 = true;
        }

        // apply() writes to disk in the background but updates the in-memory values at once, so
        // these reads already see this run's results. For example, if fields 1, 3 and 4 match, the
        // sum is 1+0+1+1+0 = 3 and the mark reads "3/5" followed by the suffix.
        total_drag = sharedPreferences.getInt("Ch13_D1",0) + sharedPreferences.getInt("Ch13_D2",0) + sharedPreferences.getInt("Ch13_D3",0) + sharedPreferences.getInt("Ch13_D4",0) + sharedPreferences.getInt("Ch13_D5",0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locking the fields after scoring stops drops and typing from changing answers that have
        // already been marked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * The deadline is taken from whatever time is left, not from the full five minutes. For
     * example, a restore with 120000 ms left sets mEndTime to now + 120000, and the timer ticks
     * once per second.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so that onSaveInstanceState stores the latest remaining
                // time.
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
     * Uses integer division. For example, 125000 ms becomes 125 s, which gives 2 minutes and 5
     * seconds and displays "02:05". Using the default locale lets the digits follow the device's
     * number format.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Records which fields are still enabled, plus the colour flags, mark text, button label and
     * timer values, so the activity can be rebuilt after a configuration change.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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

        // The deadline is read back only if the timer was running, because that is the only case
        // where remaining time must be measured against the clock.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The key happens to be the same string as the label, and onRestoreInstanceState reads it
        // back with that key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Runs only on recreation and after onCreate, which has already reset the views from the
     * layout and the Ch_13_Start strings. Restoring here therefore replaces those defaults.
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

        // The colour rules run in order, and the last one that applies wins. Take a field scored
        // red and then revealed, where red1 and yellow1 are both true: the checks for yellow only,
        // green and red only are skipped, and the final red-and-yellow rule paints it yellow. A
        // field scored red but never revealed falls to the red-only rule.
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
        // Redraws the countdown from the restored remaining time. After the timer has finished,
        // this shows the last tick's value instead of "Time Over", so verify then relies on the
        // restored button label.
        updateCountDownText();

        // Remaining time is recalculated from the wall clock, so time that passed during
        // recreation still counts. If the deadline has already passed, the value is zero or
        // negative and CountDownTimer calls onFinish at once, which scores the exercise.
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

        // Only disabling is needed, because fields come back enabled from the layout. Each flag
        // reflects isEnabled at the moment of saving.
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


    /**
     * Cancelling stops ticks and onFinish from touching this instance's views after it is
     * destroyed. When the activity is recreated, the new instance starts its own timer from the
     * saved deadline.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
