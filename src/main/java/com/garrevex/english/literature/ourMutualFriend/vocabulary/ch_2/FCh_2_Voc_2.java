/*
 * Runs a five-minute drag-and-drop vocabulary quiz. Five English words and five lettered Arabic
 * meanings are shown, and long-pressing a label and dropping it on one of five input fields copies
 * the label's text into that field. Scoring happens when the next button is first pressed or when
 * the countdown ends. Both paths call calculate, which colours each field green or red, stores 1
 * or 0 per item in shared preferences and shows the total. The next button's label then reads
 * "التالي", which lets a second press open the following page and lets verify reveal the right
 * letters in yellow. Timer, colour flags, lock state, score text and button label survive
 * recreation through the saved instance bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_2;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_2_Voc_2 extends AppCompatActivity {

    /**
     * 300000 ms is five minutes, so a fresh countdown starts at "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Snapshots of whether each input field is enabled. They are filled only while saving state,
     * so that onRestoreInstanceState can re-lock fields that were already scored or revealed.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Per-field colour flags, numbered 1 to 5 to match tar1 to tar5: calculate sets red or green,
     * and verify sets yellow. Backgrounds are set only in code, so onRestoreInstanceState repaints
     * them from these flags after recreation.
     */
    private boolean red1, red2, red3, red4, red5;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private boolean yellow6=false;
    private boolean red6=false;
    private boolean green1, green2, green3, green4, green5;
    private boolean green6=false;
    /**
     * Expected letter per field: tar1 must read exactly p1_ans, tar2 p2_ans, and so on up to tar5;
     * all are assigned in onCreate.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    String base_1, base_2, base_3, base_4 , base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    View main;
    TextView main1, main2, main3, main4, main5;
    TextView sec1, sec2, sec3, sec4, sec5;
    private Button btnnext, btnexams, btnveriy;
    TextView txtcounter;
    /**
     * Last score computed by calculate, from 0 to 5. It is static, so it outlives this activity
     * instance.
     */
    public static int total_drag;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick and saved across recreation; it starts at the full
     * five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, used on restore to subtract the time that passed
     * while the activity was being recreated.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;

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

        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // English words shown in sec1 to sec5 further down; the meanings below go into main1 to
        // main5.
        base_1 = "collector";
        base_2 = "property";
        base_3 = "quarrel";
        base_4 = "fortune";
        base_5 = "amazement ";

        drag_a = "(a)_خلاف";
        drag_b = "(b)_ ممتلكات";
        drag_c = "(c)_ذهول ";
        drag_d = "(d)_ ثروة";
        drag_e = "(e)_ الجامع";

        // Pairing traced from the strings above: collector is (e), property is (b), quarrel is
        // (a), fortune is (d) and amazement is (c), so tar1 to tar5 must end up holding e, b, a,
        // d, c.
        p1_ans = "e";
        p2_ans = "b";
        p3_ans = "a";
        p4_ans = "d";
        p5_ans = "c";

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


        // Fills the counter before the first tick. On recreation it shows the default until
        // onRestoreInstanceState writes the saved time.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. Because mTimerRunning becomes
        // false, the timer is not restarted after recreation and the displayed time stays frozen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting it
        // here as well would run two timers.
        if (savedInstanceState==null) {
            startTimer();
        }

        // Only txt1 to txt5 can start a drag, and only tar1 to tar5 react to one.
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
     * The clip data is empty; the dragged view itself travels as local state, and dragListener
     * reads it to tell which label was dropped. Returning true marks the long press as handled.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(view),view,0);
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
            View draggableItem = (View)dragEvent.getLocalState();

            switch (dragEvent.getAction()){
                // The whole main layout turns blue while a drag hovers over any target field, and
                // back to white when it leaves.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the dragged label's text into the field it landed on, replacing
                // what the field held. For example, dropping txt3 on tar2 sets tar2 to txt3's
                // text. A local-state view that is none of txt1 to txt5 changes nothing.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    if(draggableItem.getId()==txt1.getId()){

                        if(view.getId()==tar1.getId()){
                            tar1.setText(txt1.getText());
                        }

                        if(view.getId()==tar2.getId()){
                            tar2.setText(txt1.getText());
                        }

                        if(view.getId()==tar3.getId()){
                            tar3.setText(txt1.getText());
                        }

                        if(view.getId()==tar4.getId()){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId()==tar5.getId()){
                            tar5.setText(txt1.getText());
                        }

                        // Only the text is copied; the animation targets the label's own current
                        // coordinates, so the label stays where it was.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId()==txt2.getId()){

                        if(view.getId()==tar1.getId()){
                            tar1.setText(txt2.getText());
                        }

                        if(view.getId()==tar2.getId()){
                            tar2.setText(txt2.getText());
                        }

                        if(view.getId()==tar3.getId()){
                            tar3.setText(txt2.getText());
                        }

                        if(view.getId()==tar4.getId()){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId()==tar5.getId()){
                            tar5.setText(txt2.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId()==txt3.getId()){

                        if(view.getId()==tar1.getId()){
                            tar1.setText(txt3.getText());
                        }

                        if(view.getId()==tar2.getId()){
                            tar2.setText(txt3.getText());
                        }

                        if(view.getId()==tar3.getId()){
                            tar3.setText(txt3.getText());
                        }

                        if(view.getId()==tar4.getId()){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId()==tar5.getId()){
                            tar5.setText(txt3.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId()==txt4.getId()){

                        if(view.getId()==tar1.getId()){
                            tar1.setText(txt4.getText());
                        }

                        if(view.getId()==tar2.getId()){
                            tar2.setText(txt4.getText());
                        }

                        if(view.getId()==tar3.getId()){
                            tar3.setText(txt4.getText());
                        }

                        if(view.getId()==tar4.getId()){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId()==tar5.getId()){
                            tar5.setText(txt4.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId()==txt5.getId()){

                        if(view.getId()==tar1.getId()){
                            tar1.setText(txt5.getText());
                        }

                        if(view.getId()==tar2.getId()){
                            tar2.setText(txt5.getText());
                        }

                        if(view.getId()==tar3.getId()){
                            tar3.setText(txt5.getText());
                        }

                        if(view.getId()==tar4.getId()){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId()==tar5.getId()){
                            tar5.setText(txt5.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    break;
            }

            // Returning true for every event of a label drag, including the drag start, keeps each
            // target receiving the later enter, exit and drop events of the same drag.
            return true;
    }
    };

    /**
     * The button label acts as the phase flag. Any label other than "التالي" means the quiz has
     * not yet been scored by this button or by the timer.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("التالي")) {

            Intent i = new Intent(this, FCh_2_Voc_3.class);
            startActivity(i);
        }
        else{
            // Scoring runs first and locks the fields; the label switch then enables verify and
            // the page change. Cancelling the timer keeps onFinish from scoring a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the vocabulary menu activity on top of this one; the quiz activity is not finished.
     */
    public void toexams(View view){
        Intent i = new Intent(this, OMF_Voc.class);
        startActivity(i);
    }

    public void verify(View view){

        // Correct answers are revealed only after scoring (label already switched) or once the
        // countdown text reads "Time Over". Fields are disabled below only in that case.
        if((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))){

            // Exact, case-sensitive match, so "E" or "e " counts as wrong and is overwritten with
            // the right letter. A field that was already correct keeps its green background.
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

            // Inputs are locked after verify once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
}

    /**
     * Grades each field against its expected letter, colours it, and records the result under one
     * preference key per item (Ch2_Voc6 to Ch2_Voc10) in the "OMF_Voc" file. It then sums the five
     * stored values, shows the score and locks every field. The two tests per field are
     * complementary, so each field gets exactly one colour and one stored value per call.
     */
    public void calculate(){

        SharedPreferences settings = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();


        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // Each result is applied separately. Reading the values back later in this method
            // works because apply updates the in-memory preferences at once and writes to disk in
            // the background.
            editor.putInt("Ch2_Voc6", 1);
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc6", 0);
            editor.apply();
            red1=true;
        }



        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc7", 1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc7", 0);
            editor.apply();
            red2=true;
        }



        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc8", 1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc8", 0);
            editor.apply();
            red3=true;
        }



        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc9", 1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc9", 0);
            editor.apply();
            red4=true;
        }



        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc10", 1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc10", 0);
            editor.apply();
            red5=true;
        }

        // The total is read back from preferences rather than counted locally. Example: fields
        // holding e, b, a, x and empty store 1, 1, 1, 0, 0, giving 3.
        total_drag = settings.getInt("Ch2_Voc6", 0) + settings.getInt("Ch2_Voc7", 0) + settings.getInt("Ch2_Voc8", 0) + settings.getInt("Ch2_Voc9", 0) + settings.getInt("Ch2_Voc10", 0);
        // With the example above, the score text reads "3/5 درجة".
        marks.setText(Integer.toString(total_drag)+"/5 درجة");


        // Locking the fields stops further drops or typing after grading; onSaveInstanceState
        // reads these enabled states.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

       }

    /**
     * Starts a countdown from whatever mTimeLeftInMillis holds: the full five minutes on a fresh
     * start, or the recomputed remainder after restore. It ticks once per second.
     */
    private void startTimer() {
        // Recording the deadline lets a restore work out the remaining time from the clock instead
        // of from the last tick.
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
                // verify compares the counter text with this exact string, so the two must stay
                // identical.
                mTextViewCountDown.setText("Time Over");

                // Timeout scores the quiz just as the next button does, and the label switch below
                // puts the activity into the same scored phase.
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds to minutes and seconds, truncating. Example: 125000 ms
     * is 125 s, which is 2 min 5 s and shows "02:05"; 999 ms shows "00:00". Formatting uses the
     * default locale, so the digit glyphs can follow the device language.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores everything the recreated activity needs to look and behave the same. The score text
     * and the button label matter because the label decides the phase in next and verify.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


        // The enabled flags are refreshed from the views only here, just before saving.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1",edit1);
        savedInstanceState.putBoolean("edit2",edit2);
        savedInstanceState.putBoolean("edit3",edit3);
        savedInstanceState.putBoolean("edit4",edit4);
        savedInstanceState.putBoolean("edit5",edit5);
        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("yellow5", yellow5);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);
        // Saving the deadline, not just the remaining time, lets the restore subtract the time
        // spent being recreated.
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is saved under the key "التالي" and read back under the same key in
        // onRestoreInstanceState.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * This runs after onCreate, so the views are already bound and the timer was not started
     * there. It puts back the score text, the phase label, the colours, the countdown and the
     * field locks.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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


        // Backgrounds are repainted in four passes, and a later pass overrides an earlier one.
        // First yellow-only, then green, then red without yellow, then red with yellow. Example: a
        // field scored wrong and then revealed has red1 and yellow1 true, so the third pass skips
        // it and the fourth paints it yellow.
        if((yellow1==true) && (red1==false)){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if((yellow2==true) && (red2==false)){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if((yellow3==true) && (red3==false)){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if((yellow4==true) && (red4==false)){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if((yellow5==true) && (red5==false)){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if((green1==true)){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if((green2==true)){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if((green3==true) ){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if((green4==true)){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if((green5==true)){
            tar5.setBackgroundColor(Color.GREEN);
        }


        if((red1==true) && (yellow1==false)){
            tar1.setBackgroundColor(Color.RED);
        }
        if((red2==true)&& (yellow2==false)){
            tar2.setBackgroundColor(Color.RED);
        }
        if((red3==true) && (yellow3==false)){
            tar3.setBackgroundColor(Color.RED);
        }
        if((red4==true)&& (yellow4==false)){
            tar4.setBackgroundColor(Color.RED);
        }
        if((red5==true)&& (yellow5==false)){
            tar5.setBackgroundColor(Color.RED);
        }


        if((red1==true) && (yellow1==true)){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if((red2==true)&& (yellow2==true)){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if((red3==true) && (yellow3==true)){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if((red4==true)&& (yellow4==true)){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if((red5==true)&& (yellow5==true)){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time before any restart recomputes it.
        updateCountDownText();

        // The timer restarts only if it was running when state was saved. Example: if the saved
        // deadline is 40000 ms after the save and recreation took 1500 ms, the new countdown
        // starts from 38500 ms.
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

        // Fields start enabled after recreation, so only the saved false values need applying.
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
        // Cancelling stops pending ticks and keeps onFinish from calling calculate on views of an
        // activity that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
