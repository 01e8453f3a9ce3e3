/*
 * Runs a timed, five-blank prefix exercise. Five draggable labels take their texts from static
 * fields of Ex_2018_Start, and one shared drag listener copies the dropped label's text into one
 * of five editable blanks. A five-minute CountDownTimer starts in onCreate. When it finishes, or
 * when next is first pressed, calculate grades each blank against Ex_2018_Start's answers, stores
 * 1 or 0 per blank in the "GazeeraExams" preferences, sums them into total_prefix and locks the
 * blanks. The next button's label doubles as the exercise state: once it reads "التالي", next
 * moves on to Ex_2018_Suffix and verify may reveal answers. Colour flags, enabled states, timer
 * data, mark text and button label are saved across recreation and reapplied on restore.
 */
package com.garrevex.english.language.gazeera.ex_2018;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2018_Prefix extends AppCompatActivity {
    /**
     * btnnext's label is read as state by next, verify and the restore path. marks shows the score
     * text that calculate builds.
     */
    private Button btnexams, btnnext;
    private TextView marks;

    /**
     * The txt labels are the drag sources and the tar fields are the drop targets. Each drop
     * copies the text of a txt label into a tar field.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5;
    View header;
    View main;

    /**
     * Besides showing mm:ss, this view's text "Time Over" is checked by verify to allow revealing
     * answers.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Saved with the state so that onRestoreInstanceState knows whether to start a new timer.
     */
    private boolean mTimerRunning;
    /**
     * Hold the blanks' enabled states, captured just before saving and read back after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Record which background each blank received: yellow from verify, red or green from
     * calculate. Java fields default to false, so every flag starts false whether or not it has an
     * initializer.
     */
    private boolean yellow1, yellow2, yellow3, yellow4=false, yellow5=false;
    private boolean red1, red2, red3, red4, red5= false;
    private boolean green1, green2, green3, green4, green5= false;


    /**
     * Wall-clock time in milliseconds at which the countdown should end. After recreation it lets
     * the remaining time be recomputed from the real elapsed time.
     */
    private long mEndTime;
    /**
     * Static, so it keeps the last sum computed by calculate, from 0 to 5, beyond this activity
     * instance.
     */
    public static int total_prefix;

    /**
     * 300000 ms is five minutes, so the counter first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Updated on every tick, and reset from the saved state on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups below must follow setContentView, because findViewById searches the
        // layout it inflates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

        txt1 = (TextView) this.findViewById(R.id.txt1);
        txt2 = (TextView) this.findViewById(R.id.txt2);
        txt3 = (TextView) this.findViewById(R.id.txt3);
        txt4 = (TextView) this.findViewById(R.id.txt4);
        txt5 = (TextView) this.findViewById(R.id.txt5);

        tar1 = (EditText) this.findViewById(R.id.tar1);
        tar2 = (EditText) this.findViewById(R.id.tar2);
        tar3 = (EditText) this.findViewById(R.id.tar3);
        tar4 = (EditText) this.findViewById(R.id.tar4);
        tar5 = (EditText) this.findViewById(R.id.tar5);

        // These labels show fixed stem words. The prefixes to be dragged come from Ex_2018_Start.
        TextView prefix_1 = (TextView) findViewById(R.id.pref1);
        TextView prefix_2 = (TextView) findViewById(R.id.pref2);
        TextView prefix_3 = (TextView) findViewById(R.id.pref3);
        TextView prefix_4 = (TextView) findViewById(R.id.pref4);
        TextView prefix_5 = (TextView) findViewById(R.id.pref5);

        prefix_1.setText("accurate");
        prefix_2.setText("lingual");
        prefix_3.setText("developed");
        prefix_4.setText("priced");
        prefix_5.setText("behave");

        TextView sen_1 = (TextView) findViewById(R.id.txt1_1);
        TextView sen_2 = (TextView) findViewById(R.id.txt2_1);
        TextView sen_3 = (TextView) findViewById(R.id.txt3_1);
        TextView sen_4 = (TextView) findViewById(R.id.txt4_1);
        TextView sen_5 = (TextView) findViewById(R.id.txt5_1);

        // The root layout's background serves as drag feedback, grey while hovering a blank and
        // white otherwise.
        main = (View) this.findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView) this.findViewById(R.id.txtcounter);
        marks = (TextView) this.findViewById(R.id.marks);

        btnnext = (Button) this.findViewById(R.id.next);
        Button btnexe = (Button) this.findViewById(R.id.exe);
        Button btn_verify = (Button) this.findViewById(R.id.verify);


        // The label texts set here are exactly what a drop copies into a blank, so grading
        // compares these texts with the answers.
        txt1.setText(Ex_2018_Start.prefix_1);
        txt2.setText(Ex_2018_Start.prefix_2);
        txt3.setText(Ex_2018_Start.prefix_3);
        txt4.setText(Ex_2018_Start.prefix_4);
        txt5.setText(Ex_2018_Start.prefix_5);

        // Sentence texts for the five items, also taken from Ex_2018_Start's static fields.
        sen_1.setText(Ex_2018_Start.Prefix_sen_1);
        sen_2.setText(Ex_2018_Start.Prefix_sen_2);
        sen_3.setText(Ex_2018_Start.Prefix_sen_3);
        sen_4.setText(Ex_2018_Start.Prefix_sen_4);
        sen_5.setText(Ex_2018_Start.Prefix_sen_5);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 at once, without waiting for the first tick.
        updateCountDownText();

        // Tapping the counter stops the timer without grading. Its onFinish then never runs, so
        // grading waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts a timer only on a fresh launch. After recreation, onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on a label starts a drag. Only the five blanks listen for drops.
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
     * This method is to navigate to the next exercise and keep track of the mark in this exercise
     */
    public void next(View view) {
        // The label acts as a two-step switch. The first press grades and relabels, and the second
        // press, seeing "التالي", opens the suffix exercise.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2018_Suffix.class);
            startActivity(intent);
        } else {
            // Grading runs before the relabel, so the score is shown by the time navigation
            // becomes possible.
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from later grading a second time and setting the
            // label again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * This method is to back to the exams list .
     */
    public void toexams(View view) {
        // Plain navigation. This activity does not call finish, so it stays on the back stack.
        Intent intent = new Intent(this, GazeeraExams.class);
        startActivity(intent);
    }

    /**
     * This method is to set the correct words in place of the wrong answers once the exercise
     * is finished, and mark them in yellow.
     */
    public void verify(View view) {
        // Correct answers are revealed only after grading (the label is set) or after the
        // countdown shows "Time Over". Otherwise this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is exact String.equals, so case or extra spaces make a blank count as
            // wrong. For example, a blank holding "Il" against an answer "il" turns yellow and is
            // overwritten. A correct blank is never touched, so it keeps its green.
            if (!tar1.getText().toString().equals(Ex_2018_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2018_Start.p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(Ex_2018_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2018_Start.p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(Ex_2018_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2018_Start.p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(Ex_2018_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2018_Start.p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(Ex_2018_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2018_Start.p5_ans);
                yellow5 = true;
            }
            // The blanks are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * This method is to keep the total mark for this chapter and calculate the correct answer.
     */
    public void calculate() {
        // Scores go to a private preferences file, with one key per blank from "2018_Prefix1" to
        // "2018_Prefix5".
        SharedPreferences preferences = this.getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The check and its negation below are complementary, so each blank gets exactly one of
        // green with 1 or red with 0. apply updates the in-memory preferences at once, so the
        // getInt reads below already see these values.
        if (tar1.getText().toString().equals(Ex_2018_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix1",1);
            editor.apply();
            green1 = true;
        }

        // Red and green flags are only set here, never cleared, and onRestoreInstanceState relies
        // on them to repaint.
        if (!tar1.getText().toString().equals(Ex_2018_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix1",0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2018_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix2",1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2018_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix2",0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2018_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix3",1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2018_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix3",0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2018_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix4",1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2018_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix4",0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2018_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix5",1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2018_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix5",0);
            editor.apply();
            red5 = true;
        }

        // Every key was just written, so the sum equals the number of correct blanks. For example,
        // blanks 1, 3 and 4 right gives 1+0+1+1+0 = 3.
        total_prefix = preferences.getInt("2018_Prefix1",0)+ preferences.getInt("2018_Prefix2",0)+
                preferences.getInt("2018_Prefix3",0)+ preferences.getInt("2018_Prefix4",0)+
                preferences.getInt("2018_Prefix5",0);

        // For example, a score of 3 is shown as "3/5 درجة".
        marks.setText(Integer.toString(total_prefix) +"/5 درجة");
        // The blanks are locked after grading, so the graded answers can no longer be edited.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * This method is to start the timer and when it is finish the user cant change the answers
     * again.
     */
    private void startTimer() {
        // The end time is taken from the current remainder, which is the full five minutes on a
        // fresh start or the recomputed remainder after restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come once per second, matching the seconds shown by updateCountDownText.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remainder current lets onSaveInstanceState save an accurate value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is the text verify checks. Grading and setting the label make the
                // next press of next navigate instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * This method is to update the timer every second.
     */
    private void updateCountDownText() {
        // Integer division truncates. For example, 125000 ms is 125 s, which gives 2 minutes and 5
        // seconds, shown as 02:05. 59999 ms shows as 00:59.
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        // The default locale decides how the digits are rendered.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * This method is to prepare the drag event to drag the words and put them at the intended place.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip is empty. The real payload is the dragged view, passed as local state and
            // read by dragListener.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Returning true consumes the long click, so no other long-press handling runs.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * This method is to put the dropped word in its target and change the color of background.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged view is one of the txt labels, identified below by its id.
            View view = (View) event.getLocalState();
            int action = event.getAction();
            switch (action) {
                // On a drop, the layout goes back to white. The nested checks pick the dragged
                // label by its id and the target blank by v's id, then replace that blank's text
                // with the label's text. For example, dropping txt3 on tar1 sets tar1 to txt3's
                // text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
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
                        // The label is animated to its own current coordinates, so it stays where
                        // it is.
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
                // A grey layout shows that the pointer is over a blank, and leaving the blank
                // turns it white again.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each blank receiving the rest of this drag's events.
            return true;
        }
    };


    /**
     * This method is to save the state of the app when it is change the orientation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The enabled states are read from the views at save time, so blanks locked by grading or
        // verify stay locked after recreation.
        super.onSaveInstanceState(outState);

        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        // Keys match those read in onRestoreInstanceState. The button label is stored under the
        // key "التالي".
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
        // The end time is saved so that the remaining time can be computed from the real elapsed
        // time rather than the last tick.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * This method is to get the state of the app and view it when it's rebuilt.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label before anything else lets next and verify keep the stage they had
        // reached before recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // The saved remainder is shown by updateCountDownText below and is replaced when a running
        // timer is restarted.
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

        // The order of these blocks sets each blank's final colour. Yellow only gives yellow,
        // green gives green, red only gives red, and red with yellow gives yellow. For example,
        // blank 2 graded wrong and then revealed has red2 and yellow2 true, so only the last block
        // for it applies and paints it yellow.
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
        // Green and yellow never apply to the same blank, because verify only changes blanks whose
        // text differs from the answer.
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

        // Shows the saved remainder right away. If the timer restarts, the next tick replaces it.
        updateCountDownText();

        // The remaining time is the saved end time minus the current time. For example, if 120000
        // ms were left when saving and recreation took 3000 ms, the timer restarts with 117000 ms
        // and shows 01:57.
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


        // Only disabling is reapplied. Blanks that were enabled at save time are left as the new
        // views start.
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
        // Cancelling stops this instance's timer from ticking or grading after the activity is
        // destroyed. A recreated instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
