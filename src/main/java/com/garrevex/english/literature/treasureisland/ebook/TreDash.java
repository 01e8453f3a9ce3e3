/*
 * Fills the shared ebook_dash layout with the book's title and 14 chapter rows; the first four
 * titles come from Tre_Ch_ resources and the rest from Header_Ch ones, listed in chapter order.
 */
package com.garrevex.english.literature.treasureisland.ebook;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

/**
 * E-book dashboard of Treasure Island, opened by the book menu's todash. The app holds no book text, so
 * it only lists the book's title and its chapter titles.
 */
public class TreDash extends AppCompatActivity {

    TextView title;
    LinearLayout chapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebook_dash);

        title = findViewById(R.id.ebook_title);
        chapters = findViewById(R.id.ebook_chapters);

        title.setText(R.string.title_TreasureIsland);

        // The same chapter titles the tutorial screens show in their headers.
        int[] names = {
                R.string.Tre_Ch_1, R.string.Tre_Ch_2, R.string.Tre_Ch_3, R.string.Tre_Ch_4,
                R.string.Header_Ch5, R.string.Header_Ch6, R.string.Header_Ch7,
                R.string.Header_Ch8, R.string.Header_Ch9, R.string.Header_Ch10,
                R.string.Header_Ch11, R.string.Header_Ch12, R.string.Header_Ch13,
                R.string.Header_Ch14
        };
        // Rows are built exactly as in the Things Fall Apart dashboard, sized 18 sp with 12 px
        // vertical padding, in array order.
        for (int name : names) {
            TextView chapter = new TextView(this);
            chapter.setText(name);
            chapter.setTextSize(18);
            chapter.setPadding(0, 12, 0, 12);
            chapters.addView(chapter);
        }
    }
}
