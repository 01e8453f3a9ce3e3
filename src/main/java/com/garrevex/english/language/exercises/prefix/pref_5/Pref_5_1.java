/*
 * Runs one timed fill-in exercise in which the learner puts a prefix in front of each of five word
 * stems, either by dragging a prefix label onto a field or by typing it. A five-minute
 * CountDownTimer starts on first creation, and when it ends it runs the same scoring as the next
 * button. calculate() colours each field green or red, stores a 0 or 1 per field in the "LangExe"
 * preferences and shows their sum. verify() then writes the expected prefix into each wrong field
 * in yellow. Timer progress, colour flags, field locks, the mark and the button label go into the
 * instance state bundle, and the field colours are rebuilt from the colour flags on recreation.
 */
package com.garrevex.english.language.exercises.prefix.pref_5;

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

public class Pref_5_1 extends AppCompatActivity {

    /**
     * Shows the remaining time as mm:ss, or "Time Over" once the timer has finished; verify()
     * reads this text.
     */
    private TextView mTextViewCountDown;
    /**
     * Null until startTimer() first runs, which is why every cancel call checks for null.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer() until the timer finishes or is cancelled; it is saved so a recreated
     * activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock deadline in milliseconds, used on recreation to subtract the time that passed
     * while the activity was being rebuilt.
     */
    private long mEndTime;
    /**
     * The pref views show the stems, the txt views are the draggable prefix labels, marks shows
     * the score, and main is the layout tinted during a drag.
     */
    TextView pref1,pref2,pref3,pref4,pref5, txt1 , txt2,txt3,txt4,txt5, txtcounter, marks, text1, text2;
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Holds the sum of the five stored per-field scores from the most recent calculate() call.
     */
    public static int  total_prefix;
    /**
     * Expected prefix for each field, matched to tar1 to tar5 by index.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * Enabled state of each field captured at save time, so locked fields stay locked after
     * recreation.
     */
    private boolean edit1, edit2 ,edit3 ,edit4 ,edit5;
    /**
     * green and red flags are set by calculate(), one of the two per field, and yellow is set by
     * verify() for fields it overwrote; onRestoreInstanceState() uses them to repaint the
     * backgrounds.
     */
    private boolean green1, green2 ,green3 ,green4;
    private boolean red1,red2 ,red3 ,red4 ;
    private boolean yellow1, yellow2 ,yellow3 ,yellow4;
    private boolean yellow5 = false, red5 = false, green5 = false;
    private Button btnnext;
    private Button btnexams;
    View main, header;


    /**
     * 300000 ms is five minutes, which the counter first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick and saved, so a restarted timer continues from here
     * instead of from five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        text1.setText(R.string.gexam_2018);
        // Stems shown beside the fields; the answer for each stem is the pN_ans value with the
        // same number.
        pref1.setText("accurate");
        pref2.setText("lingual");
        pref3.setText("developed");
        pref4.setText("priced");
        pref5.setText("behave");
        // The labels hold the same five prefixes as the answers, but in a different order from the
        // fields they belong to.
        txt1.setText("over");
        txt2.setText("mis");
        txt3.setText("bi");
        txt4.setText("in");
        txt5.setText("under");

        // Answers are compared with String.equals, so case and any extra spaces count; an empty
        // field never matches.
        p1_ans = "in";
        p2_ans = "bi";
        p3_ans = "under";
        p4_ans = "over";
        p5_ans = "mis";

        main = findViewById(R.id.mainlayout);
        //counter
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);


        // FLAG_SECURE blocks screenshots and screen recording of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //timer
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring, so the exercise is then only
        // scored from the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState() restarts it from
        // the saved deadline, which keeps a rotation from resetting the five minutes.
        if (savedInstanceState == null){
            startTimer();
        }
        // A long press on any prefix label starts a drag, and each field below accepts the drop.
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
     * Starts a drag with empty clip data and the pressed label as local state, so the drop handler
     * can tell which label was dragged from its view id; returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragData = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            v.startDrag(dragData,myShadow,v,0);
            return  true;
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
            View draggedView = (View) event.getLocalState();
            // Every action of a label drag reaches this switch, but only ENTERED, DROP and EXITED
            // change anything.
            int dragEvent = event.getAction();

            switch (dragEvent){

                // The main layout turns gray while the drag is over a field and back to white when
                // it leaves or drops.
                case DragEvent.ACTION_DRAG_ENTERED:


                    main.setBackgroundColor(Color.GRAY);
                    break;

                // A drop copies the dragged label's current text into the field it landed on,
                // replacing what was there, even if the learner typed something.
                case DragEvent.ACTION_DROP:


                    main.setBackgroundColor(Color.WHITE);

                    // copy the dragged prefix into the target field it was dropped on
                    if (draggedView.getId() == R.id.txt1){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();}
                    // A drag has one source label, so at most one of these five blocks runs for a
                    // drop, and within it only the branch for the receiving field writes text.
                    if (draggedView.getId() == R.id.txt2){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();}
                    if (draggedView.getId() == R.id.txt3){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();}
                    if (draggedView.getId() == R.id.txt4){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();}
                    if (draggedView.getId() == R.id.txt5){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();}


                    break;

                case  DragEvent.ACTION_DRAG_EXITED:


                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving the later ENTERED, EXITED and DROP events.
            return true;
        }
    };

    /**
     * The button works in two phases, keyed on its label: the first press scores the fields, stops
     * the timer and sets the label; a press while that label is shown opens Pref_5_2. Because
     * onFinish also sets that label, a press after the time runs out goes straight to the next
     * exercise.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Pref_5_2.class));
        }
        else {
            // Scoring runs before the label changes, so a second press cannot reach the Pref_5_2
            // branch without the fields having been scored.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Leaves this exercise for the prefix exercise list without scoring or stopping the timer
     * here.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, PrefixExercise.class));

    }
    // once the exercise is checked or the time is over, show the correct answers in yellow
    public void verify(View view){
        // Before scoring and before the time is over this press does nothing; afterwards each
        // field whose text differs from its answer is overwritten with that answer and painted
        // yellow, which also covers a field calculate() had painted red.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }



            // The fields are locked only when answers are revealed, so pressing verify before
            // scoring leaves them open for further input.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Each field is checked twice, once for a match and once for a mismatch, so exactly one of its
     * green or red flags is set and its stored score is 1 or 0. For example, the answers in, bi,
     * un, over, mis score 1, 1, 0, 1, 1.
     */
    public void calculate(){
        // The keys PrefExe_5_1 to PrefExe_5_5 are overwritten on every scoring, so the stored
        // values always reflect the latest attempt at this exercise.
        SharedPreferences sharedPref = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_5_1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_5_1", 0);
            editor.apply();
            red1 = true;

        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_5_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_5_2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_5_3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_5_3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_5_4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_5_4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_5_5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_5_5", 0);
            editor.apply();
            red5 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above; with the example above the sum is 4.
        total_prefix = sharedPref.getInt("PrefExe_5_1", 0) + sharedPref.getInt("PrefExe_5_2", 0) +
                sharedPref.getInt("PrefExe_5_3", 0) + sharedPref.getInt("PrefExe_5_4", 0) +  sharedPref.getInt("PrefExe_5_5", 0);
        // The mark is shown as the sum followed by "/5" and a unit word, so the example shows 4/5.
        marks.setText(Integer.toString(total_prefix)+"/5 درجة");
        // Locking the fields after scoring stops the colours and the stored scores from drifting
        // apart through later edits or drops.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Starts a countdown from whatever is in mTimeLeftInMillis, ticking once a second; the
     * deadline is recorded first so a save before the first tick still has it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time on each tick lets onSaveInstanceState() save it and
                // lets the counter show it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the exercise is scored automatically, and the counter text
                // and the button label both move into the state that verify() and next() check.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division cuts off partial seconds; for 125500 ms, 125 s gives minutes 2 and seconds
     * 5, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the framework's own view state does not cover here: the field locks, timer
     * progress, colour flags, mark text and button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are read from the views at save time because calculate() and verify()
        // change them without updating these flags.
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


        //yellow

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        //green

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        //red
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);


        // The deadline is stored even when the timer is stopped, but only a running timer uses it
        // on restore.
        outState.putLong("endTime", mEndTime);


        outState.putString("mark", marks.getText().toString());

        // The button label is saved because next() decides its phase from that text.
        outState.putString("التالي", btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate() on recreation, so it overrides the fresh views and the timer that
        // onCreate() chose not to start.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //yellow
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        //green
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        //red
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");


        // yellow edit text

        if (yellow1 == true){
            // Backgrounds are repainted in passes: yellow for yellow-only fields, then green, then
            // red for red-only fields, then yellow again for fields flagged both red and yellow. A
            // field that was scored wrong and then revealed therefore comes back yellow, as it was
            // before recreation.
            if (red1 == false){
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2 == true){
            if (red2 == false) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3 == true){
            if (red3 == false){
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow4 == true){
            if (red4 == false){
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow5 == true){
            if (red5 == false){
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

        //green
        if (green1 == true) tar1.setBackgroundColor(Color.GREEN);
        if (green2 == true) tar2.setBackgroundColor(Color.GREEN);
        if (green3 == true) tar3.setBackgroundColor(Color.GREEN);
        if (green4 == true) tar4.setBackgroundColor(Color.GREEN);
        if (green5 == true) tar5.setBackgroundColor(Color.GREEN);

        //red

        if (red1 == true){
            if (yellow1 == false){
                tar1.setBackgroundColor(Color.RED);
            }
        }


        if (red2 == true){
            if (yellow2 == false){
                tar2.setBackgroundColor(Color.RED);
            }
        }


        if (red3 == true){
            if (yellow3 == false){
                tar3.setBackgroundColor(Color.RED);
            }
        }


        if (red4 == true){
            if (yellow4 == false){
                tar4.setBackgroundColor(Color.RED);
            }
        }


        if (red5 == true){
            if (yellow5 == false){
                tar5.setBackgroundColor(Color.RED);
            }
        }


        if (red1 == true){
            if (yellow1 == true){
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }


        if (red2 == true){
            if (yellow2 == true){
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }


        if (red3 == true){
            if (yellow3 == true){
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }


        if (red4 == true){
            if (yellow4 == true){
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }


        if (red5 == true){
            if (yellow5 == true){
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

        updateCountDownText();

        // Only a running timer is restarted, using the saved deadline; if it was saved with 120000
        // ms left and recreation takes 2000 ms, the timer restarts with 118000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // The saved flags can only lock fields here and never unlock them, so a field locked
        // before recreation stays locked.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (edit1 == false){
            tar1.setEnabled(false);
        }

        if (edit2 == false){
            tar2.setEnabled(false);
        }
        if (edit3 == false){
            tar3.setEnabled(false);
        }
        if (edit4 == false){
            tar4.setEnabled(false);
        }
        if (edit5 == false){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish() from scoring and writing preferences after the activity is
        // gone, and also stops the old timer from running beside the one a recreated activity
        // starts.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
