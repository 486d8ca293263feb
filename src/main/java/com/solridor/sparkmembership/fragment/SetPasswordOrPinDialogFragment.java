/*
 * Asks during setup whether settings should be guarded by a PIN or by the login password, and
 * stores the choice in AppConfig's PIN flag. It then leaves the current screen for the next step.
 * PIN goes back to LoginActivity with isFromPinSetup; password goes straight to SettingsActivity
 * with isSetupFinished. Both start a fresh task and finish the host activity.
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
import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.activity.SettingsActivity;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.config.AppConfig;

public class SetPasswordOrPinDialogFragment extends DialogFragment {

    TextView setPasswordButton, setPinButton;

    public SetPasswordOrPinDialogFragment(){}

    private void init(View view){

        setPasswordButton = view.findViewById(R.id.setPassword);
        setPinButton = view.findViewById(R.id.setPin);

        setListener();
    }

    private void setListener(){
        setPinButton.setOnClickListener(view -> {
            AppConfig.getInstance().setIsPinSelected(true);
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("isFromPinSetup", true);
            // NEW_TASK with CLEAR_TASK clears the existing task before LoginActivity starts, so
            // back cannot return to the setup screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Here the host is finished before the start call, whereas the password branch starts
            // first and finishes afterwards.
            requireActivity().finish();
            requireActivity().startActivity(intent);
            dismiss();
        });

        setPasswordButton.setOnClickListener(view -> {
            AppConfig.getInstance().setIsPinSelected(false);
            Intent intent = new Intent(requireActivity(), SettingsActivity.class);
            intent.putExtra("isSetupFinished", true);
            // setFlags replaces any flags already on the intent; on this fresh intent it gives the
            // same NEW_TASK and CLEAR_TASK result as addFlags would.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            startActivity(intent);
            requireActivity().finish();
            dismiss();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.setup_layout_password_dialog, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(view);
        return view;
    }

    public SetPasswordOrPinDialogFragment(Controller controller){}
}
