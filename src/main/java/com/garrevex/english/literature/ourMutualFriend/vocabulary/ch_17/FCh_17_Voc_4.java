/*
 * Runs a timed, five-item vocabulary exercise. The labels txt1 to txt5 are long-pressed and
 * dragged onto the editable targets tar1 to tar5, and each drop copies the label's text into the
 * target. A five-minute CountDownTimer starts when the screen is first created. Either its finish
 * or the first press of the next button calls calculate(), which compares each target with its
 * answer string, colours it, stores a 1 or 0 per item in the OMF_Voc preferences and shows the
 * total. After grading, verify() fills in the wrong targets in yellow, and the timer, colours,
 * enabled states, score and button label survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_17;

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
 * All state lives in fields shared by the listeners, the timer callbacks and the lifecycle
 * methods. The labels txtN are dragged, the targets tarN receive drops, and mainN and secN only
 * display the fixed strings set in onCreate.
 */
public class FCh_17_Voc_4 extends AppCompatActivity {
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;


    View main;

    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;

    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;
    private Button btnexams;
    private TextView marks;
    TextView txtcounter;
    private Button btnnext;

    private TextView mTextViewCountDown;
    private Button btnveriy;

    /**
     * base_N is shown in secN and drag_N in mainN during onCreate, and neither is read again
     * afterwards.
     */
    String base_1 ,base_2,base_3,base_4,base_5;
    String drag_a ,drag_b,drag_c,drag_d,drag_e;
    /**
     * Answer key: calculate() and verify() compare tarN's text with pN_ans using exact
     * String.equals, so case and surrounding spaces must match.
     */
    String p1_ans ,p2_ans,p3_ans,p4_ans,p5_ans, p6_ans;

    /**
     * Sum of the five stored item scores after the latest calculate(). It is static, so it keeps
     * its value across instances of this activity and is visible to other classes.
     */
    public static int total_drag;

    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown should tick; it is saved so a recreated activity knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * mTimeLeftInMillis is the remaining time, refreshed on every tick; mEndTime is the wall-clock
     * moment the countdown ends, used to recompute the remainder after recreation.
     */
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS, mEndTime;
    /**
     * Per-target flags, indexed by target number: the edit flags copy each target's enabled state
     * at save time, and the colour flags record which colour calculate() or verify() gave it, so
     * the colours can be redrawn after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;

    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private  static final long START_TIME_IN_MILLIS=300000;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);

        btnexams = findViewById(R.id.exams);
        mTextViewCountDown= findViewById(R.id.txtcounter);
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
        sec3= findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);

        // Root layout whose background turns blue while a dragged label is over a target.
        main = findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy= findViewById(R.id.verify);


        //تعديل الكلمات التالية وكتابة المرادف الصحيح


        base_1=" ";
        base_2=" ";
        base_3=" ";
        base_4=" ";
        base_5=" ";

        drag_a="(a)_  ";
        drag_b="(b)_   ";
        drag_c="(c)_   ";
        drag_d="(d)_  ";
        drag_e="(e)_  ";

        p1_ans=" ";
        p2_ans=" ";
        p3_ans=" ";
        p4_ans=" ";
        p5_ans=" ";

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


        // Writes the starting time into the counter before any tick. On recreation
        // onRestoreInstanceState later replaces it with the saved remainder.
        updateCountDownText();



        //اضغط لعداد الوقت لإيقافه
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the ticks and freezes the last shown time. Clearing
                // mTimerRunning stops onRestoreInstanceState from restarting it, and onFinish will
                // not run, so grading then waits for the next button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation, onRestoreInstanceState restarts the timer from the saved end time if it
        // was running; starting it here as well would leave a second timer running.
        if (savedInstanceState == null)
            startTimer();

        // Long-pressing a label starts the drag that dragListener on each of the five targets
        // receives.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        //txt-1,2,3 ... نعطي خاصة الضغط المطول للعناصر الموجودة

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }



    /**
     * Two-step button. The first press grades through calculate(), switches the label and stops
     * the timer; once the label matches, a press opens FCh_17_Report instead. If the countdown
     * finished first, onFinish has already graded and set the label, so the next press goes
     * straight to the report.
     */
    public void next (View v)
    {

        if (btnnext.getText().toString().equals("التالي"))
            startActivity((new Intent(this, FCh_17_Report.class)));
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate() a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the OMF_Voc screen without finishing this activity, so the exercise stays on the back
     * stack.
     */
    public void toexams(View v)
    {
        startActivity((new Intent(this, OMF_Voc.class)));



    }

    //Verify
    public void verify(View v)
    {
        //If the button label in time mode == التالي, correct the wrong answers.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
                // Each target whose text differs from its key is overwritten with the key, painted
                // yellow and flagged yellow; targets that already match keep their green. The
                // guard above lets this run only after grading, when the label has switched or the
                // counter reads Time Over, so nothing is revealed while the exercise is open.
                if (! tar1.getText().toString().equals(p1_ans))
                {
                    tar1.setBackgroundColor(Color.YELLOW);
                    tar1.setText(p1_ans);
                    yellow1=true;
                }
                if (! tar2.getText().toString().equals(p2_ans))
                {
                    tar2.setBackgroundColor(Color.YELLOW);
                    tar2.setText(p2_ans);
                    yellow2=true;
                }
                if (! tar3.getText().toString().equals(p3_ans))
                {
                    tar3.setBackgroundColor(Color.YELLOW);
                    tar3.setText(p3_ans);
                    yellow3=true;
                }
                if (! tar4.getText().toString().equals(p4_ans))
                {
                    tar4.setBackgroundColor(Color.YELLOW);
                    tar4.setText(p4_ans);
                    yellow4=true;
                }


                if (! tar5.getText().toString().equals(p5_ans))
                {
                    tar5.setBackgroundColor(Color.YELLOW);
                    tar5.setText(p5_ans);
                    yellow5=true;
                }



                // Locks every target so the revealed keys cannot be typed over.
                tar1.setEnabled(false);
                tar2.setEnabled(false);
                tar3.setEnabled(false);
                tar4.setEnabled(false);
                tar5.setEnabled(false);
            }

    }


    /**
     * Scores each target against its key: green and a stored 1 when equal, red and a stored 0
     * otherwise. The two ifs per target test opposite conditions, so exactly one of them runs on
     * each call. Example: if only targets 1, 2 and 4 match, the sum is 1+1+1+0+0 = 3 and the mark
     * text begins with 3/5.
     */
    public void calculate()
    {



        // Scores go into the private OMF_Voc preferences file under the keys Ch17_Voc16 to
        // Ch17_Voc20, so they outlive this activity; each call overwrites the earlier values.
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor sp= sharedPreferences.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            sp.putInt("Ch17_Voc16", 1);
            sp.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            sp.putInt("Ch17_Voc16", 0);
            sp.apply();

            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            sp.putInt("Ch17_Voc17", 1);
            sp.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            sp.putInt("Ch17_Voc17", 0);
            sp.apply();

            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            sp.putInt("Ch17_Voc18", 1);
            sp.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            sp.putInt("Ch17_Voc18", 0);
            sp.apply();

            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            sp.putInt("Ch17_Voc19", 1);
            sp.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            sp.putInt("Ch17_Voc19", 0);
            sp.apply();

            red4=true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            sp.putInt("Ch17_Voc20", 1);
            sp.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            sp.putInt("Ch17_Voc20", 0);
            sp.apply();
            red5=true;
        }



        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above even though the disk write happens in the background. A missing key counts
        // as 0.
        total_drag=  sharedPreferences.getInt("Ch17_Voc16", 0) +  sharedPreferences.getInt("Ch17_Voc17", 0)+  sharedPreferences.getInt("Ch17_Voc18", 0)+  sharedPreferences.getInt("Ch17_Voc19", 0)+  sharedPreferences.getInt("Ch17_Voc20", 0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // After grading, the targets no longer accept typing.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }





    /**
     * The drag carries an empty ClipData; the dragged view itself is passed as local state, which
     * the drop handler reads to tell the labels apart. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("",""),
                    new View.DragShadowBuilder(v),v,0);

            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {


            int action=event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View)event.getLocalState();
            switch(action) {
                // Entering any target paints the whole layout blue; leaving it or dropping
                // restores white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);

                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;

                // Copies the dragged label's text into whichever target got the drop, and only one
                // nested id check can match v. The drop replaces any text already in the target,
                // and the label stays available, so one word can fill several targets.
                case DragEvent.ACTION_DROP:



                    main.setBackgroundColor(Color.WHITE);

                    if (dragView.getId()==R.id.txt1) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar2) {

                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3) {

                            tar3.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar4) {

                            tar4.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar5) {

                            tar5.setText(txt1.getText());
                        }



                        // Animates the label over 700 ms to the x and y it already has, so it
                        // stays where it was.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId()==R.id.txt2) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3) {

                            tar3.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar4) {

                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5) {

                            tar5.setText(txt2.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                    }

                    if (dragView.getId()==R.id.txt3) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3) {

                            tar3.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar4) {

                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5) {

                            tar5.setText(txt3.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId()==R.id.txt4) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar3) {

                            tar3.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar4) {

                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5) {

                            tar5.setText(txt4.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId()==R.id.txt5) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3) {

                            tar3.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar4) {

                            tar4.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar5) {

                            tar5.setText(txt5.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }






                    break;

            }
            // Every event of a label drag returns true, including ACTION_DRAG_STARTED, so each
            // target keeps receiving the entered, exited and drop events for the rest of the drag.
            return true;
        }
    };


    // time
    private void startTimer() {
        // The end time is fixed from the current remainder, so a restore can compute how much time
        // is left. Example: an end time 120000 ms after the restore moment restarts a 2:00
        // countdown.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining milliseconds for saving and redraws
        // the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // A timeout grades automatically and switches the label, which unlocks verify()
                // and makes the next press open the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();

                // Activate next button
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Integer division gives whole seconds, then minutes and the remaining seconds. Example: 61999
     * ms is 61 s, shown as 01:01, since fractions of a second are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting with the default locale means the digits follow the device's locale settings.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Enabled states are read from the views at this moment, so the edit flags are only current
     * when the state is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        /////////////////allow edit////////////
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3= tar3.isEnabled();
        edit4= tar4.isEnabled();
        edit5 = tar5.isEnabled();

        /////////////Time/////////////
        out.putLong("millisLeft", mTimeLeftInMillis);
        out.putBoolean("timerRunning", mTimerRunning);

        /////////////Save Edit//////////////
        out.putBoolean("edit1",edit1);
        out.putBoolean("edit2",edit2);
        out.putBoolean("edit3",edit3);
        out.putBoolean("edit4",edit4);
        out.putBoolean("edit5",edit5);

        //////////////Save Color Field /////////////
        out.putBoolean("yellow1", yellow1);
        out.putBoolean("yellow2", yellow2);
        out.putBoolean("yellow3", yellow3);
        out.putBoolean("yellow4", yellow4);
        out.putBoolean("yellow5", yellow5);

        out.putBoolean("green1",green1);
        out.putBoolean("green2",green2);
        out.putBoolean("green3",green3);
        out.putBoolean("green4",green4);
        out.putBoolean("green5",green5);


        out.putBoolean("red1", red1);
        out.putBoolean("red2", red2);
        out.putBoolean("red3",red3);
        out.putBoolean("red4",red4);
        out.putBoolean("red5",red5);

        // The end time lets the restore measure real elapsed time, including the time spent
        // recreating the activity.
        out.putLong("endTime", mEndTime);
        out.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label string itself, and the restore
        // reads that same key.
        out.putString("التالي", btnnext.getText().toString());

    }
    /**
     * Runs after onCreate has rebuilt the views with their defaults, then overwrites the score
     * text, label, timer and colours from the bundle.
     */
    @Override
    protected void onRestoreInstanceState(Bundle out) {
        super.onRestoreInstanceState(out);

        marks.setText(out.getString("mark"));
        btnnext.setText(out.getString("التالي"));

        mTimeLeftInMillis = out.getLong("millisLeft");
        mTimerRunning = out.getBoolean("timerRunning");

        yellow1= out.getBoolean("yellow1");
        yellow2= out.getBoolean("yellow2");
        yellow3= out.getBoolean("yellow3");
        yellow4= out.getBoolean("yellow4");
        yellow5 = out.getBoolean("yellow5");

        green1= out.getBoolean("green1");
        green2= out.getBoolean("green2");
        green3= out.getBoolean("green3");
        green4= out.getBoolean("green4");
        green5 = out.getBoolean("green5");

        red1= out.getBoolean("red1");
        red2= out.getBoolean("red2");
        red3= out.getBoolean("red3");
        red4= out.getBoolean("red4");
        red5 = out.getBoolean("red5");

        // The four colour passes run in order, so later passes win. A target with red and yellow
        // ends yellow; red without yellow ends red even if green is also set; yellow without red
        // ends green when green is set.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if(green3)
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

        // Shows the saved remainder first. If the timer was running, the remainder is then
        // recomputed from the end time and the timer restarted, and its ticks redraw the counter.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = out.getLong("endTime");
            // The wall-clock difference covers the time spent during recreation. Example: an end
            // time 90000 ms after now leaves 1:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Targets are only ever disabled here, never enabled; a target saved as enabled keeps
        // whatever state onCreate gave it.
        edit1 = out.getBoolean("edit1");
        edit2= out.getBoolean("edit2");
        edit3= out.getBoolean("edit3");
        edit4= out.getBoolean("edit4");
        edit5 = out.getBoolean("edit5");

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
        // Cancelling stops the ticks and onFinish from touching the views of a destroyed activity.
        // During recreation, the new instance restarts the timer from the saved state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
