/*
 * Runs a timed drag-and-drop exercise: six labels are long-pressed and dropped onto six text
 * fields, which are then graded against six expected answers. The texts shown beside the fields
 * and the expected answers are read in onCreate from static fields of Sin_TFA_2020_Start. A
 * five-minute countdown, started only on first creation, grades automatically when it ends.
 * Otherwise the next button grades on its first press and opens the report screen on its second,
 * its label acting as the shared "already graded" flag. Grading colours fields green or red, saves
 * one 0/1 result per field and totals them; verify then fills in and marks yellow the wrong
 * answers.
 */
package com.garrevex.english.literature.thingsfallapart.sinar.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Sin_TFA_2020_Drag extends AppCompatActivity {
    private static final long START_TIME_IN_MILLIS = 300000;   // 5 Min

    View main;
    EditText tar1, tar2, tar3, tar4, tar5,tar6;
    TextView txt1, txt2, txt3, txt4, txt5,txt6;
    TextView main1, main2, main3, main4, main5,main6;
    TextView sec1, sec2, sec3, sec4, sec5,sec6;
    private Button btnnext, btnexams, btnveriy;

    /**
     * base_N texts are shown in the secN views and drag_N texts in the mainN views; neither is
     * compared against anything.
     */
    String base_1, base_2, base_3, base_4, base_5,base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5,drag_6;
    /**
     * Expected answers, compared by exact String.equals with each field's text, so any difference
     * in case, spacing or punctuation counts as wrong.
     */
    String p1_ans, p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * Sum of the six stored 0/1 results from the most recent grading, so it ranges from 0 to 6. It
     * is static, so it outlives this activity instance and is visible to other classes.
     */
    public static int total_drag;
    private TextView marks;
    /**
     * Set by calculate and never cleared. For each field exactly one of greenN or redN is set,
     * because the two tests there are complements.
     */
    private boolean green1,green2, green3,green4,green5,green6;
    private boolean red1,red2, red3,red4,red5,red6;
    /**
     * Snapshot of each field's enabled state, taken only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by verify when it overwrites a wrong field with its answer. onRestoreInstanceState
     * combines it with redN to choose the colour to show again.
     */
    private boolean yellow1 , yellow2 , yellow3 , yellow4 , yellow5, yellow6;


    /**
     * Binds all views, copies the shared texts and answers, wires the drag handlers and starts the
     * countdown on first creation. The order matters: the fields must be bound before the
     * listeners and timer that touch them are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // exercise is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        tar6 = findViewById(R.id.tar6);

        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        main6 = findViewById(R.id.main6);

        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        sec6 = findViewById(R.id.sec6);


        // These static fields must already be filled before this activity starts. Otherwise the
        // views show, and the answers compare against, whatever those fields hold.
        base_1 = Sin_TFA_2020_Start.Things_S1;
        base_2 = Sin_TFA_2020_Start.Things_S2;
        base_3 = Sin_TFA_2020_Start.Things_S3;
        base_4 = Sin_TFA_2020_Start.Things_S4;
        base_5 = Sin_TFA_2020_Start.Things_S5;
        base_6 = Sin_TFA_2020_Start.Things_S6;

        drag_1 = Sin_TFA_2020_Start.Things_a;
        drag_2 = Sin_TFA_2020_Start.Things_b;
        drag_3 = Sin_TFA_2020_Start.Things_c;
        drag_4 = Sin_TFA_2020_Start.Things_d;
        drag_5 = Sin_TFA_2020_Start.Things_e;
        drag_6 = Sin_TFA_2020_Start.Things_f;

        p1_ans = Sin_TFA_2020_Start.p1_ans;
        p2_ans = Sin_TFA_2020_Start.p2_ans;
        p3_ans = Sin_TFA_2020_Start.p3_ans;
        p4_ans = Sin_TFA_2020_Start.p4_ans;
        p5_ans = Sin_TFA_2020_Start.p5_ans;
        p6_ans = Sin_TFA_2020_Start.p6_ans;

        // The mainN and secN views only display text and take no part in dragging or grading.
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);



        // Shows the full 05:00 straight away rather than waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The displayed time then freezes, and
        // onFinish never runs, so grading is left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState instead, which keeps
        // the remaining time rather than restarting at five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // The six labels are drag sources and the six fields are drop targets; both sets share one
        // listener each.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }

    /**
     * Starts a drag of the pressed label. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data. The dropped label is identified by the view passed as
            // local state, which the drag listener checks for.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Flags 0 make this a drag within the app, so the local state reaches the targets'
            // drag listener.
            v.startDrag(data, shadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * Attached to every target field. Returning true for every event of a label drag, including
     * ACTION_DRAG_STARTED, is what keeps each target receiving the later events of the same drag,
     * including the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            switch (event.getAction()) {
                // On a drop, the dragged label's text replaces whatever the target field holds.
                // Labels are not used up, so one label can be dropped on several fields. Example:
                // dropping txt3 on tar5 sets tar5's text to txt3's text, and tar5 is then graded
                // against p5_ans.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Only one txtN branch can match the dragged view, and within it only the tarN
                    // branch whose id equals the receiving view's id runs.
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt1.getText());
                        }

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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt2.getText());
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt3.getText());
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt4.getText());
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt6) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt6.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
                // The main layout turns blue while a label is over a target and white again on
                // exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                // Falls through to the shared break; exiting and ending need no other handling.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            // True is also returned for ACTION_DRAG_STARTED. That tells the system this target
            // wants the rest of the drag, without which no drop would arrive.
            return true;
        }
    };

    /**
     * The first press grades, relabels the button and stops the timer. Any later press sees the
     * new label and opens the report screen. onFinish sets the same label, so after the timer runs
     * out the next press goes straight to the report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Sin_TFA_2020_Drag.this, Sin_TFA_2020_Report.class));
        }
        else {
            // Grading happens before the label change, so the label never signals "graded" without
            // results having been stored.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list screen without grading or stopping the timer; the timer is only
     * cancelled when this activity is destroyed.
     */
    public void toexams(View view) {
        startActivity(new Intent(Sin_TFA_2020_Drag.this, Mock_TFA_2020.class));
    }

    /**
     * Answers are revealed only after grading, either by the button or by the timer running out.
     * Any field whose text differs from its answer gets that answer written in and is marked
     * yellow. The fields are disabled only when answers are revealed.
     */
    public void verify(View view) {
        // Before grading, both conditions are false and the press does nothing. A field that
        // already matches its answer keeps the green colour from grading; only mismatched fields
        // are overwritten.
        if (btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2= true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3= true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5= true;
            }
            if(!tar6.getText().toString().equals(p6_ans)){
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }

            // Disabling stops further typing into the revealed answers, and onSaveInstanceState
            // records it so the fields stay disabled after recreation.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * Grades all six fields, records each result and shows the total. It is called from next and
     * from the timer's onFinish, each of which then sets the button label to mark grading as done.
     */
    public void calculate(){
        // Each result is written under its own key in the "TFAExams" file, so the stored 0/1
        // values persist beyond this screen.
        SharedPreferences prefs = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The matching test and its negation below always pick exactly one branch, so each field
        // gets one colour, one stored value and one flag.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_D1",1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the reads in the sum below already see the new values.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_D1",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_D2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_D2",0);
            editor.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_D3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_D3",0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_D4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_D4",0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_D5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_D5",0);
            editor.apply();
            red5 = true;
        }

        if(tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_D6",1);
            editor.apply();
            green6 = true;
        }
        if(!tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_D6",0);
            editor.apply();
            red6 = true;
        }

        // Missing keys count as 0. Example: if fields 1, 2, 4 and 6 match, the stored values are
        // 1,1,0,1,0,1 and the total is 4.
        total_drag = prefs.getInt("Sin_TFA_2020_D1",0) + prefs.getInt("Sin_TFA_2020_D2",0) + prefs.getInt("Sin_TFA_2020_D3",0)
                + prefs.getInt("Sin_TFA_2020_D4",0) + prefs.getInt("Sin_TFA_2020_D5",0) + prefs.getInt("Sin_TFA_2020_D6",0);
        // With the example above, the marks view shows "4/6" followed by the label text.
        marks.setText(Integer.toString(total_drag) + "/6 درجة");

        // Disabling the fields stops answers being changed after grading. This state is saved and
        // restored with the instance state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    /**
     * Counts down from mTimeLeftInMillis, so the same method serves a fresh five-minute start and
     * a resume after recreation.
     */
    private void startTimer() {
        // The absolute end time is saved on rotation, so the time spent while the activity was
        // being recreated still counts against the remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time, which is what
        // onSaveInstanceState saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the fields are graded automatically and the button takes its "graded"
                // label. The "Time Over" text also satisfies the test in verify.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss. Example: 125000 ms gives 125 s, which is minute 2 and
     * second 5, shown as "02:05". The full 300000 ms shows "05:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read at save time because calculate and verify disable the fields and
        // nothing re-enables them.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();

        // Both the remaining time and the absolute end time are saved. onRestoreInstanceState uses
        // the end time when the timer was running, and the remaining time only for the first
        // redraw.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

        // mEndTime is only set in startTimer, so it stays 0 if the timer was never started.
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved here so that next and verify, which branch on
        // the label, behave the same after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Restores grading state and colours, resumes the countdown if it was running, and re-disables
     * the fields that had been disabled.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Missing keys read as false, so a bundle saved before any grading restores no colours.
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        yellow6=savedInstanceState.getBoolean("yellow6");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

        // The four passes run in order, and later passes overwrite earlier ones. As a result, a
        // correct field ends green, a wrong field ends red, and a wrong field later revealed by
        // verify ends yellow. Example: after grading and verify, field 1 has red1 and yellow1 set;
        // it is skipped here and in the red pass, then turned yellow in the last pass.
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
        if(yellow6 && !red6){
            tar6.setBackgroundColor(Color.YELLOW);
        }

        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(green6){
            tar6.setBackgroundColor(Color.GREEN);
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
        if(red6 && !yellow6){
            tar6.setBackgroundColor(Color.RED);
        }

        // Runs last so the revealed-answer colour wins over red for fields that were graded wrong
        // and then overwritten by verify.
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
        if(red6 && yellow6){
            tar6.setBackgroundColor(Color.YELLOW);
        }

        // Draws the saved remaining time first. If the timer is resumed below, its ticks then
        // replace that figure with the recomputed one.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputing from the saved end time counts the time lost during recreation. Example:
            // with the end 90000 ms ahead at save time and 2000 ms passing before restore, 88000
            // ms remain, shown as "01:28". If the end time has passed, the value is zero or
            // negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Fields are only ever disabled here, never enabled, so a field restored as disabled stays
        // read-only.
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
        if (!edit6) {
            tar6.setEnabled(false);
        }

    }

    /**
     * Cancels the countdown so its onFinish cannot grade against the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
