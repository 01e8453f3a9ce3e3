/*
 * Runs a timed five-item vocabulary matching exercise: the user long-presses one of five source
 * labels and drops it on one of five editable targets, which then take that label's text. A
 * five-minute countdown starts on a fresh launch. Scoring happens either from the next button or
 * when the countdown ends. Scoring compares each target's text with a letter key, colours it green
 * or red, stores a 0/1 per item in shared preferences and shows the total. Answers can then be
 * revealed in yellow. Colours, enabled states, score text, button label and timer are carried
 * across recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_19_Voc_1 extends AppCompatActivity {

    /**
     * txt1 to txt5 are the long-press drag sources, and marks shows the score after grading.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txtcounter,marks;
    View main;
    TextView sec1,sec2,sec3,sec4,sec5;
    /**
     * main1 to main5 show the lettered choice labels and sec1 to sec5 the English words, as set in
     * onCreate.
     */
    TextView main1,main2,main3,main4,main5,main6;
    /**
     * The drop targets; grading reads their text, so whatever a drop or typing leaves here is what
     * gets scored.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Answer key: target n is correct only when its text equals the letter in pn_ans exactly,
     * because grading uses String.equals with no trimming or case folding.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    private Button btnnext,btnexams,btnveriy;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed on each tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end; it lets a recreated screen deduct the
     * time spent while it was gone.
     */
    private long mEndTime;
    /**
     * Static, so the last computed score stays visible to other classes in the process after this
     * screen is gone.
     */
    public static int total_drag;

    /**
     * Snapshots of each target's enabled state, taken only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Colour flags: verify sets yellowN for a revealed answer, calculate sets greenN or redN. None
     * are ever reset, so onRestoreInstanceState can rebuild the colours from them.
     */
    private boolean  yellow6 = false, red6 = false, green6 = false;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;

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
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // Each word here is paired with the letter in the matching pn_ans below, for example
        // base_2 with "d".
        base_1 = "Holy";
        base_2 = "Burial";
        base_3 = "Worthless";
        base_4 = "Whips";
        base_5 = "Chalk";




        // Each choice label starts with its letter in parentheses, which is the letter the answer
        // key expects.
        drag_a = "(a)_مقدس";
        drag_b = "(b)_طباشير";
        drag_c = "(c)_عديم القيمة";
        drag_d = "(d)_دفن";
        drag_e = "(e)_السياط";



        p1_ans = "a";
        p2_ans = "d";
        p3_ans = "c";
        p4_ans = "e";
        p5_ans = "b";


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


        // Fills the counter from mTimeLeftInMillis before any tick arrives, so it reads "05:00" on
        // a fresh start.
        updateCountDownText();

        // Tapping the counter only cancels the countdown. mTimerRunning is cleared, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (mCountDownTimer != null) {
                   mCountDownTimer.cancel();
               }
               mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // decides whether to restart it from the saved end time.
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
     * Long-press starts a drag. An empty clip is used because the drop handler identifies the
     * source from the view passed as local state, not from clip data.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View view) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);


            ClipData clipData = ClipData.newPlainText("", "");

            // Flags 0 keep the drag inside this window. Returning true consumes the long press so
            // no click follows it.
            view.startDrag(clipData, shadowBuilder, view, 0);
            return true;
        }

    };

    /**
     * Shared by all five targets. The id of the view receiving the event picks the target, and the
     * id of the local-state view picks the source text.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) event.getLocalState();

            int action = event.getAction();
            // Every action returns true. Accepting DRAG_STARTED is what lets a target receive the
            // later ENTERED, EXITED and DROP events.
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a drag is over any target and returns to
                    // white on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);


                    // Example: long-pressing txt3 and dropping it on tar2 runs the txt3 block and
                    // sets tar2's text to txt3's text. A later drop on tar2 replaces it, and one
                    // source may fill several targets.
                    if (dragged.getId() == R.id.txt1) {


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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();


                    }



                    if (dragged.getId() == R.id.txt2) {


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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }

                    if (dragged.getId() == R.id.txt3) {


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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }



                    if (dragged.getId() == R.id.txt4) {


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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }


                    if (dragged.getId() == R.id.txt5) {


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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }


                    break;
            }
            return true;
        }
    };



    /**
     * The button's label doubles as the state flag. Before grading, a press scores and stops the
     * timer. Once the label is the literal below, set here or by onFinish, a press opens the next
     * exercise instead.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ch_19_Voc_2.class));
        }else {
            // Scoring runs before the label changes, so a second press cannot grade again; the
            // targets are disabled by then anyway.
            calculate();

            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this,ThingExe.class));
    }


    /**
     * Answers are revealed only after scoring, when the button says "التالي", or after the timer
     * has shown "Time Over". Otherwise this does nothing.
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

                    // Any target whose text is not the key letter, including an empty one, is
                    // overwritten with the correct letter and marked yellow. Correct targets keep
                    // the green that calculate gave them.
                    if(!tar1.getText().toString().equals(p1_ans)) {

                       tar1.setBackgroundColor(Color.YELLOW);
                        tar1.setText(p1_ans);
                        yellow1 = true;

                    }
                    if(!tar2.getText().toString().equals(p2_ans)) {

                        tar2.setBackgroundColor(Color.YELLOW);
                        tar2.setText(p2_ans);
                        yellow2 = true;

                    }
                    if(!tar3.getText().toString().equals(p3_ans)) {

                        tar3.setBackgroundColor(Color.YELLOW);
                        tar3.setText(p3_ans);
                        yellow3 = true;

                    }
                    if(!tar4.getText().toString().equals(p4_ans)) {

                        tar4.setBackgroundColor(Color.YELLOW);
                        tar4.setText(p4_ans);
                        yellow4 = true;

                    }
                    if(!tar5.getText().toString().equals(p5_ans)) {

                        tar5.setBackgroundColor(Color.YELLOW);
                        tar5.setText(p5_ans);
                        yellow5 = true;

                    }


                    // Disables the targets so a revealed answer cannot be edited afterwards.
                    tar1.setEnabled(false);
                    tar2.setEnabled(false);
                    tar3.setEnabled(false);
                    tar4.setEnabled(false);
                    tar5.setEnabled(false);
        }

    }

    /**
     * Grades all five targets, persists one 0/1 value per item and shows the total. It is reached
     * from next() or from the timer's onFinish, and it disables the targets so the graded answers
     * stay fixed.
     */
    public void calculate(){


        // Each item has its own key in the "ThingsCh" preferences file, so a later run overwrites
        // this item's stored result instead of adding to it.
        SharedPreferences settings = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        Editor editor = settings.edit();

            // For each target the two checks are exact opposites, so exactly one runs: green with
            // 1 stored, or red with 0 stored.
            if(tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch19_Voc1", 1);
                editor.apply();
                green1 = true;

            }

            if(!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.RED);
                editor.putInt("Ch19_Voc1", 0);
                editor.apply();
                red1 = true;
            }
            if(tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch19_Voc2", 1);
                editor.apply();
                green2 = true;

            }

            if(!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.RED);
                editor.putInt("Ch19_Voc2", 0);
                editor.apply();
                red2 = true;
            }
            if(tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch19_Voc3", 1);
                editor.apply();
                green3 = true;

            }

            if(!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.RED);
                editor.putInt("Ch19_Voc3", 0);
                editor.apply();
                red3 = true;
            }
            if(tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch19_Voc4", 1);
                editor.apply();
                green4 = true;

            }

            if(!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.RED);
                editor.putInt("Ch19_Voc4", 0);
                editor.apply();
                red4 = true;
            }
            if(tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch19_Voc5", 1);
                editor.apply();
                green5 = true;

            }

            if(!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.RED);
                editor.putInt("Ch19_Voc5", 0);
                editor.apply();
                red5 = true;
            }


            // apply() updates the in-memory preferences at once, so these reads see the values
            // just written. Example: only tar1 = "a" and tar3 = "c" correct gives 1+0+1+0+0 = 2.
            total_drag = settings.getInt("Ch19_Voc1", 0) + settings.getInt("Ch19_Voc2", 0) +
                    settings.getInt("Ch19_Voc3", 0) + settings.getInt("Ch19_Voc4", 0)
                    + settings.getInt("Ch19_Voc5", 0);

            // With the example above the label reads "2/5" followed by the Arabic suffix.
            marks.setText(Integer.toString(total_drag) + "/5 درجة");


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);


    }

    /**
     * Derives the end time from the remaining time, so it works both for a fresh start and for a
     * restart with a shortened mTimeLeftInMillis after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second. onFinish marks the timer stopped, shows "Time Over", grades and
        // switches the button label, just as a manual next press would.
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
     * Integer division turns milliseconds into whole minutes and seconds. Example: 125000 ms gives
     * 125 s, so 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // Enabled states are read from the views at save time rather than tracked as they change.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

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


        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the label literal;
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي" ,btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label also restores the next() state flag, so a graded screen stays
        // graded after recreation.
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


        // Yellow alone means a target revealed without prior grading, as when verify ran after
        // "Time Over".
        if(yellow1 == true && !(red1)){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 == true && !(red2)){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 == true && !(red3)){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 == true && !(red4)){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 == true && !(red5)){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1 ){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 ){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 ){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);
        }
        // Red is applied only when no answer was revealed on that target.
        if(red1 == true && !(yellow1)){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && !(yellow2)){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 == true && !(yellow3)){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && !(yellow4)){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 == true && !(yellow5)){
            tar5.setBackgroundColor(Color.RED);
        }


        // When a target was both graded wrong and then revealed, yellow is reapplied last.
        // Example: red1 and yellow1 both true skip the two earlier checks, leaving this block to
        // set yellow.
        if(red1 == true && yellow1 == true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the counter from the saved milliseconds, replacing whatever text the recreated
        // view had, including "Time Over".
        updateCountDownText();


        // A running timer is restarted from the saved end time, so time spent away is deducted.
        // Example: with 90000 ms left when saved and recreation 2000 ms later, 88000 ms remain. If
        // the end time has passed, the value is zero or negative.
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


        // Only disabling is restored; targets saved as enabled keep whatever state the recreated
        // layout gives them.
        if(!edit1){
            tar1.setEnabled(false);
        }
        if(!edit2){
            tar2.setEnabled(false);
        }
        if(!edit3){
            tar3.setEnabled(false);
        }
        if(!edit4){
            tar4.setEnabled(false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
