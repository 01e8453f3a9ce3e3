/*
 * Runs a timed five-item drag-and-drop exercise: each of five labels, filled from Ex_2018_Start
 * statics, can be long-pressed and dropped on one of five answer boxes, which copies the label's
 * text into that box and, for some pairings, changes the word shown beside it. A five-minute
 * CountDownTimer runs alongside. When it finishes, or when the next button is pressed before that,
 * calculate() marks each box green or red against the Ex_2018_Start answers, stores 1 or 0 per
 * item in the "LangExams" preferences, shows the total and locks the boxes. The next button's own
 * text serves as the phase flag: once it holds the label set after scoring, next() opens
 * Ex_2018_Word and verify() may fill in the correct answers in yellow. Colour flags, lock states,
 * marks, button text and timer are saved on recreation and replayed in onRestoreInstanceState.
 */
package com.garrevex.english.language.exams.ex_2018;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2018_Suffix extends AppCompatActivity {

    private Button btnnext,btnexams;
    /**
     * txt1..txt5 are the draggable labels, pref1..pref5 the words shown beside each box, and ques
     * the question heading.
     */
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5, ques;
    /**
     * Drop targets whose current text is what calculate() and verify() compare against the
     * answers.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until the timer is cancelled or finishes; it is saved so that a
     * restore knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * 300000 ms is 5 minutes, the starting time for a fresh instance.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * edit flags hold each box's enabled state as captured on save; yellow flags mark boxes that
     * verify() overwrote with the correct answer.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate() for each box judged wrong, and used on restore to choose its colour.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Set by calculate() for each box judged right.
     */
    private boolean green1, green2, green3, green4, green5 = false;
    View header, main;
    /**
     * Wall-clock deadline, kept so the time spent during recreation still counts against the
     * countdown.
     */
    private long mEndTime;
    /**
     * Sum of the five stored item scores from the last calculate(), so always 0 to 5; it is
     * static, so it stays readable after this instance is gone.
     */
    public static int total_Suffix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply every id looked up below, or the matching field is null and later
        // calls on it fail.
        setContentView(R.layout.suffix_last);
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
        ques.setText(R.string.suffix_question);
        TextView s1 = findViewById(R.id.txt1_1);
        TextView s2 = findViewById(R.id.txt2_1);
        TextView s3 = findViewById(R.id.txt3_1);
        TextView s4 = findViewById(R.id.txt4_1);
        TextView s5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        // Base words shown beside the boxes; the drop handler and verify() replace the first three
        // with shortened forms for certain pairings.
        pref1.setText("produce");
        pref2.setText("heavy");
        pref3.setText("lonely");
        pref4.setText("improve");
        pref5.setText("host");
        btnnext = findViewById(R.id.next);
        Button exams = findViewById(R.id.exe);
        Button verify =  findViewById(R.id.verify);
        // Label and sentence texts come from Ex_2018_Start's static fields as they stand when this
        // activity is created.
        txt1.setText(Ex_2018_Start.suffix_1);
        txt2.setText(Ex_2018_Start.suffix_2);
        txt3.setText(Ex_2018_Start.suffix_3);
        txt4.setText(Ex_2018_Start.suffix_4);
        txt5.setText(Ex_2018_Start.suffix_5);
        s1.setText(Ex_2018_Start.Suffix_sen_1);
        s2.setText(Ex_2018_Start.Suffix_sen_2);
        s3.setText(Ex_2018_Start.Suffix_sen_3);
        s4.setText(Ex_2018_Start.Suffix_sen_4);
        s5.setText(Ex_2018_Start.Suffix_sen_5);

        // Shows the starting time (05:00 for a fresh instance) at once instead of waiting for the
        // first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring; the display freezes at the
        // current time, so onFinish never runs and scoring waits for next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });



        // Starts the timer only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if it was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }
        // A long press starts a drag, and the boxes' drag listener handles the drop.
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
     * Two-phase button: the first press scores, and the second press navigates.
     */
    public void next(View view) {
    // The button's text is the only record of which phase the screen is in.
    if(btnnext.getText().toString().equals("التالي")) {
        Intent nextScreen = new Intent(this, Ex_2018_Word.class);
        startActivity(nextScreen);

    }else{

        // Scores first and then relabels the button, so the next press takes the navigation
        // branch; cancelling the timer keeps onFinish from scoring a second time.
        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning=false;

    }
    }

    /**
     * Opens LangExams on top of this screen.
     */
    public void toexams(View view) {
        Intent nextScreen = new Intent(this, LangExams.class);
        startActivity(nextScreen);
    }

    /**
     * The boxes are locked only when the condition below is true.
     */
    public void verify(View view) {
        // Once the exercise is over, show the correct answer in yellow for every wrong one
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Each box whose text differs from its answer turns yellow and shows the answer. For
            // example, a wrong box 1 gets s1_ans and pref1 becomes "produc". Boxes 4 and 5 leave
            // their beside-words unchanged.
            if(!tar1.getText().toString().equals(Ex_2018_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setText("produc");
                tar1.setText(Ex_2018_Start.s1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(Ex_2018_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setText("heavi");
                tar2.setText(Ex_2018_Start.s2_ans);
                yellow2=true;
            }

            if(!tar3.getText().toString().equals(Ex_2018_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                pref3.setText("loneli");
                tar3.setText(Ex_2018_Start.s3_ans);
                yellow3=true;
            }

            if(!tar4.getText().toString().equals(Ex_2018_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2018_Start.s4_ans);
                yellow4=true;
            }

            if(!tar5.getText().toString().equals(Ex_2018_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2018_Start.s5_ans);
                yellow5=true;
            }

            // All five boxes are locked whenever this branch runs, whether or not any answer was
            // corrected.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    public void calculate(){
        // Private preferences file shared by the exams screens under the name "LangExams".
        SharedPreferences exams = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = exams.edit();

        // Each item has an equals test and its negation, so each call sets exactly one of green or
        // red per box and writes 1 or 0. String.equals is exact, so a difference in case or an
        // extra space scores 0.
        if(tar1.getText().toString().equals(Ex_2018_Start.s1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix1",1);
            // apply() queues the disk write, but the in-memory values change at once, which the
            // read-back below relies on.
            editor.apply();
            green1=true;

        }
        if(!tar1.getText().toString().equals(Ex_2018_Start.s1_ans))
        {

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix1",0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(Ex_2018_Start.s2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix2",1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(Ex_2018_Start.s2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix2",0);
            editor.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(Ex_2018_Start.s3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix3",1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(Ex_2018_Start.s3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix3",0);
            editor.apply();
            red3=true;

        }
        if(tar4.getText().toString().equals(Ex_2018_Start.s4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix4",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(Ex_2018_Start.s4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix4",0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(Ex_2018_Start.s5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix5",1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(Ex_2018_Start.s5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix5",0);
            editor.apply();
            red5=true;
        }
        // Reads back the values just written; a key never written defaults to 0. For example,
        // boxes 1, 3 and 4 right gives 1+0+1+1+0 = 3, shown as "3/5" followed by the Arabic word.
        int s1=exams.getInt("2018_Suffix1",0);
        int s2=exams.getInt("2018_Suffix2",0);
        int s3=exams.getInt("2018_Suffix3",0);
        int s4=exams.getInt("2018_Suffix4",0);
        int s5=exams.getInt("2018_Suffix5",0);
        total_Suffix=s1+s2+s3+s4+s5;
        marks.setText(Integer.toString(total_Suffix)+"/5 درجة");
        // Locks the boxes so answers cannot change after scoring.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is not read on drop; the label view itself travels as local state, and
            // the drop handler uses its id.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long click, so no other long-click handling runs for the
            // label.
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
            // Safe to cast after the instanceof check above; this is the label being dragged.
            View draggableItem = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Greys the whole layout while a label hovers over a box, and resets it to
                    // white on exit or drop.
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The dragged label's id picks the source text and v.getId() picks the box. A
                    // drop overwrites whatever the box held, and the label keeps its text, so one
                    // label can fill several boxes.
                    if (draggableItem.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                            // Only three pairings change a beside-word: txt1 on tar3, txt2 on tar2
                            // and txt5 on tar1. A later drop of another label on that box does not
                            // restore the base word.
                            pref3.setText("loneli");
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current coordinates over 700 ms.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if (draggableItem.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                            pref2.setText("heavi");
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt3) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt4) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                            pref1.setText("produc");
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every event of a label drag, including DRAG_STARTED, keeps each
            // target box receiving later drag events and accepting drops.
            return true;
        }
    };



    private void startTimer()
    {

        // Records the deadline at each start, so a restart after restore stores a fresh one.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from whatever mTimeLeftInMillis holds, with one tick per second, so a
        // restarted timer continues from the remaining time instead of from 5 minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so onSaveInstanceState can store it.
                mTimeLeftInMillis = millisUntilFinished;

                 updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify() checks for this exact text to allow showing the answers after a
                // timeout.
                mTextViewCountDown.setText("Time Over");
                // Same scoring and relabelling as the first press of next(), so the next press
                // navigates.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates partial seconds. For example, 61999 ms gives 61 s, shown as
        // 01:01, and 300000 ms gives 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Uses the device locale, so digit shapes follow it.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures which boxes are still editable at save time; calculate() and verify() are the
        // only places that lock them.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();


        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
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

        // Saved so the restore can subtract the time that passed during recreation.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the same text that next() compares against.
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        // Putting back the button text restores the phase, so next() and verify() behave as they
        // did before recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        // Colours are applied in four passes, each overwriting the last: yellow without red, then
        // green, then red without yellow, then red with yellow. A box both judged wrong and filled
        // by verify() ends yellow.
        if(yellow1 && red1==false)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && red2==false)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && red3==false)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && red4==false)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && red5==false)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(red1 && yellow1==false)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && yellow2==false)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && yellow3==false)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && yellow4==false)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && yellow5==false)
        {
            tar5.setBackgroundColor(Color.RED);
        }
        // Overrides the red set by calculate() for boxes that verify() later corrected.
        if(red1 && yellow1==true)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2==true)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3==true)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4==true)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5==true)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time first; a running timer updates it on its first tick.
        updateCountDownText();

        if(mTimerRunning)
        {
            // Recomputes from the wall clock. For example, a deadline saved 40 s ahead with 2 s
            // spent recreating leaves 38000 ms. A deadline already passed gives zero or less.
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // These flags only disable boxes; a box saved as enabled keeps the state it has after
        // onCreate.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        if(!edit1)
        {
            tar1.setEnabled(false);
        }
        if(!edit2)
        {
            tar2.setEnabled(false);
        }
        if(!edit3)
        {
            tar3.setEnabled(false);
        }
        if(!edit4)
        {
            tar4.setEnabled(false);
        }
        if(!edit5)
        {
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it stops updating the views and calling calculate() for this
        // instance after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
