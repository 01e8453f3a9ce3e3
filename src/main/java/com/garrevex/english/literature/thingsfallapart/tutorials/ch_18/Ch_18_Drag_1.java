/*
 * Runs a timed matching exercise in which five labels are long-pressed and dropped onto five
 * editable targets, and the target text is then checked against expected answers. The prompt,
 * label and answer strings are copied from static fields of Ch_18_Start in onCreate, and a fresh
 * launch starts a five-minute CountDownTimer. Grading runs through calculate, on the first press
 * of the next button or when the timer ends. It colours each target, stores a 0 or 1 per item in
 * SharedPreferences and publishes the sum in total_drag. After grading, the next button's label
 * switches, so the next press navigates on, and verify can fill in missed answers.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Drag_1 extends AppCompatActivity {

    /**
     * Static, so other classes can read it without an instance. It holds the sum of the five
     * stored item scores from the latest calculate, so it ranges from 0 to 5.
     */
    public static int total_drag;

    /**
     * txt views are drag sources whose own text is copied on a drop. main views display the drag_
     * strings and sec views display the base_ strings.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6, main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;
    private TextView marks;
    View main;
    /**
     * base_ strings fill the sec views and drag_ strings fill the main views. The p*_ans strings
     * are the expected answers, compared by exact, case-sensitive String.equals with the target
     * text.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6,
            drag_1, drag_2, drag_3, drag_4, drag_5, drag_6,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    private TextView mTextViewCountDown;
    /**
     * Drop targets. Because they are EditTexts, the user can also type into them, and grading uses
     * whatever text they hold at that moment.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexams, btnveriy;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS= 300000;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState. The framework does
     * not restore the enabled flag on recreation, so it is reapplied from here.
     */
    private boolean edit1, edit2, edit3, edit4, edit5,  edit6;
    /**
     * Set by verify when a target's answer was wrong and got replaced, and used to repaint yellow
     * after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5,  yellow6 = false;
    /**
     * Set by calculate for each wrong target. In onRestoreInstanceState it combines with the
     * yellow flags to pick a colour.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate for each correct target so the green background can be repainted after
     * recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Wall-clock deadline, saved so that time which passes during recreation still counts against
     * the exercise.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick, so it holds the remaining time as of the last second-boundary
     * callback.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView txtcounter;

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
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
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        // The strings are read once, at creation, so the static fields of Ch_18_Start must already
        // hold this exercise's values when this activity opens.
        base_1 = Ch_18_Start.ThCh_S1;
        base_2 = Ch_18_Start.ThCh_S2;
        base_3 = Ch_18_Start.ThCh_S3;
        base_4 = Ch_18_Start.ThCh_S4;
        base_5 = Ch_18_Start.ThCh_S5;
        drag_1 = Ch_18_Start.ThCh_a;
        drag_2 = Ch_18_Start.ThCh_b;
        drag_3 = Ch_18_Start.ThCh_c;
        drag_4 = Ch_18_Start.ThCh_d;
        drag_5 = Ch_18_Start.ThCh_e;
        p1_ans = Ch_18_Start.ThChp1_ans;
        p2_ans = Ch_18_Start.ThChp2_ans;
        p3_ans = Ch_18_Start.ThChp3_ans;
        p4_ans = Ch_18_Start.ThChp4_ans;
        p5_ans = Ch_18_Start.ThChp5_ans;
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        // Paints the counter from mTimeLeftInMillis immediately, so on a fresh start it reads
        // 05:00 before the first tick.
        updateCountDownText();
        // Tapping the counter stops the timer without grading. In that case only the next button
        // can trigger calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState
        // restarts it with the time actually left, so two timers never run.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Every source shares one long-click listener and every target shares one drag listener.
        // The handlers tell the views apart by their ids.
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
    @SuppressLint("SetTextI18n")
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")) {
            // startActivity is called without finish, so this activity stays on the back stack
            // beneath the next one.
            Intent main = new Intent(Ch_18_Drag_1.this, Ch_18_TF_1.class);
            startActivity(main);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from later running calculate a second time and
            // overwriting the button label.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens ThingExe at any point, whether or not the exercise has been graded.
     */
    public void toexams(View view){
        Intent main = new Intent(Ch_18_Drag_1.this, ThingExe.class);
        startActivity(main);
    }
    @SuppressLint("SetTextI18n")
    public void verify(View view) {
        // Answers are revealed only after grading, whether by the button or because time ran out.
        // Otherwise this does nothing.
        if(btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong target turns yellow and gets the correct text, and its yellow flag is set
            // so onRestoreInstanceState can repaint it. Correct targets keep the colour calculate
            // gave them.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(0xFFFFFF00);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(0xFFFFFF00);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(0xFFFFFF00);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(0xFFFFFF00);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(0xFFFFFF00);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Locks all targets so revealed answers cannot be edited, including any that calculate
            // had already disabled.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences prf = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edt = prf.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xFF00FF00);
            edt.putInt("Ch18_D1", 1);
            edt.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(0xFFFF0000);
            edt.putInt("Ch18_D1", 0);
            edt.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xFF00FF00);
            edt.putInt("Ch18_D2", 1);
            edt.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(0xFFFF0000);
            edt.putInt("Ch18_D2", 0);
            edt.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xFF00FF00);
            edt.putInt("Ch18_D3", 1);
            edt.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(0xFFFF0000);
            edt.putInt("Ch18_D3", 0);
            edt.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xFF00FF00);
            edt.putInt("Ch18_D4", 1);
            edt.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(0xFFFF0000);
            edt.putInt("Ch18_D4", 0);
            edt.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xFF00FF00);
            edt.putInt("Ch18_D5", 1);
            edt.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(0xFFFF0000);
            edt.putInt("Ch18_D5", 0);
            edt.apply();
            red5 = true;
        }
        // Every key was written just above, so the sum reflects only this attempt. For example, if
        // targets 1, 3 and 5 are correct, the sum is 1+0+1+0+1 = 3.
        total_drag = prf.getInt("Ch18_D1", 0) +
                prf.getInt("Ch18_D2", 0) +
                prf.getInt("Ch18_D3", 0) +
                prf.getInt("Ch18_D4", 0) +
                prf.getInt("Ch18_D5", 0);
        // Displays the score out of five, followed by the marks suffix. For example, a score of 3
        // shows "3/5" and then the suffix.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locking the targets ends input. onSaveInstanceState records this state through the edit
        // flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * A long press starts a system drag and returns true to consume the event. The pressed label
     * is passed as the drag's local state, which is how the drop handler learns which source was
     * dragged.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data, and the drop handler reads only the local state.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadowBuilder, v, 0);
            return true;
        }
    };

    @SuppressWarnings("deprecation")
    View.OnDragListener dragListener = new View.OnDragListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View vie = (View) event.getLocalState();
            switch(event.getAction()) {
                // Entering or leaving any target recolours the whole main layout, not the
                // individual target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The source label's text is copied into whichever target v is, and only the
                // matching id branch fires. The label is not consumed, so one label can fill
                // several targets, and a later drop replaces a target's earlier text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(vie.getId() == R.id.txt1){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays where it was. The drop only copies text.
                        vie.animate().x(vie.getX()).y(vie.getY())
                                .setDuration(700).start();
                    }
                    if(vie.getId() == R.id.txt2){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY())
                                .setDuration(700).start();
                    }
                    if(vie.getId() == R.id.txt3){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY())
                                .setDuration(700).start();
                    }
                    if(vie.getId() == R.id.txt4){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY())
                                .setDuration(700).start();
                    }
                    if(vie.getId() == R.id.txt5){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY())
                                .setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target registered for the rest of the drag so that ACTION_DROP is delivered to
            // it.
            return true;
        }
    };
    /**
     * Records the deadline as now plus the time left, then ticks once per 1000 ms until the timer
     * reaches zero.
     */
    @SuppressLint("SetTextI18n")
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time so that saving state and repainting the counter both
                // use the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify compares the counter against this exact text, so the two strings must
                // stay identical.
                mTextViewCountDown.setText("Time Over");
                // When time runs out, the exercise is graded automatically, and the button is
                // relabelled just as a manual press of next would do.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Works from whole seconds. For example, 125000 ms is 125 s, which gives 2 minutes and 5
     * seconds and displays as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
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
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under this key and read back under the same key in
        // onRestoreInstanceState. Its value decides whether next grades or navigates.
        outState.putString("التالي", btnnext.getText().toString());
    }
    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The button label and the marks text are restored first, because next and verify decide
        // their behaviour from the button label.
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
        if(yellow1 && !red1){
            tar1.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow5 && !red5){
            tar5.setBackgroundColor(0xFFFFFF00);
        }
        if(green1){
            tar1.setBackgroundColor(0xFF00FF00);
        }
        if(green2){
            tar2.setBackgroundColor(0xFF00FF00);
        }
        if(green3){
            tar3.setBackgroundColor(0xFF00FF00);
        }
        if(green4){
            tar4.setBackgroundColor(0xFF00FF00);
        }
        if(green5){
            tar5.setBackgroundColor(0xFF00FF00);
        }
        if(red1 && !yellow1){
            tar1.setBackgroundColor(0xFFFF0000);
        }
        if(red2 && !yellow2){
            tar2.setBackgroundColor(0xFFFF0000);
        }
        if(red3 && !yellow3){
            tar3.setBackgroundColor(0xFFFF0000);
        }
        if(red4 && !yellow4){
            tar4.setBackgroundColor(0xFFFF0000);
        }
        if(red5 && !yellow5){
            tar5.setBackgroundColor(0xFFFF0000);
        }
        if(red1 && yellow1){
            tar1.setBackgroundColor(0xFFFFFF00);
        }
        if(red2 && yellow2){
            tar2.setBackgroundColor(0xFFFFFF00);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(0xFFFFFF00);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(0xFFFFFF00);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(0xFFFFFF00);
        }
        // Redraws the counter from the restored remaining time. If the timer is still running, the
        // restart below corrects it on its next tick.
        updateCountDownText();
        // Recomputes the time left from the saved deadline. For example, with the deadline 120000
        // ms ahead at save time and recreation taking 2000 ms, the new timer starts from 118000
        // ms.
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
        // These checks only disable. Targets that were enabled need nothing, because freshly
        // inflated views start enabled.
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

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
