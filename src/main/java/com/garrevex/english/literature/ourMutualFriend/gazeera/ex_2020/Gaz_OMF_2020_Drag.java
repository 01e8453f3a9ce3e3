/*
 * Runs a timed matching exercise: the learner long-presses one of six source labels and drops it
 * on one of six answer slots, which copies the label's text into that slot. Questions, prompts and
 * correct answers are copied from static fields of Gaz_OMF_2020_Start when the screen is created,
 * and a five-minute countdown starts on first launch. Grading happens either when the countdown
 * finishes or on the first press of the next button. Grading colours each slot green or red,
 * stores a 1 or 0 per slot in shared preferences, sums them into total_drag and disables the
 * slots. The verify button can then reveal correct answers in yellow, and the colour flags,
 * enabled states, timer and labels are saved and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020_Demo;

import java.util.Locale;

public class Gaz_OMF_2020_Drag extends AppCompatActivity {
    private Button btnnext, btnexams, btnveriy;

    /**
     * Score from the most recent calculate() call, from 0 to 6; it is static, so it keeps its
     * value after this screen is gone.
     */
    public static int total_drag;
    /**
     * Enabled state of each slot, read only while saving and restoring instance state.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify() for each slot whose text was replaced with the correct answer.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6;
    /**
     * Set by calculate() for each slot that matched its answer; green and red are never both set
     * by a single grading pass.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Set by calculate() for each slot that did not match; onRestoreInstanceState combines it with
     * the yellow flag to choose a colour.
     */
    private boolean red1, red2, red3, red4, red5, red6;
    private TextView marks;
    TextView txt2, txt3, txt4, txt5, txt6, sec1, sec2, sec3, sec4, sec5, sec6;

    private TextView mTextViewCountDown;
    TextView txtcounter, txt1;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero, saved so that a
     * restored timer counts the time spent during recreation.
     */
    private long mEndTime;
    /**
     * Expected text for each slot; calculate() and verify() compare the slot text against these
     * with exact, case-sensitive String.equals.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    TextView main1, main2, main3, main4, main5, main6;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    View main;

    /**
     * 300000 ms, which is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);

        btnnext.setTextColor(Color.WHITE);
        btnexams.setTextColor(Color.WHITE);
        btnveriy.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        tar6 = findViewById(R.id.tar6);
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        main6 = findViewById(R.id.main6);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        sec6 = findViewById(R.id.sec6);

        // The prompt strings come from static fields of Gaz_OMF_2020_Start, so that screen must
        // set them before this one is created, or the sec views show whatever those fields hold.
        base_1 = Gaz_OMF_2020_Start.Things_S1;
        base_2 = Gaz_OMF_2020_Start.Things_S2;
        base_3 = Gaz_OMF_2020_Start.Things_S3;
        base_4 = Gaz_OMF_2020_Start.Things_S4;
        base_5 = Gaz_OMF_2020_Start.Things_S5;
        base_6 = Gaz_OMF_2020_Start.Things_S6;

        // These strings fill the main views; the draggable txt views are not given text here, so
        // their text comes from the layout.
        drag_1 = Gaz_OMF_2020_Start.Things_a;
        drag_2 = Gaz_OMF_2020_Start.Things_b;
        drag_3 = Gaz_OMF_2020_Start.Things_c;
        drag_4 = Gaz_OMF_2020_Start.Things_d;
        drag_5 = Gaz_OMF_2020_Start.Things_e;
        drag_6 = Gaz_OMF_2020_Start.Things_f;

        p1_ans = Gaz_OMF_2020_Start.p1_ans;
        p2_ans = Gaz_OMF_2020_Start.p2_ans;
        p3_ans = Gaz_OMF_2020_Start.p3_ans;
        p4_ans = Gaz_OMF_2020_Start.p4_ans;
        p5_ans = Gaz_OMF_2020_Start.p5_ans;
        p6_ans = Gaz_OMF_2020_Start.p6_ans;

        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);

        // Shows the full time (05:00) before the first tick, because CountDownTimer's first onTick
        // may arrive slightly later.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running, using the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
        // A long press on any source label starts the drag; the drag listener on the slots handles
        // the drop.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);


        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);
    }

    /**
     * The button label acts as a two-state flag. While it still shows its initial text, a press
     * grades the answers, stops the timer and switches the label. Once it shows the string
     * compared below, a press opens the report screen. onFinish switches the same label, so after
     * time runs out the first press goes straight to the report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Gaz_OMF_2020_Report.class);
            startActivity(intent);

        } else {
            // calculate() runs before the timer is cancelled, so the score and colours are set
            // even if cancellation has no effect.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Chooses which exam list to open from the "reg_main" value in the "Register" preferences.
     * Only the exact value "ok" opens Mock_OMF_2020; a missing key (read as "0.0") or any other
     * value opens the demo list.
     */
    public void toexams(View view) {

        SharedPreferences prefs = getSharedPreferences(
                "Register", MODE_PRIVATE);

        String n = prefs.getString("reg_main", "0.0");
        if (n.equals("ok")) {
            Intent intent = new Intent(this, Mock_OMF_2020.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Mock_OMF_2020_Demo.class);
            startActivity(intent);
        }
    }

    /**
     * Reveals the correct answers only after grading. Grading is shown either by the switched
     * next-button label or by the "Time Over" text that onFinish writes. Tapping the counter stops
     * the timer without writing "Time Over", so verify stays inactive until next is pressed. Each
     * slot whose text differs from its answer is overwritten with the answer, coloured yellow and
     * flagged in its yellow field. Slots graded green already equal their answers, so they keep
     * their colour.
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
            }    if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            if (!tar6.getText().toString().equals(p6_ans)) {
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }

            // The slots are disabled only when the answers are revealed above.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * Starts a drag carrying an empty plain-text ClipData and passes the pressed view itself as
     * local state; the drop handler identifies the source by that view's id. Returning true
     * consumes the long press, so no further long-press handling runs.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };


    /**
     * Shared by all six slots. It tints the root layout blue while a drag is over a slot and
     * resets it to white on exit or drop. On drop it copies the source label's text into the slot
     * that received the event.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            int dragEvent_action = dragEvent.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                // Returning false here, including for ACTION_DRAG_STARTED, means this listener
                // does not accept that drag.
                return false;
            }
            final View dragEvent_state_view = (View) dragEvent.getLocalState();

            // Returning true below for every action, including ACTION_DRAG_STARTED, keeps the slot
            // subscribed to the rest of the drag so that it receives ENTERED, EXITED and DROP.
            switch (dragEvent_action) {

                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The drop is delivered to the slot under the pointer, so view.getId() matches
                // exactly one tar id. Of the 36 source-and-slot checks below, only one pair can
                // apply. For example, dropping txt3 on tar5 runs only
                // tar5.setText(txt3.getText()). A later drop on the same slot replaces its text,
                // and the same source can fill several slots.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (dragEvent_state_view.getId() == R.id.txt1) {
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
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt1.getText());

                        }

                        dragEvent_state_view.animate().x(dragEvent_state_view.getX()).y(dragEvent_state_view.getY()).setDuration(700).start();

                    }

                    if (dragEvent_state_view.getId() == R.id.txt2) {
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
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt2.getText());

                        }

                        dragEvent_state_view.animate().x(dragEvent_state_view.getX()).y(dragEvent_state_view.getY()).setDuration(700).start();

                    }

                    if (dragEvent_state_view.getId() == R.id.txt3) {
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
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt3.getText());

                        }

                        dragEvent_state_view.animate().x(dragEvent_state_view.getX()).y(dragEvent_state_view.getY()).setDuration(700).start();

                    }

                    if (dragEvent_state_view.getId() == R.id.txt4) {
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
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt4.getText());

                        }

                        dragEvent_state_view.animate().x(dragEvent_state_view.getX()).y(dragEvent_state_view.getY()).setDuration(700).start();

                    }
                    if (dragEvent_state_view.getId() == R.id.txt5) {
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
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt5.getText());

                        }

                        dragEvent_state_view.animate().x(dragEvent_state_view.getX()).y(dragEvent_state_view.getY()).setDuration(700).start();

                    }
                    if (dragEvent_state_view.getId() == R.id.txt6) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt6.getText());

                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt6.getText());

                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt6.getText());

                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt6.getText());

                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt6.getText());

                        }
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt6.getText());

                        }

                        dragEvent_state_view.animate().x(dragEvent_state_view.getX()).y(dragEvent_state_view.getY()).setDuration(700).start();

                    }
                    break;


                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;


            }

            return true;

        }
    };


    /**
     * Grades all six slots against p1_ans to p6_ans and writes 1 or 0 under keys D1 to D6 in the
     * "OMFExams" preferences. It then computes total_drag by reading those six keys back.
     * SharedPreferences.apply updates the in-memory values at once, so the reads below see the
     * values just written even though the disk write is asynchronous. For example, four matching
     * slots give 1+1+1+1+0+0 = 4 and the text "4/6" followed by the unit. Each slot passes through
     * exactly one of its two complementary ifs, so it ends either green or red.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences(
                "OMFExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Empty slots compare as "" and so count as wrong unless the stored answer is itself
        // empty.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_D1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_D5", 0);
            editor.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_D6", 1);
            editor.apply();
            green6 = true;
        }

        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_D6", 0);
            editor.apply();
            red6 = true;
        }
        // The sum is taken from storage, not from the green flags, so it always matches what other
        // screens will read from the same keys.
        total_drag = (prefs.getInt("Gaz_OMF_EX2020_D1", 0)+
                prefs.getInt("Gaz_OMF_EX2020_D2", 0)+
                prefs.getInt("Gaz_OMF_EX2020_D3", 0)+
                prefs.getInt("Gaz_OMF_EX2020_D4", 0)+
                prefs.getInt("Gaz_OMF_EX2020_D5", 0)+
                prefs.getInt("Gaz_OMF_EX2020_D6", 0 ));
        marks.setText(Integer.toString(total_drag) + "/6 درجة");


        // Disabling the slots after grading stops further typing, and onSaveInstanceState records
        // this so that it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);

    }

    /**
     * Records the end time as now plus the remaining time, so a restore can subtract the current
     * time from it. The timer ticks every 1000 ms, storing the remaining time and refreshing the
     * display. When it finishes, it shows "Time Over", grades the answers and switches the
     * next-button label, which lets the next press open the report.
     */
    private void startTimer() {//start count down timer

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
                // Grading here uses whatever the slots hold at that moment, so unanswered slots
                // are stored as 0.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds and drops the leftover
     * milliseconds. For example, 61500 ms becomes 61 s, which is 1 minute and 1 second, shown as
     * "01:01", and 300000 ms shows "05:00".
     */
    private void updateCountDownText() {// update countdown time
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves everything needed to rebuild the graded view: enabled states, the colour flags, the
     * timer's remaining time, running flag and end time, the marks text and the next-button label.
     * The label is saved under a key equal to the label string itself, and onRestoreInstanceState
     * reads it back with that same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edit fields are refreshed from the views here because nothing else updates them.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Restores the labels, the timer and the colour flags. It then repaints each slot in a fixed
     * order: yellow without red, then green, then red without yellow, then red and yellow together
     * as yellow. Each later step overrides an earlier one on the same slot. For example, a slot
     * graded red and then revealed has both flags set and ends yellow, not red. A slot with no
     * flags keeps its layout colour.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label here keeps the two-state behaviour of next(): a screen
        // recreated after grading still opens the report on the next press.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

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
        if (yellow6 && !red6) {
            tar6.setBackgroundColor(Color.YELLOW);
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
        if (green6) {
            tar6.setBackgroundColor(Color.GREEN);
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
        if (red6 && !yellow6) {
            tar6.setBackgroundColor(Color.RED);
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
        if (red6 && yellow6) {
            tar6.setBackgroundColor(Color.YELLOW);
        }
        // The display first shows the saved remaining time. If the timer was running, that value
        // is then recomputed from the saved end time, so time that passed during recreation is
        // counted. For example, an end time 90000 ms ahead saved, with 5000 ms spent recreating,
        // restarts at 85000 ms.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Slots are only ever disabled here, never enabled. A slot saved as enabled keeps the
        // enabled state it has after onCreate.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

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
        if (!edit6) {
            tar6.setEnabled(false);
        }

    }

    /**
     * Cancelling stops the countdown, which would otherwise keep ticking after the screen is
     * destroyed and run onFinish, which grades, writes preferences and updates views that are no
     * longer shown.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
