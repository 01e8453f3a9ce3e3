/*
 * A five-item matching exercise with a timer. The user long-presses labels txt1 to txt5 and drops
 * them onto targets tar1 to tar5, and each drop copies the label's text into the target. Grading
 * happens in calculate, either on the first press of the next button or when the five-minute
 * CountDownTimer finishes. It compares each target with a one-letter key, colours it green or red,
 * stores 1 or 0 per item in the "OMF_Voc" SharedPreferences, and shows the sum. After grading,
 * verify fills wrong targets with the key in yellow. The instance-state methods carry the timer,
 * colour flags, enabled states, mark text and button label across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_6;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_6_Voc_4 extends AppCompatActivity {

    String base_1, base_2,base_3,base_4,base_5;
    String drag_a, drag_b, drag_c,drag_d,drag_e;
    /**
     * Answer key. A target counts as correct only when its whole text equals the letter exactly,
     * so tar2 must read "d"; "D" or "d " is marked wrong.
     */
    String p1_ans,p3_ans,p2_ans,p4_ans,p5_ans;
    private Button btnnext,btnveriy,btnexams;
    TextView txtcounter,marks;
    TextView txt1,txt2,txt3,txt4,txt5,main1,main2,main3,main4,main5,sec1,sec2,sec3,sec4,sec5;

    EditText tar1,tar2,tar3,tar4,tar5;

    View main;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should end. It is saved so that a recreated activity
     * can subtract the time spent away instead of resuming from the last tick.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Overwritten with the fresh sum each time calculate runs.
     */
    public static  int total_drag;

    /**
     * Per-target records of the colours applied, so that onRestoreInstanceState can repaint them.
     * A target can hold both red (from calculate) and yellow (from verify).
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * edit1 to edit5 hold each target's enabled state as captured in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks  = (TextView) findViewById(R.id.marks);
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



        // These later lookups replace the earlier assignments, so btnexams ends up bound to
        // R.id.exe.
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);



        base_1 = "grown ups";
        base_2 = "crossly";
        base_3 = "ashamed";
        base_4 = "grave";
        base_5 = "cigar";
        drag_a = "(a)_راشد";
        drag_b = "(b)_خجلان";
        drag_c = "(c)_سيجار";
        drag_d = "(d)_ تهريج";
        drag_e = "(e)_قبر ";
        p1_ans = "a";
        p2_ans = "d";
        p3_ans = "b";
        p4_ans = "e";
        p5_ans = "c";


        main1.setText("(a)_راشد");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 straight away instead of leaving the counter blank until the first tick,
        // about a second later.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. The display freezes, and
        // grading then happens only through the next button. Because mTimerRunning becomes false,
        // a recreation after this does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // The five labels act as drag sources and the five targets as drop receivers. No label is
        // removed by a drop, so the same label can fill several targets.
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
        public boolean onLongClick(View view) {
            // The clip carries only empty text. The dragListener identifies the source from the
            // label View passed as local state in startDrag.
            ClipData.Item item = new ClipData.Item("");

            ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            // The third argument makes the long-pressed view the drag's local state, which is what
            // onDrag casts and compares by id.
            view.startDrag(dragData, myShadow, view, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View dragging = (View) event.getLocalState();
            switch (dragEvent) {
                // The whole layout turns blue while a drag hovers over a target. It returns to
                // white on exit or on drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Since ids are distinct, at most one source branch and one target test match.
                    // For example, dropping txt3 on tar4 sets tar4's text to txt3's text and
                    // replaces anything the target held before.
                    if (dragging.getId() == txt1.getId()) {

                        if (view.getId() == tar1.getId()) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == tar2.getId()) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == tar3.getId()) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == tar4.getId()) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == tar5.getId()) {
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to its own current coordinates, so its position stays
                        // as it was.
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    if (dragging.getId() == txt2.getId()) {
                        if (view.getId() == tar1.getId()) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == tar2.getId()) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == tar3.getId()) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == tar4.getId()) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == tar5.getId()) {
                            tar5.setText(txt2.getText());
                        }

                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    if (dragging.getId() == txt3.getId()) {
                        if (view.getId() == tar1.getId()) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == tar2.getId()) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == tar3.getId()) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == tar4.getId()) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == tar5.getId()) {
                            tar5.setText(txt3.getText());
                        }
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    if (dragging.getId() == txt4.getId()) {
                        if (view.getId() == tar1.getId()) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == tar2.getId()) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == tar3.getId()) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == tar4.getId()) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == tar5.getId()) {
                            tar5.setText(txt4.getText());
                        }
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    if (dragging.getId() == txt5.getId()) {
                        if (view.getId() == tar1.getId()) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == tar2.getId()) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == tar3.getId()) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == tar4.getId()) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == tar5.getId()) {
                            tar5.setText(txt5.getText());
                        }
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the rest of the drag's events.
            return true;
        }
    };

    /**
     * Two-stage handler whose stage is the button label. The first press grades, relabels the
     * button and stops the timer. A later press opens FCh_6_Voc_5. Because onRestoreInstanceState
     * restores the label, the stage survives recreation.
     */
    public void next(View view){
        if("التالي".equals(btnnext.getText().toString())){
            Intent next = new Intent(this, FCh_6_Voc_5.class);
            startActivity(next);
        }else {
            // Grading runs before the relabel and the timer cancel. The relabel is what also
            // unlocks verify.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Public with a single View parameter, the form Android needs for a handler named in a
     * layout's onClick attribute.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }

    public void verify(View view){


        // Correct answers are revealed only after grading, meaning the next button already carries
        // its new label or the counter reads "Time Over". Before that, this method does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each wrong target is painted yellow and given the key letter, while correct targets
            // keep their green. For example, tar2 reading "b" becomes "d" on yellow and sets
            // yellow2. Because calculate already set red2, a restore later repaints it yellow
            // through the red-and-yellow case.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // calculate has already disabled the targets; this repeats it so no revealed answer
            // can be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each target gets two complementary tests, so exactly one branch runs per target. That branch
     * writes its colour, its flag and a 1 or 0 under its Ch6_Voc key.
     */
    public void calculate(){

        SharedPreferences sp = getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        //getting ans
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch6_Voc16",1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads for the total already see these values.
            spe.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            spe.putInt("Ch6_Voc16",0);
            spe.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch6_Voc17",1);
            spe.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            spe.putInt("Ch6_Voc17",0);
            spe.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch6_Voc18",1);
            spe.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            spe.putInt("Ch6_Voc18",0);
            spe.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch6_Voc19",1);
            spe.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            spe.putInt("Ch6_Voc19",0);
            spe.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch6_Voc20",1);
            spe.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            spe.putInt("Ch6_Voc20",0);
            spe.apply();
            red5 = true;
        }
        // Sums the five stored results. For example, targets reading a, d, x, e and an empty
        // string give 1+1+0+1+0 = 3, shown as "3/5 " followed by the suffix word.
        total_drag = sp.getInt("Ch6_Voc16",0) + sp.getInt("Ch6_Voc17",0) + sp.getInt("Ch6_Voc18",0) + sp.getInt("Ch6_Voc19",0) + sp.getInt("Ch6_Voc20",0);
        marks.setText(Integer.toString(total_drag) + "/5 "+"درجة");
        // Targets stay disabled after grading, and onSaveInstanceState captures this state so it
        // is carried into a recreated activity.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * Uses the current mTimeLeftInMillis as the duration, which is five minutes on first start or
     * the recomputed remainder after recreation. It also records the matching end time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remainder current so that onSaveInstanceState saves the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Sets "Time Over" first, then grades, then applies the same relabel as the next
                // button, so verify is unlocked either way.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remainder into whole minutes and seconds. For example, 125000 ms is 125 s, which
     * shows as 02:05. Leftover milliseconds are dropped, so 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted;
        timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captured here so that onRestoreInstanceState can disable again any target that grading
        // or verify had disabled.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();



        // millisLeft is the last tick's remainder, while endTime lets a running timer recompute
        // its remainder on restore.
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
        // The mark and the next button's label are saved as plain text. The label stored under
        // this key is what tells a recreated activity whether grading has already happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


    }

    /**
     * Runs only with a saved bundle, which is the case where onCreate skipped startTimer. All
     * flags are read before any repainting because each colour decision depends on two flags.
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

        // The paint order decides the final colour. Yellow-only targets come first, then green,
        // then red-only, and last the red-plus-yellow case, which ends yellow to match what verify
        // showed.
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
        // Rebuilds the counter text from millisLeft, so a saved "Time Over" reads as a formatted
        // time after recreation. verify then relies on the restored next label to allow its
        // reveal.
        updateCountDownText();

        // Subtracts the time spent away. For example, if endTime was 90000 ms ahead at save and
        // recreation takes 2000 ms, the timer restarts with 88000 ms and reads 01:28. A remainder
        // of zero or less makes CountDownTimer finish at once, which grades.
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



        // Only disables targets. Targets saved as enabled keep whatever state the layout gave
        // them.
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

    /**
     * Cancels the countdown so that its ticks and onFinish do not update the views or grade after
     * this instance is gone. A recreated instance runs its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
