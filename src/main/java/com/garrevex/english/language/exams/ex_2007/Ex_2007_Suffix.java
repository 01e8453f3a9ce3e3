/*
 * Runs a timed drag-and-drop exercise in which five suffix labels are matched to five base words
 * by dropping them onto editable answer boxes. onCreate fills in the labels, sentences and base
 * words, then starts a five-minute countdown. When the countdown ends, it scores the boxes the
 * same way the first press of the next button does. Scoring compares each box with the answers
 * held in Ex_2007_Start, colours it green or red, stores a 1 or 0 per box in the "LangExams"
 * preferences and sums these into the static total_Suffix. After scoring, verify can overwrite
 * wrong boxes with the correct answer in yellow, and the colour flags, enabled states, timer and
 * score text are kept across recreation.
 */
package com.garrevex.english.language.exams.ex_2007;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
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

public class Ex_2007_Suffix extends AppCompatActivity {

    /**
     * Sum of the five stored per-box scores from the last calculate call, from 0 to 5. It is
     * static, so other code can read it without an instance of this activity.
     */
    public static int total_Suffix;
    // <editor-fold defaultstate="collapsed" desc=" txt ">
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" tar ">
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" pref ">
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    // </editor-fold>

    private TextView marks;
    private Button btnexams;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is active. onSaveInstanceState stores it so that
     * onRestoreInstanceState knows whether to start a new timer.
     */
    private boolean mTimerRunning;
    /**
     * Enabled state of each answer box, copied from the views just before saving so that the
     * restore step can disable the same boxes again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when a box held a wrong answer and was overwritten with the correct one. It is
     * saved and used on restore to repaint the box yellow.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate when a box matched its answer. On restore, a green flag paints the box
     * green.
     */
    private boolean green1, green2, green3, green4, green5;
    /**
     * Set by calculate when a box did not match. On restore, red is shown only when the box was
     * not also revealed, because a revealed box is shown yellow.
     */
    private boolean red1, red2, red3, red4, red5 = false;

    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero. It is kept so that
     * a restored activity can subtract the time that passed during recreation.
     */
    private long mEndTime;

    /**
     * Root layout whose background turns gray while a label is dragged over a box, and white again
     * on exit or drop.
     */
    View main;

    TextView ques;
    View header;

    /**
     * 300000 ms is five minutes, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    // *********************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the views must be found before any text or listener is set.
        // updateCountDownText runs before the timer exists, so the counter shows the full time at
        // once. On recreation the timer is not started here; onRestoreInstanceState restarts it
        // from the saved end time instead.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);

        // <editor-fold defaultstate="collapsed" desc=" txt & tar ">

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
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc=" pref ">
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        pref1.setText("product");
        pref2.setText("polite");
        pref3.setText("tradition");
        pref4.setText("friend");
        pref5.setText("use");
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc=" buttons ">
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc=" set text ">
        txt1.setText(Ex_2007_Start.suffix_1);
        txt2.setText(Ex_2007_Start.suffix_2);
        txt3.setText(Ex_2007_Start.suffix_3);
        txt4.setText(Ex_2007_Start.suffix_4);
        txt5.setText(Ex_2007_Start.suffix_5);

        sentence1.setText(Ex_2007_Start.Suffix_sen_1);
        sentence2.setText(Ex_2007_Start.Suffix_sen_2);
        sentence3.setText(Ex_2007_Start.Suffix_sen_3);
        sentence4.setText(Ex_2007_Start.Suffix_sen_4);
        sentence5.setText(Ex_2007_Start.Suffix_sen_5);
        // </editor-fold>

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. The display stays at its last
        // value, and because mTimerRunning is cleared, a later recreation will not restart the
        // timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the five labels start drags and only the five boxes accept them, so a drop can only
        // copy label text into a box.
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

    // *********************************************************************************************

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Starts a drag from a long-pressed label and hands the label view itself over as local
        // state, so the drop handler can tell which label arrived by its id. The clip data is
        // empty because the text is copied from the label on drop, not from the clip. Returning
        // true consumes the long press.
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    // *********************************************************************************************

    View.OnDragListener dragListener = new View.OnDragListener() {
        // Shared by all five answer boxes: view is the box receiving the event, and draggedView is
        // the label being carried.
        @SuppressLint("NewApi")
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) dragEvent.getLocalState();
            int dragEventTag = dragEvent.getAction();

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later events of the drag. Returning false at the start
            // would mean no drop arrives.
            switch (dragEventTag) {
                // Entering any box turns the whole screen gray as drop feedback; exiting or
                // dropping restores white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // For example, dropping txt3 onto tar5 matches the third label block and the tar5
                // test, so tar5 receives txt3's current text and its earlier text is replaced. The
                // label itself stays where it was, so the same suffix can be dropped on several
                // boxes.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block copies one label's text into whichever box took the drop. Since
                    // only the boxes have this listener and the five id tests are exclusive,
                    // exactly one box changes per drop.
                    if (draggedView.getId() == R.id.txt1) {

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
                        // The animation targets the label's own current coordinates over 700 ms,
                        // so the label stays in place.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt2) {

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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt3) {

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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt4) {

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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt5) {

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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    break;
            }
            return true;
        }
    };

    // *********************************************************************************************

    public void next(View view) {

        // The button's label works as a two-state flag. Before scoring, a press runs calculate,
        // stops the timer and switches the label; once the label matches, a press opens the word
        // exercise. The timer's onFinish sets the same label, so after time runs out the first
        // press already moves on.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2007_Word.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }

    // *********************************************************************************************

    public void verify(View view) {

        // Answers are revealed only after scoring, detected either from the next button's
        // post-scoring label or from the counter's Time Over text; before that, a press does
        // nothing. Each box whose text differs from its answer is overwritten with the answer,
        // painted yellow and flagged for restore. The comparison uses String.equals, so case and
        // spaces count.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_2007_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2007_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2007_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2007_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2007_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2007_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2007_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2007_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2007_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2007_Start.s5_ans);
                yellow5 = true;
            }
            // This runs only when answers are revealed, so pressing verify before scoring leaves
            // the boxes open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    // *********************************************************************************************

    public void calculate() {

        // Each box's score is written under its own key and applied before the total is read back.
        // apply updates the in-memory preferences at once, so the getInt calls below see the
        // values just written even before they reach disk.
        SharedPreferences sPref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();

        // The two tests for each box are complements, so each call gives every box exactly one
        // colour, one stored score and one flag.
        if (tar1.getText().toString().equals(Ex_2007_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2007_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2007_Suffix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2007_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2007_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2007_Suffix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2007_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2007_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2007_Suffix3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2007_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2007_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2007_Suffix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2007_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2007_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2007_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // Worked example: if boxes 1, 2 and 4 are correct, the total is 1 + 1 + 0 + 1 + 0 = 3,
        // shown as 3 followed by /5 and the unit word. Missing keys count as 0, and since every
        // key is rewritten above, the total reflects only this call.
        total_Suffix = sPref.getInt("2007_Suffix1", 0) + sPref.getInt("2007_Suffix2", 0) + sPref.getInt("2007_Suffix3", 0) +
                sPref.getInt("2007_Suffix4", 0) + sPref.getInt("2007_Suffix5", 0);
        marks.setText(Integer.toString(total_Suffix) + "/5 درجة");

        // Disabling the boxes ends editing. onSaveInstanceState reads these enabled states, so the
        // lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    // *********************************************************************************************

    private void startTimer() {

        // mEndTime is fixed before the timer starts, so it equals the moment the remaining time
        // runs out; for example, 120000 ms left at time T gives T + 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks once a second, and each tick stores the remaining time so that saving
        // and the counter text use the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the counter shows Time Over, the boxes are scored and the
                // button switches to its post-scoring label. This unlocks verify and makes the
                // next press move on instead of scoring again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    // *********************************************************************************************

    private void updateCountDownText() {
        // Converts milliseconds to whole minutes and seconds, dropping any remainder: 61500 ms is
        // 61 s, which gives 01:01, and 300000 ms gives 05:00.
        long millisUntilFinished = mTimeLeftInMillis;
        int minu = (int) ((millisUntilFinished / 1000) / 60);
        int second = (int) ((millisUntilFinished / 1000) % 60);
        String timeLeftformat = String.format(Locale.getDefault(), "%02d:%02d", minu, second);
        mTextViewCountDown.setText(timeLeftformat);
    }

    // *********************************************************************************************

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The edit flags are refreshed from the views here rather than tracked as the boxes
        // change, so they match the screen at save time. The button label is stored under a key
        // equal to its post-scoring label text, and the mark text is stored as shown.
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

        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    // *********************************************************************************************

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the flags, then repaints the boxes in a fixed order in which later steps
        // override earlier ones.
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


        // Yellow is painted first for a revealed box with no red flag; the green step below can
        // still override it.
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

        // Red applies only when the box was never revealed.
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

        // A box scored wrong and later revealed by verify carries both flags and ends up yellow,
        // matching what verify left on screen.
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
        // The counter first shows the saved remaining time. If the timer was running, the
        // remaining time is recomputed from the saved end time, so time spent during recreation
        // still counts. For example, an end time 60000 ms away at save, restored 5000 ms later,
        // restarts the timer at 55000 ms.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // The saved states are used only to disable boxes; a box saved as enabled keeps whatever
        // state the new layout gives it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
        // Cancelling stops further ticks and keeps onFinish from scoring and touching the views of
        // a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
