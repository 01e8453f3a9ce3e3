/*
 * Runs a timed exercise with five blanks, where each of the five words from Ex_2013_Start is
 * dragged onto one of five text fields and then graded against Ex_2013_Start's answers.
 * Long-pressing a word starts a drag that carries the word's view as local state, and the drop
 * listener on each field copies that word's text in. Grading in calculate colors each field,
 * stores a 0 or 1 per blank in the "LangExams" preferences, sums them into total_Word and locks
 * the fields. It runs on the first tap of next or when the five-minute countdown ends, and
 * afterwards the next button's label marks the graded state that next and verify check. Timer,
 * colors, lock state, mark and label survive recreation through the saved-instance bundle.
 */
package com.garrevex.english.language.exams.ex_2013;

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

import java.util.Locale;

public class Ex_2013_Word extends AppCompatActivity {
    TextView txt1, txt2, txt3, txt4, txt5, txt1_1;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView ques;
    /**
     * Counts down from mTimeLeftInMillis. It is null until startTimer first runs, which is why
     * every cancel checks for null.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline, set as now plus the time left. A recreated activity can subtract the
     * current time from it, so time keeps passing while the activity is away.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is 300 s, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext;
    private TextView marks;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Static, so the last computed score stays readable after this activity instance is gone.
     */
    public static int total_Word;
    /**
     * Snapshots of each field's isEnabled taken at save time. Restoring them only ever disables
     * fields.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when it replaces a field's text with the correct answer.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * Set by calculate when a field's text did not match its answer.
     */
    private boolean red1,red2,red3,red4,red5 = false;
    /**
     * Set by calculate when a field's text matched its answer.
     */
    private boolean green1,green2,green3,green4,green5 = false;
    View main, header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);
        this.txt1 = (TextView) findViewById(R.id.txt1);
        this.txt2 = (TextView) findViewById(R.id.txt2);
        this.txt3 = (TextView) findViewById(R.id.txt3);
        this.txt4 = (TextView) findViewById(R.id.txt4);
        this.txt5 = (TextView) findViewById(R.id.txt5);
        this.tar1 = (EditText) findViewById(R.id.tar1);
        this.tar2 = (EditText) findViewById(R.id.tar2);
        this.tar3 = (EditText) findViewById(R.id.tar3);
        this.tar4 = (EditText) findViewById(R.id.tar4);
        this.tar5 = (EditText) findViewById(R.id.tar5);
        this.ques = (TextView) findViewById(R.id.ques);
        this.ques.setText(R.string.word_ques);
        this.txt1_1 = (TextView) findViewById(R.id.txt1_1);

        btnnext = (Button) findViewById(R.id.next);
        Button exeButton = (Button) findViewById(R.id.exe);
        Button verifyButton = (Button) findViewById(R.id.verify);
        this.main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        txt1.setText(Ex_2013_Start.word_1);
        txt2.setText(Ex_2013_Start.word_2);
        txt3.setText(Ex_2013_Start.word_3);
        txt4.setText(Ex_2013_Start.word_4);
        txt5.setText(Ex_2013_Start.word_5);
        this.txt1_1.setText(R.string.paragraph_2013);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the starting value, 05:00, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it. The display freezes at its last value and onFinish never
        // runs, so grading then waits for next, and mTimerRunning being false keeps recreation
        // from restarting the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch. On recreation onRestoreInstanceState restarts
        // it from the saved deadline instead.
        if (savedInstanceState == null){
        startTimer();}



        // Long-pressing a word starts dragging it
        this.txt1.setOnLongClickListener(this.longClickListener);
        this.txt2.setOnLongClickListener(this.longClickListener);
        this.txt3.setOnLongClickListener(this.longClickListener);
        this.txt4.setOnLongClickListener(this.longClickListener);
        this.txt5.setOnLongClickListener(this.longClickListener);

        this.tar1.setOnDragListener(this.dragListener); //Set the OnDragListener on the target.
        this.tar2.setOnDragListener(this.dragListener); //Set the OnDragListener on the target.
        this.tar3.setOnDragListener(this.dragListener); //Set the OnDragListener on the target.
        this.tar4.setOnDragListener(this.dragListener); //Set the OnDragListener on the target.
        this.tar5.setOnDragListener(this.dragListener); //Set the OnDragListener on the target.
    }

    /**
     * The button label acts as a two-step state. The first tap grades, stops the timer and
     * switches the label, and any later tap, including after the timer ran out and relabelled it,
     * opens the report.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")){
            startActivity(new Intent(Ex_2013_Word.this,Ex_2013_Report.class));
        }
        else{
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        startActivity(new Intent(Ex_2013_Word.this, LangExams.class));
    }

    public void verify(View view) {
        // Correct answers are revealed only after grading or after the countdown text reads "Time
        // Over". Otherwise nothing happens.
        if(
                btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A field whose text differs from its answer turns yellow and is overwritten with the
            // answer. Fields that already match keep the green that grading gave them.
            if (!this.tar1.getText().toString().equals(Ex_2013_Start.w1_ans)) {
                this.tar1.setBackgroundColor(Color.YELLOW);
                this.tar1.setText(Ex_2013_Start.w1_ans);
                yellow1 = true;
            }
            if (!this.tar2.getText().toString().equals(Ex_2013_Start.w2_ans)) {
                this.tar2.setBackgroundColor(Color.YELLOW);
                this.tar2.setText(Ex_2013_Start.w2_ans);
                yellow2 = true;
            }
            if (!this.tar3.getText().toString().equals(Ex_2013_Start.w3_ans)) {
                this.tar3.setBackgroundColor(Color.YELLOW);
                this.tar3.setText(Ex_2013_Start.w3_ans);
                yellow3 = true;
            }
            if (!this.tar4.getText().toString().equals(Ex_2013_Start.w4_ans)) {
                this.tar4.setBackgroundColor(Color.YELLOW);
                this.tar4.setText(Ex_2013_Start.w4_ans);
                yellow4 = true;
            }
            if (!this.tar5.getText().toString().equals(Ex_2013_Start.w5_ans)) {
                this.tar5.setBackgroundColor(Color.YELLOW);
                this.tar5.setText(Ex_2013_Start.w5_ans);
                yellow5 = true;
            }
            // Runs only after grading, so pressing verify before grading leaves the fields open to
            // further drops or typing.
            this.tar1.setEnabled(false);
            this.tar2.setEnabled(false);
            this.tar3.setEnabled(false);
            this.tar4.setEnabled(false);
            this.tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five blanks, shows the mark and locks the fields. It is called from next and from
     * the timer's onFinish, and both of those then set the button label that marks the graded
     * state.
     */
    public void calculate(){
        SharedPreferences sharedPref = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // The two checks for each blank test opposite conditions, so exactly one runs and each
        // blank gets exactly one color, stored value and flag.
        if (this.tar1.getText().toString().equals(Ex_2013_Start.w1_ans)) {
            this.tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Word1", 1);
            editor.apply();
            green1 = true;
        }
        if (!this.tar1.getText().toString().equals(Ex_2013_Start.w1_ans)) {
            this.tar1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Word1", 0);
            editor.apply();
            red1 = true;
        }

        if (this.tar2.getText().toString().equals(Ex_2013_Start.w2_ans)) {
            this.tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Word2", 1);
            editor.apply();
            green2 = true;
        }
        if (!this.tar2.getText().toString().equals(Ex_2013_Start.w2_ans)) {
            this.tar2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Word2", 0);
            editor.apply();
            red2 = true;
        }

        if (this.tar3.getText().toString().equals(Ex_2013_Start.w3_ans)) {
            this.tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Word3", 1);
            editor.apply();
            green3 = true;
        }
        if (!this.tar3.getText().toString().equals(Ex_2013_Start.w3_ans)) {
            this.tar3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Word3", 0);
            editor.apply();
            red3 = true;
        }

        if (this.tar4.getText().toString().equals(Ex_2013_Start.w4_ans)) {
            this.tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Word4", 1);
            editor.apply();
            green4 = true;
        }
        if (!this.tar4.getText().toString().equals(Ex_2013_Start.w4_ans)) {
            this.tar4.setBackgroundColor(Color.RED);
            editor.putInt("2013_Word4", 0);
            editor.apply();
            red4 = true;
        }

        if (this.tar5.getText().toString().equals(Ex_2013_Start.w5_ans)) {
            this.tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Word5", 1);
            editor.apply();
            green5 = true;
        }
        if (!this.tar5.getText().toString().equals(Ex_2013_Start.w5_ans)) {
            this.tar5.setBackgroundColor(Color.RED);
            editor.putInt("2013_Word5", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, blanks 1, 3 and 4 right and 2 and 5 wrong give 1+0+1+1+0 = 3.
        total_Word = sharedPref.getInt("2013_Word1",0) +  sharedPref.getInt("2013_Word2",0) +  sharedPref.getInt("2013_Word3",0) + sharedPref.getInt("2013_Word4",0) + sharedPref.getInt("2013_Word5",0);
        // With total_Word 3 this shows "3/5 " followed by the escaped suffix.
        this.marks.setText(Integer.toString(total_Word)+"/5 \u062f\u0631\u062c\u0629");
        this.tar1.setEnabled(false);
        this.tar2.setEnabled(false);
        this.tar3.setEnabled(false);
        this.tar4.setEnabled(false);
        this.tar5.setEnabled(false);
    }


    //Listen for long clicks.
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Starts a drag of the long-pressed word. The clip data is empty because the drop listener
        // finds the word through the view passed as local state, not through the clip.
        @Override
        public boolean onLongClick(final View view) {
            // Create an empty plain text ClipData.
            ClipData dragData = ClipData.newPlainText("", "");

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            // Starts the drag
            view.startDrag(dragData,  // the data to be dragged
                    myShadow,  // the drag shadow builder
                    view,      // the dragged view, passed as local state
                    0          // flags (not currently used, set to 0)

            );
            return true;
        }

    };

    //Listen for drag events.
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {

            // Each of the five target fields shares this listener, so the target is told apart by
            // view.getId() and the word by the dragged view's id.
            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) event.getLocalState();

            // Handles each of the expected events
            switch (action) {
                // Returning true for the start event lets this target keep receiving the later
                // events of the same drag.
                case DragEvent.ACTION_DRAG_STARTED:
                    return true;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Tints the layout gray while a word is over a target
                    main.setBackgroundColor(Color.GRAY);
                    return true;

                case DragEvent.ACTION_DRAG_EXITED:
                    // Turns off the tint
                    main.setBackgroundColor(Color.WHITE);
                    return true;


                // For each word and target pair the word's text replaces whatever the field held.
                // Nothing removes the word from the list, so the same word can be dropped into
                // several fields.
                case DragEvent.ACTION_DROP:
                    // Copies the dropped word into the target field
                    main.setBackgroundColor(Color.WHITE);

                    if (dragView.getId() == R.id.txt1) {
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt2) {
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt3) {
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt4) {
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt5) {
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    return true;
                // Other actions, such as the end of a drag or location updates, fall through and
                // are accepted with true.
                default:
                     break;
            }
            return true;
        }
    };
    /**
     * Counts down whatever mTimeLeftInMillis holds, ticking once per 1000 ms, and records the
     * matching wall-clock deadline for recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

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
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();

    }

    /**
     * Splits the remaining time into minutes and seconds. For example 61500 ms is 61 s, shown as
     * 01:01, and a fraction of a second is dropped.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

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
        // The button label is stored under a key equal to the escaped label string and read back
        // with the same key.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label brings back the graded state that next and verify test.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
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

        // Colors are reapplied in a fixed order so later rules win. A field graded wrong and then
        // revealed has both red and yellow set and ends yellow, since the reveal replaced its
        // wrong text, while a field with only red stays red.
        if (yellow1 == true && red1 == false) {
            this.tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            this.tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            this.tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            this.tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            this.tar5.setBackgroundColor(Color.YELLOW);
        }


        // Green comes after the yellow-only pass, so a field with both green and yellow set ends
        // green.
        if (green1 == true) {
            this.tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            this.tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            this.tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            this.tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            this.tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true && yellow1 == false) {
            this.tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            this.tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            this.tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            this.tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            this.tar5.setBackgroundColor(Color.RED);
        }


        if (red1 == true && yellow1 ==true) {
            this.tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 ==true) {
            this.tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 ==true) {
            this.tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 ==true) {
            this.tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 ==true) {
            this.tar5.setBackgroundColor(Color.YELLOW);
        }
        updateCountDownText();
        // The time left is recomputed from the saved deadline. For example, 120000 ms left at save
        // and recreation 30 s later gives about 90000 ms. If the deadline has already passed,
        // CountDownTimer finishes at once, which grades the blanks.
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


        // Only turning fields off is needed here, so fields locked by grading or verify stay
        // locked after recreation.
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
        // Cancels the timer so its tick and finish callbacks, which grade and update views, do not
        // run after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
