/*
 * Runs a timed five-item drag-and-drop exercise. A long press on one of five source texts starts a
 * drag, and dropping it copies that text into the editable target it lands on. The item texts and
 * expected answers are read from static fields of Ch_24_Start when the screen is created. A
 * five-minute CountDownTimer runs alongside; when it finishes, or when the next button is pressed
 * first, calculate() colours each target green or red, stores a 1 or 0 per item in the "ThingsCh"
 * preferences and shows the sum out of five. The next button's label doubles as the finished flag,
 * and colours, enabled states, the timer and labels are carried across recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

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

/**
 * Holds the view references, per-target colour flags and timer state that the listeners, scoring
 * and state-restoration methods all share.
 */
public class Ch_24_Drag_1 extends AppCompatActivity {
    /**
     * Root layout whose background turns blue while a drag hovers over a target and white again on
     * exit or drop.
     */
    View main;
    /**
     * Draggable sources; a long press starts a drag carrying the pressed view itself as local
     * state, and a drop copies that view's text.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Answer targets; their text is what calculate() and verify() compare with the matching
     * pN_ans, and disabling them marks the attempt as closed.
     */
    EditText tar1, tar2, tar3, tar4, tar5;

    /**
     * main1..main5 display drag_1..drag_5 and sec1..sec5 display base_1..base_5; they are written
     * only once, in onCreate.
     */
    TextView main1, main2, main3, main4, main5, sec1, sec2, sec3, sec4, sec5;

    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private Button btnveriy;
    private Button btnexams;
    /**
     * The live timer; replaced by each startTimer() call and cancelled by tapping the countdown,
     * by next() and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time, updated on every tick so it can be shown and saved; starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Clock time at which the running countdown ends, kept so a restored activity can subtract the
     * time spent while it was being recreated.
     */
    private long mEndTime;

    /**
     * Copied from Ch_24_Start in onCreate: base_N and drag_N are display strings, and pN_ans is
     * the exact text target N must hold to score.
     */
    String base_1, base_2, base_3, base_4, base_5, drag_1, drag_2, drag_3, drag_4, drag_5, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * editN mirrors whether target N was enabled at save time; yellowN, greenN and redN record
     * which colour the target was given so onRestoreInstanceState can repaint it.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4, yellow5, green1, green2, green3, green4, green5, red1, red2, red3, red4, red5 = false, yellow6 = false, red6 = false, green6 = false;

    /**
     * 300000 ms is 300 s, or five minutes, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Last score computed by calculate(), from 0 to 5; because it is static, it keeps its value
     * after this activity is gone.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look up ids in this layout.
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's contents out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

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

        // The static fields are read once here, so Ch_24_Start must fill them before this activity
        // is launched; later changes to them do not reach this screen.
        base_1 = Ch_24_Start.ThCh_S1;
        base_2 = Ch_24_Start.ThCh_S2;
        base_3 = Ch_24_Start.ThCh_S3;
        base_4 = Ch_24_Start.ThCh_S4;
        base_5 = Ch_24_Start.ThCh_S5;
        drag_1 = Ch_24_Start.ThCh_a;
        drag_2 = Ch_24_Start.ThCh_b;
        drag_3 = Ch_24_Start.ThCh_c;
        drag_4 = Ch_24_Start.ThCh_d;
        drag_5 = Ch_24_Start.ThCh_e;
        p1_ans = Ch_24_Start.ThChp1_ans;
        p2_ans = Ch_24_Start.ThChp2_ans;
        p3_ans = Ch_24_Start.ThChp3_ans;
        p4_ans = Ch_24_Start.ThChp4_ans;
        p5_ans = Ch_24_Start.ThChp5_ans;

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

        // Draws "05:00" immediately so the label is not empty before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown cancels it without scoring and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only long presses start drags, so a plain tap on a source does nothing.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        // Only the five targets get drag listeners, so a drop anywhere else changes no text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data; the drop handler identifies the item through the
            // local-state view passed to startDrag instead.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder =new View.DragShadowBuilder(v);
            // Passing v as local state lets onDrag read the source's id and text; flags 0 starts
            // an ordinary in-app drag.
            v.startDrag(clipData,dragShadowBuilder,v,0);
            // Returning true consumes the long press.
            return true;
        }
    };

    /**
     * Shared by all five targets: v is the target receiving the event, and the local state is the
     * dragged source.
     */
    View.OnDragListener dragListener =new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view=(View)event.getLocalState();
            int dragAction = event.getAction();
            switch (dragAction){
                // Returning true for this action, through the final return, registers the target
                // to keep receiving this drag's later events, including the drop.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // Enter and exit are reported per target, so moving from one target straight onto
                // another flips the background white and then blue again.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop overwrites the target's whole text, so dropping a second source on the
                // same target keeps only the last one; a source is not used up and can be dropped
                // on several targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Only the branch for the dragged source runs, and within it only the test
                    // matching v succeeds; for example, txt3 dropped on tar2 runs only
                    // tar2.setText(txt3.getText()).
                    if (view.getId()==R.id.txt1){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt2){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt3){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt4){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt5){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            // True tells the framework the target handled the event; it is also returned for the
            // actions the switch ignores.
            return true;
        }
    };

    /**
     * Works in two stages: the first press ends the attempt by scoring and stopping the timer and
     * relabels the button, so the second press moves on to Ch_24_TF_1.
     */
    public void next(View view) {
        // The label itself is the state flag; onFinish and the restored bundle can also set it,
        // and any of those paths makes this press navigate.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_24_TF_1.class));
        } else {
            // Scoring runs before the label changes, so verify() cannot reveal answers before
            // calculate() has coloured the targets.
            calculate();
            btnnext.setText("التالي");
            // Without this cancel the timer would keep ticking, and its onFinish would call
            // calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for ThingExe without scoring or stopping the timer; the timer is cancelled only if
     * this activity is destroyed.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Reveals the expected answers, but only once the attempt is closed, meaning the next label
     * reads "التالي" or the countdown reads "Time Over".
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each wrong target is painted yellow and its text replaced by the answer, while
            // correct targets keep calculate()'s green. For example, a wrong tar2 now shows p2_ans
            // on yellow, and yellow2 makes a restore repaint it yellow rather than red.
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
            // The targets are locked only when the reveal runs.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores by exact String.equals, so case and spacing count and a typed answer with an extra
     * space is wrong. The two tests per target are negations of each other, so each target takes
     * exactly one branch.
     */
    public void calculate() {
        // The five Ch24_D keys are overwritten on every call, so the sum below reflects only this
        // attempt.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_D1", 1);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // getInt reads below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_D5", 0);
            editor.apply();
            red5 = true;
        }

        // Example: matches on targets 1, 3 and 5 store 1, 0, 1, 0, 1, giving total_drag 3 and the
        // label "3/5 درجة".
        total_drag = sharedPreferences.getInt("Ch24_D1", 0) + sharedPreferences.getInt("Ch24_D2", 0) + sharedPreferences.getInt("Ch24_D3", 0) + sharedPreferences.getInt("Ch24_D4", 0) + sharedPreferences.getInt("Ch24_D5", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Disabling the targets stops further typing, and onSaveInstanceState records it through
        // isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Uses mTimeLeftInMillis as the duration, so it serves both the first five-minute start and a
     * restart with the remainder after recreation.
     */
    private void startTimer() {
        // The end time is fixed now so a restore can recompute the remaining time from the clock
        // rather than from ticks.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and redraws the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Clearing the flag keeps a state save after expiry from restarting the timer.
                mTimerRunning = false;
                // This text is one of the two conditions verify() accepts.
                mTextViewCountDown.setText("Time Over");
                // Scores before relabelling, the same order next() uses, so the next press
                // navigates instead of scoring again.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and remainder; for example, 125400 ms gives 125 s,
        // then 2 minutes and 5 seconds, shown as "02:05", with the fraction of a second dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        // Formatting with the default locale makes the digits follow the device locale.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are read at save time; they are false once calculate() or verify()
        // has run.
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
        // Saved in every state, but read back only when timerRunning is true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label text; restoring it brings back
        // the finished state that next() and verify() test.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation, so it overrides the freshly bound views with the saved
     * labels, colours and enabled states, and restarts the timer if needed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The "Time Over" countdown text is not saved, so after a restore the countdown shows the
        // saved remainder, and verify() relies on the restored button label instead.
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
        // The repaint order settles ties: yellow alone, then green, then red alone, then red with
        // yellow. A target scored red and later revealed therefore ends yellow.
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
        // verify() only flags targets whose text differs from the answer, and a green target held
        // the answer when it was scored.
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
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Redraws from the saved remainder before any restart; if the timer is not running, this
        // value stays on screen.
        updateCountDownText();

        // A stopped timer covers both one that finished and one cancelled by tapping the
        // countdown; neither is restarted.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the saved end time is 117000 ms after the current clock, the new timer
            // runs for 117000 ms, so time spent during recreation still counts against the user.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only false flags act: a target closed before the save is disabled again, and open ones
        // are left as created.
        if (edit1 == false) {
            tar1.setEnabled(false);
        }
        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        if (edit5 == false) {
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from running calculate() or touching views after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
