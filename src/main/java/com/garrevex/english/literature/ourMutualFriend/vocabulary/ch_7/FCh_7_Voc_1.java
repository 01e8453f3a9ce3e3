/*
 * Runs a timed matching exercise: five English words, five Arabic meanings tagged (a) to (e), and
 * five answer fields that take the text of a label dragged onto them. A five-minute countdown
 * starts on first creation. Either pressing the next button or the countdown running out grades
 * the fields through calculate(), which colours them, stores a 0 or 1 score per item in shared
 * preferences and shows the total. The next button's label doubles as state: before grading a
 * press grades, after grading a press moves on, and verify() reads that label before revealing the
 * right letters. Colour, lock and timer state are kept in per-field flags and saved to the
 * instance-state bundle, so a recreated screen can repaint backgrounds, relock fields and resume
 * the countdown from its wall-clock end time.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_7;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_7_Voc_1 extends AppCompatActivity {
    private Button btnexams,btnnext,btnveriy;

    /**
     * Root layout whose background colour changes while a dragged label hovers over an answer
     * field.
     */
    View main;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Meanings shown in main1 to main5, each prefixed by the letter the answers refer to; the base
     * words fill sec1 to sec5 in the same order.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String base_1,base_2,base_3,base_4,base_5;
    /**
     * pN_ans is the text tarN must hold exactly, compared with String.equals, so extra spaces or a
     * different case count as wrong. For example, tar1 must contain "e", the tag on drag_e.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6;
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Five minutes; with a 1000 ms tick the display starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds, updated on every tick and saved on recreation. Cancelling the timer
     * does not reset it, so it freezes at the last tick's value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time from System.currentTimeMillis at which the countdown should end. It is set
     * in startTimer and used after recreation to account for the time that passed while the screen
     * was gone.
     */
    private long mEndTime;

    TextView txtcounter;
    /**
     * Last computed score, from 0 to 5. Because it is public and static, it outlives this screen
     * and other code can read it; each calculate() overwrites it.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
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

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);


        main = findViewById(R.id.mainlayout);
        btnnext=findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);


        btnveriy = (Button) findViewById(R.id.verify);


        base_1="bore";
        base_2="manner";
        base_3="anger";
        base_4="jealousy";
        base_5="sweat";

        drag_a = "(a)_ عرق";
        drag_b = "(b)_ الغيرة";
        drag_c = "(c)_سلوك";
        drag_d = "(d)_ غضب";
        drag_e = "(e)_ ملل ";

        p1_ans = "e";
        p2_ans = "c";
        p3_ans = "d";
        p4_ans = "b";
        p5_ans = "a";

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

        // Shows 05:00 before the first tick arrives; on recreation, onRestoreInstanceState redraws
        // it from the saved time.
        updateCountDownText();
        // Cancelling here clears mTimerRunning. A recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mCountDownTimer != null) {
                   mCountDownTimer.cancel();
               }
               mTimerRunning = false;
            }
        });
        // Only a fresh screen starts the clock here. After recreation, onRestoreInstanceState runs
        // later and restarts the clock only if it was running when state was saved, so a stopped
        // or finished timer stays stopped.
        if(savedInstanceState == null)
        {
            startTimer();
        }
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
     * Two-step button: the first press grades and locks the answers, stops the clock and relabels
     * the button, and the next press opens FCh_7_Voc_2. The countdown's onFinish relabels the
     * button the same way, so after a timeout a single press moves on.
     */
    public void next(View view) {

        // State is read from the button's label, so the initial text from the layout must differ
        // from this string, or the first press would navigate without grading.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_7.FCh_7_Voc_1.this,
                    FCh_7_Voc_2.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // cancel() alone leaves the flag true; clearing it keeps onRestoreInstanceState from
            // restarting the clock after a rotation.
            mTimerRunning = false;
        }

    }
    /**
     * Opens OMF_Voc without grading or stopping the countdown, which keeps running while this
     * activity exists and grades on its own when it finishes.
     */
    public void toexams(View view) {
        startActivity(new Intent(com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_7.FCh_7_Voc_1.this,
                OMF_Voc.class));
    }

    /**
     * Correct answers are revealed only after grading, whether by the button or by time running
     * out. Revealed fields turn yellow and get the expected letter. The fields are then locked.
     */
    public void verify(View view) {
        // Either the relabelled button or the "Time Over" text shows that grading has happened.
        // After a timeout followed by recreation, the countdown shows the frozen mm:ss instead of
        // "Time Over", so the button label is what still lets this run. Pressing before grading
        // does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A field left empty counts as wrong too, so it is filled with the expected letter.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }


            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data; the drop handler identifies the dragged label from the
            // local-state object passed below.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Passing v as local state is what the drag listener's instanceof View check relies
            // on, and flags of 0 keep the drag local to this app. Returning true consumes the long
            // press.
            v.startDrag(clipData,shadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including the drag start, keeps this target
     * receiving events up to the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            // Only entered, exited and drop change anything; other actions, such as the drag
            // start, fall through to the final return true.
            switch (event.getAction())
            {
                // The whole main layout turns blue, not the target field, and goes back to white
                // when the shadow leaves or is dropped.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    // Copy the dragged word into the target field it was dropped on
                    main.setBackgroundColor(Color.WHITE);
                    // Outer tests pick the dragged label, inner tests pick the field v that
                    // received the drop. For example, txt3 dropped on tar2 replaces tar2's text
                    // with txt3's. Nothing hides or removes the label, so the same label can fill
                    // several fields.
                    if (view.getId() == R.id.txt1 ){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }if(v.getId() == R.id.tar2){
                        tar2.setText(txt1.getText());
                    }if (v.getId() == R.id.tar3){
                        tar3.setText(txt1.getText());
                    }if (v.getId() == R.id.tar4){
                        tar4.setText(txt1.getText());
                    }if (v.getId() == R.id.tar5){
                        tar5.setText(txt1.getText());
                    }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2 ){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }if(v.getId() == R.id.tar2){
                        tar2.setText(txt2.getText());
                    }if (v.getId() == R.id.tar3){
                        tar3.setText(txt2.getText());
                    }if (v.getId() == R.id.tar4){
                        tar4.setText(txt2.getText());
                    }if (v.getId() == R.id.tar5){
                        tar5.setText(txt2.getText());
                    }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt3 ){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }if(v.getId() == R.id.tar2){
                        tar2.setText(txt3.getText());
                    }if (v.getId() == R.id.tar3){
                        tar3.setText(txt3.getText());
                    }if (v.getId() == R.id.tar4){
                        tar4.setText(txt3.getText());
                    }if (v.getId() == R.id.tar5){
                        tar5.setText(txt3.getText());
                    }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt4 ){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }if(v.getId() == R.id.tar2){
                        tar2.setText(txt4.getText());
                    }if (v.getId() == R.id.tar3){
                        tar3.setText(txt4.getText());
                    }if (v.getId() == R.id.tar4){
                        tar4.setText(txt4.getText());
                    }if (v.getId() == R.id.tar5){
                        tar5.setText(txt4.getText());
                    }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt5 ){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }if(v.getId() == R.id.tar2){
                        tar2.setText(txt5.getText());
                    }if (v.getId() == R.id.tar3){
                        tar3.setText(txt5.getText());
                    }if (v.getId() == R.id.tar4){
                        tar4.setText(txt5.getText());
                    }if (v.getId() == R.id.tar5){
                        tar5.setText(txt5.getText());
                    }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * A match paints the field green, stores 1 under Ch7_VocN in the OMF_Voc preferences and sets
     * greenN. Anything else, including an empty field, paints it red, stores 0 and sets redN. Each
     * key is overwritten, so grading again replaces the previous item score rather than adding to
     * it.
     */
    public void calculate(){

        SharedPreferences ch1 = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = ch1.edit();
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc1",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc1",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc2",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc3",0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc4",0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc5",0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so these reads already see this run's values. For example, fields 1, 2 and 4 correct
        // give 1+1+0+1+0 = 3, and the label reads "3/5" followed by the suffix.
        total_drag = ch1.getInt("Ch7_Voc1",0)+ch1.getInt("Ch7_Voc2",0)
                +ch1.getInt("Ch7_Voc3",0)+ch1.getInt("Ch7_Voc4",0)+
                ch1.getInt("Ch7_Voc5",0);

        marks.setText(Integer.toString(total_drag) +"/"+5+ " درجة");

        // Locking here and in verify() is what onSaveInstanceState later records through
        // isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Builds a fresh timer from mTimeLeftInMillis, so it serves both the first start and resuming
     * after recreation. It recomputes mEndTime from the current clock each time.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick's remaining time is stored and displayed.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
               mTimerRunning =false;
                mTextViewCountDown.setText("Time Over");
                calculate();
               btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Formats mTimeLeftInMillis as mm:ss in whole seconds, dropping the remainder: 125900 ms
     * becomes 125 s, which is 2 min 5 s, shown as "02:05". The default locale decides which digit
     * characters are used.
     */
    private  void updateCountDownText(){
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) (millisUntilFinished / 1000) /60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String timeLeftFormated = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormated);
    }

    /**
     * Views do not keep their enabled state or background colours across recreation, so these
     * flags carry them. The EditText text itself comes back through the framework's own view
     * state.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The editN flags are read from the fields at save time, not tracked, so they reflect
        // locking by both calculate() and verify().
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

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

        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key spelled like the label itself. After restore, its value
        // decides whether next() grades or navigates.
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Runs after onCreate, which has already reset texts, labels and listeners and, because a
     * bundle is present, skipped starting the timer.
     */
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

        // Later blocks overwrite earlier ones, so green beats yellow alone, yellow beats red when
        // both are set, and red shows only without yellow. For example, a field marked wrong at
        // grading and then revealed by verify() has red and yellow set and ends yellow.
        if(yellow1 == true && red1 == false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 == true && red2 == false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 == true && red3 == false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 == true && red4 == false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 == true && red5 == false){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1 == true){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 == true){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 == true && yellow1 == false){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && yellow2 == false){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 == true && yellow3 == false){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && yellow4 == false){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 == true && yellow5 == false){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 == true && yellow1 == true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the frozen remaining time; if the clock resumes below, the next tick overwrites
        // it.
        updateCountDownText();

        // The countdown resumes from the saved wall-clock end rather than the saved remaining
        // time, so time spent during recreation still counts. For example, an end saved 120000 ms
        // ahead and a restore 3000 ms later leave 117000 ms. If the end has already passed, the
        // result is zero or negative.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only ever disabled here, so a field that was locked before the save is locked
        // again, and the others keep the enabled state onCreate left them in.
        if(!edit1){
            tar1.setEnabled(false);
        }
        if(!edit2){
            tar2.setEnabled(false);
        }
        if(!edit3){
            tar3.setEnabled(false);
        }
        if(!edit4){
            tar4.setEnabled(false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }
    }

    /**
     * Cancelling stops further ticks and the onFinish call, which would otherwise keep updating
     * this destroyed screen's views and run calculate().
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
