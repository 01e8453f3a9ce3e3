/*
 * Runs a timed five-minute matching exercise: six labels are long-pressed and dropped onto six
 * text targets, beside prompt pairs read from static fields of Ex_2014_Start. Grading compares
 * each target's text with its answer string, colors the target green or red, stores 1 or 0 per
 * item in the "ThingsExams" preferences and sums those six values into total_drag. The next
 * button's text doubles as a state flag: before grading, a press grades and relabels the button;
 * after grading, a press opens Ex_2014_Report. verify only reveals answers once that label is set
 * or the timer text reads "Time Over". The countdown keeps a wall-clock end time so a recreated
 * activity can resume it, and the color flags and lock states are saved so the graded look
 * survives recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2014;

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

public class Ex_2014_Drag extends AppCompatActivity {
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000L;

    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;

    /**
     * Snapshots of each target's enabled state, taken in onSaveInstanceState and used on restore
     * to re-lock targets that grading or verify had disabled.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Per-target color marks: calculate sets green or red, and verify sets yellow when it writes
     * the correct answer in. They are read only by onRestoreInstanceState to repaint the
     * backgrounds.
     */
    private boolean yellow1;
    private boolean red1;
    private boolean green1;
    private boolean yellow2;
    private boolean red2;
    private boolean green2;
    private boolean yellow3;
    private boolean red3;
    private boolean green3;
    private boolean yellow4;
    private boolean red4;
    private boolean green4;
    private boolean yellow5;
    private boolean red5;
    private boolean green5;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;
    private TextView marks;

    private TextView mTextViewCountDown;
    /**
     * Kept so the counter tap, next() and onDestroy can cancel it; each startTimer call assigns a
     * new instance here.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True between startTimer and a cancel or finish; it is saved so a recreated activity restarts
     * the countdown only if it was still running.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick; the counter text is always formatted from this
     * value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline based on System.currentTimeMillis, used after recreation to work out how
     * much time passed while the activity was gone.
     */
    private long mEndTime;

    View main;

    /**
     * Draggable labels; each one carries its own text to whichever target it is dropped on.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView txtcounter;
    /**
     * Drop targets; their current text is what calculate and verify compare with the answer
     * strings.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;

    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * Expected text of tar1..tar6 in order; the comparison is an exact String.equals, so case and
     * spacing must match.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Score out of 6 written by calculate; being static, it keeps its last value across instances
     * of this activity.
     */
    public static int total_drag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);

        // block screenshots and screen recording of the exam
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

        // Read once here from static fields of Ex_2014_Start; if an answer field is null,
        // String.equals returns false and that item is always graded wrong.
        base_1 = Ex_2014_Start.Things_S1;
        base_2 = Ex_2014_Start.Things_S2;
        base_3 = Ex_2014_Start.Things_S3;
        base_4 = Ex_2014_Start.Things_S4;
        base_5 = Ex_2014_Start.Things_S5;
        base_6 = Ex_2014_Start.Things_S6;

        drag_1 = Ex_2014_Start.Things_a;
        drag_2 = Ex_2014_Start.Things_b;
        drag_3 = Ex_2014_Start.Things_c;
        drag_4 = Ex_2014_Start.Things_d;
        drag_5 = Ex_2014_Start.Things_e;
        drag_6 = Ex_2014_Start.Things_f;

        p1_ans = Ex_2014_Start.p1_ans;
        p2_ans = Ex_2014_Start.p2_ans;
        p3_ans = Ex_2014_Start.p3_ans;
        p4_ans = Ex_2014_Start.p4_ans;
        p5_ans = Ex_2014_Start.p5_ans;
        p6_ans = Ex_2014_Start.p6_ans;

        // Row i of the main column gets a drag_ string and row i of the sec column the matching
        // base_ string.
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

        // Shows 05:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown for good: the timer is cancelled and no grading
        // runs. Because mTimerRunning becomes false, a later recreation does not restart it
        // either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState resumes the timer from the saved end time if it
        // was running; starting it here as well would add a second timer from the full five
        // minutes.
        if(savedInstanceState==null) {
            startTimer();
        }

        // Every label starts a drag through the same long-click listener, and every target shares
        // one drag listener that tells the targets apart by view id.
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
     * Starts a drag with empty clip data and passes the pressed label itself as local state, which
     * is how onDrag learns which label was dropped. Returning true consumes the long press.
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
     * The root layout turns blue while a label hovers over a target and white again when it leaves
     * or is dropped. A drop copies the dragged label's text into the receiving target and replaces
     * whatever it held; for example, txt3 dropped on tar5 sets tar5 to txt3's text. Labels are not
     * used up, so one label can be dropped on several targets.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {

            int action = event.getAction();

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View v =(View) event.getLocalState();

            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // Only one outer block can match, because the local state is a single label;
                    // inside it, the receiving view's id picks which target gets the text.
                    if (v.getId() == R.id.txt1) {
                    if (view.getId() == R.id.tar1) tar1.setText(txt1.getText());
                    if (view.getId() == R.id.tar2) tar2.setText(txt1.getText());
                    if (view.getId() == R.id.tar3) tar3.setText(txt1.getText());
                    if (view.getId() == R.id.tar4) tar4.setText(txt1.getText());
                    if (view.getId() == R.id.tar5) tar5.setText(txt1.getText());
                    if (view.getId() == R.id.tar6) tar6.setText(txt1.getText());

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if (v.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt2.getText());
                        if (view.getId() == R.id.tar6) tar6.setText(txt2.getText());
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if (v.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt3.getText());
                        if (view.getId() == R.id.tar6) tar6.setText(txt3.getText());
                       v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }

                    if (v.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt4.getText());
                        if (view.getId() == R.id.tar6) tar6.setText(txt4.getText());

                       v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();


                    }
                    if (v.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt5.getText());
                        if (view.getId() == R.id.tar6) tar6.setText(txt5.getText());

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }
                    if (v.getId() == R.id.txt6) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt6.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt6.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt6.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt6.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt6.getText());
                        if (view.getId() == R.id.tar6) tar6.setText(txt6.getText());

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }

                    break;


            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps the targets receiving ENTERED, EXITED and DROP.
            return true;
        }
    };


    /**
     * The first press grades and relabels the button, and that new label tells the next press to
     * open the report. The timer is cancelled so onFinish cannot grade a second time.
     */
    public void next(View view) {
        // This literal is also set by onFinish and restored from saved state, so it must stay
        // identical in all three places.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent thingsintent = new Intent(this, Ex_2014_Report.class);
            startActivity(thingsintent);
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
     * Opens the exam list without finishing this activity.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);

    }

    /**
     * Replaces each wrong target's text with the expected answer, paints it yellow and sets its
     * yellow flag for restore; correct targets keep the green from calculate.
     */
    public void verify(View view) {

        // Correct answers are revealed only after grading, either by the button or by the timeout
        // text set in onFinish. Otherwise this method does nothing. The "Time Over"
        // literal must match the one in onFinish.
        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {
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

            // The targets are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }
    /**
     * Grades all six targets and stores each result in preferences, then reads the total back from
     * those stored values.
     */
    public void calculate() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the getInt reads below already see the values put here.
        SharedPreferences mySP = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySP.edit();

        // Each pair of opposite checks leaves exactly one color and exactly one of green or red
        // set per item, because the text does not change between the two checks.
        if (tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2014_D1", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_D1", 0);
            editor.apply();
            red1 = true;

        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2014_D2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_D2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2014_D3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2014_D4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_D4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2014_D5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_D5", 0);
            editor.apply();
            red5 = true;
        }

        if (tar6.getText().toString().equals(p6_ans)) {

            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2014_D6", 1);
            editor.apply();
            green6 = true;
        }

        if (!tar6.getText().toString().equals(p6_ans)) {

            tar6.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_D6", 0);
            editor.apply();
            red6 = true;
        }

        // Example: items 1, 2, 4 and 6 correct give 1+1+0+1+0+1 = 4, shown as "4/6 " followed by
        // the unit word.
        total_drag = mySP.getInt("EX2014_D1", 0) + mySP.getInt("EX2014_D2", 0) + mySP.getInt("EX2014_D3", 0)
                + mySP.getInt("EX2014_D4", 0) + mySP.getInt("EX2014_D5", 0) + mySP.getInt("EX2014_D6", 0);

        marks.setText(Integer.toString(total_drag) + "/6 " + "درجة");

        // Locks the answers after grading so they can no longer be edited.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks. mEndTime is set first, so a save
     * during the run records the real deadline. On finish the timer shows "Time Over", grades the
     * targets and relabels the next button, which also enables verify.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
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
     * Formats the remaining time as mm:ss and drops partial seconds: 125900 ms gives 125 s, which
     * is 2 min 5 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, score text, button label, color flags and lock states. The enabled flags
     * are sampled now because only the views record whether grading or verify locked them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

         edit1 = tar1.isEnabled();
         edit2 = tar2.isEnabled();
         edit3 = tar3.isEnabled();
         edit4 = tar4.isEnabled();
         edit5 = tar5.isEnabled();
         edit6 = tar6.isEnabled();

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

        // Saved even when the timer is stopped; onRestoreInstanceState reads it back only if the
        // timer was running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // After restore, updateCountDownText overwrites the counter text, so this saved button
        // label is what still tells verify that grading already happened.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate has built fresh views with a full five-minute value and no timer; it
     * repaints colors from the flags, resumes the countdown if needed and re-locks targets.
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

        // The color checks run in order and later ones override earlier ones: yellow without red,
        // then green, then red without yellow, then red with yellow, which paints yellow. An item
        // graded wrong and then revealed therefore ends yellow.
        if(yellow1 == true && red1 != true){
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 == true && red2 != true){
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 == true && red3 != true){
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if(yellow4 == true && red4 != true){
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if(yellow5 == true && red5 != true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(yellow6 == true && red6 != true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1 == true){
            tar1.setBackgroundColor(Color.GREEN);
        }

        if(green2 == true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 == true){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(green6 == true){
            tar6.setBackgroundColor(Color.GREEN);
        }
        if(red1 == true && yellow1 != true){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && yellow2 != true){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 == true && yellow3 != true){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && yellow4 != true){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 == true && yellow5 != true){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red6 == true && yellow6 != true){
            tar6.setBackgroundColor(Color.RED);
        }

        if(red1 == true && yellow1 == true){
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 == true && yellow2 == true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(red6 == true && yellow6 == true){
            tar6.setBackgroundColor(Color.YELLOW);
        }

        // Formats the saved remaining time; if the timer resumes below, its later ticks show the
        // recomputed value.
        updateCountDownText();

        // Time spent away counts against the exam: with 100000 ms left at save and 30000 ms away,
        // the new timer starts at 70000 ms. If the deadline has already passed, the computed value
        // is zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        // Only targets saved as disabled are touched; the others keep the state onCreate left them
        // in.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        if(edit1 != true){
            tar1.setEnabled(false);
        }
        if(edit2 != true){
            tar2.setEnabled(false);
        }
        if(edit3 != true){
            tar3.setEnabled(false);
        }
        if(edit4 != true){
            tar4.setEnabled(false);
        }
        if(edit5 != true){
            tar5.setEnabled(false);
        }
        if(edit6 != true){
            tar6.setEnabled(false);
        }




    }

    /**
     * Cancels the countdown so its callbacks, such as onFinish grading the targets, do not run
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
