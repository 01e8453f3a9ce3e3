/*
 * Runs one timed drag-and-drop prefix exercise: five prefix labels are long-pressed and dropped
 * onto five editable targets, and each target is checked against a fixed answer. onCreate() fills
 * in the words, choices and answers, starts a five-minute countdown and wires the listeners.
 * Grading happens in calculate(), which is reached from the first press of the next button or from
 * the timer running out; it colors the targets, stores one 0/1 result per target in the "LangExe"
 * preferences and shows the sum. The next button's label doubles as state, since after grading
 * next() opens Pref_2_3 and verify() may reveal answers. Colors, enabled states, the label and the
 * timer survive recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_2;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_2_2 extends AppCompatActivity {

    private TextView txtcounter;
    private Button btnnext;
    private Button btnexams;
    /**
     * Created anew by each startTimer() call; it is cancelled in next(), by a tap on the counter
     * and in onDestroy().
     */
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    /**
     * True from startTimer() until the timer finishes or is cancelled; it is saved so that
     * onRestoreInstanceState() knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero; unlike
     * mTimeLeftInMillis it keeps counting while the activity is gone, so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;

    /**
     * Draggable prefix labels; the drag listener matches on their ids to know which text to copy.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    /**
     * Drop targets holding the learner's prefix for each word; tarN is graded against pN_ans.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    /**
     * Expected prefix per target, compared with exact, case-sensitive String.equals, so
     * surrounding spaces or capitals make an answer wrong.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    TextView text1;
    TextView text2;
    View header;
    View main;

    private TextView marks;
    /**
     * Snapshot of each target's enabled state, taken only in onSaveInstanceState() and read back
     * in onRestoreInstanceState().
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Set when verify() replaced a target's text with the correct prefix.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5 = false;
    /**
     * Set by calculate() for a target that matched its answer, while redN is set for one that did
     * not; together with yellowN these let onRestoreInstanceState() repaint the backgrounds.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5 = false;

    /**
     * Sum of the five stored results from the last calculate(); being static it is one value
     * shared by every instance of the class, and it is not put in the bundle.
     */
    public static int total_prefix;

    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick; it is saved in the bundle and used as the length of
     * the next timer startTimer() creates.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Long-pressing a prefix label starts a system drag with empty clip data, a shadow of the
     * label and the label view itself as local state; the drag listener reads that view back to
     * learn which prefix is dropped. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(data, myShadow, v, 0);
            return true;
        }
    };

    /**
     * Every target EditText shares this listener. It returns true for every event of a label drag,
     * including ACTION_DRAG_STARTED, which it needs to do to keep receiving the later ENTERED,
     * EXITED and DROP events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();
            final int action = event.getAction();

            switch (action) {
                // A drop copies the dragged label's text into whichever target received it,
                // replacing what was there; the label itself stays, so one prefix can be dropped
                // on several targets. Example: dropping txt3 ("un") on tar1 sets tar1 to "un". The
                // gray from ENTERED is cleared here as well as on EXITED.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns gray, not just the target, while a label hovers over
                    // any target.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

        // reference for answers views
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        // reference for  targets views
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        // reference for  Vocab views
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // settup header text
        text1 = findViewById(R.id.text1);
        // The words, choices and answers are fixed in code; the five choices are the five answers
        // in another order, so a full solution uses each prefix exactly once.
        text1.setText(R.string.exam_2017);

        // set words
        pref1.setText("healthy");
        pref2.setText("nutrition");
        pref3.setText("pay");
        pref4.setText("convenient");
        pref5.setText("appear");

        //set prefix choices
        txt1.setText("dis");
        txt2.setText("in");
        txt3.setText("un");
        txt4.setText("mal");
        txt5.setText("re");

        // hold the answer
        p1_ans = "un";
        // Grading compares these strings with the target text, not label ids, so a label's text
        // must equal its answer exactly to count.
        p2_ans = "mal";
        p3_ans = "re";
        p4_ans = "in";
        p5_ans = "dis";

        // Root layout whose background the drag listener tints during a drag.
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // next(), toexams() and verify() have the public void (View) signature that a layout
        // onClick attribute needs; no listener for these buttons is set in this class.
        Button exams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // block screenshots and screen recording
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 before the first tick; after recreation onRestoreInstanceState() draws the
        // restored value again.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; the last shown time stays and
        // onFinish() never runs, so grading then needs the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start gets a new five-minute timer; on recreation the bundle decides instead,
        // and onRestoreInstanceState() restarts the timer only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only labels start drags and only targets accept drops.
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

    public void next(View v) {
        // The button label is the grading state: the first press grades, switches the label and
        // stops the timer so onFinish() cannot grade a second time; the next press, or any press
        // after the timer ran out, opens Pref_2_3.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Pref_2_3.class);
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

    public void toexams(View v) {
        Intent intent = new Intent(this, PrefixExercise.class);
        startActivity(intent);
    }

    /**
     * Answers are revealed only after grading, meaning the label has switched or the counter reads
     * "Time Over". Each wrong target gets the correct prefix and turns yellow. The targets are
     * then disabled.
     */
    public void verify(View v) {
        // Checks the current text, so a correct target keeps its green, while a wrong one, red
        // after calculate(), becomes yellow with the answer filled in. Example: if tar2 held "in",
        // it turns yellow, shows "mal" and yellow2 is set while red2 stays true.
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
            // Repeats what calculate() did, keeping the revealed answers from being edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades the targets in turn: equal text paints a target green and stores 1 under its key,
     * anything else, empty included, paints it red and stores 0. tar1 to tar5 map to PrefExe_2_6
     * to PrefExe_2_10. Each run overwrites those keys, so the stored score reflects only the
     * latest grading of this exercise.
     */
    public void calculate() {
        //check each answer and set background
        SharedPreferences sharedPref = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_6", 1);
            editor.apply();

            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_6", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_7", 1);
            editor.apply();

            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_7", 0);
            editor.apply();

            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_8", 1);
            editor.apply();

            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_8", 0);
            editor.apply();

            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_9", 1);
            editor.apply();

            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_9", 0);
            editor.apply();

            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_10", 1);
            editor.apply();

            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_10", 0);
            editor.apply();

            red5 = true;
        }

        //check the marks
        total_prefix = sharedPref.getInt("PrefExe_2_6", 0) + sharedPref.getInt("PrefExe_2_7", 0) + sharedPref.getInt("PrefExe_2_8", 0) + sharedPref.getInt("PrefExe_2_9", 0) + sharedPref.getInt("PrefExe_2_10", 0);

        // apply() updates the in-memory preferences at once, so the reads in the sum above see the
        // values just written. Example: targets 1, 2 and 4 correct give 1+1+0+1+0 = 3, shown as
        // 3/5 followed by the fixed suffix.
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Disabled targets no longer accept typing; onSaveInstanceState() records this enabled
        // state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown of whatever is in mTimeLeftInMillis, ticking about once a second, and
     * records the matching wall-clock end. If that value is zero or negative, as after a restore
     * once the end time has passed, CountDownTimer calls onFinish() straight away.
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
                mTimerRunning = false;
                // Running out of time grades the answers just as the first next press would, and
                // this counter text is one of the two conditions verify() accepts.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Converts milliseconds to whole seconds, truncating, then to mm:ss. Example: 125400 ms
        // gives 125 s, that is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at this point, because nothing else keeps the
        // editN fields current.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        //save edit boolean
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

        // The end time is saved too, so a running timer resumes from wall-clock time rather than
        // from the last tick.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label text is stored under a key equal to the label the code sets after grading.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate(), so the views are bound and the fixed texts set, and this method
        // only overlays the saved state; the typed target text is kept by the EditText views
        // themselves.
        super.onRestoreInstanceState(savedInstanceState);

        //restore marks and btnnext text
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //restore color edit text in case of rotation and minimize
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

        // Backgrounds are repainted in an order that decides each target's final color: yellow
        // alone, then green, then red alone, then red with yellow, each later rule overriding an
        // earlier one. Example: a wrong target that was revealed has red and yellow both true and
        // ends yellow; a correct one has only green and ends green.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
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

        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // EOF retrieving colors

        updateCountDownText();

        // to get timer work after restoring
        if (mTimerRunning) {
            // The remaining time comes from the saved end time, so time spent while the activity
            // was gone still counts.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // to disable edittext in case of rotate and minimizing
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Restoring only disables: targets that were enabled are left as onCreate() made them.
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
        // Cancelling stops pending callbacks, so onFinish() cannot call calculate() on this
        // instance after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
