/*
 * A timed five-row matching exercise. Long-pressing a label (txt1..txt5) starts a drag, and
 * dropping it on a target field (tar1..tar5) copies the label's text into that field. A
 * five-minute CountDownTimer runs alongside. Grading happens in calculate, reached either from the
 * first press of the next button or from the timer's onFinish. calculate compares each field with
 * its answer letter, colours it green or red, stores 1 or 0 per row in the "OMF_Voc"
 * SharedPreferences and sums the stored values into total_drag and the marks label. After grading,
 * the next button's label changes and the next press opens the report. Colours, lock state, the
 * score text, the button stage and the timer deadline are saved and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_9;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_9_Voc_5 extends AppCompatActivity {


    /**
     * Lettered strings shown in main1..main5. The letter in parentheses is what the p*_ans answers
     * refer to.
     */
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;
    /**
     * Expected field text per row. calculate and verify compare with String.equals, so the match
     * must be exact, including case and surrounding spaces.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;

    private Button btnnext;
    private Button btnexams;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Saved and restored. onRestoreInstanceState restarts the countdown only when this is true, so
     * stopping the timer by tapping the countdown also keeps it stopped after recreation.
     */
    private boolean mTimerRunning;
    /**
     * Snapshot of each field's isEnabled() taken in onSaveInstanceState and used on restore to
     * lock the fields again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Per-row outcome flags used only to repaint backgrounds on restore. calculate sets exactly
     * one of green or red per row per call; verify sets yellow for each row it corrects.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private TextView marks;
    private Button btnveriy;

    /**
     * Wall-clock deadline (currentTimeMillis plus remaining time). It is saved so a restore can
     * compute how much time really passed while the activity was gone.
     */
    private long mEndTime;

    String base_1, base_2, base_3, base_4, base_5;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    View main;

    /**
     * Static, so the most recent score from calculate is readable from other classes without this
     * instance. It keeps the last value until calculate runs again.
     */
    public static int total_drag;
    private static final long START_TIME_IN_MILLIS = 300000;     // 5*60*1000 => 5min=300000msec
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;     // 5min=300000msec

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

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

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        // Root layout whose background turns blue while a drag hovers over a field and white again
        // on exit or drop.
        main = findViewById(R.id.mainlayout);


        btnnext = (Button) findViewById(R.id.next);

        btnexams = (Button) findViewById(R.id.exe);

        btnveriy = (Button) findViewById(R.id.verify);


        // Base words shown in sec1..sec5, one per row. Row n is graded against pn_ans.
        base_1 = "grateful";
        base_2 = "worth";
        base_3 = "brother in law";
        base_4 = "sake";
        base_5 = "forever";
        //sentences for drag and drop


        drag_a = "(a)_ \u0635\u0647\u0631 - \u0646\u0633\u064A\u0628 ";
        drag_b = "(b)_\u0645\u0635\u0644\u062D\u0629";
        drag_c = "(c)_ \u0625\u0644\u0649 \u0627\u0644\u0623\u0628\u062F";
        drag_d = "(d)_\u064A\u0633\u062A\u062D\u0642";
        drag_e = "(e)_\u0627\u0644\u0627\u0645\u062A\u0646\u0627\u0646";


        // Row 1 expects "e", the letter of drag_e shown in main5; row 3 expects "a", shown in
        // main1, and so on.
        p1_ans = "e";
        p2_ans = "d";
        p3_ans = "a";
        p4_ans = "b";
        p5_ans = "c";


        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);


        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows the starting value before the first tick: 300000 ms gives 300 s, 300/60 = 5 and
        // 300%60 = 0, so "05:00".
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. onFinish then never runs, so
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer. After recreation, onRestoreInstanceState decides
        // whether to restart it from the saved deadline; starting here as well would leave two
        // timers running.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Labels are drag sources and are reported to the drop handler through the drag's local
        // state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // All five fields share one listener; the drop branch tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * Two-stage button handler. While the button does not show the second-stage label, a press
     * grades and switches it; once it shows that label (set here or by onFinish), a press opens
     * FCh_9_Report. The check reads the displayed text, so a restored label keeps the stage after
     * recreation.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {

            Intent l = new Intent(FCh_9_Voc_5.this, FCh_9_Report.class);
            startActivity(l);

        } else {
            // Grades before relabelling, so a second press always finds the fields already scored
            // and locked.
            calculate();
            btnnext.setText("التالي");

            // Stops the countdown so onFinish cannot run calculate a second time and overwrite the
            // stored results after the learner has moved on.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens OMF_Voc with no extras and does not finish this activity, so it stays on the back
     * stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(FCh_9_Voc_5.this, OMF_Voc.class);
        startActivity(intent);


    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override     //Long click start Drag and drop
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler never reads it; it identifies the
            // source from the local state passed as the third startDrag argument.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Flags 0 keeps the drag inside this window.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The label view passed as local state by longClickListener; its id selects which
            // label's text is copied.
            View dragged = (View) event.getLocalState();
            final View droppingOn = v;
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:   // the dragged view entered a target area
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DROP:       // dropped on a target: copy the dragged text into it
                    main.setBackgroundColor(Color.WHITE);

                    int id;
                    // The outer checks pick the source label and the inner checks pick the field
                    // it was dropped on. Example: dropping txt3 on tar4 sets tar4 to txt3's text
                    // and replaces anything there before. A label can be dropped on several
                    // fields, since nothing tracks use.
                    id = dragged.getId();

                    if (id == R.id.txt1) {
                        // tar1.getId() and R.id.tar1 are the same value, so the first check
                        // matches the same way as the others.
                        if (droppingOn.getId() == tar1.getId())
                            tar1.setText(txt1.getText());
                        if (droppingOn.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (droppingOn.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (droppingOn.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (droppingOn.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }
                    if (id == R.id.txt2) {
                        if (droppingOn.getId() == tar1.getId())
                            tar1.setText(txt2.getText());
                        if (droppingOn.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (droppingOn.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (droppingOn.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (droppingOn.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }
                    if (id == R.id.txt3) {
                        if (droppingOn.getId() == tar1.getId())
                            tar1.setText(txt3.getText());
                        if (droppingOn.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (droppingOn.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (droppingOn.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (droppingOn.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }
                    if (id == R.id.txt4) {
                        if (droppingOn.getId() == tar1.getId())
                            tar1.setText(txt4.getText());
                        if (droppingOn.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (droppingOn.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (droppingOn.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (droppingOn.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (id == R.id.txt5) {
                        if (droppingOn.getId() == tar1.getId())
                            tar1.setText(txt5.getText());
                        if (droppingOn.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (droppingOn.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (droppingOn.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (droppingOn.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }

                    break;
                // Leaving a field restores the white background. ACTION_DRAG_ENDED is not handled,
                // so the colour resets only on exit or drop.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

            }

            // Return true for every event of a label drag, including ACTION_DRAG_STARTED. A false
            // return there would stop this view from receiving the later drop.
            return true;
        }
    };

    /**
     * Reveals the correct answers and locks all targets, but only once grading has happened or
     * time is over.
     */
    public void verify(View view) {

        // Answers are revealed only after grading or when time is over. Otherwise nothing
        // happens. Each mismatched target gets the correct letter and turns yellow.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Worked case: if tar2 holds "b", it becomes "d" and turns yellow, while a field
            // already equal to its answer keeps the green set by calculate. A row that calculate
            // marked red and verify then marks yellow ends up with both flags set, which the
            // restore code paints yellow.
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
            }if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // Lock the fields only with the reveal, so nothing can be edited after it.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Grades all five rows. For each row exactly one of the paired checks is true, so every row
     * gets one colour, one stored 0 or 1 under its "Ch9_Voc2n" key and one outcome flag. It is
     * reached from next or from the timer's onFinish, and it always locks the fields at the end.
     */
    public void calculate() {
        SharedPreferences sharedpreferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc21", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see this call's values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc21", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc22", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc22", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc23", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc23", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc24", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc24", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc25", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc25", 0);
            editor.apply();
            red5 = true;
        }
        // Sums the five stored values. Example: rows 1, 3 and 4 correct gives 1+0+1+1+0 = 3, shown
        // as "3/5" followed by the label's suffix.
        total_drag = sharedpreferences.getInt("Ch9_Voc21", 0) + sharedpreferences.getInt("Ch9_Voc22", 0) + sharedpreferences.getInt("Ch9_Voc23", 0) + sharedpreferences.getInt("Ch9_Voc24", 0) + sharedpreferences.getInt("Ch9_Voc25", 0);

        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locks the fields so no drop or typing changes an answer after scoring; verify still
        // replaces their text programmatically.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from mTimeLeftInMillis rather than from START_TIME_IN_MILLIS, so after a restore
     * it resumes with the recomputed remaining time.
     */
    private void startTimer() {
        // Sets the deadline that onSaveInstanceState stores for later recomputation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current, so a save stores it and the display formats
                // it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text, so after time runs out the answers can be
                // revealed without pressing next. No later tick overwrites it, since the timer has
                // finished.
                mTextViewCountDown.setText("Time Over");
                // Grades at expiry, then switches the button so its next press goes straight to
                // the report.
                calculate();

                btnnext.setText("التالي");
            }
        }.start();
    }


    /**
     * Integer division drops partial seconds. Example: 125400 ms gives 125 s, 125/60 = 2 and
     * 125%60 = 5, formatted "02:05". The default locale controls which digits are used.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lock state is read from the views at save time, so locks from calculate or verify are
        // kept.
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
        // The score text and the button label are saved as displayed; the button label under a key
        // equal to the second-stage label itself, so the stage of the next button survives
        // recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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
        // Four passes in a fixed order, and the last matching pass wins. Trace: graded wrong then
        // revealed (red and yellow) ends yellow via the final pass; graded right (green only) ends
        // green; graded wrong and not revealed (red only) ends red.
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

        // Shows the saved remaining time before any restart.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved deadline minus now. Example: a deadline 90000 ms ahead
            // at save, restored 10000 ms later, resumes at 80000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is applied; fields saved as enabled keep the enabled state onCreate left
        // them in.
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
        // Stops the countdown so it cannot tick or grade against this activity's views after
        // destruction; the next recreation starts or restores its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
