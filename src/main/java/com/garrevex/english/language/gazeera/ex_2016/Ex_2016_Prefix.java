/*
 * Runs a five-minute prefix exercise in which the learner long-presses one of five word labels and
 * drops it onto one of five blanks, and the blank takes that label's text. The words, sentences
 * and expected answers come from static fields of Ex_2016_Start. Grading happens in calculate(),
 * which is reached from the next button or when the CountDownTimer finishes. It colors each blank
 * green or red, stores 1 or 0 per blank in the GazeeraExams preferences and shows the sum. After
 * grading, verify() replaces wrong blanks with the right answer in yellow, and the colors, enabled
 * states, timer and labels are carried across activity recreation.
 */
package com.garrevex.english.language.gazeera.ex_2016;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2016_Prefix extends AppCompatActivity  {

    View header;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    private Button btnexams, btnnext;
    private TextView marks;
    /**
     * Scratch copies of each blank's enabled state, filled in onSaveInstanceState and read back in
     * onRestoreInstanceState; they mean nothing between those calls.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;//for the edittext views
    /**
     * Record which background each blank was given, because the repaint after recreation works
     * only from these flags; green and red are set by calculate(), yellow by verify().
     */
    private boolean green1, green2, green3, green4;// for the green edittext views
    private boolean red1, red2, red3, red4;
    private boolean yellow1, yellow2, yellow3, yellow4;
    private boolean yellow5 = false, red5 = false, green5 = false;
    /**
     * Remaining countdown time; starts at START_TIME_IN_MILLIS, is lowered on each tick, and is
     * the duration handed to a new CountDownTimer in startTimer().
     */
    private long mTimeLeftInMillis;
    /**
     * True from startTimer() until the timer finishes or is stopped by tapping the counter or by
     * grading through next; the restore path restarts the timer only when this was true.
     */
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText().
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock time at which the countdown should reach zero, kept so a recreated activity can
     * deduct the time that passed while it was being rebuilt.
     */
    private long mEndTime;
    View main;
    /**
     * Static, so it keeps the latest score from 0 to 5 beyond this instance; calculate() fills it
     * from the stored preference values.
     */
    public static int total_prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below, or the setText and listener calls that
        // follow fail on a null view.
        setContentView(R.layout.prefix_last);

        // Set before the first updateCountDownText() call so the counter starts out showing 05:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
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

        TextView pref1 = findViewById(R.id.pref1);
        TextView pref2 = findViewById(R.id.pref2);
        TextView pref3 = findViewById(R.id.pref3);
        TextView pref4 = findViewById(R.id.pref4);
        TextView pref5 = findViewById(R.id.pref5);

        // These five words are fixed here rather than taken from Ex_2016_Start like the labels and
        // sentences.
        pref1.setText("satisfied");
        pref2.setText("work");
        pref3.setText("fair");
        pref4.setText("call");
        pref5.setText("definite");

        TextView sen1 = findViewById(R.id.txt1_1);
        TextView sen2 = findViewById(R.id.txt2_1);
        TextView sen3 = findViewById(R.id.txt3_1);
        TextView sen4 = findViewById(R.id.txt4_1);
        TextView sen5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        txt1.setText(Ex_2016_Start.prefix_1);
        txt2.setText(Ex_2016_Start.prefix_2);
        txt3.setText(Ex_2016_Start.prefix_3);
        txt4.setText(Ex_2016_Start.prefix_4);
        txt5.setText(Ex_2016_Start.prefix_5);

        sen1.setText(Ex_2016_Start.Prefix_sen_1);
        sen2.setText(Ex_2016_Start.Prefix_sen_2);
        sen3.setText(Ex_2016_Start.Prefix_sen_3);
        sen4.setText(Ex_2016_Start.Prefix_sen_4);
        sen5.setText(Ex_2016_Start.Prefix_sen_5);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//to prevent screenshot

        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the last shown time stays on
        // screen, and onFinish will not run, so grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only on first creation; after recreation onRestoreInstanceState restarts the timer from
        // the saved end time, and starting one here as well would leave two timers running.
        if(savedInstanceState == null) {
            startTimer();
        }

        //for dragging the text and drop it to the blank
        //long click listener
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //drag listener
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);



    }

    //next button handle
    public void next(View view) {

            // The button label doubles as the state flag; this literal must match the text set
            // after grading here and in onFinish, and the text restored from the saved bundle.
            if (btnnext.getText().toString().equals("التالي")) {
                Intent i = new Intent(this, Ex_2016_Suffix.class);
                startActivity(i);
            } else {
                // First press grades, relabels the button and stops the timer; a second press then
                // opens Ex_2016_Suffix.
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }


    }

    //exams button handle
    public void toexams(View view) {
        Intent i = new Intent(this,GazeeraExams.class);
        startActivity(i);
    }

    public void verify(View view) {//for the user to see the right answer, it shows if the user answer right or wrong
        // Answers can be revealed only after grading, when either the next button has been
        // relabeled or the counter reads "Time Over"; both are set right alongside calculate().
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Exact string equality, so case and spacing count; a blank already holding the right
            // answer keeps its green background and gets no yellow flag.
            if(!tar1.getText().toString().equals(Ex_2016_Start.p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2016_Start.p1_ans);
                yellow1 = true;
            }

            if(!tar2.getText().toString().equals(Ex_2016_Start.p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2016_Start.p2_ans);
                yellow2 = true;
            }

            if(!tar3.getText().toString().equals(Ex_2016_Start.p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2016_Start.p3_ans);
                yellow3 = true;
            }

            if(!tar4.getText().toString().equals(Ex_2016_Start.p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2016_Start.p4_ans);
                yellow4 = true;
            }

            if(!tar5.getText().toString().equals(Ex_2016_Start.p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2016_Start.p5_ans);
                yellow5 = true;
            }
            // The blanks are locked only when answers are revealed, so pressing this before
            // grading leaves them open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate() {//to calculate the user marks and put the red and green for the correct answer or not

        // Mode 0 is Context.MODE_PRIVATE; keys 2016_Prefix1 to 2016_Prefix5 hold 1 for a correct
        // blank and 0 for a wrong one, overwriting any earlier attempt.
        SharedPreferences settings = getSharedPreferences("GazeeraExams", 0);
        SharedPreferences.Editor editor = settings.edit();

        // The paired checks are complementary, so each call sets exactly one of green or red for
        // every blank.
        if (tar1.getText().toString().equals(Ex_2016_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix1", 1);// Saving int in shared preferences
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, which is why the getInt reads of the total below already see these
            // values.
            editor.apply();// commit changes
            green1 = true;
        }

        if (!tar1.getText().toString().equals(Ex_2016_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix1", 0);// Saving int in shared preferences
            editor.apply();// commit changes
            red1 = true;
        }

        //2
        if (tar2.getText().toString().equals(Ex_2016_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix2", 1);// Saving int in shared preferences
            editor.apply();// commit changes
            green2 = true;
        }

        if (!tar2.getText().toString().equals(Ex_2016_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix2", 0);// Saving int in shared preferences
            editor.apply();// commit changes
            red2 = true;
        }

        //3
        if (tar3.getText().toString().equals(Ex_2016_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix3", 1);// Saving int in shared preferences
            editor.apply();// commit changes
            green3 = true;
        }

        if (!tar3.getText().toString().equals(Ex_2016_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix3", 0);// Saving int in shared preferences
            editor.apply();// commit changes
            red3 = true;
        }

        //4
        if (tar4.getText().toString().equals(Ex_2016_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix4", 1);// Saving int in shared preferences
            editor.apply();// commit changes
            green4 = true;
        }

        if (!tar4.getText().toString().equals(Ex_2016_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix4", 0);// Saving int in shared preferences
            editor.apply();// commit changes
            red4 = true;
        }

        //5
        if (tar5.getText().toString().equals(Ex_2016_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix5", 1);// Saving int in shared preferences
            editor.apply();// commit changes
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_2016_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix5", 0);// Saving int in shared preferences
            editor.apply();// commit changes
            red5 = true;
        }

        // Sum of the five stored 0 or 1 values; with blanks 1, 3 and 4 correct this gives 3, and
        // the mark text becomes "3/5 " followed by the Arabic word.
        total_prefix = settings.getInt("2016_Prefix1", 0) + settings.getInt("2016_Prefix2", 0) + settings.getInt("2016_Prefix3", 0) + settings.getInt("2016_Prefix4", 0) + settings.getInt("2016_Prefix5", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        tar1.setEnabled(false);//if the user answered the question, it shouldn't be editable after submitting his/her answer
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    private void startTimer(){//start the timer
        // The end time is computed from whatever is still left, so a restart after recreation
        // resumes from that remainder instead of five minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // An interval of 1000 ms makes onTick fire about once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept in the field so onSaveInstanceState and updateCountDownText() work from the
                // latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {//to handle when the timer is over without answering the question, it calculates the mark and present the right answer
                mTimerRunning = false;
                // verify() tests for this exact text, so changing one requires changing the other.
                mTextViewCountDown.setText("Time Over");
                // Grades first, then relabels the button so the next press navigates instead of
                // grading again.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {//handle the dragging of the text one by one
        @Override
        public boolean onLongClick(View v) {
            //handles the drag functionality
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);

            // Returning true consumes the long click so no ordinary click is also delivered to the
            // label.
            return true;
        }
    };
    /**
     * Shared by all five blanks; v is the blank receiving the event and the local state is the
     * label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            //Handle the dragging functionality
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns gray while a drag hovers over a blank and goes back
                    // to white on exit or drop.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(event.getLocalState() instanceof View)) {
                        return false;
                    }
                    //get info about the data dropped
                    View view = (View) event.getLocalState(); //the view being dragged

                    // Source label and target blank are matched by id; dropping txt3 on tar2, for
                    // example, copies txt3's text into tar2 and replaces what was there. Nothing
                    // removes a label after a drop, so one word can fill several blanks.
                    if(view.getId()==R.id.txt1){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId()==R.id.txt3){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId()==R.id.txt5){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }


                    break;
            }

            // Returning true for every event of a label drag, including the start of the drag,
            // keeps this target receiving the later events of the drag, so the drop is delivered.
            return true;
        }
    };

    private void updateCountDownText() {//updating the text of the timer every second
        // Integer division drops the fraction, so 61500 ms becomes 61 s, shown as 01:01; the
        // display rounds down to the whole second.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting with the device locale means the digits follow that locale's number style.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {//to save the timer and the answers state when the activity is recreated
        // The enabled states and color flags are put in the bundle here because a recreated
        // activity rebuilds its views from the layout, where every blank starts enabled and
        // uncolored.
        super.onSaveInstanceState(outState);

        // Read at save time because blanks are disabled by grading or verify() and that state is
        // not otherwise kept across recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // millisLeft drives the counter text right after restore, while endTime is used to resume
        // a running timer.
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
        // The button label is stored under a key equal to the label literal itself.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Keys read here mirror those written in onSaveInstanceState.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString( "التالي"));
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

        // Repaint order is yellow without red, then green, then red without yellow, then red with
        // yellow; later steps win, so a blank flagged both red and yellow ends up yellow, matching
        // what verify() showed.
        if(yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if(yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if(yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }

        if(green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }

        if(green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }

        if(green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }

        if(green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }

        if(red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }

        if(red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }

        if(red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }

        if(red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

        //answers revealed by the verify button keep the yellow color
        if(red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if(red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if(red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if(red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }




        // Shows the saved remainder first; if the timer was running, the remainder is recomputed
        // from the end time, so 90000 ms saved and a rebuild taking 2000 ms restarts the countdown
        // at 88000 ms.
        updateCountDownText();
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied; blanks saved as enabled keep the layout default.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(!edit1) {
            tar1.setEnabled(false);
        }
        if(!edit2) {
            tar2.setEnabled(false);
        }
        if(!edit3) {
            tar3.setEnabled(false);
        }
        if(!edit4) {
            tar4.setEnabled(false);
        }
        if(!edit5) {
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no onTick or onFinish callback updates text or runs calculate() on
        // views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
