/*
 * ImageView whose two-argument constructor, the one used for XML inflation, tints the image with
 * colorPrimary; the other constructors apply no tint.
 */
package com.solridor.sparkmembership.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.solridor.android.components.ImageView;
import com.solridor.sparkmembership.R;

public class IconView extends ImageView {

    public IconView(Context context){
        super(context);
    }

    public IconView(Context context, AttributeSet attrs){
        super(context, attrs);
        // setColorFilter with a colour int tints the drawable using SRC_ATOP mode.
        this.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public IconView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
}
