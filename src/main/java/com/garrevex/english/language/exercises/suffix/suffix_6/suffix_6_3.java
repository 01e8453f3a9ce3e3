/*
 * Runs a timed drag-and-drop exercise screen. Long-pressing one of five word views and dropping it
 * on one of five target fields copies its text there, while a five-minute countdown runs from a
 * fresh launch. Scoring happens in calculate, reached from the first press of next or from the
 * timer's onFinish; it colors each target green or red, stores 1 or 0 under suffixExe_6_11 to
 * suffixExe_6_15 in the LangSuffixExe preferences and disables the targets. After the button label
 * is switched, a further press averages all fifteen suffixExe_6 item keys into a percentage, shows
 * it in a dialog and saves it. Color flags, enabled states, timer state and both label texts are
 * carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exercises.suffix.suffix_6;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;
import com.garrevex.english.language.exercises.suffix.SuffixExercise_Demo;

import java.util.Locale;

public class suffix_6_3 extends AppCompatActivity {

    /**
     * Source word views; each one's text is copied into a target when it is long-pressed and
     * dropped there.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView pref1, pref2, pref3, pref4, pref5;
    /**
     * Drop targets; tar1 to tar5 are compared with p1_ans to p5_ans by matching index.
     */
    EditText tar1, tar2, tar3, tar4, tar5, suf5;

    /**
     * Per-target color flags: green is set by a match in calculate, red by a mismatch, and yellow
     * when verify reveals the answer. The flags, not the colors, are saved, and
     * onRestoreInstanceState repaints the backgrounds from them.
     */
    private boolean yellow1, red1, green1;
    private boolean yellow2, red2, green2;
    private boolean yellow3, red3, green3;
    private boolean yellow4, red4, green4;
    private boolean yellow5 = false, red5 = false, green5 = false;

    /**
     * Expected answers, compared with exact, case-sensitive String.equals against the target text,
     * so any difference in case or spacing counts as wrong.
     */
    String p1_ans,p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * T is the sum of the fifteen stored 0/1 item results, and total is the rounded percentage
     * that next shows and saves.
     */
    double T, total;

    private TextView marks;
    private Button btnexams, btnnext;
    /**
     * Wall-clock time at which the countdown should end, kept so a recreated activity can work out
     * the time left from the clock rather than from the last tick.
     */
    private long mEndTime;
    /**
     * Enabled state of each target at save time, used to disable targets again after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Score of this screen's five items from the last calculate, from 0 to 5; it is static, so
     * every instance of the class shares it.
     */
    public static int total_prefix;
    private TextView mTextViewCountDown;
    TextView txtcounter;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Five minutes: updateCountDownText turns 300000 ms into 300 s, which is 5 minutes and 0
     * seconds, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Updated on every tick, so it can trail the true remaining time by up to one tick interval.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Root layout whose background turns gray while a word hovers over a target and white again on
     * exit or drop.
     */
    View main;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);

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


        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        pref1.setText("");
        pref2.setText("");
        pref3.setText("");
        pref4.setText("");
        pref5.setText("");
        txt1.setText("");
        txt2.setText("");
        txt3.setText("");
        txt4.setText("");
        txt5.setText("");
        // Answers start empty, and calculate and verify compare each target with them by exact
        // equality, so an empty answer matches only an empty target.
        p1_ans = "";
        p2_ans = "";
        p3_ans = "";
        p4_ans = "";
        p5_ans = "";

        main = findViewById(R.id.mainlayout);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exams = findViewById(R.id.exe);
        Button ver = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // On a fresh launch this shows 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. Because mTimerRunning becomes
        // false, onFinish never calls calculate, and a recreated activity does not restart the
        // timer.
        mTextViewCountDown.setOnClickListener(v -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


        //drag and drop
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // All targets share one listener, which tells them apart by view id on drop.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * Two-stage button. While its label differs from the post-scoring text, a press scores this
     * screen (else branch); once the label has been switched, a press computes and shows the
     * overall percentage.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {

            // Reads the results of all fifteen items in the group, with absent keys counting as 0;
            // this screen writes only items 11 to 15.
            SharedPreferences pref = getSharedPreferences("LangSuffixExe",Context.MODE_PRIVATE);
            int no1 = pref.getInt("suffixExe_6_1", 0);
            int no2 = pref.getInt("suffixExe_6_2", 0);
            int no3 = pref.getInt("suffixExe_6_3", 0);
            int no4 = pref.getInt("suffixExe_6_4", 0);
            int no5 = pref.getInt("suffixExe_6_5", 0);
            int no6 = pref.getInt("suffixExe_6_6", 0);
            int no7 = pref.getInt("suffixExe_6_7", 0);
            int no8 = pref.getInt("suffixExe_6_8", 0);
            int no9 = pref.getInt("suffixExe_6_9", 0);
            int no10 = pref.getInt("suffixExe_6_10", 0);
            int no11 = pref.getInt("suffixExe_6_11", 0);
            int no12 = pref.getInt("suffixExe_6_12", 0);
            int no13 = pref.getInt("suffixExe_6_13", 0);
            int no14 = pref.getInt("suffixExe_6_14", 0);
            int no15 = pref.getInt("suffixExe_6_15", 0);

            T = no1 + no2  + no3 + no4 + no5 + no6 + no7 + no8 + no9 + no10 + no11 + no12 + no13 + no14 + no15 ;
            // Percentage over 15 items: for example, T = 10 gives 66.67, which Math.round turns
            // into 67, stored as 67.0 and shown as 67.0%.
            total = (T/15) * 100 ;
            total = Math.round(total);

            AlertDialog.Builder mydialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_result, null);

            Button btnback = dialogView.findViewById(R.id.btnback);
            TextView res = dialogView.findViewById(R.id.res);

            mydialog.setView(dialogView);
            AlertDialog dialog = mydialog.create();
            dialog.show();

            res.setText(Double.toString(total)+"%");

            btnback.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The score is saved only when the back button in the dialog is pressed.
                    SharedPreferences pref2 = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref2.edit();
                    // The overall score is stored as a string, such as 67.0, under suffixExe_6,
                    // apart from the integer item keys.
                    editor.putString("suffixExe_6",String.valueOf(total));
                    editor.apply();

                    SharedPreferences getPref= getSharedPreferences("Register", Context.MODE_PRIVATE);
                    // A reg_main value equal to ok opens SuffixExercise; any other value,
                    // including the 0.0 default for an absent key, opens SuffixExercise_Demo.
                    String ok = getPref.getString("reg_main", "0.0");
                    if(ok.equals("ok")){
                        Intent i = new Intent(suffix_6_3.this, SuffixExercise.class);
                        startActivity(i);

                    }else{
                        Intent i = new Intent(suffix_6_3.this, SuffixExercise_Demo.class);
                        startActivity(i);
                    }

                }
            });

        } else {
            // calculate runs before the label changes. The new label is what later lets verify
            // reveal answers and makes the next press show the percentage.
            calculate();
            btnnext.setText("التالي");
            // The timer is null after a recreation in which it was not running.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }


    }

    /**
     * Leaves for the exercise list without scoring, choosing the full or demo list by the same
     * reg_main check as the result dialog.
     */
    public void toexams(View v) {
        SharedPreferences getPref= getSharedPreferences("Register", Context.MODE_PRIVATE);
        String ok = getPref.getString("reg_main", "0.0");
        if(ok.equals("ok")){
            Intent i = new Intent(this, SuffixExercise.class);
            startActivity(i);

        }else{
            Intent i = new Intent(this, SuffixExercise_Demo.class);
            startActivity(i);
        }
    }

    public void verify(View v) {
        // Answers are revealed only once the screen is finished, either scored through the button
        // or timed out. Targets are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong target is painted yellow and overwritten with its answer, so a repeat
            // call finds every target equal and changes nothing. yellow is set even where red was
            // already set, and onRestoreInstanceState relies on that pair to show yellow.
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
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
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
     * Scores the five targets, each with a fixed key: tar1 maps to suffixExe_6_11 and so on
     * through tar5 to suffixExe_6_15.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences(
                "LangSuffixExe", MODE_PRIVATE );
        SharedPreferences.Editor editor = pref.edit();

        // Each target runs two complementary checks, so every call gives it exactly one of green
        // with 1 or red with 0.
        if (tar1.getText().toString().equals(p1_ans)) {//No1
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once, so the getInt reads below already
            // see these values while the disk write finishes in the background.
            editor.putInt("suffixExe_6_11",1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_11",0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {//No2
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_12",1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_12",0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {// No3
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_13",1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_13",0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) { //No4
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_14",1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_14",0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {// No5
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_15",1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_15",0);
            editor.apply();
            red5 = true;
        }

        int exe11 = pref.getInt("suffixExe_6_11",0);
        int exe12 = pref.getInt("suffixExe_6_12",0);
        int exe13 = pref.getInt("suffixExe_6_13",0);
        int exe14 = pref.getInt("suffixExe_6_14",0);
        int exe15 = pref.getInt("suffixExe_6_15",0) ;

        // For example, three matching targets give 3, shown as 3/5 followed by the unit word.
        total_prefix = exe11 + exe12 + exe13 + exe14  + exe15;

        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // Disabling the targets ends editing; onSaveInstanceState later records this through
        // isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Records the end time first, then counts down from mTimeLeftInMillis with a tick every 1000
     * ms. Both a fresh start and a restart after recreation go through here.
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

            @Override
            public void onFinish() {
                // At expiry the counter shows Time Over, which verify also accepts, and the screen
                // is scored just as a press of next would score it, so the next press shows the
                // percentage.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as
        // 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // save data

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time, not tracked as the user works.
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

        // Restore uses endTime when the timer was running and millisLeft otherwise.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the post-scoring label text itself, and
        // restore reads the same key.
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label brings back both the stage of next and the condition verify checks.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Backgrounds are reapplied in the order yellow-only, green, red-only, then
        // red-and-yellow, and a later block overrides an earlier one for the same target.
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

        //yellow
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
        //green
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

        //red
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

        // A target that was scored red and then revealed by verify shows yellow, matching what
        // verify painted last.
        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved time left first. If the timer was running, the time is recomputed from
        // the saved end time, so time spent away still counts: an end at T+60000 restored at
        // T+20000 leaves 40000 ms.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Targets are only disabled here, never enabled; a target saved as enabled keeps the state
        // the new layout gave it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
    }

    //drag and drop
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() { @Override
    public boolean onLongClick(View v) {
        // The clip data is empty; the dragged view travels as local state, which the drag listener
        // reads to tell which word was dragged.
        ClipData data = ClipData.newPlainText("","");
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
        v.startDrag(data,shadow,v,0);
        // Returning true consumes the long press.
        return true;
    }
    };

    View.OnDragListener dragListener = new View.OnDragListener(){
        @Override
        public boolean onDrag(final View view, DragEvent event) {

            // تعريف المتغيرات
            final int action_type=event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Only the entered, exited and drop actions are handled; every other action falls
            // through to return true.
            final View dragView =(View)event.getLocalState();

            switch (action_type){
                // Highlights the whole root layout, not the single target, while a word is over
                // any target.
                case DragEvent.ACTION_DRAG_ENTERED: main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED: main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    //txt1
                    if (dragView.getId() == R.id.txt1) {
                        // A drop replaces the target's text with the dragged word's text, and the
                        // same word can fill several targets.
                        if (view.getId() == R.id.tar1) { tar1.setText(txt1.getText()); }
                        if (view.getId() == R.id.tar2) { tar2.setText(txt1.getText()); }
                        if (view.getId() == R.id.tar3) { tar3.setText(txt1.getText()); }
                        if (view.getId() == R.id.tar4) { tar4.setText(txt1.getText()); }
                        if (view.getId() == R.id.tar5) { tar5.setText(txt1.getText()); }

                        // Animates the source view to its own current x and y over 700 ms, so the
                        // word stays where it is after the drop.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    //txt2
                    if (dragView.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) { tar1.setText(txt2.getText()); }
                        if (view.getId() == R.id.tar2) { tar2.setText(txt2.getText()); }
                        if (view.getId() == R.id.tar3) { tar3.setText(txt2.getText()); }
                        if (view.getId() == R.id.tar4) { tar4.setText(txt2.getText()); }
                        if (view.getId() == R.id.tar5) { tar5.setText(txt2.getText()); }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    //txt3
                    if (dragView.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) { tar1.setText(txt3.getText()); }
                        if (view.getId() == R.id.tar2) { tar2.setText(txt3.getText()); }
                        if (view.getId() == R.id.tar3) { tar3.setText(txt3.getText()); }
                        if (view.getId() == R.id.tar4) { tar4.setText(txt3.getText()); }
                        if (view.getId() == R.id.tar5) { tar5.setText(txt3.getText()); }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    //txt4
                    if (dragView.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) { tar1.setText(txt4.getText()); }
                        if (view.getId() == R.id.tar2) { tar2.setText(txt4.getText()); }
                        if (view.getId() == R.id.tar3) { tar3.setText(txt4.getText()); }
                        if (view.getId() == R.id.tar4) { tar4.setText(txt4.getText()); }
                        if (view.getId() == R.id.tar5) { tar5.setText(txt4.getText()); }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    //txt5
                    if (dragView.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) { tar1.setText(txt5.getText()); }
                        if (view.getId() == R.id.tar2) { tar2.setText(txt5.getText()); }
                        if (view.getId() == R.id.tar3) { tar3.setText(txt5.getText()); }
                        if (view.getId() == R.id.tar4) { tar4.setText(txt5.getText()); }
                        if (view.getId() == R.id.tar5) { tar5.setText(txt5.getText()); }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    break;
            }


            // Returning true, including for ACTION_DRAG_STARTED, keeps this target receiving the
            // later events of the drag.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish, which would otherwise run calculate and
        // update the views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
