/*
 * Runs one timed exercise in which five labels, filled from static fields of Ex_2019_Start, are
 * long-pressed and dragged onto five text fields, and each drop copies the label's text into the
 * field it lands on. A five-minute CountDownTimer runs alongside. When the timer finishes, or when
 * next is pressed before that, calculate grades each field against Ex_2019_Start's answers,
 * colours it, stores a 0 or 1 per item in the "LangExams" preferences, shows the total and locks
 * the fields. The next button's label doubles as shared state: once grading has set it, next opens
 * Ex_2019_Word and verify can reveal the right answers in yellow. Timer, colours, lock state, mark
 * and button label are saved on recreation and put back in onRestoreInstanceState.
 */
package com.garrevex.english.language.exams.ex_2019;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

public class Ex_2019_Suffix extends AppCompatActivity {
    /**
     * Enabled state of each target, captured in onSaveInstanceState and used on restore to disable
     * fields that grading or the reveal had locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Colour flags per field (yellow for a revealed answer, green and red for the grade) exist so
     * onRestoreInstanceState can repaint the backgrounds; the shown code sets them to true and
     * never clears them.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private Button btnnext;
    private Button btnexams;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown reaches zero; saving it, and not only the remaining
     * time, lets a restored activity subtract the time spent while it was gone.
     */
    private long mEndTime;

    /**
     * Sum of the five stored item scores, 0 to 5, written by calculate; being static, it stays
     * readable after this instance is gone.
     */
    public static int total_Suffix;
    /**
     * Updated on every tick and read by updateCountDownText and onSaveInstanceState; the constant
     * is declared further down but, being static, is set before any instance field.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean yellow5 = false;
    private boolean red5 = false;
    private boolean green5 = false;

    /**
     * The targets' text is what calculate and verify compare with the answers in Ex_2019_Start; a
     * drop replaces it, and the user can also type into it.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5;
    TextView ques;
    /**
     * Set to fixed words in onCreate; pref5 is changed to "valu" later by one drop pairing and by
     * verify.
     */
    TextView pref1,pref2,pref3,pref4,pref5;

    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //5 دقائق

    /**
     * main is the layout whose background turns grey while a drag hovers over a target.
     */
    View header,main;

    @SuppressLint("SetTextI18n")
    @Override

    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.suffix_last);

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

        ques = (TextView) findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);

        TextView sen1 = (TextView) findViewById(R.id.txt1_1);
        TextView sen2 = (TextView) findViewById(R.id.txt2_1);
        TextView sen3 = (TextView) findViewById(R.id.txt3_1);
        TextView sen4 = (TextView) findViewById(R.id.txt4_1);
        TextView sen5 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);
        Button btnexe = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        // Label and sentence texts are read from static fields of Ex_2019_Start, so that class
        // must have filled them before this activity is shown; the label text is what a drop
        // copies into a target.
        txt1.setText(Ex_2019_Start.suffix_1);
        txt2.setText(Ex_2019_Start.suffix_2);
        txt3.setText(Ex_2019_Start.suffix_3);
        txt4.setText(Ex_2019_Start.suffix_4);
        txt5.setText(Ex_2019_Start.suffix_5);

        sen1.setText(Ex_2019_Start.Suffix_sen_1);
        sen2.setText(Ex_2019_Start.Suffix_sen_2);
        sen3.setText(Ex_2019_Start.Suffix_sen_3);
        sen4.setText(Ex_2019_Start.Suffix_sen_4);
        sen5.setText(Ex_2019_Start.Suffix_sen_5);

        Window w = getWindow();
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        pref1.setText("grow");
        pref2.setText("champion");
        pref3.setText("Poison");
        pref4.setText("success");
        pref5.setText("value");

        // Paints 05:00 at once, so the counter is not blank before the timer starts.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; onFinish then never runs, and
        // since mTimerRunning is false a later save and restore does not restart it, so grading
        // can only come through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, and starting it here as well would run two timers.
        if (savedInstanceState == null)
            startTimer();

        // Labels act as drag sources and targets as drop zones; the two listeners below hand the
        // label view itself from one to the other as the drag's local state.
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
     * Starts a drag with an empty plain-text clip and passes the pressed label as local state, so
     * dragListener can tell which label was dropped; returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View view)
        {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is what keeps
     * each target receiving the later events of the drag, including the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener()
    {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent)
        {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View))
            {
                return false;
            }
            View draggedView = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction())
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // Grey on the main layout shows that a drag is over some target; leaving it or
                // dropping turns the background white again.
                case DragEvent.ACTION_DRAG_ENTERED:

                        main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label branch copies that label's whole text into whichever target got
                    // the drop, replacing its content; for example, dropping txt2 on tar4 sets
                    // tar4 to txt2's text. Labels stay in place, so one label can be dropped onto
                    // several targets.
                    if(draggedView.getId()==R.id.txt1)
                    {
                        if (view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }

                        draggedView.animate()
                                .x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();

                    }

                    if(draggedView.getId()==R.id.txt2)
                    {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }

                        draggedView.animate()
                                .x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();

                    }

                    if(draggedView.getId()==R.id.txt3)
                    {
                        if (view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        // Only this pairing, txt3 onto tar5, also changes the word beside tar5 to
                        // "valu"; verify makes the same change when tar5 is wrong.
                        if (view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                            pref5.setText("valu");
                        }

                        draggedView.animate()
                                .x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();

                    }

                    if(draggedView.getId()==R.id.txt4)
                    {
                        if (view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }

                        draggedView.animate()
                                .x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
                    }

                    if(draggedView.getId()==R.id.txt5)
                    {

                        if (view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5)
                        {

                            tar5.setText(txt5.getText());
                        }

                        draggedView.animate()
                                .x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * The button's label holds the grading state. Before grading, a press grades, relabels the
     * button and stops the timer. Once the label is set, by this method or by onFinish, a press
     * opens Ex_2019_Word, so this button grades at most once.
     */
    public void next(View v)
    {
        String next = btnnext.getText().toString();

        if (next.equals("التالي"))
        {
            Intent a = new Intent(Ex_2019_Suffix.this, Ex_2019_Word.class);
            Ex_2019_Suffix.this.startActivity(a);
        }
        else
            {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time and rewriting the stored
            // scores.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Goes back to the exam list, choosing LangExams or LangExams_Demo from the "Register"
     * preference; any value other than exactly "ok", including the default used when the key is
     * missing, opens the demo.
     */
    public void toexams(View v)
    {
        SharedPreferences sp1 = getSharedPreferences("Register", MODE_PRIVATE);
        String stat = String.valueOf(sp1.getString("reg_main", "0.0"));
        if (stat.equals("ok"))
        {
            Intent i = new Intent(Ex_2019_Suffix.this, LangExams.class);//intent to new activity
            startActivity(i);
        }
        else
            {
            Intent i = new Intent(Ex_2019_Suffix.this, LangExams_Demo.class);//intent to new activity
            startActivity(i);
        }
    }

    /**
     * Correct answers are revealed only after grading or after "Time Over" has been shown. Each
     * wrong field is overwritten with its answer and marked yellow. All five fields are disabled
     * only when the reveal runs.
     */
    @SuppressLint("SetTextI18n")
    public void verify(View v)
    {
        String next = btnnext.getText().toString();
        String time = mTextViewCountDown.getText().toString();

        // Both checks are needed because after recreation the button label is restored, but the
        // counter shows mm:ss from the saved remaining time rather than "Time Over".
        if (next.equals("التالي") || time.equals("Time Over"))
        {
            // The comparison is an exact string match, so a difference in case or spacing counts
            // as wrong; fields that match keep the colour grading gave them.
            if (!tar1.getText().toString().equals(Ex_2019_Start.s1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2019_Start.s1_ans);
                // The flag lets onRestoreInstanceState paint yellow over the red that calculate
                // set for this field.
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2019_Start.s2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2019_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2019_Start.s3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2019_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2019_Start.s4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2019_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2019_Start.s5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setText("valu");
                tar5.setText(Ex_2019_Start.s5_ans);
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
     * Grades by exact string match against Ex_2019_Start, paints green or red, stores 1 or 0 under
     * the field's key, then sums the five stored values. For example, fields 1, 2 and 4 right give
     * 1+1+0+1+0 = 3, shown as "3/5 " followed by the fixed suffix text.
     */
    public void calculate()
    {
        SharedPreferences sp = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();


        // The two tests for a field are exact opposites, so each call gives each field exactly one
        // colour, one stored value and one flag.
        if (tar1.getText().toString().equals(Ex_2019_Start.s1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix1",1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, which is why the sum below already sees these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2019_Start.s1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix1",0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2019_Start.s2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix2",1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(Ex_2019_Start.s2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix2",0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2019_Start.s3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix3",1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2019_Start.s3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix3",0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2019_Start.s4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix4",1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2019_Start.s4_ans))
        {

            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix4",0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2019_Start.s5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix5",1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_2019_Start.s5_ans))
        {

            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix5",0);
            editor.apply();

            red5 = true;
        }


        // All five keys were just written, so the sum matches the number of green fields; a key
        // that had never been written would count as 0.
        total_Suffix = sp.getInt("2019_Suffix1",0)+sp.getInt("2019_Suffix2",0)
                +sp.getInt("2019_Suffix3",0)+sp.getInt("2019_Suffix4",0)
                +sp.getInt("2019_Suffix5",0);

        marks.setText(Integer.toString(total_Suffix) + "/5 "+"درجة");


        // Locking the fields keeps the graded answers fixed; onSaveInstanceState records the lock
        // through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Counts down from mTimeLeftInMillis, one tick per second; the end time is fixed from the wall
     * clock here so that a later save can still work out how much time is left.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Keeping this field current is what lets onSaveInstanceState save the true
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss with truncating division: 125400 ms is 125 s, shown as
     * 02:05, and 59999 ms shows 00:59.
     */
    private void updateCountDownText()

    {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Digits follow the device's default locale, so in some locales they are not ASCII digits.
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what onCreate cannot rebuild: remaining time, end time, whether the timer runs, each
     * field's enabled and colour flags, the mark text, and the next button's label, whose key is
     * the same string as the label it tests for. The fields' text is not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Read from the views at save time, so fields locked by calculate or verify are recorded
        // as not editable.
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
     * Runs after onCreate, which skipped startTimer because saved state existed; this method
     * decides whether the timer resumes.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label restores the grading state that next and verify test.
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

        // The colour blocks run in order and later ones win: yellow-only, then green, then
        // red-only, then red with yellow. A field graded wrong and then revealed ends yellow, one
        // graded wrong and not revealed ends red, and one graded right ends green.
        if (yellow1 && !red1 )
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2 && !red2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5)
        {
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

        if (red1 && !yellow1)
        {
            tar1.setBackgroundColor(Color.RED);
        }

        if (red2 && !yellow2)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5)
        {
            tar5.setBackgroundColor(Color.RED);
        }


        if (red1 && yellow1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if (red2 && yellow2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time first. If the timer was running, that time is recomputed
        // from the saved end time so time spent during recreation still counts: an end time 200000
        // ms after the save, restored 5000 ms later, leaves 195000 ms.
        updateCountDownText();
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only fields saved as disabled are changed; the rest keep the state the recreated views
        // already have.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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

    /**
     * Cancelling stops the timer from calling calculate and touching the views of a destroyed
     * activity, and stops an old timer from running alongside a recreated instance.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
