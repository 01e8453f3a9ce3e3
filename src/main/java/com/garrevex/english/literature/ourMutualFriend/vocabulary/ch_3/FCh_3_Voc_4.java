/*
 * Runs a timed five-word vocabulary matching exercise: each of five drop targets is filled by
 * dragging one of five source views onto it, and the targets are marked against fixed answer
 * letters. A five-minute countdown starts on first creation. Marking happens either when the next
 * button is first pressed or when the timer finishes. Marking colours the targets, stores one 0/1
 * result per word in the "OMF_Voc" preferences and shows their sum, after which a verify press
 * reveals the expected letters. Timer, colour flags, enabled states, score text and button text go
 * into the saved instance state so that a recreated screen resumes in the same phase.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_3;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_3_Voc_4 extends AppCompatActivity {

    View main;
    /**
     * Option labels (a) to (e), filled from the drag_ strings in onCreate; target n is correct
     * when its text equals the letter of the option that translates sec n.
     */
    TextView main1,main2,main3,main4,main5;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    /**
     * Long-press drag sources; their text comes from the layout and is copied verbatim into
     * whichever target they are dropped on.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    String base_1,base_2,base_3,base_4,base_5;
    /**
     * Drop targets whose exact text is compared with p1_ans..p5_ans, so a target is correct only
     * when it holds the bare answer letter.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;

    private Button btnnext;

    String drag_a,drag_b,drag_c,drag_d,drag_e;

    private  Button btnexams;
    private  TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning ;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000 ;
    /**
     * Remaining time, overwritten on every tick and saved so that a stopped or restored counter
     * shows the right value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;    private TextView mTextViewCountDown;
    /**
     * Colour flags per target: calculate sets exactly one of green or red for each target, and
     * verify adds yellow for the wrong ones; onRestoreInstanceState rebuilds the backgrounds from
     * these.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean red1,red2,red3,red4,red5;
    private boolean green1,green2,green3,green4,green5;
    /**
     * Snapshots of the targets' enabled state taken in onSaveInstanceState; false means the target
     * was already marked or revealed.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Wall-clock deadline of the running timer, used after recreation to work out how much time
     * really remains.
     */
    private long mEndTime;
    private  Button btnveriy;
    /**
     * Expected letter for each target; these pair sec n with main n, for example base_1 "reward"
     * with the option labelled (e), whose text is in main5.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6= false;
    /**
     * Static, so the last computed score is held once for all instances in the process rather than
     * per screen.
     */
    public static int total_drag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        // btnnext's text doubles as a phase flag: next and verify both test whether it reads
        // "التالي".
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exams);
        mTextViewCountDown =(TextView) findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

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

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);

        btnnext = (Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);


        base_1="reward";
        base_2="change his mind";
        base_3="bill";
        base_4="cheerfully";
        base_5="hug";

        drag_a="(a)_ يغير رأيه ";
        drag_b="(b)_عناق";
        drag_c="(c)_ بمرح";
        drag_d="(d)_فاتورة";
        drag_e="(e)_ جائزة او مكافاة";

        p1_ans = "e";
        p2_ans = "a";
        p3_ans = "d";
        p4_ans = "c";
        p5_ans = "b";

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
        // Shows 05:00 straight away instead of waiting for the first tick, one second later.
        updateCountDownText();

        // Tapping the counter cancels the timer and freezes the display; nothing is marked, so
        // verify stays inactive until next is pressed.
        mTextViewCountDown .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from the saved deadline in onRestoreInstanceState
        // instead, so starting here too would give two timers.
        if (savedInstanceState == null){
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
     * The first press marks the answers and stops the timer; the second press opens the following
     * exercise. If the timer already finished, onFinish has set the text, so the first press
     * navigates directly.
     */
    public void next(View v){
        // The button shows "التالي" once the answers have been marked
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this,FCh_3_Voc_5.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }}
    /**
     * Opens the OMF_Voc screen.
     */
    public void toexams(View v){
        Intent intent = new Intent(this,OMF_Voc.class);
        startActivity(intent);

    }

    /**
     * Only acts once marking has happened, either because the button says "التالي" or because the
     * counter reads "Time Over". Each target whose text differs from its answer is turned yellow
     * and overwritten with the correct letter; correct targets keep the green set by calculate.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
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



                // The targets are disabled only when the answers are revealed.
                tar1.setEnabled(false);
                tar2.setEnabled(false);
                tar3.setEnabled(false);
                tar4.setEnabled(false);
                tar5.setEnabled(false);
            }

    }

    /**
     * The dragged view itself is passed as local state, and the drop handler reads its id; the
     * clip data only declares a plain-text MIME type.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("",new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN },item);
            View.DragShadowBuilder mShadow = new View.DragShadowBuilder(view);

            // The trailing 0 passes no drag flags, which keeps the drag within this app's window.
            view.startDrag(dragData,mShadow,view,0);

            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) dragEvent.getLocalState();

            // Returning true for every action, including DRAG_STARTED, is what tells the system
            // that each target accepts the drag and should receive the later events.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Tints the whole layout blue while a drag hovers over a target, and restores
                    // white on exit or drop.
                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DRAG_LOCATION:


                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The outer switch picks the source by its id and the inner tests pick the
                    // target; since the listener is only attached to tar1..tar5, one test matches.
                    // For example, dropping txt3 on tar2 puts txt3's text into tar2, replacing
                    // anything already there.
                    switch (draggableItem.getId()) {
                        case R.id.txt1:
                            if (view.getId() == R.id.tar1)
                                tar1.setText(txt1.getText());
                            if (view.getId() == R.id.tar2)
                                tar2.setText(txt1.getText());
                            if (view.getId() == R.id.tar3)
                                tar3.setText(txt1.getText());
                            if (view.getId() == R.id.tar4)
                                tar4.setText(txt1.getText());
                            if (view.getId() == R.id.tar5)
                                tar5.setText(txt1.getText());

                            // Animates the source to its own current coordinates over 700 ms, so
                            // it stays where it was after the drop.
                            draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                            break;

                        case R.id.txt2:

                            if (view.getId() == R.id.tar1)
                                tar1.setText(txt2.getText());
                            if (view.getId() == R.id.tar2)
                                tar2.setText(txt2.getText());
                            if (view.getId() == R.id.tar3)
                                tar3.setText(txt2.getText());
                            if (view.getId() == R.id.tar4)
                                tar4.setText(txt2.getText());
                            if (view.getId() == R.id.tar5)
                                tar5.setText(txt2.getText());

                            draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                            break;

                        case R.id.txt3:

                            if (view.getId() == R.id.tar1)
                                tar1.setText(txt3.getText());
                            if (view.getId() == R.id.tar2)
                                tar2.setText(txt3.getText());
                            if (view.getId() == R.id.tar3)
                                tar3.setText(txt3.getText());
                            if (view.getId() == R.id.tar4)
                                tar4.setText(txt3.getText());
                            if (view.getId() == R.id.tar5)
                                tar5.setText(txt3.getText());

                            draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                            break;

                        case R.id.txt4:

                            if (view.getId() == R.id.tar1)
                                tar1.setText(txt4.getText());
                            if (view.getId() == R.id.tar2)
                                tar2.setText(txt4.getText());
                            if (view.getId() == R.id.tar3)
                                tar3.setText(txt4.getText());
                            if (view.getId() == R.id.tar4)
                                tar4.setText(txt4.getText());
                            if (view.getId() == R.id.tar5)
                                tar5.setText(txt4.getText());

                            draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                            break;

                        case R.id.txt5:

                            if (view.getId() == R.id.tar1)
                                tar1.setText(txt5.getText());
                            if (view.getId() == R.id.tar2)
                                tar2.setText(txt5.getText());
                            if (view.getId() == R.id.tar3)
                                tar3.setText(txt5.getText());
                            if (view.getId() == R.id.tar4)
                                tar4.setText(txt5.getText());
                            if (view.getId() == R.id.tar5)
                                tar5.setText(txt5.getText());

                            draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                            break;



                    }




                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                    break;
            }

            return true;

        }
    };






    /**
     * For each target, stores 1 for a match and 0 otherwise under keys Ch3_Voc16..Ch3_Voc20, sets
     * a green or red background, and sets the matching flag. Afterwards it disables all five
     * targets so they cannot be changed.
     */
    public void calculate(){
        SharedPreferences sharedPref = getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor editor =  sharedPref.edit();


        // Each pair of ifs covers both outcomes, so every key is rewritten on each call and a
        // stale 1 from an earlier attempt is replaced.
        if (tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once, which is why the getInt reads below
            // already see these values.
            editor.putInt("Ch3_Voc16",1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc16",0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc17",1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc17",0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc18",1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc18",0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc19",1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc19",0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc20",1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc20",0);
            editor.apply();
            red5 = true;
        }



                // Sums the five stored 0/1 results; for example, with targets 1, 3 and 4 correct
                // the sum is 1+0+1+1+0 = 3, shown as "3/5" followed by the unit text.
                total_drag = sharedPref.getInt("Ch3_Voc16",0) + sharedPref.getInt("Ch3_Voc17",0)+ sharedPref.getInt("Ch3_Voc18",0)+ sharedPref.getInt("Ch3_Voc19",0)+sharedPref.getInt("Ch3_Voc20",0);

                marks.setText(Integer.toString(total_drag)+"/5 درجة");




        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);



    }


    /**
     * Records the deadline before starting, so that a later recreation can work out the remaining
     * time from the wall clock rather than from the last tick.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis ;
        mTimerRunning = true;
        // Ticks once per second, counting down from whatever mTimeLeftInMillis holds, which after
        // a restore is less than the full five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning =false;

                // "Time Over" is the exact text verify tests for, so it must match that check.
                mTextViewCountDown.setText("Time Over");
                // Marks the targets automatically and switches the button to its navigate state,
                // so the next press moves on.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    /**
     * Whole seconds are split into minutes and seconds; 61500 ms gives 61 s, shown as "01:01", and
     * the remaining 500 ms are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis/1000)/60;
        int seconds = (int) (mTimeLeftInMillis/1000)%60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures which targets are still editable, because marking and verify disable them and
        // that state is not rebuilt by any other step.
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
        // The button text is saved under its own literal as the key; restoring it returns next and
        // verify to the same phase.
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the score text, which calculate does not recompute after recreation.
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

        // Backgrounds are rebuilt with a set precedence: yellow alone, then green, then red
        // without yellow, then red with yellow giving yellow. For example, a wrong target that was
        // later revealed has red2 and yellow2 both true and ends up yellow.
        if(yellow1==true &&red1==false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2==true &&red2==false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3==true &&red3==false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4==true &&red4==false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5==true &&red5==false){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1==true ){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true ){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true ){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true ){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true ){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1==true &&yellow1==false){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2==true &&yellow2==false){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3==true &&yellow3==false){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4==true &&yellow4==false){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5==true &&yellow5==false){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1==true &&yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2==true &&yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3==true &&yellow3==true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4==true &&yellow4==true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5==true &&yellow5==true){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time first, which is the final value if the timer had been
        // stopped or had finished.
        updateCountDownText();
        if(mTimerRunning==true){
            // Remaining time comes from the saved deadline, not the last tick; if recreation took
            // 20 s, the countdown resumes 20 s lower. If the deadline has already passed, the
            // value is zero or negative.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime -System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Targets are only ever disabled here; a target saved as editable keeps the enabled state
        // it has after onCreate.
        if(edit1 == false ){
            tar1.setEnabled(false);
        }
        if(edit2 == false ){
            tar2.setEnabled(false);
        }
        if(edit3 == false ){
            tar3.setEnabled(false);
        }
        if(edit4 == false ){
            tar4.setEnabled(false);
        }
        if(edit5 == false ){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the timer would keep ticking after the screen is gone, and its onFinish
        // would still run calculate and write preferences for the discarded instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
