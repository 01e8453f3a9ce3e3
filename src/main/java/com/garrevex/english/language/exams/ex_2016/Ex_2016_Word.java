/*
 * Runs a timed five-word matching exercise: the learner long-presses one of five word labels,
 * filled from static fields of Ex_2016_Start, and drops it on one of five answer boxes, which then
 * shows that word. A five-minute countdown starts on first creation; either its end or the first
 * press of the next button calls calculate, which colours each box green or red against the static
 * answers, stores a 1 or 0 per box in the "LangExams" preferences and shows the sum out of five.
 * After grading, verify can overwrite wrong boxes with the correct answers in yellow, and a second
 * press of next opens the report screen. Colour flags, enabled states, the button label, the mark
 * text and the timer's deadline are saved and restored so a recreated activity looks the same.
 */
package com.garrevex.english.language.exams.ex_2016;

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

import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.w1_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.w2_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.w3_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.w4_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.w5_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.word_1;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.word_2;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.word_3;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.word_4;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.word_5;

public class Ex_2016_Word extends AppCompatActivity {

    /**
     * Sum of the five stored per-word marks, rewritten by every calculate call; being static, it
     * outlives this activity instance.
     */
    public static int total_Word;
    /**
     * txt1 to txt5 are the draggable word labels and tar1 to tar5 the answer boxes; the number in
     * each box name links it to its answer w1_ans to w5_ans.
     */
    TextView txt1,txt2,txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView ques,txt1_1;
    View header;
    private TextView marks;
    private Button btnnext;
    View main;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms is five minutes, used both as the countdown's length and as the starting remaining
     * time.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick and saved across recreation; startTimer counts down
     * from whatever it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds, so a recreated activity can subtract the current time
     * instead of relying on a remaining time that stopped changing while it was gone.
     */
    private long mEndTime;
    /**
     * True only while a countdown is active; onRestoreInstanceState restarts the timer only when
     * the saved value is true.
     */
    private boolean mTimerRunning;
    /**
     * Snapshots of each box's enabled state, taken in onSaveInstanceState and reapplied on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;

    /**
     * Which colour each box has been given: green and red by calculate, yellow by verify.
     * Background colours are not restored by the views themselves, so these flags let
     * onRestoreInstanceState repaint them.
     */
    private boolean red1,red2,red3,red4,red5;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5=false;
    private boolean green1,green2,green3,green4,green5=false;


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
        txt1_1 = findViewById(R.id.txt1_1);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1.setText(word_1);
        txt2.setText(word_2);
        txt3.setText(word_3);
        txt4.setText(word_4);
        txt5.setText(word_5);
        txt1_1.setText(R.string.paragraph_2016);

        // FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Draws the remaining time at once, 05:00 on a fresh start, so the counter shows a value
        // before the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the display freezes at its last
        // value and onFinish never runs, so grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState decides
        // whether to restart it from the saved deadline.
        if(savedInstanceState == null) {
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
     * Long-pressing a label starts a drag whose local state is the label view itself, which the
     * drop handler uses to tell which word is moving; the clip data is empty because nothing reads
     * it. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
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
            View draggableItem = (View) event.getLocalState();
            // The gray background of the main layout marks that a dragged label is over a box;
            // leaving the box or dropping resets it to white.
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    //adjust txt1 to correct target

                    if (draggableItem.getId() == R.id.txt1){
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    //txt2
                    if (draggableItem.getId() == R.id.txt2){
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    //txt3
                    if (draggableItem.getId() == R.id.txt3){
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    //txt4
                    if (draggableItem.getId() == R.id.txt4){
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    //txt5
                    if (draggableItem.getId() == R.id.txt5){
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is
            // what lets the targets keep receiving ENTERED, EXITED and DROP events for the drag.
            return true;
        }
    };

    /**
     * First press grades and relabels the button; after that the label matches the first branch
     * and a press opens the report screen. The View parameter is the shape Android requires for a
     * handler named in a layout's onClick attribute, and no listener for it is set in this class.
     */
    public void next (View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(Ex_2016_Word.this, Ex_2016_Report.class));


        }
        else
        {
            // Graded and ungraded are told apart only by the button's text, so the label set here
            // and in onFinish must equal the literal tested above.
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list; this activity is not finished here.
     */
    public void toexams (View view)
    {
        startActivity(new Intent(Ex_2016_Word.this, LangExams.class));
    }

    public void verify (View view)
    {
        // reveal the correct answers once the exam has ended
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Only wrong boxes change: each gets a yellow background, the correct answer and its
            // yellow flag, while a correct box keeps its green. Example: boxes 2 and 4 wrong turns
            // those two yellow, sets yellow2 and yellow4 and leaves the rest untouched.
            if (!tar1.getText().toString().equals(w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(w5_ans);
                yellow5 = true;
            }
            // The targets are locked only when the exam has ended, so they keep whatever they hold
            // when verify is pressed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each box by exact, case-sensitive string match against its answer; the two
     * complementary tests per box mean each call sets exactly one of green or red for it. Each
     * result is written as 1 or 0 under its own key and applied; apply updates the in-memory
     * preferences at once, so the sum read back below already sees these values.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (tar1.getText().toString().equals(w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Word1", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(w1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Word1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Word2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Word2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Word3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(w3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Word3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Word4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(w4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Word4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Word5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(w5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2016_Word5", 0);
            editor.apply();
            red5 = true;
        }

        // Example: boxes 1, 3 and 5 correct gives 1+0+1+0+1 = 3, shown as 3/5 in the mark text.
        // Every key was written just above, so the default of 0 is never what gets added here.
        total_Word = sharedPreferences.getInt("2016_Word1", 0) + sharedPreferences.getInt("2016_Word2", 0) +
                sharedPreferences.getInt("2016_Word3", 0) + sharedPreferences.getInt("2016_Word4", 0) +
                sharedPreferences.getInt("2016_Word5", 0) ;

        marks.setText(Integer.toString(total_Word) + "/5 درجة");

        // Disabling the boxes ends editing after grading; onSaveInstanceState records this so it
        // survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Sets the deadline from the current remaining time before starting, so a fresh start at
     * 300000 ms and a restart after recreation share one path. Ticks every 1000 ms keep
     * mTimeLeftInMillis current for saving.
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
                // "Time Over" is set before calculate runs, and verify checks for that exact text,
                // so the two strings must stay equal.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds, truncated: 125999 ms gives 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the views would lose on recreation: remaining time and deadline, whether the
     * timer ran, the colour flags, each box's enabled state, the mark text and the button label,
     * which carries the graded state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        edit1= tar1.isEnabled();
        edit2= tar2.isEnabled();
        edit3= tar3.isEnabled();
        edit4= tar4.isEnabled();
        edit5= tar5.isEnabled();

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
        // The key here must stay spelled the same as the one read back in onRestoreInstanceState.
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Runs after onCreate, so the values restored here override the freshly set up views.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2= savedInstanceState.getBoolean("yellow2");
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


        // The colour passes run in a fixed order and the last one that matches wins: yellow
        // without red, then green, then red without yellow, then red with yellow. So a box graded
        // wrong and then revealed ends yellow, a box only graded wrong ends red, and a correct box
        // ends green.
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

        if (red1  && !yellow1) {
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
        if (red1  && yellow1) {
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

        // Draws the saved remaining time first; if the timer was running, ticks of the restarted
        // timer replace it.
        updateCountDownText();

        // Remaining time comes from the saved wall-clock deadline, so time spent during recreation
        // still counts. Example: a deadline 90000 ms after now restarts the countdown at 01:30.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only boxes saved as disabled are changed; the others keep the enabled state they get on
        // creation.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views or grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
