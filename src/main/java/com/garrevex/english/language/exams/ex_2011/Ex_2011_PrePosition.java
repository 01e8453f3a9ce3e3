/*
 * Runs a timed five-item preposition exercise in which five labels are dragged onto five text
 * fields, and the answers are then scored, stored and optionally revealed. The long-click listener
 * starts a drag that carries the label view, and the drag listener on each field copies that
 * label's text into the field on drop. onCreate fills the labels and sentence texts from the
 * statically imported Ex_2011_Start values and starts a five-minute CountDownTimer. Either the
 * timer finishing or the first press of the next button calls calculate, which colours each field,
 * writes a 1 or 0 per item to the "LangExams" preferences and sums them. The next button's label
 * "Next" serves as the scored state that next, verify and the saved instance state all read, and
 * the colour flags, enabled states, marks and timer end time are saved and reapplied across
 * recreation.
 */
package com.garrevex.english.language.exams.ex_2011;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import static com.garrevex.english.language.exams.ex_2011.Ex_2011_Start.*;

public class Ex_2011_PrePosition extends AppCompatActivity {
    /**
     * Exam length: 300000 ms is 5 minutes, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    TextView ques, txt1, txt2, txt3, txt4, txt5;
    TextView txt1_1, txt2_1, txt3_1, txt4_1, txt5_1;
    /**
     * Last score from calculate, from 0 to 5; being public static, it is reachable without this
     * instance.
     */
    public static int total_prefix;
    private Button btnexams, btnnext;
    /**
     * Wall-clock time at which the countdown should reach zero. It is saved so a recreated
     * activity can subtract the current time and resume with the true remainder.
     */
    private long mEndTime;
    /**
     * Per-field flags. editN records whether field N is enabled at save time, yellowN that verify
     * replaced a wrong answer, and greenN and redN the result calculate gave.
     * onRestoreInstanceState rebuilds the field colours from these flags, since the saved state
     * carries no background colours.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,yellow1,red1,green1,yellow2,red2,green2,yellow3,red3,green3,yellow4,red4,green4,yellow5=false,red5=false,green5=false;
    EditText tar1, tar2, tar3, tar4, tar5;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick. It starts at the full length and is the value
     * updateCountDownText formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View main,header;

    //Drag and drop

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The empty clip data carries nothing; the drop handler reads only the local state,
            // and flags 0 keep the drag inside this window.
            view.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(view),view,0);  //the dragged view itself is passed as local state
            // Returning true consumes the long click, so no further long-click handling follows.
            return true;
        }
    };

    /**
     * Returns true for every event of a label drag, including ACTION_DRAG_STARTED, so each target
     * keeps receiving the later events up to ACTION_DROP.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {


            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View)dragEvent.getLocalState();
            View dropTarget = view;
            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout, not just the field, turns grey while a drag is over a
                    // target and goes back to white on exit or drop.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged label's id selects which text to copy and the target's id
                    // selects the field. For example, dropping txt3 on tar2 replaces tar2's whole
                    // content with txt3's text, and any other pairing changes no text.
                    if (draggedView.getId() == R.id.txt1) {
                        if (dropTarget.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (dropTarget.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (dropTarget.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (dropTarget.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (dropTarget.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {
                        if (dropTarget.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (dropTarget.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (dropTarget.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (dropTarget.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (dropTarget.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
                        if (dropTarget.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (dropTarget.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (dropTarget.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (dropTarget.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (dropTarget.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4) {
                        if (dropTarget.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (dropTarget.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (dropTarget.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (dropTarget.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (dropTarget.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5) {
                        if (dropTarget.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (dropTarget.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (dropTarget.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (dropTarget.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (dropTarget.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                default:
                    break;
            }

            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix);

        // Views are looked up once and kept in fields, because the drag listener, scoring and
        // state-restore methods all use them.
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);
        txt1_1=findViewById(R.id.txt1_1);
        txt2_1=findViewById(R.id.txt2_1);
        txt3_1=findViewById(R.id.txt3_1);
        txt4_1=findViewById(R.id.txt4_1);
        txt5_1=findViewById(R.id.txt5_1);
        ques=findViewById(R.id.ques);
        ques.setText(R.string.Pre_Ques);
        main=findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exe);
        Button btn_verify=findViewById(R.id.verify);

        //Choosing TextVIew
        txt1.setText(pre_1);
        txt2.setText(pre_2);
        txt3.setText(pre_3);
        txt4.setText(pre_4);
        txt5.setText(pre_5);
        //Choosing E-text
        txt1_1.setText(PrePos_q1_1);
        // The labels, the sentence texts and the answers compared in calculate and verify are all
        // statically imported Ex_2011_Start values; this screen reads them as they stand, and
        // nothing here assigns them.
        txt2_1.setText(PrePos_q2_1);
        txt3_1.setText(PrePos_q3_1);
        txt4_1.setText(PrePos_q4_1);
        txt5_1.setText(PrePos_q5_1);
        //Not taking screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is styled only outside landscape; in landscape, ch_header and header are
        // never looked up.
        Configuration myConfig=getResources().getConfiguration();
        int oricheck=myConfig.orientation;
        if (oricheck !=Configuration.ORIENTATION_LANDSCAPE){
            TextView header_text=findViewById(R.id.ch_header);
            header_text.setText(R.string.Lang_EX2011);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2011);
        }


        //Button colours
        btnexams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2011);
        btnexams.setBackgroundResource(R.color.EX2011);
        btn_verify.setBackgroundResource(R.color.EX2011);
        // Fills the counter from mTimeLeftInMillis before any tick; after recreation,
        // onRestoreInstanceState repeats this with the saved value.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without scoring and leaves its last
                // reading shown. The stopped state is what onSaveInstanceState records, so the
                // timer is not restarted after recreation.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start runs the timer here. After recreation, onRestoreInstanceState decides
        // and restarts it only if it was running when saved, so two timers are never started.
        if (savedInstanceState == null) {
            startTimer();}

        //Drag and Drop
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        // Only the five fields accept drops; the labels start drags but have no drag listener.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    //First press scores the answers, second press opens the report
    public void next(View view){
        // The button label doubles as the scored flag: it becomes "Next" only after calculate has
        // run, either here or in the timer's onFinish.
        if (btnnext.getText().toString().equals("Next")){
            Intent i=new Intent(this, Ex_2011_Report.class);
            startActivity(i);}
        else{
            // Scores first, then cancels the timer so onFinish cannot score a second time.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }
    public void toexams(View view){
        // Starts LangExams on top of this activity without finishing it.
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }
    /**
     * Answers are revealed only after scoring, shown by the button reading "Next" or the counter
     * reading "Time Over". Each wrong field turns yellow and gets the correct answer; the fields
     * are then locked.
     */
    public void verify(View view){
        // A wrong field ends up with both red from calculate and yellow from here, and
        // onRestoreInstanceState gives yellow priority in that case. A correct field keeps its
        // green.
        if (btnnext.getText().toString().equals("Next")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(tar1.getText().toString().equals(Prep_ans_1))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Prep_ans_1);
                yellow1=true;
            }
            if (!(tar2.getText().toString().equals(Prep_ans_2))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Prep_ans_2);
                yellow2=true;
            }
            if (!(tar3.getText().toString().equals(Prep_ans_3))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Prep_ans_3);
                yellow3=true;
            }
            if (!(tar4.getText().toString().equals(Prep_ans_4))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Prep_ans_4);
                yellow4=true;
            }
            if (!(tar5.getText().toString().equals(Prep_ans_5))) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Prep_ans_5);
                yellow5=true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    public void calculate(){
        // apply writes asynchronously but updates the in-memory preferences at once, so the getInt
        // calls below already see the values just put.
        SharedPreferences sharedPreferences=getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // The two checks per field are exact opposites, so each field gets exactly one colour
        // (green or red), one stored value (1 or 0) and one flag. The comparison is exact and
        // case-sensitive, so extra spaces or a different case count as wrong.
        if ((tar1.getText().toString().equals(Prep_ans_1))) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_PrePo1",1); editor.apply();
            green1=true;
        }
        if (!(tar1.getText().toString().equals(Prep_ans_1))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2011_PrePo1",0);  editor.apply();
            red1=true;
        }
        if ((tar2.getText().toString().equals(Prep_ans_2))) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_PrePo2",1); editor.apply();
            green2=true;
        }
        if (!(tar2.getText().toString().equals(Prep_ans_2))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2011_PrePo2",0); editor.apply();
            red2=true;
        }
        if ((tar3.getText().toString().equals(Prep_ans_3))) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_PrePo3",1); editor.apply();
            green3=true;
        }
        if (!(tar3.getText().toString().equals(Prep_ans_3))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2011_PrePo3",0); editor.apply();
            red3=true;
        }
        if ((tar4.getText().toString().equals(Prep_ans_4))) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_PrePo4",1);  editor.apply();
            green4=true;
        }
        if (!(tar4.getText().toString().equals(Prep_ans_4))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2011_PrePo4",0); editor.apply();
            red4=true;
        }
        if ((tar5.getText().toString().equals(Prep_ans_5))) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_PrePo5",1); editor.apply();
            green5=true;
        }
        if (!(tar5.getText().toString().equals(Prep_ans_5))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2011_PrePo5",0); editor.apply();
            red5=true;
        }

        // Sums the five stored values, with missing keys counting as 0. If fields 1, 2 and 4 are
        // right, this is 1+1+0+1+0 = 3 and the label reads "3/5 marks".
        total_prefix=sharedPreferences.getInt("2011_PrePo1",0)+sharedPreferences.getInt("2011_PrePo2",0)+sharedPreferences.getInt("2011_PrePo3",0)+sharedPreferences.getInt("2011_PrePo4",0)+sharedPreferences.getInt("2011_PrePo5",0);
        marks.setText(Integer.toString(total_prefix)+"/5 marks");
        // Fields are locked after scoring so the shown score and colours keep matching their
        // contents.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // mEndTime is fixed from the remaining time at each start, so a restart after recreation
        // arrives at the same end moment from its reduced remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remainder and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time leads to the same state as the first press of the next
                // button: scored and locked fields and a "Next" label. The counter text "Time
                // Over" also lets verify reveal the answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division drops partial seconds: 65999 ms gives 65 s, shown as 01:05, and 300000
        // ms shows 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are captured now because scoring and verify disable fields, and those
        // states are reapplied only through these flags.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();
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
        // The end time is saved as wall-clock time so the remainder can be recomputed after any
        // delay during recreation.
        outState.putLong("endTime",mEndTime);
        // The marks text and button label are saved as shown, because next and verify read the
        // button label as the scored flag.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the values set here replace the layout defaults and the starting
        // counter text.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        // Later calls override earlier ones. Yellow without red gives yellow unless green is also
        // set; green gives green; red without yellow gives red; and red with yellow ends up yellow
        // in the last group. A field scored wrong and then revealed (red1 and yellow1 both true)
        // is therefore shown yellow.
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
        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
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
        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4){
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
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        updateCountDownText();
        // Time that passed during recreation is subtracted from the saved end time. If the end has
        // already passed, the remainder is zero or negative, and CountDownTimer then calls
        // onFinish at once, which scores the exam.
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
        // This only ever disables fields; a field saved as enabled keeps the state onCreate gave
        // it.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps later ticks or a late onFinish from updating this activity's views or
        // scoring after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
