/*
 * Runs a drag-and-drop fill-in exercise with a five-minute countdown for any paper whose subclass
 * supplies the year, layout, paragraph text, report screen, words and answers. onCreate builds
 * parallel arrays of word tiles and blanks sized by words(); a long press drags a tile, and a drop
 * copies its text into a blank. Grading happens once, either from next() or when the timer
 * finishes, and sets the button to the graded label that next() and verify() then test. Per-field
 * colour flags, timer values, the score and the label are saved and restored across recreation.
 */
package com.garrevex.english.language.exams;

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

import java.util.Arrays;
import java.util.Locale;

/**
 * A timed exercise in which a paper's words are dragged into as many blanks, as Ex_2010_Word does
 * with five. Answers are graded against the expected words from the paper's Start, and per-word
 * results are written to preferences as YEAR_Word1 to YEAR_WordN for its report. Ex_2004_Word to
 * Ex_2009_Word hand in the year, layout, paragraph, report, words and answers.
 */
public abstract class LangExamWords extends AppCompatActivity {

    /**
     * Position i pairs tile TILES[i] with blank TARGETS[i]. The layout must contain the first N
     * ids of each, and words() may return at most twelve entries, or onCreate indexes past these
     * arrays.
     */
    private static final int[] TILES = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6,
            R.id.txt7, R.id.txt8, R.id.txt9, R.id.txt10, R.id.txt11, R.id.txt12};
    private static final int[] TARGETS = {R.id.tar1, R.id.tar2, R.id.tar3, R.id.tar4, R.id.tar5, R.id.tar6,
            R.id.tar7, R.id.tar8, R.id.tar9, R.id.tar10, R.id.tar11, R.id.tar12};

    /**
     * 300000 ms is a five-minute limit.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Set once by the subclass constructor: year prefixes the preference keys, layout and
     * paragraph are resource ids, and report is the screen next() opens after grading.
     */
    private final String year;
    private final int layout, paragraph;
    private final Class<?> report;

    /**
     * Allocated in onCreate with length N and indexed alike, so index i refers to the same tile
     * and blank in every array.
     */
    private TextView[] txt;
    private EditText[] tar;
    private View main;
    private Button btnnext;
    private TextView marks, mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at the full limit and is overwritten on every tick and on restore, so it holds the
     * remainder that the countdown text shows.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Zero until startTimer runs; it is saved so a restore can recompute the remainder from the
     * wall clock.
     */
    private long mEndTime;

    /**
     * The color flags record each field's grading result. A view's background is not restored on
     * recreation, so these flags are saved and used to repaint it.
     */
    private boolean[] yellow, red, green;

    /**
     * Subclasses call this from their public no-argument constructor, which the system needs in
     * order to instantiate the activity.
     */
    protected LangExamWords(String year, int layout, int paragraph, Class<?> report) {
        this.year = year;
        this.layout = layout;
        this.paragraph = paragraph;
        this.report = report;
    }

    /** The Start's word_1 to word_N, one per word tile. */
    protected abstract String[] words();

    /** The Start's w1_ans to wN_ans, one per blank. */
    protected abstract String[] answers();

    /**
     * A long press starts a drag of the word view itself.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip is empty. The text is taken from the dragged view, which is passed as local
            // state.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long press, so no other long-click handling runs.
            return true;
        }
    };

    /**
     * Grays the main layout while a word hovers over a blank and restores white on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the TextView being dragged, and v is the EditText it is over.
            View view = (View) event.getLocalState();
            switch(event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The dragged word's text is copied into whichever target field received the drop.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Only a drop of one of this screen's tiles onto one of its blanks writes
                    // text. A blank that is already filled is overwritten, so the last drop wins.
                    if (Arrays.asList(txt).contains(view)) {
                        if (Arrays.asList(tar).contains(v)) ((EditText) v).setText(((TextView) view).getText());
                        view.animate().x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later drag events.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        String[] words = words();
        // N sets the size of every per-field array and the number of tiles and blanks wired below;
        // answers() must return at least N entries for grading.
        int n = words.length;
        txt = new TextView[n];
        tar = new EditText[n];
        yellow = new boolean[n];
        red = new boolean[n];
        green = new boolean[n];
        for (int i = 0; i < n; i++) {
            txt[i] = findViewById(TILES[i]);
            tar[i] = findViewById(TARGETS[i]);
            // Tiles only start drags and blanks only accept them, so each listener is attached
            // once per index here.
            txt[i].setText(words[i]);
            txt[i].setOnLongClickListener(longClickListener);
            tar[i].setOnDragListener(dragListener);
        }

        TextView ques = findViewById(R.id.ques);
        ques.setText(R.string.word_ques);
        TextView txt1_1 = findViewById(R.id.txt1_1);
        // paragraph is a string resource id, so setText resolves it from resources.
        txt1_1.setText(paragraph);

        btnnext = findViewById(R.id.next);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //Blocks screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 before the first tick arrives; on recreation the restore step redraws it
        // with the saved time.
        updateCountDownText();

        // Tapping the countdown only stops the timer. It does not grade or change the button
        // label.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is started from onRestoreInstanceState with the adjusted
        // remaining time. Starting it here as well would run two timers.
        if(savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * The button label is the grading state. The first press grades and stops the timer and
     * changes the label. Once the label matches, the next press opens the report instead.
     */
    public void next(View view) {
        // The graded label is compared by exact text, so it must match the string set below and in
        // onFinish.
        if(btnnext.getText().toString().equals("التالي"))startActivity(new Intent(this, report));
        else{
            // Grading runs before the label changes, so the preference keys are written by the
            // time verify() sees the graded label.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens the exam list with a plain intent; this screen stays on the back stack beneath it.
     */
    public void toexams(View view) {
        startActivity(new Intent(this,LangExams.class));
    }

    public void verify(View view) {
        // Correct answers are shown only after grading, by button press or by time running out.
        // The fields are then disabled.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong field gets the expected answer written into it and turns yellow. The yellow
            // flag lets the color be rebuilt after recreation.
            String[] answers = answers();
            // A second call finds every field already equal to its answer, so nothing is rewritten
            // and the yellow flags stay as the first call set them.
            for (int i = 0; i < tar.length; i++) {
                // The comparison is exact and case-sensitive, so a blank with extra spaces counts
                // as wrong and is overwritten.
                if (!tar[i].getText().toString().equals(answers[i])) {
                    tar[i].setBackgroundColor(Color.YELLOW);
                    tar[i].setText(answers[i]);
                    yellow[i] = true;
                }
            }
            for (EditText field : tar) field.setEnabled(false);
        }
    }

    /**
     * Each field's key is set to 1 or 0, so the total is 0 to N. For example, three matches of
     * ten shows "3/10" followed by the label.
     */
    public void calculate(){
        // Every field writes its key on each call, so grading again overwrites the earlier result
        // instead of adding to it.
        SharedPreferences.Editor editor = getSharedPreferences("LangExams", Context.MODE_PRIVATE).edit();
        String[] answers = answers();

        int total = 0;
        for (int i = 0; i < tar.length; i++) {
            // right and its negation choose exactly one flag per field, so after grading each
            // index has green or red set, never both.
            boolean right = tar[i].getText().toString().equals(answers[i]);
            tar[i].setBackgroundColor(right ? Color.GREEN : Color.RED);
            editor.putInt(year + "_Word" + (i + 1), right ? 1 : 0);
            if (right) {
                green[i] = true;
                total++;
            } else {
                red[i] = true;
            }
        }
        // apply() writes to disk in the background, but the in-memory values are updated at once.
        editor.apply();
        marks.setText(total + "/" + tar.length + " درجة");
        for (EditText field : tar) field.setEnabled(false);
    }

    /**
     * The wall-clock end time is fixed here so the remaining time can be recomputed after
     * recreation.
     */
    private void startTimer() {
        // startTimer runs at most once per instance, from onCreate on a fresh start or from the
        // restore step, so one instance never holds two timers.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The 1000 ms interval makes onTick fire about once a second, each time with the current
        // remainder.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this field current makes onSaveInstanceState store the real remainder.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Set before calculate() because verify() checks for this exact text to allow
                // revealing answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Set after calculate(), in the same order as next(), so the label changes only
                // once the results are written.
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds, split into minutes and seconds. For example, 125000 ms is 125 s, shown as
        // 02:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        // %02d pads single digits, so 9 s is shown as 00:09.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        // Stored even when the timer has stopped, so a graded page shows its frozen remainder
        // again after recreation.
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        for (int i = 0; i < tar.length; i++) {
            // A snapshot of the enabled state, taken at save time, so fields locked by grading
            // stay locked after recreation.
            outState.putBoolean("edit" + (i + 1), tar[i].isEnabled());
            outState.putBoolean("yellow" + (i + 1), yellow[i]);
            outState.putBoolean("green" + (i + 1), green[i]);
            outState.putBoolean("red" + (i + 1), red[i]);
        }

        // Read back only when the timer was running; otherwise the restore ignores it.
        outState.putLong("endTime", mEndTime);
        // The score text is saved as it stands; before grading it holds the view's initial text.
        outState.putString("mark",marks.getText().toString());
        // The button text is saved under a key equal to the graded label. The restore step reads
        // the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, which has already built the arrays sized by words(), so the
        // per-index keys line up with the fields.
        marks.setText(savedInstanceState.getString("mark"));
        // Restores the label, and with it the grading state that next() and verify() depend on.
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Loaded before the colour and timer steps, because updateCountDownText and startTimer
        // both read it.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // A missing key reads as false, so an ungraded field gets no colour.
        for (int i = 0; i < tar.length; i++) {
            yellow[i] = savedInstanceState.getBoolean("yellow" + (i + 1));
            green[i] = savedInstanceState.getBoolean("green" + (i + 1));
            red[i] = savedInstanceState.getBoolean("red" + (i + 1));
            // Graded fields can have both red and yellow set when verify() ran after calculate().
            // The final color is yellow for a revealed answer, red for a wrong one not yet
            // revealed, and green for a correct one.
            if (yellow[i] && !red[i]) tar[i].setBackgroundColor(Color.YELLOW);
            if (green[i]) tar[i].setBackgroundColor(Color.GREEN);
            if (red[i] && !yellow[i]) tar[i].setBackgroundColor(Color.RED);
            if (red[i] && yellow[i]) tar[i].setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time at once, before any timer restart refreshes it.
        updateCountDownText();

        // The timer is restarted only if it was running when state was saved. After finishing or
        // stopping, the saved time stays on screen as a fixed value.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Uses the saved wall-clock end so time spent during recreation still counts. For
            // example, if 120000 ms were left and recreation took 5 s, the timer restarts with
            // 115000 ms.
            mTimeLeftInMillis = mEndTime-System.currentTimeMillis();
            // If the end time passed during recreation, the remainder is zero or less, and
            // CountDownTimer then calls onFinish at once, which grades the page.
            startTimer();
        }

        // Fields are only disabled here, never re-enabled. A fresh layout starts with them
        // enabled.
        for (int i = 0; i < tar.length; i++) {
            if (!savedInstanceState.getBoolean("edit" + (i + 1))) tar[i].setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, the timer would keep running after destruction, and onFinish would
        // grade against views that are no longer shown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
