/*
 * Runs a timed drag-and-drop matching exercise in which five text labels are dragged onto five
 * editable targets and the results are graded once. onCreate loads prompt texts and expected
 * answers from static fields of FCh_4_Start, starts a five-minute countdown and wires the labels
 * and targets to the drag listeners. Grading happens through calculate(), either on the first
 * press handled by next() or when the timer finishes. calculate() colours each target, stores a 1
 * or 0 per item in the "OMF_exe" preferences and shows their sum. verify() can then reveal the
 * expected answers. The colour flags, enabled states, button label and timer end time are carried
 * through the instance-state bundle so a recreated activity repaints the same state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_4_Drag_1 extends AppCompatActivity {
    //initiation
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private Button btnnext, btnexams, btnveriy;
    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;//5 min
    /**
     * Remaining time, updated on each tick; a restart begins from this value rather than from the
     * full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, saved so a recreated activity can subtract the
     * time spent while it was rebuilt.
     */
    private long mEndTime;
    private TextView mTextViewCountDown, marks;
    /**
     * The edit flags hold target enabled states captured in onSaveInstanceState. The colour flags
     * record what grading painted on each target, so onRestoreInstanceState can repaint it.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6,
            yellow1, yellow2, yellow3, yellow4, yellow5,
            red1, red2, red3, red4, red5,
            green1, green2, green3, green4, green5;
    private boolean yellow6 = false, red6 = false, green6 = false;
    /**
     * Sum of the five stored 1/0 results, set by calculate().
     */
    public static int total_drag;
    View main;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;

    /**
     * Filled in onCreate from FCh_4_Start: drag_N goes to mainN, base_N to secN, and pN_ans is the
     * exact text target N must hold to count as correct.
     */
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6, base_1,
            base_2, base_3, base_4, base_5, base_6, p1_ans, p2_ans, p3_ans,
            p4_ans, p5_ans, p6_ans;

    /**
     * Long-pressing a label starts a system drag and passes the label view as local state, so the
     * drop handler can tell which label was dragged by its id; returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip is empty because the drop handler reads the text from the txtN fields, not
            // from the drag data.
            ClipData item = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            view.startDrag(item, shadow, view, 0);
            return true;
        }
    };
    /**
     * One listener serves all five targets; view is the target receiving the event and
     * DraggableItem is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Safe cast because the instanceof check above has already returned false for any
            // other local state.
            View DraggableItem = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Hovering over any target tints the whole layout blue; exit and drop both set
                    // it back to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The label id picks the source text and the target id picks the EditText, so
                // dragging txt3 onto tar2 sets tar2 to txt3's text. A drop replaces whatever the
                // target held, so the last drop on a target wins.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (DraggableItem.getId() == R.id.txt1) {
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
                        // Animates the label to its own current coordinates over 700 ms, so the
                        // label stays where it is.
                        DraggableItem.animate().x(DraggableItem.getX())
                                .y(DraggableItem.getY()).setDuration(700).start();

                    }
                    if (DraggableItem.getId() == R.id.txt2) {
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
                        DraggableItem.animate().x(DraggableItem.getX())
                                .y(DraggableItem.getY()).setDuration(700).start();

                    }
                    if (DraggableItem.getId() == R.id.txt3) {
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
                        DraggableItem.animate().x(DraggableItem.getX()).
                                y(DraggableItem.getY()).setDuration(700).start();

                    }
                    if (DraggableItem.getId() == R.id.txt4) {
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
                        DraggableItem.animate().x(DraggableItem.getX())
                                .y(DraggableItem.getY()).setDuration(700).start();

                    }
                    if (DraggableItem.getId() == R.id.txt5) {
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
                        DraggableItem.animate().x(DraggableItem.getX())
                                .y(DraggableItem.getY()).setDuration(700).start();

                    }
                    break;
            }
            // Returning true for every action of a label drag, including DRAG_STARTED, keeps this
            // target receiving the later events of the drag, among them the drop.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        //button
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        //block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //global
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
        //Message from previous activity
        base_1 = FCh_4_Start.ThCh_S1;
        base_2 = FCh_4_Start.ThCh_S2;
        base_3 = FCh_4_Start.ThCh_S3;
        base_4 = FCh_4_Start.ThCh_S4;
        base_5 = FCh_4_Start.ThCh_S5;
        drag_1 = FCh_4_Start.ThCh_a;
        drag_2 = FCh_4_Start.ThCh_b;
        drag_3 = FCh_4_Start.ThCh_c;
        drag_4 = FCh_4_Start.ThCh_d;
        drag_5 = FCh_4_Start.ThCh_e;
        p1_ans = FCh_4_Start.ThChp1_ans;
        p2_ans = FCh_4_Start.ThChp2_ans;
        p3_ans = FCh_4_Start.ThChp3_ans;
        p4_ans = FCh_4_Start.ThChp4_ans;
        p5_ans = FCh_4_Start.ThChp5_ans;
        //txt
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
        //timer
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; with mTimerRunning false, a
        // recreation will not restart the timer either, so grading then depends on next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Started only on a fresh creation. After recreation, onRestoreInstanceState decides
        // whether to restart, so no second timer runs and no reset to five minutes happens.
        if (savedInstanceState == null) {
            startTimer();
        }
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
     * The button label doubles as state. The first press grades, relabels the button and stops the
     * timer. Once the label matches the string set here or by onFinish, a press opens FCh_4_TF_1
     * instead.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_4_TF_1.class);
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

    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Answers are revealed only after grading, either by the button or when the timer runs out. A
     * wrong target is shown in yellow with the correct answer written in, and its yellow flag lets
     * restore repaint it. The targets are then disabled.
     */
    public void verify(View view) {
        // Answers are revealed only after grading: either the button already carries the
        // post-grading label or the counter reads "Time Over". Before that, a press does nothing.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Compared as exact strings; a target that already matches keeps the green that
            // calculate() painted.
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
            // The targets were already disabled by calculate(); this repeats it after their text
            // has been replaced with the answers.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate() {
        // The preferences file name matches the OMF_exe screen reached through toexams, and keys
        // Ch4_D1 to Ch4_D5 hold this exercise's per-item results.
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        //Save user progress
        SharedPreferences.Editor editor = prefs.edit();
        // Each target is tested by two complementary conditions, so exactly one of its green or
        // red flags is set and exactly one value, 1 or 0, is stored under its key.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_D1", 1);
            // apply() updates the in-memory preferences at once, so the getInt reads below see the
            // values just written even though the disk write is asynchronous.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_D5", 0);
            editor.apply();
            red5 = true;
        }
        // The score comes from the stored values, not the flags. For example, with tar1, tar3 and
        // tar4 correct the sum is 1+0+1+1+0 = 3 and marks shows 3/5 followed by the suffix.
        total_drag = prefs.getInt("Ch4_D1", 0) +
                prefs.getInt("Ch4_D2", 0) +
                prefs.getInt("Ch4_D3", 0) +
                prefs.getInt("Ch4_D4", 0) +
                prefs.getInt("Ch4_D5", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Disabled after grading; onSaveInstanceState records these states so a recreated screen
        // keeps them locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The end time is derived from the remaining time, so a restart from restore continues the
        // same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; CountDownTimer passes the remaining milliseconds to onTick, and
        // they are stored so saving and redrawing use the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the counter text becomes "Time Over", which unlocks verify(), and the
                // answers are graded. The button is relabelled so the next press navigates instead
                // of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division truncates, so 185000 ms gives 185 s, which is 3 minutes and 5 seconds,
        // shown as 03:05; 59999 ms shows as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views into the edit fields just before being written,
        // so the bundle reflects the screen at save time.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        //time
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        //edittext
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        //color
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
        //end time
        outState.putLong("endTime", mEndTime);
        //marks
        outState.putString("mark", marks.getText().toString());
        //button
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Grading results live only in the views and flags, so the mark text and button label must
        // be put back explicitly to keep next() and verify() in the right phase.
        marks.setText(savedInstanceState.getString("mark"));
        //button
        btnnext.setText(savedInstanceState.getString("التالي"));
        //time
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        //color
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
        // The four colour passes run in order and each later one overwrites earlier ones. A target
        // flagged only red ends red, one flagged only green ends green, and one flagged red and
        // yellow, which verify() produces for a wrong answer, ends yellow through the last pass.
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
        //time
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is the stored deadline minus now. For example, if 40 s remained at
            // save and recreation took 2 s, about 38000 ms remain, so time kept running while the
            // activity was rebuilt.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //edittext
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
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
        // Cancelled here so ticks and the timeout grading stop once this instance is destroyed; a
        // recreated instance starts its own timer from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
