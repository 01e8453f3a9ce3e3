/*
 * Runs a timed five-item prefix exercise: labels filled from Ex_2007_Start are long-pressed and
 * dragged onto five answer fields while a five-minute countdown runs. Grading happens on the first
 * tap of the next button or when time runs out. It colours each field green or red, stores 1 or 0
 * per item in the "LangExams" preferences, sums them into total_prefix and locks the fields.
 * Afterwards verify can overwrite wrong fields with the answers in yellow, and next opens
 * Ex_2007_Suffix. Colours, enabled states, marks, button label and the timer deadline survive
 * recreation through the instance state.
 */
package com.garrevex.english.language.exams.ex_2007;

import android.annotation.SuppressLint;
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

public class Ex_2007_Prefix extends AppCompatActivity  {

    View main;
    View header;
    /**
     * Answer fields, one per item; they get text from drops or direct typing, and calculate and
     * verify compare that text with p1_ans to p5_ans.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView pref1,pref2,pref3,pref4,pref5,txt1,txt2,txt3,txt4,txt5,marks,txtcounter;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer finishes, next cancels it or the counter is tapped;
     * onRestoreInstanceState uses it to decide whether to restart the countdown.
     */
    private boolean mTimerRunning;
    private Button btnexams,btnnext;
    private TextView mTextViewCountDown;
    /**
     * Five minutes: 300000 ms is 300 seconds, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed on every tick and used as the length of each CountDownTimer that
     * startTimer creates.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, the current time at start plus the remaining time; saved so a restore
     * can subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Set by calculate to the sum of the five stored marks, so it ranges from 0 to 5; being
     * static, the value lives on the class rather than on one activity instance.
     */
    public static int total_prefix;
    /**
     * Per-field result flags kept in the instance state. Green and red are set by calculate for a
     * correct or wrong field. Yellow is set by verify when it overwrites a wrong field. Outside a
     * restore, this class only ever sets them to true.
     */
    private boolean yellow5 = false, red5 = false, green5 = false;
    /**
     * The edit flags are each field's enabled state, captured in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4, green1, green2, green3,
            green4, red1, red2, red3, red4;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

        txt1= (TextView) findViewById(R.id.txt1);
        txt2= (TextView) findViewById(R.id.txt2);
        txt3= (TextView) findViewById(R.id.txt3);
        txt4= (TextView) findViewById(R.id.txt4);
        txt5= (TextView) findViewById(R.id.txt5);

        tar1= (EditText) findViewById(R.id.tar1);
        tar2= (EditText) findViewById(R.id.tar2);
        tar3= (EditText) findViewById(R.id.tar3);
        tar4= (EditText) findViewById(R.id.tar4);
        tar5= (EditText) findViewById(R.id.tar5);

        pref1= (TextView) findViewById(R.id.pref1);
        pref2= (TextView) findViewById(R.id.pref2);
        pref3= (TextView) findViewById(R.id.pref3);
        pref4= (TextView) findViewById(R.id.pref4);
        pref5= (TextView) findViewById(R.id.pref5);

        pref1.setText("obey");
        pref2.setText("pay");
        pref3.setText("fit");
        pref4.setText("weight");
        pref5.setText("school");

        TextView Pref_sen_1= (TextView) findViewById(R.id.txt1_1);
        TextView Pref_sen_2= (TextView) findViewById(R.id.txt2_1);
        TextView Pref_sen_3= (TextView) findViewById(R.id.txt3_1);
        TextView Pref_sen_4= (TextView) findViewById(R.id.txt4_1);
        TextView Pref_sen_5= (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= (TextView) findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);
        Button btnexe= (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        txt1.setText(Ex_2007_Start.prefix_1);
        txt2.setText(Ex_2007_Start.prefix_2);
        txt3.setText(Ex_2007_Start.prefix_3);
        txt4.setText(Ex_2007_Start.prefix_4);
        txt5.setText(Ex_2007_Start.prefix_5);

        Pref_sen_1.setText(Ex_2007_Start.Prefix_sen_1);
        Pref_sen_2.setText(Ex_2007_Start.Prefix_sen_2);
        Pref_sen_3.setText(Ex_2007_Start.Prefix_sen_3);
        Pref_sen_4.setText(Ex_2007_Start.Prefix_sen_4);
        Pref_sen_5.setText(Ex_2007_Start.Prefix_sen_5);

        // Marks the window secure, so its content is blocked from screenshots and from non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 before the first tick; on recreation, onRestoreInstanceState later
        // overwrites this with the saved remaining time.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Start the countdown only on first creation. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline if it was running, so starting it here as well would
        // leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on any of the five labels starts a drag, and all five answer fields accept
        // drops through the same listener.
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
     * Two-step button. While the label differs from the post-grading label, a tap grades the
     * answers, switches the label and cancels the timer, so onFinish cannot grade a second time.
     * Once the label is set, by this method or by onFinish, a tap opens Ex_2007_Suffix.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2007_Suffix.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }

    /**
     * Answers are revealed only after grading, shown by the "التالي" label or the "Time Over"
     * counter text. Each wrong field turns yellow and is overwritten with the expected answer. The
     * fields are then disabled.
     */
    public void verify(View view) {
            // Comparison uses exact String.equals, so a difference in case or an extra space
            // counts as wrong. Fields that already match keep their grading colour.
            if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
                if (!tar1.getText().toString().equals(Ex_2007_Start.p1_ans)) {
                    tar1.setBackgroundColor(Color.YELLOW);
                    tar1.setText(Ex_2007_Start.p1_ans);
                    yellow1 = true;
                }
                if (!tar2.getText().toString().equals(Ex_2007_Start.p2_ans)) {
                    tar2.setBackgroundColor(Color.YELLOW);
                    tar2.setText(Ex_2007_Start.p2_ans);
                    yellow2 = true;
                }
                if (!tar3.getText().toString().equals(Ex_2007_Start.p3_ans)) {
                    tar3.setBackgroundColor(Color.YELLOW);
                    tar3.setText(Ex_2007_Start.p3_ans);
                    yellow3 = true;
                }
                if (!tar4.getText().toString().equals(Ex_2007_Start.p4_ans)) {
                    tar4.setBackgroundColor(Color.YELLOW);
                    tar4.setText(Ex_2007_Start.p4_ans);
                    yellow4 = true;
                }
                if (!tar5.getText().toString().equals(Ex_2007_Start.p5_ans)) {
                    tar5.setBackgroundColor(Color.YELLOW);
                    tar5.setText(Ex_2007_Start.p5_ans);
                    yellow5 = true;
                }
                tar1.setEnabled(false);
                tar2.setEnabled(false);
                tar3.setEnabled(false);
                tar4.setEnabled(false);
                tar5.setEnabled(false);
            }
    }

    /**
     * Grades each field by exact comparison with its expected answer, colours it, and writes 1 or
     * 0 under 2007_Prefix1 to 2007_Prefix5, then totals those keys. For example, fields 1, 3 and 4
     * correct give 1+0+1+1+0, so total_prefix is 3 and marks shows "3/5 " followed by the marks
     * word.
     */
    public void calculate(){
        // One editor carries every put. Each apply updates the in-memory preferences at once and
        // writes to disk in the background, so the getInt reads below already see the values just
        // put.
        SharedPreferences examsp = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = examsp.edit();

        // Each item has a pair of opposite checks, so exactly one of its green or red flags is set
        // on each call.
        if (tar1.getText().toString().equals(Ex_2007_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Prefix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2007_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2007_Prefix1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2007_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Prefix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2007_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2007_Prefix2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2007_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Prefix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2007_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2007_Prefix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2007_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Prefix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2007_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2007_Prefix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2007_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Prefix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2007_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2007_Prefix5", 0);
            editor.apply();
            red5 = true;
        }

        // The total is read back from the preferences rather than counted locally; a key that was
        // never written counts as 0.
        total_prefix = examsp.getInt("2007_Prefix1", 0) + examsp.getInt("2007_Prefix2", 0) + examsp.getInt("2007_Prefix3", 0)
                + examsp.getInt("2007_Prefix4", 0) + examsp.getInt("2007_Prefix5", 0);

        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // Locking the fields fixes the graded text; onSaveInstanceState later reads these enabled
        // states to keep them locked after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a system drag with the pressed label as local state, which dragListener uses to tell
     * which label was dropped. The ClipData is empty because the text is read from the label
     * itself. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data, shadow, v, 0);
            return true;
        }
    };

    /**
     * Returning true for every action of a label drag, including the drag start, keeps each target
     * subscribed to the rest of the drag. The background turns gray while a drag is over a target
     * and goes back to white on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            // Only ENTERED, EXITED and DROP change anything; every other action falls through to
            // return true.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The dragged label is matched by id, and its text replaces the whole content of
                // the target field v, discarding anything typed or dropped there before.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (view.getId() == txt1.getId()){
                        if (v.getId() == tar1.getId()) tar1.setText(txt1.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt1.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt1.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt1.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt1.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == txt2.getId()){
                        if (v.getId() == tar1.getId()) tar1.setText(txt2.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt2.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt2.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt2.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt2.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == txt3.getId()){
                        if (v.getId() == tar1.getId()) tar1.setText(txt3.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt3.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt3.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt3.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt3.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == txt4.getId()){
                        if (v.getId() == tar1.getId()) tar1.setText(txt4.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt4.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt4.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt4.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt4.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == txt5.getId()){
                        if (v.getId() == tar1.getId()) tar1.setText(txt5.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt5.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt5.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt5.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt5.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
            }
            return true;
        }
    };

    /**
     * Records the deadline before creating the timer, so a save during the countdown can work out
     * the time left. The length is mTimeLeftInMillis: 300000 on first run, or the remainder
     * recomputed by a restore. It ticks once per second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so the display matches and onSaveInstanceState
                // saves an up-to-date value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // Time ran out: the answers are graded automatically, and the button label is set
                // so the next tap navigates and verify may reveal answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Truncates to whole seconds, then splits them into minutes and seconds: 61500 ms gives 61 s,
     * shown as 01:01, and 300000 ms gives 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        // Locale.getDefault() formats the digits for the device's locale.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the fields at save time rather than tracked, so they
        // reflect whatever calculate or verify has locked.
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
        // The deadline is saved as wall-clock time so the time spent during recreation is counted
        // against the countdown.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the post-grading label text.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);

        // Restoring the label keeps next on the same step and keeps verify's permission to reveal
        // answers.
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));
        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");
        yellow1 = outState.getBoolean("yellow1");
        yellow2 = outState.getBoolean("yellow2");
        yellow3 = outState.getBoolean("yellow3");
        yellow4 = outState.getBoolean("yellow4");
        yellow5 = outState.getBoolean("yellow5");
        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");
        green5 = outState.getBoolean("green5");
        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");
        red5 = outState.getBoolean("red5");

        // Yellow marks a revealed answer, green a correct one, red a wrong one
        if (yellow1 && !red1) tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4) tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5) tar5.setBackgroundColor(Color.YELLOW);
        // These checks run in order and the last match wins. A field flagged both red and yellow
        // ends yellow, yellow alone stays yellow, green alone ends green, and red alone ends red.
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

        // Shows the saved remaining time in place of the 05:00 that onCreate set.
        updateCountDownText();

        // Resume from the saved deadline so time spent recreating still counts. For example, a
        // deadline 120000 ms ahead at save time, restored 5000 ms later, restarts the timer with
        // 115000 ms.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");
        edit5 = outState.getBoolean("edit5");

        // Restoring only disables fields; fields that were enabled keep the enabled state they
        // have after onCreate.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any later tick or onFinish from updating views or grading for this
        // destroyed instance; a recreated instance restarts the countdown in
        // onRestoreInstanceState.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
