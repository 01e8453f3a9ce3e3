/*
 * Runs a timed five-item vocabulary matching exercise. The learner long-presses lettered labels
 * and drops them onto five answer fields, pairing English words with lettered options. A
 * five-minute countdown runs at the same time. When it ends, or when the next button is first
 * tapped, calculate grades each field against its answer letter, colors it green or red, stores a
 * 0 or 1 per item in shared preferences and shows the total out of five. After grading, the next
 * button opens the chapter report and verify fills wrong fields with the right letters in yellow.
 * The timer, grading colors, lock state, mark and button label are saved across recreation and
 * reapplied on restore.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Screen state lives in plain fields: the question text, the answer letters, the timer values and
 * per-field flags. The flags record how each answer field was colored so the colors can be rebuilt
 * after the activity is recreated.
 */
public class Ch_17_Voc_1 extends AppCompatActivity {
    /**
     * English words, shown in the sec views; base_1 is paired with the answer letter in p1_ans,
     * and so on.
     */
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;

    /**
     * Lettered options, shown in the main views; the letter in parentheses is what an answer field
     * must hold to score.
     */
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;

    /**
     * Expected text for tar1 to tar5; a field is correct only when its whole text equals this
     * letter exactly, so extra spaces or other text count as wrong.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;

    /**
     * Both the starting length of the countdown and the initial value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //5 min
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView mTextViewCountDown;
    private TextView marks;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Kept up to date on every tick so it can be saved and used to rebuild the timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; after recreation it is used to
     * count time that passed while the screen was being rebuilt.
     */
    private long mEndTime;
    View main;

    /**
     * Snapshot of each answer field's enabled state, taken in onSaveInstanceState and used in
     * onRestoreInstanceState to lock the fields again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;

    /**
     * Set when verify replaced a wrong answer with the correct letter.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;

    /**
     * Set when calculate graded the field as wrong.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    /**
     * Set when calculate graded the field as correct.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;

    /**
     * Score of the last grading, from 0 to 5; being static, it is shared by all instances of this
     * class.
     */
    public static int total_drag;


    /**
     * Binds the views, fills in the question, starts the timer on a fresh launch and attaches the
     * drag listeners. The order matters: views must be bound before any setText call.
     */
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

        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);

        // Root layout, whose background is tinted while a label hovers over an answer field.
        main =  findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        /////////////////////////////////Question Setup ///////////////////////////////////////////////////
        base_1 = "A cousin";
        base_2 = "Greet";
        base_3 = "Worth";
        base_4 = "Religion";
        base_5 = "Scream";

        drag_a = "(a)_يستحق";
        drag_b = "(b)_ابن عم";
        drag_c = "(c)_دين";
        drag_d = "(d)_رحب";
        drag_e = "(e)_الصرخة";

        p1_ans ="b";
        p2_ans ="d";
        p3_ans ="a";
        p4_ans ="c";
        p5_ans ="e";

        // Options and words are laid out in different orders, so a learner has to match them. For
        // example, sec1 shows base_1 and its answer "b" is the option shown in main2.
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

        // Shows the full time, 05:00, straight away, before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops the timer without grading, so onFinish will not run. Grading
        // is then only possible through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }


        });

        /////////////////// save from Screen Rotate////////////////
        if (savedInstanceState ==null){
            // On recreation the timer is not started here; onRestoreInstanceState restarts it only
            // if it was running, with the time that is left.
            startTimer();

        }

        ///////////////////////////////////DRAG AND DROP ////////////////////////////////////////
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
    //////////////////////////////////// Navigation /////////////////////////////////////////////
    public void next(View view) {
        // The button label doubles as the grading state. Once it holds the Arabic next label,
        // grading has already happened, so the tap opens the report. Otherwise the first tap
        // grades, changes the label and stops the timer.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ch_17_Report.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }


    /**
     * Opens the exercises screen, whether or not this one has been graded.
     */
    public void toexams (View v){
        startActivity(new Intent(this, ThingExe.class));

    }


    /////////////////////////////////////Verifying Function ///////////////////////////////////////////
    public void verify(View view)
    {

        // Answers are revealed only after grading, either by the next button or by timeout; before
        // that, this method does nothing.
        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // For each field that does not hold its answer letter, the field turns yellow, shows
            // the correct letter and sets its yellow flag. Correct fields keep their green color.
            if(!tar1.getText().toString().equals(p1_ans) )
            {
                tar1.setBackgroundColor( ( 0xFFFFFF00));
                tar1.setText(p1_ans);
                yellow1  = true;
            }

            if(!tar2.getText().toString().equals(p2_ans) )
            {
                tar2.setBackgroundColor( ( 0xFFFFFF00));
                tar2.setText(p2_ans);
                yellow2  = true;
            }

            if(!tar3.getText().toString().equals(p3_ans) )
            {
                tar3.setBackgroundColor( ( 0xFFFFFF00));
                tar3.setText(p3_ans);
                yellow3  = true;
            }

            if(!tar4.getText().toString().equals(p4_ans) )
            {
                tar4.setBackgroundColor( ( 0xFFFFFF00));
                tar4.setText(p4_ans);
                yellow4  = true;
            }

            if(!tar5.getText().toString().equals(p5_ans) )
            {
                tar5.setBackgroundColor( ( 0xFFFFFF00));
                tar5.setText(p5_ans);
                yellow5  = true;
            }







            // The fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }



    }



    ////////////////////////Calculating Finction ////////////////////////////////////////
    public void calculate(){
        // Scores go to the private "ThingsCh" preferences file under keys Ch17_Voc1 to Ch17_Voc5,
        // one key per item.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // Each field is checked twice, once for a match and once for a mismatch, so exactly one
        // branch applies. It writes 1 and green, or 0 and red, and sets the matching flag.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor( (0xFF00FF00));
            editor.putInt("Ch17_Voc1",1);
            editor.apply();
            green1 = true;

        }

        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor( (0xFFFF0000));
            editor.putInt("Ch17_Voc1",0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor( (0xFF00FF00));
            editor.putInt("Ch17_Voc2",1);
            editor.apply();
            green2 = true;

        }

        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor( (0xFFFF0000));
            editor.putInt("Ch17_Voc2",0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor( (0xFF00FF00));
            editor.putInt("Ch17_Voc3",1);
            editor.apply();
            green3= true;

        }

        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor( (0xFFFF0000));
            editor.putInt("Ch17_Voc3",0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor( (0xFF00FF00));
            editor.putInt("Ch17_Voc4",1);
            editor.apply();
            green4 = true;

        }

        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor( (0xFFFF0000));
            editor.putInt("Ch17_Voc4",0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor( (0xFF00FF00));
            editor.putInt("Ch17_Voc5",1);
            editor.apply();
            green5 = true;

        }

        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor( (0xFFFF0000));
            editor.putInt("Ch17_Voc5",0);
            editor.apply();
            red5 = true;
        }


        // apply writes in the background but updates the in-memory values at once, so these reads
        // see the scores just stored. For example, three correct fields give 1+1+1+0+0 = 3, shown
        // as "3/5" followed by the Arabic word.
        total_drag= sharedPreferences.getInt("Ch17_Voc1",0) + sharedPreferences.getInt("Ch17_Voc2",0) +sharedPreferences.getInt("Ch17_Voc3",0) +sharedPreferences.getInt("Ch17_Voc4",0) +sharedPreferences.getInt("Ch17_Voc5",0);

        marks.setText(Integer.toString(total_drag)+ "/5 درجة");


        // Locks all fields so the graded answers cannot be changed; onSaveInstanceState picks this
        // up through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }



    /////////////////////////// Timer Function ////////////////////////////////

    private  void startTimer(){
        // Records when the countdown should end, so a later restore can measure how much time
        // passed in between.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. Each tick stores the remaining time and redraws the text, so a save
        // at any moment captures an up-to-date value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning  = false;
                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText(){
        // Whole seconds are split into minutes and seconds. For example, 61500 ms gives 61 s,
        // which is 1 minute and 1 second, shown as 01:01; the starting 300000 ms shows as 05:00.
        int minutes = (int) (mTimeLeftInMillis/1000)/60;
        int seconds = (int) (mTimeLeftInMillis/1000)%60;

        // %02d pads each part to two digits; the default locale decides the digits used.
        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Saves everything that onRestoreInstanceState needs to rebuild the screen. This covers the
     * timer values, the per-field enabled state, the color flags, the mark text and the button
     * label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // The enabled state is read from the views at save time; calculate and verify change it
        // without touching these fields.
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
        // The button label is stored under a key equal to the Arabic next label.
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());


    }

    /**
     * Runs after onCreate during recreation, so it overrides the fresh view state set there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label also restores whether next grades or navigates.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 =  savedInstanceState.getBoolean("yellow1");
        yellow2 =  savedInstanceState.getBoolean("yellow2");
        yellow3 =  savedInstanceState.getBoolean("yellow3");
        yellow4 =  savedInstanceState.getBoolean("yellow4");
        yellow5 =  savedInstanceState.getBoolean("yellow5");

        green1 =  savedInstanceState.getBoolean("green1");
        green2 =  savedInstanceState.getBoolean("green2");
        green3 =  savedInstanceState.getBoolean("green3");
        green4 =  savedInstanceState.getBoolean("green4");
        green5 =  savedInstanceState.getBoolean("green5");

        red1 =  savedInstanceState.getBoolean("red1");
        red2 =  savedInstanceState.getBoolean("red2");
        red3 =  savedInstanceState.getBoolean("red3");
        red4 =  savedInstanceState.getBoolean("red4");
        red5 =  savedInstanceState.getBoolean("red5");



        // Colors are reapplied in a fixed order, and later checks override earlier ones. A field
        // that was graded wrong and then revealed ends yellow; one graded wrong and not revealed
        // ends red; a correct one ends green.
        if (yellow1 && !red1 ){
            tar1.setBackgroundColor( ( 0xFFFFFF00));

        }

        if (yellow2 && !red2 ){
            tar2.setBackgroundColor( ( 0xFFFFFF00));

        }

        if (yellow3 && !red3 ){
            tar3.setBackgroundColor( ( 0xFFFFFF00));

        }

        if (yellow4 && !red4 ){
            tar4.setBackgroundColor( ( 0xFFFFFF00));

        }

        if (yellow5 && !red5 ){
            tar5.setBackgroundColor( ( 0xFFFFFF00));

        }


        if (green1){
            tar1.setBackgroundColor( (0xFF00FF00));
        }

        if (green2){
            tar2.setBackgroundColor( (0xFF00FF00));
        }

        if (green3){
            tar3.setBackgroundColor( (0xFF00FF00));
        }

        if (green4){
            tar4.setBackgroundColor( (0xFF00FF00));
        }

        if (green5){
            tar5.setBackgroundColor( (0xFF00FF00));
        }


        if (red1 && !yellow1){
            tar1.setBackgroundColor( (0xFFFF0000));
        }


        if (red2 && !yellow2){
            tar2.setBackgroundColor( (0xFFFF0000));
        }



        if (red3 && !yellow3){
            tar3.setBackgroundColor( (0xFFFF0000));
        }



        if (red4 && !yellow4){
            tar4.setBackgroundColor( (0xFFFF0000));
        }

        if (red5 && !yellow5)
        {
            tar5.setBackgroundColor( (0xFFFF0000));

        }

        if (red1 && yellow1 ){
            tar1.setBackgroundColor( ( 0xFFFFFF00));

        }

        if (red2 && yellow2 ){
            tar2.setBackgroundColor( ( 0xFFFFFF00));

        }

        if (red3 && yellow3){
            tar3.setBackgroundColor( ( 0xFFFFFF00));

        }

        if (red4 && yellow4 ){
            tar4.setBackgroundColor( ( 0xFFFFFF00));

        }

        if (red5 && yellow5 ){
            tar5.setBackgroundColor( ( 0xFFFFFF00));

        }



        // Draws the saved remaining time at once, so the display does not wait for the first tick.
        updateCountDownText();
        if (mTimerRunning) {
            // The remaining time is recomputed from the saved end time. For example, if 120000 ms
            // were left at save and the rebuild took 2000 ms, the timer resumes with 118000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");
        edit5 =savedInstanceState.getBoolean("edit5");



        // Only fields that were locked at save time are disabled here; the others keep the state
        // they were given when the views were created.
        if (edit1==false){
            tar1.setEnabled(false);
        }

        if (edit2==false){
            tar2.setEnabled(false);
        }

        if (edit3==false){
            tar3.setEnabled(false);
        }

        if (edit4==false){
            tar4.setEnabled(false);
        }

        if (edit5==false){
            tar5.setEnabled(false);
        }
    }






    //////////////////////////// Drag and Drop Methods ///////////////////////////////////////

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip data carries nothing; the drop handler reads the label text from the label
            // view itself.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            v.startDrag(clipData,myShadow,v,0);
            return true;
        }



    };

    /**
     * Handles drags over the answer fields: it tints the root layout while a label hovers over a
     * field and copies the label's text into the field it is dropped on.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();

            switch (event.getAction()){
                // Blue while over a field; exiting the field or dropping the label puts the
                // background back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(0xFF0000FF);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;


                case DragEvent.ACTION_DROP:

                    // The dragged label's id picks the text to copy, and the target's id picks the
                    // field that receives it. A new drop onto a filled field replaces its text,
                    // and one label can be dropped onto several fields.
                    main.setBackgroundColor(0xFFFFFFFF);

                        if(draggableItem.getId() ==  R.id.txt1){
                            if(v.getId() == R.id.tar1){tar1.setText(txt1.getText());}
                            if(v.getId() == R.id.tar2){tar2.setText(txt1.getText());}
                            if(v.getId() == R.id.tar3){tar3.setText(txt1.getText());}
                            if(v.getId() == R.id.tar4){tar4.setText(txt1.getText());}
                            if(v.getId() == R.id.tar5){tar5.setText(txt1.getText());}

                            // After a drop the label is animated over 700 ms to its own current x
                            // and y.
                            int iAnimDuration = 700;
                            draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(iAnimDuration).start();
                        }

                    if(draggableItem.getId() ==  R.id.txt2){
                        if(v.getId() == R.id.tar1){tar1.setText(txt2.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt2.getText());}
                        if(v.getId() == R.id.tar3){tar3.setText(txt2.getText());}
                        if(v.getId() == R.id.tar4){tar4.setText(txt2.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt2.getText());}

                        int iAnimDuration = 700;
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(iAnimDuration).start();
                    }

                    if(draggableItem.getId() ==  R.id.txt3){
                        if(v.getId() == R.id.tar1){tar1.setText(txt3.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt3.getText());}
                        if(v.getId() == R.id.tar3){tar3.setText(txt3.getText());}
                        if(v.getId() == R.id.tar4){tar4.setText(txt3.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt3.getText());}

                        int iAnimDuration = 700;
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(iAnimDuration).start();
                    }

                    if(draggableItem.getId() ==  R.id.txt4){
                        if(v.getId() == R.id.tar1){tar1.setText(txt4.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt4.getText());}
                        if(v.getId() == R.id.tar3){tar3.setText(txt4.getText());}
                        if(v.getId() == R.id.tar4){tar4.setText(txt4.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt4.getText());
                        }

                        int iAnimDuration = 700;
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(iAnimDuration).start();
                    }

                    if(draggableItem.getId() ==  R.id.txt5){
                        if(v.getId() == R.id.tar1){tar1.setText(txt5.getText());}
                        if(v.getId() == R.id.tar2){tar2.setText(txt5.getText());}
                        if(v.getId() == R.id.tar3){tar3.setText(txt5.getText());}
                        if(v.getId() == R.id.tar4){tar4.setText(txt5.getText());}
                        if(v.getId() == R.id.tar5){tar5.setText(txt5.getText());}

                        int iAnimDuration = 700;
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(iAnimDuration).start();
                    }


                   break;


                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(0xFFFFFFFF);
                    break;
            }

            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later events, the drop among them.
            return true;
        }
    };

    /**
     * Cancels the countdown so onFinish cannot run calculate after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
