/*
 * Runs one timed drag-and-drop exercise. Five words appear beside five text fields, and the
 * learner drags suffix labels onto the fields before a five-minute countdown ends. Grading happens
 * once, on the first press of the next button or when the timer finishes. calculate() colors each
 * field green or red, writes 1 or 0 per slot to the LangSuffixExe preferences under suffixExe_1_11
 * to suffixExe_1_15, and shows a score out of 5. Once the button shows its graded label, a press
 * sums the stored scores suffixExe_1_1 to suffixExe_1_15 into a percentage, saves it, and returns
 * to one of two exercise lists. The button label doubles as the graded flag for next() and
 * verify(). The color flags and enabled states are saved so a recreated activity can repaint the
 * graded state.
 */
package com.garrevex.english.language.exercises.suffix.suffix_1;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;
import com.garrevex.english.language.exercises.suffix.SuffixExercise_Demo;

import java.util.Locale;

public class suffix_1_3 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private Button btnnext,btnexams;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown ticks. It is saved on recreation so onRestoreInstanceState restarts
     * the timer only if it was running, and it is cleared on finish, on grading and when the
     * countdown text is tapped.
     */
    private boolean mTimerRunning;
    private TextView marks;

    /**
     * Five minutes: 300000 ms / 1000 = 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick. Each new CountDownTimer starts from this value, so a
     * restored value resumes the countdown instead of starting it over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero. It is saved so a restore can
     * subtract the time the activity spent being recreated.
     */
    private long mEndTime;

    /**
     * Count of correct slots from the last calculate() call, from 0 to 5. It is static, so every
     * instance of this activity class shares it.
     */
    public static int total_prefix;
    /**
     * T holds the sum of fifteen stored slot scores and total the rounded percentage. The dialog's
     * back button listener reads total after next() returns.
     */
    double T,total;

    /**
     * Per-slot flags: calculate() sets redN and greenN, and verify() sets yellowN when it reveals
     * an answer. editN copies each field's enabled state only at save time.
     */
    private boolean red1,red2,red3,red4,edit1,edit2, edit3, edit4,edit5;
    private boolean green1,green2,green3,green4, yellow1,yellow2,yellow3,yellow4;
    private boolean yellow5 =false;
    private boolean red5 = false;
    private boolean green5 = false;

    View main,header;
    TextView txt1, txt2,txt3,txt4,txt5;
    TextView text1, text2, pref1,pref2,pref3,pref4,pref5;


    /**
     * Drop targets, one per word. A drop overwrites their text and the learner may also type into
     * them; grading compares their text verbatim with p1_ans to p5_ans.
     */
    EditText tar1,tar2,tar3,tar4,tar5,suf5;

    TextView txtcounter;

    /**
     * Expected suffix for each slot. The comparisons use equals, so they are exact and
     * case-sensitive: a stray space typed by hand makes the slot wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);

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

        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);


        // Slot N pairs the word in prefN with target tarN and answer pN_ans.
        pref1.setText("child");
        pref2.setText("stupid");
        pref3.setText("friend");
        pref4.setText("music");
        pref5.setText("rich");

        // Each suffix label fits exactly one slot, but the labels are listed in a different order
        // from the answers, so position gives no hint.
        txt1.setText("ship");
        txt2.setText("ity");
        txt3.setText("est");
        txt4.setText("hood");
        txt5.setText("ian");

        // The resulting pairs are child+hood, stupid+ity, friend+ship, music+ian and rich+est.
        p1_ans = "hood";
        p2_ans = "ity";
        p3_ans = "ship";
        p4_ans = "ian";
        p5_ans = "est";

        main = findViewById(R.id.mainlayout);
        // Shows the time as mm:ss, and the text Time Over once onFinish runs; verify() reads that
        // text.
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks =(TextView) findViewById(R.id.marks);

        btnnext=(Button)findViewById(R.id.next);
        Button btnexe = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);

        Window window = getWindow();

        //block screenshots and screen recording
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);



        //*************timer*******************//
        updateCountDownText();
        // Tapping the countdown stops it without grading. mTimerRunning becomes false, so a later
        // restore does not resume it, and onFinish never runs, so no automatic grading follows.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown. On recreation, onRestoreInstanceState decides
        // whether to resume it from the saved end time.
        if(savedInstanceState==null)
            startTimer();
        //*************timer*******************//

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five targets share one drag listener, which tells the dropped label by its view id
        // and the target by the id of the view that got the event.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }


    /**
     * Starts a drag from a suffix label and passes the label itself as local state. The clip data
     * is empty because the drop handler copies text from the label fields, not from the clip.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder dragShadowBuilder=new View.DragShadowBuilder(v);
            ClipData clipData= ClipData.newPlainText("","");
            v.startDrag(clipData, dragShadowBuilder,v,0);
            return true;
        }
    };
    /**
     * Shared by all five targets. It returns true for every event of a label drag, so each target
     * keeps receiving drag events and accepts drops.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {


            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view=(View) event.getLocalState();

            switch(event.getAction())
            {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole main layout, not just the target, turns gray while a label hovers
                    // over a target, and turns white again on exit or drop.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Copies the dragged label's text into whichever target received the drop, and
                    // each of the five blocks below does the same for its own label. Example:
                    // dropping txt4 (hood) on tar1 sets tar1 to hood, which matches p1_ans.
                    if(view.getId() == R.id.txt1) {

                        if(v.getId()==R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        //movement animation
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    // Labels are never used up. The same suffix can be dropped onto several
                    // targets, and a later drop overwrites a target's earlier text.
                    if(view.getId() == R.id.txt2) {

                        if(v.getId()==R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        //movement animation
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3) {

                        if(v.getId()==R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        //movement animation
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4) {

                        if(v.getId()==R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        //movement animation
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5) {

                        if(v.getId()==R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        //movement animation
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }

            return true;
        }
    };

    /**
     * The button works in two stages. A press before grading runs calculate(), sets the graded
     * label and stops the timer; any press once that label is showing opens the percentage dialog.
     * onFinish sets the same label, so after a timeout the first press goes straight to the
     * dialog.
     */
    public void next (View v){
        if(btnnext.getText().toString().equals("التالي")){
            SharedPreferences pref = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
            // Reads all fifteen slot scores of this exercise set, of which this screen writes the
            // last five. A key never written counts as 0, so ungraded slots lower the percentage.
            double T_1 =pref.getInt("suffixExe_1_1",0);
            double T_2 =pref.getInt("suffixExe_1_2",0);
            double T_3 =pref.getInt("suffixExe_1_3",0);
            double T_4 =pref.getInt("suffixExe_1_4",0);
            double T_5 =pref.getInt("suffixExe_1_5",0);

            double T_6 =pref.getInt("suffixExe_1_6",0);
            double T_7 =pref.getInt("suffixExe_1_7",0);
            double T_8 =pref.getInt("suffixExe_1_8",0);
            double T_9 =pref.getInt("suffixExe_1_9",0);
            double T_10 =pref.getInt("suffixExe_1_10",0);

            double T_11 =pref.getInt("suffixExe_1_11",0);
            double T_12 =pref.getInt("suffixExe_1_12",0);
            double T_13 =pref.getInt("suffixExe_1_13",0);
            double T_14 =pref.getInt("suffixExe_1_14",0);
            double T_15 =pref.getInt("suffixExe_1_15",0);

            T = T_1 + T_2 + T_3 + T_4 + T_5 + T_6 + T_7 + T_8 + T_9 + T_10 + T_11 + T_12 + T_13 + T_14 +T_15;

            // Example: 11 correct slots give 11 / 15 * 100 = 73.33, which rounds to 73.0 and is
            // shown as 73.0% because Double.toString keeps the decimal part.
            total =(T/15)*100;

            total = Math.round(total);

            AlertDialog.Builder dialog=new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View result=inflater.inflate(R.layout.dialog_result, null);

            Button btnback=(Button) result.findViewById(R.id.btnback);
            TextView res=(TextView) result.findViewById(R.id.res);



            dialog.setView(result);
            final AlertDialog alertDialog=dialog.create();

            alertDialog.show();
            // The dialog is already showing, but res is a view inside it, so setting the text here
            // still updates what is displayed.
            res.setText(Double.toString(total)+"%");

            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences pref = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // Saves the percentage as a string such as 73.0 under suffixExe_1, a key
                    // separate from the per-slot int keys.
                    editor.putString("suffixExe_1", String.valueOf(total));
                    editor.apply();

                    SharedPreferences pref_main = getSharedPreferences("Register", MODE_PRIVATE);
                    // Only the exact value ok selects the full exercise list. A missing key yields
                    // the 0.0 default, which leads to the demo list.
                    String mainfree = pref_main.getString("reg_main", "0.0");

                    if(mainfree.equals("ok")){
                        startActivity(new Intent(suffix_1_3.this,SuffixExercise.class));

                    }
                    else{
                        startActivity(new Intent(suffix_1_3.this,SuffixExercise_Demo.class));
                    }
                }
            });


        }else {
            // calculate() disables the targets, so the answers are fixed from this press on;
            // relabelling afterward makes the next press open the dialog.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;
        }


    }
    /**
     * Leaves for an exercise list without grading. Unlike next(), it saves nothing and does not
     * cancel the countdown itself.
     */
    public void toexams(View v){
        SharedPreferences pref_main = getSharedPreferences("Register", MODE_PRIVATE);
        String mainfree = pref_main.getString("reg_main", "0.0");

        if(mainfree.equals("ok")){
            startActivity(new Intent(this,SuffixExercise.class));

        }
        else{
            startActivity(new Intent(this,SuffixExercise_Demo.class));
        }
    }




    /**
     * Reveals the answers only after grading or when time is over. Each wrong slot gets the
     * expected suffix and turns yellow. The fields are then disabled.
     */
    public void verify(View v){
        // Either condition counts as graded, and onFinish sets both of them.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ) {
            // Example: if tar1 holds ship, it is overwritten with hood and turns yellow. red1 from
            // grading stays true, and onRestoreInstanceState relies on that pair to keep the slot
            // yellow.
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
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each slot on its own. A match turns the target green and writes 1 to its key;
     * anything else, including an empty field, turns it red and writes 0. The score is then read
     * back from the preferences, which works because apply() updates the in-memory values before
     * it returns.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // The two checks for each slot are exact complements, so every call sets exactly one of
        // greenN or redN per slot. This method never clears a flag set by an earlier call.
        if (tar1.getText().toString().equals(p1_ans) ) {
            tar1.setBackgroundColor(Color.GREEN);
            // Keys 11 to 15 hold this screen's slots within the fifteen slots that next() sums.
            editor.putInt("suffixExe_1_11",1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_11",0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans) ) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_12",1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_12",0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_13",1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_13",0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_14",1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_14",0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_15",1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_15",0);
            editor.apply();
            red5 = true;
        }
        double T_1 =pref.getInt("suffixExe_1_11",0);
        double T_2 =pref.getInt("suffixExe_1_12",0);
        double T_3 =pref.getInt("suffixExe_1_13",0);
        double T_4 =pref.getInt("suffixExe_1_14",0);
        double T_5 =pref.getInt("suffixExe_1_15",0);
        // Example: slots 1, 2 and 4 correct give 1+1+0+1+0 = 3, shown as 3/5 followed by a fixed
        // word.
        total_prefix = (int)(T_1+T_2+T_3+T_4+T_5);
        marks.setText(Integer.toString(total_prefix)+"/5"+" "+""+"درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Starts a new countdown from mTimeLeftInMillis that ticks once a second. mEndTime is set
     * first, so a restore can work out the remaining time from the wall clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest remaining time lets onSaveInstanceState and
                // updateCountDownText use it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the exercise is graded automatically and the button
                // switches, so the next press shows the percentage dialog.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. Example: 125900 ms gives 125 s, so 2 minutes and
        // 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // These fields are read from the views only here, so the saved value reflects whether
        // grading or reveal has disabled each target.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        // Saves the timer values, each slot's enabled state and color flags, the score text and
        // the button label.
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


        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the graded label text. Restoring it
        // restores whether grading has already happened.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so the restored label and score replace the defaults that onCreate
        // set.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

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

        // Colors are applied in passes, and the last matching pass wins. Red plus yellow ends
        // yellow, green ends green unless red is also set, and red alone ends red.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);

        if(yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);

        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);

        if(yellow5 && !red5)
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

        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);

        if(red3&& !yellow3)
            tar3.setBackgroundColor(Color.RED);

        if(red4&& !yellow4)
            tar4.setBackgroundColor(Color.RED);

        if(red5&&!yellow5)
            tar5.setBackgroundColor(Color.RED);

        // A slot that was graded red and then revealed ends yellow here, overriding the red pass
        // above.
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


        // Shows the restored remaining time as mm:ss before any resumed tick.
        updateCountDownText();
        // Resumes from wall-clock time. Example: if 60000 ms remained when the state was saved and
        // recreation took 2000 ms, the new timer starts at 58000 ms.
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

        // Only disabling is restored. A true flag leaves the field as onCreate left it.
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
        // Cancelling stops further ticks and onFinish from touching this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
