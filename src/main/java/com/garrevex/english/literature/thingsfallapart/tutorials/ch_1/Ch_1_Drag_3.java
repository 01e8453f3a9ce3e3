/*
 * Runs a timed matching exercise: five letter labels are long-pressed and dropped onto five answer
 * fields, and each drop copies the label's text into the field under it. Grading compares each
 * field with an answer string read from Ch_1_Start, colors it green or red, stores a 1 or 0 per
 * field in the "ThingsCh" preferences and shows the sum. Grading happens either when the next
 * button is pressed the first time or when the five-minute CountDownTimer finishes, and both paths
 * relabel the next button, which later calls treat as the "graded" marker. verify then reveals the
 * expected answers in yellow, and onSaveInstanceState and onRestoreInstanceState carry the timer,
 * colors, enabled states, score text and button label across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Drag_3 extends AppCompatActivity {
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    private Button btnnext, btnexams, btnveriy;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, sec1, sec2, sec3, sec4, sec5, sec6, main1, main2, main3, main4, main5, main6, txtcounter;
    private TextView marks;
    /**
     * Score from the latest calculate call, summed from the five stored 0/1 values; being static,
     * it is held at class level and replaced on each grading.
     */
    public static int total_drag;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Expected text for each target, compared with String.equals, so a field counts only when it
     * matches exactly, including case and spacing.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    /**
     * True while a CountDownTimer is counting; saved in the bundle so onRestoreInstanceState knows
     * whether to start a new timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero; used after recreation to work out how
     * much time really passed while the activity was gone.
     */
    private long mEndTime;
    /**
     * 300000 ms is 300 s, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * green and red flags are set by calculate, yellow flags by verify, and edit flags mirror each
     * field's enabled state at save time; all are put in the bundle so a recreated activity can
     * repaint and relock the fields.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, yellow1, yellow2, yellow3, yellow4, yellow5, yellow6, red1, red2, red3, red4, red5, red6, green1, green2, green3, green4, green5, green6;


    /**
     * Remaining time, updated on every tick so that a save captures how much was left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Root layout whose background, rather than the target's, turns blue while a drag hovers over
     * any target.
     */
    View main;
    /**
     * Shared by the five labels; a long press starts a drag instead of a plain click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View view) {

            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            // The pressed label itself is passed as local state, which is how the drag listener
            // tells which label is being dropped; the ClipData carries no content.
            view.startDrag(clipData, dragShadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * Attached to the five answer fields; each field receives the events of a drag whose pointer
     * enters, leaves or drops on it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) dragEvent.getLocalState();
            int action = dragEvent.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any target paints the whole layout, so the color shows only that
                    // some target is under the pointer.
                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:


                    // A drop ends the hover, so the color is reset here as well as on exit.
                    main.setBackgroundColor(Color.WHITE);

                    //////////////////////////////////////////////////Txt1///////////////
                    if (dragged.getId() == R.id.txt1) {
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

                        // The animation targets the label's own current coordinates, so the label
                        // stays where it was after the drop.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    //////////////////////////////////////////////////Txt2///////////////
                    if (dragged.getId() == R.id.txt2) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    //////////////////////////////////////////////////Txt3///////////////
                    if (dragged.getId() == R.id.txt3) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    //////////////////////////////////////////////////Txt4///////////////
                    if (dragged.getId() == R.id.txt4) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    //////////////////////////////////////////////////Txt5///////////////
                    if (dragged.getId() == R.id.txt5) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    // Only the five labels tar1 to tar5 are handled; any other dragged view falls
                    // through and the drop changes no field.
                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered for the rest of the drag. Returning false there would stop the
            // target from receiving the drop.
            return true;
        }


    };

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        // The labels get their letters here, and those letters are what a drop copies into a
        // target and what grading compares against the answers.
        txt1.setText("k");
        txt2.setText("l");
        txt3.setText("m");
        txt4.setText("n");
        txt5.setText("x");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // secure flag prevents screenshots
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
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


        // Prompt texts come from static fields of Ch_1_Start, read once at creation; later changes
        // to those fields do not reach this screen.
        base_1 = Ch_1_Start.ThCh_S11;
        base_2 = Ch_1_Start.ThCh_S12;
        base_3 = Ch_1_Start.ThCh_S13;
        base_4 = Ch_1_Start.ThCh_S14;
        base_5 = Ch_1_Start.ThCh_S15;


        drag_1 = Ch_1_Start.ThCh_k;
        drag_2 = Ch_1_Start.ThCh_l;
        drag_3 = Ch_1_Start.ThCh_m;
        drag_4 = Ch_1_Start.ThCh_n;
        drag_5 = Ch_1_Start.ThCh_x;


        // Answer strings are captured at creation too; if one is null, equals returns false and
        // that field is always graded wrong.
        p1_ans = Ch_1_Start.ThChp11_ans;
        p2_ans = Ch_1_Start.ThChp12_ans;
        p3_ans = Ch_1_Start.ThChp13_ans;
        p4_ans = Ch_1_Start.ThChp14_ans;
        p5_ans = Ch_1_Start.ThChp15_ans;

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


        // Shows "05:00" before the first tick, and on recreation shows the saved value until
        // onRestoreInstanceState adjusts it.
        updateCountDownText();
        // Tapping the countdown stops it for good; with mTimerRunning false, the saved state does
        // not restart it, and grading then happens only through the next button.
        mTextViewCountDown.setOnClickListener(view -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        });


        // A new timer starts only on a fresh launch; after recreation onRestoreInstanceState
        // starts one if the saved state says it was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the labels can start drags.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the answer fields accept drops.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Two-step button: the first press grades and stops the timer, and the second press, seen
     * through the changed label, opens Ch_1_TF_1.
     */
    public void next(View view) {

        // The button text is the only record of whether grading has happened; onFinish sets the
        // same text, so after a timeout one press here moves on without grading again.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ch_1_Drag_3.this, Ch_1_TF_1.class));
        } else {
            // Grading locks the fields, so answers can no longer be changed once the score is
            // shown.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so that a save after grading does not restart the timer on recreation.
            mTimerRunning = false;

        }
    }

    /**
     * Opens ThingExe when ThingsFallApart.reg_TFA equals "GoToMain" and ThingExe_Demo for any
     * other value.
     */
    public void toexams(View view) {
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(Ch_1_Drag_3.this, ThingExe.class));
        } else {
            startActivity(new Intent(Ch_1_Drag_3.this, ThingExe_Demo.class));
        }

    }

    /**
     * Each field whose text differs from its answer is overwritten with the answer and flagged
     * yellow; fields that were correct keep the green set by calculate, so after verify every
     * field shows the expected text.
     */
    @SuppressLint("SetTextI18n")
    public void verify(View view) {
        // Answers are revealed only once the exercise has been graded (button relabelled) or time
        // ran out. Only then are the fields locked below, so pressing verify early leaves input
        // open.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            ////////////txt1///////////////

            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // Saved so that a recreated activity paints this field yellow instead of the red
                // set during grading.
                yellow1 = true;
            }
            ////////////txt2///////////////

            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;

            }
            ////////////txt3///////////////

            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            ////////////txt4///////////////

            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;

            }
            ////////////txt5///////////////

            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Fields are locked only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Grades all five fields in one pass; for each field exactly one of the two complementary
     * checks runs, so each field gets either green with a stored 1 or red with a stored 0.
     */
    public void calculate() {
        // Results go into the "ThingsCh" preferences under keys Ch1_D11 to Ch1_D15, one per field,
        // so each new grading overwrites the previous result.
        SharedPreferences reg = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = reg.edit();

        ////////////txt1///////////////
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D11", 1);//  1 when the answer is correct and 0 when the answer is incorrect
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, which is why the getInt reads below already see these new values.
            editor.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D11", 0);
            editor.apply();
            red1 = true;
        }

        ////////////txt2///////////////
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D12", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D12", 0);
            editor.apply();
            red2 = true;
        }
        ////////////txt3///////////////
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D13", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D13", 0);
            editor.apply();
            red3 = true;
        }
        ////////////txt4///////////////
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D14", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D14", 0);
            editor.apply();
            red4 = true;
        }
        ////////////txt5///////////////
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D15", 1);
            editor.apply();
            green5 = true;

        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D15", 0);
            editor.apply();
            red5 = true;
        }


        // Sums the five stored values, each 0 or 1, so the range is 0 to 5; for example, fields 1,
        // 3 and 4 correct give 1+0+1+1+0 = 3.
        total_drag = reg.getInt("Ch1_D11", 0) + reg.getInt("Ch1_D12", 0) + reg.getInt("Ch1_D13", 0) + reg.getInt("Ch1_D14", 0) + reg.getInt("Ch1_D15", 0);
        // The shown score has the form total, "/5", then a fixed suffix, e.g. "3/5 درجة"; this
        // text is saved in the bundle and restored as it is.
        marks.setText((Integer.toString(total_drag)) + "/5 درجة");

        // Locking after grading keeps the score, colors and stored results in agreement with the
        // field contents.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Counts down from whatever remains, so the same method serves the first launch (300000 ms)
     * and a restart after recreation.
     */
    private void startTimer() {
        // With 300000 ms left, the end time is set five minutes from now; onRestoreInstanceState
        // later subtracts the current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, and each tick refreshes the text, so the display moves in whole
        // seconds.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades automatically and relabels the next button, so the
                // exercise ends in the same state as a manual grade, with "Time Over" shown
                // instead of the clock.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }

        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the leftover
     * milliseconds; for example, 65400 ms is 65 s, which becomes 1 minute and 5 seconds, shown as
     * "01:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the fields at save time, since calculate and verify change
        // them without updating these flags.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the end time are saved; a running timer is restarted from
        // the end time, while a stopped one only needs the remaining time for display.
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
        // The button text is saved because next and verify decide what to do from it, so losing it
        // would let a graded exercise be graded again.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The score text is restored as saved; total_drag is not recomputed here.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Read before the check below; if the timer was running, this value is replaced by the
        // time actually left.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Colors are rebuilt from the flags in four passes, and for a field that several passes
        // match, the last one wins: green-only stays green, red-only stays red, and red with
        // yellow ends yellow.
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




        /// /////////////////////Edit text colors save instance///////////////////////////////////////////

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

        // A field graded wrong and then revealed has red and yellow both set; the red pass above
        // skips it and this pass paints it yellow, matching what verify showed before recreation.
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

        // Shows the saved remaining time at once, which is what a stopped or finished timer keeps
        // showing.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent while the activity was gone is counted: if the saved end was 10000 ms
            // ahead and recreation takes 3000 ms, the new timer starts with 7000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        /// /////////////////////Edit text enabled state save instance///////////////////////////////////////////
        edit1 = savedInstanceState.getBoolean("edit1");
        // These calls only disable fields; fields saved as enabled are left in their state from
        // the new layout, which is editable unless the layout says otherwise.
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

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps onTick and onFinish, which call calculate and update
        // views, from running after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
