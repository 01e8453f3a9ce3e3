/*
 * Runs a timed five-item matching exercise in which each English word has to be paired with a
 * lettered gloss. The player long-presses one of five labels and drops it on one of five answer
 * boxes, and the drop copies the label's text into that box. A five-minute countdown is started on
 * first launch. Grading runs either from the next button or when the countdown ends, and it
 * colours each box, stores a per-item score in shared preferences and shows the total. Afterwards,
 * verify writes the expected letter into each wrong box, and the next button opens the following
 * activity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Voc_3 extends AppCompatActivity {
    /**
     * txt1 to txt5 are the draggable labels, and their text is what a drop writes into an answer
     * box.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    /**
     * Root layout whose background is tinted while a drag hovers over any answer box.
     */
    View main;
    TextView main1, main2, main3, main4, main5;
    TextView sec1, sec2, sec3, sec4, sec5;
    /**
     * Answer boxes. A box is graded by exact string equality with its p*_ans letter, so it counts
     * only if it holds exactly that text.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    private TextView marks;
    /**
     * Sum of the five stored item scores after the last grading, from 0 to 5. It is static, so it
     * outlives this instance and is shared with any class that reads it.
     */
    public static int total_drag = 0;
    /**
     * Expected letter for each box in order: box 1 expects the letter on the gloss that pairs with
     * base_1, and so on.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String base_1, base_2, base_3, base_4, base_5;
    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Snapshot of each box's enabled state, taken only on save so that locked boxes stay locked
     * after a restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Colour flags for each box, used only to rebuild the backgrounds after recreation. Red and
     * green are set by grading and yellow by verify, so a box can carry both red and yellow.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,red1,red2,red3,red4,red5,red6,green1,green2,green3,green4,green5,green6;
    /**
     * Five minutes, shown as 05:00 because 300000 / 1000 = 300 s, which is 5 min 0 s.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed by every tick. It is also the length of the next timer that
     * startTimer builds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the running countdown should end, kept so a restore can work out
     * how much time really remains.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound and filled below. Every field read by the listeners and by grading
        // has to be set before any listener can fire.
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);
        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);
        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        base_1 = "battle";
        base_2 = "compound";
        base_3 = "barn";
        base_4 = "yam";
        base_5 = "shed";
        drag_a = "(a)_مخزن الحبوب";
        drag_b = "(b)_ نوع من البطاطا ";
        drag_c = "(c)_مجمع مبان";
        drag_d = "(d)_ زريبة";
        drag_e = "(e)_معركة";
        p1_ans = "e";
        p2_ans = "c";
        p3_ans = "a";
        p4_ans = "b";
        p5_ans = "d";

        // The lettered glosses go into the main views and the English words into the sec views.
        // p*_ans pairs each word with a letter, for example base_1 with e.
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

        // Shows 05:00 straight away, before the first tick arrives about a second later.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Grading is then left to the next button,
        // because onFinish will never run.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the countdown. After recreation, onRestoreInstanceState restarts
        // it only if it was running when the state was saved.
        if (savedInstanceState == null) {
            startTimer();
        }

        // All five labels share one long-click listener and all five boxes share one drag
        // listener, so both must tell their views apart by id.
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
    //////////////////////////////////////////////////////////Button Next/////////////////////////////////////////////////////////////
    public void next(View view) {
        // The button works in two steps. The first press grades and relabels the button, and once
        // it carries that label the next press opens the next vocabulary activity.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent next = new Intent(this, Ch_1_Voc_4.class);
            startActivity(next);
        }
        else
        {
            // Grading comes first so that the label switch below also marks this exercise as
            // graded for verify.
            calculate();
            btnnext.setText("التالي");
            // The countdown is stopped after grading so that onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
            //////////////////////////////////////////////////////////Button Exe/////////////////////////////////////////////////////////////
    public void toexams(View view){
        // Opens ThingExe when the shared reg_TFA value equals "GoToMain" and ThingExe_Demo
        // otherwise, so the exact string decides which screen appears.
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent exe = new Intent(this, ThingExe.class);
            startActivity(exe);
        } else {
            Intent exe = new Intent(this, ThingExe_Demo.class);
            startActivity(exe);
        }
    }
        //////////////////////////////////////////////////////////Button Verify/////////////////////////////////////////////////////////////
    public void verify(View view){
        // Answers are revealed only once grading has happened: either the next button has switched
        // to its second label or the countdown has ended. Before that, this method does
        // nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // For each box whose text differs from its answer, the box turns yellow, the correct
            // letter is written in and the yellow flag is set for restoration. Boxes that are
            // already right keep the colour grading gave them.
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
            // The boxes are locked only when answers are revealed, so verify does not end editing
            // before grading.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
            //////////////////////////////////////////////////////////Calculate Marks/////////////////////////////////////////////////////////////
    public void calculate() {
        // Item scores go to the "ThingsCh" preferences under keys Ch1_Voc11 to Ch1_Voc15, with 1
        // for right and 0 for wrong, so scores from earlier grading runs are overwritten.
        SharedPreferences mypreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = mypreferences.edit();
        // Each box gets a matching pair of tests. Exactly one of them holds, so a box is always
        // painted green or red and stored as 1 or 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc11", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc11", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc12", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc12", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc13", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc13", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc14", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc14", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc15", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc15", 0);
            editor.apply();
            red5 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. For example, three correct boxes give 1+1+1+0+0 = 3.
        total_drag = mypreferences.getInt("Ch1_Voc11", 0) + mypreferences.getInt("Ch1_Voc12", 0) + mypreferences.getInt("Ch1_Voc13", 0) + mypreferences.getInt("Ch1_Voc14", 0) + mypreferences.getInt("Ch1_Voc15", 0);
        // With three correct boxes the marks view shows "3/5" followed by the suffix text.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Boxes are locked after grading so that later drops or typing cannot change the graded
        // answers.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
            //////////////////////////////////////////////////////////CountDown/////////////////////////////////////////////////////////////
    private void startTimer() {
        // The end instant is recorded before the timer is built. A restore can then subtract the
        // current time from it, which counts the time spent while the activity was being
        // recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks come every 1000 ms and each one saves the remaining time and redraws it. A new
        // timer is built on every call and it starts from whatever mTimeLeftInMillis holds.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // When the countdown ends, it shows the over text, grades and switches the button
                // label. Verify reads both the over text and the label to know that grading has
                // happened.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 125000 ms gives 125 s,
        // which shows as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }
            //////////////////////////////////////////////////////////SavedInstanceState/////////////////////////////////////////////////////////////
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read at save time, because grading and verify disable the boxes and
        // the flags would otherwise be stale.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Along with the timer and colour flags, the bundle keeps the marks text and the next
        // button label. The label is stored under a key equal to the second label text.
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
        // Restoring the button label also restores the two-step behaviour of next and the graded
        // check in verify.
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
        // The four groups of checks run in order, and a later match overrides an earlier one.
        // Yellow alone gives yellow, green gives green, red alone gives red, and red with yellow
        // ends as yellow.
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
        // The text is redrawn from the saved remaining time first, so a stopped countdown still
        // shows where it stopped.
        updateCountDownText();
        // Only a running countdown is resumed. The remaining time is rebuilt from the saved end
        // instant: an end 60000 ms ahead at save, with a restore 2000 ms later, leaves 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Boxes that were disabled at save are disabled again, while the others keep whatever
        // state the new views had.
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
        }if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
        }
    }
            //////////////////////////////////////////////////////////Drage and Drop/////////////////////////////////////////////////////////////
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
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
            // The local state is the label being dragged, and v is the box receiving the event.
            View view = (View) event.getLocalState();

            // Only entering, exiting and dropping change anything. The other drag events fall
            // through to the final return.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any box tints the whole root layout, and leaving or dropping resets
                    // it to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged label is found by its id and the target box by v's id, so
                    // exactly one box receives the label's text. The same label can be dropped on
                    // several boxes, and a later drop replaces a box's earlier text.
                    if (view.getId() == R.id.txt1) {
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt1.getText());
                        }if(v.getId()== R.id.tar2){
                            tar2.setText(txt1.getText());
                        }if(v.getId()== R.id.tar3){
                            tar3.setText(txt1.getText());
                        }if(v.getId()== R.id.tar4){
                            tar4.setText(txt1.getText());
                        }if(v.getId()== R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // The label is animated to its own current coordinates, so it stays where
                        // it is over the 700 ms.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2) {
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt2.getText());
                        }if(v.getId()== R.id.tar2){
                            tar2.setText(txt2.getText());
                        }if(v.getId()== R.id.tar3){
                        tar3.setText(txt2.getText());
                    }if(v.getId()== R.id.tar4){
                        tar4.setText(txt2.getText());
                    }if(v.getId()== R.id.tar5){
                        tar5.setText(txt2.getText());
                    }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3) {
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt3.getText());
                        }if(v.getId()== R.id.tar2){
                            tar2.setText(txt3.getText());
                        }if(v.getId()== R.id.tar3){
                        tar3.setText(txt3.getText());
                    }if(v.getId()== R.id.tar4){
                        tar4.setText(txt3.getText());
                    }if(v.getId()== R.id.tar5){
                        tar5.setText(txt3.getText());
                    }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4) {
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt4.getText());
                        }if(v.getId()== R.id.tar2){
                            tar2.setText(txt4.getText());
                        }if(v.getId()== R.id.tar3){
                            tar3.setText(txt4.getText());
                        }if(v.getId()== R.id.tar4){
                            tar4.setText(txt4.getText());
                        }if(v.getId()== R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5) {
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt5.getText());
                        }if(v.getId()== R.id.tar2){
                            tar2.setText(txt5.getText());
                        }if(v.getId()== R.id.tar3){
                        tar3.setText(txt5.getText());
                    }if(v.getId()== R.id.tar4){
                        tar4.setText(txt5.getText());
                    }if(v.getId()== R.id.tar5){
                        tar5.setText(txt5.getText());
                    }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including the drag-start event, keeps
            // this target receiving the events that follow, up to and including the drop.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the activity is torn down, so it cannot tick or grade
        // against destroyed views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
