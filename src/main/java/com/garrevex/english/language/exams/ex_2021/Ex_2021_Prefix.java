package com.garrevex.english.language.exams.ex_2021;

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
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

/**
 * Exam screen for five prefix questions. The user drags a word onto an answer field, and the
 * answers are graded against the answer fields in Ex_2021_Start. The next button's label also
 * records the state: once it shows the label set after grading, the answers are final.
 */
public class Ex_2021_Prefix extends AppCompatActivity {
    private Button btnnext, btnexams;//next button
    TextView txtcounter;// for timer
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms / 1000 = 300 s = 5 min, which is the full answer time on a fresh start.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //5 minutes
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; //means timer can count 5
    private long mEndTime;
    private TextView marks, mTextViewCountDown; //mark and timer display
    TextView txt1, txt2, txt3, txt4, txt5; // answers
    View header; //to get header layout
    View main; // to get main layout
    /**
     * Static, so it outlives this activity and other screens can read the last total. The range is
     * 0..5, one point per question.
     */
    public static int total_prefix; // sum marks of all prefixes
    EditText tar1, tar2, tar3, tar4, tar5;// questions places
    /**
     * Colour flags record the grading result for each field so colours can be repainted after
     * recreation. Green and red are exclusive per field, and yellow is only set after grading.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4, yellow5, green1, green2,
            green3, green4, green5, red1, red2, red3, red4, red5;
    // to controller questions places to verify if its not canged

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);
//------------------------------------------------------------Variesbale--------------------------------------------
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
        final TextView pref1 = (TextView) findViewById(R.id.pref1);
        final TextView pref2 = (TextView) findViewById(R.id.pref2);
        final TextView pref3 = (TextView) findViewById(R.id.pref3);
        final TextView pref4 = (TextView) findViewById(R.id.pref4);
        final TextView pref5 = (TextView) findViewById(R.id.pref5);
        // These words are fixed by this screen, while the draggable answers and sentences come
        // from Ex_2021_Start.
        pref1.setText("ground");
        pref2.setText("polite");
        pref3.setText("come");
        pref4.setText("usual");
        pref5.setText("behavior");
        final TextView sen1 = (TextView)findViewById(R.id.txt1_1);
        final TextView sen2 = (TextView)findViewById(R.id.txt2_1);
        final TextView sen3 = (TextView)findViewById(R.id.txt3_1);
        final TextView sen4 = (TextView)findViewById(R.id.txt4_1);
        final TextView sen5 = (TextView)findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        txt1.setText(Ex_2021_Start.prefix_1);
        txt2.setText(Ex_2021_Start.prefix_2);
        txt3.setText(Ex_2021_Start.prefix_3);
        txt4.setText(Ex_2021_Start.prefix_4);
        txt5.setText(Ex_2021_Start.prefix_5);
        sen1.setText(Ex_2021_Start.Prefix_sen_1);
        sen2.setText(Ex_2021_Start.Prefix_sen_2);
        sen3.setText(Ex_2021_Start.Prefix_sen_3);
        sen4.setText(Ex_2021_Start.Prefix_sen_4);
        sen5.setText(Ex_2021_Start.Prefix_sen_5);

//------------------------------------------------------------Secure--------------------------------------------
        //blocks screenshots and screen recording during the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
//------------------------------------------------------------timer----------------------------------------------------------
        updateCountDownText(); // method for timer
        // Tapping the countdown stops it without grading. onFinish is then never called, so
        // grading happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
//------------------------------------------------------------first_start---------------------------------------------------------
        if (savedInstanceState == null) { //for oreintation
            // Only a fresh launch starts the full five minutes. After recreation,
            // onRestoreInstanceState restarts the timer from the saved end time, or leaves it
            // stopped if it had already stopped.
            startTimer();
        }
//-----------------------------------------------------------Action---------------------------------------------------------------
        // long click method to make textview move with its value
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the answer fields accept drops, and the draggable words are the source TextViews.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
//--------------------------------------------------------------------------------------------------------------------
    }

    //method button oncilc for main layout

    public void next(View view) {
        // The button label is the state flag. After grading it navigates on, and before grading it
        // grades. Pressing it twice therefore grades once and then leaves.
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2021_Suffix.class));
        }
        else
        {
            // Grading disables the fields before the label flips, so answers cannot change after
            // the mark is shown.
            calculate();
            btnnext.setText("التالي");
            //if button text change to next so timer will cancled und will stop even if finished.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //opens the full exams list if registered, otherwise the demo list
    public void toexams(View view)
    {
        SharedPreferences mpreferences = getSharedPreferences("Register", MODE_PRIVATE);
        // A missing key returns "0.0", so anyone without the "ok" value stays on the demo list.
        String mark = mpreferences.getString("reg_main","0.0");
        if(mark.equals("ok")) {
            startActivity(new Intent(this, LangExams.class));
        }else
        {
            startActivity(new Intent(this, LangExams_Demo.class));
        }
    }

    //to make yellow color for corrct answers when its aleardy wrong , it will let on yellow not red
    public void verify(View view) {
        // The correct answers are revealed only after grading, either by the next button or by the
        // time running out (onFinish also grades). Before that, the call does nothing and the
        // fields stay open.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_2021_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                // The user's wrong answer is replaced by the right one. yellow marks the field so
                // the reveal survives rotation.
                tar1.setText(Ex_2021_Start.p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2021_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2021_Start.p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2021_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2021_Start.p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2021_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2021_Start.p4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(Ex_2021_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2021_Start.p5_ans);
                yellow5 = true;
            }

            // will disable questions from editing
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    //grades the answers, stores each mark and shows the total

    public void calculate() {
        SharedPreferences mpreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor mprefrenceeedit = mpreferences.edit();
        // Each question has a matched pair of checks. Exactly one of them fires, so every key ends
        // as 1 or 0 and each field as green or red.
        if (tar1.getText().toString().equals(Ex_2021_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            mprefrenceeedit.putInt("2021_Prefix1", 1); //check mark
            // apply() updates the in-memory preferences at once, so the getInt sum below already
            // sees these values even though the disk write is asynchronous.
            mprefrenceeedit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2021_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            mprefrenceeedit.putInt("2021_Prefix1", 0); //check mark
            mprefrenceeedit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2021_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            mprefrenceeedit.putInt("2021_Prefix2", 1); //check mark
            mprefrenceeedit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2021_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            mprefrenceeedit.putInt("2021_Prefix2", 0); //check mark
            mprefrenceeedit.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2021_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            mprefrenceeedit.putInt("2021_Prefix3", 1); //check mark
            mprefrenceeedit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2021_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            mprefrenceeedit.putInt("2021_Prefix3", 0); //check mark
            mprefrenceeedit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2021_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            mprefrenceeedit.putInt("2021_Prefix4", 1); //check mark
            mprefrenceeedit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2021_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            mprefrenceeedit.putInt("2021_Prefix4", 0); //check mark
            mprefrenceeedit.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2021_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            mprefrenceeedit.putInt("2021_Prefix5", 1); //check mark
            mprefrenceeedit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2021_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            mprefrenceeedit.putInt("2021_Prefix5", 0); //check mark
            mprefrenceeedit.apply();
            red5 = true;
        }

        // The total is the sum of the five stored marks. For example, answers 1, 2 and 4 right
        // gives 1+0+1+1+0 = 3, shown as "3/5" plus the label.
        total_prefix = mpreferences.getInt("2021_Prefix1", 0) + mpreferences.getInt("2021_Prefix2", 0) + mpreferences.getInt("2021_Prefix3", 0)
                + mpreferences.getInt("2021_Prefix4", 0) + mpreferences.getInt("2021_Prefix5", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // will disable questions from editing
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
//--------------------------------------------------------------------------------------------------------------------------

    private void startTimer() { //method
        // The end is kept as a wall-clock time so that a restore can subtract time spent away, not
        // just the ticks seen.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;//time Counter

        // The timer ticks every 1000 ms. millisUntilFinished then drives the display and the value
        // saved on rotation.
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) { // count in millisecond
            //  CountDownTimer is a class that allows you to easily count down from a certain number of milliseconds on a
            // second by second basis with an easily configurable timer
            @Override
            public void onTick(long millisUntilFinished) { //for every seconde
                mTimeLeftInMillis = millisUntilFinished; // swap time
                updateCountDownText(); // method
            }

            @Override
            public void onFinish() {// when finish
                // Clearing the flag here means a later rotation does not restart the timer.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever is in the fields, exactly like pressing
                // next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();//make time start immediatly
    }

    /**
     * Formats the remaining time as mm:ss with integer division, which truncates partial seconds.
     * For example, 300000 ms gives "05:00" and 90500 ms gives 90 s, which is "01:30".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;// minutes
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60; // seconds

        // %02d pads each part to two digits, so 65 s shows as "01:05".
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        //updated string time left and display it like this 5:00
        mTextViewCountDown.setText(timeLeftFormatted); // apply the change on timer
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views at save time, since grading or verify may have
        // locked them.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // The remaining time and the running flag are both needed. The flag decides whether the
        // restore restarts the timer at all.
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
        // The end time is saved so the restore can charge the time the screen was away.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label text itself and read back with the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mark text and the button label are restored first, so next() keeps its graded or
        // ungraded meaning after rotation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // This is restored before updateCountDownText, so a stopped timer still shows where it
        // stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft"); // to set time to what was it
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


        // Repaint order matters. Yellow-only, then green, then red-only, then red plus yellow. The
        // last block is applied last so a revealed answer shows yellow over its red.
        if (yellow1 && red1 != true) { // to reset the colored questions
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && red2 != true) { // to reset the colored questions
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && red3 != true) { // to reset the colored questions
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && red4 != true) { // to reset the colored questions
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if (yellow5 && red5 != true) { // to reset the colored questions
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Green is exclusive with red from grading, so no later block overrides it.
        if (green1) { //for green questions
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) { //for green questions
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) { //for green questions
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) { //for green questions
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) { //for green questions
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 && yellow1 != true) { //for red questions
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && yellow2 != true) { //for red questions
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3 != true) { //for red questions
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && yellow4 != true) { //for red questions
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && yellow5 != true) { //for red questions
            tar5.setBackgroundColor(Color.RED);
        }
        //to display yellow and red , it will color correct answer in yellow if the user got wrong in this question
        if (red1 && yellow1) {
            // A field graded wrong and then revealed shows yellow, not red.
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

        // The saved time is shown before any restart, so the display is right even if the timer
        // stays stopped.
        updateCountDownText();

        if (mTimerRunning) { // if timer is running then it will skip the time which was spent outside for example if it was 4 min then i went out for 30 sec,it will start 3:30
            mEndTime = savedInstanceState.getLong("endTime"); // to set the end giving the last time endtime and toatl time
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis(); // time on = time when i closed to this now.
            // If the end time has already passed, the remaining time is zero or negative. The
            // restarted timer then finishes straight away and grades.
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1"); //check if the edittext enabled or not

        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        //to prevent changing text when orientation
        if (edit1 != true) {
            // The saved flags can only lock fields, never unlock them. A field locked before
            // rotation stays locked.
            tar1.setEnabled(false);
        }
        if (edit2 != true) {
            tar2.setEnabled(false);
        }
        if (edit3 != true) {
            tar3.setEnabled(false);
        }
        if (edit4 != true) {
            tar4.setEnabled(false);
        }
        if (edit5 != true) {
            tar5.setEnabled(false);
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------------//
//--------------------------------------------------------------------------------------------------------------------------------//
//--------------------------------------------------------------------------------------------------------------------------------//
//--------------------------------------------(Methods for drag and drop)-------------------------------------------------------------------//


    //for access long click , say to method set the text view to drag active
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip is empty because the drop handler finds the word through the local state
            // view, not through the clip data.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // The dragged view is passed as local state, which is available only inside this app
            // and is read back in onDrag.
            v.startDrag(clipData, shadowBuilder, v, 0);
            // Returning true consumes the long click so no normal click follows the drag.
            return true;
        }
    };
    //the drag state method , to say to system that item is being draged
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // This is the source TextView passed to startDrag. Its id decides which word is
            // written.
            View dragged = (View) event.getLocalState();   //get view which drag
            int action = event.getAction();

            // Returning true for every event of a label drag, including the start of the drag,
            // keeps this field receiving the later enter, exit and drop events.
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout greys while a word hovers over a field and turns white
                    // again on exit or drop.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Only a drop changes an answer. It overwrites whatever the field held, and the
                // same word can be dropped into several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The word text is copied into the target field, so grading compares the field
                    // text with the expected answer exactly, including case and spacing.
                    if (dragged.getId() == R.id.txt1) { // if its textview1
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText()); // to set the value of first text view into edittext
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start(); // to set the x and y after dropping on any the spaces
                    }
                    // same previous condition for textview 2
                    if (dragged.getId() == R.id.txt2) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    // same previous condition for textview 3
                    if (dragged.getId() == R.id.txt3) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    // same previous condition for textview 4
                    if (dragged.getId() == R.id.txt4) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    // same previous condition for textview 5
                    if (dragged.getId() == R.id.txt5) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Every event of a label drag is reported as handled, including ones with no branch
            // above.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
