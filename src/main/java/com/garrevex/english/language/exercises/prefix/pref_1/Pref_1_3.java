/*
 * Runs one timed prefix-matching exercise: five prefix labels are dragged onto five text fields,
 * each beside a base word, and the fields are scored against fixed answers. A five-minute
 * CountDownTimer runs from the start. Scoring happens when next is first pressed or when the timer
 * finishes. calculate colours each field green or red, stores a 1 or 0 per item in the "LangExe"
 * preferences, sums the five stored values into total_prefix and disables the fields. verify can
 * then reveal the right prefixes in yellow. Remaining time, colour flags, the mark text and the
 * button label are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_1;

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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;
import com.garrevex.english.language.exercises.prefix.PrefixExercise_Demo;

import java.util.Locale;

public class Pref_1_3 extends AppCompatActivity {

    TextView pref1, pref2, pref3, pref4, pref5 ;
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView text1, text2;
    /**
     * Expected text for tar1..tar5 in order. The labels are shuffled against it: tar1 expects
     * "fore", which is txt5's text.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    private TextView mTextViewCountDown;
    private Button btnnext, btnexams;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView marks;
    /**
     * Per-field colour flags kept only so onRestoreInstanceState can repaint backgrounds. Green
     * and red are set by calculate, yellow by verify.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, green1, green2, green3;
    private boolean green4, green5, red1, red2, red3, red4, red5;
    /**
     * Enabled state of each target, captured in onSaveInstanceState. It lets scored or revealed
     * fields stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    TextView txtcounter;
    View header,main;
    /**
     * 300000 ms is 5 minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock time at which the countdown should reach zero. Saving this rather than only the
     * remaining time lets time spent during recreation count against the limit.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Score from the last calculate, from 0 to 5. Being static, it keeps its value after this
     * activity instance is gone.
     */
    public static int total_prefix;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);


        txt1 =  findViewById(R.id.txt1);
        txt2 =  findViewById(R.id.txt2);
        txt3 =  findViewById(R.id.txt3);
        txt4 =  findViewById(R.id.txt4);
        txt5 =  findViewById(R.id.txt5);
        tar1 =  findViewById(R.id.tar1);
        tar2 =  findViewById(R.id.tar2);
        tar3 =  findViewById(R.id.tar3);
        tar4 =  findViewById(R.id.tar4);
        tar5 =  findViewById(R.id.tar5);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);


        text1 = findViewById(R.id.text1);
        text1.setText(R.string.exam_2011);
        // Base words for the five rows. tar1 pairs with pref1, and so on, which is how
        // p1_ans..p5_ans line up with them.
        pref1.setText("tell");
        pref2.setText("understand");
        pref3.setText("digestion");
        pref4.setText("crowded");
        pref5.setText("fortunate");
        // Draggable prefix labels. A drop copies the label's current text into the target.
        txt1.setText("un");
        txt2.setText("over");
        txt3.setText("mis");
        txt4.setText("in");
        txt5.setText("fore");
        p1_ans = "fore";
        p2_ans = "mis";
        p3_ans = "in";
        p4_ans = "over";
        p5_ans = "un";


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById (R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);


        // Shows 05:00 at once, before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown only stops the timer. It does not score, so the display freezes at
        // the last tick and verify stays blocked until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            } });

        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved end time, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // One shared listener serves all five targets. It tells them apart by the id of the view
        // it receives.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }


    /**
     * The button has two roles, chosen by its label. The first press scores and relabels it, and a
     * later press opens the next exercise. If the timer already ran out, onFinish has set that
     * label, so the first press navigates straight away.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Pref_1_4.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Picks the full or demo exercise list from the "Register" preferences. Any value other than
     * "ok", including the "0.0" default used when the key is missing, leads to the demo.
     */
    public void toexams(View view) {
        SharedPreferences registerPref = getSharedPreferences("Register", 0);
        String register_main = registerPref.getString("reg_main", "0.0");
        if(register_main.equals("ok")) {
            Intent intent = new Intent(this, PrefixExercise.class);
            startActivity(intent);
        } else{
            Intent intent = new Intent(this, PrefixExercise_Demo.class);
            startActivity(intent);
        }
    }


    /**
     * Answers are revealed only after scoring or after the countdown reads "Time Over". Before
     * that, this does nothing. Each wrong field gets the right prefix in yellow and sets
     * its yellow flag, so restore can show yellow over red.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي" ) || mTextViewCountDown.getText().toString().equals("Time Over")) {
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

            // Locking the fields keeps the revealed answers from being edited, and
            // onSaveInstanceState records the lock.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Both the timer's onFinish and the first press of next call this. Each field is compared by
     * exact string equality, so a stray space or a different case counts as wrong.
     */
    public void calculate() {
        SharedPreferences sharedPreferences_lang = getSharedPreferences("LangExe", 0);
        SharedPreferences.Editor editor = sharedPreferences_lang.edit();

        // The two tests per field are complementary, so exactly one runs: green with a stored 1,
        // or red with a stored 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_11",  1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_11",  0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_12",  1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_12",  0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_13",  1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_13",  0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_14",  1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_14",  0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_15",  1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_15",  0);
            editor.apply();
            red5 = true;
        }


        // apply updates the in-memory preferences at once, so these reads see the values just
        // written even before the disk write ends. For example, if tar1, tar3 and tar4 match, the
        // stored values are 1,0,1,1,0 and total_prefix is 3.
        total_prefix = sharedPreferences_lang.getInt("PrefExe_1_11", 0)
                            + sharedPreferences_lang.getInt("PrefExe_1_12", 0)
                            + sharedPreferences_lang.getInt("PrefExe_1_13", 0)
                            + sharedPreferences_lang.getInt("PrefExe_1_14", 0)
                            + sharedPreferences_lang.getInt("PrefExe_1_15", 0);

        // With three correct this shows "3/5" followed by the suffix text.
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Disabling the targets ends answering. onSaveInstanceState records each field's enabled
        // state so the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    // A long press on a prefix starts dragging it; dropping it on a target field fills that field in.
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The drop handler identifies the dragged label from the local state, the third
            // startDrag argument, not from this clip data.
            ClipData clipData = ClipData.newPlainText( "", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            // Passing the pressed label as local state is what lets dragListener accept the drag,
            // since it returns false unless the local state is a View.
            v.startDrag(clipData, dragShadowBuilder, v, 0);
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
            // The dragged label, as opposed to v, which is the target receiving the event.
            View view = (View) event.getLocalState();

            switch (event.getAction()) {

                // Returning true for every event of a label drag, including DRAG_STARTED, keeps the
                // targets receiving the later ENTERED, EXITED and DROP events.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any target greys the whole main layout. Leaving it or dropping
                    // restores white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer test picks which label was dragged and the inner tests pick the
                    // target. A drop replaces the target's text with the label's text, so dropping
                    // again on the same field overwrites the earlier answer.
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };

    private void startTimer() {
        // Recorded before the timer starts so onSaveInstanceState can save an absolute deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. Each tick stores the remaining time, which onSaveInstanceState
        // saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text is one of the two conditions verify checks, so reaching
                // zero both scores the fields and unlocks answer reveal.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }

        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 125000 ms is 125 s, shown
        // as 02:05, and 300000 ms is shown as 05:00.
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the absolute end time are saved. The remaining time only
        // feeds the display, and the end time drives the restart when the timer was running.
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
        // The button label is stored under the same text that next compares it to. Restoring it
        // keeps the second press of next navigating after recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs only when there is a saved bundle, which is the case onCreate skips when it
        // does not start the timer.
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

        // The colour passes run in a set order and the last matching one wins. A field with only
        // yellow ends yellow, and one with only green ends green. Red alone ends red, and red plus
        // yellow, meaning scored wrong then revealed, ends yellow.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if(green1)
            tar1.setBackgroundColor(Color.GREEN);
        if(green2)
            tar2.setBackgroundColor(Color.GREEN);
        if(green3)
            tar3.setBackgroundColor(Color.GREEN);
        if(green4)
            tar4.setBackgroundColor(Color.GREEN);
        if(green5)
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


        updateCountDownText();
        // When the timer was stopped, by scoring, by a tap or by finishing, it stays stopped and
        // the display keeps the saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent while the activity was recreated is deducted. For example, with an end
            // time 10 s ahead at saving and a restore 4 s later, 6000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only ever disabled here, never enabled, so a field locked before recreation
        // stays locked.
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
        // Cancelling stops further ticks and keeps onFinish from scoring and writing preferences
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
