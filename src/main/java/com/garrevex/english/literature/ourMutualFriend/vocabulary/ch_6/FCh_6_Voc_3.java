/*
 * Runs a timed vocabulary exercise where the user long-presses a label and drops it onto one of
 * five text fields, then the fields are graded against a fixed answer key. onCreate fills the
 * prompts and lettered choices, starts a five-minute countdown and wires long-click and drag
 * listeners; a drop copies the dragged label's text into the target field. Grading in calculate
 * runs on the first next press or when the timer ends, colours each field, stores a 1 or 0 per
 * item in SharedPreferences and shows the summed score. The marks, colour flags, enabled states
 * and timer are saved and restored across recreation, and a second next press opens the following
 * exercise.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_6;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_6_Voc_3 extends AppCompatActivity {


    /**
     * Last score computed by calculate, from 0 to 5; static, so it is shared by every instance of
     * this activity.
     */
    public static int total_drag;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting; it is saved so that onRestoreInstanceState knows
     * whether to start a new timer.
     */
    private boolean mTimerRunning;


    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean green6 = false;
    private boolean red6 = false;

    private boolean yellow6 = false;
    /**
     * Enabled states of the answer fields, read in onSaveInstanceState and applied again after
     * restore so graded fields stay locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Set by verify for each field it overwrote with the expected letter; read back on restore to
     * repaint that field yellow.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    /**
     * Set by calculate when a field matched its key; restored to repaint it green.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    /**
     * Set by calculate when a field did not match its key; restored to repaint it red, or yellow
     * when the yellow flag is also set.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;

    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView mTextViewCountDown;

    /**
     * Remaining time in ms, updated on each tick and used as the start value whenever startTimer
     * builds a new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown ends; saved so a recreated activity can work
     * out how much time has passed.
     */
    private long mEndTime;

    private TextView marks;

    TextView txt1, txt2, txt3, txt4, txt5, txt6
            ;
TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6
            ;
    /**
     * Choice labels shown in main1 to main5, each prefixed with its letter (a) to (e).
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e
            ;
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Expected letter for each answer field, compared by exact string equality, so any extra
     * character makes the answer wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans

            ;

    View main;

    /**
     * Binds the views, fills prompts and choices, and starts the timer only on a fresh launch. On
     * recreation the timer is started from onRestoreInstanceState instead, so that a single timer
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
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




        main = findViewById(R.id.mainlayout);
        btnnext = (Button)findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exe);


        btnveriy = (Button) findViewById(R.id.verify);

        base_1 = "beyond";
        base_2 = "queer";
        base_3 = "scissors";
        base_4 = "dressmaker";
        base_5 = "doll";


        // The letter prefix is what the key checks against; for example prompt sec1 expects "e",
        // the choice shown in main5.
        drag_a = "(a)_" + "\u0639\u0644\u064a\u0644";
        drag_b = "(b)_" + " \u062e\u064a\u0627\u0637\u0629";
        drag_c = "(c)_" + " \u0623\u0645\u0631\u0623\u0629 \u062c\u0645\u064a\u0644\u0629";
        drag_d = "(d)_" + " \u0645\u0642\u0635";
          drag_e = "(e)_" + " \u0648\u0631\u0627\u0621";

        p1_ans = "e";
        p2_ans = "a";
        p3_ans = "d";
        p4_ans = "b";
        p5_ans = "c";



        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

// Shows 05:00 at once, before the first tick arrives about a second later.
updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish and its automatic
        // calculate never run for this timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        if (savedInstanceState == null) {

            startTimer();
        }




        // Only txt1 to txt5 act as drag sources and only tar1 to tar5 as drop targets; the drag
        // listener's branches cover exactly these ids.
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
     * Starts a drag carrying the pressed view as local state; the clip data is empty because the
     * drop reads the text from the source view, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {


        @Override
        public boolean onLongClick(View v) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, v, 0);

            return true;
        }
    };

    /**
     * This returns true for every event of a label drag, including ACTION_DRAG_STARTED. A listener
     * that returns false there gets no later events for that drag, including the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
View views = (View) event.getLocalState();
            // ENTERED and EXITED tint the whole layout, not just the target field, so the user
            // sees blue while hovering over any target.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The background is reset on drop as well, because no EXITED event follows a drop
                // onto the same target.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                   // Matches the dragged label, then the id of the receiving view v picks which
                   // field gets its text; any earlier text in that field is replaced.
                   if (views.getId() == R.id.txt1) {
                        if (v.getId()==R.id.tar1)tar1.setText(txt1.getText());
                        if (v.getId()==R.id.tar2)tar2.setText(txt1.getText());
                        if (v.getId()==R.id.tar3)tar3.setText(txt1.getText());
                        if (v.getId()==R.id.tar4)tar4.setText(txt1.getText());
                        if (v.getId()==R.id.tar5)tar5.setText(txt1.getText());
                               // Animates the label to the coordinates it already has over 700 ms,
                               // so the label keeps its place.
                               views.animate().x(views.getX()).y(views.getY()).setDuration(700).start();

                   }
                    if (views.getId() == R.id.txt2) {
                        if (v.getId()==R.id.tar1)tar1.setText(txt2.getText());
                        if (v.getId()==R.id.tar2)tar2.setText(txt2.getText());
                        if (v.getId()==R.id.tar3)tar3.setText(txt2.getText());
                        if (v.getId()==R.id.tar4)tar4.setText(txt2.getText());
                        if (v.getId()==R.id.tar5)tar5.setText(txt2.getText());
                               views.animate().x(views.getX()).y(views.getY()).setDuration(700).start();

                   }
                    if (views.getId() == R.id.txt3) {
                        if (v.getId()==R.id.tar1)tar1.setText(txt3.getText());
                        if (v.getId()==R.id.tar2)tar2.setText(txt3.getText());
                        if (v.getId()==R.id.tar3)tar3.setText(txt3.getText());
                        if (v.getId()==R.id.tar4)tar4.setText(txt3.getText());
                        if (v.getId()==R.id.tar5)tar5.setText(txt3.getText());
                               views.animate().x(views.getX()).y(views.getY()).setDuration(700).start();

                   }
                    if (views.getId() == R.id.txt4) {
                        if (v.getId()==R.id.tar1)tar1.setText(txt4.getText());
                        if (v.getId()==R.id.tar2)tar2.setText(txt4.getText());
                        if (v.getId()==R.id.tar3)tar3.setText(txt4.getText());
                        if (v.getId()==R.id.tar4)tar4.setText(txt4.getText());
                        if (v.getId()==R.id.tar5)tar5.setText(txt4.getText());
                               views.animate().x(views.getX()).y(views.getY()).setDuration(700).start();

                   }
                    if (views.getId() == R.id.txt5) {

                        if (v.getId()==R.id.tar1)tar1.setText(txt5.getText());
                        if (v.getId()==R.id.tar2)tar2.setText(txt5.getText());
                        if (v.getId()==R.id.tar3)tar3.setText(txt5.getText());
                        if (v.getId()==R.id.tar4)tar4.setText(txt5.getText());
                        if (v.getId()==R.id.tar5)tar5.setText(txt5.getText());
                               views.animate().x(views.getX()).y(views.getY()).setDuration(700).start();

                   }

                      break;


            }
            return true;
        }
    };

    /**
     * First press grades and relabels the button; a later press, seen through the new label, opens
     * FCh_6_Voc_4. The label text is the only record of which stage the screen is in.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, FCh_6_Voc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time and from overwriting the
            // score.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    /**
     * Answers are revealed only after grading, either after the first next press or when the timer
     * has shown "Time Over". Any field whose text differs from the key is overwritten with the
     * expected letter and marked yellow. The fields are then disabled.
     */
    public void verify(View v) {


        // Both conditions can only be true after calculate has run, either from next or from
        // onFinish.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ) {


            if (!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Disabling the fields keeps the revealed answers from being edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }



    }



    /**
     * Grades each field as right (green, stored 1) or wrong (red, stored 0) under keys such as
     * "Ch6_Voc11" in the "OMF_Voc" preferences file. It then sums the five stored values into
     * total_drag. Each item gets exactly one of the two colours, because the second test is the
     * negation of the first.
     */
    public void calculate() {

        String chapter = "Ch6_";
        String prefsFile = "OMF_Voc";
String item1 = "Voc11";
        String item2 = "Voc12";
        String item3 = "Voc13";
        String item4 = "Voc14";
        String item5 = "Voc15";

         // Each apply() updates the in-memory preferences at once, so the getInt calls below
         // already see the values written here.
         SharedPreferences sharedPreferences = getSharedPreferences(prefsFile, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt(chapter + item1, 1).apply();
            green1 = true;
        }
        if (!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt(chapter + item1, 0).apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt(chapter + item2, 1).apply();
            green2 = true;
        }
        if (!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt(chapter + item2, 0).apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt(chapter + item3, 1).apply();
            green3 = true;
        }
        if (!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt(chapter + item3, 0).apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt(chapter + item4, 1).apply();
            green4 = true;
        }
        if (!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt(chapter + item4, 0).apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt(chapter + item5, 1).apply();
            green5 = true;
        }
        if (!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt(chapter + item5, 0).apply();
            red5 = true;
        }








        // Reading back rather than counting locally gives the same total. Example: fields 1, 3 and
        // 4 correct store 1, 0, 1, 1, 0, giving 3 and the text "3/5" plus the suffix.
        total_drag = sharedPreferences.getInt(chapter + item1, 0) + sharedPreferences.getInt(chapter + item2, 0) + sharedPreferences.getInt(chapter + item3, 0) +
                sharedPreferences.getInt(chapter + item4, 0) +
                sharedPreferences.getInt(chapter + item5, 0)
                        ;
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Fields are locked after grading, whether it was started by next or by the timer.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }




    /**
     * Builds a timer from the current remaining time and ticks every 1000 ms. mEndTime is set
     * first so that a save during the countdown records the absolute deadline.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each call creates a new timer object; only the one held in mCountDownTimer can later be
        // cancelled.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();


            }

            // At zero the label changes to "Time Over", the answers are graded, and the button is
            // relabelled so the next press opens the following exercise.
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
     * Formats the remaining time as mm:ss, dropping the leftover ms. Example: 184500 ms gives 184
     * s, 184 / 60 = 3 min and 184 % 60 = 4 s, shown as "03:04".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Stores everything needed to rebuild the screen: timer state, each field's enabled state and
     * colour flags, the score text and the button label. The button label is stored under a key
     * equal to that label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read here because they are kept only in the views, not in fields kept
        // up to date.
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
     * Repaints the fields from the colour flags and restarts the timer if it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));


        btnnext.setText(savedInstanceState.getString("التالي"));


        // Restores the saved remaining time first; it is used as is when the timer had stopped.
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



        // Colour checks run in this order, and a later match paints over an earlier one.
        // Yellow-only comes first, then green, then red without yellow. Red with yellow comes
        // last, so a field that was wrong and then revealed ends up yellow.
        if ((yellow1) && !(red1)) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow2) && !(red2)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow3) && !(red3)) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow4) && !(red4)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow5) && !(red5)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
         // Green overrides a yellow-only flag set earlier in this sequence.
         if ((green1)) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if ((green2)) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if ((green3)) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if ((green4)) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if ((green5)) {
            tar5.setBackgroundColor(Color.GREEN);
        }
                if ((red1)&& ! (yellow1)) {
            tar1.setBackgroundColor(Color.RED);
        }
        if ((red2)&& ! (yellow2)) {
            tar2.setBackgroundColor(Color.RED);
        }
        if ((red3)&& ! (yellow3)) {
            tar3.setBackgroundColor(Color.RED);
        }
        if ((red4)&& ! (yellow4)) {
            tar4.setBackgroundColor(Color.RED);
        }
        if ((red5)&& ! (yellow5)) {
            tar5.setBackgroundColor(Color.RED);
        }
         // Reproduces the result of calculate followed by verify: red first, then yellow from the
         // reveal.
         if ((red1) && (yellow1)) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if ((red2) && (yellow2)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if ((red3) && (yellow3)) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if ((red4) && (yellow4)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if ((red5) && (yellow5)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
                // Shows the saved remaining time before any new timer ticks.
                updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved deadline, so time spent while recreating is
            // counted. Example: a deadline 10000 ms after the save, restored 2000 ms later, gives
            // 8000 ms, shown as 00:08.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields are only ever disabled here, never enabled, so a field saved as disabled stays
        // locked.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!(edit1)) {
            tar1.setEnabled(false);
        }
        if (!(edit2)) {
            tar2.setEnabled(false);
        }
        if (!(edit3)) {
            tar3.setEnabled(false);
        }
        if (!(edit4)) {
            tar4.setEnabled(false);
        }
        if (!(edit5)) {
            tar5.setEnabled(false);
        }
 }

    /**
     * Cancelling the timer stops ticks and onFinish from updating views or grading after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
