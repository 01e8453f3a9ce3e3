/*
 * Runs a timed five-item vocabulary matching exercise: five English words appear beside five
 * lettered Arabic meanings, and the learner long-presses a label and drops it on one of five
 * answer fields, which takes the label's text. A fresh launch starts a five-minute countdown. When
 * the countdown ends, or when the next button is pressed before grading, calculate marks each
 * field green or red against its answer letter, stores a 1 or 0 per item in shared preferences,
 * shows the total out of five and locks the fields. After grading, verify fills each wrong field
 * with its correct letter in yellow. Colours, lock state, timer and button label are saved and
 * rebuilt when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

public class Ch_10_Voc_1 extends AppCompatActivity {
    /**
     * The sec views show the English base words and the main views show the lettered Arabic
     * options; both are filled in onCreate.
     */
    TextView sec1,sec2,sec3,sec4,sec5,sec6, main1,main2,main3,main4,main5,main6;
    private TextView marks;
    /**
     * The tar fields are the drop targets. Each is graded by exact string equality with its p_ans
     * letter, so extra text, spaces or a different case count as wrong.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    /**
     * Static, so the last computed score belongs to the class rather than to one instance; each
     * calculate call overwrites it.
     */
    public static int total_drag=0;

    String base_1, base_2,base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * The expected letter for each target, matching the letter prefix of a drag option; for
     * example p1_ans is "d", the letter carried by drag_d.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans, p6_ans;
    private Button btnexams, btnnext, btnveriy;
    private CountDownTimer mCountDownTimer;
    /**
     * mTimerRunning is true from startTimer until onFinish, a tap on the countdown, or grading
     * through next; it is saved so a restore knows whether to restart the timer. The edit flags
     * hold each field's enabled state at save time.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Starts at 300000 ms (five minutes), is updated on every tick and is read by
     * updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time, in milliseconds, at which the current countdown reaches zero; it is saved
     * so a restore can subtract the time spent during recreation.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    TextView txtcounter;
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * calculate sets the green and red flags, and verify sets the yellow flags. Colours applied in
     * code are not kept by the views across recreation, so onRestoreInstanceState repaints from
     * these flags.
     */
    private boolean yellow1=false,yellow2=false, yellow3=false,yellow4=false,yellow5=false,yellow6=false, red1=false, red2=false,red3=false,red4=false,red5=false,red6=false,green1=false,green2=false,green3=false,green4=false,green5=false,green6=false;   //for instant state

    /**
     * The root layout, whose background shows when a drag hovers over a target.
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


        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);

        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);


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

        btnnext  = findViewById(R.id.next);
        btnexams  = findViewById(R.id.exe);
        btnveriy  = findViewById(R.id.verify);

        // The English words, shown in sec1 to sec5 in this order.
        base_1 = "Priestess";
        base_2 = "Prophesying";
        base_3 = "Take care";
        base_4 = "Wise";
        base_5 = "Ignore";


       // Each option carries a letter prefix in parentheses; the answer keys below refer to these
       // letters.
       drag_a = "(a)_يتنبأ";
       drag_b = "(b)_حكيم";
       drag_c = "(c)_تجاهل";
       drag_d = "(d)_كاهنة";
       drag_e = "(e)_اعتن بنفسك";
        


        p1_ans= "d";
        p2_ans="a";
        p3_ans="e";
        p4_ans="b";
        p5_ans="c";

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


        // mTimeLeftInMillis is still 300000 here, so the label reads 05:00 before the first tick.
        updateCountDownText();  //to show time at the start of activity

        // Tapping the countdown stops the timer without grading. calculate is not called and the
        // button label does not change, so the exercise stays open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;



            }
        });

        if(savedInstanceState==null) {  //will be true when activity created, and not screen rotation

            // On recreation the timer is restarted in onRestoreInstanceState instead. That method
            // runs after onStart and uses the saved end time.
            startTimer();

        }






        // Every label gets the same long-click listener and every target the same drag listener,
        // so any label can be dropped on any target.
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
     * A two-phase button whose label text is the state. Before grading a press grades and
     * relabels; after grading a press moves on. The same Arabic string is compared here and in
     * verify, set here and in onFinish, and used as a save key, so all of these must stay
     * identical.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {

            // Opens the next exercise without finishing this one, so going back returns here.
            Intent i = new Intent(this, Ch_10_Voc_2.class);
            startActivity(i);

        }

        else {

            // Grades first, then relabels. Cancelling the timer stops onFinish from running
            // calculate a second time later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {

        // This activity stays in the back stack, so its timer keeps counting and can grade the
        // exercise on finish while the other screen is shown.
        Intent i = new Intent(this,ThingExe.class);
        startActivity(i);


    }


    /**
     * Does nothing unless the button shows the post-grading label or the countdown shows "Time
     * Over". onFinish also sets the label, so the first test already covers a time-out. After a
     * recreation the countdown shows the formatted saved time instead of "Time Over", so only the
     * restored label allows verify to proceed.
     */
    public void verify(View view) {  //to verify the answers

        //to get also the correct answer if unanswered


        if(btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {


            //checking every text filled


            if (!tar1.getText().toString().equals(p1_ans)) {


                // Example: tar1 holds "a", so it turns yellow, its text becomes "d" and yellow1 is
                // set. An empty field also fails the comparison and gets filled. A correct field
                // keeps its green from calculate.
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);

                // When yellow1 and red1 are both set, a restore paints the field yellow.
                yellow1 = true;


            }

            if (!tar2.getText().toString().equals(p2_ans)) {


                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);

                yellow2 = true;


            }

            if (!tar3.getText().toString().equals(p3_ans)) {


                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);

                yellow3 = true;


            }

            if (!tar4.getText().toString().equals(p4_ans)) {


                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);

                yellow4 = true;


            }

            if (!tar5.getText().toString().equals(p5_ans)) {


                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);

                yellow5 = true;


            }



            // This runs only when answers are revealed, so pressing verify early does not lock the
            // answers.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }







    }


    /**
     * Grades all five fields, saves per-item results, shows the score and locks the fields. It is
     * reached from next before grading and from the timer's onFinish.
     */
    public void calculate(){



        // Mode 0 is private mode. Each item's result goes under its own key, so the total can be
        // summed back from storage.
        final SharedPreferences sp=getSharedPreferences("ThingsCh",0);
        final SharedPreferences.Editor editor=sp.edit();
        //first field
        if(tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);


            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads at the end already see this value.
            editor.putInt("Ch10_Voc1",1);

            editor.apply();


            green1=true;


        }

        // This test is the exact negation of the one above, so each call paints every field
        // exactly one of green or red.
        if (!tar1.getText().toString().equals(p1_ans)){

            tar1.setBackgroundColor(Color.RED);



            // Writing 0 overwrites any 1 left under this key by an earlier grading.
            editor.putInt("Ch10_Voc1",0);

            editor.apply();

            red1=true;

        }


        //second field
        if(tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch10_Voc2",1);

            editor.apply();


            green2=true;


        }

        if (!tar2.getText().toString().equals(p2_ans)){

            tar2.setBackgroundColor(Color.RED);

            editor.putInt("Ch10_Voc2",0);

            editor.apply();


            red2=true;

        }
        //third field
        if(tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch10_Voc3",1);

            editor.apply();


            green3=true;


        }

        if (!tar3.getText().toString().equals(p3_ans)){

            tar3.setBackgroundColor(Color.RED);


            editor.putInt("Ch10_Voc3",0);
            editor.apply();


            red3=true;

        }

        //fourth field
        if(tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch10_Voc4",1);
            editor.apply();


            green4=true;


        }

        if (!tar4.getText().toString().equals(p4_ans)){

            tar4.setBackgroundColor(Color.RED);


            editor.putInt("Ch10_Voc4",0);
            editor.apply();

            red4=true;

        }


        //fifth field
        if(tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch10_Voc5",1);
            editor.apply();

            green5=true;


        }

        if (!tar5.getText().toString().equals(p5_ans)){

            tar5.setBackgroundColor(Color.RED);


            editor.putInt("Ch10_Voc5",0);
            editor.apply();

            red5=true;

        }

        // Example: tar1, tar3 and tar4 correct gives 1+0+1+1+0 = 3, shown as "3/5 درجة". Every key
        // is written just above, so the 0 default is not used here.
        total_drag=(sp.getInt("Ch10_Voc1",0) + sp.getInt("Ch10_Voc2",0) + sp.getInt("Ch10_Voc3",0) + sp.getInt("Ch10_Voc4",0)
                + sp.getInt("Ch10_Voc5",0));


        marks.setText(Integer.toString(total_drag)+"/5"+" "+"درجة");

        // Disabled fields are what onSaveInstanceState records in the edit flags, and a restore
        // then keeps them disabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);



    }

    /**
     * The clip data is empty because the drop handler reads the label text from the views, not
     * from the clip. Passing v as local state is what lets dragListener recognise the drag.
     * Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);

            return true;

        }
    };

    /**
     * The listener returns true for every event of a label drag, including ACTION_DRAG_STARTED,
     * which Android requires so the target keeps receiving the later ENTERED, EXITED and DROP
     * events.
     */
    View.OnDragListener dragListener = (v, event) -> {

        // Drags from the long-click listener pass a View as local state. Other drags, such as text
        // dragged out of a target, are left to the target's own handling.
        if (!(event.getLocalState() instanceof View)) {
            return false;
        }
        // The instanceof check above guarantees this cast succeeds.
        View dragView = (View) event.getLocalState();

        // STARTED and ENDED do nothing but still reach the final return true.
        switch(event.getAction()){

            case DragEvent.ACTION_DRAG_STARTED:


                break;

            case DragEvent.ACTION_DRAG_ENTERED:

                // The highlight goes on the whole root layout, not on the target being hovered.
                main.setBackgroundColor(Color.BLUE);
                break;

            case DragEvent.ACTION_DRAG_EXITED:

                main.setBackgroundColor(Color.WHITE);

                break;

            case DragEvent.ACTION_DROP:

                main.setBackgroundColor(Color.WHITE);




                // The outer test picks the source label by id and the inner tests pick the target
                // by id. The label's text replaces the target's text. Example: txt3 dropped on
                // tar2 sets tar2 to txt3's text. A label can be dropped again or on several
                // targets.
                if(dragView.getId() == R.id.txt1){

                    if(v.getId()==R.id.tar1){

                        tar1.setText(txt1.getText());

                    }
                    if(v.getId()==R.id.tar2) {

                        tar2.setText(txt1.getText());
                    }
                    if(v.getId()==R.id.tar3) {

                        tar3.setText(txt1.getText());
                    }

                    if(v.getId()==R.id.tar4) {

                        tar4.setText(txt1.getText());
                    }

                    if(v.getId()==R.id.tar5) {

                        tar5.setText(txt1.getText());
                    }



                    // Animates the label over 700 ms to the coordinates it reports now, so it
                    // stays where it is; only the system drag shadow moved during the drag.
                    dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();




                }

                if(dragView.getId() == R.id.txt2){


                    if(v.getId()==R.id.tar1){

                        tar1.setText(txt2.getText());

                    }
                    if(v.getId()==R.id.tar2) {

                        tar2.setText(txt2.getText());
                    }
                    if(v.getId()==R.id.tar3) {

                        tar3.setText(txt2.getText());
                    }

                    if(v.getId()==R.id.tar4) {

                        tar4.setText(txt2.getText());
                    }

                    if(v.getId()==R.id.tar5) {

                        tar5.setText(txt2.getText());
                    }


                    dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                }

                if(dragView.getId() == R.id.txt3){

                    if(v.getId()==R.id.tar1){

                        tar1.setText(txt3.getText());

                    }
                    if(v.getId()==R.id.tar2) {

                        tar2.setText(txt3.getText());
                    }
                    if(v.getId()==R.id.tar3) {

                        tar3.setText(txt3.getText());
                    }

                    if(v.getId()==R.id.tar4) {

                        tar4.setText(txt3.getText());
                    }

                    if(v.getId()==R.id.tar5) {

                        tar5.setText(txt3.getText());
                    }


                    dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                }

                if(dragView.getId() == R.id.txt4){

                    if(v.getId()==R.id.tar1){

                        tar1.setText(txt4.getText());

                    }
                    if(v.getId()==R.id.tar2) {

                        tar2.setText(txt4.getText());
                    }
                    if(v.getId()==R.id.tar3) {

                        tar3.setText(txt4.getText());
                    }

                    if(v.getId()==R.id.tar4) {

                        tar4.setText(txt4.getText());
                    }

                    if(v.getId()==R.id.tar5) {

                        tar5.setText(txt4.getText());
                    }


                    dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                }

                if(dragView.getId() == R.id.txt5){

                    if(v.getId()==R.id.tar1){

                        tar1.setText(txt5.getText());

                    }
                    if(v.getId()==R.id.tar2) {

                        tar2.setText(txt5.getText());
                    }
                    if(v.getId()==R.id.tar3) {

                        tar3.setText(txt5.getText());
                    }

                    if(v.getId()==R.id.tar4) {

                        tar4.setText(txt5.getText());
                    }

                    if(v.getId()==R.id.tar5) {

                        tar5.setText(txt5.getText());
                    }


                    dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                }

                // Sources other than txt1 to txt5 match no branch and change nothing, apart from
                // the background reset above.
                break;

            case DragEvent.ACTION_DRAG_ENDED:

                break;
        }

        // Returned for every action of a drag that carries a View as local state.
        return true;

    };


    /**
     * Derives the end time from the remaining time, so calling this after a restore with a smaller
     * mTimeLeftInMillis continues the countdown. Each call creates a new timer and replaces the
     * field's reference.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick passes the remaining milliseconds.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {

                // Time-out path: shows "Time Over", grades the fields and relabels the button, so
                // the next press moves on and verify is allowed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 61500 ms is 61 whole seconds, giving 01:01; 300000 gives 05:00. Integer
        // division drops any partial second.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Enabled state is read from the views here because calculate and verify disable the
        // fields without updating these flags.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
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


        // Saved even when the timer is stopped; a restore reads it only when timerRunning is true.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The key is the same Arabic string as the label.
        outState.putString("التالي",btnnext.getText().toString());







    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // Restoring the label restores the two-phase behaviour of next and verify.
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

        // Later blocks overwrite earlier ones, so each field ends as follows: red and yellow gives
        // yellow, red only gives red, green only gives green, yellow only gives yellow. Example: a
        // wrong answer later verified leaves red1 and yellow1 true, and only the last block
        // matches, giving yellow.
        if(yellow1==true && red1==false)
        { tar1.setBackgroundColor(Color.YELLOW);}

        if(yellow2==true && red2==false)
        { tar2.setBackgroundColor(Color.YELLOW);}

        if(yellow3==true && red3==false)
        { tar3.setBackgroundColor(Color.YELLOW);}

        if(yellow4==true && red4==false)
        { tar4.setBackgroundColor(Color.YELLOW);}

        if(yellow5==true && red5==false)
        { tar5.setBackgroundColor(Color.YELLOW);}






        if(green1==true)
        {  tar1.setBackgroundColor(Color.GREEN);}

        if(green2==true)
        {  tar2.setBackgroundColor(Color.GREEN);}

        if(green3==true)
        {  tar3.setBackgroundColor(Color.GREEN);}

        if(green4==true)
        {  tar4.setBackgroundColor(Color.GREEN);}

        if(green5==true)
        {  tar5.setBackgroundColor(Color.GREEN);}




        if(red1==true && yellow1==false)
        {  tar1.setBackgroundColor(Color.RED);}

        if(red2==true && yellow2==false)
        {  tar2.setBackgroundColor(Color.RED);}

        if(red3==true && yellow3==false)
        {  tar3.setBackgroundColor(Color.RED);}

        if(red4==true && yellow4==false)
        {  tar4.setBackgroundColor(Color.RED);}

        if(red5==true && yellow5==false)
        {  tar5.setBackgroundColor(Color.RED);}


        if(red1==true && yellow1==true)
        {  tar1.setBackgroundColor(Color.YELLOW);}

        if(red2==true && yellow2==true)
        {  tar2.setBackgroundColor(Color.YELLOW);}

        if(red3==true && yellow3==true)
        {  tar3.setBackgroundColor(Color.YELLOW);}

        if(red4==true && yellow4==true)
        {  tar4.setBackgroundColor(Color.YELLOW);}

        if(red5==true && yellow5==true)
        {  tar5.setBackgroundColor(Color.YELLOW);}

        
        
        




        // Shows the saved remaining time. If the timer is not restarted below, this stays on
        // screen.
        updateCountDownText();



        // Example: the end time was 90000 ms ahead at save and recreation took 2000 ms, so the
        // timer restarts with 88000 ms. If the end time has already passed, the value is zero or
        // negative and CountDownTimer calls onFinish at once, which grades the exercise.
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





        // These flags only ever disable fields; a true flag leaves the field as the layout created
        // it.
        if (edit1==false)
            tar1.setEnabled(false);

        if (edit2==false)
            tar2.setEnabled(false);

        if (edit3==false)
            tar3.setEnabled(false);

        if (edit4==false)
            tar4.setEnabled(false);

        if (edit5==false)
            tar5.setEnabled(false);




      }



    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot run calculate and update views after this activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
