/*
 * Runs a five-minute grammar exercise with three visible sentences and one answer field each; a
 * fourth sentence and field are hidden. The sentences, hints and answers are read from static
 * fields of Ex_2012_Start. Marking happens on the first press of next or when the timer ends:
 * calculate colours each field green or red, stores 1 or 0 per question in the "GazeeraExams"
 * SharedPreferences, sums the four stored values into the marks text and disables the fields.
 * Marking relabels next to "التالي", so a second press opens Ex_2012_Prefix, and it unlocks
 * verify, which writes the correct answers in yellow. Timer, colour flags, field states, marks and
 * button label are saved and restored when the activity is recreated.
 */
package com.garrevex.english.language.gazeera.ex_2012;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2012_Grammar_2 extends AppCompatActivity {

    /**
     * 5 * 60 * 1000 = 300000 ms; this is also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 5 * 60 * 1000;     // 5 minutes
    private TextView mTextViewCountDown;
    private EditText etxt1, etxt2, etxt3, etxt4;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private Button btnnext;
    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis is both the time shown and the length of the next timer; mEndTime is the
     * wall-clock deadline, kept so the remaining time can be recomputed after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;

    /**
     * Colour flags per field: calculate sets green or red, verify sets yellow, and nothing resets
     * them; they are saved and used to repaint after recreation. edit1 to edit4 hold each field's
     * enabled state, captured at save time.
     */
    private boolean edit1, edit2, edit3, edit4, yellow1 = false, yellow2 = false, yellow3 = false, yellow4 = false, green1 = false,
            green2 = false, green3 = false, green4 = false, red1 = false, red2 = false, red3 = false, red4 = false;

    View header, tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence = findViewById(R.id.txt2_1);
        TextView sentence2 = findViewById(R.id.txt3_1);
        TextView sentence3 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Shows 05:00 at once (300000 ms is 5 minutes and 0 seconds) rather than waiting for the
        // first tick.
        updateCountDownText();
//click event to cancel the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // With this flag false, a later save stores timerRunning false, so a recreated
                // screen does not restart the timer and the display stays at its last value.
                mTimerRunning = false;
            }
        });
        if (savedInstanceState == null)
            startTimer();    //start the timer only on a fresh launch


        // FLAG_SECURE blocks screenshots and hides the window's content in the recent apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //opens up keypad directly after running onCreate event
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        // The screen shows whatever the Ex_2012_Start static fields hold when this activity is
        // created.
        sentence1.setText(Ex_2012_Start.gram_5);
        sentence.setText(Ex_2012_Start.gram_6);
        sentence2.setText(Ex_2012_Start.gram_7);
        // The fourth row is hidden, but calculate still compares etxt4 with v8_ans and stores
        // "2012_Gram8", and verify still fills it in.
        sentence3.setVisibility(View.INVISIBLE);

        etxt1.setHint(Ex_2012_Start.verb_5);
        etxt2.setHint(Ex_2012_Start.verb_6);
        etxt3.setHint(Ex_2012_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);
    }

    /**
     * The button's label decides its role, so the label saved in onSaveInstanceState also decides
     * what it does after recreation.
     */
    public void next(View v) {  //button's click event
        if (btnnext.getText().toString().equals("التالي")) {  //once answers are marked, the button opens the next activity
            startActivity(new Intent(this, Ex_2012_Prefix.class));
        } else {
            // Marks first, then relabels so the next press navigates. The timer is cancelled so
            // that onFinish cannot run calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the GazeeraExams screen; it takes a View so that it matches the click-handler
     * signature.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, GazeeraExams.class));
    }

    /* verify button click event to reveal correct answers */
    public void verify(View v) {
        // Answers are revealed only after marking or after time runs out. The fields are then
        // disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ) {
            // String.equals is exact, so case and spaces must match. A field that does not match
            // is overwritten with the answer, turned yellow and flagged. A matching field keeps
            // the colour calculate gave it.
            if (!etxt1.getText().toString().equals(Ex_2012_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2012_Start.v5_ans);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equals(Ex_2012_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2012_Start.v6_ans);
                yellow2 = true;

            }

            if (!etxt3.getText().toString().equals(Ex_2012_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2012_Start.v7_ans);
                yellow3 = true;
            }

            if (!etxt4.getText().toString().equals(Ex_2012_Start.v8_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2012_Start.v8_ans);
                yellow4 = true;

            }

            // Disabling keeps the shown answers from being edited. In the "Time Over" case,
            // calculate has already run from onFinish.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    public void calculate() {
        // The scores stay under these keys after this screen closes.
        SharedPreferences preferences = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int q, w, e, r, t;

        // Each question has two complementary checks, so one call gives it exactly one of green or
        // red. apply() updates the in-memory preferences at once and writes to disk later, so the
        // getInt reads below see these values.
        if ((etxt1.getText().toString().equals(Ex_2012_Start.v5_ans))) {//to check for right answers
            etxt1.setBackgroundColor(Color.GREEN);  //change the background color of that corresponding edittext to green
            editor.putInt("2012_Gram5", 1); //store 1 for a correct answer
            green1 = true;

            editor.apply();

        }
        if (!(etxt1.getText().toString().equals(Ex_2012_Start.v5_ans))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram5", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2012_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram6", 1);
            editor.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().equals(Ex_2012_Start.v6_ans))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram6", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2012_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram7", 1);
            green3 = true;
            editor.apply();
        }
        if (!(etxt3.getText().toString().equals(Ex_2012_Start.v7_ans))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram7", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2012_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram8", 1);
            green4 = true;
            editor.apply();
        }
        if (!(etxt4.getText().toString().equals(Ex_2012_Start.v8_ans))) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram8", 0);
            editor.apply();
            red4 = true;
        }

        // getInt returns the stored value for the key, or the second parameter (0) if the key doesn't exist.
        q = preferences.getInt("2012_Gram5", 0);  //if the question is correct,q=1, else q=0
        w = preferences.getInt("2012_Gram6", 0);
        e = preferences.getInt("2012_Gram7", 0);
        r = preferences.getInt("2012_Gram8", 0);

        // t ranges from 0 to 4. Example: first and third answers right gives 1 + 0 + 1 + 0 = 2,
        // shown as "2/3 درجة".
        t = q + w + e + r;  //add them to give the final score
        marks.setText(Integer.toString(t) + "/3 درجة");

        // These disabled states are what onSaveInstanceState records as edit1 to edit4.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    private void startTimer() {
        // Example: with 300000 ms left at clock time 1000, mEndTime becomes 301000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks about once a second. Each tick stores the remaining time, so a save between ticks
        // records a value at most about a second stale.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) { //the first parameter is the number of milliseconds
            //the second parameter is the interval between ticks
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify accepts this exact text as an unlock condition. Marking and relabelling
                // then match what the first press of next does.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {

        long millis = mTimeLeftInMillis;

        // Integer division truncates. Example: 125000 ms gives 125 s, so minutes = 2 and seconds =
        // 5, shown as "02:05"; 59999 ms shows 00:59.
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //to save the screen when the orientation changes
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read from the fields at save time so that onRestoreInstanceState can disable the same
        // ones again.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under the key "التالي". On restore it decides whether next
        // marks or navigates, and whether verify is unlocked.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {   //it will occur after onStart method
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Repaint runs in order: yellow-only, then green, then red-only, then red-and-yellow, with
        // each step overwriting the last. Traced: red only gives red; red and yellow gives yellow
        // from the last step; green only gives green.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        if (green1 == true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            etxt2.setBackgroundColor(Color.GREEN);

        }
        if (green3 == true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            etxt4.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);

        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            etxt4.setBackgroundColor(Color.RED);
        }

        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // First shows the saved remaining time. If the timer was running, the remaining time is
        // taken from the saved deadline, so time spent during recreation counts. Example: endTime
        // 301000 and now 250000 leave 51000 ms. If the deadline has passed, the value is zero or
        // negative and CountDownTimer goes straight to onFinish, which marks the answers.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Fields are only ever disabled here; a field that was enabled keeps the state onCreate
        // left it in.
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

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks, and a late onFinish calling calculate, from reaching this
        // destroyed instance's views. A recreated instance starts its own timer from the saved
        // deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
