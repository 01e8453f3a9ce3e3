/*
 * Presents a single four-minute multiple-choice question, taking its text and options from
 * GEx_2015_Start's static fields, stores the mark under "2015_CMUCH_6" in the "GCompreExams"
 * preferences, and then opens GEx_2015_Mc_7. One Next button drives two steps, told apart by its
 * label: grading first, navigation once the label is "التالي". Running out of time grades just as
 * a tap does. Countdown state, the mark, the label and option flags survive recreation through the
 * instance-state Bundle.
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

public class GEx_2015_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3, rbtn4;
    String  EX2015_MC_Q6,EX2015_MC_AN61, EX2015_MC_AN62, EX2015_MC_AN63, EX2015_MC_AN64;
    TextView  marks, ques; private Button btnnext; private TextView ch_header;
    private Button btnexe; View header; public static Dialog diol; public static Dialog diolMC1;
    /**
     * 240000 ms equals four minutes, so the counter starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000; private TextView mTextViewCountDown;
    /**
     * mTimeLeftInMillis follows each tick and is the value that gets saved; the timer object is
     * kept so the tap handler and onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer; private boolean mTimerRunning;private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The edit flags hold each option's enabled state, and the green and red flags hold the
     * colours calculate() applied, both for repainting after recreation.
     */
    private long mEndTime;private boolean edit1, edit2, edit3, edit4;private boolean green1, green2, green3; private boolean red1, red2, red3;
    private boolean red4 = false; private boolean green4 = false;
    @Override protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1); marks = (TextView)findViewById(R.id.marks); btnnext = (Button)   findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);marks = (TextView)findViewById(R.id.marks);
        EX2015_MC_Q6 = GEx_2015_Start.MC_Q6;EX2015_MC_AN61  = GEx_2015_Start.MC_AN61 ;
        EX2015_MC_AN62 = GEx_2015_Start.MC_AN62 ;EX2015_MC_AN63 = GEx_2015_Start.MC_AN63;EX2015_MC_AN64 = GEx_2015_Start.MC_AN64;
        ques.setText(EX2015_MC_Q6);rbtn1.setText(EX2015_MC_AN61); rbtn2.setText(EX2015_MC_AN62);
        rbtn3.setText(EX2015_MC_AN63);
        rbtn4.setText(EX2015_MC_AN64);
        updateCountDownText();
        // A tap on the counter cancels the countdown without grading and clears mTimerRunning, so
        // the countdown is not resumed after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {@Override  public void onClick(View v) {if(mCountDownTimer != null){mCountDownTimer.cancel();} mTimerRunning = false;}});
        // A restored instance skips this, and onRestoreInstanceState restarts the timer only if it
        // was running.
        if(savedInstanceState == null){startTimer();}}
    /**
     * Writing 0 first gives an unanswered question a mark of 0.
     */
    public void calculate(){SharedPreferences pref = this.getSharedPreferences( "GCompreExams", 0); SharedPreferences.Editor editor = pref.edit();
        editor.putInt("2015_CMUCH_6",0);editor.apply();
        if(rbtn1.isChecked()){ editor.putInt("2015_CMUCH_6",0);rbtn1.setBackgroundColor(0xffff0000); red1 = true;editor.apply();}
        // The second option is the only one worth 2 marks.
        if(rbtn2.isChecked()){ rbtn2.setBackgroundColor(0xff00ff00);  editor.putInt("2015_CMUCH_6",2); green2 = true;editor.apply();}
        if(rbtn3.isChecked()){ editor.putInt("2015_CMUCH_6",0);  rbtn3.setBackgroundColor(0xffff0000);             editor.apply(); red3 = true;}
        // The value is read back straight after apply(), which updates the in-memory copy
        // immediately; for example, checking rbtn2 yields 2 and the mark shows "2  درجة".
        if(rbtn4.isChecked()){ rbtn4.setBackgroundColor(0xffff0000); editor.putInt("2015_CMUCH_6",0);editor.apply(); red4 = true;} Integer stud_marks  =pref.getInt("2015_CMUCH_6",0);
        // The second option is always shown green to reveal the scoring answer, and all options
        // are disabled so the graded choice stays fixed.
        rbtn2.setBackgroundColor(0xff00ff00); green2 = true;marks.setText(Integer.toString(stud_marks) + "  درجة"); rbtn1.setEnabled(false); rbtn2.setEnabled(false); rbtn3.setEnabled(false); rbtn4.setEnabled(false);}
    public void next(View view){
        // A label other than "التالي" means the question is not yet graded: that tap grades, stops
        // the countdown and relabels the button, so the following tap starts GEx_2015_Mc_7.
        if("التالي".contentEquals(btnnext.getText())){ Intent intent = new Intent(this, GEx_2015_Mc_7.class);startActivity(intent);}
        else {calculate(); btnnext.setText("التالي"); if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;}} public void toexams(View view){
        openDialog();
    }private void startTimer() {mEndTime = System.currentTimeMillis() + mTimeLeftInMillis; mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            // On timeout it grades and relabels the button in the same way a first tap does.
            @Override public void onTick(long millisUntilFinished) {mTimeLeftInMillis = millisUntilFinished; updateCountDownText(); } @Override public void onFinish() { mTimerRunning = false;mTextViewCountDown.setText("Time Over"); calculate(); btnnext.setText("التالي");  }
        }.start();}
    /**
     * For example, 59999 ms gives 59 s, so minutes 0 and seconds 59 are shown as 00:59.
     */
    private void updateCountDownText() {int minutes = (int) (mTimeLeftInMillis / 1000) / 60; int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds); mTextViewCountDown.setText(timeLeftFormatted);}
    @Override  protected void onSaveInstanceState( Bundle outState) {super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis); outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Saving the button label also saves which step the next tap performs.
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
            // Restarting from the deadline keeps wall-clock accuracy; for example, with 60000 ms
            // left and 10 s spent recreating, the timer resumes at 50000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();  startTimer();} edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabled options need handling, since views from a fresh layout start enabled.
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
        // Because red is painted after green, red wins for a button whose two flags are both set.
        if(red1){rbtn1.setBackgroundColor(0xffff0000);}
        if(red2){rbtn2.setBackgroundColor(0xffff0000);}
        if(red3){rbtn3.setBackgroundColor(0xffff0000);}
        if(red4){rbtn4.setBackgroundColor(0xffff0000);}
    } public void openDialog() {diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2015);
        diol.show();
    }
    /**
     * Closes whatever dialog openDialog() last stored.
     */
    public void cancel(View view) {diol.cancel();}

    @Override
    protected void onDestroy() {
        // Stopping the countdown here keeps onFinish from running calculate() on a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
