/*
 * An Android activity for a timed, five-item prefix exercise. The user long-presses one of five
 * labels (txt1 to txt5) to drag it, and drops it on one of five EditText targets; the drop copies
 * the label's text into that target. A five-minute CountDownTimer runs alongside. When it
 * finishes, or on the first press of the next button, calculate() compares each target with p1_ans
 * to p5_ans. It stores a 0 or 1 per item in the "LangExams" preferences, sums them into
 * total_prefix and locks the targets. Once grading has happened, verify() can overwrite wrong
 * targets with the correct answers. The timer, colour flags, marks text and enabled states go
 * through the instance-state Bundle, so a recreated activity can rebuild the same screen.
 */
package com.garrevex.english.language.gazeera.ex_2020;

import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.Prefix_sen_1;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.Prefix_sen_2;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.Prefix_sen_3;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.Prefix_sen_4;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.Prefix_sen_5;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.p1_ans;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.p2_ans;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.p3_ans;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.p4_ans;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.p5_ans;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.prefix_1;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.prefix_2;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.prefix_3;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.prefix_4;
import static com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start.prefix_5;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_Gaz_2020_Prefix extends AppCompatActivity {

    /**
     * Public and static, so other classes can read it after this screen. calculate() sets it to
     * the sum of the five stored 0/1 item scores, so it is always between 0 and 5.
     */
    public static int total_prefix;
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    View main, header;
    /**
     * Shows mm:ss while the timer runs and "Time Over" once it finishes; verify() compares against
     * that exact text.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time in milliseconds. It is updated on every tick and saved in the Bundle.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock time at which the timer should reach zero. After recreation it is used to work
     * out how much time is really left.
     */
    private long mEndTime;

    private TextView marks;
    private Button btnnext, btnexams;
    /**
     * 300000 ms is 300 s, which updateCountDownText() shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * The edit flags record which targets were enabled at save time. The yellow flags mark targets
     * whose answer verify() revealed, and the green and red flags mark targets calculate() graded
     * right or wrong. This class only sets them to true or restores them from the Bundle.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow1 = false, yellow2 = false, yellow3 = false,
            yellow4 = false, yellow5 = false, red1, red2, red3, red4, red5, green1, green2, green3, green4, green5;
    TextView txtcounter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below relies on these ids existing in this layout.
        setContentView(R.layout.prefix_last);
        // Starts from the full five minutes, so the first updateCountDownText() call shows 05:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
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

        TextView tpre1 = (TextView) findViewById(R.id.pref1);
        TextView tpre2 = (TextView) findViewById(R.id.pref2);
        TextView tpre3 = (TextView) findViewById(R.id.pref3);
        TextView tpre4 = (TextView) findViewById(R.id.pref4);
        TextView tpre5 = (TextView) findViewById(R.id.pref5);

        // These base words are fixed here, unlike the labels and sentences, which come from
        // Ex_Gaz_2020_Start.
        tpre1.setText("possible");
        tpre2.setText("placement");
        tpre3.setText("number");
        tpre4.setText("stop");
        tpre5.setText("active");



        TextView sen1 = (TextView) findViewById(R.id.txt1_1);
        TextView sen2 = (TextView) findViewById(R.id.txt2_1);
        TextView sen3 = (TextView) findViewById(R.id.txt3_1);
        TextView sen4 = (TextView) findViewById(R.id.txt4_1);
        TextView sen5 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button exe = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);

        // Label and sentence texts are read from static fields of Ex_Gaz_2020_Start. Whatever
        // those fields hold when this activity is created is what appears.
        txt1.setText(prefix_1);
        txt2.setText(prefix_2);
        txt3.setText(prefix_3);
        txt4.setText(prefix_4);
        txt5.setText(prefix_5);
        sen1.setText(Prefix_sen_1);
        sen2.setText(Prefix_sen_2);
        sen3.setText(Prefix_sen_3);
        sen4.setText(Prefix_sen_4);
        sen5.setText(Prefix_sen_5);

        // Fills the counter before the timer's first tick, so it never shows the layout's
        // placeholder text.
        updateCountDownText();

        // Tapping the counter stops the countdown for good. With mTimerRunning false, neither
        // onFinish() nor a restore will start it again, so grading then happens only through the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh timer starts only on first creation. After recreation, onRestoreInstanceState()
        // decides whether to resume from the saved end time, which avoids a second timer or a
        // reset to five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Labels are the drag sources and the five EditTexts are the drop targets.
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
     * The ClipData is empty; the real payload is the pressed view, passed as local state so
     * dragListener can tell which label is moving. Returning true consumes the long press.
     */
    OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(dragData, myShadow, view, 0);
            return true;
        }
    };

    /**
     * All five targets share this listener. The dragged label's id selects the source text and the
     * receiving view's id selects which EditText gets it. For example, dragging txt3 onto tar5
     * sets tar5's text to txt3's text. Labels are never removed or disabled, so one label can be
     * dropped on several targets, and each drop replaces the target's previous text.
     */
    OnDragListener dragListener = new OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // Only txt1 to txt5 start label drags in this activity, so the local state is always
            // one of them.
            View localState = (View) dragEvent.getLocalState();
            // Returning true for ACTION_DRAG_STARTED is what lets a target go on receiving this
            // drag's later events, including the drop.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Hovering over any target greys the whole main layout, not just the target;
                    // leaving it restores white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // White is set here as well, because the drop ends the hover that
                    // ACTION_DRAG_ENTERED began.
                    main.setBackgroundColor(Color.WHITE);

                    // At most one of these five source checks can match, since local state is a
                    // single label view.
                    if (localState.getId() == R.id.txt1) {

                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }

                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        localState.animate().x(localState.getX()).y(localState.getY()).setDuration(700).start();
                    }
                    if (localState.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }

                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        localState.animate().x(localState.getX()).y(localState.getY()).setDuration(700).start();

                    }

                    if (localState.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }

                        localState.animate().x(localState.getX()).y(localState.getY()).setDuration(700).start();


                    }
                    if (localState.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        localState.animate().x(localState.getX()).y(localState.getY()).setDuration(700).start();

                    }
                    if (localState.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        localState.animate().x(localState.getX()).y(localState.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };

    // go to next page

    public void next(View view) {
        // The button's label doubles as the grading state. Before grading it holds the layout's
        // text; once calculate() has run, here or in onFinish(), it holds this string, and a press
        // then opens Ex_Gaz_2020_Suffix.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent_next = new Intent(Ex_Gaz_2020_Prefix.this, Ex_Gaz_2020_Suffix.class);
            startActivity(intent_next);
        } else {
            // Grading comes first. The timer is then cancelled so onFinish() cannot run
            // calculate() a second time later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {


        // Only the exact value "ok" under "reg_main" opens Mock2020. A missing key falls back to
        // "0.0", which leads to Mock2020_Demo.
        SharedPreferences reg = this.getSharedPreferences("Register", Context.MODE_PRIVATE);
        if (reg.getString("reg_main", "0.0").equals("ok")) {
            Intent exams = new Intent(this, Mock2020.class);
            startActivity(exams);
        } else {
            Intent exams2 = new Intent(this, Mock2020_Demo.class);
            startActivity(exams2);
        }
    }


    public void verify(View view) {

        // Answers can be revealed only after grading, when the button label has changed or the
        // counter reads "Time Over". Before that, this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {

            // A wrong target turns yellow, is overwritten with its correct answer and gets its
            // yellow flag set for restore. Correct targets are left as they are, so they stay
            // green.
            if (!(tar1.getText().toString()).equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if (!(tar2.getText().toString()).equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!(tar3.getText().toString()).equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!(tar4.getText().toString()).equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!(tar5.getText().toString()).equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // The fields are disabled once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each target by exact String.equals against its answer, so any difference in case or
     * spacing counts as wrong. The two checks for each target are complements, so exactly one
     * runs: green and 1, or red and 0. apply() updates the in-memory preferences at once, so the
     * getInt reads below see the values just written.
     */
    public void calculate() {
        SharedPreferences lang = this.getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = lang.edit();

        if ((tar1.getText().toString()).equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Prefix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!(tar1.getText().toString()).equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Prefix1", 0);
            editor.apply();
            red1 = true;
        }

        if ((tar2.getText().toString()).equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Prefix2", 1);
            editor.apply();
            green2 = true;
        }

        if (!(tar2.getText().toString()).equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Prefix2", 0);
            editor.apply();
            red2 = true;
        }

        if ((tar3.getText().toString()).equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Prefix3", 1);
            editor.apply();
            green3 = true;
        }

        if (!(tar3.getText().toString()).equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Prefix3", 0);
            editor.apply();
            red3 = true;
        }

        if ((tar4.getText().toString()).equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Prefix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!(tar4.getText().toString()).equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Prefix4", 0);
            editor.apply();
            red4 = true;
        }

        if ((tar5.getText().toString()).equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Prefix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!(tar5.getText().toString()).equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Prefix5", 0);
            editor.apply();
            red5 = true;
        }
        // All five keys were written just above, so the default 0 is never used here. For example,
        // if targets 1, 2 and 4 are right, the sum is 1+1+0+1+0 = 3 and marks shows 3 followed by
        // "/5".
        total_prefix = lang.getInt("Gaz_2020_Prefix1", 0) + lang.getInt("Gaz_2020_Prefix2", 0) +
                lang.getInt("Gaz_2020_Prefix3", 0) + lang.getInt("Gaz_2020_Prefix4", 0) +
                lang.getInt("Gaz_2020_Prefix5", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Locks the answers after grading. onSaveInstanceState() captures this enabled state so
        // the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * mEndTime is taken from the wall clock before starting, so a later restore can compute the
     * real remaining time from it. Ticks arrive every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current for display and for onSaveInstanceState().
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Time running out does what the first press of the next button does: grade, then
                // switch the button label. It also sets the "Time Over" text that verify() checks.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }


    private void updateCountDownText() {
        // Integer division truncates. For example, 185000 ms is 185 s, which gives 3 minutes and 5
        // seconds, shown as "03:05"; 1999 ms shows "00:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the widgets just before saving, because the widgets
        // themselves hold it.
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
        // Saved so a restore can recompute remaining time from the wall clock instead of trusting
        // the last tick.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same string the button uses as its graded label. The value is the
        // button's current text, graded or not.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the score text and the button label first, so next() and verify() see the same
        // grading state as before.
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

        // These blocks run in order and later ones overwrite earlier ones. A target graded wrong
        // and then revealed has red and yellow set: it skips the first block, is not green, skips
        // red-without-yellow and ends yellow. A target graded wrong but not revealed ends red, one
        // graded right ends green, and one revealed without red ends yellow.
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

        if (red1 && !yellow1) {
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
        if (red1 && yellow1) {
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


        // Shows the saved remaining time straight away. If the timer was running, the remaining
        // time is recomputed from the saved end time. For example, 120000 ms left at save time,
        // with 30000 ms spent during recreation, gives 90000 ms, shown as 01:30 from the next
        // tick. A non-positive result makes CountDownTimer call onFinish() at once, which grades.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied here. Targets saved as enabled keep the state the freshly
        // inflated layout gives them.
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

    @Override
    protected void onDestroy() {
        // Stops pending ticks and prevents onFinish() from grading and writing preferences after
        // this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
