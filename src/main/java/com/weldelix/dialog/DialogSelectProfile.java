/*
 * Lists the profiles held by ExpRuntimeDataManager's profiles view model, reusing the profile
 * management layout with its add, edit and delete controls hidden so that rows only select. A row
 * tap goes through select, which hands the profile to MainActivity either as a PIN request or as a
 * direct selection, and then always closes this dialog. Rows with an unvalidated mail show a
 * resend link that asks MainActivity to resend; sendEmailComplete later shows the confirmation in
 * the message line.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.util.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * "Who is watching": the account's profiles. A profile with a PIN asks for it first (DialogPinProfile),
 * one without is selected at once; a profile whose mail is not validated can have the mail sent
 * again (the reply comes to sendEmailComplete).
 */
public class DialogSelectProfile extends AppCompatDialogFragment {

    private TextView message;

    /** callerDialog: where the dialog was opened from ("MAIN", "MENU", ...). */
    public static DialogSelectProfile dialogInstance(String callerDialog) {
        DialogSelectProfile dialog = new DialogSelectProfile();
        Bundle args = new Bundle();
        args.putString("callerDialog", callerDialog);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_profiles_wui, null);
        message = view.findViewById(R.id.profilesMessage);
        view.findViewById(R.id.profilesAdd).setVisibility(View.GONE);
        RecyclerView list = view.findViewById(R.id.profilesList);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        List<Profile> profiles = ExpRuntimeDataManager.INSTANCE.getProfilesVM().getProfileList();
        // A null list from the view model becomes an empty one, so the adapter's size and get
        // calls never see null.
        list.setAdapter(new Rows(profiles == null ? new ArrayList<>() : profiles));
        return new AlertDialog.Builder(requireActivity()).setTitle(R.string.select_profile_title).setView(view).create();
    }

    private void select(Profile profile) {
        MainActivity activity = (MainActivity) requireActivity();
        // The dialog is dismissed in both branches; with a PIN, the selection continues in
        // whatever launchPinSelector opens.
        if (profile.getHasPin()) {
            activity.launchPinSelector(profile.getId());
        } else {
            activity.selectProfile(profile);
        }
        dismiss();
    }

    public void sendEmailComplete(String profileId) {
        if (message == null) return;
        message.setVisibility(View.VISIBLE);
        message.setText(R.string.profile_validation_mail_sent);
    }

    private class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Profile> profiles;

        Rows(List<Profile> profiles) {
            this.profiles = profiles;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_list_item_wui, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Profile profile = profiles.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.profileName)).setText(profile.getName());
            PicassoUtil.loadAvatarFromProfile(row.getContext(), profile, (ImageView) row.findViewById(R.id.profileAvatar));
            row.findViewById(R.id.profileEdit).setVisibility(View.GONE);
            row.findViewById(R.id.profileDelete).setVisibility(View.GONE);
            View resend = row.findViewById(R.id.profileResendMail);
            // A row counts as unvalidated only when it has a mail and isValidEmail is false, so a
            // profile without a mail never shows the resend link.
            boolean unvalidated = profile.getProps().getEmail() != null && !profile.getProps().isValidEmail();
            resend.setVisibility(unvalidated ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind because rows are recycled; each lambda captures this
            // position's profile, so a tap acts on the row currently shown.
            resend.setOnClickListener(v -> ((MainActivity) requireActivity()).reSendEmailDialog(profile.getId()));
            row.setOnClickListener(v -> select(profile));
        }

        @Override
        public int getItemCount() {
            return profiles.size();
        }
    }
}
