/*
 * Shows a list of profiles and the actions on them, and sends every action to MainActivity.
 * Subclasses choose the profiles and whether the screen acts as admin. updateList copies their
 * choice into profiles, which the Rows adapter reads; it is also the callback through which the
 * host asks for a refresh. sendEmailComplete reports a sent validation mail in the message line.
 */
package com.weldelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.event.OnLoadActivityProfile;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.util.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of profiles with their avatar and name; a row offers editing, deleting (when allowed) and
 * re-sending the mail validation when the profile's mail is not validated yet.
 */
abstract class ProfilesBaseFragment extends Fragment implements OnLoadActivityProfile {

    /**
     * A copy rebuilt on each updateList, so the adapter never reads the subclass's source list
     * directly.
     */
    private final List<Profile> profiles = new ArrayList<>();
    private RecyclerView list;
    private TextView message;

    /** The profiles this screen shows. */
    protected abstract List<Profile> profilesShown();

    /** Whether this screen manages the profiles as the admin. */
    protected abstract boolean asAdmin();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profiles_wui, container, false);
        list = view.findViewById(R.id.profilesList);
        message = view.findViewById(R.id.profilesMessage);
        View add = view.findViewById(R.id.profilesAdd);
        // Only the admin screen can add profiles.
        add.setVisibility(asAdmin() ? View.VISIBLE : View.GONE);
        add.setOnClickListener(v -> host().launchAddProfileDialog());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new Rows());
        // Run after the adapter is set so that the first fill is shown.
        updateList();
        return view;
    }

    private MainActivity host() {
        return (MainActivity) requireActivity();
    }

    @Override
    public void updateList() {
        profiles.clear();
        List<Profile> shown = profilesShown();
        // A null from profilesShown leaves the list empty.
        if (shown != null) profiles.addAll(shown);
        // Before onCreateView the data is refreshed without notifying; the adapter reads it once
        // attached.
        if (list != null && list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void sendEmailComplete(String profileId) {
        // profileId is not used: the message is the same for any profile, and nothing here hides
        // it again.
        if (message == null) return;
        message.setVisibility(View.VISIBLE);
        message.setText(R.string.profile_validation_mail_sent);
    }

    private class Rows extends RecyclerView.Adapter<Row> {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_list_item_wui, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            // Listeners are set anew on every bind because rows are reused for other positions.
            Profile profile = profiles.get(position);
            row.name.setText(profile.getName());
            PicassoUtil.loadAvatarFromProfile(row.itemView.getContext(), profile, row.avatar);
            row.edit.setOnClickListener(v -> host().launchEditProfileDialog(profile.getId(), asAdmin()));
            // Delete shows only on the admin screen and never for an admin profile; for example,
            // an admin screen and a profile with isAdmin false show it, while MyProfileFragment
            // never does.
            boolean canDelete = asAdmin() && !profile.getProps().isAdmin();
            row.delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
            row.delete.setOnClickListener(v -> host().deleteProfile(profile.getId()));
            // The resend button needs a mail on the profile that is not validated yet: an email
            // set with isValidEmail false shows it, and no email hides it whatever the flag.
            boolean unvalidated = profile.getProps().getEmail() != null && !profile.getProps().isValidEmail();
            row.resend.setVisibility(unvalidated ? View.VISIBLE : View.GONE);
            row.resend.setOnClickListener(v -> host().reSendEmail(profile.getId()));
        }

        @Override
        public int getItemCount() {
            return profiles.size();
        }
    }

    /**
     * Caches the row's views once, so binding does not search the layout again.
     */
    private static class Row extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final View edit, delete, resend;

        Row(View view) {
            super(view);
            avatar = view.findViewById(R.id.profileAvatar);
            name = view.findViewById(R.id.profileName);
            edit = view.findViewById(R.id.profileEdit);
            delete = view.findViewById(R.id.profileDelete);
            resend = view.findViewById(R.id.profileResendMail);
        }
    }

    /**
     * Read from the shared profiles view model at each call, so each updateList sees the current
     * list.
     */
    static List<Profile> allProfiles() {
        return ExpRuntimeDataManager.INSTANCE.getProfilesVM().getProfileList();
    }
}
