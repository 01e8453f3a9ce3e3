/*
 * Runs a timed five-word fill-in exercise: the user long-presses one of five word labels and drops
 * it on one of five input fields, which copies the word into that field. The words and the
 * expected answers come from static fields of Ex_2010_Start. A five-minute countdown starts on
 * first creation, and grading runs when it ends or when the next button is first pressed. Grading
 * colours each field green or red, stores 1 or 0 per field in shared preferences and shows the
 * sum. The next button's label acts as the graded flag: once it is set, next opens the report
 * screen and verify can reveal the correct answers in yellow. Grades, colours, enabled state and
 * the remaining time are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exams.ex_2010;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2010_Word extends AppCompatActivity{


    TextView ques,txt1,txt2,txt3,txt4,txt5,txt1_1;
    EditText tar1,tar2,tar3,tar4,tar5;
    View main,header;
    private Button btnnext;
    private TextView marks;
    /**
     * Sum of the five stored per-field grades, from 0 to 5, set by calculate. It is static, so it
     * outlives this activity instance.
     */
    public static int total_Word;

    /**
     * Five minutes in milliseconds, the length of the countdown on first start.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds still to run, updated on each tick. It is saved in the bundle so the display
     * can be redrawn after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time at which the countdown ends. It is saved so a recreated activity can work
     * out how much time passed while it was being rebuilt.
     */
    private long mEndTime;

    /**
     * Yellow flags are set by verify for fields whose answer was replaced with the correct one.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;

    private boolean yellow5 = false;
    /**
     * Red flags mark fields that calculate graded as wrong. Green flags mark fields it graded as
     * right. The colour flags exist so onRestoreInstanceState can repaint the backgrounds.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;

    private boolean red5 = false;
    private boolean green1;
    private boolean green2;

    private boolean green3;
    private boolean green4;

    private boolean green5 = false;
    /**
     * Snapshot of each field's enabled state, filled just before saving. A false value re-disables
     * the field on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;

    /**
     * Starts a drag for a long-pressed word label and passes the label view itself as local state.
     * The drag listener uses that view's id to tell which word was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler reads the word from the label view,
            // not from the clip.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };


    /**
     * Shared by all five input fields, so v is the field under the drag and the local state is the
     * label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View view = (View) event.getLocalState();
            switch(event.getAction()){
                // Greys the whole main layout rather than the field being entered. Exiting or
                // dropping turns it back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                        main.setBackgroundColor(Color.GRAY);

                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // Copies the dragged label's text into whichever field received the drop and
                // replaces any text already there. The label stays in place, so one word can be
                // dropped on several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Exactly one of these five id checks matches the dragged label, and inside it
                    // exactly one target check matches v.
                    if(view.getId() == R.id.txt1)
                    {
                        if(v.getId()== R.id.tar1){tar1.setText(txt1.getText());}
                        if(v.getId()== R.id.tar2){tar2.setText(txt1.getText());}
                        if(v.getId()== R.id.tar3){tar3.setText(txt1.getText());}
                        if(v.getId()== R.id.tar4){tar4.setText(txt1.getText());}
                        if(v.getId()== R.id.tar5){tar5.setText(txt1.getText());}
                        // Animates the label to the coordinates it already has.
                        view.animate().x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    if(view.getId() == R.id.txt2)
                    {
                        if(v.getId()== R.id.tar1){tar1.setText(txt2.getText());}
                        if(v.getId()== R.id.tar2){tar2.setText(txt2.getText());}
                        if(v.getId()== R.id.tar3){tar3.setText(txt2.getText());}
                        if(v.getId()== R.id.tar4){tar4.setText(txt2.getText());}
                        if(v.getId()== R.id.tar5){tar5.setText(txt2.getText());}
                        view.animate().x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    if(view.getId() == R.id.txt3)
                    {
                        if(v.getId()== R.id.tar1){tar1.setText(txt3.getText());}
                        if(v.getId()== R.id.tar2){tar2.setText(txt3.getText());}
                        if(v.getId()== R.id.tar3){tar3.setText(txt3.getText());}
                        if(v.getId()== R.id.tar4){tar4.setText(txt3.getText());}
                        if(v.getId()== R.id.tar5){tar5.setText(txt3.getText());}
                        view.animate().x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();


                    }

                    if(view.getId() == R.id.txt4)
                    {
                        if(v.getId()== R.id.tar1){tar1.setText(txt4.getText());}
                        if(v.getId()== R.id.tar2){tar2.setText(txt4.getText());}
                        if(v.getId()== R.id.tar3){tar3.setText(txt4.getText());}
                        if(v.getId()== R.id.tar4){tar4.setText(txt4.getText());}
                        if(v.getId()== R.id.tar5){tar5.setText(txt4.getText());}
                        view.animate().x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();


                    }

                    if(view.getId() == R.id.txt5)
                    {
                        if(v.getId()== R.id.tar1){tar1.setText(txt5.getText());}
                        if(v.getId()== R.id.tar2){tar2.setText(txt5.getText());}
                        if(v.getId()== R.id.tar3){tar3.setText(txt5.getText());}
                        if(v.getId()== R.id.tar4){tar4.setText(txt5.getText());}
                        if(v.getId()== R.id.tar5){tar5.setText(txt5.getText());}
                        view.animate().x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();


                    }


                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later drag events.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4  = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        ques = findViewById(R.id.ques);
        ques.setText(R.string.word_ques);
        txt1_1 = findViewById(R.id.txt1_1);

        btnnext = findViewById(R.id.next);
        Button verify = findViewById(R.id.exe);
        Button check = findViewById(R.id.verify);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        // Shows the five words in the order set by Ex_2010_Start. Answers are compared later
        // against its w1_ans to w5_ans.
        txt1.setText(Ex_2010_Start.word_1);
        txt2.setText(Ex_2010_Start.word_2);
        txt3.setText(Ex_2010_Start.word_3);
        txt4.setText(Ex_2010_Start.word_4);
        txt5.setText(Ex_2010_Start.word_5);

        txt1_1.setText(R.string.paragraph_2010);


        //Blocks screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Draws 05:00 at once so the counter is not blank before the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown. Nothing in this class starts it again. Because
        // timerRunning is then saved as false, a recreated activity does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if(savedInstanceState == null){
            startTimer();
        }

        //Handle the long clicks on all the textviews with the id txt1 to txt5
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //Handle the drag listener on the edittext with the id tar1 to tar5
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * On the first press the button label is not yet the graded label, so this grades, relabels
     * the button and stops the timer. Any later press, or a press after the timer has already
     * graded, opens the report screen.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي"))startActivity(new Intent(this, Ex_2010_Report.class));
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this,LangExams.class));
    }

    /**
     * Replaces every answer that does not match with the expected one and paints it yellow. The
     * colour is then restored from the yellow flags after recreation.
     */
    public void verify(View view) {
        // Correct answers are shown only after grading, by button press or by time running out.
        // The fields are then disabled.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Comparison is exact and case-sensitive, so extra spaces count as wrong.
            if (!tar1.getText().toString().equals(Ex_2010_Start.w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2010_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2010_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2010_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2010_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2010_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2010_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2010_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2010_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2010_Start.w5_ans);
                yellow5 = true;
            }
            // Runs only when the condition above is true, so pressing verify before grading leaves
            // the fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each field, writes 1 for a match or 0 otherwise under keys 2010_Word1 to 2010_Word5,
     * then reads the five values back and sums them. Example: fields one, three and four match,
     * giving 1+0+1+1+0 = 4 shown as 4/5. Every field is disabled afterwards.
     */
    public void calculate(){
        // The LangExams preferences file is private to the app and keeps the per-field grades
        // after this screen closes.
        SharedPreferences wordReport = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = wordReport.edit();


        // The match and mismatch checks for each field are complementary, so each field gets
        // exactly one colour, one stored grade and one of its green or red flags.
        if(tar1.getText().toString().equals(Ex_2010_Start.w1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Word1",1);
            // apply writes to the in-memory preferences at once, so the getInt calls below see the
            // new values even though the disk write finishes later.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2010_Start.w1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2010_Word1",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(Ex_2010_Start.w2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Word2",1);
            editor.apply();
            green2 = true;
    }
        if(!tar2.getText().toString().equals(Ex_2010_Start.w2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2010_Word2",0);
            editor.apply();
            red2= true;
        }

        if(tar3.getText().toString().equals(Ex_2010_Start.w3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Word3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2010_Start.w3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2010_Word3",0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(Ex_2010_Start.w4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Word4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(Ex_2010_Start.w4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2010_Word4",0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(Ex_2010_Start.w5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Word5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2010_Start.w5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2010_Word5",0);
            editor.apply();
            red5 = true;
        }

        // The default of 0 only applies if a key was never written, which cannot happen after the
        // ten checks above.
        int answer1 = wordReport.getInt("2010_Word1",0);
        int answer2 = wordReport.getInt("2010_Word2",0);
        int answer3 = wordReport.getInt("2010_Word3",0);
        int answer4 = wordReport.getInt("2010_Word4",0);
        int answer5 = wordReport.getInt("2010_Word5",0);

        total_Word = answer1+answer2+answer3+answer4+answer5;
        String total = Integer.toString(total_Word);
        marks.setText(total +"/5 درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a fresh countdown from mTimeLeftInMillis with one tick per second, and records the
     * matching end time for later recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each tick stores the remaining time and redraws the counter. When the countdown
        // finishes, the counter shows Time Over and the answers are graded. The button is
        // relabelled so the next press opens the report.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The Time Over text is also one of the conditions verify accepts for revealing
                // the answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining time into whole minutes and seconds. For example, 61500 ms is 61 s,
     * shown as 01:01, and 300000 ms is shown as 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        // Enabled state is read from the live fields here because the edit flags are not kept up
        // to date anywhere else.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft",mTimeLeftInMillis);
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

        outState.putLong("endTime", mEndTime);
        String mark = marks.getText().toString();
        outState.putString("mark",mark);
        String button = btnnext.getText().toString();
        // The button label is stored under a key equal to the graded label, so restoring it also
        // restores whether next will grade or open the report.
        outState.putString("التالي",button);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // This saved value only feeds the redraw below. A running timer recomputes it from the end
        // time.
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

        // Colour precedence, traced for a field first graded wrong and then revealed: red and
        // yellow are both true, so this line, the green line and the red-only line all skip. The
        // last group paints it yellow, matching what verify showed.
        if(yellow1 && red1!=true)tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && red2!=true)tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && red3!=true)tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && red4!=true)tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && red5!=true)tar5.setBackgroundColor(Color.YELLOW);

        // Green fields were never changed by verify, because their text already matched the
        // answer.
        if(green1) tar1.setBackgroundColor(Color.GREEN);
        if(green2) tar2.setBackgroundColor(Color.GREEN);
        if(green3) tar3.setBackgroundColor(Color.GREEN);
        if(green4) tar4.setBackgroundColor(Color.GREEN);
        if(green5) tar5.setBackgroundColor(Color.GREEN);

        if(red1 && yellow1!=true) tar1.setBackgroundColor(Color.RED);
        if(red2 && yellow2!=true) tar2.setBackgroundColor(Color.RED);
        if(red3 && yellow3!=true) tar3.setBackgroundColor(Color.RED);
        if(red4 && yellow4!=true) tar4.setBackgroundColor(Color.RED);
        if(red5 && yellow5!=true) tar5.setBackgroundColor(Color.RED);

        if(red1&&yellow1==true) tar1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2==true) tar2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3==true) tar3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4==true) tar4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5==true) tar5.setBackgroundColor(Color.YELLOW);

        updateCountDownText();

        // The remaining time is end time minus now. For example, if 100 s were left at save and
        // rebuilding took 10 s, the timer restarts with 90 s. A value at or below zero makes
        // CountDownTimer finish at once, which grades the answers.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

            // Fields are only ever disabled here, never enabled. Ungraded fields keep the default
            // enabled state from the layout.
            if(edit1==false)tar1.setEnabled(false);
            if(edit2==false)tar2.setEnabled(false);
            if(edit3==false)tar3.setEnabled(false);
            if(edit4==false)tar4.setEnabled(false);
            if(edit5==false)tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
