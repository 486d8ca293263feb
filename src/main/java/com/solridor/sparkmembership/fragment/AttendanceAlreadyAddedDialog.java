/*
 * Shows a notice with two buttons: OK only closes it, while settings closes it and then calls the
 * Callback. The callback's goToSettings decides what opening settings means. The callback comes
 * from the constructor and is invoked only from the settings button.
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

import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.component.TextView;

public class AttendanceAlreadyAddedDialog extends DialogFragment {

    TextView okButton, settingsButton;
    Callback callback;

    public AttendanceAlreadyAddedDialog(Callback callback) {
        this.callback = callback;
    }

    /**
     * Used when the framework recreates the dialog: settings then opens the PIN or password gate
     * over the host screen, as the screen's own callback does.
     */
    public AttendanceAlreadyAddedDialog() {
        this.callback = () -> new PasswordDialogFragment().show(requireActivity().getSupportFragmentManager(), "");
    }

    private void init(View view){
        okButton = view.findViewById(R.id.OK);
        settingsButton = view.findViewById(R.id.setting);

        setListener();
    }


    private void setListener(){
        // OK dismisses without calling the callback.
        okButton.setOnClickListener(view -> dismiss());

        // Dismiss runs before goToSettings, so the notice is closed before whatever screen or
        // dialog the callback opens.
        settingsButton.setOnClickListener(view -> {
            dismiss();
            callback.goToSettings();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated with no parent; the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.layout_attendance_already_added_dialog,null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(view);
        return view;
    }

    public static interface Callback{
        void goToSettings();
    }
}
