/*
 * Runs a timed five-minute grammar exercise with eight inputs, of which etxt4 and etxt6 stay
 * hidden and disabled while the other six are checked against answer strings imported from
 * Ex_2008_Start. calculate() grades each of the six fields, colours it green or red, stores a 1 or
 * 0 per field in the "LangExams" preferences and shows the sum out of 6. It runs either from
 * next() or when the countdown finishes. The text of btnnext doubles as the graded state: once it
 * holds the next-step label, next() navigates and verify() may reveal answers. Colour flags,
 * enabled states, timer data, score and label pass through the instance-state bundle so a
 * recreated activity redraws the same screen.
 */
package com.garrevex.english.language.exams.ex_2008;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import static com.garrevex.english.language.exams.ex_2008.Ex_2008_Start.*;

public class Ex_2008_Grammar_1 extends AppCompatActivity {

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private EditText etxt4;
    private EditText etxt5;
    private EditText etxt6;
    private EditText etxt7;
    private EditText etxt8;
    private TextView marks;
    private Button btnnext;
    /**
     * Five minutes: 5*60*1000 = 300000 ms, also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 5*60*1000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer() until a cancel or finish; saved so a recreated activity knows whether
     * to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; formatted by updateCountDownText() and used as the
     * length of the next timer started.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline taken from System.currentTimeMillis(); after recreation it yields the
     * real remaining time, including the time spent while the activity was being rebuilt.
     */
    private long mEndTime;
    /**
     * Per-field flags, with the index matching the etxt number: red and green are set by
     * calculate(), yellow by verify() for a revealed answer. The flags for 4 and 6 are only copied
     * through the bundle.
     */
    private boolean red1;
    private boolean yellow1;
    private boolean green1;
    private boolean red2;
    private boolean yellow2;
    private boolean green2;
    private boolean red3;
    private boolean yellow3;
    private boolean green3;
    private boolean red4;
    private boolean yellow4;
    private boolean green4;
    private boolean red5;
    private boolean yellow5;
    private boolean green5;
    private boolean red6;
    private boolean yellow6;
    private boolean green6;
    private boolean red7;
    private boolean yellow7;
    private boolean green7;
    private boolean red8;
    private boolean yellow8;
    private boolean green8;
    /**
     * Enabled state of each input, captured in onSaveInstanceState(); on restore a false value
     * disables the field again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    private boolean edit7;
    private boolean edit8;
    View tail;
    View header;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grammar8in_last);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        etxt5 = findViewById(R.id.etxt5);
        etxt6 = findViewById(R.id.etxt6);
        etxt7 = findViewById(R.id.etxt7);
        etxt8 = findViewById(R.id.etxt8);


        TextView gram1= findViewById(R.id.txt1_1);
        TextView gram2 = findViewById(R.id.txt2_1);
        TextView gram3 = findViewById(R.id.txt3_1);
        TextView gram4 = findViewById(R.id.txt4_1);

        marks= findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Fields 4 and 6 take no answer: they are disabled and hidden, and no grading step reads
        // them.
        etxt4.setEnabled(false);
        etxt6.setEnabled(false);

        etxt4.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);

        // Shows the full 05:00 at once, before any tick has updated the remaining time.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This cancels the countdown. It does not grade, and it clears
                // mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A fresh start begins the countdown. On recreation onRestoreInstanceState() restarts it
        // from the saved deadline instead, so starting here as well would leave an extra timer
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }


        // FLAG_SECURE keeps the exercise window out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);

        // Question texts and verb hints come from static fields of Ex_2008_Start. Field 5 gets
        // verb_1 while fields 1 to 3 get verb_2 to verb_4, so hint numbers do not follow field
        // numbers.
        gram1.setText(gram_1);
        gram3.setText(gram_2);
        gram4.setText(gram_3);
        etxt1.setHint(verb_2);
        etxt2.setHint(verb_3);
        etxt3.setHint(verb_4);
        etxt5.setHint(verb_1);
        etxt7.setHint(verb_5);
        etxt8.setHint(verb_6);

        // Opens the soft keyboard on the first answer field so typing can start right away.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

    }

    /**
     * The button label acts as the step state. Before grading, a press grades, relabels and stops
     * the countdown, so onFinish() cannot grade a second time. After that, a press opens
     * Ex_2008_Grammar_2.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            Intent pasttenses = new Intent(Ex_2008_Grammar_1.this , Ex_2008_Grammar_2.class);
            startActivity(pasttenses);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }
    /**
     * Opens LangExams with a plain intent carrying no extras.
     */
    public void toexams(View v){
        Intent toexams = new Intent(Ex_2008_Grammar_1.this , LangExams.class);
        startActivity(toexams);
    }



    /**
     * Correct answers are revealed only after grading or once time is over. Wrong fields are
     * overwritten with the expected answer and flagged yellow while keeping their red flag, so a
     * restore can tell them apart. The inputs are then disabled, and a call before
     * grading leaves them open.
     */
    public void verify(View v){
        // Grading is recognised either by the next-step label or by the "Time Over" text that
        // onFinish() writes.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {


            // Each wrong field is replaced with its expected answer, while matched fields keep
            // their green background. Field 7 accepts v5_ans or v12_ans and shows v5_ans when
            // neither matches.
            if (!etxt1.getText().toString().equals(v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v3_ans);
                yellow3 = true;
            }
            if (!etxt5.getText().toString().equals(v4_ans)) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(v4_ans);
                yellow5 = true;
            }
            if (!etxt7.getText().toString().equals(v5_ans) && !etxt7.getText().toString().equals(v12_ans)) {
                etxt7.setBackgroundColor(Color.YELLOW);
                etxt7.setText(v5_ans);
                yellow7 = true;
            }
            if (!etxt8.getText().toString().equals(v6_ans)) {
                etxt8.setBackgroundColor(Color.YELLOW);
                etxt8.setText(v6_ans);
                yellow8 = true;
            }


            // calculate() has already disabled these fields; repeating it keeps the revealed
            // answers read-only.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
            etxt5.setEnabled(false);
            etxt6.setEnabled(false);
            etxt7.setEnabled(false);
            etxt8.setEnabled(false);
        }
    }

    /**
     * For each graded field the two tests are complements, so exactly one of green or red is set
     * and one of 1 or 0 is stored. The key is named after the field number, so etxt5 is stored as
     * 2008_Gram5 although it is checked against v4_ans.
     */
    public void calculate() {
        // Scores persist beyond this screen in the private "LangExams" preferences file.
        SharedPreferences sp = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        if (etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            spe.putInt("2008_Gram1", 1);
            green1 = true;
            spe.apply();
        }
        if (!etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            spe.putInt("2008_Gram1", 0);
            red1 = true;
            spe.apply();
        }
        if (etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            spe.putInt("2008_Gram2", 1);
            spe.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            spe.putInt("2008_Gram2", 0);
            spe.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            spe.putInt("2008_Gram3", 1);
            green3 = true;
            spe.apply();
        }
        if (!etxt3.getText().toString().equals(v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            spe.putInt("2008_Gram3", 0);
            spe.apply();
            red3 = true;
        }
        if (etxt5.getText().toString().equals(v4_ans)) {
            etxt5.setBackgroundColor(Color.GREEN);
            spe.putInt("2008_Gram5", 1);
            // commit() writes synchronously and apply() in the background; both update the
            // in-memory values at once, so the reads below see every score either way.
            spe.commit();
            green5 = true;
        }
        if (!etxt5.getText().toString().equals(v4_ans)) {
            etxt5.setBackgroundColor(Color.RED);
            spe.putInt("2008_Gram5", 0);
            spe.commit();
            red5 = true;
        }
        if (etxt7.getText().toString().equals(v5_ans) || etxt7.getText().toString().equals(v12_ans)) {
            etxt7.setBackgroundColor(Color.GREEN);
            spe.putInt("2008_Gram7", 1);
            spe.commit();
            green7 = true;
        }
        if (!etxt7.getText().toString().equals(v5_ans) && !etxt7.getText().toString().equals(v12_ans)) {
            etxt7.setBackgroundColor(Color.RED);
            spe.putInt("2008_Gram7", 0);
            spe.commit();
            red7 = true;
        }
        if (etxt8.getText().toString().equals(v6_ans)) {
            etxt8.setBackgroundColor(Color.GREEN);
            spe.putInt("2008_Gram8", 1);
            spe.commit();
            green8 = true;
        }
        if (!etxt8.getText().toString().equals(v6_ans)) {
            etxt8.setBackgroundColor(Color.RED);
            spe.putInt("2008_Gram8", 0);
            spe.commit();
            red8 = true;
        }
        // Sums the six scores just written, giving 0 to 6. For example, four matches and two
        // misses give 4, and the label starts with "4/6". Each key is overwritten above before
        // being read, so earlier runs cannot leak into the total.
        int total = sp.getInt("2008_Gram1",0)+ sp.getInt("2008_Gram2",0)+ sp.getInt("2008_Gram3",0)+
                sp.getInt("2008_Gram5",0)+sp.getInt("2008_Gram7",0)+sp.getInt("2008_Gram8",0);
        marks.setText(Integer.toString(total)+"/6 درجة");

        // Locks every input so the graded text, and the colour flags that describe it, cannot
        // change afterwards.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);
    }


    /**
     * Stores the deadline first so onSaveInstanceState() can save it. The timer length is the
     * current mTimeLeftInMillis: 300000 ms on a first start, or the recomputed remainder after
     * recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, which is the resolution of the mm:ss display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is typed and sets the label, so a later
                // next() navigates instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Integer division truncates. For example, 125400 ms gives 125 s, so the text is "02:05",
        // and 999 ms already shows "00:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read from the views at save time, because grading and verify() disable fields without
        // updating these flags.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        edit5 = etxt5.isEnabled();
        edit6 = etxt6.isEnabled();
        edit7 = etxt7.isEnabled();
        edit8 = etxt8.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("edit7", edit7);
        outState.putBoolean("edit8", edit8);



        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("yellow7", yellow7);
        outState.putBoolean("yellow8", yellow8);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("green7", green7);
        outState.putBoolean("green8", green8);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        outState.putBoolean("red7", red7);
        outState.putBoolean("red8", red8);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key that is itself the next-step text, and
        // onRestoreInstanceState() reads the same key.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Score text and label come back first, so next() and verify() see the graded state again.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        yellow7 = savedInstanceState.getBoolean("yellow7");
        yellow8 = savedInstanceState.getBoolean("yellow8");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        green7 = savedInstanceState.getBoolean("green7");
        green8 = savedInstanceState.getBoolean("green8");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        red7 = savedInstanceState.getBoolean("red7");
        red8 = savedInstanceState.getBoolean("red8");

        // Colours are applied in four passes, and a later pass overwrites an earlier one for the
        // same field: yellow only, then green, then red without yellow, then red with yellow. A
        // field that was wrong and then revealed carries both red and yellow and ends yellow. A
        // wrong field not yet revealed ends red.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6) {
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (yellow7 && !red7) {
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (yellow8 && !red8) {
            etxt8.setBackgroundColor(Color.YELLOW);
        }


        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            etxt5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            etxt6.setBackgroundColor(Color.GREEN);
        }
        if (green7) {
            etxt7.setBackgroundColor(Color.GREEN);
        }
        if (green8) {
            etxt8.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            etxt5.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6) {
            etxt6.setBackgroundColor(Color.RED);
        }
        if (red7 && !yellow7) {
            etxt7.setBackgroundColor(Color.RED);
        }
        if (red8 && !yellow8) {
            etxt8.setBackgroundColor(Color.RED);
        }

        // verify() only marks a field yellow when it did not match, and calculate() has already
        // marked such a field red. This pass therefore decides the colour of every revealed
        // answer.
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6) {
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (red7 && yellow7) {
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (red8 && yellow8) {
            etxt8.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remainder first. If the timer was running, the remainder is recomputed
        // from the saved deadline, so time spent during recreation still counts: a deadline 200 s
        // away at save and 3 s to rebuild give 197000 ms. A deadline already past gives zero or
        // less, and CountDownTimer then finishes at once, which grades.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is restored. Fields whose flag is true keep the state set in onCreate(),
        // where fields 4 and 6 are already disabled.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        edit7 = savedInstanceState.getBoolean("edit7");
        edit8 = savedInstanceState.getBoolean("edit8");

        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        if (!edit4) {
            etxt4.setEnabled(false);
        }
        if (!edit5) {
            etxt5.setEnabled(false);
        }
        if (!edit6) {
            etxt6.setEnabled(false);
        }
        if (!edit7) {
            etxt7.setEnabled(false);
        }
        if (!edit8) {
            etxt8.setEnabled(false);
        }

    }

    /**
     * Cancelling stops ticks and onFinish() from updating views or grading after this instance is
     * destroyed. On rotation, for example, the new instance starts its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
