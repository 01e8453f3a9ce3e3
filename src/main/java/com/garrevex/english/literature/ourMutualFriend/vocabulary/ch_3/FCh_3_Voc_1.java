/*
 * Runs a five-word vocabulary matching exercise with a five-minute countdown, in which the learner
 * long-presses source labels and drops them onto five answer fields. Each drop copies the source's
 * text into the target field. Grading happens either when the next button is pressed for the first
 * time or when the timer finishes. Grading compares each field to a fixed answer letter, colours
 * the field green or red, stores a 1 or 0 per word in shared preferences, and shows the sum as a
 * mark. Afterwards, verify can reveal the expected letters in yellow. The colour flags, the
 * enabled state, the timer end time and the button label are saved across recreation and replayed
 * on restore so the graded screen looks the same.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_3;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_3_Voc_1 extends AppCompatActivity {
    /**
     * Sum of the five stored per-word scores, from 0 to 5, recomputed at the end of every
     * calculate call; being static, it outlives this activity instance.
     */
    public static int total_drag;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected letter for each field: field N is correct only when its whole text equals pN_ans
     * exactly, so extra spaces or other content count as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    private Button btnnext,btnexams,btnveriy;
    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero; saved so a
     * recreated activity can work out how much time is really left.
     */
    private long mEndTime;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    private TextView marks;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    View main;
    private TextView mTextViewCountDown;
    TextView txtcounter;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Per-field colour flags, set by calculate (red, green) and verify (yellow) and saved in the
     * bundle; onRestoreInstanceState uses their combination to repaint each field.
     */
    private boolean red1,red2,red3,red4,red5;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5;
    private boolean red6=false,yellow6=false,green6=false;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    /**
     * Binds the views, fills in the word list and its letter-labelled choices, starts the timer
     * only on a fresh launch, and wires five long-press sources to five drop targets. The next,
     * verify and toexams handlers are public methods taking a View and are not attached here.
     */
    @SuppressLint("MissingInflatedId")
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

        main1=findViewById(R.id.main1);
        main2=findViewById(R.id.main2);
        main3=findViewById(R.id.main3);
        main4=findViewById(R.id.main4);
        main5=findViewById(R.id.main5);


        sec1=findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3=findViewById(R.id.sec3);
        sec4=findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);
        main=findViewById(R.id.mainlayout);

        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);


       // The English words, shown in order in sec1..sec5, so field tar1 belongs to widow and so on
       // down to tar5 for bent.
       base_1="widow";
       base_2="awkward";
       base_3="agreement";
       base_4="witness";
       base_5="bent";

       // Each choice carries its letter prefix from (a) to (e); the letter is what grading matches
       // against, not the text after it.
       drag_a="(a)_ غير ملائم ";
       drag_b="(b)_ أرملة";
       drag_c="(c)_ الشاهد";
       drag_d="(d)_انحنى";
       drag_e="(e)_ اتفاقية";

        // The answer key pairs word N with a letter: widow→b, awkward→a, agreement→e, witness→c,
        // bent→d, matching the prefixes of the choice strings above.
        p1_ans="b";
        p2_ans="a";
        p3_ans="e";
        p4_ans="c";
        p5_ans="d";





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

        // Shows 05:00 immediately, because the first onTick only arrives once the timer has
        // started.
        updateCountDownText();
        // Tapping the countdown stops it without grading: onFinish never fires, so no mark is
        // written until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // When the activity is recreated, the timer is not started here; onRestoreInstanceState
        // restarts it from the saved end time only if it was running.
        if(savedInstanceState==null) {
            startTimer();
        }



        // Only these five views can start a drag; the dragged view itself travels as local state
        // so the drop handler can tell which one it was.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five fields share one listener, which decides by view id which field receives the
        // text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);






    }

    /**
     * Two-phase button: the first press grades and relabels the button, and a press while it shows
     * the new label opens the second exercise. The label text itself is the only phase marker, and
     * the same label is saved and restored with the bundle.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void next(View view)
    {

        // This matches the label that both this method and the timer's onFinish set after grading,
        // so once time runs out the first press navigates straight on.
        if(btnnext.getText().toString().equals("التالي")) {
            Intent gotoNext=new Intent(this, FCh_3_Voc_2.class);
            startActivity(gotoNext);
        }

        else
        {
            // Grading runs before the relabel and the timer cancel; cancelling prevents onFinish
            // from grading a second time later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }

    /**
     * Opens the vocabulary menu screen without grading and without stopping the timer.
     */
    public void toexams(View view)
    {
        Intent gotoexe=new Intent(this, OMF_Voc.class);
        startActivity(gotoexe);
    }

    /**
     * The correct letters are written into wrong targets only once grading has happened, by button
     * press or by time running out; before that the targets are left open.
     */
    public void verify(View v)
    {
        // Grading is recognised either by the next button's post-grading label or by the countdown
        // text reading Time Over, which onFinish writes.
        if(btnnext.getText().toString().equals("التالي")||(mTextViewCountDown.getText().toString().equals("Time Over")))
        {


            // A wrong field is overwritten with its expected letter and marked yellow; calling
            // verify again finds the letter already in place and changes nothing.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;

            }

            if(!tar2.getText().toString().equals(p2_ans))
            {

                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }

            if(!tar3.getText().toString().equals(p3_ans))
            {

                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }

            if(!tar4.getText().toString().equals(p4_ans))
            {

                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }


            if(!tar5.getText().toString().equals(p5_ans))
            {

                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }


            // The fields are disabled again here, because after a restore they are only disabled
            // where the saved edit flags say so.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }











    }

    /**
     * Each field is tested twice with opposite conditions, so exactly one of the green or red
     * branches runs and the stored value for that word is always overwritten. Example: tar3
     * holding "e" stores Ch3_Voc3=1 and paints it green, while an empty tar3 stores 0 and paints
     * it red.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void calculate()
    {
        SharedPreferences p;
        SharedPreferences.Editor e;
        // The file and keys (Ch3_Voc1..Ch3_Voc5) are shared with the rest of the app under this
        // name, so each grading replaces the previous attempt's scores.
        p=getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        e=p.edit();

        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            e.putInt("Ch3_Voc1",1);
            // apply writes to the in-memory preferences at once and to disk later, which is why
            // the getInt calls at the end of the method already see these values.
            e.apply();
            green1=true;

        }

        if(!tar1.getText().toString().equals(p1_ans))
        {

            tar1.setBackgroundColor(Color.RED);
            e.putInt("Ch3_Voc1",0);
            e.apply();
            red1=true;

        }

//2

        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            e.putInt("Ch3_Voc2",1);
            e.apply();
            green2=true;

        }

        if(!tar2.getText().toString().equals(p2_ans))
        {

            tar2.setBackgroundColor(Color.RED);
            e.putInt("Ch3_Voc2",0);
            e.apply();
            red2=true;

        }

//3

        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            e.putInt("Ch3_Voc3",1);
            e.apply();
            green3=true;

        }

        if(!tar3.getText().toString().equals(p3_ans))
        {

            tar3.setBackgroundColor(Color.RED);
            e.putInt("Ch3_Voc3",0);
            e.apply();
            red3=true;

        }

//4

        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            e.putInt("Ch3_Voc4",1);
            e.apply();
            green4=true;

        }

        if(!tar4.getText().toString().equals(p4_ans))
        {

            tar4.setBackgroundColor(Color.RED);
            e.putInt("Ch3_Voc4",0);
            e.apply();
            red4=true;

        }

//5

        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            e.putInt("Ch3_Voc5",1);
            e.apply();
            green5=true;

        }

        if(!tar5.getText().toString().equals(p5_ans))
        {

            tar5.setBackgroundColor(Color.RED);
            e.putInt("Ch3_Voc5",0);
            e.apply();
            red5=true;

        }



        // Missing keys default to 0, and each stored value is 0 or 1, so the sum is between 0 and
        // 5; for example, three correct fields give 3.
        total_drag=p.getInt("Ch3_Voc1",0)
                +p.getInt("Ch3_Voc2",0)
                +p.getInt("Ch3_Voc3",0)
                +p.getInt("Ch3_Voc4",0)
                +p.getInt("Ch3_Voc5",0);
        // The mark is the score over five followed by a suffix in the interface language; it is
        // also saved and restored as plain text.
        marks.setText(Integer.toString(total_drag)+"/5"+" درجة");
        // Disabling the fields prevents edits after grading and makes onSaveInstanceState record
        // edit flags as false.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Uses mTimeLeftInMillis as the duration, so after a restore it continues from the remaining
     * time instead of the full five minutes.
     */
    private void startTimer() {
        // The end time is fixed when the timer starts so that onSaveInstanceState can store an
        // absolute deadline rather than a remaining value.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks arrive every second, and each one updates mTimeLeftInMillis, which is what
        // onSaveInstanceState saves under millisLeft.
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
                // On timeout the answers are graded exactly as a button press would grade them,
                // and the button is relabelled so the next press navigates.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division splits milliseconds into whole minutes and the remaining seconds; for
     * example, 125000 ms is 125 s, which shows as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
    /**
     * The long press starts a drag with an empty clip; the data travels only through the local
     * state, which is the pressed view.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            ClipData data  = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Passing the view as local state is what the drag listener's instanceof check relies
            // on.
            view.startDrag(data, shadowBuilder, view, 0);

            return true;
        }
    };

    /**
     * The drop handler copies the source label's text into the target field, so a later drop on
     * the same field replaces its text. For example, dropping txt2 onto tar4 sets tar4 to txt2's
     * text.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View draggedView = (View) event.getLocalState();

            // During a drag, the layout background turns blue while the pointer is over a target
            // and back to white on exit or drop.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // The outer checks pick the source by id and the inner checks pick the target
                    // by id; a source outside txt1..txt5 changes nothing.
                    if(draggedView.getId()==R.id.txt1)
                    {
                        if(view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    if(draggedView.getId()==R.id.txt2)
                    {
                        if(view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if(draggedView.getId()==R.id.txt3)
                    {
                        if(view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    if(draggedView.getId()==R.id.txt4)
                    {
                        if(view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    if(draggedView.getId()==R.id.txt5)
                    {
                        if(view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }




                    break;

            }

            // Returning true for every action, including the drag start, keeps this target
            // receiving the later entered, exited and drop events.
            return true;
        }

    };

    /**
     * Saves the timer, the colour flags, the enabled state of each field, the mark text and the
     * button label, so that a recreated screen shows the same stage of the exercise.
     */
    @Override
    protected void onSaveInstanceState(Bundle outstate)
    {
        super.onSaveInstanceState(outstate);
        // The edit flags are read from the live views at save time rather than tracked as the
        // state changes.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning",mTimerRunning);
        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);
        outstate.putBoolean("edit5",edit5);
        outstate.putBoolean("yellow1",yellow1);
        outstate.putBoolean("yellow2",yellow2);
        outstate.putBoolean("yellow3",yellow3);
        outstate.putBoolean("yellow4",yellow4);
        outstate.putBoolean("yellow5",yellow5);
        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("green5",green5);
        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);
        outstate.putBoolean("red5",red5);
        outstate.putLong("endTime",mEndTime);
        outstate.putString("mark",marks.getText().toString());
        // The button label is saved because next and verify treat it as the marker that grading
        // has happened.
        outstate.putString("التالي",btnnext.getText().toString());



    }

    /**
     * Replays the saved state. The mark and the label come first, then the colours, then the
     * timer, then the disabled fields.
     */
    @Override
    protected void onRestoreInstanceState(Bundle state)
    {
        super.onRestoreInstanceState(state);
        marks.setText(state.getString("mark"));
        btnnext.setText(state.getString("التالي"));

        // These values come straight from the bundle, so the keys must match the ones
        // onSaveInstanceState writes.
        mTimeLeftInMillis= state.getLong("millisLeft");
        mTimerRunning= state.getBoolean("timerRunning");
        yellow1 = state.getBoolean("yellow1");
        yellow2 = state.getBoolean("yellow2");
        yellow3 = state.getBoolean("yellow3");
        yellow4 = state.getBoolean("yellow4");
        yellow5 = state.getBoolean("yellow5");
        green1 = state.getBoolean("green1");
        green2 = state.getBoolean("green2");
        green3 = state.getBoolean("green3");
        green4 = state.getBoolean("green4");
        green5 = state.getBoolean("green5");
        red1 = state.getBoolean("red1");
        red2 = state.getBoolean("red2");
        red3 = state.getBoolean("red3");
        red4 = state.getBoolean("red4");
        red5 = state.getBoolean("red5");


        // Colour precedence is settled by these blocks in order: yellow alone, then green, then
        // red alone, then red with yellow. A field graded wrong and then revealed by verify has
        // both red and yellow set and ends up yellow, matching what was on screen.
        if((yellow1==true)&&(red1==false))
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if((yellow2==true)&&(red2==false))
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if((yellow3==true)&&(red3==false))
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if((yellow4==true)&&(red4==false))
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if((yellow5==true)&&(red5==false))
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Green is applied after the yellow-only check, so any field with its green flag set is
        // shown green at this point.
        if(green1==true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if((red1==true)&&(yellow1==false))
        {
            tar1.setBackgroundColor(Color.RED);
        }

        if((red2==true)&&(yellow2==false))
        {
            tar2.setBackgroundColor(Color.RED);
        }

        if((red3==true)&&(yellow3==false))
        {
            tar3.setBackgroundColor(Color.RED);
        }

        if((red4==true)&&(yellow4==false))
        {
            tar4.setBackgroundColor(Color.RED);
        }

        if((red5==true)&&(yellow5==false))
        {
            tar5.setBackgroundColor(Color.RED);
        }

        if((red1==true)&&(yellow1==true))
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if((red2==true)&&(yellow2==true))
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if((red3==true)&&(yellow3==true))
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if((red4==true)&&(yellow4==true))
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if((red5==true)&&(yellow5==true))
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // The saved remaining time is shown first; if the timer was running, that value is then
        // replaced by the time still left before the saved deadline.
        updateCountDownText();
        if (mTimerRunning) {

            // The remaining time comes from the wall clock, so time that passed while the activity
            // was being recreated is deducted before the timer restarts.
            mEndTime = state.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1=state.getBoolean("edit1");
        edit2=state.getBoolean("edit2");
        edit3=state.getBoolean("edit3");
        edit4=state.getBoolean("edit4");
        edit5=state.getBoolean("edit5");

        // Fields are enabled by default in a new layout, so only the ones saved as disabled need
        // changing here.
        if(edit1==false)
        {
            tar1.setEnabled(false);;
        }
        if(edit2==false)
        {
            tar2.setEnabled(false);;
        }
        if(edit3==false)
        {
            tar3.setEnabled(false);;
        }
        if(edit4==false)
        {
            tar4.setEnabled(false);;
        }
        if(edit5==false)
        {
            tar5.setEnabled(false);;
        }



    }

















    /**
     * Cancelling the timer stops further ticks and prevents onFinish from grading and updating the
     * views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
