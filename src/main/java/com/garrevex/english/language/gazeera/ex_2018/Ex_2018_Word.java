/*
 * Runs a timed five-word drag-and-fill exercise: five word labels from Ex_2018_Start can be
 * long-pressed and dropped onto five editable target slots, which are then scored against the
 * expected answers in Ex_2018_Start. A five-minute CountDownTimer runs alongside, and when it
 * finishes it scores the slots just as a first press of the next button does. Scoring writes a 0
 * or 1 per slot to SharedPreferences, sums those into the static total_Word and colors each slot
 * green or red. verify can then overwrite wrong slots with the expected answer in yellow. The
 * color flags, enabled states, timer and button label are saved and rebuilt across activity
 * recreation.
 */
package com.garrevex.english.language.gazeera.ex_2018;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2018_Word extends AppCompatActivity {
    /**
     * The txt views are the draggable word labels; txt1_1 holds the paragraph text and ques the
     * question text.
     */
    TextView txt1, txt2, txt3, txt4, txt5,ques,txt1_1;
    /**
     * Drop targets for the words; since they are EditTexts the user can also type into them until
     * scoring or verify disables them.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    View main;
    /**
     * Sum of the five per-slot marks as last read back by calculate, kept static so it outlives
     * this activity instance.
     */
    public static int total_Word;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero, used to work out the time left
     * after recreation.
     */
    private long mEndTime;

    /**
     * Enabled state of each target, captured only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Per-slot flags set by verify (yellow), and by calculate for a match (green) or a mismatch
     * (red); onRestoreInstanceState rebuilds background colors from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;

    /**
     * 300000 ms is five minutes, shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown,marks;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);

        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);
        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);
        ques=findViewById(R.id.ques);
        ques.setText(R.string.word_ques);
        txt1_1=findViewById(R.id.txt1_1);

        btnnext=findViewById(R.id.next);
        Button btnexe=findViewById(R.id.exe);
        Button btnverify=findViewById(R.id.verify);
        main=findViewById(R.id.mainlayout);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        txt1.setText(Ex_2018_Start.word_1);
        txt2.setText(Ex_2018_Start.word_2);
        txt3.setText(Ex_2018_Start.word_3);
        txt4.setText(Ex_2018_Start.word_4);
        txt5.setText(Ex_2018_Start.word_5);
        txt1_1.setText(R.string.Gaz_paragraph_2018);


        // FLAG_SECURE keeps the exercise out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so onFinish will not run; the
        // displayed time stays at its last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the remaining time
        // instead, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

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
     * Starts a drag of the long-pressed word label, passing the label itself as local state so the
     * drop handler can tell which word it carries; the clip data is not read on drop.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(clipData,dragShadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Shared by all five targets: tints the main layout gray while a drag hovers over a target and
     * back to white on exit or drop, and on drop copies the dragged label's text into the target
     * that received it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()){
                // Every event of a label drag returns true, including DRAG_STARTED. A target that
                // declined DRAG_STARTED would receive no DROP.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(event.getLocalState() instanceof View)) {
                        return false;
                    }
                    // The dragged word view is passed as the drag's local state
                    View view = (View) event.getLocalState();
                    // Each block matches one source label against the receiving target's id, so a
                    // drop replaces that target's text with the label's text; dropping the same
                    // word on two targets fills both.
                    if(view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current x and y over 700 ms, so its
                        // on-screen position stays where it was.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                         }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                         }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }

                    break;


            }
            return true;
        }
    };
    /**
     * Two-step button keyed on its label: the first press scores, relabels the button to التالي
     * and stops the timer, and a press with that label opens the report screen. The label is the
     * only state here, which is why it is saved and restored with the instance state.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2018_Report.class);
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
     * Opens the exam list screen without scoring or stopping the timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, GazeeraExams.class);
        startActivity(intent);
    }

    /**
     * Because an answer is only revealed in a slot that did not match, slots left yellow here keep
     * their red flag from scoring as well; onRestoreInstanceState gives yellow priority when both
     * are set.
     */
    public void verify(View view) {
        // Answers are revealed only after scoring, or when the counter reads "Time Over". Each
        // wrong slot is overwritten with the expected answer and flagged yellow. Targets are
        // then disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_2018_Start.w1_ans))  {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2018_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2018_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2018_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2018_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2018_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2018_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2018_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2018_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2018_Start.w5_ans);
                yellow5 = true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Scores each slot by exact string equality with its expected answer, so any difference in
     * case or spacing counts as wrong. Each slot gets exactly one of green or red, since the two
     * tests per slot are complements.
     */
    public void calculate() {
        // Marks live in the GazeeraExams preferences file under the keys 2018_Word1 to 2018_Word5,
        // overwritten on every call.
        SharedPreferences prefs = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(Ex_2018_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            editor.apply();
           green1 = true;
        }
            if (!tar1.getText().toString().equals(Ex_2018_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word1", 0);
            editor.apply();
            red1 = true;
            }

        if (tar2.getText().toString().equals(Ex_2018_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2018_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2018_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2018_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2018_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2018_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2018_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2018_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word5", 0);
            editor.apply();
            red5 = true;
        }
        // Totals by reading the five stored marks back rather than counting local flags; for
        // example three matching slots give 1+1+1+0+0 = 3 and the label "3/5 درجة".
        total_Word = prefs.getInt("2018_Word1", 0) + prefs.getInt("2018_Word2", 0) + prefs.getInt("2018_Word3", 0) + prefs.getInt("2018_Word4", 0) + prefs.getInt("2018_Word5", 0);
        marks.setText(Integer.toString(total_Word) + "/5" + " درجة");
        // Disabling the targets freezes the answers after scoring; the enabled states are carried
        // across recreation through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * Derives the end time from the current time plus whatever is left, so this serves both a
     * fresh start at five minutes and a restart with the remaining time after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, storing the remaining time so it can be saved and redisplayed.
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
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Whole seconds are split into minutes and seconds; for example 125400 ms gives 125 s, shown
     * as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Captures each target's enabled state, because scoring or verify disables them and that is
     * not rebuilt otherwise.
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

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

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

        // Saving the absolute end time lets the restore step subtract the time spent while the
        // activity was recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under the key التالي, and restoring it brings back the
        // two-step state of next.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));

        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");

        yellow1 = outState.getBoolean("yellow1");
        yellow2 = outState.getBoolean("yellow2");
        yellow3 = outState.getBoolean("yellow3");
        yellow4 = outState.getBoolean("yellow4");
        yellow5 = outState.getBoolean("yellow5");

        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");
        green5 = outState.getBoolean("green5");

        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");
        red5 = outState.getBoolean("red5");

        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        if(green1 ){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2 ){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 ){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 ){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 ){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Shows the saved remaining time at once; if the timer is resumed below, its ticks then
        // take over the display.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is recomputed from the saved end time; for example with 90000 ms left
            // and 4000 ms spent recreating, the timer restarts at 86000 ms.
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");
        edit5 = outState.getBoolean("edit5");

        // Only disables, never re-enables, so targets that were editable keep their default
        // enabled state.
        if (!edit1) {
            tar1.setEnabled(false);
        }if (!edit2) {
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
        // Cancelling here stops onFinish from scoring and writing preferences after the activity
        // has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
