/*
 * Runs a timed five-question suffix exercise. Five word labels are long-pressed and dropped onto
 * five answer fields, each field is compared with an expected answer, and the score is stored and
 * shown out of five. onCreate binds the views, fills labels, sentences and hints from static
 * fields of Ex_2010_Start, and starts a five-minute countdown on a fresh launch. Grading happens
 * in calculate, reached from the first press of next or from the timer finishing, and verify can
 * then fill in the expected answers. Colour flags, lock state, timer state and the button label
 * are saved and restored, so recreation keeps the graded state and the remaining time.
 */
package com.garrevex.english.language.exams.ex_2010;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

/**
 * The five labels are drag sources and the five EditTexts are drop targets. The numbered suffix of
 * each field ties it to the same numbered answer, hint, preference key and colour flag.
 */
public class Ex_2010_Suffix extends AppCompatActivity {
    /**
     * Root layout whose background turns gray while a drag hovers over a target and back to white
     * when it leaves or drops.
     */
    View main;
    View header;
    /**
     * 300000 ms is five minutes, the length of a fresh countdown.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView marks;
    private Button btnnext;
    private Button btnexams;

    private TextView mTextViewCountDown;

    /**
     * Kept so next, the counter tap and onDestroy can cancel the running countdown; it stays null
     * until startTimer runs.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Saved with the instance state. A restored activity restarts the countdown only when this is
     * true, so clearing it also stops the timer across recreation.
     */
    private boolean mTimerRunning;

    /**
     * Counts down on each tick and is also the start length handed to the next CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock time at which the countdown ends. It is saved so a recreated activity
     * can work out how much time is really left, rather than resuming from the last tick.
     */
    private long mEndTime;

    //drag and drop
    TextView txt1 , txt2 , txt3 , txt4 , txt5, ques;
    /**
     * Hint views beside the targets, one per question, whose text onCreate sets and verify or a
     * drop can replace.
     */
    TextView pref1 , pref2 , pref3 , pref4 , pref5;
    /**
     * Drop targets holding the learner's answers. Their text is compared word for word with
     * Ex_2010_Start.s1_ans through s5_ans.
     */
    EditText tar1 , tar2 , tar3 , tar4 , tar5;

    //Which edit text already answered
    private boolean edit1, edit2 , edit3, edit4 , edit5;

    //restore background color;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * Set by calculate for a field that did not match; yellow is set by verify when it fills in
     * the expected answer.
     */
    private boolean red1,red2,red3,red4,red5 = false;
    /**
     * Set by calculate for a field that matched. For any one calculate run, exactly one of green
     * and red is set per field.
     */
    private boolean green1,green2,green3,green4,green5 = false;

    //global public variable for import marks.
    public static int total_Suffix;


    //Drag and drop.
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v){
            // The clip data carries nothing; the dragged view itself travels as local state, and
            // the drop handler uses its id to tell which label was dropped.
            ClipData dragData = ClipData.newPlainText("","");

            View.DragShadowBuilder myShadow;
            myShadow = new View.DragShadowBuilder(v);

            // Passing v as local state is what lets dragListener pass its instanceof check and
            // read the source id.
            v.startDrag(dragData, myShadow, v, 0);

            return true;
        }
    };
    //listener

    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();

            // Events are handled per target view v; the same listener is attached to all five
            // EditTexts, so v's id picks the field to write.
            switch (event.getAction()) {
                // Returning true for the started event is what makes the view keep receiving the
                // entered, exited and drop events of this drag.
                case DragEvent.ACTION_DRAG_STARTED:

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Hovering over any target tints the whole main layout, not only the target.
                    main.setBackgroundColor(Color.GRAY);

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;


                case DragEvent.ACTION_DROP:
                    // A drop is not followed by an exit event on the target, so the background is
                    // reset here as well.
                    main.setBackgroundColor(Color.WHITE);

                    // Each block copies the dragged label's text into whichever target received
                    // the drop. For example, dropping txt2 onto tar4 sets tar4 to txt2's text. The
                    // other blocks are skipped because ids differ.
                    if(draggedView.getId() == R.id.txt1 ) {
                        //for target 1
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        // for target 2
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());

                        }
                        // for target 3
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());

                        }
                        // for target 4
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());

                        }
                        // for target 5
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());

                        }
                        // Animates the label to its own current coordinates, so the label stays
                        // where it is; only its text is copied.
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();

                    }

                    if(draggedView.getId() == R.id.txt2 ) {
                        //for target 1
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        // for target 2
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());

                        }
                        // for target 3
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());

                        }
                        // for target 4
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());

                        }
                        // for target 5
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());

                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();

                    }
                    if(draggedView.getId() == R.id.txt3 ) {
                        //for target 1
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        // for target 2
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                            // Dropping this label on the second target also replaces that target's
                            // hint text.
                            pref2.setText("valu");


                        }
                        // for target 3
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());

                        }
                        // for target 4
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());

                        }
                        // for target 5
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());

                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();

                    }

                    if(draggedView.getId() == R.id.txt4 ) {
                        //for target 1
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                            // Dropping this label on the first target also replaces that target's
                            // hint text.
                            pref1.setText("operat");
                        }
                        // for target 2
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());

                        }
                        // for target 3
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());

                        }
                        // for target 4
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());

                        }
                        // for target 5
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());

                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();

                    }
                    if(draggedView.getId() == R.id.txt5 ) {
                        //for target 1
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        // for target 2
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        // for target 3
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        // for target 4
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        // for target 5
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());

                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();

                    }
                    break;

                default: break;
            }
            // Every event of a label drag is accepted, including ones this switch ignores.
            return true;
        }
    };


    @Override

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // All views below are looked up in this layout, so it must be set before any findViewById
        // call.
        setContentView(R.layout.suffix_last);

        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txt5=(TextView)findViewById(R.id.txt5);

        tar1=(EditText) findViewById(R.id.tar1);
        tar2 =(EditText)findViewById(R.id.tar2);
        tar3=(EditText)findViewById(R.id.tar3);
        tar4=(EditText)findViewById(R.id.tar4);
        tar5=(EditText)findViewById(R.id.tar5);
        ques =(TextView)findViewById(R.id.ques) ;
        // The question text comes from a string resource, while the labels and sentences come from
        // Ex_2010_Start fields.
        ques.setText(R.string.suffix_question);

        TextView sentence1 = (TextView)findViewById(R.id.txt1_1);
        TextView sentence2 = (TextView)findViewById(R.id.txt2_1);
        TextView sentence3 = (TextView)findViewById(R.id.txt3_1);
        TextView sentence4 = (TextView)findViewById(R.id.txt4_1);
        TextView sentence5 = (TextView)findViewById(R.id.txt5_1);

        //Changing color for the activity running
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Hint for suggestions
        pref1= (TextView)findViewById(R.id.pref1);
        pref2= (TextView)findViewById(R.id.pref2);
        pref3= (TextView)findViewById(R.id.pref3);
        pref4= (TextView)findViewById(R.id.pref4);
        pref5= (TextView)findViewById(R.id.pref5);

        // Initial hint texts. verify, or a drop of certain labels, can overwrite the first two.
        pref1.setText("operate");
        pref2.setText("value");
        pref3.setText("develop");
        pref4.setText("modern");
        pref5.setText("tradition");

        //navigation buttons

        btnnext = (Button) findViewById(R.id.next);
        Button exeButton = (Button)findViewById(R.id.exe);
        Button verifyButton = (Button)findViewById(R.id.verify);



        //Setting Text Started
        txt1.setText(Ex_2010_Start.suffix_1);
        txt2.setText(Ex_2010_Start.suffix_2);
        txt3.setText(Ex_2010_Start.suffix_3);
        txt4.setText(Ex_2010_Start.suffix_4);
        txt5.setText(Ex_2010_Start.suffix_5);


        //Text of Sentences

        sentence1.setText(Ex_2010_Start.Suffix_sen_1);
        sentence2.setText(Ex_2010_Start.Suffix_sen_2);
        sentence3.setText(Ex_2010_Start.Suffix_sen_3);
        sentence4.setText(Ex_2010_Start.Suffix_sen_4);
        sentence5.setText(Ex_2010_Start.Suffix_sen_5);

        //block screenshots and screen recording

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Shows the starting time of 05:00 at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter cancels the countdown and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer can still be null here after a recreation in which it was not
                // restarted.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // The counter text stays at its last value instead of becoming the timeout text,
                // so verify remains unavailable until next grades the answers.
                mTimerRunning = false;

            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved end time; starting it here too would run two timers.
        if(savedInstanceState == null) {
            startTimer();
        }


        //Start dragging

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the EditTexts accept drops; the labels themselves have no drag listener.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    // setOnClick

    public void next(View v) {
        // The button label works as the graded flag. Once it has been changed to the text below, a
        // press opens the next exercise instead of grading again. onFinish sets the same label, so
        // after a timeout the first press navigates.
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this,Ex_2010_Word.class));

        }

        else {
            // Grades first, then relabels and stops the timer, so the saved state after this press
            // records a stopped timer and a graded screen.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View v) {
        Intent intent = new Intent(this,LangExams.class);
        startActivity(intent);
    }

    /**
     * Reveals the correct answers only after grading or after time ran out. Then all
     * targets are locked.
     */
    public void verify(View v){

        // Either the button label set by grading, or the counter text written by onFinish, unlocks
        // the reveal. Before grading, a press does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // Only fields that differ from the expected answer are overwritten and turned yellow.
            // Correct fields keep the green set by calculate.
            if(!tar1.getText().toString().equals(Ex_2010_Start.s1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setText("operat");
                tar1.setText(Ex_2010_Start.s1_ans);
                yellow1 = true;

            }


            if(!tar2.getText().toString().equals(Ex_2010_Start.s2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setText("valu");
                tar2.setText(Ex_2010_Start.s2_ans);
                yellow2 = true;

            }

            if(!tar3.getText().toString().equals(Ex_2010_Start.s3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2010_Start.s3_ans);
                yellow3 = true;
            }

            if(!tar4.getText().toString().equals(Ex_2010_Start.s4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2010_Start.s4_ans);
                yellow4 = true;

            }

            if(!tar5.getText().toString().equals(Ex_2010_Start.s5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2010_Start.s5_ans);
                yellow5 = true;

            }




            // Fields are locked once answers are revealed, so answers cannot be changed after
            // verify.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }



    }

    public void calculate() {

        // Scores live in the private preferences file "LangExams", one key per question holding 1
        // for correct and 0 for wrong. Each grading overwrites the earlier value.
        SharedPreferences prefs = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        //start for drop edit text 1

        if(tar1.getText().toString().equals(Ex_2010_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Suffix1",1);
            editor.apply();
            green1 = true;

        }

        // The opposite test of the one above, so each field gets exactly one of green or red, one
        // stored value and one flag.
        if(!tar1.getText().toString().equals(Ex_2010_Start.s1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2010_Suffix1",0);
            editor.apply();
            red1 = true;
        }

//start for drop edit text 2

        if(tar2.getText().toString().equals(Ex_2010_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Suffix2", 1);
            editor.apply();
            green2 = true;

        }

        if(!tar2.getText().toString().equals(Ex_2010_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2010_Suffix2", 0);
            editor.apply();
            red2 = true;

        }
//start for drop edit text 3

        if(tar3.getText().toString().equals(Ex_2010_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Suffix3", 1);
            editor.apply();
            green3 = true;

        }

        if(!tar3.getText().toString().equals(Ex_2010_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2010_Suffix3", 0);
            editor.apply();
            red3 = true;
        }

        //start for drop edit text 4
        if(tar4.getText().toString().equals(Ex_2010_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Suffix4", 1);
            editor.apply();
            green4 = true;

        }

        if(!tar4.getText().toString().equals(Ex_2010_Start.s4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2010_Suffix4",0);
            editor.apply();
            red4 = true;
        }


        //start for drop edit text 5

        if(tar5.getText().toString().equals(Ex_2010_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Suffix5", 1);
            editor.apply();
            green5 = true;

        }

        if(!tar5.getText().toString().equals(Ex_2010_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2010_Suffix5", 0);
            editor.apply();
            red5 = true;
        }




        //convert number to string total marks.
        this.total_Suffix = prefs.getInt("2010_Suffix1",0)+prefs.getInt("2010_Suffix2",0)+prefs.getInt("2010_Suffix3",0)
                +prefs.getInt("2010_Suffix4",0)+prefs.getInt("2010_Suffix5",0);
        String myMark = Integer.toString(total_Suffix);
        // Shows the total over five followed by a fixed suffix, for example "3/5" plus that text.
        marks.setText(myMark+"/5 درجة");



        // All targets are locked after grading, whether they were right or wrong;
        // onSaveInstanceState reads this locked state back.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }


    //TimeCounter

    private void startTimer() {
        // The end time is fixed when the countdown starts. After a restore, mTimeLeftInMillis is
        // already the remaining time, so the end time stays the same.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This exact text is what verify checks to allow revealing answers after a
                // timeout.
                mTextViewCountDown.setText("Time Over");
                // Grades automatically on timeout and sets the button label that makes the next
                // press navigate.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    // shows the remaining time as mm:ss

    private void updateCountDownText() {
        // Integer division drops the partial second. For example, 65432 ms gives 65 s, shown as
        // 01:05, and 300000 ms shows as 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lock state is read from the views at save time, so fields disabled by calculate or
        // verify are recorded as not editable.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the last ticked remaining time and the running flag are saved. The restore path
        // uses the running flag to choose between endTime and this value.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putBoolean("edit1",edit1);
        //save edit2 edit3 edit4 edit5
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

        //save color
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


        outState.putLong("endTime", mEndTime);

        // The score and button label texts are saved as shown, so a recreated screen keeps the
        // graded label that next checks.
        outState.putString("mark",marks.getText().toString());
        // The key happens to be the same text as the graded label; the stored value is whatever
        // the button showed.
        outState.putString("التالي",btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label also restores whether next grades or navigates.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //restore color
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        green1= savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        red1= savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");


        // Colours are repainted in a fixed order where later lines win. A field that calculate
        // marked red and verify then marked yellow ends yellow. A red-only field ends red, and a
        // green field ends green unless a yellow line later applies to it.
        if(yellow1 ==true && red1!=true) {tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 ==true && red2!=true) {tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 ==true && red3 !=true) {tar3.setBackgroundColor(Color.YELLOW);}

        if(yellow4 ==true && red4 !=true) {tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 ==true && red5 !=true) {tar5.setBackgroundColor(Color.YELLOW);}

        if(green1 == true) {tar1.setBackgroundColor(Color.GREEN);}
        if (green2 == true) {tar2.setBackgroundColor(Color.GREEN);}
        if(green3 == true) {tar3.setBackgroundColor(Color.GREEN);}

        if(green4 == true) {tar4.setBackgroundColor(Color.GREEN);}
        if(green5 == true) {tar5.setBackgroundColor(Color.GREEN);}
        //second round
        if(red1 ==true && yellow1!=true) {tar1.setBackgroundColor(Color.RED);}
        if(red2 ==true && yellow2 !=true) {tar2.setBackgroundColor(Color.RED);}
        if(red3 ==true && yellow3!=true) {tar3.setBackgroundColor(Color.RED);}

        if(red4 ==true && yellow4 !=true) {tar4.setBackgroundColor(Color.RED);}
        if(red5 ==true && yellow5!=true) {tar5.setBackgroundColor(Color.RED);}

        // Covers the usual reveal case: calculate set red, then verify set yellow, so yellow must
        // win over the red painted above.
        if(red1 ==true && yellow1 ==true) {tar1.setBackgroundColor(Color.YELLOW);}
        if(red2 ==true && yellow2 ==true) {tar2.setBackgroundColor(Color.YELLOW);}
        if(red3 ==true && yellow3 ==true) {tar3.setBackgroundColor(Color.YELLOW);}

        if(red4 ==true && yellow4 ==true) {tar4.setBackgroundColor(Color.YELLOW);}
        if(red5 ==true && yellow5 ==true) {tar5.setBackgroundColor(Color.YELLOW);}


        //restore Time

        updateCountDownText();
        // When the timer was running, the saved end time replaces the last tick value. For
        // example, with endTime 120000 ms after now, the new timer runs for 120000 ms, so time
        // spent during recreation is not lost.
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //restore Editable
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Restoring only disables fields, because the freshly created views start in their layout
        // state.
        if(edit1==false){tar1.setEnabled(false);}
        if(edit2==false){tar2.setEnabled(false);}
        if(edit3==false){tar3.setEnabled(false);}
        if(edit4==false){tar4.setEnabled(false);}
        if(edit5==false){tar5.setEnabled(false);}



    }

    @Override
    protected void onDestroy() {
        // Stops ticks from reaching this instance's views after destruction. A recreated instance
        // starts its own timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
