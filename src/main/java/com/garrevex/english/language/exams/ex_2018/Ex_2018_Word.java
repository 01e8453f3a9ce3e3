/*
 * Runs a timed fill-in exercise: five word labels are dragged onto five text fields, the fields
 * are scored against stored answers, and the results are written to shared preferences. A long
 * press on a label starts a drag that carries the label view, and the drag listener on each field
 * copies that label's text into the field it is dropped on. Scoring happens in calculate, reached
 * from next or from the countdown's onFinish. Both paths then set the next button's label, which
 * later decides whether next opens the report and whether verify may reveal answers. Colour flags,
 * enabled states, the timer's end time, the mark text and the button label go into the
 * instance-state bundle and are reapplied when the activity is recreated.
 */
package com.garrevex.english.language.exams.ex_2018;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2018_Word extends AppCompatActivity {

    /**
     * Labels txt1 to txt5 hold the draggable words and txt1_1 the passage; tar1 to tar5 are the
     * answer fields that accept drops and are compared with the stored answers.
     */
    TextView txt1, txt2, txt3, txt4, txt5,txt1_1;
    EditText tar1, tar2, tar3, tar4, tar5;
    private Button btnnext;
    TextView ques;
    View main, header;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Sum of the five stored 0-or-1 results from the last calculate call; being static, it
     * outlives this activity instance within the process.
     */
    public static int total_Word;
    /**
     * Scratch copies of each field's enabled state, filled just before saving and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Five minutes: 300000 ms is 300 seconds, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on every tick and saved with the instance state; it starts at the
     * full limit.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should end, kept so a recreated activity can subtract the
     * time that passed while it was gone.
     */
    private long mEndTime;
    /**
     * Records which colour calculate or verify painted on each field, so onRestoreInstanceState
     * can repaint the backgrounds from these flags.
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;

    private boolean yellow1,yellow2,yellow3,yellow4,yellow5=false;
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
        Button executebtn = findViewById(R.id.exe);
        Button verifybtn = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The words come from static fields on Ex_2018_Start and are read as they stand when this
        // activity is created.
        txt1.setText(Ex_2018_Start.word_1);
        txt2.setText(Ex_2018_Start.word_2);
        txt3.setText(Ex_2018_Start.word_3);
        txt4.setText(Ex_2018_Start.word_4);
        txt5.setText(Ex_2018_Start.word_5);
        txt1_1.setText(R.string.paragraph_2018);



        // Shows the full limit, 05:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring: onFinish never runs, so the
        // counter keeps its last value and scoring is left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, and starting here as well would leave two timers
        // ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

        // All labels share one long-click listener and all fields one drag listener; both tell
        // views apart by id.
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

    /*********
     * Drag & Drop
     *
     ********/

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries empty text; the dragged label itself travels as the local state
            // passed to startDrag, and that is what the drag listener reads.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            // Returning true consumes the long press.
            return true;
        }
    };

    /**
     * On a drop, copies the dragged label's text into the field under it, replacing anything
     * already typed there.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // The instanceof check above guarantees this cast succeeds.
            View draggableItem = (View) dragEvent.getLocalState();

            switch (dragEvent.getAction()) {
                // Nothing to prepare at the start, but this case still reaches the final return
                // true.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any field greys the whole layout; leaving it or dropping restores
                    // white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Only one of the five outer id checks can match the dragged label, and only
                    // one inner check can match the receiving field, because this listener is set
                    // on tar1 to tar5 alone. Each drop therefore writes exactly one field.
                    // Example: dragging txt3 onto tar5 runs only tar5.setText(txt3.getText()).
                    if (draggableItem.getId() == R.id.txt1) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt2) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt4) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                // ACTION_DROP has no break and falls through to here, which only breaks.
                default:
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each field receiving the rest of this drag's events.
            return true;
        }
    };

    /**
     * The button label doubles as a state flag. Before scoring, a press runs calculate, stops the
     * timer and switches the label; once the label matches, a press opens the report instead. When
     * time runs out, onFinish sets the same label, so the next press goes straight to the report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2018_Report.class));
        } else {
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the exam list on top of this activity; this activity is not finished.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }


    /**
     * Reveals answers only after scoring or after the counter shows "Time Over". Each field whose
     * text does not exactly equal the stored answer gets that answer and a yellow background. The
     * fields are disabled only when answers are revealed.
     */
    public void verify(View view) {

        // In the code shown, both conditions are set only right after calculate has run, so wrong
        // fields are already red when they turn yellow here. After recreation the counter shows
        // digits again instead of Time Over, so only the restored button label still opens this
        // branch.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Empty branch: a matching field keeps the green it got from calculate.
            if (tar1.getText().toString().equals(Ex_2018_Start.w1_ans)) {

            } else {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2018_Start.w1_ans);
                // Recorded so the yellow survives recreation; onRestoreInstanceState lets it win
                // over the red flag on the same field.
                yellow1 = true;

            }
            if (tar2.getText().toString().equals(Ex_2018_Start.w2_ans)) {

            } else {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2018_Start.w2_ans);
                yellow2 = true;
            }
            if (tar3.getText().toString().equals(Ex_2018_Start.w3_ans)) {

            } else {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2018_Start.w3_ans);
                yellow3 = true;
            }
            if (tar4.getText().toString().equals(Ex_2018_Start.w4_ans)) {

            } else {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2018_Start.w4_ans);
                yellow4 = true;
            }
            if (tar5.getText().toString().equals(Ex_2018_Start.w5_ans)) {

            } else {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2018_Start.w5_ans);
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
     * Scores each field by exact, case-sensitive string equality with its answer. A match turns
     * the field green and stores 1; anything else, including an empty field or an extra space,
     * turns it red and stores 0.
     */
    public void calculate()
    {
        // Per-field results live in the private LangExams preferences under the keys 2018_Word1 to
        // 2018_Word5, so they persist beyond this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each equal check is paired with its negation, so every field gets exactly one colour and
        // one stored value per call.
        if (tar1.getText().toString().equals(Ex_2018_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2018_Start.w1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word1", 0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2018_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word2", 1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2018_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word2", 0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2018_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word3", 1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2018_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word3", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2018_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word4", 1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2018_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word4", 0);
            editor.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(Ex_2018_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Word5", 1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2018_Start.w5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2018_Word5", 0);
            editor.apply();
            red5=true;
        }

        // Example: if fields 1, 2 and 4 match, the stored values are 1, 1, 0, 1, 0 and the total
        // is 3.
        total_Word = sharedPreferences.getInt("2018_Word1", 0) + sharedPreferences.getInt("2018_Word2", 0) + sharedPreferences.getInt("2018_Word3", 0)
                + sharedPreferences.getInt("2018_Word4", 0) + sharedPreferences.getInt("2018_Word5", 0);

        // Shows the total over five followed by a fixed suffix, for example 3/5 for the case
        // above.
        marks.setText(Integer.toString(total_Word) + "/5 درجة");

        // Disabling blocks further typing; onSaveInstanceState reads these enabled states back.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /********
     * Timer
     **********/

    private void startTimer() {
        // Recording the end time first lets a recreated activity work out what is left from the
        // clock instead of from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from whatever time is left, ticking every 1000 ms; after recreation that is
        // the recomputed remainder, not the full five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores the answers automatically and sets the button label,
                // so next then opens the report and verify is allowed to run.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. Example: 125000 ms is 125 s, which
        // gives 2 minutes and 5 seconds, shown as 02:05; leftover milliseconds are dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captured at save time because calculate and verify disable the fields directly on the
        // views.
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

        // The end time is saved even when the timer is stopped; restore reads it only when
        // timerRunning is true.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());

        // The button label is stored under a key equal to the label text; onRestoreInstanceState
        // reads the same key.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the mark and the button label keeps next and verify at the same stage as
        // before recreation.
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

        // The four colour passes run in this order, and the last match decides each field. Red
        // with yellow ends yellow, red alone ends red, green overrides a yellow flag that has no
        // red, and yellow alone stays yellow.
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

        if(red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remainder first. If the timer was running, startTimer then counts down
        // from the clock-based remainder, so time spent during recreation is not given back.
        // Example: if the end time was 90000 ms after the save and recreation takes 1500 ms, the
        // timer restarts with 88500 ms.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied: a field saved as enabled keeps the state the layout gives it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
        // Cancelling stops ticks and onFinish from reaching this instance's views after
        // destruction; a recreated activity starts its own timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
