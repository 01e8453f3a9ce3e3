/*
 * Runs a timed exercise where five word labels are dragged onto five answer boxes under a question
 * and a paragraph, and the boxes are graded against answers held as static fields of
 * Ex_2017_Start. A five-minute CountDownTimer starts with the activity. Grading happens when the
 * user presses the next button or when the timer finishes. Both paths call calculate, which
 * colours each box green or red, stores a 0 or 1 per box in the "LangExams" preferences and shows
 * the total. After grading, verify overwrites wrong boxes with the correct answer in yellow, and
 * the next button then opens the report screen; colour, enabled and timer state go into the
 * instance bundle and are reapplied on recreation.
 */
package com.garrevex.english.language.exams.ex_2017;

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

public class Ex_2017_Word extends AppCompatActivity {

    /**
     * Score from the last call to calculate, the sum of five stored 0/1 values, so always 0 to 5.
     * Being static, it is shared by every instance and outlives this one.
     */
    public static int total_Word;
    /**
     * The five draggable word labels plus the paragraph label; only txt1 to txt5 have the
     * long-click listener and take part in dragging.
     */
    TextView txt1, txt2, txt3, txt4, txt5,txt1_1;
    /**
     * Answer boxes: each is a drop target, is compared with its own answer field, and is disabled
     * once calculate or verify's reveal runs.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView ques;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private TextView marks;
    View main, header;

    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 × 60 s. This is also what the counter shows
     * before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private Button btnnext;

    /**
     * True while a countdown is live; saved so that recreation knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each one-second tick and used both for the display and to size
     * a restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends; unlike mTimeLeftInMillis it stays correct across the
     * gap while the activity is being recreated.
     */
    private long mEndTime;

    //to save edit state
    private boolean edit1, edit2, edit3, edit4, edit5;
    // To save colors state
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Green and red are set by calculate, exactly one per box, and yellow by verify. Apart from
     * restoration, code only ever sets these flags to true, so a box graded red and later revealed
     * keeps both red and yellow.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.word_last);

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

        ques = findViewById(R.id.ques);
        ques.setText(R.string.word_ques);

         //Show Paragraph
        txt1_1 = findViewById(R.id.txt1_1);
        txt1_1.setText(R.string.paragraph_2017);


        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Words are read once from static fields of Ex_2017_Start; later changes to those fields
        // do not reach the labels.
        txt1.setText(Ex_2017_Start.word_1);
        txt2.setText(Ex_2017_Start.word_2);
        txt3.setText(Ex_2017_Start.word_3);
        txt4.setText(Ex_2017_Start.word_4);
        txt5.setText(Ex_2017_Start.word_5);

        // FLAG_SECURE blocks screenshots and keeps the window content out of non-secure displays
        // and the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows "05:00" at once (300000 ms → 5 min, 0 s) instead of waiting a second for the first
        // tick.
        updateCountDownText();
        // Tapping the counter cancels the countdown without grading; the last shown time stays on
        // screen and onFinish never runs for that timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here; on recreation onRestoreInstanceState restarts it
        // from the saved end time if it was running, so starting here as well would run two
        // timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        //to make txtviews draggable
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // To Set Drag Listeners on Answer Boxes
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    //ONCLICKs
    public void next(View view) {
        // The button label doubles as the graded flag: before grading, a press grades, relabels
        // and stops the timer; once relabelled, a press opens Ex_2017_Report. The label is
        // compared exactly, so the text set here, in onFinish and in verify's check must stay
        // identical.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2017_Report.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so a later save does not record the timer as running and restart it after
            // recreation.
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // Opens LangExams without finishing this activity or stopping its timer; the timer is
        // cancelled only in onDestroy.
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);

    }

    /**
     * Correct answers are revealed only once grading has happened, meaning the button is
     * relabelled or the timer showed "Time Over". Before that, the boxes stay open with the
     * user's text left in place.
     */
    public void verify(View view) {
        // onFinish sets both conditions and next sets the first, so either one means calculate has
        // already run.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Exact, case-sensitive String comparison. A mismatched box gets the correct answer
            // and turns yellow, so a second call finds every box matching and changes nothing.
            if (!tar1.getText().toString().equals(Ex_2017_Start.w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2017_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2017_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2017_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2017_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2017_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2017_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2017_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2017_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2017_Start.w5_ans);
                yellow5 = true;
            }
            //to disable textbox
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate() {
        // Same file and keys on every call, so each score key is overwritten, not accumulated,
        // across attempts.
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each pair of checks is complementary, so every box ends up exactly one of green or red
        // and its key is set to exactly 1 or 0.
        if (tar1.getText().toString().equals(Ex_2017_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);

            editor.putInt("2017_Word1", 1);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the reads below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2017_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.RED);

            editor.putInt("2017_Word1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2017_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);

            editor.putInt("2017_Word2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2017_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);

            editor.putInt("2017_Word2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2017_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);

            editor.putInt("2017_Word3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2017_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.RED);

            editor.putInt("2017_Word3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2017_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);

            editor.putInt("2017_Word4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2017_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.RED);

            editor.putInt("2017_Word4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2017_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);

            editor.putInt("2017_Word5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2017_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.RED);

            editor.putInt("2017_Word5", 0);
            editor.apply();
            red5 = true;
        }

        // Read back from preferences, not counted locally; e.g. boxes 1, 3 and 4 correct give
        // 1+0+1+1+0 = 3 and the label "3/5 " followed by the unit text.
        total_Word = prefs.getInt("2017_Word1", 0) +
                prefs.getInt("2017_Word2", 0) +
                prefs.getInt("2017_Word3", 0) +
                prefs.getInt("2017_Word4", 0) +
                prefs.getInt("2017_Word5", 0);
        marks.setText(Integer.toString(total_Word) + "/5 " + "درجة");
        //to disable textbox
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    //COUNT DOWN
    private void startTimer() {
        // The end is fixed against the wall clock so a restored instance can compute how much time
        // really passed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; the length is whatever remains, 300000 ms on a fresh start or the
        // recomputed rest after recreation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not updated in onFinish, so after a timeout it keeps the last tick's value,
                // which is what a later save stores.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Grades automatically and relabels the next button, so the next press goes
                // straight to the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds; e.g. 61500 ms → 61 s → 1 min, 1 s →
        // "01:01", with the fraction of a second dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // long press starts dragging a word
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the dragged label itself travels as local state, which is
            // how the drop handler tells which word was dropped. Flags 0 keeps the drag inside
            // this app.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * Shared by all five boxes: the target is told apart by view.getId() and the word by the
     * dragged label's id.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View dragView = (View) event.getLocalState();
            switch (dragEvent) {
                // The main layout turns gray while a label hovers over any box and back to white
                // when it leaves or is dropped.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // A drop replaces the box's whole text with the label's text; e.g. dropping
                    // txt3 on tar5 sets tar5 to the third word. A label can be dropped on several
                    // boxes, and a box keeps only the last word dropped on it.
                    if (dragView.getId() == R.id.txt1) {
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
                        dragView.animate()
                                .x(dragView.getX()).y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dragView.getId() == R.id.txt2) {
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
                        dragView.animate()
                                .x(dragView.getX()).y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dragView.getId() == R.id.txt3) {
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
                        dragView.animate()
                                .x(dragView.getX()).y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dragView.getId() == R.id.txt4) {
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
                        dragView.animate()
                                .x(dragView.getX()).y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dragView.getId() == R.id.txt5) {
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
                        dragView.animate()
                                .x(dragView.getX()).y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
            }
            // The listener returns true for every event of a label drag, including
            // ACTION_DRAG_STARTED. Without that, the boxes would stop receiving the later events of
            // that drag, including the drop.
            return true;
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // EditText contents are kept by the framework's own view state, but plain TextView text is
        // not saved by default, so the marks and the button label are stored explicitly below.
        super.onSaveInstanceState(outState);
        // Enabled state is read from the boxes at save time rather than tracked, so whichever path
        // disabled them is captured.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        //save edit
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

        //Yellow state
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        //Green state
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        //Red state
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);

        //save end time
        outState.putLong("endTime", mEndTime);

        //save marks and next button
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to its graded text; restoring it brings
        // back the graded/ungraded switch that next and verify test.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //restore marks and next button
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //get yellow state
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        //get green State
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        //get red state
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        //apply yellow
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

        //apply green color
        if (green1) tar1.setBackgroundColor(Color.GREEN);
        if (green2) tar2.setBackgroundColor(Color.GREEN);
        if (green3) tar3.setBackgroundColor(Color.GREEN);
        if (green4) tar4.setBackgroundColor(Color.GREEN);
        if (green5) tar5.setBackgroundColor(Color.GREEN);

        //apply red color
        if (red1 && !yellow1) tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5) tar5.setBackgroundColor(Color.RED);

        //apply yellow and red
        if (red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // The counter text is rebuilt from the saved milliseconds rather than restored as text.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the wall clock; e.g. 100000 ms left at save and
            // recreated 5000 ms later gives 95000 ms. If the end has already passed, the value is
            // zero or negative and the new timer finishes at once, grading as onFinish does.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //get editText
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        //apply editText
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);


    }

    @Override
    protected void onDestroy() {
        // Without cancelling, the old instance's timer would keep ticking after recreation and
        // could later grade and write scores through the destroyed views, alongside the new
        // instance's timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
