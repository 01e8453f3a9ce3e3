/*
 * Runs a timed matching exercise in which five labels are long-pressed and dragged onto five text
 * fields, and each drop copies the label's text into the field it lands on. The prompts, label
 * texts and answers are copied from static fields of FCh_1_Start in onCreate. A five-minute
 * CountDownTimer runs until the user presses next or time runs out, and both paths call calculate.
 * calculate colors each field green or red, stores 1 or 0 per item in the "OMF_exe" preferences
 * and shows the sum out of 5. After that, verify can reveal the correct answers, and the
 * save/restore pair carries the timer, colors, enabled states and labels across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_Drag_1 extends AppCompatActivity {

    /**
     * btnnext's label also serves as the state flag. Once it holds the label set after grading,
     * next navigates instead of grading, and verify treats the exercise as ended.
     */
    private Button btnnext, btnexams, btnveriy;
    /**
     * For item n, base_n is the prompt shown in secn and drag_n is the text shown in mainn. pn_ans
     * is the string a target's text must equal exactly to count as correct.
     */
    String base_1, drag_1, p1_ans, base_2, drag_2, p2_ans, base_3, drag_3, p3_ans, base_4, drag_4,
            p4_ans, base_5, drag_5, p5_ans, base_6, drag_6, p6_ans;
    /**
     * txt1 to txt5 are the draggable labels whose text gets copied. The main and sec views only
     * display the texts copied from FCh_1_Start.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6, main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * tar1 to tar5 are the drop targets. Their text is what calculate and verify compare with the
     * answers.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * main is the layout whose background turns blue while a drag hovers over a target, and white
     * again on exit or drop.
     */
    View main;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Set by startTimer. It is cleared by onFinish, by a tap on the countdown or by grading
     * through next. It is saved so that restore knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Starts at the full length and is lowered on each tick. After a restore it holds either the
     * saved value, if the timer was stopped, or the time left until mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * An absolute wall-clock deadline set in startTimer, so time spent while the activity is
     * recreated still counts against the user.
     */
    private long mEndTime;
    /**
     * These are per-target flags. edit mirrors isEnabled at save time, green and red are set by
     * calculate, and yellow is set by verify. They let onRestoreInstanceState repaint the field
     * backgrounds.
     */
    private boolean edit1, yellow1, red1, green1;
    private boolean edit2, yellow2, red2, green2;
    private boolean edit3, yellow3, red3, green3;
    private boolean edit4, yellow4, red4, green4;
    private boolean edit5, yellow5, red5, green5;
    private boolean edit6, yellow6 = false, red6 = false, green6 = false;
    /**
     * Holds the score, 0 to 5, from the last calculate call. Because it is static, it outlives
     * this activity instance.
     */
    public static int total_drag;
    /**
     * Shows the score as the count, "/5" and a suffix word.
     */
    private TextView marks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the exercise
        // is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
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

        // The FCh_1_Start fields must already hold the exercise texts when this activity starts.
        // They are copied once here and not reread.
        base_1 =  FCh_1_Start.ThCh_S1;
        base_2 =  FCh_1_Start.ThCh_S2;
        base_3 =  FCh_1_Start.ThCh_S3;
        base_4 =  FCh_1_Start.ThCh_S4;
        base_5 =  FCh_1_Start.ThCh_S5;

        drag_1 =  FCh_1_Start.ThCh_a;
        drag_2 =  FCh_1_Start.ThCh_b;
        drag_3 =  FCh_1_Start.ThCh_c;
        drag_4 =  FCh_1_Start.ThCh_d;
        drag_5 =  FCh_1_Start.ThCh_e;

        p1_ans =  FCh_1_Start.ThChp1_ans;
        p2_ans =  FCh_1_Start.ThChp2_ans;
        p3_ans =  FCh_1_Start.ThChp3_ans;
        p4_ans =  FCh_1_Start.ThChp4_ans;
        p5_ans =  FCh_1_Start.ThChp5_ans;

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

        // Shows 05:00 before the first tick. On recreation, onRestoreInstanceState overwrites this
        // with the saved time.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. onFinish then never runs, so
        // grading waits for a press of next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it only if
        // it was running, so only one timer drives the display.
        if (savedInstanceState == null) {
            startTimer();
        }

        // All five labels share one long-click listener and all five targets share one drag
        // listener. The listeners tell the views apart by id.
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
     * The first press grades and stops the timer, and the label it sets turns every later press
     * into navigation to FCh_1_TF_1. After a timeout, onFinish sets the same label, so the first
     * press already navigates.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_1_TF_1.class);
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
     * When OurMutualFriend.reg_OMF equals "GoToMain", the user is sent to OMF_exe. Any other value
     * opens OMF_EXE_Demo instead.
     */
    public void toexams(View v) {

        if (OurMutualFriend.reg_OMF.equals("GoToMain")) {
            Intent intent = new Intent(this , OMF_exe.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(this , OMF_EXE_Demo.class));
        }
    }

    // Once the exercise has ended, wrong answers are replaced by the correct ones and marked yellow.
    public void verify(View v) {
        // The exercise counts as ended once grading has set the next label, or once the countdown
        // reads "Time Over". Otherwise the press changes nothing.
        boolean is_end;
        if (btnnext.getText().toString().equals("التالي")) {
            is_end = true;



        } else {
            is_end = mTextViewCountDown.getText().toString().equals("Time Over");


        }
        if (is_end) {
            // Fields that already match keep calculate's green. red stays set on replaced fields,
            // and restore depends on red and yellow both being true to show yellow.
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


            // All fields are disabled so the revealed answers cannot be typed over.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data. The drop handler finds the dragged label through the local
            // state passed as the third argument of startDrag.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long press, so it is not handled any further.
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
            View dragged = (View) event.getLocalState();
            // The method returns true for every event of a label drag, including
            // ACTION_DRAG_STARTED. Android sends the later drag events, such as ACTION_DROP, to a
            // view only if it accepted the start.
            switch (event.getAction()) {
                // This fires for whichever target the shadow enters. The whole main layout turns
                // blue, not just that target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The background is reset here as well, because a drop ends the hover without an
                // exit event.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each label block copies its label's text into the target that received the
                    // drop and replaces what the field held. The label keeps its text and can be
                    // dropped on other fields too, so dropping txt3 on tar2 makes tar2 show txt3's
                    // text.
                    if (dragged.getId() == R.id.txt1) {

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


                        // This animates the label to the coordinates it already has, so it stays
                        // where it was.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt2) {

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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (dragged.getId() == R.id.txt3) {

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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (dragged.getId() == R.id.txt4) {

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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (dragged.getId() == R.id.txt5) {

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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }


            }
            // Unmatched actions, such as the start and end of a drag, also return true.
            return true;
        }
    };

    /**
     * Grades each target by exact string equality. For each field the two checks are
     * complementary, so each call sets exactly one of green or red for it.
     */
    public void calculate() {
        // Results are kept in the app's "OMF_exe" preferences, under one key per item from Ch1_D1
        // to Ch1_D5.
        SharedPreferences pref1 = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = pref1.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor1.putInt("Ch1_D1", 1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt sum below already sees these values.
            editor1.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor1.putInt("Ch1_D1", 0);
            editor1.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor1.putInt("Ch1_D2", 1);
            editor1.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor1.putInt("Ch1_D2", 0);
            editor1.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor1.putInt("Ch1_D3", 1);
            editor1.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor1.putInt("Ch1_D3", 0);
            editor1.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor1.putInt("Ch1_D4", 1);
            editor1.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor1.putInt("Ch1_D4", 0);
            editor1.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor1.putInt("Ch1_D5", 1);
            editor1.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor1.putInt("Ch1_D5", 0);
            editor1.apply();
            red5 = true;
        }

        // The sum is read back from preferences. For example, if items 1, 2 and 4 are correct, 1 +
        // 1 + 0 + 1 + 0 = 3, and marks shows "3/5" with the suffix.
        total_drag = pref1.getInt("Ch1_D1", 0) + pref1.getInt("Ch1_D2", 0) + pref1.getInt("Ch1_D3", 0) +
                pref1.getInt("Ch1_D4", 0) + pref1.getInt("Ch1_D5", 0);
        marks.setText(Integer.toString(total_drag) + "/5" + " درجة");

        // Disabling the fields after grading is recorded by onSaveInstanceState as edit false, so
        // it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds. This serves both a fresh start at 300000
     * ms and a resume after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer ticks every 1000 ms, and each tick stores the remaining time so that a save
        // captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On timeout this grades automatically. It also sets the "Time Over" text that verify
            // checks and the label that next checks.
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
     * Integer division truncates. For example, 300000 ms gives 300 s, shown as 05:00, and 61999 ms
     * gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(@androidx.annotation.NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Enabled states are sampled at save time. They show whether calculate or verify has
        // already locked the fields.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The remaining time and the running flag are saved together. Restore uses the flag to
        // choose between the saved remaining time and the deadline.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);
        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("yellow5", yellow5);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);
        // The deadline is saved even when the timer is stopped, but restore reads it only if
        // timerRunning was true.
        savedInstanceState.putLong("endTime", mEndTime);

        // The score text and the button label are saved as strings. The label must survive
        // recreation, because next and verify decide their behavior by comparing it.
        savedInstanceState.putString("mark", marks.getText().toString());
        savedInstanceState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(@androidx.annotation.NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The text values are restored first, so a graded screen keeps its score and label after a
        // rotation.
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
        // Later checks overwrite earlier ones, in this order: yellow alone, then green, then red
        // alone, and finally red plus yellow. So a field graded wrong and then revealed ends
        // yellow, and a field only graded wrong ends red.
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


        // Shows the saved remaining time. If the timer is restarted below, its ticks replace this
        // text.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline. For example, 120000 ms left at
        // save with 5000 ms spent recreating gives 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // This only disables fields. Fields saved as enabled keep whatever state the freshly
        // inflated layout gives them.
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


    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks and onFinish, which would otherwise call calculate and update
        // the views of this destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
