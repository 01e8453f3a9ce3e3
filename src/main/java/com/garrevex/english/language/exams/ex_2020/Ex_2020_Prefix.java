/*
 * Runs one timed exercise screen with five items. The source texts, the sentences and the answers
 * all come from static fields of Ex_2020_Start. A long press on a source text starts a drag, and
 * dropping it on one of five edit fields copies that text into the field. A five-minute countdown
 * runs alongside. When it ends, or on the first press of the next button, calculate grades each
 * field, colours it green or red, stores a 0 or 1 per item in shared preferences and totals them
 * into total_prefix. The button label is then changed to التالي, and a second press opens
 * Ex_2020_Suffix. The field colours, enabled states, timer, marks and button label are saved and
 * rebuilt across activity recreation.
 */
package com.garrevex.english.language.exams.ex_2020;

import android.annotation.SuppressLint;
import android.content.ClipData;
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
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

public class Ex_2020_Prefix extends AppCompatActivity {
    /**
     * txt1 to txt5 are the drag sources; tar1 to tar5 are the drop targets whose text is compared
     * with the answers.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5;
    private TextView marks;
    private Button btnnext,btnexams;
    View header, main;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True only while a CountDownTimer started by startTimer is counting. A tap on the counter,
     * the first press of next and onFinish each set it false, and it is saved so a recreated
     * activity knows whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds, refreshed on each tick so it can be saved and shown by
     * updateCountDownText.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock time at which the countdown ends, used after recreation to work out how much time
     * is really left.
     */
    private long mEndTime;
    /**
     * Static, so it stays readable from other classes after this activity is gone; set only by
     * calculate to the sum of five stored 0 or 1 values, so its range is 0 to 5.
     */
    public static int total_prefix=0;
    /**
     * Copies of each target's enabled state, captured in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify when a field was wrong and has been overwritten with the answer.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * green is set by calculate for a correct field and red for a wrong one. A field revealed by
     * verify can therefore be red and yellow at once.
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;
    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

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
        TextView txtpre1=(TextView)findViewById(R.id.pref1);
        TextView txtpre2=(TextView)findViewById(R.id.pref2);
        TextView txtpre3=(TextView)findViewById(R.id.pref3);
        TextView txtpre4=(TextView)findViewById(R.id.pref4);
        TextView txtpre5=(TextView)findViewById(R.id.pref5);
        // These five labels are fixed text, unlike the source texts and sentences set below from
        // Ex_2020_Start.
        txtpre1.setText("populated");
        txtpre2.setText("cover");
        txtpre3.setText("polite");
        txtpre4.setText("age");
        txtpre5.setText("active");
        TextView txtsen1=(TextView)findViewById(R.id.txt1_1);
        TextView txtsen2=(TextView)findViewById(R.id.txt2_1);
        TextView txtsen3=(TextView)findViewById(R.id.txt3_1);
        TextView txtsen4=(TextView)findViewById(R.id.txt4_1);
        TextView txtsen5=(TextView)findViewById(R.id.txt5_1);
        main=findViewById(R.id.mainlayout);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        Button btnexe=(Button)findViewById(R.id.exe);
        Button btnverify=(Button)findViewById(R.id.verify);
        // Read once at creation time, so Ex_2020_Start must already have filled these fields
        // before this activity starts.
        txt1.setText(Ex_2020_Start.prefix_1);
        txt2.setText(Ex_2020_Start.prefix_2);
        txt3.setText(Ex_2020_Start.prefix_3);
        txt4.setText(Ex_2020_Start.prefix_4);
        txt5.setText(Ex_2020_Start.prefix_5);
        txtsen1.setText(Ex_2020_Start.Prefix_sen_1);
        txtsen2.setText(Ex_2020_Start.Prefix_sen_2);
        txtsen3.setText(Ex_2020_Start.Prefix_sen_3);
        txtsen4.setText(Ex_2020_Start.Prefix_sen_4);
        txtsen5.setText(Ex_2020_Start.Prefix_sen_5);
        // Every creation starts with the full time; onRestoreInstanceState replaces this value
        // when the activity is being rebuilt.
        mTimeLeftInMillis=START_TIME_IN_MILLIS;

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the exercise is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        updateCountDownText();
        // Tapping the counter stops the countdown and freezes the shown time. Because onFinish
        // never runs, no scoring happens until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer is started here only on a fresh start; after recreation onRestoreInstanceState
        // restarts it, and starting it here as well would run two timers.
        if(savedInstanceState==null){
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
     * The empty ClipData carries no payload. The pressed view itself is passed as local state, so
     * the drop handler identifies the source by its id. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragData=ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder=new View.DragShadowBuilder(v);
            v.startDrag(dragData,dragShadowBuilder,v,0);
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
            View draggableItem=(View)dragEvent.getLocalState();
            // Every action returns true at the end, which keeps this target receiving events for
            // the rest of the drag.
            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // The whole main layout, not just the target, turns gray while the drag is over a
                // target; it goes back to white on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The source's text is copied into whichever target matches view's id. For
                // example, dropping txt3 on tar5 sets tar5 to txt3's text. The source keeps its
                // text, so one source can fill several targets, and a later drop on the same
                // target replaces its text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggableItem.getId() == R.id.txt1) {
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // The animation goes to the view's own current x and y, so the source
                        // stays where it is.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt2) {
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt2.getText()); }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt3) {
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt4) {
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if (draggableItem.getId() == R.id.txt5) {
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };
    /**
     * The button label acts as the state. While it is not التالي, a press scores the answers and
     * relabels the button; once it is, a press navigates. The timer is cancelled after scoring so
     * onFinish cannot score a second time.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ex_2020_Prefix.this, Ex_2020_Suffix.class));
        }
        else{

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Only the stored value "ok" under "reg_main" opens LangExams. Any other value, including the
     * "0.0" default when the key is missing, opens LangExams_Demo.
     */
    public void toexams(View v) {
            SharedPreferences mSettings = getSharedPreferences("Register", 0);
            String state = mSettings.getString("reg_main", "0.0");
            if (state.equals("ok")) {
                startActivity(new Intent(Ex_2020_Prefix.this, LangExams.class));
            } else {
                startActivity(new Intent(Ex_2020_Prefix.this, LangExams_Demo.class));
            }
    }
    /**
     * Answers are revealed only after scoring, either when the button already says "التالي" or
     * when the counter shows "Time Over". Each wrong field is overwritten with the correct answer
     * and turned yellow. The fields are then disabled.
     */
    public void verify(View v){
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // String.equals is exact, so extra spaces or a different letter case count as a wrong
            // answer here.
            if(!tar1.getText().toString().equals(Ex_2020_Start.p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2020_Start.p1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(Ex_2020_Start.p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2020_Start.p2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(Ex_2020_Start.p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2020_Start.p3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(Ex_2020_Start.p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2020_Start.p4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(Ex_2020_Start.p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2020_Start.p5_ans);
                yellow5=true;
            }
            // All fields are disabled, including the ones that were already correct.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * For each field the two checks are complementary, so exactly one of green or red is set and
     * exactly one value, 1 or 0, is written under "2020_Prefix1" to "2020_Prefix5" in the
     * "LangExams" preferences. Each call overwrites those keys, so scoring again replaces the old
     * result rather than adding to it.
     */
    public void calculate(){
        SharedPreferences mPrefs = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor editor = mPrefs.edit();
        if(tar1.getText().toString().equals(Ex_2020_Start.p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Prefix1",1);
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(Ex_2020_Start.p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2020_Prefix1",0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(Ex_2020_Start.p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Prefix2",1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(Ex_2020_Start.p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2020_Prefix2",0);
            editor.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(Ex_2020_Start.p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Prefix3",1);
            editor.apply();
            green3=true;
        }

        if(!tar3.getText().toString().equals(Ex_2020_Start.p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2020_Prefix3",0);
            editor.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(Ex_2020_Start.p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Prefix4",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(Ex_2020_Start.p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2020_Prefix4",0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(Ex_2020_Start.p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Prefix5",1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(Ex_2020_Start.p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2020_Prefix5",0);
            editor.apply();
            red5=true;
        }
        // The total is read back from the preferences just written. SharedPreferences apply
        // updates the in-memory values at once, so these reads see this call's results. For
        // example, with fields 1, 3 and 4 correct the sum is 1+0+1+1+0 = 3 and marks shows "3/5
        // درجة".
        total_prefix = mPrefs.getInt("2020_Prefix1", 0)+mPrefs.getInt("2020_Prefix2", 0)+
                mPrefs.getInt("2020_Prefix3", 0)+mPrefs.getInt("2020_Prefix4", 0)+
                mPrefs.getInt("2020_Prefix5", 0);
        marks.setText(Integer.toString(total_prefix)+"/5 درجة");
        // Disabling the fields after scoring keeps the graded answers from being edited.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * The end time is fixed from the current clock plus the remaining time before counting starts,
     * so a restore can recompute the true remainder. The timer ticks every 1000 ms and stores each
     * remainder in mTimeLeftInMillis.
     */
    private void startTimer(){
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            // On timeout the counter shows "Time Over", which also lets verify run. The answers
            // are scored and the button is relabelled, just like the first press of next, so the
            // next press navigates.
            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division truncates. For example, 125000 ms gives 125 s, which is 2 minutes and 5
     * seconds, shown as "02:05"; anything under 1000 ms shows "00:00".
     */
    private void updateCountDownText(){
        long totalSecond=mTimeLeftInMillis/1000;
        int minutes=(int)totalSecond/60;
        int seconds=(int)totalSecond%60;
        @SuppressLint("DefaultLocale") String timeLeftFormatted=String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The enabled states are captured at save time because scoring and verify disable the fields.
     * Background colours are rebuilt on restore from the colour flags, and the marks text and
     * button label are saved explicitly because next and verify read the label to decide what to
     * do.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * The colour steps run in this order so that the last matching one wins. A field that is only
     * yellow, green or red gets that colour. A field that is both red and yellow ends yellow. For
     * example, with red1 and yellow1 both true, the checks at 469 and 500 skip it and 515 paints
     * it yellow. Green and yellow never meet, because verify only marks fields that differ from
     * the answer.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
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
        // This shows the saved remaining time; if the timer was running, the value is replaced
        // just below.
        updateCountDownText();
        // Remaining time is the saved end time minus the current time. For example, an end 40000
        // ms from now restarts a 40-second countdown. If the end has already passed, the value is
        // zero or negative, and CountDownTimer then calls onFinish at once, which scores as on
        // timeout.
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        // Fields start enabled from the layout, so only the ones disabled at save time need
        // changing.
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
            tar4.setEnabled(   false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }
    }

    /**
     * Cancelling here stops the old instance's timer, so its onFinish cannot score or touch views
     * after the activity is destroyed or recreated.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
