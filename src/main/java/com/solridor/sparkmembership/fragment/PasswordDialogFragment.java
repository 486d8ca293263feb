/*
 * Gates entry to SettingsActivity behind either the kiosk PIN or the login password, chosen by
 * AppConfig's PIN flag. setTitleAccordingToSelection reads that flag while the view is built and
 * sets the texts, hint, input type and the forgot button's visibility. The done button reads the
 * flag again when pressed to pick what to compare against. A match starts settings through the
 * controller's activity, a mismatch shows the wrong-PIN toast, and the dialog closes in both
 * cases; forgot opens ForgotPasswordDialogFragment with the same controller.
 */
package com.solridor.sparkmembership.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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

public class PasswordDialogFragment extends DialogFragment {

    EditText pinInput;
    Controller controller;
    TextView cancelButton, doneButton, titleView, forgotPasswordButton, headerView;

    private void init(View view) {
        // A dialog the framework recreates comes back through the no-arg constructor; its host
        // screen is then the controller.
        if (controller == null) controller = (Controller) requireActivity();
        pinInput = view.findViewById(R.id.pin);
        cancelButton = view.findViewById(R.id.cancel);
        doneButton = view.findViewById(R.id.done);
        titleView = view.findViewById(R.id.title);
        headerView = view.findViewById(R.id.header);
        forgotPasswordButton = view.findViewById(R.id.ForgotPassword);

        setListener();
        // Runs after the views are found, since it writes into headerView, titleView, pinInput and
        // forgotPasswordButton.
        setTitleAccordingToSelection();
    }

    private void setListener(){
        cancelButton.setOnClickListener(view -> dismiss());

        doneButton.setOnClickListener(view -> {
            if(AppConfig.getInstance().getIsPinSelected()) {
                // PIN mode compares the trimmed input with the PIN stored on the app user entity,
                // which is where ConfigurePinDialogFragment puts it.
                if (pinInput.getText().toString().trim().equals(AppConfig.getInstance().getAppUserEntity().getPin())) {
                    controller.getBaseActivity().startActivity(new Intent(controller.getBaseActivity(), SettingsActivity.class));
                } else {
                    controller.getBaseActivity().showToast(getString(R.string.wrong_pin));
                }
            }else{
                // Password mode compares the trimmed input with AppConfig's user password, as
                // ForgotPasswordDialogFragment does.
                if(pinInput.getText().toString().trim().equals(AppConfig.getInstance().getUserPassword())){
                    controller.getBaseActivity().startActivity(new Intent(controller.getBaseActivity(), SettingsActivity.class));
                }else{
                    controller.getBaseActivity().showToast(getString(R.string.wrong_pin));
                }
            }
            dismiss();
        });

        forgotPasswordButton.setOnClickListener(view -> {
            // The new dialog is shown before this one is dismissed. It receives this dialog's
            // controller so its done button can start settings.
            ForgotPasswordDialogFragment forgotPasswordDialogFragment = new ForgotPasswordDialogFragment(controller);
            forgotPasswordDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
            dismiss();
        });
    }

    private void setTitleAccordingToSelection(){
        // Forgot is visible only in PIN mode, where it offers the password as the fallback.
        if(AppConfig.getInstance().getIsPinSelected()){
            forgotPasswordButton.setVisibility(View.VISIBLE);
            headerView.setText("Enter your PIN");
            titleView.setText("Enter the 4 digit PIN you created to access your Kiosk settings. If you don’t remember your PIN click forgot PIN to enter the password you used to log in to the Kiosk");
            pinInput.setHint("Enter your PIN");
            pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            pinInput.setMaxLines(4);
        }else {
            forgotPasswordButton.setVisibility(View.GONE);
            headerView.setText("Enter Password");
            titleView.setText("Please enter the same password you used to log in with");
            pinInput.setHint("Enter Password");
            // Password mode masks the text by combining the text class with the password
            // variation.
            pinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_password_dialog, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(view);
        return view;
    }

    /**
     * The done and forgot buttons both use controller; without this constructor it is the host
     * screen.
     */
    public PasswordDialogFragment(Controller controller) {
        this.controller = controller;
    }

    /**
     * Leaves controller null; init then takes the host activity, which must implement Controller
     * or the cast throws.
     */
    public PasswordDialogFragment(){}
}
