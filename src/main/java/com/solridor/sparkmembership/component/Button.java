/*
 * Button that sets its typeface from the fontName attribute when it is inflated from XML. The name
 * is resolved first as a string resource, then as a literal string, and then falls back to the
 * font_light string; the matching asset font is loaded and applied. Built without attributes, or
 * in the layout editor, it keeps the inherited typeface.
 */
package com.solridor.sparkmembership.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.solridor.android.R;
import com.solridor.android.utilities.FontUtility;
import com.solridor.android.utilities.StringUtility;

public class Button extends com.solridor.android.components.Button {

    public Button(Context context){
        super(context);
        init(null, 0);
    }

    public Button(Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs, 0);
    }

    public Button(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle){

        // In the layout editor preview it stops here and keeps the default typeface.
        if(isInEditMode()){
            return;
        }

        if(attrs == null){
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Generic, defStyle, 0);

        setCustomTypeface(a);

        // TypedArray instances are pooled, so this one must be recycled after its last read.
        a.recycle();
    }

    private void setCustomTypeface(TypedArray a){
        // -1 marks a literal value rather than a resource reference, such as a raw string in XML.
        int fontId = a.getResourceId(R.styleable.Generic_fontName, -1);

        String fontName;

        if(fontId < 0){
            fontName = a.getString(R.styleable.Generic_fontName);
        } else {
            fontName = getContext().getString(fontId);
        }

        if(StringUtility.isEmptyOrNull(fontName)){
            fontName = getContext().getString(com.solridor.sparkmembership.R.string.font_light);
        }

        if(StringUtility.isEmptyOrNull(fontName)){
            return;
        }

        Typeface tf = FontUtility.getFontFromAssets(fontName, getContext());

        // An asset that fails to load leaves the current typeface in place.
        if(tf == null){
            return;
        }

        this.setTypeface(tf, Typeface.NORMAL);
    }

}
