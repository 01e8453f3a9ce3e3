/*
 * Runs a timed drag-and-drop exercise with five labels and five text targets. The label and
 * sentence texts are read from static fields of Ex_2017_Start. Long-pressing a label starts a
 * drag, and dropping it on a target copies the label's text into that target. Scoring happens in
 * calculate, either when the five-minute CountDownTimer finishes or when the next button is
 * pressed while its text is not "Next". calculate marks each target green or red, stores one 0/1
 * value per item in the "KhartoumExams" preferences and shows the total. After that, verify can
 * fill wrong targets with the answers in yellow. Colour flags, enabled states, timer values and
 * button text go into the instance-state bundle, so a recreated activity redraws the same result.
 */
package com.garrevex.english.language.khartoum.ex_2017;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2017_Suffix extends AppCompatActivity {
    /**
     * Draggable labels; each one's view id tells the drag listener which text to copy.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * pref1 to pref5 are cleared in onCreate, and only pref1 and pref4 are ever filled, by two
     * specific drops.
     */
    TextView ques, pref1, pref2, pref3, pref4, pref5;
    /**
     * Drop targets, compared with Ex_2017_Start's s1_ans to s5_ans when scoring and disabled
     * afterwards.
     */
    EditText tar1, tar2, tar3, tar4, tar5;


    /**
     * 300000 ms is five minutes, the full time a fresh activity starts with.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    @SuppressLint("StaticFieldLeak")
    private TextView mTextViewCountDown;
    private Button btnnext, btnexams;
    private CountDownTimer mCountDownTimer;

    /**
     * Public and static, so it holds the last score computed by any instance, a value from 0 to 5.
     */
    public static int total_Suffix;
    /**
     * True from startTimer until the timer finishes or is cancelled; when saved as true, the
     * restore step starts a new timer.
     */
    private boolean mTimerRunning;
    @SuppressLint("StaticFieldLeak")
    private TextView marks;

    /**
     * Overwritten on every tick, so it always holds the remaining time as of the last second
     * boundary.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to work out how much time is really left.
     */
    private long mEndTime;

    /**
     * Snapshots of each target's enabled state, written only when the state is saved and read back
     * on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when a target was overwritten with its answer; like the red and green flags,
     * all start false.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate for a target whose text did not match its answer.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Set by calculate for a target whose text matched its answer exactly.
     */
    private boolean green1, green2, green3, green4, green5 = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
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
        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView sen_1 = findViewById(R.id.txt1_1);
        TextView sen_2 = findViewById(R.id.txt2_1);
        TextView sen_3 = findViewById(R.id.txt3_1);
        TextView sen_4 = findViewById(R.id.txt4_1);
        TextView sen_5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        // Whatever the static fields of Ex_2017_Start hold at this moment is shown; they are not
        // read again later.
        txt1.setText(Ex_2017_Start.suffix_1);
        txt2.setText(Ex_2017_Start.suffix_2);
        txt3.setText(Ex_2017_Start.suffix_3);
        txt4.setText(Ex_2017_Start.suffix_4);
        txt5.setText(Ex_2017_Start.suffix_5);
        sen_1.setText(Ex_2017_Start.Suffix_sen_1);
        sen_2.setText(Ex_2017_Start.Suffix_sen_2);
        sen_3.setText(Ex_2017_Start.Suffix_sen_3);
        sen_4.setText(Ex_2017_Start.Suffix_sen_4);
        sen_5.setText(Ex_2017_Start.Suffix_sen_5);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        // The suffix prefix views start empty; they only receive text when txt2 is dropped on tar1
        // or txt5 on tar4.
        pref1.setText("");
        pref2.setText("");
        pref3.setText("");
        pref4.setText("");
        pref5.setText("");
        btnexams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexams.setBackgroundResource(R.color.EX2017);
        btnverify.setBackgroundResource(R.color.EX2017);
        // Draws the starting time before the first tick arrives: 300000 / 1000 = 300 s, which is 5
        // min and 0 s, shown as "05:00".
        updateCountDownText();
        // Tapping the counter stops the timer without scoring. The display then freezes and
        // onFinish never runs, so scoring can only come from the next button, and verify then
        // needs its "Next" text because "Time Over" never appears.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not restarted here; onRestoreInstanceState restarts it from
        // the saved deadline, and only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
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
     * Two-state button. When its text is "Next", scoring is done and it opens Ex_2017_Word.
     * Otherwise it scores, relabels itself "Next" and stops the timer.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, Ex_2017_Word.class);
            startActivity(intent);

        } else {
            // The score is computed before the label changes, so the "Next" text only ever appears
            // once results are on screen.
            calculate();
            btnnext.setText("Next");
            // Without this cancel, onFinish would run calculate a second time when the five
            // minutes ran out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens KhartoumExams without finishing this activity, so it stays on the back stack.
     */
    public void toexams(View view) {
        Intent exam = new Intent(this, KhartoumExams.class);
        startActivity(exam);
    }

    /**
     * The correct answers are only revealed after scoring or after time runs out. Each mismatched
     * field is overwritten with its answer and marked yellow. The fields are locked only when
     * one of these conditions holds.
     */
    public void verify(View view) {
        // "Next" is set by next or onFinish, and "Time Over" only by onFinish. Before either has
        // happened, a tap does nothing.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Uses exact, case-sensitive equals, so an empty or differently cased target counts as
            // wrong and gets filled. A second tap changes nothing, because every target then
            // matches.
            if (!tar1.getText().toString().equals(Ex_2017_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2017_Start.s1_ans);
                // The yellow flag outlives recreation, and onRestoreInstanceState gives it
                // priority over the red flag calculate set for the same target.
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2017_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2017_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2017_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2017_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2017_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2017_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2017_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2017_Start.s5_ans);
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
     * Compares each target twice, once for equal and once for not equal, so exactly one branch
     * runs for each target. It then stores 1 or 0 under "2017_Suffix1" to "2017_Suffix5", so
     * calling it again overwrites the keys rather than adding to them.
     */
    public void calculate() {
        // Results go to the app-private "KhartoumExams" preferences, where they outlive this
        // activity.
        SharedPreferences preferences = getSharedPreferences("KhartoumExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (tar1.getText().toString().equals(Ex_2017_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2017_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2017_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2017_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2017_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2017_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2017_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2017_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2017_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2017_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, if only tar1 and tar3 match, the total is 1+0+1+0+0 = 2, shown as
        // "2/5 marks".
        int ref1 = preferences.getInt("2017_Suffix1", 0);
        int ref2 = preferences.getInt("2017_Suffix2", 0);
        int ref3 = preferences.getInt("2017_Suffix3", 0);
        int ref4 = preferences.getInt("2017_Suffix4", 0);
        int ref5 = preferences.getInt("2017_Suffix5", 0);
        total_Suffix = ref1 + ref2 + ref3 + ref4 + ref5;
        marks.setText(Integer.toString(total_Suffix) + "/5 marks");
        // Locks the targets so answers cannot change after scoring. The locked state is carried
        // through recreation by the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Starts from whatever time is left, which is five minutes when fresh or the recomputed
     * remainder after a restore, and ticks once per second.
     */
    private void startTimer() {
        // Stores the deadline so that recreation can measure real elapsed time rather than
        // trusting the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time here is what onSaveInstanceState saves.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is the exact text verify checks to allow revealing answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Setting "Next" stops a later press from scoring again; it then navigates
                // instead.
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Integer division truncates toward zero; for example, 125999 ms gives 125 s, which is 2 min 5
     * s, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the views' current enabled state at save time, so a lock from calculate or verify
        // is captured.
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

        // The deadline is only used on restore if the timer was running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the button text keeps the scored and unscored states apart after recreation,
        // since next and verify both test this text.
        outState.putString("next", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which skipped startTimer because a bundle exists, so any restart of
        // the timer happens here.
        super.onRestoreInstanceState(savedInstanceState);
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


        // The colour blocks run in order: yellow without red, then green, then red without yellow,
        // then red with yellow. A target marked red by calculate and then filled by verify carries
        // both flags and ends up yellow, matching what verify showed.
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


        // Redraws the counter from the saved remaining time before any timer restart.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is rebuilt from the saved deadline, so time spent during recreation
            // counts. For example, with 60000 ms left at save and 2000 ms spent recreating, the
            // new timer runs 58000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        // Only the disabled state is reapplied; targets saved as enabled are left as the recreated
        // views come up.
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
     * Root layout whose background turns grey while a drag is over a target; it is assigned in
     * onCreate.
     */
    View main;
    /**
     * Starts a drag carrying an empty plain-text ClipData. The pressed label itself is passed as
     * local state, and the drag listener uses it to learn which label was dragged.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String text = "";
            ClipData.Item item = new ClipData.Item(text);
            String[] clipDesc = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData(text, clipDesc, item);
            DragShadowBuilder shadow = new DragShadowBuilder(v);
            v.startDrag(data, shadow, v, 0);
            // Returning true consumes the long press.
            return true;
        }
    };

    /**
     * Returns true for every action of a label drag, including ACTION_DRAG_STARTED. Each target
     * needs that to keep receiving the later events of the drag, such as the drop.
     */
    TextView.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            switch (event.getAction()) {
                // Nothing to do here, but the true returned below keeps this target receiving the
                // drag's later events.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Resets the background, then uses the dragged label's id and this target's id to
                // pick one of 25 label and target pairs. The label text replaces anything already
                // in the target.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (view.getId() == R.id.txt1) {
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
                        // Animates the label to the coordinates it already has, so the label does
                        // not move.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                            // This pair also writes the literal "wid" into pref1; no later drop
                            // clears it.
                            pref1.setText("wid");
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
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5) {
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
                            // This pair also writes the literal "ero" into pref4; like pref1, it
                            // is never cleared by another drop.
                            pref4.setText("ero");
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
                // Ended events are ignored; the background is only reset on exit or drop.
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking into this destroyed activity's views, and stops
        // onFinish from running calculate and writing preferences for it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
