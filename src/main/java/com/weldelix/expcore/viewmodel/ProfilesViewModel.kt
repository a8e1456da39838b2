/*
 * Keeps the current profile and the profile list in LiveData for observers. List edits mutate the
 * list in place and then reassign it, because in-place changes alone notify no observer.
 */
package com.weldelix.expcore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weldelix.expcore.model.unity.bootstrap.Profile

class ProfilesViewModel : ViewModel(){

    var currentProfileLD : MutableLiveData<Profile?> = MutableLiveData()
    var profileListLD : MutableLiveData<ArrayList<Profile>?> = MutableLiveData()

    var currentProfile:Profile?
        get() {
            return currentProfileLD.value
        }
        set(value) {
            currentProfileLD.value = value
        }

    var profileList:ArrayList<Profile>?
        get() {
            return profileListLD.value
        }
        set(value) {
            profileListLD.value = value
        }

    val currentProfileId:String?
        get() {
            return currentProfileLD.value?.id
        }



    fun getProfileById(id:String):Profile?{
        return profileListLD.value?.find {it.id == id}
    }

    fun addProfile(profile:Profile){
        // A null list starts empty, so the first profile added makes a one-item list.
        val auxProfileList = profileListLD.value?: arrayListOf()
        auxProfileList.add(profile)
        profileListLD.value = auxProfileList
    }

    fun removeProfileById(profileId:String){
        val profile = profileListLD.value?.find {it.id == profileId}
        // An unknown id finds null, remove returns false and no observer is notified.
        if (profileListLD.value?.remove(profile) == true) profileListLD.value = profileListLD.value
    }

    fun updateProfile(profile:Profile){
        val existingProfile = profileListLD.value?.find { it.id == profile.id }
        // An unknown id gives -1 here, which the check below filters out.
        val existingProfileIndex = profileListLD.value?.indexOf(existingProfile)
        // Replace in place only when the profile is already in the list
        existingProfileIndex?.takeIf { it >= 0 }?.let { idx ->
            profileListLD.value?.removeAt(idx)
            // Reinserting at the old index keeps the order, so a profile at index 2 stays at index
            // 2.
            profileListLD.value?.add(idx,profile)
            profileListLD.value = profileListLD.value
            if(currentProfile?.id == profile.id){
                // Swaps in the new object so observers of the current profile also get the update.
                currentProfile = profileList?.get(idx)
            }
        }
    }

    fun logout (){
        // Only the current profile is cleared; the profile list is kept.
        currentProfileLD.value = null
    }
}
