/*
 * Runs a five-minute, five-question prefix exercise. The learner long-presses one of five word
 * labels and drops it on one of five answer fields, or types into a field directly. Question
 * words, sentences and correct answers come from static values in Ex_2013_Start, while the base
 * words beside the fields are fixed here. Grading happens either from the next button or when the
 * countdown ends, storing a 0 or 1 per question in shared preferences before summing them into a
 * score. The next button's label doubles as the graded flag that next, verify and state restore
 * all read. Save and restore rebuild colours, editability, score and the running timer after
 * recreation.
 */
package com.garrevex.english.language.exams.ex_2013;

import android.annotation.SuppressLint;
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

import static com.garrevex.english.language.exams.ex_2013.Ex_2013_Start.*;

public class Ex_2013_Prefix extends AppCompatActivity{

    /**
     * Draggable labels holding the candidate words; their ids identify the drag source in
     * dragListener.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Answer fields compared with p1_ans through p5_ans; each is both a drop target and typeable,
     * and is disabled after grading.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Show the base word beside each answer field.
     */
    TextView pref1,pref2,pref3,pref4,pref5;
    private Button btnnext;
    private Button btnexams;
    View main;
    private TextView mTextViewCountDown;
    View header;
    /**
     * Five minutes: 300000 ms is 300 s, shown as 05:00.
     */
    private static final long  START_TIME_IN_MILLIS = 300000;

    private TextView marks;
    /**
     * Public and static so other screens can read the last score after this activity ends; it
     * holds the sum of the five stored 0 or 1 results, from 0 to 5.
     */
    public static int total_prefix;
    private CountDownTimer mCountDownTimer;
    /**
     * True only while a countdown started by startTimer has neither finished nor been cancelled;
     * saved so a recreated activity knows whether to restart it.
     */
    private boolean mTimerRunning;
    /**
     * Enabled state of each answer field, copied at save time so restore can disable the same
     * fields again.
     */
    private boolean edit1, edit2, edit3,edit4,edit5;
    /**
     * Set by verify when a field was wrong and its text was replaced with the correct answer.
     */
    private boolean yellow1, yellow2, yellow3,yellow4,yellow5;
    /**
     * Set by calculate when the field matched its answer.
     */
    private boolean green1, green2, green3,green4,green5;
    /**
     * Set by calculate when the field did not match; after verify a field can be both red and
     * yellow.
     */
    private boolean  red1, red2, red3,red4,red5;
    /**
     * Remaining time, refreshed on every tick; startTimer counts down from whatever value it
     * holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds since the epoch, saved so a restored activity can
     * subtract the time it spent being recreated.
     */
    private long mEndTime;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prefix_last);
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
        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5 = (TextView)findViewById(R.id.pref5);
        // These base words are set directly here, unlike the draggable words and sentences, which
        // come from Ex_2013_Start.
        pref1.setText("cast");
        pref2.setText("literacy");
        pref3.setText("use");
        pref4.setText("active");
        pref5.setText("common");
        final TextView sentence1 = (TextView) findViewById(R.id.txt1_1);
        final TextView sentence2 = (TextView) findViewById(R.id.txt2_1);
        final TextView sentence3 = (TextView) findViewById(R.id.txt3_1);
        final TextView sentence4 = (TextView) findViewById(R.id.txt4_1);
        final TextView sentence5 = (TextView) findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        Button btnexe = (Button)findViewById(R.id.exe);
        Button btnverify = (Button)findViewById(R.id.verify);


        // Statically imported values from Ex_2013_Start; the labels carry the candidate words that
        // drops copy into the fields.
        txt1.setText(prefix_1);
        txt2.setText(prefix_2);
        txt3.setText(prefix_3);
        txt4.setText(prefix_4);
        txt5.setText(prefix_5);
        sentence1.setText(Prefix_sen_1);
        sentence2.setText(Prefix_sen_2);
        sentence3.setText(Prefix_sen_3);
        sentence4.setText(Prefix_sen_4);
        sentence5.setText(Prefix_sen_5);


        // FLAG_SECURE keeps the window out of screenshots and screen recordings and shows it blank
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE
                , WindowManager.LayoutParams.FLAG_SECURE);
        // Fills the counter with the starting time before the timer delivers its first tick.
        updateCountDownText();
        // Tapping the counter cancels the countdown. It does not grade but clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState
        // restarts it from the saved deadline, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }



        // Long-pressing a label starts its drag; the drop itself is handled by dragListener on
        // each answer field.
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
     * Serves two steps through one button. While the button lacks the label string compared here,
     * a press grades, stops the timer and relabels the button; once it carries that label, a press
     * opens Ex_2013_Suffix. The check compares displayed text, so the string here, in verify, in
     * onFinish and in the saved state must stay identical.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي"))
        { Intent go;
            go = new Intent(this, Ex_2013_Suffix.class);
            startActivity(go);
        }
            else {
            // Grade before relabelling: verify treats the new label as proof that calculate has
            // already set the colours and flags.
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from later running calculate a second time on the
            // same fields.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the exam list without finishing this activity, so the back button returns to this
     * exercise.
     */
    public void toexams(View v) {
            Intent intent;
            intent = new Intent(this, LangExams.class);
            startActivity(intent);
        };

    public void verify(View v) {
        // The correct answers are revealed only after grading or after the timeout text appears.
        // Otherwise this method leaves the fields open without showing answers.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field turns yellow and its text is replaced with the correct answer; a
            // field that already matches keeps the green colour from calculate.
            if (!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // These run only on a reveal, so pressing verify before grading leaves the answers open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Compares each field with its answer by exact String.equals, so a difference in case or an
     * extra space counts as wrong. Each result is written to the LangExams preferences as 1 or 0
     * under keys 2013_Prefix1 to 2013_Prefix5, then the five stored values are read back and
     * summed. apply() updates the in-memory preferences at once and writes to disk later, so the
     * read-back sees the values just put.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each question has a pair of opposite conditions, so exactly one of its green or red
        // flags and colours is set on every call.
        if ((tar1.getText().toString().equals(p1_ans)))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Prefix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!(tar1.getText().toString().equals(p1_ans)))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Prefix1", 0);
            editor.apply();
            red1 = true;
        }
        if ((tar2.getText().toString().equals(p2_ans)))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Prefix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!(tar2.getText().toString().equals(p2_ans)))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Prefix2", 0);
            editor.apply();
            red2 = true;
        }
        if ((tar3.getText().toString().equals(p3_ans)))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Prefix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!(tar3.getText().toString().equals(p3_ans)))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Prefix3", 0);
            editor.apply();
            red3 = true;
        }
        if ((tar4.getText().toString().equals(p4_ans)))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Prefix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!(tar4.getText().toString().equals(p4_ans)))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2013_Prefix4", 0);
            editor.apply();
            red4 = true;
        }
        if ((tar5.getText().toString().equals(p5_ans)))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Prefix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!(tar5.getText().toString().equals(p5_ans)))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2013_Prefix5", 0);
            editor.apply();
            red5 = true;
        }
        // Example: fields 1, 3 and 5 correct give 1+0+1+0+1 = 3, so the marks text starts with
        // 3/5. The default of 0 never applies here because all five keys are written above.
        total_prefix = preferences.getInt("2013_Prefix1", 0) + preferences.getInt("2013_Prefix2", 0) + preferences.getInt("2013_Prefix3", 0) + preferences.getInt("2013_Prefix4", 0) + preferences.getInt("2013_Prefix5", 0) ;
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        // Disabling ends typing after grading; onSaveInstanceState records this so the fields stay
        // disabled across recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Derives the deadline from the current time before starting, so a later restore can work out
     * how much time is really left. Ticks arrive every 1000 ms and only refresh the remaining time
     * and its display.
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
                // Grading at timeout follows the graded branch of next: the Time Over text also
                // unlocks verify, and the button label switches only after calculate has run.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Integer division truncates, so 61500 ms gives 61 s, shown as 01:01, and anything under 1000
     * ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Starts a drag with an empty clip and the pressed label itself as local state, which
     * dragListener uses to find which word is being dropped. Returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data= ClipData.newPlainText("","");
            View.DragShadowBuilder shadow=new View.DragShadowBuilder(v);
            v.startDrag(data,shadow,v,0);
            return true;
        }
    };

    /**
     * Shared by all five answer fields. Returning true for every action of a label drag, including
     * ACTION_DRAG_STARTED, keeps these views receiving the later drag events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view =(View)event.getLocalState();
            // Entering any field greys the whole layout, and leaving or dropping turns it white
            // again, so one highlight serves all five fields.
            switch (event.getAction())
            {
                case (DragEvent.ACTION_DRAG_ENTERED):main.setBackgroundColor(Color.GRAY);
                    break;

                case (DragEvent.ACTION_DRAG_EXITED):main.setBackgroundColor(Color.WHITE);
                    break;
                case (DragEvent.ACTION_DROP):main.setBackgroundColor(Color.WHITE);
                    // On drop, the source label's id chooses the word and the target field's id
                    // chooses where it goes; the field's text is replaced, not appended to. The
                    // label stays where it is and can be dragged again, so the same word may fill
                    // several fields.
                    if ((view.getId())== R.id.txt1) {
                        if ((v.getId()) == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        ;
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((view.getId())== R.id.txt2) {
                        if ((v.getId()) == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        ;
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((view.getId())== R.id.txt3) {
                        if ((v.getId()) == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        ;
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((view.getId())== R.id.txt4) {
                        if ((v.getId()) == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        ;

                        if ((v.getId()) == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        ;
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((view.getId())== R.id.txt5) {
                        if ((v.getId()) == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        ;
                        if ((v.getId()) == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        ;

                        if ((v.getId()) == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        ;
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;
            }
            return true;
        }
    };

    /**
     * Copies each field's enabled state, the colour flags, timer state, score text and button
     * label into the bundle; the button label is stored under a key equal to the label string
     * itself.
     */
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // Both the remaining time and the deadline are saved: the first fills the display while
        // the timer is stopped, the second lets a running timer resume from the real time left.
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("edit5", edit5);
        outstate.putBoolean("yellow1", yellow1);
        outstate.putBoolean("yellow2", yellow2);
        outstate.putBoolean("yellow3", yellow3);
        outstate.putBoolean("yellow4", yellow4);
        outstate.putBoolean("yellow5", yellow5);
        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);
        outstate.putBoolean("green5", green5);
        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);
        outstate.putBoolean("red5", red5);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Puts back score, label and colour flags, redraws the colours, resumes the timer and disables
     * fields again. The button label is restored first so next and verify see the same graded
     * state as before recreation.
     */
    protected void onRestoreInstanceState(Bundle outstate) {
        super.onRestoreInstanceState(outstate);
        marks.setText(outstate.getString("mark"));
        btnnext.setText(outstate.getString("التالي"));
        mTimeLeftInMillis = outstate.getLong("millisLeft");
        mTimerRunning = outstate.getBoolean("timerRunning");
        yellow1 = outstate.getBoolean("yellow1");
        yellow2 = outstate.getBoolean("yellow2");
        yellow3 = outstate.getBoolean("yellow3");
        yellow4 = outstate.getBoolean("yellow4");
        yellow5 = outstate.getBoolean("yellow5");
        green1 = outstate.getBoolean("green1");
        green2 = outstate.getBoolean("green2");
        green3 = outstate.getBoolean("green3");
        green4 = outstate.getBoolean("green4");
        green5 = outstate.getBoolean("green5");
        red1 = outstate.getBoolean("red1");
        red2 = outstate.getBoolean("red2");
        red3 = outstate.getBoolean("red3");
        red4 = outstate.getBoolean("red4");
        red5 = outstate.getBoolean("red5");
        // Colours are applied in sequence and later blocks win: yellow without red, then green,
        // then red without yellow, then yellow for fields both red and yellow. Example: a field
        // graded wrong and then revealed by verify has red1 and yellow1 true, and ends yellow, as
        // verify showed it.
        if ((yellow1)&&(!red1))
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow2)&&(!red2))
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow3)&&(!red3))
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow4)&&(!red4))
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow5)&&(!red5))
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if ((green1))
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if ((green2))
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if ((green3))
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if ((green4))
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if ((green5))
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if ((red1)&&(!yellow1))
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if ((red2)&&(!yellow2))
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if ((red3)&&(!yellow3))
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if ((red4)&&(!yellow4))
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if ((red5)&&(!yellow5))
        {
            tar5.setBackgroundColor(Color.RED);
        }
        if ((red1) && (yellow1)){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if ((red2) && (yellow2)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if ((red3) && (yellow3)) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if ((red4) && (yellow4)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if ((red5) && (yellow5)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time first; if the timer was running, the saved deadline
        // replaces it. Example: 120000 ms left at save and 20000 ms spent being recreated leave
        // 100000 ms, shown as 01:40 once ticking resumes.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = outstate.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // These flags can only disable; a field saved as enabled keeps the enabled state the new
        // views start with.
        edit1 = outstate.getBoolean("edit1");
        edit2 = outstate.getBoolean("edit2");
        edit3 = outstate.getBoolean("edit3");
        edit4 = outstate.getBoolean("edit4");
        edit5 = outstate.getBoolean("edit5");
        if (!edit1) {
            tar1.setEnabled(false);
        }

        if (!edit2) {
            tar2.setEnabled(false);
        }

        if (!edit3) {
            tar3.setEnabled(false);
        }

        if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish on this destroyed instance, which would
        // otherwise still grade, write preferences and set text on its views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
