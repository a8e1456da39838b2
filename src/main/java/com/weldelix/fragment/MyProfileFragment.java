/*
 * Shows only the current profile, as a non-admin: no add or delete buttons, and edits open with
 * admin false.
 */
package com.weldelix.fragment;

import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.expcore.model.unity.bootstrap.Profile;

import java.util.ArrayList;
import java.util.List;

/** The current profile's own page: only that profile, edited as its owner. */
public class MyProfileFragment extends ProfilesBaseFragment {

    @Override
    protected List<Profile> profilesShown() {
        List<Profile> mine = new ArrayList<>();
        Profile current = ExpRuntimeDataManager.INSTANCE.getProfilesVM().getCurrentProfile();
        // With no current profile the list is empty.
        if (current != null) mine.add(current);
        return mine;
    }

    @Override
    protected boolean asAdmin() {
        return false;
    }
}
