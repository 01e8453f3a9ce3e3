/*
 * Entry hub whose three buttons open the Language, Comprehension and Literature screens, each
 * calling start() on Launch.mp first.
 */
package com.garrevex.english.access.newaccess;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

public class NewMain extends AppCompatActivity {
    Button comp,lang,liter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
       lang=(Button)findViewById(R.id.lang);
       comp=(Button)findViewById(R.id.comp);
       liter=(Button)findViewById(R.id.liter);
       // Lambdas replace anonymous OnClickListener classes. Each click starts a new activity
       // without finishing NewMain, so pressing back from a section returns to this hub.
       lang.setOnClickListener(view -> {
           com.garrevex.english.access.Launch.mp.start();
               startActivity(new Intent(NewMain.this,Language.class));
           });
        comp.setOnClickListener(view -> {
            com.garrevex.english.access.Launch.mp.start();
            startActivity(new Intent(NewMain.this,Comprehension.class));
        });
        liter.setOnClickListener(view -> {
            com.garrevex.english.access.Launch.mp.start();
            startActivity(new Intent(NewMain.this,Literature.class));
        });
    }
}
