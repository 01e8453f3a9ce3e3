/*
 * Runs a timed six-item drag-and-drop matching exercise: each of six labels can be long-pressed
 * and dropped onto one of six editable targets, and the drop copies the label's text into that
 * target. The statements, label texts and answers are copied from static fields of GEx_2017_Start
 * in onCreate. A five-minute CountDownTimer runs meanwhile, and either its finish or the first
 * press of next calls calculate(), which compares each target with its answer, colours it, stores
 * 1 or 0 per item in SharedPreferences and shows the total. The next button's text doubles as the
 * "graded" flag: verify and next both test it, and onSaveInstanceState and onRestoreInstanceState
 * carry it, the timer and the colour and lock flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2017;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2017_Drag extends AppCompatActivity {

    /**
     * Five minutes: 300000 ms / 1000 = 300 s, shown as "05:00" by updateCountDownText before the
     * first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    ///Button
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    ///Normal Text
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;
    String base_6;
    String drag_1;
    String drag_2;
    String drag_3;
    String drag_4;
    String drag_5;
    String drag_6;
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;
    ///normal TextView
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;
    ////////EditText
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText tar6;

    ///normal Text View
    TextView txtcounter;
    private TextView mTextViewCountDown;
    ///Marks
    public static int total_drag;
    private TextView marks;
    ///View
    View main;
    ////CountDown Timer
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on every tick and saved on recreation; starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, so a restore can subtract the current
     * time and count the time spent while the activity was being recreated.
     */
    private long mEndTime;
    ////Enable_Disable EditText
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags replay the grading and reveal colours after recreation. As Java fields they all
     * start false anyway; the explicit initialiser applies only to the last name in each
     * declaration.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the exam is
        // shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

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

        // Statements, label texts and answers come from static fields of GEx_2017_Start, so that
        // activity must have filled them before this one is created.
        base_1 = GEx_2017_Start.Things_S1;
        base_2 = GEx_2017_Start.Things_S2;
        base_3 = GEx_2017_Start.Things_S3;
        base_4 = GEx_2017_Start.Things_S4;
        base_5 = GEx_2017_Start.Things_S5;
        base_6 = GEx_2017_Start.Things_S6;

        drag_1 = GEx_2017_Start.Things_a;
        drag_2 = GEx_2017_Start.Things_b;
        drag_3 = GEx_2017_Start.Things_c;
        drag_4 = GEx_2017_Start.Things_d;
        drag_5 = GEx_2017_Start.Things_e;
        drag_6 = GEx_2017_Start.Things_f;

        p1_ans = GEx_2017_Start.p1_ans;
        p2_ans = GEx_2017_Start.p2_ans;
        p3_ans = GEx_2017_Start.p3_ans;
        p4_ans = GEx_2017_Start.p4_ans;
        p5_ans = GEx_2017_Start.p5_ans;
        p6_ans = GEx_2017_Start.p6_ans;

        // The drag_* texts go on the main* views and the base_* texts on the sec* views; the
        // draggable txt* labels are not set here and keep their layout text.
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

        // Shows "05:00" immediately instead of waiting up to one second for the first tick.
        updateCountDownText();
        // Tapping the countdown cancels the timer and clears mTimerRunning, so a later restore
        // does not restart it and onFinish never grades; grading then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; on recreation onRestoreInstanceState restarts it
        // from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // All six labels share one long-click listener and all six targets one drag listener; both
        // tell the views apart by their IDs.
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
     * Starts a system drag of the pressed label; its shadow follows the finger while the label
     * itself stays in place.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip carries no content; the drop handler reads the label through the local
            // state passed below, not through the clip.
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Passing the label view as local state is what lets the drag listener accept the drag
            // and find which label was dropped.
            v.startDrag(data, shadowBuilder, v, 0);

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
            View dragView = (View) event.getLocalState();

            int dragAction = event.getAction();

            switch (dragAction) {

                // The whole main layout turns blue while a label hovers over any target and back
                // to white when it leaves.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:

                    // A drop ends the hover without an EXITED event, so the background is reset
                    // here.
                    main.setBackgroundColor(Color.WHITE);

                    // Each block matches one label and copies its current text into whichever
                    // target received the drop, replacing what was there. For example, dropping
                    // txt3 on tar5 runs only tar5.setText(txt3.getText()). The same label can be
                    // dropped on several targets.
                    if (dragView.getId() == R.id.txt1) {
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
                        // Animates the label to the coordinates it already has, so it stays where
                        // it is.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt2) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt3) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt4) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt5) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt6) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered for the rest of the drag. Returning false at the start would
            // mean it never receives the drop.
            return true;
        }
    };
    /**
     * The first press grades and changes the button text; any press after that, or after the timer
     * has graded, opens the report screen instead.
     */
    public void next(View view) {
        // The comparison is against the exact literal that grading writes into the button, so the
        // label in the layout must differ from it for the first press to grade.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(GEx_2017_Drag.this, GEx_2017_Report.class);
            startActivity(intent);
        } else {
            // Grading comes before the label change and timer cancel; cancelling keeps onFinish
            // from grading a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exam list activity without grading or stopping the timer here; onDestroy cancels
     * the timer only if this activity is destroyed.
     */
    public void toexams(View view) {
        Intent intent = new Intent(GEx_2017_Drag.this, GThingExams.class);
        startActivity(intent);
    }
    /**
     * Reveals the correct answers, but only after grading; before that it does nothing.
     */
    public void verify(View view) {

        // Either signal allows the reveal: the graded button text or the "Time Over" text written
        // by onFinish.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each target whose text differs exactly from its answer is overwritten with the
            // answer and turned yellow, replacing the red set by grading; yellowN records this for
            // restores.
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
            if (!tar6.getText().toString().equals(p6_ans)) {
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }

            // The targets are locked only when the answers are revealed. Pressing verify before
            // grading therefore leaves the current entries open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * Grades all six targets by exact, case-sensitive string equality with their answers,
     * colouring green or red, storing 1 or 0 under an EX2017_D key, then sums the stored values
     * and locks the targets. It runs once per exam via next or onFinish.
     */
    public void calculate() {

        // Scores go to the "GThingsExams" preferences file, so they outlast this activity; each
        // item key is overwritten on every grading.
        SharedPreferences preferences = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The equal and not-equal tests are complementary, so exactly one of green or red is set
        // for each target.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2017_D1", 1);
            // apply() writes to disk in the background but updates the in-memory values at once,
            // which is why the getInt reads below already see these scores.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2017_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2017_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2017_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2017_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_D5", 0);
            editor.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2017_D6", 1);
            editor.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_D6", 0);
            editor.apply();
            red6 = true;
        }
        // Example: if targets 1, 2, 4 and 5 match, the keys hold 1, 1, 0, 1, 1, 0 and total_drag
        // is 4.
        total_drag = preferences.getInt("EX2017_D1", 0) +
                preferences.getInt("EX2017_D2", 0) +
                preferences.getInt("EX2017_D3", 0) +
                preferences.getInt("EX2017_D4", 0) +
                preferences.getInt("EX2017_D5", 0) +
                preferences.getInt("EX2017_D6", 0);
        // With total_drag = 4 this shows "4/6" followed by the Arabic suffix.
        marks.setText(Integer.toString(total_drag) + "/6 درجة");

        // Locking the targets after grading stops further edits by typing; onSaveInstanceState
        // records this through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }


    ///////////////////////////////////////////////////////////////////////////////////
    ///                                  TIMER PART                                 ///
    ///////////////////////////////////////////////////////////////////////////////////
    private void startTimer() {
        // The end time is fixed before the timer starts so a later restore can work out how much
        // time is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, each tick storing the remaining time and redrawing the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On finish, the "Time Over" text is written before grading, and the button gets the
            // graded label, so next then opens the report and verify is allowed.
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
     * Formats the remaining time as two-digit minutes and seconds with integer division, which
     * truncates; for example 125400 ms gives 125 s, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Saves everything needed to rebuild the exam after recreation: remaining time and end time,
     * whether the timer runs, each target's lock state, the colour flags, the marks text and the
     * button text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lock states are read from the views at save time, so they reflect grading and verify.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        // The end time is saved alongside the remaining time; restore uses it only when the timer
        // was running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button text is stored under a key equal to the graded label itself; restoring it
        // keeps next and verify in the graded state.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Rebuilds the colours, timer and locks from the saved bundle; runs only on recreation, after
     * onCreate has set up views and skipped starting the timer.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button text restores the graded flag used by next and verify.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");


        // A yellow flag without red paints yellow first; later blocks can overwrite this.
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
        if (yellow6 && !red6) {
            tar6.setBackgroundColor(Color.YELLOW);
        }
        // Green comes next and covers any earlier yellow on the same target.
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
        if (green6) {
            tar6.setBackgroundColor(Color.GREEN);
        }
        // Red is painted only when no reveal happened for that target.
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
        if (red6 && !yellow6) {
            tar6.setBackgroundColor(Color.RED);
        }


        // Wrong and then revealed ends yellow, matching the screen verify left behind.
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
        if (red6 && yellow6) {
            tar6.setBackgroundColor(Color.YELLOW);
        }


        // Redraws the countdown from the saved remaining time; after the timer had finished this
        // replaces the "Time Over" text, so verify then relies on the restored button text.
        updateCountDownText();

        // If the timer was running, the remaining time is recomputed from the saved end time. For
        // example, an end time 90000 ms after now resumes with 90000 ms. A remainder of zero or
        // less makes CountDownTimer finish at once, which grades the exam.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Lock flags are restored last, after the views already exist and have their restored
        // state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is applied, so targets that were enabled keep the state onCreate gave
        // them.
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
     * Cancels the timer so a pending tick or onFinish cannot update or grade views of an activity
     * that is being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
