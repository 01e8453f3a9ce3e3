/*
 * Runs a five-minute, drag-and-drop vocabulary matching exercise: five draggable words are dropped
 * into five target boxes, which are then scored against fixed answer letters. Scoring runs when
 * the next button is first tapped or when the countdown ends. Both paths colour each box green or
 * red, store a 1/0 result per item in shared preferences, show the total, and relabel the button
 * so that the next tap opens the report screen. Reveal mode rewrites wrong boxes with the expected
 * letter. Timer state, box colours, enabled flags, score text and button label are carried across
 * activity recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_15_Voc_4 extends AppCompatActivity {
    private Button btnnext, btnexams;
    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer;
    /**
     * The edit1..edit5 flags mirror whether each target box is still enabled, captured at save
     * time so that scored or revealed boxes stay locked after recreation.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, edit5;
    /**
     * Milliseconds still on the countdown, refreshed on every tick; it is restarted from this
     * value or recomputed from mEndTime on restore.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline for the countdown, so time that passes while the activity is being
     * recreated is still counted.
     */
    private long mEndTime;
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView main1, main2, main3, main4, main5, sec1, sec2, sec3, sec4, sec5;
    View main;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected letters for target boxes one to five; the scoring compares box text to them with
     * exact, case-sensitive string equality.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 05:00 on the counter.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Per-box colour flags: green and red are set by scoring, yellow by the reveal step; they are
     * saved so the colours can be repainted after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false, red1
            , red2, red3, red4, red5, red6 = false, green1, green2, green3, green4, green5, green6 = false;
    private Button btnveriy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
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
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // Word shown beside each target box; the letter that belongs in box N is stored in pN_ans
        // below.
        base_1 = "cruel";
        base_2 = "Wicked";
        base_3 = "Fill up";
        base_4 = "Space";
        base_5 = "Throw";
        drag_a = "(a)_الفراغ";
        drag_b = "(b)_يرمي";
        drag_c = "(c)_قاسي";
        drag_d = "(d)_وقح";
        drag_e = "(e)_يملأ";
        // Answer key: box 1 expects "c", box 2 "d", box 3 "e", box 4 "a", box 5 "b", each matching
        // the letter prefix of one option string.
        p1_ans = "c";
        p2_ans = "d";
        p3_ans = "e";
        p4_ans = "a";
        p5_ans = "b";
        main1.setText("(a)_الفراغ");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        // Paints the initial 05:00 before the first tick arrives one second later.
        updateCountDownText();
        // Tapping the counter freezes the countdown; mTimeLeftInMillis keeps the last ticked value
        // and nothing is scored.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from the saved deadline in onRestoreInstanceState
        // instead, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Any of the five word views can be long-pressed to start a drag that carries the view
        // itself as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Each target box receives the drag events and copies in the dropped word's text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Two-step button: the first tap scores, stops the timer and relabels the button; once the
     * label matches, a tap opens the report screen instead. The same relabel happens in onFinish,
     * so after a timeout one tap navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ch_15_Voc_4.this, Ch_15_Report.class);
            startActivity(intent);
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
     * Opens the exercises screen without scoring or stopping the timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ch_15_Voc_4.this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Correct answers are revealed only after scoring or a timeout. Each wrong box turns yellow
     * and is overwritten with its expected letter. Targets are then disabled.
     */
    public void verify(View view) {
        // Reveal is allowed only once scoring has happened, either by the button relabel or by the
        // counter showing the timeout text.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // All boxes are locked, including ones that were already correct, so revealed letters
            // cannot be edited or replaced by drops.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores each box, colours it green on an exact match and red otherwise, and writes 1 or 0
     * under that item's preference key. The score is then read back from preferences, summed into
     * total_drag and shown as "n/5". Every box is locked at the end.
     */
    public void calculate() {
        int sum1, sum2, sum3, sum4, sum5;
        // Per-item results live in the "ThingsCh" preference file, so they outlast this screen.
        SharedPreferences mypref = getSharedPreferences("ThingsCh", 0);

        SharedPreferences.Editor edit = mypref.edit();
        // Each box gets a matching pair of checks with opposite conditions, so exactly one of
        // green or red is applied and one of 1 or 0 is stored. An empty box counts as wrong.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch15_Voc16", 1);
            edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch15_Voc16", 0);
            edit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch15_Voc17", 1);
            edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch15_Voc17", 0);
            edit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch15_Voc18", 1);
            edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch15_Voc18", 0);
            edit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch15_Voc19", 1);
            edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch15_Voc19", 0);
            edit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch15_Voc20", 1);
            edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch15_Voc20", 0);
            edit.apply();
            red5 = true;
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so these
        // reads already see the values just stored.
        sum1 = mypref.getInt("Ch15_Voc16", 0);
        sum2 = mypref.getInt("Ch15_Voc17", 0);
        sum3 = mypref.getInt("Ch15_Voc18", 0);
        sum4 = mypref.getInt("Ch15_Voc19", 0);
        sum5 = mypref.getInt("Ch15_Voc20", 0);
        // Example: boxes holding c, x, e, a, b give 1+0+1+1+1 = 4, shown as "4/5" followed by the
        // suffix. The total is always between 0 and 5.
        total_drag = sum1 + sum2 + sum3 + sum4 + sum5;
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locking the boxes after scoring stops later drops from changing the scored answers.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks and records the matching
     * wall-clock deadline used on restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A non-positive duration, such as a deadline that passed during recreation, makes the
        // platform timer finish immediately.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the counter text becomes the marker that verify checks; the quiz is
                // then scored and the button relabelled as if next had been tapped.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining time into whole minutes and seconds; for example 125000 ms gives 125 s,
     * which is 2 min 5 s and is shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views here because scoring and reveal lock the boxes
        // without updating these flags.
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
        // The button label is stored under a key equal to the relabelled text itself and restored
        // from that same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the score text and button label keeps the two-step next button in the same
        // phase.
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

        // The colour blocks run in sequence and later blocks overwrite earlier ones. A box that is
        // red only ends red, green only ends green, and red plus yellow (scored wrong, then
        // revealed) ends yellow through the final group.
        if (yellow1 == true) {
            if (red1 == false) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2 == true) {
            if (red2 == false) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3 == true) {
            if (red3 == false) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow4 == true) {
            if (red4 == false) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow5 == true) {
            if (red5 == false) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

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

        if (red1 == true) {
            if (yellow1 == false) {
                tar1.setBackgroundColor(Color.RED);
            }
        }
        if (red2 == true) {
            if (yellow2 == false) {
                tar2.setBackgroundColor(Color.RED);
            }
        }
        if (red3 == true) {
            if (yellow3 == false) {
                tar3.setBackgroundColor(Color.RED);
            }
        }
        if (red4 == true) {
            if (yellow4 == false) {
                tar4.setBackgroundColor(Color.RED);
            }
        }
        if (red5 == true) {
            if (yellow5 == false) {
                tar5.setBackgroundColor(Color.RED);
            }
        }

        // A revealed box was first scored red, so this group repaints the reveal colour over the
        // red painted just above.
        if (red1 == true) {
            if (yellow1 == true) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red2 == true) {
            if (yellow2 == true) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3 == true) {
            if (yellow3 == true) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red4 == true) {
            if (yellow4 == true) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red5 == true) {
            if (yellow5 == true) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }
        // Shows the saved remaining time before the timer restarts; if the countdown is not
        // running, this frozen value stays on screen.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved deadline. For example, if 120000 ms were
            // left and recreation took 3 s, the timer restarts with 117000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Boxes that were locked before recreation are locked again.
        if (edit1 != true) {
            tar1.setEnabled(false);
        }
        if (edit2 != true) {
            tar2.setEnabled(false);
        }
        if (edit3 != true) {
            tar3.setEnabled(false);
        }
        if (edit4 != true) {
            tar4.setEnabled(false);
        }
        if (edit5 != true) {
            tar5.setEnabled(false);
        }
    }

    /**
     * Score from the most recent calculate() call, held in a static field that is shared across
     * instances of this screen.
     */
    public static int total_drag;
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The dragged view is passed as local state so the drop handler can tell which word
            // was dragged; the clip data itself is empty.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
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
            View draggedView = (View) event.getLocalState();
            // Returning true for every action, including drag start, keeps this target registered
            // for the later enter, exit and drop events.
            int dragEvent = event.getAction();
            switch (dragEvent) {
                // The whole layout turns blue while a drag hovers over a target and back to white
                // on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Copy the dragged word into the target box it was dropped on
                    if (draggedView.getId() == R.id.txt1) {
                        // v is the box that received the drop; only one target id can match, so
                        // only that box's text is replaced.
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
                        // Animates the dragged word to its current coordinates over 700 ms.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {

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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt4) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt5) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
            }
            // Also reached for actions the switch ignores, such as drag start and location
            // updates.
            return true;
        }
    };

    /**
     * Cancelling the timer stops ticks and the finish callback from updating views or scoring
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
