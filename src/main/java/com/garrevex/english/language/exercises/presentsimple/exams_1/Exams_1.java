/*
 * Runs a timed five-question fill-in quiz. Each question gets a fresh 30-second countdown, the
 * typed answer is compared with the stored answer, and after the fifth question a percentage is
 * shown in a dialog. The confirm button's label carries the state between calls: the check label
 * means the current answer is not yet scored, and the next label means it is scored and the next
 * click moves on. Scoring starts either from a confirm click or from the countdown reaching zero,
 * and both paths test that label first, so an answer is scored once.
 */
package com.garrevex.english.language.exercises.presentsimple.exams_1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.presentsimple.PresentSimple_Dash;
import com.garrevex.english.model.autoques.PlayAudioForAnswers;
import com.garrevex.english.model.autoques.TimerDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Exams_1 extends AppCompatActivity {
    TextView mScoreView;
    TextView mQuestionView, textViewCountDown;
    EditText ans;
    String mAnswer;
    double total;
    /**
     * Counts the questions loaded so far, not the one on screen. updaetquestion reads this index
     * and then increments it, so while question k (counting from 1) is shown it equals k, and 5
     * marks the last question.
     */
    private int mQuestionNumber = 0;
    private QuestionLibrary mQuestionLibrary = new QuestionLibrary();
    private int mScore = 0;
    Button confirm, verify, back;
    TextView mdate;
    private static final long COUNTDOWN_IN_MILLIS = 30000;
    private CountDownTimer countDownTimer;
    private long timeleftinMillis;
    /**
     * Time of the previous back press, used for the 2000 ms repeat window.
     */
    private long backPressedTime;
    private TimerDialog timerDialog;
    private PlayAudioForAnswers playAudioForAnswers;
    int FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams);

        mScoreView = findViewById(R.id.score);
        mQuestionView = findViewById(R.id.question);
        textViewCountDown = findViewById(R.id.txtViewTimer);
        mdate = findViewById(R.id.mdate);
        ans = findViewById(R.id.editText);
        playAudioForAnswers = new PlayAudioForAnswers(this);
        ans.requestFocus();

        confirm = findViewById(R.id.confirm);
        verify = findViewById(R.id.verify);
        back = findViewById(R.id.back);

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyans();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Exams_1.this, PresentSimple_Dash.class);
                startActivity(intent);
                finish();
            }
        });

        // same seed keeps questions, hints and answers aligned after shuffling
        Collections.shuffle(Arrays.asList(QuestionLibrary.mQuestions), new Random(3));
        // Arrays.asList wraps the static arrays, so shuffling reorders them in place. Because they
        // are static, the new order persists for later instances, and each onCreate permutes the
        // current order again.
        Collections.shuffle(Arrays.asList(QuestionLibrary.mChoices), new Random(3));
        Collections.shuffle(Arrays.asList(QuestionLibrary.mCorrectAnswers), new Random(3));

        updaetquestion();

    }

    private void updaetquestion() {
        ans.getText().clear();
        ans.setBackgroundColor(Color.TRANSPARENT);
        // The check label marks the new answer as unscored, which confirmation and the timer's
        // zero branch test before scoring.
        confirm.setText("تصحيح");
        timeleftinMillis = COUNTDOWN_IN_MILLIS;
        startCountDown();
        mQuestionView.setText(mQuestionLibrary.getQuestion(mQuestionNumber));
        mdate.setText(mQuestionLibrary.getdate(mQuestionNumber));
        ans.setHint(mQuestionLibrary.getChoice(mQuestionNumber));
        mAnswer = mQuestionLibrary.getCorrectAnswer(mQuestionNumber);

        mQuestionNumber++;
        UIUtil.showKeyboard(this, ans);
    }

    private void verifyans() {
        // Reveals the correct answer only after the current answer is scored, or when the timer
        // text equals the given string. An answer that already matches is left as typed.
        if (confirm.getText().toString().equals("التالي") || textViewCountDown.getText().toString().equals("00.00")) {
            if (!ans.getText().toString().toLowerCase(Locale.ROOT).equals(mAnswer)) {
                ans.setBackgroundColor(Color.YELLOW);
                ans.setText(mAnswer);
            }
        }

    }

    private void calculate() {
        // String.equals match on the lower-cased text, so extra spaces make an answer wrong.
        if (ans.getText().toString().toLowerCase(Locale.ROOT).equals(mAnswer)) {
            ans.setBackgroundColor(Color.GREEN);
            // The pre-increment updates the field before it is displayed; for example, a third
            // correct answer moves mScore from 2 to 3.
            updateScore(++mScore);

        } else {
            ans.setBackgroundColor(Color.RED);

        }
        confirm.setText("التالي");
    }


    private void updateScore(int point) {
        mScoreView.setText("" + mScore);
    }

    /**
     * Click handler for the confirm button. On the fifth question it finishes the quiz. Otherwise
     * the first click stops the timer and scores the answer, and the second click loads the next
     * question.
     */
    public void confirmation(View view) {

        if (mQuestionNumber == 5) {
            countDownTimer.cancel();
            // A last answer that time over has already checked is not scored again.
            if (confirm.getText().toString().equals("تصحيح")) {
                calculate();
            }
            // Percentage of questions answered correctly: with 4 correct out of 5, 4.0 / 5.0 * 100
            // gives 80.0. Converting to Double avoids integer division, which would give 0.
            total = (Double.valueOf(mScore) / Double.valueOf(mQuestionNumber)) * 100;
            mQuestionView.setText(Double.toString(total));

            // result dialog

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_result, null);
            Button btnBack = dialogLayout.findViewById(R.id.btnback);
            TextView res = dialogLayout.findViewById(R.id.res);
            builder.setView(dialogLayout);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            res.setText(total + "%");


            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the result as a string under PresSimpExe_3 in the LangExe preferences
                    // before navigating. apply writes asynchronously.
                    SharedPreferences lang_exe = getSharedPreferences("LangExe", MODE_PRIVATE);
                    SharedPreferences.Editor editor = lang_exe.edit();
                    editor.putString("PresSimpExe_3", String.valueOf(total));
                    editor.apply();
                    SharedPreferences registration = getSharedPreferences("Register", MODE_PRIVATE);
                    // A missing registration value defaults to "0.0", which takes the else branch.
                    // Either branch opens the dashboard.
                    String regme = registration.getString("reg_main", "0.0");
                    if (regme.equals("ok")) {//registred
                        Intent intent = new Intent(Exams_1.this, PresentSimple_Dash.class);
                        startActivity(intent);
                    } else { //free
                        Intent intent = new Intent(Exams_1.this, PresentSimple_Dash.class);
                        startActivity(intent);
                    }
                }
            });

        } else {
            if (confirm.getText().toString().equals("التالي")) {
                updaetquestion();
            } else {
                countDownTimer.cancel();
                calculate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The toast appears only when at least 2000 ms have passed since the previous press; the
        // first press always qualifies because backPressedTime starts at 0. super is not called,
        // so back never leaves the activity and only stops the countdown.
        if (backPressedTime + 2000 <= System.currentTimeMillis()) {
            Toast.makeText(this, "Press Again to Exit", Toast.LENGTH_SHORT).show();
        }
        backPressedTime = System.currentTimeMillis();
        countDownTimer.cancel();
    }

    private void startCountDown() {
        // Counts down from timeleftinMillis in 1000 ms ticks. Each question builds a new timer
        // starting from 30000 ms.
        countDownTimer = new CountDownTimer(timeleftinMillis, 1000) {
            @Override
            public void onTick(long millisLeft) {

                timeleftinMillis = millisLeft;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // onFinish sets zero explicitly because the last onTick can arrive with time still
                // above zero. The zero value is what triggers the time-up scoring below.
                timeleftinMillis = 0;
                updateCountDownText();
            }
        }.start();
    }

    private void updateCountDownText() {


        // Splits whole seconds into minutes and seconds: 25400 ms gives 25 s, shown as "00:25",
        // and 30000 ms shows "00:30".
        int minutes = (int) (timeleftinMillis / 1000) / 60;
        int seconds = (int) (timeleftinMillis / 1000) % 60;
        String timeleftformated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        textViewCountDown.setText(timeleftformated);
        // Below 10000 ms the timer text turns red, and the warning audio with FLAG 3 is requested
        // on every update, including the final one at zero.
        if (timeleftinMillis < 10000) {
            textViewCountDown.setTextColor(ContextCompat.getColor(this, R.color.red));
            FLAG = 3;
            playAudioForAnswers.setAudioforAnswer(FLAG);


        } else {
            textViewCountDown.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        if (timeleftinMillis == 0) {
            // When time runs out, an unscored answer is scored as the user left it; an answer that
            // is already scored is left untouched.
            if (confirm.getText().toString().equals("تصحيح")) {
                calculate();
                confirm.setText("التالي");


            }
            Toast.makeText(this, "انتهى الزمن", Toast.LENGTH_SHORT).show();

            mQuestionNumber--;
            mQuestionNumber++;
            countDownTimer.cancel();

        }

    }

    @Override
    protected void onDestroy() {
        // Guards against destruction before any timer exists. Cancelling stops tick callbacks from
        // updating views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
