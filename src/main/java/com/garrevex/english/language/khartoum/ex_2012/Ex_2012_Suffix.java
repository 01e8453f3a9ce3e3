/*
 * Runs a timed five-blank suffix exercise in which five word labels are dragged onto five editable
 * blanks, and the blanks are checked against the answer strings held in Ex_2012_Start. onCreate
 * fills the labels and sentences from static fields of Ex_2012_Start, wires the drag handlers and,
 * on a fresh start, starts a five-minute countdown. Grading happens in calculate, which is reached
 * from the first press of next or from the timer's onFinish. It colours each blank, stores 1 or 0
 * per blank in shared preferences and shows the sum. Once grading is done, the button reading Next
 * opens Ex_2012_Word and also lets verify reveal the correct answers in yellow. Colours, lock
 * state, timer and button text are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.language.khartoum.ex_2012;

import android.content.ClipData;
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
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

/**
 * Shared preferences are only written and read inside calculate, so marks stored earlier do not
 * change how a new attempt starts.
 */
public class Ex_2012_Suffix extends AppCompatActivity {

    /**
     * txt1 to txt5 are the draggable answer labels, pref1 to pref5 show the five base words set in
     * onCreate, and ques holds the instruction text.
     */
    TextView txt1,txt2,txt3,txt4,txt5,pref1,pref2,pref3,pref4,pref5,ques;
    /**
     * These are the blanks that receive drops and are graded. Being EditTexts, they can also be
     * typed into until calculate or verify disables them.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    private Button btnnext, btnexams;
    /**
     * Because this is static, the last computed total is shared by every instance in the process
     * and is readable as Ex_2012_Suffix.total_Suffix. Only calculate sets it.
     */
    public static int total_Suffix;
    private TextView marks;
    /**
     * For each blank, yellowN is set when verify reveals the answer, greenN and redN record the
     * grade from calculate, and editN copies the enabled state at save time. The views do not keep
     * backgrounds or enabled state across recreation, so onRestoreInstanceState rebuilds both from
     * these flags.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, green1,green2,green3,green4,green5,
            red1,red2,red3,red4,red5, edit1, edit2, edit3, edit4, edit5;
    /**
     * mTimeLeftInMillis is the remaining time that is shown and handed to each new CountDownTimer.
     * mEndTime is the wall-clock deadline, kept so that a restored timer can subtract the time
     * spent while the activity was being recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * This is true from startTimer until the timer is cancelled or finishes.
     * onRestoreInstanceState reads the saved value to decide whether to start a new timer.
     */
    private boolean mTimerRunning;

    View header;
    /**
     * This is the root layout, whose background turns gray while a label hovers over a blank.
     */
    View main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5 = (TextView)findViewById(R.id.txt5);
        tar1 = (EditText)findViewById(R.id.tar1);
        tar2 = (EditText)findViewById(R.id.tar2);
        tar3 = (EditText)findViewById(R.id.tar3);
        tar4 = (EditText)findViewById(R.id.tar4);
        tar5 = (EditText)findViewById(R.id.tar5);
        ques = (TextView)findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView txt1_1 = (TextView) findViewById(R.id.txt1_1);
        TextView txt2_1 = (TextView) findViewById(R.id.txt2_1);
        TextView txt3_1 = (TextView) findViewById(R.id.txt3_1);
        TextView txt4_1 = (TextView) findViewById(R.id.txt4_1);
        TextView txt5_1 = (TextView) findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        Button exe = (Button)findViewById(R.id.exe);
        Button verify = (Button)findViewById(R.id.verify);

        // The label and sentence texts are read from static fields of Ex_2012_Start as they stand
        // when this activity is created.
        txt1.setText(Ex_2012_Start.suffix_1);
        txt2.setText(Ex_2012_Start.suffix_2);
        txt3.setText(Ex_2012_Start.suffix_3);
        txt4.setText(Ex_2012_Start.suffix_4);
        txt5.setText(Ex_2012_Start.suffix_5);
        txt1_1.setText(Ex_2012_Start.Suffix_sen_1);
        txt2_1.setText(Ex_2012_Start.Suffix_sen_2);
        txt3_1.setText(Ex_2012_Start.Suffix_sen_3);
        txt4_1.setText(Ex_2012_Start.Suffix_sen_4);
        txt5_1.setText(Ex_2012_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the exam screen out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        pref1 = (TextView)findViewById(R.id.pref1) ;
        pref2 = (TextView)findViewById(R.id.pref2) ;
        pref3 = (TextView)findViewById(R.id.pref3) ;
        pref4 = (TextView)findViewById(R.id.pref4) ;
        pref5 = (TextView)findViewById(R.id.pref5) ;
        // The base words are fixed here rather than read from Ex_2012_Start, and the drop handler
        // may later shorten pref1 and pref4.
        pref1.setText("wide");
        pref2.setText("detect");
        pref3.setText("suit");
        pref4.setText("erode");
        pref5.setText("collective");
        exe.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2012);
        exe.setBackgroundResource(R.color.EX2012);
        verify.setBackgroundResource(R.color.EX2012);

        // Fills the counter from mTimeLeftInMillis before any tick arrives. At this point that is
        // the field's starting value of 300000, shown as 05:00.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. The counter keeps the last time
        // shown and onFinish never runs, so grading then only happens through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved deadline if it was running, so only one timer ticks.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Only the labels start drags, and only the blanks listen for them.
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
     * A long press starts a drag whose local state is the label view itself. The clip data is
     * empty because the drop handler reads the text from that label, not from the clip.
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
     * All five blanks share this listener. view is the blank that receives the event, and
     * draggedview is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggedview = (View) dragEvent.getLocalState();

            switch (dragEvent.getAction()) {
                // ENTERED and EXITED arrive as the drag crosses a blank's bounds, so the gray
                // background shows that releasing here would fill that blank.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // A drop copies the dragged label's text into the blank it lands on and replaces
                // any text already there. Labels stay available, so the same label can fill
                // several blanks.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);


                    // The outer test picks the label and the inner tests pick the blank. Exactly
                    // one inner test matches, because this listener is only attached to the five
                    // blanks.
                    if(draggedview.getId()==R.id.txt1){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to the position it already has, so it stays where it
                        // was.
                        draggedview.animate().x(draggedview.getX()).y(draggedview.getY()).setDuration(700).start();
                    }

                    if(draggedview.getId()==R.id.txt2){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                            // Of all twenty-five label and blank pairings, only this one and txt5
                            // on tar4 change a base word. Nothing sets pref1 back, so the shorter
                            // text stays even if another label later replaces tar1's text.
                            pref1.setText("wid");
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedview.animate().x(draggedview.getX()).y(draggedview.getY()).setDuration(700).start();
                    }

                    if(draggedview.getId()==R.id.txt3){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        draggedview.animate().x(draggedview.getX()).y(draggedview.getY()).setDuration(700).start();
                    }

                    if(draggedview.getId()==R.id.txt4){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        draggedview.animate().x(draggedview.getX()).y(draggedview.getY()).setDuration(700).start();
                    }

                    if(draggedview.getId()==R.id.txt5){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                            // Like pref1 above, pref4 keeps this text once it is set.
                            pref4.setText("ero");
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        draggedview.animate().x(draggedview.getX()).y(draggedview.getY()).setDuration(700).start();
                    }

                    break;
            }

            // Returning true for every event of a label drag, including the drag start, keeps each
            // blank registered as a drop target for the rest of the drag.
            return true;
        }
    };


    /**
     * next is a two-step button keyed on its own text. On any text other than Next it grades,
     * stops the timer and relabels itself, so the following press opens Ex_2012_Word. The match is
     * exact, so the button must read exactly Next to navigate.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this,Ex_2012_Word.class);
            startActivity(intent);
        }
        else {
            // Grading runs before the timer is cancelled. Cancelling here stops onFinish, which
            // also grades, from running a second grading later.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exam list without grading or stopping the timer, which keeps running while this
     * activity stays in the back stack.
     */
    public void toexams(View v){
        Intent intent = new Intent(this,KhartoumExams.class);
        startActivity(intent);

    }

    /**
     * Does nothing until grading is done, which is recognised by the button reading Next or the
     * counter reading Time Over. Each blank whose text differs from its answer is overwritten with
     * that answer and painted yellow, while blanks that already match keep their green.
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if(!tar1.getText().toString().equals(Ex_2012_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2012_Start.s1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(Ex_2012_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2012_Start.s2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(Ex_2012_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2012_Start.s3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(Ex_2012_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2012_Start.s4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(Ex_2012_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2012_Start.s5_ans);
                yellow5=true;
            }
            // The blanks are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * The paired equal and not-equal tests on the same text mean exactly one branch runs per
     * blank. Each key is therefore written as 1 or 0, and each blank ends green or red.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("KhartoumExams", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();

        // The comparison is an exact String.equals, so a different letter case or a stray space
        // makes an answer wrong.
        if(tar1.getText().toString().equals(Ex_2012_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            ed.putInt("2012_Suffix1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            ed.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(Ex_2012_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            ed.putInt("2012_Suffix1", 0);
            ed.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(Ex_2012_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            ed.putInt("2012_Suffix2", 1);
            ed.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(Ex_2012_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            ed.putInt("2012_Suffix2", 0);
            ed.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(Ex_2012_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            ed.putInt("2012_Suffix3", 1);
            ed.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(Ex_2012_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            ed.putInt("2012_Suffix3", 0);
            ed.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(Ex_2012_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            ed.putInt("2012_Suffix4", 1);
            ed.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(Ex_2012_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            ed.putInt("2012_Suffix4", 0);
            ed.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(Ex_2012_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            ed.putInt("2012_Suffix5", 1);
            ed.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(Ex_2012_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            ed.putInt("2012_Suffix5", 0);
            ed.apply();
            red5=true;
        }

        // The total is summed back from the stored keys. For example, correct blanks 1, 3 and 4
        // give 1+0+1+1+0 = 3, shown as 3/5 marks.
        total_Suffix = prefs.getInt("2012_Suffix1", 0) + prefs.getInt("2012_Suffix2", 0) +
                prefs.getInt("2012_Suffix3", 0) + prefs.getInt("2012_Suffix4", 0) +
                prefs.getInt("2012_Suffix5", 0) ;

        marks.setText(Integer.toString(total_Suffix)+"/5 marks");

        // Disabling the blanks ends typing once they are graded. This enabled state is saved and
        // restored through the editN flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Records the deadline first so that onSaveInstanceState can store it, then counts down from
     * mTimeLeftInMillis in one-second ticks. Each tick stores the remaining time and redraws the
     * counter.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the counter reads Time Over, the blanks are graded and the
            // button switches to Next. Together these enable verify.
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
     * Integer division drops the fractions. For example, 125000 ms becomes 125 s, which is 2
     * minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Locale.getDefault formats the digits in the device locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The enabled state is copied into editN just before saving. The button text is saved too, so
     * after recreation the two-step button resumes in the same step.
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
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
    }

    /**
     * This runs after onCreate, so it overrides the views that onCreate has just set up.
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

        // The four passes run in order, and a later pass overwrites an earlier one. A blank graded
        // red and then revealed has both red and yellow set, so it skips the first and third
        // passes and ends yellow from the last. A blank graded green and never revealed ends
        // green.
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


        // Redraws the counter from the saved remaining time before any restarted timer ticks.
        updateCountDownText();

        // A running timer resumes from the saved deadline rather than the saved remaining time, so
        // time spent during recreation is counted. For example, a deadline 90000 ms away at save
        // time, restored 2000 ms later, leaves 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied here. A blank saved as enabled keeps whatever state the layout
        // gave it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
     * Cancelling stops the ticks and keeps onFinish from grading and writing preferences after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
