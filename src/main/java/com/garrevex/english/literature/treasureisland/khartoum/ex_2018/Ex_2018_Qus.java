/*
 * Shows three short-answer questions, each with its own text box, using question texts from static
 * fields of Ex_2018_Start, under a six-minute countdown. calculate grades each box by substring
 * matching against answer strings set in onCreate. It stores 1 or 0 per box under 2018_A3, 2018_A2
 * and 2018_A1 in the KTreExams preferences and shows the sum out of 3. Grading is triggered by the
 * Next button or by the end of the timer. After grading, verify can replace failing replies with
 * the answer*_4 texts, and a further Next tap opens Ex_2018_Mc_1. Colours, enabled flags, the
 * mark, the label and the timer are kept across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2018;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2018_Qus extends AppCompatActivity{

    TextView ques_1,ques_1_1,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2,ques_1_2;
    private TextView marks;

    String q1,q1_1,q1_2, q3,q3_1,q3_2, q2,q2_1,q2_2,answer1_1,answer2_1,answer3_1,answer1_2,answer2_2,answer2_3,answer2_4,answer3_3,answer3_4,answer1_3,answer1_4,answer3_2;
    private Button btnnext;
    private Button btnexe;
    private EditText etxt1, etxt2, etxt3;
    private Button btnverify;
    View header;
    View tail;
    private TextView ch_header;

    /**
     * 360000 ms gives a six-minute countdown, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    public static Dialog diol;

    /**
     * green and red are set by calculate; yellow is set by verify for a box whose failing reply
     * was replaced.
     */
    private boolean yellow1,yellow2 ,green1, green2, green3, yellow3 = false;

    /**
     * Each box's enabled state, captured only at save time and applied again on restore.
     */
    private boolean edit1, edit2, edit3;

    private boolean red1, red2, red3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = findViewById(R.id.ques_1);

        ques_2 = findViewById(R.id.ques_2);

        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);

        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and out of recent-apps thumbnails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        /*
         * the header is only set up outside landscape mode
         * */
        int orientation = getResources().getConfiguration().orientation;
        // In landscape, ch_header and header are never looked up and stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }

        btnexe.setText(R.string.exams);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnverify.setBackgroundResource(R.color.EX2018);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ex_2018_Start.ThCh_q1;
        q2 = Ex_2018_Start.ThCh_q2;
        q3 = Ex_2018_Start.ThCh_q3;

        q1_1 = Ex_2018_Start.ThCh_q1_1;
        q1_2 = Ex_2018_Start.ThCh_q1_2;

        q2_1 = Ex_2018_Start.ThCh_q2_1;
        q2_2 = Ex_2018_Start.ThCh_q2_2;

        q3_1 = Ex_2018_Start.ThCh_q3_1;
        q3_2 = Ex_2018_Start.ThCh_q3_2;

        ques_1.setText(q1);

        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);



        // In grading, box 1 uses answer1_1 and answer1_2, box 2 uses answer2_1 and answer2_2, and
        // box 3 uses answer3_1. verify writes the *_4 strings into boxes that fail.
        answer1_1 = "";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "";

        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";

        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish no longer grades
        // automatically.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel(); // Stop timer
                }
                mTimerRunning = false;

            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time, so it
        // must not also start here.
        if (savedInstanceState == null)
            startTimer(); //  Start timer only on creation
    }

    /**
     * Each box has a pass test followed by its exact negation. In a single run, a box is therefore
     * painted either green or red and writes exactly one value to its key. apply updates the
     * in-memory preferences at once, so the getInt calls below read this run's values.
     */
    public void calculate(){

        //create shared preference file in order to store data
        SharedPreferences EX = getSharedPreferences("KTreExams", MODE_PRIVATE);

        //in order to edit the shared preference file.
        SharedPreferences.Editor edit = EX.edit();

        // Box 1 passes if its text contains either of its two answer strings. Its score goes under
        // 2018_A3.
        if(etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2018_A3", 1);
            green1 = true;
            edit.apply();

        }
        if((!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2))) {

            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("2018_A3", 0);
            edit.apply();
            red1 = true;

        }
        // Box 2 needs both answer strings present anywhere in its text. Containing only one of
        // them fails.
        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {

            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("2018_A2", 1);
            edit.apply();
            green2 = true;
        }

        if((!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2))) {

            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("2018_A2", 0);
            edit.apply();
            red2 = true;

        }
        // Box 3 passes on a single substring match. Its score goes under 2018_A1.
        if(etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("2018_A1", 1);
            green3 = true;
            edit.apply();
        }
        if(!etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("2018_A1",0);
            red3 = true;
            edit.apply();
        }

        // The keys are summed regardless of which box wrote which key. For example, if boxes 1 and
        // 3 pass and box 2 fails, the sum is 1 + 0 + 1 = 2 and the mark reads "2/3 marks".
        int sum1         = EX.getInt("2018_A1", 0);
        int sum2         = EX.getInt("2018_A2", 0);
        int sum3         = EX.getInt("2018_A3", 0);
        int result =	sum3	+	sum2	+	sum1;
        String result_str =	Integer.toString(result);
        marks.setText(result_str + "/3 marks");
        // Locks the replies after grading; these enabled flags are what onSaveInstanceState
        // records.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }



public void verify (View v){

        // Acts only after grading, which is signalled by the Next label or the "Time Over" counter
        // text. Before that, tapping does nothing.
        if(btnnext.getText().toString().equals("Next") ||mTextViewCountDown.getText().toString().equals("Time Over")) {

                // These are the same failure tests that calculate uses, so only boxes that scored
                // 0 are overwritten and turned yellow.
                if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2)) {
                    etxt1.setBackgroundColor(Color.YELLOW);
                    etxt1.setText(answer1_4);
                    yellow1 =true;
                }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)){
                    etxt2.setBackgroundColor(Color.YELLOW);
                    etxt2.setText(answer2_4);
                yellow2 =true;}
                if (!etxt3.getText().toString().contains(answer3_1)){
                    etxt3.setBackgroundColor(Color.YELLOW);
                    etxt3.setText(answer3_4);
                yellow3 = true;

            }


        }


}
    /**
     * The label equals "Next" only after grading. The first tap grades and the second tap moves
     * on.
     */
    public void next(View v) {

        if(btnnext.getText().toString().equals("Next"))
        {

            Intent i = new Intent(this, Ex_2018_Mc_1.class);
            startActivity(i);

        }
        else
        {

            // The timer is cancelled right after grading, so onFinish cannot call calculate a
            // second time.
            calculate();
            btnnext.setText(("Next"));
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel(); // Stop timer
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v) {
        Intent n = new Intent(this, KTreExams.class);

        startActivity(n);
    }

    private void startTimer() {
        // The end time is derived from the remaining time, either the full 360000 ms or what
        // remained at restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time runs out, the current replies are graded automatically and the label
                // switches to Next.
                calculate();
                btnnext.setText(("Next"));
            }
        }.start();

    }

    private void updateCountDownText() {
        // Splits the remaining time into whole minutes and seconds. For example, 125000 ms is 125
        // s, which shows as 02:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        edit1 =	etxt1.isEnabled();
        edit2 =	etxt2.isEnabled();
        edit3 =	etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);



        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);



        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);




        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);






        // The mark text and the button label are saved, so after recreation the next tap moves on
        // instead of grading again.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 =	savedInstanceState.getBoolean("yellow1");
        yellow2 =	savedInstanceState.getBoolean("yellow2");
        yellow3 =	savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Each later setBackgroundColor overrides an earlier one, so the order decides the colour.
        // A box that failed and was then revealed has red and yellow set and ends yellow at the
        // last three checks. A box that only failed ends red, and a passing box ends green.
        if (yellow1 && !red1) etxt1.
        setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);

        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);

if (red1  && yellow1) etxt1.setBackgroundColor(Color.YELLOW);

if (red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);

if (red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);





        edit1 =	savedInstanceState.getBoolean("edit1");
        edit2 =	savedInstanceState.getBoolean("edit2");
        edit3 =	savedInstanceState.getBoolean("edit3");

        // Boxes are only ever disabled here; the rest keep their state from the freshly inflated
        // layout.
        if(!edit1) { etxt1.setEnabled(false);}
        if(!edit2) { etxt2.setEnabled(false);}
        if(!edit3) { etxt3.setEnabled(false);}






        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so the seconds spent during
        // recreation are not given back.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from calling calculate on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
