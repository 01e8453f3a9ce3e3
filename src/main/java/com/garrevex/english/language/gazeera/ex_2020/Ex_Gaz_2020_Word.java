/*
 * A timed exercise screen in which five word labels are dragged onto five editable answer fields,
 * and the answers are then marked against expected answers held as statics on Ex_Gaz_2020_Start.
 * Long-pressing a label starts a drag that carries the label view as local state; one shared drag
 * listener on every field copies that label's text into the field it lands on. A five-minute
 * CountDownTimer refreshes the counter text and, when it finishes, runs the same marking as the
 * next button. Marking stores 0 or 1 per word in the "LangExams" preferences, sums them into
 * total_Word, colours and disables the fields, and verify can then put the expected answers into
 * fields that don't match. Colour flags, enabled flags, timer state, the mark text and the button
 * label are carried across recreation through the saved instance state.
 */
package com.garrevex.english.language.gazeera.ex_2020;

import android.content.ClipData;
import android.content.ClipDescription;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_Gaz_2020_Word extends AppCompatActivity {
    TextView ques;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5,txt1_1;
    private Button btnnext;
    View main;
    /**
     * Last computed score, 0 to 5, summed from the five stored per-word marks; it is static, so it
     * outlives this activity instance.
     */
    public static int total_Word;
    private TextView mTextViewCountDown,marks;
    /**
     * Null until startTimer runs; it is cancelled by a tap on the counter, by the next button and
     * in onDestroy, so each of those must null-check it.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time, kept current by each tick so that onSaveInstanceState captures how far the
     * countdown has got.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, saved so a recreated screen can subtract the time that passed while it
     * was being rebuilt.
     */
    private long mEndTime;
    /**
     * The "=false" applies only to the last name in each list, but boolean fields default to
     * false, so all fifteen colour flags start false; yellow is set by verify, red and green by
     * calculate.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5=false;
    private boolean red1,red2,red3,red4,red5=false;
    private boolean green1,green2,green3,green4,green5=false;

    /**
     * Snapshot of each field's enabled state, written only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * 300000 ms is 5 × 60 × 1000, a five-minute countdown.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    /**
     * Starts a drag from a word label; the drop handler reads the label from the drag's local
     * state, not from the clip, so the clip's text is not what lands in a field.
     */
    View.OnLongClickListener longClickListener =new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View view) {
            ClipData.Item item=new ClipData.Item("");
            ClipData data=new ClipData("",new String[]{ ClipDescription.MIMETYPE_TEXT_PLAIN},item);

            View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(view);
            // Passing the label view as local state is what lets the drag listener find which
            // label is being dropped.
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };

    // Copies the dropped word into the target field it was dropped on
    View.OnDragListener dragListener;
    {
        // Assigned in an instance initializer, which runs while the activity is being constructed,
        // so the listener exists before onCreate attaches it to the five fields.
        dragListener= new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                // Drags from the long-click listener pass a View as local state. Other drags, such
                // as text dragged out of a target, are left to the target's own handling.
                if (!(dragEvent.getLocalState() instanceof View)) {
                    return false;
                }
                View draggedView = (View) dragEvent.getLocalState();
                int action = dragEvent.getAction();
                switch (action) {
                    // The whole main layout turns grey while a label hovers over a field and goes
                    // back to white when it leaves or is dropped.
                    case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                       main.setBackgroundColor(Color.WHITE);

                        break;
                    case DragEvent.ACTION_DROP:
                         main.setBackgroundColor(Color.WHITE);
                        // The outer check picks the dragged label by id and the inner checks pick
                        // the receiving field; for example, dropping txt3 on tar5 replaces tar5's
                        // text with txt3's text. The label itself stays put and keeps its text, so
                        // one word can be dropped into several fields.
                        if (draggedView.getId() == R.id.txt1) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt1.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt1.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt1.getText());
                            }
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt1.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt1.getText());
                            }

                            // The animation targets the label's current x and y, so its position
                            // does not change.
                            draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                        }
                        if (draggedView.getId() == R.id.txt2) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt2.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt2.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt2.getText());
                            }
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt2.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt2.getText());
                            }

                            draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                        }
                        if (draggedView.getId() == R.id.txt3) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt3.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt3.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt3.getText());
                            }
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt3.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt3.getText());
                            }
                            draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                        }
                        if (draggedView.getId() == R.id.txt4) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt4.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt4.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt4.getText());
                            }
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt4.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt4.getText());
                            }

                            draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                        }
                        if (draggedView.getId() == R.id.txt5) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt5.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt5.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt5.getText());
                            }
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt5.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt5.getText());
                            }
                            draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                        }
                        // Other actions such as drag start, location updates and drag end change
                        // nothing here.
                        break;


                }
                // Returning true for every event of a label drag, DRAG_STARTED included, keeps each
                // target receiving the later entered, exited and drop events.
                return true;

            }

        };
    }

    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in the word_last layout, or the casts and calls
        // that follow fail.
        setContentView(R.layout.word_last);

        txt1= (TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);

        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);

        txt5= (TextView)findViewById(R.id.txt5);

        tar1=(EditText)findViewById(R.id.tar1);

        tar2=(EditText)findViewById(R.id.tar2);

        tar3=(EditText)findViewById(R.id.tar3);

        tar4=(EditText)findViewById(R.id.tar4);
        tar5=(EditText)findViewById(R.id.tar5);
        ques=(TextView)findViewById(R.id.ques);
        ques.setText(R.string.word_ques);
        txt1_1=(TextView)findViewById(R.id.txt1_1);

        btnnext=(Button)findViewById(R.id.next);

        Button mexam=(Button)findViewById(R.id.exe);
        Button mverify=(Button)findViewById(R.id.verify);
        main=findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);




        // The five word texts come from static fields of Ex_Gaz_2020_Start, the same class that
        // holds the expected answers compared in calculate and verify.
        txt1.setText(Ex_Gaz_2020_Start.word_1);


        txt2.setText(Ex_Gaz_2020_Start.word_2);

        txt3.setText(Ex_Gaz_2020_Start.word_3);
        txt4.setText(Ex_Gaz_2020_Start.word_4);
        txt5.setText(Ex_Gaz_2020_Start.word_5);
   txt1_1.setText(R.string.Gaz_paragraph_2020);

        // Shows the starting value before the first tick: 300000 ms gives 5 minutes and 0 seconds,
        // "05:00".
        updateCountDownText();

        // Tapping the counter stops the countdown without marking, because a cancelled timer never
        // reaches onFinish; the counter keeps its last shown value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins a full countdown; after recreation onRestoreInstanceState
        // resumes the timer from the saved deadline if it was running.
        if (savedInstanceState == null) {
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
     * The button's own label serves as state: before marking it still shows its starting text, so
     * a press marks the answers and relabels it; once it reads the escaped string a press opens
     * the report screen. onFinish sets the same label, so after time-out the first press goes
     * straight to the report.
     */
    public void next(View view){

        if((btnnext).getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")) {

            Intent intent1 = new Intent(this, Ex_Gaz_2020_Report.class);
            startActivity(intent1);
        }else{

            // Marking runs before the relabel, and the timer is cancelled right after so that
            // onFinish cannot mark a second time.
            calculate();
            (btnnext).setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Only the exact value "ok" under "reg_main" in the "Register" preferences opens Mock2020; a
     * missing key falls back to "0.0", and it or any other value opens Mock2020_Demo.
     */
    public void toexams(View view) {
        SharedPreferences settings=getSharedPreferences("Register",0);
        String ok_reg=settings.getString("reg_main","0.0");
        if(ok_reg.equals("ok")) {
            Intent intent1 = new Intent(this, Mock2020.class);
            startActivity(intent1);
        }else { Intent intent1;
            intent1 = new Intent(this, Mock2020_Demo.class);
            startActivity(intent1);
        }

    }




    public void verify(View view) {
        // Correct answers are revealed only after marking or once the timer text reads "Time
        // Over". The fields are then disabled below.
        if((btnnext).getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is an exact string match, so case and spaces count. For example, if
            // tar2 holds "Cat" and w2_ans is "cat", tar2 turns yellow, its text becomes "cat" and
            // yellow2 is set; a field that already matches keeps the colour calculate gave it.
            if (!tar1.getText().toString().equals(Ex_Gaz_2020_Start.w1_ans)) {

                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_Gaz_2020_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_Gaz_2020_Start.w2_ans)) {

                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_Gaz_2020_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_Gaz_2020_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_Gaz_2020_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_Gaz_2020_Start.w4_ans)) {

                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_Gaz_2020_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_Gaz_2020_Start.w5_ans)) {

                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_Gaz_2020_Start.w5_ans);
                yellow5 = true;
            }

            // Disabling here also covers the time-over path, so the revealed answers can't be
            // edited afterwards.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate(){
        // Per-word marks go to the private "LangExams" preferences, one int per word under the
        // keys Gaz_2020_Word1 to Gaz_2020_Word5.
        SharedPreferences sp= getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor sp2=sp.edit();
        // Each field is tested twice with opposite conditions, so exactly one of its two branches
        // runs: match gives green, a stored 1 and the green flag; anything else, an empty field
        // included, gives red, a stored 0 and the red flag.
        if(tar1.getText().toString().equals(Ex_Gaz_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            sp2.putInt("Gaz_2020_Word1",1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // reads in the total below already see the values just put.
            sp2.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(Ex_Gaz_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            sp2.putInt("Gaz_2020_Word1",0);
            sp2.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(Ex_Gaz_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            sp2.putInt("Gaz_2020_Word2",1);
            sp2.apply();
            green2=true;
        }

        if(!tar2.getText().toString().equals(Ex_Gaz_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            sp2.putInt("Gaz_2020_Word2",0);
            sp2.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(Ex_Gaz_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            sp2.putInt("Gaz_2020_Word3",1);
            sp2.apply();
            green3=true;
        }

        if(!tar3.getText().toString().equals(Ex_Gaz_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            sp2.putInt("Gaz_2020_Word3",0);
            sp2.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(Ex_Gaz_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            sp2.putInt("Gaz_2020_Word4",1);
            sp2.apply();
            green4=true;
        }

        if(!tar4.getText().toString().equals(Ex_Gaz_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            sp2.putInt("Gaz_2020_Word4",0);
            sp2.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(Ex_Gaz_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            sp2.putInt("Gaz_2020_Word5",1);
            sp2.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(Ex_Gaz_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            sp2.putInt("Gaz_2020_Word5",0);
            sp2.apply();
            red5=true;
        }
        // The total is read back from the stored marks; for example, words 1, 2 and 4 correct
        // gives 1+1+0+1+0 = 3, shown as "3/5" followed by the escaped suffix.
        total_Word = sp.getInt("Gaz_2020_Word1", 0)+sp.getInt("Gaz_2020_Word2", 0)+sp.getInt("Gaz_2020_Word3", 0)+sp.getInt("Gaz_2020_Word4", 0)+sp.getInt("Gaz_2020_Word5", 0);

        marks.setText(Integer.toString(total_Word)+"/5 \u062f\u0631\u062c\u0629");
        // Fields are locked after marking so the colours and the stored marks keep matching what
        // is on screen.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is taken from the current remaining time, so on resume it reflects the
        // reduced value computed in onRestoreInstanceState rather than the full five minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come every 1000 ms, counting down from whatever time is left; each call creates a
        // new timer and replaces the field's reference.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On time-out the counter text becomes "Time Over", which verify accepts as
                // permission to reveal answers, and the answers are marked automatically.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Setting the same label as the next button does means the next press opens the
                // report instead of marking again.
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();

    }

    private void updateCountDownText() {

        long millisUntilFinished=mTimeLeftInMillis;


        // Integer division drops the milliseconds; for example, 125000 ms is 125 s, giving 2
        // minutes and 5 seconds, shown as "02:05", and 59999 ms shows "00:59".
        int minutes = (int) (millisUntilFinished / 1000) / 60;

        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),

                "%02d:%02d", minutes, seconds);




        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the fields at save time, so fields locked by calculate or
        // verify stay locked after recreation.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();
        // Together with the deadline saved below, this lets a recreated screen either resume the
        // countdown or just show the frozen time.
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
        // The button label is saved under a key equal to the escaped string;
        // onRestoreInstanceState reads it with the same key, and the two must stay identical.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",(btnnext).getText().toString());

    }

    /**
     * Runs after onCreate on recreation, so it overrides the starting counter text and the
     * colourless fields set up there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label also restores which branch next takes on the next press.
        marks.setText(savedInstanceState.getString("mark"));
        (btnnext).setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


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
        // The colour steps run in order and a later match wins: yellow alone gives yellow, green
        // gives green, red alone gives red, and red with yellow (marked, then revealed by verify)
        // gives yellow. The hex values are the ARGB forms of the Color constants used elsewhere.
        if(yellow1&&!red1) tar1.setBackgroundColor(0xFFFFFF00);
        if(yellow2&&!red2) tar2.setBackgroundColor(0xFFFFFF00);
        if(yellow3&&!red3) tar3.setBackgroundColor(0xFFFFFF00);
        if(yellow4&&!red4) tar4.setBackgroundColor(0xFFFFFF00);
        if(yellow5&&!red5) tar5.setBackgroundColor(0xFFFFFF00);
        if(green1) tar1.setBackgroundColor(0xFF00FF00);
        if(green2) tar2.setBackgroundColor(0xFF00FF00);
        if(green3) tar3.setBackgroundColor(0xFF00FF00);
        if(green4) tar4.setBackgroundColor(0xFF00FF00);
        if(green5) tar5.setBackgroundColor(0xFF00FF00);
        if(red1&&!yellow1) tar1.setBackgroundColor(0xFFFF0000);
        if(red2&&!yellow2) tar2.setBackgroundColor(0xFFFF0000);
        if(red3&&!yellow3) tar3.setBackgroundColor(0xFFFF0000);
        if(red4&&!yellow4) tar4.setBackgroundColor(0xFFFF0000);
        if(red5&&!yellow5) tar5.setBackgroundColor(0xFFFF0000);
        if(red1&&yellow1) tar1.setBackgroundColor(0xFFFFFF00);
        if(red2&&yellow2) tar2.setBackgroundColor(0xFFFFFF00);
        if(red3&&yellow3) tar3.setBackgroundColor(0xFFFFFF00);
        if(red4&&yellow4) tar4.setBackgroundColor(0xFFFFFF00);
        if(red5&&yellow5) tar5.setBackgroundColor(0xFFFFFF00);



        // Shows the saved remaining time first, which is all that is shown if the timer had been
        // stopped by a tap, by marking or by time-out.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved deadline, so time spent recreating
            // counts; for example, a deadline 120000 ms ahead at save and 2000 ms spent rebuilding
            // resumes at 118000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // Only false flags act: fields are disabled here but never re-enabled.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and stops onFinish from marking and updating views of a
        // screen that has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
