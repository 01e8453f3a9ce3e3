/*
 * Runs one timed drag-and-drop exercise with five word stems, five prefix labels and five answer
 * fields, grading the answers into the "LangExe" SharedPreferences. A long press on a label starts
 * a drag, and dropping it on a field copies the label's prefix into that field. Grading runs when
 * the next button is first pressed or when the five-minute CountDownTimer finishes; it colours
 * each field, stores 1 or 0 per item and swaps the button's label. A second press on the next
 * button adds up twenty stored item flags into a percentage and shows it in a dialog. Timer,
 * colour and enabled-field state are carried across activity recreation through the instance-state
 * Bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_6;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * The button's text doubles as the graded flag: next and verify compare it with the label that
 * grading sets.
 */
public class Pref_6_4 extends AppCompatActivity {
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved on recreation, so a restored timer resumes rather than
     * restarting at five minutes.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; after recreation the remaining time is recomputed
     * from it, so time spent while the activity was gone still counts.
     */
    private long mEndTime;
    /**
     * Score out of five for this page's items, set by calculate from the values it has just
     * stored.
     */
    public static int total_prefix;
    private boolean yellow5 =false;
    /**
     * Set by calculate (green for a match, red otherwise) and saved only so onRestoreInstanceState
     * can repaint the fields.
     */
    private boolean green1,green2,green3,green4,green5,red1,red2,red3,red4,red5;
    private Button btnexams,btnnext;
    private TextView marks;
    /**
     * Snapshots of each field's enabled state, taken only while saving instance state.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * T is the raw sum of the twenty stored flags; total is that sum as a rounded percentage.
     */
    double T , total;
    EditText tar1,tar2,tar3,tar4,tar5;
    private boolean yellow1 , yellow2,yellow3,yellow4;
    TextView text1,text2;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    TextView txt1,txt2,txt3,txt4,txt5,pref1,pref2,pref3,pref4,pref5;
    View main,header;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.prefix_exe);

         txt1 = (TextView) findViewById(R.id.txt1);
         txt2 = (TextView) findViewById(R.id.txt2);
         txt3 = (TextView) findViewById(R.id.txt3);
         txt4 = (TextView) findViewById(R.id.txt4);
         txt5 = (TextView) findViewById(R.id.txt5);

         tar1= (EditText) findViewById(R.id.tar1);
         tar2= (EditText) findViewById(R.id.tar2);
         tar3= (EditText) findViewById(R.id.tar3);
         tar4= (EditText) findViewById(R.id.tar4);
         tar5= (EditText) findViewById(R.id.tar5);

         pref1= (TextView) findViewById(R.id.pref1);
         pref2= (TextView) findViewById(R.id.pref2);
         pref3= (TextView) findViewById(R.id.pref3);
         pref4= (TextView) findViewById(R.id.pref4);
         pref5= (TextView) findViewById(R.id.pref5);

         text1 = (TextView) findViewById(R.id.text1);
         text1.setText(R.string.kexam_2013);

         //set the values
         pref1.setText("credible");
         pref2.setText("calculate");
         pref3.setText("regular");
         pref4.setText("able");
         pref5.setText("see");

         // The labels list the prefixes in a different order from the stems, so a label's position
         // does not give away which stem it belongs to.
         txt1.setText("ir");
         txt2.setText("un");
         txt3.setText("in");
         txt4.setText("fore");
         txt5.setText("mis");

         // Expected prefix for each field: field N is correct only when its text exactly equals
         // pN_ans, case-sensitive and with no trimming.
         p1_ans="in";
         p2_ans="mis";
         p3_ans="ir";
         p4_ans="un";
         p5_ans="fore";


         main= findViewById(R.id.mainlayout);
         mTextViewCountDown=findViewById(R.id.txtcounter);
         marks=(TextView) findViewById(R.id.marks);
         btnnext=(Button) findViewById(R.id.next);
         btnexams = (Button) findViewById(R.id.exe);
         Button btnverify = (Button) findViewById(R.id.verify);

         // block screenshots of the exercise
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

         // Shows 05:00 before the first tick, which arrives only after the timer starts.
         updateCountDownText();
         // Tapping the countdown stops the timer without grading, and the display keeps its last
         // value, so verify will not see "Time Over" in that case.
         mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (mCountDownTimer != null) {
                     mCountDownTimer.cancel();
                 }
                 mTimerRunning = false;
             }
         });

         // On recreation the timer is restarted by onRestoreInstanceState from the saved deadline,
         // so starting it here too would run two timers.
         if(savedInstanceState==null){
             startTimer();
         }

         // Every label shares one listener; the label view itself becomes the drag's local state.
         txt1.setOnLongClickListener(longClickListener);
         txt2.setOnLongClickListener(longClickListener);
         txt3.setOnLongClickListener(longClickListener);
         txt4.setOnLongClickListener(longClickListener);
         txt5.setOnLongClickListener(longClickListener);

         // Every field shares one drag listener, which tells the fields apart by view id.
         tar1.setOnDragListener(dragListener);
         tar2.setOnDragListener(dragListener);
         tar3.setOnDragListener(dragListener);
         tar4.setOnDragListener(dragListener);
         tar5.setOnDragListener(dragListener);

    }
    /**
     * Two-step handler: the first press grades the page and relabels the button, and the press
     * after that shows the overall result dialog.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            SharedPreferences LangExe = getSharedPreferences("LangExe", 0);
            // Keys this page never writes are read with the default 0, so an item with no stored
            // result counts as wrong.
            T = LangExe.getInt("PrefExe_6_1", 0) + LangExe.getInt("PrefExe_6_2", 0)
                    + LangExe.getInt("PrefExe_6_3", 0) + LangExe.getInt("PrefExe_6_4", 0) +
                    LangExe.getInt("PrefExe_6_5", 0) + LangExe.getInt("PrefExe_6_6", 0) +
                    LangExe.getInt("PrefExe_6_7", 0) + LangExe.getInt("PrefExe_6_8", 0)
                    + LangExe.getInt("PrefExe_6_9", 0) + LangExe.getInt("PrefExe_6_10", 0)
                    + LangExe.getInt("PrefExe_6_11", 0) + LangExe.getInt("PrefExe_6_12", 0)
                    + LangExe.getInt("PrefExe_6_13", 0) + LangExe.getInt("PrefExe_6_14", 0)
                    + LangExe.getInt("PrefExe_6_15", 0) + LangExe.getInt("PrefExe_6_16", 0)
                    + LangExe.getInt("PrefExe_6_17", 0) + LangExe.getInt("PrefExe_6_18", 0)
                    + LangExe.getInt("PrefExe_6_19", 0) + LangExe.getInt("PrefExe_6_20", 0) ;

            // T is a double, so the division is floating point: 15 correct gives 15 / 20 * 100 =
            // 75.0, and Math.round then returns 75 widened back into the double.
            total = Math.round(T / 20*100);



            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            // Inflated with a null root because the dialog supplies the parent once the view is
            // set on the builder.
            View dialogView=getLayoutInflater().inflate(R.layout.dialog_result,null);
            Button btn =(Button) dialogView.findViewById(R.id.btnback);
            TextView res=(TextView) dialogView.findViewById(R.id.res);
            builder.setView(dialogView);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Double.toString keeps the decimal, so 75 correct-percent is shown as "75.0%".
            res.setText(Double.toString(total)+"%");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the percentage as a String under "PrefExe_6", then opens
                    // PrefixExercise; the dialog itself is not dismissed here.
                    SharedPreferences LangExe = getSharedPreferences("LangExe", 0);
                    SharedPreferences.Editor editor = LangExe.edit();
                    editor.putString("PrefExe_6", String.valueOf(total));
                    editor.apply();

                    Intent t1= new Intent(Pref_6_4.this,PrefixExercise.class);
                    startActivity(t1);

                }
            });


        }else {
            // Grading runs before the relabel, and the timer is cancelled so its onFinish cannot
            // grade the page a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }



    /**
     * Leaves for PrefixExercise without grading or saving anything.
     */
    public void toexams(View v){
        Intent t1= new Intent(this,PrefixExercise.class);
        startActivity(t1);
    }



    /**
     * Reveals the expected prefix in each wrong field and paints it yellow, overwriting the user's
     * text; before grading or time-out it does nothing.
     */
    public void verify(View view) {
        // Correct answers are revealed only after grading or once time is over; in that case the
        // fields are also disabled below.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // A correct field is left untouched, so it keeps the green from calculate.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }if(!tar2.getText().toString().equals(p2_ans)){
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
            }if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }

            // Locks all five fields so the revealed answers cannot be edited or replaced by a
            // drop.
            tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);
        }
    }

    /**
     * Compares each field with its expected prefix, paints it, stores 1 or 0 under keys
     * PrefExe_6_16 to PrefExe_6_20, then shows the score out of five.
     */
    public void calculate() {

        SharedPreferences LangExe = getSharedPreferences("LangExe",0);
        SharedPreferences.Editor editor = LangExe.edit();
        // Each field has a matching and a negated check on the same text, so exactly one branch
        // runs and each key is always rewritten, turning a stale 1 from an earlier attempt back to
        // 0.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_16",1);
            // apply writes to disk later but updates the in-memory preferences at once, so the
            // reads a few lines below already see these values.
            editor.apply();
            green1=true;
        }if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_16",0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_17",1);
            editor.apply();
            green2=true;
        }

        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_17",0);
            editor.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_18",1);
            editor.apply();
            green3=true;
        }if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_18",0);
            editor.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_19",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_19",0);
            editor.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_20",1);
            editor.apply();
            green5=true;
        }if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_20",0);
            editor.apply();
            red5=true;
        }

        // Reads the five flags back instead of counting the green booleans; for example, fields 1,
        // 3 and 5 correct give 1+0+1+0+1 = 3.
        total_prefix = LangExe.getInt("PrefExe_6_16",0)+LangExe.getInt("PrefExe_6_17",0)+
                LangExe.getInt("PrefExe_6_18",0)+LangExe.getInt("PrefExe_6_19",0)+LangExe.getInt("PrefExe_6_20",0) ;

        // Shown as the score over five followed by a unit word, for example "3/5" plus that word.
        marks.setText(Integer.toString(total_prefix)+"/5"+" درجة");


        // Disables all fields after grading; onSaveInstanceState records this so it survives
        // recreation.
        tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);
    }


    /**
     * Starts a drag that carries the pressed label view as local state; returning true marks the
     * long press as consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty because the drop handler reads the text from the dragged
            // label view, not from the clip.
            ClipData data= ClipData.newPlainText("","");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            view.startDrag(data,shadow,view,0);

            return true;
        }
    };

    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()){
                // The whole layout turns gray while a label hovers over any field and back to
                // white on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                // A drop replaces whatever the target field held with the dragged label's prefix;
                // dragging the same label onto several fields fills each of them.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each block checks which label was dragged and then which field received it,
                    // so only the one matching pair of ids writes text.
                    if(draggableItem.getId()==R.id.txt1) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());

                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays where it was while its text is copied.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if(draggableItem.getId()==R.id.txt2) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if(draggableItem.getId()==R.id.txt3) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if(draggableItem.getId()==R.id.txt4) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }if(draggableItem.getId()==R.id.txt5) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    break;
                // Restores the white background when the drag leaves a field without dropping.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag keeps the field registered for the
            // rest of the drag, including the drop.
            return true;
        }
    };

    /**
     * Builds a new CountDownTimer from the current remaining time each time it is called, either
     * at first launch or after recreation.
     */
    private void startTimer() {
        // Recording the absolute deadline here lets recreation work out how much time passed while
        // the activity was gone.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning=true;
        // Ticks once per second; each tick stores the remaining time so onSaveInstanceState can
        // save it.
        mCountDownTimer= new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();}
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Integer minutes and seconds from the remaining time: 61500 ms gives 61 s, that is 01:01.
     */
    private void updateCountDownText() {
        int minutes= (int) (mTimeLeftInMillis / 1000)/60;
        int seconds= (int) (mTimeLeftInMillis / 1000)%60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, field-enabled flags, colour flags, score text and button label; the typed
     * prefixes are kept by each EditText's own saved view state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Read from the live fields here because the edit flags are not kept up to date anywhere
        // else.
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
        // The button label is stored under a key equal to the label string itself.
        outstate.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Runs after onCreate, so these values overwrite the defaults it set; restoring the button
     * label also restores whether the page counts as graded.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        marks.setText(bundle.getString("mark"));
        btnnext.setText(bundle.getString("التالي"));

        mTimeLeftInMillis=bundle.getLong("millisLeft");
        mTimerRunning=bundle.getBoolean("timerRunning");

        yellow1=bundle.getBoolean("yellow1");
        yellow2=bundle.getBoolean("yellow2");
        yellow3=bundle.getBoolean("yellow3");
        yellow4=bundle.getBoolean("yellow4");
        yellow5=bundle.getBoolean("yellow5");

        green1=bundle.getBoolean("green1");
        green2=bundle.getBoolean("green2");
        green3=bundle.getBoolean("green3");
        green4=bundle.getBoolean("green4");
        green5=bundle.getBoolean("green5");

        red1=bundle.getBoolean("red1");
        red2=bundle.getBoolean("red2");
        red3=bundle.getBoolean("red3");
        red4=bundle.getBoolean("red4");
        red5=bundle.getBoolean("red5");

        // Fields are repainted in a set order and later rules win: yellow without red, then green,
        // then red without yellow, and finally yellow again when both red and yellow are set.
        if(yellow1&&!red1)tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!red2)tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3)tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4&&!red4)tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5&&!red5)tar5.setBackgroundColor(Color.YELLOW);

        if(green1)tar1.setBackgroundColor(Color.GREEN);
        if(green2)tar2.setBackgroundColor(Color.GREEN);
        if(green3)tar3.setBackgroundColor(Color.GREEN);
        if(green4)tar4.setBackgroundColor(Color.GREEN);
        if(green5)tar5.setBackgroundColor(Color.GREEN);

        // A field that was graded wrong but not yet revealed goes back to red.
        if(red1&&!yellow1)tar1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)tar2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3)tar3.setBackgroundColor(Color.RED);
        if(red4&&!yellow4)tar4.setBackgroundColor(Color.RED);
        if(red5&&!yellow5)tar5.setBackgroundColor(Color.RED);

        // A field that was graded wrong and then revealed ends up yellow, matching what verify
        // showed.
        if(red1&&yellow1)tar1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)tar2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)tar3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4)tar4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5)tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time first; a running timer then replaces it from the
        // deadline.
        updateCountDownText();
        // Only a running timer is restarted; a stopped or finished one just shows the saved text.
        if(mTimerRunning){
            // The remaining time comes from the saved deadline minus the current time, so a
            // recreation 10 s after saving resumes with about 10 s less.
            mEndTime=bundle.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        // This code only disables fields; fields saved as enabled keep the state the newly
        // inflated layout gives them.
        edit1 =bundle.getBoolean("edit1");
        edit2 =bundle.getBoolean("edit2");
        edit3 =bundle.getBoolean("edit3");
        edit4 =bundle.getBoolean("edit4");
        edit5 =bundle.getBoolean("edit5");
        if(!edit1)tar1.setEnabled(false);
        if(!edit2)tar2.setEnabled(false);
        if(!edit3)tar3.setEnabled(false);
        if(!edit4)tar4.setEnabled(false);
        if(!edit5)tar5.setEnabled(false);

    }

    /**
     * Cancelling the timer stops onFinish from grading and writing preferences after this activity
     * has been destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
