/*
 * Runs a timed matching exercise: the player long-presses one of five labels and drops it on one
 * of five text targets, and the targets are then graded against a fixed answer key. Drag events
 * write into the targets, and a five-minute countdown or the next button triggers grading. Grading
 * stores one flag per item in shared preferences and shows the total, and the reveal button can
 * then fill in the expected answers. The targets' colours and enabled states, the timer, the mark
 * and the button label are carried through configuration changes by a set of per-target booleans
 * saved in the instance state.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

/**
 * One screen of the exercise; the next button's label doubles as the "already graded" state that
 * the next, verify and restore methods read.
 */
public class Ch_4_Voc_1 extends AppCompatActivity {
    /**
     * 300000 ms is five minutes, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time left on the countdown, updated on every tick; startTimer uses it as the duration, so
     * setting it before a restart resumes rather than restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero, saved so a restored activity can work out
     * how much time really passed.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;

    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5;
    TextView main1,main2,main3,main4,main5;
    TextView sec1,sec2,sec3,sec4,sec5;

    View main;
    private Button btnnext, btnexams, btnveriy;
    /**
     * Score of the last grading, out of 5; it is static, so it outlives this instance and is
     * shared by every instance of the class.
     */
    public static int total_drag = 0 ;
    private TextView marks;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String base_1,base_2,base_3,base_4,base_5;
    /**
     * Expected letter per target: target n is correct only when its text equals pN_ans exactly,
     * e.g. target 1 must read "c", the letter of drag_c.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;

    /**
     * Per-target colour flags. yellowN means verify revealed that answer, greenN and redN record
     * the grading result, and editN mirrors whether the target was still enabled; restore repaints
     * from these.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean edit1,edit2,edit3,edit4,edit5;
    private boolean yellow6=false,red6=false,green6=false;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;



    /**
     * Binds the views, puts the lettered options into main1–main5 and the words into sec1–sec5,
     * and wires the drag handlers; the timer starts here only on a fresh launch.
     */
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

        // Each word in sec1–sec5 is matched by one lettered option in main1–main5; the pN_ans
        // values below tie word N to its letter.
        base_1 = "bit";
        base_2 = "lip";
        base_3 = "priest";
        base_4 = "kola nuts";
        base_5 = "sharp";
        drag_a = "(a)_كاهن";
        drag_b = "(b)_حاد";
        drag_c = "(c)_عض";
        drag_d = "(d)_جوز الكولا";
        drag_e = "(e)_شفاه";
        p1_ans= "c";
        p2_ans= "e";
        p3_ans= "a";
        p4_ans= "d";
        p5_ans= "b";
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

        // Shows 05:00 at once rather than waiting a second for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown for good; mTimeLeftInMillis keeps its last
        // value, and nothing in this class restarts the timer apart from a restore while it is
        // still marked running.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a recreated activity the timer is restarted from onRestoreInstanceState instead,
        // using the saved end time, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Only the five txt labels can start a drag, and the five tar targets are the only drop
        // receivers.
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
     * The label check is what separates the two presses: calculate sets the label, so after
     * grading, whether by button or by the timer's onFinish, every press opens the next exercise
     * screen.
     */
    public void next(View view) {
        // First press grades the answers, the second one moves on
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_4_Voc_2.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                // Grading ends the countdown so onFinish cannot grade a second time.
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens the exercise list screen without grading or stopping the timer; onDestroy cancels it
     * only if this activity is destroyed.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Before grading, this method does nothing, so it cannot leak answers while the targets are
     * still editable.
     */
    public void verify(View view) {

        // Answers are revealed only after grading, either through the next button or because the
        // timer ran out. The targets are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each wrong target gets the expected letter written in and is flagged yellow; correct
            // targets keep their colour from grading.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }


            // Disabling keeps the revealed letters from being edited afterwards.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades every target, then reads the flags back to form the score; it is called from the next
     * button and from the timer's onFinish.
     */
    public void calculate() {


        // All exercises use the same "ThingsCh" file in private mode (0), and each item key in it
        // is replaced on every grading.
        SharedPreferences mPreferences = this.getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor e = mPreferences.edit();


        // The equal and not-equal tests are exact complements, so each target ends up with exactly
        // one of green and red set and a stored value of 1 or 0.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            e.putInt("Ch4_Voc1",1);
            e.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            e.putInt("Ch4_Voc1",0);
            e.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            e.putInt("Ch4_Voc2",1);
            e.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            e.putInt("Ch4_Voc2",0);
            e.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            e.putInt("Ch4_Voc3",1);
            e.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            e.putInt("Ch4_Voc3",0);
            e.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            e.putInt("Ch4_Voc4",1);
            e.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            e.putInt("Ch4_Voc4",0);
            e.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            e.putInt("Ch4_Voc5",1);
            e.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            e.putInt("Ch4_Voc5",0);
            e.apply();
            red5=true;
        }



        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written even before they reach disk.
        int exe1 = mPreferences.getInt("Ch4_Voc1", 0);
        int exe2 = mPreferences.getInt("Ch4_Voc2", 0);
        int exe3 = mPreferences.getInt("Ch4_Voc3", 0);
        int exe4 = mPreferences.getInt("Ch4_Voc4", 0);
        int exe5 = mPreferences.getInt("Ch4_Voc5", 0);
        // For example, if targets 1, 3 and 4 are correct, the sum is 1+0+1+1+0 = 3 and the mark
        // reads 3/5.
        total_drag = (exe1 + exe2 + exe3 + exe4 + exe5);
        String totaldrag = Integer.toString(total_drag);
        marks.setText(totaldrag + "/5 درجة");

        // Once graded, the targets can take no more drops or typing.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Uses the current mTimeLeftInMillis as the full duration and ticks every 1000 ms.
     */
    private void startTimer() {

        // The end time is recorded before the timer starts, so a save taken right away already
        // holds a valid deadline.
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
                // Running out of time grades whatever is in the targets and sets the label, so the
                // next press navigates and verify becomes usable through the "Time Over" text.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts milliseconds to whole seconds first, truncating, then splits them; for example
     * 125000 ms gives 125 s, which is 2 min 5 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Target text is not written here; the colours, enabled states, timer, mark and button label
     * are.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read live from the views, since calculate and verify disable targets
        // without touching the edit flags.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3  =   tar3.isEnabled();
        edit4 =tar4.isEnabled();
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
        // The end time is saved, not just time left, so time spent while the activity was being
        // recreated still counts.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved, so a graded screen stays in its next-screen state after
        // rotation.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Reapplies the saved state in a fixed order: the later colour blocks override earlier ones
     * for the same target.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");



        // A target revealed by verify but never graded red shows yellow.
        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // A green target overrides yellow.
        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        // A target graded wrong and not yet revealed stays red.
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


        // A target that was graded wrong and then revealed ends yellow, because this block runs
        // after the red one.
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


        // Shows the saved time even if the timer is not restarted below.
        updateCountDownText();

        // With a saved end 40 s ahead of now, the restarted timer runs 40 s; the subtraction
        // charges the recreation time to the player.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        // The flags only ever disable targets, leaving enabled ones as the layout created them.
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

    /**
     * Starts a framework drag from a label and passes the label view itself as the local state
     * that the drop handler reads; the clip data carries no text.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Dragged data
            ClipData clipData = ClipData.newPlainText("","");

            // The shadow is a snapshot of the pressed label.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // The return value true marks the long press as consumed.
            view.startDrag(clipData, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * Handles drags over the five targets: the layout background flashes blue while a label is
     * over a target, and a drop copies that label's text into the target hit.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) dragEvent.getLocalState();

            int dragEvents = dragEvent.getAction();
            switch (dragEvents) {

                // ENTERED and EXITED arrive per target, so moving between targets turns the whole
                // layout blue and then white again.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // A drop on a disabled target still reaches this point only if the framework
                // delivers it; the listener itself does not check whether grading has happened.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // The outer test picks the source label and the inner tests pick the target; a
                    // drop overwrites any earlier text in that target, so one label can fill
                    // several targets.
                    if (dragView.getId() == R.id.txt1) {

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

                        // Animates the label to the position it already has, over 700 ms.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt2) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }


                    if (dragView.getId() == R.id.txt3) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt4) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt5) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }




                    break;
            }



            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps each target receiving the later ENTERED, EXITED and DROP events of the
            // same drag.
            return true;
        }
    };

    /**
     * Cancelling here stops a pending onFinish from grading and writing preferences after this
     * instance is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
