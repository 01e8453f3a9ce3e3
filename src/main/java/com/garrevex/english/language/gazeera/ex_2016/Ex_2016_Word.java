/*
 * Runs a timed drag-and-drop word exercise. Five word views are filled from static fields of
 * Ex_2016_Start, and long-pressing one lets it be dropped onto one of five EditText targets, which
 * copies its text there. A five-minute CountDownTimer runs, and either the first press of the next
 * button or the timer's onFinish calls calculate. calculate marks each target green or red, stores
 * 1 or 0 per item in the "GazeeraExams" preferences, sums them into the static total_Word and
 * locks the targets. After that, verify reveals the correct answers and a second next press opens
 * Ex_2016_Report, while colors, enabled flags, timer and button label survive recreation through
 * the instance-state Bundle.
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

public class Ex_2016_Word extends AppCompatActivity {

    /**
     * Its label is the phase flag for the screen: once scoring sets it to "التالي", next()
     * navigates instead of scoring and verify() may reveal answers. The label is saved and
     * restored so the phase survives recreation.
     */
    private Button btnnext;
    TextView txt1;
    TextView txt1_1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    TextView ques;
    View header;
    View main;
    /**
     * Wall-clock time, from System.currentTimeMillis, at which the countdown reaches zero. It is
     * saved so a recreated activity can work out the remaining time from the real clock.
     */
    private long mEndTime;
    /**
     * Set by verify when a target held a wrong answer and was overwritten with the correct one.
     * onRestoreInstanceState combines it with the red flags to pick the color.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5 = false;
    /**
     * Set by calculate for each target whose text did not match the stored answer.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5 = false;
    /**
     * Snapshots of each target's enabled state, taken only in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Set by calculate for each target whose text matched the stored answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5 = false;
    /**
     * Static so other classes can read the score directly. It is the sum of five stored 0/1
     * values, so it ranges from 0 to 5.
     */
    public static int total_Word;
    /**
     * 300000 ms is five minutes, the full exam duration.
     */
    private static final long START_TIME_IN_MILLIS = 300000L;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;   //  is timer running or not
    /**
     * Starts at the full duration, is updated on every tick and is overwritten from the Bundle on
     * restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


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
        // The question text and the paragraph come from string resources, while the five draggable
        // words come from static fields set by Ex_2016_Start.
        ques.setText(R.string.word_ques);
        txt1_1 = findViewById(R.id.txt1_1);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
        // activity layout
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //getting value from previous activity
        txt1.setText(Ex_2016_Start.word_1);
        txt2.setText(Ex_2016_Start.word_2);
        txt3.setText(Ex_2016_Start.word_3);
        txt4.setText(Ex_2016_Start.word_4);
        txt5.setText(Ex_2016_Start.word_5);
        txt1_1.setText(R.string.Gaz_paragraph_2016);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Shows the starting value, 05:00, at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the countdown cancels the timer without scoring. The cancelled timer's onFinish
        // therefore never runs, and scoring is left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // check is there is a saved instance
        // if was no saved instance or orientation change ask for start the timer
        if (savedInstanceState == null) {
            // On recreation the timer is restarted by onRestoreInstanceState, and only if it was
            // running. Starting it here as well would run two timers.
            startTimer();
        }
        txt1.setOnLongClickListener(longClickListener);  // long click on a word starts dragging it
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);  // the targets accept the dropped words
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }


    /**
     * The first press scores and switches the label, and any later press opens the report screen.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ex_2016_Report.class);
            startActivity(i);
        } else {
            // Scoring has to happen before the label changes, because the label is what marks the
            // screen as already scored.
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from later calling calculate again and redoing the
            // scoring.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(this, GazeeraExams.class);
        startActivity(i);
    }

    /**
     * Answers can only be revealed after scoring, so the wrong targets (already red) turn yellow
     * and show the correct text.
     */
    public void verify(View view) {
        String tar1text = tar1.getText().toString();
        String tar2text = tar2.getText().toString();
        String tar3text = tar3.getText().toString();
        String tar4text = tar4.getText().toString();
        String tar5text = tar5.getText().toString();
        String t1text = Ex_2016_Start.w1_ans;
        String t2text = Ex_2016_Start.w2_ans;
        String t3text = Ex_2016_Start.w3_ans;
        String t4text = Ex_2016_Start.w4_ans;
        String t5text = Ex_2016_Start.w5_ans;

        // Answers are revealed only after scoring, when the button label has switched or the timer
        // has run out. Before that, the targets are left open.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is an exact String.equals, so case and spaces matter. For example, if
            // tar1 holds "go" and the answer is "went", tar1 turns yellow, its text becomes "went"
            // and yellow1 is set.
            if (!tar1text.equals(t1text)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(t1text);
                yellow1 = true;
            }

            if (!tar2text.equals(t2text)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(t2text);
                yellow2 = true;
            }

            if (!tar3text.equals(t3text)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(t3text);
                yellow3 = true;
            }

            if (!tar4text.equals(t4text)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(t4text);
                yellow4 = true;
            }
            if (!tar5text.equals(t5text)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(t5text);
                yellow5 = true;
            }

            //disable edit texts
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * For each item, exactly one of two complementary ifs runs. As a result, every target ends
     * green or red, every preference key holds 1 or 0, and the matching green or red flag is set.
     */
    public void calculate() {
        String tar1text = tar1.getText().toString();
        String tar2text = tar2.getText().toString();
        String tar3text = tar3.getText().toString();
        String tar4text = tar4.getText().toString();
        String tar5text = tar5.getText().toString();
        String t1text = Ex_2016_Start.w1_ans;
        String t2text = Ex_2016_Start.w2_ans;
        String t3text = Ex_2016_Start.w3_ans;
        String t4text = Ex_2016_Start.w4_ans;
        String t5text = Ex_2016_Start.w5_ans;

        // The private preferences file "GazeeraExams" holds one 0/1 entry per item under the keys
        // "2016_Word1" to "2016_Word5".
        SharedPreferences shared = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor E = shared.edit();

        //green for correct
        //red for wrong
        if (tar1text.equals(t1text)) {
            tar1.setBackgroundColor(Color.GREEN);
            E.putInt("2016_Word1", 1);
            E.apply();
            green1 = true;
        }

        // This is the negation of the check above, so a target that is empty or holds a different
        // word is scored 0.
        if (tar1text.equals(t1text) == false) {
            tar1.setBackgroundColor(Color.RED);
            E.putInt("2016_Word1", 0);
            E.apply();
            red1 = true;
        }

        if (tar2text.equals(t2text)) {
            tar2.setBackgroundColor(Color.GREEN);
            E.putInt("2016_Word2", 1);
            E.apply();
            green2 = true;
        }

        if (tar2text.equals(t2text) == false) {
            tar2.setBackgroundColor(Color.RED);
            E.putInt("2016_Word2", 0);
            E.apply();
            red2 = true;
        }

        if (tar3text.equals(t3text)) {
            tar3.setBackgroundColor(Color.GREEN);
            E.putInt("2016_Word3", 1);
            E.apply();
            green3 = true;
        }

        if (tar3text.equals(t3text) == false) {
            tar3.setBackgroundColor(Color.RED);
            E.putInt("2016_Word3", 0);
            E.apply();
            red3 = true;
        }

        if (tar4text.equals(t4text)) {
            tar4.setBackgroundColor(Color.GREEN);
            E.putInt("2016_Word4", 1);
            E.apply();
            green4 = true;
        }

        if (tar4text.equals(t4text) == false) {
            tar4.setBackgroundColor(Color.RED);
            E.putInt("2016_Word4", 0);
            E.apply();
            red4 = true;
        }
        if (tar5text.equals(t5text)) {
            tar5.setBackgroundColor(Color.GREEN);
            E.putInt("2016_Word5", 1);
            E.apply();
            green5 = true;
        }

        if (tar5text.equals(t5text) == false) {
            tar5.setBackgroundColor(Color.RED);
            E.putInt("2016_Word5", 0);
            E.apply();
            red5 = true;
        }

        // The sum reads back the values just written. apply() updates the in-memory preferences at
        // once, so all five writes are visible here. A missing key counts as 0, and three correct
        // targets give 3.
        total_Word = shared.getInt("2016_Word1", 0) + shared.getInt("2016_Word2", 0) + shared.getInt("2016_Word3", 0) + shared.getInt("2016_Word4", 0) + shared.getInt("2016_Word5", 0);
        // The mark is shown as the total followed by "/5" and a fixed suffix. This text is saved
        // and restored with the instance state.
        marks.setText(Integer.toString(total_Word) + "/5 \u062f\u0631\u062c\u0629");

        // The targets are locked after scoring so the graded answers cannot be edited.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * The end time is computed from the current remaining time, so a timer restarted after restore
     * still ends at the originally planned wall-clock moment.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // It ticks once per second and each tick refreshes the display. Display and saved state
        // both read mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the tick value keeps mTimeLeftInMillis current for onSaveInstanceState.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text is the second condition verify() checks, so answers can be
                // revealed after a timeout even before the button is pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Scoring on timeout then switches the label, so the next button press goes
                // straight to the report.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Converts the remaining milliseconds into minutes and seconds for display. For example,
     * 185000 ms is 185 s, which shows as "03:05". Digits follow the device's default locale.
     */
    private void updateCountDownText() {

        long millis = mTimeLeftInMillis;
        int minut = (int) (millis / 1000) / 60;
        int sec = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minut, sec);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The ClipData is empty because the drop handler never reads it. The dragged view is passed as
     * local state instead, which identifies the word. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, dragShadowBuilder, view, 0);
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
            // the dragged word view, passed as local state in startDrag
            View draggableView = (View) dragEvent.getLocalState();

            // ENTERED greys the whole main layout as hover feedback, and DROP and EXITED set it
            // back to white.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The nested checks map each source word to the target that received the drop.
                    // The word's text replaces whatever the target held, and the source view stays
                    // in place, so the same word can be dropped onto several targets.
                    if (draggableView.getId() == R.id.txt1) {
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
                        // The animation's destination is the view's current x and y, so the word
                        // stays where it is.
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if (draggableView.getId() == R.id.txt2) {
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
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if (draggableView.getId() == R.id.txt3) {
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
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if (draggableView.getId() == R.id.txt4) {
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
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if (draggableView.getId() == R.id.txt5) {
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
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                default:
                    break;
            }
            // Returning true for every handled drag event, including DRAG_STARTED, keeps each
            // target registered to receive the later events of the same drag.
            return true;
        }
    };


    // when orientation are changed
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The enabled flags are read from the live views at save time, so they record whether
        // scoring or verify had already locked the targets.
        super.onSaveInstanceState(outState);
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
        // The end time is saved so a running countdown can be resumed against the real clock after
        // recreation.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under the key "التالي" and brings back the scored or unscored
        // phase on restore.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the views already exist and the saved state overrides the
        // defaults onCreate set.
        super.onRestoreInstanceState(savedInstanceState);
        String score = savedInstanceState.getString("mark");
        marks.setText(score);

        String nextText = savedInstanceState.getString("التالي");
        btnnext.setText(nextText);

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

        // The color checks run in a fixed order and the last one that applies wins. A target
        // flagged red and yellow, meaning wrong and then revealed, ends yellow. A target flagged
        // only red ends red, and one flagged only green ends green.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time before the timer, if it was running, is restarted.
        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation still counts. For example, with 120000 ms left at save time and a restore
        // 2000 ms later, 118000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only a saved false value is acted on. Targets saved as enabled keep the enabled state
        // they were created with.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (edit1 == false)
            tar1.setEnabled(false);
        if (edit2 == false)
            tar2.setEnabled(false);
        if (edit3 == false)
            tar3.setEnabled(false);
        if (edit4 == false)
            tar4.setEnabled(false);
        if (edit5 == false)
            tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks and onFinish from updating views and scoring for an
        // activity that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
