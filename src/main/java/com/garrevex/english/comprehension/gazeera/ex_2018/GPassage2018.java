/*
 * Shows the 2018 comprehension passage full screen: next opens the first question, GEx_2018_Qus_1,
 * and toexams opens GCompreExams.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.model.MyTextView;

public class GPassage2018 extends AppCompatActivity {

    Button exams;
    Button next;
    /**
     * Static, so the passage view can be reached through the class once onCreate has assigned it.
     */
    public static MyTextView mytxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt=(MyTextView)findViewById(R.id.fullscreen_content);

        mytxt.setText(R.string.gazcompre_2018);
        exams=(Button)findViewById(R.id.exams);
        next=(Button)findViewById(R.id.next);
    }

    /**
     * Starting a new screen this way leaves the passage underneath it in the back stack.
     */
    public void next(View v){

        Intent i = new Intent(GPassage2018.this,GEx_2018_Qus_1.class);
        startActivity(i);
    }
    public void toexams(View v){

        Intent i = new Intent(GPassage2018.this,GCompreExams.class);
        startActivity(i);
    }

}
