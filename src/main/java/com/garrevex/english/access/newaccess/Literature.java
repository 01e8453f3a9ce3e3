/*
 * Menu screen for the literature section: three buttons each open one book's screen, home opens
 * NewMain and trans opens Translate. Every button except trans calls start() on Launch.mp before
 * starting its activity.
 */
package com.garrevex.english.access.newaccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.Translate;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.treasureisland.TreasureIsland;

public class Literature extends AppCompatActivity {
    /**
     * Each button is looked up once in onCreate; an id missing from activity_literature makes
     * findViewById return null, and the following setOnClickListener call throws.
     */
    Button tri,tfa,omf,home,trans;
    AlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature);
        tri=(Button)findViewById(R.id.tri);
        tfa=(Button)findViewById(R.id.tfa);
        omf=(Button)findViewById(R.id.omf);
        home=(Button)findViewById(R.id.home);
        trans=(Button)findViewById(R.id.trans);
        tri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.garrevex.english.access.Launch.mp.start();
                Intent i= new Intent(Literature.this, TreasureIsland.class);
                startActivity(i);
            }
        });
        tfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.garrevex.english.access.Launch.mp.start();
                Intent i= new Intent(Literature.this,ThingsFallApart.class);
                startActivity(i);
            }
        });
        omf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.garrevex.english.access.Launch.mp.start();
                Intent i= new Intent(Literature.this, OurMutualFriend.class);
                startActivity(i);
            }
        });home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.garrevex.english.access.Launch.mp.start();
                Intent i= new Intent(Literature.this, NewMain.class);
                startActivity(i);
            }
        });
        trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, trans skips Launch.mp.start() and goes straight to
                // Translate.
                Intent i= new Intent(Literature.this, Translate.class);
                startActivity(i);
            }
        });
    }
}
