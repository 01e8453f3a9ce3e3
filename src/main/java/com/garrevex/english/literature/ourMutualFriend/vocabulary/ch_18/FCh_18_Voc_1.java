/*
 * Runs a timed five-item vocabulary matching exercise. Base words fill sec1..sec5, and options
 * tagged (a) to (e) fill main1..main5. The user fills fields tar1..tar5 by typing or by
 * long-pressing a label txt1..txt5 and dropping it on a field. When the five-minute countdown
 * ends, or on the first press of the next button, calculate grades each field against a letter
 * key. It stores a 1 or 0 per item in SharedPreferences, shows the total and relabels the button,
 * so the next press opens the following exercise. verify can then reveal the correct letters, and
 * colours, locks and timer survive recreation through the saved instance state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_18;

import android.content.ClipData;
import android.content.Context;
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

public class FCh_18_Voc_1 extends AppCompatActivity {
    /**
     * Option labels shown in main1..main5; the letter prefix of each is what the answer keys below
     * refer to.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Base words shown in sec1..sec5; item n is graded in field tarn.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Answer keys compared with String.equals against the field's full text, so case and spacing
     * count. For example, base_1 "blame" expects exactly "d", the letter of drag_d, and " d" or
     * "D" is marked wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * Per-field colour flags let onRestoreInstanceState repaint the fields. calculate sets red or
     * green, and verify sets yellow. The edit flags copy each field's enabled state at save time.
     */
    private boolean red1, red2, red3, red4, red5, yellow1, yellow2, yellow3, yellow4, yellow5, green1, green2, green3, green4, green5, edit1, edit2, edit3, edit4, edit5;
    /**
     * Deadline-based timer state: mEndTime is the wall-clock time the countdown should reach zero,
     * which lets a recreated activity resume with the right remainder.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    private TextView marks;
    private Button btnnext, btnexams, btnveriy;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * Static, so it holds the last computed score (0 to 5) across instances and is reachable from
     * other classes.
     */
    public static int total_drag;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is 5 minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5 minutes
    /**
     * Updated on every tick, so it always holds the last reported remainder rather than a live
     * value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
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
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        // This later lookup replaces the one above, so btnexams ends up referring to R.id.exe;
        // btnnext is likewise looked up twice with the same id.
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "blame";
        base_2 = "temper";
        base_3 = "separate";
        base_4 = "realised";
        base_5 = "snow";

        drag_a = "(a)_" + "أدرك";
        drag_b = "(b)_ " + "منفصل";
        drag_c = "(c)_ " + "طبع";
        drag_d = "(d)_ " + "لوم";
        drag_e = "(e)_ " + "ثلج";

        p1_ans="d";
        p2_ans="c";
        p3_ans="b";
        p4_ans="a";
        p5_ans="e";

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

        // Shows the starting time right away instead of leaving the counter blank until the
        // timer's first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown for good: onFinish then never runs, so scoring
        // only happens through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline, which avoids running two timers or resetting to
        // five minutes.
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty on purpose: the source view travels as the drag's local
            // state, and dragListener reads the label's text through that view's id.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadowBuilder, v, 0);
            // Returning true consumes the long click so no other click handling follows it.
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
            View dropped = (View) event.getLocalState();

            int dragEvent = event.getAction();
            switch (dragEvent) {

                // The whole layout is tinted blue while a label hovers over a field and set back
                // to white when it leaves or is dropped.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Copy the dragged word's text into the target field it was dropped on
                    if (dropped.getId() == R.id.txt1) {
                        // Exactly one of these id checks matches the field that received the drop.
                        // For example, dropping txt3 on tar2 replaces tar2's whole text with
                        // txt3's text rather than appending to it.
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
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }

                    if (dropped.getId() == R.id.txt2) {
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
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }

                    if (dropped.getId() == R.id.txt3) {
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
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }

                    if (dropped.getId() == R.id.txt4) {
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
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }

                    if (dropped.getId() == R.id.txt5) {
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
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }

                    // Drag events other than enter, exit and drop fall through without side
                    // effects.
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each field receiving the rest of the drag events.
            return true;
        }
    };

    /**
     * The button's label doubles as the state flag. Before scoring, a press grades the answers,
     * switches the label and stops the timer. Once the label is the literal below, a press opens
     * FCh_18_Voc_2. onFinish sets the same label, so after a timeout a single press navigates, and
     * both places must keep the identical string.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, FCh_18_Voc_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here means onFinish cannot run calculate a second time or overwrite the
            // counter with "Time Over" after the user has already scored.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves the exercise for the OMF_Voc screen without scoring or stopping the timer; onDestroy
     * cancels the timer if this activity is later destroyed.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    public void verify(View view) {
        // Answers are revealed only after scoring or after time ran out. Otherwise the fields are
        // left open.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Only wrong fields are changed: each gets the correct letter and turns yellow, while
            // correct fields keep the green set by calculate. Both gating conditions occur only
            // after calculate has run, so a yellow field is also flagged red. For example, "a"
            // typed for item 1 ends with red1 and yellow1 set and the text "d".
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
            // The fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate() {
        // Scores live in the private "OMF_Voc" preferences file under Ch18_Voc1..Ch18_Voc5. Each
        // call overwrites them, so only the latest attempt for this chapter counts.
        SharedPreferences sp = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The paired if blocks per item are complementary, so exactly one of them runs and each
        // key is always written as 1 or 0. apply writes to disk in the background but updates the
        // in-memory values at once, so the reads below already see them.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc5", 0);
            editor.apply();
            red5 = true;
        }
        // Sums the five stored scores. For example, correct answers on items 1, 2 and 4 give
        // 1+1+0+1+0 = 3, shown as "3/5" followed by the label word.
        total_drag = sp.getInt("Ch18_Voc1", 0) + sp.getInt("Ch18_Voc2", 0) + sp.getInt("Ch18_Voc3", 0) + sp.getInt("Ch18_Voc4", 0) + sp.getInt("Ch18_Voc5", 0);
        marks.setText(Integer.toString(total_drag)+"/5"+" درجة");
        // Locks every field after grading so the answers can no longer be edited.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is taken from the remaining time, not from the full five minutes, so a
        // restarted timer keeps counting toward the original end.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second, and each tick stores the remainder for the display and for
        // onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter reads "Time Over", the answers are graded and the button
                // is relabelled, which also makes verify usable.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division truncates toward zero. For example, 125000 ms gives 125 s, which is 2
        // min 5 s, shown as "02:05", and 59999 ms gives 59 s, shown as "00:59".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each field's enabled state is read at save time, so fields locked by calculate or verify
        // stay locked after recreation.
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
        // The score text and the button label are saved so that next and verify still see the
        // scored state after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs only when there is saved state, after onCreate has already bound all the views.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");

        // These four groups of checks decide each field's colour from its flags. Yellow without
        // red gives yellow, green gives green, red without yellow gives red, and red with yellow
        // gives yellow, which is a wrong answer later revealed by verify.
        if(yellow1==true&&red1!=true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2==true&&red2!=true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3==true&&red3!=true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4==true&&red4!=true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5==true&&red5!=true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1==true){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(red1==true&&yellow1!=true){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2==true&&yellow2!=true){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3==true&&yellow3!=true){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4==true&&yellow4!=true){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5==true&&yellow5!=true){
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1==true&&yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2==true&&yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3==true&&yellow3==true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4==true&&yellow4==true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5==true&&yellow5==true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remainder in mm:ss form; the "Time Over" text itself is not part of the
        // saved state.
        updateCountDownText();

        // Recomputes the remainder from the saved deadline so time spent during recreation still
        // counts. For example, 120000 ms left at save and 3000 ms spent recreating restart the
        // timer with 117000 ms. If the deadline has passed, the value is zero or negative, and
        // CountDownTimer then calls onFinish at once, which scores the answers.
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

        // The flags are only used to disable fields, never to enable one.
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
        // Stops the countdown so its ticks and onFinish no longer touch this instance's views or
        // write scores after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
