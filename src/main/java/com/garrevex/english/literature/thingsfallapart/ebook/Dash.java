/*
 * Fills the shared ebook_dash layout: the book title resource goes into the title view, and each
 * of the 24 chapter-title resources becomes a TextView appended to the chapters container in array
 * order.
 */
package com.garrevex.english.literature.thingsfallapart.ebook;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

/**
 * E-book dashboard of Things Fall Apart, opened by the book menu's todash. The app holds no book text, so
 * it only lists the book's title and its chapter titles.
 */
public class Dash extends AppCompatActivity {

    TextView title;
    /**
     * Receives one row per chapter; onCreate only adds to it.
     */
    LinearLayout chapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebook_dash);

        title = findViewById(R.id.ebook_title);
        chapters = findViewById(R.id.ebook_chapters);

        title.setText(R.string.title_ThingsFallApart);

        // The same chapter titles the tutorial screens show in their headers.
        int[] names = {
                R.string.Chap_1, R.string.Chap_2, R.string.Chap_3, R.string.Chap_4,
                R.string.Chap_5, R.string.Chap_6, R.string.Chap_7, R.string.Chap_8,
                R.string.Chap_9, R.string.Chap_10, R.string.Chap_11, R.string.Chap_12,
                R.string.Chap_13, R.string.Chap_14, R.string.Chap_15, R.string.Chap_16,
                R.string.Chap_17, R.string.Chap_18, R.string.Chap_19, R.string.Chap_20,
                R.string.Chap_21, R.string.Chap_22, R.string.Chap_23, R.string.Chap_24
        };
        // Each row is a plain TextView sized 18 sp with 12 px above and below; reordering the
        // array reorders the list.
        for (int name : names) {
            TextView chapter = new TextView(this);
            chapter.setText(name);
            chapter.setTextSize(18);
            chapter.setPadding(0, 12, 0, 12);
            chapters.addView(chapter);
        }
    }
}
