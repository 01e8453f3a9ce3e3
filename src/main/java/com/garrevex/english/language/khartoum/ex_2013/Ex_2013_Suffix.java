/*
 * Runs a timed five-item suffix exercise: the learner long-presses one of five word labels and
 * drops it on one of five text fields, which copies the label's text into that field. Scoring
 * compares each field with an answer held in Ex_2013_Start, stores 1 or 0 per item in shared
 * preferences, sums them into total_Suffix and colours fields green or red. Scoring runs on the
 * first press of the next button or when the five-minute countdown ends. Afterwards the label
 * "Next" lets that button navigate and lets verify fill in correct answers in yellow.
 */
package com.garrevex.english.language.khartoum.ex_2013;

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
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2013_Suffix extends AppCompatActivity {
    /**
     * The txt labels are the draggable words and hold the texts copied on drop; the pref labels
     * show fixed base words; ques shows the instruction string.
     */
    TextView txt1, txt2, txt3, txt4, txt5,pref1,pref2,pref3,pref4,pref5,ques;
    /**
     * Drop targets: each field receives the text of the last label dropped on it, and that text is
     * what calculate and verify compare with the answers.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    View main;
    View header;
    private TextView marks,mTextViewCountDown;
    private Button btnnext,btnexams;
    private CountDownTimer mCountDownTimer;
    /**
     * edit1 to edit5 record whether each target was still enabled when state was saved, so a
     * scored exercise stays locked after recreation.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5;
    /**
     * Per-target result flags: calculate sets green or red for a match or mismatch, and verify
     * sets yellow when it overwrites a wrong answer. Only restoring from a bundle can set them
     * back to false, and onRestoreInstanceState uses them to repaint the backgrounds.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5,red1, red2,
            red3, red4, red5,green1, green2, green3, green4, green5;
    /**
     * Remaining countdown time, updated on every tick and saved so a recreated activity can show
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Five minutes, 300000 ms, for the whole exercise.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock time at which the countdown reaches zero; on restore the remaining time is
     * recomputed from it, so time spent while the activity was being recreated still counts.
     */
    private long mEndTime;
    /**
     * Sum of the five stored item scores, 0 to 5, set by calculate; being static, it keeps the
     * last value across instances of this activity.
     */
    public static int total_Suffix;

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
        ques =  (TextView) findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView sen1 = (TextView) findViewById(R.id.txt1_1);
        TextView sen2 = (TextView) findViewById(R.id.txt2_1);
        TextView sen3 = (TextView) findViewById(R.id.txt3_1);
        TextView sen4 = (TextView) findViewById(R.id.txt4_1);
        TextView sen5 = (TextView) findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)  findViewById(R.id.marks);
        btnnext =findViewById(R.id.next);
        Button btnExams =   findViewById(R.id.exe);
        Button btnVerify = findViewById(R.id.verify);


        // Words and sentences are read from static fields of Ex_2013_Start each time this screen
        // is created.
        txt1.setText(Ex_2013_Start.suffix_1);txt2.setText(Ex_2013_Start.suffix_2);
        txt3.setText(Ex_2013_Start.suffix_3);txt4.setText(Ex_2013_Start.suffix_4);
        txt5.setText(Ex_2013_Start.suffix_5);

        sen1.setText(Ex_2013_Start.Suffix_sen_1);sen2.setText(Ex_2013_Start.Suffix_sen_2);
        sen3.setText(Ex_2013_Start.Suffix_sen_3);sen4.setText(Ex_2013_Start.Suffix_sen_4);
        sen5.setText(Ex_2013_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        // These base words are fixed here, unlike the other texts, which come from Ex_2013_Start.
        pref1.setText("smoke");
        pref2.setText("calm");
        pref3.setText("use");
        pref4.setText("arrive");
        pref5.setText("value");
        btnExams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnExams.setBackgroundResource(R.color.EX2013);
        btnVerify.setBackgroundResource(R.color.EX2013);
        // Shows the initial 05:00 at once; on recreation onRestoreInstanceState later replaces the
        // remaining time and the text.
        updateCountDownText();

        // Tapping the countdown stops it without scoring: the displayed time freezes and onFinish
        // will not run, so scoring then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown here; after recreation onRestoreInstanceState
        // restarts it from the saved end time if it was running, so only one timer is started.
        if (savedInstanceState == null) {
            startTimer();
        }



        // A long press starts dragging a word label; the drag listener on the targets handles the
        // drop.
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
     * With any label other than "Next", a press scores the exercise, stops the countdown and
     * relabels the button; a later press, now reading "Next", opens Ex_2013_Word. The label string
     * is the only state that separates the two phases, and it is saved across recreation.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next"))
        {
            Intent on = new Intent(this, Ex_2013_Word.class);
            startActivity(on);
        }
        else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish from calling calculate a second time when the five
            // minutes would have run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
        }
    /**
     * Opens KhartoumExams without scoring or cancelling the countdown.
     */
    public void toexams(View view) {
        Intent on = new Intent(this,KhartoumExams.class);
        startActivity(on);
    }

    //drag and drop
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip data is empty; the dragged label itself travels as local state, and the
            // drop handler reads its text directly.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            // Flags 0 keep the drag within this window.
            v.startDrag(clipData, dragShadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * One listener serves all five targets: v is the target receiving the event and the local
     * state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later events of the same drag.
            int action_id = event.getAction();

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // get dragged object
            View dView = (View) event.getLocalState();

            switch (action_id)
            {
                // The whole main layout turns grey while a drag hovers over a target and white
                // again when it leaves or drops.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // The label and target ids together select the copy; for example, dropping
                    // txt3 on tar2 sets tar2 to txt3's text. A target dropped on several times
                    // keeps only the last text, and one label can fill several targets.
                    if (dView.getId()==R.id.txt1)
                    {
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());}
                        if (v.getId()==R.id.tar2){
                           tar2.setText(txt1.getText());}
                        if (v.getId()==R.id.tar3){
                           tar3.setText(txt1.getText());}
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());}


                        // The animation ends at the label's current x and y, so the label stays
                        // where it was; its text is copied, not moved.
                        dView.animate().x(dView.getX()).y(dView.getY()).setDuration(700).start();

                    }
                    if (dView.getId()==R.id.txt2)
                    {
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());}
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());}
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());}


                        dView.animate().x(dView.getX()).y(dView.getY()).setDuration(700).start();

                    }
                    if (dView.getId()==R.id.txt3)
                    {
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                           }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                            }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());}


                        dView.animate().x(dView.getX()).y(dView.getY()).setDuration(700).start();

                    }
                    if (dView.getId()==R.id.txt4)
                    {
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());}
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                            }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                            }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());}


                        dView.animate().x(dView.getX()).y(dView.getY()).setDuration(700).start();
                    }
                    if (dView.getId()==R.id.txt5)
                    {
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());}
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());}
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());}


                        dView.animate().x(dView.getX()).y(dView.getY()).setDuration(700).start();
                    }
            }
            // A dragged View that is none of the five labels also gets true, and on drop only the
            // background is reset.
            return true;
        }
    };

    /**
     * Reveals answers only after scoring, detected by the "Next" label or the "Time Over" text.
     * Each target whose text differs from its answer is overwritten with that answer, painted
     * yellow and flagged; matching targets keep their background. Stored scores and the marks text
     * stay as calculate left them.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!(tar1.getText().toString().equals(Ex_2013_Start.s1_ans)))
            { tar1.setBackgroundColor(0xFFFFFF00);tar1.setText(Ex_2013_Start.s1_ans);yellow1 = true;}
        if (!(tar2.getText().toString().equals(Ex_2013_Start.s2_ans)))
        { tar2.setBackgroundColor(0xFFFFFF00);tar2.setText(Ex_2013_Start.s2_ans);yellow2 = true;}
        if (!(tar3.getText().toString().equals( Ex_2013_Start.s3_ans)))
        { tar3.setBackgroundColor(0xFFFFFF00);tar3.setText(Ex_2013_Start.s3_ans);yellow3 = true;}
        if (!(tar4.getText().toString().equals(Ex_2013_Start.s4_ans)))
        { tar4.setBackgroundColor(0xFFFFFF00);tar4.setText(Ex_2013_Start.s4_ans);yellow4 = true;}
        if (!(tar5.getText().toString().equals(Ex_2013_Start.s5_ans)) )
        { tar5.setBackgroundColor(0xFFFFFF00);tar5.setText(Ex_2013_Start.s5_ans);yellow5 = true;}
            // Targets are disabled so the revealed answers cannot be edited, and
            // onSaveInstanceState records this through isEnabled.
            tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);
    }
}

/**
 * Scores each target with exact, case-sensitive String.equals against its answer: a match gets
 * green, value 1 and the green flag; a mismatch gets red, value 0 and the red flag. The two tests
 * are complementary, so each item gets exactly one outcome per call.
 */
public void calculate (){

   // Scores go to the KhartoumExams preferences file under keys 2013_Suffix1 to 2013_Suffix5,
   // overwriting results from any earlier run.
   SharedPreferences sharedPref = getSharedPreferences("KhartoumExams", Context.MODE_PRIVATE);
   SharedPreferences.Editor editor = sharedPref.edit();

   // apply updates the in-memory preferences at once and writes to disk later, so the getInt reads
   // below already see these values.
   if( tar1.getText().toString().equals( Ex_2013_Start.s1_ans)){tar1.setBackgroundColor(0xFF00FF00);editor.putInt("2013_Suffix1", 1);editor.apply();green1 = true;}
   if( !(tar1.getText().toString().equals( Ex_2013_Start.s1_ans))){tar1.setBackgroundColor(0xFFFF0000);editor.putInt("2013_Suffix1", 0);editor.apply();red1 = true;}
   if( tar2.getText().toString().equals( Ex_2013_Start.s2_ans)){tar2.setBackgroundColor(0xFF00FF00);editor.putInt("2013_Suffix2", 1);editor.apply();green2 = true;}
   if( !(tar2.getText().toString().equals( Ex_2013_Start.s2_ans))){tar2.setBackgroundColor(0xFFFF0000);editor.putInt("2013_Suffix2", 0);editor.apply();red2 = true;}
   if( tar3.getText().toString().equals( Ex_2013_Start.s3_ans)){tar3.setBackgroundColor(0xFF00FF00);editor.putInt("2013_Suffix3", 1);editor.apply();green3 = true;}
   if( !(tar3.getText().toString().equals( Ex_2013_Start.s3_ans))){tar3.setBackgroundColor(0xFFFF0000);editor.putInt("2013_Suffix3", 0);editor.apply();red3 = true;}
   if( tar4.getText().toString().equals( Ex_2013_Start.s4_ans)){tar4.setBackgroundColor(0xFF00FF00);editor.putInt("2013_Suffix4", 1);editor.apply();green4 = true;}
   if( !(tar4.getText().toString().equals( Ex_2013_Start.s4_ans))){tar4.setBackgroundColor(0xFFFF0000); editor.putInt("2013_Suffix4", 0);editor.apply();red4 = true;}
   if( tar5.getText().toString().equals( Ex_2013_Start.s5_ans)){tar5.setBackgroundColor(0xFF00FF00); editor.putInt("2013_Suffix5", 1);editor.apply();green5 = true;}
   if( !(tar5.getText().toString().equals( Ex_2013_Start.s5_ans))){tar5.setBackgroundColor(0xFFFF0000); editor.putInt("2013_Suffix5", 0);editor.apply();red5 = true;}


   {total_Suffix = sharedPref.getInt("2013_Suffix1",0)+sharedPref.getInt("2013_Suffix2",0)+sharedPref.getInt("2013_Suffix3",0)+
           sharedPref.getInt("2013_Suffix4",0) + sharedPref.getInt("2013_Suffix5",0);}
            // Example: items 1, 2 and 4 correct give 1+1+0+1+0 = 3, shown as "3/5 marks".
            marks.setText(Integer.toString(total_Suffix) +"/5 marks");
    // Targets are locked after scoring so the marked answers cannot change.
    tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);
}
    /**
     * Records the wall-clock end time before starting, then counts down from mTimeLeftInMillis
     * with one tick per second. A zero or negative remaining time, possible when restoring after
     * the end time has passed, makes CountDownTimer finish at once.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }
    /**
     * Converts remaining milliseconds to whole minutes and seconds, dropping fractions: 125999 ms
     * gives 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        outState.putString("next", btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label also restores which phase next and verify act in.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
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

        // Later rules override earlier ones: a wrong item that was then revealed has both red and
        // yellow set and ends yellow through the last group, a correct item ends green, and red
        // alone stays red.
        if(yellow1 && !(red1)){tar1.setBackgroundColor(0xFFFFFF00);}
        if(yellow2 && !(red2)){tar2.setBackgroundColor(0xFFFFFF00);}
        if(yellow3 && !(red3)){tar3.setBackgroundColor(0xFFFFFF00);}
        if(yellow4 && !(red4)){tar4.setBackgroundColor(0xFFFFFF00);}
        if(yellow5 && !(red5)){tar5.setBackgroundColor(0xFFFFFF00);}
        if(green1){tar1.setBackgroundColor(0xFF00FF00);}
        if(green2){tar2.setBackgroundColor(0xFF00FF00);}
        if(green3){tar3.setBackgroundColor(0xFF00FF00);}
        if(green4){tar4.setBackgroundColor(0xFF00FF00);}
        if(green5){tar5.setBackgroundColor(0xFF00FF00);}
        if(red1 && !(yellow1)){tar1.setBackgroundColor(0xFFFF0000);}
        if(red2 && !(yellow2)){tar2.setBackgroundColor(0xFFFF0000);}
        if(red3 && !(yellow3)){tar3.setBackgroundColor(0xFFFF0000);}
        if(red4 && !(yellow4)){tar4.setBackgroundColor(0xFFFF0000);}
        if(red5 && !(yellow5)){tar5.setBackgroundColor(0xFFFF0000);}
        if(red1 && yellow1){tar1.setBackgroundColor(0xFFFFFF00);}
        if(red2 && yellow2){tar2.setBackgroundColor(0xFFFFFF00);}
        if(red3 && yellow3){tar3.setBackgroundColor(0xFFFFFF00);}
        if(red4 && yellow4){tar4.setBackgroundColor(0xFFFFFF00);}
        if(red5 && yellow5){tar5.setBackgroundColor(0xFFFFFF00);}

        // Shows the saved remaining time first; if the timer was running it is then recomputed
        // from the end time, so an end time 40000 ms from now resumes at about 00:40.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only targets saved as disabled are changed; the others keep the state the new views
        // start with.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!(edit1)){tar1.setEnabled(false);}
        if (!(edit2)){tar2.setEnabled(false);}
        if (!(edit3)){tar3.setEnabled(false);}
        if (!(edit4)){tar4.setEnabled(false);}
        if (!(edit5)){tar5.setEnabled(false);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and a later onFinish from updating or scoring this
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
