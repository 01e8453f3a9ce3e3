/*
 * Runs a timed matching exercise. Five English words and five lettered choices are shown, and the
 * learner long-presses one of five draggable labels and drops it on one of five answer fields,
 * which copies the label's text into that field. Grading happens on the first press of the next
 * button or when the five-minute countdown ends. calculate then colours each field green or red,
 * stores a 1 or 0 per item in shared preferences and shows the summed score. After grading, verify
 * marks wrong fields yellow and writes the correct letter in. Colour flags, lock states, score
 * text, button text and the timer's end time are saved and restored when the activity is
 * re-created.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_17;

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

public class FCh_17_Voc_2 extends AppCompatActivity {

    private Button btnnext, btnveriy;
    private TextView mTextViewCountDown, marks;
    private Button btnexams;
    /**
     * The txt labels are the drag sources and the tar fields receive drops and hold the answers.
     * The sec labels show the prompt words and the main labels show the lettered choices.
     */
    TextView txt1, txt2, txt3, txt4, txt5, sec1, sec2, sec3, sec4, sec5, main1, main2, main3, main4, main5;
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * base_ values fill sec1 to sec5 and drag_ values fill main1 to main5. Each pN_ans is the
     * exact text tarN must hold to count as correct. The comparison uses equals, so it is exact
     * and case-sensitive, and any extra character makes the answer wrong.
     */
    String base_1, base_2, base_3, base_4, base_5, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, drag_a, drag_b, drag_c, drag_d, drag_e;

    /**
     * Five minutes in milliseconds: 300000 / 1000 / 60 = 5.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on every tick and saved across re-creation. It starts at the full
     * five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. A restored timer subtracts the current
     * time from it, so time spent while the activity was gone still counts.
     */
    private long mEndTime;
    /**
     * Score from the last grading, from 0 to 5. It is static, so it outlives this instance and is
     * shared by every instance of the class.
     */
    public static int total_drag;

    /**
     * Per-field flags for tar1 to tar5, saved for restore. Yellow means verify replaced a wrong
     * answer, red means grading found the answer wrong, and green means grading found it right.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1,  red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Enabled state of each answer field, captured at save time. False means grading or verify had
     * locked the field.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Root layout, tinted while a dragged label is over an answer field.
     */
    View main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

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
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);



        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        base_1 = "suffer";
        base_2 = "suspect";
        base_3 = "whispered";
        base_4 = "bent";
        base_5 = "arrangement";

        drag_a = "(a)_همس";
        drag_b = "(b)_مشتبه فيه";
        drag_c = "(c)_ترتيب";
        drag_d = "(d)_ عانى";
        drag_e = "(e)_انحنى";


        // Correct letter for each field: tar1 must hold d, tar2 b, and so on. Each letter matches
        // the prefix of one drag_ label, so base_1 pairs with drag_d.
        p1_ans="d";
        p2_ans="b";
        p3_ans="a";
        p4_ans="e";
        p5_ans="c";



        // These labels are not saved, because onCreate sets them again on every creation.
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


        // Shows 05:00 before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown only. The display freezes, mTimerRunning is cleared, and
                // onFinish never runs, so no automatic grading happens.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On re-creation the timer is not started here. The framework calls onRestoreInstanceState
        // after onCreate, and it restarts the timer with the time remaining if the timer was
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long-press on any of the five labels starts a drag, and the pressed view itself is
        // passed along as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // All five answer fields share one drag listener, which uses view ids to decide which
        // field receives the text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * Two-step button. The first press grades and locks the answers, then relabels the button so
     * the second press opens FCh_17_Voc_3. The label text itself holds this state, so it is
     * compared exactly and is also saved and restored.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent=new Intent(this,FCh_17_Voc_3.class);
            startActivity(intent);

        }
        else{
            calculate();

            // Set after calculate, so the text also records that grading has happened; verify and
            // the saved state both depend on it.
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens OMF_Voc on top of this activity, which stays on the back stack.
     */
    public void toexams(View view)
    {
        Intent intent=new Intent(this,OMF_Voc.class);
        startActivity(intent);

    }
    public void verify(View view)
    {
        // Answers are revealed only after grading or after the timer ran out. Otherwise this
        // method does nothing.
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over")))
        {

            // A field holding anything other than its key, including an empty field, turns yellow
            // and gets the correct letter. Right answers keep the colour calculate gave them. The
            // yellow flag lets onRestoreInstanceState show this colour again after re-creation.
            if (!(tar1.getText().toString().equals(p1_ans)))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }

            if (!(tar2.getText().toString().equals(p2_ans)))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }

            if (!(tar3.getText().toString().equals(p3_ans)))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }

            if (!(tar4.getText().toString().equals(p4_ans)))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }

            if (!(tar5.getText().toString().equals(p5_ans)))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }






            // Fields are then locked, so no answer can be changed after this call.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }


    /**
     * Grades all five fields. For each field exactly one of the two opposite checks fires, so the
     * field ends green or red, its flag is set, and 1 or 0 is written under one key in the OMF_Voc
     * preferences file (tar1 maps to Ch17_Voc6, through tar5 to Ch17_Voc10). Regrading overwrites
     * the same keys, so scores are replaced, not added.
     */
    public void calculate(){


        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences marks_sheet = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor editor =  marks_sheet.edit();

        if (tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc6", 1);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the reads at the end of this method already see the new results.
            editor.apply();
            green1=true;

        }

        if (!(tar1.getText().toString().equals(p1_ans)))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc6", 0);
            editor.apply();
            red1=true;

        }

        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc7", 1);
            editor.apply();
            green2=true;

        }

        if (!(tar2.getText().toString().equals(p2_ans)))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc7", 0);
            editor.apply();
            red2=true;

        }

        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc8", 1);
            editor.apply();
            green3=true;

        }

        if (!(tar3.getText().toString().equals(p3_ans)))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc8", 0);
            editor.apply();
            red3=true;

        }

        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc9", 1);
            editor.apply();
            green4=true;

        }

        if (!(tar4.getText().toString().equals(p4_ans)))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc9", 0);
            editor.apply();
            red4=true;

        }


        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc10", 1);
            editor.apply();
            green5=true;

        }

        if (!(tar5.getText().toString().equals(p5_ans)))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc10", 0);
            editor.apply();
            red5=true;

        }





        // The score is the sum of the five stored values. For example, correct answers in tar1,
        // tar3 and tar4 give 1+0+1+1+0 = 3, shown as 3/5 followed by the unit word.
        total_drag = marks_sheet.getInt("Ch17_Voc6", 0) + marks_sheet.getInt("Ch17_Voc7", 0) + marks_sheet.getInt("Ch17_Voc8", 0)+ marks_sheet.getInt("Ch17_Voc9", 0)+ marks_sheet.getInt("Ch17_Voc10", 0);

        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locking the fields blocks typing after grading, and the saved enabled state keeps them
        // locked after re-creation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);



    }




    /**
     * Starts a countdown of the current remaining time that ticks every second. mEndTime is
     * recorded first, so a save during the run can store the absolute end time.
     */
    private void startTimer() {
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
                // At zero the exercise grades itself and sets the button to its second-step label,
                // so the next press moves on. The Time Over text is also one of the conditions
                // that lets verify run.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss using integer division. For example, 125999 ms gives 125
     * s and displays as 02:05; the fraction of a second is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything onCreate does not rebuild: remaining time and end time, the running flag,
     * colour flags, lock states, score text and button label. The enabled states are read from the
     * views at this moment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState){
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
        // The button text is stored under a key equal to the second-step label, and restoring it
        // brings back the two-step state of next.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState) {
        // Runs after onCreate has rebuilt the views and labels with their default state.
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


        // Colours are reapplied in a fixed order, and later checks override earlier ones: yellow
        // only, then green, then red only, then red with yellow. A field graded wrong and then
        // revealed by verify has both red and yellow set, so the last block turns it yellow again,
        // matching what the screen showed.
        if (yellow1 && !red1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2 && !red2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3 && !red3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5)
        {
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
        if (red3 && yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Redraws the countdown from the saved remaining time before any restart.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is recomputed from the absolute end time. If the end was 90000 ms
            // away when the state was saved and re-creation took 2000 ms, 88000 ms remain. If the
            // end has already passed, the value is zero or negative, and CountDownTimer finishes
            // at once, which grades the exercise.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        // Fields are only disabled here, never re-enabled. A field saved as enabled keeps whatever
        // state the rebuilt layout gives it.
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
        }  if (!edit3) {
            tar3.setEnabled(false);
        }  if (!edit4) {
            tar4.setEnabled(false);
        }  if (!edit5) {
            tar5.setEnabled(false);
        } 


    }

    /**
     * Starts a drag for the pressed label with empty clip data. The label view is passed as local
     * state, and the drop handler reads its id. Returning true consumes the long-press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {

            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view2 = (View) event.getLocalState();

            switch (dragEvent) {
                // Entering any answer field tints the whole layout blue, and exiting or dropping
                // sets it back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DRAG_ENDED:

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);



                    // The source label's id selects the text to copy, and the receiving field's id
                    // selects the destination. For example, txt3 dropped on tar2 puts txt3's text
                    // into tar2. A drop replaces any text already in that field.
                    if (view2.getId() == R.id.txt1) {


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


                        view2.animate()
                                .x(view2.getX())
                                .y(view2.getY())
                                .setDuration(700)
                                .start();

                    }

                    // Same pattern for txt2. Only one source block can match, because view2 has a
                    // single id.
                    if (view2.getId() == R.id.txt2) {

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

                        view2.animate()
                                .x(view2.getX())
                                .y(view2.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (view2.getId() == R.id.txt3) {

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

                        view2.animate()
                                .x(view2.getX())
                                .y(view2.getY())
                                .setDuration(700)
                                .start();


                    }

                    if (view2.getId() == R.id.txt4) {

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

                        view2.animate()
                                .x(view2.getX())
                                .y(view2.getY())
                                .setDuration(700)
                                .start();


                    }

                    // Last source label; the break below ends the drop handling for every source.
                    if (view2.getId() == R.id.txt5) {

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

                        view2.animate()
                                .x(view2.getX())
                                .y(view2.getY())
                                .setDuration(700)
                                .start();
                    }


                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this view receiving the later events of the drag, such as the drop.
            return true;
        }
    };

    /**
     * Cancels the countdown so its ticks and onFinish, which grades and writes preferences, do not
     * run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
