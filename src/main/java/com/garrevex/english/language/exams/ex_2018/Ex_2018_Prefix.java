/*
 * Runs a timed five-question prefix exercise. Words taken from Ex_2018_Start are long-pressed and
 * dragged onto five answer fields, which can also be typed into. Grading happens when next() is
 * first pressed or the five-minute countdown ends: calculate() colors each field green or red,
 * writes a 0 or 1 score per slot to the LangExams SharedPreferences and shows the total. The next
 * button's label doubles as the graded flag, so once grading has happened next() moves on to
 * Ex_2018_Suffix and verify() may reveal the expected answers in yellow. Color flags, field
 * enablement, the button label, the marks text and the timer deadline are saved so that recreation
 * rebuilds the graded view and the remaining time.
 */
package com.garrevex.english.language.exams.ex_2018;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2018_Prefix extends AppCompatActivity {
    /**
     * Receive fixed words in onCreate; they are neither drag sources nor graded.
     */
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    /**
     * Draggable labels whose ids tell the drop handler which word was dropped.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    /**
     * Answer fields; calculate() and verify() compare their exact text, case and spaces included,
     * with the p1_ans to p5_ans values of Ex_2018_Start.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    private Button btnexams;
    private Button btnnext;
    /**
     * Wall-clock deadline in epoch milliseconds, saved so the remaining time can be recomputed
     * after recreation.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    /**
     * 300 * 1000 = 300000 ms, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300* 1000;
    private CountDownTimer mCountDownTimer;
    /**
     * True only while a countdown started by startTimer is live; a tap on the counter, next() and
     * onFinish clear it.
     */
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved, so it holds the time left as of the last tick.
     */
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS;
    private TextView marks;
    /**
     * Static, so the last computed score outlives this activity instance.
     */
    public static int total_prefix;

    /**
     * Snapshot of each field's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify for slots whose expected answer was written in; fields default to false either
     * way.
     */
    private boolean yellow1, yellow2, yellow3, yellow4,yellow5 = false;
    /**
     * red and green flags are set by calculate, exactly one per slot on each call, and together
     * with yellow they decide the colors rebuilt on restore.
     */
    private boolean red1, red2, red3, red4 , red5 = false;
    private boolean green1, green2, green3, green4, green5 = false;
    TextView txtcounter;
    View header, main;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on ids in this layout.
        setContentView(R.layout.prefix_last);

        // Prefix words
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById((R.id.tar1));
        tar2 = (EditText) findViewById((R.id.tar2));
        tar3 = (EditText) findViewById((R.id.tar3));
        tar4 = (EditText) findViewById((R.id.tar4));
        tar5 = (EditText) findViewById((R.id.tar5));

        pref1 = (TextView) findViewById((R.id.pref1));
        pref2 = (TextView) findViewById((R.id.pref2));
        pref3 = (TextView) findViewById((R.id.pref3));
        pref4 = (TextView) findViewById((R.id.pref4));
        pref5 = (TextView) findViewById((R.id.pref5));

        // These words are fixed here, unlike the draggable labels, which come from Ex_2018_Start.
        pref1.setText("ground");
        pref2.setText("suitable");
        pref3.setText("curable");
        pref4.setText("possible");
        pref5.setText("sleep");


        // Prefix sentence
        final TextView sentence1 = (TextView) findViewById(R.id.txt1_1);
        final TextView sentence2 = (TextView) findViewById(R.id.txt2_1);
        final TextView sentence3 = (TextView) findViewById(R.id.txt3_1);
        final TextView sentence4 = (TextView) findViewById(R.id.txt4_1);
        final TextView sentence5 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnexe = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);


        // Values are read once at creation, so later changes to these static fields do not show on
        // this screen.
        txt1.setText(Ex_2018_Start.prefix_1);
        txt2.setText(Ex_2018_Start.prefix_2);
        txt3.setText(Ex_2018_Start.prefix_3);
        txt4.setText(Ex_2018_Start.prefix_4);
        txt5.setText(Ex_2018_Start.prefix_5);

        sentence1.setText(Ex_2018_Start.Prefix_sen_1);
        sentence2.setText(Ex_2018_Start.Prefix_sen_2);
        sentence3.setText(Ex_2018_Start.Prefix_sen_3);
        sentence4.setText(Ex_2018_Start.Prefix_sen_4);
        sentence5.setText(Ex_2018_Start.Prefix_sen_5);


        // Shows the starting time before the first tick, which comes up to a second later.
        updateCountDownText();
        // A tap stops the countdown without grading; the fields stay open until next() is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start launches the timer here; on recreation onRestoreInstanceState
        // restarts it from the saved deadline if it was running.
        if (savedInstanceState ==null) {
            startTimer();
        }

        // Each of the five labels shares one listener, which identifies the source by the view
        // passed in.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Each of the five fields shares one listener, which matches the drop target by v's id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Starts a drag with the pressed label as the shadow and as local state, which the drop
     * handler uses to find the source.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            ClipData data = ClipData.newPlainText("","");
            // Passing v as local state is what marks this as a label drag for dragListener.
            v.startDrag(data,myShadow,v,0);
        return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();
            // Only drop, enter and exit change anything; other actions fall through to return
            // true.
            switch (event.getAction()){
                case DragEvent.ACTION_DROP:
                    // Clears the gray set on entry, since a drop ends the hover without an exit
                    // event.
                    main.setBackgroundColor(Color.WHITE);

                    // The five blocks work alike: the dragged label's id picks the source text,
                    // and v's id picks which field receives it. For example, dropping txt3 on tar1
                    // sets tar1 to txt3's text and replaces whatever was typed there.
                    if(draggableItem.getId() == R.id.txt1  ){
                        if (v.getId() == R.id.tar1){tar1.setText(txt1.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt1.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt1.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt1.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt1.getText());}

                        // Animates the label to the position it already holds, so the drop leaves
                        // it in place.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId() == R.id.txt2  ){
                        if (v.getId() == R.id.tar1){tar1.setText(txt2.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt2.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt2.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt2.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt2.getText());}

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId() == R.id.txt3  ){
                        if (v.getId() == R.id.tar1){tar1.setText(txt3.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt3.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt3.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt3.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt3.getText());}

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId() == R.id.txt4  ){
                        if (v.getId() == R.id.tar1){tar1.setText(txt4.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt4.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt4.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt4.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt4.getText());}

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId() == R.id.txt5  ){
                        if (v.getId() == R.id.tar1){tar1.setText(txt5.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt5.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt5.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt5.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt5.getText());}

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    break;
                // The gray is set on the shared main layout, not on the target field.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later drag events.
            return true;
        }
    };


    /**
     * Called from the layout; the button label decides which step runs.
     */
    public void next(View view) {

       // This label is set only after grading, so the first press grades and the second navigates.
       if (btnnext.getText().toString().equals("التالي")) {
         startActivity(new Intent(this, Ex_2018_Suffix.class));

       } else
       {
            // Grading comes before the label change and the timer stop, so a press during the
            // countdown scores the fields as they stand.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning= false;

       }
    }
    /**
     * Leaves the exercise for the exam list without grading or stopping the timer; onDestroy stops
     * it if this activity is destroyed.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }


    /**
     * Answers are revealed only once grading has happened or time ran out. Each wrong slot turns
     * yellow and has the expected answer written in. The fields are disabled only then, so
     * pressing verify early leaves the answers open without revealing anything.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A field with no answer counts as wrong here and receives the expected answer.
            if (!tar1.getText().toString().equals(Ex_2018_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                // Once written, the field matches, so a second verify press finds nothing wrong
                // and changes no color.
                tar1.setText(Ex_2018_Start.p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2018_Start.p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2018_Start.p2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_2018_Start.p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2018_Start.p3_ans);
                yellow3 = true;

            }

            if (!tar4.getText().toString().equals(Ex_2018_Start.p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2018_Start.p4_ans);
                yellow4 = true;

            }

            if (!tar5.getText().toString().equals(Ex_2018_Start.p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2018_Start.p5_ans);
                yellow5 = true;

            }
            // Fields already disabled by calculate stay disabled; this also covers a verify right
            // after a time-out.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }



    /**
     * Scores the five fields against the expected answers, colors them, stores per-slot scores and
     * shows the total; it runs from next() or when the timer finishes.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The two checks per slot are exact opposites, so each slot gets one color and one score.
        if  ( tar1.getText().toString().equals(Ex_2018_Start.p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix1", 1);
            // apply() updates the in-memory preferences at once, so the getInt reads below see
            // these values before they reach disk.
            editor.apply();
            green1 = true;
        }
        if ( !tar1.getText().toString().equals(Ex_2018_Start.p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix1", 0);
            editor.apply();
            red1 = true;
        }

        if ( tar2.getText().toString().equals(Ex_2018_Start.p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix2", 1);
            editor.apply();
            green2 = true;
        }
        if  (!tar2.getText().toString().equals(Ex_2018_Start.p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix2", 0);
            editor.apply();
            red2 = true;
        }

        if  ( tar3.getText().toString().equals(Ex_2018_Start.p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix3", 1);
            editor.apply();
            green3 = true;
        }
        if ( !tar3.getText().toString().equals(Ex_2018_Start.p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix3", 0);
            editor.apply();
            red3 = true;
        }

        if  ( tar4.getText().toString().equals(Ex_2018_Start.p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix4", 1);
            editor.apply();
            green4 = true;
        }
        if ( !tar4.getText().toString().equals(Ex_2018_Start.p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix4", 0);
            editor.apply();
            red4 = true;
        }


        if  ( tar5.getText().toString().equals(Ex_2018_Start.p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Prefix5", 1);
            editor.apply();
            green5 = true;
        }
        if ( !tar5.getText().toString().equals(Ex_2018_Start.p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2018_Prefix5", 0);
            editor.apply();
            red5 = true;
        }
        // The total is read back from preferences rather than counted locally. For example, with
        // slots 1, 3 and 4 correct the sum is 1+0+1+1+0 = 3, shown as "3/5" and the suffix.
        total_prefix = prefs.getInt("2018_Prefix1",0) + prefs.getInt("2018_Prefix2", 0) + prefs.getInt("2018_Prefix3",0) + prefs.getInt("2018_Prefix4",0) + prefs.getInt("2018_Prefix5",0);
        marks.setText( Integer.toString(total_prefix) + "/5 درجة");


        // Locking the fields after grading is what the edit flags save, so that recreation keeps
        // them locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown for whatever mTimeLeftInMillis holds, five minutes at first or the
     * recomputed remainder after restore.
     */
    private void startTimer() {
        // The deadline is derived before the timer starts, so onSaveInstanceState can save it even
        // before the first tick.
        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        // A one-second interval matches the whole seconds shown by updateCountDownText.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets the display and the saved state follow
                // each tick.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is written before grading, and verify accepts that text as proof
                // that answers may be revealed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Formats the remaining time as two-digit minutes and seconds. For example, 185000 ms gives
     * 185 s, so minutes 3 and seconds 5 give "03:05"; a remainder under one second shows "00:00".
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
        // The edit flags are filled only here, from the fields' current enabled state.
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
        // The deadline is wall-clock time, so time spent while the activity is gone still counts
        // against the exercise.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself, and restore reads
        // it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the score text and the label; since next() and verify compare the label, this
        // also restores whether grading has happened.
        marks.setText( savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Kept for the display even when the timer is not running, as in a paused or finished
        // countdown.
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


        // The four passes run in order, and later ones overwrite earlier ones. The result for a
        // slot is yellow if both red and yellow are set, red if only red, then green, then yellow
        // alone. For example, a slot graded wrong and then verified ends yellow.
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

        if (green1 ) {
            tar1.setBackgroundColor(Color.GREEN);
        }

        if ( green2 ) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 ) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4  ) {
            tar4.setBackgroundColor(Color.GREEN);
        }

        if (green5 ) {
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

        if (red1 && yellow1 ) {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if (red2 && yellow2  ) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3  ) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4  ) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5 ) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved time first; if the timer is running, the tick after the restart will
        // show the recomputed value.
        updateCountDownText();
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // If the deadline passed while the activity was gone, this comes out at or below zero.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is restored; fields saved as enabled keep the enabled state they had
        // after onCreate.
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
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
