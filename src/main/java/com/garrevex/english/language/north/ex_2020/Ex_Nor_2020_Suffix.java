/*
 * Runs a timed five-item suffix exercise. The user long-presses one of five suffix labels and
 * drops it onto one of five target fields; each target sits beside a word stem and a sentence.
 * Grading runs through calculate, either on the first press of the next button or when the
 * five-minute countdown finishes. It colours each field green or red, stores a 0 or 1 per item in
 * the LangExams preferences, sums them into total_Suffix and locks the fields. Afterwards verify
 * writes the stored answers into wrong fields in yellow, and the next button's own label tells its
 * handler whether to grade or move on. Colour flags, enabled states, score text, button label and
 * the countdown's end time are saved so a recreated screen resumes as it was.
 */
package com.garrevex.english.language.north.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_Nor_2020_Suffix extends AppCompatActivity {

    /**
     * Draggable suffix labels; their view ids are how the drop handler tells which label was
     * dragged.
     */
    TextView txt1, txt2, txt3, txt4, txt5;

    /**
     * Shows the score out of 5 after grading; its text is saved and restored as a plain string.
     */
    private TextView marks;

    /**
     * Drop targets holding the user's answers; calculate and verify compare their text to the
     * stored answers by exact string equality.
     */
    EditText tar1, tar2, tar3, tar4, tar5;

    TextView ques;

    /**
     * Word stems shown beside the targets; two drop cases in the drop handler overwrite the text
     * of two of them.
     */
    TextView pref1, pref2, pref3, pref4, pref5;

    private Button btnnext, btnexams;

    /**
     * Score from the most recent grading, from 0 to 5; it is static, so its value is not tied to
     * one instance of this screen.
     */
    public static int total_Suffix;

    /**
     * Countdown length: 300000 ms is 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting. It is cleared by tapping the counter, by the
     * grading press of the next button and by onFinish, and it is saved so a recreated screen
     * knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Milliseconds left, updated on each tick; it starts at the full length so the first display
     * reads 05:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; saved so a restart after recreation can
     * subtract the time spent away.
     */
    private long mEndTime;

    /**
     * Copies of each target's enabled state, filled only in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;

    /**
     * Set by verify when it has written the stored answer into a field; nothing clears these
     * flags.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5=false;

    /**
     * Set by calculate for a field that did not match. A field can end with both red and yellow
     * set, and restore shows it as yellow.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5=false;

    /**
     * Set by calculate for a field that matched its answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5=false;

    View header;

    /**
     * Root layout whose background turns gray while a drag is over any target, and white again on
     * exit or drop.
     */
    View main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        main = findViewById(R.id.mainlayout);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        ques = (TextView) findViewById(R.id.ques);

        ques.setText(R.string.suffix_question);

        TextView sen1 = (TextView) findViewById(R.id.txt1_1);
        TextView sen2 = (TextView) findViewById(R.id.txt2_1);
        TextView sen3 = (TextView) findViewById(R.id.txt3_1);
        TextView sen4 = (TextView) findViewById(R.id.txt4_1);
        TextView sen5 = (TextView) findViewById(R.id.txt5_1);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);


        // Labels and sentences are read from static fields of Ex_Nor_2020_Start at creation, so
        // they show whatever those fields hold when this screen opens.
        txt1.setText(Ex_Nor_2020_Start.suffix_1);
        txt2.setText(Ex_Nor_2020_Start.suffix_2);
        txt3.setText(Ex_Nor_2020_Start.suffix_3);
        txt4.setText(Ex_Nor_2020_Start.suffix_4);
        txt5.setText(Ex_Nor_2020_Start.suffix_5);

        sen1.setText(Ex_Nor_2020_Start.Suffix_sen_1);
        sen2.setText(Ex_Nor_2020_Start.Suffix_sen_2);
        sen3.setText(Ex_Nor_2020_Start.Suffix_sen_3);
        sen4.setText(Ex_Nor_2020_Start.Suffix_sen_4);
        sen5.setText(Ex_Nor_2020_Start.Suffix_sen_5);

        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots of the
        // exercise and its answers.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        // The stems are fixed in code here, unlike the labels and sentences.
        pref1.setText("fame");
        pref2.setText("journal");
        pref3.setText("forgive");
        pref4.setText("serve");
        pref5.setText("child");

        // Writes the current remaining time into the counter: 05:00 on a fresh start.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. Nothing restarts it, so
        // onFinish never fires and grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The countdown starts here only on a fresh launch. After recreation,
        // onRestoreInstanceState restarts it from the saved end time if it was running, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();

        }

        // Every label starts a drag on long press and every target accepts drops, so any label can
        // go to any target, and one label can fill several targets.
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
     * The button's label is its state. Before grading, a press grades, relabels the button and
     * stops the timer; once relabelled, a press opens Ex_Nor_2020_Word. onFinish applies the same
     * relabel, so after time runs out the first press already navigates.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(this, Ex_Nor_2020_Word.class));

        } else {
            // This branch and onFinish are the only callers of calculate, and the relabel right
            // after it sends any later press to the other branch.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the full mock list only when the Register preferences hold reg_main equal to ok. Any
     * other value, including the default 0.0 used when the key is missing, opens the demo list.
     */
    public void toexams(View v) {

        SharedPreferences sharedPreferences = getSharedPreferences("Register", 0);
        String reg = sharedPreferences.getString("reg_main", "0.0");
        if(reg.equals("ok")) {
            startActivity(new Intent(this, Mock2020.class));
        }
            else{
            startActivity(new Intent(this, Mock2020_Demo.class));

        }
    }

    /**
     * Reveals the stored answer in every field that does not match and marks it yellow. The fields
     * are disabled only when the reveal condition holds.
     */
    public void verify(View v) {

        // Answers are revealed only after the exercise is finished or the time ran out
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // The comparison is exact, so a field left empty or filled with another label's text
            // counts as wrong and is overwritten.
            if (!tar1.getText().toString().equals(Ex_Nor_2020_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_Nor_2020_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_Nor_2020_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_Nor_2020_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_Nor_2020_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_Nor_2020_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_Nor_2020_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setText("marri");
                tar4.setText(Ex_Nor_2020_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_Nor_2020_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_Nor_2020_Start.s5_ans);
                yellow5 = true;
            }

            // This runs only when answers are revealed, so pressing verify early leaves all five
            // fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades all five targets. A match turns the field green and stores 1 under its
     * Nor_2020_SuffixN key; anything else turns it red and stores 0. The two checks per field are
     * complementary, so each call gives each field exactly one colour and one stored value. The
     * total is then read back from the same preferences, written to marks and total_Suffix, and
     * all fields are locked.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (tar1.getText().toString().equals(Ex_Nor_2020_Start.s1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);

            editor.putInt("Nor_2020_Suffix1", 1);

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see this value.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_Nor_2020_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Suffix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_Nor_2020_Start.s2_ans)) {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_Nor_2020_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Suffix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_Nor_2020_Start.s3_ans)) {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_Nor_2020_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Suffix3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_Nor_2020_Start.s4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);

            editor.putInt("Nor_2020_Suffix4", 1);

            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_Nor_2020_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Suffix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_Nor_2020_Start.s5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_Nor_2020_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // The score is the sum of the five stored 0/1 values; e.g. with items 1, 3 and 4 right the
        // stored values are 1,0,1,1,0, giving 3.
        total_Suffix = sharedPreferences.getInt("Nor_2020_Suffix1", 0) + sharedPreferences.getInt("Nor_2020_Suffix2", 0) + sharedPreferences.getInt("Nor_2020_Suffix3", 0) + sharedPreferences.getInt("Nor_2020_Suffix4", 0) + sharedPreferences.getInt("Nor_2020_Suffix5", 0);
        // Shown as the score, a slash, 5 and an Arabic unit word, e.g. 3/5 followed by that word.
        marks.setText(Integer.toString(total_Suffix) + "/" + String.valueOf(5) + " " + "درجة");

        // Locks the answers once they are scored; onSaveInstanceState records this locked state,
        // so it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Builds the timer from mTimeLeftInMillis, so the same method serves the fresh five-minute
     * start and a resume with the remaining time after recreation.
     */
    private void startTimer() {

        // The end time is fixed when the timer starts, so a later restart can recompute the
        // remaining time from the clock rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the counter shows Time Over, which verify accepts as a reveal condition.
            // Grading then runs and the next button gets its navigate label, the same end state as
            // a grading press.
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
     * Splits mTimeLeftInMillis into minutes and seconds with integer division; e.g. 125400 ms
     * gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the state the screen depends on: the timer, the colour flags, the enabled states, the
     * score text and the button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled states are read from the views here; the edit fields are not updated
        // anywhere else.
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

        // The end time is saved even when the timer is stopped; restore reads it only if
        // timerRunning is true.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the navigate label's text and is
        // restored from the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores the score text, button label, colour flags, timer and locked fields. The colours
     * are applied in several passes, and their order decides the final colour.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));


        btnnext.setText(savedInstanceState.getString("التالي"));


        // When the timer was stopped, the saved remaining time is used as it is, so the counter
        // shows where it froze.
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


        // The passes run in order, and later ones overwrite earlier ones: yellow-only first, then
        // green, then red-only, then red with yellow. E.g. a field graded wrong and then revealed
        // has both red and yellow set, so it skips the first and third passes and ends yellow; a
        // field graded right ends green.
        if (yellow1 == true && red1 != true) tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 == true && red2 != true) tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 == true && red3 != true) tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 == true && red4 != true) tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 == true && red5 != true) tar5.setBackgroundColor(Color.YELLOW);

        if (green1 == true) tar1.setBackgroundColor(Color.GREEN);
        if (green2 == true) tar2.setBackgroundColor(Color.GREEN);
        if (green3 == true) tar3.setBackgroundColor(Color.GREEN);
        if (green4 == true) tar4.setBackgroundColor(Color.GREEN);
        if (green5 == true) tar5.setBackgroundColor(Color.GREEN);

        if (red1 == true && yellow1 != true) tar1.setBackgroundColor(Color.RED);
        if (red2 == true && yellow2 != true) tar2.setBackgroundColor(Color.RED);
        if (red3 == true && yellow3 != true) tar3.setBackgroundColor(Color.RED);
        if (red4 == true && yellow4 != true) tar4.setBackgroundColor(Color.RED);
        if (red5 == true && yellow5 != true) tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);




        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation still counts; e.g. an end time 100000 ms after save,
            // restored 3000 ms later, leaves 97000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is restored here; a field saved as enabled keeps whatever state the new
        // view starts with.
        if (edit1 != true)
            tar1.setEnabled(false);
        if (edit2 != true)
            tar2.setEnabled(false);
        if (edit3 != true)
            tar3.setEnabled(false);
        if (edit4 != true)
            tar4.setEnabled(false);
        if (edit5 != true)
            tar5.setEnabled(false);

    }

    /**
     * A long press starts a drag whose local state is the pressed label itself, which the drop
     * handler uses to tell the labels apart by id.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries empty text; the dropped content comes from the label passed as
            // local state, not from the clip.
            ClipData clipData = ClipData.newPlainText("", "");

            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(clipData, dragShadowBuilder, view, 0);


            // Returning true consumes the long press.
            return true;
        }
    };


    // Copies the dragged suffix into the target field it is dropped on
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps this
        // target receiving the later enter, exit and drop events.
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v = (View) dragEvent.getLocalState();

            int dragEvent_action = dragEvent.getAction();
            switch (dragEvent_action) {

                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // Entering any target grays the whole main layout, not just that target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // Each block checks one source label and copies its text into whichever target
                    // received the drop; the label itself stays where it is.
                    if (v.getId() == R.id.txt1) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        // The animation targets the label's current x and y, so it runs for 700 ms
                        // without moving the label.
                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();


                    }
                    if (v.getId() == R.id.txt2) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());


                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();


                    }
                    if (v.getId() == R.id.txt3) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        // Dropping the third label on the fourth target also replaces that
                        // target's stem text, and dropping the fifth label on the first target
                        // does the same for the first stem; a later drop does not reset either
                        // stem.
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                            pref4.setText("serv");
                        }
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();


                    }
                    if (v.getId() == R.id.txt4) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());


                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();


                    }

                    if (v.getId() == R.id.txt5) {

                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                            pref1.setText("fam");
                        }

                        if (view.getId() == R.id.tar2)

                            tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3)

                            tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4)

                            tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5)

                            tar5.setText(txt5.getText());


                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();


                    }


                    break;
            }

            // Returning true for the remaining actions reports the event as handled.
            return true;
        }
    };

    /**
     * Cancelling the timer here keeps onTick and onFinish from running after the screen is
     * destroyed; otherwise onFinish would still grade and write preferences.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
