/*
 * Reads the avatar list that is cached as a string in the private preferences file Config.CACHE
 * under Config.STORE_AVATARS. It parses the list with Parser.getAvatars and shows it in a
 * three-column grid whose adapter calls onItemClick. The pick is delivered by looking the caller
 * up by tag in the same fragment manager, so the caller must have been added there under that tag.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.adapter.AvatarGridAdapter;
import com.weldelix.config.Config;
import com.weldelix.model.AvatarImage;
import com.weldelix.util.Parser;

import java.util.ArrayList;

/**
 * The stored avatars in a grid; the one picked goes to the dialog that opened this one (its tag in
 * argument "callerDialogId"), which implements OnAvatarUpdate.
 */
public class DialogSelectAvatar extends AppCompatDialogFragment implements AvatarGridAdapter.OnItemClickListener {

    public interface OnAvatarUpdate {
        void avatarSelected(String avatarId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireActivity();
        ArrayList<AvatarImage> avatars = Parser.getAvatars(
                context.getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE).getString(Config.STORE_AVATARS, ""));
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        // A null parse result becomes an empty list, so the adapter never receives null and the
        // grid simply shows nothing.
        grid.setAdapter(new AvatarGridAdapter(this, avatars == null ? new ArrayList<>() : avatars));
        return new AlertDialog.Builder(context).setView(grid).create();
    }

    @Override
    public void onItemClick(AvatarImage item) {
        String caller = getArguments() == null ? null : getArguments().getString("callerDialogId");
        Fragment callerDialog = caller == null ? null : getParentFragmentManager().findFragmentByTag(caller);
        // If the tag is missing, matches no fragment, or the fragment does not implement
        // OnAvatarUpdate, the pick is dropped, but the grid still closes.
        if (callerDialog instanceof OnAvatarUpdate) {
            ((OnAvatarUpdate) callerDialog).avatarSelected(item.getId());
        }
        dismiss();
    }
}
