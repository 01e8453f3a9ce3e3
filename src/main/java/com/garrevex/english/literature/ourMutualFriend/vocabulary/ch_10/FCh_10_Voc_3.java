/*
 * Runs a timed five-item matching exercise: the learner long-presses one of five labels and drops
 * it on one of five answer fields, and each drop copies the label's text into that field. Grading
 * happens on the first press of next() or when the five-minute CountDownTimer finishes.
 * calculate() compares each field with its expected letter, colours it green or red, stores 1 or 0
 * per item in the "OMF_Voc" preferences and shows the sum. After grading, verify() paints wrong
 * fields yellow and fills in the expected letter. Colour flags, enabled states, score text, button
 * label and timer end time go through the instance-state bundle, so a recreated activity shows the
 * same state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_10;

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

/*
===============================================================================================
 Vocabulary: MATCHING
================================================================================================
*/

public class FCh_10_Voc_3 extends AppCompatActivity {
    /**
     * Draggable choice labels whose text comes from the layout; a drop copies that text into a
     * target field.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    /**
     * Answer fields that receive drops; grading compares their text exactly with p1_ans to p5_ans,
     * in the same order.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Show the five choice strings drag_a to drag_e.
     */
    TextView main1, main2, main3, main4, main5, main6;
    /**
     * Show the five base words base_1 to base_5.
     */
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * Root layout, tinted blue while a drag is over any target and reset to white on exit or drop.
     */
    View main;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected letter per target; for example, tar2 is correct only when its text is exactly "e".
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    private Button btnnext;
    private Button btnexams;
    private TextView marks;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes, shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero; it is kept in the bundle so a recreated
     * activity can derive the remaining time.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private Button btnveriy;
    /**
     * Starts a drag from a long-pressed label and passes the label itself as local state, so the
     * drop handler can tell which label moved.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries empty text; the drop handler reads only the local state, never the
            // clip contents.
            ClipData.Item item = new ClipData.Item("");
            ClipData data = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            //drag shadow builder
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Returning true consumes the long press, so no click follows it.
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    // Drag Event Starts
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dropped = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // Resets the highlight, then copies the dragged label's text into whichever target
                // received the drop. For example, txt3 dropped on tar4 sets tar4 to txt3's text
                // and replaces any earlier drop there.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (dropped.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label to its own current x and y, so it stays in place and
                        // can be dragged again.
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }

                    if (dropped.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }

                    if (dropped.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }

                    if (dropped.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                // The drop case has no break and falls into this case, which only breaks.
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            // Returning true for every event of a label drag keeps the targets receiving the rest
            // of the drag, including the drop.
            return true;
        }

    };

    /**
     * Static, so the last score stays readable from other classes; it holds a value from 0 to 5.
     */
    public static int total_drag;
    /**
     * Snapshots of each target's enabled state, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Yellow marks a target that verify() corrected. For a wrong answer it is set together with
     * red, and the restore step uses the pair to choose the colour.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Green and red are set by calculate() and are not cleared again within one activity instance.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;
//======================================================================================================================================

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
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

//===================================================================================================================================================
/*
===============================================================================================
   This SECTION IS INTENDED TO ENTER THE WORDS, CHOICES AND ANSWERS
================================================================================================
*/

        base_1 = "confuse";
        base_2 = "position";
        base_3 = "honourable";
        base_4 = "reject";
        base_5 = "firmly";

        // Each choice starts with a letter, (a) to (e), and the answer key refers to the choices
        // by that letter.
        drag_a = "(a)_شوش";
        drag_b = "(b)_بحزم";
        drag_c = "(c)_ رفض";
        drag_d = "(d)_ مشرف";
        drag_e = "(e)_مركز";


        // Expected letters for tar1 to tar5, in order; changing the order of the choices above
        // means changing these letters to match.
        p1_ans = "a";
        p2_ans = "e";
        p3_ans = "d";
        p4_ans = "c";
        p5_ans = "b";

//===================================================================================================================================================
/*
===============================================================================================
   Assigning the ENTERED VALUES TO TEXTVIEWS.
================================================================================================
*/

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

        // Shows the full time at once, because the first tick arrives only after one second.
        updateCountDownText();
        // Tapping the counter cancels the countdown, and no code here restarts it, so grading then
        // waits for next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Clearing the flag makes a later save record the timer as stopped, so restore
                // won't restart it.
                mTimerRunning = false;

            }
        });

        // Starts the timer only on first creation; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (s == null) {
            startTimer();
        }

/*
===============================================================================================
   Triggering CLICK LISTENERS: longClickListener and dragListener
================================================================================================
*/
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

    //===========================================================================
    // BUTTONS

    public void next(View view) {
        // The button label doubles as state: after grading it holds this literal, so the first
        // press grades and the second opens FCh_10_Voc_4.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent j = new Intent(this, FCh_10_Voc_4.class);
            startActivity(j);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent j = new Intent(this, OMF_Voc.class);
        startActivity(j);

    }

    //===========================================================================
    // VERIFY
    public void verify(View view) {
        // Reveals answers only after grading, detected by the next-button label or the timer text;
        // before grading, the press does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong field turns yellow and receives the expected letter. Yellow is set while red
            // from calculate() stays true, and onRestoreInstanceState treats that pair as a
            // corrected answer.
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

            // Fields are disabled only when the reveal condition is met.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    //===========================================================================
    // MARK THE CORRECT ANSWERS GREEN AND CALCULATE SCORE
    public void calculate() {
        // Each item key is overwritten on every grading, so only the latest attempt counts toward
        // the stored values.
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // The paired equal and not-equal checks give each field exactly one colour, one stored
        // value and one flag; an empty field fails the equality check and scores 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc11", 1);
            // apply() updates the in-memory preferences at once, so the reads below see these
            // values before the disk write finishes.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc11", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc12", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc12", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc13", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc13", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc14", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc14", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc15", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc15", 0);
            editor.apply();
            red5 = true;
        }

        // Sums the five 0/1 values just written. For example, fields 1, 3 and 4 correct gives 3,
        // shown as "3/5" followed by the suffix.
        total_drag = sharedPreferences.getInt("Ch10_Voc11", 0) + sharedPreferences.getInt("Ch10_Voc12", 0) +
                sharedPreferences.getInt("Ch10_Voc13", 0)
                + sharedPreferences.getInt("Ch10_Voc14", 0) + sharedPreferences.getInt("Ch10_Voc15", 0);


        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locks all five fields after grading; onSaveInstanceState records this through edit1 to
        // edit5.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    //===========================================================================
    // TIMER
    private void startTimer() {
        // Records the end as wall-clock time before starting, so recreation can recompute what
        // remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // Marks the timer as running so that a save asks the restore step to restart it.
        mTimerRunning = true;

        // Ticks every 1000 ms; onTick stores the remaining time, so a save at any moment keeps it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry, the counter shows "Time Over", which verify() accepts as graded. The
                // answers are then graded, and the next button is switched so its next press
                // navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Truncates to whole seconds; for example, 125400 ms gives 125 s, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


//===========================================================================
// LIFE CYCLE OF THE ACTIVITY

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures each field's enabled state at save time, so the restore step can disable the
        // same fields again.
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

        //=================================================================================
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to its post-grading text, and the restore
        // step reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the score text and button label set after onCreate; onCreate has already filled
        // in the fixed word and choice strings.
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

        // Colours are applied in sequence so that later rules win: yellow alone, then green, then
        // red alone, then red with yellow. For example, red1 and yellow1 both true ends yellow.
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

        // Repaints the counter with the saved remaining time before any restart.
        updateCountDownText();

        // For a running timer, the remaining time is the end time minus now. For example, end
        // 1000300000 and now 1000120000 leaves 180000 ms, and a new timer starts with that amount.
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

        // Only disabling is restored; fields that were enabled keep the state onCreate gave them.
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
        // Cancelling stops further ticks and onFinish from touching views and preferences after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
