/*
 * Runs a timed drag-and-drop suffix exercise: five labels filled from Ex_2014_Start are
 * long-pressed and dropped onto five EditText targets, and the targets' text is then compared with
 * the answers held in Ex_2014_Start. A five-minute CountDownTimer starts in onCreate. Its
 * onFinish, or a press of next() before the button shows the advance label "التالي", runs
 * calculate(), which colors each target green or red, stores a 1 or 0 per target in the
 * "LangExams" preferences, sums them into total_Suffix and locks the targets. After scoring,
 * verify() fills wrong targets with the correct answer in yellow, and a further press of next()
 * opens Ex_2014_Word. The button label doubles as the scored flag, and the color, enabled and
 * timer fields are saved and restored so that a recreated activity shows the same state.
 */
package com.garrevex.english.language.exams.ex_2014;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2014_Suffix extends AppCompatActivity {
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView ques;
    EditText tar1, tar2, tar3, tar4, tar5;
    private Button btnnext, btnexams;
    private TextView marks;
    View main, header;
    /**
     * Sum of the five stored marks, written here only by calculate(). Being static, it keeps the
     * last score beyond this instance.
     */
    public static int total_Suffix;
    TextView pref1, pref2, pref3, pref4, pref5;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState and applied in
     * onRestoreInstanceState. A disabled target has already been scored or verified.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify() for each target it had to fill with the correct answer. Restoration combines
     * these with the red flags to pick the background.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate() when a target's text does not match its answer.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Set by calculate() when a target's text matches its answer.
     */
    private boolean green1, green2, green3, green4, green5 = false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, shown as 05:00 on the counter.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick and saved across recreation. startTimer() counts down
     * from whatever this holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should end, so time spent while the activity is being
     * recreated still counts down.
     */
    private long mEndTime;

    @SuppressLint("ClickableViewAccessibility")
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries nothing that the drop reads. The dragged label itself travels as
            // local state and supplies the text.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            // Passing v as local state is what lets dragListener tell which label was dropped.
            v.startDrag(clipData, dragShadowBuilder, v, 0);
            // Returning true consumes the long click, so no further long-click handling runs for
            // the label.
            return true;
        }
    };
    /**
     * onCreate attaches this listener to the five targets only, so v is the target under the drag.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View startedView = (View) event.getLocalState();
            // ENTERED and EXITED tint the whole main layout gray while a label is over a target
            // and white again when it leaves. Other actions fall through to the final return.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED: {
                    main.setBackgroundColor(Color.WHITE);
                    break;
                }
                // The drop replaces the target's text rather than appending to it, so a later drop
                // overwrites an earlier one. Each label block checks every target id against v.
                case DragEvent.ACTION_DROP: {
                    main.setBackgroundColor(Color.WHITE);
                    if (startedView.getId() == (R.id.txt1)) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                            // Dropping the first label on the second target also changes the
                            // second stem from "cure" to "cur". verify() makes the same change
                            // when it fills this target, and no drop sets the stem back.
                            pref2.setText("cur");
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
                        // Each label block ends by animating the label to its own current x and y,
                        // so its position is unchanged after the drop.
                        startedView.animate().x(startedView.getX()).y(startedView.getY()).setDuration(700).start();
                    }
                    if (startedView.getId() == (R.id.txt2)) {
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
                        startedView.animate().x(startedView.getX()).y(startedView.getY()).setDuration(700).start();
                    }
                    if (startedView.getId() == (R.id.txt3)) {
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
                            // Dropping the third label on the fifth target changes the fifth stem
                            // from "excite" to "excit", matching what verify() does for this
                            // target.
                            pref5.setText("excit");
                        }

                        startedView.animate().x(startedView.getX()).y(startedView.getY()).setDuration(700).start();
                    }
                    if (startedView.getId() == (R.id.txt4)) {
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
                        startedView.animate().x(startedView.getX()).y(startedView.getY()).setDuration(700).start();
                    }
                    if (startedView.getId() == (R.id.txt5)) {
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
                        startedView.animate().x(startedView.getX()).y(startedView.getY()).setDuration(700).start();
                    }
                    break;
                }


            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target registered for the drag, so it goes on to receive ENTERED, EXITED and
            // DROP.
            return true;
        }
    };


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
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
        ques.setText(R.string.suffix_question);
        TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence2 = findViewById(R.id.txt2_1);
        TextView sentence3 = findViewById(R.id.txt3_1);
        TextView sentence4 = findViewById(R.id.txt4_1);
        TextView sentence5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        // Initial stems. The drop handler and verify() later shorten pref2 and pref5.
        pref1.setText("major");
        pref2.setText("cure");
        pref3.setText("ill");
        pref4.setText("leader");
        pref5.setText("excite");

        btnnext = findViewById(R.id.next);
        Button exeButton = findViewById(R.id.exe);
        Button verifyButton = findViewById(R.id.verify);
        // Labels and sentences read whatever the static fields of Ex_2014_Start hold when this
        // activity is created, so that class must fill them first.
        txt1.setText(Ex_2014_Start.suffix_1);
        txt2.setText(Ex_2014_Start.suffix_2);
        txt3.setText(Ex_2014_Start.suffix_3);
        txt4.setText(Ex_2014_Start.suffix_4);
        txt5.setText(Ex_2014_Start.suffix_5);
        sentence1.setText(Ex_2014_Start.Suffix_sen_1);

        sentence2.setText(Ex_2014_Start.Suffix_sen_2);
        sentence3.setText(Ex_2014_Start.Suffix_sen_3);
        sentence4.setText(Ex_2014_Start.Suffix_sen_4);
        sentence5.setText(Ex_2014_Start.Suffix_sen_5);
        // Block screenshots and screen recording
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops it without scoring and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved end time, which avoids running two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        // Only the targets accept drops; the labels only start them.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * The button label acts as a state switch. A press without the advance label scores the
     * answers, stops the countdown and sets that label, and a later press opens Ex_2014_Word.
     * Example: the first press shows "3/5" in marks, and the second press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2014_Word.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate() a second time over the locked
            // answers.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens the exams list without scoring. This activity's countdown is not cancelled here.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }

    public void verify(View view) {
        // Correct answers are revealed only after scoring, either through the button label or the
        // "Time Over" label. Before that, this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A target whose text already matches is left alone. Otherwise its answer replaces the
            // text, and the yellow flag records this for restoration.
            if (!tar1.getText().toString().equals(Ex_2014_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2014_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2014_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                // Keeps the second stem in line with the filled answer, as the drop handler does.
                pref2.setText("cur");
                tar2.setText(Ex_2014_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2014_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2014_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2014_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2014_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2014_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setText("excit");
                tar5.setText(Ex_2014_Start.s5_ans);
                yellow5 = true;
            }

            // Disabling here also covers the "Time Over" path, and the saved enabled states keep
            // the targets locked after recreation.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    @SuppressLint("SetTextI18n")
    public void calculate() {
        // Results persist in the "LangExams" preferences file under 2014_Suffix1 to 2014_Suffix5,
        // one 0 or 1 entry per target.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(Ex_2014_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            editor.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(Ex_2014_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2014_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2014_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2014_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2014_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2014_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2014_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2014_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2014_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix5", 0);
            editor.apply();
            red5 = true;
        }
        // The total is read back from preferences rather than counted from the flags. Every key is
        // written above, so the default 0 is not what gets summed.
        total_Suffix = sharedPreferences.getInt("2014_Suffix1", 0) +
                sharedPreferences.getInt("2014_Suffix2", 0) +
                sharedPreferences.getInt("2014_Suffix3", 0) +
                sharedPreferences.getInt("2014_Suffix4", 0) +
                sharedPreferences.getInt("2014_Suffix5", 0);

        // Shows the score out of five, for example "3/5 درجة".
        marks.setText(Integer.toString(total_Suffix) + "/5" + " " + "درجة");
        // Locks every target, so later drops and typing cannot change the scored answers.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from mTimeLeftInMillis rather than the full five minutes, which is how a
     * restored activity resumes. mEndTime is fixed first so that a later save can recompute the
     * remainder.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The 1000 ms interval gives one onTick per second, and each tick refreshes the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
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
     * Example: 125000 ms gives 125 s, which is 2 min 5 s and shows as "02:05". Integer division
     * truncates, so 59999 ms shows "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Stores what the restore needs that the code otherwise keeps only in fields or view
     * properties: enabled states, color flags, timer state, and the marks and button texts. The
     * button label is saved under the key "التالي" and read back under the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // Both values are saved. The remaining millis redraw the counter, and the end time
        // recomputes the remainder when the timer was running.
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
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate on recreation, so the views exist and onCreate has skipped
        // startTimer().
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
        // The four passes run in order, and later ones win: yellow only, then green, then red
        // only, then red with yellow. Example: a target scored wrong (red) and then filled by
        // verify() (yellow) ends yellow, as verify() left it, and a target scored wrong but never
        // verified ends red.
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
        if (red1 && !yellow1) {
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
        if (red1 && yellow1) {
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
        // Shows the saved remaining time first, then recomputes it from the end time if the timer
        // was running. Example: endTime was 120000 ms ahead at saving and recreation took 5000 ms,
        // so the restart counts down from 115000.
        updateCountDownText();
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
        // Only disabling is applied. A target saved as enabled keeps whatever state the new views
        // start with.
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
        // Cancelling stops ticks and onFinish from reaching the views of a destroyed activity, and
        // from running calculate() and writing preferences after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
