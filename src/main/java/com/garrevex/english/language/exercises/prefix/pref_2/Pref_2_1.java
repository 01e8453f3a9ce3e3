/*
 * Runs a timed five-question prefix exercise: the user long-presses one of five prefix labels and
 * drops it onto one of five answer fields, each beside a base word. A five-minute CountDownTimer
 * starts in onCreate. When it finishes, or when next is first pressed, calculate scores each field
 * against its expected prefix, colours it green or red, stores a 0 or 1 per question in the
 * "LangExe" shared preferences and shows the total. The next button's text doubles as state: once
 * it holds the escaped label, next opens Pref_2_2 and verify may reveal answers. Colour flags,
 * enabled states, timer values and texts are saved in onSaveInstanceState and reapplied in
 * onRestoreInstanceState.
 */
package com.garrevex.english.language.exercises.prefix.pref_2;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * Keeps all exercise state in instance fields; only total_prefix is static, so other classes can
 * read the last computed score.
 */
public class Pref_2_1 extends AppCompatActivity {
    /**
     * Null until startTimer runs; every cancel site checks for null because onCreate starts the
     * timer only on a fresh launch.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the timer finishes or is cancelled; it is saved so a recreated
     * activity knows whether to resume counting.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero, used after recreation
     * to work out how much time is left.
     */
    private long mEndTime;

    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private Button btnexams;


    /**
     * Sum of the five stored 0 or 1 results, so always in the range 0 to 5 after calculate runs.
     */
    public static int total_prefix;
    /**
     * 300000 ms is 300 seconds, which the counter shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000 ;

    /**
     * Lowered by each tick and overwritten from the bundle on recreation; startTimer counts down
     * from whatever value it holds.
     */
    private long mTimeLeftInMillis =START_TIME_IN_MILLIS;
    View main,header;
    /**
     * Compared with String.equals against the field text, so a match must be exact and
     * case-sensitive.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5,txtcounter,text1,text2;
    TextView pref1,pref2,pref3,pref4,pref5;


    /**
     * Only the last name in each declaration has an initializer, but boolean fields default to
     * false, so all fifteen flags start false. Yellow marks a revealed answer, red a wrong answer
     * at scoring and green a correct one.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5=false;
    private boolean red1,red2,red3,red4,red5=false;
    private boolean green1,green2,green3,green4,green5=false;
    /**
     * Snapshots of each field's enabled state, filled just before saving and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;


    /**
     * Binds the views, writes the fixed words and labels, and starts the timer only on a fresh
     * launch; on recreation onRestoreInstanceState decides whether to restart it. The drag
     * listeners are attached last.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

        txt1 =  findViewById(R.id.txt1);
        txt2 =  findViewById(R.id.txt2);
        txt3 =  findViewById(R.id.txt3);
        txt4 =  findViewById(R.id.txt4);
        txt5 =  findViewById(R.id.txt5);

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

        text1 = findViewById(R.id.text1);
        text1.setText(R.string.exam_2019);

        pref1.setText("different");
        pref2.setText("pure");
        pref3.setText("visit");
        pref4.setText("inform");
        pref5.setText("productive");

        // Label order differs from answer order: label 1 holds "im", which is the answer for
        // question 2, not question 1.
        txt1.setText("im");
        txt2.setText("re");
        txt3.setText("un");
        txt4.setText("mis");
        txt5.setText("in");

        // Pairs each base word with its prefix: different takes in, pure takes im, visit takes re,
        // inform takes mis and productive takes un.
        p1_ans="in";
        p2_ans="im";
        p3_ans="re";
        p4_ans="mis";
        p5_ans="un";

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);






        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps view
        // while the exercise is open.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Writes 05:00 before the first tick so the counter is never blank; onRestoreInstanceState
        // rewrites it from the saved time.
        updateCountDownText();
        // Tapping the counter cancels the countdown and clears mTimerRunning, so onFinish never
        // runs and scoring then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A restored instance skips this; onRestoreInstanceState restarts the timer only if the
        // saved flag was true.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Long-pressing a label starts the drag; the five answer fields are the only drop targets
        // registered here.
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


    @SuppressLint("SetTextI18n")
    public void next(View view) {
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a"))
        {
            startActivity(new Intent(this, Pref_2_2.class));
        }
        else
        {
            // calculate also disables all five fields, so no answer can change after scoring.
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Starts PrefixExercise without finishing this activity, so Back returns here.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, PrefixExercise.class));
    }



    public void verify(View view) {
        // Correct answers are revealed only after scoring or when time is over. The five fields
        // are then disabled below.
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A field whose text differs from its expected prefix is overwritten with the answer
            // and flagged yellow; a matching field keeps its green background.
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
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;

            }

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }



    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // For example, tar1 holding "in" scores 1, while an empty field or "In" scores 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_1", 1);
            editor.apply();
            green1 = true;

        }
        // This test is the exact negation of the one above, so exactly one of the two branches
        // runs for each field.
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_1", 0);
            editor.apply();
            red1 = true;

        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_2_5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_2_5", 0);
            editor.apply();
            red5 = true;
        }


        // If fields 1, 3 and 4 are correct the sum is 1+0+1+1+0 = 3, and marks shows "3/5"
        // followed by the escaped word. The default 0 applies only to a missing key, and all five
        // keys were just written.
        total_prefix = prefs.getInt("PrefExe_2_1",0) + prefs.getInt("PrefExe_2_2",0) + prefs.getInt("PrefExe_2_3",0) +prefs.getInt("PrefExe_2_4",0)+prefs.getInt("PrefExe_2_5",0);
        marks.setText(Integer.toString(total_prefix) + "/5" + " \u062f\u0631\u062c\u0629");

        // Disabled fields are what onSaveInstanceState records through isEnabled, so the lock
        // survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }



    /**
     * The ClipData is empty; the dragged label itself is passed as local state, which is how
     * dragListener tells which label is being dropped. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            DragShadowBuilder doubleShadow = new DragShadowBuilder(v);

            v.startDrag(data, doubleShadow, v, 0);
            return true;
        }
    };



    /**
     * One listener serves all five fields; v is the field receiving the event, and its id picks
     * which field takes the text.
     */
    View.OnDragListener dragListener = new View.OnDragListener()
    {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View draggedView = (View)event.getLocalState();
            int action = event.getAction();

            switch(action)
            {
                // Greys the whole layout while a label is over a field and turns it back to white
                // when it leaves.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On drop the layout turns white again and the source label's text is copied into
                // the target field. The label is not used up, so it can be dropped onto several
                // fields and the latest drop replaces a field's text.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    if(draggedView.getId() == R.id.txt1)
                    {
                        // These five id tests are separate statements; at most one matches v, so
                        // only the drop target changes.
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());
                            if(v.getId()==R.id.tar2)
                                tar2.setText(txt1.getText());
                            if(v.getId()==R.id.tar3)
                                tar3.setText(txt1.getText());
                            if(v.getId()==R.id.tar4)
                                tar4.setText(txt1.getText());
                            if(v.getId()==R.id.tar5)
                                tar5.setText(txt1.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    else if(draggedView.getId() == R.id.txt2)
                    {
                        // Same routing as for the first label, copying txt2's text.
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                            if(v.getId()==R.id.tar2)
                                tar2.setText(txt2.getText());
                            if(v.getId()==R.id.tar3)
                                tar3.setText(txt2.getText());
                            if(v.getId()==R.id.tar4)
                                tar4.setText(txt2.getText());
                            if(v.getId()==R.id.tar5)
                                tar5.setText(txt2.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    else if(draggedView.getId() == R.id.txt3)
                    {

                        // Same routing, copying txt3's text.
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                            if(v.getId()==R.id.tar2)
                                tar2.setText(txt3.getText());
                            if(v.getId()==R.id.tar3)
                                tar3.setText(txt3.getText());
                            if(v.getId()==R.id.tar4)
                                tar4.setText(txt3.getText());
                            if(v.getId()==R.id.tar5)
                                tar5.setText(txt3.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                     else if(draggedView.getId() == R.id.txt4)
                    {

                        // Same routing, copying txt4's text.
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                            if(v.getId()==R.id.tar2)
                                tar2.setText(txt4.getText());
                            if(v.getId()==R.id.tar3)
                                tar3.setText(txt4.getText());
                            if(v.getId()==R.id.tar4)
                                tar4.setText(txt4.getText());
                            if(v.getId()==R.id.tar5)
                                tar5.setText(txt4.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                     else if(draggedView.getId() == R.id.txt5)
                    {

                            // Same routing, copying txt5's text.
                            if(v.getId()==R.id.tar1)
                                tar1.setText(txt5.getText());
                            if(v.getId()==R.id.tar2)
                                tar2.setText(txt5.getText());
                            if(v.getId()==R.id.tar3)
                                tar3.setText(txt5.getText());
                            if(v.getId()==R.id.tar4)
                                tar4.setText(txt5.getText());
                            if(v.getId()==R.id.tar5)
                                tar5.setText(txt5.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;

            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this field receiving the rest of the drag.
            return true;
        }
    };


    /**
     * Fixes mEndTime from the current clock plus the remaining time, then counts down with one
     * tick per 1000 ms. Each call creates a new timer and replaces the field, so callers rely on
     * no earlier timer still running.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Keeping the remaining time current lets onSaveInstanceState store an accurate
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // Writes "Time Over", which verify checks, then scores and sets the button text so
                // the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();

    }


    /**
     * Splits milliseconds into minutes and seconds with integer division. For example 125000 ms
     * gives 2 minutes and 5 seconds, shown as "02:05", and 59999 ms truncates to "00:59".
     */
    private void updateCountDownText() {

        long Time = mTimeLeftInMillis;
        int minutes = (int) (Time /1000/60);
        int seconds = (int) (Time /1000 % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",  minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }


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

        // The end time is saved so that time passing during recreation still counts down.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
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

        if(yellow1 && !(red1)) tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !(red2)) tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !(red3)) tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !(red4)) tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !(red5)) tar5.setBackgroundColor(Color.YELLOW);

        if(green1) tar1.setBackgroundColor(Color.GREEN);
        if(green2) tar2.setBackgroundColor(Color.GREEN);
        if(green3) tar3.setBackgroundColor(Color.GREEN);
        if(green4) tar4.setBackgroundColor(Color.GREEN);
        if(green5) tar5.setBackgroundColor(Color.GREEN);

        if(red1 && !(yellow1)) tar1.setBackgroundColor(Color.RED);
        if(red2 && !(yellow2)) tar2.setBackgroundColor(Color.RED);
        if(red3 && !(yellow3)) tar3.setBackgroundColor(Color.RED);
        if(red4 && !(yellow4)) tar4.setBackgroundColor(Color.RED);
        if(red5 && !(yellow5)) tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time first; if the timer was running, the remaining time is
        // recomputed from the saved end time. For example, an end time 90000 ms ahead of the
        // current clock resumes with 90 seconds, shown as 01:30.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Restoring only ever disables; a field saved as enabled keeps the state the freshly
        // inflated layout gives it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(!edit1) tar1.setEnabled(false);
        if(!edit2) tar2.setEnabled(false);
        if(!edit3) tar3.setEnabled(false);
        if(!edit4) tar4.setEnabled(false);
        if(!edit5) tar5.setEnabled(false);
    }

    /**
     * Cancelling here stops ticks and onFinish, which would otherwise score and write preferences
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
