/*
 * Compound login field that inflates layout_login_input_field into itself, binds its edit text,
 * left icon, right status image and container by id, and configures them from the LogIn styleable
 * attributes. Its public methods then drive those children: hint, text, length limit, input type,
 * and the right image as an icon or an error/check marker. The reference setters only swap fields,
 * so later calls target the given views while the inflated ones stay in place.
 */
package com.solridor.sparkmembership.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.solridor.android.components.ImageView;
import com.solridor.sparkmembership.R;

public class LoginInputField extends RelativeLayout {

    EditText editText;
    IconView leftImage;
    ImageView errorImage;

    RelativeLayout container;

    /**
     * Chains to the attribute constructor with null attrs, so only layout inflation and view
     * binding happen.
     */
    public LoginInputField(Context context){this(context, null);}

    public EditText getEditText() {
        return editText;
    }

    public RelativeLayout getLayout() {
        return container;
    }

    public ImageView getLeftImg() {
        return leftImage;
    }

    public ImageView getRightImg() {
        return errorImage;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Always shows the right image, red error for true and green check for false, replacing any
     * icon set earlier.
     */
    public void setError(boolean error){
        errorImage.setVisibility(VISIBLE);
        if (error) {
            errorImage.setImageResource(R.drawable.red_error);
        } else {
            errorImage.setImageResource(R.drawable.green_checked);
        }
    }

    public void setHint(String text){
        editText.setHint(text);
    }

    public void setIcon(Drawable icon) {
        if (icon == null){
            errorImage.setVisibility(GONE);
        } else {
            errorImage.setVisibility(VISIBLE);
            errorImage.setImageDrawable(icon);
        }

    }

    /**
     * A non-null image is set without touching visibility, so a view hidden by an earlier null
     * call stays hidden.
     */
    public void setImage(Drawable image) {
        if (image == null) {
            leftImage.setVisibility(GONE);
        } else{
            leftImage.setImageDrawable(image);
        }
    }

    /**
     * Unrecognised values, including the empty default, leave the current input type unchanged;
     * email also turns off suggestions.
     */
    public void setInputType(String type){
        switch (type) {
            case "password":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Switching to a password variation makes the field use a monospace typeface, so
                // the app font from getTypeface is put back.
                editText.setTypeface(editText.getTypeface());
                break;
            case "name":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case "email":
                editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                break;
            case "number":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "phone":
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
    }

    public void setLayout(RelativeLayout layout) {
        this.container = layout;
    }

    public void setLeftImg(IconView leftImg) {
        this.leftImage = leftImg;
    }

    /**
     * Replaces every existing input filter with one length limit; with 50, typing or setting text
     * past 50 characters is cut off.
     */
    public void setMaxLength(int amount){
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(amount);
        editText.setFilters(filterArray);
    }

    public void setRightImg(ImageView rightImg) {
        this.errorImage = rightImg;
    }

    public void setText(String text){
        editText.setText(text);
    }

    public LoginInputField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_login_input_field, this);

        String hint;
        String type = "";
        int length = 0;

        editText = findViewById(R.id.edit_text);
        leftImage = findViewById(R.id.image_view);
        errorImage = findViewById(R.id.error_image_view);
        container = findViewById(R.id.layout);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LogIn, 0, 0);

            Drawable image = null;
            Drawable icon = null;
            hint = "";

                try {
                    image = a.getDrawable(R.styleable.LogIn_fieldImage);
                    icon = a.getDrawable(R.styleable.LogIn_fieldIcon);
                    // 50 is used when the attribute is absent; without attrs at all the
                    // constructor applies no limit.
                    length = a.getInt(R.styleable.LogIn_fieldMaxLength, 50);
                    hint = a.getString(R.styleable.LogIn_fieldHint);
                    // An absent input type keeps the "" default, which setInputType leaves alone.
                    if (a.hasValue(R.styleable.LogIn_fieldInputType)) type = a.getString(R.styleable.LogIn_fieldInputType);
                } catch (Exception e) {
                    Log.e("StyleInput", "There was an error loading attributes.");
                } finally {
                    a.recycle();
                    setImage(image);
                    setHint(hint);
                    setIcon(icon);
                    setMaxLength(length);
                    setInputType(type);
                }

        }
    }
}
