/*
 * A timed vocabulary matching exercise for one chapter: five English words are listed beside five
 * lettered options, and the user drags one of five labels into each answer field. The drag
 * listener copies the dropped label's text into whichever field receives it. Scoring happens once,
 * either when the countdown ends or on the first press of the next button. Scoring colours each
 * field green or red, stores one 0/1 result per word in shared preferences, shows the total and
 * locks the fields. After scoring, verify writes the expected letter into each wrong field and
 * marks it yellow. The timer, colour flags, lock states, score text and button label are saved in
 * the instance bundle and rebuilt on recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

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

public class Ch_23_Voc_1 extends AppCompatActivity {

    //    Timer
    private TextView mTextViewCountDown;
    /**
     * Five minutes; updateCountDownText renders it as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    // Activity Parameters
    private Button btnnext;
    private Button btnveriy;
    private Button btnexams;
    /**
     * Held so that the countdown tap, next(), recreation and onDestroy can all cancel the running
     * countdown.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved on recreation; it seeds each new countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, set by startTimer and used on restore to work out how long
     * is left after the activity was away.
     */
    private long mEndTime;
    private TextView marks;
    /**
     * Sum of the five stored per-word results, written by calculate; being static, it outlives
     * this activity instance.
     */
    public static int total_drag;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    TextView txtcounter;

    /**
     * Answer fields; calculate and verify compare their text to the expected letters by exact
     * string match.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText tar6;

    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;

    /**
     * Option texts for main1 to main5, each carrying the letter that the answers are checked
     * against.
     */
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;


    View main;

    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;

    /**
     * Expected field contents: field n must hold exactly this letter, with no other text around
     * it.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;

    String p6_ans;


    /**
     * Copies of each field's enabled state, taken only when the instance state is saved.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Per-field marks set by calculate (green or red) and verify (yellow). Once set they are never
     * cleared, and onRestoreInstanceState replays them as background colours.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;

    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    private boolean green6 = false;

    /**
     * Binds the views, fills in the words and options, starts the countdown on a fresh launch and
     * wires the drag handling. Only the first five of each view group are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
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


        // The English words, one per row, in sec1 to sec5.
        base_1 = "Mark";
        base_2 = "Unpacked";
        base_3 = "Feather";
        base_4 = "Skirt";
        base_5 = "wiped";


        drag_a = "(a)_مسح";
        drag_b = "(b)_علامة";
        drag_c = "(c)_ريشة";
        drag_d = "(d)_تفكيك";
        drag_e = "(e)_تنورة";

        // Pairs each word with an option letter; for example, base_1 "Mark" expects "b", the
        // letter in drag_b.
        p1_ans = "b";
        p2_ans = "d";
        p3_ans = "c";
        p4_ans = "e";
        p5_ans = "a";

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

        // Shows 05:00 immediately instead of waiting a second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. The text keeps the last time shown, so
        // verify's timeout check cannot pass until next() scores.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState decides whether to restart the timer from the
        // saved end time, so it is not started here.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the labels can start a drag, and only the fields accept drops.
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
     * Starts a drag of the pressed label and returns true so the long press is consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data; the drop handler identifies the label from the local state
            // instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Passing v as local state is what lets the drag listener know which label was
            // dropped.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent e) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(e.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) e.getLocalState();

            // Returning true for every action of a label drag, ACTION_DRAG_STARTED included, keeps
            // each target receiving the rest of the drag's events. The highlight colours the whole
            // layout, not the single target.
            switch (e.getAction()) {

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // Each drop matches exactly one label block and, inside it, only the block for the
                // receiving field v. One drop therefore writes one field, and a later drop on the
                // same field replaces its text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
//                                Copy the dragged word into the target field it was dropped on.
                    if (view.getId() == R.id.txt1) {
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

                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays where it is and can be dragged again.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    // The txt2 to txt5 blocks repeat the txt1 pattern, each with its own label's
                    // text.
                    if (view.getId() == R.id.txt2) {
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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt3) {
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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt4) {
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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt5) {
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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
            }
            // Returning true for every action of a label drag keeps the targets subscribed to the
            // whole drag.
            return true;

        }
    };

    /**
     * The button label acts as a two-state switch. The first press scores, flips the label and
     * stops the timer; a press after that, or after a timeout, opens the chapter report instead.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_23_Report.class);
            startActivity(intent);
        } else {
            // Scoring comes before the label flip. Afterwards verify's check passes, and a further
            // press leaves this screen instead of scoring again.
            calculate();

            btnnext.setText("التالي");
            // Cancelling here means onFinish never runs, so calculate is not called a second time
            // on timeout.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the exercise list; this screen's timer is left running.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    public void verify(View view) {
        // Answers are revealed only after scoring, which is the flipped label or the timeout text.
        // The five fields are disabled only when this check passes.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong field is overwritten with the expected letter and turned yellow. Its text
            // then matches, so a second verify changes nothing more, while yellow1 stays set.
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

            // Calculate has already disabled the fields; this repeats it for the restored case.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Scores all five fields at once. Each field gets exactly one of green or red, because the two
     * checks per field are complementary. Results go to five preference keys that are then summed
     * for display.
     */
    public void calculate() {
        // Mode 0 is private to this app. Each key is overwritten on every scoring, so the total
        // reflects only this attempt.
        SharedPreferences pref = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = pref.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_Voc1", 1);
            // apply() updates the in-memory preferences at once, so the reads in the total below
            // see these values even before the disk write finishes.
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_Voc1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_Voc2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_Voc2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_Voc3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_Voc3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_Voc4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_Voc4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_Voc5", 0);
            editor.apply();
            red5 = true;
        }

        // Each key holds 1 or 0; for example, fields 1, 2 and 4 correct with 3 and 5 wrong gives
        // 1+1+0+1+0 = 3, shown as 3/5.
        total_drag = pref.getInt("Ch23_Voc1", 0) + pref.getInt("Ch23_Voc2", 0) +
                pref.getInt("Ch23_Voc3", 0) + pref.getInt("Ch23_Voc4", 0) +
                pref.getInt("Ch23_Voc5", 0)
        ;

        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Locking the fields prevents changes after scoring. onSaveInstanceState reads these
        // states back for recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);




    }

    //    Timer Functions
    private void startTimer() {
        // Records the end as wall-clock time so a restore can subtract the time spent away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second from whatever remains, so a restarted timer continues rather than
        // restarting from five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick keeps the saved remaining time current to within a second.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Clearing the flag before anything else means a save during or after this
                // callback will not restart the timer.
                mTimerRunning = false;
                // This exact text is what verify checks for as the timeout signal.
                mTextViewCountDown.setText("Time Over");
                // Scores whatever the fields hold when time runs out, including empty fields,
                // which count as wrong.
                calculate();

                // Flipping the label makes the next press open the report instead of scoring
                // again.
                btnnext.setText("التالي");

            }

        }.start();


    }

    /**
     * Converts the remaining time to mm:ss using integer division; for example, 61500 ms gives 61
     * s, shown as 01:01. Any part of a second below 1000 ms is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timerLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timerLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //For Edit Text Restoring Output
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // The remaining time and running flag let the restore decide whether to resume; the end
        // time is what the resume is computed from.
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
        // The score text and button label are saved as plain strings, so after recreation next()
        // and verify see the same scored or unscored state.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Rebuilds the scored state: text and timer first, then field colours from the flags, then the
     * field locks.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // On a bundle saved before scoring, the score text is whatever it held then, usually its
        // layout text.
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

        // The colour passes run in a fixed order, and later passes overwrite earlier ones. A field
        // that was scored wrong and then verified has both red and yellow set, and the last pass
        // makes it yellow. A field scored wrong only ends red, and a correct field ends green.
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

        // Green wins over a yellow set by the first pass; only the red-and-yellow pass can replace
        // it afterwards.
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


        // Shows the saved remaining time rather than the timeout text. After a timeout, verify
        // therefore relies on the restored button label.
        updateCountDownText();

        // Only a countdown that was still running is resumed; a stopped or finished one keeps its
        // frozen display.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts time spent away. For example, an end time 90000 ms ahead at save, restored
            // 2000 ms later, leaves 88000 ms, and startTimer then sets the same end time again.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Restored after the timer block; the lock states do not depend on the timer.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Fields are only ever disabled here. A field saved as enabled keeps the enabled state it
        // gets from the new layout.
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


    /**
     * Cancelling stops further ticks and keeps onFinish from scoring or updating views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
