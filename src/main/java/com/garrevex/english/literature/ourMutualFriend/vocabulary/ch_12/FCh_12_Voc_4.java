/*
 * Runs a timed drag-and-drop vocabulary exercise in which five word labels are long-pressed and
 * dropped onto five editable targets, and each target copies the dragged label's text. A
 * five-minute countdown starts on first creation. When it expires, or when the next button is
 * first pressed, calculate() colours each target green or red, stores a 1 or 0 per item in the
 * "OMF_Voc" preferences and shows the sum out of five. After scoring, verify() writes the expected
 * answers into the wrong targets, and a further press of the next button opens the report screen.
 * Colour flags, enabled states, the score text, the button label and the timer deadline are saved
 * and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_12;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_12_Voc_4 extends AppCompatActivity {
    private Button btnnext, btnexams, btnveriy;
    private TextView marks;
    private TextView mTextViewCountDown;
    /**
     * Sum of the five stored item scores, written by calculate(). It is public and static, so it
     * outlives this activity instance and other classes can read it.
     */
    public static int total_drag;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until onFinish or a manual cancel. It is saved so a recreated
     * activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds, set when the timer starts. Restoring from it rather
     * than from the last tick makes time spent during recreation count against the user.
     */
    private long mEndTime;
    /**
     * Five minutes: 300000 ms / 1000 / 60 = 5.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Updated on every tick, so it holds the remaining time as of the last tick, up to about a
     * second old.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each target, captured only in onSaveInstanceState and applied in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Per-target result flags: calculate() sets green or red for a right or wrong answer, and
     * verify() sets yellow when it writes the expected answer in. They let the background colours
     * be rebuilt after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false, red1, red2, red3, red4, red5,
            red6 = false, green1, green2, green3, green4, green5, green6 = false;
    TextView main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4,
            sec5, sec6, txt1, txt2, txt3, txt4, txt5, txt6, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * drag_* are the letter prefixes shown in main1..main5, base_* the initial sec1..sec5 text,
     * and p*_ans the expected target text that calculate() and verify() compare against.
     */
    String base_1, base_2, base_3, base_4, base_5, drag_a, drag_b, drag_c, drag_d, drag_e,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    View main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // Layout whose whole background turns blue while a drag hovers over a target.
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        base_1 = " ";
        base_2 = " ";
        base_3 = " ";
        base_4 = " ";
        base_5 = " ";
        drag_a = "(a)_  ";
        drag_b = "(b)_   ";
        drag_c = "(c)_   ";
        drag_d = "(d)_  ";
        drag_e = "(e)_  ";
        p1_ans = " ";
        p2_ans = " ";
        p3_ans = " ";
        p4_ans = " ";
        p5_ans = " ";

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

        // Shows the starting time on the counter right away instead of leaving it blank until the
        // timer reports.
        updateCountDownText();

        // Tapping the counter stops the clock without scoring. onFinish never runs, so the counter
        // keeps its last value and scoring waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown here. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline if it was running, so starting here too would run
        // two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the labels start drags and only the targets accept drops. The two listeners below
        // are shared by all five of each.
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
     * Passes the pressed label itself as the drag's local state, which is how the drop handler
     * knows which label was dragged. The clip data is empty and never read.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data, shadow, v, 0);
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
            View dragable = (View) event.getLocalState();
            switch (event.getAction()) {
                // Blue on the whole layout while the drag is over any target; exit and drop
                // restore white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_STARTED:
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                // The source label's id picks which text to copy and the receiving view's id picks
                // which target gets it, so any label can land in any target and replaces whatever
                // text was there. For example, dropping txt3 on tar1 sets tar1 to txt3's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (dragable.getId() == R.id.txt1) {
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
                        dragable.animate().x(dragable.getX()).y(dragable.getY()).setDuration(700).start();
                    }
                    if (dragable.getId() == R.id.txt2) {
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
                        dragable.animate().x(dragable.getX()).y(dragable.getY()).setDuration(700).start();
                    }
                    if (dragable.getId() == R.id.txt3) {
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
                        dragable.animate().x(dragable.getX()).y(dragable.getY()).setDuration(700).start();
                    }
                    if (dragable.getId() == R.id.txt4) {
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
                        dragable.animate().x(dragable.getX()).y(dragable.getY()).setDuration(700).start();
                    }
                    if (dragable.getId() == R.id.txt5) {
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
                        dragable.animate().x(dragable.getX()).y(dragable.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every action of a label drag, ACTION_DRAG_STARTED included, is
            // what keeps each target receiving the later events of the drag. A false there would
            // mean no ACTION_DROP ever arrives.
            return true;
        }
    };

    /**
     * Two-step button: the first press scores and relabels it, and once the label equals the
     * post-scoring text a press opens the report activity instead. That label is the only record
     * of whether scoring happened, which is why it is saved and restored with the state.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent;
            intent = new Intent(FCh_12_Voc_4.this, FCh_12_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from scoring a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts OMF_Voc on top of this activity, which stays on the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    /**
     * Answers are revealed only after scoring, either by the button label or by the "Time Over"
     * text. Each mismatched target turns yellow and gets the expected answer written in. Targets
     * are then disabled.
     */
    public void verify(View view) {

        // Either condition means calculate() has already run. next() and onFinish set the button
        // label only after scoring, and onFinish alone sets "Time Over". Before that, pressing
        // verify does nothing.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong target keeps the red flag from scoring and gains yellow, and the restore
            // logic shows that red-plus-yellow pair as yellow after recreation.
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

    /**
     * Compares each target's text with its expected answer, marks it green or red, and writes 1 or
     * 0 under that item's own key, overwriting any earlier attempt's value. The score is then read
     * back from those same keys.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The paired if and if-not for each target mean exactly one of green or red is set for it
        // per call.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc16", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            editor.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc16", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc17", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc17", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc18", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc18", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc19", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc19", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc20", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc20", 0);
            editor.apply();
            red5 = true;
        }

        // Example: tar1, tar3 and tar4 correct gives 1+0+1+1+0 = 3, shown as 3/5. The defaults of
        // 0 never apply here, because every key was just written above.
        total_drag = preferences.getInt("Ch12_Voc16", 0) + preferences.getInt("Ch12_Voc17", 0)
                + preferences.getInt("Ch12_Voc18", 0) + preferences.getInt("Ch12_Voc19", 0)
                + preferences.getInt("Ch12_Voc20", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locks the targets so answers cannot change after scoring. These enabled states are what
        // onSaveInstanceState later records as edit1..edit5.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so it serves both a fresh five-minute
     * start and a restart after recreation. Each call replaces mCountDownTimer with a new
     * instance.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms.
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
     * Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05. Integer
     * division drops any partial second.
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

        // Enabled states are read from the views at save time, because the flags are not kept
        // current anywhere else.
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
        // The absolute deadline is saved alongside the remaining time, and the restore uses the
        // deadline whenever the timer was running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label doubles as the scored or not-scored flag, so it must survive recreation
        // for next() and verify() to behave the same afterwards.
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
        // Colours are applied in four passes, each overriding the last: yellow alone, then green,
        // then red without yellow, then red with yellow back to yellow. So a target scored wrong
        // and then revealed ends yellow, a wrong one never revealed ends red, and a right one ends
        // green.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the restored remaining time before any restart.
        updateCountDownText();
        // When the timer was running, the remaining time is recomputed from the saved deadline.
        // With 120000 ms left at save and 10000 ms spent recreating, the new timer starts from
        // 110000 ms.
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
        // These checks only disable; a target saved as enabled keeps the state onCreate gave it.
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish call, which would otherwise score and
        // update this activity's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
