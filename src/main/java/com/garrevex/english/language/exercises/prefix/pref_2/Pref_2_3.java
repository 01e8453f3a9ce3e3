/*
 * Runs one timed prefix exercise: five prefix labels are long-pressed and dragged onto five word
 * fields, which can also be typed into, and the entries are graded against fixed answers. A
 * five-minute CountDownTimer starts on first creation, and grading runs when the next button is
 * first pressed or when the timer finishes. Grading colours each field, stores a score per item in
 * shared preferences and shows the total. After grading, the next button opens the following
 * exercise and verify may overwrite wrong entries with the answers. Colour flags, enabled states,
 * the mark, the button label and the timer state go through the instance-state bundle, so a
 * recreated screen shows the same result.
 */
package com.garrevex.english.language.exercises.prefix.pref_2;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_2_3 extends AppCompatActivity {

    /**
     * pref1..pref5 show the base words and tar1..tar5 take the prefixes; each tarN pairs with
     * prefN and with the answer pN_ans.
     */
    TextView pref1, pref2, pref3, pref4, pref5,text1, text2;
    /**
     * The five draggable prefix labels; their order is shuffled against the answers, so label txtN
     * is not the answer for field tarN.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    private Button btnnext, btnexams;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown time, updated on every tick and carried across recreation; it starts at
     * the full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown ends, saved so a recreated screen can work
     * out how much time is left.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    View main, header;
    private TextView marks, txtcounter;
    /**
     * Score from the last grading, from 0 to 5; as a static field it is shared by every instance
     * of this screen.
     */
    public static int total_prefix;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Enabled state of each field, captured only at save time and applied again on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when field N was wrong and its answer was revealed. Only yellow5 has an
     * explicit initialiser, but Java already starts all boolean fields as false.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate when field N was wrong at grading time; for each field calculate sets
     * exactly one of redN or greenN.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Set by calculate when field N matched its answer at grading time.
     */
    private boolean green1, green2, green3, green4, green5 = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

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
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        text1 = findViewById(R.id.text1);
        // The header text comes from a string resource, while the words, labels and answers below
        // are fixed in code.
        text1.setText(R.string.exam_2015);

        pref1.setText("obey");
        pref2.setText("visit");
        pref3.setText("accurate");
        pref4.setText("pleasant");
        pref5.setText("nutrition");

        txt1.setText("in");
        txt2.setText("re");
        txt3.setText("un");
        txt4.setText("mal");
        txt5.setText("dis");

        // Checks use exact, case-sensitive equals, so a typed entry with a space or a capital
        // letter counts as wrong. For example, "obey" needs "dis".
        p1_ans = "dis";
        p2_ans = "re";
        p3_ans = "in";
        p4_ans = "un";
        p5_ans = "mal";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        Button btnexam = findViewById(R.id.exe);

        Button btnverify = findViewById(R.id.verify);

        // FLAG_SECURE stops the window from appearing in screenshots or on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Shows 05:00 straight away, before the first tick, which comes about one second after
        // startTimer.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; mTimerRunning is cleared so a
        // recreated screen does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data; the drop handler finds the label through the local state
            // passed as the third argument of startDrag.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            // Passing the label itself as local state is what lets onDrag know which prefix is
            // being dropped.
            v.startDrag(data, myShadow, v, 0);
            return true;
        }
    };
    /**
     * This listener returns true for every action of a label drag, including ACTION_DRAG_STARTED.
     * Without that, the targets would not receive the later ENTERED, EXITED and DROP events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Safe cast: the instanceof check above has already returned for any drag without a
            // View.
            View view = (View) event.getLocalState();
            int dragEvent = event.getAction();
            // The background of the whole layout turns gray while a label is over a target and
            // goes back to white on leaving or dropping.
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor((Color.GRAY));


                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor((Color.WHITE));

                    break;
                // v is the target field receiving the drop and view is the dragged label. The
                // label's text replaces whatever the field held. For example, dropping txt5
                // ("dis") on tar1 makes tar1 read "dis".
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor((Color.WHITE));

                    if (view.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    break;

            }
            // Returning true for every action, including ones not handled in the switch, keeps
            // this listener receiving the rest of the drag.
            return true;
        }

    };

    /**
     * The button label is the state switch. Before grading it holds another label, and the first
     * press grades and stops the timer. The press after that starts Pref_2_4.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Pref_2_4.class));
        } else {
            calculate();
            // Setting this label makes later presses navigate, and it also lets verify run.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so a save after grading does not restart the countdown on restore.
            mTimerRunning = false;

        }

    }

    /**
     * Opens PrefixExercise on top of this screen; this activity is not finished here.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, PrefixExercise.class));
    }

    /**
     * Answers are revealed only after grading, either by the next button or by the timer running
     * out. Each wrong field is overwritten with the correct prefix and marked yellow. The fields
     * are then disabled.
     */
    public void verify(View view) {

        // Grading is detected either from the next button's label or from the counter text set by
        // onFinish.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


            // Correct fields keep their text and colour; only mismatches are replaced. For
            // example, "un" in tar3 becomes "in" on yellow.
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



            // Fields stay disabled so the revealed answers cannot be edited or re-graded.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades each field, writes 1 or 0 per item under its own PrefExe_2_1N key in the "LangExe"
     * preferences, then sums the five stored values for the mark.
     */
    public void calculate() {

        SharedPreferences shpref = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor edt = shpref.edit();


        // The two checks per field are complementary, so each field ends up either green with a
        // stored 1 or red with a stored 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edt.putInt("PrefExe_2_11", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            edt.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edt.putInt("PrefExe_2_11", 0);
            edt.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edt.putInt("PrefExe_2_12", 1);
            edt.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edt.putInt("PrefExe_2_12", 0);
            edt.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edt.putInt("PrefExe_2_13", 1);
            edt.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edt.putInt("PrefExe_2_13", 0);
            edt.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edt.putInt("PrefExe_2_14", 1);
            edt.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edt.putInt("PrefExe_2_14", 0);
            edt.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edt.putInt("PrefExe_2_15", 1);
            edt.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edt.putInt("PrefExe_2_15", 0);
            edt.apply();
            red5 = true;
        }

        // Example: correct entries in tar1, tar2 and tar4 store 1, 1, 0, 1, 0, so the total is 3
        // and the mark reads "3/5 " followed by the suffix.
        total_prefix = shpref.getInt("PrefExe_2_11", 0) + shpref.getInt("PrefExe_2_12", 0)
                + shpref.getInt("PrefExe_2_13", 0) + shpref.getInt("PrefExe_2_14", 0) + shpref.getInt("PrefExe_2_15", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // Disabling the fields ends input; onSaveInstanceState records this through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    private void startTimer() {
        // The end time is fixed now so a restore can recompute the remaining time from the clock
        // rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, the full five minutes on a first start or the
        // recomputed remainder after a restore, ticking once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This text is one of the two conditions verify checks before revealing answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Timing out grades the exercise and sets the label, so the next press navigates
                // instead of grading again.
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division to whole seconds first. For example, 125000 ms gives 125 s, which is 2
        // minutes and 5 seconds and shows as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Enabled states are read from the fields now, so they reflect whether grading or verify
        // has already disabled them.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);
        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("yellow5", yellow5);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);
        // Saved even when the timer has stopped; it is read back only when timerRunning is true.
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself, and restore reads
        // it with the same key.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mark and button label come back first, so the next button and verify behave as they
        // did after grading.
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

        // The colour passes run in order and later ones win. Yellow without red is applied first,
        // then green, then red without yellow, and finally red with yellow becomes yellow, since
        // verify only marks fields that calculate marked red.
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


        // Shows the saved remaining time; if the timer is running it is recomputed just below and
        // the ticks take over.
        updateCountDownText();

        // For example, if the end time was 100 s away when saved and 40 s passed during
        // recreation, the timer restarts with about 60 s left.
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


        // Only disabling is applied, because fields are enabled by default in a fresh layout.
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
        // Cancelling stops further ticks and stops onFinish from calling calculate on a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
