/*
 * Fills the ebook_dash layout on creation. The title view gets the book-title string, and one
 * plain TextView per chapter string is built and appended to the ebook_chapters container, so the
 * rows appear in array order.
 */
package com.garrevex.english.literature.ourMutualFriend.ebook;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

/**
 * E-book dashboard of Our Mutual Friend, opened by the book menu's todash. The app holds no book text, so
 * it only lists the book's title and its chapter titles.
 */
public class OMF_Dash extends AppCompatActivity {

    TextView title;
    LinearLayout chapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebook_dash);

        title = findViewById(R.id.ebook_title);
        chapters = findViewById(R.id.ebook_chapters);

        title.setText(R.string.title_OurMutualFriend);

        // The same chapter titles the tutorial screens show in their headers.
        int[] names = {
                R.string.FChap_1, R.string.FChap_2, R.string.FChap_3, R.string.FChap_4,
                R.string.FChap_5, R.string.FChap_6, R.string.FChap_7, R.string.FChap_8,
                R.string.FChap_9, R.string.FChap_10, R.string.FChap_11, R.string.FChap_12,
                R.string.FChap_13, R.string.FChap_14, R.string.FChap_15, R.string.FChap_16,
                R.string.FChap_17, R.string.FChap_18, R.string.FChap_19
        };
        for (int name : names) {
            TextView chapter = new TextView(this);
            chapter.setText(name);
            // setTextSize(float) takes scaled pixels but setPadding takes raw pixels, so the
            // 12-pixel gap above and below each row does not scale with screen density the way the
            // text does.
            chapter.setTextSize(18);
            chapter.setPadding(0, 12, 0, 12);
            chapters.addView(chapter);
        }
    }
}
