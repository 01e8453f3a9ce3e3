/*
 * Runs a timed vocabulary matching exercise. Five words and five lettered labels are shown, and
 * the learner long-presses a draggable label and drops it on one of five targets, which copies its
 * text there. Grading happens the first time next is pressed or when the five-minute countdown
 * ends: each target turns green or red, a 1 or 0 per item goes to shared preferences, and the
 * total out of five is shown. The next button's label doubles as the graded flag, which both next
 * and verify test. Colour flags, enabled states, the mark, the label and the timer survive
 * activity recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

import android.annotation.SuppressLint;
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

public class Ch_10_Voc_2 extends AppCompatActivity {
    /**
     * Colour flags per target: yellow is set by verify, green or red by calculate. They are saved
     * so onRestoreInstanceState can repaint each target. The shown code sets and reads them only
     * for targets one to five.
     */
    private boolean yellow1, green1, red1;
    private boolean yellow2, green2, red2;
    private boolean yellow3, green3, red3;
    private boolean yellow4, green4, red4;
    private boolean yellow5, green5, red5;
    private boolean yellow6 = false, green6 = false, red6 = false;
    TextView main1, main2, main3, main4, main5, main6;
    private Button btnnext, btnveriy, btnexams;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState so a locked target
     * stays locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Exact text a target must hold to count as correct, compared with case-sensitive equals. For
     * example, tar1 is right only if it holds "e".
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    TextView txtcounter;
    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown time. It starts at the full duration, is lowered on every tick, and is
     * what startTimer counts down from and what the counter displays.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restore can recompute the remaining time
     * from the current clock.
     */
    private long mEndTime;
    /**
     * 300000 ms is 5 × 60 × 1000.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //5 Minutes
    /**
     * Static, so the last computed score is shared by every instance of this activity, not kept
     * per screen.
     */
    public static int total_drag;
    View main;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        //Declare ID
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

        //add values
        base_1 = "Obeyed";
        base_2 = "Stroke";
        base_3 = "Disappeared";
        base_4 = "Stolen";
        base_5 = "Dare";

        drag_a = "(a)_مسد يمر يده على الشعر";
        drag_b = "(b)_مسروق";
        drag_c = "(c)_اختفى";
        drag_d = "(d)_تجرؤ";
        drag_e = "(e)_أطاع";

        p1_ans = "e";
        p2_ans = "a";
        p3_ans = "c";
        p4_ans = "b";
        p5_ans = "d";

        // The lettered labels go in main1 to main5 and the words in sec1 to sec5. Word n is
        // answered by pn_ans; for example, sec1's word pairs with p1_ans "e", the label main5
        // shows.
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

        //set timer
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a later restore does not restart it, and the display keeps the last time shown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        //Timer
        if (savedInstanceState == null) {
            startTimer();
        }

        // On Long Click Event
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // On Drag Event

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    // Going to Next Page
    public void next(View view) {
        // The label doubles as the graded flag. The first press grades, sets the label and stops
        // the timer; a later press, or any press after the timer already set the label, opens the
        // next vocabulary screen.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_10_Voc_3.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    // Going to Exercises Page
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    //Verify
    public void verify(View view) {
        // Answers are revealed only after grading, by the button or by timeout. Before that,
        // pressing verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong or empty target gets the correct letter written in, a yellow background
            // and its yellow flag. A correct target keeps the green colour set by calculate.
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
            // The targets are locked only on this path, once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    // On Long Click Listener
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip is empty; the only data the drop uses is the dragged view itself, passed as
            // local state.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Flags of 0 keep the drag inside this window.
            v.startDrag(dragData, shadowBuilder, v, 0);
            return true;
        }
    };

    // On Drag Listener
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View draggableItem = (View) event.getLocalState();

            // Every event of a label drag returns true, including ACTION_DRAG_STARTED. Otherwise
            // the target would not receive the later drop.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a label hovers over a target and back to
                    // white on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    return true;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    return true;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The dragged view picks the source text and v picks the target. For example,
                    // dropping txt3 on tar4 sets tar4's text to txt3's text, replacing any earlier
                    // drop there.
                    if (draggableItem.getId() == R.id.txt1) {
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
                        // Animates the label to its own current x and y over 700 ms, so it stays
                        // where it is and can be dragged again.
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (draggableItem.getId() == R.id.txt2) {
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
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (draggableItem.getId() == R.id.txt3) {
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
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (draggableItem.getId() == R.id.txt4) {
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
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (draggableItem.getId() == R.id.txt5) {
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
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();

                    }
                    // Other actions, such as drag started, location and ended, fall through to the
                    // final return true.
                    break;
            }

            return true;
        }
    };

    //calculate the marks
    public void calculate() {
        // Each item's result is stored under its own key in the private "ThingsCh" preferences
        // file, so the score can be read back outside this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The paired checks for each target are complementary, so exactly one runs: it sets a
        // colour, its flag and a 1 or 0 for that item's key.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc6", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc9", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc10", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, three correct targets give 1+1+1+0+0 = 3 and the label reads "3/5"
        // followed by the suffix.
        total_drag = sharedPreferences.getInt("Ch10_Voc6", 0) +
                sharedPreferences.getInt("Ch10_Voc7", 0) +
                sharedPreferences.getInt("Ch10_Voc8", 0) +
                sharedPreferences.getInt("Ch10_Voc9", 0) +
                sharedPreferences.getInt("Ch10_Voc10", 0);
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Locks all targets after grading, so their text is no longer edited while the answers are
        // shown.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //Timer Method
    private void startTimer() {
        // The end time is fixed from the current clock plus whatever time remains, so a restart
        // after restore continues rather than beginning again at five minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second from the current remaining time, not from the full duration.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout grades the answers and sets the next label, so verify becomes available
                // and next goes straight on to the next screen.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds. For example, 125000 ms gives 125 s, shown
        // as 02:05; 300000 ms shows 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Save and load the data
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads the live enabled state, so the flags are false after grading or verify and true
        // otherwise.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();


        // Remaining time and running state let the restore either resume the countdown or just
        // show the stopped time.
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

        // Saved so the restore can work out how much time passed while the activity was being
        // recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The next button's label is saved under a key equal to the label text set in next(), so
        // the graded state survives recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the mark text and the next label first, so the graded state that next and
        // verify test carries over.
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

        // Colours are applied in four passes where later passes win. Yellow without red paints
        // yellow, then green paints green, then red without yellow paints red, and red with yellow
        // ends yellow, because verify overwrote a wrong answer after grading.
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

        // A target graded wrong but not yet revealed by verify shows red.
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

        // Both flags set means the answer was graded wrong and then revealed, so the revealed
        // yellow is what shows.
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

        // Displays the saved remaining time even when the timer is stopped, such as after grading
        // or a tap on the counter.
        updateCountDownText();

        // Only a running countdown is resumed. For example, if it was saved ending 200 s later and
        // recreation took 2 s, 198 s remain and startTimer counts down from there.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Restored after the text and colours, so targets that were locked before recreation are
        // locked again.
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
        // Without this, the old instance's timer would keep ticking after destruction and could
        // still call calculate and change this instance's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
