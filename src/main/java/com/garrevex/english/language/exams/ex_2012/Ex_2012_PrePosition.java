/*
 * Runs a timed five-item drag-and-drop preposition exercise. Word labels filled from Ex_2012_Start
 * statics are long-pressed and dropped onto five EditText boxes, and each drop copies the label's
 * text into that box. A five-minute CountDownTimer updates the on-screen clock. When it finishes,
 * or when the next button is pressed while its text is not "Next", calculate grades each box
 * against the Ex_2012_Start answers, colours it green or red, stores 1 or 0 per item in the
 * "LangExams" preferences and shows the total out of five. After grading, the button text "Next"
 * acts as the graded flag: next then opens the report and verify may reveal correct answers in
 * yellow. Colour flags, enabled states, mark text, button text and timer state go through the
 * instance-state Bundle so a recreation such as rotation restores them.
 */
package com.garrevex.english.language.exams.ex_2012;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

@SuppressWarnings({"SpellCheckingInspection", "RedundantSuppression"})
public class Ex_2012_PrePosition extends AppCompatActivity {
    // txt1..txt5 are the draggable word labels, txt1_1..txt5_1 show the five question texts, and
    // marks shows the graded score.
    private TextView ques, marks,mTextViewCountDown,txtcounter,txt1,txt2,txt3
            ,txt4,txt5,txt1_1,txt2_1,txt3_1,txt4_1,txt5_1;
    // These are the drop targets; calculate and verify compare their text with
    // Prep_ans_1..Prep_ans_5 by exact String.equals.
    private EditText tar1, tar2, tar3, tar4, tar5;
    // btnnext's text doubles as state: any label other than "Next" means the boxes have not been
    // graded yet.
    private Button btnnext, btnexams;
    View header, main;
    // 300000 ms is 300 s, which updateCountDownText shows as 05:00.
    private static final long START_TIME_IN_MILLIS = 300000; // 5 minutes
    private CountDownTimer mCountDownTimer;
    // True from startTimer until onFinish, a tap on the clock, or grading through next; it is
    // saved so a recreation knows whether to start a new timer.
    private boolean mTimerRunning;
    // Updated on each tick and used both to draw the clock and to size any new CountDownTimer.
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    // Wall-clock time at which the countdown reaches zero, set by startTimer, so the restore can
    // subtract the time that passed while the activity was being recreated.
    private long mEndTime;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix);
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

        txt1_1 = (TextView) findViewById(R.id.txt1_1);
        txt2_1 = (TextView) findViewById(R.id.txt2_1);
        txt3_1 = (TextView) findViewById(R.id.txt3_1);
        txt4_1 = (TextView) findViewById(R.id.txt4_1);
        txt5_1 = (TextView) findViewById(R.id.txt5_1);

        ques = (TextView) findViewById(R.id.ques);
        // The question prompt comes from a string resource, while labels and question texts come
        // from Ex_2012_Start statics.
        ques.setText(R.string.Pre_Ques);
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        txt1.setText(Ex_2012_Start.pre_1);
        txt2.setText(Ex_2012_Start.pre_2);
        txt3.setText(Ex_2012_Start.pre_3);
        txt4.setText(Ex_2012_Start.pre_4);
        txt5.setText(Ex_2012_Start.pre_5);

        txt1_1.setText(Ex_2012_Start.PrePos_q1_1);
        txt2_1.setText(Ex_2012_Start.PrePos_q2_1);
        txt3_1.setText(Ex_2012_Start.PrePos_q3_1);
        txt4_1.setText(Ex_2012_Start.PrePos_q4_1);
        txt5_1.setText(Ex_2012_Start.PrePos_q5_1);

        /*block screenshots and screen recording*/
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // ch_header and header are looked up and styled only outside landscape, so landscape never
        // touches them.
        int orientation = getResources().getConfiguration().orientation;
        /*landscape mode checking orientation*/
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextView ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Lang_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        /*landscape mode checking orientation*/

        btnexams.setText(R.string.exams);

        btnnext.setBackgroundResource(R.color.EX2012);
        btnexams.setBackgroundResource(R.color.EX2012);
        btnverify.setBackgroundResource(R.color.EX2012);

        // Draws mm:ss from mTimeLeftInMillis, which is 05:00 here; after a recreation
        // onRestoreInstanceState redraws it from the saved value.
        updateCountDownText();
        // stop timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown cancels the timer without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // btnnext keeps its text, so next can still grade, and the saved
                // timerRunning=false stops a recreation from restarting the clock.
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState decides whether to restart from the saved end time;
        // starting here as well would run two timers.
        if (savedInstanceState == null) {
            //start timer only on a fresh start
            startTimer();
        }
        /*drag and drop*/
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five boxes share one listener, which uses view ids to decide which label's text
        // lands in which box.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }


    // The button's own text selects the action. Before grading, a click grades, relabels the
    // button and stops the timer; afterwards it opens Ex_2012_Report. If the initial label were
    // already "Next", the first click would open the report without grading.
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, Ex_2012_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            // mCountDownTimer is null after a recreation that saved the timer as stopped, because
            // only startTimer creates it.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    //Exams button

    public void toexams(View view) {
        // Opens the LangExams screen without finishing this activity, so it stays on the back
        // stack.
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }

    public void verify(View view) {

        // Correct answers are revealed only after grading or once the countdown shows "Time Over";
        // before that this does nothing.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A box whose text differs from its answer gets the answer text on a yellow
            // background, and yellowN is set so a restore can repaint it. A box that already
            // matches keeps the colour calculate gave it.
            if (!tar1.getText().toString().equals(Ex_2012_Start.Prep_ans_1)) {
                tar1.setBackgroundColor(0xFFFFFF00);
                tar1.setText(Ex_2012_Start.Prep_ans_1);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_2012_Start.Prep_ans_2)) {
                tar2.setBackgroundColor(0xFFFFFF00);
                tar2.setText(Ex_2012_Start.Prep_ans_2);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_2012_Start.Prep_ans_3)) {
                tar3.setBackgroundColor(0xFFFFFF00);
                tar3.setText(Ex_2012_Start.Prep_ans_3);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(Ex_2012_Start.Prep_ans_4)) {
                tar4.setBackgroundColor(0xFFFFFF00);
                tar4.setText(Ex_2012_Start.Prep_ans_4);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(Ex_2012_Start.Prep_ans_5)) {
                tar5.setBackgroundColor(0xFFFFFF00);
                tar5.setText(Ex_2012_Start.Prep_ans_5);
                yellow5 = true;
            }

            // The boxes are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    // Static and public, so the value outlives this activity and any class can read it; in this
    // file only calculate writes it.
    public static int total_prefix = 0;
    // Per-box flags: greenN and redN are set by calculate, yellowN by verify, and editN captures
    // each box's enabled state at save time. Within one instance they are only ever set to true,
    // never back to false.
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,green1,green2,green3
            ,green4,green5,red1,red2,red3,red4,red5,edit1,edit2,edit3,edit4,edit5;

    // Grades all five boxes, persists a 1 or 0 per item, sums the stored values into total_prefix,
    // shows the mark and locks the boxes.
    public void calculate() {

        // Preferences file "LangExams" in private mode; keys 2012_PrePo1..2012_PrePo5 hold 1 for a
        // correct box and 0 for a wrong one.
        SharedPreferences prepos = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor prepos_edit = prepos.edit();

        // The two if blocks per box have opposite conditions, so exactly one runs: an exact,
        // case-sensitive match gives green and 1; anything else, including an empty box or extra
        // spaces, gives red and 0.
        if (tar1.getText().toString().equals(Ex_2012_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(0xFF00FF00);
            prepos_edit.putInt("2012_PrePo1", 1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt calls below already see this grading.
            prepos_edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2012_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(0xFFFF0000);
            prepos_edit.putInt("2012_PrePo1", 0);
            prepos_edit.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2012_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(0xFF00FF00);
            prepos_edit.putInt("2012_PrePo2", 1);
            prepos_edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2012_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(0xFFFF0000);
            prepos_edit.putInt("2012_PrePo2", 0);
            prepos_edit.apply();
            red2 = true;
        }


        if (tar3.getText().toString().equals(Ex_2012_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(0xFF00FF00);
            prepos_edit.putInt("2012_PrePo3", 1);
            prepos_edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2012_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(0xFFFF0000);
            prepos_edit.putInt("2012_PrePo3", 0);
            prepos_edit.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2012_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(0xFF00FF00);
            prepos_edit.putInt("2012_PrePo4", 1);
            prepos_edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2012_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(0xFFFF0000);
            prepos_edit.putInt("2012_PrePo4", 0);
            prepos_edit.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2012_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(0xFF00FF00);
            prepos_edit.putInt("2012_PrePo5", 1);
            prepos_edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2012_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(0xFFFF0000);
            prepos_edit.putInt("2012_PrePo5", 0);
            prepos_edit.apply();
            red5 = true;
        }

         // Every key was written just above, so the sum covers only this attempt. For example,
         // boxes 1, 3 and 4 right gives 1+0+1+1+0 = 3 and the text "3/5 marks".
         total_prefix = prepos.getInt("2012_PrePo1", 0) + prepos.getInt("2012_PrePo2", 0)
                + prepos.getInt("2012_PrePo3", 0)
                + prepos.getInt("2012_PrePo4", 0)
                + prepos.getInt("2012_PrePo5", 0);

        marks.setText(Integer.toString(total_prefix) + "/5 marks");




        // Locking the boxes prevents edits after grading; onSaveInstanceState reads isEnabled so
        // they stay locked after a recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);




    }

    private void startTimer() {
        // The end time is recorded before the timer starts, so a save during any tick can store
        // it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer ticks every 1000 ms and starts from the remaining time, so a restarted timer
        // continues rather than beginning again at five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is stored on each tick so the display and the next
                // onSaveInstanceState see the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            
            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // On expiry the clock reads "Time Over", which verify accepts as its gate. Grading
                // and relabelling the button then make the next click open the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }

    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // Integer division truncates. For example, 125400 ms gives 125 s, so minutes 2 and seconds
        // 5 display as "02:05".
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read at save time, after any calculate or verify that locked the
        // boxes.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Plain TextViews do not keep their text across recreation by default, so the mark and
        // button label are saved explicitly below; the boxes with ids restore their own text.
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
        // Saved so the restore can work out how much time passed while the activity was being
        // recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Runs after onCreate and only when a saved Bundle exists, so it overrides what onCreate
        // drew.
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button text also restores the graded state that next and verify depend on.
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



        // Colours are applied in four passes, and a later call overrides an earlier one. For
        // example, a wrong box that was revealed has red and yellow set and ends yellow, a correct
        // graded box ends green, and a wrong box that was not revealed ends red.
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
            tar1.setBackgroundColor(0xFF00FF00);
        if(green2)
            tar2.setBackgroundColor(0xFF00FF00);
        if(green3)
            tar3.setBackgroundColor(0xFF00FF00);
        if(green4)
            tar4.setBackgroundColor(0xFF00FF00);
        if(green5)
            tar5.setBackgroundColor(0xFF00FF00);

        if(red1 && !yellow1)
            tar1.setBackgroundColor(0xFFFF0000);
        if(red2 && !yellow2)
            tar2.setBackgroundColor(0xFFFF0000);
        if(red3 && !yellow3)
            tar3.setBackgroundColor(0xFFFF0000);
        if(red4 && !yellow4)
            tar4.setBackgroundColor(0xFFFF0000);
        if(red5 && !yellow5)
            tar5.setBackgroundColor(0xFFFF0000);

        if(red1 && yellow1)
            tar1.setBackgroundColor(0xFFFFFF00);
        if(red2 && yellow2)
            tar2.setBackgroundColor(0xFFFFFF00);
        if(red3 && yellow3)
            tar3.setBackgroundColor(0xFFFFFF00);
        if(red4 && yellow4)
            tar4.setBackgroundColor(0xFFFFFF00);
        if(red5 && yellow5)
            tar5.setBackgroundColor(0xFFFFFF00);

        // Redraws the clock from the restored remaining time before any new timer starts.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved end time. For example, if 40 s
            // remained at save and recreation took 2 s, the new timer starts at about 38 s;
            // startTimer then sets a fresh end time from this value.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only false is applied, so a box saved as enabled keeps the state onCreate left it in.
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

    /*drag and drop methods*/

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries an empty string. The real payload is the label view passed as local
            // state in startDrag, which the drag listener reads to find the source label.
            ClipData.Item item = new ClipData.Item("");
            ClipData data = new ClipData("",new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN},item);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,dragShadowBuilder,v,0);
            return true;
        }
    };

    // One listener serves all five boxes: v is the box receiving the event and the local state is
    // the label being dragged.
    View.OnDragListener dragListener = new View.OnDragListener() {
        @SuppressLint({"UseCompatLoadingForDrawables", "ResourceAsColor"})
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Reached only for drags that carry a View as local state, such as a label long-press.
            View view = (View) event.getLocalState();
            int action = event.getAction();
            switch (action) {
                // A drop first clears the gray highlight, then copies the dragged label's text
                // into the box it landed on, replacing whatever the box held. For example,
                // dropping txt3 on tar2 sets tar2 to txt3's text. The label stays in place and can
                // be dropped again on other boxes.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() ==  R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        // The label is animated to the x and y it already has, over 700 ms.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (view.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() ==  R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (view.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() ==  R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (view.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() ==  R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (view.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() ==  R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;

                // The whole main layout turns gray while a label is over any box, and it returns
                // to white on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each box registered for the rest of the drag so it can receive the drop.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here stops the old timer from ticking, and from running onFinish, which would
        // grade the old screen and write the preferences after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
