/*
 * Runs a five-minute matching exercise in which five draggable text views are dropped onto five
 * editable targets, and each target's text is checked for an exact match against an expected
 * letter. onCreate fills in the word and label views and wires long-click drag sources to drop
 * targets. The countdown, or the first press of next(), triggers calculate(). calculate() colours
 * each target, stores a 0 or 1 per item in SharedPreferences, totals them into the mark and locks
 * the targets. After that, verify() can reveal the expected letters, and a second press of next()
 * opens the report screen. Timer progress, highlight flags, enabled states, the mark and the
 * button label are kept across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_8;

import android.annotation.SuppressLint;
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

/**
 * START_TIME_IN_MILLIS is 300000 ms, which is 300 seconds or 5 minutes, shown as "05:00" before
 * the first tick.
 */
public class FCh_8_Voc_4 extends AppCompatActivity { private static final long START_TIME_IN_MILLIS = 300000;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private Button btnexams;
    private Button btnnext,btnveriy;
    View main;
    private boolean mTimerRunning;
    TextView txtcounter;
    private TextView mTextViewCountDown;
    /**
     * Holds the remaining time. onTick updates it, onSaveInstanceState saves it, and
     * onRestoreInstanceState recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * These flags record which highlight each target received, so onRestoreInstanceState can
     * repaint the colours after recreation. verify() sets the yellow flags, and calculate() sets
     * the green and red flags.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean yellow6=false;
    private boolean green1,green2,green3,green4,green5;
    private boolean green6=false;
    private boolean red1,red2,red3,red4,red5;
    private boolean red6=false;
    /**
     * This is the wall-clock moment the countdown reaches zero. Saving it lets a restore subtract
     * the current time and so account for the time the activity spent being recreated.
     */
    private long mEndTime;
    /**
     * These are the expected target contents, compared with String.equals. A target counts as
     * correct only when its whole text is exactly that letter.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * These are snapshots of each target's isEnabled() taken during saving. Targets become
     * disabled once calculate() or verify() has run.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exams);

        mTextViewCountDown=findViewById(R.id.txtcounter);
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

        //values
        base_1="beg";
        base_2="borrow";
        base_3="rest";
        base_4="fond";
        base_5="fortunate";

        drag_a="(a)_محظوظ";
        drag_b="(b)_ تسول";
        drag_c="(c)_ اقتراض";
        drag_d="(d)_ محب";
        drag_e="(e)_ بقية";

        // The word in sec1 is paired with the label lettered (b) in main2. In the same way sec2
        // pairs with (c), sec3 with (e), sec4 with (d) and sec5 with (a).
        p1_ans="b";
        p2_ans="c";
        p3_ans="e";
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

        // Shows the starting time before any tick arrives. 300000 / 1000 = 300 seconds, which
        // gives 300 / 60 = 5 minutes and 300 % 60 = 0 seconds, so the display reads "05:00".
        updateCountDownText();
        // Tapping the countdown cancels the timer, so onFinish never runs and the display stays at
        // its last tick value. From then on, grading happens only through next(), and verify()
        // waits for the next button's label to change.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; }
        });

        //Handle timer
        if(savedInstanceState==null) startTimer();
        // A long press on any of the five sources starts a drag that carries the pressed view as
        // local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        // Only the five targets listen for drags, so a drop elsewhere changes nothing.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * next() works in two stages keyed on the button text. The first press grades, switches the
     * label and stops the timer. Once the label matches, a press opens the report activity
     * instead. onFinish also switches the label, so after time runs out a single press opens the
     * report.
     */
    public void next(View v) { if (btnnext.getText().toString().equals("التالي")) { Intent i = new Intent(this,FCh_8_Report.class); startActivity(i); }

    else{ calculate();
        // Cancelling here stops onFinish from running calculate() a second time later on.
        btnnext.setText("التالي"); if (mCountDownTimer != null) mCountDownTimer.cancel();
        mTimerRunning=false; }
    }

    /**
     * Opens the vocabulary menu activity. This activity stays on the back stack underneath it.
     */
    public void toexams(View v) {
        Intent i2=new Intent(this,OMF_Voc.class); startActivity(i2);
    }

    @SuppressLint("SetTextI18n")
    public void verify(View view) { if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
        if (!tar1.getText().toString().equals(p1_ans)) { tar1.setBackgroundColor(Color.YELLOW);
            tar1.setText(p1_ans);
            yellow1=true; }
        if (!tar2.getText().toString().equals(p2_ans)) { tar2.setBackgroundColor(Color.YELLOW);
            tar2.setText(p2_ans);
            yellow2=true; }
        if (!tar3.getText().toString().equals(p3_ans)) { tar3.setBackgroundColor(Color.YELLOW);
            tar3.setText(p3_ans);
            yellow3=true; }
        if (!tar4.getText().toString().equals(p4_ans)) { tar4.setBackgroundColor(Color.YELLOW);
            tar4.setText(p4_ans);
            yellow4=true; }
        if (!tar5.getText().toString().equals(p5_ans)) { tar5.setBackgroundColor(Color.YELLOW);
            tar5.setText(p5_ans);
            yellow5=true; }
        // All five targets are disabled, and onSaveInstanceState records this through the edit
        // flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false); } }

    //The listener for dragging
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() { @Override public boolean onLongClick(View view) {
        // The clip data is empty because the drop handler reads the source view from the local
        // state and copies its text. Returning true consumes the long click so that no plain click
        // follows.
        view.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(view),view,0);
        return true; }
    };

    //The listener for receiving
    View.OnDragListener dragListener = new View.OnDragListener() { @SuppressLint("NonConstantResourceId") @Override public boolean onDrag(View view, DragEvent dragEvent)

    // Drags from the long-click listener pass a View as local state. Other drags, such as text
    // dragged out of a target, are left to the target's own handling.
    { if (!(dragEvent.getLocalState() instanceof View)) { return false; } View v=(View) dragEvent.getLocalState(); int dragEvent_action=dragEvent.getAction(); switch (dragEvent_action) { case DragEvent.ACTION_DRAG_ENTERED: main.setBackgroundColor(Color.BLUE);
        break;
        // The whole layout `main`, not the target, shows the hover state: blue while a drag is
        // over a target and white again on exit or drop.
        case DragEvent.ACTION_DRAG_EXITED: main.setBackgroundColor(Color.WHITE);
            break;
        // On a drop, the source is identified by its id and the receiving target by its id. The
        // source's text is then copied into that target. For example, txt3 dropped on tar2 gives
        // tar2 the text of txt3 and replaces whatever tar2 held before. The same source can be
        // dropped onto several targets.
        case DragEvent.ACTION_DROP:
            main.setBackgroundColor(Color.WHITE);
            if(v.getId()==R.id.txt1) { if(view.getId()==R.id.tar1){ tar1.setText(txt1.getText());
            }
                if(view.getId()==R.id.tar2) { tar2.setText(txt1.getText());
                }
                if(view.getId()==R.id.tar3) { tar3.setText(txt1.getText());
                }
                if(view.getId()==R.id.tar4) { tar4.setText(txt1.getText());
                }
                if(view.getId()==R.id.tar5) { tar5.setText(txt1.getText());
                }
                // The animation targets the source's own current x and y, so the source view stays
                // where it is. Only its drag shadow moved.
                v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
            }

            if(v.getId()==R.id.txt2) { if(view.getId()==R.id.tar1){ tar1.setText(txt2.getText());
            }
                if(view.getId()==R.id.tar2) { tar2.setText(txt2.getText());
                }
                if(view.getId()==R.id.tar3) { tar3.setText(txt2.getText());
                }
                if(view.getId()==R.id.tar4) { tar4.setText(txt2.getText());
                }
                if(view.getId()==R.id.tar5) { tar5.setText(txt2.getText());
                }
                v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
            }

            if(v.getId()==R.id.txt3) { if(view.getId()==R.id.tar1){ tar1.setText(txt3.getText());
            }
                if(view.getId()==R.id.tar2) { tar2.setText(txt3.getText());
                }
                if(view.getId()==R.id.tar3) { tar3.setText(txt3.getText());
                }
                if(view.getId()==R.id.tar4) { tar4.setText(txt3.getText());
                }
                if(view.getId()==R.id.tar5) { tar5.setText(txt3.getText());
                }
                v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
            }

            if(v.getId()==R.id.txt4) { if(view.getId()==R.id.tar1){ tar1.setText(txt4.getText());
            }
                if(view.getId()==R.id.tar2) { tar2.setText(txt4.getText());
                }
                if(view.getId()==R.id.tar3) { tar3.setText(txt4.getText());
                }
                if(view.getId()==R.id.tar4) { tar4.setText(txt4.getText());
                }
                if(view.getId()==R.id.tar5) { tar5.setText(txt4.getText());
                }
                v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
            }

            if(v.getId()==R.id.txt5) { if(view.getId()==R.id.tar1){ tar1.setText(txt5.getText());
            }
                if(view.getId()==R.id.tar2) { tar2.setText(txt5.getText());
                }
                if(view.getId()==R.id.tar3) { tar3.setText(txt5.getText());
                }
                if(view.getId()==R.id.tar4) { tar4.setText(txt5.getText());
                }
                if(view.getId()==R.id.tar5) { tar5.setText(txt5.getText());
                }
                v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
            }
            // Returning true for every event that carries a View lets each target keep receiving
            // the later events of the drag, including the drop.
            break; } return true; } }; //Counting the marks and storing them into SharedPreferences
    /**
     * calculate() writes green and a 1, or red and a 0, for each target under keys Ch8_Voc16 to
     * Ch8_Voc20. It then reads the five values back and sums them. Each key is overwritten on
     * every call, so the sum reflects only this attempt. For example, if only tar1 and tar2 match,
     * the total is 2 and the label shows "2/5" followed by the Arabic suffix.
     */
    public void calculate (){

        // The preferences file is named "OMF_Voc". The five item keys are the only entries this
        // class reads or writes.
        SharedPreferences sharedPre=getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPre.edit();

        if(tar1.getText().toString().equals(p1_ans)){ tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc16",1);
            editor.apply();
            green1=true; }

        if(!tar1.getText().toString().equals(p1_ans)){ tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc16",0);
            editor.apply();
            red1=true; }

        if(tar2.getText().toString().equals(p2_ans)){ tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc17",1);
            editor.apply();
            green2=true; }

        if(!tar2.getText().toString().equals(p2_ans)){ tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc17",0);
            editor.apply();
            red2=true; }

        if(tar3.getText().toString().equals(p3_ans)){ tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc18",1);
            editor.apply();
            green3=true; }

        if(!tar3.getText().toString().equals(p3_ans)){ tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc18",0);
            editor.apply();
            red3=true; }

        if(tar4.getText().toString().equals(p4_ans)){ tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc19",1);
            editor.apply();
            green4=true; }

        if(!tar4.getText().toString().equals(p4_ans)){ tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc19",0);
            editor.apply();
            red4=true; }

        if(tar5.getText().toString().equals(p5_ans)){ tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc20",1);
            editor.apply();
            green5=true; }
        if(!tar5.getText().toString().equals(p5_ans)){ tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc20",0);
            editor.apply();
            red5=true;}
        //Calculating the mark on the activity label
        total_drag=sharedPre.getInt("Ch8_Voc16",0)+sharedPre.getInt("Ch8_Voc17",0)+sharedPre.getInt("Ch8_Voc18",0)+sharedPre.getInt("Ch8_Voc19",0)+sharedPre.getInt("Ch8_Voc20",0);
        marks.setText(Integer.toString(total_drag)+"/"+5+" درجة");
        // The targets are disabled so the graded answers can no longer be edited.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * total_drag is a static field holding the most recent total. It belongs to the class rather
     * than to one activity instance.
     */
    public static int total_drag;

    //Handling the timer
    private void startTimer() { mEndTime=System.currentTimeMillis()+mTimeLeftInMillis; mTimerRunning=true;
        // The timer runs for the remaining time and ticks every 1000 ms. mEndTime is set just
        // before as the current time plus that remainder; for example, 120000 ms left gives an end
        // 120000 ms from now.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) { @Override public void onTick(long l) { mTimeLeftInMillis=l; updateCountDownText(); }

            // When time runs out, the display reads "Time Over" and the answers are graded. The
            // button label is also switched, so the next press of next() opens the report and
            // verify() is enabled.
            @SuppressLint("SetTextI18n") @Override public void onFinish() { mTimerRunning=false; mTextViewCountDown.setText("Time Over"); calculate();
                btnnext.setText("التالي"); } }.start(); }

    /**
     * Whole seconds are taken by integer division. For example, 125400 ms gives 125 seconds, which
     * formats as "02:05". Any remaining time under 1000 ms shows as "00:00".
     */
    @SuppressLint("DefaultLocale") private void updateCountDownText() { int minutes=(int) (mTimeLeftInMillis / 1000)/ 60; int seconds=(int) (mTimeLeftInMillis / 1000) % 60; String timeLeft=String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds); mTextViewCountDown.setText(timeLeft); }
    //Save the instance state
    @Override
    protected void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); edit1=tar1.isEnabled(); edit2=tar2.isEnabled(); edit3=tar3.isEnabled(); edit4=tar4.isEnabled(); edit5=tar5.isEnabled();

        // The button label is saved under a key equal to the label text itself. Both the remaining
        // time and the end time are saved, so a restore can pick either one depending on whether
        // the timer was running.
        outState.putLong("millisLeft",mTimeLeftInMillis); outState.putBoolean("timerRunning",mTimerRunning); outState.putBoolean("edit1",edit1); outState.putBoolean("edit2",edit2); outState.putBoolean("edit3",edit3); outState.putBoolean("edit4",edit4); outState.putBoolean("edit5",edit5); outState.putBoolean("yellow1",yellow1); outState.putBoolean("yellow2",yellow2); outState.putBoolean("yellow3",yellow3); outState.putBoolean("yellow4",yellow4); outState.putBoolean("yellow5",yellow5); outState.putBoolean("green1",green1); outState.putBoolean("green2",green2); outState.putBoolean("green3",green3); outState.putBoolean("green4",green4); outState.putBoolean("green5",green5); outState.putBoolean("red1",red1); outState.putBoolean("red2",red2); outState.putBoolean("red3",red3); outState.putBoolean("red4",red4); outState.putBoolean("red5",red5);
        outState.putLong("endTime",mEndTime); outState.putString("mark",marks.getText().toString()); outState.putString("التالي",btnnext.getText().toString()); }

    /**
     * onRestoreInstanceState runs after onCreate, which skips startTimer() when a bundle exists,
     * so the timer is restarted here instead. The text of marks and of the next button is restored
     * manually from the bundle.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"}) @Override protected void onRestoreInstanceState(Bundle savedInstanceState) { super.onRestoreInstanceState(savedInstanceState); marks.setText(savedInstanceState.getString("mark")); btnnext.setText(savedInstanceState.getString("التالي")); mTimeLeftInMillis=savedInstanceState.getLong("millisLeft"); mTimerRunning=savedInstanceState.getBoolean("timerRunning"); yellow1=savedInstanceState.getBoolean("yellow1"); yellow2=savedInstanceState.getBoolean("yellow2"); yellow3=savedInstanceState.getBoolean("yellow3"); yellow4=savedInstanceState.getBoolean("yellow4"); yellow5=savedInstanceState.getBoolean("yellow5");green1=savedInstanceState.getBoolean("green1"); green2=savedInstanceState.getBoolean("green2"); green3=savedInstanceState.getBoolean("green3"); green4=savedInstanceState.getBoolean("green4"); green5=savedInstanceState.getBoolean("green5"); red1=savedInstanceState.getBoolean("red1"); red2=savedInstanceState.getBoolean("red2"); red3=savedInstanceState.getBoolean("red3"); red4=savedInstanceState.getBoolean("red4"); red5=savedInstanceState.getBoolean("red5");

    // The later colour checks override the earlier ones. A target flagged both red and yellow ends
    // up yellow, while one flagged only green or only red takes that colour. For a running timer,
    // the remainder is the saved end minus now; for example, an end 60000 ms ahead restored 3000
    // ms later resumes with 57000 ms.
    if(yellow1 && !red1){ tar1.setBackgroundColor(Color.YELLOW); } if(yellow2 && !red2){ tar2.setBackgroundColor(Color.YELLOW); } if(yellow3 && !red3){ tar3.setBackgroundColor(Color.YELLOW); } if(yellow4 && !red4){ tar4.setBackgroundColor(Color.YELLOW); } if(yellow5 && !red5){ tar5.setBackgroundColor(Color.YELLOW); } if(green1){ tar1.setBackgroundColor(Color.GREEN); } if(green2){ tar2.setBackgroundColor(Color.GREEN); } if(green3){ tar3.setBackgroundColor(Color.GREEN); } if(green4){ tar4.setBackgroundColor(Color.GREEN); } if(green5){ tar5.setBackgroundColor(Color.GREEN); } if(red1 && !yellow1){ tar1.setBackgroundColor(Color.RED); } if(red2 && !yellow2){ tar2.setBackgroundColor(Color.RED); } if(red3 && !yellow3){ tar3.setBackgroundColor(Color.RED); } if(red4 && !yellow4){ tar4.setBackgroundColor(Color.RED); } if(red5 && !yellow5){ tar5.setBackgroundColor(Color.RED); } if(red1 && yellow1){ tar1.setBackgroundColor(Color.YELLOW); } if(red2 && yellow2){ tar2.setBackgroundColor(Color.YELLOW); } if(red3 && yellow3){ tar3.setBackgroundColor(Color.YELLOW); } if(red4 && yellow4){ tar4.setBackgroundColor(Color.YELLOW); } if(red5 && yellow5){ tar5.setBackgroundColor(Color.YELLOW); } updateCountDownText(); if (mTimerRunning){ mEndTime=savedInstanceState.getLong("endTime"); mTimeLeftInMillis=mEndTime - System.currentTimeMillis(); startTimer(); } edit1=savedInstanceState.getBoolean("edit1"); edit2=savedInstanceState.getBoolean("edit2"); edit3=savedInstanceState.getBoolean("edit3"); edit4=savedInstanceState.getBoolean("edit4"); edit5=savedInstanceState.getBoolean("edit5");
        // A target is disabled only when it was saved as disabled. Freshly inflated targets start
        // out enabled.
        if(!edit1) tar1.setEnabled(false);
        if(!edit2) tar2.setEnabled(false);
        if(!edit3) tar3.setEnabled(false);
        if(!edit4) tar4.setEnabled(false);
        if(!edit5) tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating views or grading after this
        // activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
