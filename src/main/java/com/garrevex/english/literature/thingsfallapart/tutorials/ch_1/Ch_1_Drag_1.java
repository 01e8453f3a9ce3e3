/*
 * Runs a timed five-item matching exercise. Labels read from static fields of Ch_1_Start are
 * long-pressed and dragged onto five EditText targets, and each target takes the dropped label's
 * text. A five-minute CountDownTimer starts on first creation, and either the next button or the
 * timer's expiry calls calculate, which colors each target, stores a 1 or 0 per item in the
 * "ThingsCh" preferences and shows the total. After grading, the next button's new text makes a
 * second press open Ch_1_Drag_2, and verify fills wrong targets with the expected answers in
 * yellow. Colors, enabled states, marks, button text and the timer's end time are saved and
 * restored when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Drag_1 extends AppCompatActivity {

    /**
     * Texts shown in sec1 to sec5, copied from Ch_1_Start in onCreate.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6;
    /**
     * Texts shown in main1 to main5, copied from Ch_1_Start in onCreate.
     */
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * Expected answer for each target. calculate and verify compare a target's whole text to these
     * with String.equals, so case and spacing must match exactly.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    TextView sec1, sec2, sec3, sec4, sec5, sec6, main1, main2, main3, main4, main5, main6;
    /**
     * Draggable source labels; each passes itself as the drag's local state, which the drop
     * handler reads to find the text to copy.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    /**
     * Drop targets; a drop replaces a target's whole text with the label's text.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Enabled state of each target, captured at save time so that targets disabled by grading or
     * verify stay disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private TextView marks;
    /**
     * Score from the latest calculate. It is static, so it outlives this instance and other
     * classes can read it.
     */
    public static int total_drag;
    /**
     * Remaining countdown time. It starts at 300000 ms (five minutes) and is overwritten on each
     * tick and on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should end. It is saved so that a restored activity
     * can work out how much time passed while it was gone.
     */
    private long mEndTime;
    /**
     * Color flags: yellow marks an answer revealed by verify, red and green mark calculate's
     * result. Nothing here resets them to false, and onRestoreInstanceState rebuilds the
     * backgrounds from them.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Root layout, whose background turns blue while a drag hovers over any target.
     */
    View main;
    TextView txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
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

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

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

        // Whatever the Ch_1_Start static fields hold at this moment is what the exercise shows and
        // grades against.
        base_1 = Ch_1_Start.ThCh_S1;
        base_2 = Ch_1_Start.ThCh_S2;
        base_3 = Ch_1_Start.ThCh_S3;
        base_4 = Ch_1_Start.ThCh_S4;
        base_5 = Ch_1_Start.ThCh_S5;


        drag_1 = Ch_1_Start.ThCh_a;
        drag_2 = Ch_1_Start.ThCh_b;
        drag_3 = Ch_1_Start.ThCh_c;
        drag_4 = Ch_1_Start.ThCh_d;
        drag_5 = Ch_1_Start.ThCh_e;


        p1_ans = Ch_1_Start.ThChp1_ans;
        p2_ans = Ch_1_Start.ThChp2_ans;
        p3_ans = Ch_1_Start.ThChp3_ans;
        p4_ans = Ch_1_Start.ThChp4_ans;
        p5_ans = Ch_1_Start.ThChp5_ans;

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


        // Fills the counter from the current remaining time so it shows a value before the first
        // tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. Nothing here restarts it, and
        // because timerRunning is then saved as false, a recreated activity leaves the timer
        // stopped too.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on first creation. After recreation, onRestoreInstanceState
        // decides whether to resume it, so two timers never count down together.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Only the txt labels start drags and only the tar fields accept drops; the main and sec
        // views are display only.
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
     * Starts a drag on long press. The clip data is empty because the dropped text is read from
     * the source view, which is passed as local state. Flags of 0 keep the drag inside this app,
     * and returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };
    /**
     * Shared by all five tar fields. Returning true for every action of a label drag, including
     * ACTION_DRAG_STARTED, is what keeps this view receiving the later events of the same drag.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view = (View) event.getLocalState();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // Entering any target turns the whole root layout blue, not just the target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // Reset here too, because the drop ends the hover over this target.
                    main.setBackgroundColor(Color.WHITE);

                    // The source is matched by its id and the target by v's id; for example,
                    // dropping txt3 on tar2 puts txt3's text in tar2. The label stays where it is,
                    // so one label can fill several targets, and a later drop on the same target
                    // overwrites the earlier text.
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
                        // Animates the label over 700 ms to the coordinates it already has, so it
                        // ends where it started.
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
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }

            return true;
        }
    };

    /**
     * The first press grades, stops the timer and changes the button text. Once the button shows
     * that text, a press opens Ch_1_Drag_2 instead. The timer's onFinish sets the same text, so
     * after time runs out the first press already moves on.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ch_1_Drag_1.this, Ch_1_Drag_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelled after grading so that onFinish cannot run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        // Chooses between the two exercise screens by the exact, case-sensitive value of
        // ThingsFallApart.reg_TFA; any other value leads to ThingExe_Demo.
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(Ch_1_Drag_1.this, ThingExe.class));
        } else {
            startActivity(new Intent(Ch_1_Drag_1.this, ThingExe_Demo.class));
        }
    }

    /**
     * Does nothing until grading has happened, which it detects either from the next button's new
     * text or from the counter reading Time Over. Each target whose text differs from its answer
     * gets that answer on a yellow background, and its yellow flag is set so the color survives
     * recreation. Targets that already match keep calculate's green.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // For example, if tar1 was graded wrong, it ends with p1_ans as its text on yellow,
            // while red1 stays true from grading.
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


            // The fields are disabled only when the answers are shown, so pressing verify early
            // does not end editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five targets. Each target is compared with its answer, colored green on an exact
     * match or red otherwise, and its result is stored as 1 or 0 under Ch1_D1 to Ch1_D5,
     * overwriting any earlier attempt. The two tests for each target are complementary, so exactly
     * one of them runs.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D1", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D1", 0);
            editor.apply();
            red1 = true;
        }


        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D2", 0);
            editor.apply();
            red2 = true;
        }


        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D3", 0);
            editor.apply();
            red3 = true;
        }


        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D4", 0);
            editor.apply();
            red4 = true;
        }


        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D5", 0);
            editor.apply();
            red5 = true;
        }


        // The score is read back from the preferences rather than counted locally. apply updates
        // the in-memory preferences at once, so these reads see the values just written. For
        // example, correct answers in tar1, tar3 and tar4 give 1+0+1+1+0 = 3.
        total_drag = pref.getInt("Ch1_D1", 0) + pref.getInt("Ch1_D2", 0) +
                pref.getInt("Ch1_D3", 0) + pref.getInt("Ch1_D4", 0) +
                pref.getInt("Ch1_D5", 0);

        // Shows the score out of five followed by a fixed label; a score of 3 shows as 3/5 and the
        // label.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Disabling the targets ends editing, and onSaveInstanceState reads this enabled state so
        // it is kept after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Counts down from mTimeLeftInMillis, which is the full five minutes on first launch or the
     * recomputed remainder after a restore. mEndTime is fixed first so that a later save can
     * record when the countdown should end.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the remaining time so that a save captures it.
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
     * Converts mTimeLeftInMillis to mm:ss, dropping fractional seconds. For example, 61999 ms is
     * 61 s and shows as 01:01, and 300000 ms shows as 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the layout alone would not bring back: the targets' enabled state, the color
     * flags, the remaining time, the running flag, the end time, the marks text and the next
     * button's text. The button text is stored with that same label string as its key. The target
     * texts themselves are not saved here, because EditText views with ids keep their own text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read at save time, so it reflects whether calculate or verify has
        // already disabled the targets.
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
        outState.putString("التالي", btnnext.getText().toString());
    }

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

        // Backgrounds are reapplied in a fixed order, and later checks win on the same target:
        // yellow alone, then green, then red without yellow, then red with yellow. A target graded
        // wrong and then revealed by verify has both red and yellow set and ends yellow, as verify
        // showed it; a target that was only graded wrong ends red.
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
        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remainder at once; if the timer resumes below, its ticks replace it.
        updateCountDownText();

        // The remainder is recomputed from the saved end time, so time spent while the activity
        // was recreated still counts. For example, an end time 90000 ms away at save and a 2000 ms
        // gap leave 88000 ms. If the timer was stopped, the saved remainder stays on screen and no
        // timer runs.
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
        // Only disabling is reapplied; a target saved as enabled keeps the state the layout gave
        // it.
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
        // Cancels the countdown so that onFinish cannot grade and change views of a destroyed
        // activity. A recreated instance resumes from the saved end time instead.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
