/*
 * Runs one timed prefix-matching exercise: five prefix labels are long-pressed and dropped onto
 * five fields beside base words, and each field is graded against a fixed answer. A five-minute
 * CountDownTimer starts on first creation. Grading happens either on the first press of the next
 * button or when the timer finishes, and both paths go through calculate. calculate colours each
 * field, stores a 0 or 1 per item in SharedPreferences and shows the sum. The next button's label
 * doubles as the graded flag: once it holds the Arabic label, next opens Pref_4_4 and verify may
 * reveal answers, and colour flags, enabled states, marks, label and timer end are saved across
 * recreation.
 */
package com.garrevex.english.language.exercises.prefix.pref_4;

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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_4_3 extends AppCompatActivity
{
    /**
     * txt1 to txt5 are the draggable prefix labels, pref1 to pref5 show the base words that fields
     * tar1 to tar5 sit beside, and text1 shows the exercise heading.
     */
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5, text1;
    /**
     * Expected prefix for each field by index; tarN counts as correct only when its text equals
     * pN_ans exactly, so a prefix typed with a different case or extra spaces is graded wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    EditText tar1, tar2, tar3, tar4, tar5;
    View  main, header;
    /**
     * Sum of the five stored item scores, 0 to 5, set by calculate; being static, it holds the
     * last computed value for the process rather than per screen instance.
     */
    public static int total_prefix;
    private Button btnnext, btnexams;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds, updated on every tick and saved across recreation; starts at
     * the full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a recreated screen can work out
     * how much time is really left.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Copies of each field's enabled state taken at save time; false means the field was already
     * graded and locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when a field's answer was revealed, while red and green flags are set by
     * calculate; together they let onRestoreInstanceState repaint each field after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    private boolean red1, red2, red3, red4, red5 = false;
    private boolean green1, green2, green3, green4, green5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) //Exercise layout
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);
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
        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);
        text1 = (TextView) findViewById(R.id.text1);
        text1.setText(R.string.exam_2005);
        // Base words and prefix labels are listed in different orders, so the matching is not
        // positional: pref1 "happy" needs txt5 "un", which is p1_ans.
        pref1.setText("happy");
        pref2.setText("crowded");
        pref3.setText("possible");
        pref4.setText("advantages");
        pref5.setText("write");
        txt1.setText("over");
        txt2.setText("im");
        txt3.setText("re");
        txt4.setText("dis");
        txt5.setText("un");
        p1_ans = "un";
        p2_ans = "over";
        p3_ans = "im";
        p4_ans = "dis";
        p5_ans = "re";
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);    // Prevent Screenshots Capture on current Activity


        // Fills the counter from mTimeLeftInMillis so it reads 05:00 before any tick arrives, or
        // the saved remainder on recreation.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; onFinish will then not run, so
        // the fields stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time
        // instead, so starting here as well would run two timers at once.
        if (savedInstanceState == null) {
            startTimer();
        }
        //end counTime

        //start Drag  n Drop

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five targets share one drag listener, which tells them apart by view id when a drop
        // arrives.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    //start verise and check
    public void next(View view)
    {
        // The first press grades through calculate, switches the label and stops the timer; once
        // the label matches, later presses open Pref_4_4. The check compares the exact label
        // string, so the text set here, in onFinish and by restore must stay identical.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Pref_4_4.class);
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

    //end verise and check

    public void toexams(View view) {
        // Opens PrefixExercise on top of this screen; this activity is not finished here, so its
        // timer is still owned by it until onDestroy.
        Intent intent = new Intent(this, PrefixExercise.class);
        startActivity(intent);
    }

    //start Drag  n Drop

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the dragged label itself travels as the drag's local state,
            // which the drag listener reads to know which prefix was dropped.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Flag 0 keeps the drag within this app's window; returning true consumes the long
            // click so no other click handling follows.
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    public void verify(View view)
    {
        // Answers are revealed only after grading, which happens either through the next button or
        // when time runs out. Before that, this does nothing. Each revealed field is
        // painted yellow, filled with the expected prefix, and flagged so the colour survives
        // recreation.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // A field still wrong after grading was already painted red by calculate and keeps its
            // red flag, but is repainted yellow and overwritten with the expected prefix. For
            // example, tar2 holding "im" becomes "over" on yellow, while correct fields keep their
            // green.
            if (!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    //end verise and check

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) dragEvent.getLocalState();
            int action = dragEvent.getAction();
            // Returning true for every action of a label drag, including DRAG_STARTED, keeps this
            // target receiving the later events of the drag, among them the drop.
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // Entering any target greys the whole main layout rather than just that target;
                // leaving it or dropping paints the layout white again.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each branch copies the dropped label's text into whichever target received
                    // the drop, replacing any earlier text. For example, dropping txt2 "im" on
                    // tar3 makes tar3 read "im", which matches p3_ans. The labels stay in place,
                    // so one prefix can be dropped on several fields.
                    if (dragged.getId() == R.id.txt1) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt2) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt3) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt4) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt5) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    public void calculate()
    {
        // Scores go to the private "LangExe" preferences under one key per item, PrefExe_4_11 to
        // PrefExe_4_15, each holding 1 for a match and 0 otherwise, so grading again overwrites
        // the items instead of adding to them.
        SharedPreferences scorePref = this.getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor scoreEdit = scorePref.edit();

        // Each field is tested with two opposite conditions, so every call sets exactly one
        // colour, one stored score and one flag per field.
        if (tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            scoreEdit.putInt("PrefExe_4_11", 1);
            scoreEdit.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            scoreEdit.putInt("PrefExe_4_11", 0);
            scoreEdit.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            scoreEdit.putInt("PrefExe_4_12", 1);
            scoreEdit.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            scoreEdit.putInt("PrefExe_4_12", 0);
            scoreEdit.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            scoreEdit.putInt("PrefExe_4_13", 1);
            scoreEdit.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            scoreEdit.putInt("PrefExe_4_13", 0);
            scoreEdit.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            scoreEdit.putInt("PrefExe_4_14", 1);
            scoreEdit.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            scoreEdit.putInt("PrefExe_4_14", 0);
            scoreEdit.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            scoreEdit.putInt("PrefExe_4_15", 1);
            scoreEdit.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            scoreEdit.putInt("PrefExe_4_15", 0);
            scoreEdit.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written; three correct fields, for example, give 3 and display as 3/5.
        total_prefix = scorePref.getInt("PrefExe_4_11", 0) + scorePref.getInt("PrefExe_4_12", 0) + scorePref.getInt("PrefExe_4_13", 0)
                + scorePref.getInt("PrefExe_4_14", 0) + scorePref.getInt("PrefExe_4_15", 0);

        marks.setText(Integer.toString(total_prefix) + "/5" + " درجة");

        // Locking the fields here is what onSaveInstanceState later records as editN false, which
        // keeps graded fields locked after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    //start counTime
    private void startTimer()
    {
        // mEndTime is computed from the current time plus what is left, for example now plus
        // 120000 ms, so a later restore can subtract the time spent meanwhile.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms from whatever time is left: the full 300000 ms on a fresh start, or
        // the recomputed remainder after restore.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At expiry the counter text becomes "Time Over", which verify accepts as a graded
                // state. The fields are then graded and the next label is set, so the next press
                // advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are truncated before splitting: 125900 ms gives 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Enabled states are read live from the fields, since grading is what disables them and
        // there is no separate record of it.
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
        // The end time is saved, not just the remaining time, so a restore can subtract the time
        // that passed while the screen was being recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored with the label text itself as its key and restored later, so
        // next keeps its graded or ungraded behaviour.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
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

        // Repainting runs in four passes whose order decides the final colour: yellow-only fields
        // end yellow, green ones end green, and red-only fields end red. Fields flagged both red
        // and yellow, meaning graded wrong and then revealed, end yellow.
        if (yellow1 == true && red1 == false)
            tar1.setBackgroundColor(Color.YELLOW);

        if (yellow2 == true && red2 == false)
            tar2.setBackgroundColor(Color.YELLOW);

        if (yellow3 == true && red3 == false)
            tar3.setBackgroundColor(Color.YELLOW);

        if (yellow4 == true && red4 == false)
            tar4.setBackgroundColor(Color.YELLOW);

        if (yellow5 == true && red5 == false)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1 == true)
            tar1.setBackgroundColor(Color.GREEN);

        if (green2 == true)
            tar2.setBackgroundColor(Color.GREEN);

        if (green3 == true)
            tar3.setBackgroundColor(Color.GREEN);

        if (green4 == true)
            tar4.setBackgroundColor(Color.GREEN);

        if (green5 == true)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 == true && yellow1 == false)
            tar1.setBackgroundColor(Color.RED);

        if (red2 == true && yellow2 == false)
            tar2.setBackgroundColor(Color.RED);

        if (red3 == true && yellow3 == false)
            tar3.setBackgroundColor(Color.RED);

        if (red4 == true && yellow4 == false)
            tar4.setBackgroundColor(Color.RED);

        if (red5 == true && yellow5 == false)
            tar5.setBackgroundColor(Color.RED);

        if (red1 == true && yellow1 == true)
            tar1.setBackgroundColor(Color.YELLOW);

        if (red2 == true && yellow2 == true)
            tar2.setBackgroundColor(Color.YELLOW);

        if (red3 == true && yellow3 == true)
            tar3.setBackgroundColor(Color.YELLOW);

        if (red4 == true && yellow4 == true)
            tar4.setBackgroundColor(Color.YELLOW);

        if (red5 == true && yellow5 == true)
            tar5.setBackgroundColor(Color.YELLOW);

        updateCountDownText();
        // A running timer is restarted from the saved end: an end 60000 ms away when saved and
        // reached 2000 ms later leaves 58000 ms. A stopped timer is not restarted and keeps its
        // saved remainder on display.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields are only ever disabled here, never re-enabled, so locked fields stay locked after
        // recreation.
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
        // Cancelling here stops the timer from ticking on after the activity is gone, where it
        // would otherwise reach onFinish and call calculate on a destroyed screen, writing scores.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
