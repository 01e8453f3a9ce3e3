/*
 * A five-minute timed drag-and-drop exercise with five answer labels and five editable targets. A
 * long-pressed label drops its text onto whichever target receives it, and each target's text is
 * compared with an expected answer read from static fields of Ch_23_Start. Grading runs on the
 * first press of next or when the countdown ends: calculate colors each target green or red,
 * stores a 0 or 1 per target under the "ThingsCh" preferences, and shows the sum. verify can then
 * write the expected answers into the wrong targets in yellow. Remaining time, end time, color
 * flags, enabled states, mark text and button label are saved in the instance state, so a
 * recreated activity repaints the result and resumes the clock.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_23_Drag_1 extends AppCompatActivity {

    View main;
    private TextView marks;
    private Button btnnext, btnexams, btnveriy;
    /**
     * Each group is indexed by target: drag_n is shown in mainn, base_n in secn, and pn_ans is the
     * exact text tarn must hold to score.
     */
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    String base_1, base_2, base_3, base_4, base_5, base_6;

    /**
     * mTimeLeftInMillis is refreshed on every tick and is what the display shows. mEndTime is the
     * wall-clock instant at which the countdown reaches zero, kept so a recreated activity can
     * work out how much time really passed.
     */
    private long mTimeLeftInMillis;
    private long mEndTime;
    TextView txtcounter;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * These flags record which color calculate or verify gave each target. onRestoreInstanceState
     * uses them to repaint the backgrounds, so every setBackgroundColor on a target needs a
     * matching flag.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6;
    private boolean red1, red2, red3, red4, red5, red6;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * These are snapshots of each target's enabled state taken at save time. A disabled target
     * means grading or the answer reveal has already happened.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    /**
     * Static, so the latest score can be read without an instance of this activity. Every
     * calculate call overwrites it.
     */
    public static int total_drag;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;

    /**
     * Every new instance starts with the full time and no colors recorded. After a recreation,
     * onRestoreInstanceState replaces these values with the saved ones.
     */
    public Ch_23_Drag_1() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        yellow1 = yellow2 = yellow3 = yellow4 = yellow5 = yellow6 = false;
        red1 = red2 = red3 = red4 = red5 = red6 = false;
        green1 = green2 = green3 = green4 = green5 = green6 = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE stops screenshots and screen recording of this window, and blanks it in the
        // recent-apps view.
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

        // These are copied from Ch_23_Start's static fields once, at creation. Later changes to
        // those fields do not reach this screen until it is recreated.
        base_1 = Ch_23_Start.ThCh_S1;
        base_2 = Ch_23_Start.ThCh_S2;
        base_3 = Ch_23_Start.ThCh_S3;
        base_4 = Ch_23_Start.ThCh_S4;
        base_5 = Ch_23_Start.ThCh_S5;

        drag_1 = Ch_23_Start.ThCh_a;
        drag_2 = Ch_23_Start.ThCh_b;
        drag_3 = Ch_23_Start.ThCh_c;
        drag_4 = Ch_23_Start.ThCh_d;
        drag_5 = Ch_23_Start.ThCh_e;

        p1_ans = Ch_23_Start.ThChp1_ans;
        p2_ans = Ch_23_Start.ThChp2_ans;
        p3_ans = Ch_23_Start.ThChp3_ans;
        p4_ans = Ch_23_Start.ThChp4_ans;
        p5_ans = Ch_23_Start.ThChp5_ans;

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

        // Shows the starting time right away. After a recreation, onRestoreInstanceState redraws
        // the display with the restored value.
        updateCountDownText();

        // Tapping the counter freezes the clock without grading. Because mTimerRunning becomes
        // false, a later recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState from the saved end time
        // instead. Starting it here as well would leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the labels start drags and only the targets accept drops. The dragged label's
        // identity travels as the drag's local state.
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
     * The button's label doubles as the graded-state flag. The first press grades and stops the
     * clock, then sets the label this check looks for, so the next press opens Ch_23_TF_1.
     * onFinish sets the same label, so after a time-out a single press navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_23_TF_1.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens ThingExe without grading the targets.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    // Once graded or timed out, fill in the correct answers for wrong fields
    public void verify(View view) {
        // Answers are revealed only after grading or time-out; before that, this press leaves
        // the fields open and unchanged. The "Time Over" text must match what onFinish writes.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Comparison is exact string equality, so any target whose text differs in any
            // character is replaced. A target graded wrong ends up with both its red and yellow
            // flags set, which onRestoreInstanceState paints yellow.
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
            // Locks the revealed answers. onSaveInstanceState reads these enabled states so the
            // lock survives a recreation.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * The clip data is empty because the drop handler reads the text from the label view itself.
     * Passing the pressed label as local state is how dragListener tells which label was dropped.
     * Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), dragShadowBuilder, v, 0);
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
            View view_action = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The blue highlight is applied to the whole layout, not to the target under
                    // the finger, and is cleared on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Drops copy the label text into whichever target received the event,
                    // replacing what was there. For example, txt3 dropped on tar2 sets tar2 to
                    // txt3's text. The label keeps its text, so one label can fill several
                    // targets.
                    if (view_action.getId() == R.id.txt1) {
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
                        view_action.animate().x(view_action.getX()).y(view_action.getY()).setDuration(700).start();
                    }
                    if (view_action.getId() == R.id.txt2) {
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
                        view_action.animate().x(view_action.getX()).y(view_action.getY()).setDuration(700).start();
                    }
                    if (view_action.getId() == R.id.txt3) {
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
                        view_action.animate().x(view_action.getX()).y(view_action.getY()).setDuration(700).start();
                    }
                    if (view_action.getId() == R.id.txt4) {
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
                        view_action.animate().x(view_action.getX()).y(view_action.getY()).setDuration(700).start();
                    }
                    if (view_action.getId() == R.id.txt5) {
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
                        view_action.animate().x(view_action.getX()).y(view_action.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered for the rest of the drag. Returning false there would stop
            // ACTION_DROP from arriving.
            return true;
        }
    };

    /**
     * Grades all five targets, persists a 0/1 per target, and recomputes the score. Each key is
     * overwritten rather than added to, so grading twice does not inflate the total.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Exactly one of each pair of checks matches a given target's text, so every target gets
        // one color and one stored value per call.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_D1", 1);
            // apply updates the in-memory preferences at once and writes to disk later. The getInt
            // calls below therefore already see this call's values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_D5", 0);
            editor.apply();
            red5 = true;
        }
        // The score is read back from preferences rather than counted locally. For example, if
        // only tar1, tar3 and tar4 match, the sum is 1+0+1+1+0 = 3.
        total_drag = preferences.getInt("Ch23_D1", 0) + preferences.getInt("Ch23_D2", 0)
                + preferences.getInt("Ch23_D3", 0) + preferences.getInt("Ch23_D4", 0)
                + preferences.getInt("Ch23_D5", 0);
        // The shown mark is the score out of five plus a fixed suffix; it is saved as text in
        // onSaveInstanceState.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Disabling the targets records that grading happened. onSaveInstanceState turns this into
        // the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * The end time is fixed from the current remaining time, so a restart after recreation
     * continues the countdown rather than resetting it. Only a fresh onCreate and
     * onRestoreInstanceState call this.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks once per second from whatever time is left.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text is what verify checks for. Grading here and then setting
                // the next button's label puts the screen in the same state as a manual grade.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Integer division truncates toward zero. For example, 125000 ms gives 125 s, that is 2 min 5
     * s, shown as "02:05", and 59999 ms shows "00:59". Locale.getDefault means the digits follow
     * the device locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Everything needed to rebuild the screen's state is stored here: time, running flag, end
     * time, enabled states, color flags, mark text and button label. Background colors are
     * repainted from the flags on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // This value can trail the true remaining time by up to a tick. A running timer is
        // therefore resumed from endTime; this value is used only for the display and for a
        // stopped clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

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
        // The button label is stored under a key equal to the label text, and the same key is read
        // back on restore. Losing it would let next grade a second time.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * This runs after onStart, once onCreate has bound the views and skipped startTimer because
     * the bundle is not null.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        // Later checks overwrite earlier ones for the same target. A target with red and yellow
        // ends yellow, red alone ends red, green ends green unless a later red-only or
        // red-with-yellow check applies.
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

        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation counts. For example, if the end time was 40000 ms away at save and the
        // restore happens 1500 ms later, 38500 ms are left. If the end time has already passed,
        // the value is not positive and CountDownTimer calls onFinish at once, which grades.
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

        // A saved false means the target was graded or revealed, so it is locked again after
        // recreation.
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }

    }

    /**
     * Cancelling stops ticks and onFinish from touching this instance's views after it is gone. A
     * recreated instance starts its own timer from the saved end time.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
