/*
 * EditText that applies an asset typeface from the fontName attribute when inflated: a string
 * resource id wins, then a literal string, then the font_light string. Nothing is set without
 * attributes, in the editor preview, or when the asset fails to load.
 */
package com.solridor.sparkmembership.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.solridor.android.R;
import com.solridor.android.utilities.FontUtility;
import com.solridor.android.utilities.StringUtility;

public class EditText extends com.solridor.android.components.EditText {

    private boolean isRtl;

    public EditText(Context context){
        super(context);
        init(null, 0);
    }

    public EditText(Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs, 0);
    }

    public EditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle){

        if(isInEditMode()){
            return;
        }

        if(attrs == null){
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Generic, defStyle, 0);

        setCustomTypeface(a);
        // Recycled after use because TypedArray instances come from a shared pool.
        a.recycle();
    }

    /**
     * Reports the font_light asset whatever typeface is actually applied, and loads it on each
     * call. The password branch of setInputType re-applies this value after changing the input
     * type.
     */
    @Override
    public Typeface getTypeface(){
        return FontUtility.getFontFromAssets(this.getContext().getString(com.solridor.sparkmembership.R.string.font_light), this.getContext());
    }

    private void setCustomTypeface(TypedArray a){
        int fontId = a.getResourceId(R.styleable.Generic_fontName, -1);

        String fontName;

        // A literal attribute value yields -1 here, so it is read as a plain string instead.
        if(fontId < 0){
            fontName = a.getString(R.styleable.Generic_fontName);
        } else {
            fontName = this.getContext().getString(fontId);
        }

        if(StringUtility.isEmptyOrNull(fontName)){
            fontName = this.getContext().getString(com.solridor.sparkmembership.R.string.font_light);
        }

        if(StringUtility.isEmptyOrNull(fontName)){
            return;
        }

        Typeface tf = FontUtility.getFontFromAssets(fontName, this.getContext());

        if(tf == null){
            return;
        }

        this.setTypeface(tf, Typeface.NORMAL);
    }

}
