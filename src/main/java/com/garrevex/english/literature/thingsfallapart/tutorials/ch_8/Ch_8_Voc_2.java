/*
 * Runs a timed five-item matching exercise. Long-pressing one of five labels starts a drag, and
 * dropping it on one of five EditText targets copies the label's text into that target. Scoring
 * starts in one of two ways: the first press of the next button, or the end of a five-minute
 * CountDownTimer. Scoring compares each target with a fixed answer letter, saves 1 or 0 per item
 * in the "ThingsCh" SharedPreferences and shows the sum. The next button's label records whether
 * scoring has happened, and verify() and next() branch on it. Instance-state callbacks carry the
 * timer, the colour flags, the enabled flags, the mark and that label across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_8_Voc_2 extends AppCompatActivity {

    /**
     * Drag sources. The drop handler identifies each one by its view id and copies its current
     * text into the target it lands on.
     */
    TextView txt1, txt2, txt3, txt4, txt5;

    /**
     * Labels that show the English words base_1 to base_5, in the same order as the targets tar1
     * to tar5.
     */
    TextView sec1, sec2, sec3, sec4, sec5;
    private TextView marks;

    /**
     * Labels that show the lettered options drag_a to drag_e.
     */
    TextView main1, main2, main3, main4, main5;
    View main;
    /**
     * Drop targets. Each one is scored by exact, case-sensitive String.equals against its p*_ans,
     * so surrounding spaces or a different case count as wrong. As EditTexts they also accept
     * typing while enabled.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Answer key. Target n is correct only when it holds pn_ans. For example, p1_ans "d" is the
     * letter in the "(d)" prefix of drag_d.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    String base_1, base_2, base_3, base_4, base_5;
    private Button btnnext, btnexams;

    /**
     * 300000 ms is 300 seconds, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick. It feeds the counter text, the saved state and each
     * new CountDownTimer, which always counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer(). Restoring from it, rather than from
     * mTimeLeftInMillis, also counts the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Score from the most recent calculate(). Because it is static, it is shared by every instance
     * in the process and readable from other classes.
     */
    public static int total_drag;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState and used to disable
     * targets again after restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private Button btnveriy;
    /**
     * Java already defaults boolean fields to false, so every flag here starts false even though
     * only the last one in each declaration has an initializer. Yellow flags are set by verify(),
     * red and green flags by calculate().
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. findViewById returns null for a
        // missing id, and the setText calls that follow would then throw.
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);

        btnexams = findViewById(R.id.exams);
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
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);




        // The position of each word here, together with the answer key, decides which option
        // letter is correct for each target.
        base_1 = "Plate";
        base_2 = "bowl";
        base_3 = "Shiver";
        base_4 = "angry looking";
        base_5 = "refuse";

        drag_a = "(a)_سلطانية";
        drag_b = "(b)_رفض";
        drag_c = "(c)_رجفة";
        drag_d = "(d)_طبق";
        drag_e = "(e)_طلة غاضبة";



        p1_ans = "d";
        p2_ans = "a";
        p3_ans = "c";
        p4_ans = "e";
        p5_ans = "b";


        // Options are shown in letter order a to e, not in answer order.
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Shows the full time at once instead of waiting for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the countdown only cancels the timer. Nothing is scored and mTimerRunning
                // is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it, and only if it was still running, so a timer that was cancelled or finished stays
        // stopped after rotation.
        if (savedInstanceState == null) {
            startTimer();
        }

        // The same listener serves all five labels and the same drag listener serves all five
        // targets, because the handlers tell the views apart by id.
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
     * Two-stage button driven by its own label. The first press scores and switches the label. Any
     * later press, including one after the timer's onFinish has already switched the label, opens
     * Ch_8_Report. Cancelling the timer here keeps onFinish from scoring a second time.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ch_8_Report.class);
            startActivity(i);
        } else {

            // Scoring runs before the label changes, so the targets are coloured and disabled by
            // the time the label signals that scoring is done.
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens ThingExe, independent of timer or scoring state.
     */
    public void toexams(View view) {
        Intent e = new Intent(this, ThingExe.class);
        startActivity(e);
    }


    public void verify(View view) {

        // Answers are revealed only after scoring (label switched) or after the countdown shows
        // "Time Over". Each mismatching target is turned yellow and given the expected letter. The
        // targets are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // For example, if tar2 holds "b", it is replaced with "a" and painted yellow, and
            // yellow2 is set so that a restore repaints it yellow.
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

            // Targets are disabled even when the branch changed nothing, so the revealed answers
            // cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Scores all five targets. For each target exactly one of the two opposite conditions holds,
     * so the target ends up green with its key set to 1, or red with its key set to 0. The keys
     * are Ch8_Voc6 to Ch8_Voc10. The total is then read back from the same SharedPreferences. This
     * works because apply() updates the in-memory preferences at once, even though the disk write
     * happens later.
     */
    public void calculate() {
        SharedPreferences scoreCh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = scoreCh.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);

            // Each put is applied on its own, so the earlier results are already stored even if a
            // later line throws.
            editor.putInt("Ch8_Voc6", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch8_Voc7", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc7", 0);
            editor.apply();

            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc8", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);

            editor.putInt("Ch8_Voc8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch8_Voc9", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch8_Voc10", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc10", 0);
            editor.apply();
            red5 = true;
        }


        // Example: tar1 holds "d" and tar2 holds "a", and the other three targets are wrong. The
        // sum is 1+1+0+0+0 = 2, and marks shows "2/5" followed by the suffix.
        total_drag = scoreCh.getInt("Ch8_Voc6", 0) + scoreCh.getInt("Ch8_Voc7", 0) + scoreCh.getInt("Ch8_Voc8", 0) + scoreCh.getInt("Ch8_Voc9", 0) + scoreCh.getInt("Ch8_Voc10", 0);
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");


        // Locks the answers after scoring. onSaveInstanceState records this enabled state so the
        // lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a new CountDownTimer for whatever time is left. It first sets mEndTime, which
     * onSaveInstanceState stores so a later restore can rebuild the remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each onTick receives the milliseconds remaining, which are stored
        // and then shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify() checks for this exact text, so changing it there or here breaks
                // reveal-on-timeout.
                mTextViewCountDown.setText("Time Over");
                // Scores and switches the label exactly as the first press of next() does, so the
                // next press then opens the report.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats mTimeLeftInMillis as mm:ss. For example, 125000 ms is 125 s, which shows as 02:05.
     */
    private void updateCountDownText() {
        // Integer division truncates, so 59999 ms shows as 00:59 and anything below 1000 ms shows
        // as 00:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale controls the digits used for display.
        String timeleftformat = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeleftformat);
    }

    /**
     * Starts a drag that passes the pressed label as local state. The clip data is left empty
     * because the drop handler reads only the source view.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadowBuilder, v, 0);
            // Returning true consumes the long press, so no other long-click handling follows.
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
            // The source label, used below to pick which text to copy.
            View view = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // The whole layout turns blue while the drag is over any target, and turns white
                // again on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer check picks the source label and the inner checks pick the target
                    // that received the drop. Only the matching target's text is replaced. The
                    // same label can be dropped on several targets, and dropping again overwrites
                    // a target's earlier answer.
                    if (view.getId() == R.id.txt1) {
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


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if (view.getId() == R.id.txt2) {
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

                    if (view.getId() == R.id.txt3) {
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

                    if (view.getId() == R.id.txt4) {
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
                    if (view.getId() == R.id.txt5) {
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
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                default:
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this listener receiving the later enter, exit and drop events of the same drag.
            return true;
        }
    };


    /**
     * The framework saves an EditText's text but not its background colour or enabled state. Those
     * two are carried here as flags, along with the timer, the mark text and the next button's
     * label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads enabled state at save time, because scoring and verify() disable targets without
        // touching these fields.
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


        // Stored unconditionally. Only the restore path that finds the timer running reads it.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The key is the same string as the post-scoring label, and restoring the label lets
        // next() and verify() keep their scored branches after recreation.
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Runs after onCreate on recreation, so every view is already bound. It rebuilds the colours,
     * the counter, the timer and the locks from the saved bundle.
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


        // The repaint order matters: yellow-only first, then green, then red-only, and finally red
        // plus yellow, so each later rule wins. For example, a wrong answer that calculate()
        // marked red and verify() then revealed ends up yellow.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1== false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2== false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true&& yellow3== false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4== false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true&& yellow5== false) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1== true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2== true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true&& yellow3== true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4== true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true&& yellow5== true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Shows the restored remaining time at once, whether or not the timer restarts below.
        updateCountDownText();

        // Example: the deadline was saved 100000 ms ahead and the restore happens 3000 ms later,
        // so 97000 ms remain. If the deadline passed during recreation, the value is zero or
        // negative, and CountDownTimer finishes immediately, which runs onFinish's scoring.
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

        // Targets come up enabled from the layout, so only the ones that were locked need
        // changing.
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


    /**
     * Stops pending ticks and onFinish so they cannot update views or score after destruction. A
     * recreated instance runs its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
