/*
 * Runs a five-item vocabulary matching exercise with a five-minute countdown. English words in
 * sec1 to sec5 are matched to lettered Arabic labels, and the learner fills each tar field with a
 * letter, either by typing or by dragging a txt label onto it. A long press on a txt label starts
 * a drag that carries the label view as local state, and the drag listener copies that label's
 * text into the target it lands on. Scoring happens through calculate, either on the first press
 * of next or when the timer runs out; it colours each field, stores a 1 or 0 per item in shared
 * preferences and shows the total. Afterwards verify can reveal the expected letters, and the
 * timer, colours, enabled state, mark and button label survive recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_14_Voc_1 extends AppCompatActivity {

    /**
     * Countdown length: 300000 ms is 300 seconds, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * English words placed in sec1 to sec5, one per item, in item order.
     */
    String base_1, base_2, base_3,base_4,base_5;
    /**
     * Arabic labels prefixed with a letter a to e. The letter is what a field must hold for a
     * match.
     */
    String  drag_a, drag_b, drag_c,drag_d,drag_e;
    /**
     * Expected letters per item, compared with String.equals against the tar field text. The match
     * is exact and case-sensitive, so "D" or " d" scores as wrong.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    TextView main1,main2,main3,main4,main5;
    TextView sec1,sec2,sec3,sec4,sec5;
    TextView txt1, txt2, txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5;
    View main;
    /**
     * Total score from the last calculate run, from 0 to 5. It is static, so it is shared by every
     * instance of this activity.
     */
    public static int total_drag = 0;
    private TextView marks;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting. It is saved so onRestoreInstanceState knows whether
     * to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends. It lets a recreated activity work out how much
     * time is left, including time spent while it was being recreated.
     */
    private long mEndTime;
    /**
     * Snapshot of each tar field's enabled state, taken in onSaveInstanceState so that scored or
     * revealed fields stay locked after recreation.
     */
    private boolean edit1,edit2, edit3,edit4,edit5,edit6;
    /**
     * Set by verify when a field's answer was overwritten. onRestoreInstanceState reads these
     * flags to repaint the field yellow.
     */
    private boolean yellow1,yellow2, yellow3,yellow4,yellow5;
    /**
     * Set by calculate when a field matched its expected letter, and used on restore to repaint it
     * green.
     */
    private boolean green1,green2, green3,green4,green5;
    /**
     * Set by calculate when a field did not match. On restore a field shows red only if it was not
     * also revealed yellow.
     */
    private boolean red1,red2, red3,red4,red5;
    /**
     * Milliseconds remaining. It is updated on every tick and saved, so the display and a
     * restarted timer both continue from the last known value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first, otherwise the lookups
        // return null.
        setContentView(R.layout.voc);

        btnnext = (Button)findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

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

        btnnext = (Button)findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exe);
        btnveriy = (Button)findViewById(R.id.verify);


        base_1 = "Offer";
        base_2 = "Kola nuts";
        base_3 = "Ride";
        base_4 = "news";
        base_5 = "Lake";

        drag_a = "(a)_أخبار";
        drag_b = "(b)_بحيرة";
        drag_c = "(c)_بذور الكولا";
        drag_d = "(d)_عرض";
        drag_e = "(e)_اركب";


        p1_ans = "d";
        p2_ans = "c";
        p3_ans = "e";
        p4_ans = "a";
        p5_ans = "b";


        // main1 to main5 list the lettered Arabic labels in order a to e, and sec1 to sec5 list
        // the English words.
        main1.setText("(a)_أخبار");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 at once, instead of waiting for the first tick a second later.
        updateCountDownText();
        // Tapping the countdown stops it without scoring. The fields stay editable and scoring
        // then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch. On recreation onRestoreInstanceState restarts
        // it from the saved end time, so starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the txt labels can be dragged, and only the tar fields accept drops.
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
     * The button label decides the step. While it is not التالي, a press scores, relabels the
     * button and stops the timer; once it reads التالي, either from this step or from the timer
     * finishing, a press opens the next exercise.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ch_14_Voc_2.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot call calculate a second time after this
            // manual scoring.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View v){
        startActivity(new Intent(this,ThingExe.class));
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip text is empty and is never read. The drop handler identifies the dragged
            // label from the local state passed as the third argument to startDrag.
            ClipData.Item item = new ClipData.Item("");

            ClipData cd = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // A flags value of 0 makes this a drag local to this app, so getLocalState returns the
            // source view on every event the targets receive.
            v.startDrag(cd, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Returns true for every action of a label drag, including ACTION_DRAG_STARTED. The platform
     * requires that to keep delivering ENTERED, EXITED and DROP to this target.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The view being dragged, which is one of txt1 to txt5. Its id selects whose text is
            // copied.
            View view = (View) event.getLocalState();

            switch (event.getAction()){

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout, not just the target, turns blue while the drag hovers over
                    // any target field.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    // Resets the colour on a drop because no EXITED event is delivered to the
                    // target after a drop.
                    main.setBackgroundColor(Color.WHITE);

                    // Copy the dragged label into the target field it was dropped on
                    if(view.getId() == R.id.txt1){

                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // The animation targets the label's current coordinates, so the dragged
                        // label stays where it is and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt2){

                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3){

                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4){

                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5){

                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true on a drop reports it as handled.
            return true;
        }
    };

    /**
     * Reveals the answers only after scoring, meaning the button reads "التالي" or the counter
     * shows "Time Over". Otherwise it does nothing. Wrong fields are overwritten with the
     * answer letter and marked yellow.
     */
    public void verify (View v) {

        // After a timeout, onFinish has already run calculate, so the red and green flags are set
        // before any field is revealed.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // The empty branch leaves a correct field as it is, keeping the green colour that
            // calculate gave it.
            if (tar1.getText().toString().equals(p1_ans)) {

            } else {
                tar1.setBackgroundColor(Color.YELLOW);
                // Replaces the learner's entry with the expected letter, so a revealed field
                // always reads as correct from then on.
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if (tar2.getText().toString().equals(p2_ans)) {

            } else {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if (tar3.getText().toString().equals(p3_ans)) {

            } else {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (tar4.getText().toString().equals(p4_ans)) {

            } else {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (tar5.getText().toString().equals(p5_ans)) {

            } else {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            // Runs only when the answers are revealed, so pressing verify early leaves the fields
            // open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    public void calculate(){

        // Scores are stored under keys Ch14_Voc1 to Ch14_Voc5 in the ThingsCh preferences file,
        // which keeps them after this activity closes.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // For each field exactly one of the paired checks runs, because the second is the negation
        // of the first. Each item ends up green with 1 stored, or red with 0 stored.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc1", 1);
            // apply updates the in-memory preferences at once, so the getInt calls further down
            // read these values even though the disk write is asynchronous.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc5", 0);
            editor.apply();
            red5 = true;
        }


        // Reads back what was just written. A missing key would count as 0.
        int value1 = prefs.getInt("Ch14_Voc1", 0); //0 is the default value.
        int value2 = prefs.getInt("Ch14_Voc2", 0);
        int value3 = prefs.getInt("Ch14_Voc3", 0);
        int value4 = prefs.getInt("Ch14_Voc4", 0);
        int value5 = prefs.getInt("Ch14_Voc5", 0);

        // Example: fields holding d, c, x, a and nothing give 1+1+0+1+0 = 3, so the mark shows 3/5
        // followed by the Arabic word.
        total_drag = value1+value2+value3+value4+value5;
        marks.setText(Integer.toString(total_drag)+"/5"+" درجة");

        // Locks the fields after scoring so that answers cannot change after the score is shown.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {

        // Fixes the end time when the timer starts, so a later restore can compute time left from
        // the clock rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the time remaining and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                mTimerRunning = false;

                // verify also checks for this exact text to decide whether answers may be
                // revealed.
                mTextViewCountDown.setText("Time Over");

                // Scores automatically at timeout, with whatever the fields hold at that moment.
                calculate();

                // Relabels the button so that its next press opens the next exercise instead of
                // scoring again.
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // Integer division drops the partial second. For example, 125999 ms becomes 125 s, which
        // is 2 minutes and 5 seconds and shows as 02:05.
        int seconds = (int) (mTimeLeftInMillis / 1000) ;
        int minutes = seconds / 60;
        seconds = seconds % 60;

        String  timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes ,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);

        // Captures whether scoring or verify has already locked each field, so the restore can
        // lock it again.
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
        // Saves the button label, so a restored screen stays in the same scored or unscored step
        // that next relies on.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
// The saved mark and button label bring back both the score display and the state that next and
// verify test.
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

        // Yellow only, meaning revealed without being scored red, gives yellow.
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

        // Green is applied after the yellow-only case, so a field with both flags set shows green.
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
        // Red applies only to a field that was scored wrong and never revealed.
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

        // A field scored wrong and then revealed shows yellow, matching how verify last painted
        // it.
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

        // Redraws the counter from the saved time left. This is the final display when the timer
        // is not restarted.
        updateCountDownText();

        // Restarts the timer from the saved end time. For example, an end time 90000 ms from now
        // resumes at 01:30, so time spent during recreation still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState .getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState .getBoolean("edit1");
        edit2 = savedInstanceState .getBoolean("edit2");
        edit3 = savedInstanceState .getBoolean("edit3");
        edit4 = savedInstanceState .getBoolean("edit4");
        edit5 = savedInstanceState .getBoolean("edit5");


        // Fields are only ever disabled here. A newly created field is enabled by default, so the
        // saved false values are the only ones that need action.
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
        // Stops the timer so that it cannot keep ticking, or call calculate at timeout, against
        // the views of a destroyed activity after recreation.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
