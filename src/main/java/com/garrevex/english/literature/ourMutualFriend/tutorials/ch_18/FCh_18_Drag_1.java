/*
 * Runs a timed drag-and-drop exercise. Five labels are long-pressed and dropped onto five answer
 * fields, and the field contents are compared with answers read from static fields of
 * FCh_18_Start. onCreate fills the prompt views, wires the listeners and starts a five-minute
 * CountDownTimer, and the drag listener copies a dropped label's text into the target field.
 * Scoring happens through calculate(), called either from next() or when the timer finishes; it
 * colours each field, stores a 1/0 result per field in SharedPreferences and shows the total.
 * verify() can then reveal correct answers, and the save/restore pair carries colours, lock state,
 * score text and remaining time across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

@SuppressLint({"DrawAllocation"})
public class FCh_18_Drag_1 extends AppCompatActivity {
    // Sum of the five stored per-field results, set by calculate(). Being static, it holds the
    // latest score independently of any one instance of this screen.
    public static int total_drag;
    View main;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, txtcounter;
    private TextView marks;
    private TextView mTextViewCountDown;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    private CountDownTimer mCountDownTimer;
    // Length of the exercise, 300000 ms, which is 5 minutes and shows as 05:00 before the first
    // tick.
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    // Wall-clock deadline in epoch milliseconds, set when the timer starts so that a restore can
    // recompute the time still left.
    private long mEndTime;
    // Remaining time, updated on each tick; it is what gets saved and what a restarted timer
    // counts down from.
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    // Set by verify() for each field whose answer was replaced with the correct one. It is saved
    // so the yellow colour can be redrawn after recreation.
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    // Set by calculate() for each field scored wrong. It is combined with the yellow flags on
    // restore to pick the field colour.
    private boolean red1, red2, red3, red4, red5, red6 = false;
    // Set by calculate() for each field scored right.
    private boolean green1, green2, green3, green4, green5, green6 = false;
    private Button btnnext, btnexams, btnveriy;
    // Snapshot of each field's enabled state, taken at save time and used on restore to re-lock
    // fields that scoring or verify() had disabled.
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE stops the window content from appearing in screenshots, screen recordings
        // and non-secure displays.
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


        // The prompt texts, draggable answers and expected answers all come from static fields of
        // FCh_18_Start, so those fields must already hold values when this screen opens.
        base_1 = FCh_18_Start.ThCh_S1;
        base_2 = FCh_18_Start.ThCh_S2;
        base_3 = FCh_18_Start.ThCh_S3;
        base_4 = FCh_18_Start.ThCh_S4;
        base_5 = FCh_18_Start.ThCh_S5;

        drag_1 = FCh_18_Start.ThCh_a;
        drag_2 = FCh_18_Start.ThCh_b;
        drag_3 = FCh_18_Start.ThCh_c;
        drag_4 = FCh_18_Start.ThCh_d;
        drag_5 = FCh_18_Start.ThCh_e;


        p1_ans = FCh_18_Start.ThChp1_ans;
        p2_ans = FCh_18_Start.ThChp2_ans;
        p3_ans = FCh_18_Start.ThChp3_ans;
        p4_ans = FCh_18_Start.ThChp4_ans;
        p5_ans = FCh_18_Start.ThChp5_ans;


        // The main views show the drag_ strings and the sec views show the base_ strings. The
        // draggable labels txt1..txt5 keep whatever text they already have; it is that text which
        // ends up in the targets.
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

        // Draws the initial 05:00 before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring. Because mTimerRunning becomes
        // false, a later restore will not restart it, so scoring then depends on next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A fresh launch starts the timer. On recreation the timer is restarted from
        // onRestoreInstanceState instead, and only if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
        // The labels are the drag sources and the tar fields are the drop targets; both listeners
        // are fields defined below.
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

    // Two-step button. The first press scores via calculate(), relabels the button and stops the
    // timer. Once the button shows that label, set here or by the timer's onFinish, a press opens
    // FCh_18_TF_1 instead.
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_18_TF_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    // Opens OMF_exe without scoring or stopping the timer.
    public void toexams(View view) {
            Intent intent = new Intent(this, OMF_exe.class);
            startActivity(intent);
        }

    public void verify(View view) {
        // Correct answers are revealed only after scoring or after time ran out. In that case the
        // targets are locked below.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each field whose text differs from its expected answer is painted yellow and
            // overwritten with that answer. Its yellow flag is set so the colour survives
            // recreation, while the red flag set earlier by calculate() stays as it was.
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
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    // Scores all five fields. Each one is painted green with result 1 or red with result 0 under
    // the key Ch18_D1..Ch18_D5, and the matching green or red flag is set. The sum is then read
    // back and shown, and the fields are locked. The comparison is exact string equality, so any
    // extra space or different case counts as wrong.
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        // The editor's changes reach the in-memory preferences as soon as apply() is called. That
        // is why the getInt calls below already see this run's results.
        SharedPreferences.Editor editor = prefs.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_D1", 1);
            editor.apply();
            green1 = true;
        }
        // Because this test is the exact negation of the one above, each field ends up either
        // green or red, never both. The same holds for the other four pairs.
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_D1", 0);
            editor.apply();
            red1 = true;
        }


        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_D2", 0);
            editor.apply();
            red2 = true;
        }


        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_D3", 0);
            editor.apply();
            red3 = true;
        }


        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_D4", 0);
            editor.apply();
            red4 = true;
        }


        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_D5", 0);
            editor.apply();
            red5 = true;
        }

        // Missing keys default to 0. If fields 1, 3 and 4 are correct, the sum is 1+0+1+1+0 = 3
        // and the label reads 3/5 followed by the unit text.
        total_drag = prefs.getInt("Ch18_D1", 0) + prefs.getInt("Ch18_D2", 0) + prefs.getInt("Ch18_D3", 0)
                + prefs.getInt("Ch18_D4", 0) + prefs.getInt("Ch18_D5", 0);

        marks.setText(Integer.toString(total_drag) + "/" + 5 + " درجة");
        // Locking the fields stops further typing after scoring. The lock state is saved and
        // restored through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    // Starts a drag on a long press. The dragged view itself is passed as local state, which is
    // what the drag listener uses to tell which label was dropped. The clip data is empty because
    // it is never read.
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            v.startDrag(clipData, new View.DragShadowBuilder(v), v, 0);
            // Returning true consumes the long press so no other long-click handling runs.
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
            // the view that is being dragged
            View dragView = (View) event.getLocalState();
            // The whole screen background turns blue while a label hovers over a target and back
            // to white when it leaves or is dropped.
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // On drop, the dragged label's text is copied into whichever target received the
                // drop, replacing any earlier text there. The label itself stays available to be
                // dropped again.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The id checks on dragView pick the source label, and the checks on v pick
                    // the target. Exactly one target branch can match per drop, since v is a
                    // single view.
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
                        // Animates the label to the coordinates it already has, over 700 ms, so it
                        // stays where it is.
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

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later ENTERED, EXITED and DROP events of the same drag.
            return true;
        }
    };


    // Creates a timer for the current mTimeLeftInMillis, ticking each second. This lets a restore
    // resume with a shorter span, and mEndTime is recorded first so a later save can carry the
    // deadline.
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current is what allows onSaveInstanceState to store the time
                // left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the screen is scored just as a first press of next() would
                // do. It also relabels the button, so the next press navigates, and shows Time
                // Over, which lets verify() run.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    // Converts milliseconds to mm:ss. For example, 125000 ms is 125 s, which gives 2 minutes and 5
    // seconds, shown as 02:05.
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read from the fields themselves, so a lock applied by calculate()
        // or verify() is captured here.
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


        // The deadline is saved rather than only the time left, so a restore can subtract any time
        // spent while the screen was gone.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label text that next() checks. The
        // restore reads it back so the two-step button keeps its state.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The score text and button label are put back as saved. calculate() is not run again, so
        // stored results and colours stay as scored.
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


        // The blocks below apply colour in order, and later blocks override earlier ones. A field
        // flagged red shows yellow if it was revealed and red otherwise. A field not flagged red
        // shows green if scored right, or else yellow if it was revealed.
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

        // The time left is recomputed from the saved deadline. For example, with 90000 ms left and
        // 30000 ms spent away, the timer restarts with 60000 ms.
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

        // Only fields that were disabled at save time are locked again; the others keep the state
        // the freshly inflated layout gives them.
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
        // Cancelling the timer here stops ticks and onFinish from running against a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
