/*
 * Runs a timed five-item vocabulary matching exercise in which the learner long-presses a choice
 * label and drops it onto one of five answer fields. A five-minute countdown starts on a fresh
 * launch, and grading happens either on the first press of the next button or when the countdown
 * ends. Grading colours each field green or red, writes a 0 or 1 per item to shared preferences
 * and shows the summed mark. After grading or time-out, verify can fill in the expected answers.
 * Colour flags, field lock state, the timer and the labels are saved and restored across
 * recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_2;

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

public class FCh_2_Voc_3 extends AppCompatActivity {

    /**
     * Expected field text for items one to five, assigned in onCreate; p6_ans is never assigned or
     * read.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Countdown length of 300000 ms, which is 300 s, or five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Per-field colour flags, set only by calculate (red, green) and verify (yellow), and saved so
     * onRestoreInstanceState can repaint the fields.
     */
    private boolean red1, red2, red3, red4, red5;
    private boolean green1, green2, green3, green4, green5;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private TextView marks;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private TextView mTextViewCountDown;

    /**
     * Remaining time, updated on every tick; it starts at the full five minutes, which
     * updateCountDownText shows as 05:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown ends, saved so a restored screen can work out
     * how much time really passed.
     */
    private long mEndTime;
    private Button btnnext, btnveriy, btnexams;

    TextView main1, sec1, main2, sec2, main3, sec3, main4, sec4, main5, sec5, main6, sec6, txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    View main;
    /**
     * Mark from the last grading, always in the range 0 to 5 because it sums five stored values
     * that are each 0 or 1.
     */
    public static int total_drag;

    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view below is looked up in this layout, so it must define all of these ids.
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

        // Words to match; base_N is shown in secN.
        base_1 = "cab";
        base_2 = "pull";
        base_3 = "miserable";
        base_4 = "damp";
        base_5 = "sewing";


        drag_a = "(a)_عربة أجرة";
        drag_b = "(b)_ خياطة  ";
        drag_c = "(c)_سحب. شد   ";
        drag_d = "(d)_ رطب ";
        drag_e = "(e)_ تعيس ";

        // Each pN_ans is one letter naming a choice, for example p2_ans "c" refers to the choice
        // whose text begins "(c)" in drag_c.
        p1_ans = "a";
        p2_ans = "c";
        p3_ans = "e";
        p4_ans = "d";
        p5_ans = "b";


        // The mainN views show the choices and the secN views show the words; the draggable labels
        // txt1 to txt5 keep their layout text.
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


        // Shows the starting value (05:00 on a fresh launch) before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without grading and without setting "Time Over", so
        // verify stays inactive until the next button has been pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Long-press on any of the five labels starts a drag; the five answer fields below are the
        // drop targets.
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
     * Two-step button: while its label differs from the navigation label, a press grades and stops
     * the timer; once the label has been switched, a press opens the next exercise.
     */
    public void next(View view) {
        // This literal must stay identical to the text set here in the else branch and in
        // onFinish, or the button will never navigate.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(FCh_2_Voc_3.this, FCh_2_Voc_4.class);
            startActivity(intent);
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
     * Opens the vocabulary list screen; the current exercise state is not graded or saved to
     * preferences first.
     */
    public void toexams(View view) {
        Intent intent = new Intent(FCh_2_Voc_3.this, OMF_Voc.class);
        startActivity(intent);
    }

    // Once the quiz is over, fills every wrong answer with the correct one and marks it yellow
    public void verify(View view) {



        // Answers are revealed only after grading or time-out. The "Time Over" literal must match
        // the text set in onFinish. The fields are disabled below only when answers are revealed.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Comparison is exact String equality with the whole field text, so "a" matches but
            // "A" or " a" does not; fields already correct keep their green colour.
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


    /**
     * Starts a drag with empty clip data and the pressed label itself as local state, which is how
     * onDrag knows which label is being dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder myshadow = new View.DragShadowBuilder(view);
            view.startDrag(data, myshadow, view, 0);
            return true;
        }
    };
    // Copies the text of the dragged choice into the answer field it is dropped on
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The label that was long-pressed, passed through startDrag.
            View draggableItem = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering or leaving a target tints the whole screen layout rather than the
                    // single field.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer check picks the dragged label and the inner checks pick the field
                    // it landed on, because each answer field shares this one listener; for
                    // example, dropping txt3 on tar4 copies txt3's text into tar4.
                    if (draggableItem.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());

                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());

                        }

                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());

                        }

                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());

                        }

                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());

                        }

                        // The animation targets the label's current coordinates, so the label
                        // itself stays where it is.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if (draggableItem.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());

                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());

                        }

                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());

                        }

                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());

                        }

                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());

                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }

                    if (draggableItem.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());

                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());

                        }

                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());

                        }

                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());

                        }

                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());

                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }

                    if (draggableItem.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());

                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());

                        }

                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());

                        }

                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());

                        }

                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());

                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }

                    if (draggableItem.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());

                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());

                        }

                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());

                        }

                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());

                        }

                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());

                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }


                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later drag events. Returning false for the start event
            // would stop ACTION_DROP from arriving.
            return true;
        }
    };

    /**
     * Grades the five fields, saves one score per item and locks the fields; both next and the
     * timer's onFinish call it.
     */
    public void calculate() {
        // Scores go to the "OMF_Voc" preference file under keys Ch2_Voc11 to Ch2_Voc15, one per
        // item, overwriting any earlier attempt.
        SharedPreferences sp = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        // The equal and not-equal checks for each field are complementary, so exactly one of them
        // runs and each field ends up green or red, never both.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch2_Voc11", 1);
            // apply updates the in-memory preferences at once, so the getInt calls below already
            // see the values written here.
            ed.apply();

            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.RED);
            ed.putInt("Ch2_Voc11", 0);
            ed.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch2_Voc12", 1);
            ed.apply();

            green2 = true;

        }
        if (!tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.RED);
            ed.putInt("Ch2_Voc12", 0);
            ed.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch2_Voc13", 1);
            ed.apply();

            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.RED);
            ed.putInt("Ch2_Voc13", 0);
            ed.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch2_Voc14", 1);
            ed.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.RED);
            ed.putInt("Ch2_Voc14", 0);
            ed.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch2_Voc15", 1);
            ed.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.RED);
            ed.putInt("Ch2_Voc15", 0);
            ed.apply();
            red5 = true;
        }

        // Sums the five stored 0 or 1 values; for example, three correct fields give 1+1+1+0+0 = 3
        // and the mark reads "3/5" followed by the suffix.
        total_drag = sp.getInt("Ch2_Voc11", 0) + sp.getInt("Ch2_Voc12", 0) + sp.getInt("Ch2_Voc13", 0) + sp.getInt("Ch2_Voc14", 0) + sp.getInt("Ch2_Voc15", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // onSaveInstanceState reads this enabled state back, so after recreation the graded fields
        // stay locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Restarts the countdown from mTimeLeftInMillis, ticking once per second, and records the
     * wall-clock end time used on restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Keeping the latest remaining time here lets it be saved in onSaveInstanceState
                // and formatted in updateCountDownText.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On time-out, "Time Over" is the text verify checks, the exercise is graded, and
                // the button is switched so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Converts the remaining ms to whole minutes and seconds, dropping any part of a second; for
     * example, 61500 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int secends = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, secends);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the timer, colour flags, field lock state, mark text and button label so a recreated
     * screen can show the same state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // The label is stored under a key equal to the navigation label itself, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mark is restored as saved text and not recomputed from preferences.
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
        // Re-apply the answer colours; a revealed (yellow) answer wins over red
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
        // Shows the saved remaining time first; if the timer is restarted below, its ticks then
        // replace this value.
        updateCountDownText();
        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // counts; for example, an end time 60000 ms after the restore moment restarts the
        // countdown with one minute left.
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
        // Only locks fields; a field saved as enabled keeps whatever enabled state the new views
        // already have.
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
     * Cancelling here stops a still-running countdown from later calling onFinish, which would
     * grade and write preferences for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
