/*
 * Runs a timed five-blank preposition exercise: long-pressing one of five word views starts a
 * drag, and dropping it on one of five answer fields copies that word's text into the field. A
 * five-minute CountDownTimer runs alongside. When it ends, or when the user taps the next button,
 * calculate compares each field with the answers held in Ex_2017_Start, colors it green or red,
 * stores 1 or 0 per field in the "LangExams" preferences and shows the sum. The button's label
 * then reads "Next", which sends the next tap to the report screen and lets verify reveal correct
 * answers in yellow. Colors, enabled states, the score text, the label and the timer's end time go
 * through the saved-instance Bundle, so a recreated screen shows the same state and resumes the
 * countdown.
 */
package com.garrevex.english.language.exams.ex_2017;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class Ex_2017_PrePosition extends AppCompatActivity {

    private Button btnexams,btnnext;
    private TextView marks;
    TextView ques;
    TextView txt1,txt2,txt3,txt4,txt5,txt1_1,txt2_1,txt3_1,txt4_1,txt5_1;
    View main,header;
    TextView txtcounter;
    /**
     * Sum of the five stored 1/0 marks from the latest calculate. Being public static, it can be
     * read without a reference to this activity.
     */
    public static int total_prefix;
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Snapshot of each answer field's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState to disable fields that were already scored.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify for a field whose answer was wrong and has been replaced with the correct one.
     * On restore, a field with both yellow and red ends up yellow.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * Set by calculate for a field scored wrong; green below marks a field scored right. Both are
     * replayed as background colors on restore.
     */
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5 = false;

    /**
     * Five minutes: 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on each tick and saved with the instance state. It starts at the
     * full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown should end, set from currentTimeMillis in
     * startTimer. A restored screen uses it to work out how much time passed while it was gone.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix);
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
        txt1_1 = findViewById(R.id.txt1_1);
        txt2_1 = findViewById(R.id.txt2_1);
        txt3_1 = findViewById(R.id.txt3_1);
        txt4_1 = findViewById(R.id.txt4_1);
        txt5_1 = findViewById(R.id.txt5_1);
        ques = findViewById(R.id.ques);
        ques.setText(R.string.Pre_Ques);
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        Button btncheck = findViewById(R.id.verify);
        txt1.setText(Ex_2017_Start.pre_1);
        txt2.setText(Ex_2017_Start.pre_2);
        txt3.setText(Ex_2017_Start.pre_3);
        txt4.setText(Ex_2017_Start.pre_4);
        txt5.setText(Ex_2017_Start.pre_5);
        txt1_1.setText(Ex_2017_Start.PrePos_q1_1);
        txt2_1.setText(Ex_2017_Start.PrePos_q2_1);
        txt3_1.setText(Ex_2017_Start.PrePos_q3_1);
        txt4_1.setText(Ex_2017_Start.PrePos_q4_1);
        txt5_1.setText(Ex_2017_Start.PrePos_q5_1);
        // Block screenshots of the exam screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is looked up and styled only outside landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextView header_ch = findViewById(R.id.ch_header);
            header_ch.setText(R.string.Lang_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexams.setBackgroundResource(R.color.EX2017);
        btncheck.setBackgroundResource(R.color.EX2017);
        // Draws the starting time before the timer's first tick, which is 05:00 on a fresh launch.
        updateCountDownText();
        // Tapping the countdown cancels the timer and clears mTimerRunning, so a recreated screen
        // keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

        });

        // A fresh launch starts the timer here. After recreation, onRestoreInstanceState restarts
        // it only if the saved state says it was running, so a second timer is not started.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the five word views start drags, and only the five answer fields accept drops.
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
     * Starts a drag carrying an empty clip and passes the pressed view itself as local state,
     * which is how dragListener learns which word was dropped. Returning true consumes the long
     * click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * The button's label acts as its state. The first tap scores the answers, relabels the button
     * "Next" and cancels the timer so onFinish cannot score a second time. A tap once it reads
     * "Next" opens the report screen.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("Next"))
        {
            startActivity(new Intent(this, Ex_2017_Report.class));
        }
        else
        {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }

    // Copies the dragged word into the answer field it is dropped on
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggableView = (View) dragEvent.getLocalState();
            // Every drag event reaches this switch, including ACTION_DRAG_STARTED. Returning true
            // for that event at the end is what makes the field receive the later ENTERED, EXITED
            // and DROP events.
            int dragEvenType = dragEvent.getAction();
            switch (dragEvenType) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns gray while a drag is over a field and goes back to
                    // white when it leaves or is dropped.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the word's text into the field under it and leaves the word where
                // it is. One word can therefore fill several fields, and a later drop replaces a
                // field's text. Example: dropping txt3 on tar2 sets tar2 to txt3's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(draggableView.getId()==R.id.txt1) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());

                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());

                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());

                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());

                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the word to the coordinates it already has over 700 ms, so it
                        // stays where it was.
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if(draggableView.getId()==R.id.txt2) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());

                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());

                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());

                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());

                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if(draggableView.getId()==R.id.txt3) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());

                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());

                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());

                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());

                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }

                    if(draggableView.getId()==R.id.txt4) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());

                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());

                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());

                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());

                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if(draggableView.getId()==R.id.txt5) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());

                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());

                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());

                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());

                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }

                    break;
            }
            return true;
        }
    };


    /**
     * Reveals the correct answers only after scoring ("Next") or when the countdown shows "Time
     * Over". Each field that does not match is overwritten with its answer and turned yellow. The
     * fields are then disabled.
     */
    public void verify(View view)
    {
        if(btnnext.getText().toString().equals("Next") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            // Example: after scoring, a field that held a wrong word is overwritten with its
            // Prep_ans value and turns yellow. A field that already matched keeps its text and its
            // green color.
            if (!tar1.getText().toString().equals(Ex_2017_Start.Prep_ans_1)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2017_Start.Prep_ans_1);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2017_Start.Prep_ans_2)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2017_Start.Prep_ans_2);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_2017_Start.Prep_ans_3)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2017_Start.Prep_ans_3);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(Ex_2017_Start.Prep_ans_4)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2017_Start.Prep_ans_4);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2017_Start.Prep_ans_5)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2017_Start.Prep_ans_5);
                yellow5 = true;
            }
            // Disabling the fields here keeps the revealed answers from being typed over,
            // including when verify runs right after Time Over.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores each field by exact, case-sensitive String.equals against its Ex_2017_Start answer.
     * The two checks per field are complementary, so each field gets one color and one stored
     * mark. Keys 2017_PrePo1 to 2017_PrePo5 hold only the latest attempt, since each run
     * overwrites them.
     */
    public void calculate()
    {
        // Marks go to the "LangExams" preferences file, so they outlive this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (tar1.getText().toString().equals(Ex_2017_Start.Prep_ans_1))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_PrePo1",1);
            // apply updates the in-memory preferences at once and writes to disk later. That is
            // why the getInt reads below already see the values written here.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2017_Start.Prep_ans_1))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2017_PrePo1",0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2017_Start.Prep_ans_2))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_PrePo2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(Ex_2017_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2017_PrePo2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2017_Start.Prep_ans_3))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_PrePo3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2017_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2017_PrePo3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2017_Start.Prep_ans_4))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_PrePo4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(Ex_2017_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2017_PrePo4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2017_Start.Prep_ans_5))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_PrePo5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2017_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2017_PrePo5", 0);
            editor.apply();
            red5 = true;
        }

        // Example: with fields 1, 2 and 4 right, the stored values are 1, 1, 0, 1, 0. The sum is
        // 3, and the label reads "3/5 marks".
        total_prefix  = sharedPreferences.getInt("2017_PrePo1",0)+ sharedPreferences.getInt("2017_PrePo2",0)+ sharedPreferences.getInt("2017_PrePo3",0)+ sharedPreferences.getInt("2017_PrePo4",0)+ sharedPreferences.getInt("2017_PrePo5",0);
        marks.setText(Integer.toString(total_prefix)+"/5 marks");

        // Scored fields are disabled so they can no longer be typed into. onSaveInstanceState
        // records this for each field.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts from mTimeLeftInMillis rather than the full five minutes, so a restored screen
     * resumes where it was. mEndTime is fixed first so later saves can record when the countdown
     * should end. Ticks arrive every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining ms on each tick means a save at any moment captures the
                // current time left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. 125999 ms becomes 125 s, shown as 02:05, and
        // 59999 ms shows 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys written here must match the ones read in onRestoreInstanceState. The enabled flags
        // are read from the fields at save time, and endTime is stored so the restore can subtract
        // the elapsed wall-clock time.
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft",mTimeLeftInMillis );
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
        outState.putLong("endTime", mEndTime);
        // The score label and the button's label are saved as text. The button label matters
        // because next and verify branch on it.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Replays the saved state onto the newly inflated views.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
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
        // Colors are applied in four passes, each able to override the one before: yellow without
        // red, then green, then red without yellow, then red with yellow as yellow. Example: a
        // field scored red and then revealed by verify has both flags and ends yellow, while a
        // field scored red only ends red.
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
        if (green1)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4  && !yellow4)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5)
        {
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Draws the saved remaining time first. If the timer was running, that time is then
        // recomputed from the wall clock.
        updateCountDownText();
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");

            // Example: saved with endTime 90000 ms ahead and restored 5000 ms later, the timer
            // restarts with 85000 ms. If the end time has already passed, the value is zero or
            // negative, and CountDownTimer then calls onFinish at once, which scores the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only fields saved as disabled are touched here. The others keep the enabled state the
        // new layout gives them.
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
        // Cancelling stops ticks and onFinish from updating this instance's views after
        // destruction. A recreated instance starts its own timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
