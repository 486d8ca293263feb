/*
 * TextView that, when inflated from XML, loads its typeface from assets using the fontName
 * attribute, falls back to the font_light string, and keeps the inherited font if none loads. It
 * also bridges API differences for HTML text and text appearance.
 */
package com.solridor.sparkmembership.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import com.solridor.android.R;
import com.solridor.android.utilities.FontUtility;
import com.solridor.android.utilities.StringUtility;

public class TextView extends com.solridor.android.components.TextView {

    public TextView(Context context){
        super(context);
        init(null, 0);
    }

    public TextView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs, 0);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle){

        // isInEditMode exists on every API level from CUPCAKE up, so the preview check runs there.
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.CUPCAKE){

            if(this.isInEditMode()){
                return;
            }
        }

        if(attrs == null){
            return;
        }

        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.Generic, defStyle, 0);

        setCustomTypeface(a);
        // Recycling returns the pooled TypedArray, so no reads may follow.
        a.recycle();
    }

    private void setCustomTypeface(TypedArray a){
        int fontId = a.getResourceId(R.styleable.Generic_fontName, -1);

        String fontName;

        // -1 means the value is not a resource reference, so it is read as a literal string.
        if(fontId < 0){
            fontName = a.getString(R.styleable.Generic_fontName);
        } else {
            fontName = this.getContext().getString(fontId);
        }

        if(StringUtility.isEmptyOrNull(fontName)){
            fontName = getContext().getString(com.solridor.sparkmembership.R.string.font_light);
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

    @Override
    public void setHtml(String text){
        // From API 24 the flags overload is used, with legacy mode matching the older
        // single-argument parsing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.setText(Html.fromHtml(text));
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // API 23 added setTextAppearance(int); older versions need the deprecated overload that
        // takes a Context.
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
            super.setTextAppearance(resId);
        } else {
            super.setTextAppearance(this.getContext(), resId);
        }
    }
}
