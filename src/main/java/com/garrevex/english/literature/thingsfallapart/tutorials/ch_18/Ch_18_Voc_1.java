/*
 * Runs a timed vocabulary matching exercise: five English words are shown beside five lettered
 * Arabic entries, and the learner drags labels onto five input fields, which are graded against
 * fixed letters. A five-minute CountDownTimer starts on a fresh launch. Grading happens when the
 * timer ends or on the first press of the next button; a tap on the counter only stops the timer.
 * Grading colours each field, writes a 0 or 1 per item to shared preferences and sums them into
 * the shown mark, after which verify can fill in the expected letters. The next button's label
 * doubles as the state flag: once it holds the Arabic label, pressing it opens the second part
 * instead of grading again.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Voc_1 extends AppCompatActivity {
    /**
     * Expected letter for each target field, compared by exact string equality, so any extra space
     * or case change counts as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Lettered Arabic entries shown in the main views; the letter at the start of each matches one
     * of the p*_ans values.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * English words shown in the sec views, in the same order as the target fields they are
     * matched with.
     */
    String base_1, base_2,base_3,base_4,base_5;
    TextView txt1,txt2,txt3,txt4,txt5;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;

    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    private Button btnveriy, btnexams,btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    /**
     * Root layout whose background signals drag state: blue while a drag is over a target, white
     * after a drop or exit.
     */
    View main;
    /**
     * Static so the last computed mark stays readable through the class after this activity is
     * gone; it is overwritten on every calculate call.
     */
    public static int total_drag;

    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the timer should end; saved on recreation so the
     * remaining time can be recomputed from the real clock.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; // 5 minutes
    /**
     * Green and red are set by calculate, yellow by verify. They only record which colour each
     * field received, so onRestoreInstanceState can repaint the fields.
     */
    private boolean edit1, edit2, edit3, edit4, edit5,edit6, yellow1, yellow2, yellow3, yellow4, yellow5, yellow6=false, red1, red2, red3, red4,red5, red6 = false, green1, green2, green3, green4, green5, green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout being set first; each findViewById before
        // it would return null.
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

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
        sec1= (TextView) findViewById(R.id.sec1);
        sec2= (TextView) findViewById(R.id.sec2);
        sec3= (TextView) findViewById(R.id.sec3);
        sec4= (TextView) findViewById(R.id.sec4);
        sec5= (TextView) findViewById(R.id.sec5);
        main=findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams=(Button) findViewById(R.id.exe);
        btnveriy =(Button) findViewById(R.id.verify);

        base_1 = "bore";
        base_2 = "harm";
        base_3 = "ordinary";
        base_4 = "excluded";
        base_5 = "make fun";

        // Each letter answer is paired with its field here: for example, the field beside "harm"
        // (sec2, tar2) expects "c", the letter of the entry that begins "(c)".
        drag_a="(a)_ضجر";  p1_ans="a";
        drag_b="(b)_يسخر";  p5_ans="b";
        drag_c="(c)_ضرر"; p2_ans="c";
        drag_d="(d)_مستبعد"; p4_ans="d";
        drag_e="(e)_العادي"; p3_ans="e";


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

        // Shows the full start time before the first tick: 300000 ms is 300 s, which formats as
        // 05:00.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish never runs and the
        // mark stays unset until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });

        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();

        }



        // The five txt labels are drag sources and the five tar fields are drop targets; all of
        // them share one listener of each kind, which tells the views apart by id.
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
     * Two-step button: the first press grades and switches the label, so every later press only
     * navigates to the next part.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent in=new Intent(this,Ch_18_Voc_2.class);
            startActivity(in);
        }
        else
        {
            // Grading runs before the label changes, so the label state always implies that
            // calculate has run at least once.
            calculate();
            btnnext.setText("التالي");
            // The timer is stopped after grading so onFinish cannot call calculate a second time
            // and overwrite the mark.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exercises screen directly, with no grading or timer change.
     */
    public void toexams(View view) {
        Intent in2=new Intent(this,ThingExe.class);
        startActivity(in2);
    }
    /**
     * Correct answers are revealed only after grading, when the label has changed, or after the
     * timer has ended. Otherwise the fields are left open. Wrong fields get the expected letter
     * and a yellow background, which replaces the red set by calculate.
     */
    public void verify(View view) {

        // The "Time Over" text is set only by the timer's onFinish, which has already graded;
        // either condition means the mark is final.
        if(btnnext.getText().toString().equals("التالي") ||   mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if(tar1.getText().toString().equals(p1_ans)){}
            else
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if(tar2.getText().toString().equals(p2_ans)){}
            else
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(tar3.getText().toString().equals(p3_ans)){}
            else
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if(tar4.getText().toString().equals(p4_ans)){}
            else
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if(tar5.getText().toString().equals(p5_ans)){}
            else
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // The fields are disabled only when answers were revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades each field independently: a match paints it green and stores 1, otherwise red and 0.
     * For example, with "a" in tar1, "c" in tar2 and wrong letters elsewhere, the stored values
     * are 1,1,0,0,0 and the mark reads 2/5.
     */
    public void calculate() {

        // Results live in the shared "ThingsCh" preferences under Ch18_Voc1 to Ch18_Voc5, so a
        // later grading of this screen replaces earlier scores rather than adding to them.
        SharedPreferences sh = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc1", 1);
            editor.apply();
            green1 = true;
        }
        // The second test is the exact negation of the first, so each field gets exactly one
        // colour and one stored value per call.
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc1", 0);
            editor.apply();
            red1 = true;
        }


        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc2", 0);
            editor.apply();
            red2 = true;
        }


        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc3", 0);
            editor.apply();
            red3 = true;
        }


        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc4", 0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc5", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written even though the disk write is asynchronous.
        total_drag=sh.getInt("Ch18_Voc1", 0)
                +sh.getInt("Ch18_Voc2", 0)
                +sh.getInt("Ch18_Voc3", 0)
                +sh.getInt("Ch18_Voc4", 0)
                + sh.getInt("Ch18_Voc5", 0);


        // The mark text is also saved in onSaveInstanceState, since it is only computed here.
        marks.setText(Integer.toString(total_drag)+"/5 "+"درجة");

        // Fields are locked after grading so their text cannot change once coloured and scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a drag from a label on long press; the clip itself carries empty text and the real
     * payload is the pressed view, passed as local state.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData.Item item = new ClipData.Item("");
            String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };
            ClipData data = new ClipData("", mimeTypes, item);
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Flags of 0 mean a drag within this window only; returning true consumes the long
            // press so no other long-click action runs.
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is what keeps
     * the target fields receiving the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View)event.getLocalState();

            // Only ENTERED, DROP and EXITED have effects; other actions still fall through to the
            // final return true.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    //change the color of view as the color of drag
                    main.setBackgroundColor(Color.BLUE);
                    break;


                case DragEvent.ACTION_DROP:
                {
                    //restore the color of view when it exist
                    main.setBackgroundColor(Color.WHITE);

                    // The source label is found by id, then the target field by id, and the
                    // label's text replaces whatever the field held. The same label can be dropped
                    // on several fields, and a field keeps only the last drop.
                    if((dragView.getId() == R.id.txt1)){
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // The label is animated to the coordinates it already has, over 700 ms, so
                        // it stays where it was after the drag.
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }


                    if((dragView.getId() == R.id.txt2)){
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if((dragView.getId() == R.id.txt3)){
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if((dragView.getId() == R.id.txt4)){
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if((dragView.getId() == R.id.txt5)){
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();
                    }


                }
                break;
                case DragEvent.ACTION_DRAG_EXITED:
                    //restore the color of view when it exist
                    main.setBackgroundColor(Color.WHITE);

                    break;
            }

            return true;
        }
    };

    /**
     * The end time is fixed from the wall clock before the timer starts, so a later recreation can
     * work out how much time really remains.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so it can be saved and redrawn
        // after recreation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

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
     * Integer division splits the remaining milliseconds: 125000 ms gives 125 s, so 2 minutes and
     * 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);



    }


    /**
     * Field text survives recreation through the EditTexts' own saved state, but enabled state and
     * background colours do not, so they are captured here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edit flags are refreshed from the live fields right before saving, since nothing
        // else keeps them up to date.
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
        outState.putString("mark",marks.getText().toString());
        // The Arabic label string is used as the bundle key for the button's current text, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());

    }
    /**
     * Repaints colours, restores mark and label, then restarts the timer if it was running. This
     * runs after onCreate, which has skipped starting the timer because the bundle is not null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // The colour checks run in a fixed order and later ones win. Green overrides yellow alone,
        // red alone then applies, and red together with yellow ends as yellow, matching what
        // verify leaves on screen.
        if(yellow1 == true && red1 == false)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 == true && red2 == false)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 == true && red3 == false)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 == true && red4 == false)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 == true && red5 == false)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1 == true)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 == true)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(red1 == true && yellow1 == false)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && yellow2 == false)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 == true && yellow3 == false)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && yellow4 == false)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 == true && yellow5 == false)
        {
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 == true && yellow1 == true)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Draws the saved remaining time at once; when the timer is restarted below, its ticks
        // replace this text.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time comes from the saved end time, not the saved remainder, so time spent
            // away counts. For example, if 120000 ms were left at save and recreation took 3000
            // ms, the timer restarts with 117000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // The layout creates the fields enabled, so only fields that were disabled need changing;
        // this keeps graded fields locked after rotation.
        if(edit1 == false)
        {
            tar1.setEnabled(false);
        }
        if(edit2 == false)
        {
            tar2.setEnabled(false);
        }
        if(edit3 == false)
        {
            tar3.setEnabled(false);
        }
        if(edit4 == false)
        {
            tar4.setEnabled(false);
        }
        if(edit5 == false)
        {
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching views or grading after the
        // activity is destroyed; it is null only if the timer was never started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
