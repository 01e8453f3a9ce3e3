/*
 * Runs the three-statement true/false part of this exam under a five-minute countdown. The
 * statements come from the static fields filled by KEx_2013_Start, and each one has a pair of
 * radio buttons. The first press of the next button, or the timer running out, calls calculate.
 * calculate writes a score per statement to SharedPreferences, colours the chosen buttons, shows
 * the total and locks the answers. After that the button reads "Next" and moves on to
 * KEx_2013_Mc_1. The countdown end time, marks text, button label, enabled states and colour flags
 * are saved and restored, so recreating the activity keeps the screen as it was.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2013_TF_1 extends AppCompatActivity {
    String q1, q2, q3;
    /**
     * Remember which buttons calculate coloured, so the colours can be re-applied after
     * recreation. calculate only ever sets green2, green3, green5, red1, red4 and red6.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6;
    private TextView marks, mTextViewCountDown;
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    View header;
    private Button btnnext, btnexe;
    /**
     * Enabled state of each radio button, captured when state is saved; false once calculate has
     * locked the answers.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private TextView ch_header;
    /**
     * diol holds the passage dialog opened by openDialog, so cancel can close it.
     */
    public static Dialog diol, diol3;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so a restored activity can compute how
     * much time is really left.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        btnexe.setBackgroundResource(R.color.EX2013);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Null fields, meaning nothing was loaded, leave the matching question line empty.
        q1 = KEx_2013_Start.TF_q1;
        q2 = KEx_2013_Start.TF_q2;
        q3 = KEx_2013_Start.TF_q3;
        
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the countdown stops it without scoring, so from then on only the next button
        // triggers calculate. With mTimerRunning false, a restore does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time instead,
        // so a rotation does not reset the five minutes.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Scores each statement as 2 or 0 under the keys 2013_TF_1 to 2013_TF_3 and shows the sum, out
     * of a maximum of 6.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor se = sp.edit();
        // Clearing all three keys first makes an unanswered statement score 0 rather than keeping
        // a value from an earlier attempt.
        se.putInt("2013_TF_1", 0);
        se.putInt("2013_TF_2", 0);
        se.putInt("2013_TF_3", 0);
        se.apply();

        // rbtn2, rbtn3 and rbtn5 score 2 and turn green; rbtn1, rbtn4 and rbtn6 score 0 and turn
        // red. -65536 is 0xFFFF0000, the same value as Color.RED, and -16711936 is 0xFF00FF00,
        // Color.GREEN.
        if (rbtn1.isChecked()) {
            se.putInt("2013_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            se.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            se.putInt("2013_TF_1", 2);

            green2 = true;
            se.apply();
        }
        if (rbtn3.isChecked()) {
            se.putInt("2013_TF_2", 2);

            rbtn3.setBackgroundColor(Color.GREEN);
            se.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(-65536);
            se.putInt("2013_TF_2", 0);
            se.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(-16711936);
            se.putInt("2013_TF_3", 2);
            se.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(-65536);
            se.putInt("2013_TF_3", 0);
            se.apply();
            red6 = true;
        }
        // apply updates the in-memory preferences at once, so these reads already see the new
        // values. For example, rbtn2, rbtn4 and rbtn5 checked give 2 + 0 + 2 = 4 marks.
        int marks_= sp.getInt("2013_TF_1", 0)+sp.getInt("2013_TF_2", 0)+sp.getInt("2013_TF_3", 0);

        marks.setText(Integer.toString(marks_) + "  marks");
        // Locking the buttons stops the answers from changing after scoring; the locked state is
        // carried through recreation by the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button label doubles as the state: anything other than "Next" means the answers have not
     * been scored yet.
     */
    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())) {
            startActivity(new Intent(KEx_2013_TF_1.this, KEx_2013_Mc_1.class));

        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        openDialog();

    }


    private void startTimer() {
        // Computed before the timer starts so onSaveInstanceState always has the matching end
        // time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A one-second interval redraws the mm:ss text on every tick.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out the answers are scored as they stand, and the button switches to
            // "Next" just as after a manual submit.
            @Override
            public void onFinish() {
                mTimerRunning = false;


                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");


            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds; for example 125000 ms is
     * 125 s, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        savedInstanceState.putString("next", btnnext.getText().toString());


        // Read from the views at save time, because calculate disables the buttons without
        // updating these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);
        savedInstanceState.putBoolean("edit6", edit6);


        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("green6", green6);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);
        savedInstanceState.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // The remaining time is taken from the saved end time, so time spent during recreation
        // still counts. If it is already zero or less, CountDownTimer calls onFinish right away
        // and the answers get scored.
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
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here; enabled is the state they start in.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // The green flags are applied first and the red ones second; calculate never sets both
        // flags for the same button.
        if (green1) {
            rbtn1.setBackgroundColor(-16711936);
        }
        if (green2) {
            rbtn2.setBackgroundColor(-16711936);
        }
        if (green3) {
            rbtn3.setBackgroundColor(-16711936);
        }
        if (green4) {
            rbtn4.setBackgroundColor(-16711936);
        }
        if (green5) {
            rbtn5.setBackgroundColor(-16711936);
        }
        if (green6) {
            rbtn6.setBackgroundColor(-16711936);
        }

        if (red1) {
            rbtn1.setBackgroundColor(-65536);
        }
        if (red2) {
            rbtn2.setBackgroundColor(-65536);
        }
        if (red3) {
            rbtn3.setBackgroundColor(-65536);
        }
        if (red4) {
            rbtn4.setBackgroundColor(-65536);
        }
        if (red5) {
            rbtn5.setBackgroundColor(-65536);
        }
        if (red6) {
            rbtn6.setBackgroundColor(-65536);
        }

    }

    /**
     * Shows the passage layout in a dialog so the text can be reread without leaving the
     * questions; a new Dialog replaces the reference on every call.
     */
    public void openDialog() {
        diol = new Dialog(KEx_2013_TF_1.this);
        diol.setContentView(R.layout.kpassage_2013);
        diol.show();
    }

    /**
     * Closes the dialog last opened by openDialog.
     */
    public void cancel(View view) {
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from running calculate on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
