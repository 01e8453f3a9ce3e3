/*
 * Runs a timed five-item vocabulary matching exercise. Five words appear in the sec labels and
 * five meanings tagged (a) to (e) appear in the main labels. The learner drags the txt views onto
 * five EditText targets. A five-minute CountDownTimer starts on first creation. When it finishes,
 * or when the next button is first pressed, calculate grades each target against its expected
 * letter, colours it green or red, stores a 1 or 0 per item in the OMF_Voc preferences and shows
 * the sum. verify can then fill wrong targets with the right letter in yellow, and the
 * instance-state bundle carries timer, colour, enabled and label state across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_14;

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

public class FCh_14_Voc_3 extends AppCompatActivity {
    private Button btnexams,btnnext, btnveriy;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown, marks;
    TextView txt5, txt1,txt6, txt2, txt3, txt4, txtcounter,main1, main2, main3, main4, main5, main6, sec1, sec2, sec3,sec4, sec5, sec6;
    View main;
    EditText tar1, tar2, tar3, tar4, tar5,tar6;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Static, so the last score computed by calculate can be read without an instance of this
     * activity; each grading overwrites it.
     */
    public static int total_drag;
    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick and saved on rotation; startTimer counts down from
     * whatever this holds, not from the start value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a restored activity can work out
     * how much time really remains.
     */
    private long mEndTime;
    /**
     * The editN flags mirror whether target N was enabled when state was saved; yellowN, greenN
     * and redN record which colours grading and verify gave target N, so onRestoreInstanceState
     * can repaint it.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6,yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = findViewById(R.id.txt1);
        txt2= findViewById(R.id.txt2);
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
        // The root layout; its background turns blue while a drag hovers over a target and back to
        // white on exit or drop.
        main = findViewById(R.id.mainlayout);
        btnnext =findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        base_1 ="beg your pardon";
        base_2="penny";
        base_3="brave";
        base_4="congratulation";
        base_5="bonnet";
        drag_a="(a)_طاقية";
        drag_b="(b)_ شجاع";
        drag_c="(c)_ قرش ";
        drag_d="(d)_تهنئة";
        drag_e="(e)_ معذرة";
        // Expected letter per target: tar1 is checked against p1_ans, tar2 against p2_ans and so
        // on, in both calculate and verify; the letters are the tags used in drag_a to drag_e.
        p1_ans="e";
        p2_ans="c";
        p3_ans="b";
        p4_ans="d";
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
        // Shows 05:00 at once on a fresh start; after recreation onRestoreInstanceState shows the
        // saved remaining time instead.
        updateCountDownText();
        // Tapping the countdown cancels the timer, so onFinish will not grade automatically and
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Cleared so a later rotation does not restart the countdown in
                // onRestoreInstanceState.
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState
        // restarts it from the saved end time when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Long-pressing any of the five sources starts a drag, and each of the five targets
        // accepts drops.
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
        public boolean onLongClick(View v) {

            // The clip carries no data; the drop handler identifies the source from the local
            // state passed as the third argument of startDrag.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            // Returning true consumes the long press, so no click handling follows it.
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
            View view = (View) event.getLocalState();
            // ACTION_DRAG_STARTED falls through to the final return true, which Android requires
            // for this view to receive the later entered, exited and drop events.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);

                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The source id picks which text to copy and the target id picks which EditText
                // receives it; e.g. dropping txt3 on tar2 sets tar2 to txt3's text, replacing
                // whatever tar2 held before.
                case  DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(view.getId() == R.id.txt1)
                    {
                        if (v.getId() == R.id.tar1) {
                            tar1 .setText( txt1 .getText()) ;  }
                        if (v.getId() == R.id.tar2) {
                            tar2 .setText( txt1 .getText()) ;  }
                        if (v.getId() == R.id.tar3) {
                            tar3 .setText( txt1 .getText()) ;  }
                        if (v.getId() == R.id.tar4) {
                            tar4 .setText( txt1 .getText()) ;  }
                        if (v.getId() == R.id.tar5) {
                            tar5 .setText( txt1 .getText()) ;  }
                        // Animates the source to the position it already has over 700 ms, so the
                        // dragged view stays in place and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }if(view.getId() == R.id.txt2)
                {
                    if (v.getId() == R.id.tar1) {
                        tar1 .setText( txt2 .getText()) ;  }
                    if (v.getId() == R.id.tar2) {
                        tar2 .setText( txt2 .getText()) ;  }
                    if (v.getId() == R.id.tar3) {
                        tar3 .setText( txt2 .getText()) ;  }
                    if (v.getId() == R.id.tar4) {
                        tar4 .setText( txt2 .getText()) ;  }
                    if (v.getId() == R.id.tar5) {
                        tar5 .setText( txt2 .getText()) ;  }
                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }
                    if(view.getId() == R.id.txt3)
                    {
                        if (v.getId() == R.id.tar1) {
                            tar1 .setText( txt3 .getText()) ;  }
                        if (v.getId() == R.id.tar2) {
                            tar2 .setText( txt3 .getText()) ;  }
                        if (v.getId() == R.id.tar3) {
                            tar3 .setText( txt3 .getText()) ;  }
                        if (v.getId() == R.id.tar4) {
                            tar4 .setText( txt3 .getText()) ;  }
                        if (v.getId() == R.id.tar5) {
                            tar5 .setText( txt3 .getText()) ;  }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }if(view.getId() == R.id.txt4)
                {
                    if (v.getId() == R.id.tar1) {
                        tar1 .setText( txt4 .getText()) ;  }
                    if (v.getId() == R.id.tar2) {
                        tar2 .setText( txt4 .getText()) ;  }
                    if (v.getId() == R.id.tar3) {
                        tar3 .setText( txt4 .getText()) ;  }
                    if (v.getId() == R.id.tar4) {
                        tar4 .setText( txt4 .getText()) ;  }
                    if (v.getId() == R.id.tar5) {
                        tar5 .setText( txt4 .getText()) ;  }
                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }if(view.getId() == R.id.txt5)
                {
                    if (v.getId() == R.id.tar1) {
                        tar1 .setText( txt5 .getText()) ;  }
                    if (v.getId() == R.id.tar2) {
                        tar2 .setText( txt5 .getText()) ;  }
                    if (v.getId() == R.id.tar3) {
                        tar3 .setText( txt5 .getText()) ;  }
                    if (v.getId() == R.id.tar4) {
                        tar4 .setText( txt5 .getText()) ;  }
                    if (v.getId() == R.id.tar5) {
                        tar5 .setText( txt5 .getText()) ;  }
                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }

                    break;


            }return true;
        }
    };
    /**
     * The first press grades and relabels the button; once the button shows the new label, a press
     * opens FCh_14_Voc_4. onFinish sets the same label, so after time runs out the first press
     * moves on.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي"))

        {
            startActivity(new Intent( this, FCh_14_Voc_4.class));
        }
        else {
            // calculate runs before the label changes, because verify and the next press both
            // treat the new label as the sign that grading is done.
            calculate();
            btnnext.setText("التالي");

            // Stops the countdown so onFinish does not run calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_Voc activity without grading.
     */
    public void toexams(View view)
    {
        startActivity(new Intent( this, OMF_Voc.class));
    }

    /**
     * For each target whose text differs from its expected letter, puts that letter in the field
     * on a yellow background and sets its yellow flag; correct targets keep their grading colour.
     */
    public void verify(View view) {

        // Correct letters are filled in only after grading or once the countdown shows "Time
        // Over". The fields are then disabled.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(tar1.getText().toString().equals(p1_ans) )) {

                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))) {

                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2= true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))) {

                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3= true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))) {

                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4= true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))) {

                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5= true;
            }


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades the five targets. For each one, exactly one of two complementary checks fires: a
     * match turns it green and stores 1 under its Ch14_Voc1N key, while anything else, including
     * an empty field, turns it red and stores 0.
     */
    public void calculate()
    {
        // Scores live in the private OMF_Voc preferences file, so they outlast this activity and
        // can be read elsewhere under the same keys.
        SharedPreferences sfs
                = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = sfs.edit();
//< the green >
        if (tar1.getText().toString().equals( p1_ans)) {
            tar1.setBackgroundColor( Color.GREEN ) ;
            editor.putInt("Ch14_Voc11", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, which is why the getInt sum below already sees these values.
            editor.apply();

            green1=true;
        }
//< the red >
        if  (!tar1.getText().toString().equals( p1_ans)) {
            tar1.setBackgroundColor( Color.RED ) ;
            editor.putInt("Ch14_Voc11", 0);
            editor.apply();
            red1=true;
        }
        if (tar2   .getText( ).toString().equals( p2_ans )) {
            tar2 .setBackgroundColor( Color.GREEN ) ;
            editor.putInt("Ch14_Voc12", 1);
            editor.apply();
            green2=true;
        }

        if (! tar2  .getText( ).toString( ).equals(  p2_ans) ) {
            tar2 .setBackgroundColor( Color.RED ) ;
            editor.putInt("Ch14_Voc12", 0);
            editor.apply();
            red2=true;
        }

        if (tar3   .getText( ).toString().equals( p3_ans )) {
            tar3 .setBackgroundColor( Color.GREEN ) ;
            editor.putInt("Ch14_Voc13", 1);
            editor.apply();
            green3=true;
        }

        if (! tar3  .getText( ).toString( ).equals(  p3_ans) ) {
            tar3 .setBackgroundColor( Color.RED ) ;
            editor.putInt("Ch14_Voc13", 0);
            editor.apply();
            red3=true;
        }
        if (tar4   .getText( ).toString().equals( p4_ans )) {
            tar4 .setBackgroundColor( Color.GREEN ) ;
            editor.putInt("Ch14_Voc14", 1);
            editor.apply();
            green4=true;
        }

        if (! tar4  .getText( ).toString( ).equals(  p4_ans) ) {
            tar4 .setBackgroundColor( Color.RED ) ;
            editor.putInt("Ch14_Voc14", 0);
            editor.apply();
            red4=true;
        }
        if (tar5   .getText( ).toString().equals( p5_ans )) {
            tar5 .setBackgroundColor( Color.GREEN ) ;
            editor.putInt("Ch14_Voc15", 1);
            editor.apply();
            green5=true;
        }

        if (! tar5  .getText( ).toString( ).equals(  p5_ans) ) {
            tar5 .setBackgroundColor( Color.RED ) ;
            editor.putInt("Ch14_Voc15", 0);
            editor.apply();
            red5=true;
        }
        // Sums the five stored 0 or 1 values, so the total ranges from 0 to 5; e.g. three correct
        // targets give 3, and the label reads 3/5 followed by the unit text.
        total_drag =  sfs.getInt("Ch14_Voc11",0)+ sfs.getInt("Ch14_Voc12",0)+ sfs.getInt("Ch14_Voc13",0)+ sfs.getInt("Ch14_Voc14",0)+ sfs.getInt("Ch14_Voc15",0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Locks the targets after grading; the enabled flags saved in onSaveInstanceState keep
        // them locked across recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Records the end time before starting, so a later restore can compute the true remaining
     * time. The timer ticks every 1000 ms from mTimeLeftInMillis, so a restarted timer continues
     * rather than starting over at five minutes.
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

            // On expiry the countdown text becomes Time Over, which verify accepts as a grading
            // signal; the targets are then graded and the button relabelled as in next.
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the remainder;
     * e.g. 125400 ms gives 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the screen needs to be rebuilt: target enabled states, colour flags, remaining
     * and end times, the running flag, the score text and the button label, the last under a key
     * equal to the button's post-grading label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read here at save time, because calculate and verify change them
        // without updating these flags.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString( "التالي"));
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

        // Colours are painted in a fixed order and later steps win. For one target, red with
        // yellow ends yellow, red alone ends red, and green alone ends green.
        if(yellow1&&red1==false){tar1.setBackgroundColor( Color.YELLOW);}
        if(yellow2&&red2==false){tar2.setBackgroundColor( Color.YELLOW);}
        if(yellow3&&red3==false){tar3.setBackgroundColor( Color.YELLOW);}
        if(yellow4&&red4==false){tar4.setBackgroundColor( Color.YELLOW);}
        if(yellow5&&red5==false){tar5.setBackgroundColor( Color.YELLOW);}

        if(green1){tar1.setBackgroundColor( Color.GREEN);}
        if(green2){tar2.setBackgroundColor( Color.GREEN);}
        if(green3){tar3.setBackgroundColor( Color.GREEN);}
        if(green4){tar4.setBackgroundColor( Color.GREEN);}
        if(green5){tar5.setBackgroundColor( Color.GREEN);}

        if(red1&&yellow1==false){tar1.setBackgroundColor( Color.RED);}
        if(red2&&yellow2==false){tar2.setBackgroundColor( Color.RED);}
        if(red3&&yellow3==false){tar3.setBackgroundColor( Color.RED);}
        if(red4&&yellow4==false){tar4.setBackgroundColor( Color.RED);}
        if(red5&&yellow5==false){tar5.setBackgroundColor( Color.RED);}
        if(red1&&yellow1){tar1.setBackgroundColor( Color.YELLOW);}
        if(red2&&yellow2){tar2.setBackgroundColor( Color.YELLOW);}
        if(red3&&yellow3){tar3.setBackgroundColor( Color.YELLOW);}
        if(red4&&yellow4){tar4.setBackgroundColor( Color.YELLOW);}
        if(red5&&yellow5){tar5.setBackgroundColor( Color.YELLOW);}


        // Shows the saved remaining time in mm:ss form.
        updateCountDownText();

        // A running countdown is rebuilt from the saved end time, so seconds spent during
        // recreation still count; e.g. an end time 90000 ms after now restarts a 90-second
        // countdown.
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
        // Only disabling is reapplied; a target saved as enabled keeps whatever enabled state the
        // layout gives it.
        if (edit1==false){tar1.setEnabled(false);}
        if (edit2==false){tar2.setEnabled(false);}
        if (edit3==false){tar3.setEnabled(false);}
        if (edit4==false){tar4.setEnabled(false);}
        if (edit5==false){tar5.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update views
        // and grade on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
