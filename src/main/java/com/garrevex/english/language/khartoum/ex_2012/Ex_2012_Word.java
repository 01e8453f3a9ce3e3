/*
 * Runs a timed five-item matching exercise: the student long-presses one of five word labels and
 * drops it on one of five answer fields, which copies that word into the field. The labels and the
 * answer key are read from static fields of Ex_2012_Start. A five-minute countdown starts on a
 * fresh launch, and grading happens either on the first press of the Next button or when the
 * countdown ends; both paths call calculate, which colours each field green or red, stores a 0 or
 * 1 per field in shared preferences, sums them into a score and locks the fields. The Next
 * button's own text acts as the state flag: any text other than "Next" means not yet graded, and
 * "Next" means the next press opens the report screen. Colour flags, enabled states, the timer
 * deadline and the button and score texts are carried across activity recreation through the
 * saved-instance bundle.
 */
package com.garrevex.english.language.khartoum.ex_2012;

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
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2012_Word extends AppCompatActivity {

    /**
     * Score from the latest calculate call, from 0 to 5. It is static, so it outlives this
     * activity instance and is shared by every instance in the process.
     */
    public static int total_Word = 0;
    /**
     * 300000 ms is 300 seconds, which is 5 minutes and shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View main, header;
    /**
     * Answer fields tar1 to tar5. Their text is compared as a whole string against w1_ans to
     * w5_ans.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5, txt1_1, ques;
    private TextView mTextViewCountDown, marks;
    /**
     * edit1 to edit5 are only a snapshot of each field's enabled state, taken just before saving
     * instance state.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, edit5;
    /**
     * Per-field outcome flags. green or red is set by calculate, and yellow is set by verify when
     * it had to write the key in. A field revealed after grading ends with both red and yellow
     * true, and onRestoreInstanceState relies on that pair.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, green1, green2, green3, green4, green5, red1, red2, red3, red4, red5;
    /**
     * Remaining time, updated on every tick. It is the base for both the display and the deadline
     * that startTimer works out.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private Button btnnext;
    /**
     * Wall-clock deadline in epoch milliseconds. Keeping it, rather than the remaining time alone,
     * lets time spent during recreation still count.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;

    /**
     * Binds the views, fills the five labels and the paragraph, wires drag and drop, and starts
     * the countdown only on a fresh launch. On recreation, the timer and the grading state are
     * restored later, in onRestoreInstanceState, which runs after this method.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);

        // Title of Items
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        // Field in which title of items is to be copied
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        // Text of question
        ques = (TextView) findViewById(R.id.ques);
        ques.setText(R.string.word_ques);

        // Paragraph
        txt1_1 = (TextView) findViewById(R.id.txt1_1);

        // Next Button
        btnnext = (Button) findViewById(R.id.next);

        // Exams Button
        Button exams = (Button) findViewById(R.id.exe);

        // Verify Button
        Button verify = (Button) findViewById(R.id.verify);

        // Background Color
        main = findViewById(R.id.mainlayout);

        // Timer TextView
        mTextViewCountDown = findViewById(R.id.txtcounter);

        // Total Marks TextView, 1 Mark each issue
        marks = findViewById(R.id.marks);

        // Set Text according to selected Keys
        txt1.setText(Ex_2012_Start.word_1);
        txt2.setText(Ex_2012_Start.word_2);
        txt3.setText(Ex_2012_Start.word_3);
        txt4.setText(Ex_2012_Start.word_4);
        txt5.setText(Ex_2012_Start.word_5);

        txt1_1.setText(R.string.KTM_paragraph_2012);

        // To disable Screen Shot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Set Colors for Activity
        exams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2012);
        exams.setBackgroundResource(R.color.EX2012);
        verify.setBackgroundResource(R.color.EX2012);

        // Shows 05:00 right away. Without this, the counter would show the layout's default text
        // until the first tick, about a second later.
        updateCountDownText();

        // OnClickListener for Time Counter TextView
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            // Stop Timer
            @Override
            public void onClick(View view) {
                // The timer is null only if startTimer has never run.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Tapping the counter stops the countdown without grading. Because mTimerRunning
                // becomes false, a rotation afterwards will not restart the timer, and the display
                // stays at the last tick.
                mTimerRunning = false;
            }
        });

        // Start Timer
        if (savedInstanceState == null) {
            // When a bundle exists, the timer may already have run out, or may have been stopped.
            // In that case onRestoreInstanceState decides whether to restart it, using the saved
            // flag and deadline.
            startTimer();
        }

        // On Long Click Listener (Make Items draggable)
        txt1.setOnLongClickListener(longClickListener);
        // The same listener serves all five labels. The label that was pressed travels with the
        // drag as its local state.
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // On Drag Listeners (Make Fields to get dropped items)
        tar1.setOnDragListener(dragListener);
        // The same listener serves all five fields. Inside it, the dragged label's id picks the
        // word and the receiving view's id picks the field.
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    // onLongClickListener
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty on purpose. The drop handler identifies the word only through
            // the local-state view passed as the third argument below, never through the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder drg = new View.DragShadowBuilder(view);
            view.startDrag(data, drg, view, 0);
            return true;
        }
    };

    /**
     * A drop overwrites the receiving field with the dragged label's text. The label is not used
     * up, so the same word can be dropped into several fields, and dropping again on a field
     * simply replaces its earlier word.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // This is the label that was long-pressed. Its id, compared below with txt1 to txt5,
            // decides which word gets copied.
            View touched = (View) event.getLocalState();

            switch (event.getAction()) {

                // Entering any target turns the whole screen grey, and leaving it turns the screen
                // white again. The tint is on the shared main layout, not on the field itself.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The background is reset here as well. A successful drop is not necessarily
                // followed by an exit event, and without this reset the screen would stay grey.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each of the five blocks matches one label. Inside a block, only the
                    // condition for the view that received the drop is true, so exactly one field
                    // gets the text. For example, dragging txt3 onto tar2 sets tar2 to txt3's
                    // word.
                    if (touched.getId() == R.id.txt1) {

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

                        touched.animate().x(touched.getX()).y(touched.getY()).setDuration(700).start();
                    }

                    if (touched.getId() == R.id.txt2) {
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

                        touched.animate().x(touched.getX()).y(touched.getY()).setDuration(700).start();
                    }

                    if (touched.getId() == R.id.txt3) {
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

                        touched.animate().x(touched.getX()).y(touched.getY()).setDuration(700).start();
                    }

                    if (touched.getId() == R.id.txt4) {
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

                        touched.animate().x(touched.getX()).y(touched.getY()).setDuration(700).start();
                    }

                    if (touched.getId() == R.id.txt5) {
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

                        touched.animate().x(touched.getX()).y(touched.getY()).setDuration(700).start();
                    }
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // the fields receiving the later drag events up to the drop.
            return true;
        }
    };

    /**
     * This is the button's click handler. It acts as a two-step control keyed on the button text:
     * the first press grades and stops the timer, and any later press, or a press after a timeout,
     * opens the report.
     */
    public void next(View V) {
        // The check compares the visible label exactly. Changing the "Next" string in the layout
        // or translating it would break this state test.
        if (btnnext.getText().toString().equals("Next")) {
            Intent ex = new Intent(Ex_2012_Word.this, Ex_2012_Report.class);
            startActivity(ex);
        } else {
            // Grading comes before the relabel. That way the report, reached on the next press,
            // sees the score already stored.
            calculate();
            btnnext.setText("Next");
            // The timer is cancelled after grading. Otherwise it would finish later and call
            // calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list without finishing this activity. The countdown is not cancelled here, so
     * it keeps running for as long as this activity stays alive.
     */
    public void toexams(View v3) {
        Intent toexams_act_word = new Intent(Ex_2012_Word.this, KhartoumExams.class);
        startActivity(toexams_act_word);
    }

    /**
     * Reveals the answers only after grading ("Next") or a timeout ("Time Over"). Otherwise it
     * does nothing.
     */
    public void verify(View v) {
        if ((btnnext.getText().toString().equals("Next")) || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each field whose text differs from the key gets the key written in and turns yellow.
            // Fields already correct keep the green set by calculate, so the yellow ones mark
            // exactly the mistakes.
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
            // Fields are locked once answers are revealed, so no answer can change after that.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five fields against the key, records 1 for a match and 0 otherwise under the keys
     * 2012_Word1 to 2012_Word5, and shows the sum. It is called from next and from the timer's
     * onFinish.
     */
    public void calculate() {
        // All fields are written to the same named preference file, which is private to the app
        // and read back below in this same method.
        SharedPreferences sp = getSharedPreferences("KhartoumExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // Each field is tested twice, once for a match and once for a mismatch, so it ends up with
        // exactly one of green or red and a stored value of 0 or 1. The text must match exactly:
        // an empty field or any other word counts as wrong.
        if (tar1.getText().toString().equals(Ex_2012_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_Word1", 1);
            edit.apply();
            green1 = true;
        }

        // The 0 is written explicitly. Without it, a 1 left from an earlier attempt would still be
        // counted in the sum below.
        if (!tar1.getText().toString().equals(Ex_2012_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("2012_Word1", 0);
            edit.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2012_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_Word2", 1);
            edit.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(Ex_2012_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("2012_Word2", 0);
            edit.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2012_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_Word3", 1);
            edit.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(Ex_2012_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("2012_Word3", 0);
            edit.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2012_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_Word4", 1);
            edit.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(Ex_2012_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("2012_Word4", 0);
            edit.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2012_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_Word5", 1);
            edit.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_2012_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("2012_Word5", 0);
            edit.apply();
            red5 = true;
        }

        // The sum reads back the values just written. This works because apply updates the
        // in-memory preferences before it returns. For example, if fields 1, 3 and 5 are right,
        // the sum is 1+0+1+0+1 = 3.
        total_Word = sp.getInt("2012_Word1", 0) + sp.getInt("2012_Word2", 0) + sp.getInt("2012_Word3", 0) + sp.getInt("2012_Word4", 0) + sp.getInt("2012_Word5", 0);

        // Following the example above, this shows "3/5 marks".
        marks.setText(Integer.toString(total_Word) + "/5 marks");

        // After grading, the fields can no longer be edited. onSaveInstanceState captures this
        // locked state so it survives a rotation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Builds a countdown from the current mTimeLeftInMillis, so the same method serves both a
     * fresh start and a resume after recreation.
     */
    private void startTimer() {
        // With 120000 ms left at wall time T, the deadline is T + 120000. The deadline is saved
        // with the instance state.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come about every 1000 ms. Each tick stores the remaining time so the display and
        // any later save use the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time has the same effect as the first press of Next: the answers
                // are graded, the timer stops, and the button's label is changed to "Next".
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                // Grading runs before the button is relabelled, matching the order used in next.
                calculate();

                // After this, the Next button goes straight to the report, and verify is allowed
                // because of both the "Time Over" text and the button text.
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Formats the remaining time as two-digit minutes and seconds in the device locale.
     */
    private void updateCountDownText() {
        // Integer division drops the fraction of a second. For example, 61500 ms becomes 61 s,
        // which is 1 minute and 1 second, shown as 01:01, and 300000 ms shows as 05:00.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // On Save Instance State
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled states are read from the fields at save time, because calculate and verify
        // disable the fields without updating these flags.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The remaining time and the running flag are saved so that onRestoreInstanceState can
        // decide whether to resume the countdown.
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

        // The deadline is saved as well, so that a resume subtracts whatever time passed while the
        // activity was being recreated.
        outState.putLong("endTime", mEndTime);

        // The score text and the button text are saved as shown. The button text is the
        // graded-or-not flag that next and verify test.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

    }

    // On Restore Instance State
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reapplies the grading outcome, the texts and the timer after recreation, once onCreate
        // has built a fresh layout.
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button text brings back the graded state that next depends on.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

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

        // The colour rules run in order, and the last one that matches wins. Green overrides a
        // lone yellow. Red shows only when yellow is not set. A field with both red and yellow,
        // meaning wrong and then revealed, ends up yellow.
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

        // For example, a field with red = true and yellow = false is painted red here, and no
        // later rule changes it.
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

        // This case happens when verify revealed a field that calculate had already marked wrong.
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

        // The counter is redrawn from the restored remaining time. If the timer is still running,
        // the first tick of the new timer soon refreshes it.
        updateCountDownText();

        // The countdown resumes only if it was running at save time. A timer stopped by a tap, by
        // grading or by timeout stays stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is derived from the deadline, not from the saved remaining time.
            // For example, a deadline 30000 ms after the restore moment leaves 30000 ms to count
            // down.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only ever disabled here. A field that was enabled at save time keeps the
        // enabled state given by the fresh layout.
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that its callbacks, which update views and can call calculate
        // and write preferences, do not fire after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
