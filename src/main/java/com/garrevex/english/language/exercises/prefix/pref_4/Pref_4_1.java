/*
 * Runs a timed drag-and-drop exercise in which five prefix labels are dragged onto five fields,
 * each paired with a base word, and the filled fields are graded against fixed answers. A long
 * click on a label starts a drag that carries the label view, and dropping it on a field copies
 * the label's text into that field. Grading runs from the next button or when the five-minute
 * countdown ends. It colours each field green or red, writes a 1 or 0 per item to the "LangExe"
 * preferences and shows the summed mark. The next button's text doubles as the phase flag: once it
 * holds the post-grading label, next opens the following exercise and verify may reveal answers.
 * Colour flags, enabled states, the timer and the labels are saved and restored when the activity
 * is recreated.
 */
package com.garrevex.english.language.exercises.prefix.pref_4;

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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * One screen of the prefix set; its results reach other screens only through the "LangExe"
 * preferences and the static total_prefix.
 */
public class Pref_4_1 extends AppCompatActivity {

    /**
     * txt1 to txt5 are the draggable prefix labels and pref1 to pref5 show the base words.
     */
    TextView txt1, txt2, txt3, txt4,txt5, pref1, pref2, pref3, pref4, pref5, text1, text2, txtcounter;
    /**
     * tarN is the field the learner fills for prefN; it receives drops and is compared with
     * pN_ans.
     */
    EditText tar1, tar2, tar3, tar4,tar5;
    /**
     * Expected text for tar1 to tar5 in order. Matching is exact and case-sensitive, so "dis" in
     * tar1 is right for "obey", while "Dis" or an empty field scores 0.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans,p5_ans;
    View main, header;
    private Button btnnext, btnexams;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Sum of the five stored item scores from the last grading, 0 to 5; being static, it keeps its
     * value after this activity is gone.
     */
    public static int total_prefix;
    private CountDownTimer mCountDownTimer;
    /**
     * Becomes false when the timer finishes, when a tap on the countdown stops it, or when grading
     * cancels it; on recreation only a true value restarts the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Milliseconds left on the clock, updated on each tick; START_TIME_IN_MILLIS is a static
     * constant, so it is already set when this field is initialised.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, saved so a recreated activity can tell
     * how much time passed while it was gone.
     */
    private long mEndTime;
    /**
     * Snapshots of each field's enabled state, written only while saving and read back while
     * restoring.
     */
    private boolean edit1, edit2, edit3,edit4,edit5;
    /**
     * Set by verify for a field whose answer was revealed; fields without an explicit initialiser
     * also start false by default.
     */
    private boolean yellow1, yellow2, yellow3,yellow4,yellow5 = false;
    /**
     * redN and greenN record calculate's verdict per field, with one of each pair set by a
     * grading. They exist so the background colours can be repainted after recreation.
     */
    private boolean red1, red2, red3,red4,red5 = false;
    private boolean green1, green2, green3,green4,green5 = false;
    /**
     * 300000 ms, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Binds the views, fills in the fixed prefix and base-word texts, wires the drag handlers and
     * starts the countdown only on a fresh start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        text1.setText(R.string.exam_2007);
        pref1.setText("obey");
        pref2.setText("pay");
        pref3.setText("fit");
        pref4.setText("weight");
        pref5.setText("school");
        // No label sits in its own answer slot: the labels read re, un, dis, pre, over while the
        // answers are dis, re, un, over, pre, so txt1 "re" belongs in tar2.
        txt1.setText("re");
        txt2.setText("un");
        txt3.setText("dis");
        txt4.setText("pre");
        txt5.setText("over");

        p1_ans = "dis";
        p2_ans = "re";
        p3_ans = "un";
        p4_ans = "over";
        p5_ans = "pre";
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);
        // Block screenshots of the exercise
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the starting time, 05:00 on a fresh start, before any tick arrives.
        updateCountDownText();

        // A tap only stops the countdown. Nothing is graded and the shown time stays frozen, and
        // because mTimerRunning becomes false, a later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is left to onRestoreInstanceState, which restarts it from the
        // saved end time; starting it here as well would run two timers.
        if (savedInstanceState == null ) {
        startTimer();
        }

        // Only the labels start drags and only the fields accept them.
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
     * Acts on the button text. Before grading it grades, swaps in the post-grading label and
     * cancels the countdown, so onFinish cannot grade a second time. After grading it opens
     * Pref_4_2. The same literal is compared in verify and set in onFinish, so all uses must stay
     * identical.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Pref_4_2.class));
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
     * Starts the prefix exercise list as a new activity; this screen is not finished.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, PrefixExercise.class));
    }

    public void verify(View view) {
        // Answers are revealed only after grading or once the countdown shows "Time Over".
        // Otherwise this method does nothing.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A field that already holds its answer keeps the colour grading gave it; only wrong
            // or empty fields are overwritten. For example, tar4 holding "pre" becomes "over" on
            // yellow.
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
            // The fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }



    /**
     * Grades all five fields at once. Each field gets two opposite checks, so exactly one of green
     * or red applies, and its preference key is overwritten with 1 or 0. apply() updates the
     * in-memory preferences at once, so the reads below see these values before the disk write
     * ends. Example: tar1 to tar5 holding dis, re, un, pre, over give 1, 1, 1, 0, 0, a total of 3
     * and the mark "3/5" followed by its unit word.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("LangExe", 0);
        SharedPreferences.Editor editor = sp.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_4", 1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_5", 1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_5", 0);
            editor.apply();
            red5 = true;
        }
        // The score is read back from the preferences rather than counted locally. These are
        // exactly the five keys just written, so the result equals this grading's correct count.
        total_prefix=(sp.getInt("PrefExe_4_1", 0) + sp.getInt("PrefExe_4_2", 0) + sp.getInt("PrefExe_4_3", 0)+sp.getInt("PrefExe_4_4",0)+sp.getInt("PrefExe_4_5",0));
            marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");
        // Locks the fields so the graded answers cannot be edited; onSaveInstanceState records
        // this so the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Starts a drag with the pressed label itself as local state. The drop handler identifies the
     * prefix by that view's id, not by the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip content is unused; the text is taken from the label view on drop.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData, myShadowBuilder, view, 0);
            return true;
        }
    };
    /**
     * Shared by all five fields: view is the field receiving the event and myview is the label
     * being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View myview = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                // Entering any field greys the whole main layout, not just that field; leaving the
                // field or dropping restores white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Copies the dragged label's text into the field that received the drop,
                    // replacing what it held. The label stays where it is, so one prefix can be
                    // dropped into several fields. For example, dragging txt3 onto tar1 puts "dis"
                    // in tar1.
                    if (myview.getId() == R.id.txt1) {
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
                        myview.animate().x(myview.getX()).y(myview.getY()).setDuration(700).start();

                    }
                    if (myview.getId() == R.id.txt2) {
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
                        myview.animate().x(myview.getX()).y(myview.getY()).setDuration(700).start();


                    }
                    if (myview.getId() == R.id.txt3) {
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
                        myview.animate().x(myview.getX()).y(myview.getY()).setDuration(700).start();


                    }

                    if (myview.getId() == R.id.txt4) {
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
                        myview.animate().x(myview.getX()).y(myview.getY()).setDuration(700).start();


                    }

                    if (myview.getId() == R.id.txt5) {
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
                        myview.animate().x(myview.getX()).y(myview.getY()).setDuration(700).start();


                    }

                    break;
            }
            // Returning true for every event of a label drag, including DRAG_STARTED, makes each of
            // the five fields accept drops.
            return true;
        }
    };

    /**
     * Records the end time from the remaining time before starting, so the countdown can be
     * resumed after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from mTimeLeftInMillis rather than the full five minutes, which lets a
        // restored activity resume part-way, and ticks once a second.
        mCountDownTimer =new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out the exercise is graded automatically. The "Time Over" text is
            // what verify checks, and the label change lets next move on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Whole seconds are truncated: 125400 ms gives 125 s, shown as 02:05, and anything under 1000
     * ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }

    /**
     * Saves enabled states, colour flags, timer state, the mark and the next button label; the
     * label is stored under a key equal to the post-grading label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captured only at save time. Before grading or verify, all five are true.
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
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        // Saved even when the timer is stopped; restore reads it only when timerRunning was true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores the labels, timer values and colour flags, then repaints the fields, restarts the
     * timer if it was running and relocks the fields.
     */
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

        // Repaint order matters, because a later match overwrites an earlier one. A revealed field
        // also has red set, since verify acts only after grading, so it lands in the last group
        // and stays yellow.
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

        // Shows the saved remaining time; if the timer is restarted just below, its ticks take
        // over from here.
        updateCountDownText();

        // Remaining time is recomputed from the wall clock, so time spent while the activity was
        // recreated still counts. Example: an end time 60000 ms ahead at save, with 5000 ms spent
        // recreating, leaves 55000, shown as 00:55.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        
        // Fields are only disabled here, never re-enabled; a field saved as enabled is left as the
        // new layout created it.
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

    /**
     * Cancels the countdown so a pending onFinish cannot grade and write preferences after the
     * screen is destroyed. This includes destruction for recreation, where restore starts a new
     * timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
