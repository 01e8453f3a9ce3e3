/*
 * A timed four-item grammar exercise: it fills the prompts and verb hints from Ex_2014_Start, lets
 * the user type answers and grades them by exact string match against v1_ans to v4_ans. A
 * five-minute CountDownTimer grades automatically when it finishes, and the next button grades on
 * its first press and opens Ex_2014_Grammar_2 on its second, telling the two apart by its own
 * label text. Grading stores a 0 or 1 per item in the "LangExams" SharedPreferences and sums them
 * into the mark. verify reveals correct answers only after the label has flipped or the timer
 * reads "Time Over". Colour flags, enabled states, the label, the mark and the timer's deadline
 * travel through the instance-state bundle so a recreated screen looks the same.
 */
package com.garrevex.english.language.exams.ex_2014;

import static com.garrevex.english.language.exams.ex_2014.Ex_2014_Start.v1_ans;
import static com.garrevex.english.language.exams.ex_2014.Ex_2014_Start.v2_ans;
import static com.garrevex.english.language.exams.ex_2014.Ex_2014_Start.v3_ans;
import static com.garrevex.english.language.exams.ex_2014.Ex_2014_Start.v4_ans;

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

public class Ex_2014_Grammar_1 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3, etxt4;
    private TextView mTextViewCountDown, marks;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Snapshots of whether each field is still enabled; they are filled only in
     * onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * yellowN is set by verify when field N differed from the answer and was overwritten with it;
     * greenN and redN are set by calculate. A wrong answer that is later revealed has both redN
     * and yellowN set.
     */
    private boolean yellow1, yellow2, yellow3;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Wall-clock deadline for the timer, kept so a recreated screen can subtract the time spent
     * away instead of resuming the last tick.
     */
    private long mEndTime;

    View tail, header;

    private static final long START_TIME_IN_MILLIS = 300000; //الوقت يساوي 5 دقائق
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * All three flags start false; only yellow4 is written out, and a boolean field defaults to
     * false anyway.
     */
    private boolean green4, red4, yellow4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView gramText1 = findViewById(R.id.txt1_1);
        TextView gramText2 = findViewById(R.id.txt2_1);
        TextView gramText3 = findViewById(R.id.txt3_1);
        TextView gramText4 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnFontStyle = findViewById(R.id.exe);
        Button btnVerify = findViewById(R.id.verify);

        // Shows the full "05:00" at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown only cancels the timer and clears mTimerRunning, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved deadline if it was running, so a timer stopped by a tap or by grading
        // stays stopped.
        if (savedInstanceState == null) {
            startTimer();
        }


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,//منع التصوير داخل الصفحة
                WindowManager.LayoutParams.FLAG_SECURE);


        tail = findViewById(R.id.tail);

        gramText1.setText(Ex_2014_Start.gram_1);
        gramText2.setText(Ex_2014_Start.gram_2);
        gramText3.setText(Ex_2014_Start.gram_3);
        gramText4.setText(Ex_2014_Start.gram_4);

        // The verb to conjugate appears as the field's hint, so it disappears once the user starts
        // typing.
        etxt1.setHint(Ex_2014_Start.verb_1);
        etxt2.setHint(Ex_2014_Start.verb_2);
        etxt3.setHint(Ex_2014_Start.verb_3);
        etxt4.setHint(Ex_2014_Start.verb_4);


        UIUtil.showKeyboard(this, etxt1);//عند عمل Create اظهار تلقائي لكيبورد

        etxt1.requestFocus();//جعل EditText1 هو أول تركيز للكيبورد
    }

    /**
     * The first press grades and changes the label, and the second press sees that label and
     * navigates. Cancelling the timer after grading stops onFinish from running calculate a second
     * time.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ex_2014_Grammar_1.this, Ex_2014_Grammar_2.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view){

        startActivity(new Intent(Ex_2014_Grammar_1.this, LangExams.class));
    }

    /**
     * Answers are revealed only after grading or once the timer has expired. The fields are then
     * disabled.
     */
    public void verify(View view) {
        // The label equals the next text only after calculate has run, through this button or
        // onFinish. The "Time Over" text is set only by onFinish, which grades before it changes
        // the label.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The match is exact and case-sensitive, so an answer with a different capital letter
            // or a trailing space counts as wrong. It is replaced and turns yellow, while correct
            // fields keep their green background.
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
            if (!etxt4.getText().toString().equals(v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(v4_ans);
                yellow4 = true;
            }

            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    /**
     * For each field the two ifs test opposite conditions, so each call writes exactly one score
     * and sets exactly one of its green or red flags. The same editor is reused, and each apply or
     * commit pushes every put made so far. Both update the in-memory preferences before returning,
     * so the getInt reads below see the new scores. Example: items 1 and 3 right gives stored
     * scores 1, 0, 1, 0, a total of 2, and the mark "2/4 درجة".
     */
    public void calculate(){

        //من أجل حفظ قيمة الدرجة
        SharedPreferences SC4  = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor editor = SC4.edit();

        if (etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Gram1", 1);
            green1 = true;

            editor.apply();
        }
        if (!etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2014_Gram1", 0);
            red1 = true;

            editor.apply();

        }

        if (etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Gram2", 1);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2014_Gram2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equals(v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Gram3", 1);
            green3 = true;

            editor.apply();
        }

        if (!etxt3.getText().toString().equals(v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2014_Gram3", 0);
            editor.apply();
            red3 = true;
        }

        if (etxt4.getText().toString().equals(v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Gram4", 1);
            editor.commit();
            green4 = true;
        }

        if (!etxt4.getText().toString().equals(v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2014_Gram4", 0);
            editor.commit();
            red4 = true;
        }

        // Scores are read back from the preferences rather than from the flags; a key that has
        // never been written counts as 0.
        int grammar_result_1 = SC4.getInt("2014_Gram1", 0);
        int grammar_result_2 = SC4.getInt("2014_Gram2", 0);
        int grammar_result_3 = SC4.getInt("2014_Gram3", 0);
        int grammar_result_4 = SC4.getInt("2014_Gram4", 0);

        int total=grammar_result_1+grammar_result_2+grammar_result_3+grammar_result_4;
        marks.setText(Integer.toString(total)+"/4 درجة");

        // Disabling the fields keeps the shown mark in step with the text that was graded.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    /**
     * The countdown runs from whatever mTimeLeftInMillis holds: the full five minutes on first
     * launch, or the remaining time computed during restore. It also resets mEndTime from that
     * value.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis; //يخلي قيمة المتغير mEndTime تساوي الزمن الحالي في الهاتف + الزمن اللي في المتغيرmTimeLeftInMillis:الزمن المتبقي

        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) { //millisInFuture :الزمن الاجمالي onTick:الزمن المتبقي
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time so onSaveInstanceState saves an up-to-date
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify tests for this exact text to allow revealing answers after the time runs
                // out.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division drops partial seconds. For example, 125400 ms gives 125 s, shown as
     * "02:05", and 999 ms already shows "00:00".
     */
    private void updateCountDownText() {
        //دقائق
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60); //1000 لأن كل ثانية ب1000 مللي ثانية
        //ثواني
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);  //00 00
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read from the views at save time, so it reflects both grading and
        // verify.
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
        // The button label is stored under a key equal to the label text itself;
        // onRestoreInstanceState reads it with the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // The colour blocks run in order and a later match wins. Yellow-only gives yellow, then
        // green overrides, then red-only gives red, and red plus yellow ends yellow. A field that
        // was graded wrong and then revealed therefore shows yellow, as it did before recreation.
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

        // The saved remaining time is shown at once, even when the timer is not restarted below.
        updateCountDownText();

        if (mTimerRunning) {//عند تشغيل العداد وإغلاق التطبيق ثم فتحه
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 200000 ms after the start, reopened 30000 ms before it, leaves
            // 30000 ms, so the countdown continues from "00:30" rather than from the last saved
            // tick.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis(); //اقصى زمن - زمن الساعة في الهاتف
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These flags only disable. The fields come out of onCreate enabled, so a true flag needs
        // no action.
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
        // Cancelling stops ticks, and a later onFinish calling calculate, from reaching this
        // destroyed screen's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
