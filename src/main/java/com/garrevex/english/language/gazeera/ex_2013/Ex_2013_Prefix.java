/*
 * Runs a timed five-item matching exercise in which the user long-presses one of five word labels
 * and drops it on one of five answer fields, copying the label's text into that field. A
 * five-minute countdown runs until the user presses the next button or the time runs out, and
 * either path calls calculate. calculate compares each field with an answer held in Ex_2013_Start,
 * colours the field green or red, stores a 0 or 1 per item in shared preferences and shows the
 * total. After scoring, the same button opens the next exercise, and verify can write the correct
 * answers into wrong fields in yellow. The next button's label and the counter's text serve as the
 * state that next and verify test, and these are saved and restored across recreation together
 * with the colour flags, the enabled states and the timer's end time.
 */
package com.garrevex.english.language.gazeera.ex_2013;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2013_Prefix extends AppCompatActivity {

    /**
     * Shows the remaining time as mm:ss and shows "Time Over" once the timer finishes, which
     * verify reads as a sign that scoring has run; tapping it stops the countdown.
     */
    private TextView mTextViewCountDown;
    TextView txtcounter;
    /**
     * Shows the score as the number of correct items over 5, followed by a word; its text is saved
     * and restored unchanged.
     */
    private TextView marks;

    /**
     * Its label holds the exercise state: before scoring a press runs calculate, and once the
     * label reads التالي a press opens the next exercise and verify is allowed to run.
     */
    private Button btnnext;
    private Button btnexams;

    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;

    /**
     * Sum of the five stored 0 or 1 item scores from the latest calculate, so it is always between
     * 0 and 5; being static, it belongs to the class and can be read from other classes.
     */
    public static int total_prefix;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Updated on every tick and used both for the display and as the length of a restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, set each time startTimer runs; a
     * restore recomputes the remaining time from it, so time spent during recreation still counts.
     */
    private long mEndTime;

    View header;
    /**
     * Root layout whose background turns gray while a label is dragged over a target and turns
     * white again on exit or drop.
     */
    View main;

    /**
     * Set by verify for a field whose text was replaced by the correct answer; like the other
     * flags it starts false, and onRestoreInstanceState repaints the field backgrounds from these
     * flags.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate for a field that did not match its answer.
     */
    private boolean red1, red2, red3, red4, red5 = false;

    /**
     * Set by calculate for a field that matched its answer.
     */
    private boolean green1, green2, green3, green4, green5 = false;
    /**
     * Copies of each field's enabled state taken at save time; false means calculate or verify had
     * locked the field.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Starts a drag of the pressed label with empty clip data and passes the label view itself as
     * local state; dragListener uses that view's ID to pick the label and reads the text from the
     * label, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(data, dragShadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * Returns true for every event of a label drag, including ACTION_DRAG_STARTED, which the
     * framework requires before it will deliver the later ENTERED, EXITED and DROP events to this
     * view.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View drag = (View) event.getLocalState();

            int dragevent = event.getAction();

            switch (dragevent) {

                // Removes the gray shown on entry when the label moves off a target without being
                // dropped.
                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The gray is applied to the whole layout, not only to the target under the drag.
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.GRAY);

                    break;

                // The background is reset first. The dragged label and the receiving target are
                // then matched by ID, and the label's text replaces whatever the target held. For
                // example, dropping txt3 on tar1 writes txt3's text into tar1. A label can be
                // dropped on several targets, and a later drop on the same target overwrites the
                // earlier text.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    if (drag.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to the x and y it already has over 700 ms, so it
                        // stays in place and can be dragged again.
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();

                    }

                    // The blocks for txt2 to txt5 repeat the same target mapping; only the block
                    // whose ID equals the dragged label's runs, and inside it only the branch for
                    // the receiving target.
                    if (drag.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();


                    }

                    if (drag.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }


                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();

                    }

                    if (drag.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }


                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();

                    }

                    if (drag.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }


                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();

                    }

                    break;
            }

            // For ACTION_DROP, returning true reports the drop as handled.
            return true;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);


        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        TextView pref1 = findViewById(R.id.pref1);
        TextView pref2 = findViewById(R.id.pref2);
        TextView pref3 = findViewById(R.id.pref3);
        TextView pref4 = findViewById(R.id.pref4);
        TextView pref5 = findViewById(R.id.pref5);

        // These five words are fixed in code, while the labels, sentences and answers come from
        // static fields of Ex_2013_Start that are read once here, so those fields must hold the
        // current exam's values when this activity is created.
        pref1.setText("clean");
        pref2.setText("behavior");
        pref3.setText("formal");
        pref4.setText("day");
        pref5.setText("efforts");

        TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence2 = findViewById(R.id.txt2_1);
        TextView sentence3 = findViewById(R.id.txt3_1);
        TextView sentence4 = findViewById(R.id.txt4_1);
        TextView sentence5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        txt1.setText(Ex_2013_Start.prefix_1);
        txt2.setText(Ex_2013_Start.prefix_2);
        txt3.setText(Ex_2013_Start.prefix_3);
        txt4.setText(Ex_2013_Start.prefix_4);
        txt5.setText(Ex_2013_Start.prefix_5);

        sentence1.setText(Ex_2013_Start.Prefix_sen_1);
        sentence2.setText(Ex_2013_Start.Prefix_sen_2);
        sentence3.setText(Ex_2013_Start.Prefix_sen_3);
        sentence4.setText(Ex_2013_Start.Prefix_sen_4);
        sentence5.setText(Ex_2013_Start.Prefix_sen_5);
        /*
          Block screenshots during test
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Draws the full time at once; the timer's ticks update it afterwards.
        updateCountDownText();

        // Tapping the counter cancels the countdown without scoring; with mTimerRunning false, a
        // later recreation does not restart it, and scoring then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, so there is neither a second timer nor a reset to
        // five minutes.
        if(savedInstanceState==null){
            startTimer();
        }


        // Labels act as drag sources and targets as drop receivers; no other view listens for
        // drags.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * The button's label decides the action. On the first press it scores, relabels itself and
     * stops the timer, and once relabelled a press opens Ex_2013_Suffix. Because onFinish also
     * relabels the button, after the time runs out the first press already navigates and scoring
     * is not repeated.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2013_Suffix.class);
            startActivity(intent);

        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens GazeeraExams without scoring or cancelling the countdown.
     */
    public void toexams(View view) {

        Intent examsintent = new Intent(this, GazeeraExams.class);
        startActivity(examsintent);

    }

    /**
     * Answers are revealed only after scoring or when time ran out. Every field that does not
     * match has the correct answer written in and is marked yellow. The fields are then
     * disabled.
     */
    public void verify(View view) {

        // Either test means calculate has already run, because next relabels the button after
        // scoring and onFinish writes Time Over and scores. Before that, pressing verify does
        // nothing. The comparison is an exact string match, so a difference in case or spacing
        // counts as wrong and the text is overwritten.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A matching field keeps its text and the green background that calculate gave it.
            if (tar1.getText().toString().equals(Ex_2013_Start.p1_ans)) {

            } else {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2013_Start.p1_ans);
                yellow1 = true;
            }
            if (tar2.getText().toString().equals(Ex_2013_Start.p2_ans)) {

            } else {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2013_Start.p2_ans);
                yellow2 = true;
            }
            if (tar3.getText().toString().equals(Ex_2013_Start.p3_ans)) {

            } else {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2013_Start.p3_ans);
                yellow3 = true;
            }
            if (tar4.getText().toString().equals(Ex_2013_Start.p4_ans)) {

            } else {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2013_Start.p4_ans);
                yellow4 = true;
            }
            if (tar5.getText().toString().equals(Ex_2013_Start.p5_ans)) {

            } else {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2013_Start.p5_ans);
                yellow5 = true;
            }

            // calculate has normally locked the fields already; locking them again keeps the
            // filled-in answers from being edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Each field is compared exactly with its answer and gets a green or red background, a stored
     * 1 or 0 and the matching flag. The two ifs per field are complementary, so exactly one of
     * them runs. For example, three matches and two misses store 1, 1, 1, 0, 0 and display 3/5.
     */
    public void calculate() {

        // Scores go to the private preferences file GazeeraExams under keys 2013_Prefix1 to
        // 2013_Prefix5, which are overwritten on each scoring, so only the latest result is kept.
        SharedPreferences score = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = score.edit();

        if (tar1.getText().toString().equals(Ex_2013_Start.p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);

            editor.putInt("2013_Prefix1", 1);
            editor.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(Ex_2013_Start.p1_ans)) {

            tar1.setBackgroundColor(Color.RED);

            editor.putInt("2013_Prefix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2013_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);

            editor.putInt("2013_Prefix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2013_Start.p2_ans)) {

            tar2.setBackgroundColor(Color.RED);

            editor.putInt("2013_Prefix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2013_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);

            editor.putInt("2013_Prefix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2013_Start.p3_ans)) {

            tar3.setBackgroundColor(Color.RED);

            editor.putInt("2013_Prefix3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2013_Start.p4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);

            editor.putInt("2013_Prefix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2013_Start.p4_ans)) {

            tar4.setBackgroundColor(Color.RED);

            editor.putInt("2013_Prefix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2013_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);

            editor.putInt("2013_Prefix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2013_Start.p5_ans)) {

            tar5.setBackgroundColor(Color.RED);

            editor.putInt("2013_Prefix5", 0);
            editor.apply();
            red5 = true;
        }

        // The total is read back from the preferences rather than counted from the matches. This
        // works because apply updates the in-memory preferences at once, before the disk write
        // finishes; a missing key counts as 0.
        total_prefix = score.getInt("2013_Prefix1", 0) +
                score.getInt("2013_Prefix2", 0) +
                score.getInt("2013_Prefix3", 0) +
                score.getInt("2013_Prefix4", 0) +
                score.getInt("2013_Prefix5", 0);

        // For example, a total of 3 is shown as "3/5 " followed by the word.
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // After scoring the answers can no longer be typed; verify still writes into the locked
        // fields through setText.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * The current mTimeLeftInMillis is used as the duration, so a restore resumes from the time
     * left; at launch it is 300000, which puts mEndTime five minutes from now.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A tick every 1000 ms keeps the mm:ss display current to the second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();


            }

            @Override
            public void onFinish() {
                // Time Over is written before scoring, and the button is relabelled after it;
                // verify accepts either marker.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Integer division drops the milliseconds: 125400 ms gives 125 s, so 2 minutes and 5 seconds,
     * shown as "02:05"; the default locale decides which digits are used.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeleftformatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeleftformatted);


    }
    /*
     Saving Instance State
    */

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Enabled states are read from the fields at save time rather than tracked as they change.
        // The time left, the running flag and the end time are saved together so that a restore
        // can resume the countdown.
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);


        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);


        // The absolute end time lets a restore subtract the time spent while the activity was
        // being recreated.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The key is the same text as the button label; restoring it brings back the state that
        // next and verify test.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Restores the button label and the marks first, then repaints the backgrounds from the
        // flags, restarts the timer if it was running and locks the fields that were locked.
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
//yellow
        if (yellow1 && !red1) {tar1.setBackgroundColor(Color.YELLOW);}
        // The passes run in order and later ones win. Green overrides this first yellow pass,
        // fields flagged only red are then painted red, and fields flagged both red and yellow end
        // yellow.
        if (yellow2 && !red2) {tar2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3) {tar3.setBackgroundColor(Color.YELLOW);}
        if (yellow4 && !red4) {tar4.setBackgroundColor(Color.YELLOW);}
        if (yellow5 && !red5) {tar5.setBackgroundColor(Color.YELLOW);}

//green
        if (green1) {tar1.setBackgroundColor(Color.GREEN);}
        if (green2) {tar2.setBackgroundColor(Color.GREEN);}
        if (green3) {tar3.setBackgroundColor(Color.GREEN);}
        if (green4) {tar4.setBackgroundColor(Color.GREEN);}
        if (green5) {tar5.setBackgroundColor(Color.GREEN);}




//red
        if (red1 && !yellow1) {tar1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2) {tar2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3) {tar3.setBackgroundColor(Color.RED);}
        if (red4 && !yellow4) {tar4.setBackgroundColor(Color.RED);}
        if (red5 && !yellow5) {tar5.setBackgroundColor(Color.RED);}

        // A field that was both wrong at scoring and overwritten by verify shows yellow, as verify
        // left it.
        if (red1 && yellow1) {tar1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2) {tar2.setBackgroundColor(Color.YELLOW);}
        if (red3 && yellow3) {tar3.setBackgroundColor(Color.YELLOW);}
        if (red4 && yellow4) {tar4.setBackgroundColor(Color.YELLOW);}
        if (red5 && yellow5) {tar5.setBackgroundColor(Color.YELLOW);}

        // Shows the saved remaining time before the timer is restarted.
        updateCountDownText();
        if (mTimerRunning) {

            // The time left is recomputed from the saved end time, so seconds spent during
            // recreation are subtracted. For example, if the end time was 90000 ms away at save
            // and recreation took 2000 ms, 88000 ms remain.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // A false flag locks the field again; a true flag leaves the field unchanged.
        if (!edit1){tar1.setEnabled(false);}
        if (!edit2){tar2.setEnabled(false);}
        if (!edit3){tar3.setEnabled(false);}
        if (!edit4){tar4.setEnabled(false);}
        if (!edit5){tar5.setEnabled(false);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and onFinish from scoring and touching the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
