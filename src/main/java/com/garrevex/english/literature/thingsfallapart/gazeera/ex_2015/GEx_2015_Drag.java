/*
 * Runs a timed six-item drag-and-drop exam screen. The user long-presses labels and drops them
 * onto six EditText targets, and each target's text is compared with an answer string copied from
 * GEx_2015_Start's static fields when the screen is created. A countdown starts on a fresh launch.
 * Grading runs either on the first press of the next button or when the timer finishes; both paths
 * call calculate(), which colors targets, stores a 1 or 0 per item in shared preferences and sums
 * them into total_drag. The next button's label doubles as the graded flag, which verify() checks
 * before revealing answers, and flags, label, mark text and timer deadline are saved and restored
 * across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

/**
 * Exam state is kept in per-item fields numbered 1 to 6: target tarN is scored against pN_ans,
 * stored under preference key EX2015_DN and tracked by the flags editN, yellowN, greenN and redN,
 * while mainN shows drag_N and secN shows base_N.
 */
public class GEx_2015_Drag extends AppCompatActivity {

    //Drag Exam 2015
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    /**
     * Strings copied once in onCreate from GEx_2015_Start: pN_ans is the text that tarN must equal
     * to score, drag_N fills mainN and base_N fills secN.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans,drag_1,drag_2,drag_3,drag_4,drag_5,drag_6,base_1,base_2,base_3,base_4,base_5,base_6;
    /**
     * editN mirrors whether tarN was enabled at save time, and yellowN, redN and greenN record
     * that tarN was painted by verify() or by calculate() as wrong or right. None is ever set back
     * to false, so after grading and revealing, redN and yellowN can both be true.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,red1,red2,red3,red4,red5,red6,green1,green2,green3,green4,green5,green6;
    private TextView marks;
    View main;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,sec1,sec2,sec3,sec4,sec5,sec6,main1,main2,main3,main4,main5,main6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Sum of the six stored item scores from the last calculate() call, in the range 0 to 6; being
     * static, it outlives this activity instance.
     */
    public static int total_drag;


    /**
     * Exam length: 300000 ms is 5 minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Cleared by onFinish, by tapping the countdown text and by the first press of next; it is
     * saved so onRestoreInstanceState knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick and passed as the length of the next CountDownTimer, so a restarted
     * timer continues from where it stopped instead of starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer(); after recreation the remaining time is recomputed
     * from it, so time that passed while the activity was rebuilt still counts.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drag_exam);


        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);


        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and the system
        // shows it blank in the recent-apps view.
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
        txt6 = findViewById(R.id.txt6);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        tar6 = findViewById(R.id.tar6);
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        main6 = findViewById(R.id.main6);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        sec6 = findViewById(R.id.sec6);
        // Call all Value of Questions Here
        base_1=GEx_2015_Start.Things_S1;
        base_2=GEx_2015_Start.Things_S2;
        base_3=GEx_2015_Start.Things_S3;
        base_4=GEx_2015_Start.Things_S4;
        base_5=GEx_2015_Start.Things_S5;
        base_6=GEx_2015_Start.Things_S6;
        drag_1=GEx_2015_Start.Things_a;
        drag_2=GEx_2015_Start.Things_b;
        drag_3=GEx_2015_Start.Things_c;
        drag_4=GEx_2015_Start.Things_d;
        drag_5=GEx_2015_Start.Things_e;
        drag_6=GEx_2015_Start.Things_f;
        p1_ans=GEx_2015_Start.p1_ans;
        p2_ans=GEx_2015_Start.p2_ans;
        p3_ans=GEx_2015_Start.p3_ans;
        p4_ans=GEx_2015_Start.p4_ans;
        p5_ans=GEx_2015_Start.p5_ans;
        p6_ans=GEx_2015_Start.p6_ans;

        // The question texts are put on screen here, before any listener is attached; the
        // draggable labels txt1 to txt6 get no text in this method.
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);

        // Draws the full starting time, 05:00, at once, since the timer's first onTick only
        // arrives after it starts.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading: the shown time freezes and
        // onFinish never runs, so grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState, which
        // runs after onCreate, restarts it from the saved deadline if it was running, so it is not
        // started twice.
        if (savedInstanceState == null) {
            startTimer();
        }

        // All six labels share one long-click listener and all six targets share one drag
        // listener; the listeners tell the views apart by ID.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }


    /**
     * The button label works as a two-state switch. While it shows anything but the next-label
     * string, a press grades, relabels and stops the timer; once relabeled, a press opens
     * GEx_2015_Report. The label is saved and restored, so a rotated screen stays graded.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, GEx_2015_Report.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens GThingExams without grading and without cancelling the timer.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, GThingExams.class);
        startActivity(intent);
    }
    /**
     * A target is painted yellow and overwritten with its answer only when its text differs from
     * pN_ans under an exact String.equals test; targets that already match keep their green from
     * calculate(). Example: if tar3 holds a label different from p3_ans, it turns yellow, shows
     * p3_ans and sets yellow3.
     */
    public void verify(View view){
        // Correct answers are revealed only after grading or when time is over. Before that,
        // pressing verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(0xFFFFFF00);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(0xFFFFFF00);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(0xFFFFFF00);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(0xFFFFFF00);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(0xFFFFFF00);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            if (!tar6.getText().toString().equals(p6_ans)) {
                tar6.setBackgroundColor(0xFFFFFF00);
                tar6.setText(p6_ans);
                yellow6 = true;
            }
            // Targets are locked only when answers are revealed, so verify before grading leaves
            // them open for editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    //Recording the marks for each Question and count it all
    public  void  calculate(){
        // Scores go to the private GThingsExams preferences under the keys EX2015_D1 to EX2015_D6,
        // so they persist after this screen closes.
        SharedPreferences prefs = this.getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // Each item is handled by a pair of complementary tests, so exactly one of green or red
        // applies per call. String.equals needs the text to match pN_ans character for character,
        // and a null answer string always counts as wrong.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2015_D1", 1);
            // apply() writes to disk in the background but updates the in-memory values at once,
            // and the getInt reads that build the total rely on that.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(0xFFFF0000);
            editor.putInt("EX2015_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2015_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(0xFFFF0000);
            editor.putInt("EX2015_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2015_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(0xFFFF0000);
            editor.putInt("EX2015_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2015_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(0xFFFF0000);
            editor.putInt("EX2015_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2015_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(0xFFFF0000);
            editor.putInt("EX2015_D5", 0);
            editor.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2015_D6", 1);
            editor.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(0xFFFF0000);
            editor.putInt("EX2015_D6", 0);
            editor.apply();
            red6 = true;
        }

        //Calculate the final mark according the right answers
        total_drag = prefs.getInt("EX2015_D1", 0) + prefs.getInt("EX2015_D2", 0) + prefs.getInt("EX2015_D3", 0) + prefs.getInt("EX2015_D4", 0) + prefs.getInt("EX2015_D5", 0) + prefs.getInt("EX2015_D6",0);
        // Example: targets 1, 2, 4 and 6 correct give 1+1+0+1+0+1 = 4, shown as "4/6" followed by
        // the unit word.
        marks.setText(Integer.toString(total_drag) + "/6 " + "درجة");

        // Locking every target after grading keeps scored answers from changing;
        // onSaveInstanceState records this lock through the editN flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }


    /**
     * Takes the deadline from mTimeLeftInMillis, so that field must hold the remaining time before
     * the call. The timer ticks every 1000 ms, and each tick stores the remaining time and redraws
     * it.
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
                // When time runs out, grading runs and the button is relabeled, which leaves the
                // screen in the same state as a press of next; the "Time Over" text also unlocks
                // verify().
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Example: 125400 ms left gives 125 whole seconds, so minutes 2 and seconds 5, shown as 02:05;
     * the sub-second part is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // Drag & Drop writing here.

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries an empty label and text. What matters is the local state, the
            // pressed view itself, which the drag listener reads to find the dragged label.
            // Returning true consumes the long click.
            String data = "";
            ClipData dragData = ClipData.newPlainText(data, data);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    };

    /**
     * ENTERED and EXITED tint the whole main layout, not only the target. A drop copies the
     * dragged label's text into the target it landed on, replacing whatever that target held.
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
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop turns the layout white again, picks the source label by the local-state
                // view's ID and then the target by v's ID. The label keeps its text and place, so
                // the same label can fill several targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggableItem.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar6){
                            tar6.setText(txt1.getText());
                        }
                        // Animates the label over 700 ms to the coordinates it already has, so it
                        // stays in its place in the list.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar6){
                            tar6.setText(txt2.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar6){
                            tar6.setText(txt3.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar6){
                            tar6.setText(txt4.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar6){
                            tar6.setText(txt5.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt6){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar6){
                            tar6.setText(txt6.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }


            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is
            // needed for the targets to keep receiving the later drag events.
            return true;
        }
    };

    //Saving state code
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // editN is read from the live enabled state just before saving, so it reflects locking by
        // both calculate() and verify().
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();
        edit6=tar6.isEnabled();

        // Both the remaining time and the deadline are saved: millisLeft is used when the timer
        // was stopped, endTime when it was still running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the next-label string, and
        // onRestoreInstanceState reads the same key, so the two must stay identical.
        outState.putString("التالي", btnnext.getText().toString());

    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label and mark text returns a graded screen to its graded state, which
        // both next() and verify() test.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");


        // The color blocks run in a fixed order and later ones overwrite earlier ones. Example: a
        // target graded wrong and then revealed has red and yellow both true, so the red-only
        // block skips it and the final block paints it yellow.
        if (yellow1 && !red1) tar1.setBackgroundColor(0xFFFFFF00);
        if (yellow2 && !red2) tar2.setBackgroundColor(0xFFFFFF00);
        if (yellow3 && !red3) tar3.setBackgroundColor(0xFFFFFF00);
        if (yellow4 && !red4) tar4.setBackgroundColor(0xFFFFFF00);
        if (yellow5 && !red5) tar5.setBackgroundColor(0xFFFFFF00);
        if (yellow6 && !red6) tar5.setBackgroundColor(0xFFFFFF00);
        if (green1) tar1.setBackgroundColor(0xFF00FF00);
        if (green2) tar2.setBackgroundColor(0xFF00FF00);
        if (green3) tar3.setBackgroundColor(0xFF00FF00);
        if (green4) tar4.setBackgroundColor(0xFF00FF00);
        if (green5) tar5.setBackgroundColor(0xFF00FF00);
        if (green6) tar6.setBackgroundColor(0xFF00FF00);
        if (red1 && !yellow1) tar1.setBackgroundColor(0xFFFF0000);
        if (red2 && !yellow2) tar2.setBackgroundColor(0xFFFF0000);
        if (red3 && !yellow3) tar3.setBackgroundColor(0xFFFF0000);
        if (red4 && !yellow4) tar4.setBackgroundColor(0xFFFF0000);
        if (red5 && !yellow5) tar5.setBackgroundColor(0xFFFF0000);
        if (red6 && !yellow6) tar6.setBackgroundColor(0xFFFF0000);
        if (red1 && yellow1) tar1.setBackgroundColor(0xFFFFFF00);
        if (red2 && yellow2) tar2.setBackgroundColor(0xFFFFFF00);
        if (red3 && yellow3) tar3.setBackgroundColor(0xFFFFFF00);
        if (red4 && yellow4) tar4.setBackgroundColor(0xFFFFFF00);
        if (red5 && yellow5) tar5.setBackgroundColor(0xFFFFFF00);
        if (red6 && yellow6) tar6.setBackgroundColor(0xFFFFFF00);

        // Shows the saved remaining time first; if the timer was running, the time is then
        // recomputed from the deadline, the timer is restarted and its ticks take over the
        // display.
        updateCountDownText();

        if (mTimerRunning) {
            // Example: a deadline 90000 ms after the current time leaves 90000 ms, so the new
            // timer carries on from 01:30.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Only false flags are applied, because a recreated view starts from its own initial
        // enabled state; this keeps graded or revealed targets locked after rotation.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        if (!edit1)tar1.setEnabled(false);
        if (!edit2)tar2.setEnabled(false);
        if (!edit3)tar3.setEnabled(false);
        if (!edit4)tar4.setEnabled(false);
        if (!edit5)tar5.setEnabled(false);
        if (!edit6)tar6.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer's callbacks from running on a destroyed screen, where
        // onFinish would still grade and write preferences. A recreated instance starts its own
        // timer from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
