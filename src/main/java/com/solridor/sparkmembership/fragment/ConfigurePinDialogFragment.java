/*
 * Lets the user set a kiosk PIN. Done validates the typed PIN; only when it passes does it turn on
 * the PIN flag in AppConfig, store the PIN on the app user entity, save that entity and close.
 * Reset PIN turns the PIN flag off and closes without touching the stored PIN. Cancel only closes.
 */
package com.solridor.sparkmembership.fragment;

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
import com.solridor.sparkmembership.component.LoginInputField;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.config.AppConfig;

import org.json.JSONException;

public class ConfigurePinDialogFragment extends DialogFragment {

    LoginInputField pinInput;
    TextView doneButton, cancelButton, resetPinButton;

    public ConfigurePinDialogFragment(){}

    private void init(View view){
        pinInput = view.findViewById(R.id.pin);
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);
        resetPinButton = view.findViewById(R.id.resetPin);

        setListener();
    }

    /**
     * Rejects an empty string with "Enter pin" and anything under four characters with the length
     * message, and accepts any other text. For example, "123" fails and "12345" passes, since only
     * a lower bound is checked here.
     */
    private boolean isValidPin(String pin){
        if(pin.isEmpty()){
            pinInput.setError(true);
            pinInput.getEditText().setError("Enter pin", null);
            return false;
        }
        else if(pin.length() < 4){
            pinInput.setError(true);
            pinInput.getEditText().setError("Enter pin 4 digit pin", null);
            return false;
        }else{
            pinInput.setError(false);
            return true;
        }
    }

    private void setListener(){

        doneButton.setOnClickListener(view -> {
            // On a rejected PIN, the PIN flag and the stored PIN keep their old values and the
            // dialog stays open with the error.
            if(isValidPin(pinInput.getEditText().getText().toString())){
                AppConfig.getInstance().setIsPinSelected(true);
                AppConfig.getInstance().getAppUserEntity().setPin(pinInput.getEditText().getText().toString());
                // A JSONException from the save is only printed. The flag and the in-memory PIN
                // are already set, and the dialog still closes.
                try {
                    AppConfig.getInstance().saveUserEntity();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });

        resetPinButton.setOnClickListener(view -> {
            // Only the flag is cleared; the PIN on the user entity stays, and no save is called
            // here.
            AppConfig.getInstance().setIsPinSelected(false);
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
        View view = inflater.inflate(R.layout.layout_reset_pin_dialog, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(view);
        return view;
    }

    public ConfigurePinDialogFragment(Controller controller){}

}
