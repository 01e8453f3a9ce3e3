/*
 * Runs a timed matching exercise: six word labels from NKRD_TFA_2020_Start are long-pressed and
 * dropped onto six answer fields, and each drop copies the label's text into the field. A
 * five-minute CountDownTimer starts on first creation. When it ends, or when the next button is
 * first pressed, calculate() compares each field with its expected answer, colours it green or
 * red, stores 1 or 0 per item in shared preferences and shows the total. The next button's text
 * then acts as the scored flag: a second press opens the report screen, and verify() reveals
 * correct answers only once that flag is set or the counter reads Time Over. Colour, enabled and
 * timer state pass through the instance-state bundle so that a recreated screen repaints the same
 * result.
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class NKRD_TFA_2020_Drag extends AppCompatActivity
{
    /**
     * The base strings are shown in the sec views and the drag strings in the main views; only the
     * ans strings take part in scoring, through exact String.equals comparisons with the field
     * text.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Answer fields that accept drops; calculate() and verify() disable them, and
     * onSaveInstanceState records that.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    private TextView marks;
    View main;
    TextView txtcounter;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private Button btnexams;
    private Button btnnext;
    private Button btnveriy;
    /**
     * The colour flags record which colour each field received, so onRestoreInstanceState can
     * repaint it; yellow means the correct answer was revealed over a wrong entry.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Snapshots of each field's isEnabled(), taken only while saving and read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes, which the counter first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Overwritten on every tick and on restore, so it always holds the remaining time that the
     * counter formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time, which lets a recreated screen work out how much time was lost while it
     * was being rebuilt.
     */
    private long mEndTime;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * Static score from the last calculate() run, from 0 to 6, readable from other classes without
     * an instance of this one.
     */
    public static int total_drag;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;


    /**
     * Binds the views, copies the exam strings and starts the timer and drag wiring; the static
     * Start fields must already be filled when this runs, because they are read only once here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);

        btnexams = findViewById(R.id.exams);

        btnveriy = findViewById(R.id.verify);

        // Block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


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

        base_1 = NKRD_TFA_2020_Start.Things_S1;

        base_2 = NKRD_TFA_2020_Start.Things_S2;

        base_3 = NKRD_TFA_2020_Start.Things_S3;

        base_4 = NKRD_TFA_2020_Start.Things_S4;

        base_5 = NKRD_TFA_2020_Start.Things_S5;

        base_6 = NKRD_TFA_2020_Start.Things_S6;

        drag_1 = NKRD_TFA_2020_Start.Things_a;

        drag_2 = NKRD_TFA_2020_Start.Things_b;

        drag_3 = NKRD_TFA_2020_Start.Things_c;

        drag_4 = NKRD_TFA_2020_Start.Things_d;

        drag_5 = NKRD_TFA_2020_Start.Things_e;

        drag_6 = NKRD_TFA_2020_Start.Things_f;

        p1_ans = NKRD_TFA_2020_Start.p1_ans;

        p2_ans = NKRD_TFA_2020_Start.p2_ans;

        p3_ans = NKRD_TFA_2020_Start.p3_ans;

        p4_ans = NKRD_TFA_2020_Start.p4_ans;

        p5_ans = NKRD_TFA_2020_Start.p5_ans;

        p6_ans = NKRD_TFA_2020_Start.p6_ans;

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

        // Shows the full time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without scoring; nothing in this class restarts it,
        // so the exam then ends only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time, which avoids a fresh five minutes.
        if (savedInstanceState == null)
        {
            startTimer();
        }

        // A long press on any label starts the drag.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        // All six fields share one listener, which tells them apart by the id of v.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }

    /**
     * Starts a drag whose clip data is empty; the label view itself is passed as local state, and
     * dragListener reads its id and text from it. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    // Copies the dragged word into the answer field it is dropped on
    View.OnDragListener dragListener = new View.OnDragListener()
    {
        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            View receiveView;
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            receiveView = (View) event.getLocalState();

            switch (event.getAction())
            {
                // A drop resets the blue background that ACTION_DRAG_ENTERED set.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Nothing removes a label once it is used, so the same word can fill several
                    // fields, and a later drop overwrites earlier text. For example, dropping txt3
                    // on tar5 sets tar5 to txt3's text, whatever tar5 held before.
                    if (receiveView.getId() == R.id.txt1)
                    {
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

                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt1.getText());
                        // Animates the label to its current coordinates, so it stays where it was.
                        receiveView.animate().x(receiveView.getX()).y(receiveView.getY()).setDuration(700).start();

                    }

                    if (receiveView.getId() == R.id.txt2)
                    {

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

                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt2.getText());
                        receiveView.animate().x(receiveView.getX()).y(receiveView.getY()).setDuration(700).start();
                    }


                    if (receiveView.getId() == R.id.txt3)
                    {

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

                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt3.getText());
                        receiveView.animate().x(receiveView.getX()).y(receiveView.getY()).setDuration(700).start();
                    }


                    if (receiveView.getId() == R.id.txt4)
                    {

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

                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt4.getText());
                        receiveView.animate().x(receiveView.getX()).y(receiveView.getY()).setDuration(700).start();
                    }


                    if (receiveView.getId() == R.id.txt5)
                    {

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

                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt5.getText());
                        receiveView.animate().x(receiveView.getX()).y(receiveView.getY()).setDuration(700).start();
                    }



                    if (receiveView.getId() == R.id.txt6)
                    {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt6.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt6.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt6.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt6.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt6.getText());

                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt6.getText());
                        receiveView.animate().x(receiveView.getX()).y(receiveView.getY()).setDuration(700).start();
                    }


                    break;

                // The whole screen turns blue while a label hovers over any answer field.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each field receiving the rest of the drag's events.
            return true;
        }
    };

    /**
     * The first press scores and stops the timer. Any press after the button has taken the label
     * set here, including after the timer has finished, opens the report screen instead.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, NKRD_TFA_2020_Report.class);
            startActivity(intent);
        }

        else
            {


            // Scoring must come before the label change: the label is what makes the next press
            // navigate and what unlocks verify().
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer keeps onFinish from running calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * This activity is not finished and its timer is not cancelled here, so the countdown keeps
     * running while the mock exam screen is open.
     */
    public void toexams(View view)
    {
        Intent intent = new Intent(this, Mock_TFA_2020.class);
        startActivity(intent);
    }

    /**
     * Does nothing until the exam is scored, either by the next button's label or by the counter
     * text that onFinish writes.
     */
    public void verify(View view)
    {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // A wrong field has its entry replaced by the expected answer and turns yellow, while
            // a correct one keeps calculate()'s green. For example, a field holding a word other
            // than p1_ans becomes p1_ans on yellow.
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

            if (!tar6.getText().toString().equals(p6_ans))
            {
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }

            // This runs only when answers are revealed, so pressing verify before scoring leaves
            // all six fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * Scores all six fields, persists each result and shows the total; it is reached from next()
     * or from the timer's onFinish.
     */
    public void calculate()
    {

        // Per-item results live in the private preferences file TFAExams under one key per item,
        // and the total is summed back from those keys.
        SharedPreferences sharedPreferences = getSharedPreferences("TFAExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each field has a complementary pair of checks, so exactly one colour, one stored value
        // and one of the green or red flags is set per field. The match is exact, so an empty
        // field or one with an extra space counts as 0.
        if (tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_D1", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_D2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans))
        {

            tar2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_D2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans))
        {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_D3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_D4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);

            editor.putInt("NKRD_TFA_2020_D4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_D5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_D5", 0);
            editor.apply();
            red5 = true;
        }

        if (tar6.getText().toString().equals(p6_ans))
        {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_D6", 1);
            editor.apply();
            green6 = true;
        }

        if (!tar6.getText().toString().equals(p6_ans))
        {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_D6", 0);
            editor.apply();
            red6 = true;
        }

        // Reading back works immediately because apply() updates the in-memory preferences before
        // it writes to disk. For example, fields 1, 2, 4 and 6 correct give 1+1+0+1+0+1 = 4.
        total_drag = sharedPreferences.getInt("NKRD_TFA_2020_D1", 0) + sharedPreferences.getInt("NKRD_TFA_2020_D2", 0) + sharedPreferences.getInt("NKRD_TFA_2020_D3", 0) + sharedPreferences.getInt("NKRD_TFA_2020_D4", 0) + sharedPreferences.getInt("NKRD_TFA_2020_D5", 0) + sharedPreferences.getInt("NKRD_TFA_2020_D6", 0);
        // With that example the marks view reads 4/6 followed by the Arabic word.
        marks.setText(Integer.toString(total_drag) + "/6 درجة");




        // Locks the answers so nothing can be changed after scoring.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }


    /**
     * Starts a countdown from whatever mMTimeLeftInMillis currently holds, which is five minutes
     * on first creation or the remaining time after a restore.
     */
    private void startTimer()
    {
        // The end time is fixed before the timer starts, so a later save stores an absolute
        // deadline rather than the last tick value.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A tick every 1000 ms keeps the seconds display current.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                // Scoring on expiry sets the next label, so the following press of next goes
                // straight to the report screen.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Splits the remaining time into whole minutes and seconds, dropping the fraction of a second.
     * For example, 65400 ms is 65 s, shown as 01:05, and 300000 ms shows as 05:00.
     */
    private void updateCountDownText()
    {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeleftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeleftFormatted);
    }

    /**
     * Saves the remaining time, the running flag, the deadline, the enabled and colour flags, the
     * marks text and the next button's label; the fields' disabled state is saved here by hand.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);
        savedInstanceState.putBoolean("edit6", edit6);

        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("yellow5", yellow5);
        savedInstanceState.putBoolean("yellow6", yellow6);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("green6", green6);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);
        savedInstanceState.putBoolean("red6", red6);

        savedInstanceState.putLong("endTime", mEndTime);

        savedInstanceState.putString("mark", marks.getText().toString());

        // The key is the same Arabic text that the button takes after scoring; the value is the
        // button's current label.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Repaints the saved result and resumes the timer from the saved deadline when it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // The marks text and the next label come back first, so a scored screen still opens the
        // report screen and still allows verify().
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

        // Later checks override earlier ones, which gives this final colour: green for a correct
        // field, yellow for a wrong field whose answer was revealed, red for a wrong field that
        // was not revealed. For example, with red1 and yellow1 both true, the check for red
        // without yellow is skipped and the last check paints tar1 yellow.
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

        if (yellow6 && !red6)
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

        if (green6)
            tar6.setBackgroundColor(Color.GREEN);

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

        if (red6 && !yellow6)
            tar6.setBackgroundColor(Color.RED);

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

        if (red6 && yellow6)
            tar6.setBackgroundColor(Color.YELLOW);

        // This replaces any Time Over text with the formatted saved time, so after a restore
        // verify() relies on the restored next label instead.
        updateCountDownText();

        // The remaining time is taken from the deadline, so time spent rebuilding still counts.
        // For example, a deadline 120000 ms after now resumes at 02:00. If the deadline has
        // already passed, the value is zero or negative, and CountDownTimer then calls onFinish at
        // once, which scores again.
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");


        // These checks only disable fields; a field saved as enabled keeps the state the new view
        // was created with.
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

        if (!edit6)
            tar6.setEnabled(false);
    }

    /**
     * Cancelling stops a pending tick or onFinish from updating or scoring a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
