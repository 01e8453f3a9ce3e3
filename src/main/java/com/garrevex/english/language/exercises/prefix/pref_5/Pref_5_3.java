/*
 * Runs a five-minute drag-and-drop exercise in which five prefix labels are dragged onto five
 * fields beside five base words. The long-click listener starts a drag that carries the label
 * view, and the drag listener copies that label's text into whichever field receives the drop.
 * Pressing the next button the first time, or the countdown finishing, runs calculate(). It
 * colours each field, stores a 1 or 0 per field in the "LangExe" preferences, sums those into the
 * score and switches the button label, so the next press opens Pref_5_4. After scoring, verify
 * writes the correct prefixes into the wrong fields, and the save and restore callbacks carry the
 * timer, colours, locks, marks and button label across recreation.
 */
package com.garrevex.english.language.exercises.prefix.pref_5;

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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_5_3 extends AppCompatActivity {

    /**
     * The five editable answer fields. They receive dropped label text and can also be typed into,
     * since they are EditText views.
     */
    EditText tar1,tar2,tar3,tar4,tar5;   //tar =target
    TextView  txt1,txt2,txt3,txt4,txt5,pref1,pref2,pref3,pref4,pref5,text1,txtcounter ;
    private Button btnnext;
    /**
     * Expected prefix for each field, in the same order as tar1 to tar5. Answers are compared by
     * exact, case-sensitive string equality.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Static, so the last computed score stays readable after this activity is gone and is shared
     * with any other instance.
     */
    public static int total_prefix;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time. It is updated on every tick and restored after recreation, so a restarted
     * timer resumes from here rather than from the full five minutes.
     */
    private long mTimeLeftInMillis =  START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time. It is saved so that restoration can subtract the real time that passed
     * while the activity was being rebuilt.
     */
    private long mEndTime;
    private Button btnexams ;
    /**
     * 300 * 1000 = 300000 ms, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300*1000; // 5 minutes
    View main;
    /**
     * Scratch copies of each field's enabled state. They are only filled while saving and reading
     * state, and nothing else reads them.
     */
    private boolean edit1,edit2,edit3,edit4,edit5 ;
    /**
     * Per-field colour flags: green and red are set by calculate(), and yellow by verify() when it
     * reveals a correct answer. onRestoreInstanceState rebuilds each field's background from these
     * flags.
     */
    private boolean yellow1, red1, green1 ,yellow2, red2, green2,
            yellow3, red3, green3, yellow4, red4, green4,
            yellow5=false, red5=false, green5=false;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);


        // Label views txt1 to txt5 are the draggable prefixes, tar1 to tar5 are the drop fields,
        // and pref1 to pref5 show the base words.
        txt1     = findViewById(R.id.txt1);
        txt2     = findViewById(R.id.txt2);
        txt3     = findViewById(R.id.txt3);
        txt4     = findViewById(R.id.txt4);
        txt5     = findViewById(R.id.txt5);
        tar1     = findViewById(R.id.tar1);
        tar2     = findViewById(R.id.tar2);
        tar3     = findViewById(R.id.tar3);
        tar4     = findViewById(R.id.tar4);
        tar5     = findViewById(R.id.tar5);
        pref1   = findViewById(R.id.pref1);
        pref2   = findViewById(R.id.pref2);
        pref3   = findViewById(R.id.pref3);
        pref4   = findViewById(R.id.pref4);
        pref5   = findViewById(R.id.pref5);


        text1 = findViewById(R.id.text1);

        text1.setText(R.string.gexam_2016);


        // Base words, one per row. The row for tar1 expects the prefix that completes pref1, and
        // so on.
        pref1.setText("satisfied");
        pref2.setText("work");
        pref3.setText("fair");
        pref4.setText("call");
        pref5.setText("definite");

        // The labels are listed in an order that differs from the answers. For example, txt1 holds
        // "re" but belongs on row 4 with "call".
        txt1.setText("re");
        txt2.setText("in");
        txt3.setText("un");
        txt4.setText("dis");
        txt5.setText("over");

        // Correct pairs are dis+satisfied, over+work, un+fair, re+call and in+definite, matching
        // pref1 to pref5 row by row.
        p1_ans = "dis";
        p2_ans = "over";
        p3_ans = "un";
        p4_ans = "re";
        p5_ans = "in";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks =  findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        Button btn =(Button)findViewById(R.id.exe);
        Button btn2 =(Button)findViewById(R.id.verify);

        // FLAG_SECURE makes the system leave this window's content out of screenshots and off
        // non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Shows 05:00 right away, before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. The display stays frozen at the last
        // value, so verify stays gated on the button label alone.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState
        // restarts it from the saved end time, which avoids running two timers or restarting at
        // five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        //drag and drop
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the five fields accept drops. A label dropped anywhere else changes nothing.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Starts a drag from a prefix label. It passes the label view itself as the local state, which
     * is how the drag listener learns which label was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data holds an empty label and empty text, so the drag payload carries
            // nothing and the text is read from the label view on drop.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder =  new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Receives drag events on each field. v is the field the event is delivered to, and the local
     * state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();

            switch(event.getAction()){

                // The whole layout turns grey while a label hovers over a field and back to white
                // when it leaves or drops. This gives the only visual hint of a valid target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(0xFF888888);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(0xFFFFFFFF);
                    break;

                // On drop, each block below matches one source label and then one target field, so
                // exactly one field receives the label's text and any earlier text in it is
                // replaced. For example, dropping txt4 ("dis") on tar1 fills tar1 with "dis".
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(0xFFFFFFFF);
                    if (draggedView.getId() == R.id.txt1){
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
                        // Animates the label to its own current coordinates over 700 ms. The label
                        // view is never moved away by the drag, so it remains available for reuse
                        // on other fields.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5){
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps the targets receiving the later enter, exit and drop events.
            return true;
        }

    };
    /**
     * Handles the two-stage next button. The first press scores and relabels the button, and any
     * press after that opens Pref_5_4.
     */
    public void next(View view) {

        // The button's own text serves as the state flag. The Arabic label is set only after
        // scoring, here or when the timer ends.
        if(btnnext.getText().toString().equals("التالي")) {
            final Intent intent1 = new Intent(this, Pref_5_4.class);
            startActivity(intent1);
            }
            else{
                // Scores before relabelling. The button then reads the Arabic label, and that
                // label is also what unlocks verify.
                calculate();
            btnnext.setText("التالي");
            // Stops the countdown so that onFinish cannot run calculate() a second time after a
            // manual submit.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
            }
    }
    /**
     * Opens the prefix exercise list. This activity is not finished and its timer is not
     * cancelled, so the countdown keeps running until the activity is destroyed.
     */
    public void toexams(View view) {
        final Intent intent1 = new Intent(this, PrefixExercise.class);
        startActivity(intent1);
    }

    /**
     * Reveals the correct answers. Each field whose text differs from its expected prefix is
     * overwritten with that prefix and turned yellow, and fields that were already right keep
     * their green.
     */
    public void   verify(View view) {

        // Correct answers are written in only once scoring has happened (label changed) or the
        // timer text reads "Time Over". Before that, pressing verify does nothing, and the five
        // fields stay open.
        if(btnnext.getText().toString().equals("التالي")||
                mTextViewCountDown.getText().toString().equals("Time Over")) {

            // An empty field also fails equality, so it is filled with the answer and marked
            // yellow.
            if(!tar1.getText().toString().equals(p1_ans)){

                tar1.setBackgroundColor(0xffffff00);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){

                tar2.setBackgroundColor(0xffffff00);
                tar2.setText(p2_ans);
                yellow2 = true;

            }
            if(!tar3.getText().toString().equals(p3_ans)){

                tar3.setBackgroundColor(0xffffff00);
                tar3.setText(p3_ans);
                yellow3 = true;

            }
            if(!tar4.getText().toString().equals(p4_ans)){

                tar4.setBackgroundColor(0xffffff00);
                tar4.setText(p4_ans);
                yellow4 = true;

            }
            if(!tar5.getText().toString().equals(p5_ans)){

                tar5.setBackgroundColor(0xffffff00);
                tar5.setText(p5_ans);
                yellow5 = true;

            }
            // The fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades all five fields and records the results. Each field passes through exactly one of its
     * two complementary checks, so every field ends up either green or red and gets a 1 or 0
     * written under its own key.
     */
    public void calculate() {

            // The results are kept in the "LangExe" preferences under keys PrefExe_5_11 to
            // PrefExe_5_15, so repeated attempts overwrite the same five entries.
            SharedPreferences prference = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prference.edit();

            // apply() updates the in-memory preferences at once and writes them to disk later, so
            // the getInt calls below already see the values just stored.
            if (tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.GREEN);
                editor.putInt("PrefExe_5_11", 1);
                editor.apply();
                green1 =true;
            }

            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.RED);
                editor.putInt("PrefExe_5_11", 0);
                editor.apply();
                red1 =true;

            }


            if (tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.GREEN);
                editor.putInt("PrefExe_5_12", 1);
                editor.apply();
                green2 =true;

            }

            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.RED);

                editor.putInt("PrefExe_5_12", 0);
                editor.apply();
                red2 =true;
            }

            if (tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.GREEN);
                editor.putInt("PrefExe_5_13", 1);
                editor.apply();
                green3 =true;

            }

            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.RED);

                editor.putInt("PrefExe_5_13", 0);
                editor.apply();
                red3 =true;
            }

            if (tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.GREEN);
                editor.putInt("PrefExe_5_14", 1);
                editor.apply();
                green4 =true;

            }

            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.RED);

                editor.putInt("PrefExe_5_14", 0);
                editor.apply();
                red4 =true;

            }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_5_15", 1);
            editor.apply();
            green5 =true;

        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);

            editor.putInt("PrefExe_5_15", 0);
            editor.apply();
            red5 =true;

        }


        // The score is the sum of the five stored values. For example, if only tar1, tar3 and tar5
        // are correct, the sum is 1+0+1+0+1 = 3, and the marks view shows "3/5" followed by the
        // Arabic word for marks.
        total_prefix = prference.getInt("PrefExe_5_11", 0) +
                prference.getInt("PrefExe_5_12", 0) +
                prference.getInt("PrefExe_5_13", 0) +
                prference.getInt("PrefExe_5_14", 0) +
                prference.getInt("PrefExe_5_15", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Locks the fields after grading so the shown colours and score cannot drift from the
        // stored answers.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }



    /**
     * Starts a one-second countdown from mTimeLeftInMillis. It records the wall-clock end first,
     * so that saved state can later rebuild the remaining time.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps mTimeLeftInMillis current, because onSaveInstanceState stores it and
                // updateCountDownText formats it.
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
     * Formats the remaining time as mm:ss. For example, 125400 ms becomes 125 s, which is 2
     * minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves what a rebuilt activity would otherwise lose: the timer position and end time, each
     * field's enabled state and colour flags, the marks text and the button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read here, at save time, because calculate() and verify() lock the
        // fields without updating these flags.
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
        // The button label is stored under a key that is the Arabic label string itself.
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Runs after onCreate on recreation. It restores the labels and flags, repaints the colours,
     * restarts a running timer and reapplies the field locks.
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

        // The colour blocks run in sequence and later ones overwrite earlier ones. Green wins over
        // yellow without red, red alone stays red, and red together with yellow ends yellow,
        // because verify revealed that field's answer after it was graded wrong.
        if (yellow1 && !red1) {

            tar1.setBackgroundColor(0xffffff00);
        }
        if (yellow2 && !red2) {

            tar2.setBackgroundColor(0xffffff00);
        }
        if (yellow3 && !red3) {

            tar3.setBackgroundColor(0xffffff00);
        }
        if (yellow4 && !red4) {

            tar4.setBackgroundColor(0xffffff00);
        }
        if (yellow5 && !red5) {

            tar5.setBackgroundColor(0xffffff00);
        }

        if(green1) {

            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {

            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {

            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {

            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {

            tar5.setBackgroundColor(Color.GREEN);
        }


        if( red1 && !yellow1) {

            tar1.setBackgroundColor(Color.RED);
        }
        if( red2 && !yellow2) {

            tar2.setBackgroundColor(Color.RED);
        }
        if( red3 && !yellow3) {

            tar3.setBackgroundColor(Color.RED);
        }
        if( red4 && !yellow4) {

            tar4.setBackgroundColor(Color.RED);
        }
        if( red5 && !yellow5) {

            tar5.setBackgroundColor(Color.RED);
        }

        if( red1 && yellow1) {

            tar1.setBackgroundColor(0xffffff00);
        }
        if( red2 && yellow2) {

            tar2.setBackgroundColor(0xffffff00);
        }
        if( red3 && yellow3) {

            tar3.setBackgroundColor(0xffffff00);
        }
        if( red4 && yellow4) {

            tar4.setBackgroundColor(0xffffff00);
        }
        if( red5 && yellow5) {

            tar5.setBackgroundColor(0xffffff00);
        }
        // This shows the restored remaining time before any new tick. If the timer was stopped,
        // the display stays at that value.
        updateCountDownText();


        // The remaining time is recomputed from the saved end time. For example, if 90000 ms were
        // left at save and recreation took 2000 ms, the timer restarts with 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        // Only fields that were locked at save time are disabled again. The rest keep whatever
        // enabled state the rebuilt views come up with.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);

    }

    /**
     * Cancels the countdown so its onFinish cannot grade fields or write preferences after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
