/*
 * Runs a timed five-gap word exercise: five word labels filled from Ex_2012_Start are long-pressed
 * and dropped onto five EditText gaps, and each drop copies the label's text into the gap. A
 * five-minute CountDownTimer runs alongside. The first press of next(), or the timer running out,
 * calls calculate(), which colours each gap green or red, writes a 1 or 0 per gap into the
 * "GazeeraExams" preferences and shows the total out of five. After grading, next() opens
 * Ex_2012_Report and verify() fills wrong gaps with the expected answers. The button label, timer
 * values, enabled states and colour flags are saved and restored, so a recreated activity resumes
 * in the same phase.
 */
package com.garrevex.english.language.gazeera.ex_2012;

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

public class Ex_2012_Word extends AppCompatActivity {
    /**
     * The five gaps the user fills. At grading, each is compared by exact string equality with the
     * matching answer field of Ex_2012_Start.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * txt1 to txt5 are the draggable word labels, and txt1_1 shows the paragraph text.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt1_1;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    View main, header;
    private Button btnnext;
    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero. It is saved so a
     * restored activity can work out how much time passed while it was away.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    /**
     * True from startTimer() until the timer finishes, the countdown is tapped or next() grades. A
     * restore starts a new timer only when this was saved as true.
     */
    private boolean mTimerRunning;
    /**
     * Snapshot of each gap's enabled state, filled in onSaveInstanceState() and read back in
     * onRestoreInstanceState().
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Set by verify() for each gap that did not match its answer, and used only to rebuild the
     * colours after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * The green and red flags are set by calculate(), one of the two per gap, mirroring the colour
     * it painted.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    TextView ques;
    /**
     * Score from the last calculate(), from 0 to 5. It is static, so it stays readable after this
     * activity instance is gone.
     */
    public static int total_Word;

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
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The words come from static fields of Ex_2012_Start, so that screen must have set them
        // before this activity opens.
        txt1.setText(Ex_2012_Start.word_1);
        txt2.setText(Ex_2012_Start.word_2);
        txt3.setText(Ex_2012_Start.word_3);
        txt4.setText(Ex_2012_Start.word_4);
        txt5.setText(Ex_2012_Start.word_5);
        txt1_1.setText(R.string.Gaz_paragraph_2012);
        // FLAG_SECURE blocks screenshots and screen recording of the exercise and hides its
        // content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the full time, 05:00, before the first tick arrives. On recreation it shows this
        // default until onRestoreInstanceState() refreshes it.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so the gaps stay editable and
        // grading waits for next(). With mTimerRunning false, a later restore will not start a new
        // timer either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity gets its timer back from onRestoreInstanceState(), which rebuilds
        // it from the saved end time. Starting one here as well would run two timers.
        if (savedInstanceState == null) {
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
     * Starts a drag whose local state is the pressed label itself. The clip data is empty because
     * the drop handler reads the text from the label, not from the clip. Returning true consumes
     * the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
            return true;
        }
    };

    /**
     * Two-phase button keyed on its own label. While it does not read "التالي", a press grades,
     * relabels the button and stops the timer. Once it reads "التالي" (set here or by the timer's
     * onFinish), a press opens the report. Because the label is the state, it is saved and
     * restored with the instance state.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent last = new Intent(this, Ex_2012_Report.class);
            startActivity(last);
        } else {
            // calculate() runs before the relabel so the gaps are scored and disabled first.
            // Cancelling the timer afterwards keeps onFinish() from grading a second time.
            this.calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Shared by all five gaps. Each gap turns the main layout grey while a label hovers over it
     * and resets it to white on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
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

                    // Each of the five blocks matches the dragged label by id, then writes the
                    // label's text into whichever gap received the drop. For example, dropping
                    // txt3 on tar2 sets tar2 to txt3's word. Only one source block and one target
                    // test can match per drop, and a later drop on the same gap replaces its text.
                    if (dragged.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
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
                        // The drop leaves the label's own view untouched. animate() targets its
                        // current x and y, so it stays where it was.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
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
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered to receive the rest of the drag, including the drop.
            return true;
        }
    };

    /**
     * Opens GazeeraExams on top of this activity without finishing it.
     */
    public void toexams(View view) {
        Intent exams = new Intent(this, GazeeraExams.class);
        startActivity(exams);
    }

    /**
     * Reveals answers only after grading or timeout. Each wrong field is overwritten with the
     * correct answer and marked yellow. The fields are then disabled.
     */
    public void verify(View view) {
        // Once graded, show the correct answer in yellow for every wrong field
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison uses String.equals, so a gap that differs only in case or spacing
            // counts as wrong and is replaced. Setting the yellow flags lets
            // onRestoreInstanceState() repaint these gaps after recreation.
            if (!tar1.getText().toString().equals(Ex_2012_Start.w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2012_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2012_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2012_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2012_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2012_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2012_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2012_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2012_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2012_Start.w5_ans);
                yellow5 = true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five gaps and persists the per-gap results. For each gap exactly one of the
     * paired checks matches. Equal text paints green, stores 1 and sets the green flag. Anything
     * else, including an empty gap, paints red, stores 0 and sets the red flag.
     */
    public void calculate() {

        // Scores go into the app-private "GazeeraExams" preferences under keys 2012_Word1 to
        // 2012_Word5, overwriting any value from an earlier run.
        SharedPreferences prefs_word = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor prefe_word = prefs_word.edit();

        if (tar1.getText().toString().equals(Ex_2012_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            prefe_word.putInt("2012_Word1", 1);
            prefe_word.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(Ex_2012_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            prefe_word.putInt("2012_Word1", 0);
            prefe_word.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2012_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            prefe_word.putInt("2012_Word2", 1);
            prefe_word.apply();

            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2012_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            prefe_word.putInt("2012_Word2", 0);
            prefe_word.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2012_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            prefe_word.putInt("2012_Word3", 1);
            prefe_word.apply();

            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2012_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            prefe_word.putInt("2012_Word3", 0);
            prefe_word.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2012_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            prefe_word.putInt("2012_Word4", 1);
            prefe_word.apply();

            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2012_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            prefe_word.putInt("2012_Word4", 0);
            prefe_word.apply();

            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2012_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            prefe_word.putInt("2012_Word5", 1);
            prefe_word.apply();

            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2012_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            prefe_word.putInt("2012_Word5", 0);
            prefe_word.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so these reads already see the values just stored. Example: if gaps 1, 3 and 4 are
        // correct, the sum is 1+0+1+1+0 = 3, shown as "3/5 درجة".
        total_Word = prefs_word.getInt("2012_Word1", 0) + prefs_word.getInt("2012_Word2", 0)
                + prefs_word.getInt("2012_Word3", 0) + prefs_word.getInt("2012_Word4", 0)
                + prefs_word.getInt("2012_Word5", 0);
        marks.setText(Integer.toString(total_Word) + "/5 درجة");
        // Disabling the gaps ends editing. onSaveInstanceState() records this, so a restored
        // screen stays locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * The end time is fixed from the current clock before the timer starts, so
     * onRestoreInstanceState() can recompute the remaining time. Each one-second tick stores the
     * remaining milliseconds and redraws the countdown.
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
                // When time runs out, the text becomes "Time Over", which verify() checks. The
                // gaps are then graded and the button is relabelled, so the next press opens the
                // report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                Ex_2012_Word.this.calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Converts the remaining milliseconds to whole minutes and seconds, dropping any remainder
     * under one second. Example: 125400 ms gives 125 s, which is 2 minutes and 5 seconds, shown as
     * 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Locale.getDefault() picks the digits used, so the numerals can follow the device
        // language.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This saves the state that grading and the timer change. The gaps' text is not stored
        // here, because EditText views with ids keep their own text through view state.
        super.onSaveInstanceState(outState);

        // Enabled states are read at save time, so they show whether calculate() or verify() has
        // already locked the gaps.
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

        // Saving the end time as well as the remaining time lets the restore go by the wall clock,
        // counting the time spent while the activity was being recreated.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());

        // The button label doubles as the grading phase, so it is saved under the key "التالي" and
        // put back on restore.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate() and overrides the defaults it set. Because of the
        // savedInstanceState == null check in onCreate(), no timer is running yet at this point.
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

        // Colours are rebuilt from the flags in a fixed order, and the last matching rule wins. A
        // gap that verify() marked wrong normally has both red and yellow set, because verify()
        // acts only after grading, so the final red-and-yellow pass turns it back to yellow after
        // the red pass.
        if ((yellow1 == true) && (red1 == false)) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow2 == true) && (red2 == false)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow3 == true) && (red3 == false)) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow4 == true) && (red4 == false)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow5 == true) && (red5 == false)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // The green flag is set only when the gap matched its answer at grading, so these gaps are
        // painted green.
        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if ((red1 == true) && (yellow1 == false)) {
            tar1.setBackgroundColor(Color.RED);
        }
        if ((red2 == true) && (yellow2 == false)) {
            tar2.setBackgroundColor(Color.RED);
        }
        if ((red3 == true) && (yellow3 == false)) {
            tar3.setBackgroundColor(Color.RED);
        }
        if ((red4 == true) && (yellow4 == false)) {
            tar4.setBackgroundColor(Color.RED);
        }
        if ((red5 == true) && (yellow5 == false)) {
            tar5.setBackgroundColor(Color.RED);
        }

        if ((red1 == true) && (yellow1 == true)) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if ((red2 == true) && (yellow2 == true)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if ((red3 == true) && (yellow3 == true)) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if ((red4 == true) && (yellow4 == true)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if ((red5 == true) && (yellow5 == true)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Called before any restart, so the countdown shows the saved remaining time even when the
        // timer was stopped, for example after grading.
        updateCountDownText();

        // Remaining time comes from the saved end time rather than the saved millisLeft. Example:
        // if 60000 ms were left at save time and the restore comes 2000 ms later, endTime minus
        // the current time gives 58000 ms, and a fresh timer starts from there.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied. A gap saved as enabled keeps whatever state the fresh view
        // has.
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
        // Cancelling stops further ticks and keeps onFinish() from grading and relabelling after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
