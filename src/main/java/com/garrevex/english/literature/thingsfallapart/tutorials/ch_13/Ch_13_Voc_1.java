/*
 * Runs a timed five-item vocabulary matching exercise: five option labels are dragged onto five
 * target fields and graded against a fixed answer key. A five-minute CountDownTimer starts on
 * first creation. Either its finish or the first press of the next button calls calculate, which
 * colours each field, stores a 0 or 1 per item in shared preferences, sums them into the score and
 * disables the fields. The next button's label doubles as the graded flag: once grading has run it
 * is changed, and a later press opens the following exercise. verify can then reveal the key in
 * yellow, and the colour flags, field states and timer end time are saved and restored across
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

/**
 * The view references, answer key and colour flags below are shared by all the callbacks of this
 * class, which the framework and the CountDownTimer run on the main thread.
 */
public class Ch_13_Voc_1 extends AppCompatActivity {
    private Button btnnext,btnexams,btnveriy;
    private TextView marks;
    /**
     * Expected answer for each target, compared as an exact string with the field's text in
     * calculate and verify, so any other text, including extra spaces or a capital letter, counts
     * as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6,txt1,txt2,txt3,txt4,txt5,txt6,sec1,sec2,sec3,sec4,sec5,sec6;
    View main;
    /**
     * Option labels put in main1 to main5; the letter in parentheses at the start of each is what
     * the answer key refers to.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Words put in sec1 to sec5, in the same order as base_1 to base_5.
     */
    String base_1,base_2,base_3,base_4,base_5;
    //countdown
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time; it starts at the full duration, is updated on each tick and is saved when
     * the activity is recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time, from System.currentTimeMillis, at which the countdown should end. It is
     * saved so that a recreated activity can resume from the true remaining time rather than from
     * the last tick.
     */
    private long mEndTime;
    /**
     * 3000 * 100 = 300,000 ms, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 3000 * 100;
    TextView txtcounter;
    /**
     * Static, so the last computed score stays readable within the app process after this activity
     * is gone; each call of calculate overwrites it.
     */
    public static int total_drag;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState and used in
     * onRestoreInstanceState to disable the same fields again.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by verify when a field's answer was wrong and has been replaced by the key. Only the
     * last variable has an initializer, but boolean fields all start false anyway.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    /**
     * Set by calculate when a field is graded wrong.
     */
    private boolean red1,red2,red3,red4,red5,red6 = false;
    /**
     * Set by calculate when a field is graded right.
     */
    private boolean green1,green2,green3,green4,green5,green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout voc must contain every id looked up below; txt1 to txt5 are the draggable
        // options and tar1 to tar5 are the drop targets.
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
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        base_1 = "Comforted";
        base_2 = "Hang";
        base_3 = "Pull";
        base_4 = "Beard";
        base_5 = "Miserable";
        drag_a = "(a)_علق";
        drag_b = "(b)_تعيس";
        drag_c = "(c)_بالارتياح";
        drag_d = "(d)_لحية";
        drag_e = "(e)_سحب. شد";
        // Answer key by target field: tar1 must hold exactly c, tar2 a, tar3 e, tar4 d and tar5 b.
        p1_ans = "c";
        p2_ans = "a";
        p3_ans = "e";
        p4_ans = "d";
        p5_ans = "b";
        // The option labels go on main1 to main5 and the words on sec1 to sec5, while the
        // draggable txt1 to txt5 keep their layout text.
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
        //countdown
        updateCountDownText();
        // Tapping the countdown stops it without grading. The text keeps the last shown time, so
        // neither timeout grading nor the timeout path of verify follows, and only the next button
        // can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; instead, onRestoreInstanceState restarts it
        // from the saved end time if it was running.
        if(savedInstanceState == null){
            startTimer();
        }

        // Long-pressing an option starts a drag, and the five targets receive its events through
        // dragListener.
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
        public boolean onLongClick(View v) {
            // The clip carries no data. The dragged view itself is passed as local state, and the
            // drop handler identifies the option by its id.
            ClipData clipData = ClipData.newPlainText("","");

            View.DragShadowBuilder drag = new View.DragShadowBuilder(v);

            v.startDrag(clipData,drag,v,0);
            // Returning true consumes the long press.
            return true;
        }
    };

    //dragListener: copies the dragged option's text into the target field it is dropped on
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v =(View) dragEvent.getLocalState();

            switch (dragEvent.getAction()){

                // The whole layout turns blue while the drag is over any target, and turns white
                // again when the drag leaves or is dropped.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;


                // A drop ends the hover without an exit event here, so the background is reset on
                // the drop as well.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block pairs one source option with the target it landed on, and the
                    // option's current text replaces the target's text. For example, dropping txt3
                    // on tar2 sets tar2 to txt3's text, and a second drop on a filled target
                    // overwrites it.
                    if (v.getId()==R.id.txt1){

                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the option to its own current coordinates over 700 ms, so the
                        // label stays where it is.
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    if (v.getId()==R.id.txt2){

                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    if (v.getId()==R.id.txt3){

                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    if (v.getId()==R.id.txt4){

                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    if (v.getId()==R.id.txt5){

                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps each
            // target receiving the later events of the same drag.
            return true;
        }
    };

    public void next(View v)
    {
        // The label compared here is the one set after grading by the else branch and by the
        // timer's onFinish, so a match means grading has already happened.
        if(btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(Ch_13_Voc_1.this, Ch_13_Voc_2.class));
        }
        else
        {
            // On the first press this grades the answers and relabels the button so the next press
            // navigates. It also stops the timer, so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View v)
    {
        // Opens ThingExe without grading or stopping the timer.
        startActivity(new Intent(Ch_13_Voc_1.this, ThingExe.class));
    }
    /**
     * This handles the verify button. Once grading has happened, it locks all fields and replaces
     * wrong answers with correct ones.
     */
    public void verify(View v)
    {
        // Answers are revealed only after grading or after the timeout text is shown. The fields
        // are then disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Only wrong fields are changed, so correct ones keep their green background. Each
            // replaced field sets its yellow flag so the yellow survives recreation.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(0xffffff00);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(0xffffff00);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(0xffffff00);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(0xffffff00);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(0xffffff00);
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
    public void calculate()
    {
        // Results live in the preferences file ThingsCh under one key per item, so grading again
        // overwrites earlier results instead of adding to them.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The two checks per field are complementary, so each call gives each field exactly one
        // colour, one flag and one stored value.
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(0xff00ff00);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            editor.putInt("Ch13_Voc1",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(0xffff0000);
            editor.putInt("Ch13_Voc1",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch13_Voc2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(0xffff0000);
            editor.putInt("Ch13_Voc2",0);
            editor.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch13_Voc3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(0xffff0000);
            editor.putInt("Ch13_Voc3",0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch13_Voc4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(0xffff0000);
            editor.putInt("Ch13_Voc4",0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch13_Voc5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(0xffff0000);
            editor.putInt("Ch13_Voc5",0);
            editor.apply();
            red5 = true;
        }


        // Sum of the five stored 0/1 values. For example, fields holding c, a, e, a, b give
        // 1+1+1+0+1 = 4, shown as 4/5 followed by the label's Arabic suffix.
        total_drag = sharedPreferences.getInt("Ch13_Voc1",0)+
                sharedPreferences.getInt("Ch13_Voc2",0)+
                sharedPreferences.getInt("Ch13_Voc3",0)+
                sharedPreferences.getInt("Ch13_Voc4",0)+
                sharedPreferences.getInt("Ch13_Voc5",0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Once graded, the fields can no longer be edited, and onSaveInstanceState records this so
        // it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    //countdown
    private  void startTimer()
    {
        // The end time is taken from the current remaining time, so calling this after a restore
        // resumes the countdown instead of restarting the full five minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick stores the remaining time and redraws the mm:ss text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the text becomes Time Over, which verify checks. The answers are
                // graded and the button relabelled, just as on a first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }
    private void updateCountDownText()
    {
        // Whole seconds are split into minutes and seconds. For example, 61,500 ms gives 61 s,
        // shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000 )  / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        // Formatting with Locale.getDefault renders the digits with the device locale's zero
        // digit.
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // A disabled field has already been graded or revealed, so its state is recorded for
        // onRestoreInstanceState to apply again.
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
        // The button label is stored under a key equal to the graded label text, and read back
        // with the same key.
        outState.putString("التالي",btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The score text and button label are restored first, so next and verify see the graded
        // state.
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
        // The colour checks run in sequence and later ones win. A field flagged green alone ends
        // green, red alone ends red, and red with yellow (graded wrong, then revealed) ends
        // yellow.
        if(yellow1 && !red1){
            tar1.setBackgroundColor(0xffffff00);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(0xffffff00);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(0xffffff00);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(0xffffff00);
        }
        if(yellow5 && !red5){
            tar5.setBackgroundColor(0xffffff00);
        }
        if(green1){
            tar1.setBackgroundColor(0xff00ff00);
        }
        if(green2){
            tar2.setBackgroundColor(0xff00ff00);
        }
        if(green3){
            tar3.setBackgroundColor(0xff00ff00);
        }
        if(green4){
            tar4.setBackgroundColor(0xff00ff00);
        }
        if(green5){
            tar5.setBackgroundColor(0xff00ff00);
        }
        if(red1 && !yellow1){
            tar1.setBackgroundColor(0xffff0000);
        }
        if(red2 && !yellow2){
            tar2.setBackgroundColor(0xffff0000);
        }
        if(red3 && !yellow3){
            tar3.setBackgroundColor(0xffff0000);
        }
        if(red4 && !yellow4){
            tar4.setBackgroundColor(0xffff0000);
        }
        if(red5 && !yellow5){
            tar5.setBackgroundColor(0xffff0000);
        }
        if(red1 && yellow1){
            tar1.setBackgroundColor(0xffffff00);
        }
        if(red2 && yellow2){
            tar2.setBackgroundColor(0xffffff00);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(0xffffff00);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(0xffffff00);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(0xffffff00);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Draws the saved remaining time at once, before any restart of the timer.
        updateCountDownText();
        // The remaining time is recomputed from the saved end time, so time that passed during
        // recreation still counts. For example, an end time of 1,000,000 with the clock at 980,000
        // leaves 20,000 ms, shown as 00:20.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only disabling is applied here; fields that were enabled are left as they are.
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

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from updating views or grading after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
