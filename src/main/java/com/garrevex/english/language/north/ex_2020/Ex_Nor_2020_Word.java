/*
 * Runs a timed five-item word exercise in which five word labels, whose texts come from static
 * fields on Ex_Nor_2020_Start, are long-pressed and dragged onto five editable target fields that
 * then take the word's text. A countdown from START_TIME_IN_MILLIS runs while the learner works.
 * When it finishes, or when next is pressed first, calculate compares each target with the
 * matching answer on Ex_Nor_2020_Start, colours it green or red, stores 1 or 0 per item in the
 * "LangExams" preferences and shows the sum. After that, the next button's new label works as a
 * stage flag: next then opens the report screen, and verify may reveal the correct answers in
 * yellow. Per-field colour flags, enabled flags, the remaining time and the end time pass through
 * the instance-state bundle, so a recreated activity restores colours and resumes the countdown.
 */
package com.garrevex.english.language.north.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_Nor_2020_Word extends AppCompatActivity {

    /**
     * Score display written by calculate and saved under "mark"; calculate has a local variable of
     * the same name, so it reaches this field through this.marks.
     */
    private TextView marks;

    /**
     * Whether each target was still editable at save time; these are used only to carry that state
     * through the bundle.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when a target held a wrong answer and was overwritten with the correct one.
     */
    private boolean yellow1, yellow2, yellow3, yellow4,yellow5=false;
    /**
     * Set by calculate when a target matched its answer.
     */
    private boolean green1, green2, green3, green4,green5=false;
    /**
     * Set by calculate when a target did not match its answer; restore combines these with the
     * yellow flags to pick a colour.
     */
    private boolean red1, red2, red3, red4,red5=false;

    private boolean mTimerRunning;
    /**
     * Starts at the full duration, is replaced on each tick and is what updateCountDownText
     * renders.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms is 300 s, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000L;
    /**
     * Wall-clock time at which the countdown ends; it is saved so a restore can subtract the time
     * the activity spent being recreated.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;

    /**
     * Static, so the latest score can be read from other classes without an instance of this
     * activity.
     */
    public static int total_Word;

    /**
     * Its text is compared with a fixed label in next and verify, so it also records whether
     * scoring has happened.
     */
    private Button btnnext;

    TextView txt1, txt2, txt3, txt4, txt5, txt1_1,ques;
    EditText tar1, tar2, tar3, tar4, tar5;
    View main,header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.word_last);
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

         ques = (TextView) findViewById(R.id.ques);
         ques.setText(R.string.word_ques);

         txt1_1 = (TextView) findViewById(R.id.txt1_1);
         btnnext = (Button) findViewById(R.id.next);

         Button exeme = (Button) findViewById(R.id.exe);
         Button verify = (Button) findViewById(R.id.verify);

         main = findViewById(R.id.mainlayout);
         mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
         marks = (TextView) findViewById(R.id.marks);

        // These static fields must be set before this activity starts, because the labels are
        // filled only once here.
        txt1.setText(Ex_Nor_2020_Start.word_1);
        txt2.setText(Ex_Nor_2020_Start.word_2);
        txt3.setText(Ex_Nor_2020_Start.word_3);
        txt4.setText(Ex_Nor_2020_Start.word_4);
        txt5.setText(Ex_Nor_2020_Start.word_5);

         txt1_1.setText(R.string.North_paragraph_2020);

         // FLAG_SECURE blocks screenshots and screen recording and hides the window's content in
         // the recent-apps preview.
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

         // Shows the starting time before the first tick arrives.
         updateCountDownText();

         // Tapping the counter stops the countdown without scoring; the counter keeps the last
         // time shown, and scoring then waits for the next button.
         mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (mCountDownTimer != null) {
                     mCountDownTimer.cancel();
                 }
                 mTimerRunning = false;
             }
         });

         // A non-null bundle means recreation, where onRestoreInstanceState decides whether to
         // restart the timer from the saved end time.
         if (savedInstanceState == null){
            startTimer();
         }

         // A long press on any label starts a drag.
         txt1.setOnLongClickListener(longClickListener);
         txt2.setOnLongClickListener(longClickListener);
         txt3.setOnLongClickListener(longClickListener);
         txt4.setOnLongClickListener(longClickListener);
         txt5.setOnLongClickListener(longClickListener);

         // Only the five targets receive drag events, so drops anywhere else change nothing.
         tar1.setOnDragListener(dragListener);
         tar2.setOnDragListener(dragListener);
         tar3.setOnDragListener(dragListener);
         tar4.setOnDragListener(dragListener);
         tar5.setOnDragListener(dragListener);
    }
    /**
     * Starts a drag with empty clip data and passes the pressed label itself as local state, which
     * lets the drop handler tell which word was dragged; returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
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
            View droppedView = (View) event.getLocalState();
            int dragEvent = event.getAction();
            switch (dragEvent){
                // While the drag is over any target, the whole main layout turns gray; exiting or
                // dropping resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Copy the dragged word into the target field it was dropped on
                    if (droppedView.getId() == R.id.txt1){
                        // A drop replaces any text already in the target, and the same word can be
                        // dropped into several targets.
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }

                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }

                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }

                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // Only the drag shadow moves during a drag, and this animation targets the
                        // label's current x and y over 700 ms, so the label stays in place and can
                        // be dragged again.
                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }

                    // Each label has its own block; for example, dropping txt2 on tar3 matches
                    // this block and the tar3 branch, so tar3 gets txt2's text.
                    if (droppedView.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }

                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }

                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }

                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }

                    if (droppedView.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }

                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }

                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }

                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }

                    if (droppedView.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }

                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }

                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }

                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }

                   if (droppedView.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }

                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }

                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }

                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every action of a label drag, including the drag start, keeps this
            // view receiving the later events of the drag, such as the drop.
            return true;
        }
    };
    /**
     * A two-stage button: the first press scores, switches the label and stops the timer; any
     * later press opens Ex_Nor_2020_Report. If the countdown already finished, onFinish has
     * switched the label, so the first press goes straight to the report. The literal must match
     * the one set in onFinish.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ex_Nor_2020_Report.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Reads "reg_main" from the "Register" preferences with a default of "0.0"; only the exact
     * value "ok" opens Mock2020, and anything else, including a missing key, opens Mock2020_Demo.
     */
    public void toexams(View view) {
        SharedPreferences prefs = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg = prefs.getString("reg_main","0.0");
        if (reg.equals("ok"))
        {
            Intent intent = new Intent(Ex_Nor_2020_Word.this, Mock2020.class);
            startActivity(intent);
        }else
            {
                Intent intent = new Intent(this, Mock2020_Demo.class);
                startActivity(intent);

            }
    }

    public void verify(View view) {
        // Acts only after scoring (button label switched) or after the countdown has set "Time
        // Over"; before that the press does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // String.equals is exact and case-sensitive, so extra spaces or different letter case
            // count as wrong. A wrong target turns yellow and is overwritten with the answer,
            // while correct targets keep their green.
            if (!tar1.getText().toString().equals(Ex_Nor_2020_Start.w1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_Nor_2020_Start.w1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_Nor_2020_Start.w2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_Nor_2020_Start.w2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_Nor_2020_Start.w3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_Nor_2020_Start.w3_ans);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(Ex_Nor_2020_Start.w4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_Nor_2020_Start.w4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(Ex_Nor_2020_Start.w5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_Nor_2020_Start.w5_ans);
                yellow5 = true;
            }

            // These fields are disabled only when answers are revealed, so pressing verify early
            // leaves the answers open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores the five targets, persists the per-item results, shows the total and locks the
     * fields.
     */
    public void calculate() {
        // Each call writes all five keys, so the sum below covers only this attempt even though
        // the keys persist between launches.
        SharedPreferences marks = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = marks.edit();

        // Each target is tested twice with opposite conditions, so exactly one branch runs: green
        // and 1, or red and 0.
        if (tar1.getText().toString().equals(Ex_Nor_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Word1", 1);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the getInt calls below see the new values.
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(Ex_Nor_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Word1",0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_Nor_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Word2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(Ex_Nor_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Word2",0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_Nor_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Word3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(Ex_Nor_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Word3",0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_Nor_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Word4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(Ex_Nor_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Word4",0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_Nor_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Word5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_Nor_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Word5",0);
            editor.apply();
            red5 = true;
        }

        // For example, three right and two wrong gives 1+1+1+0+0 = 3, shown as "3/5" followed by
        // the suffix.
        total_Word = marks.getInt("Nor_2020_Word1", 0) + marks.getInt("Nor_2020_Word2",0)
                + marks.getInt("Nor_2020_Word3",0) + marks.getInt("Nor_2020_Word4",0)
                + marks.getInt("Nor_2020_Word5",0);
        this.marks.setText(Integer.toString(total_Word) + "/5" + " درجة");

        // Locking the targets after scoring keeps the shown answers equal to the ones scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis, so it serves both a fresh start
     * and a resume with the remaining time.
     */
    private void startTimer() {
        // The end time is fixed before starting, so onSaveInstanceState always has a value to save
        // while the timer runs.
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
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole seconds come from integer division, so a partial second is dropped: 125000 ms gives
     * 125 s, that is 2 min 5 s, shown "02:05", and 59999 ms shows "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting with the default locale lets the digits follow that locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Plain TextView and Button texts are not kept across recreation by default, while
        // EditText text is, so the score and the stage label are saved here by hand.
        super.onSaveInstanceState(outState);

        // Enabled states are read from the fields themselves, so both scoring and answer reveal
        // are captured.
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


        // Saved so restore can compute the remaining time from the wall clock rather than from the
        // last tick.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Runs only when a bundle exists, after onCreate has skipped startTimer, and reapplies the
     * colours, the countdown and the locks.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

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

        // The colour blocks run in this order and a later call wins: yellow alone, then green,
        // then red alone, then red together with yellow, which gives yellow.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }

        if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }

        if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }

        if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }

        if (green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        // For example, a target scored wrong and then revealed has red and yellow both true, so it
        // skips this block and ends yellow below; a target scored right has only green and stays
        // green.
        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }

        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }

        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }

        if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }

        if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if (red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time at once; when the timer was stopped, this frozen value
        // stays on screen.
        updateCountDownText();

        // Remaining time is the saved end minus now: if 200000 ms were left at save and recreation
        // took 2000 ms, the timer resumes with 198000 ms. If the end has already passed, the value
        // is zero or negative and CountDownTimer calls onFinish right away, which scores the
        // attempt.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Freshly inflated fields start enabled, so only the fields saved as disabled need a call.
        if (!edit1){tar1.setEnabled(false);}
        if (!edit2){tar2.setEnabled(false);}
        if (!edit3){tar3.setEnabled(false);}
        if (!edit4){tar4.setEnabled(false);}
        if (!edit5){tar5.setEnabled(false);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown's callbacks, so they cannot update views or run calculate
        // for this destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
