/*
 * Lists every profile of the account with admin rights: the add button is shown, delete is allowed
 * for non-admin profiles, and edits open as admin.
 */
package com.weldelix.fragment;

import com.weldelix.expcore.model.unity.bootstrap.Profile;

import java.util.List;

/** The admin's profile management: every profile of the account. */
public class ProfileFragment extends ProfilesBaseFragment {

    @Override
    protected List<Profile> profilesShown() {
        return allProfiles();
    }

    @Override
    protected boolean asAdmin() {
        return true;
    }
}
