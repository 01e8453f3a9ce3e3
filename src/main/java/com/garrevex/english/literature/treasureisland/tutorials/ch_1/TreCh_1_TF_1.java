/*
 * A timed true/false quiz screen with three questions, each answered by one of a pair of radio
 * buttons (1/2, 3/4, 5/6). onCreate shows the question texts and, on a fresh launch, starts a
 * five-minute countdown. Grading runs through calculate, either from the first press of the next
 * button or when the timer finishes. calculate stores a per-question score in SharedPreferences,
 * shows the total and locks the answers. Timer state, the score text, the button label and the
 * enabled and colour flags go through the instance-state Bundle, so a recreated screen such as
 * after rotation resumes where it was.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_TF_1  extends AppCompatActivity {
    /**
     * Mirror each radio button's enabled state, captured only in onSaveInstanceState and replayed
     * in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Record which buttons calculate coloured, so the colours can be reapplied after recreation;
     * boolean fields default to false, so all start unset.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6 = false;
    /**
     * 300000 ms is five minutes, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS= 300000;
    View header;
    private TextView ch_header;
    public static Dialog diol3;

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    String q1,q2,q3;

    private Button btnnext,btnexe;


    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to recompute the remaining time so that time
     * spent recreating still counts.
     */
    private long mEndTime;

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1=(TextView) findViewById(R.id.ques_1);
        ques_2=(TextView) findViewById(R.id.ques_2);
        ques_3=(TextView) findViewById(R.id.ques_3);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        rbtn5=(RadioButton)findViewById(R.id.rbtn5);
        rbtn6=(RadioButton)findViewById(R.id.rbtn6);



        btnnext=(Button)findViewById(R.id.next);
        btnexe= findViewById(R.id.exe);
        // Header views are looked up and styled only outside landscape, so in landscape ch_header
        // and header stay null.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);



        // Question texts come from static fields of TreCh_1_Start, which must already be set when
        // this screen starts.
        q1=TreCh_1_Start.ThTF01;
        q2=TreCh_1_Start.ThTF02;
        q3=TreCh_1_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Shows the full 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading; the display freezes and grading
        // waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; after recreation onRestoreInstanceState restarts
        // it if it was running.
        if(savedInstanceState==null){
            startTimer();}
    }
    /**
     * Scores the three questions at 2 points per correct answer, persists each score under its own
     * key, shows the total (0 to 6) and disables all answers.
     */
    public void calculate(){
        SharedPreferences chapter = getSharedPreferences("TreasCh",0);
        SharedPreferences.Editor editor = chapter.edit();
        // Each key is reset to 0 and applied first, so an unanswered question scores 0 instead of
        // a value left from an earlier attempt.
        editor.putInt("Ch_1_TF_1",0);
        editor.putInt("Ch_1_TF_2",0);
        editor.putInt("Ch_1_TF_3",0);


        editor.apply();
        // Scoring buttons are rbtn1, rbtn4 and rbtn5; their partners write 0. Example: choosing
        // rbtn1, rbtn3 and rbtn5 gives 2 + 0 + 2 = 4.
        if (rbtn1.isChecked()){
            editor.putInt("Ch_1_TF_1",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_TF_1",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_1_TF_2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_2",2);
            editor.apply();
            green4=true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_3",2);
            editor.apply();
            green5=true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_TF_3",0);
            editor.apply();
            red6=true;
        }
        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written.
        int total=chapter.getInt("Ch_1_TF_1",0) + chapter.getInt("Ch_1_TF_2",0)+
                chapter.getInt("Ch_1_TF_3",0);
        // The toast appears whenever the second question was answered, right or wrong.
        if(rbtn3.isChecked() || rbtn4.isChecked()) {
            Toast.makeText(this, "Stevenson died in Samoa 1894", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(total)+"  درجة");
        // Locking every button stops answers changing after grading; the enabled states are saved
        // so the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);



    }
    /**
     * The button label acts as state: while it differs from the next label, a press grades and
     * switches the label, and a later press opens TreCh_1_TF_2.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent second = new Intent(TreCh_1_TF_1.this, TreCh_1_TF_2.class);
            startActivity(second);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }
    /**
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain", otherwise TreaExe_Demo; reg_TI
     * must be non-null here.
     */
    public void toexams(View view) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent exam_id_test_TI = new Intent(TreCh_1_TF_1.this, TreaExe.class);
            startActivity(exam_id_test_TI);
        } else {
            Intent exam_id_test_TI = new Intent(TreCh_1_TF_1.this, TreaExe_Demo.class);
            startActivity(exam_id_test_TI);
        }
    }
    private void startTimer()
    {
        // The deadline is taken from the current remaining time, so a restart after recreation
        // counts down only what is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning=true;
        // Ticks about once per second, counting down from mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining milliseconds; storing it keeps the value saved on recreation
                // current.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout grades and switches the label exactly as the first press of next does,
                // so the next press navigates.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText()
    {
        // Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as 02:05.
        int mints = (int) (mTimeLeftInMillis /1000) / 60;
        int secs = (int) (mTimeLeftInMillis / 1000) % 60;
        String TimeLeftFormat = String.format(Locale.getDefault(),"%02d:%02d",mints, secs);
        mTextViewCountDown.setText(TimeLeftFormat);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The score is kept as its displayed text and restored verbatim, not recomputed.
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label string itself and read back
        // with the same key.
        outState.putString("التالي", String.valueOf(btnnext.getText().toString()));
        // Enabled states are read from the buttons here because calculate disables them without
        // touching the edit fields.
        edit1=(rbtn1.isEnabled());
        edit2=(rbtn2.isEnabled());
        edit3=(rbtn3.isEnabled());
        edit4=(rbtn4.isEnabled());
        edit5=(rbtn5.isEnabled());
        edit6=(rbtn6.isEnabled());


        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);


        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        // Runs after onCreate, which skipped startTimer because the Bundle was non-null.
        super.onRestoreInstanceState(outState);

        mTimeLeftInMillis=outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));
        updateCountDownText();
        // Example: a deadline 60 s ahead when saved, with 2 s spent recreating, leaves 58000 ms;
        // if the deadline has already passed, CountDownTimer finishes at once and grades.
        if (mTimerRunning){
            mEndTime=outState.getLong("endTime");
            mTimeLeftInMillis=mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=outState.getBoolean("edit1");
        edit2=outState.getBoolean("edit2");
        edit3=outState.getBoolean("edit3");
        edit4=outState.getBoolean("edit4");
        edit5=outState.getBoolean("edit5");
        edit6=outState.getBoolean("edit6");

        // Buttons are only ever disabled here, since they start enabled after inflation.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if(edit3==false){
            rbtn3.setEnabled(false);
        }
        if(edit4==false){
            rbtn4.setEnabled(false);
        }
        if(edit5==false){
            rbtn5.setEnabled(false);
        }
        if(edit6==false){
            rbtn6.setEnabled(false);
        }
        green1=outState.getBoolean("green1");
        green2=outState.getBoolean("green2");
        green3=outState.getBoolean("green3");
        green4=outState.getBoolean("green4");
        green5=outState.getBoolean("green5");
        green6=outState.getBoolean("green6");

        red1=outState.getBoolean("red1");
        red2=outState.getBoolean("red2");
        red3=outState.getBoolean("red3");
        red4=outState.getBoolean("red4");
        red5=outState.getBoolean("red5");
        red6=outState.getBoolean("red6");

        // Colours are reapplied from the flags, red after green; calculate sets at most one flag
        // per button.
        if(green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4==true){rbtn4.setBackgroundColor(Color.GREEN);}
        if(green5==true){rbtn5.setBackgroundColor(Color.GREEN);}
        if(green6==true){rbtn6.setBackgroundColor(Color.GREEN);}

        if(red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if(red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if(red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if(red4==true){rbtn4.setBackgroundColor(Color.RED);}
        if(red5==true){rbtn5.setBackgroundColor(Color.RED);}
        if(red6==true){rbtn6.setBackgroundColor(Color.RED);}


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating views of the destroyed screen and stops onFinish
        // from grading after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
