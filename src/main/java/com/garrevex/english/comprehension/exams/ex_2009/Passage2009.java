/*
 * Shows the 2009 comprehension passage in full on the shared passage layout, with two onClick
 * handlers: next opens the first 2009 question screen and toexams opens the exam list. Each starts
 * a new activity without finishing this one.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2009 extends AppCompatActivity {

    public static MyTextView mytxt;
    Button exams,next;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt=findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2009);
        exams = (Button) findViewById(R.id.exams);
        next=(Button)findViewById(R.id.next);
    }

    /**
     * Wired from the layout's onClick attribute; this passage screen stays on the back stack under
     * Ex_2009_Qus_1.
     */
    public void next(View view){
        Intent intent=new Intent(this,Ex_2009_Qus_1.class);
        startActivity(intent);
    }
    public void toexams(View view){
        Intent intent=new Intent(this,CompreExams.class);
        startActivity(intent);
    }

}
