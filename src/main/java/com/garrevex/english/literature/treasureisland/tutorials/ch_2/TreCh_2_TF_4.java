/*
 * Runs the next timed true/false page: three questions, each with a true/false radio pair, and a
 * five-minute countdown. Grading in calculate happens either on the first press of next or when
 * the countdown ends. It writes a 2 or 0 per question under the "TreasCh" preferences, sums them
 * into the marks view, colors the picked buttons and disables every choice. The save and restore
 * callbacks carry the deadline, the marks text, the next label and the per-button lock and color
 * flags, so a recreated screen resumes where it was.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_2_TF_4 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    private Button btnexe,btnnext;
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView marks ;
    public static Dialog diol3;
    TextView ques_1,ques_2,ques_3;
    String q1, q2, q3 ;


    //timer
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds left. It begins at 300000, displayed as 05:00, and changes on every tick or
     * when restored.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown. A restored screen subtracts the current clock time from
     * it to get the time left.
     */
    private long mEndTime;
    /**
     * Snapshot of which radio buttons were still enabled when state was saved.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Green marks set by calculate; on this page only green1, green4 and green5 are set there, and
     * they drive repainting after recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Red marks for repainting. The "= false" initializer belongs to red6 alone, and Java defaults
     * the others to false too.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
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

        // The header is only set up outside landscape; in landscape ch_header and header remain
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)  {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);

            //for Header
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
            ch_header.setTextColor(Color.WHITE);
        }

        //timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts come from static fields of TreCh_2_Start and are copied into the
        // TextViews once, at creation.
        q1=TreCh_2_Start.ThTF010;
        q2=TreCh_2_Start.ThTF011;
        q3=TreCh_2_Start.ThTF012;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        //timer

        updateCountDownText();

        // A tap on the counter halts the countdown but grades nothing. The clock freezes on its
        // last value while answers remain editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });
        // The countdown starts here only on a first launch. After recreation,
        // onRestoreInstanceState starts it again from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    } // end onCreate



    /**
     * Each question earns 2 for the right pick and 0 otherwise, 6 at most; here the right picks
     * are rbtn1, rbtn4 and rbtn5. Choosing rbtn2, rbtn4 and rbtn5 stores 0, 2 and 2, so the marks
     * view shows 4. Picked buttons are painted green or red and flagged for restore.
     */
    public void calculate() {


        SharedPreferences sharedPreferences= getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Zeroing all three keys first keeps a skipped question at 0 rather than a score left from
        // an earlier attempt.
        editor.putInt("Ch_2_TF_10",0);
        editor.putInt("Ch_2_TF_11",0);
        editor.putInt("Ch_2_TF_12",0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_2_TF_10",2);
            rbtn1.setBackgroundColor( Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_10",0);
           red2=true;
            editor.apply();
        }

            if(rbtn3.isChecked()) {
            editor.putInt("Ch_2_TF_11",0);
                rbtn3.setBackgroundColor( Color.RED);
                editor.apply();
                red3=true;
        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_11",2);
            editor.apply();

            green4=true;
        }

        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_12",2);
            editor.apply();
            green5=true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor( Color.RED);
            editor.putInt("Ch_2_TF_12",0);
            editor.apply();
            red6=true;
        }


        // The editor's apply() changes the in-memory preferences right away, so these getInt calls
        // return the values just written.
        int totalmarks= sharedPreferences.getInt("Ch_2_TF_10",0)+
                sharedPreferences.getInt("Ch_2_TF_11",0)+
                sharedPreferences.getInt("Ch_2_TF_12",0);

        // Explanation for the second question. It appears if either of that question's buttons was
        // checked and not if the question was skipped.
        if (rbtn3.isChecked()||rbtn4.isChecked()) {
            Toast.makeText(TreCh_2_TF_4.this, "Left hand , it is pirate's tradition  (black spot in left hand)", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(totalmarks) + "  درجة");
        // Disabling all six buttons freezes the answers; their enabled states are what
        // onSaveInstanceState later records.
        rbtn1.setEnabled(false);rbtn2.setEnabled(false);rbtn3.setEnabled(false);rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);rbtn6.setEnabled(false);

    }
    /**
     * Two-step button driven by its label. Until the label equals the literal below, a press
     * grades, cancels the countdown and sets that label. After that, a press starts TreCh_2_TF_5.
     */
    public void next (View v){
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(TreCh_2_TF_4.this, TreCh_2_TF_5.class);
            startActivity(intent);
        }
        else {
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    } // end next


    /**
     * Starts TreaExe; no grading happens and the countdown is left as it is.
     */
    public void toexams (View v){
        Intent i=new Intent(TreCh_2_TF_4.this,TreaExe.class);
        startActivity(i);
    }



    //timer part

    private void startTimer() {
        // The deadline is fixed before the timer is created, giving onRestoreInstanceState a
        // clock-based reference.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick roughly every 1000 ms. Each tick stores the time left and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the page grades itself and switches the label, so the following press goes
            // on to the next page.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    private void updateCountDownText() {
        // Integer division gives whole minutes and leftover seconds: 61900 ms is 61 s, displayed
        // as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    //When program get pause
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Each key written here is read back under the same name in onRestoreInstanceState.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // Keyed by the label literal; a restored label that matches means grading is done and next
        // will navigate.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
        // Lock state is sampled from the views at this moment rather than kept in the fields as it
        // changes.
        edit1 = rbtn1.isEnabled();edit2 = rbtn2.isEnabled();edit3 = rbtn3.isEnabled();edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();edit6 = rbtn6.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);savedInstanceState.putBoolean("edit6", edit6);

        // Color marks are saved so graded buttons can be painted again after recreation.
        savedInstanceState.putBoolean("green1", green1);savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);savedInstanceState.putBoolean("green6", green6);

        savedInstanceState.putBoolean("red1", red1);savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);savedInstanceState.putBoolean("red6", red6);
    }

    //Go back when program resume
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Views are bound by onCreate before this runs. The saved time is displayed first and is
        // overwritten if the countdown was still active.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Elapsed time is taken off the deadline: an endTime 150000 ms away, restored 5000 ms
            // later, leaves 145000 ms. A deadline already past gives zero or less, so the timer
            // ends immediately and onFinish grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");edit6 = savedInstanceState.getBoolean("edit6");
        // Only false flags change anything; buttons whose flag is true are left as created.
        if(!edit1)rbtn1.setEnabled(false);if(!edit2)rbtn2.setEnabled(false);if(!edit3)rbtn3.setEnabled(false);
        if(!edit4)rbtn4.setEnabled(false);if(!edit5)rbtn5.setEnabled(false);if(!edit6)rbtn6.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");red6 = savedInstanceState.getBoolean("red6");

        if(green1)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)rbtn4.setBackgroundColor(Color.GREEN);
        if(green5)rbtn5.setBackgroundColor(Color.GREEN);
        if(green6)rbtn6.setBackgroundColor(Color.GREEN);

        // Red is painted after green and would override it, but calculate gives each button at
        // most one color flag.
        if(red1)rbtn1.setBackgroundColor(Color.RED);
        if(red2)rbtn2.setBackgroundColor(Color.RED);
        if(red3)rbtn3.setBackgroundColor(Color.RED);
        if(red4)rbtn4.setBackgroundColor(Color.RED);
        if(red5)rbtn5.setBackgroundColor(Color.RED);
        if(red6)rbtn6.setBackgroundColor(Color.RED);

    }




    @Override
    protected void onDestroy() {
        // Cancelling here prevents onTick or onFinish from running for this instance after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
