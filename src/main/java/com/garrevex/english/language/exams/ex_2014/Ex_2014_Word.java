/*
 * Runs a timed exercise in which five word labels, filled from static fields of Ex_2014_Start, are
 * long-pressed and dragged onto five text fields, and each drop copies the label's text into the
 * field it lands on. A five-minute CountDownTimer drives the counter text. Grading happens in
 * calculate(), called either by the first press of the next button or by the timer's onFinish. It
 * colors each field green or red, stores a 0 or 1 mark per field in the "LangExams"
 * SharedPreferences and sums those marks into the static total_Word. Once grading has relabeled
 * the next button, a further press opens Ex_2014_Report, and verify() may overwrite wrong fields
 * with the expected answers. Field colors, enabled states, timer state and the marks text are
 * written to the instance-state Bundle and replayed on restore.
 */
package com.garrevex.english.language.exams.ex_2014;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2014_Word extends AppCompatActivity {

    /**
     * Sum of the five stored marks, so it ranges from 0 to 5. Only calculate() writes it, and
     * being public static it can be read from any class.
     */
    public static int total_Word;
    /**
     * txt1 to txt5 are the draggable source labels, ques holds the question text and txt1_1 the
     * reading paragraph.
     */
    TextView txt1, txt2, txt3, txt4, txt5,ques,txt1_1;
    /**
     * Drop targets. Each one is compared against the matching w1_ans to w5_ans from Ex_2014_Start.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * The label of this button doubles as the grading state. Once it shows the label set after
     * grading, next() navigates instead of grading, and verify() is allowed to reveal answers.
     */
    Button  btnnext;
    /**
     * The background of main turns gray while a drag hovers over a field and back to white on exit
     * or drop.
     */
    View main,header;
    private TextView marks;
    /**
     * Stays null until startTimer() runs. A click on the counter, next() and onDestroy() each
     * cancel it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Saved to the Bundle, where it decides whether onRestoreInstanceState starts a new timer.
     */
    private boolean mTimerRunning;

    private TextView mTextViewCountDown;

    /**
     * Wall-clock time at which the countdown reaches zero. It lets a restored instance work out
     * the remaining time from real elapsed time rather than from the last tick.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Updated on every tick. The starting value of 300000 ms displays as "05:00".
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Per-field flags that are replayed on restore. redN is set when field N is graded wrong and
     * greenN when it is graded right. yellowN is set when verify() replaces a wrong answer. editN
     * holds the enabled state captured just before saving.
     */
    boolean red1, red2, red3, red4,edit1,edit2,edit3,edit4,edit5,
            yellow1, yellow2, yellow3, yellow4,green1,green2,green3,green4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);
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
        ques = findViewById(R.id.ques);
        ques.setText(R.string.word_ques);
        txt1_1 = findViewById(R.id.txt1_1);
        btnnext = findViewById(R.id.next);
       Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        txt1.setText(Ex_2014_Start.word_1);
        txt2.setText(Ex_2014_Start.word_2);
        txt3.setText(Ex_2014_Start.word_3);
        txt4.setText(Ex_2014_Start.word_4);
        txt5.setText(Ex_2014_Start.word_5);
        txt1_1.setText(R.string.paragraph_2014);
        // FLAG_SECURE stops screenshots of this window and its display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the starting time at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. The text keeps the last time
        // shown, and with mTimerRunning false a restore does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState starts
        // one from the saved end time if it was running, so starting here as well would leave two
        // timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
        // A long press on any label starts a drag, and every field accepts drops.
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
     * Starts a drag whose local state is the pressed label itself. The ClipData is empty because
     * the drop handler reads the text from the label, not from the clip. Returning true consumes
     * the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, v, 0);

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
            // dragView is the label being dragged, and v is the field receiving this event.
            View dragView = (View)event.getLocalState();
            int dragEvent = event.getAction();
            switch(dragEvent){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // ENTERED and EXITED arrive separately for each field, so the background is gray
                // only while the pointer is over some field.
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The drop replaces whatever the field held. Labels are never removed, so one word
                // can fill several fields. For example, dragging txt3 onto tar2 and then onto tar4
                // puts txt3's text in both fields.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);
                    if (dragView.getId() == R.id.txt1){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label to its current coordinates, so it ends where it
                        // started.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt2){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt3){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt4){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt5){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            // Returning true for every event of a label drag, including DRAG_STARTED, keeps each
            // field receiving the later events of the drag.
            return true;
        }
    };
    /**
     * Works in two steps. The first press grades, relabels the button and stops the timer. A press
     * while the button already shows the post-grading label opens the report, which also happens
     * right away after onFinish has graded and relabeled. The match is an exact string comparison.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {

            Intent mainIntent = new Intent(Ex_2014_Word.this, Ex_2014_Report.class);
            Ex_2014_Word.this.startActivity(mainIntent);

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list without finishing this activity, so it stays on the back stack.
     */
    public void toexams(View view) {

        Intent mainIntent = new Intent(Ex_2014_Word.this, LangExams.class);
        Ex_2014_Word.this.startActivity(mainIntent);
    }
    /**
     * Completes the set of per-field flags for field 5, all starting as false.
     */
    private boolean yellow5 = false,red5=false,green5=false;
    /**
     * Each field that does not hold its expected answer is painted yellow, set to that answer and
     * flagged in yellowN. Fields already correct keep their green. Stored marks and total_Word are
     * left as they are. For example, if tar2 holds a wrong word, it ends up showing w2_ans on
     * yellow with yellow2 true.
     */
    public void verify(View view){
        // Answers are revealed only after grading or after the counter shows "Time Over".
        // Otherwise this press does nothing.
        if( btnnext.getText().toString().equals("التالي") ||  mTextViewCountDown.getText().toString().equals("Time Over")) {
            // String.equals is an exact match, so any difference in case or spacing counts as
            // wrong.
            if (!tar1.getText().toString().equals(Ex_2014_Start.w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2014_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2014_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2014_Start.w2_ans);
                yellow2 = true;

            }
            if (!tar3.getText().toString().equals(Ex_2014_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2014_Start.w3_ans);
                yellow3 = true;

            }
            if (!tar4.getText().toString().equals(Ex_2014_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2014_Start.w4_ans);
                yellow4 = true;


            }
            if (!tar5.getText().toString().equals(Ex_2014_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2014_Start.w5_ans);
                yellow5 = true;


            }
            // Fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Each field is checked twice, once for a match and once for a mismatch, so exactly one branch
     * runs per field on each call. That branch writes the key "2014_WordN" with 1 or 0 and sets
     * greenN or redN. Because apply() updates the in-memory preferences at once, the getInt reads
     * further down already see these values.
     */
    public void calculate(){
        int mark1=0, mark2=0, mark3=0, mark4=0, mark5=0;
        SharedPreferences lang = getSharedPreferences("LangExams", MODE_PRIVATE);
        final SharedPreferences.Editor editor = lang.edit();
        if (tar1.getText().toString().equals(Ex_2014_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            mark1 = 1;
            editor.putInt("2014_Word1", mark1);
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2014_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            mark1 = 0;
            editor.putInt("2014_Word1", mark1);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2014_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            mark2 = 1;
            editor.putInt("2014_Word2", mark2);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2014_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            mark2 = 0;
            editor.putInt("2014_Word2", mark2);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2014_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            mark3 = 1;
            editor.putInt("2014_Word3", mark3);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2014_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            mark3 = 0;
            editor.putInt("2014_Word3", mark3);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2014_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            mark4 = 1;
            editor.putInt("2014_Word4", mark4);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2014_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            mark4 = 0;
            editor.putInt("2014_Word4", mark4);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(Ex_2014_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            mark5 = 1;
            editor.putInt("2014_Word5", mark5);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2014_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            mark5 = 0;
            editor.putInt("2014_Word5", mark5);
            editor.apply();
            red5 =true;
        }

        // Reads the five keys back rather than adding mark1 to mark5. Each key has just been
        // written, so the result is the same, and a key that is absent counts as 0. For example,
        // three correct fields give 1+0+1+1+0 = 3.
        total_Word = lang.getInt("2014_Word1",0) + lang.getInt("2014_Word2", 0)
                + lang.getInt("2014_Word3", 0) + lang.getInt("2014_Word4", 0) + lang.getInt("2014_Word5", 0);
        // Shows the total over 5 followed by a fixed suffix, for example "3" then "/5".
        marks.setText(Integer.toString(total_Word) + "/5 درجة");
        // Locks the fields after grading. onSaveInstanceState later records these disabled states
        // as editN.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Builds a new timer from the current mTimeLeftInMillis with a one-second interval. It does
     * not cancel an existing timer itself.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so that a save captures the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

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
     * Example: 125000 ms gives 125 seconds, so minutes = 2 and seconds = 5, which formats as
     * "02:05". Digits follow the default locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Copies each field's enabled state into editN first, then writes every flag, the timer
     * values, the marks text and the button label into the Bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState ) {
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
        outState.putString("mark", marks.getText().toString());
        // The key for the button label is the same text that next() and verify() compare against.
        outState.putString("التالي", btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean
                ("yellow1");
        yellow2 = savedInstanceState.getBoolean
                ("yellow2");yellow3 = savedInstanceState.getBoolean
                ("yellow3");yellow4 = savedInstanceState.getBoolean
                ("yellow4");yellow5 = savedInstanceState.getBoolean
                ("yellow5");green1 = savedInstanceState.getBoolean
                ("green1");green2 = savedInstanceState.getBoolean
                ("green2");green3 = savedInstanceState.getBoolean
                ("green3");green4 = savedInstanceState.getBoolean
                ("green4");green5 = savedInstanceState.getBoolean
                ("green5");red1 = savedInstanceState.getBoolean
                ("red1");red2 = savedInstanceState.getBoolean
                ("red2");red3 = savedInstanceState.getBoolean
                ("red3");red4 = savedInstanceState.getBoolean
                ("red4");red5 = savedInstanceState.getBoolean
                ("red5");
        // The order of these groups matters, because later groups override earlier ones. A field
        // graded wrong and then revealed has red and yellow both true, so it ends yellow from the
        // last group. A field graded right, with only green true, ends green. A field graded wrong
        // but not revealed, with only red true, ends red.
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
        // Redraws the counter from the restored remaining time, replacing whatever text the
        // counter had.
        updateCountDownText();
        // Recomputes the remaining time from the saved end time. For example, an end time 90 s
        // after now gives 90000 ms and a new timer. If the end time has already passed, the
        // remaining time is zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean
                ("edit1");
        edit2 = savedInstanceState.getBoolean
                ("edit2");edit3 = savedInstanceState.getBoolean
                ("edit3");edit4 = savedInstanceState.getBoolean
                ("edit4");edit5 = savedInstanceState.getBoolean
                ("edit5");

        // Only disables fields. A field that was enabled at save time keeps the enabled state it
        // got from the layout.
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

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
