/*
 * Runs one timed page of two true/false questions. onCreate fills two question slots from static
 * strings on Ex_2012_Start, hides the third and fourth choice, and starts a five-minute countdown
 * unless the activity is being recreated. calculate() grades the page, either on the first press
 * of the bottom button through next() or when time runs out. It stores a 0 or 1 per question in
 * the TreaExams preferences, colours the chosen answers, shows the sum and locks the choices. The
 * button label records whether the page is graded, and the saved-instance Bundle carries that
 * label and the timer across recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2012;

import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2012_TF_1 extends AppCompatActivity {

    /**
     * Full time for the page: 300000 ms is five minutes, which updateCountDownText() shows as
     * 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View header;
    private TextView ch_header;

    public static Dialog diol3;
    TextView ques_1, ques_2, ques_3; // خانات الأسئلة

    /**
     * Wall-clock deadline in ms. It is saved so that a restored activity can count the time that
     * passed while it was being recreated.
     */
    private long mEndTime;

    private TextView marks; // خانة العلامة

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4,rbtn5, rbtn6; // الإختيارات

    private Button btnexe, btnnext; // الزر الإختبارات الموجودة في الأسفل

    String q1, q2, q3; // سحب نصوص الأسئلة في شكل String

    private TextView mTextViewCountDown; //العداد
    private CountDownTimer mCountDownTimer; //الساعة

    private boolean mTimerRunning; //العداد
    /**
     * Remaining time, updated on every tick. startTimer() builds each new CountDownTimer from it,
     * so after a restore the countdown continues instead of starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; //العداد

    //المتغير المسؤول عن متابعة الحالة إذا كان الإختبار تم إغلاقه
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    // المتغييرات المسؤوله عن الحالة الأوتوماتكية عند الدوران
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * calculate() sets one colour flag for each choice it paints, and onRestoreInstanceState()
     * repaints from these flags because a recreated activity inflates fresh buttons with no
     * colour. The edit flags above are only snapshots of isEnabled() taken at save time.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        // ربط المتغيرات بالمكونات
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);

        // تعطيل خانات الإختيارت لهذا لأننا نعلم أنه لا يوجد إلا إختيارين
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");


        btnexe = (Button) findViewById(R.id.exe);

        //checks if device in portrait mode
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            //sets header and it's color
            ch_header = findViewById(R.id.ch_header);
            // The header is styled only outside landscape. In landscape, ch_header and header stay
            // null, so no other code here may use them.
            ch_header.setText(R.string.exam_title_Treas_2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter); //العداد
        marks = (TextView) findViewById(R.id.marks); // خانة رقم العلامة

        //The questions
        q1 = Ex_2012_Start.ThTF01;
        q2 = Ex_2012_Start.ThTF02;


        // عرض الأسئلة في خاناتها
        ques_1.setText(q1);
        ques_3.setText(q2);

        // Shows 05:00 at once, before the first tick arrives.
        updateCountDownText(); //العداد

        // Tapping the counter stops the clock without grading. Because mTimerRunning is then
        // false, a later restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() { //العداد
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the Bundle is non-null and onRestoreInstanceState() restarts the timer
        // from the saved deadline, so starting one here as well would run two timers.
        if (savedInstanceState == null) { //العداد
            startTimer();
        }
    } //on create

    // عند الضغط على الزر التالي
    public void calculate() {
        SharedPreferences TreaExam_2012 = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = TreaExam_2012.edit();

//        إعطاء العلامة صفر في بداية الأمر لكل سؤال
        editor.putInt("Ex_2012_TF_1", 0);
        // Both keys are reset to 0 first, so an unanswered question scores nothing and no score
        // from an earlier attempt remains.
        editor.putInt("Ex_2012_TF_2", 0);
        editor.apply();


// if الأسئلة
        //هل ضغط على صح و كانت الإجابة صح

        if (rbtn1.isChecked())
        {
            // For the first question, rbtn1 is wrong (0, red) and rbtn2 is right (1, green).
            editor.putInt("Ex_2012_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2012_TF_1", 1);
            green2 = true;
            editor.apply();
        }

        // For the second question, rbtn5 scores 1 and rbtn6 scores 0.
        if (rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2012_TF_2", 1);
            editor.apply();
            green5 = true;
        }

        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2012_TF_2", 0);
            editor.apply();
            red6 = true;
        }

        // apply() updates the in-memory preferences immediately, so this read sees the values just
        // written. For example, choosing rbtn2 and rbtn5 gives 1 + 1 = 2, shown as "2  درجة";
        // choosing nothing gives 0.
        int mark2 = TreaExam_2012.getInt("Ex_2012_TF_1",0)+TreaExam_2012.getInt("Ex_2012_TF_2",0);
        marks.setText(Integer.toString(mark2)+ "  " + "درجة");
        //تعطيل جميع الخيارات
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //التنسيق بين زر التالي والذي بعده
    public void next(View v) {
        // Any label other than التالي means the page is not yet graded, so this press grades it
        // and relabels the button. The next press then opens Ex_2012_TF_2.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(this, Ex_2012_TF_2.class);
            startActivity(i);
        } else {
            calculate();
            //تغيير مسمى الزر الأخير
            btnnext.setText("التالي");
            // إيقاف الساعة
            if (mCountDownTimer != null) {
                // Cancelling here keeps onFinish() from grading again and from writing Time Over
                // into the counter.
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v) {
        Intent i = new Intent(this, TreaExams.class);
        startActivity(i);
    }

    private void startTimer() { //العداد
        // After a restore, the remaining time was itself derived from the saved deadline, so
        // recomputing the deadline here gives back that same deadline.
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
                // When time runs out, the page grades itself and relabels the button, so the next
                // press moves straight on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                //تغيير مسمى الزر الأخير
                btnnext.setText("التالي");
            }
        }.start();

    } //العداد

    private void updateCountDownText() { //العداد

        // Integer division truncates. For example, 65500 ms gives 65 s, so minutes are 1 and
        // seconds 5, shown as 01:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }  //العداد

    @Override
    protected void onSaveInstanceState(Bundle outState) { //العداد
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under the key التالي. Restoring it is what tells next() that
        // the page was already graded.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the views at this point, so they reflect whether
        // calculate() has already locked the choices.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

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
    protected void onRestoreInstanceState(Bundle savedInstanceState) { //العداد
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time comes from the saved deadline, so time spent during recreation
            // still counts. For example, a deadline of T+120000 restored at T+30000 leaves 90000
            // ms. If the deadline has already passed, start() calls onFinish() at once.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is reapplied. Choices saved as enabled keep the state onCreate() gave
        // them.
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


        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Red flags are applied after green ones, so red would win for a button carrying both.
        // calculate() sets at most one flag per button.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish() from grading or touching views after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
