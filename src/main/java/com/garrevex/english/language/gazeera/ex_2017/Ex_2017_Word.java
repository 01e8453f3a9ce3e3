/*
 * Runs a timed five-blank word exercise. The user long-presses five word labels, whose texts come
 * from Ex_2017_Start, and drags them onto five input fields; each drop copies the label's text
 * into the field it lands on. Scoring happens either on the first press of the next button or when
 * the five-minute countdown finishes. calculate paints each field green or red against
 * Ex_2017_Start's answers, stores a 0 or 1 per word in SharedPreferences and sums these into
 * total_Word. After scoring, verify writes the expected answer into each mismatched field in
 * yellow. The button label, timer values and colour flags are saved across recreation and
 * reapplied in onRestoreInstanceState, which restarts a running timer from a stored end time.
 */
package com.garrevex.english.language.gazeera.ex_2017;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

/**
 * All exercise state lives in instance fields of this Activity, except total_Word, which is static
 * and so shared by every instance for the life of the process.
 */
public class Ex_2017_Word extends AppCompatActivity {
    private TextView marks;
    /**
     * Score from 0 to 5, overwritten by each calculate call with the sum of the five stored
     * per-word values.
     */
    public static int  total_Word=0;

    TextView txt1, txt2,txt3,txt4,txt5;
    TextView ques,txt1_1;
    EditText tar1,tar2,tar3,tar4,tar5;
    View main, header;
    private TextView mTextViewCountDown;
    private Button btnnext;

    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time in ms. Each tick updates it, and it is written to and read back from the
     * saved state bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown should reach zero. A recreated Activity uses it
     * to count the time that passed while it was being rebuilt.
     */
    private long mEndTime;
    /**
     * Snapshot of whether each field is enabled. It is taken in onSaveInstanceState and used to
     * disable fields again after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Colour flags per field: verify sets yellow, and calculate sets green or red.
     * onRestoreInstanceState uses them to repaint backgrounds, because colours set in code are not
     * part of a view's saved state.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;

    {
        yellow5 = false;
        red5 = false;
        green5 = false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The word_last layout must contain every id looked up below. Otherwise findViewById
        // returns null and the first setText or listener call on that view throws.
        setContentView(R.layout.word_last);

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
        ques.setText(R.string.word_ques);

        txt1_1=findViewById(R.id.txt1_1);

        btnnext = findViewById(R.id.next);

        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        // The label words are read from Ex_2017_Start's static fields only here, at creation.
        // Later changes to those fields show up only when the Activity is created again.
        txt1.setText(Ex_2017_Start.word_1);
        txt2.setText(Ex_2017_Start.word_2);
        txt3.setText(Ex_2017_Start.word_3);
        txt4.setText(Ex_2017_Start.word_4);
        txt5.setText(Ex_2017_Start.word_5);

        txt1_1.setText(R.string.Gaz_paragraph_2017);
        
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks its
        // preview in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE , WindowManager.LayoutParams.FLAG_SECURE);

        // Draws the starting time so the counter is not blank before the timer's first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown and leaves the last shown time frozen. Because
        // mTimerRunning becomes false, the timer will not score automatically, and a later save
        // records it as stopped, so a restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on a label starts a drag carrying that label view; the dragListener on each
        // field then copies the label's text on drop.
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
     * Two-phase button whose text doubles as the scored flag. The first press scores and relabels;
     * any press once the text equals the compared label opens Ex_2017_Report. verify reads the
     * same text, and it survives recreation through the saved bundle.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ex_2017_Word.this , Ex_2017_Report.class);
            startActivity(intent);
        } else {
            // total_Word is set before the relabel. Cancelling the timer afterwards stops onFinish
            // from calling calculate a second time and overwriting the stored result.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }

    /**
     * Opens GazeeraExams while this Activity stays on the back stack; the countdown is not
     * cancelled here.
     */
    public void toexams(View v) {
        Intent i = new Intent(this, GazeeraExams.class);
        startActivity(i);

    }


    /**
     * Each field whose text differs from its expected answer gets the answer text and a yellow
     * background. Fields that already match keep the green that calculate gave them.
     */
    public void verify(View v) {



        // Answers are revealed only after scoring, meaning the button was relabelled or the timer
        // text reads "Time Over". Before that, pressing verify leaves the fields open and reveals
        // nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // The match is an exact String.equals, so case, spaces and punctuation all count. For
            // example, "Went " with a trailing space does not equal "went".
            if (!tar1.getText().toString().equals(Ex_2017_Start.w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2017_Start.w1_ans);
                // Records the reveal so a recreated Activity can repaint this field yellow. When
                // red is also set, onRestoreInstanceState lets yellow win.
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(Ex_2017_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2017_Start.w2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(Ex_2017_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2017_Start.w3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(Ex_2017_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2017_Start.w4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(Ex_2017_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2017_Start.w5_ans);
                yellow5=true;
            }

            // The fields are locked once answers are revealed, so the text can no longer be
            // changed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }



    }

    /**
     * The clip data is empty. What matters is the third argument: the dragged label itself is
     * passed as local state, and onDrag reads its id to know which word is moving. Returning true
     * consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Flag 0 keeps the drag inside this app's window, so only views in this layout with
            // drag listeners receive it.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };


    /**
     * This listener returns true for every event of a label drag. Returning true on
     * ACTION_DRAG_STARTED is what keeps the targets receiving the later enter, exit and drop
     * events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Reaches here only for drags started by longClickListener, so the local state is one
            // of the five labels.
            View view = (View) event.getLocalState();
            int dragEvent = event.getAction();


            switch (dragEvent) {

                // The page background goes back to white, undoing the grey from
                // ACTION_DRAG_ENTERED. Then the source label's id and the target field's id pick
                // the assignment: for example, txt3 dropped on tar2 sets tar2 to txt3's text. A
                // drop replaces whatever the field held, and one label can be dropped on several
                // fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    //Dropping TextView text for txt1.....

                    if (view.getId() == R.id.txt1) {

                        // setText here does not depend on whether the field is enabled, so drops
                        // still change the text after calculate has disabled the fields.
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

                        // Animates the label over 700 ms to the coordinates it already has, so it
                        // stays where it is and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY())
                               .setDuration(700).start();

                    }

                    //Dropping TextView text for txt2.....

                    if (view.getId() == R.id.txt2) {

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

                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }

                    //Dropping TextView text for txt3.....

                    if (view.getId() == R.id.txt3) {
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

                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }

                    //Dropping TextView text for txt4.....

                    if (view.getId() == R.id.txt4) {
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

                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }

                    //Dropping TextView text for txt5.....

                    if (view.getId() == R.id.txt5) {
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

                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }
                    break;

                // ENTERED and EXITED arrive per field, so the whole page turns grey while the drag
                // is over any field and white when it leaves. Other actions such as DRAG_STARTED
                // and DRAG_ENDED fall through the switch.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }

            return true;
        }
    };

    /**
     * Exactly one of each pair of opposite checks runs per field. That check paints the field
     * green or red, sets the matching flag and writes 1 or 0 under keys 2017_Word1 to 2017_Word5
     * in the GazeeraExams preferences file. Flags from an earlier call are not cleared. The total
     * is then read back from the preferences, not counted in memory.
     */
    public void calculate() {
        final String SHARED_PREFS = "GazeeraExams";
        SharedPreferences prefs = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (tar1 .getText().toString().equals(Ex_2017_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Word1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see the values just put.
            editor.apply();
            green1=true;

        }
        if ((!tar1 .getText().toString().equals(Ex_2017_Start.w1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2017_Word1", 0);
            editor.apply();
            red1=true;

        }
        if (tar2.getText().toString().equals(Ex_2017_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Word2", 1);
            editor.apply();
            green2=true;

        }
        if (!tar2.getText().toString().equals(Ex_2017_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2017_Word2", 0);
            editor.apply();
            red2=true;

        }
        if (tar3 .getText().toString().equals(Ex_2017_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Word3", 1);
            editor.apply();
            green3=true;

        }
        if ((!tar3 .getText().toString().equals(Ex_2017_Start.w3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2017_Word3", 0);
            editor.apply();
            red3=true;

        }
        if (tar4 .getText().toString().equals(Ex_2017_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Word4", 1);
            editor.apply();
            green4=true;

        }
        if ((!tar4 .getText().toString().equals(Ex_2017_Start.w4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2017_Word4", 0);
            editor.apply();
            red4=true;

        }
        if (tar5 .getText().toString().equals(Ex_2017_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Word5", 1);
            editor.apply();
            green5=true;

        }
        if ((!tar5 .getText().toString().equals(Ex_2017_Start.w5_ans))){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2017_Word5", 0);
            editor.apply();
            red5=true;

        }
        // For example, if words 1, 3 and 5 match, the sum is 1+0+1+0+1 = 3. Each key has just been
        // written above, so the defaults of 0 are not used here.
        total_Word=prefs.getInt("2017_Word1", 0)+ prefs.getInt("2017_Word2", 0)+prefs.getInt("2017_Word3", 0)+prefs.getInt("2017_Word4", 0)+prefs.getInt("2017_Word5", 0);

        // This text is saved under "mark" and put back as is on recreation; total_Word itself is
        // not in the bundle.
        marks.setText(Integer.toString(total_Word)+"/5 درجة");

        // Disabling stops any further typing in the fields, and onSaveInstanceState records these
        // states in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }


    /**
     * The end time is computed from the current wall clock plus the remaining time. A new
     * CountDownTimer then counts down mTimeLeftInMillis, ticking every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so that a save in the middle of the countdown
                // captures it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // "Time Over" is written before calculate and the relabel. Since verify accepts either
            // condition, answers can be revealed after the time runs out.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds are truncated. For example, 125000 ms gives 125 s, which shows as 02:05, and
     * 999 ms shows as 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the timer values, enabled states, colour flags, score text and button text. The
     * button text is stored under a key equal to the label that next() compares against.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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
        // Saved so that a restore can subtract the current wall-clock time from it instead of
        // reusing a stale remaining time.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Android calls this only when there is a saved bundle, after onStart, which matches the
     * savedInstanceState == null check in onCreate. Colours are applied in a fixed order, so the
     * last rule wins. For a field that calculate marked red and verify then revealed, the red-only
     * step skips it and the final red-and-yellow step paints it yellow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");

        // Yellow without red is painted first, so the green and red steps below can override it.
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

        // This shows the saved remaining time before any restart. After a time-out, the counter
        // shows this number instead of "Time Over", so verify then relies on the restored button
        // text.
        updateCountDownText();
        // A running timer resumes from the saved end time, which counts the time spent on
        // recreation. For example, 180000 ms left at save and a 2000 ms rebuild give 178000 ms,
        // shown as 02:58. A timer that was stopped stays frozen at its saved value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // These flags only ever disable fields. Fields saved as enabled keep the state the layout
        // gives them.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if(!edit1){
            tar1.setEnabled(false);
        }
        if(!edit2){
            tar2.setEnabled(false);
        }if(!edit3){
            tar3.setEnabled(false);
        }
        if(!edit4){
            tar4.setEnabled(false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }
    }


    /**
     * Cancelling stops the old timer from updating this instance's views or calling calculate
     * after the Activity is destroyed. A recreated instance starts its own timer in
     * onRestoreInstanceState.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
