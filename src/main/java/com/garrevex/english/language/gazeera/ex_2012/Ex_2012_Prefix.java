/*
 * Runs a timed five-item prefix exercise. The user long-presses word labels, drags them onto five
 * answer fields, and is scored against answers held in static fields of Ex_2012_Start. A
 * five-minute CountDownTimer starts on first creation, and scoring happens when the user presses
 * the next button or when the timer finishes; both paths call calculate and relabel the next
 * button. That button label, together with the countdown text, then acts as the marker that lets
 * next() move on to Ex_2012_Suffix and lets verify() reveal answers. Per-field colour flags,
 * enabled states, the mark text and the timer's end time are saved and restored so a result
 * survives activity recreation.
 */
package com.garrevex.english.language.gazeera.ex_2012;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2012_Prefix extends AppCompatActivity {
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    View main, header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    private long mEndTime;

    private Button btnnext, btnexams;
    private TextView marks;
    /**
     * Snapshot of each target's enabled state, filled in onSaveInstanceState and read back in
     * onRestoreInstanceState so scored fields stay locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Record which colour each target was given: red and green by calculate, yellow by verify. The
     * restore code repaints the backgrounds from these flags after recreation.
     */
    private boolean red1, red2, red3, red4, red5;
    private boolean green1, green2, green3, green4, green5;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;

    /**
     * Sum of the five stored item marks, from 0 to 5, written by calculate; being static, it is
     * held by the class rather than by one activity instance.
     */
    public static int total_prefix;
    /**
     * Five minutes: 300000 ms is 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);
        // Set before updateCountDownText below so the first display shows the full time before any
        // tick arrives.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        yellow5 = false;
        red5 = false;
        green5 = false;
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

        TextView x1 = (TextView) findViewById(R.id.pref1);
        TextView x2 = (TextView) findViewById(R.id.pref2);
        TextView x3 = (TextView) findViewById(R.id.pref3);
        TextView x4 = (TextView) findViewById(R.id.pref4);
        TextView x5 = (TextView) findViewById(R.id.pref5);

        // Root words shown beside each sentence are fixed here, while the draggable labels and the
        // sentences come from Ex_2012_Start.
        x1.setText("arm");
        x2.setText("necessary");
        x3.setText("turn");
        x4.setText("education");
        x5.setText("obey");


        TextView y1 = (TextView) findViewById(R.id.txt1_1);
        TextView y2 = (TextView) findViewById(R.id.txt2_1);
        TextView y3 = (TextView) findViewById(R.id.txt3_1);
        TextView y4 = (TextView) findViewById(R.id.txt4_1);
        TextView y5 = (TextView) findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button b1 = (Button) findViewById(R.id.exe);
        Button b2 = (Button) findViewById(R.id.verify);

        // The labels and sentences are read from static fields of Ex_2012_Start, so those must
        // already hold this exam's content when this activity is created.
        txt1.setText(Ex_2012_Start.prefix_1);
        txt2.setText(Ex_2012_Start.prefix_2);
        txt3.setText(Ex_2012_Start.prefix_3);
        txt4.setText(Ex_2012_Start.prefix_4);
        txt5.setText(Ex_2012_Start.prefix_5);


        y1.setText(Ex_2012_Start.Prefix_sen_1);
        y2.setText(Ex_2012_Start.Prefix_sen_2);
        y3.setText(Ex_2012_Start.Prefix_sen_3);
        y4.setText(Ex_2012_Start.Prefix_sen_4);
        y5.setText(Ex_2012_Start.Prefix_sen_5);


        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the exam is open.
        Window window = Ex_2012_Prefix.this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        updateCountDownText();

        // Tapping the countdown stops it without scoring; the display keeps the last shown time
        // and onFinish will not run, so only next() can then score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; after recreation onRestoreInstanceState restarts
        // it only if it was running, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Labels are drag sources and targets are drop zones; the long-click listener passes the
        // pressed label as local state so the drop handler knows which text to copy.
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
        public boolean onLongClick(View view) {
            // The clip carries no data; the label itself, passed as local state, identifies what
            // is being dropped. Returning true consumes the long press.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            view.startDrag(dragData, myShadow, view, 0);
            //clipData , dragShadowBuilder , local State
            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, ACTION_DRAG_STARTED included, keeps each
     * target receiving the rest of the drag's events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragged_item = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {

                // The whole layout turns grey while a label hovers over any target and goes back
                // to white when it leaves.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;


                // The drop also clears the grey highlight set on entry.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each drop copies the dragged label's text into the target it landed on,
                    // replacing any text there. Labels are not removed, so one label can be
                    // dropped into several targets and a later drop overwrites an earlier one.
                    if (dragged_item.getId() == R.id.txt1) {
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
                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();
                    }
                    if (dragged_item.getId() == R.id.txt2) {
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
                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();

                    }
                    if (dragged_item.getId() == R.id.txt3) {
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
                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();

                    }
                    if (dragged_item.getId() == R.id.txt4) {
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
                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();


                    }
                    if (dragged_item.getId() == R.id.txt5) {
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
                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();
                    }
                    break;

            }
            return true;

        }
    };

    /**
     * Two-phase button: while unlabelled it scores, stops the timer and relabels itself; once it
     * carries the label compared below, a press opens Ex_2012_Suffix. The label text is the only
     * record that scoring ran, so the literal here must match the one set in startTimer's onFinish
     * and checked in verify().
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Ex_2012_Suffix.class));
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from scoring a second time when the time would have
            // run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens GazeeraExams on top of this activity; this one is not finished.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, GazeeraExams.class));
    }

    /**
     * Answers are revealed only once scoring has happened or time is over. Each wrong target turns
     * yellow and gets the correct answer written in. The targets are then disabled.
     */
    public void verify(View view) {
        // The button label shows that scoring already ran and the Time Over text shows that the
        // timer finished; before either, nothing happens, so answers cannot be revealed mid-exam.
        // Only the fields and yellow flags change, not the stored marks, so the score stays that
        // of the user's own answers.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_2012_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2012_Start.p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2012_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2012_Start.p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2012_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2012_Start.p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2012_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2012_Start.p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2012_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2012_Start.p5_ans);
                yellow5 = true;
            }
            // Fields are locked so the revealed answers cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Scores each of the five targets, colours it, stores its mark in preferences, then sums the
     * stored marks into total_prefix and shows it in the marks view.
     */
    public void calculate() {
        // Each item's mark, 1 if the target text equals its answer exactly and 0 otherwise, goes
        // into the GazeeraExams preferences under its own key. The comparison is case- and
        // space-sensitive, so an extra space scores 0.
        SharedPreferences getmark = this.getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor getmarkEdit = getmark.edit();

        // Each item is tested twice with opposite conditions, so exactly one branch runs and each
        // target ends either green or red with its red or green flag set.
        if (tar1.getText().toString().equals(Ex_2012_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            getmarkEdit.putInt("2012_Prefix1", 1);
            getmarkEdit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2012_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            getmarkEdit.putInt("2012_Prefix1", 0);
            getmarkEdit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2012_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            getmarkEdit.putInt("2012_Prefix2", 1);
            getmarkEdit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2012_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            getmarkEdit.putInt("2012_Prefix2", 0);
            getmarkEdit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2012_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            getmarkEdit.putInt("2012_Prefix3", 1);
            getmarkEdit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2012_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            getmarkEdit.putInt("2012_Prefix3", 0);
            getmarkEdit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2012_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            getmarkEdit.putInt("2012_Prefix4", 1);
            getmarkEdit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2012_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            getmarkEdit.putInt("2012_Prefix4", 0);
            getmarkEdit.apply();

            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2012_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            getmarkEdit.putInt("2012_Prefix5", 1);
            getmarkEdit.apply();

            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2012_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            getmarkEdit.putInt("2012_Prefix5", 0);
            getmarkEdit.apply();
            red5 = true;
        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. Example: items 1, 2 and 4 correct give 1+1+0+1+0 = 3, shown as 3/5 followed by
        // the suffix text.
        total_prefix =
                getmark.getInt("2012_Prefix1", 0) +
                        getmark.getInt("2012_Prefix2", 0) +
                        getmark.getInt("2012_Prefix3", 0) +
                        getmark.getInt("2012_Prefix4", 0) +
                        getmark.getInt("2012_Prefix5", 0);


        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");
        // Fields are locked after scoring so the result cannot be changed by editing.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The absolute end time is kept so a restored instance can work out how much time passed
        // while it was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the remaining time, not from START_TIME_IN_MILLIS, so a restart after
        // recreation resumes rather than resets; ticks arrive about once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the answers are scored automatically and the button is relabelled,
                // which also lets verify() run through both the Time Over text and the label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Whole seconds are truncated, not rounded: 61999 ms gives 61 s, shown as 01:01, and
        // 300000 ms gives 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read at save time so fields locked by calculate or verify stay locked
        // after recreation.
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

        // Read back by onRestoreInstanceState only when the timer was running.
        outState.putLong("endTime", mEndTime);

        // The mark text and button label are saved because they are set in code; the button label
        // also carries whether scoring is done.
        outState.putString("mark" , marks.getText().toString());
        outState.putString("التالي" , btnnext.getText().toString());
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


        // The colour blocks run in order and the last matching one wins for each field: green
        // alone gives green, red alone gives red, and red with yellow, the case after verify()
        // corrects a wrong answer, ends yellow.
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


        // The display first shows the saved remaining time; when the timer was running it is then
        // restarted from the recomputed time.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is the saved end time minus now. Example: with 120000 ms left at save
            // time and 30000 ms spent recreating, 90000 ms remain and the display resumes near
            // 01:30.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Only disabling is applied; targets saved as enabled keep whatever state the freshly
        // inflated layout gives them.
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
        // Cancelling stops further ticks and onFinish, which would otherwise call calculate and
        // update this destroyed instance's views and preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
