/*
 * Runs a timed five-item matching exercise. Five words are shown beside five lettered
 * translations, and the user long-presses a draggable label and drops it on an answer box, which
 * copies the label's text into that box. A five-minute countdown starts on first creation. Grading
 * happens on the first press of the next button or when the countdown ends, and both paths go
 * through calculate, which colours the boxes, stores a 0 or 1 per item in shared preferences and
 * shows the score. The verify button then reveals the correct letters, and per-box colour and lock
 * flags are carried across recreation by the save and restore callbacks.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_6;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class FCh_6_Voc_1 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    /**
     * True from startTimer until the timer is cancelled or finishes; it is saved so that restore
     * knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining countdown time, refreshed on every tick; it starts at the full 300000 ms.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero, set in startTimer as now plus the
     * remaining time; restore uses it to subtract the time spent while the activity was recreated.
     */
    private long mEndTime;
    /**
     * Set by verify for a box whose answer was wrong and has been replaced by the correct letter;
     * saved so the reveal colour survives recreation.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 ,yellow6;
    /**
     * Set by calculate for each box graded wrong.
     */
    private boolean red1,red2,red3,red4,red5,red6;
    /**
     * Set by calculate for each box graded right.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Enabled state of each box, captured at save time so that boxes locked by grading stay locked
     * after restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * 300000 ms is 300 s, which is five minutes and first displays as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext,btnexams,btnveriy;
    private TextView marks;
    /**
     * The main views show the lettered translations and the sec views show the words to match.
     */
    TextView main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected text for each box is the bare letter of its translation. For example, "pupil
     * teacher" in sec1 pairs with the "(b)" label in main2, so box 1 expects "b". Grading uses
     * exact string equality.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    View main;
    /**
     * Score of the last grading, from 0 to 5, written by calculate.
     */
    public static int  total_drag;

    TextView txtcounter;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
        main2=findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5=findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        // Box N is graded against pN_ans, so the order of these words must match the order of the
        // answer letters below.
        base_1 = "pupil teacher";
        base_2 = "schoolmaster" ;
        base_3 ="neatly";
        base_4 = "seem";
        base_5 = "calm";

        // Each label begins with its letter in parentheses, which is the letter an answer box must
        // hold.
        drag_a = "(a)_هادئ";
        drag_b ="(b)_مساعد تدريس" ;
        drag_c="(c)_بعناية";
        drag_d = "(d)_ تظاهر";
        drag_e="(e)_مدير مدرسة";

        p1_ans = "b";
        p2_ans="e";
        p3_ans="c";
        p4_ans="d";
        p5_ans="a";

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
        // Draws the remaining time right away, so the counter shows "05:00" before the timer has
        // ticked.
        updateCountDownText();
        // Tapping the counter cancels the timer without grading. The display stays at the last
        // tick and onFinish never runs, so grading can then happen only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On a fresh start the timer begins here. After recreation the bundle is non-null and
        // onRestoreInstanceState restarts the timer from the saved end time instead, so it is not
        // started twice.
        if (bundle == null)
        {
            startTimer();
        }


        // Only txt1 to txt5 start drags and only tar1 to tar5 accept them.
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
     * Starts a drag with an empty clip and the pressed view itself as local state, which the drag
     * listener uses to tell which label is moving; returning true marks the long press as
     * consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,dragShadowBuilder,v,0);
            return true;
        }
    };

    /**
     * All five boxes share this listener, and v is the box that receives the event.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View)event.getLocalState();
            switch (event.getAction()){

                // Paints the whole layout blue while a label hovers over a box, and white again on
                // exit or on drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(0xFF0000FF);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(0xFFFFFFFF);
                    break;

                case DragEvent.ACTION_DROP:
                    //stop highlighting the view
                    main.setBackgroundColor(0xFFFFFFFF);
                    // The dragged label's text replaces whatever the target box held, so the last
                    // drop wins. For example, dropping txt3 on tar1 puts txt3's text into tar1,
                    // which is then graded against p1_ans.
                    if (draggedView.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label to the x and y it already has over 700 ms, so the
                        // label stays where it was and can be dragged again.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    break;

            }
            // Returning true for every event of a label drag, including the start of the drag,
            // keeps the targets receiving the enter, exit and drop events.
            return true;
        }
    };

    /**
     * The button works in two states, told apart by its label. The first press grades, relabels
     * the button and stops the timer, and the next press opens FCh_6_Voc_2. Because onFinish also
     * relabels, a single press after the time runs out moves on. The check depends on the exact
     * label string.
     */
    public  void next(View view){
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent=new Intent(FCh_6_Voc_1.this,FCh_6_Voc_2.class);
            startActivity(intent);
        }
        else {


            calculate();
            btnnext.setText("التالي"); // next

            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }


    }

    /**
     * Opens the OMF_Voc screen without grading or stopping the timer.
     */
    public void toexams(View view)
    {
        Intent intent=new Intent(FCh_6_Voc_1.this, OMF_Voc.class);
        startActivity(intent);
    }

    public void verify(View view)
    {
        // Answers are revealed only after grading, either by the button or by the timer running
        // out. Before that, verify does nothing.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A box that does not hold exactly its expected letter, including an empty box, turns
            // yellow and gets the correct letter. The yellow flag is recorded for restore, and the
            // red flag from grading stays set.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(0xFFFFFF00);
                tar1.setText(p1_ans);
                yellow1=true;
            }

            if (!tar2.getText().toString().equals(p2_ans)) {

                tar2.setBackgroundColor(0xFFFFFF00);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(0xFFFFFF00);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {

                tar4.setBackgroundColor(0xFFFFFF00);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(0xFFFFFF00);
                tar5.setText(p5_ans);
                yellow5=true;
            }


            // The boxes are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Each box is tested with two complementary conditions, so exactly one branch runs: green with
     * 1, or red with 0, under key Ch6_VocN in the "OMF_Voc" preferences. apply() updates the
     * in-memory values at once, so the reads below see the new values even though the disk write
     * is asynchronous.
     */
    public void calculate()
    {
        SharedPreferences preferences = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // An empty or mistyped box counts as wrong, and the match is case-sensitive, so "B" or "
        // b" fails.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch6_Voc1",1);
            editor.apply();
            green1=true;
        }
        if (!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch6_Voc1",0);
            editor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch6_Voc2",1);
            editor.apply();
            green2=true;
        }
        if (!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch6_Voc2",0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch6_Voc3",1);
            editor.apply();
            green3=true;
        }
        if (!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch6_Voc3",0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch6_Voc4",1);
            editor.apply();
            green4=true;
        }
        if (!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch6_Voc4",0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch6_Voc5",1);
            editor.apply();
            green5=true;
        }
        if (!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch6_Voc5",0);
            editor.apply();
            red5=true;
        }

        // Sums the stored 0 or 1 values. For example, with boxes 1, 3 and 4 right this is
        // 1+0+1+1+0 = 3, shown as "3/5 " followed by the Arabic word. Every key was written just
        // above, so the score reflects only this attempt.
        total_drag = preferences.getInt("Ch6_Voc1", 0) + preferences.getInt("Ch6_Voc2", 0) + preferences.getInt("Ch6_Voc3", 0) + preferences.getInt("Ch6_Voc4", 0) + preferences.getInt("Ch6_Voc5", 0);
        marks.setText(Integer.toString(total_drag)+"/5 "+"درجة");
        // Locks all boxes so answers cannot change after grading.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from mTimeLeftInMillis rather than the full five minutes, which lets restore
     * resume a partly used countdown; it ticks every 1000 ms.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,  1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Keeping this field current lets onSaveInstanceState store the exact remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Sets "Time Over" first, which verify checks, then grades and relabels the button so
            // the next press navigates.
            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Integer division truncates. For example, 125400 ms gives 125 s, which is 2 min 5 s and shows
     * "02:05"; 999 ms shows "00:00".
     */
    private void updateCountDownText()
    {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Stores each box's enabled state, the timer state, the colour flags, the score text and the
     * button label. The label's key is the same word that next compares against.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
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

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);

        // The end time is saved so restore can work out how much time actually remains.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());

        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Runs after onCreate only when a saved bundle exists. It restores the score and button label,
     * then reapplies colours in a fixed order, so a later rule overrides an earlier one for the
     * same box.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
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


        // A box with only the yellow flag turns yellow.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(0xFFFFFF00);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(0xFFFFFF00);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(0xFFFFFF00);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(0xFFFFFF00);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(0xFFFFFF00);
        }

        // A box graded right turns green.
        if (green1) {
            tar1.setBackgroundColor(0xFF00FF00);
        }
        if (green2) {
            tar2.setBackgroundColor(0xFF00FF00);
        }
        if (green3) {
            tar3.setBackgroundColor(0xFF00FF00);
        }
        if (green4) {
            tar4.setBackgroundColor(0xFF00FF00);
        }
        if (green5) {
            tar5.setBackgroundColor(0xFF00FF00);
        }

        // A box graded wrong but not yet revealed turns red.
        if (red1 && !yellow1) {
            tar1.setBackgroundColor(0xFFFF0000);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(0xFFFF0000);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(0xFFFF0000);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(0xFFFF0000);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(0xFFFF0000);
        }

        // A box graded wrong and then revealed has both flags, and this final rule repaints it
        // yellow to match what verify showed. For example, if box 2 was wrong, calculate set red2
        // and verify set yellow2, so the red-only rule skips it and this rule makes it yellow.
        if (red1 && yellow1) {
            tar1.setBackgroundColor(0xFFFFFF00);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(0xFFFFFF00);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(0xFFFFFF00);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(0xFFFFFF00);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(0xFFFFFF00);
        }

        // Replaces whatever the counter showed, including "Time Over", with the formatted
        // remaining time; verify still works after a timeout because the restored button label
        // satisfies its other condition.
        updateCountDownText();


        // Only a running timer resumes, with remaining time equal to the saved end minus now. For
        // example, if 200000 ms remained and recreation took 3000 ms, 197000 ms remain, and
        // startTimer sets the same end instant again. If the end has already passed, the value is
        // zero or negative and the new timer finishes at once, which grades the quiz.
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Re-locks boxes that were locked at save time; boxes saved as enabled are left as they
        // are.
        if (!edit1)
        {
            tar1.setEnabled(false);
        }
        if (!edit2)
        {
            tar2.setEnabled(false);
        }
        if (!edit3)
        {
            tar3.setEnabled(false);
        }
        if (!edit4)
        {
            tar4.setEnabled(false);
        }
        if (!edit5)
        {
            tar5.setEnabled(false);

        }

    }




    /**
     * Cancelling stops further ticks and the grading in onFinish for this destroyed instance; a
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
