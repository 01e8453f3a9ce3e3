/*
 * Runs a timed drag-and-drop prefix exercise: the learner long-presses one of five prefix labels
 * and drops it on one of five answer fields, each placed beside a base word. A five-minute
 * CountDownTimer runs alongside. Scoring happens either when the timer finishes or on the first
 * press of next(). Scoring colours each field, writes a 0 or 1 per question into the "LangExe"
 * preferences and disables the fields. A second press of next() averages all twenty stored results
 * into a percentage shown in a dialog. The Next button's label and the countdown text double as
 * state flags: verify() and next() read them to tell whether scoring has already happened.
 */
package com.garrevex.english.language.exercises.prefix.pref_2;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * Screen state lives in fields rather than in a model object, so onSaveInstanceState and
 * onRestoreInstanceState must copy each flag by hand to survive recreation.
 */
public class Pref_2_4 extends AppCompatActivity
{
    private TextView marks ;
    TextView txtcounter;
    private Button btnnext,btnexams;
    /**
     * T is the raw sum of the twenty stored results, and total is that sum as a rounded
     * percentage; both are set in next() and read by the dialog's back button.
     */
    double T,total;
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5,text1, text2;
    EditText tar1, tar2, tar3, tar4, tar5 ;
    /**
     * Expected text for tar1..tar5 in order. A field counts as correct only on an exact,
     * case-sensitive String match.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    View header, main;
    /**
     * edit1..edit5 mirror each field's enabled state for saving. For each field n, greenN or redN
     * is set by calculate() and yellowN by verify(). Once set, these flags are only ever set
     * again, never cleared, so a field can hold red and yellow together.
     */
    private  boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,red1,green1,yellow1,red2,green2,yellow2,red3,green3,yellow3,red4,green4,yellow4,red5,green5,yellow5;
    /**
     * Wall-clock time in ms at which the countdown should reach zero; saved so a recreated screen
     * can work out how much time really passed.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Starts at 300000 ms, which updateCountDownText renders as "05:00", and is lowered on every
     * tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Static, so the last score out of 5 stays readable from other classes after this screen is
     * gone; it is written only by calculate().
     */
    public static int total_prefix;

    /**
     * Wires views, base words, prefixes and answers, then starts the timer only on a fresh launch.
     * On recreation the timer is left to onRestoreInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

        //initialize Textviews for drag and drop
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        //initialize EditText that be a target
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        //associte Textviews that indicate the words
        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        text1 = (TextView) findViewById(R.id.text1);
        text1.setText(R.string.exam_2010);
        // Base words for positions 1 to 5. Paired with p1_ans..p5_ans below, they form untrue,
        // impatient, dishonest, incapable and overweight.
        pref1.setText("true");
        pref2.setText("patient");
        pref3.setText("honest");
        pref4.setText("capable");
        pref5.setText("weight");

        //associte Textviews with prefix words
        txt1.setText("dis");
        txt2.setText("over");
        txt3.setText("un");
        txt4.setText("im");
        txt5.setText("in");

        // correct answer
        p1_ans = "un";
        p2_ans = "im";
        p3_ans = "dis";
        p4_ans = "in";
        p5_ans = "over";

        //edit color of background
        main = findViewById(R.id.mainlayout);

        //check or counter time
        mTextViewCountDown = findViewById(R.id.txtcounter);

        ///// detect IDs
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button exe = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);

        ////////////// block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Shows the full time before the first tick arrives; without it the counter would show its
        // layout text for up to a second.
        updateCountDownText();

        ///click on timer cancel it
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

        // After a rotation the Bundle is non-null, so no second timer is started here.
        // onRestoreInstanceState restarts it only if it was still running.
        if (savedInstanceState == null) //run when the user run the application(the first run)
        {
            startTimer();
        }

        /////////////////// long click starts dragging a prefix
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        ///////////////////// Drag Listener
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * Two-step button. If the label is not yet the Arabic "next" text, this press scores the
     * exercise, sets that label and stops the timer. If the label already matches, this press
     * shows the overall result dialog instead. onFinish sets the same label, so after a timeout a
     * single press opens the dialog.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            // Reads all twenty per-question results of this exercise series; this screen writes
            // only keys 16 to 20, and keys never written count as 0.
            SharedPreferences sharedPreferences = getSharedPreferences("LangExe", 0);
            double lan_prefix_1 = sharedPreferences.getInt("PrefExe_2_1", 0);
            double lan_prefix_2 = sharedPreferences.getInt("PrefExe_2_2", 0);
            double lan_prefix_3 = sharedPreferences.getInt("PrefExe_2_3", 0);
            double lan_prefix_4 = sharedPreferences.getInt("PrefExe_2_4", 0);
            double lan_prefix_5 = sharedPreferences.getInt("PrefExe_2_5", 0);
            double lan_prefix_6 = sharedPreferences.getInt("PrefExe_2_6", 0);
            double lan_prefix_7 = sharedPreferences.getInt("PrefExe_2_7", 0);
            double lan_prefix_8 = sharedPreferences.getInt("PrefExe_2_8", 0);
            double lan_prefix_9 = sharedPreferences.getInt("PrefExe_2_9", 0);
            double lan_prefix_10 = sharedPreferences.getInt("PrefExe_2_10", 0);
            double lan_prefix_11 = sharedPreferences.getInt("PrefExe_2_11", 0);
            double lan_prefix_12 = sharedPreferences.getInt("PrefExe_2_12", 0);
            double lan_prefix_13 = sharedPreferences.getInt("PrefExe_2_13", 0);
            double lan_prefix_14 = sharedPreferences.getInt("PrefExe_2_14", 0);
            double lan_prefix_15 = sharedPreferences.getInt("PrefExe_2_15", 0);
            double lan_prefix_16 = sharedPreferences.getInt("PrefExe_2_16", 0);
            double lan_prefix_17 = sharedPreferences.getInt("PrefExe_2_17", 0);
            double lan_prefix_18 = sharedPreferences.getInt("PrefExe_2_18", 0);
            double lan_prefix_19 = sharedPreferences.getInt("PrefExe_2_19", 0);
            double lan_prefix_20 = sharedPreferences.getInt("PrefExe_2_20", 0);
            T = lan_prefix_1 + lan_prefix_2 + lan_prefix_3 + lan_prefix_4 + lan_prefix_5 + lan_prefix_6 + lan_prefix_7 + lan_prefix_8 + lan_prefix_9
                    + lan_prefix_10 + lan_prefix_11 + lan_prefix_12 + lan_prefix_13 + lan_prefix_14 + lan_prefix_15 + lan_prefix_16 + lan_prefix_17
                    + lan_prefix_18 + lan_prefix_19 + lan_prefix_20;
            // Converts the sum to a percentage out of twenty questions. For example, 13 correct
            // gives 13 / 20 * 100 = 65, shown as "65.0%", because Math.round returns a whole
            // number that is then stored in a double.
            total = Math.round((T / 20)*100);


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_result, null);
            Button btnBack=(Button) dialogView.findViewById(R.id.btnback);
            TextView count=(TextView)dialogView.findViewById(R.id.res);

            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The text is set after show(); it still appears because count belongs to the dialog's
            // own inflated view.
            count.setText(Double.toString(total)+"%");

            btnBack.setOnClickListener(new View.OnClickListener()
            {    @Override
                public void onClick(View view)
                {
                    // Stores the percentage as a String under "PrefExe_2", unlike the per-question
                    // Int keys. Anything reading it back must use getString.
                    SharedPreferences sharedPreferences = getSharedPreferences("LangExe", 0);
                    SharedPreferences.Editor ee = sharedPreferences.edit();
                    ee.putString("PrefExe_2", String.valueOf(total));
                    ee.apply();
                    // Leaves for the exercise list without finishing this activity. The dialog
                    // itself is never dismissed here.
                    Intent i = new Intent(Pref_2_4.this, PrefixExercise.class);
                    startActivity(i);
                }
            });

        }
        else{
            // calculate() must run before the label changes. The label is what makes the next
            // press open the dialog, and verify() also checks it.
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate() a second time later and
            // rewriting the stored results.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Goes back to the exercise list without scoring or saving anything.
     */
    public void toexams(View view){

        Intent i = new Intent(this, PrefixExercise.class);
        startActivity(i);
    }

    ///////////////// click verify
    public void verify(View v)
    {

        // Acts only after scoring, judged either by the Next label or by the "Time Over" text that
        // onFinish writes. Before that, a press does nothing.
        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over"))
        {

            // Each wrong field is overwritten with its correct prefix and turned yellow. The
            // yellow flag lets onRestoreInstanceState give this colour priority over the red that
            // calculate() set.
            if (!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans); // set right answre
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans); // set right answer
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans); // set right answer
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans); // set right answer
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans); // set right answer
                yellow5 = true;
            }

            // This runs only when answers are revealed, so pressing verify before scoring leaves
            // the fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * For each of the five fields, the two if-blocks test opposite conditions, so exactly one
     * runs. It stores 1 or 0 under keys PrefExe_2_16 to PrefExe_2_20 and sets the matching green
     * or red flag.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("LangExe", 0);
        // One editor is shared by all five questions. Each apply() pushes its pending change to
        // the in-memory preferences, which the read-back below relies on.
        SharedPreferences.Editor ee = sharedPreferences.edit();

        if(tar1.getText().toString().equals(p1_ans)) // check the answer
        {
            tar1.setBackgroundColor(Color.GREEN);  //right ans
            // Question 1 of this screen maps to key 16, question 5 to key 20. These five keys are
            // the ones next() later sums together with keys 1 to 15.
            ee.putInt("PrefExe_2_16", 1);
            ee.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);  //wrong ans
            ee.putInt("PrefExe_2_16", 0);
            ee.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans)) // check the answer
        {
            tar2.setBackgroundColor(Color.GREEN);  //right ans
            ee.putInt("PrefExe_2_17", 1);
            ee.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);  //wrong ans
            ee.putInt("PrefExe_2_17", 0);
            ee.apply();
            red2 = true;}

        if(tar3.getText().toString().equals(p3_ans)) // check the answer
        {
            tar3.setBackgroundColor(Color.GREEN);  //right ans
            ee.putInt("PrefExe_2_18", 1);
            ee.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);  //wrong ans
            ee.putInt("PrefExe_2_18", 0);
            ee.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans)) // check the answer
        {
            tar4.setBackgroundColor(Color.GREEN);  //right ans
            ee.putInt("PrefExe_2_19", 1);
            ee.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);  //wrong ans
            ee.putInt("PrefExe_2_19", 0);
            ee.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans)) // check the answer
        {
            tar5.setBackgroundColor(Color.GREEN);  //right ans
            ee.putInt("PrefExe_2_20", 1);
            ee.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);  //wrong ans
            ee.putInt("PrefExe_2_20", 0);
            ee.apply();
            red5 = true;
        }

        // Read back from the preferences rather than counted locally, giving a value from 0 to 5.
        // For example, fields 1, 3 and 4 right gives 1 + 0 + 1 + 1 + 0 = 3.
        total_prefix = sharedPreferences.getInt("PrefExe_2_16", 0) + sharedPreferences.getInt("PrefExe_2_17", 0) +
                sharedPreferences.getInt("PrefExe_2_18", 0) + sharedPreferences.getInt("PrefExe_2_19", 0) +
                sharedPreferences.getInt("PrefExe_2_20", 0);
        // With 3 correct this shows "3/5 " followed by the Arabic word for marks.
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // Locks every field after scoring so drops and typing can no longer change the answers.
        // onSaveInstanceState records this locked state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    //////////////////////////////////// timer method
    private void startTimer()
    {

        // Records the absolute end time first, so a recreation can subtract the current time from
        // it instead of trusting a possibly stale mTimeLeftInMillis.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down whatever time is left, not always the full five minutes, so it also serves
        // the restart after recreation. It ticks once per 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Keeps the remaining time current, so that saving state at any moment stores an
                // up-to-date value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When the time runs out, this scores the answers exactly as the first press of
                // next() would. The "Time Over" text and the Next label then let verify() and
                // next() treat the exercise as finished.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");  // when time finished
                calculate();
                btnnext.setText("التالي"); // I use this to indicate if time finish
            }
        }.start();


    }

    //////////////////// count down method
    private void updateCountDownText()
    {
        // Splits the remaining ms into whole minutes and seconds, dropping any fraction. For
        // example, 125400 ms gives 125 s, which is 2 minutes and 5 seconds.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int second = (int) (mTimeLeftInMillis / 1000) % 60;

        // Zero-padded to two digits, so 2 minutes 5 seconds displays as "02:05".
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, second);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //////////////// save of    clicked or not
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {

        super.onSaveInstanceState(savedInstanceState);

        // The enabled state is read at save time rather than tracked, because calculate() and
        // verify() disable the fields without touching edit1..edit5.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Together with endTime below, lets the restore code decide whether to resume the
        // countdown and from what point.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);
        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("yellow5", yellow5);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);

        savedInstanceState.putLong("endTime", mEndTime);

        // The score text and the Next label are saved as plain strings. Restoring the label also
        // restores which step next() will take.
        savedInstanceState.putString("mark", marks.getText().toString());
        // The Bundle key is the Arabic label text itself; onRestoreInstanceState reads it with
        // that same string.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)

    {
        super.onRestoreInstanceState(savedInstanceState);

        // A screen that was never scored saves its marks TextView text and its untouched button
        // label, and these are written back unchanged.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Taken from the Bundle first; it is recomputed from endTime further down if the timer was
        // still running.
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



        ////yellow
        if (yellow1 == true && red1 == false)
        {
            // Colours are applied in four passes, and a later pass overrides an earlier one.
            // Yellow applies here only when the field was never marked red.
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        ////green
        if (green1 == true)
        {
            // Green, the colour of a correct answer, replaces any earlier yellow on the same
            // field.
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        //// red
        if (red1 == true && yellow1 == false)
        {
            // Red shows only for a wrong answer that verify() has not yet revealed.
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false)
        {
            tar5.setBackgroundColor(Color.RED);
        }

//red and yellow for same edittext
        if (red1 == true && yellow1 == true)
        {
            // A field that was scored wrong and then revealed by verify() has both flags set. It
            // is left yellow, matching what verify() showed before recreation.
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Draws the saved remaining time straight away. If the timer is running, its first new
        // tick corrects the text about a second later.
        updateCountDownText();

        // If the countdown had stopped, whether by finishing, by next() or by a tap on the
        // counter, it is not restarted. The text then shows the saved remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time that passed while the screen was being recreated is subtracted. For example,
            // 90000 ms left at save and 4000 ms spent recreating resumes at 86000 ms, and a past
            // end time gives zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disables fields that were saved as disabled. Fields saved as enabled keep whatever
        // state the freshly inflated layout gives them.
        if (edit1 == false)
        {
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

    //long click on a prefix textview starts dragging it
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // The dragged label itself is passed as the drag's local state, which is how the drop
        // handler identifies the prefix. The ClipData carries only empty text.
        @Override
        public boolean onLongClick(View view)
        {
            // Create a new ClipData.
            ClipData clipData = ClipData.newPlainText("", "");
            // Instantiate the drag shadow builder.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Start the drag.
            view.startDrag(clipData, shadowBuilder, view, 0);
            // Indicate that the long-click was handled.
            return true;
        }
    };

    /**
     * One listener is shared by all five answer fields. It uses the target view's id to decide
     * which field receives the dropped prefix.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps each
        // target receiving the later events of the drag, among them ACTION_DROP.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Handles the drag events on a target EditText
            switch (event.getAction())
            {


                //signal for the start of a drag and drop operation.
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                // signal that the drag and drop operation has ended.
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                // signal that the drag is moving inside the drop zone.
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                // signal that completed a successful drop.
                case DragEvent.ACTION_DROP:
                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(event.getLocalState() instanceof View))
                    {
                        // Refusing the drop here lets the EditText apply its default handling to
                        // drags that did not start from a prefix label.
                        return false;
                    }
                    //get the view being dragged
                    View draggedView = (View) event.getLocalState();
                    // Reset the background color
                    main.setBackgroundColor(Color.WHITE);

                    // Each block matches one source label. Within a block, exactly one target-id
                    // check is true, and the dropped field's text is replaced by that label's
                    // prefix, not appended to it.
                    if (draggedView.getId() == R.id.txt1) // txt1
                    {

                        if (v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }

                        if (v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label toward its own current x and y over 700 ms, so the
                        // label stays where it is.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt2)// txt2
                    {

                        if (v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }

                        if (v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt3) //txt3
                    {

                        if (v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }

                        if (v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt4) //txt4
                    {

                        if (v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }

                        if (v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    if (draggedView.getId() == R.id.txt5) //txt5
                    {

                        if (v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }

                        if (v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;
                // Entering and exiting a target toggle the whole main layout between gray and
                // white, giving the learner feedback while hovering.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                default:
                    break;
            }


            // Reached for every action except a drop that fails the local-state check.
            return true;
        }
    };


    /**
     * Stops the timer so that onTick and onFinish cannot touch views or preferences after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}// end of root class
