/*
 * A timed matching exercise: five labels are dragged onto five answer fields. The fields are
 * graded against answers read from Ch_11_Start, and the result is stored and later restored.
 * onCreate fills the prompt and label views from Ch_11_Start's static fields, starts a five-minute
 * countdown and wires the long-click and drag listeners that copy a label's text into the field it
 * lands on. Grading runs in calculate, either from next or when the countdown finishes, and both
 * paths switch the next button to its finished label. next, verify and the saved state then use
 * that label as the "graded" marker. verify reveals correct answers in yellow, and the colour and
 * edit flags let onRestoreInstanceState rebuild colours, locks and the timer after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_11_Drag_1 extends AppCompatActivity {

    /**
     * Prompt texts, draggable label texts and expected answers, copied from Ch_11_Start in
     * onCreate; calculate and verify compare each field's text against its p*_ans string with an
     * exact, case-sensitive equals.
     */
    String base_1,base_2,base_3,base_4,base_5,drag_1,drag_2,drag_3,drag_4,drag_5,p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,base_6,drag_6,p6_ans;
    TextView txt1,txt2,txt3,txt4,txt5,txtcounter,txt6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView main1,main2,main3,main4,main5,main6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    View main;
    /**
     * Score from the last calculate: the sum of five stored marks that are each 0 or 1, so it
     * ranges from 0 to 5. Being static, it is shared by every instance of this activity.
     */
    public static int total_drag;
    TextView marks;

    /**
     * Countdown length: 300000 ms / 1000 = 300 s, which is 5 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;
    private Button btnnext,btnexams,btnveriy;
    /**
     * Enabled state of each answer field, filled from isEnabled() in onSaveInstanceState and read
     * back in onRestoreInstanceState to lock again the fields that were locked before recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown should end; it is saved so a restored activity
     * can work out how much time passed while it was being recreated.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    /**
     * Remaining countdown time, updated on each tick; startTimer counts down from whatever value
     * it holds when called.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Per-field colour flags: calculate sets green or red for a matching or mismatching answer,
     * and verify sets yellow when it overwrites a wrong answer. They exist so
     * onRestoreInstanceState can repaint the fields.
     */
    private boolean yellow1;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;




    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // exercise is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);



        marks = (TextView)findViewById(R.id.marks);

        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5 = (TextView)findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText)findViewById(R.id.tar2);
        tar3 = (EditText)findViewById(R.id.tar3);
        tar4 = (EditText)findViewById(R.id.tar4);
        tar5 = (EditText)findViewById(R.id.tar5);




        main1 = (TextView)findViewById(R.id.main1);
        main2 = (TextView)findViewById(R.id.main2);
        main3 = (TextView)findViewById(R.id.main3);
        main4 = (TextView)findViewById(R.id.main4);
        main5 = (TextView)findViewById(R.id.main5);


        sec1 = (TextView)findViewById(R.id.sec1);
        sec2 = (TextView)findViewById(R.id.sec2);
        sec3 = (TextView)findViewById(R.id.sec3);
        sec4 = (TextView)findViewById(R.id.sec4);
        sec5 = (TextView)findViewById(R.id.sec5);


        // These come from static fields on Ch_11_Start, so they hold whatever that class last
        // assigned when this activity is created.
        base_1 = Ch_11_Start.ThCh_S1;
        base_2 = Ch_11_Start.ThCh_S2;
        base_3 = Ch_11_Start.ThCh_S3;
        base_4 = Ch_11_Start.ThCh_S4;
        base_5 = Ch_11_Start.ThCh_S5;


        drag_1 = Ch_11_Start.ThCh_a;
        drag_2 = Ch_11_Start.ThCh_b;
        drag_3 = Ch_11_Start.ThCh_c;
        drag_4 = Ch_11_Start.ThCh_d;
        drag_5 = Ch_11_Start.ThCh_e;



        p1_ans = Ch_11_Start.ThChp1_ans;
        p2_ans = Ch_11_Start.ThChp2_ans;
        p3_ans = Ch_11_Start.ThChp3_ans;
        p4_ans = Ch_11_Start.ThChp4_ans;
        p5_ans = Ch_11_Start.ThChp5_ans;




        // The main views show the draggable label texts and the sec views show the prompts they
        // are matched against.
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows the starting 05:00 at once, computed from mTimeLeftInMillis = 300000; on
        // recreation, onRestoreInstanceState makes its own call with the saved time.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The text stays at the last shown time,
        // and because mTimerRunning is false, a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start begins the countdown. On recreation, onRestoreInstanceState runs
        // after onCreate and restarts it from the saved end time if it was running, so only one
        // timer is created.
        if (savedInstanceState == null) {
            startTimer();
        }




        // Long-pressing a label starts a drag; only these five views get this listener, which the
        // drop handling relies on.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);




        // All five answer fields share one drag listener, which tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }



    /**
     * Starts a system drag with an empty clip and the pressed view as local state; the drop
     * handler reads that local state to learn which label was dragged. Returning true consumes the
     * long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view); //the view that was long clicked

            // The third argument is what getLocalState returns in every DragEvent of this drag.
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };




    /**
     * Runs for each drag event on tar1 to tar5; view is the field receiving the event, and the
     * local state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) { //first parameter is the view on which the drop event occured
            //second parameter gives details about the drag event

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggable = (View) dragEvent.getLocalState(); //get the local state of the view to be dragged

            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED: //when the draggable view enters a certain area
                    // Entering any target tints the whole main layout, not just the field; exiting
                    // or dropping resets it to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED: //when the draggable view exits a certain area
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP: //when the draggable view is to be dropped in a certain area
                    main.setBackgroundColor(Color.WHITE);

                    // Only txt1 to txt5 start label drags and only tar1 to tar5 listen, so every
                    // drop copies one source's text into the target it landed on. A later drop on
                    // the same target replaces the earlier text.
                    if (draggable.getId() == R.id.txt1){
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

                    // Animates the label to its own current coordinates over 700 ms, so it ends
                    // where it already is.
                    draggable.animate()
                            .x(draggable.getX())
                            .y(draggable.getY())
                            .setDuration(700) //in milliseconds
                            .start();
                    }


                    // Same mapping as for txt1: each inner test picks the field by id, and only
                    // the one matching the receiving view fires.
                    if (draggable.getId() == R.id.txt2){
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

                        draggable.animate()
                                .x(draggable.getX())
                                .y(draggable.getY())
                                .setDuration(700) //in milliseconds
                                .start();
                    }

                    if (draggable.getId() == R.id.txt3){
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

                        draggable.animate()
                                .x(draggable.getX())
                                .y(draggable.getY())
                                .setDuration(700) //in milliseconds
                                .start();
                    }

                    if (draggable.getId() == R.id.txt4){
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

                        draggable.animate()
                                .x(draggable.getX())
                                .y(draggable.getY())
                                .setDuration(700) //in milliseconds
                                .start();
                    }

                    if (draggable.getId() == R.id.txt5){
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

                        draggable.animate()
                                .x(draggable.getX())
                                .y(draggable.getY())
                                .setDuration(700) //in milliseconds
                                .start();
                    }



                    break;


            }
            // Returning true for every event of a label drag, ACTION_DRAG_STARTED included, is what
            // keeps each target receiving the later enter, exit and drop events.
            return true;
        }

    };



    /**
     * Handles the next button in two states, chosen by its label. Before grading, it grades with
     * calculate, switches the label to the finished text and cancels the countdown, so onFinish
     * cannot grade a second time. Once the label is the finished text, a press opens Ch_11_TF_1.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ch_11_Drag_1.this,Ch_11_TF_1.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }
    /**
     * Opens the ThingExe screen without grading or stopping the countdown; onDestroy cancels the
     * timer if this activity is later destroyed.
     */
    public void toexams(View view){
        startActivity(new Intent(this, ThingExe.class));

    }



    /**
     * Any field whose text differs from its answer turns yellow, is replaced by the answer and
     * gets its yellow flag, which onRestoreInstanceState ranks above red. Fields that already
     * match keep the green from calculate.
     */
    public void verify(View view) {
        // Answers are revealed only once grading has happened or time ran out. Before that, the
        // fields are left open.
        if(btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // For example, a field graded red for a wrong label turns yellow here and now shows
            // p1_ans, so a second verify finds it equal and changes nothing more.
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


            // This runs only on this path, so pressing verify before grading does not end editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades the five fields, writes a 0 or 1 mark per field to the ThingsCh preferences, sums
     * those marks into total_drag, shows the score and locks the fields.
     */
    public void calculate(){

        // Mode 0 is MODE_PRIVATE; the keys Ch11_D1 to Ch11_D5 overwrite any marks from an earlier
        // attempt.
        SharedPreferences marks = getSharedPreferences("ThingsCh",0);

        SharedPreferences.Editor editor = marks.edit();


        // Each field takes exactly one of its two branches, since the second test negates the
        // first: green and mark 1 on an exact match, red and mark 0 otherwise. An empty field
        // never equals a non-empty answer, so it scores 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, which is why the reads further down already see these values.
            editor.putInt("Ch11_D1", 1);
            editor.apply();

            green1 = true;
        }


        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D1", 0);
            editor.apply();

            red1 = true;

        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D2", 1);
            editor.apply();

            green2 = true;
        }


        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D2", 0);
            editor.apply();

            red2 = true;

        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D3", 1);
            editor.apply();

            green3 = true;
        }


        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D3", 0);
            editor.apply();

            red3 = true;

        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D4", 1);
            editor.apply();

            green4 = true;
        }


        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D4", 0);
            editor.apply();

            red4 = true;

        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D5", 1);
            editor.apply();

            green5 = true;
        }


        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D5", 0);
            editor.apply();

            red5 = true;

        }



        // Reading back the just-applied marks gives the score. For example, correct answers in
        // fields 1, 3 and 4 give 1+0+1+1+0 = 3.
        total_drag = marks.getInt("Ch11_D1",0) + marks.getInt("Ch11_D2",0) + marks.getInt("Ch11_D3",0) + marks.getInt("Ch11_D4",0) + marks.getInt("Ch11_D5",0);

        // Shows the score as total_drag, then /5 and a fixed suffix; onSaveInstanceState keeps
        // this text under "mark".
        this.marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");


        // Locking after grading stops typing into graded fields, and onSaveInstanceState records
        // the locks as the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Records the end time before starting so onSaveInstanceState can save it, then counts down
     * mTimeLeftInMillis in 1000 ms ticks. Each tick stores the remaining time and refreshes the
     * display.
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
                mTimerRunning = false;
                // The text becomes Time Over, which verify accepts as a reason to reveal answers.
                // Grading then runs as if next had been pressed, and the label change makes the
                // next press open the following screen.
                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");



            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss using integer division; for example, 125000 ms is 125 s,
     * which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Saves what the screen would lose on recreation: remaining time, running state, end time, the
     * colour and edit flags, the score text and the next button's label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the fields at save time, so it reflects locks set by
        // calculate or verify.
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

        outState.putString("mark",marks.getText().toString());
        // The key is the finished label text; the value is the button's current label, whichever
        // state it is in.
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Runs after onCreate on recreation and rebuilds state in this order: texts, flags, colours,
     * timer, then locks.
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


        // The four colour passes run in order, and later ones win: yellow only, then green, then
        // red only, then red with yellow. For example, a field that calculate marked red and
        // verify marked yellow skips passes one and three and ends yellow in pass four; a correct
        // field ends green.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);

        if(yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);

        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);

        if(yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);



        if(green1 )
            tar1.setBackgroundColor(Color.GREEN);

        if(green2 )
            tar2.setBackgroundColor(Color.GREEN);

        if(green3 )
            tar3.setBackgroundColor(Color.GREEN);

        if(green4 )
            tar4.setBackgroundColor(Color.GREEN);

        if(green5 )
            tar5.setBackgroundColor(Color.GREEN);


        if(red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);

        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);

        if(red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);

        if(red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);

        if(red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);


        if(red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);

        if(red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);

        if(red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);

        if(red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);



        // Refreshes the display from the saved remaining time, which is all that happens when the
        // timer had already stopped.
        updateCountDownText();
        // A running timer restarts from the saved end time, so time spent during recreation
        // counts. If the end was 200000 ms after the save and 3000 ms pass before the restore, it
        // resumes with 200000 - 3000 = 197000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Fields that were disabled at save time are disabled again; enabled ones are left as
        // onCreate set them up.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);


    }

    /**
     * Cancels the countdown so no further tick or finish callback runs against this activity's
     * views and preferences once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
