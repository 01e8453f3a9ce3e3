/*
 * Runs a timed five-item suffix exercise. Five words, statically imported from Ex_2016_Start along
 * with five sentences and the expected answers, are long-pressed and dragged onto five editable
 * target fields. A five-minute CountDownTimer starts on creation. Either the first press of next()
 * or the timer's onFinish calls calculate(), which colours each field green or red, stores a 0 or
 * 1 per item in the "KhartoumExams" preferences and shows the total. The button label doubles as
 * state: once it reads "Next", next() moves on and verify() reveals the answers. Colour flags,
 * enabled flags, marks, label and timer values are saved and replayed across recreation.
 */
package com.garrevex.english.language.khartoum.ex_2016;

import static com.garrevex.english.language.khartoum.ex_2016.Ex_2016_Start.*;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2016_Suffix extends AppCompatActivity {
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5, ques;
    EditText tar1, tar2, tar3, tar4, tar5;
    private TextView marks, mTextViewCountDown;
    private Button btnnext, btnexams;
    /**
     * Per-field result flags. Red and green are set by calculate() for a wrong or right answer,
     * and yellow by verify() when it overwrites a field with the answer. onRestoreInstanceState()
     * rebuilds the backgrounds from them.
     */
    private boolean red1, red2, red3, red4, red5;
    private boolean green1, green2, green3, green4, green5;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Snapshot of each target's enabled state, filled only in onSaveInstanceState() so that
     * disabled fields stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until a cancel or finish. It decides whether a restored activity
     * restarts the countdown.
     */
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, so the counter first reads 05:00. onTick keeps this value current
     * so it can be saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Sum of the five stored item scores, from 0 to 5, written by calculate(). It is public and
     * static so other classes can read the last result.
     */
    public static int total_Suffix;
    /**
     * Wall-clock time in ms at which the countdown should end, set in startTimer() and used to
     * resume after recreation.
     */
    private long mEndTime;
    View main, header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);


        ques = (TextView) findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);

        TextView t6 = (TextView) findViewById(R.id.txt1_1);
        TextView t7 = (TextView) findViewById(R.id.txt2_1);
        TextView t8 = (TextView) findViewById(R.id.txt3_1);
        TextView t9 = (TextView) findViewById(R.id.txt4_1);
        TextView t10 = (TextView) findViewById(R.id.txt5_1);


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button verify = (Button) findViewById(R.id.verify);
        Button btnexams = (Button) findViewById(R.id.exe);

        txt1.setText(suffix_1);
        txt2.setText(suffix_2);
        txt3.setText(suffix_3);
        txt4.setText(suffix_4);
        txt5.setText(suffix_5);

        t6.setText(Suffix_sen_1);
        t7.setText(Suffix_sen_2);
        t8.setText(Suffix_sen_3);
        t9.setText(Suffix_sen_4);
        t10.setText(Suffix_sen_5);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // exercise is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = (TextView) findViewById(R.id.pref1);

        pref2 = (TextView) findViewById(R.id.pref2);

        pref3 = (TextView) findViewById(R.id.pref3);

        pref4 = (TextView) findViewById(R.id.pref4);

        pref5 = (TextView) findViewById(R.id.pref5);
        // The pref labels start empty, and only certain drop pairs fill them with fixed text.
        pref1.setText("");
        pref2.setText("");
        pref3.setText("");
        pref4.setText("");
        pref5.setText("");


        btnexams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2016);
        btnexams.setBackgroundResource(R.color.EX2016);
        verify.setBackgroundResource(R.color.EX2016);

        // Shows 05:00 at once rather than waiting for the first tick.
        updateCountDownText();

        // Tapping the counter cancels the countdown. It does not score the answers, and it clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the countdown begins here. On recreation, onRestoreInstanceState()
        // restarts it only if it was running, so it is never started twice.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Long-pressing a word starts a drag, and the target fields' drag listener copies the word
        // in on drop.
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
     * Two-step button driven by its label. The first press scores the answers, relabels the button
     * "Next" and stops the timer, and any press while the label is "Next" opens Ex_2016_Word. The
     * layout's starting label must therefore differ from "Next", or scoring would be skipped.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("Next")) {
            startActivity(new Intent(this, Ex_2016_Word.class));
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so that a save after scoring does not make the restored activity restart the
            // countdown.
            mTimerRunning = false;
        }
    }


    public void toexams(View v) {
        startActivity(new Intent(this, KhartoumExams.class));
    }


    public void verify(View view) {
        // Answers are revealed only after scoring, which happens through next() or through the
        // timer reaching "Time Over". Each field whose text differs from its expected answer is
        // overwritten with that answer and marked yellow, while matching fields keep their colour.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(s2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(s3_ans);
                yellow3 = true;
            }


            if (!tar4.getText().toString().equals(s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(s4_ans);
                yellow4 = true;
            }


            if (!tar5.getText().toString().equals(s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(s5_ans);
                yellow5 = true;
            }

            // Runs only when the condition above held, so pressing verify early leaves the fields
            // open without scoring them.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores by exact, case-sensitive String.equals against each expected answer. The paired if
     * blocks are complementary, so each call marks every field either green with a stored 1 or red
     * with a stored 0, under keys "2016_Suffix1" to "2016_Suffix5".
     */
    public void calculate() {
        SharedPreferences store_data = getSharedPreferences("KhartoumExams", 0);
        SharedPreferences.Editor editor = store_data.edit();

        if (tar1.getText().toString().equals(s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // Example: if fields 1, 3 and 4 match, the keys hold 1, 0, 1, 1 and 0, total_Suffix
        // becomes 3 and the label reads "3/5 marks". The 0 defaults only matter for a key that was
        // never written, and the blocks above write all five.
        total_Suffix = store_data.getInt("2016_Suffix1", 0) + store_data.getInt("2016_Suffix2", 0) + store_data.getInt("2016_Suffix3", 0) + store_data.getInt("2016_Suffix4", 0) + store_data.getInt("2016_Suffix5", 0);
        marks.setText(Integer.toString(total_Suffix) + "/5 marks");

        // Locks the fields so the scored answers cannot be edited afterwards.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Records the absolute end time first, so a later restore can compute the remaining time from
     * the clock rather than from the last tick. The timer ticks every 1000 ms, updating
     * mTimeLeftInMillis and the counter text.
     */
    private void startTimer() {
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
                // On expiry the counter reads "Time Over", which verify() checks, and the answers
                // are scored the same way as by the first press of next().
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, truncating. For example,
     * 125900 ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // save the state of the text fields, timer and buttons
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Save variables.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the last ticked remainder and the absolute end time are saved. When the timer was
        // running, the restore uses the end time, so time spent during recreation still counts.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);

        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("yellow5", yellow5);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);

        savedInstanceState.putLong("endTime", mEndTime);

        // The marks text and the button label are saved as text because next() and verify() branch
        // on the label.
        savedInstanceState.putString("mark", marks.getText().toString());

        savedInstanceState.putString("next", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // These reads rely on the bundle coming from onSaveInstanceState() above, which always
        // writes both keys.
        marks.setText(savedInstanceState.getString("mark"));


        btnnext.setText(savedInstanceState.getString("next"));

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


        // Colours are replayed in a fixed order, and the last matching rule wins: yellow without
        // red, then green, then red without yellow, then red with yellow shown as yellow. A field
        // that was scored wrong and then revealed by verify() therefore ends up yellow, as it was
        // before recreation.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);

        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);

        }


        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);

        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);

        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);

        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);

        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);

        }


        if (red1 && !yellow1 ) {
            tar1.setBackgroundColor(Color.RED);

        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);

        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);

        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);

        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);

        }

        if (red1 && yellow1 ) {
            tar1.setBackgroundColor(Color.YELLOW);

        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);

        }


        // Shows the saved remainder first. If the countdown was running, the remainder is
        // recomputed from the saved end time and the timer restarted. For example, if the end was
        // 90000 ms away at saving and recreation takes 2000 ms, mTimeLeftInMillis becomes 88000
        // and the counter resumes at 01:28.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is replayed, so fields saved as enabled keep the state the layout gives
        // them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1) {
            tar1.setEnabled(false);

        }
        if (!edit2) {
            tar2.setEnabled(false);

        }
        if (!edit3) {
            tar3.setEnabled(false);

        }
        if (!edit4) {
            tar4.setEnabled(false);

        }
        if (!edit5) {
            tar5.setEnabled(false);

        }


    }

    /**
     * Starts a drag with empty clip data and the pressed word view as local state, which the drop
     * handler reads to learn which word was moved. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {

        @Override

        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(data,dragShadowBuilder,v,0);

            return true;

        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override

        public boolean onDrag(View v, DragEvent event) {

            int action = event.getAction();

            // Handles each of the expected events

            switch (action) {
                // Returning true at DRAG_STARTED makes this target receive the rest of the drag's
                // events.
                case DragEvent.ACTION_DRAG_STARTED:

                    return true;

                case DragEvent.ACTION_DRAG_ENTERED:
                   // Grays the main layout while a drag hovers over a target; exiting or dropping
                   // sets it back to white.
                   main.setBackgroundColor(Color.GRAY);

                    return true;

                case DragEvent.ACTION_DRAG_LOCATION:

                    return true;

                case DragEvent.ACTION_DRAG_EXITED:
                   main.setBackgroundColor(Color.WHITE);

                    return true;

                case DragEvent.ACTION_DROP:

                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(event.getLocalState() instanceof View)) {
                        return false;
                    }
                    View vw = (View) event.getLocalState();  //<- source view

                    // Invalidates the view to force a redraw
                   main.setBackgroundColor(Color.WHITE);

                    // Copies the dragged word into the target field
                 if(vw.getId()==R.id.txt1) {
                      if(v.getId()==R.id.tar1) {
                          tar1.setText(txt1.getText());
                      }

                      if(v.getId()==R.id.tar2) {
                          tar2.setText(txt1.getText());
                      }
                      if(v.getId()==R.id.tar3) {
                          tar3.setText(txt1.getText());
                      }
                      if(v.getId()==R.id.tar4) {
                          tar4.setText(txt1.getText());
                      }
                      if(v.getId()==R.id.tar5) {
                          tar5.setText(txt1.getText());
                      }
                     // Animates the source view to the x and y it already has, over 700 ms, so it
                     // stays in place.
                     vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();



                 }

                 // Works like the txt1 branch, except that dropping txt2 on tar1 also writes a
                 // fixed string into pref1. Dropping txt5 on tar4 likewise fills pref4.
                 if(vw.getId()==R.id.txt2) {
                       if(v.getId()==R.id.tar1) {
                        tar1.setText(txt2.getText());
                         pref1.setText("wid");
                        }
                     if(v.getId()==R.id.tar2) {
                         tar2.setText(txt2.getText());
                     }
                     if(v.getId()==R.id.tar3) {
                         tar3.setText(txt2.getText());
                     }
                     if(v.getId()==R.id.tar4) {
                         tar4.setText(txt2.getText());
                     }
                     if(v.getId()==R.id.tar5) {
                         tar5.setText(txt2.getText());
                     }
                     vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();

                 }

                if(vw.getId()==R.id.txt3) {
                         if(v.getId()==R.id.tar1) {
                        tar1.setText(txt3.getText());
                         }
                        if(v.getId()==R.id.tar2) {

                    tar2.setText(txt3.getText());
                         }
                         if(v.getId()==R.id.tar3) {
                             tar3.setText(txt3.getText());
                         }
                         if(v.getId()==R.id.tar4) {
                             tar4.setText(txt3.getText());
                         }
                         if(v.getId()==R.id.tar5) {
                             tar5.setText(txt3.getText());
                         }
                         vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();


                    }

                if(vw.getId()==R.id.txt4) {
                         if(v.getId()==R.id.tar1) {
                        tar1.setText(txt4.getText());
                         }
                        if(v.getId()==R.id.tar2) {

                    tar2.setText(txt4.getText());

                         }
                         if(v.getId()==R.id.tar3) {
                             tar3.setText(txt4.getText());
                         }
                         if(v.getId()==R.id.tar4) {
                             tar4.setText(txt4.getText());
                         }
                         if(v.getId()==R.id.tar5) {
                             tar5.setText(txt4.getText());
                         }
                         vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();

                    }

                if(vw.getId()==R.id.txt5) {
                         if(v.getId()==R.id.tar1) {

                       tar1.setText(txt5.getText());

                         }
                        if(v.getId()==R.id.tar2) {

                   tar2.setText(txt5.getText());

                         }
                         if(v.getId()==R.id.tar3) {

                             tar3.setText(txt5.getText());

                         }
                         if(v.getId()==R.id.tar4) {

                             tar4.setText(txt5.getText());
                             pref4.setText("ero");

                         }
                         if(v.getId()==R.id.tar5) {

                             tar5.setText(txt5.getText());

                         }
                    vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();

                    } break;
                case DragEvent.ACTION_DRAG_ENDED:
                  // No action necessary

                    return true;

                // Unlisted actions fall through to the final return true, as does a completed drop
                // after its break.
                default:

                    break;

            }
            return true;

        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that onTick and onFinish stop updating and scoring views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
