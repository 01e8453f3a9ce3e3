/*
 * Runs one timed, five-item drag-and-drop prefix exercise and scores it. onCreate fills the word,
 * prefix and sentence views from static fields of Ex_2008_Start and starts a five-minute
 * countdown. Long-pressing a prefix starts a drag, and dropping it on one of five EditText targets
 * copies its text there. Scoring runs once, either from next() on the first tap or from the
 * timer's onFinish(). It compares each target with the stored answers, colors the targets, saves
 * per-item results in SharedPreferences and publishes the total in total_prefix. verify() then
 * reveals the correct answers, and the save and restore methods rebuild the colors, lock state and
 * timer after recreation.
 */
package com.garrevex.english.language.exams.ex_2008;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2008_Prefix extends AppCompatActivity {
    TextView txt1,txt2,txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView pref1,pref2,pref3,pref4,pref5;
    /**
     * Sum of the five stored per-item results, from 0 to 5, set by calculate(); it is static so it
     * can be read without a reference to this activity.
     */
    public static int total_prefix;
    private TextView marks,mTextViewCountDown,txtcounter;
    private Button btnnext,btnexams ;
    View header,main;
    /**
     * 300000 ms, so a fresh timer starts at 300 s and updateCountDownText shows "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick; it is the starting length each time startTimer builds
     * a new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, saved so a recreated activity can
     * work out how much time really remains.
     */
    private long mEndTime;
    /**
     * Per-target flags: editN holds the enabled state captured at save time, greenN and redN are
     * set by calculate() for a right or wrong answer, and yellowN is set by verify() when it
     * overwrites a target with the answer. They exist so the colors and locks can be rebuilt in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,yellow1,yellow2,yellow3,yellow4,yellow5,
            green1,green2,green3,green4,
            green5,red1,red2,red3,red4,red5;
    /**
     * Binds the views, fills them from Ex_2008_Start, secures the window, wires the timer label
     * and the drag handlers, and starts the timer only on a fresh launch.
     */
    @SuppressLint("ClickableViewAccessibility")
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
        // Fixed words shown beside the targets; unlike the other texts they are set here and not
        // read from Ex_2008_Start.
        pref1.setText("responsible");
        pref2.setText("fortunate");
        pref3.setText("complete");
        pref4.setText("slept");
        pref5.setText("agree");

        @SuppressLint("CutPasteId") TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence2 = findViewById(R.id.txt2_1);
        TextView sentence3 = findViewById(R.id.txt3_1);
        TextView sentence4 = findViewById(R.id.txt4_1);
        TextView sentence5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // The five draggable sources get their text from Ex_2008_Start, and that text is what a
        // drop copies into a target.
        txt1.setText(Ex_2008_Start.prefix_1);
        txt2.setText(Ex_2008_Start.prefix_2);
        txt3.setText(Ex_2008_Start.prefix_3);
        txt4.setText(Ex_2008_Start.prefix_4);
        txt5.setText(Ex_2008_Start.prefix_5);
        sentence1.setText(Ex_2008_Start.Prefix_sen_1);
        sentence2.setText(Ex_2008_Start.Prefix_sen_2);
        sentence3.setText(Ex_2008_Start.Prefix_sen_3);
        sentence4.setText(Ex_2008_Start.Prefix_sen_4);
        sentence5.setText(Ex_2008_Start.Prefix_sen_5);

        // FLAG_SECURE stops screenshots and screen recording of the exercise and hides its content
        // on non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Draws the starting value, "05:00", before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the countdown label stops the timer without scoring, so onFinish() never runs
        // and the label keeps its last value.
        mTextViewCountDown.setOnClickListener(v -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        });

        // On recreation the timer is not started here; onRestoreInstanceState, which runs later,
        // restarts it from the saved end time when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the five source texts can start a drag.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the five targets react to drops; every other view ignores them.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }
    /**
     * Starts a system drag from the pressed view and passes that view as the local state, which is
     * how dragListener knows which source was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler reads the text from the source view,
            // not from the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Returning true consumes the long press, so no other long-click action runs.
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Handles drag events on each target; v is the target getting the event, and the local state
     * is the source being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            // Returning true at the end, including for ACTION_DRAG_STARTED, tells the system this
            // target wants the rest of the drag's events.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // Entering any target turns the whole main layout gray, not only the target;
                // leaving it or dropping restores white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Whichever source was dragged, only the target whose id matches v gets that
                // source's text, replacing what it held. Example: dropping txt3 on tar2 sets tar2
                // to txt3's text and leaves the other targets unchanged.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if(view.getId() == R.id.txt1) {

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

                        // Animates the source to the coordinates it already has, so it stays in
                        // its place in the layout.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt2) {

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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3) {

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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4) {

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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5) {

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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    break;

                default:
                    break;
            }
            // Events without a View local state are rejected earlier; all others are reported as
            // handled.
            return true;
        }
    };

    /**
     * Two-step button handler: the first tap scores the answers, and any tap after the label reads
     * التالي opens Ex_2008_Suffix.
     */
    public void next(View view){
        // The button's own label is the state flag that tells the scored state from the unscored
        // one; it is also restored after recreation.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ex_2008_Suffix.class));
        }
        else{
            // Scoring comes before the label change, so a second tap cannot open the next screen
            // without scoring having run.
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View view){
        startActivity(new Intent(this,LangExams.class));
    }
    /**
     * Reveals the correct answer in every target that does not match it, marks those targets
     * yellow and locks all five.
     */
    public void verify(View view){
        // Answers are revealed only after scoring (button already reads "التالي") or after the
        // timer has shown "Time Over". Otherwise the method does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Matching is an exact, case-sensitive string comparison, so extra spaces or different
            // case count as wrong and are replaced.
            if (!tar1.getText().toString().equals(Ex_2008_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2008_Start.p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2008_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2008_Start.p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2008_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2008_Start.p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2008_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2008_Start.p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2008_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2008_Start.p5_ans);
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
     * Scores each target against its answer, colors it green or red, stores a 1 or 0 for it, sums
     * the stored results and locks the targets.
     */
    public void calculate(){
        // The preference file is also used by other parts of the app; the "2008_Prefix1" to
        // "2008_Prefix5" keys hold this exercise's results.
        SharedPreferences pref = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // The match test and the mismatch test are exact opposites, so each target gets exactly
        // one of green or red and exactly one stored value per call.
        if(tar1.getText().toString().equals(Ex_2008_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Prefix1",1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2008_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2008_Prefix1",0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(Ex_2008_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Prefix2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(Ex_2008_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2008_Prefix2",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(Ex_2008_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Prefix3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2008_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2008_Prefix3",0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(Ex_2008_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Prefix4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(Ex_2008_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2008_Prefix4",0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(Ex_2008_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Prefix5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2008_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2008_Prefix5",0);
            editor.apply();
            red5 = true;
        }

        // Read back from preferences rather than counted locally. Example: targets 1, 2 and 4
        // correct gives 1+1+0+1+0 = 3.
        total_prefix = pref.getInt("2008_Prefix1",0)+
        pref.getInt("2008_Prefix2",0)+
                pref.getInt("2008_Prefix3",0)+
                pref.getInt("2008_Prefix4",0)+
                pref.getInt("2008_Prefix5",0);


        // Shows the total out of 5, e.g. "3/5 درجة" for the example above.
        marks.setText(Integer.toString(total_prefix)+"/5 درجة");

        // Locking the targets stops answers from being edited after scoring.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);



    }
    /**
     * Builds and starts a new CountDownTimer for the current remaining time and records when it
     * should end.
     */
    private void startTimer() {
        // The end time is recorded before the timer starts so that onSaveInstanceState always has
        // a deadline to save.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time and redraws the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // On expiry the label is set to "Time Over", which verify() accepts; the answers
                // are scored and the button label is switched as if next() had been tapped once.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }
    /**
     * Formats the remaining time as two-digit minutes and seconds. Example: 61500 ms is 61 whole
     * seconds, so 1 minute and 1 second, "01:01".
     */
    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Integer division drops leftover milliseconds, so the display rounds down to the whole
        // second.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves what the framework does not restore for these views: the enabled state of each target,
     * the color flags, timer state, score text and button label.
     */
    @Override    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views at save time, so targets locked by calculate() or
        // verify() stay locked after recreation.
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
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under the key "التالي", and onRestoreInstanceState reads that
        // same key.
        outState.putString("التالي",btnnext.getText().toString());
    }
    /**
     * Restores the score text, button label and timer fields, then repaints each target from its
     * flags and reapplies the locks.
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
        // The four color rules below run in order, and the last one that matches sets the color.
        // With flags as calculate() and verify() set them, a correct target ends green, a wrong
        // scored one red, and a wrong one that was revealed yellow.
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

        // Green is applied after the first yellow rule, so it wins when green and yellow are both
        // set without red.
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

        // Red shows only for a wrong answer that was not revealed afterwards.
        if (red1&& !yellow1) {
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

        // A wrong answer that verify() revealed goes back to yellow, overriding the red applied by
        // calculate().
        if (red1&& yellow1) {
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
        // Draws the saved remaining time at once, before any restarted timer ticks.
        updateCountDownText();
        // A stopped timer, either expired or stopped by a tap on the label, is not restarted, and
        // the label keeps the value just drawn.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved deadline and the current clock, so the time
            // spent during recreation is subtracted. Example: 120000 ms left at save and 5000 ms
            // until restore gives 115000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // The locks are reapplied after the timer restart; a target that was enabled at save time
        // is left as the new view set it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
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




    /**
     * Cancelling the timer stops its callbacks, so onFinish() cannot score or update views once
     * this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
