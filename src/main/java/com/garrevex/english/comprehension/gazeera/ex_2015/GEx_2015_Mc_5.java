/*
 * Shows one timed multiple-choice question whose text and four options are copied from static
 * fields of GEx_2015_Start, grades the chosen option into the "GCompreExams" preferences, and then
 * moves on to GEx_2015_Mc_6. The Next button's label serves as the state: until it reads "التالي"
 * a tap runs calculate(), and after that a tap opens the next screen. A four-minute CountDownTimer
 * runs alongside and grades the question itself when it ends. Timer progress, the mark text, the
 * button label and per-option enabled and colour flags go into the saved-instance Bundle, so a
 * recreated activity shows the same graded state.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class GEx_2015_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3, rbtn4;
    String  EX2015_MC_Q5,EX2015_MC_AN51, EX2015_MC_AN52, EX2015_MC_AN53, EX2015_MC_AN54;
    TextView  marks, ques; private Button btnnext; private TextView ch_header;
    private Button btnexe; View header; public static Dialog diol; public static Dialog diolMC1;
    /**
     * 240000 ms is four minutes, which updateCountDownText() first shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000; private TextView mTextViewCountDown;
    /**
     * mTimeLeftInMillis is overwritten on every tick, and mEndTime holds the wall-clock deadline
     * that is used to resume after recreation.
     */
    private CountDownTimer mCountDownTimer; private boolean mTimerRunning;private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The edit flags copy each option's enabled state at save time; the green and red flags record
     * which backgrounds calculate() painted, so onRestoreInstanceState can repaint them.
     */
    private long mEndTime;private boolean edit1, edit2, edit3, edit4;private boolean green1, green2, green3; private boolean red1, red2, red3;
    private boolean red4 = false; private boolean green4 = false;

    @Override protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1); marks = (TextView)findViewById(R.id.marks); btnnext = (Button)   findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);marks = (TextView)findViewById(R.id.marks);
        EX2015_MC_Q5 = GEx_2015_Start.MC_Q5;EX2015_MC_AN51  = GEx_2015_Start.MC_AN51 ;
        EX2015_MC_AN52 = GEx_2015_Start.MC_AN52 ;EX2015_MC_AN53 = GEx_2015_Start.MC_AN53;EX2015_MC_AN54 = GEx_2015_Start.MC_AN54;
        ques.setText(EX2015_MC_Q5);rbtn1.setText(EX2015_MC_AN51);rbtn2.setText(EX2015_MC_AN52);
        rbtn3.setText(EX2015_MC_AN53); rbtn4.setText(EX2015_MC_AN54);
        // Tapping the counter stops the timer without grading; because mTimerRunning becomes
        // false, a recreated activity will not restart it either.
        updateCountDownText();mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {if(mCountDownTimer != null){mCountDownTimer.cancel();} mTimerRunning = false;}});
        // The timer starts only on first creation; after recreation, onRestoreInstanceState
        // decides whether to restart it, so two timers never run at once.
        if(savedInstanceState == null){startTimer();}}
    /**
     * The key is reset to 0 first, so when no option is checked the stored mark is 0.
     */
    public void calculate(){ SharedPreferences pref = this.getSharedPreferences( "GCompreExams", 0); SharedPreferences.Editor editor = pref.edit();
        editor.putInt("2015_CMUCH_5",0);editor.apply();
        if(rbtn1.isChecked()){ editor.putInt("2015_CMUCH_5",0);rbtn1.setBackgroundColor(0xffff0000); red1 = true;editor.apply();}
        // Only the second option scores, writing 2; every other checked option writes 0.
        if(rbtn2.isChecked()){ rbtn2.setBackgroundColor(0xff00ff00);  editor.putInt("2015_CMUCH_5",2); green2 = true;editor.apply();}
        if(rbtn3.isChecked()){ editor.putInt("2015_CMUCH_5",0);  rbtn3.setBackgroundColor(0xffff0000); editor.apply(); red3 = true;}
        // apply() updates the in-memory preferences at once, so getInt reads the value just
        // written; for example, with rbtn3 checked it reads 0 and the mark shows "0  درجة".
        if(rbtn4.isChecked()){ rbtn4.setBackgroundColor(0xffff0000); editor.putInt("2015_CMUCH_5",0);editor.apply(); red4 = true;} Integer stud_marks  =pref.getInt("2015_CMUCH_5",0);
        // rbtn2 is painted green whatever was chosen, so the scoring option is always revealed;
        // disabling all four stops the answer from being changed after grading.
        rbtn2.setBackgroundColor(0xff00ff00); green2 = true;marks.setText(Integer.toString(stud_marks) + "  درجة"); rbtn1.setEnabled(false); rbtn2.setEnabled(false); rbtn3.setEnabled(false); rbtn4.setEnabled(false);}

    public void next(View view){
        // contentEquals is used because getText() returns a CharSequence; a first tap grades,
        // stops the timer and relabels the button, so the second tap navigates.
        if("التالي".contentEquals(btnnext.getText())){ Intent intent = new Intent(this, GEx_2015_Mc_6.class);startActivity(intent);}
        else {calculate(); btnnext.setText("التالي"); if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;}}

    public void toexams(View view)
    {
        openDialog();
    }
    /**
     * The deadline is recorded before starting so a restore can recompute the remaining time from
     * the clock; ticks arrive every 1000 ms.
     */
    private void startTimer() {mEndTime = System.currentTimeMillis() + mTimeLeftInMillis; mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // When time runs out it grades and relabels the button exactly as a tap would, so
                // the next tap moves on.
                mTimeLeftInMillis = millisUntilFinished; updateCountDownText(); } @Override public void onFinish() { mTimerRunning = false;mTextViewCountDown.setText("Time Over"); calculate(); btnnext.setText("التالي");  }
        }.start();}
    /**
     * For example, 185500 ms is 185 s, which gives minutes 3 and seconds 5 and is shown as 03:05.
     */
    private void updateCountDownText() {int minutes = (int) (mTimeLeftInMillis / 1000) / 60; int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds); mTextViewCountDown.setText(timeLeftFormatted);}
    @Override protected void onSaveInstanceState( Bundle outState) {super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis); outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The button label is stored under the key "التالي", and restoring it also restores
        // whether the next tap grades or navigates.
        outState.putString("mark", marks.getText().toString());outState.putString("التالي", btnnext.getText().toString());
        edit1 =rbtn1.isEnabled(); edit2 =rbtn2.isEnabled(); edit3 =rbtn3.isEnabled(); edit4 =rbtn4.isEnabled(); outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2); outState.putBoolean("edit3",edit3); outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1); outState.putBoolean("green2",green2); outState.putBoolean("green3",green3); outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1); outState.putBoolean("red2",red2);outState.putBoolean("red3",red3);outState.putBoolean("red4",red4);
    }
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning"); marks.setText(savedInstanceState.getString("mark")); btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if(mTimerRunning){mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is derived from the saved deadline, so time spent during
            // recreation counts; for example, 120000 ms left with 30 s elapsed resumes at 90000
            // ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();  startTimer();} edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Options are only disabled here, never re-enabled, matching the fresh layout's enabled
        // default.
        edit4 =savedInstanceState.getBoolean("edit4"); if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1"); green2 = savedInstanceState.getBoolean("green2"); green3 = savedInstanceState.getBoolean("green3"); green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2"); red3 = savedInstanceState.getBoolean("red3"); red4 = savedInstanceState.getBoolean("red4");
        if(green1){rbtn1.setBackgroundColor(0xff00ff00);}
        if(green2){rbtn2.setBackgroundColor(0xff00ff00);}
        if(green3){rbtn3.setBackgroundColor(0xff00ff00);}
        if(green4){rbtn4.setBackgroundColor(0xff00ff00);}
        // Red is applied after green, so a button with both flags set ends up red.
        if(red1){rbtn1.setBackgroundColor(0xffff0000);}
        if(red2){rbtn2.setBackgroundColor(0xffff0000);}
        if(red3){rbtn3.setBackgroundColor(0xffff0000);}
        if(red4){rbtn4.setBackgroundColor(0xffff0000);}
    } public void openDialog() {diol = new Dialog(this); diol.setContentView(R.layout.gpassage_2015);
        diol.show();
    }
    /**
     * Closes the dialog most recently stored by openDialog().
     */
    public void cancel(View view) {diol.cancel();}

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling calculate() and touching views after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
