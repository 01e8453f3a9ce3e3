/*
 * Runs a timed drag-and-drop matching exercise: five labels are long-pressed and dropped onto five
 * text boxes, and each box is then graded against an expected answer. The prompts and answers are
 * read once from static fields of Ch_16_Start in onCreate. A five-minute CountDownTimer runs
 * alongside; the next button or the timer's end calls calculate, which colours each box, stores a
 * 0 or 1 per box in the "ThingsCh" preferences and shows the sum. verify can then overwrite wrong
 * boxes with the answers. Colours, enabled states, the score text, the button label and the timer
 * deadline are saved and rebuilt across activity recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_16_Drag_1 extends AppCompatActivity {
    /**
     * Sum of the five stored 0/1 results from the last calculate call. It is static, so it is held
     * on the class rather than on this screen instance.
     */
    public static int total_drag;
    View main;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txtcounter;
    private TextView marks;
    private Button btnveriy, btnexams;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * 300000 ms is five minutes, the full time allowed for the exercise.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so it holds the remaining time rather than the start value once the
     * timer has run.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (currentTimeMillis plus time left). It is saved so a recreated activity
     * can subtract the time that passed while it was gone.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Per-box state flags. A yellow flag means verify replaced the box with the answer, green
     * means calculate found it correct, and red means calculate found it wrong. The views do not
     * keep their background colours across recreation, so onRestoreInstanceState repaints them
     * from these flags.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE stops screenshots and screen recording of this window.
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

        // The prompt texts, draggable texts and expected answers are copied here once. Later
        // changes to the Ch_16_Start fields do not reach an already created screen.
        base_1 = Ch_16_Start.ThCh_S1;
        base_2 = Ch_16_Start.ThCh_S2;
        base_3 = Ch_16_Start.ThCh_S3;
        base_4 = Ch_16_Start.ThCh_S4;
        base_5 = Ch_16_Start.ThCh_S5;

        drag_1 = Ch_16_Start.ThCh_a;
        drag_2 = Ch_16_Start.ThCh_b;
        drag_3 = Ch_16_Start.ThCh_c;
        drag_4 = Ch_16_Start.ThCh_d;
        drag_5 = Ch_16_Start.ThCh_e;

        p1_ans = Ch_16_Start.ThChp1_ans;
        p2_ans = Ch_16_Start.ThChp2_ans;
        p3_ans = Ch_16_Start.ThChp3_ans;
        p4_ans = Ch_16_Start.ThChp4_ans;
        p5_ans = Ch_16_Start.ThChp5_ans;


        // The main views show the drag_ texts and the sec views show the base_ texts. The
        // draggable txt views keep whatever text the layout gives them.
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


        // Shows the starting time before the first tick, for example 300000 ms as 05:00.
        updateCountDownText();
        // Tapping the countdown text cancels the timer without grading. onFinish then never runs,
        // so grading happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh timer starts only on first creation. On recreation, onRestoreInstanceState
        // decides whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the five txt labels can start a drag, and only the five tar boxes accept drops.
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
     * The button works in two states, told apart by its text. Before grading it grades and
     * switches its label. Once the label is the one set here or by onFinish, the next press moves
     * on to Ch_16_TF_1.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Ch_16_Drag_1.this, Ch_16_TF_1.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer keeps onFinish from running calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without grading and without stopping the timer.
     */
    public void toexams(View view) {
        Intent i = new Intent(Ch_16_Drag_1.this, ThingExe.class);
        startActivity(i);
    }

    public void verify(View view) {

        // Correct answers are revealed only after grading or timeout. The "Time Over" literal must
        // match the text set in onFinish. The boxes are disabled only then, so a press before
        // grading leaves the answers open.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each box whose text differs from its answer gets the answer written in and a yellow
            // background. The yellow flag records this so the colour can be repainted after
            // recreation.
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
            // Boxes that already match are left as they are. All five are disabled, so a revealed
            // answer cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Compares each box's text with its answer using exact String.equals, so case and spacing must
     * match. Typed text counts the same as dropped text. Each pair of checks is complementary, so
     * every box gets exactly one colour, one stored value and one of green or red.
     */
    public void calculate() {
        // Results go under the keys Ch16_D1 to Ch16_D5 in the private "ThingsCh" preferences. A
        // later grading of this exercise overwrites the earlier values.
        final SharedPreferences pointsp = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pointsp.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_D1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_D5", 0);
            editor.apply();
            red5 = true;
        }
        // Reads the five results back and adds them. For example, boxes 1, 2 and 4 correct gives
        // 1+1+0+1+0 = 3, shown as "3/5" followed by the Arabic suffix.
        total_drag = pointsp.getInt("Ch16_D1",0) + pointsp.getInt("Ch16_D2",0) + pointsp.getInt("Ch16_D3",0) + pointsp.getInt("Ch16_D4",0) + pointsp.getInt("Ch16_D5",0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Grading locks all boxes. onSaveInstanceState records this through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * A long press starts a system drag with the pressed label as its local state, which is how
     * dragListener knows which label was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip data is empty. The dropped text is taken from the dragged view itself, not
            // from the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * Shared by all five boxes. v is the box receiving the event and the local state is the
     * dragged label.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View objectBeingDragged = (View) event.getLocalState();
            switch (event.getAction()) {
                // Entering and leaving a box tint the whole main layout, not the box itself. A
                // drop resets the tint to white.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                // On a drop, the nested checks pick the one box matching v and copy the dragged
                // label's text into it, replacing any earlier text. Dropping txt3 on tar2, for
                // example, sets tar2 to txt3's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (objectBeingDragged.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label to its own current position, so it stays in place and
                        // can be dragged again onto other boxes.
                        objectBeingDragged.animate().x(objectBeingDragged.getX()).y(objectBeingDragged.getY()).setDuration(700).start();
                    }
                    if (objectBeingDragged.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        objectBeingDragged.animate().x(objectBeingDragged.getX()).y(objectBeingDragged.getY()).setDuration(700).start();
                    }
                    if (objectBeingDragged.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        objectBeingDragged.animate().x(objectBeingDragged.getX()).y(objectBeingDragged.getY()).setDuration(700).start();
                    }
                    if (objectBeingDragged.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        objectBeingDragged.animate().x(objectBeingDragged.getX()).y(objectBeingDragged.getY()).setDuration(700).start();
                    }
                    if (objectBeingDragged.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        objectBeingDragged.animate().x(objectBeingDragged.getX()).y(objectBeingDragged.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later enter, exit and drop events.
            return true;
        }
    };

    /**
     * Must be called with mTimeLeftInMillis already set. It counts down from that value, not from
     * the full five minutes, which lets a recreated activity resume.
     */
    private void startTimer() {
        // For example, with 120000 ms left at time T, the deadline is T + 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second. Each tick stores the remaining time so that a save captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // The "Time Over" text is set before calculate, and verify compares against that exact
            // literal. Setting the button label afterwards makes the next press navigate instead
            // of grading again.
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Converts milliseconds to whole seconds by truncation, then splits them into minutes and
     * seconds. For example, 61500 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Everything the views do not keep on their own is written here: time left, running flag,
     * deadline, colour flags, enabled states, score text and button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // The edit flags are taken from the live views at save time, because they are not tracked
        // elsewhere.
        edit1 = (tar1.isEnabled());
        edit2 = (tar2.isEnabled());
        edit3 = (tar3.isEnabled());
        edit4 = (tar4.isEnabled());
        edit5 = (tar5.isEnabled());

        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("edit5", edit5);

        outstate.putBoolean("yellow1", yellow1);
        outstate.putBoolean("yellow2", yellow2);
        outstate.putBoolean("yellow3", yellow3);
        outstate.putBoolean("yellow4", yellow4);
        outstate.putBoolean("yellow5", yellow5);

        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);
        outstate.putBoolean("green5", green5);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);
        outstate.putBoolean("red5", red5);

        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The button text is saved under a key equal to the label literal itself.
        // onRestoreInstanceState reads the same key.
        outstate.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation, so it overrides the defaults onCreate set.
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

        // The four passes repaint each box from its flags. A box with a yellow flag ends yellow
        // whether or not it was also red, and otherwise it ends green or red as graded.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time first, which is the final display if the timer had
        // stopped.
        updateCountDownText();
        if (mTimerRunning) {
            // The time that passed during recreation is taken off the saved deadline. For example,
            // with a deadline of T + 120000 and a restore at T + 20000, 100000 ms remain.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Boxes that were disabled at save time are disabled again. Enabled boxes are left as
        // onCreate made them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
     * Cancels the timer so its ticks and onFinish, which grades and writes preferences, do not
     * keep running after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
