/*
 * Runs a timed, five-item vocabulary matching exercise. Five words are shown beside five lettered
 * meanings, and the learner long-presses letter labels and drops them onto five answer fields. The
 * attempt ends either when the five-minute countdown runs out or when the learner presses the next
 * button. Either way, calculate marks each field against a fixed key, colours it green or red,
 * stores a 0 or 1 score per item in shared preferences and shows the total. After grading, verify
 * can fill in and highlight the right letters, and the same button then opens the next exercise.
 * The countdown, field colours, enabled states, mark text and button label are carried across
 * recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_Voc_1 extends AppCompatActivity {

    /**
     * Answer fields that receive dropped letters. Their whole text is what calculate and verify
     * compare with the key.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Draggable letter labels. Their text comes from the layout and is copied into an answer field
     * when dropped.
     */
    TextView txt1,txt2,txt3,txt4,txt5;
    View main;
    TextView main1,main2,main3,main4,main5;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;

    /**
     * Sum of the five stored item scores from the last calculate, from 0 to 5. Being static, it
     * belongs to the class rather than to one screen instance.
     */
    public static int total_drag;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero. It is saved so a recreated screen
     * can subtract the current time and resume without losing the time spent recreating.
     */
    private long mEndTime;
    /**
     * Per-field flags that let onRestoreInstanceState repaint the screen. edit records whether a
     * field still accepted input, yellow marks a revealed answer, and green and red mark a graded
     * right or wrong answer.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;


    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Answer key: tar1 is right only when its text is exactly "b", tar2 only when it is exactly
     * "d", and so on. A different case or an added space counts as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, kept current by onTick so it can be saved and shown again after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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

        sec1=findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3=findViewById(R.id.sec3);
        sec4=findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "sick";
        base_2 = "trap";
        base_3 = "strict";
        base_4 = "goatskin bag";
        base_5 = "Lonely";

        drag_a = "(a)_صارم";
        drag_b = "(b)_مريض";
        drag_c = "(c)_حقيبة جلد الماعز";
        drag_d = "(d)_ فخ";
        drag_e = "(e)_وحيد";

        p1_ans = "b";
        p2_ans = "d";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "e";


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

        // Fills the counter from mTimeLeftInMillis. On recreation this still holds the full five
        // minutes until onRestoreInstanceState replaces it with the saved value.
        updateCountDownText();

        // Tapping the counter stops the countdown for good. The timer is cancelled, and
        // mTimerRunning is false, so recreation will not restart it. Nothing else here calls
        // startTimer again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown here. After recreation, onRestoreInstanceState
        // decides whether to restart from the saved end time, so starting here as well would leave
        // two timers running.
        if(savedInstanceState==null)
            startTimer();
        //drag
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five fields share one drag listener, which uses the drop target's id to decide which
        // field to fill.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * The button works in two stages keyed on its label. The first press grades the answers and
     * switches the label; a press while it shows that label opens Ch_3_Voc_2. Because onFinish
     * also switches the label, after a timeout a single press navigates.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, Ch_3_Voc_2.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown here keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view)
    {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Reveals answers only after grading, from either the button or the timeout. Before that it
     * does nothing.
     */
    public void verify(View view)
    {
        // Either check counts as graded: the button label that next and onFinish set, or the "Time
        // Over" text that onFinish writes. Example: a field holding "a" where the key says "b"
        // turns yellow and is rewritten to "b", while correct fields keep their green.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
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


            // Runs only in the reveal branch, so verify ends input only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    /**
     * For each field exactly one of its two branches runs, because the second test is the negation
     * of the first. So every item gets a colour, a flag and a stored score of 1 or 0.
     */
    public void calculate(){

        SharedPreferences sharedPreferences=getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once, so the getInt calls below already
            // see this score even though the disk write happens later.
            editor.putInt("Ch3_Voc1",1);
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc1",0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc2",1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc2",0);
            editor.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc3",1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc3",0);
            editor.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc4",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc4",0);
            editor.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc5",1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc5",0);
            editor.apply();
            red5=true;
        }


        // Every key was written just above, so the total reflects only this grading. Example:
        // fields 1, 3 and 4 right gives 1+0+1+1+0 = 3, shown as "3/5" followed by the suffix.
        total_drag=sharedPreferences.getInt("Ch3_Voc1",0)+sharedPreferences.getInt("Ch3_Voc2",0)+sharedPreferences.getInt("Ch3_Voc3",0)+sharedPreferences.getInt("Ch3_Voc4",0)+sharedPreferences.getInt("Ch3_Voc5",0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // Disabling the fields ends input. These enabled states are what onSaveInstanceState
        // records in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

   }

   /**
    * The end time is computed from whatever time remains, so the same method serves a fresh start
    * with 300000 ms and a resume after recreation. mCountDownTimer is reassigned on each call, so
    * callers start it only when no other timer is running.
    */
   private void startTimer(){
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
               // "Time Over" is written first because verify accepts that text as a graded state.
               // Grading and the label switch follow, so the next button press navigates.
               mTextViewCountDown.setText("Time Over");
               calculate();
               btnnext.setText("التالي");
           }
       }.start();
   }

    /**
     * Milliseconds are cut to whole seconds before splitting. For example, 61500 ms gives 61 s,
     * shown as 01:01, and 300000 ms gives 05:00; the partial second is dropped.
     */
    private void updateCountDownText() {
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int second = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minute, second);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
       super.onSaveInstanceState(outState);

       // The enabled states are read fresh from the fields because calculate and verify disable
       // fields without touching the edit flags.
       edit1=tar1.isEnabled();
       edit2=tar2.isEnabled();
       edit3=tar3.isEnabled();
       edit4=tar4.isEnabled();
       edit5=tar5.isEnabled();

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
       outState.putString("mark",marks.getText().toString());
       // The button label is stored under a key that is itself the label text next compares
       // against.
       outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
       super.onRestoreInstanceState(savedInstanceState);

       // Restoring the label restores which stage next is in, and whether verify treats the
       // exercise as graded.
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

       // Later assignments win. A field with only green ends green and one with only red ends red.
       // A field with red and yellow, as verify leaves a wrongly graded field, skips the red-only
       // block and ends yellow.
       if(yellow1&&!red1)
           tar1.setBackgroundColor(Color.YELLOW);
       if(yellow2&&!red2)
           tar2.setBackgroundColor(Color.YELLOW);
       if(yellow3&&!red3)
           tar3.setBackgroundColor(Color.YELLOW);
       if(yellow4&&!red4)
           tar4.setBackgroundColor(Color.YELLOW);
       if(yellow5&&!red5)
           tar5.setBackgroundColor(Color.YELLOW);

       if(green1)
           tar1.setBackgroundColor(Color.GREEN);
       if(green2)
           tar2.setBackgroundColor(Color.GREEN);
       if(green3)
           tar3.setBackgroundColor(Color.GREEN);
       if(green4)
           tar4.setBackgroundColor(Color.GREEN);
       if(green5)
           tar5.setBackgroundColor(Color.GREEN);

       if(red1&&!yellow1)
           tar1.setBackgroundColor(Color.RED);
       if(red2&&!yellow2)
           tar2.setBackgroundColor(Color.RED);
       if(red3&&!yellow3)
           tar3.setBackgroundColor(Color.RED);
       if(red4&&!yellow4)
           tar4.setBackgroundColor(Color.RED);
       if(red5&&!yellow5)
           tar5.setBackgroundColor(Color.RED);

       if(red1&&yellow1)
           tar1.setBackgroundColor(Color.YELLOW);
       if(red2&&yellow2)
           tar2.setBackgroundColor(Color.YELLOW);
       if(red3&&yellow3)
           tar3.setBackgroundColor(Color.YELLOW);
       if(red4&&yellow4)
           tar4.setBackgroundColor(Color.YELLOW);
       if(red5&&yellow5)
           tar5.setBackgroundColor(Color.YELLOW);


       // Shows the saved remaining time. If the timer was running, startTimer below replaces it
       // with a value taken from the end time.
       updateCountDownText();

       // Example: if the saved end time was 120000 ms after saving and recreation took 1500 ms,
       // the timer resumes with 118500 ms left. If the end time has already passed, the value is
       // zero or negative and CountDownTimer.start calls onFinish at once, which grades the
       // exercise.
       if(mTimerRunning){
           mEndTime = savedInstanceState.getLong("endTime");
           mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
           startTimer();
       }

       // Only disabling is applied: a field saved as disabled is disabled again, while one saved
       // as enabled keeps the state the layout gave it.
       edit1 = savedInstanceState.getBoolean("edit1");
       edit2 = savedInstanceState.getBoolean("edit2");
       edit3 = savedInstanceState.getBoolean("edit3");
       edit4 = savedInstanceState.getBoolean("edit4");
       edit5 = savedInstanceState.getBoolean("edit5");

       if(!edit1)
           tar1.setEnabled(false);
       if(!edit2)
           tar2.setEnabled(false);
       if(!edit3)
           tar3.setEnabled(false);
       if(!edit4)
           tar4.setEnabled(false);
       if(!edit5)
           tar5.setEnabled(false);

   }

   //drag
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty because the drop handler finds the dragged label through the
            // local state, not through the clip.
            ClipData x = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // The label itself is passed as local state, which the drag listener checks for.
            // Returning true consumes the long press.
            view.startDrag(x, shadowBuilder, view, 0);
            return true;
        }
    };
    /**
     * Returning true for every event of a label drag, including the drag start, keeps each target
     * receiving the later enter, exit and drop events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View))
            {
                return false;
            }
            View v = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DROP:
                    // Dropping clears the blue highlight that ACTION_DRAG_ENTERED set.
                    main.setBackgroundColor(Color.WHITE);

                    // Only the block for the dragged label runs, and inside it only the line for
                    // the target's id. Example: txt3 dropped on tar2 sets tar2 to txt3's text,
                    // replacing whatever was there.
                    if(v.getId()==R.id.txt1)
                    {
                        if (view.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());

                        if (view.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());

                        if (view.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());

                        if (view.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());

                        if (view.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());

                        // Animates the label to its own current coordinates, so it stays in place;
                        // the drag moved only its shadow.
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if(v.getId()==R.id.txt2)
                    {
                        if (view.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());

                        if (view.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());

                        if (view.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());

                        if (view.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());

                        if (view.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    if(v.getId()==R.id.txt3)
                    {
                        if (view.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());

                        if (view.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());

                        if (view.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());

                        if (view.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());

                        if (view.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    if(v.getId()==R.id.txt4)
                    {
                        if (view.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());

                        if (view.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());

                        if (view.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());

                        if (view.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());

                        if (view.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    if(v.getId()==R.id.txt5)
                    {
                        if (view.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());

                        if (view.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());

                        if (view.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());

                        if (view.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());

                        if (view.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue, not just the field, while the shadow is over
                    // any answer field.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Without cancelling, the timer would keep running after the screen is gone, and onFinish
        // would still grade and write scores to preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
