/*
 * Runs a timed drag-and-drop exercise that pairs five base words with five suffixes. onCreate
 * fills in the word and suffix labels, lets the suffix labels be long-pressed and dragged onto
 * five editable targets, and starts a five-minute countdown; a drop copies the dragged suffix's
 * text into the target. Scoring happens through calculate, called from next or when the countdown
 * finishes; it colours each target, stores a 0 or 1 per item in shared preferences and shows the
 * total. The next button's label doubles as the record that scoring has happened: next and verify
 * both read it, and verify then reveals the expected suffixes. Colour flags, enabled states, timer
 * values and labels are saved and restored when the activity is recreated.
 */
package com.garrevex.english.language.exercises.suffix.suffix_2;

import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_2_1 extends AppCompatActivity {

    /**
     * Drop targets, one per base word. Their text is what calculate and verify compare with p1_ans
     * to p5_ans, so whatever is dropped or typed here while they are enabled counts as the answer.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    EditText suf5;
    private TextView marks;
    TextView txtcounter;
    TextView pref1, pref2, pref3, pref4, pref5;
    /**
     * Draggable suffix labels. A drop copies a label's text and leaves the label where it is, so
     * the same suffix can be dropped on several targets.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    private Button btnnext, btnexams;

    TextView text1, text2;
    View main, header;

    /**
     * Sum of the five stored 0/1 results from the latest calculate call, so it ranges from 0 to 5.
     * Being static, it outlives this instance.
     */
    public static int total_prefix;
    /**
     * Expected suffix per target. It is compared with case-sensitive String.equals, so a stray
     * space or capital letter scores 0.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    /**
     * Countdown length: 300000 ms is 300 seconds, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;


    /**
     * True from startTimer until the timer finishes or is cancelled. It is saved so
     * onRestoreInstanceState knows whether to start a new timer.
     */
    private boolean mTimerRunning;

    /**
     * Time still to run. It is updated on every tick and used as the duration when startTimer
     * builds a new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time at which the countdown should reach zero. After recreation the remaining
     * time is recomputed from it, so the time spent rebuilding the activity still counts.
     */
    private long mEndTime;
    /**
     * One flag per target and colour, set whenever calculate or verify paints a target. Background
     * colours are not put into the saved bundle, so onRestoreInstanceState repaints the targets
     * from these flags.
     */
    private boolean yellow1, yellow2, yellow3, yellow4 ;
    private boolean yellow5 = false;
    private boolean red1, red2, red3, red4;
    private boolean red5 = false;
    private boolean green1, green2, green3, green4;
    private boolean green5 = false;


    // this listener will be called when the item in long clicked
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {


            // Create a new ClipData.
            // This is done in two steps to provide clarity. The convenience method
            // ClipData.newPlainText() can create a plain text ClipData in one step.

            // Create a new ClipData.Item holding empty text
            ClipData.Item item = new ClipData.Item("");

            // Create a new ClipData with an empty label, the plain text MIME type, and
            // the already-created item.
            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};

            // The clip carries only empty text. The dragged label travels as the local state
            // passed to startDrag, and the drag listener reads that to tell the five suffixes
            // apart.
            ClipData dragData = new ClipData("", mimeTypes, item);

            //instantiate the drag shadow builder
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            //start the drag
            v.startDrag(dragData, myShadow, v, 0);
            // Returning true marks the long click as handled.
            return true;

        }
    };
    // this listener will be called when there is change is drag event
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is what
        // lets a target keep receiving events up to ACTION_DROP.
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            //handle drag events
            View view = (View) event.getLocalState();
            // ENTERED and EXITED tint the whole main layout rather than the target under the drag,
            // and a drop sets it back to white.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    //no action neccessary

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);


                    // Each of the five blocks below matches the dragged label by id and the
                    // receiving target by id, then copies that label's text into that target. For
                    // example, dragging txt4 onto tar1 puts y into tar1, which equals p1_ans. The
                    // closing animation moves the label to its own current x and y, so it stays in
                    // place.
                    if(view.getId()==R.id.txt1)
                    {
                        if(v.getId()== R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }

                        if(v.getId()== R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }

                        if(v.getId()== R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }

                        if(v.getId()== R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }

                        if(v.getId()== R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }

                        //change the view to new location
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                         }
                    if(view.getId()==R.id.txt2)
                    {
                        if(v.getId()== R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }

                        if(v.getId()== R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }

                        if(v.getId()== R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }

                        if(v.getId()== R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }

                        if(v.getId()== R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }

                        //change the view to new location
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt3)
                    {
                        if(v.getId()== R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }

                        if(v.getId()== R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }

                        if(v.getId()== R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }

                        if(v.getId()== R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }

                        if(v.getId()== R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }

                        //change the view to new location
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt4)
                    {
                        if(v.getId()== R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }

                        if(v.getId()== R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }

                        if(v.getId()== R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }

                        if(v.getId()== R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }

                        if(v.getId()== R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }

                        //change the view to new location
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5)
                    {
                        if(v.getId()== R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }

                        if(v.getId()== R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }

                        if(v.getId()== R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }

                        if(v.getId()== R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }

                        if(v.getId()== R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }

                        //change the view to new location
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                default:
                    break;
            }
            // Every action on a drag whose local state is a View reports true, including actions
            // the switch does not handle.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);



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

//        Set texts to view

        pref1.setText("health");
        pref2.setText("major");
        pref3.setText("ill");
        pref4.setText("leader");
        pref5.setText("Home");

        // Labels are listed in a different order from the answers, and no label's index matches
        // the index of the target it answers: ness in txt1 belongs to target 3, and y in txt4
        // belongs to target 1.
        txt1.setText("ness");
        txt2.setText("less");
        txt3.setText("ity");
        txt4.setText("y");
        txt5.setText("ship");


        // Expected suffix for each target, in order. With the base words above, the correct pairs
        // are health+y, major+ity, ill+ness, leader+ship and Home+less.
        p1_ans = "y";
        p2_ans = "ity";
        p3_ans = "ness";
        p4_ans = "ship";
        p5_ans = "less";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button vr = findViewById(R.id.verify);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // prevents screenshot

        // Shows 05:00 before the first tick. On recreation, onRestoreInstanceState runs after
        // onCreate and shows the restored time instead.
        updateCountDownText();
// stop the timer when you click on textViewCounter
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown cancels the timer without scoring. onFinish then never
                // runs and the button label stays unchanged, so verify does nothing until next is
                // pressed.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown here. After recreation, onRestoreInstanceState
        // restarts it if the saved state says it was running, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }

// set on long click listener on each item

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the targets listen for drags, so a suffix dropped anywhere else has no effect.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * The first press scores and stops the timer; the second press opens suffix_2_2.
     */
    public void next(View v) {
        CharSequence s = btnnext.getText();
        // The label is compared with the same string set below and in onFinish, so the button text
        // itself records whether scoring has happened.
        if (s.toString().equals("التالي")) {
            Intent i = new Intent(this, suffix_2_2.class);
            startActivity(i);
        } else {
            // Cancelling after calculate keeps onFinish from scoring a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens SuffixExercise, leaving this activity's score and timer as they are.
     */
    public void toexams(View v) {
        Intent i = new Intent(this, SuffixExercise.class);
        startActivity(i);
    }

    /**
     * Correct answers are revealed only after scoring or once time is over. In either case every
     * wrong target gets the expected text and turns yellow. The targets are then disabled.
     */
    public void verify(View v) {
        // onFinish writes both of these texts and next writes the button text, so this check
        // passes once scoring has run. Example: if tar2 holds less, it is replaced by ity and
        // painted yellow, while a target already holding its answer keeps its green.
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

            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // calculate has already disabled the targets; this keeps them locked after the
            // expected answers are written in.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores each target against its expected suffix. A match paints it green and stores 1;
     * anything else paints it red and stores 0. Exactly one check of each pair fires per target.
     */
    public void calculate() {

        // Results go to a private preferences file named LangSuffixExe, under the keys
        // suffixExe_2_1 to suffixExe_2_5. Each call overwrites any earlier result for the same
        // item.
        SharedPreferences preferences = getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getInt calls further down already see these values.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_5", 0);
            editor.apply();
            red5 = true;
        }



// check all results to set the total marks

        int result = preferences.getInt("suffixExe_2_1", 0);
        // Reads the five results back. The default 0 would only apply to a missing key, and every
        // key was written just above.
        int result2 = preferences.getInt("suffixExe_2_2", 0);
        int result3 = preferences.getInt("suffixExe_2_3", 0);
        int result4 = preferences.getInt("suffixExe_2_4", 0);
        int result5 = preferences.getInt("suffixExe_2_5", 0);

        // Example: correct answers on targets 1, 3 and 4 give 1+0+1+1+0 = 3, shown as 3/5 followed
        // by the trailing label.
        total_prefix = result + result2 + result3 + result4 + result5;
        marks.setText(Integer.toString(total_prefix)+"/5 "+"درجة");



        // Locking the targets keeps answers from changing after scoring. onSaveInstanceState saves
        // the enabled state so the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Builds a new CountDownTimer for whatever mTimeLeftInMillis holds, so callers must set it
     * first. onCreate relies on the initial five minutes, and onRestoreInstanceState on the
     * recomputed remainder.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time so onSaveInstanceState can save
        // it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the counter reads Time Over, the answers are scored and the button
                // label switches, so the next press of next navigates instead of scoring again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division drops partial seconds: 61500 ms gives 61 s, shown as 01:01, and 300000
        // ms gives 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeleftformatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeleftformatted);
    }


    /**
     * Enabled states of the five targets, captured when saving and read back when restoring.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass call saves the view hierarchy's own state; the target texts are not put
        // into this bundle.
        super.onSaveInstanceState(outState);

        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        // Both the remaining time and the end time are saved. onRestoreInstanceState uses the end
        // time only when the timer was running; otherwise it shows the saved remaining time as is.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5",edit5);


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

        // The score text and button label are saved so a recreated activity still shows the mark
        // and, through the label, still counts as scored for next and verify.
        String mark = marks.getText().toString();
        outState.putString("mark", mark);

        String t = btnnext.getText().toString();
        outState.putString("التالي", t);


    }

    /**
     * Runs after onCreate, so it overrides what onCreate set up, including the counter text and
     * the targets' default enabled state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String mark1 = savedInstanceState.getString("mark");

        marks.setText(mark1);

        String t = savedInstanceState.getString("التالي");

        btnnext.setText(t);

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


        // The colour checks run in order and later ones win: yellow only, then green, then red
        // only, then red with yellow. A target that calculate marked red and verify then revealed
        // therefore ends yellow, matching what was on screen when state was saved.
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

        // Shows the saved remaining time. If the timer restarts below, its ticks overwrite this
        // text.
        updateCountDownText();
// start the timer if it is running when we change our layout
        if(mTimerRunning) {
            // The end time is read back only for a running timer, and the remainder is its
            // distance from now. A recreation that takes 2 seconds with 100000 ms left resumes at
            // about 98000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

// getting all textViews editability
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Only disabling is restored; a target saved as enabled keeps the enabled state the view
        // already has.
        if (edit1 == false) {
            tar1.setEnabled(false);
        }
        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        if (edit5 == false) {
            tar5.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending timer from calling onFinish, and with it calculate, after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
