/*
 * An Android screen for one suffix exercise: five word stems are shown beside five editable
 * fields, and five suffix labels can be dragged onto those fields. The user builds a derived word
 * in each field before a five-minute countdown ends. Grading happens when the timer finishes or
 * when next() is pressed first. Each field is marked green or red, and each result is stored as 0
 * or 1 in shared preferences before the five results are summed into the score. After grading,
 * verify() writes the correct word into each wrong field in yellow. The colour flags, the enabled
 * state and the countdown deadline are saved in the instance bundle, so a recreated activity shows
 * the same state and keeps counting toward the same end time.
 */
package com.garrevex.english.language.exercises.suffix.suffix_7;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_7_1 extends AppCompatActivity {

    View main;
    View header;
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
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    EditText suf5;
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    private Button btnnext;
    private Button btnexams;
    private TextView marks;
    /**
     * Public and static, so it is held by the class rather than by one screen instance.
     * calculate() sets it to the sum of the five stored 0/1 results, a value from 0 to 5.
     */
    public static int total_prefix;
    TextView text1;
    TextView text2;
    private TextView mTextViewCountDown;
    TextView txtcounter ;
    private CountDownTimer mCountDownTimer;

    /**
     * Five minutes (300000 ms). It is also the starting value of mTimeLeftInMillis, so the counter
     * first reads "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * True from startTimer() until the timer finishes or is cancelled. It is saved so that
     * onRestoreInstanceState knows whether to start a new timer.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshot of each field's isEnabled(), taken only in onSaveInstanceState and applied again on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Set by verify() when a field was wrong and has been overwritten with the correct word. Once
     * set, a flag is never cleared.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5 = false;
    /**
     * Set by calculate() when a field did not match its answer. Like the other colour flags, it is
     * only ever set to true.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5 = false;
    /**
     * Set by calculate() for a correct field. For each field, a single calculate() call sets
     * exactly one of green and red.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5 = false;
    /**
     * Wall-clock deadline of the running timer. It is saved so a recreated screen can work out how
     * much time remains, including the time that passed during recreation.
     */
    private long mEndTime;



    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.suffix_exe);

        txt1 = ((TextView) findViewById(R.id.txt1));
        txt2 = ((TextView) findViewById(R.id.txt2));
        txt3 = ((TextView) findViewById(R.id.txt3));
        txt4 = ((TextView) findViewById(R.id.txt4));
        txt5 = ((TextView) findViewById(R.id.txt5));
        tar1 = ((EditText) findViewById(R.id.tar1));
        tar2 = ((EditText) findViewById(R.id.tar2));
        tar3 = ((EditText) findViewById(R.id.tar3));
        tar4 = ((EditText) findViewById(R.id.tar4));
        tar5 = ((EditText) findViewById(R.id.tar5));
        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        // The stems pair with the answers checked in calculate(): long→length, marry→marriage,
        // move→movable, nature→natural, operate→operation.
        pref1.setText("long");
        pref2.setText("marry");
        pref3.setText("move");
        pref4.setText("nature");
        pref5.setText("operate");

        // The suffix labels are in a different order from the stems. The pairs that match are txt2
        // on field 1, txt4 on field 2, txt1 on field 3, txt5 on field 4 and txt3 on field 5, as
        // the drop handler shows.
        txt1.setText("able");
        txt2.setText("th");
        txt3.setText("ion");
        txt4.setText("age");
        txt5.setText("al");

        p1_ans = "th";
        p2_ans = "age";
        p3_ans = "able";
        p4_ans = "al";
        p5_ans = "ion";


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnexams = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        // Shows "05:00" right away, before the first tick. Without this the counter would keep
        // whatever the layout holds until one second later.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. onFinish then never runs, so
        // the text never becomes "Time Over", and verify() needs next() to grade first.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is started in onRestoreInstanceState instead, from the saved
        // deadline. Starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on a suffix label starts the drag. The five input fields are the only drop
        // targets.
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
     * The button has two roles, chosen by its text. Before grading, a press grades and relabels
     * the button. Once it carries the label that calculate() and onFinish() give it, the next
     * press opens the following exercise screen.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(suffix_7_1.this, suffix_7_2.class);
            startActivity(intent);


        } else {
            // Grading comes before the relabel, so the marks are already shown when the button
            // switches to navigation. Cancelling the timer afterwards keeps onFinish from grading
            // a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View view){
        Intent intent = new Intent(suffix_7_1.this, SuffixExercise.class);
        startActivity(intent);
    }


    public void verify(View view){
        // Answers are revealed only after grading or after the timer has shown "Time Over".
        // Otherwise verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Each field is checked case-insensitively, so "Length" counts as correct and is left
            // unchanged. A wrong or empty field is replaced with the answer, painted yellow, and
            // has its stem hidden because the field now holds the whole word.
            if(! ( tar1.getText().toString().equalsIgnoreCase("length"))){
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setVisibility(View.INVISIBLE);
                tar1.setText("length");
                yellow1 = true;
            }



            if(! ( tar2.getText().toString().equalsIgnoreCase("marriage"))){
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setVisibility(View.INVISIBLE);
                tar2.setText("marriage");
                yellow2 = true;
            }



            if(! ( tar3.getText().toString().equalsIgnoreCase("movable"))){
                tar3.setBackgroundColor(Color.YELLOW);
                pref3.setVisibility(View.INVISIBLE);
                tar3.setText("movable");
                yellow3 = true;
            }



            if(! ( tar4.getText().toString().equalsIgnoreCase("natural"))){
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setVisibility(View.INVISIBLE);
                tar4.setText("natural");
                yellow4 = true;
            }



            if(! ( tar5.getText().toString().equalsIgnoreCase("operation"))){
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setVisibility(View.INVISIBLE);
                tar5.setText("operation");
                yellow5 = true;
            }



            // Fields are locked once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Grades the five fields, stores each result, and shows the total in marks. It then locks the
     * fields so that the graded text cannot change. It runs from next() or from the timer's
     * onFinish.
     */
    public void calculate (){

        // All results go to the file "LangSuffixExe" under the keys suffixExe_7_1 to
        // suffixExe_7_5. Writing a key again replaces the earlier result for that item.
        SharedPreferences sharedpreferences = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        // This test and the negated one after it are complementary, so each field gets exactly one
        // colour, one stored value and one flag.
        if(  (tar1.getText().toString().equalsIgnoreCase("length"))){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_7_1", 1);
            editor.apply();
            green1 = true;
        }

        if(! (tar1.getText().toString().equalsIgnoreCase("length"))){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_7_1", 0);
            editor.apply();
            red1 = true;
        }

        if( (tar2.getText().toString().equalsIgnoreCase("marriage"))){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_7_2", 1);
            editor.apply();
            green2 = true;
        }

        if(! (tar2.getText().toString().equalsIgnoreCase("marriage"))){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_7_2", 0);
            editor.apply();
            red2 = true;
        }

        if( (tar3.getText().toString().equalsIgnoreCase("movable"))){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_7_3", 1);
            editor.apply();
            green3 = true;
        }

        if(! (tar3.getText().toString().equalsIgnoreCase("movable"))){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_7_3", 0);
            editor.apply();
            red3 = true;
        }

        if( (tar4.getText().toString().equalsIgnoreCase("natural"))){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_7_4", 1);
            editor.apply();
            green4 = true;
        }

        if(! (tar4.getText().toString().equalsIgnoreCase("natural"))){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_7_4", 0);
            editor.apply();
            red4 = true;
        }

        if( (tar5.getText().toString().equalsIgnoreCase("operation"))){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_7_5", 1);
            editor.apply();
            green5 = true;
        }

        if(! (tar5.getText().toString().equalsIgnoreCase("operation"))){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_7_5", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads return the values just
        // written, not older ones.
        int suffix_7_1 = sharedpreferences.getInt("suffixExe_7_1",0);
        int suffix_7_2 = sharedpreferences.getInt("suffixExe_7_2",0);
        int suffix_7_3 = sharedpreferences.getInt("suffixExe_7_3",0);
        int suffix_7_4 = sharedpreferences.getInt("suffixExe_7_4",0);
        int suffix_7_5 = sharedpreferences.getInt("suffixExe_7_5",0);

        // Example: with "length" and "natural" correct and the other three wrong, the stored
        // values are 1, 0, 0, 1, 0. The total is 2, and marks shows "2/5" followed by the Arabic
        // word after it.
        total_prefix = suffix_7_1+suffix_7_2+suffix_7_3+suffix_7_4+suffix_7_5;

        marks.setText(Integer.toString(total_prefix)+"/5 درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    /**
     * Starts a timer for whatever time is left in mTimeLeftInMillis. That is the full five minutes
     * on a fresh screen, or the remainder after recreation.
     */
    private void startTimer(){

        // The deadline is recorded before the timer starts. onSaveInstanceState saves it, and
        // onRestoreInstanceState measures the time left against it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining milliseconds, which
        // onSaveInstanceState saves as "millisLeft".
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // "Time Over" is set before grading. verify() checks for this exact text, so
                // reveals are allowed after a timeout even if next() was never pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                // Giving the button its post-grading label means the next press of next()
                // navigates instead of grading again.
                btnnext.setText("التالي");
            }
        }.start();

    }





    /**
     * Turns the remaining milliseconds into mm:ss, with integer division dropping the partial
     * second. Example: 61500 ms → 61 s → 1 minute and 1 second → "01:01". 300000 ms gives "05:00".
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis/1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);


    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries empty text. The drop handler reads only the local state, never this
            // data.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The dragged label itself is passed as local state. The drop handler uses its id to
            // tell which suffix was dropped.
            v.startDrag(data,shadowBuilder,v,0);
            // Returning true tells the system the long click was handled.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later events of the drag.
            switch (action){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // The whole layout turns grey while a label is over a field and returns to white
                // when it leaves or drops.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    // Every drop first resets the background. It then checks each label id against
                    // each field id; at most one pair matches, because the label and the field are
                    // each a single view.
                    main.setBackgroundColor(Color.WHITE);

                    //txt1
                    if (view.getId() == R.id.txt1){


                        if ( v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }

                        if ( v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }

                        // Matching suffix: show the naive joined form as a hint for the user to correct
                        if ( v.getId() == R.id.tar3){
                            pref3.setVisibility(View.INVISIBLE);
                            tar3.setText("moveable");
                            tar3.setText("");
                            tar3.setHint("moveable");
                        }

                        if ( v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }

                        if ( v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // The label is animated to its own current x and y over 700 ms, so it
                        // stays where it was after the drop.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    //txt2
                    if (view.getId() == R.id.txt2){


                        // The same treatment as field 3 with "able": "th" on the "long" field
                        // hides the stem, clears the field and shows "longth" as a hint. The field
                        // stays empty until the user types, so submitting the hint unchanged
                        // scores 0.
                        if ( v.getId() == R.id.tar1){
                            pref1.setVisibility(View.INVISIBLE);
                            tar1.setText("longth");
                            tar1.setText("");
                            tar1.setHint("longth");
                        }

                        if ( v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }

                        if ( v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }

                        if ( v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }

                        if ( v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    //txt3
                    if (view.getId() == R.id.txt3){


                        if ( v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }

                        if ( v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }

                        if ( v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }

                        if ( v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }

                        if ( v.getId() == R.id.tar5){
                            // "ion" on the "operate" field is the matching pair. The stem is
                            // hidden, the field emptied, and "operateion" is given as the hint to
                            // correct toward "operation".
                            pref5.setVisibility(View.INVISIBLE);
                            tar5.setText("operateion");
                            tar5.setText("");
                            tar5.setHint("operateion");
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    //txt4
                    if (view.getId() == R.id.txt4){


                        if ( v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }

                        if ( v.getId() == R.id.tar2){
                            // "age" on the "marry" field is the matching pair, and its hint is
                            // "marryage". The expected answer is "marriage".
                            pref2.setVisibility(View.INVISIBLE);
                            tar2.setText("marryage");
                            tar2.setText("");
                            tar2.setHint("marryage");
                        }

                        if ( v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }

                        if ( v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }

                        if ( v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    //txt5
                    if (view.getId() == R.id.txt5){


                        if ( v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }

                        if ( v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }

                        if ( v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }

                        if ( v.getId() == R.id.tar4){
                            // "al" on the "nature" field is the matching pair, and its hint is
                            // "natureal". The expected answer is "natural".
                            pref4.setVisibility(View.INVISIBLE);
                            tar4.setText("natureal");
                            tar4.setText("");
                            tar4.setHint("natureal");
                        }

                        if ( v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
            }
            return true;
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read fresh at save time, so fields locked by calculate() or
        // verify() stay locked after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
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
        // The absolute deadline is saved along with millisLeft. millisLeft is only as fresh as the
        // last tick, while the deadline lets the restored timer account for the time spent
        // recreating the screen.
        outState.putLong("endTime",mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button text also restores the role of next(): grading before, navigation
        // after.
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

        // The colour blocks run in sequence, and a later block overrides an earlier one. Their
        // combined effect matches what the user last saw: green for correct, red for wrong and not
        // revealed, and yellow for any revealed field.
        if (yellow1 && ! red1){
            tar1.setBackgroundColor(Color.YELLOW);

        }
        if (yellow2 && ! red2){
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 && ! red3){
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (yellow4 && ! red4){
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (yellow5 && ! red5){
            tar5.setBackgroundColor(Color.YELLOW);

        }

        // calculate() sets green only when the field matched, and verify() leaves a matching field
        // alone. So a green field never also carries yellow.
        if (green1 ){
            tar1.setBackgroundColor(Color.GREEN);

        }
        if (green2 ){
            tar2.setBackgroundColor(Color.GREEN);

        }
        if (green3 ){
            tar3.setBackgroundColor(Color.GREEN);

        }
        if (green4 ){
            tar4.setBackgroundColor(Color.GREEN);

        }
        if (green5 ){
            tar5.setBackgroundColor(Color.GREEN);

        }
        // Red only where the answer has not been revealed. A revealed field is repainted yellow by
        // the last block.
        if (red1 && ! yellow1){
            tar1.setBackgroundColor(Color.RED);

        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);

        }
        if (red3 && ! yellow3){
            tar3.setBackgroundColor(Color.RED);

        }
        if (red4 && ! yellow4){
            tar4.setBackgroundColor(Color.RED);

        }
        if (red5 && ! yellow5){
            tar5.setBackgroundColor(Color.RED);

        }

        // Example: field 1 was graded wrong (red1) and then revealed by verify() (yellow1). The
        // red block skips it, and this block paints it yellow, as verify() did.
        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);

        }
        if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);

        }



        // Shows the saved millisLeft at once, so a stopped counter keeps its last value and a
        // running one has a value before its first tick.
        updateCountDownText();



        // Only a timer that was still running is restarted. The time left is measured against the
        // saved deadline: with 90 s left at save and 5 s spent recreating, the new timer gets
        // about 85 s.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields saved as disabled are disabled again. Fields saved as enabled are left as
        // onCreate leaves them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (! edit1){
            tar1.setEnabled(false);

        }
        if (! edit2){
            tar2.setEnabled(false);

        }

        if (! edit3){
            tar3.setEnabled(false);

        }
        if (! edit4){
            tar4.setEnabled(false);

        }

        if (! edit5){
            tar5.setEnabled(false);

        }




    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
