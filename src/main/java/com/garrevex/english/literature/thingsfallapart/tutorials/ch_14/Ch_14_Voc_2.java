/*
 * Runs a timed five-item matching exercise: five English words are shown beside five letter-tagged
 * Arabic labels, and the learner long-presses one of the draggable labels txt1 to txt5 and drops
 * it on a target field, which then takes that label's text. A five-minute CountDownTimer runs
 * alongside, and either its finish or the first press of the next button calls calculate. That
 * method compares each target with its answer letter, colours it green or red, stores 1 or 0 per
 * item in the "ThingsCh" preferences and shows the summed mark. After grading, verify can write
 * the expected letter into wrong targets in yellow, and a second press of next opens the chapter
 * report. Colour flags, enabled states, the mark, the button label and the timer's end time are
 * saved across recreation and repainted in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

import android.content.ClipData;
import android.content.Context;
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

public class Ch_14_Voc_2 extends AppCompatActivity {

    private Button btnnext, btnexams,btnveriy;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Copies of each target's enabled state, filled only in onSaveInstanceState and read back on
     * restore to relock graded targets.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Fields default to false in Java, so every flag here starts false whatever its initializer;
     * yellow, red and green record which colour calculate or verify gave each target so
     * onRestoreInstanceState can repaint it.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    private boolean red1,red2,red3,red4,red5,red6 = false;
    private boolean green1,green2,green3,green4,green5,green6 = false;
    /**
     * Wall-clock time in milliseconds at which the running countdown ends; saved so a restored
     * activity can work out how much time really passed.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed on every tick and saved; startTimer counts down from whatever
     * value it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText tar6;
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;
    TextView txtcounter;
    /**
     * Public static, so the mark from the latest calculate call can be read without an instance of
     * this activity.
     */
    public static int total_drag;
    View main;

    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1= findViewById(R.id.txt1);
        txt2= findViewById(R.id.txt2);
        txt3= findViewById(R.id.txt3);
        txt4= findViewById(R.id.txt4);
        txt5= findViewById(R.id.txt5);
        tar1= findViewById(R.id.tar1);
        tar2= findViewById(R.id.tar2);
        tar3= findViewById(R.id.tar3);
        tar4= findViewById(R.id.tar4);
        tar5= findViewById(R.id.tar5);
        main1= findViewById(R.id.main1);
        main2= findViewById(R.id.main2);
        main3= findViewById(R.id.main3);
        main4= findViewById(R.id.main4);
        main5= findViewById(R.id.main5);
        sec1= findViewById(R.id.sec1);
        sec2= findViewById(R.id.sec2);
        sec3= findViewById(R.id.sec3);
        sec4= findViewById(R.id.sec4);
        sec5= findViewById(R.id.sec5);
        main= findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy =findViewById(R.id.verify);

        base_1="Destruction";
        base_2="Foolish";
        base_3="Suffer";
        base_4="Duty";
        base_5="Slave";
        drag_a="(a)_واجب";
        drag_b="(b)_عبد";
        drag_c="(c)_أحمق";
        drag_d="(d)_تدمير";
        drag_e="(e)_عانى";
        // Target n must hold exactly pn_ans, compared by string equality in calculate and verify;
        // for example tar1 is right only if its text is "d", so "D" or "d " counts as wrong.
        p1_ans="d";
        p2_ans="c";
        p3_ans="e";
        p4_ans="a";
        p5_ans="b";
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
        // Paints the full 05:00 so the countdown field is not blank before the timer ticks.
        updateCountDownText();
        // Tapping the countdown stops it without grading: targets stay editable, the display
        // freezes, and because mTimerRunning is false a later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from the saved end time in onRestoreInstanceState
        // instead, so starting it here too would run two timers.
        if (savedInstanceState == null){
            startTimer();
        }
        // The listener fields are initialised when the activity is constructed, so they are
        // already set here although declared further down; only the five labels start drags and
        // only the five targets accept drops.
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
     * The first press grades, stops the timer and relabels the button; a press once the label
     * equals that text opens the report instead. Time-out sets the same label, so after it the
     * first press goes straight to the report without grading again.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(this, Ch_14_Report.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without cancelling the timer, which keeps running while this activity stays
     * alive in the back stack.
     */
    public void toexams(View view){
        Intent todrag=new Intent(this, ThingExe.class);
        startActivity(todrag);
    }
    /**
     * Reveals the expected letter in yellow on every wrong target, but only after grading or
     * time-out. All targets are then locked.
     */
    public void verify(View view){
        // The Time Over text is only present right after the timer finishes; after recreation it
        // is not restored, but the restored button label still opens this branch.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong target, including an empty one, gets the answer letter and the yellow flag,
            // while right ones keep the green from calculate. Example: tar3 holding "a" is
            // rewritten to "e" and turns yellow, and red3 stays true from grading.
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
            // Locks the targets even when none was wrong, matching the state calculate leaves.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Each target is tested twice with opposite conditions, so exactly one of its green and red
     * branches runs and its preference key is overwritten on every call.
     */
    public void calculate(){

        // apply() updates the in-memory preferences at once, so the getInt reads below see this
        // run's values even if the disk write hasn't finished.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc6", 1).apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc6", 0).apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc7", 1).apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc7", 0).apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc8", 1).apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc8", 0).apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc9", 1).apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc9", 0).apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc10", 1).apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc10", 0).apply();
            red5 = true;
        }

        // The mark is read back from preferences rather than counted locally. Example: targets
        // holding d, c, b, a and nothing give 1+1+0+1+0 = 3, shown as "3/5" followed by the Arabic
        // word.
        total_drag =prefs.getInt("Ch14_Voc6", 0) +
                prefs.getInt("Ch14_Voc7",0) +
                prefs.getInt("Ch14_Voc8",0) +
                prefs.getInt("Ch14_Voc9",0) +
                prefs.getInt("Ch14_Voc10",0);

        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // onSaveInstanceState records these disabled states as edit1 to edit5, so a graded
        // exercise stays locked after rotation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * Starts a system drag of the pressed label with an empty plain-text clip; the label view
     * itself is passed as local state, which dragListener uses to tell which label was dropped.
     * Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(data,myShadow,v,0);
            return true;
        }
    };
    /**
     * Shared by the five targets: entering one turns the whole main layout blue, leaving or
     * dropping turns it white, and a drop copies the dragged label's text into the target
     * receiving it, replacing anything there.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label has its own block, and the inner switch picks the target by the
                    // id of the view receiving the drop, so dropping txt1 on tar4 sets tar4's text
                    // to txt1's.
                    if (draggableItem.getId() ==  R.id.txt1){
                        switch (v.getId()){
                            case  R.id.tar1:
                                tar1.setText(txt1.getText());
                                break;
                            case  R.id.tar2 :
                                tar2.setText(txt1.getText());
                                break;
                            case  R.id.tar3:
                                tar3.setText(txt1.getText());
                                break;
                            case  R.id.tar4 :
                                tar4.setText(txt1.getText());
                                break;
                            case  R.id.tar5 :
                                tar5.setText(txt1.getText());
                                break;

                        }
                        // Animates the label to the x and y it already has over 700 ms, so it
                        // stays in place and can be dragged again to another target.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() ==  R.id.txt2){
                        switch (v.getId()){
                            case  R.id.tar1:
                                tar1.setText(txt2.getText());
                                break;
                            case  R.id.tar2 :
                                tar2.setText(txt2.getText());
                                break;
                            case  R.id.tar3:
                                tar3.setText(txt2.getText());
                                break;
                            case  R.id.tar4 :
                                tar4.setText(txt2.getText());
                                break;
                            case  R.id.tar5 :
                                tar5.setText(txt2.getText());
                                break;

                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() ==  R.id.txt3){
                        switch (v.getId()){
                            case  R.id.tar1:
                                tar1.setText(txt3.getText());
                                break;
                            case  R.id.tar2 :
                                tar2.setText(txt3.getText());
                                break;
                            case  R.id.tar3:
                                tar3.setText(txt3.getText());
                                break;
                            case  R.id.tar4 :
                                tar4.setText(txt3.getText());
                                break;
                            case  R.id.tar5 :
                                tar5.setText(txt3.getText());
                                break;

                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() ==  R.id.txt4){
                        switch (v.getId()){
                            case  R.id.tar1:
                                tar1.setText(txt4.getText());
                                break;
                            case  R.id.tar2 :
                                tar2.setText(txt4.getText());
                                break;
                            case  R.id.tar3:
                                tar3.setText(txt4.getText());
                                break;
                            case  R.id.tar4 :
                                tar4.setText(txt4.getText());
                                break;
                            case  R.id.tar5 :
                                tar5.setText(txt4.getText());
                                break;

                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() ==  R.id.txt5){
                        switch (v.getId()){
                            case  R.id.tar1:
                                tar1.setText(txt5.getText());
                                break;
                            case  R.id.tar2 :
                                tar2.setText(txt5.getText());
                                break;
                            case  R.id.tar3:
                                tar3.setText(txt5.getText());
                                break;
                            case  R.id.tar4 :
                                tar4.setText(txt5.getText());
                                break;
                            case  R.id.tar5 :
                                tar5.setText(txt5.getText());
                                break;

                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the rest of the drag's events.
            return true;
        }


    };

    /**
     * The end time is taken from the current remaining time, so the same method serves the first
     * start with 300000 ms and a restart after restore with a smaller remainder.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second; a tick only mirrors the remaining time into the field and display,
        // and onFinish is what grades.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // Time-out grades whatever the targets hold and sets the same button label next()
                // sets, so the next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // Integer division truncates. Example: 61500 ms is 61 s, giving 1 minute and 1 second,
        // shown as 01:01; 999 ms shows 00:00.
        int minutes = (int) ((millisUntilFinished / 1000) / 60);
        int seconds = (int) ((millisUntilFinished / 1000) % 60);

        // Formatting with the default locale means %02d may use that locale's digits.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read at save time, so targets locked by calculate or verify are
        // recorded as false.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        // Both the remaining time and the wall-clock end are saved: the first repaints the
        // display, the second recomputes the remainder if the timer was running.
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
        // The button label is stored under a key equal to that same Arabic text; restore reads the
        // same key, and next() and verify compare the restored text, so the graded state survives
        // recreation.
        outState.putString("التالي", btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        // Runs after onCreate, which skipped startTimer because a saved state exists; the order of
        // the colour checks below matters, since later ones overwrite earlier ones.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1= savedInstanceState.getBoolean("yellow1");
        yellow2= savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        yellow4= savedInstanceState.getBoolean("yellow4");
        yellow5= savedInstanceState.getBoolean("yellow5");

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        green5= savedInstanceState.getBoolean("green5");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        red5= savedInstanceState.getBoolean("red5");


        // Yellow without red covers a target revealed by verify that was never marked red.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);

        }
        if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);

        }

        // Green comes after the yellow-only block, so a green flag wins over it.
        if (green1){
            tar1.setBackgroundColor(Color.GREEN);

        }
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);

        }
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);

        }
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);

        }
        if (green5){
            tar5.setBackgroundColor(Color.GREEN);

        }

        // Red is shown only where no answer was revealed.
        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);

        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);

        }
        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);

        }
        if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);

        }
        if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);

        }
        // A wrong target graded red and then revealed by verify has both flags, and painting it
        // yellow last matches what verify left on screen. Example: red3 and yellow3 both true give
        // yellow on tar3.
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
        // Shows the saved remainder first; a stopped or finished timer keeps this frozen value, so
        // a finished one shows its last tick and not Time Over.
        updateCountDownText();
        if (mTimerRunning) {
            // The remainder comes from wall-clock time, so time spent during recreation counts.
            // Example: with the end saved 300000 ms after start and a restore 60000 ms after
            // start, 240000 ms are left, shown as 04:00; a remainder at or below zero makes
            // CountDownTimer call onFinish at once, which grades.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");


        // Restore only disables; a target saved as enabled is left as the layout created it.
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish, which would otherwise grade and write
        // preferences after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
