/*
 * Runs a timed five-question suffix exercise. The user long-presses one of five word tiles and
 * drags it onto one of five answer fields. A five-minute CountDownTimer keeps the clock, and
 * either its finish or a press of the next button calls calculate. calculate colours each field
 * green or red, stores a 0 or 1 score per question in the "LangExams" preferences and shows the
 * total. The next button's label doubles as the graded flag, and colour flags, enabled states,
 * timer values and labels are saved and restored across recreation.
 */
package com.garrevex.english.language.exams.ex_2011;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2011_Suffix extends AppCompatActivity {


    TextView txt1,txt2,txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Set by calculate to the sum of the five stored scores, from 0 to 5; being static, it
     * outlives this activity instance.
     */
    public static int total_Suffix;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
private TextView marks;
private Button btnnext;
/**
 * True while a CountDownTimer is counting; saved so onRestoreInstanceState knows whether to start
 * a new one.
 */
private boolean mTimerRunning;

private TextView pref1,pref2,pref3,pref4,pref5;
private Button btnexams;
/**
 * Per-field colour flags: calculate sets red or green and verify sets yellow. Background colours
 * are not part of a view's saved state, so onRestoreInstanceState repaints the fields from these
 * flags.
 */
private boolean red5 = false,red4,red3,red2,red1;
private boolean green5 = false,green3,green4,green2,green1;
private boolean yellow5 = false,yellow1,yellow2,yellow3,yellow4;
/**
 * Snapshot of each answer field's enabled state, written in onSaveInstanceState and read back in
 * onRestoreInstanceState.
 */
private boolean edit1,edit2,edit3,edit4,edit5;
TextView ques;
/**
 * Wall-clock time at which the countdown reaches zero, used after recreation to subtract the time
 * that passed meanwhile.
 */
private long mEndTime;
/**
 * Remaining time in milliseconds, starting at the full limit and overwritten on every tick.
 */
private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
/**
 * 300000 ms is 5 minutes × 60 s × 1000 ms.
 */
private static final long START_TIME_IN_MILLIS = 300000;
View header,main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txt5=(TextView)findViewById(R.id.txt5);

        tar1=(EditText)findViewById(R.id.tar1);
        tar2=(EditText)findViewById(R.id.tar2);
        tar3=(EditText)findViewById(R.id.tar3);
        tar4=(EditText)findViewById(R.id.tar4);
        tar5=(EditText)findViewById(R.id.tar5);
        ques=(TextView)findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);

        TextView sen1=(TextView)findViewById(R.id.txt1_1);
        TextView sen2=(TextView)findViewById(R.id.txt2_1);
        TextView sen3=(TextView)findViewById(R.id.txt3_1);
        TextView sen4=(TextView)findViewById(R.id.txt4_1);
        TextView sen5=(TextView)findViewById(R.id.txt5_1);

        main=findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // Base words shown beside the answer fields; pref3 can later be changed by a drop or by
        // verify.
        pref1.setText("king");
        pref2.setText("harm");
        pref3.setText("create");
        pref4.setText("hospital");
        pref5.setText("care");

        btnnext = findViewById(R.id.next);

        Button btnexams=(Button)findViewById(R.id.exe);
        Button btnverify=(Button)findViewById(R.id.verify);

        // Tiles and sentences are read from static fields of Ex_2011_Start, so that activity must
        // have filled them before this one opens.
        txt1.setText(Ex_2011_Start.suffix_1);
        txt2.setText(Ex_2011_Start.suffix_2);
        txt3.setText(Ex_2011_Start.suffix_3);
        txt4.setText(Ex_2011_Start.suffix_4);
        txt5.setText(Ex_2011_Start.suffix_5);

        sen1.setText(Ex_2011_Start.Suffix_sen_1);
        sen2.setText(Ex_2011_Start.Suffix_sen_2);
        sen3.setText(Ex_2011_Start.Suffix_sen_3);
        sen4.setText(Ex_2011_Start.Suffix_sen_4);
        sen5.setText(Ex_2011_Start.Suffix_sen_5);

        // Block screenshots and screen recording of the exam
        Ex_2011_Suffix.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the full time (05:00) before the first tick arrives.
        updateCountDownText();
        // A tap on the counter cancels the countdown and clears the running flag, so onFinish will
        // not grade and no timer is started again after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState starts the timer from the saved end time instead;
        // starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Word tiles are the drag sources and the editable fields are the drop targets.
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

    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the dragged view itself travels as local state, and that is
            // how the drop handler tells which word was dragged.
            ClipData data= ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    /**
     * One handler serves all five fields. It turns the main layout gray while a drag is over a
     * field, and on a drop it copies the dragged tile's text into the field it landed on.
     */
    View.OnDragListener dragListener =new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View)event.getLocalState();
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps each field
            // receiving events for the rest of the drag.
            int dragEvent=event.getAction();
            switch (dragEvent){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY); break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE); break;

                // Example: dropping txt2 onto tar4 matches only the second outer block and its
                // fourth inner test, so tar4 gets txt2's text. The drop replaces the field's text,
                // so a later drop overwrites an earlier one.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(view.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt1.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt1.getText());}
                        // Dropping the first tile on the third field also changes the base word
                        // shown in pref3.
                        if(v.getId() == R.id.tar3){tar3.setText(txt1.getText());pref3.setText("creat");}
                        if(v.getId() == R.id.tar4){tar4.setText(txt1.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt1.getText());}
                        // The tile is animated to its own current position, so it stays in place
                        // and can be dragged again to another field.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    if(view.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt2.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt2.getText());}
                        if(v.getId() == R.id.tar3){tar3.setText(txt2.getText());}
                        if(v.getId() == R.id.tar4){tar4.setText(txt2.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt2.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    if(view.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt3.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt3.getText());}
                        if(v.getId() == R.id.tar3){tar3.setText(txt3.getText());}
                        if(v.getId() == R.id.tar4){tar4.setText(txt3.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt3.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    if(view.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt4.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt4.getText());}
                        if(v.getId() == R.id.tar3){tar3.setText(txt4.getText());}
                        if(v.getId() == R.id.tar4){tar4.setText(txt4.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt4.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    if(view.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt5.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt5.getText());}
                        if(v.getId() == R.id.tar3){tar3.setText(txt5.getText());}
                        if(v.getId() == R.id.tar4){tar4.setText(txt5.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt5.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    break;
            } return true; }};

/**
 * The label acts as state. The first press grades, stops the timer and sets the label, and any
 * later press opens Ex_2011_Word. When the timer has already finished, onFinish has set the label,
 * so the first press goes straight on.
 */
public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ex_2011_Suffix.this,Ex_2011_Word.class));
        }else{
            calculate();
            btnnext.setText("التالي");
             if (mCountDownTimer != null) {
                 mCountDownTimer.cancel();
             }
             mTimerRunning = false;
        }
}

/**
 * Leaves this exercise for the LangExams screen.
 */
public void toexams(View view){
        startActivity(new Intent(Ex_2011_Suffix.this, LangExams.class));
}

/**
 * Reveals answers. Each field whose text differs from the stored answer gets the correct text, a
 * yellow background and its yellow flag, while matching fields keep their colour. All fields are
 * then disabled.
 */
public void verify(View view){
        // Answers are revealed only after grading or when time is over. Otherwise this method does
        // nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_2011_Start.s1_ans)) {tar1.setBackgroundColor(Color.YELLOW);tar1.setText(Ex_2011_Start.s1_ans);yellow1 = true;}
            if (!tar2.getText().toString().equals(Ex_2011_Start.s2_ans)) {tar2.setBackgroundColor(Color.YELLOW);tar2.setText(Ex_2011_Start.s2_ans);yellow2 = true;}
            // For the third field the base word in pref3 is changed together with the revealed
            // answer.
            if (!tar3.getText().toString().equals(Ex_2011_Start.s3_ans)) {tar3.setBackgroundColor(Color.YELLOW);pref3.setText("creat");tar3.setText(Ex_2011_Start.s3_ans);yellow3 = true;}
            if (!tar4.getText().toString().equals(Ex_2011_Start.s4_ans)) {tar4.setBackgroundColor(Color.YELLOW);tar4.setText(Ex_2011_Start.s4_ans);yellow4 = true;}
            if (!tar5.getText().toString().equals(Ex_2011_Start.s5_ans)) {tar5.setBackgroundColor(Color.YELLOW);tar5.setText(Ex_2011_Start.s5_ans);yellow5 = true;}

            tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false); tar4.setEnabled(false); tar5.setEnabled(false);
        }
}
    /**
     * Grades with exact, case-sensitive String.equals, so extra spaces or other letter case count
     * as wrong. Each question writes 1 or 0 under keys 2011_Suffix1 to 2011_Suffix5 in the private
     * "LangExams" preferences. Example: right answers in fields 1, 3 and 4 give 1+0+1+1+0 = 3,
     * shown as 3/5 followed by the unit word.
     */
    public void calculate() {
       SharedPreferences preferences =getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Each pair of tests is complementary, so exactly one of green or red is set for every
        // field on each call.
        if (tar1.getText().toString().equals(Ex_2011_Start.s1_ans)) { tar1.setBackgroundColor(Color.GREEN); editor.putInt("2011_Suffix1",1);editor.apply();green1 = true;}
        if (!tar1.getText().toString().equals(Ex_2011_Start.s1_ans)) {tar1.setBackgroundColor(Color.RED);editor.putInt("2011_Suffix1",0);editor.apply();red1 = true;}

        if (tar2.getText().toString().equals(Ex_2011_Start.s2_ans)) { tar2.setBackgroundColor(Color.GREEN); editor.putInt("2011_Suffix2",1);editor.apply();green2 = true;}
        if (!tar2.getText().toString().equals(Ex_2011_Start.s2_ans)) {tar2.setBackgroundColor(Color.RED);editor.putInt("2011_Suffix2",0);editor.apply();red2 = true;}

        if (tar3.getText().toString().equals(Ex_2011_Start.s3_ans)) { tar3.setBackgroundColor(Color.GREEN); editor.putInt("2011_Suffix3",1);editor.apply();green3 = true;}
        if (!tar3.getText().toString().equals(Ex_2011_Start.s3_ans)) {tar3.setBackgroundColor(Color.RED);editor.putInt("2011_Suffix3",0);editor.apply();red3 = true;}

        if (tar4.getText().toString().equals(Ex_2011_Start.s4_ans)) { tar4.setBackgroundColor(Color.GREEN); editor.putInt("2011_Suffix4",1);editor.apply();green4 = true;}
        if (!tar4.getText().toString().equals(Ex_2011_Start.s4_ans)) {tar4.setBackgroundColor(Color.RED);editor.putInt("2011_Suffix4",0);editor.apply();red4 = true;}

        if (tar5.getText().toString().equals(Ex_2011_Start.s5_ans)) { tar5.setBackgroundColor(Color.GREEN); editor.putInt("2011_Suffix5",1);editor.apply();green5 = true;}
        if (!tar5.getText().toString().equals(Ex_2011_Start.s5_ans)) {tar5.setBackgroundColor(Color.RED);editor.putInt("2011_Suffix5",0);editor.apply();red5 = true;}

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just put; keys never written default to 0.
        total_Suffix = preferences.getInt("2011_Suffix1",0)+ preferences.getInt("2011_Suffix2",0)+ preferences.getInt("2011_Suffix3",0)+ preferences.getInt("2011_Suffix4",0)+ preferences.getInt("2011_Suffix5",0);

        marks.setText(Integer.toString(total_Suffix) + "/5 درجة");
        // Disabling the fields freezes the graded answers so they can't be edited after the mark
        // is shown.
        tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false); tar4.setEnabled(false); tar5.setEnabled(false);
    }


    /**
     * Starts a timer from whatever mTimeLeftInMillis holds, which is the full limit at first or
     * the remainder after recreation. The end time is recorded first so a save can rebuild the
     * clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState capture it at any
                // moment.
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
     * Example: 125000 ms gives 125 s, so minutes is 2 and seconds is 5, shown as "02:05"; the
     * digits follow the default locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Enabled state and background colour are not kept by the views themselves, so they are stored
     * here by hand along with the timer values and both labels.
     */
    @Override
protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Reads the live enabled state now, so fields disabled by calculate or verify are recorded
        // as disabled.
        edit1=tar1.isEnabled();edit2=tar2.isEnabled();edit3=tar3.isEnabled();edit4=tar4.isEnabled();edit5=tar5.isEnabled();

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1",edit1);savedInstanceState.putBoolean("edit2",edit2);savedInstanceState.putBoolean("edit3",edit3);savedInstanceState.putBoolean("edit4",edit4);savedInstanceState.putBoolean("edit5",edit5);
        savedInstanceState.putBoolean("yellow1", yellow1);savedInstanceState.putBoolean("yellow2", yellow2);savedInstanceState.putBoolean("yellow3", yellow3);savedInstanceState.putBoolean("yellow4", yellow4);savedInstanceState.putBoolean("yellow5", yellow5);
        savedInstanceState.putBoolean("green1", green1);savedInstanceState.putBoolean("green2", green2);savedInstanceState.putBoolean("green3", green3);savedInstanceState.putBoolean("green4", green4);savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("red1", red1);savedInstanceState.putBoolean("red2", red2);savedInstanceState.putBoolean("red3", red3);savedInstanceState.putBoolean("red4", red4);savedInstanceState.putBoolean("red5", red5);
        // The end time lets the restored timer subtract the time spent while the activity was
        // being recreated.
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark",marks.getText().toString());
        // The key is the same text as the graded label; only the key string matters, and it must
        // match the one read in onRestoreInstanceState.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

}

/**
 * Restores the labels, the timer state and the colour flags, repaints each field and re-disables
 * the fields recorded as disabled.
 */
@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");yellow2=savedInstanceState.getBoolean("yellow2");yellow3=savedInstanceState.getBoolean("yellow3");yellow4=savedInstanceState.getBoolean("yellow4");yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");green2=savedInstanceState.getBoolean("green2");green3=savedInstanceState.getBoolean("green3");green4=savedInstanceState.getBoolean("green4");green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");red2=savedInstanceState.getBoolean("red2");red3=savedInstanceState.getBoolean("red3");red4=savedInstanceState.getBoolean("red4");red5=savedInstanceState.getBoolean("red5");

        // Colours are applied in order: yellow alone, then green, then red alone, then red with
        // yellow as yellow. A field graded wrong and later revealed, with both red and yellow set,
        // therefore ends yellow.
        if(yellow1 && !red1){tar1.setBackgroundColor(Color.YELLOW);} if(yellow2 && !red2){tar2.setBackgroundColor(Color.YELLOW);}if(yellow3 && !red3){tar3.setBackgroundColor(Color.YELLOW);}if(yellow4 && !red4){tar4.setBackgroundColor(Color.YELLOW);}if(yellow5 && !red5){tar5.setBackgroundColor(Color.YELLOW);}
        if(green1){tar1.setBackgroundColor(Color.GREEN);} if(green2){tar2.setBackgroundColor(Color.GREEN);}if(green3){tar3.setBackgroundColor(Color.GREEN);}if(green4){tar4.setBackgroundColor(Color.GREEN);}if(green5){tar5.setBackgroundColor(Color.GREEN);}
        if(red1 && !yellow1){tar1.setBackgroundColor(Color.RED);} if(red2 && !yellow2){tar2.setBackgroundColor(Color.RED);}if(red3 && !yellow3){tar3.setBackgroundColor(Color.RED);}if(red4 && !yellow4){tar4.setBackgroundColor(Color.RED);}if(red5 && !yellow5){tar5.setBackgroundColor(Color.RED);}
        if(red1 && yellow1){tar1.setBackgroundColor(Color.YELLOW);} if(red2 && yellow2){tar2.setBackgroundColor(Color.YELLOW);}if(red3 && yellow3){tar3.setBackgroundColor(Color.YELLOW);}if(red4 && yellow4){tar4.setBackgroundColor(Color.YELLOW);}if(red5 && yellow5){tar5.setBackgroundColor(Color.YELLOW);}

        updateCountDownText();
        // The remainder is rebuilt from the saved end time. Example: end 1,000,000 and now 940,000
        // leave 60,000 ms, which shows as 01:00. A zero or negative remainder makes the new timer
        // finish at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1"); edit2=savedInstanceState.getBoolean("edit2"); edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4"); edit5=savedInstanceState.getBoolean("edit5");

        // Only disabling is applied; fields saved as enabled keep the state the fresh layout gives
        // them.
        if(!edit1)tar1.setEnabled(false); if(!edit2)tar2.setEnabled(false);if(!edit3) tar3.setEnabled(false);
        if(!edit4) tar4.setEnabled(false);if(!edit5)tar5.setEnabled(false);

}

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
