/*
 * Runs a timed five-item suffix exercise in which five word labels and five sentences are read
 * from static fields of Ex_2020_Start, and the user fills five answer fields by typing or by
 * long-pressing a label and dropping it on a field. A five-minute CountDownTimer starts on first
 * creation. Either the first press of the next button or the timer's finish calls calculate(),
 * which marks each field green or red, stores a 0 or 1 per item in the "LangExams" preferences and
 * shows the total out of 5. Only after that does verify() replace wrong answers with the expected
 * ones in yellow. The button label, the mark text, the colour flags, the enabled states and the
 * timer deadline are carried across recreation through the instance-state bundle, and the button
 * label doubles as the record of whether grading has happened.
 */
package com.garrevex.english.language.exams.ex_2020;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

public class Ex_2020_Suffix extends AppCompatActivity {
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;

    private Button btnnext;
    private TextView marks;
    /**
     * Holds the sum from the most recent calculate(), in the range 0 to 5, and is static so it can
     * be read without an instance of this activity; each grading overwrites it.
     */
    public static int total_Suffix;
    TextView pref1, pref2, pref3, pref4, pref5,ques;
    private TextView mTextViewCountDown;
    private Button btnexams;

    private CountDownTimer mCountDownTimer;

    /**
     * Edit flags are filled only in onSaveInstanceState from the fields' enabled states. Green and
     * red flags are set by calculate() and yellow flags by verify(), and no shown code clears any
     * of them, so one field can carry both red and yellow, which onRestoreInstanceState turns back
     * into a colour.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4, green1, green2, green3, green4, red1, red2, red3, red4;

    /**
     * Wall-clock deadline of the running timer, kept so that a restore can work out how much time
     * passed while the activity was being recreated.
     */
    private long mEndTime;
    View main;
    View header;



    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Updated on every tick and saved in the bundle, so it holds the last remaining time even
     * after the timer stops.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean yellow5 = false;
    private boolean red5 = false;
    private boolean green5 = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);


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
        ques =(TextView) findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);

        final TextView sentence1 =(TextView) findViewById(R.id.txt1_1);
        final TextView sentence2 =(TextView) findViewById(R.id.txt2_1);
        final TextView sentence3 =(TextView) findViewById(R.id.txt3_1);
        final TextView sentence4 =(TextView) findViewById(R.id.txt4_1);
        final TextView sentence5 =(TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button exams = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);


        // Labels and sentences have no source of their own on this screen; they show whatever
        // Ex_2020_Start's static fields hold when this activity is created.
        txt1.setText(Ex_2020_Start.suffix_1);
        txt2.setText(Ex_2020_Start.suffix_2);
        txt3.setText(Ex_2020_Start.suffix_3);
        txt4.setText(Ex_2020_Start.suffix_4);
        txt5.setText(Ex_2020_Start.suffix_5);

        sentence1.setText(Ex_2020_Start.Suffix_sen_1);
        sentence2.setText(Ex_2020_Start.Suffix_sen_2);
        sentence3.setText(Ex_2020_Start.Suffix_sen_3);
        sentence4.setText(Ex_2020_Start.Suffix_sen_4);
        sentence5.setText(Ex_2020_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);


        pref1=(TextView) findViewById(R.id.pref1);
        pref2=(TextView) findViewById(R.id.pref2);
        pref3=(TextView) findViewById(R.id.pref3);
        pref4=(TextView) findViewById(R.id.pref4);
        pref5=(TextView) findViewById(R.id.pref5);

        pref1.setText("rain");
        pref2.setText("quiet");
        pref3.setText("move");
        pref4.setText("thank");
        pref5.setText("ox");

        // Shows 05:00 before the first tick. After recreation, onRestoreInstanceState calls it
        // again with the restored time.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; onFinish then never runs, so
        // grading waits for the next button, and the display stays at its last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // no timer exists after a restore where it had already stopped
                if (mCountDownTimer != null){
                    mCountDownTimer.cancel();}
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh creation. On recreation onRestoreInstanceState restarts
        // it only if it was running when saved, so a stopped or finished timer stays stopped.
        if (savedInstanceState == null) {
            startTimer();

        }
        // Labels are the drag sources and the five answer fields are the drop targets; both share
        // the two listeners below.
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            // The clip carries no text. The drop handler reads the word from the label itself,
            // found through the view passed as local state.
            ClipData clipData = ClipData.newPlainText("", "");
            DragShadowBuilder dragShadowBuilder = new DragShadowBuilder(view);
            // Passing the label as local state is what lets dragListener tell which of the five
            // labels is being dragged and ignore drags that carry something else.
            view.startDrag(clipData, dragShadowBuilder, view, 0);

            return true;
        }
    };
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvet = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View draggedView = (View) event.getLocalState();

            switch(dragEvet)
            {
                // The whole main layout turns gray while the drag is over any target and goes back
                // to white on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE); //Set default background color
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE); //Set default background color

                    // Each of the five blocks first matches the dragged label and then the target,
                    // so exactly one field receives the text and any earlier content is replaced.
                    // For example, dropping txt3 on tar1 puts txt3's word into tar1. The label
                    // itself is not consumed, so the same word can be dropped on several fields.
                    if (draggedView.getId()==(R.id.txt1) ){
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
                        // Animates the label to its own current x and y over 700 ms, which leaves
                        // it where it already is.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId()==(R.id.txt2) ){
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
                    if (draggedView.getId()==(R.id.txt3) ){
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
                    if (draggedView.getId()==(R.id.txt4) ){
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
                    if (draggedView.getId()==(R.id.txt5) ){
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
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the rest of the drag. False at start would stop later events
            // for that target.
            return true;
        }
    };


    /**
     * The button label drives a two-step flow. The first press grades, switches the label and
     * stops the timer; any press once the label has been switched opens Ex_2020_Word. If the timer
     * already finished, onFinish has switched the label, so the first press moves on.
     */
    public void next(View v) {

        if(btnnext.getText().toString().equals("التالي")){
            Intent newActivity = new Intent(Ex_2020_Suffix.this, Ex_2020_Word.class);
             startActivity(newActivity);}
        else
        {
            calculate();
            btnnext.setText("التالي");
            // The timer can be null here when the activity was restored after the timer had
            // stopped, since no new timer was created.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }

    /**
     * Chooses the exam list from the "reg_main" value in the "Register" preferences. Only "ok"
     * opens LangExams; any other value, including the "0.0" default when the key is absent, opens
     * LangExams_Demo.
     */
    public void toexams(View v) {
        SharedPreferences preferences1 = getSharedPreferences("Register", 0);
        String Demo_warn = preferences1.getString("reg_main","0.0");
        if (Demo_warn.equals("ok")) {
            Intent newActivity = new Intent(Ex_2020_Suffix.this, LangExams.class);
            startActivity(newActivity);
        }
        else {
            Intent newActivity1 = new Intent(Ex_2020_Suffix.this, LangExams_Demo.class);
            startActivity(newActivity1);
        }
    }

    public void verify(View v) {
        // Answers are revealed only after grading has happened, which is marked by the button
        // carrying the label that next() sets, or after the timer has expired. Pressing earlier
        // does nothing.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // Comparison is an exact String.equals, so case, spacing and punctuation must match. A
            // correct field keeps its green colour; a wrong one gets the expected answer on yellow
            // and its yellow flag set, on top of the red flag calculate() already set.
            if (!tar1.getText().toString().equals(Ex_2020_Start.s1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2020_Start.s1_ans);
                yellow1=true;


            }

            if (!tar2.getText().toString().equals(Ex_2020_Start.s2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2020_Start.s2_ans);
                yellow2=true;


            }
            if (!tar3.getText().toString().equals(Ex_2020_Start.s3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2020_Start.s3_ans);
                yellow3=true;

            }
            if (!tar4.getText().toString().equals(Ex_2020_Start.s4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2020_Start.s4_ans);
                yellow4=true;


            }

            if (!tar5.getText().toString().equals(Ex_2020_Start.s5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2020_Start.s5_ans);
                yellow5=true;

            }

            // Locking runs only when answers are revealed, so verify() before grading leaves the
            // fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * For each item, two opposite tests make exactly one branch run, writing 1 or 0 under
     * "2020_SuffixN". The total is then read back from the same preferences object, which already
     * holds the values that apply() queued. For example, items 1, 3 and 5 right gives 1+0+1+0+1 =
     * 3, shown as "3/5" followed by the word after it.
     */
    public void calculate (){

        SharedPreferences mySharePe1 = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = mySharePe1.edit();


        if (tar1.getText().toString().equals(Ex_2020_Start.s1_ans)) {
                    tar1.setBackgroundColor(Color.GREEN);
                    myEditor.putInt("2020_Suffix1", 1);
                    myEditor.apply();
                    green1=true;

        }
        if (!tar1.getText().toString().equals(Ex_2020_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            myEditor.putInt("2020_Suffix1", 0);
            myEditor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(Ex_2020_Start.s2_ans))  {
            tar2.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2020_Suffix2", 1);
            myEditor.apply();
            green2=true;

        }
        if (!tar2.getText().toString().equals(Ex_2020_Start.s2_ans))  {
            tar2.setBackgroundColor(Color.RED);
            myEditor.putInt("2020_Suffix2", 0);
            myEditor.apply();
            red2=true;

        }

        if (tar3.getText().toString().equals(Ex_2020_Start.s3_ans))  {
            tar3.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2020_Suffix3", 1);
            myEditor.apply();
            green3=true;

        }
        if (!tar3.getText().toString().equals(Ex_2020_Start.s3_ans))  {
            tar3.setBackgroundColor(Color.RED);
            myEditor.putInt("2020_Suffix3", 0);
            myEditor.apply();
            red3=true;

        }

        if (tar4.getText().toString().equals(Ex_2020_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2020_Suffix4", 1);
            myEditor.apply();
            green4=true;

        }
        if (!tar4.getText().toString().equals(Ex_2020_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            myEditor.putInt("2020_Suffix4", 0);
            myEditor.apply();
            red4=true;

        }
        if (tar5.getText().toString().equals(Ex_2020_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2020_Suffix5", 1);
            myEditor.apply();
            green5=true;

        }
        if (!tar5.getText().toString().equals(Ex_2020_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            myEditor.putInt("2020_Suffix5", 0);
            myEditor.apply();
            red5=true;

        }

        // Summing five 0-or-1 values keeps the total between 0 and 5. Reading from the preferences
        // rather than counting locally ties the shown mark to what was stored for later screens.
        total_Suffix =mySharePe1.getInt("2020_Suffix1",0)+mySharePe1.getInt("2020_Suffix2",0)+mySharePe1.getInt("2020_Suffix3",0)+mySharePe1.getInt("2020_Suffix4",0)+mySharePe1.getInt("2020_Suffix5",0);
        marks.setText(Integer.toString(total_Suffix)+"/5"+" "+ "درجة");

        // Grading locks the fields so answers cannot change afterwards; these enabled states are
        // what onSaveInstanceState records in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    private void startTimer() {
        // The deadline is taken from the current remaining time, so starting again after a restore
        // continues from what was left rather than from five minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come once per second; each stores the remaining time and redraws the counter, so a
        // save between ticks records at most about one second more than is really left.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onFinish() {
                // The "Time Over" text is what verify() checks as its second way to unlock the
                // answers. Grading and switching the label then make the next button act as on a
                // second press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division drops the part of a second, so 125000 ms gives 125 s, which is 02
        // minutes and 05 seconds, and 59999 ms shows as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the fields only at save time; nothing else keeps the edit
        // flags current.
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
        // The mark text and the button label are saved as shown, and the label is the state that
        // next() and verify() read to know whether grading has happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label restores whether the next press grades or moves on to the
        // next exercise.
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

        // Colours are applied in passes, and a later pass overwrites an earlier one. Yellow
        // without red, then green, then red without yellow, then red with yellow. A field graded
        // wrong and then revealed by verify() has both red and yellow set, so it ends yellow as it
        // was on screen; one graded right ends green.
        if (yellow1==true && red1==false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2==true && red2==false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3==true && red3==false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4==true && red4==false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5==true && red5==false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1==true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true ) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5==true) {
            tar5.setBackgroundColor(Color.GREEN);
        }



        if (red1 == true && yellow1==false){
            tar1.setBackgroundColor(Color.RED);}
        if (red2 == true  && yellow2==false){
            tar2.setBackgroundColor(Color.RED);}
        if (red3 == true && yellow3==false){
            tar3.setBackgroundColor(Color.RED);}
        if (red4 == true && yellow4==false){
            tar4.setBackgroundColor(Color.RED);}
        if (red5 == true && yellow5==false){
            tar5.setBackgroundColor(Color.RED);}



        if (red1 ==true && yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW);}

        if (red2 ==true && yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);}

        if (red3 == true && yellow3==true){
        tar3.setBackgroundColor(Color.YELLOW);}

        if (red4 == true && yellow4==true){
            tar4.setBackgroundColor(Color.YELLOW);}

       if (red5 == true && yellow5==true){
           tar5.setBackgroundColor(Color.YELLOW);}


        // Redraws the counter from the restored remaining time in mm:ss form.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline so time spent during recreation
        // still counts. For example, a deadline 40000 ms ahead at save time, restored 3000 ms
        // later, leaves 37000 ms and shows 00:37.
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
        // Only false flags are applied, which re-locks fields that were disabled by grading or by
        // verify(); a true flag leaves the field as the layout recreated it.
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
        // Cancelling stops further ticks and the onFinish grading from acting on this destroyed
        // instance. The null check covers a restore where no timer was started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
