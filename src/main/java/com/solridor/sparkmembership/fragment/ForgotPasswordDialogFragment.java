/*
 * Offers a password fallback for reaching settings. The typed text, trimmed, is compared with
 * AppConfig's user password: a match starts SettingsActivity from the controller's activity, and a
 * mismatch shows the wrong-PIN toast. Either way the dialog then closes, so another try needs the
 * dialog to be opened again.
 */
package com.solridor.sparkmembership.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.SettingsActivity;
import com.solridor.sparkmembership.component.EditText;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.config.AppConfig;

public class ForgotPasswordDialogFragment extends DialogFragment {

    EditText passwordInput;
    Controller controller;
    TextView doneButton, cancelButton;

    private void init(View view){
        // A dialog the framework recreates comes back through the no-arg constructor; its host
        // screen is then the controller.
        if (controller == null) controller = (Controller) requireActivity();
        passwordInput = view.findViewById(R.id.pin);
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);

        setListener();
    }


    private void setListener(){
        doneButton.setOnClickListener(view -> {
            // Because of the trim, input of " secret " matches a stored "secret", but a stored
            // password that itself has leading or trailing spaces can never match.
            if(passwordInput.getText().toString().trim().equals(AppConfig.getInstance().getUserPassword())){
                controller.getBaseActivity().startActivity(new Intent(controller.getBaseActivity(), SettingsActivity.class));
            }else{
                controller.getBaseActivity().showToast(getString(R.string.wrong_pin));
            }
            dismiss();
        });

        cancelButton.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated without a parent; the dialog attaches the returned view.
        View view = inflater.inflate(R.layout.layout_forgot_password_dialog, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(view);
        return view;
    }

    /**
     * Keeps the caller's controller for the done button. The no-arg constructor leaves it null,
     * and init then fills it.
     */
    public ForgotPasswordDialogFragment(Controller controller){
        this.controller = controller;
    }

    public ForgotPasswordDialogFragment(){}
}
