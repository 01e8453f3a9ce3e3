/*
 * Runs a timed five-question prefix exercise. Five prefix labels, filled from Ex_2017_Start, are
 * long-pressed and dragged onto five editable answer fields, and each field is paired with a base
 * word and a sentence. A five-minute CountDownTimer starts with the screen. Scoring happens on the
 * first press of the next button or when the timer finishes, and both routes call calculate, which
 * colours each field green or red, stores a 0 or 1 per question in shared preferences and shows
 * the total. After scoring, verify can overwrite wrong answers with the expected ones in yellow,
 * and the button label, colour flags and enabled states are saved and restored across activity
 * recreation.
 */
package com.garrevex.english.language.gazeera.ex_2017;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2017_Prefix extends AppCompatActivity {
    private Button btnnext;
    private Button btnexams;
    /**
     * Exam length in milliseconds: 300000 / 1000 = 300 seconds, shown as 05:00 by
     * updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting; it is saved so onRestoreInstanceState knows whether
     * to start a new one.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on each tick and restored from the saved state; startTimer counts
     * down from this value rather than from the full length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView marks;
    /**
     * Wall-clock time, from System.currentTimeMillis, at which the current countdown ends; after
     * recreation it is used to work out how much time is really left.
     */
    private long mEndTime;
    /**
     * Set by verify for each field whose answer was replaced by the expected one; combined with
     * the red flags to rebuild colours after recreation.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * Score from the last calculate call, from 0 to 5; being static, it is shared by every
     * instance of this activity rather than held per screen.
     */
    public static int total_prefix;
    /**
     * Set by calculate for each field whose answer did not match.
     */
    private boolean red1, red2, red3, red4,red5 ;
    /**
     * Set by calculate for each field whose answer matched; for any one field, a calculate call
     * sets exactly one of green and red.
     */
    private boolean green1, green2, green3, green4, green5;
    /**
     * Copies of each field's enabled state taken when state is saved; false means the field was
     * locked by scoring or verify.
     */
    private boolean edit1, edit2, edit3, edit4,edit5;
    TextView txt1, txt2,txt3,txt4,txt5;
    /**
     * Answer fields: drops from the prefix labels fill them, calculate and verify compare their
     * text, and both lock them.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txtcounter;
    View main,header;

    /**
     * Binds the views, fills the labels and sentences from Ex_2017_Start, sets the five base
     * words, shows the full time and wires the drag sources and targets. The timer is started here
     * only on a fresh launch. On recreation, onRestoreInstanceState runs after onCreate and
     * decides whether to restart it with the remaining time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

        // Start text
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        // Target text
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);



        // Base words
        final TextView pref1 = (TextView) findViewById(R.id.pref1);
        final TextView pref2 = (TextView) findViewById(R.id.pref2);
        final TextView pref3 = (TextView) findViewById(R.id.pref3);
        final TextView pref4 = (TextView) findViewById(R.id.pref4);
        final TextView pref5 = (TextView) findViewById(R.id.pref5);

        // The base words are set in code, while the prefixes and sentences come from
        // Ex_2017_Start.
        pref1.setText("build");
        pref2.setText("head");
        pref3.setText("crowded");
        pref4.setText("legal");
        pref5.setText("credible");


        final TextView txt1_1 = (TextView) findViewById(R.id.txt1_1);
        final TextView txt2_1 = (TextView) findViewById(R.id.txt2_1);
        final TextView txt3_1 = (TextView) findViewById(R.id.txt3_1);
        final TextView txt4_1 = (TextView) findViewById(R.id.txt4_1);
        final TextView txt5_1 = (TextView) findViewById(R.id.txt5_1);





        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button exe = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);


        // These static values must be set before this activity opens; the same class also supplies
        // the expected answers p1_ans to p5_ans that calculate and verify compare against.
        txt1.setText(Ex_2017_Start.prefix_1);
        txt2.setText(Ex_2017_Start.prefix_2);
        txt3.setText(Ex_2017_Start.prefix_3);
        txt4.setText(Ex_2017_Start.prefix_4);
        txt5.setText(Ex_2017_Start.prefix_5);

        txt1_1.setText(Ex_2017_Start.Prefix_sen_1);
        txt2_1.setText(Ex_2017_Start.Prefix_sen_2);
        txt3_1.setText(Ex_2017_Start.Prefix_sen_3);
        txt4_1.setText(Ex_2017_Start.Prefix_sen_4);
        txt5_1.setText(Ex_2017_Start.Prefix_sen_5);



        // FLAG_SECURE keeps the window content out of screenshots and screen recordings while the
        // exam is shown.
        int mFlags = WindowManager.LayoutParams.FLAG_SECURE;
        getWindow().setFlags(mFlags, mFlags);
        // Shows 05:00 at once, before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the countdown cancels it without scoring, so onFinish never runs and the next
        // button keeps its first-press behaviour. Because mTimerRunning becomes false, the timer
        // is also not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the saved state goes through onRestoreInstanceState instead; starting here
        // as well would add a second timer counting from 05:00.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Drag sources
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Drop targets
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * The button label doubles as the exam state. On the first press the label is not yet the
     * Arabic word, so the answers are scored, the label is changed and the timer is stopped. Any
     * later press, or a press after onFinish has set the same label, opens Ex_2017_Suffix.
     */
    public void next(View v)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(Ex_2017_Prefix.this, Ex_2017_Suffix.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            // This label is what turns the next press into navigation and what lets verify reveal
            // answers.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the exam list screen without touching the timer; onDestroy cancels it if this activity
     * is destroyed.
     */
    public void toexams(View v)
    {
        Intent intent = new Intent(Ex_2017_Prefix.this, GazeeraExams.class);
        startActivity(intent);
    }

    /**
     * Uses the same String.equals test as calculate, so a field counts as wrong unless its text
     * matches the expected answer exactly, including case and spaces. Correct fields keep the
     * green background from scoring.
     */
    public void verify(View v) {
        // The correct answers are revealed only after scoring or after time-out. In that case the
        // fields are locked at the end of this method.
        if (btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over") ) {

            // A wrong field gets the expected answer written in and turns yellow; the yellow flag
            // lets onRestoreInstanceState show yellow instead of red after recreation.
            if (!tar1.getText().toString().equals(Ex_2017_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2017_Start.p1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_2017_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2017_Start.p2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_2017_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2017_Start.p3_ans);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(Ex_2017_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2017_Start.p4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(Ex_2017_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2017_Start.p5_ans);
                yellow5 = true;
            }


            // The fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores each field by exact string comparison with its expected answer. The two tests per
     * field are complements, so each field becomes either green with a stored 1 or red with a
     * stored 0. The total is read back from the preferences after the puts, and apply updates the
     * in-memory preferences at once, so the reads see the new values. Example: if fields 1, 3 and
     * 5 match, the sum is 1 + 0 + 1 + 0 + 1 = 3 and the mark reads "3/5" followed by the Arabic
     * word. Every field is then locked.
     */
    public void calculate()
    {
        // The "GazeeraExams" preferences keep one key per question, 2017_Prefix1 to 2017_Prefix5.
        // Each holds 1 for right or 0 for wrong and is overwritten on every scoring.
        SharedPreferences preferences  = getSharedPreferences("GazeeraExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // tar -- 1

        if (tar1.getText().toString().equals(Ex_2017_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Prefix1",1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(Ex_2017_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2017_Prefix1",0);
            editor.apply();
            red1 = true;
        }

        // tar 2

        if (tar2.getText().toString().equals(Ex_2017_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Prefix2",1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(Ex_2017_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2017_Prefix2",0);
            editor.apply();
            red2 = true;
        }

        // tar 3

        if (tar3.getText().toString().equals(Ex_2017_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Prefix3",1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(Ex_2017_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2017_Prefix3",0);
            editor.apply();
            red3 = true;
        }


        // tar 4

        if (tar4.getText().toString().equals(Ex_2017_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Prefix4",1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(Ex_2017_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2017_Prefix4",0);
            editor.apply();
            red4 = true;
        }

        // tar 5

        if (tar5.getText().toString().equals(Ex_2017_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Prefix5",1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_2017_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2017_Prefix5",0);
            editor.apply();
            red5 = true;
        }


        // Missing keys default to 0, but calculate has just written all five, so the sum ranges
        // from 0 to 5.
        total_prefix = preferences.getInt("2017_Prefix1",0) + preferences.getInt("2017_Prefix2",0) + preferences.getInt("2017_Prefix3",0) + preferences.getInt("2017_Prefix4",0) + preferences.getInt("2017_Prefix5",0) ;
        marks.setText(Integer.toString(total_prefix)+"/5 "+"درجة");

        // Locking the fields ends editing after scoring; onSaveInstanceState records this through
        // isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    // Starts dragging the long-pressed view
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // The dragged label itself is passed as local state, which is how dragListener knows which
        // prefix was dropped. The clip data is empty and never read. Returning true marks the long
        // press as handled.
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(view);
            view.startDrag(data, dragShadow, view, 0);
            return true;
        }
    };


    /**
     * Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is what keeps
     * each target receiving the later drag events. ENTERED greys the main layout, while DROP and
     * EXITED set it back to white.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // Only the id of the dragged view is used below, to choose which label's text goes
            // into which target.
            View draggedView = (View) dragEvent.getLocalState();

            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                // A drop replaces the whole text of the target with the label's text, so dropping
                // again on a filled field overwrites it. Labels are not used up: the same prefix
                // can be dropped on several targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(draggedView.getId() == R.id.txt1){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label over 700 ms to the x and y it already has, so the
                        // label stays where it is.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if(draggedView.getId() == R.id.txt2){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if(draggedView.getId() == R.id.txt3){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if(draggedView.getId() == R.id.txt4){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if(draggedView.getId() == R.id.txt5){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Reached for every action, including ACTION_DRAG_STARTED and ACTION_DRAG_ENDED, which
            // have no case of their own.
            return true;
        }
    };


    //Start timer
    private void startTimer() {
        // Counts down from mTimeLeftInMillis, not from the full length, so a restarted timer
        // continues with the time that remains. The deadline is recorded first so
        // onSaveInstanceState can save it. Ticks arrive about once a second.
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
                // On time-out the answers are scored automatically and the button gets the label
                // that makes the next press navigate. The "Time Over" text also satisfies verify's
                // check.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Formats the remaining time as minutes and seconds using truncating division. Example:
     * 125,400 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05. Anything under
     * 1000 ms shows as 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves the remaining time, the deadline, whether the timer is running, each field's enabled
     * state and colour flags, the mark text and the next button's label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time, so locks from both calculate and
        // verify are captured.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);

        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key that is the Arabic label text itself.
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Colours are reapplied in four passes, and a later pass overwrites an earlier one for the
     * same field: yellow without red, then green, then red without yellow, then red with yellow.
     * So a field scored wrong and then filled in by verify ends yellow, a field scored wrong and
     * not revealed ends red, and a field scored right ends green.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next and verify in the same phase as before recreation.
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

        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if(yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }

        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }

        if(green3){
            tar3.setBackgroundColor(Color.GREEN);
        }

        if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }

        if(green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }

        if(red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Shows the saved remaining time; if the timer was running, the restarted timer replaces
        // this on its first tick.
        updateCountDownText();

        if (mTimerRunning)
        {
            // Recomputes the remaining time from the saved deadline, so time spent during
            // recreation still counts. Example: with a deadline 90,000 ms after the save, a
            // restore 2,000 ms later leaves 88,000 ms for the new timer.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only locked here, never unlocked; a field that was enabled keeps whatever
        // enabled state the new layout gives it.
        if(!edit1)
            tar1.setEnabled(false);

        if(!edit2)
            tar2.setEnabled(false);

        if(!edit3)
            tar3.setEnabled(false);

        if(!edit4)
            tar4.setEnabled(false);

        if(!edit5)
            tar5.setEnabled(false);

    }



    /**
     * Cancelling matters on every destroy, including rotation. Otherwise the old timer would keep
     * ticking, and its onFinish would score and relabel the views of the destroyed activity while
     * onRestoreInstanceState starts a new timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
