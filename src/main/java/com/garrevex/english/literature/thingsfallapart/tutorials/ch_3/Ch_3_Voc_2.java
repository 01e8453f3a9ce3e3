/*
 * Runs a timed five-item vocabulary matching exercise. Five word labels (sec1..sec5) sit beside
 * five lettered translations (main1..main5), and the learner long-presses one of txt1..txt5 and
 * drops it on an answer box tar1..tar5, which copies that label's text into the box. Grading runs
 * from next() or when the five-minute CountDownTimer finishes: it colors each box, stores a 0 or 1
 * per box in SharedPreferences and shows the total. The next button's label doubles as the graded
 * flag, which next() and verify() read and the instance-state Bundle carries. Box colors, enabled
 * states and the timer's end time also go through that Bundle, so a recreated activity shows the
 * same progress.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_Voc_2 extends AppCompatActivity {
    View main;
    TextView main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6,txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Translated meanings shown in main1..main5, each prefixed with the letter a box must hold to
     * pick it.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Words shown in sec1..sec5; box N is the answer for base_N.
     */
    String base_1,base_2,base_3,base_4,base_5;
    TextView txtcounter;
    private  TextView marks;
    /**
     * Expected letter per box. Grading uses exact String.equals, so an empty box, extra spaces or
     * a capital letter all count as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Sum of the five stored 0/1 scores read back at the end of calculate(), so it ranges from 0
     * to 5. Being static, it is shared by every instance of this activity.
     */
    public static int total_drag;
    /**
     * Per-box color flags that verify() and calculate() only ever set to true. They exist because
     * the framework does not keep view backgrounds across recreation, so onRestoreInstanceState
     * repaints from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,red1,red2,red3,red4,red5,red6,green1,green2,green3,green4,green5,green6;
    /**
     * Snapshot of each box's enabled state, taken in onSaveInstanceState and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    //For timer
    private static final long START_TIME_IN_MILLIS = 300000; //milliseconds = 5 minutes
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * False after the timer finishes, after next() grades, or after a tap on the countdown. It is
     * saved so that a restored activity restarts only a timer that was still running.
     */
    private boolean mTimerRunning;
    /**
     * Time still left, refreshed on every tick. It starts at the full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the timer will end. Restore uses it to deduct the time that passed
     * while the activity was being recreated.
     */
    private long mEndTime;

    private Button btnnext,btnexams,btnveriy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown =(TextView) findViewById(R.id.txtcounter);
        marks =(TextView)findViewById(R.id.marks);
        //two_boxes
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
        //===========================================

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
        // These later lookups replace the earlier ones, so btnexams ends up holding the view with
        // id exe.
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);

        //Two Lists
        base_1 = "surprised"  ;
        base_2 = "treat";
        base_3 = "stick";
        base_4 = "shook";
        base_5 = "fright";


        drag_a = "(a)_اهتز";
        drag_b = "(b)_ مندهش";
        drag_c = "(c)_خوف";
        drag_d = "(d)_عصا";
        drag_e = "(e)_تعامل مع";

       //Answer
        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "d";
        p4_ans = "a";
        p5_ans = "c";

        //Translated voc
        main1.setText("(a)_اهتز");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        //Baseline Voc
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. Nothing in this class restarts
        // it, so the exercise then ends only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState decides whether to restart the timer. Starting it
        // here as well would leave two timers running.
        if(savedInstanceState == null) {
            startTimer();
        }
        // Labels start drags on long press; only the answer boxes listen for drops.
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


    public void next(View v){

        // The label is the only state check. The first tap grades and flips the label, and any
        // later tap, including one after the timer has flipped it, opens the report screen.
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_3_Report.class);
            startActivity(intent);
        }else {
            // Grading runs before the timer is cancelled. Both steps run on the main thread, so
            // onFinish cannot grade a second time in between.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Answers are revealed only after grading or once time is over. Before that, this just leaves
     * the boxes open. A wrong or empty box gets the correct letter written in and turns yellow, and
     * yellow1..5 records this for restore.
     */
    public void verify(View v){
        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Example: if box 2 holds "a" after grading, it turns yellow and its text becomes "e".
            // calculate already set red2, so restore repaints it yellow.
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Locks the boxes so the revealed letters cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate(){
        // Scores persist in the private preferences file "ThingsCh", one key per box, Ch3_Voc6 for
        // box 1 through Ch3_Voc10 for box 5. Each grading overwrites them.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the reads that build total_drag below already see these values.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc6",1);
            editor.apply();
            green1 = true;
        }
        // This check is the exact complement of the one above, so each box gets exactly one color
        // and one score.
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc6",0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc7",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc7",0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc8",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc8",0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc9",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc9",0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc10",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc10",0);
            editor.apply();
            red5 = true;
        }
        // Example: if boxes 1, 2 and 5 match, the stored values are 1, 1, 0, 0, 1, giving 3, and
        // marks shows "3/5" followed by the suffix.
        total_drag = sharedPreferences.getInt("Ch3_Voc6",0)
                + sharedPreferences.getInt("Ch3_Voc7",0)
                + sharedPreferences.getInt("Ch3_Voc8",0)
                + sharedPreferences.getInt("Ch3_Voc9",0)
                + sharedPreferences.getInt("Ch3_Voc10",0) ;
        marks.setText(Integer.toString(total_drag) + "/5" + " درجة");



        // After grading, boxes are disabled. onSaveInstanceState records this so restore can keep
        // them locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    private void startTimer() {
        // The end time is taken from the current clock plus whatever time remains, so a restarted
        // timer keeps the same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive about every 1000 ms. Storing the remaining time lets
                // updateCountDownText and onSaveInstanceState use the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify() compares against this exact text.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // The label is set last, so from here on next() navigates instead of grading
                // again.
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {

        // Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as "02:05". Integer
        // division drops the partial second, so 59999 ms shows "00:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The framework keeps each box's text, but not its enabled state or background, so both
        // are captured here.
        edit1 =tar1.isEnabled();
        edit2 =tar2.isEnabled();
        edit3 =tar3.isEnabled();
        edit4 =tar4.isEnabled();
        edit5 =tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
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
        // Saved alongside millisLeft so restore can measure how long recreation took.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key equal to the label string, and restore reads the same
        // key. next() and verify() depend on the restored label to know that grading already
        // happened.
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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
        // Backgrounds are repainted in passes where later passes win: yellow without red, then
        // green, then red without yellow, then red with yellow back to yellow. A box graded wrong
        // and then revealed has both red and yellow set, so it ends yellow.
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
            tar1.setBackgroundColor(Color.GREEN);}
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);}
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);}
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);}
        if (green5){
            tar5.setBackgroundColor(Color.GREEN);}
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
        // Yellow must come after the red pass, so a revealed answer does not show as red again.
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
        //Update the timer and Its clock
        updateCountDownText();

        // The remaining time is recomputed from the saved end time. For example, 60000 ms left at
        // save plus a 3000 ms recreation gives 57000 ms, so the deadline does not move.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        //Restore which answer boxes were still editable
        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");
        edit5 =savedInstanceState.getBoolean("edit5");

        // Boxes are only ever disabled here. A box that was enabled at save is left as the layout
        // creates it.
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
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data. The dragged label itself travels as local state, and
            // dragListener reads its id from there.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder sb = new View.DragShadowBuilder(view);
            // Only a shadow follows the finger; the label stays where it is.
            view.startDrag(data,sb,view,0);
            // Returning true consumes the long press.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View view2 = (View) dragEvent.getLocalState();


            int dragEvent2 = dragEvent.getAction();

            switch (dragEvent2){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // While a drag is over any box, the main layout turns blue. It goes back to
                    // white on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The source label's id picks the text and the target box's id picks the box.
                    // The box's text is replaced, not appended to. Labels are not used up, so one
                    // label can be dropped into several boxes.
                    if(view2.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // The label never moved during the drag, so this 700 ms animation targets
                        // the spot it already occupies.
                        view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                    }
                   if(view2.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();

                    }
                    if(view2.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                    }
                    if(view2.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                    }
                    if(view2.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Every event of a label drag returns true, including the start event. Without that,
            // the boxes would not receive the later enter, exit and drop events.
            return  true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops this instance's timer from ticking on and running calculate against its
        // views after recreation, when the new instance may have started its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
