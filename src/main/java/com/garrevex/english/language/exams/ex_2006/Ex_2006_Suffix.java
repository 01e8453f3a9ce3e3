/*
 * Runs a five-item suffix exercise under a five-minute countdown. The user long-presses one of
 * five suffix labels and drops it on one of five target fields; each field sits beside a word
 * stem. Scoring compares each field's text with the matching answer in Ex_2006_Start, colours the
 * field green or red, stores a 0 or 1 per item in the "LangExams" preferences and sums those into
 * total_Suffix. The next button's label tells whether scoring has happened yet, and verify then
 * writes in the correct answers. Timer, colour flags, enabled states, mark text and button label
 * are saved when the activity is recreated and put back afterwards.
 */
package com.garrevex.english.language.exams.ex_2006;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2006_Suffix extends AppCompatActivity {

    /**
     * Draggable suffix labels. The drop handler tells them apart by their view ids, not by their
     * text.
     */
    TextView txt1,
            txt2, txt3, txt4, txt5;
    /**
     * Drop targets. Scoring and verify compare their current text with s1_ans to s5_ans using
     * exact, case-sensitive matching.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Stem views. onCreate sets their text, and some drops and verify swap in a shorter form.
     */
    TextView pref1, pref2, pref3, pref4, pref5, ques;
    private Button btnnext, btnexams;
    View main, header;
    private CountDownTimer mCountDownTimer;

    /**
     * The edit flags only carry each field's enabled state from onSaveInstanceState to
     * onRestoreInstanceState.
     */
    private boolean mTimerRunning, edit1, edit2, edit3,edit4, edit5;

    private TextView mTextViewCountDown;
    /**
     * Remaining countdown time in milliseconds. It is refreshed on every tick and is the duration
     * used whenever the timer is started again.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * A yellow flag is set when verify overwrites a field with the correct answer, and red and
     * green flags are set by calculate. All of them start false, and the restore step repaints
     * fields from their combination.
     */
    private boolean yellow1, yellow2, yellow3,yellow4, yellow5 = false;
    private boolean red1, red2, red3,red4, red5 = false;
    private boolean green1, green2, green3, green4,green5 = false;
    /**
     * Wall-clock time at which the countdown ends. It is saved so that a recreated activity
     * subtracts the time that passed meanwhile.
     */
    private long mEndTime;
    private TextView marks;


    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Per-item scores summed by calculate, so the value is between 0 and 5. It is public and
     * static, so other classes can read it after this activity has scored.
     */
    public static int  total_Suffix;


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

        TextView txt12, txt22, txt32, txt42, txt52;
        txt12 = (TextView) findViewById(R.id.txt1_1);
        txt22 = (TextView) findViewById(R.id.txt2_1);
        txt32 = (TextView) findViewById(R.id.txt3_1);
        txt42 = (TextView) findViewById(R.id.txt4_1);
        txt52 = (TextView) findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);
        pref1.setText("invite");
        pref2.setText("danger");
        pref3.setText("Smoke");
        pref4.setText("move");
        pref5.setText("act");


        btnnext = (Button) findViewById(R.id.next);
        Button btnexe =(Button)findViewById(R.id.exe);
        final Button btnverify = (Button) findViewById(R.id.verify);
        // Label and sentence texts come from static fields of Ex_2006_Start, so those must be
        // filled before this activity starts.
        txt1.setText(Ex_2006_Start.suffix_1);
        txt2.setText(Ex_2006_Start.suffix_2);
        txt3.setText(Ex_2006_Start.suffix_3);
        txt4.setText(Ex_2006_Start.suffix_4);
        txt5.setText(Ex_2006_Start.suffix_5);
        txt12.setText(Ex_2006_Start.Suffix_sen_1);
        txt22.setText(Ex_2006_Start.Suffix_sen_2);
        txt32.setText(Ex_2006_Start.Suffix_sen_3);
        txt42.setText(Ex_2006_Start.Suffix_sen_4);
        txt52.setText(Ex_2006_Start.Suffix_sen_5);

        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Shows the starting time before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring. Because mTimerRunning becomes
        // false, a recreated activity does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on first creation. On recreation, onRestoreInstanceState restarts
        // it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


        // onLongClickListeners
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //onDrag Listeners
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }
    //next button
    public void next(View v) {
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")) {
            Intent intent = new Intent(Ex_2006_Suffix.this, Ex_2006_Word.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exams screen without scoring or stopping the timer. The timer is cancelled only if
     * this activity is destroyed.
     */
    public void toexams(View v){
        startActivity(new Intent(this, LangExams.class));
    }

    //verify button
    public void verify(View v1) {
        // The correct answers are revealed only after scoring, or after the countdown text has
        // become "Time Over". Otherwise this method does nothing.
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each field whose text differs from its answer, including an empty field, is painted
            // yellow and given the answer. For items 1, 3 and 4 the stem also changes to "invita",
            // "Smok" or "mov", while the stems of items 2 and 5 stay as they are.
            if (!tar1.getText().toString().equals(Ex_2006_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setText("invita");
                tar1.setText(Ex_2006_Start.s1_ans);
                // The flag lets onRestoreInstanceState paint the yellow reveal again after
                // recreation.
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2006_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2006_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2006_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                pref3.setText("Smok");
                tar3.setText(Ex_2006_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2006_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setText("mov");
                tar4.setText(Ex_2006_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2006_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2006_Start.s5_ans);
                yellow5 = true;
            }
            // The fields are locked only here, so pressing verify before scoring leaves them open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    // On Long-Click Listener to move the text using the drag listener
    View.OnLongClickListener longClickListener = v -> {
        // The clip data is empty. The dragged label itself travels as local state, which is what
        // the drag listener reads to find the source.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, v, 0);
        return true;
    };

    // Drag Listener to detect where the View enters and exits the target
    View.OnDragListener dragListener = (v, event) -> {
        // Every target shares this listener, and v is the target that received the event.
        int dragEvent = event.getAction();

        // Drags from the long-click listener pass a View as local state. Other drags, such as text
        // dragged out of a target, are left to the target's own handling.
        if (!(event.getLocalState() instanceof View)) {
            return false;
        }
        final View view = (View) event.getLocalState();
        // The enter and exit events tint the whole main layout rather than the target, giving gray
        // while a label hovers over a target and white otherwise.
        switch (dragEvent) {
            case DragEvent.ACTION_DRAG_ENTERED:
                main.setBackgroundColor(Color.GRAY);
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                main.setBackgroundColor(Color.WHITE);
                break;
            case DragEvent.ACTION_DROP:
                // On a drop, the outer checks pick the source label by id and the inner checks
                // pick the target by v's id. The label's text is then copied into that target,
                // replacing whatever it held. For example, dropping txt2 on tar4 sets tar4 to
                // txt2's text, and the label itself stays available for more drops.
                main.setBackgroundColor(Color.WHITE);


                //set the text in the edit text
                if (view.getId() == (R.id.txt1)) {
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


                    //move the text within the target
                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }
                if (view.getId() == R.id.txt2) {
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

                    //move the text within the target
                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }
                if (view.getId() == R.id.txt3) {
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
                        // Dropping the third label on the fourth target also shortens the fourth
                        // stem to "mov", the same form verify uses for that item.
                        pref4.setText("mov");
                    }
                    if (v.getId() == R.id.tar5) {
                        tar5.setText(txt3.getText());
                    }

                    //move the text within the target
                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }

                if (view.getId() == (R.id.txt4)) {
                    if (v.getId() == R.id.tar1) {
                        tar1.setText(txt4.getText());
                    }
                    if (v.getId() == R.id.tar2) {
                        tar2.setText(txt4.getText());
                    }
                    if (v.getId() == R.id.tar3) {
                        tar3.setText(txt4.getText());
                        // Dropping the fourth label on the third target also shortens the third
                        // stem to "Smok".
                        pref3.setText("Smok");
                    }
                    if (v.getId() == R.id.tar4) {
                        tar4.setText(txt4.getText());
                    }
                    if (v.getId() == R.id.tar5) {
                        tar5.setText(txt4.getText());
                    }


                    //move the text within the target
                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }
                if (view.getId() == R.id.txt5) {
                    if (v.getId() == R.id.tar1) {
                        tar1.setText(txt5.getText());
                        // Dropping the fifth label on the first target also changes the first stem
                        // to "invita".
                        pref1.setText("invita");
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

                    //move the text within the target
                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }
                break;
            default:
                break;
        }
        // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps this
        // target receiving the later enter, exit and drop events.
        return true;
    };



    /**
     * Scores all five items in turn. A match paints the field green, stores 1 under "2006_SuffixN"
     * and sets the green flag. Otherwise the field turns red, 0 is stored and the red flag is set.
     * Each apply updates the in-memory preferences at once and writes to disk later, so the reads
     * below already see the new values.
     */
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        if (tar1.getText().toString().equals(Ex_2006_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Suffix1", 1);
            editor.apply();
            green1 = true;
        }else if (!tar1.getText().toString().equals(Ex_2006_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2006_Suffix1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2006_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Suffix2", 1);
            editor.apply();
            green2 = true;
        }else if (!tar2.getText().toString().equals(Ex_2006_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2006_Suffix2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2006_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Suffix3", 1);
            editor.apply();
            green3 = true;
        }else if (!tar3.getText().toString().equals(Ex_2006_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2006_Suffix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2006_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Suffix4", 1);
            editor.apply();
            green4 = true;
        }else if (!tar4.getText().toString().equals(Ex_2006_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2006_Suffix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2006_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Suffix5", 1);
            editor.apply();
            green5 = true;
        }else if (!tar5.getText().toString().equals(Ex_2006_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2006_Suffix5", 0);
            editor.apply();
            red5 = true;
        }
        // Example: items 1, 3 and 5 correct gives 1+0+1+0+1 = 3, so the mark reads "3/5" followed
        // by the fixed escaped suffix.
        total_Suffix = sharedPref.getInt("2006_Suffix1", 0)
                + sharedPref.getInt("2006_Suffix2", 0)
                + sharedPref.getInt("2006_Suffix3", 0)
                + sharedPref.getInt("2006_Suffix4", 0)
                + sharedPref.getInt("2006_Suffix5", 0);
        marks.setText(Integer.toString(total_Suffix) + "/5 \u062f\u0631\u062c\u0629");
        // Disabling the fields after scoring stops any further typing.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * mEndTime is computed from whatever time is left, so a restart after recreation keeps the
     * original deadline. Ticks come every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field in step with the ticks means a save during the countdown
                // captures the current remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();



    }

    /**
     * Converts the remaining milliseconds to whole seconds and splits them. For example, 125000 ms
     * is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05". Leftover milliseconds below
     * a second are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key that is the same escaped string used as the
        // scored label.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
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

        // Later lines win, so the colour precedence is: a field that is both red and yellow ends
        // yellow, green overrides a yellow-only flag, and a field with only the red flag ends red.
        if (yellow1 && !red1) tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4) tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5) tar5.setBackgroundColor(Color.YELLOW);
        if (green1) tar1.setBackgroundColor(Color.GREEN);
        if (green2) tar2.setBackgroundColor(Color.GREEN);
        if (green3) tar3.setBackgroundColor(Color.GREEN);
        if (green4) tar4.setBackgroundColor(Color.GREEN);
        if (green5) tar5.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1) tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5) tar5.setBackgroundColor(Color.RED);
        if (red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time first. If the timer was running, it is recomputed and
        // restarted just below.
        updateCountDownText();
        // Example: a save with endTime equal to now+90000 and recreation 2000 ms later leaves
        // 88000 ms, so the timer restarts at 01:28.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // These lines only disable fields that were disabled at save. Other fields keep the state
        // the layout gives them.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks and onFinish from running after destruction. A
        // recreated activity starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
