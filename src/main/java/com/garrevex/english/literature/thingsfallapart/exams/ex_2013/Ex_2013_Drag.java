/*
 * Runs a timed drag-and-drop exercise: six answer labels are long-pressed and dropped onto six
 * editable targets placed beside six sentences, with all strings copied from static fields of
 * Ex_2013_Start in onCreate. A five-minute CountDownTimer runs alongside, and either its finish or
 * the first press of the next button calls calculate(). calculate() colours each target green or
 * red, stores a 0/1 mark per target in SharedPreferences, sums them into total_drag and locks the
 * targets. The next button's label then acts as the graded flag: next() opens Ex_2013_Report and
 * verify() may fill wrong targets with the expected answers in yellow. Colour flags, enabled
 * states, the mark text, that label and the timer deadline go into the saved-instance bundle, so a
 * recreated activity shows the same state and resumes the countdown.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2013;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2013_Drag extends AppCompatActivity {

    /**
     * Shows the remaining time as mm:ss. Tapping it stops the countdown, and verify() compares its
     * text with "Time Over".
     */
    private TextView mTextViewCountDown;
    /**
     * Its label doubles as the grading state: next() and verify() compare it with the Arabic
     * literal set after grading, and the label is saved and restored across recreation.
     */
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private CountDownTimer mCountDownTimer;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    /**
     * Sentence texts (base_) and draggable answer texts (drag_), read once in onCreate from static
     * fields of Ex_2013_Start.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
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
    /**
     * Expected text for each target, matched with String.equals, so a single differing character
     * or space counts as wrong.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Sum of the six stored 0/1 marks, set by calculate(). Because it is static, the value
     * outlives this activity instance.
     */
    public static int total_drag;
    private TextView marks;
    /**
     * The first display before any tick is 300000 / 1000 = 300 s, which formats as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5 minutes
    /**
     * Replaced on every tick with the remaining milliseconds, and saved so a recreated activity
     * knows how far the countdown got.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline (now + remaining) set when the timer starts. On restore it lets time
     * spent during recreation still count.
     */
    private long mEndTime;
    /**
     * Set by verify() for a target it filled with the expected answer. Restoration uses this flag
     * to repaint yellow.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private boolean yellow6 = false;
    /**
     * Set by calculate() for a target whose text matched. Restoration uses this flag to repaint
     * green.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean green6 = false;
    /**
     * Set by calculate() for a target whose text did not match. Combined with the yellow flag, it
     * decides the restored colour.
     */
    private boolean red1, red2, red3, red4, red5;
    private boolean red6 = false;
    /**
     * Snapshot of each target's enabled state taken in onSaveInstanceState. The enabled state is
     * not part of the view state the framework restores.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Root layout whose background turns blue while a dragged label hovers over a target, and
     * white again on exit or drop.
     */
    View main;
    TextView txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; findViewById returns null for a
        // missing id, and the first call on that field would throw.
        setContentView(R.layout.drag_exam);

        // => Buttons
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        btnveriy = (Button) findViewById(R.id.verify);

        // => Avoid Screenshots
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        // => Layout
        main = findViewById(R.id.mainlayout);

        // => Timer
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        // => Marks
        marks = (TextView) findViewById(R.id.marks);

        // => Answers
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        txt6 = (TextView) findViewById(R.id.txt6);

        // => Targets
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);
        tar6 = (EditText) findViewById(R.id.tar6);

        // => The drags
        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);
        main6 = (TextView) findViewById(R.id.main6);

        // => The Phrases
        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);
        sec6 = (TextView) findViewById(R.id.sec6);

        // => -- Getting The Sentences
        base_1 = Ex_2013_Start.Things_S1;
        base_2 = Ex_2013_Start.Things_S2;
        base_3 = Ex_2013_Start.Things_S3;
        base_4 = Ex_2013_Start.Things_S4;
        base_5 = Ex_2013_Start.Things_S5;
        base_6 = Ex_2013_Start.Things_S6;

        // => -- Getting The Answers
        drag_1 = Ex_2013_Start.Things_a;
        drag_2 = Ex_2013_Start.Things_b;
        drag_3 = Ex_2013_Start.Things_c;
        drag_4 = Ex_2013_Start.Things_d;
        drag_5 = Ex_2013_Start.Things_e;
        drag_6 = Ex_2013_Start.Things_f;

        // => -- Getting The Sorted Answers
        p1_ans = Ex_2013_Start.p1_ans;
        p2_ans = Ex_2013_Start.p2_ans;
        p3_ans = Ex_2013_Start.p3_ans;
        p4_ans = Ex_2013_Start.p4_ans;
        p5_ans = Ex_2013_Start.p5_ans;
        p6_ans = Ex_2013_Start.p6_ans;

        // => Sets the answers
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



        // Paints "05:00" at once, so the counter is not blank for the first second before the
        // timer's first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. The button label stays
        // unchanged, so the student can still grade with next().
        mTextViewCountDown.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // mTimerRunning is cleared here.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

        });
        // start counter
        if(savedInstanceState == null) startTimer();


        // Listen for all the effects
        txt1.setOnLongClickListener(longClickListener);
        // A long press on any answer label starts a drag. A fresh start (no saved bundle) has just
        // started the timer, while a recreation leaves restarting it to onRestoreInstanceState.
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);
        // All six targets share one listener, which tells them apart by view id when a drop
        // arrives.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);


    }

    // => Listen for next button
    public void next(View v)
    {
        // => Check for state
        if(btnnext.getText().toString().equals("التالي"))
        {
            // Second press, after grading: opens the report screen. This activity is not finished
            // here.
            Intent y = new Intent(this,Ex_2013_Report.class);
            startActivity(y);
        }
        else
        {
            // First press: grade, then relabel so the next press takes the report branch, then
            // cancel the timer so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    // => Listen for exams button
    public void toexams(View v)
    {
        // Opens the exam list. The timer is not cancelled here, so it keeps running until
        // onDestroy.
        Intent z = new Intent(this,ThingExams.class);
        startActivity(z);
    }

    // => Listen for veriy button
    public void verify(View v)
    {
        // Correct answers are revealed only after grading, either by the button or by the timer,
        // whose finish text must equal "Time Over" exactly. Before that, the targets are left
        // enabled and no answers are shown.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // => Checking for the answers
            if (!tar1.getText().toString().equals(p1_ans)) {
                // Runs after grading. A target already correct still equals its answer and is
                // skipped, so only wrong targets turn yellow and receive the expected text.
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
            // Disabling happens only in this branch, so pressing verify early does not lock the
            // answers.
            tar1.setEnabled(false);
            // Re-disables the targets. After grading they are already disabled by calculate(), so
            // this mainly covers the time-over path.
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }

    }

    public void calculate()
    {
        // Marks live in the "ThingsExams" preferences file (mode 0 is private) under keys
        // EX2013_D1 to EX2013_D6, each holding 1 for a match and 0 otherwise.
        SharedPreferences marks = getSharedPreferences("ThingsExams", 0);
        SharedPreferences.Editor edit = marks.edit();
        // => Check Current Answers
        // => Target 1
        if (tar1.getText().toString().equals(p1_ans)) {
            // The two checks per target are exact opposites, so exactly one of green/red and 1/0
            // is applied to each target.
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2013_D1",1);
            // apply() updates the in-memory preferences immediately and writes to disk in the
            // background, so the getInt calls below already see these values.
            edit.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("EX2013_D1",0);
            edit.apply();
            red1 = true;
        }

        // => Target 2
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2013_D2",1);
            edit.apply();
            green2 = true;

        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("EX2013_D2",0);
            edit.apply();
            red2 = true;
        }

        // => Target 3
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2013_D3",1);
            edit.apply();
            green3 = true;

        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("EX2013_D3",0);
            edit.apply();
            red3 = true;
        }

        // => Target 4
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2013_D4",1);
            edit.apply();
            green4 = true;

        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("EX2013_D4",0);
            edit.apply();
            red4 = true;
        }

        // => Target 5
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2013_D5",1);
            edit.apply();
            green5 = true;

        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("EX2013_D5",0);
            edit.apply();
            red5 = true;
        }
        // => Target 6
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2013_D6",1);
            edit.apply();
            green6 = true;

        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            edit.putInt("EX2013_D6",0);
            edit.apply();
            red6 = true;
        }
        // => ReCalculate Marks
        total_drag = marks.getInt("EX2013_D1",0) +
                marks.getInt("EX2013_D2",0) +
                marks.getInt("EX2013_D3",0) +
                marks.getInt("EX2013_D4",0) +
                marks.getInt("EX2013_D5",0) +
                marks.getInt("EX2013_D6",0);
        // The sum is read back from preferences. For example, if targets 1, 3 and 4 match, the
        // total is 1+0+1+1+0+0 = 3 and the label reads "3/6" followed by the Arabic unit word.
        this.marks.setText(Integer.toString(total_drag)+"/6 درجة");
        // => Disable all answers
        tar1.setEnabled(false);
        // Locking the targets stops typed edits after grading; onSaveInstanceState records this
        // state so it survives recreation.
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    // => startTimer
    private void startTimer()
    {
        // The deadline is fixed from the current remaining time. When the restored path calls this
        // again, it counts down only what was left.
        mEndTime = System.currentTimeMillis() +mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks about once per second from mTimeLeftInMillis. A restored call passes the
        // recomputed remaining time rather than the full five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                // Receives the remaining milliseconds, which are stored so both the display and a
                // later save use the latest value.
                mTimeLeftInMillis = l;
                updateCountDownText();


            }

            @Override
            public void onFinish() {

                // Time-up grading: the counter shows "Time Over", the answers are graded, and the
                // button is relabelled, matching what the first next() press does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    // => Counter text
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 154900 ms → 154 s → 2
        // minutes and 34 seconds.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Zero-padding gives "02:34" for that example. The default locale decides which digit
        // characters appear.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }

    // => Drag listener
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries only empty text. The drop handler reads the label's text from the
            // local-state view instead of from the clip.
            String txt = "";
            ClipData data = ClipData.newPlainText(txt, txt);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            // Passing the pressed view as local state is what lets onDrag identify which of
            // txt1..txt6 is being dragged.
            view.startDrag(data,dragShadowBuilder,view,0);
            return true;
        }
    };

    // => Drop listener
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // All drag events are handled against the shared root layout colour, whichever target
            // receives them.
            int action = dragEvent.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View))
            {
                return false;
            }
            // Local state is the view passed to startDrag() in longClickListener, so it is one of
            // txt1..txt6 for label drags started here.
            View dragView = (View) dragEvent.getLocalState();
            switch (action)
            {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The highlight applies to the whole layout, not the single target being
                    // entered.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                {
                    main.setBackgroundColor(Color.WHITE);
                    // Dispatch on the source label, then on the target id. A drop replaces
                    // whatever text the target held, and one label may be dropped on several
                    // targets.
                    if(dragView.getId() == R.id.txt1)
                    {
                        if(view.getId() == R.id.tar1) tar1.setText(txt1.getText());
                        if(view.getId() == R.id.tar2) tar2.setText(txt1.getText());
                        if(view.getId() == R.id.tar3) tar3.setText(txt1.getText());
                        if(view.getId() == R.id.tar4) tar4.setText(txt1.getText());
                        if(view.getId() == R.id.tar5) tar5.setText(txt1.getText());
                        if(view.getId() == R.id.tar6) tar6.setText(txt1.getText());
                        // Animates the label to the x/y it already has over 700 ms, so the label
                        // stays where it was.
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(dragView.getId() == R.id.txt2)
                    {
                        if(view.getId() == R.id.tar1) tar1.setText(txt2.getText());
                        if(view.getId() == R.id.tar2) tar2.setText(txt2.getText());
                        if(view.getId() == R.id.tar3) tar3.setText(txt2.getText());
                        if(view.getId() == R.id.tar4) tar4.setText(txt2.getText());
                        if(view.getId() == R.id.tar5) tar5.setText(txt2.getText());
                        if(view.getId() == R.id.tar6) tar6.setText(txt2.getText());
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(dragView.getId() == R.id.txt3)
                    {
                        if(view.getId() == R.id.tar1) tar1.setText(txt3.getText());
                        if(view.getId() == R.id.tar2) tar2.setText(txt3.getText());
                        if(view.getId() == R.id.tar3) tar3.setText(txt3.getText());
                        if(view.getId() == R.id.tar4) tar4.setText(txt3.getText());
                        if(view.getId() == R.id.tar5) tar5.setText(txt3.getText());
                        if(view.getId() == R.id.tar6) tar6.setText(txt3.getText());
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(dragView.getId() == R.id.txt4)
                    {
                        if(view.getId() == R.id.tar1) tar1.setText(txt4.getText());
                        if(view.getId() == R.id.tar2) tar2.setText(txt4.getText());
                        if(view.getId() == R.id.tar3) tar3.setText(txt4.getText());
                        if(view.getId() == R.id.tar4) tar4.setText(txt4.getText());
                        if(view.getId() == R.id.tar5) tar5.setText(txt4.getText());
                        if(view.getId() == R.id.tar6) tar6.setText(txt4.getText());
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(dragView.getId() == R.id.txt5)
                    {
                        if(view.getId() == R.id.tar1) tar1.setText(txt5.getText());
                        if(view.getId() == R.id.tar2) tar2.setText(txt5.getText());
                        if(view.getId() == R.id.tar3) tar3.setText(txt5.getText());
                        if(view.getId() == R.id.tar4) tar4.setText(txt5.getText());
                        if(view.getId() == R.id.tar5) tar5.setText(txt5.getText());
                        if(view.getId() == R.id.tar6) tar6.setText(txt5.getText());
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    // Same pattern for the sixth label: copy its text into whichever target
                    // received the drop.
                    if(dragView.getId() == R.id.txt6)
                    {
                        if(view.getId() == R.id.tar1) tar1.setText(txt6.getText());
                        if(view.getId() == R.id.tar2) tar2.setText(txt6.getText());
                        if(view.getId() == R.id.tar3) tar3.setText(txt6.getText());
                        if(view.getId() == R.id.tar4) tar4.setText(txt6.getText());
                        if(view.getId() == R.id.tar5) tar5.setText(txt6.getText());
                        if(view.getId() == R.id.tar6) tar6.setText(txt6.getText());
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                }
                // Non-drop actions outside the switch, such as DRAG_STARTED and DRAG_ENDED, fall
                // through to return true with no visible change.
                break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps the targets receiving the later entered/exited/drop events.
            return true;

        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are read at save time, because setEnabled is not restored by the
        // framework after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();
        // For Counter
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        // Edited Text
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        // For Backgrounds
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);
        // For Backgrounds
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        // For Backgrounds
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
        // For End Time
        outState.putLong("endTime",mEndTime);
        // For Marks
        outState.putString("mark",marks.getText().toString());
        // For التالي
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, which skipped startTimer because the bundle was non-null. The
        // timer restart therefore happens only here.
        super.onRestoreInstanceState(savedInstanceState);

        // => Get the marks
        marks.setText(savedInstanceState.getString("mark"));
        // => Get the current state of التالي
        btnnext.setText(savedInstanceState.getString("التالي"));
        // => Get Counter Time
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        // Restoring the button label also keeps verify() working after recreation, since the
        // counter text is replaced by mm:ss below and no longer reads "Time Over".
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // => Get the backgrounds
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        // => Get the backgrounds
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        // => Get the backgrounds
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        // => Check for backgrounds
        if(yellow1 == true && red1 == false) tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 == true && red2 == false) tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 == true && red3 == false) tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 == true && red4 == false) tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 == true && red5 == false) tar5.setBackgroundColor(Color.YELLOW);
        if(yellow6 == true && red6 == false) tar6.setBackgroundColor(Color.YELLOW);
        // => Check for backgrounds
        if(green1 == true ) tar1.setBackgroundColor(Color.GREEN);
        if(green2 == true ) tar2.setBackgroundColor(Color.GREEN);
        if(green3 == true ) tar3.setBackgroundColor(Color.GREEN);
        if(green4 == true ) tar4.setBackgroundColor(Color.GREEN);
        if(green5 == true ) tar5.setBackgroundColor(Color.GREEN);
        if(green6 == true ) tar6.setBackgroundColor(Color.GREEN);
        // => Check for backgrounds
        if(red1 == true && yellow1 == false) tar1.setBackgroundColor(Color.RED);
        if(red2 == true && yellow2 == false) tar2.setBackgroundColor(Color.RED);
        if(red3 == true && yellow3 == false) tar3.setBackgroundColor(Color.RED);
        if(red4 == true && yellow4 == false) tar4.setBackgroundColor(Color.RED);
        if(red5 == true && yellow5 == false) tar5.setBackgroundColor(Color.RED);
        if(red6 == true && yellow6 == false) tar6.setBackgroundColor(Color.RED);

        // => Check if there is a colissoin
        if(red1 == true && yellow1 == true) tar1.setBackgroundColor(Color.YELLOW);
        if(red2 == true && yellow2 == true) tar2.setBackgroundColor(Color.YELLOW);
        if(red3 == true && yellow3 == true) tar3.setBackgroundColor(Color.YELLOW);
        if(red4 == true && yellow4 == true) tar4.setBackgroundColor(Color.YELLOW);
        if(red5 == true && yellow5 == true) tar5.setBackgroundColor(Color.YELLOW);
        if(red6 == true && yellow6 == true) tar6.setBackgroundColor(Color.YELLOW);

        // => Update the counter text
        updateCountDownText();
        // Only a countdown that was still running is restarted. A stopped or finished one keeps
        // its saved remaining time on screen.
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the deadline is 100000 ms after the current time at restore, the
            // timer restarts with 100000 ms, so time spent during recreation is not given back.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // => Check if the q is edit-able
        edit1 = savedInstanceState.getBoolean("edit1");
        // The edit flags are read back into the fields so that a further save-restore cycle
        // repeats the same values.
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only false values act, because targets start out enabled from the layout.
        if(edit1 == false) tar1.setEnabled(false);
        if(edit2 == false) tar2.setEnabled(false);
        if(edit3 == false) tar3.setEnabled(false);
        if(edit4 == false) tar4.setEnabled(false);
        if(edit5 == false) tar5.setEnabled(false);
        if(edit6 == false) tar6.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks or onFinish from updating views and grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
