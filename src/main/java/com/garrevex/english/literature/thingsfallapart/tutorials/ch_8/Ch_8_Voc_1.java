/*
 * Runs a timed five-item vocabulary matching exercise. Long-pressing one of five draggable labels
 * and dropping it on one of five target fields copies the label's text into that field, and
 * grading compares each field with a fixed answer letter. A five-minute countdown starts on first
 * creation, and grading runs either when it finishes or on the first press of the next button,
 * which then relabels itself so a second press opens the next exercise. Grading colours each field
 * green or red, stores a 1 or 0 per item in shared preferences and shows the summed mark, after
 * which verify can reveal the expected letters in yellow. Colours, lock state, timer and labels
 * survive recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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

public class Ch_8_Voc_1 extends AppCompatActivity {

    private Button btnnext,btnexams;
    private CountDownTimer mCountDownTimer;
    private boolean  mTimerRunning;
    /**
     * Remaining countdown time, updated on every tick and saved on recreation. It starts at the
     * full 300000 ms (five minutes), so the first updateCountDownText call shows 05:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown should end, kept so a recreated activity can work
     * out how much time really passed.
     */
    private long mEndTime;
    private TextView mTextViewCountDown,marks;
    TextView txt1,txt2,txt3,txt4,txt5;
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnveriy;
    /**
     * The yellow flags mark targets whose expected answer was revealed by verify; together with
     * the red and green flags they let onRestoreInstanceState repaint each target.
     */
    EditText tar1,tar2,tar3,tar4,tar5;private boolean yellow1;private boolean yellow2;private boolean yellow3;private boolean yellow4;private boolean yellow5;private boolean yellow6=false;private boolean red6=false;private boolean green6=false;
    /**
     * The edit flags hold each target's enabled state only for save and restore, total_drag holds
     * the mark last computed by calculate, and green/red record each target's grading outcome.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;public static int total_drag;private boolean green1,green2,green3,green4,green5;private boolean red1,red2,red3,red4,red5;
    TextView main1,main2,main3,main4,main5,sec1,sec2,sec3,sec4,sec5;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected letter per target, in target order. For example target 1 (base word "Tap") expects
     * "b", the letter in drag_b's parentheses, so a target is correct only if its text is exactly
     * that single letter.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Root layout whose background turns blue while a drag hovers over a target and back to white
     * on exit or drop.
     */
    View main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // DRAGGING ID's
        txt1=findViewById(R.id.txt1);txt2=findViewById(R.id.txt2);txt3=findViewById(R.id.txt3);txt4=findViewById(R.id.txt4);txt5=findViewById(R.id.txt5);

        // TARGET ID's
        tar1=findViewById(R.id.tar1);tar2=findViewById(R.id.tar2);tar3=findViewById(R.id.tar3);tar4=findViewById(R.id.tar4);tar5=findViewById(R.id.tar5);

        // DRAGGING TEXT LABEL ID's
        main1=findViewById(R.id.main1);main2=findViewById(R.id.main2);main3=findViewById(R.id.main3);main4=findViewById(R.id.main4);main5=findViewById(R.id.main5);

        // BASE TEXT LABEL ID's
        sec1=findViewById(R.id.sec1);sec2=findViewById(R.id.sec2);sec3=findViewById(R.id.sec3);sec4=findViewById(R.id.sec4);sec5=findViewById(R.id.sec5);

        //GENERAL ID
        main=findViewById(R.id.mainlayout);btnnext=findViewById(R.id.next);btnexams=findViewById(R.id.exe);btnveriy=findViewById(R.id.verify);

        // BASE TEXT
        base_1="Tap"; base_2="Disagree";base_3="Silly";base_4="Greet";base_5="Battle";

        // DRAGGING TEXT
        drag_a="(a)_عارض";drag_b="(b)_قرع";drag_c="(c)_معركة";drag_d="(d)_سخيف";drag_e="(e)_رحب";

        // DRAGGING PERFECT ANSWERS
        p1_ans="b";p2_ans="a";p3_ans="d";p4_ans="e";p5_ans="c";

        // SETTING DRAGGING TEXT
        main1.setText(drag_a);main2.setText(drag_b);main3.setText(drag_c);main4.setText(drag_d);main5.setText(drag_e);

        //SETTING BASE TEXT
        sec1.setText(base_1);sec2.setText(base_2);sec3.setText(base_3);sec4.setText(base_4);sec5.setText(base_5);

        // Shows the starting time (05:00 on a fresh start) before the first tick arrives a second
        // later.
        updateCountDownText();
        // Tapping the countdown stops it without grading; the text keeps the last time shown, and
        // with mTimerRunning false a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is restarted from onRestoreInstanceState with the time
        // actually left, so starting it here as well would run a second timer from the full five
        // minutes.
        if(savedInstanceState==null) {
            startTimer();
        }

        //DRAGGING TEXT WITH DELAY BACK TO ORGANIZE THE LAYOUT
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //TARGET DRAGING
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * Handles the next button in two steps: the first press grades and stops the timer, and once
     * the label reads "التالي" a press opens Ch_8_Voc_2 instead.
     */
    public void next(View view)
    {
        // The button label doubles as the "already graded" flag; it is set here and in onFinish,
        // and is restored from the saved bundle.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent i=new Intent(this, Ch_8_Voc_2.class);
            startActivity(i);
        }
        else{
            {
                calculate();
                btnnext.setText("التالي");
                // Cancelling after grading keeps onFinish from calling calculate a second time and
                // overwriting the stored marks.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning=false;
            }
        }

    }

    public void toexams(View view)
    {
        Intent i= new Intent(this,ThingExe.class);
        startActivity(i);
    }

    public void verify(View view)
    {
        String x="Time Over";
        // Correct answers are revealed only after grading, either by the button or by the time
        // running out. Before that, this does nothing.
        if((btnnext.getText().toString().equals("التالي")) || ((mTextViewCountDown.getText().toString().equals(x))))
        {
            // Any target not holding its expected letter, empty ones included, is overwritten with
            // that letter and turned yellow; matching targets keep the green set by calculate.
            if(!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            // The targets are locked only here, so verifying before grading leaves them editable.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades the five targets, records one result per item in the "ThingsCh" preferences, shows
     * the total and locks the targets against further edits.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences= getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        // Each pair of checks is complementary, so every target ends either green with a stored 1
        // or red with a stored 0, and grading again overwrites the earlier value for that item.
        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc1",1);
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc1",0);
            editor.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc2",1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc2",0);
            editor.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc3",1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc3",0);
            editor.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc4",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc4",0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc5",1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc5",0);
            editor.apply();
            red5=true;
        }
        // apply updates the in-memory preferences immediately, so these reads see the values just
        // written. For example, if only targets 1 and 2 are correct, the sum is 1+1+0+0+0 = 2 and
        // the mark reads "2/5 درجة".
        total_drag=sharedPreferences.getInt("Ch8_Voc1",0)+sharedPreferences.getInt("Ch8_Voc2",0)+sharedPreferences.getInt("Ch8_Voc3",0)+sharedPreferences.getInt("Ch8_Voc4",0)+sharedPreferences.getInt("Ch8_Voc5",0);
        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // Disabling the targets is what onSaveInstanceState samples into the edit flags, so the
        // lock is reapplied after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Starts a one-second countdown from mTimeLeftInMillis, which is either the full five minutes
     * or the time left after recreation.
     */
    private void startTimer() {
        // Records the end moment before the timer starts, so onSaveInstanceState can store it and
        // onRestoreInstanceState can subtract the time that passed.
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
                // "Time Over" is the exact text verify checks for, so after expiry the answers can
                // be revealed even before the button label changes.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Relabelling after grading means the next press navigates rather than grading
                // again.
                btnnext.setText("التالي");
            }
        }.start();
    }


    /**
     * Splits the remaining milliseconds into whole minutes and seconds, dropping any fraction. For
     * example 65400 ms gives 65 s, shown as 01:05, and 300000 ms gives 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Long-pressing a label starts a drag whose local state is the label view itself. The clip
     * data is empty because the drop handler reads the source from that local state, not from the
     * clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData=ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder=new View.DragShadowBuilder(v);
            // Flags of 0 keep the drag inside this window, which is why the local-state view is
            // available to the drop handler.
            v.startDrag(clipData,dragShadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Shared by all five targets: it highlights the layout while a drag is over a target and, on
     * drop, copies the dragged label's text into the target that received it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            View view;
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            view=(View)event.getLocalState();
            // Returning true for every action, ACTION_DRAG_STARTED included, keeps each target
            // registered to receive the later enter, exit and drop events of this drag.
            switch (event.getAction())
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                default:
                    break;
                // The dragged view's id selects the source label and the receiving view's id
                // selects the destination, so exactly one target is written per drop. Dropping
                // another label on the same target replaces its text, and the same label can fill
                // several targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(view.getId()==R.id.txt1){
                        if(v.getId()==R.id.tar1){tar1.setText(txt1.getText());}
                        if(v.getId()==R.id.tar2){tar2.setText(txt1.getText());}
                        if(v.getId()==R.id.tar3){tar3.setText(txt1.getText());}
                        if(v.getId()==R.id.tar4){tar4.setText(txt1.getText());}
                        if(v.getId()==R.id.tar5){tar5.setText(txt1.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1){tar1.setText(txt2.getText());}
                        if(v.getId()==R.id.tar2){tar2.setText(txt2.getText());}
                        if(v.getId()==R.id.tar3){tar3.setText(txt2.getText());}
                        if(v.getId()==R.id.tar4){tar4.setText(txt2.getText());}
                        if(v.getId()==R.id.tar5){tar5.setText(txt2.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt3) {
                        if(v.getId()==R.id.tar1){tar1.setText(txt3.getText());}
                        if(v.getId()==R.id.tar2){tar2.setText(txt3.getText());}
                        if(v.getId()==R.id.tar3){tar3.setText(txt3.getText());}
                        if(v.getId()==R.id.tar4){tar4.setText(txt3.getText());}
                        if(v.getId()==R.id.tar5){tar5.setText(txt3.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1){tar1.setText(txt4.getText());}
                        if(v.getId()==R.id.tar2){tar2.setText(txt4.getText());}
                        if(v.getId()==R.id.tar3){tar3.setText(txt4.getText());}
                        if(v.getId()==R.id.tar4){tar4.setText(txt4.getText());}
                        if(v.getId()==R.id.tar5){tar5.setText(txt4.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5){
                        if(v.getId()==R.id.tar1){tar1.setText(txt5.getText());}
                        if(v.getId()==R.id.tar2){tar2.setText(txt5.getText());}
                        if(v.getId()==R.id.tar3){tar3.setText(txt5.getText());}
                        if(v.getId()==R.id.tar4){tar4.setText(txt5.getText());}
                        if(v.getId()==R.id.tar5){tar5.setText(txt5.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are sampled here because calculate and verify disable the targets without
        // updating the edit flags.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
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
        // The end time is saved so a restore can compute the true remaining time rather than reuse
        // the stale mTimeLeftInMillis.
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under its own graded text as the key and restored into the
        // button, which keeps next's two-step behaviour after recreation.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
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
        // The colour blocks run in order, so the last matching one wins: yellow alone gives
        // yellow, green gives green, red alone gives red, and red with yellow gives yellow. A
        // target graded wrong and then revealed therefore comes back yellow, as verify left it.
        if(yellow1&&(!red1)){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2&&(!red2)){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3&&(!red3)){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4&&(!red4)){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5&&(!red5)){tar5.setBackgroundColor(Color.YELLOW);}
        if(green1){tar1.setBackgroundColor(Color.GREEN);}
        if(green2){tar2.setBackgroundColor(Color.GREEN);}
        if(green3){tar3.setBackgroundColor(Color.GREEN);}
        if(green4){tar4.setBackgroundColor(Color.GREEN);}
        if(green5){tar5.setBackgroundColor(Color.GREEN);}
        if(red1&&(!yellow1)){tar1.setBackgroundColor(Color.RED);}
        if(red2&&(!yellow2)){tar2.setBackgroundColor(Color.RED);}
        if(red3&&(!yellow3)){tar3.setBackgroundColor(Color.RED);}
        if(red4&&(!yellow4)){tar4.setBackgroundColor(Color.RED);}
        if(red5&&(!yellow5)){tar5.setBackgroundColor(Color.RED);}
        if(red1&&yellow1){tar1.setBackgroundColor(Color.YELLOW);}
        if(red2&&yellow2){tar2.setBackgroundColor(Color.YELLOW);}
        if(red3&&yellow3){tar3.setBackgroundColor(Color.YELLOW);}
        if(red4&&yellow4){tar4.setBackgroundColor(Color.YELLOW);}
        if(red5&&yellow5){tar5.setBackgroundColor(Color.YELLOW);}
        updateCountDownText();
        // Only a timer that was running is restarted, from the saved end time. For example, with
        // 120 s left at save and a restore 5 s later, the new timer starts from 115000 ms and
        // shows 01:55 on its first tick.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        // Only targets that were locked are touched; the rest keep whatever state the freshly
        // inflated layout gives them.
        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
