/*
 * Runs a timed vocabulary matching exercise with five items. The user long-presses one of five
 * source labels and drops it on one of five edit fields, and the dropped label's text becomes that
 * field's answer. A five-minute CountDownTimer starts on first launch. When it ends, or when the
 * next button is pressed first, calculate colours each field green or red, stores 0 or 1 per item
 * in shared preferences and shows the score; verify can then fill wrong fields with the expected
 * letter in yellow. Colour flags, enabled states, the timer deadline, the score text and the next
 * button's label are saved in the instance-state bundle so a recreated activity shows the same
 * stage.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_18;

import android.annotation.SuppressLint;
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
 * All quiz state lives in instance fields that onCreate wires up and that the drag, timer and
 * button callbacks read and change.
 */
public class FCh_18_Voc_2 extends AppCompatActivity {
    /**
     * marks shows the score text that calculate writes; it is also saved and restored as a plain
     * string.
     */
    private TextView mTextViewCountDown, marks;
    private Button btnnext, btnveriy, btnexams;
    /**
     * Only one timer is live at a time: it is cancelled by a tap on the countdown text, by the
     * first press of next and in onDestroy, and startTimer replaces it after recreation.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer finishes or is cancelled; onRestoreInstanceState
     * restarts the timer only when the saved value is true.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; it starts at the full five minutes and is
     * recomputed from mEndTime after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, set when the timer starts, so time spent while the activity is being
     * recreated still counts against the user.
     */
    private long mEndTime;
    /**
     * 300000 ms is 5 minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Set by verify for each field whose answer had to be revealed; these flags are only ever set
     * to true, and they drive the colour chosen on restore.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;
    /**
     * Set by calculate for each correctly answered field. For any one field, a single grading pass
     * sets exactly one of green or red.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    /**
     * Set by calculate for each wrong field; on restore a field that is both red and yellow is
     * painted yellow.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;
    private boolean green6 = false;
    /**
     * Temporary copies of each target's enabled state, filled just before saving and read back on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Score from the last grading, 0 to 5, summed from the five stored preference values rather
     * than from the colour flags.
     */
    public static int total_drag;
    /**
     * Expected letter for each target; a target counts as correct only if its whole text equals
     * that letter exactly.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * English words shown in the sec views; their order lines up with the answer keys, e.g. base_1
     * pairs with p1_ans "c".
     */
    String base_1,base_2,base_3,base_4,base_5;
    /**
     * Lettered glosses shown in the main views; the letter prefix of each is what the answer keys
     * refer to.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Layout root whose background signals the drag: blue while a drag is over a target, white
     * otherwise.
     */
    View main;
    TextView txtcounter;



    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views below are looked up in this one layout, so it must contain every id used here.
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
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

        main = findViewById(R.id.mainlayout);


        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        // verify, next and toexams take a View, which matches handlers wired from the layout's
        // onClick attributes.
        btnveriy = (Button) findViewById(R.id.verify);

        // Word and gloss texts are set in code on every creation, so they do not depend on saved
        // state.
        base_1 = "bundle";
        base_2 = "chalk";
        base_3 = "floating";
        base_4 = "lump";
        base_5 = "smash";

        drag_a = "(a)_ يطفو على السطح";
        drag_b = "(b)_ كتلة";
        drag_c = "(c)_  حزمة";
        drag_d = "(d)_ تحطيم";
        drag_e = "(e)_ الطباشير";

         // Answer keys: bundle to c, chalk to e, floating to a, lump to b, smash to d.
         p1_ans = "c";
         p2_ans = "e";
         p3_ans = "a";
         p4_ans = "b";
         p5_ans = "d";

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



        // Shows the starting time before the first tick, which arrives only after the timer
        // starts.
        updateCountDownText();

        // A tap on the countdown stops the timer without grading, so onFinish never runs and
        // grading then comes only from the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState from the saved deadline
        // instead, so starting here only on first launch avoids two timers.
        if (savedInstanceState == null)
            startTimer();

        // Only the five source labels can start a drag, and each passes itself as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);



        // Each target shares one listener, which tells targets apart by the view it is called
        // with.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Two-stage button keyed on its own label. A first press with any other label grades, stops
     * the timer and sets the label, so the next press opens the following exercise; after the
     * timer ends, onFinish has already set that label.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent j = new Intent(FCh_18_Voc_2.this, FCh_18_Voc_3.class);
            startActivity(j);
        } else {
            // Grading comes before the label change, so a second press can never skip scoring.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the vocabulary index screen with a new intent; this activity stays on the back stack.
     */
    public void toexams(View v) {
        Intent j1 = new Intent(FCh_18_Voc_2.this, OMF_Voc.class);
        startActivity(j1);
    }

    /**
     * Reveals answers only after grading, shown by the next label or by the Time Over text. Each
     * wrong field gets the expected letter and a yellow background, and that colour is recorded so
     * restore can repaint it.
     */
    public void verify(View v) {
        // A countdown that was stopped by a tap shows a time, not Time Over, so in that case
        // verify does nothing until next has been pressed.
        if ((btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))) {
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
            // Targets are locked only when answers are revealed, so pressing verify early does not
            // end editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades each target against its key. It paints it green or red, writes 1 or 0 under a
     * per-item preference key and sets the matching flag, then sums the stored values into the
     * score and locks all targets.
     */
    public void calculate() {
        // Stored under the same preferences name as the index screen's class name, with one key
        // per item, so other screens can read these per-item results.
        SharedPreferences sh = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor spe = sh.edit();
        // The paired equals and not-equals tests mean every target gets exactly one colour and one
        // stored value per call; an empty field counts as wrong.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch18_Voc6",1);
            spe.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            spe.putInt("Ch18_Voc6",0);
            spe.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch18_Voc7",1);
            spe.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            spe.putInt("Ch18_Voc7",0);
            spe.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch18_Voc8",1);
            spe.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            spe.putInt("Ch18_Voc8",0);
            spe.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch18_Voc9",1);
            spe.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            spe.putInt("Ch18_Voc9",0);
            spe.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch18_Voc10",1);
            spe.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            spe.putInt("Ch18_Voc10",0);
            spe.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, three correct fields give 1+1+1+0+0 = 3.
        total_drag = sh.getInt("Ch18_Voc6",0) + sh.getInt("Ch18_Voc7",0) + sh.getInt("Ch18_Voc8",0) + sh.getInt("Ch18_Voc9",0) + sh.getInt("Ch18_Voc10",0);

        // Shows the score out of five followed by a fixed suffix, e.g. 3/5 with that suffix.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locking the targets after grading stops answers from changing once they have been
        // scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a drag of the pressed label with empty clip data. The label view itself is the local
     * state, which is how the drop handler knows which label was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data, shadow, v, 0);
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }
    };

    /**
     * Handles drag events on each target. Entering and leaving change the root background, and a
     * drop copies the dragged label's text into the one target being dropped on, replacing any
     * earlier answer there.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Holds the source label; its id picks the text to copy into the target.
            View dr = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // For example, dropping txt3 on tar2 runs the txt3 case, in which only the
                    // tar2 test matches, so tar2 takes txt3's text.
                    switch (dr.getId()) {
                        case R.id.txt1:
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
                            dr.animate().x(dr.getX()).y(dr.getY()).setDuration(700).start();
                            break;

                        case R.id.txt2:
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
                            dr.animate().x(dr.getX()).y(dr.getY()).setDuration(700).start();
                            break;

                        case R.id.txt3:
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
                            dr.animate().x(dr.getX()).y(dr.getY()).setDuration(700).start();
                            break;

                        case R.id.txt4:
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
                            dr.animate().x(dr.getX()).y(dr.getY()).setDuration(700).start();
                            break;

                        case R.id.txt5:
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
                            dr.animate().x(dr.getX()).y(dr.getY()).setDuration(700).start();
                            break;

                    }
                    break;
            }
            // Returning true for every event, including the drag start, keeps this target
            // receiving the later events of that drag, such as the drop.
            return true;
        }
    };









    /**
     * The deadline is worked out from the current time left, so a timer restarted after recreation
     * ends when the first one would have. Each one-second tick saves the remaining time and
     * updates the display.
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
     * Splits the remaining time into whole minutes and seconds, e.g. 125400 ms is 125 s, shown as
     * 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Saves everything the recreated activity cannot rebuild from the layout: the timer position
     * and deadline, the colour flags, each target's enabled state, the score text and the next
     * label that marks the stage.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views here because grading and verify change it on the
        // views, not in these flags.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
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
        // The next label is saved so the two-stage next button and the verify check stay in the
        // same stage after recreation.
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Puts back texts, flags and colours, then restarts a running timer and locks the targets that
     * had been disabled. Target text is not handled here.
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

        // The order of these passes matters: yellow without red, then green, then red without
        // yellow, then red with yellow, so for a field flagged both red and yellow the yellow
        // wins.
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

        // Shows the saved remaining time at once, before any restarted timer ticks.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is measured from the saved wall-clock deadline, so if 40 s passed during
            // recreation, 40 s fewer remain. A deadline already passed gives zero or less, and the
            // restarted timer then finishes at once and grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Targets that were locked stay locked; targets saved as enabled keep the layout's
        // default.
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

    @Override
    protected void onDestroy() {
        // Cancelling here stops callbacks on a destroyed activity, where onFinish would otherwise
        // write to its views and preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
