/*
 * Runs a timed five-item matching exercise: five text items are long-pressed and dropped into five
 * answer fields, each shown beside prompt text, and all the text comes from static strings on
 * Ch_22_Start. A five-minute countdown grades the exercise by itself when it ends; before that,
 * the first press of the next button grades it and only a later press moves on, with the button's
 * label serving as the graded flag. Grading compares each field with its answer string, colors it
 * green or red, stores a 0 or 1 per item in the "ThingsCh" preferences and shows the sum. verify
 * can then put the answer into each wrong field in yellow, and the instance-state methods carry
 * colors, locks, score, label and the timer deadline across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_22_Drag_1 extends AppCompatActivity {
    /**
     * The drag_N strings fill the main views and the base_N strings fill the sec views; the
     * draggable txt views keep the text from their layout, and that text is what gets dropped.
     */
    String drag_1,drag_2,drag_3,drag_4,drag_5 ,base_1,base_2,base_3,base_4,base_5;
    /**
     * Expected text for tar1 to tar5; calculate and verify compare each field's full text against
     * these with exact, case-sensitive equals.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Sum of the five stored 0/1 item results, set by calculate; being static, it keeps its value
     * after this activity is gone.
     */
    public static int total_drag = 0;
    private TextView mTextViewCountDown, marks;
    private Button btnnext,btnexams,btnveriy;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero, kept so the
     * remaining time can be worked out again after recreation.
     */
    private long mEndTime;
    /**
     * Per field, editN records whether it was still enabled when state was saved, yellowN that
     * verify replaced its text with the answer, and greenN and redN the result from calculate.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6;
    View main;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,sec1,sec2,sec3,sec4,sec5,sec6,main1,main2,main3,main4,main5,main6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    private static final long START_TIME_IN_MILLIS = 300000; // 5 minuta u milisekundama
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's content out of screenshots and of displays that are not
        // secure.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        txt1 = (TextView) findViewById(R.id.txt1);    //drag sources
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1); //answers( after drag and drop goes here)
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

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




        // static content
        base_1=Ch_22_Start.ThCh_S1;
        base_2=Ch_22_Start.ThCh_S2;
        base_3=Ch_22_Start.ThCh_S3;
        base_4=Ch_22_Start.ThCh_S4;
        base_5=Ch_22_Start.ThCh_S5;

        drag_1=Ch_22_Start.ThCh_a;
        drag_2=Ch_22_Start.ThCh_b;
        drag_3=Ch_22_Start.ThCh_c;
        drag_4=Ch_22_Start.ThCh_d;
        drag_5=Ch_22_Start.ThCh_e;

        p1_ans=Ch_22_Start.ThChp1_ans;
        p2_ans=Ch_22_Start.ThChp2_ans;
        p3_ans=Ch_22_Start.ThChp3_ans;
        p4_ans=Ch_22_Start.ThChp4_ans;
        p5_ans=Ch_22_Start.ThChp5_ans;


        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        // Shows the starting value, 05:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so the counter keeps its last
        // value and the next button still grades on its next press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling here clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start begins a full countdown; on recreation onRestoreInstanceState, which runs
        // after onCreate, restarts the timer only if it was running.
        if (savedInstanceState == null){
            startTimer();

        }

        // Only txt1 to txt5 can start a drag, and only tar1 to tar5 listen for drops, so any
        // source can go into any target and one source can fill several targets.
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
     * Starts a drag with an empty plain-text clip and the pressed view as local state; the drop
     * handler reads the text from that view, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            // Returning true from onLongClick marks the long press as consumed.
            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    };
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            //Handle Events using switch case
            View view = (View) event.getLocalState();

            // Returning true for ACTION_DRAG_STARTED at the end of this method makes each target
            // accept the drag, so it goes on to receive the entered, exited and drop events.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // blue tint on main while the drag is over a target
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the dragged source's current text into the target it landed on,
                // replacing whatever the field held; for example, dropping txt3 on tar5 sets tar5
                // to txt3's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if(view.getId() == R.id.txt1){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Starts a 700 ms animation of the source view to the x and y it has at
                        // this moment.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt2){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5){
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }



            return true;
        }
    };
    /**
     * The label acts as state: before grading, a press grades, stops the countdown and sets the
     * label; once the label matches, as it also does after the timer finishes, a press opens
     * Ch_22_TF_1.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_22_TF_1.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so that onSaveInstanceState stores the timer as stopped and a recreated
            // activity does not start it again.
            mTimerRunning =false;
        }

    }

    public void toexams(View view){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Each field that does not exactly match its answer gets the answer text, a yellow background
     * and its yellowN flag set; fields that already match keep their text and their grading color.
     */
    public void verify(View view){
        // Correct answers are revealed only after grading or after the time is over. In that case
        // the fields are then locked.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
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

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each field is tested twice with opposite conditions, so exactly one branch runs and every
     * item is stored as either 1 or 0 under its own Ch22_DN key.
     */
    public void calculate() {
        SharedPreferences app_preferences = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = app_preferences.edit();

        //for tar 1
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_D1",1);
            // apply updates the in-memory preferences at once, so the getInt reads below already
            // see the values written in this call.
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_D1",0);
            editor.apply();
            red1=true;
        }
        //for tar 2
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_D2",1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_D2",0);
            editor.apply();
            red2=true;
        }
        //for tar 3
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_D3",1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_D3",0);
            editor.apply();
            red3=true;
        }
        //for tar 4
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_D4",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_D4",0);
            editor.apply();
            red4=true;
        }
        //for tar 5
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_D5",1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_D5",0);
            editor.apply();
            red5=true;
        }

        //calculating drag marks
        total_drag = app_preferences.getInt("Ch22_D1", 0) + app_preferences.getInt("Ch22_D2", 0) + app_preferences.getInt("Ch22_D3", 0) + app_preferences.getInt("Ch22_D4", 0) + app_preferences.getInt("Ch22_D5", 0);
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Fields are locked after grading so the score and colors can no longer be changed by
        // editing.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }
    /**
     * Callers must set mTimeLeftInMillis first; the end time is fixed from it so time that passes
     * while the activity is recreated still counts.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, and each tick stores the remaining milliseconds that
        // onSaveInstanceState writes out.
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
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // Whole seconds are split into minutes and seconds; for example, 61999 ms gives 61 s,
        // shown as 01:01, and 300000 ms gives 05:00.
        int minutes = (int) (millis / 1000) / 60;  //minutes
        int seconds = (int) (millis / 1000) % 60;  //seconds

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each field's enabled state is read at save time, so locks set by calculate or verify are
        // recorded.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();
        

        // The remaining time is saved as well as the end time; the end time is used only when the
        // timer was running, and the remaining time otherwise.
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

        // Score text and button label are saved so a recreated activity keeps the graded state and
        // the next press still navigates.
        outState.putString("mark",marks.getText().toString());
        // The next button's label is stored under this key and read back under the same key in
        // onRestoreInstanceState.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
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


        // Colors are applied in a fixed order: yellow when only verify changed the field, then
        // green, then red when graded wrong and not revealed, then yellow when both graded wrong
        // and revealed.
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

        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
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

        // A field graded wrong and then filled by verify shows yellow, matching what verify set
        // before recreation.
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



        // Shows the saved remaining time first; if the timer was running, it is restarted below
        // with the time left until the saved end time.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted; for example, a save with 120000 ms left
            // and a restore 3000 ms later gives 117000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only fields that were disabled at save time are disabled again; fields that were enabled
        // keep their default state.
        if(!edit1){
            tar1.setEnabled(false);
        }
        if(!edit2){
            tar2.setEnabled(false);
        }if(!edit3){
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
        // The countdown is cancelled so it does not tick or call calculate on this destroyed
        // instance; a recreated activity starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
