/*
 * Runs a timed drag-and-drop exercise in which five suffix labels are long-pressed and dropped
 * onto five fields, each meant to complete the stem shown beside it. onCreate fills the stems,
 * labels and answer key, wires the drag listeners and starts a five-minute countdown only on a
 * fresh start. The first press of next, or the timer running out, calls calculate, which colours
 * and locks the fields and stores a 0 or 1 per field in the LangSuffixExe preferences. A second
 * press turns fifteen stored scores into a percentage dialog, and colour, lock and timer state
 * survive recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exercises.suffix.suffix_2;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_2_3 extends AppCompatActivity {

    View main;
    /**
     * Expected suffix for each field, compared with the text of the field with the same number;
     * field 1, after the stem danger, expects ous, giving dangerous.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Static, so every instance of this class shares the five-field score from the latest
     * calculate, a value from 0 to 5.
     */
    public static int total_prefix;
    EditText tar1,tar2,tar3,tar4,tar5,suf5;
    double total;
    /**
     * A double, so the division by 15 in next() is not integer division.
     */
    double correctCount;
    private TextView marks;

    TextView pref1,pref2,pref3,pref4,pref5,text1,text2;
    TextView txt1,txt2,txt3,txt4,txt5;
    private TextView mTextViewCountDown;

    /**
     * Snapshots of each field's enabled state, taken in onSaveInstanceState and applied in
     * onRestoreInstanceState, so the lock set by calculate or verify survives recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;

    /**
     * Set when verify replaces a wrong field with its answer; with the red and green flags it lets
     * onRestoreInstanceState repaint backgrounds, which the views do not save themselves.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5=false;

    /**
     * Set by calculate for each field that did not match its answer.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5=false;

    /**
     * Set by calculate for each field that matched its answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5=false;

    View header;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown time; starts at 300000 ms, five minutes, and is overwritten on every
     * tick and on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock deadline, now plus the remaining time, saved so a recreated activity can work out
     * how much time passed while it was gone.
     */
    private long mEndTime;

    private Button btnnext,btnexams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        tar1  = findViewById(R.id.tar1);
        tar2  = findViewById(R.id.tar2);
        tar3  = findViewById(R.id.tar3);
        tar4  = findViewById(R.id.tar4);
        tar5  = findViewById(R.id.tar5);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);


        pref1.setText("danger");
        pref2.setText("king");
        pref3.setText("harm");
        pref4.setText("hospital");
        pref5.setText("protect");
        txt1.setText("ful");
        txt2.setText("dom");
        txt3.setText("ity");
        txt4.setText("ous");
        txt5.setText("ion");


        p1_ans = "ous";
        p2_ans = "dom";
        p3_ans = "ful";
        p4_ans = "ity";
        p5_ans = "ion";


        //define the layout in which the drag and drop will be controlled
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // FLAG_SECURE keeps the screen out of screenshots and hides its contents in the
        // recent-apps preview.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the remaining time, 05:00 on a fresh start, straight away rather than leaving the
        // counter as the layout set it.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; with mTimerRunning false,
        // onRestoreInstanceState will not restart it either, so onFinish never grades this page.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState
        // restarts it from the saved deadline, and starting it here as well would run two timers.
        if (savedInstanceState == null){
            startTimer();
        }

        // Labels are drag sources and fields are drop targets; a label can be dropped any number
        // of times, since a drop copies its text and leaves the label in place.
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
     * Two-stage button told apart by its own label: before grading it grades, relabels itself and
     * stops the timer; once relabelled it shows the overall percentage and, on OK, stores it and
     * opens SuffixExercise.
     */
    public void next(View view){

        if (btnnext.getText().toString().equals("التالي")){

            SharedPreferences mPrefss = this.getSharedPreferences("LangSuffixExe",MODE_PRIVATE);

            // Sums fifteen 0/1 scores under suffixExe_2_1 to suffixExe_2_15, with missing keys
            // counting as 0; calculate in this class writes keys 11 to 15.
            correctCount = mPrefss.getInt("suffixExe_2_1",0)
                    +mPrefss.getInt("suffixExe_2_2",0)
                    +mPrefss.getInt("suffixExe_2_3",0)
                    +mPrefss.getInt("suffixExe_2_4",0)
                    +mPrefss.getInt("suffixExe_2_5",0)

                    +mPrefss.getInt("suffixExe_2_6",0)
                    +mPrefss.getInt("suffixExe_2_7",0)
                    +mPrefss.getInt("suffixExe_2_8",0)
                    +mPrefss.getInt("suffixExe_2_9",0)
                    +mPrefss.getInt("suffixExe_2_10",0)

                    +mPrefss.getInt("suffixExe_2_11",0)
                    +mPrefss.getInt("suffixExe_2_12",0)
                    +mPrefss.getInt("suffixExe_2_13",0)
                    +mPrefss.getInt("suffixExe_2_14",0)
                    +mPrefss.getInt("suffixExe_2_15",0);
            // Example: 7 stored ones give 7/15*100 = 46.67, rounded to 47 and shown as 47.0%
            // because total stays a double.
            total = (correctCount/15)*100;
            total = Math.round(total);

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(suffix_2_3.this);

            View mView = getLayoutInflater().inflate(R.layout.dialog_result, null);

            Button btnok = (Button) mView.findViewById(R.id.btnback);
            TextView textView=mView.findViewById(R.id.res);

            mBuilder.setView(mView);

            AlertDialog dialog = mBuilder.create();

            dialog.show();

            textView.setText( Double.toString( total)+"%");

            btnok.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences mPrefs = getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPrefs.edit();
                    // Stored as text, so a result of 47 is saved as the string 47.0 rather than as
                    // a number.
                    editor.putString("suffixExe_2", String.valueOf(total));
                    editor.apply();
                    Intent intent = new Intent(suffix_2_3.this, SuffixExercise.class);
                    startActivity(intent);
                }
            });

        }else {
            // First press: grade, then switch the label so the next press takes the result branch
            // above, and stop the countdown so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        // Leaves for SuffixExercise without grading or saving anything.
        Intent intent = new Intent(suffix_2_3.this, SuffixExercise.class);
        startActivity(intent);
    }

    public void verify(View view){

        // Answers are revealed only after grading or when the counter reads "Time Over"; otherwise
        // nothing happens.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // A field whose text differs from its answer, including an empty one, is overwritten
            // with the answer and flagged yellow; correct fields keep the colour calculate gave
            // them.
            if (! tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (! tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (! tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (! tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (! tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            // Runs only after a reveal, so pressing verify early does not end editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // The drag carries an empty clip and the pressed label as local state, which the drop
            // handler reads to learn which suffix moved; returning true consumes the long press.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,myShadowBuilder,view,0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener(){

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Always one of txt1..txt5, since only they start label drags in this screen.
            View draggedView = (View) event.getLocalState();
            int dragEvent=event.getAction();
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps the targets receiving later drag events.
            switch (dragEvent){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any field greys the whole main layout, and leaving or dropping
                    // turns it white, a single hover cue shared by all five fields.
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The dragged label is paired with the field under the drop: for example txt2
                    // dropped on tar4 copies dom into tar4, replacing whatever was typed or
                    // dropped there before.
                    if (draggedView.getId()==R.id.txt1){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId()==R.id.txt2){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId()==R.id.txt3){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId()==R.id.txt4){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId()==R.id.txt5){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    break;
            }

            return true;
        }
    };


    /**
     * Compares each field with its answer, paints it green or red, stores 1 or 0 under
     * suffixExe_2_11 to suffixExe_2_15, sums those five keys into total_prefix, shows the sum out
     * of 5 and locks the fields.
     */
    public void calculate(){
        SharedPreferences mPrefss = this.getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefss.edit();


        // Each field is tested twice, equal and not equal, so exactly one of the pair runs and
        // every key is rewritten on each call, a 0 overwriting an earlier 1.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_11",1);
            editor.apply();
            green1 = true;
        }
        if(! tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_11",0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_12",1);
            editor.apply();
            green2 = true;
        }
        if(! tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_12",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_13",1);
            editor.apply();
            green3 = true;
        }
        if(! tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_13",0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_14",1);
            editor.apply();
            green4 = true;
        }
        if(! tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_14",0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_2_15",1);
            editor.apply();
            green5 = true;
        }
        if(! tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_2_15",0);
            editor.apply();
            red5 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above; fields 1, 3 and 5 right give 1+0+1+0+1 = 3, shown as 3/5.
        total_prefix = mPrefss.getInt("suffixExe_2_11",0)+mPrefss.getInt("suffixExe_2_12",0)+mPrefss.getInt("suffixExe_2_13",0)+mPrefss.getInt("suffixExe_2_14",0)+mPrefss.getInt("suffixExe_2_15",0);

        marks.setText(Integer.toString(total_prefix)+"/5 درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }




    /**
     * Records the deadline, then counts down the current remaining time in one-second ticks;
     * callers must set mTimeLeftInMillis first, as onRestoreInstanceState does.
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
                // On expiry the counter reads Time Over, which also lets verify reveal answers,
                // and the page is graded and relabelled as if next had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 61500 ms is 61 s, shown as 01:01, and
        // the default locale decides which digits are used.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read at save time because calculate and verify disable the fields without updating these
        // flags.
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

        // The deadline is saved as well as the remaining time so restore can subtract the time
        // spent away.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the graded label; restoring it keeps
        // next() in the stage it had reached.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        // Colours are applied in order, later blocks winning: yellow only, then green, then red
        // only, then red with yellow painted yellow again, so a graded wrong field that verify
        // revealed ends up yellow.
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

        // wrong answers that were revealed stay yellow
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

        // Shows the saved remaining time; a running timer then recomputes it from the deadline
        // below.
        updateCountDownText();

        // Example: 200000 ms left at save and 1500 ms spent recreating leave 198500 ms, about
        // 03:18. If the deadline has already passed the remaining time comes out zero or negative.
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

        // Only disabling is applied, so a true flag leaves the field in whatever state the layout
        // gave it.
        if (! edit1){
            tar1.setEnabled(false);
        }

        if (! edit2){
            tar2.setEnabled(false);
        }

        if (! edit3){
            tar3.setEnabled(false);
        }

        if (! edit4){
            tar4.setEnabled(false);
        }

        if (! edit5){
            tar5.setEnabled(false);
        }


    }



    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from grading and writing scores for an activity that
        // is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
