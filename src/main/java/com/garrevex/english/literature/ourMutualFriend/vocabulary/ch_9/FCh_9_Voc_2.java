/*
 * Runs a timed five-item matching exercise. The user long-presses one of five labels and drops it
 * onto one of five answer fields, which are shown beside five fixed words and five lettered
 * strings. Scoring happens on the first press of the next button or when the five-minute countdown
 * ends. calculate() colors each field green or red, writes 1 or 0 per item into the "OMF_Voc"
 * preferences and shows the total out of five, and verify() can then overwrite wrong fields with
 * the expected letter. Pass/fail flags, timer end time, enabled states, score text and button
 * label go through the instance Bundle, so a recreated screen shows the same result and keeps
 * counting down.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_9;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_9_Voc_2 extends AppCompatActivity {

    /**
     * txt1 to txt5 are the drag sources, and marks displays the score text built by calculate().
     */
    TextView txt1, txt2, txt3, txt4, txt5, marks;
    TextView main1, main2, main3, main4, main5;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * tar1 to tar5 receive dropped label text, and that text is what calculate() and verify()
     * compare against the answer letters.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;

    /**
     * Field n counts as correct only when its whole text equals pn_ans exactly, so extra spaces or
     * a different case make it wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    /**
     * Fixed words shown in sec1 to sec5.
     */
    String base_1, base_2, base_3, base_4, base_5;

    /**
     * Lettered strings shown in main1 to main5, each prefixed with its letter in parentheses so it
     * can be matched to the answer key.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;

    /**
     * Root layout whose background turns blue while a drag hovers over a target and back to white
     * on exit or drop.
     */
    View main;

    private Button btnnext, btnexams, btnveriy;
    /**
     * Last computed score, held on the class rather than the instance, so it is shared by every
     * instance and stays readable after this screen closes.
     */
    public static int total_drag;

    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes, so the display starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed on each tick and recomputed from mEndTime after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown reaches zero, saved so that time spent during
     * recreation is still subtracted.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until the timer is cancelled or finishes, and saved so the restore
     * step knows whether to start a new timer.
     */
    private boolean mTimerRunning;

    /**
     * Scratch copies of each field's enabled state, used only to carry it through the Bundle.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * yellow marks a field whose expected letter was revealed by verify(); red and green record a
     * wrong or right answer at scoring, and calculate() sets exactly one of red or green per
     * field.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call, or every lookup returns null.
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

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


        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);


        main = findViewById(R.id.mainlayout);

        // btnnext is looked up a second time with the same id, and btnexams is bound again, to
        // R.id.exe, which replaces the value found earlier.
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        base_1 = "matter";
        base_2 = "stare";
        base_3 = "torn";
        base_4 = "dull";
        base_5 = "gloomy";


        drag_a = "(a)_" + "\u0643\u0626\u064A\u0628";
        drag_b = "(b)_" + " \u0645\u0645\u0644";
        drag_c = "(c)_" + " \u0645\u0645\u0632\u0642";
        drag_d = "(d)_" + " \u062D\u062F\u0642" + " ";
        drag_e = "(e)_" + " \u0623\u0645\u0631" + " ";


        // Answer key: field 1 expects e, field 2 d, field 3 c, field 4 b and field 5 a.
        p1_ans = "e";
        p2_ans = "d";
        p3_ans = "c";
        p4_ans = "b";
        p5_ans = "a";


        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);


        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Shows the full 05:00 before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only stops the ticks. mTimerRunning is cleared, so a recreated screen keeps
                // it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the countdown. On recreation onRestoreInstanceState runs after
        // onCreate and restarts the timer itself if it was running, so starting one here as well
        // would leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Each label becomes a drag source through the same listener, which passes the label
        // itself along with the drag.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // Each answer field accepts drops through the same listener, which tells the fields apart
        // by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Two-stage button: while its label differs from the post-scoring text, a press scores the
     * exercise. Once calculate() has run, a press opens the next exercise instead.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, FCh_9_Voc_3.class));

        } else {
            // Scoring runs before the timer is stopped. Cancelling the timer afterwards keeps
            // onFinish from calling calculate() a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the OMF_Voc screen regardless of scoring state.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    public void verify(View view) {

        // Answers are revealed only after scoring (the button shows the "next" label) or after
        // timeout. Otherwise nothing happens. Wrong fields get the expected letter and
        // a yellow flag, while their red flag from calculate() stays set.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The fields were disabled by calculate(), so the text compared here is the text that
            // was scored.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Disabling again keeps the revealed letters from being edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each field is compared with its answer letter, colored, flagged and recorded under keys
     * Ch9_Voc6 to Ch9_Voc10. The total is then read back from the same preferences and shown in
     * marks.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        // The local editor is named marks, which hides the marks field, so the score view is
        // reached through this.marks below.
        SharedPreferences.Editor marks = pref.edit();
        // Each field is tested twice with opposite conditions, so exactly one branch runs and
        // every key is rewritten with 0 or 1 on each call.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            marks.putInt("Ch9_Voc6", 1);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // reads at the end of this method already see these values.
            marks.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            marks.putInt("Ch9_Voc6", 0);
            marks.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            marks.putInt("Ch9_Voc7", 1);
            marks.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            marks.putInt("Ch9_Voc7", 0);
            marks.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            marks.putInt("Ch9_Voc8", 1);
            marks.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            marks.putInt("Ch9_Voc8", 0);
            marks.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            marks.putInt("Ch9_Voc9", 1);
            marks.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            marks.putInt("Ch9_Voc9", 0);
            marks.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            marks.putInt("Ch9_Voc10", 1);
            marks.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            marks.putInt("Ch9_Voc10", 0);
            marks.apply();
            red5 = true;
        }
        // Sums the five stored marks. For example, if fields 1, 3 and 5 match, the total is
        // 1+0+1+0+1 = 3 and the view shows "3/5 " followed by the label word.
        total_drag = pref.getInt("Ch9_Voc6", 0) + pref.getInt("Ch9_Voc7", 0) + pref.getInt("Ch9_Voc8", 0) + pref.getInt("Ch9_Voc9", 0) + pref.getInt("Ch9_Voc10", 0);
        this.marks.setText((Integer.toString(total_drag)) + "/5 " + "درجة");
        // Locks every field so answers can't change after scoring. verify() and the saved edit
        // flags rely on this state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The pressed view travels as the local state, which is how
            // the drag listener learns which label is being dragged.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, dragShadowBuilder, v, 0);
            // Returning true consumes the long press so no other long-click handling runs.
            return true;
        }
    };
    /**
     * Handles drops on the five answer fields and uses the root background as a hover indicator.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Safe to cast after the instanceof check above. This is the label view passed to
            // startDrag().
            View vt = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    // Restores the background that ACTION_DRAG_ENTERED turned blue.
                    main.setBackgroundColor(Color.WHITE);
                    // For each label, the nested checks find which field received the drop and
                    // replace that field's text with the label's text, so a second drop on the
                    // same field overwrites the first.
                    if (vt.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        vt.animate().x(vt.getX()).y(vt.getY()).setDuration(700).start();
                    }
                    if (vt.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        vt.animate().x(vt.getX()).y(vt.getY()).setDuration(700).start();
                    }
                    if (vt.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        vt.animate().x(vt.getX()).y(vt.getY()).setDuration(700).start();
                    }
                    if (vt.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());

                        vt.animate().x(vt.getX()).y(vt.getY()).setDuration(700).start();
                    }
                    if (vt.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        vt.animate().x(vt.getX()).y(vt.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Any target entered during a label drag turns the whole layout blue.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
            }
            // Returning true for every action of a label drag, including the drag start, keeps each
            // target receiving the later enter, exit and drop events.
            return true;
        }
    };


    /**
     * Builds a new timer from mTimeLeftInMillis, ticking once per second. mEndTime is set from the
     * current clock so a later restore can work out how much time has passed.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time so both the display and onSaveInstanceState use the
                // latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text is set before scoring. verify() checks for this exact text
                // to allow revealing answers after a timeout.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss with integer division, so partial seconds are dropped.
     * For example, 125000 ms gives 125 s, shown as 02:05, and 59999 ms shows as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeleftformated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeleftformated);
    }


    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        // Enabled states are read from the views at save time. This captures whether scoring or
        // verify() has already locked the fields.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("edit5", edit5);

        outstate.putBoolean("yellow1", yellow1);
        outstate.putBoolean("yellow2", yellow2);
        outstate.putBoolean("yellow3", yellow3);
        outstate.putBoolean("yellow4", yellow4);
        outstate.putBoolean("yellow5", yellow5);

        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);
        outstate.putBoolean("green5", green5);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);
        outstate.putBoolean("red5", red5);


        // The absolute end time is saved alongside millisLeft. The restore step uses it when the
        // timer was running and millisLeft when it was stopped.
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the post-scoring text. Restoring it keeps
        // next() and verify() in the same stage after recreation.
        outstate.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the views and listeners already exist and only their state
        // is reapplied here.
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

        // Colors are applied in four passes, and later passes override earlier ones. A field that
        // was wrong and then revealed has red and yellow both set, so it skips the first and third
        // passes and ends yellow in the fourth. A wrong field that was not revealed ends red, and
        // a right field ends green.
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
        if (red1 && yellow1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2)
        {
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

        // Shows the saved remaining time first. If the timer was stopped, this is the frozen value
        // that stays on screen.
        updateCountDownText();

        // The remaining time is recomputed from the saved end time. For example, an end time 90000
        // ms ahead, restored 2000 ms later, leaves 88000 ms, so the time spent during recreation
        // still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Saved states are only used to disable fields. A field saved as enabled keeps the state
        // it received from the layout.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        if (edit1 != true) {
            tar1.setEnabled(false);
        }
        if (edit2 != true) {
            tar2.setEnabled(false);
        }
        if (edit3 != true) {
            tar3.setEnabled(false);
        }
        if (edit4 != true) {
            tar4.setEnabled(false);
        }
        if (edit5 != true) {
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from updating views or calling calculate()
        // after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
