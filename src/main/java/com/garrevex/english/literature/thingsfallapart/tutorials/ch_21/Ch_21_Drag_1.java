/*
 * Runs a timed drag-and-drop exercise in which five labels are long-pressed and dropped onto five
 * editable targets, and each drop copies the label's text into the target. onCreate loads prompts,
 * draggable texts and expected answers from Ch_21_Start's static fields, wires the listeners and,
 * on a fresh start, begins a five-minute countdown. Grading happens in calculate, called either
 * from next or when the timer finishes. It colours each target, stores a 0 or 1 per target in the
 * ThingsCh preferences and shows the sum. verify then reveals the expected answers for wrong
 * targets, and onSaveInstanceState and onRestoreInstanceState carry the timer, colours, enabled
 * states, mark and button label across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

/**
 * State is kept in per-target fields numbered 1 to 5, and the indices line up across tar, txt,
 * main, sec, the answers and the colour flags, so target n is always graded against pn_ans and
 * repainted from its own flags.
 */
public class Ch_21_Drag_1 extends AppCompatActivity {


    /**
     * Countdown length in milliseconds: 300000 / 1000 = 300 s, which updateCountDownText shows as
     * 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext,btnexams,btnveriy;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time from System.currentTimeMillis at which the countdown ends; it is saved so a
     * recreated activity can work out how much time really passed.
     */
    private long mEndTime;
    String base_1,base_2,base_3,base_4,base_5,base_6;
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;
    /**
     * Set by verify when a target was wrong and its expected answer was revealed; read back in
     * onRestoreInstanceState to repaint yellow.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    /**
     * Set by calculate for each target whose text did not match its answer; drives the red repaint
     * after recreation.
     */
    private boolean red1,red2,red3,red4,red5,red6 = false;
    /**
     * Set by calculate for each target whose text matched its answer; drives the green repaint
     * after recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6 = false;
    /**
     * Snapshot of each target's isEnabled() taken while saving state, so targets locked by grading
     * or a reveal stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView main1,main2,main3,main4,main5,main6;
    View main;
    /**
     * Score from the last calculate call, summed from the stored per-target values; being static,
     * it belongs to the class rather than to one activity instance.
     */
    public static int total_drag;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    private TextView mTextViewCountDown;
    TextView txtcounter;
    /**
     * Remaining time, updated on every tick; it starts at the full length and is replaced from the
     * saved state on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE marks the window content as secure, which blocks screenshots and keeps it
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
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

        // Prompts, draggable texts and expected answers are read once here from Ch_21_Start's
        // static fields, so whatever those hold at this moment is what the page shows and grades
        // against; a null answer never equals a target's text, so that target would always grade
        // red.
        base_1 = Ch_21_Start.ThCh_S1;
        base_2 = Ch_21_Start.ThCh_S2;
        base_3 = Ch_21_Start.ThCh_S3;
        base_4 = Ch_21_Start.ThCh_S4;
        base_5 = Ch_21_Start.ThCh_S5;

        drag_1 = Ch_21_Start.ThCh_a;
        drag_2 = Ch_21_Start.ThCh_b;
        drag_3 = Ch_21_Start.ThCh_c;
        drag_4 = Ch_21_Start.ThCh_d;
        drag_5 = Ch_21_Start.ThCh_e;

        p1_ans = Ch_21_Start.ThChp1_ans;
        p2_ans = Ch_21_Start.ThChp2_ans;
        p3_ans = Ch_21_Start.ThChp3_ans;
        p4_ans = Ch_21_Start.ThChp4_ans;
        p5_ans = Ch_21_Start.ThChp5_ans;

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

        // Shows the starting time (05:00) at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; setting mTimerRunning to false also
        // means a recreated activity will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers, with only the newer one held in
        // mCountDownTimer.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the labels start drags and only the targets listen, so dragListener sees drops on
        // tar1 to tar5 alone.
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
     * Starts a drag of the pressed label and passes the label view itself as local state, which is
     * how the drop handler finds which text to copy.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip carries nothing the drop handler reads; the text comes from the label view
            // instead.
            ClipData clipData = ClipData.newPlainText("","");



            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Flags 0 make this an ordinary in-app drag, and returning true consumes the long
            // press.
            v.startDrag(clipData, shadowBuilder, v,0);
            return true;
        }
    };
    /**
     * Shared by all five targets: v is the target under the drag, and the local state is the label
     * being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableView = (View) event.getLocalState();

            // Entering any target turns the whole main layout blue and leaving it turns it white;
            // the drop also resets it, so the colour returns after a drop inside a target.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block matches the dragged label against txt1 to txt5 and the target
                    // against tar1 to tar5, then copies the label's text into that target,
                    // replacing whatever it held. Example: dragging txt3 onto tar1 sets tar1 to
                    // txt3's text. The label itself stays in place and can be dropped again, so
                    // one text may fill several targets.
                    if(draggableView.getId()==R.id.txt1){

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

                        // Animates the label to its own current x and y over 700 ms, so it stays
                        // where it is after the drop.
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();

                    }

                    if(draggableView.getId()==R.id.txt2){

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

                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();

                    }

                    if(draggableView.getId()==R.id.txt3){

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

                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();

                    }

                    if(draggableView.getId()==R.id.txt4){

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

                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();

                    }

                    if(draggableView.getId()==R.id.txt5){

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

                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();

                    }

                    break;
            }
            // Returning true for every action of a label drag, ACTION_DRAG_STARTED included, keeps
            // the targets receiving the later events of the drag.
            return true;
        }
    };

    /**
     * The button serves both to grade and to continue, and its label is compared with the one set
     * after grading. Before grading, a press grades, relabels the button and stops the timer.
     * After grading, or after the timer ran out and set the same label, a press opens Ch_21_TF_1.
     */
    public void next(View a){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_21_TF_1.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from calling calculate a second time later on.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens ThingExe without finishing this activity and without cancelling the countdown.
     */
    public void toexams(View a){

        Intent intent2 = new Intent(this, ThingExe.class);
        startActivity(intent2);

    }

    /**
     * Reveals answers only after grading, when either the button already carries the graded label
     * or the countdown text reads Time Over. Each target whose text differs from its expected
     * answer is overwritten with that answer, painted yellow and flagged for restore, while
     * matching targets keep the green that calculate gave them.
     */
    public void verify(View v){

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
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

            // Runs only on a reveal, so pressing verify before grading leaves the targets
            // open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades the five targets by exact string equality with the expected answers, so extra spaces
     * or a different case count as wrong. Each target gets green and 1, or red and 0, stored under
     * Ch21_D1 to Ch21_D5 in the ThingsCh preferences; the two checks per target are complements,
     * so exactly one of them runs.
     */
    public void calculate(){

        SharedPreferences preferences = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.putInt("Ch21_D1",1);
            editor.apply();
            green1 =true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_D1",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_D2",1);
            editor.apply();
            green2 =true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_D2",0);
            editor.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_D3",1);
            editor.apply();
            green3 =true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_D3",0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_D4",1);
            editor.apply();
            green4 =true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_D4",0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_D5",1);
            editor.apply();
            green5 =true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_D5",0);
            editor.apply();
            red5 = true;
        }

        // Sums the five stored 0/1 values. Example: tar1, tar2 and tar4 correct gives 1+1+0+1+0 =
        // 3, shown as 3/5 followed by the suffix.
        total_drag = preferences.getInt("Ch21_D1",0) + preferences.getInt("Ch21_D2",0) + preferences.getInt("Ch21_D3",0) + preferences.getInt("Ch21_D4",0) + preferences.getInt("Ch21_D5",0);
        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Locks the targets so the graded answers can no longer be changed by typing.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    /**
     * Computes the wall-clock end from the time left, then counts down from mTimeLeftInMillis in
     * 1000 ms steps. Callers set mTimeLeftInMillis first: the full 300000 ms on a fresh start, or
     * the time still remaining on restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's value means a state save captures the current remaining time
                // rather than the starting one.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Running out of time grades automatically and relabels the button, so next then moves
            // on and verify is allowed.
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the leftover
     * milliseconds. Example: 125900 ms gives 125 s, which is 2 minutes and 5 seconds, shown as
     * 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting with the default locale lets the digits follow the device's locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads each target's enabled state now, since that is the only record of whether grading
        // or a reveal has already locked it.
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



        // The end time is saved as an absolute wall-clock value, so the restored timer accounts
        // for the time that passed while the activity was gone.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key spelled the same as the graded label, and
        // onRestoreInstanceState reads that same key.
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label also restores which mode next and verify work in.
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

        // The repaints run in order and later ones win: yellow alone, then green, then red without
        // yellow, then red with yellow. The net result per target is yellow when a wrong grade was
        // revealed, red when it was wrong and not revealed, and otherwise green for a correct
        // grade.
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





        // Shows the saved remaining time. This also replaces a Time Over text with the last tick's
        // value, so after recreation verify depends on the restored button label.
        updateCountDownText();

        // When the timer was running, the time left is recomputed from the saved end time rather
        // than taken from millisLeft. Example: an end saved as now+200000 and a restore 5000 ms
        // later leave 195000 ms. If the end has already passed, the value is zero or negative, and
        // CountDownTimer.start calls onFinish at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // These lines only disable; a target saved as enabled is left as the freshly inflated view
        // has it.
        if (!edit1)tar1.setEnabled(false);
        if (!edit2)tar2.setEnabled(false);
        if (!edit3)tar3.setEnabled(false);
        if (!edit4)tar4.setEnabled(false);
        if (!edit5)tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops ticking and onFinish cannot grade or touch the views
        // of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
