/*
 * Runs a timed five-item vocabulary matching exercise: the learner long-presses a label to drag it
 * onto one of five editable slots, and a drop copies the label's text into that slot. A
 * five-minute CountDownTimer updates the counter text each second. Grading runs through calculate,
 * either on the first press of the next button or when the timer finishes; it colors each slot
 * green or red, stores a 0 or 1 per slot in the ThingsCh preferences and shows the sum. After
 * grading, the next button's label changes, so a second press opens Ch_7_Voc_3, and verify can
 * then fill wrong slots with the expected letters. Per-slot color flags, slot enabled states, the
 * mark text, the button label and the timer end time are carried across recreation through the
 * saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_7_Voc_2 extends AppCompatActivity {

    /**
     * 300000 ms is five minutes. It seeds mTimeLeftInMillis only for a fresh start, because
     * onRestoreInstanceState overwrites the remaining time.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Enabled state of each slot, captured in onSaveInstanceState. A false value makes
     * onRestoreInstanceState disable that slot again, so the lock placed by grading lasts through
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify when a slot was overwritten with its expected letter. Java boolean fields
     * start false, so every flag in these three rows is false until a method sets it.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Set by calculate for slots whose text did not match. Restore combines it with the yellow
     * flag to pick the final color.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate for slots whose text matched the expected letter.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;

    private TextView mTextViewCountDown;
    private TextView marks;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * Sum of the five stored per-slot results, written by the latest calculate. It is static, so
     * it belongs to the class rather than to one activity instance.
     */
    public static int total_drag;



    private CountDownTimer mCountDownTimer;

    /**
     * True while a timer is counting. It is saved and restored so that a recreated activity
     * restarts the countdown only if it was still running.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. It is saved so restore can compute the
     * remaining time from real elapsed time instead of the last tick.
     */
    private long mEndTime;
    TextView sec1, sec2, sec3, sec4, sec5, sec6, txtcounter, txt1, txt2, txt3, txt4, main1, main2, main3, main4, main5, txt5, txt6, main6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    private Button btnnext, btnexams, btnveriy;
    /**
     * Root layout, recolored by the drag listener while a label hovers over a slot.
     */
    View main;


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

        // Words shown in sec1 to sec5. The options in drag_a to drag_e are lettered a to e, and
        // p1_ans to p5_ans give the letter expected in each numbered slot.
        base_1 = "Pattern"; // بنية
        base_2 = "Shade";// ظل
        base_3 = "Whispering";// همس
        base_4 = "Shook";// اهتز
        base_5 = "Tight";// مشدود

        drag_a = "(a)_نمط";
        drag_b = "(b)_همس";
        drag_c = "(c)_ظل";
        drag_d = "(d)_اهتز";
        drag_e = "(e)_مشدود";

        // Expected letters: slot 1 takes a, slot 2 c, slot 3 b, slot 4 d, slot 5 e. calculate and
        // verify compare the whole slot text with equals, so a slot holding "A" or "a " counts as
        // wrong.
        p1_ans = "a";
        p2_ans = "c";
        p3_ans = "b";
        p4_ans = "d";
        p5_ans = "e";


        // main2 shows option b and main3 shows option c, while sec2 and sec3 hold the words whose
        // expected letters are c and b. The option list therefore does not follow the word order.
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


        // Shows the full remaining time, 05:00 for 300000 ms, as soon as the layout is set.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the counter cancels the countdown without grading. With mTimerRunning
                // false, a later recreation will not restart it, and onFinish never runs, so
                // grading then waits for the next button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // decides from the saved flag and end time.
        if (savedInstanceState == null) {

            startTimer();
        }

        // Only txt1 to txt5 start drags and only tar1 to tar5 receive them. The drop handler tells
        // them apart by view id.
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
     * Starts a drag with an empty plain-text clip and passes the pressed view itself as local
     * state, which the drag listener uses to learn which label is moving. Returning true consumes
     * the long press.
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
     * Returning true for every event of a label drag, including the drag start, keeps each slot
     * receiving the later enter, exit and drop events. The whole layout turns blue while a drag is
     * over a slot and white again on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggee = (View) event.getLocalState();
            // Drag-started, location and drag-ended events fall to default, so only enter, exit
            // and drop change anything.
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The outer test picks the dragged label and the inner tests pick the slot
                    // that received the drop, which is v. The slot's text is replaced, not
                    // appended, so a later drop on the same slot overwrites it; dropping txt3 on
                    // tar2, for example, sets tar2 to txt3's text.
                    if (draggee.getId() == R.id.txt1) {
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

                        // Animates the label toward the coordinates it already has, over 700 ms,
                        // so it stays in place. The label is never removed and can be dropped
                        // again on another slot.
                        draggee.animate()
                                .x(draggee.getX())
                                .y(draggee.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggee.getId() == R.id.txt2) {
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
                        draggee.animate()
                                .x(draggee.getX())
                                .y(draggee.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggee.getId() == R.id.txt3) {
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
                        draggee.animate()
                                .x(draggee.getX())
                                .y(draggee.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggee.getId() == R.id.txt4) {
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
                        draggee.animate()
                                .x(draggee.getX())
                                .y(draggee.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggee.getId() == R.id.txt5) {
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
                        draggee.animate()
                                .x(draggee.getX())
                                .y(draggee.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;
                default:
                    break;
            }
            return true;
        }
    };


    /**
     * Works in two stages. While the button shows any other label, a press grades once, relabels
     * the button and stops the timer; once relabeled, which onFinish also does, a press opens
     * Ch_7_Voc_3.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent en1 = new Intent(this, Ch_7_Voc_3.class);
            startActivity(en1);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate a second time after the learner has
            // already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * The countdown is not cancelled here, so it keeps running while ThingExe is shown unless this
     * activity is destroyed.
     */
    public void toexams(View view) {

        Intent eng5 = new Intent(this, ThingExe.class);
        startActivity(eng5);
    }

    /**
     * Revealing answers only happens after grading or after time ran out. In any other state this
     * call does nothing. Any slot whose text is not exactly the expected letter gets that
     * letter and a yellow background. The comparison is exact and case-sensitive, and an empty
     * slot counts as wrong.
     */
    public void verify(View view) {
        // Time Over is the text onFinish writes. Comparing against the displayed texts is how this
        // method knows grading has already run.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // Only the color is flagged for restore; this class does not write the slot's text
                // to the Bundle.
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

            // Disabling blocks further typing, and onSaveInstanceState records the disabled states
            // so restore can reapply them.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each slot by exact match with its expected letter, paints it green or red, and writes
     * 1 or 0 under keys Ch7_Voc6 to Ch7_Voc10 in the ThingsCh preferences. Each slot gets exactly
     * one result, because the second test is the negation of the first.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);

        SharedPreferences.Editor edit = sharedPreferences.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch7_Voc6", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch7_Voc6", 0);
            edit.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch7_Voc7", 1);
            edit.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch7_Voc7", 0);
            edit.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch7_Voc8", 1);
            edit.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch7_Voc8", 0);
            edit.apply();
            red3 = true;
        }


        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch7_Voc9", 1);
            edit.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch7_Voc9", 0);
            edit.apply();
            red4 = true;
        }


        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch7_Voc10", 1);
            edit.apply();
            green5 = true;
        }



        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch7_Voc10", 0);
            edit.apply();
            red5 = true;
        }


        // Reads back the five values just stored, each defaulting to 0. If slots 1, 3 and 4 are
        // correct, the sum is 1+0+1+1+0 = 3 and the mark shows 3/5 followed by the suffix text.
        total_drag =
                sharedPreferences.getInt("Ch7_Voc6", 0) +
                        sharedPreferences.getInt("Ch7_Voc7", 0) +
                        sharedPreferences.getInt("Ch7_Voc8", 0) +
                        sharedPreferences.getInt("Ch7_Voc9", 0) +
                        sharedPreferences.getInt("Ch7_Voc10", 0) ;
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locks every slot after grading; onSaveInstanceState reads these enabled states.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);



    }

    /**
     * Builds a new timer from the current remaining time with one-second ticks. The end time is
     * recorded first so a recreation can compute how much time is really left.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on each tick so that onSaveInstanceState saves the latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter text becomes Time Over, which verify checks. The exercise
                // is then graded and the next button relabeled, just as a manual grade would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    private void updateCountDownText() {
        // Splits the truncated second count into minutes and leftover seconds: 125400 ms gives 125
        // s, so 2 and 5, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting with the default locale means the digits follow that locale's numerals.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the views at save time rather than tracked as they change.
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
        // The end time is saved whether or not the timer runs; restore uses it only when
        // timerRunning was true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label text, and restore
        // reads the same key, so the two strings must stay identical.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label also restores the two-stage behavior of next, since next decides by
        // the label text.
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

        // Colors are applied in four passes, each later pass overwriting earlier ones: yellow
        // without red, then green, then red without yellow, then yellow when both are set. A slot
        // graded red and then revealed by verify has both flags and ends yellow, while a slot
        // flagged green and yellow but not red ends green.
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



        // Shows the saved remaining time first. If the timer was running, the recomputed value
        // replaces it as the new timer ticks.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is recomputed from the wall clock, so time spent during recreation
            // counts. An end time 42000 ms after now resumes at 00:42.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // These tests only disable. A slot saved as enabled keeps whatever state the freshly
        // inflated layout gives it.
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
        // Without this, the old instance's timer would keep ticking and could grade and relabel
        // the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
