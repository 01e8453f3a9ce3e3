/*
 * Runs a timed drag-and-drop vocabulary exercise. Long-pressing one of five word views starts a
 * drag whose local state is that view, and dropping it on one of five answer fields copies the
 * word's text into that field. A five-minute countdown starts on a fresh launch. It stops in one
 * of three ways: running out, which scores the fields; next(), which scores and relabels the
 * button so the following press opens the next exercise; or a tap on the counter. Scoring compares
 * each field with its expected answer, colours it green or red, saves a 1 or 0 per field in shared
 * preferences and shows the summed mark. verify() then shows the expected answers in yellow where
 * they differ, and the save and restore callbacks carry the timer, colour flags, enabled states,
 * mark and button label across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_24_Voc_1 extends AppCompatActivity {
    /**
     * Score from the latest calculate() call, from 0 to 5. It is static, so it belongs to the
     * class and not to one instance of the activity.
     */
    public static int total_drag;
    View main;
    /**
     * The txt views are the draggable words and the tar fields are the drop targets. The main and
     * sec views show the gap labels and base texts.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txt6,
            main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6,txtcounter;
    private Button btnnext, btnexams, btnveriy;

    /**
     * Expected text for each answer field. calculate() and verify() compare a field's whole text
     * with these by exact, case-sensitive equals, so any extra space counts as a mismatch.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Gap labels shown in main1 to main5, one per answer field.
     */
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;

    /**
     * Texts shown in sec1 to sec5.
     */
    String base_1,base_2,base_3,base_4,base_5;

    /**
     * 300000 ms is 300 s, which the counter shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time. Each tick updates it, onSaveInstanceState stores it, and on restore it is
     * recomputed from mEndTime if the timer was running.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so time that passes while the activity is being
     * recreated still counts against the user.
     */
    private long mEndTime;

    /**
     * Enabled state of each field, captured on save. On restore only a false value is acted on, by
     * disabling the field.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by verify() when a field's text was replaced by its expected answer.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    /**
     * Set by calculate() for a field that did not match.
     */
    private boolean red1,red2,red3,red4,red5,red6 = false;
    /**
     * Set by calculate() for a matching field. These three flag sets are saved and used on restore
     * to recolour the fields.
     */
    private boolean green1,green2,green3,green4,green5,green6 = false;
    private TextView marks;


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




        base_1 = "";
        base_2 = "";
        base_3 = "";
        base_4 = "";
        base_5 = "";



        drag_a = "(a)_____";
        drag_b = "(b)_____";
        drag_c = "___(c)";
        drag_d = "_____(d)";
        drag_e = "______(e)";


       p1_ans = "";
       p2_ans = "";
       p3_ans = "";
       p4_ans = "";
       p5_ans = "";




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




        // Fills the counter from mTimeLeftInMillis before the timer's first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. onFinish() will not run and the
        // shown time stays frozen. With mTimerRunning false, a recreation will not restart the
        // timer, so scoring is left to next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running, so two timers are not created.
        if (savedInstanceState == null){
            startTimer();}


        // Any of the five words can be dragged to any of the five fields, and one word may be
        // dropped on several fields.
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
     * The button label doubles as state. Once it reads التالي the exercise has been scored, and a
     * press opens Ch_24_Voc_2. Before that, a press scores the fields, relabels the button and
     * stops the timer, so the next press moves on.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_24_Voc_2.class);
            startActivity(intent);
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
     * Opens ThingExe without scoring and without stopping this activity's timer.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }



    /**
     * Starts a system drag for the long-pressed word, with a shadow drawn from that view. The drop
     * handler never reads the clip data; it identifies the word by the view passed as local state.
     * Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData text = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(text,dragShadowBuilder,v,0);
            return true;
        }


    };
    /**
     * Attached to all five answer fields. Here v is the field receiving the event, and the event's
     * action decides what happens.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged word view travels as the local state
            View view = (View) event.getLocalState();

            switch (event.getAction()) {
                // Returning true here registers the field for the rest of this drag's events,
                // including the drop.
                case DragEvent.ACTION_DRAG_STARTED:
                    return true;
                case DragEvent.ACTION_DRAG_ENDED:
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Highlight the layout while over a target field
                    main.setBackgroundColor(Color.BLUE);
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    return true;
                case DragEvent.ACTION_DROP:
                    // Copy the dropped word into the target field
                    main.setBackgroundColor(Color.WHITE);

                    // Each block below pairs one source word id with the field id in v, and only
                    // the matching field is written. A later drop on the same field overwrites its
                    // text.
                    if(view.getId()==R.id.txt1) {

                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // Animates the word to its own current coordinates, so it stays where it
                        // is in the word list after the drop.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }


                    if(view.getId()==R.id.txt2) {

                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }


                    if(view.getId()==R.id.txt3) {

                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(view.getId()==R.id.txt4) {

                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(view.getId()==R.id.txt5) {

                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }











                // The drop case falls through to here. Every action that reaches the switch ends
                // by returning true.
                default:
                    break;
            }
            return true;



        }





    };


    /**
     * Correct answers are revealed only after scoring, either from the relabelled button or from
     * the timer's "Time Over" text. Before that, pressing verify does nothing.
     */
    public void verify(View v){
        // Example: if tar2 differs from p2_ans after scoring, it turns yellow and now shows
        // p2_ans. A second verify then finds a match and leaves it alone.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

                if (!(tar1.getText().toString().equals(p1_ans))) {
                    tar1.setBackgroundColor(Color.YELLOW);
                    tar1.setText(p1_ans);
                    yellow1 = true;
                }
                if (!(tar2.getText().toString().equals(p2_ans))) {
                    tar2.setBackgroundColor(Color.YELLOW);
                    tar2.setText(p2_ans);
                    yellow2 = true;
                }
                if (!(tar3.getText().toString().equals(p3_ans))) {
                    tar3.setBackgroundColor(Color.YELLOW);
                    tar3.setText(p3_ans);
                    yellow3 = true;
                }
                if (!(tar4.getText().toString().equals(p4_ans))) {
                    tar4.setBackgroundColor(Color.YELLOW);
                    tar4.setText(p4_ans);
                    yellow4 = true;
                }
                if (!(tar5.getText().toString().equals(p5_ans))) {
                    tar5.setBackgroundColor(Color.YELLOW);
                    tar5.setText(p5_ans);
                    yellow5 = true;
                }



                // Runs only on a reveal, so the fields stay open when answers are not revealed.
                tar1.setEnabled(false);
                tar2.setEnabled(false);
                tar3.setEnabled(false);
                tar4.setEnabled(false);
                tar5.setEnabled(false);
            }




    }


    /**
     * Scores each field by exact comparison with its answer. The paired if blocks are complements,
     * so each field gets exactly one colour and one stored value per call. apply() updates the
     * in-memory preferences at once, which is why the sum below already sees the values just
     * written. Results from earlier attempts under the same keys are overwritten.
     */
    public void calculate()
    {


        // Results live in the ThingsCh preferences file under keys Ch24_Voc1 to Ch24_Voc5, one per
        // field. Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor = pref.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_Voc1", 1);
            editor.apply();

            green1 = true;
        }
        if (!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_Voc1", 0);
            editor.apply();

            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_Voc2", 1);
            editor.apply();

            green2 = true;
        }
        if (!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_Voc2", 0);
            editor.apply();

            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_Voc3", 1);
            editor.apply();

            green3 = true;
        }
        if (!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_Voc3", 0);
            editor.apply();

            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_Voc4", 1);
            editor.apply();

            green4 = true;
        }
        if (!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_Voc4", 0);
            editor.apply();

            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_Voc5", 1);
            editor.apply();

            green5 = true;
        }
        if (!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_Voc5", 0);
            editor.apply();

            red5 = true;
        }






        // Example: if fields 1, 3 and 4 match, the sum is 1+0+1+1+0 = 3 and the mark reads 3/5
        // درجة.
        total_drag = ((pref.getInt("Ch24_Voc1",0))+(pref.getInt("Ch24_Voc2",0))+(pref.getInt("Ch24_Voc3",0))
                +(pref.getInt("Ch24_Voc4",0))+(pref.getInt("Ch24_Voc5",0)));
        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Disabling stops further typing into the fields after scoring. These enabled states are
        // what onSaveInstanceState records.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Builds a new timer from mTimeLeftInMillis and records the matching end time, so callers must
     * set mTimeLeftInMillis first, as onRestoreInstanceState does.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out scores the fields and relabels the button, as next() does. The Time
                // Over text is also one of the two conditions that unlock verify().
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 61500 ms is 61 whole seconds, giving 1 minute and 1 second, shown as 01:01. The
        // leftover 500 ms is dropped by integer division.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads the live enabled states into the edit flags, so restore can re-disable fields that
        // scoring or verify() locked.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);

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

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);


        // The end time lets a running countdown resume with the time spent during recreation
        // subtracted.
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key spelled like the label itself. next() and verify()
        // read this label as state, so it must survive recreation.
        outState.putString("التالي",btnnext.getText().toString());

    }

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

        // Colours are reapplied in an order where later checks win: yellow alone, then green, then
        // red alone, then red with yellow shown as yellow. A field that was scored wrong and then
        // revealed therefore ends yellow, not red.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }



        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

       if (red1 == true && yellow1 == false) {
           tar1.setBackgroundColor(Color.RED);
       }
       if (red2 == true && yellow2 == false) {
           tar2.setBackgroundColor(Color.RED);
       }
       if (red3 == true && yellow3 == false) {
           tar3.setBackgroundColor(Color.RED);
       }
       if (red4 == true && yellow4 == false) {
           tar4.setBackgroundColor(Color.RED);
       }
       if (red5 == true && yellow5 == false) {
           tar5.setBackgroundColor(Color.RED);
       }


       // Covers the usual reveal path, where calculate() set red and verify() then set yellow.
       if (red1 == true && yellow1 == true) {
           tar1.setBackgroundColor(Color.YELLOW);
       }
       if (red2 == true && yellow2 == true) {
           tar2.setBackgroundColor(Color.YELLOW);
       }
       if (red3 == true && yellow3 == true) {
           tar3.setBackgroundColor(Color.YELLOW);
       }
       if (red4 == true && yellow4 == true) {
           tar4.setBackgroundColor(Color.YELLOW);
       }
       if (red5 == true && yellow5 == true) {
           tar5.setBackgroundColor(Color.YELLOW);
       }



        // Shows the restored remaining time whether or not the timer is restarted below.
        updateCountDownText();

        if(mTimerRunning){
            // Example: if the saved end time is 118000 ms after the moment of restore, the new
            // timer gets 118000 ms, so time spent during recreation is not given back.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Only disabling is applied. A saved true leaves the field in whatever enabled state it
        // was created with.
        if (edit1 == false) {
            tar1.setEnabled(false);
        }
        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        if (edit5 == false) {
            tar5.setEnabled(false);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish() from running against a destroyed activity, for
        // instance the old instance after a rotation.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
