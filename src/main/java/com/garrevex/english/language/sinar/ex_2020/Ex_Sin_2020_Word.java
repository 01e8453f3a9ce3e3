/*
 * Runs a timed five-word drag-and-drop exercise. The five word labels are filled from static
 * fields of Ex_Sin_2020_Start, and a long press on a label lets the user drop its text into any of
 * five answer fields. A five-minute CountDownTimer starts on first creation. Pressing next or
 * letting the timer end calls calculate, which compares each field with the matching answer in
 * Ex_Sin_2020_Start, colours it, stores a 1 or 0 per word in the "LangExams" preferences and sums
 * them into total_Word. The next button's label doubles as the graded state: once it holds the
 * post-grading text, next opens the report and verify may reveal answers. Colour flags, enabled
 * states, timer fields, the mark and the label pass through the instance-state bundle, so a
 * re-created screen shows the same result.
 */
package com.garrevex.english.language.sinar.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_Sin_2020_Word extends AppCompatActivity {

    /**
     * Sum of the five stored per-word points, from 0 to 5, written by calculate. Being static, it
     * outlives this activity instance.
     */
    public static int total_Word;
    private Button btnnext;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;

    TextView ques;
    TextView txt1_1;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    View main;
    View header;

    private TextView mTextViewCountDown;

    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 × 60 s.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick. It starts at the full five minutes, so the first
     * display reads 05:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the timer ends. It is saved so a
     * re-created activity can work out how much time passed while it was gone.
     */
    private long mEndTime;

    private TextView marks;

    /**
     * Set by verify when a target was wrong and its correct word was revealed. Fields without an
     * initializer are false by the language default too.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate when a target's text did not match its answer.
     */
    private boolean red1, red2 , red3, red4, red5 = false;
    /**
     * Set by calculate when a target's text matched its answer. For each target, a single
     * calculate call sets exactly one of green and red, because its two checks are complementary.
     */
    private boolean green1, green2 , green3, green4, green5 = false;
    /**
     * Snapshots of each target's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState. A false value means the target was already graded or revealed.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);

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

        ques = findViewById(R.id.ques);
        ques.setText(R.string.word_ques);

        txt1_1 = findViewById(R.id.txt1_1);

        btnnext = findViewById(R.id.next);
        Button exe_button = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // The visible word labels come from static fields of the start screen, so that screen must
        // have set them before this activity is created.
        txt1.setText(Ex_Sin_2020_Start.word_1);
        txt2.setText(Ex_Sin_2020_Start.word_2);
        txt3.setText(Ex_Sin_2020_Start.word_3);
        txt4.setText(Ex_Sin_2020_Start.word_4);
        txt5.setText(Ex_Sin_2020_Start.word_5);


        txt1_1.setText(R.string.Sinar_paragraph_2020);


        // Shows the initial 05:00 before the first tick arrives.
        updateCountDownText();

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Tapping the countdown stops the timer and leaves the last shown time on screen. Clearing
        // mTimerRunning also stops onRestoreInstanceState from restarting it after re-creation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On re-creation the timer is started, if at all, by onRestoreInstanceState from the saved
        // end time. This avoids a second full-length timer.
        if (savedInstanceState == null){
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
     * Two-step button. The first press grades, sets the post-grading label and stops the timer.
     * The next press sees that label and opens the report. The label is compared as literal text,
     * so the string here, in onFinish and in verify must stay identical.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_Sin_2020_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // The null check covers the case where the timer was never created. Cancelling
            // prevents onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }

    /**
     * Chooses the full or demo exam list from the "Register" preferences. Only the exact value
     * "ok" counts as registered; a missing key yields the default "0.0" and leads to the demo.
     */
    public void toexams(View view) {
        SharedPreferences prefs7 = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg_main = prefs7.getString("reg_main", "0.0");
        if (reg_main.equals("ok")){
            startActivity(new Intent(this, Mock2020.class));

        }else {
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }

    /**
     * Answers are revealed only after grading, either by button or by timeout. A wrong target gets
     * the correct word and a yellow background. The targets are disabled only then, never
     * before grading.
     */
    public void verify(View view) {
        // Grading has happened once the button carries the post-grading label, or once the timer's
        // onFinish has written "Time Over". Before either, the press does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A revealed target keeps the colour of the yellow background. Its red flag from
            // calculate stays set, which onRestoreInstanceState uses to repaint yellow rather than
            // red.
            if (!tar1.getText().toString().equals(Ex_Sin_2020_Start.w1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_Sin_2020_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_Sin_2020_Start.w2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_Sin_2020_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_Sin_2020_Start.w3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_Sin_2020_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_Sin_2020_Start.w4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_Sin_2020_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_Sin_2020_Start.w5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_Sin_2020_Start.w5_ans);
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
     * Grades all five targets by exact string equality, so any extra space or letter-case
     * difference counts as wrong. It can run from next or from the timer's onFinish.
     */
    public void calculate(){



        // Per-word results go to the "LangExams" preferences under "Sin_2020_Word1" to
        // "Sin_2020_Word5" as 1 for right and 0 for wrong.
        SharedPreferences pref = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        if (tar1.getText().toString().equals(Ex_Sin_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Sin_2020_Word1", 1);
            // apply writes the in-memory preferences at once and persists them in the background,
            // so the getInt calls below already see these values.
            edit.apply();
            green1 = true;
        }if (!tar1.getText().toString().equals(Ex_Sin_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Sin_2020_Word1", 0);
            edit.apply();
            red1 = true;
        }if (tar2.getText().toString().equals(Ex_Sin_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Sin_2020_Word2", 1);
            edit.apply();
            green2 = true;
        }if (!tar2.getText().toString().equals(Ex_Sin_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Sin_2020_Word2", 0);
            edit.apply();
            red2 = true;
        }if (tar3.getText().toString().equals(Ex_Sin_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Sin_2020_Word3", 1);
            edit.apply();
            green3 = true;
        }if (!tar3.getText().toString().equals(Ex_Sin_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Sin_2020_Word3", 0);
            edit.apply();
            red3 = true;
        }if (tar4.getText().toString().equals(Ex_Sin_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Sin_2020_Word4", 1);
            edit.apply();
            green4 = true;
        }if (!tar4.getText().toString().equals(Ex_Sin_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Sin_2020_Word4", 0);
            edit.apply();
            red4 = true;
        }if (tar5.getText().toString().equals(Ex_Sin_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Sin_2020_Word5", 1);
            edit.apply();
            green5 = true;
        }if (!tar5.getText().toString().equals(Ex_Sin_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Sin_2020_Word5", 0);
            edit.apply();
            red5 = true;
        }

        // The score is read back from preferences rather than counted locally. Each missing key
        // counts as 0. For example, targets 1, 3 and 4 right give 1+0+1+1+0 = 3, shown as "3/5"
        // followed by the suffix.
        total_Word = (pref.getInt("Sin_2020_Word1", 0))  + (pref.getInt("Sin_2020_Word2", 0))  + (pref.getInt("Sin_2020_Word3", 0))  + (pref.getInt("Sin_2020_Word4", 0))  + (pref.getInt("Sin_2020_Word5", 0));


        marks.setText((Integer.toString(total_Word))+ "/5 درجة");

        // Graded targets are locked so their text can no longer change after scoring.
        // onSaveInstanceState records this state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * mEndTime is fixed from the current remaining time before the timer starts. Ticks then update
     * only mTimeLeftInMillis, so a save in mid-run stores both the remaining time and the absolute
     * end.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Ticks come once per 1000 ms with the remaining milliseconds, which are kept and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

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
     * Integer division turns milliseconds into whole seconds, then into minutes and remaining
     * seconds. For example, 125000 ms becomes 125 s, which is 2 min 5 s, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Starts a drag on long press. The clip data is empty; the label view itself travels as local
     * state so the drop handler can tell which word was dragged.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };


    /**
     * Drop targets are the five answer fields. Whichever field receives the drop gets the dragged
     * label's text, replacing anything already there.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {


        @Override
        public boolean onDrag(View v, DragEvent event) {


            int action = event.getAction();

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            switch (action) {

                // The whole main layout turns gray while a label hovers over a target and back to
                // white when it leaves or drops.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // For each label, only the id check that matches v fires, so exactly one
                    // target changes per drop. A label can be dropped into several targets, and
                    // one target can be overwritten by later drops.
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

                        // Animates the label to its own current x and y over 700 ms, so it stays
                        // where it is and remains available for further drags.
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
            }

            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later events of the drag, including the drop.
            return true;
        }
    };

    /**
     * Besides the flags, it saves the countdown text state and the button label. Because next and
     * verify read the label, restoring it also restores whether grading has already happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time. A target disabled by calculate or
        // verify is saved as false.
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

        // The end time is saved even when the timer is stopped. It is only read back when
        // timerRunning was true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key spelled the same as the post-grading label text.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, which skipped startTimer because a saved state existed. Any
        // timer that should keep running is started here.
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


        // Colours are repainted in four passes, and a later pass overrides an earlier one for the
        // same target. Yellow without red comes first, then green, then red only when not
        // revealed, and finally red with yellow, which shows yellow. So a wrong answer revealed by
        // verify ends up yellow, not red.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }



        // Shows the saved remaining time even if the timer does not restart, for example after it
        // was stopped by a tap or by grading.
        updateCountDownText();

        if (mTimerRunning){
            // Remaining time is recomputed from the wall clock, so time spent during re-creation
            // counts. For example, if 90000 ms were left at the save and 30000 ms passed, the
            // timer restarts with 60000 ms, shown as 01:00.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Targets are only disabled here, never enabled. Those saved as editable keep their
        // default enabled state from the fresh layout.
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish, which would otherwise update views and call
        // calculate on an activity that has already been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
