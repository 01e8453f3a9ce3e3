/*
 * An Android activity for a timed fill-in exercise: five word labels are long-pressed and dropped
 * onto five text fields, which are then graded against fixed answers. Labels, question texts and
 * answers are read from static fields of Ex_2019_Start. A five-minute countdown runs from the
 * first creation, and either the button handler or the timer's end calls calculate(). Calculate
 * colours each field, stores a 1 or 0 per item in shared preferences, sums them into the static
 * total_prefix, shows the mark and locks the fields. The Next button's text doubles as the
 * "already graded" flag: next(), verify() and the saved instance state all depend on it.
 */
package com.garrevex.english.language.exams.ex_2019;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

/**
 * The button label ("Next" once graded), the counter label ("Time Over" once expired) and the
 * boolean colour flags together record the grading state. onSaveInstanceState and
 * onRestoreInstanceState carry that state across recreation.
 */
public class Ex_2019_PrePosition extends AppCompatActivity {

    TextView txt1, txt1_1, txt2, txt2_1, txt3, txt3_1, txt4, txt4_1, txt5, txt5_1, ques;
    EditText tar1, tar2, tar3, tar4, tar5;
    View header;
    View main;
    /**
     * Static, so after calculate() has run the latest score stays readable from other classes
     * without an instance. It keeps its value until the next calculate() overwrites it.
     */
    public static int total_prefix;
    private TextView marks;
    private Button btnnext, btnexams;
    private TextView mTextViewCountDown;


/**
 * 300000 ms is 5 minutes, so the counter starts at 05:00.
 */
private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * editN records whether field N was still enabled at save time. greenN and redN are set by
     * calculate() for a right or wrong answer, and yellowN by verify() when the answer was
     * revealed. The fifth flag of each colour is declared on the next field line.
     */
    private boolean edit1,edit2,edit3,edit4,edit5, green1,green2,green3,green4,red1,red2,red3,red4,yellow1,yellow2,yellow3,yellow4;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning,yellow5=false, red5=false, green5=false;
    /**
     * Remaining time, updated on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown should end. It lets a restored activity subtract
     * the time spent while it was being recreated.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix);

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

        txt1_1 = findViewById(R.id.txt1_1);
        txt2_1 = findViewById(R.id.txt2_1);
        txt3_1 = findViewById(R.id.txt3_1);
        txt4_1 = findViewById(R.id.txt4_1);
        txt5_1 = findViewById(R.id.txt5_1);

        ques = findViewById(R.id.ques);
        ques.setText(R.string.Pre_Ques);


        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);



        // Static values filled elsewhere in Ex_2019_Start: the draggable words first, then the
        // sentence texts beside each target field.
        txt1.setText(Ex_2019_Start.pre_1);
        txt2.setText(Ex_2019_Start.pre_2);
        txt3.setText(Ex_2019_Start.pre_3);
        txt4.setText(Ex_2019_Start.pre_4);
        txt5.setText(Ex_2019_Start.pre_5);


        txt1_1.setText(Ex_2019_Start.PrePos_q1_1);
        txt2_1.setText(Ex_2019_Start.PrePos_q2_1);
        txt3_1.setText(Ex_2019_Start.PrePos_q3_1);
        txt4_1.setText(Ex_2019_Start.PrePos_q4_1);
        txt5_1.setText(Ex_2019_Start.PrePos_q5_1);


        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are looked up and set only outside landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextView ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Lang_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexams.setText(R.string.exams);

        btnnext.setBackgroundResource(R.color.EX2019);
        btnexams.setBackgroundResource(R.color.EX2019);
        verify.setBackgroundResource(R.color.EX2019);



        // Shows the starting time (05:00) before the first tick arrives. After a recreation it
        // shows the restored value.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. With mTimerRunning false, a
        // later recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        //Dragging code

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the five fields accept drops. The word labels themselves are drag sources only.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    } //OnCreate End

    //Dragging code

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries empty text. The drop handler reads the word from the source view,
            // passed here as the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * Shared by all five target fields. view is the field receiving the event and v is the dragged
     * label. A drop copies the label's current text into that field and replaces whatever it held.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v = (View) dragEvent.getLocalState();
            // The gray background marks a drag hovering over a field. Drop and exit restore white,
            // and all other actions leave the colour as it is.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Label ids are distinct, so only one of the five blocks below runs on a drop.
                    // Inside it, only the test matching the receiving field's id sets text.
                    if (v.getId() == R.id.txt1) {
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

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }

                    if (v.getId() == R.id.txt2) {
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

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }

                    if (v.getId() == R.id.txt3) {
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

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }
                    if (v.getId() == R.id.txt4) {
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

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }
                    if (v.getId() == R.id.txt5) {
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

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
            }
            // Returning true for every action, including ACTION_DRAG_STARTED, is what keeps the
            // fields registered for the later enter, exit and drop events of the drag.
            return true;
        }
    };


    /**
     * The first press grades and relabels the button; the second press opens the report. After the
     * timer ends the button already reads "Next", so a press goes straight to the report.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("Next"))
        {
            Intent i=new Intent(this,Ex_2019_Report.class);
            startActivity(i);

        }
        else
        {
            // Grading comes before the relabel. The timer is then cancelled so that onFinish
            // cannot call calculate() a second time and overwrite the colours.
            calculate();
            btnnext.setText("Next");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view)
    {
        Intent i=new Intent(this,LangExams.class);
        startActivity(i);
    }

    /**
     * Revealing answers changes only the fields, their colour and the yellow flags. The stored
     * per-item marks and total_prefix keep the graded score.
     */
    public void verify(View view)
    {

        // Correct answers are revealed only after grading or time-out. Both checks compare against
        // displayed literals. Every wrong field is overwritten with the expected answer and
        // flagged yellow. The fields are then disabled.
        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {if (!tar1.getText().toString().equals(Ex_2019_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.YELLOW);
            tar1.setText(Ex_2019_Start.Prep_ans_1);
            yellow1 = true;
        }

            if (!tar2.getText().toString().equals(Ex_2019_Start.Prep_ans_2)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2019_Start.Prep_ans_2);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_2019_Start.Prep_ans_3)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2019_Start.Prep_ans_3);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2019_Start.Prep_ans_4)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2019_Start.Prep_ans_4);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2019_Start.Prep_ans_5)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2019_Start.Prep_ans_5);
                yellow5=true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Runs once per attempt, from next() or from the timer's onFinish. Each field passes through
     * exactly one of its two complementary tests, so it ends either green with a stored 1 or red
     * with a stored 0.
     */
    public void calculate()
    {
        // The "LangExams" preferences file holds per-item results under keys 2019_PrePo1 to
        // 2019_PrePo5, where other screens can read them.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Plain String.equals, so the text must match the answer exactly, including case, spacing
        // and punctuation. An empty field counts as wrong.
        if (tar1.getText().toString().equals(Ex_2019_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_PrePo1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls in the sum below already see these values.
            editor.apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(Ex_2019_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2019_PrePo1", 0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(Ex_2019_Start.Prep_ans_2))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_PrePo2",1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(Ex_2019_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2019_PrePo2", 0);
            editor.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(Ex_2019_Start.Prep_ans_3))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_PrePo3",1);
            editor.apply();
            green3=true;
        }

        if (!tar3.getText().toString().equals(Ex_2019_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2019_PrePo3", 0);
            editor.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(Ex_2019_Start.Prep_ans_4))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_PrePo4",1);
            editor.apply();
            green4=true;
        }

        if (!tar4.getText().toString().equals(Ex_2019_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2019_PrePo4", 0);
            editor.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(Ex_2019_Start.Prep_ans_5))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_PrePo5",1);
            editor.apply();
            green5=true;
        }

        if (!tar5.getText().toString().equals(Ex_2019_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2019_PrePo5", 0);
            editor.apply();
            red5=true;
        }

        // Adds the five 0/1 items. For example, fields 1, 3 and 4 correct gives 1+0+1+1+0 = 3,
        // shown as "3/5 marks". The default 0 only matters if a key had never been written.
        total_prefix = sharedPreferences.getInt("2019_PrePo1",0) + sharedPreferences.getInt("2019_PrePo2",0) + sharedPreferences.getInt("2019_PrePo3",0) + sharedPreferences.getInt("2019_PrePo4",0) + sharedPreferences.getInt("2019_PrePo5",0);
        marks.setText(Integer.toString(total_prefix) + "/5 marks");
        // Locking the fields stops edits after grading. onSaveInstanceState reads this enabled
        // state back to keep them locked after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Starts a countdown from whatever time is left: the full 5 minutes on first creation, or the
     * recomputed remainder after a restore.
     */
    private void startTimer() {
        // Records the absolute end time before the timer starts. A recreation reads it to resume
        // without losing the seconds spent during recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining milliseconds so that they can be
        // saved and redisplayed.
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
                btnnext.setText("Next");

            }
        }.start();


    }

    /**
     * Integer division drops the milliseconds. For example, 185400 ms gives 185 s, so minutes = 3
     * and seconds = 5, shown as "03:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The enabled state is read from the fields at save time rather than tracked separately. The
     * mark text and button label are saved so that a graded screen stays graded after rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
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

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);

        // Saved even when the timer is stopped. onRestoreInstanceState reads it only when
        // timerRunning is true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
    }

    /**
     * Rebuilds the labels, colour flags, timer and field locks from the bundle. This callback runs
     * after onCreate, which skipped starting the timer because a saved state existed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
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

        // The four passes run in order, and the last one that matches a field sets its colour.
        // Yellow alone, green, red alone, then red plus yellow. For example, a field graded wrong
        // and then revealed has red and yellow set, so it ends yellow.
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

        if(green1)
            tar1.setBackgroundColor(Color.GREEN);
        if(green2)
            tar2.setBackgroundColor(Color.GREEN);
        if(green3)
            tar3.setBackgroundColor(Color.GREEN);
        if(green4)
            tar4.setBackgroundColor(Color.GREEN);
        if(green5)
            tar5.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);


        // Shows the saved remaining time first. If the timer is resumed below, its ticks correct
        // the display.
        updateCountDownText();

        // Remaining time becomes the saved end time minus now. For example, saving with 120000 ms
        // left and restoring 2000 ms later resumes at 118000 ms.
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

        // Fields are only ever disabled here, never re-enabled. Fields still editable when the
        // state was saved keep their default enabled state.
        if(!edit1)
            tar1.setEnabled(false);
        if(!edit2)
            tar2.setEnabled(false);
        if(!edit3)
            tar3.setEnabled(false);
        if(!edit4)
            tar4.setEnabled(false);
        if(!edit5)
            tar5.setEnabled(false);


    }




    /**
     * Cancelling stops pending ticks and onFinish. Without it, the timer would keep running after
     * the activity is gone and call calculate() on its views.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
