/*
 * Runs a timed matching exercise of five English words against five lettered Arabic meanings,
 * scored when the learner finishes or time runs out. The learner long-presses a letter label and
 * drops it on a row's answer field, and the drop listener copies the label text into that field. A
 * single countdown timer drives the screen's state. Either its finish or the first tap on the next
 * button calls calculate, which colours each field, stores a per-row 0 or 1 in shared preferences
 * and shows the total. The next button's label then switches, verify starts revealing keys, and a
 * later tap on next moves on. Colour flags, field enabled states, timer end time, marks text and
 * button label go into the instance-state bundle so a recreated activity can repaint the same
 * result.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_9;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_9_Voc_1 extends AppCompatActivity {

    private Button btnexams;
    private Button btnnext;
    private Button btnveriy;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,main1,main2,main3,main4,main5,main6;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    View main;
    /**
     * Score out of 5 from the latest calculate call, summed from the stored per-row values rather
     * than from the colour flags.
     */
    public static int total_drag;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    private TextView marks;
    /**
     * Snapshot of each answer field's enabled state, filled just before saving state and read back
     * on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by calculate for a row whose answer was wrong; kept across recreation to choose the
     * repainted colour.
     */
    private boolean red1,red2,red3,red4,red5;
    /**
     * Set by calculate for a row whose answer matched its key.
     */
    private boolean green1,green2,green3,green4,green5;
    /**
     * Set by verify for a row whose key it had to write in, that is, a row still wrong at verify
     * time.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * 300000 ms is 300 seconds, so a fresh screen shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    /**
     * True only while a timer started here is counting; tapping the countdown, next or the timer's
     * own finish clears it, and restore restarts the timer only when it is true.
     */
    private boolean mTimerRunning;

    private TextView mTextViewCountDown;


    /**
     * Milliseconds left, updated on each one-second tick; it seeds the display and the length of
     * the next timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean yellow6=false,red6=false;
    private boolean green6=false;
    /**
     * Wall-clock time at which the current countdown ends; saved so a recreated activity can work
     * out how much time really passed while it was gone.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext =(Button) findViewById(R.id.next);
        btnexams =(Button) findViewById(R.id.exams);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);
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


        main1=(TextView) findViewById(R.id.main1);
        main2=(TextView) findViewById(R.id.main2);
        main3=(TextView) findViewById(R.id.main3);
        main4=(TextView) findViewById(R.id.main4);
        main5=(TextView) findViewById(R.id.main5);

        sec1=(TextView) findViewById(R.id.sec1);
        sec2=(TextView) findViewById(R.id.sec2);
        sec3=(TextView) findViewById(R.id.sec3);
        sec4=(TextView) findViewById(R.id.sec4);
        sec5=(TextView) findViewById(R.id.sec5);

        main=findViewById(R.id.mainlayout);

        btnnext =(Button) findViewById(R.id.next);
        btnexams =(Button) findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);

        // Row n pairs base_n with key pn_ans. For example row 1, ruin, expects b, the letter at
        // the start of drag_b, which main2 shows.
        base_1="ruin";
        base_2="desperate";
        base_3="fallen in love";
        base_4="feeling";
        base_5="tricks";

        drag_a = "(a)_واقع في الحب";
        drag_b="(b)_ دمار";
        drag_c="(c)_ الخدع";
        drag_d="(d)_يائس";
        drag_e="(e)_ شعور ";

        // Keys are compared with String.equals against the whole field text, so a field counts as
        // correct only when its text is exactly this single letter; any extra space or a capital
        // letter scores it wrong.
        p1_ans="b";
        p2_ans="d";
        p3_ans="a";
        p4_ans="e";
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

        updateCountDownText();
        // Tapping the countdown stops it for good in this activity instance. Nothing restarts it,
        // onFinish never runs, and scoring then happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time, so starting it here too would run two timers.
        if(savedInstanceState==null) {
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
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The dragged view itself, passed as local state, is what the
            // drop listener uses to find which label was dragged.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v,0);
            return true;
        }
    };


    // Copies the dropped answer letter into the target field it was dropped on
    View.OnDragListener dragListener= new  View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // v is the answer field receiving the event, because this listener is attached only to
            // the five answer fields.
            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedCircle = (View) event.getLocalState();
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target registered for the rest of the drag, so it receives the drop.
            switch (action){
                case DragEvent.ACTION_DRAG_STARTED:

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a dragged label is over any answer field,
                    // and white again on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:

                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The dragged label's id picks which text is copied and the receiving field's
                    // id picks where it goes. For example, dropping txt3 on tar1 sets tar1 to
                    // txt3's text, replacing anything already there.
                    if(draggedCircle.getId() == R.id.txt1 ){
                        if(v.getId() == R.id.tar1){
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


                        draggedCircle.animate()
                                .x(draggedCircle.getX())
                                .y(draggedCircle.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(draggedCircle.getId() == R.id.txt2 ){

                        if(v.getId() == R.id.tar1){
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
                        draggedCircle.animate()
                                .x(draggedCircle.getX())
                                .y(draggedCircle.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(draggedCircle.getId() == R.id.txt3 ){
                        if(v.getId() == R.id.tar1){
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
                        draggedCircle.animate()
                                .x(draggedCircle.getX())
                                .y(draggedCircle.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(draggedCircle.getId() == R.id.txt4 ){
                        if(v.getId() == R.id.tar1){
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
                        draggedCircle.animate()
                                .x(draggedCircle.getX())
                                .y(draggedCircle.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(draggedCircle.getId() == R.id.txt5 ){
                        if(v.getId() == R.id.tar1){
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
                        draggedCircle.animate()
                                .x(draggedCircle.getX())
                                .y(draggedCircle.getY())
                                .setDuration(700)
                                .start();
                    }

            }
            // Reached for every event type, not just the handled ones, which is what the existing
            // note about staying registered relies on.
            return true;
        }
    };
    /**
     * The button works in two steps. The first tap scores and relabels the button, and the second
     * tap, seeing the new label, opens the next exercise. When the timer finishes it relabels the
     * button as well, so after time is over one tap goes straight on.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(FCh_9_Voc_1.this, FCh_9_Voc_2.class);
            startActivity(intent);
        }
        else {
            // Scoring must run before the label changes, because the label is what verify and the
            // next tap test to know that scoring already happened.
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from later calling calculate a second time and overwriting
            // the stored results.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view){
        Intent intent= new Intent(FCh_9_Voc_1.this,OMF_Voc.class);
        startActivity(intent);
    }



    public void verify(View view){
        // Correct answers are revealed only after scoring or once time is over. The fields below
        // are disabled only then, so verifying early leaves the answers open.
        if((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))){
            // Each wrong row gets yellow and its key written in, replacing the red calculate gave
            // it. Its red flag stays set, so restore sees red and yellow together and repaints
            // yellow. A row left yellow but never scored keeps yellow on restore through the
            // yellow-without-red branch.
            if (!(tar1.getText().toString().equals(p1_ans))){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))){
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
    public void calculate(){
        // Results go to the OMF_Voc preferences file under one key per row, such as Ch9_Voc1,
        // holding 1 for correct and 0 for wrong, so a later run overwrites the earlier run's
        // values.
        SharedPreferences pref=this.getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // The two checks per row are exact opposites, so each row gets exactly one colour, one
        // stored value and one of its green or red flags set.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc1",1);
            editor.apply();
            green1=true;
        }

        if(!(tar1.getText().toString().equals(p1_ans))){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc1",0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc2",1);
            editor.apply();
            green2=true;
        }

        if(!(tar2.getText().toString().equals(p2_ans))){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc2",0);
            editor.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc3",1);
            editor.apply();
            green3=true;
        }

        if(!(tar3.getText().toString().equals(p3_ans))){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc3",0);
            editor.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc4",1);
            editor.apply();
            green4=true;
        }

        if(!(tar4.getText().toString().equals(p4_ans))){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc4",0);
            editor.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc5",1);
            editor.apply();
            green5=true;
        }

        if(!(tar5.getText().toString().equals(p5_ans))){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc5",0);
            editor.apply();
            red5=true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, rows 1, 3 and 5 correct give 1+0+1+0+1 = 3, shown as 3/5 followed
        // by the Arabic unit text.
        total_drag = pref.getInt("Ch9_Voc1",0) + pref.getInt("Ch9_Voc2",0) + pref.getInt("Ch9_Voc3",0) + pref.getInt("Ch9_Voc4",0) + pref.getInt("Ch9_Voc5",0) ;
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Disabling the fields freezes the scored answers. The same state is then saved through
        // the edit flags and re-applied on restore.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    private void startTimer() {
        // The end time is recorded before counting starts so that restore can subtract the current
        // time from it, rather than trusting the last tick's value.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;
         // Ticks every 1000 ms for the remaining time. A timer restarted after restore therefore
         // counts from the recomputed remainder, not from five minutes.
         mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                 updateCountDownText();

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                 // This exact text is what verify checks to allow revealing answers after time
                 // runs out.
                 mTextViewCountDown.setText("Time Over");
                calculate();
                // Finishing scores and relabels the button just as the first next tap does, so the
                // next tap navigates instead of scoring again.
                btnnext.setText("التالي");

            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division truncates, so 61999 ms becomes 61 s and shows 01:01, while 300000 ms
        // shows 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }



    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are read from the fields at save time, so whatever disabled them,
        // scoring or verify, is captured.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();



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
        // The button label is saved under the Arabic key string itself; restore must read back the
        // same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label first matters, because next and verify decide what to do by
        // comparing this label text.
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis =savedInstanceState.getLong("millisLeft");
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


        // Repaint order matters because each later setBackgroundColor call wins. Yellow-only comes
        // first, then green, then red-only, and last red with yellow, which shows yellow for a
        // wrong answer whose key verify later filled in.
        if(yellow1 && (red1==false)){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && (red2==false)){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && (red3==false)){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && (red4==false)){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && (red5==false)){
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
        if(red1 && ( yellow1==false) ){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && (yellow2==false)){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && (yellow3==false)){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && (yellow4==false)){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && (yellow5==false)){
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
        if(red5 && yellow5 ){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // The display first shows the saved remaining time, and the restarted timer corrects it on
        // its first tick.
        updateCountDownText();
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            // Remaining time is the saved wall-clock end minus now. For example, an end 200000 ms
            // away at save time, with 20000 ms spent recreating, restarts the countdown at 180000
            // ms.
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // Restore only ever disables fields. A field saved as enabled keeps whatever enabled state
        // the newly inflated layout gives it.
        if(edit1 == false){
            tar1.setEnabled(false);
        }
        if(edit2 == false){
            tar2.setEnabled(false);
        }
        if(edit3 == false){
            tar3.setEnabled(false);
        }
        if(edit4 == false){
            tar4.setEnabled(false);
        }
        if(edit5 == false){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the finish callback, which would otherwise update
        // views and call calculate after this activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
