/*
 * Runs a timed chapter-15 matching exercise: the player long-presses one of five text labels and
 * drops it onto one of five answer fields, which copies the label's text into that field. A
 * five-minute countdown runs alongside. Grading happens when the next button is first pressed or
 * when the timer finishes. It compares each field with an answer string taken from FCh_15_Start,
 * colours the field green or red, and stores one 0/1 score per field in shared preferences, then
 * totals them. Verify can afterwards reveal the right answers in yellow. The timer, colours, field
 * locks, mark and button label are saved and rebuilt when the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

/**
 * Activity holding the whole exercise: labels as drag sources, EditText fields as drop targets,
 * and the countdown whose end also triggers grading.
 */
public class FCh_15_Drag_1 extends AppCompatActivity {

    /**
     * View references filled in onCreate: txt labels are dragged, tar fields receive them, main
     * and sec views show the prompt strings, marks shows the score and txtcounter's view is the
     * clock.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6, sec1, sec2, sec3, sec4, sec5, sec6, marks, main6, main1, main2, main3, main4, main5, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    View main;
    /**
     * Copied from FCh_15_Start's static fields in onCreate: base strings go into the sec views,
     * drag strings into the main views, and each p answer is compared with the matching tar field.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Five minutes in milliseconds, so the clock starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved on recreation, so a restarted timer continues from the
     * remaining time instead of starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the current countdown ends; after recreation it lets the remaining
     * time include the seconds spent recreating.
     */
    private long mEndTime;
    /**
     * Yellow flags are set by verify when it overwrote a field with the correct answer. Green and
     * red flags are set by calculate. All are saved so onRestoreInstanceState can repaint field
     * backgrounds.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private boolean yellow6 = false;
    private boolean red1, red2, red3, red4, red5;
    private boolean red6 = false;
    private boolean green1, green2, green3, green4, green5;
    private boolean green6 = false;
    /**
     * Number of correct fields after the last grading, read back from shared preferences by
     * calculate.
     */
    public static int total_drag;
    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and used to lock the
     * fields again after restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    private Button btnnext,btnexams, btnveriy;

    /**
     * Shared by all five labels: a long press starts a drag whose local state is the pressed label
     * itself.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            String str = "";

            // The clip carries no text; the drop handler reads the text from the label passed as
            // local state.
            ClipData clipData = ClipData.newPlainText(str, str);
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // Flags 0 starts an ordinary drag inside this window; returning true consumes the long
            // press.
            view.startDrag(clipData, shadowBuilder, view, 0);

            return true;
        }
    };

    /**
     * Attached to each of the five answer fields, so the view argument is the field under the drag
     * and the local state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            int action = dragEvent.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v = (View) dragEvent.getLocalState();

            switch (action){

                case DragEvent.ACTION_DRAG_ENTERED:

                    // The whole layout turns blue while a label is over a field and goes back to
                    // white on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);
                    // Exactly one label id and one field id match, so a drop writes one label's
                    // text into one field and replaces what was there. For example, dropping txt3
                    // on tar2 makes tar2 show txt3's text. The animation targets the label's
                    // current coordinates, so the label stays where it is.
                    if (v.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1) {tar1.setText(txt1.getText());}
                        if (view.getId() == R.id.tar2) {tar2.setText(txt1.getText());}
                        if (view.getId() == R.id.tar3) {tar3.setText(txt1.getText());}
                        if (view.getId() == R.id.tar4) {tar4.setText(txt1.getText());}
                        if (view.getId() == R.id.tar5) {tar5.setText(txt1.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start(); }
                    if (v.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) {tar1.setText(txt2.getText());}
                        if (view.getId() == R.id.tar2) {tar2.setText(txt2.getText());}
                        if (view.getId() == R.id.tar3) {tar3.setText(txt2.getText());}
                        if (view.getId() == R.id.tar4) {tar4.setText(txt2.getText());}
                        if (view.getId() == R.id.tar5) {tar5.setText(txt2.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start(); }

                    if (v.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) {tar1.setText(txt3.getText());}
                        if (view.getId() == R.id.tar2) {tar2.setText(txt3.getText());}
                        if (view.getId() == R.id.tar3) {tar3.setText(txt3.getText());}
                        if (view.getId() == R.id.tar4) {tar4.setText(txt3.getText());}
                        if (view.getId() == R.id.tar5) {tar5.setText(txt3.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start(); }
                    if (v.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {tar1.setText(txt4.getText());}
                        if (view.getId() == R.id.tar2) {tar2.setText(txt4.getText());}
                        if (view.getId() == R.id.tar3) {tar3.setText(txt4.getText());}
                        if (view.getId() == R.id.tar4) {tar4.setText(txt4.getText());}
                        if (view.getId() == R.id.tar5) {tar5.setText(txt4.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start(); }
                    if (v.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) {tar1.setText(txt5.getText());}
                        if (view.getId() == R.id.tar2) {tar2.setText(txt5.getText());}
                        if (view.getId() == R.id.tar3) {tar3.setText(txt5.getText());}
                        if (view.getId() == R.id.tar4) {tar4.setText(txt5.getText());}
                        if (view.getId() == R.id.tar5) {tar5.setText(txt5.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start(); }



                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the rest of the drag's events.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE stops screenshots and hides the window's content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);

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

        // Read once at creation, so these hold whatever the start screen's static fields contain
        // at that moment.
        base_1 = FCh_15_Start.ThCh_S1;
        base_2 = FCh_15_Start.ThCh_S2;
        base_3 = FCh_15_Start.ThCh_S3;
        base_4 = FCh_15_Start.ThCh_S4;
        base_5 = FCh_15_Start.ThCh_S5;

        drag_1 = FCh_15_Start.ThCh_a;
        drag_2 = FCh_15_Start.ThCh_b;
        drag_3 = FCh_15_Start.ThCh_c;
        drag_4 = FCh_15_Start.ThCh_d;
        drag_5 = FCh_15_Start.ThCh_e;

        p1_ans = FCh_15_Start.ThChp1_ans;
        p2_ans = FCh_15_Start.ThChp2_ans;
        p3_ans = FCh_15_Start.ThChp3_ans;
        p4_ans = FCh_15_Start.ThChp4_ans;
        p5_ans = FCh_15_Start.ThChp5_ans;

        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the clock cancels the countdown and leaves it frozen at its last value. No
        // grading happens, so next then has to be pressed to score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer only starts on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved end time if it was still running.
        if(savedInstanceState == null) {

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

    /**
     * The button's label doubles as state. While it has its first text, a press grades, stops the
     * timer and switches the label to the Arabic text. Once it shows that text, a press opens
     * FCh_15_TF_1 instead. The comparison is an exact string match.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(FCh_15_Drag_1.this, FCh_15_TF_1.class);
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
     * Opens the OMF_exe screen without grading or stopping the timer.
     */
    public void toexams(View v) {
            Intent intent = new Intent(FCh_15_Drag_1.this, OMF_exe.class);
            startActivity(intent);
    }

    public void verify(View v) {
        // Answers are revealed only after grading or after the time runs out. Pressing verify
        // earlier leaves all five fields below open without grading them.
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
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades the five fields by exact string equality. Each field gets green and a stored 1, or
     * red and a stored 0, under its own key in the private OMF_exe preferences. The total is then
     * read back from those keys.
     */
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Each pair of checks tests the same condition and its negation, so exactly one of green
        // or red is set per field on each call.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_D1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_D2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_D4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_D5", 0);
            editor.apply();
            red5 = true;
        }


        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written. For example, three matching fields give 1+1+1+0+0 = 3.
        total_drag = sharedPref.getInt("Ch15_D1", 0) +
                sharedPref.getInt("Ch15_D2", 0) +
                sharedPref.getInt("Ch15_D3", 0) +
                sharedPref.getInt("Ch15_D4", 0) +
                sharedPref.getInt("Ch15_D5", 0);

        // Displays the total over 5 followed by an Arabic word, for example "3/5 درجة".
        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Grading locks all five fields; onSaveInstanceState records this so restore can lock them
        // again.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Begins a countdown of whatever time remains and records the matching end time. It ticks once
     * a second.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store it and lets
                // restore restart the timer from it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // When time runs out, the clock shows "Time Over", which verify also accepts as
                // permission to reveal answers. The fields are graded and the button label is
                // switched, so the next press navigates on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining time into whole minutes and seconds; for example 125000 ms is 125 s,
     * which shows as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Stores everything the views and fields need to rebuild the exercise. The button label is
     * stored under a key that is itself the Arabic label text, and restore reads it back with the
     * same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the fields now, so locks set by calculate or verify are
        // captured.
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
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Rebuilds the saved text, timer state and colour flags. The colour checks run in a fixed
     * order and later ones override earlier ones.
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

        // Yellow on its own covers a field that was revealed but never marked red.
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

        // Green wins over the yellow-only case, since it is applied afterwards.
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

        // A field graded wrong and never revealed stays red.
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

        // Applied last, so a field that was graded red and then revealed by verify ends up yellow.
        // Example: red3 and yellow3 both true means red is skipped above and yellow is painted
        // here.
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


        // Shows the saved remaining time even when the timer is not restarted, for example after
        // the clock was tapped or graded.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time passed during recreation
        // is counted. If the end was 40000 ms away when saved and 2000 ms passed, the timer
        // restarts with 38000 ms.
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

        // Only disabling is applied; fields saved as enabled keep their default state from the
        // freshly inflated layout.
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
     * Cancelling here stops ticks and onFinish from running after the activity is gone, since
     * onFinish would grade and write to the views.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
