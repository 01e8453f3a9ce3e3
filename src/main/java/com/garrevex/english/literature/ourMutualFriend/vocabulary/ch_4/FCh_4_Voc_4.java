/*
 * Runs a timed five-item vocabulary matching exercise: five base words are shown beside five
 * lettered options, and the learner drags labels onto five text fields. onCreate fills the texts
 * and starts a five-minute CountDownTimer. The long-click listener starts a drag carrying the
 * label view, and the drag listener copies that label's text into the target it lands on. Grading
 * happens in calculate, reached from the first press of next or from the timer's onFinish; it
 * colours each field, stores a 1 or 0 per item in SharedPreferences and shows the sum. verify then
 * reveals the expected letters, and the save and restore pair rebuilds colours, enabled fields and
 * the timer after the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_4;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_4_Voc_4 extends AppCompatActivity {
    /**
     * Labels showing the lettered options, filled from drag_a to drag_e in onCreate.
     */
    TextView main1, main2, main3, main4, main5, main6;
    private TextView marks;
    /**
     * sec1 to sec5 show the base words base_1 to base_5.
     */
    TextView sec1 , sec2 , sec3 , sec4 , sec5 , sec6 , txtcounter;
    /**
     * txt1 to txt5 are the draggable labels; their text is what a drop copies into a target.
     */
    TextView txt1 , txt2 , txt3 , txt4 , txt5 , txt6;
    /**
     * tar1 to tar5 are the drop targets, and calculate and verify compare them with p1_ans to
     * p5_ans, index for index.
     */
    EditText tar1, tar2, tar3, tar4 ,tar5, tar6;
    /**
     * Root layout whose background turns blue while a drag hovers over a target and white again on
     * exit or drop.
     */
    View main;

    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Score from the last grading, 0 to 5; static, so it belongs to the class rather than to one
     * activity instance.
     */
    public static int total_drag;
    private Button btnnext, btnexams, btnveriy;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    /**
     * Remaining time, updated on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock instant at which the timer should end; on restore it is used to subtract the time
     * spent while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * True only between startTimer and a cancel or onFinish; decides whether
     * onRestoreInstanceState restarts the timer.
     */
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, shown as 05:00 at start.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Enabled state per field, captured in onSaveInstanceState so that fields disabled by grading
     * stay disabled after recreation.
     */
    private boolean edit1 , edit2 , edit3 , edit4 , edit5 , edit6;
    /**
     * Set by verify when a field was wrong and its text has been replaced with the expected
     * letter.
     */
    private boolean yellow1 , yellow2 , yellow3 , yellow4 , yellow5 , yellow6;
    /**
     * red and green (next line) record calculate's result per field; the two tests in calculate
     * are complementary, so each call sets exactly one of them for each field.
     */
    private boolean red1 , red2 , red3 , red4 , red5 , red6;
    private boolean green1 , green2 , green3 , green4 , green5 , green6;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected letter per target: the text of tarN must equal pN_ans exactly, so a field holding
     * anything else, extra spaces included, counts as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voc);
        btnnext= findViewById(R.id.next);
        btnexams= findViewById(R.id.exams);
        // The full five minutes are set here; on recreation onRestoreInstanceState overwrites this
        // with the saved remainder.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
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
        tar5= findViewById(R.id.tar5);

        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3= findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);

        sec1 = findViewById(R.id.sec1);
        sec2= findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4= findViewById(R.id.sec4);
        sec5= findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "barges";
        base_2= "cheat";
        base_3= "shivering";
        base_4= "stretched";
        base_5 = "shore";
        drag_a= "(a)_ شاطئ ";
        drag_b="(b)_صنادل";
        drag_c="(c)_ امتدت";
        drag_d="(d)_ غش";
        drag_e="(e)_ يرتجف";

        // Letters expected in tar1 to tar5; for example p1_ans is b, the letter that drag_b begins
        // with.
        p1_ans= "b";
        p2_ans= "d";
        p3_ans="e";
        p4_ans="c";
        p5_ans="a";
        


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


        // Shows the starting time before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer. With mTimerRunning false, a later recreation does
        // not restart it and onFinish never runs, so grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer comes from onRestoreInstanceState instead, which starts it with
        // the saved remaining time.
        if (savedInstanceState == null) {
            startTimer();
        }


        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // Only the five targets get the drag listener, so a drop anywhere else copies nothing.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }


    /**
     * Starts a drag of the pressed label. The label view itself travels as local state, and the
     * drag listener uses its id to decide which label's text to copy.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the drop handler ignores it and reads the text from the
            // label itself.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            // Returning true marks the long click as consumed.
            return  true;
        }
    };



    /**
     * Shared by all five targets: v is the target receiving the event and view is the dragged
     * label, so each drop is resolved by checking both ids.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Colours the whole layout, not the single target, while the drag is over any
                    // target.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Copy the dragged word into the target field it was dropped on
                    if(view.getId()==R.id.txt1) {
                        if(v.getId()==R.id.tar1) {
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

                        // Animates the label over 700 ms to the x and y it already has, so it
                        // stays in place.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    // Each branch only overwrites the target's current text, so one label can be
                    // dropped on several targets and a target keeps whichever label arrived last.
                    if(view.getId()==R.id.txt2) {
                        if(v.getId()==R.id.tar1) {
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt3) {
                        if(v.getId()==R.id.tar1) {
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt4) {
                        if(v.getId()==R.id.tar1) {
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt5) {
                        if(v.getId()==R.id.tar1) {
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // the target receiving the later events up to the drop.
            return true;
        }
    };

    /**
     * The first press grades and relabels the button. Once the button carries the after-grading
     * label, the next press opens FCh_4_Report. The timer's onFinish sets the same label, so after
     * time runs out a single press navigates.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_4_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;
        }

    }

    /**
     * Opens OMF_Voc; this activity is not finished, so it stays on the back stack.
     */
    public void toexams(View view) {

        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);

    }

    /**
     * Wrong fields get the expected letter written over them and a yellow background, and yellowN
     * records this for onRestoreInstanceState. Correct fields keep the green that calculate gave
     * them.
     */
    public void verify(View view) {
        String nextText= btnnext.getText().toString();

        // Show the correct answers only once the exercise has been finished
        if (nextText.equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Example: if tar3 holds c instead of e, it turns yellow and shows e.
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


            // The fields are disabled only when answers are revealed, so pressing verify early does
            // not lock the exercise.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Grades each target against its expected letter and colours it green or red. It stores 1 or 0
     * under keys Ch4_Voc16 to Ch4_Voc20 in the OMF_Voc preferences file, then reads the five keys
     * back to compute the score. It is called from next and from the timer's onFinish.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor Ed2 = sp.edit();


            if(tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.GREEN);
                Ed2.putInt("Ch4_Voc16",1);
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // getInt calls below already see these values.
                Ed2.apply();
                green1=true;

            }

            if(!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.RED);
                Ed2.putInt("Ch4_Voc16",0);
                Ed2.apply();
                red1=true;
            }



            if(tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.GREEN);
                Ed2.putInt("Ch4_Voc17",1);
                Ed2.apply();
                green2=true;

            }

            if(!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.RED);
                Ed2.putInt("Ch4_Voc17",0);
                Ed2.apply();
                red2=true;

            }

            if(tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.GREEN);
                Ed2.putInt("Ch4_Voc18",1);
                Ed2.apply();
                green3=true;

            }

            if(!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.RED);
                Ed2.putInt("Ch4_Voc18",0);
                Ed2.apply();
                red3=true;
            }

            if(tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.GREEN);
                Ed2.putInt("Ch4_Voc19",1);
                Ed2.apply();
                green4=true;

            }

            if(!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.RED);
                Ed2.putInt("Ch4_Voc19",0);
                Ed2.apply();
                red4=true;
            }

            if(tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.GREEN);
                Ed2.putInt("Ch4_Voc20",1);
                Ed2.apply();
                green5=true;

            }

            if(!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.RED);
                Ed2.putInt("Ch4_Voc20",0);
                Ed2.apply();
                red5=true;
            }



        // Sum of the five stored values, 0 to 5; for example, items 1, 2 and 4 correct give
        // 1+1+0+1+0 = 3.
        total_drag= sp.getInt("Ch4_Voc16",0)+ sp.getInt("Ch4_Voc17",0)+sp.getInt("Ch4_Voc18",0)+sp.getInt("Ch4_Voc19",0)+sp.getInt("Ch4_Voc20",0);


        // A score of 3 displays as 3/5 followed by the fixed suffix.
        marks.setText(Integer.toString(total_drag)+"/5 درجة");



        // Fields are locked after grading; onSaveInstanceState reads this enabled state back into
        // edit1 to edit5.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Records the end instant before starting so that a save can later work out the remaining time
     * from the wall clock. The timer then counts down mTimeLeftInMillis in one-second steps.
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
                // Time Over in the countdown text is one of verify's two conditions, and calculate
                // plus the relabel leave next ready to navigate.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division: 61500 ms gives 61 s, which is 1 minute and 1 second and shows as
        // 01:01; 300000 ms shows 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatted with the device locale, which decides the digits used.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what these fields lose on recreation (their enabled state and the colour flags),
        // along with the mark text, the next button's label and the timer values.
        edit1= tar1.isEnabled();
        edit2= tar2.isEnabled();
        edit3= tar3.isEnabled();
        edit4= tar4.isEnabled();
        edit5= tar5.isEnabled();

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
        outState.putString("mark" , marks.getText().toString());
        // The button label is stored under a key equal to the after-grading label string and read
        // back under that same key on restore.
        outState.putString("التالي" , btnnext.getText().toString());


    }

    /**
     * Rebuilds the graded view after recreation. It restores the mark, the button label and the
     * timer values, then colours each field from its flags and disables the fields that were
     * disabled when saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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

        // Order matters: yellow-only, then green, then red-only, then red with yellow. A field
        // that was wrong and then revealed has both red and yellow set and ends yellow, matching
        // what verify showed; a wrong field that was never revealed ends red.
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
        


        if(green1 ){

            tar1.setBackgroundColor(Color.GREEN);
        }

        if(green2 ){

            tar2.setBackgroundColor(Color.GREEN);
        }

        if(green3 ){

            tar3.setBackgroundColor(Color.GREEN);
        }

        if(green4){

            tar4.setBackgroundColor(Color.GREEN);
        }

        if(green5){

            tar5.setBackgroundColor(Color.GREEN);
        }
        


        if(red1 && !yellow1){

            tar1.setBackgroundColor(Color.RED);
        }

        if(red2 && !yellow2){

            tar2.setBackgroundColor(Color.RED);
        }

        if(red3 && !yellow3){

            tar3.setBackgroundColor(Color.RED);
        }

        if(red4 && !yellow4){

            tar4.setBackgroundColor(Color.RED);
        }

        if(red5 && !yellow5){

            tar5.setBackgroundColor(Color.RED);
        }
        

        if(red1 && yellow1){

            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 && yellow2){

            tar2.setBackgroundColor(Color.YELLOW);
        }

        if(red3 && yellow3){

            tar3.setBackgroundColor(Color.YELLOW);
        }

        if(red4 && yellow4){

            tar4.setBackgroundColor(Color.YELLOW);
        }

        if(red5 && yellow5){

            tar5.setBackgroundColor(Color.YELLOW);
        }
        


        // Displays the saved remainder; if the timer restarts below, its ticks replace this text.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted: with 120000 ms left at save and 2000 ms
            // passing before restore, the timer restarts with 118000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");
        
        // Only disables; a field saved as enabled keeps whatever enabled state the newly created
        // view has.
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
        // Cancelling stops further ticks and onFinish, whose grading and text updates would
        // otherwise act on the views of this destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
