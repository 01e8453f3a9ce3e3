/*
 * A plain AppCompatTextView subclass that adds no behaviour, only the two constructors needed for
 * code and layout use.
 */
package com.garrevex.english.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the passage layout (fullscreen_content). The Passage screens set the passage
 * text on it from a string resource.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation builds XML-declared views through this constructor, so the passage layout
     * needs it.
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
