/*
 * Runs a timed six-item matching exercise: labels txt1 to txt6 are long-pressed and dropped onto
 * the editable targets tar1 to tar6, and each target's text is compared with an expected answer
 * copied from static fields of Nor_TFA_2020_Start. A five-minute CountDownTimer starts in
 * onCreate. Grading happens either on the first press of the next button, which calls calculate(),
 * or when the timer finishes, and both paths set the button label that next() and verify() test
 * later. calculate() stores a 0 or 1 per item in the "TFAExams" preferences and sums them into
 * total_drag. Colour flags, enabled states, the mark text and the timer are written to the
 * instance-state bundle, so a recreated activity can repaint and resume.
 */
package com.garrevex.english.literature.thingsfallapart.north.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Nor_TFA_2020_Drag extends AppCompatActivity {
    private TextView mTextViewCountDown;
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
    private TextView marks;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    private Button btnexams, btnnext, btnveriy;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, so updateCountDownText shows "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Holds the remaining time. Each onTick overwrites it, and it is saved to and restored from
     * the bundle, so a recreated activity resumes from it rather than from START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer. On restore, the remaining time is recomputed from it,
     * so time that passed while the activity was being recreated is still counted.
     */
    private long mEndTime;
    /**
     * Used only while saving and restoring: a snapshot of whether each target was still enabled.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * A yellow flag means verify() replaced that target's text with the expected answer. A red
     * flag means calculate() marked it wrong, and a green flag means calculate() marked it
     * correct. Because verify() only acts after grading, a target can be both red and yellow.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private boolean red1, red2, red3, red4, red5;
    private boolean green1, green2, green3, green4, green5;
    private boolean yellow6 = false, red6 = false, green6 = false;


    /**
     * Each drag_n string is shown in mainN and each base_n string in secN. Each pN_ans is the
     * exact text tarN must hold to count as correct, and the comparison uses String.equals, so
     * case and spacing must match.
     */
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6, base_1, base_2, base_3, base_4, base_5,
            base_6, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Static, so the last computed score stays reachable from other classes after this activity is
     * gone. Each call to calculate() overwrites it.
     */
    public static int total_drag;
    View main;
    TextView txtcounter;

    @SuppressLint({"ClickableViewAccessibility", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the exercise is open.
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

        // Copied once at creation from static fields. If an expected answer is null, equals(null)
        // is false and that item is always graded wrong.
        base_1 = Nor_TFA_2020_Start.Things_S1;
        base_2 = Nor_TFA_2020_Start.Things_S2;
        base_3 = Nor_TFA_2020_Start.Things_S3;
        base_4 = Nor_TFA_2020_Start.Things_S4;
        base_5 = Nor_TFA_2020_Start.Things_S5;
        base_6 = Nor_TFA_2020_Start.Things_S6;

        drag_1 = Nor_TFA_2020_Start.Things_a;
        drag_2 = Nor_TFA_2020_Start.Things_b;
        drag_3 = Nor_TFA_2020_Start.Things_c;
        drag_4 = Nor_TFA_2020_Start.Things_d;
        drag_5 = Nor_TFA_2020_Start.Things_e;
        drag_6 = Nor_TFA_2020_Start.Things_f;

        p1_ans = Nor_TFA_2020_Start.p1_ans;
        p2_ans = Nor_TFA_2020_Start.p2_ans;
        p3_ans = Nor_TFA_2020_Start.p3_ans;
        p4_ans = Nor_TFA_2020_Start.p4_ans;
        p5_ans = Nor_TFA_2020_Start.p5_ans;
        p6_ans = Nor_TFA_2020_Start.p6_ans;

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

        // Shows the starting time before the first tick. On recreation, onRestoreInstanceState
        // runs after this and refreshes the text again from the restored value.
        updateCountDownText();
        // Tapping the counter stops the countdown for good. onFinish then never runs, so grading
        // happens only through next(), and because mTimerRunning is false, a later recreation will
        // not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts a timer only on a fresh launch. On recreation, onRestoreInstanceState decides
        // from the saved flag whether to start one, and onDestroy has already cancelled the
        // previous instance's timer.
        if (savedInstanceState == null) {
            startTimer();
        }

        //Drag Drop
        txt1.setOnLongClickListener(longClickListener);
        // A long press starts a drag from a label. All six targets share one drag listener, which
        // identifies both the source label and the receiving target by view id.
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
     * The button label is the only marker of whether grading has happened. First press: grade,
     * switch the label and stop the timer. Any later press: open the report. For example, pressing
     * at 02:10 grades immediately, and the next press starts Nor_TFA_2020_Report. The label is
     * saved in onSaveInstanceState so this still holds after recreation.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent inte = new Intent(Nor_TFA_2020_Drag.this,
                    Nor_TFA_2020_Report.class);
            startActivity(inte);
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
     * Opens the mock exam list without grading and without cancelling the timer. This activity is
     * not finished here, so its countdown keeps running until it is destroyed.
     */
    public void toexams(View v) {
        Intent inte = new Intent(Nor_TFA_2020_Drag.this,
                Mock_TFA_2020.class);
        startActivity(inte);
    }

    public void verify(View v) {
        // Correct answers are revealed only after grading, either from the button label or from
        // the "Time Over" text set in onFinish. The targets are disabled only when this check
        // passes.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A mismatched target turns yellow and receives the expected answer. A matching target
            // keeps the green set by calculate(). Because the text is replaced, a second call
            // finds every target equal and changes no colours.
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
            // Only when answers are revealed are the targets locked, so an early verify() leaves
            // them open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }

    }

    /**
     * Each target is tested once for equality and once for inequality, so exactly one branch runs
     * per item and every key is written.
     */
    public void calculate() {

        // Results persist in the "TFAExams" file under keys Nor_TFA_2020_D1 to D6 and are
        // overwritten on each grading. apply() updates the in-memory preferences at once, so the
        // getInt reads below already see these values.
        SharedPreferences pref = getSharedPreferences("TFAExams",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_TFA_2020_D1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Nor_TFA_2020_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_TFA_2020_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_TFA_2020_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_TFA_2020_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Nor_TFA_2020_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_TFA_2020_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_TFA_2020_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_TFA_2020_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Nor_TFA_2020_D5", 0);
            editor.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_TFA_2020_D6", 1);
            editor.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("Nor_TFA_2020_D6", 0);
            editor.apply();
            red6 = true;
        }

        // Example: if only targets 1, 3 and 4 match, the sum is 1+0+1+1+0+0 = 3, and marks shows
        // "3/6" followed by the suffix. The default of 0 never applies here, because all six keys
        // were just written.
        total_drag = pref.getInt("Nor_TFA_2020_D1", 0)
                + pref.getInt("Nor_TFA_2020_D2", 0)
                + pref.getInt("Nor_TFA_2020_D3", 0)
                + pref.getInt("Nor_TFA_2020_D4", 0)
                + pref.getInt("Nor_TFA_2020_D5", 0)
                + pref.getInt("Nor_TFA_2020_D6", 0);

        marks.setText(Integer.toString(total_drag) + "/6 درجة");
        // Locks the targets against typing once graded. onSaveInstanceState records this enabled
        // state, so the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    /**
     * The clip text is empty. The label itself is passed as the local state, which is how
     * dragListener learns which label was dragged. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText(
                    "",
                    "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData,
                    dragShadowBuilder,
                    view,
                    0);
            return true;
        }
    };

    /**
     * Copies a dropped label's text into the target it lands on, replacing whatever the target
     * held. The label is not used up, so the same label can be dropped on several targets.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) dragEvent.getLocalState();

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // these targets registered for the rest of the drag. Without that, ACTION_DROP would
            // never be delivered.
            switch (dragEvent.getAction()) {

                // Highlights the whole main layout rather than the target under the drag, and
                // exiting any target resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // Resets the highlight first, because a drop ends the drag over a target without
                // an exit event being needed to clear it.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // Only one of the six source-id checks matches, and within it only the check
                    // for the receiving target's id matches. For example, dropping txt3 on tar5
                    // sets tar5 to txt3's text.
                    if (draggableItem.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt1.getText());
                        }
                        // Animates the label to the coordinates it already has, over 700 ms, so it
                        // stays in place after the drop.
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggableItem.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt2.getText());
                        }
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableItem.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt3.getText());
                        }
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableItem.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt4.getText());
                        }
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableItem.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt5.getText());
                        }
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableItem.getId() == R.id.txt6) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt6.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt6.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt6.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt6.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt6.getText());
                        }
                        if (view.getId() == R.id.tar6) {
                            tar6.setText(txt6.getText());
                        }
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Example: restored with 120000 ms left at wall time T, the deadline becomes T+120000 and
     * ticks arrive about once per second. The new timer replaces the reference, so callers cancel
     * only the latest one.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current means a save at any moment stores a value that is at
                // most about one tick old.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text is set before grading because verify() checks this text as
                // an alternative to the button label. Setting the label afterwards makes the next
                // press of the next button open the report instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Integer division drops partial seconds. For example, 125500 ms becomes 125 s, then 2 minutes
     * and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        long timeInMilli = mTimeLeftInMillis;
        int minutes = (int) (timeInMilli / 1000) / 60;
        int seconds = (int) (timeInMilli / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The edit flags are sampled here rather than being kept up to date elsewhere. The target
     * texts are not put into this bundle.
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

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text. onRestoreInstanceState
        // reads the same key, so the two strings must stay identical.
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Runs after onCreate has rebuilt the views and reset their texts, so the saved mark, the
     * button label and the colours here override the fresh defaults.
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

        // Repainting runs in four passes: yellow-only, green, red-only, then red-and-yellow as
        // yellow. A later pass overrides an earlier one on the same target. For example, an item
        // graded wrong and then revealed has red and yellow set: the red-only pass skips it and
        // the last pass paints it yellow.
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
            tar5.setBackgroundColor(Color.YELLOW);
        }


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

        // The counter is first redrawn from the saved remaining time. If the timer was running,
        // the remaining time is recomputed from the saved deadline. Example: deadline T+90000
        // restored at T+30000 leaves 60000 ms.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // This step only disables targets. A target saved as enabled keeps whatever state onCreate
        // gave it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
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

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or calling calculate() on this
        // destroyed instance. After a rotation, the recreated activity runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
