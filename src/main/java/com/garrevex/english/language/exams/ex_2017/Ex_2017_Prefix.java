/*
 * Runs a timed five-item prefix exercise. Five word labels filled from Ex_2017_Start are
 * long-pressed and dragged onto five edit boxes, which are then graded against the answers held in
 * Ex_2017_Start. The long-click listener starts a drag that carries the source label, and the drag
 * listener copies that label's text into whichever box receives the drop. Grading happens in
 * calculate, reached from next or when the five-minute countdown finishes. It colours each box,
 * writes a 0/1 score per item to shared preferences and sums them into total_prefix. After
 * grading, verify can fill in the missing answers, and the instance-state methods carry the timer,
 * colour flags and locked boxes across recreation.
 */
package com.garrevex.english.language.exams.ex_2017;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

/**
 * One screen per instance. The yellow, red and green flags record which colour each of the five
 * boxes was given, so that onRestoreInstanceState can repaint them after the activity is
 * recreated.
 */
public class  Ex_2017_Prefix extends AppCompatActivity {
    /**
     * Sum of the five 0/1 item scores read back from preferences at the end of the last calculate
     * call, with a range of 0 to 5. Being static, it stays readable after this activity is gone.
     */
    public static int total_prefix;
    TextView pref1,pref2,pref3,pref4,pref5;
    /**
     * Drop targets. They are editable boxes, so an answer can arrive by drag or by typing, and
     * calculate and verify compare their text as entered.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Draggable labels. Their ids are what the drag listener uses to tell which label was dropped.
     */
    TextView txt1,txt2,txt3,txt4,txt5;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should end. Saving this rather than only the
     * remaining time lets a recreated activity subtract the time that passed while it was being
     * rebuilt.
     */
    private long mEndTime;
    private TextView mTextViewCountDown,txtcounter;
    private Button btnnext;
    private Button btnexams;
    /**
     * A yellow flag is set by verify when a box held a wrong answer and was overwritten with the
     * correct one.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    /**
     * A red flag is set by calculate when a box did not match its answer. A green flag is set when
     * it did. For a given box, calculate sets exactly one of the two per call.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3,green4;
    private TextView marks;
    View main,header;
    /**
     * Enabled state of each box, captured in onSaveInstanceState, so that boxes locked by grading
     * stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Five minutes. With the format in updateCountDownText, this first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean yellow5=false, red5=false, green5 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);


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


        // Fixed words shown in the pref labels. These labels take no part in the drag, grading or
        // saved state.
        pref1.setText("healthy");
        pref2.setText("nutrition");
        pref3.setText("pay");
        pref4.setText("convenient");
        pref5.setText("appear");


        TextView txtSen1 = findViewById(R.id.txt1_1);
        TextView txtSen2 = findViewById(R.id.txt2_1);
        TextView txtSen3 = findViewById(R.id.txt3_1);
        TextView txtSen4 = findViewById(R.id.txt4_1);
        TextView txtSen5 = findViewById(R.id.txt5_1);


        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);




        // Draggable label texts and the sentence texts both come from static fields on
        // Ex_2017_Start, so that class must have filled them before this screen opens.
        txt1.setText(Ex_2017_Start.prefix_1);
        txt2.setText(Ex_2017_Start.prefix_2);
        txt3.setText(Ex_2017_Start.prefix_3);
        txt4.setText(Ex_2017_Start.prefix_4);
        txt5.setText(Ex_2017_Start.prefix_5);


        txtSen1.setText(Ex_2017_Start.Prefix_sen_1);
        txtSen2.setText(Ex_2017_Start.Prefix_sen_2);
        txtSen3.setText(Ex_2017_Start.Prefix_sen_3);
        txtSen4.setText(Ex_2017_Start.Prefix_sen_4);
        txtSen5.setText(Ex_2017_Start.Prefix_sen_5);




        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view while the exercise is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the full time before the first tick arrives. The CountDownTimer only updates the
        // text from its first onTick onward.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // later recreation does not restart it, and the text never reaches "Time Over".
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here. On recreation, onRestoreInstanceState restarts
        // it from the saved end time instead, so starting it in both places would run two timers.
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
            // The clip data is empty. The dropped word is taken from the label passed as local
            // state, which is how the drag listener identifies the source label by its id.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Flags 0 keep the drag inside this window. The source view becomes the event's local
            // state for every target that receives it.
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };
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

            switch (action){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Greys the whole layout while a label hovers over a target. DROP and EXITED
                    // set it back to white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                // v is the box receiving the drop and view is the dragged label. The label's text
                // is copied into the matching box and the label keeps its text, so one word can be
                // dropped on several boxes, and a later drop on a box replaces its earlier text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(view.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current x and y over 700 ms. Because it is
                        // only the drag shadow that moved, the label stays where it was laid out.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered for the rest of the drag so it receives DROP.
            return true;
        }
    };


    /**
     * This button works in two stages, keyed on its label text. The first press grades, switches
     * the label and stops the timer. Once the label is the post-grading text, either from that
     * press or from onFinish, a press opens Ex_2017_Suffix.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2017_Suffix.class));
        }
        else {
            // Grading must run before the label changes. A second press then only navigates and
            // does not grade twice.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams (View v){
        startActivity(new Intent(this, LangExams.class));
    }

    /**
     * Each box that does not hold its answer is overwritten with the correct answer and turned
     * yellow, while matching boxes keep their colour. For example, after grading with boxes 2 and
     * 4 wrong, only those two turn yellow and get yellow2 and yellow4 set.
     */
    public void verify(View v) {
        // Correct answers are revealed only after grading or after time ran out; otherwise this
        // does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_2017_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2017_Start.p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2017_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2017_Start.p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2017_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2017_Start.p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2017_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2017_Start.p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2017_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2017_Start.p5_ans);
                yellow5 = true;
            }
            // Locks all five boxes. This matters when verify runs after the tap-free "Time Over"
            // path, and it keeps the revealed answers from being edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Each box is compared to its answer with exact, case-sensitive string equality on the current
     * text, so an empty box counts as wrong.
     */
    public void calculate () {
        // The per-item scores live in the "LangExams" preferences file under keys 2017_Prefix1 to
        // 2017_Prefix5, where 1 means correct and 0 means wrong. Each grading overwrites all five
        // keys.
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();

        // The equal and not-equal tests on the same text are complementary, so each box ends up
        // either green with score 1 or red with score 0.
        if (tar1.getText().toString().equals(Ex_2017_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Prefix1",1);
            prefsEditor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2017_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Prefix1",0);
            prefsEditor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2017_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Prefix2",1);
            prefsEditor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2017_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Prefix2",0);
            prefsEditor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2017_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Prefix3",1);
            prefsEditor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2017_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Prefix3",0);
            prefsEditor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2017_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Prefix4",1);
            prefsEditor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2017_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Prefix4",0);
            prefsEditor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2017_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Prefix5",1);
            prefsEditor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2017_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Prefix5",0);
            prefsEditor.apply();
            red5 = true;
        }
        // apply updates the in-memory preferences at once, so these reads see the five values just
        // written. For example, with boxes 1, 3 and 5 correct, the sum is 1+0+1+0+1 = 3, and marks
        // shows 3/5.
        total_prefix = prefs.getInt("2017_Prefix1",0)+prefs.getInt("2017_Prefix2",0)+prefs.getInt("2017_Prefix3",0)
                +prefs.getInt("2017_Prefix4",0)+prefs.getInt("2017_Prefix5",0);
        marks.setText(Integer.toString(total_prefix)+"/5 درجة");
        // Grading locks the boxes. onSaveInstanceState records this through isEnabled, so they
        // stay locked after rotation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * The end time is fixed from the current remaining time before the timer starts, so both a
     * fresh start and a restart after recreation count down to the same absolute moment.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second. Each tick stores the remaining time for saving and redraws the mm:ss
        // text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Running out of time grades automatically and sets the button to its post-grading
            // label, so the next press goes straight to the suffix screen. The "Time Over" text is
            // also the condition that lets verify run.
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
     * Integer division splits the remaining time. For example, 125400 ms gives 125 s, which is 2
     * minutes and 5 seconds and shows as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The box states are read from the views at save time rather than tracked separately. Each
     * colour flag is saved, and the button text is stored under a key equal to the post-grading
     * label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    /**
     * Restores the mark text and button label first, so a graded screen keeps its two-stage next
     * behaviour after recreation.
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



        // The colour passes run in a fixed order that settles each box. Yellow without red is
        // painted first and then overridden by green if green is set. Red without yellow comes
        // next. Red with yellow is painted last, so a wrong answer revealed by verify ends yellow.
        if (yellow1) {
            if (!red1) {
                tar1.setBackgroundColor(Color.YELLOW);
            }

            }
        if (yellow2) {
            if (!red2) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3) {
            if (!red3) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
            }
        if (yellow4) {
            if (!red4) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow5) {
            if (!red5) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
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
        if (red1) {
            if (!yellow1) {
                tar1.setBackgroundColor(Color.RED);
            }
            }
        if (red2) {
            if (!yellow2) {
                tar2.setBackgroundColor(Color.RED);
            }
        }
        if (red3) {
            if (!yellow3) {
                tar3.setBackgroundColor(Color.RED);
            }
        }
        if (red4) {
            if (!yellow4) {
                tar4.setBackgroundColor(Color.RED);
            }
        }
        if (red5) {
            if (!yellow5) {
                tar5.setBackgroundColor(Color.RED);
            }
        }
        if (red1) {
            if (yellow1) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red2) {
            if (yellow2) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3) {
            if (yellow3) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red4) {
            if (yellow4) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red5) {
            if (yellow5) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }
        // Draws the saved remaining time immediately. If the timer was running, it is then
        // replaced by the recomputed value.
        updateCountDownText();
        // Remaining time is recomputed from the saved end time. For example, an end time 60000 ms
        // ahead at save and a recreation 2000 ms later leaves 58000 ms. If the end has already
        // passed, the value is zero or negative, and CountDownTimer finishes at once, which grades
        // through onFinish.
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

        // Only disabling is applied here, because the boxes are enabled by default when the layout
        // is built.
        if(edit1 == false){tar1.setEnabled(false);}
        if(edit2 == false){tar2.setEnabled(false);}
        if(edit3 == false){tar3.setEnabled(false);}
        if(edit4 == false){tar4.setEnabled(false);}
        if(edit5 == false){tar5.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown with the activity, so that onTick and onFinish do not keep touching
        // the views of a destroyed screen or grade it after it closes.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
