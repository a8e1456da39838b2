/*
 * Backs a profile dialog: it holds each form field as LiveData, loads an existing profile when
 * profileId is set, decides whether the OK button is enabled, and carries out create, edit or
 * first-admin actions. Setting profileId runs getProfileInfo, then set_profile and
 * populateWithProfileInfo, which copy the stored profile into the fields and pick its rating.
 * Observers registered in init call checkStateButton on every field change. The mode setter reads
 * _profile for EDIT, so profileId should be set before mode. Results go out through
 * asyncProcessStatus, tagged with a ProcessType ordinal.
 */
package com.weldelix.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.R
import com.weldelix.config.Config
import com.weldelix.event.OnLoadToActivity
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.ProfileRating
import com.weldelix.expcore.model.unity.bootstrap.Profile
import com.weldelix.expcore.repository.ProfileRepository
import com.weldelix.expcore.viewmodel.ViewModelWithAsyncProcess
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.util.Parser
import com.weldelix.utils.isValidEmail
import kotlinx.coroutines.launch

class DialogProfileViewModel(app: Application) :
    ViewModelWithAsyncProcess(app) {

    enum class Mode {
        ADD, EDIT, EDIT_MINE, ADD_ADMIN
    }

    enum class ProcessType {
        UNKNOWN, ADD, EDIT, ADD_ADMIN
    }

    private var _profile: Profile? = null
    /**
     * A null or empty id clears the loaded profile and resets the button; any other id is looked
     * up in profilesVM.
     */
    var profileId: String? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                set_profile(null)
            } else {
                getProfileInfo()
            }
        }

    var profileName = MutableLiveData<String>()
    var ratingList = MutableLiveData<List<ProfileRating>>()//de aqui saco el que debo seleccionar
    var avatarId = MutableLiveData<String>()
    var isAdmin = MutableLiveData<Boolean>()
    var isAdminVisible = MutableLiveData<Boolean>()
    var okButtonEnabled = MutableLiveData<Boolean>()
    var closeButtonVisibility = MutableLiveData<Int>()

    var pin = MutableLiveData<String>()
    var email = MutableLiveData<String>()
    var showAdultFields = MutableLiveData<Boolean>()
    var selectedRating = MutableLiveData<ProfileRating?>()
    /**
     * Read once when the view model is built; later preference changes are not seen.
     */
    var userLoggedIsAdmin =
        PreferencesManager.getSharedPreferencesFromCache().getBoolean(Config.DIALOG_IS_ADMIN, false)

    /**
     * EDIT_MINE clears the rating choices, and ADD_ADMIN keeps only ratings at or above TEENAGER.
     */
    var mode = Mode.ADD
        set(value) {
            field = value
            setAdminVisilibity()
            if (field == Mode.EDIT_MINE) {
                ratingList.value = null //saco los ratings permitidos
            } else if (field == Mode.ADD_ADMIN) {
                setMinimunRatingLevel(ProfileRating.Classification.TEENAGER.rating)
            }
        }

    init {
        okButtonEnabled.value = false
        isAdminVisible.value = true
        avatarId.value = Parser.checkAvatarId(app.baseContext, "")
        ratingList.value = ExpRuntimeDataManager.profileRatings
        ratingList.value?.let {
            // A rating is preselected only when at most one exists; with two or more, the user
            // must pick one.
            if (it.size < 2) {//si es 1 o no hay
                selectedRating.value = it.firstOrNull()
            }
        } ?: run {
            selectedRating.value = null
        }
        // Registered after the initial values, so a field that already holds a value triggers its
        // observer at once.
        setObservers()
    }

    /**
     * With no profile loaded, this is false.
     */
    val hasPin get() = if (_profile != null) _profile?.hasPin!! else false

    private fun set_profile(profile: Profile?) {
        _profile = profile
        populateWithProfileInfo()
        // Populating the fields fires the observers, which may enable the button; this reset keeps
        // a freshly loaded profile from being confirmable before any edit.
        okButtonEnabled.value = false
    }

    private fun setAdminVisilibity() {
        when (this.mode) {
            Mode.ADD -> isAdminVisible.value = true
            // The admin toggle is hidden when the edited profile is the one stored in Config.
            Mode.EDIT -> isAdminVisible.value = _profile?.id != Config.getInstance().profile
            Mode.ADD_ADMIN -> {
                isAdminVisible.value = false
                isAdmin.value = true
            }
            Mode.EDIT_MINE -> isAdminVisible.value = false
        }
    }


    private fun setObservers() {
        selectedRating.observeForever {
            // Only ratings above CHILD count as adult. At or below it, pin and email are cleared,
            // and admin is unset only while its toggle is visible.
            showAdultFields.value =
                it != null && it.rating > ProfileRating.Classification.CHILD.rating
            if (showAdultFields.value != true) {
                email.value = null
                pin.value = null
                if (isAdminVisible.value == true) {
                    isAdmin.value = false
                    isAdminVisible.value = false
                }
            } else setAdminVisilibity()
            checkStateButton()
        }
        avatarId.observeForever { checkStateButton() }
        profileName.observeForever { checkStateButton() }
        pin.observeForever { checkStateButton() }
        isAdmin.observeForever { checkStateButton() }
        email.observeForever { checkStateButton() }
    }

    private fun getProfileInfo() {
        // An id with no matching profile behaves like clearing the id.
        set_profile(profileId?.let { ExpRuntimeDataManager.profilesVM.getProfileById(it) })
    }

    private fun populateWithProfileInfo() {
        if (_profile != null) {
            profileName.value = _profile!!.name
            isAdmin.value = _profile!!.props?.isAdmin
            _profile!!.props?.email.let {
                if (!it.isNullOrEmpty()) {
                    email.value = it
                } else {
                    email.value = null
                }
            }
            avatarId.value = _profile!!.getAvatarID()
            setProfileRatingLevel()
        }
    }

    private fun checkStateButton() {
        if (_profile != null) {
            // A non-admin user cannot confirm edits to another user's profile; this returns early
            // and leaves the button at its last value, false after a load.
            if (!userLoggedIsAdmin && ExpRuntimeDataManager.profilesVM
                    .currentProfileId != (_profile?.id ?: "")
            ) return
            // An existing profile needs at least one change plus a valid pin and email; a new
            // profile is judged by hasValidFields instead.
            okButtonEnabled.value =
                (hasProfileInfoChanged() && isPinValid() && isEmailCorrectlySet())
        } else {
            okButtonEnabled.value = hasValidFields()
        }
    }

    private fun hasProfileInfoChanged(): Boolean {
        //si tengo el perfil
        _profile?.let { profile ->
            val nameChanged = profile.name != profileName.value
            val avatarIdChanged = profile.getAvatarID() != avatarId.value
            val isAdminChanged = profile.props.isAdmin != isAdmin.value
            // A profile without maxRating is compared against the highest available rating, the
            // same default that setProfileRatingLevel selects.
            val ratingChanged =
                (profile.maxRating ?: ExpRuntimeDataManager.profileRatings.lastOrNull()?.rating) != selectedRating.value?.rating
            // Any typed pin counts as a change, because the stored pin is never compared.
            val pinChanged = !pin.value.isNullOrEmpty()
            // A null email never counts as a change, even when the profile had one.
            val emailChanged = email.value != null && profile.props.email != email.value
            val anyInfoChanged =
                nameChanged || avatarIdChanged || isAdminChanged || ratingChanged || pinChanged || emailChanged

            return anyInfoChanged
        }
        return false
    }

    /**
     * A name needs at least two characters.
     */
    private fun isProfileNameValid() = profileName.value?.let { it.length > 1 } ?: run { false }

    /**
     * An empty pin is accepted, meaning no pin; otherwise it must be exactly four characters.
     */
    private fun isPinValid(): Boolean = pin.value.let { pval ->
        if (pval.isNullOrEmpty()) {
            return true
        } else {
            return pval.length == 4
        }
    }

    private fun isEmailCorrectlySet(): Boolean {
        // A profile that already has a pin always needs a valid email.
        if (hasPin) {
            return email.value?.let { it.isValidEmail() } ?: run { false }
        } else {
            pin.value?.let {
                // Without a stored pin, an email is required only once the pin reaches four
                // characters. "123" passes here and is rejected by isPinValid; "12345" or "1234"
                // with no valid email returns false.
                if (it.isNotEmpty() && it.length >= 4) {
                    email.value?.let { mail ->
                        if (it.length != 4 || !mail.isValidEmail()) {
                            return false
                        }
                    } ?: run {
                        return false
                    }
                }
            }
            return true
        }
    }

    private fun hasValidFields(): Boolean {
        return isProfileNameValid() && isPinValid() && isEmailCorrectlySet()
    }

    /**
     * Takes the first and last entries as the lowest and highest ratings, so it relies on
     * profileRatings being in ascending order. A maxRating at or above TEENAGER is capped at the
     * highest; one below it is raised to the lowest. With ratings 3, 7, 12 and TEENAGER at or
     * below 12, a maxRating of 15 selects 12.
     */
    private fun setProfileRatingLevel() {
        // With no ratings there is nothing to select.
        val maxRating = ExpRuntimeDataManager.profileRatings.lastOrNull()?.rating ?: return
        val minRating = ExpRuntimeDataManager.profileRatings.first().rating
        val maxRt = _profile?.maxRating
        val rating = if (maxRt != null) {
            if (maxRt >= ProfileRating.Classification.TEENAGER.rating) {
                if (maxRt >= maxRating) {
                    ExpRuntimeDataManager.profileRatings.find { it.rating == maxRating }
                } else {
                    ExpRuntimeDataManager.profileRatings.find { it.rating == maxRt }
                }
            } else {
                if (maxRt <= minRating) {
                    ExpRuntimeDataManager.profileRatings.find { it.rating == minRating }
                } else {
                    ExpRuntimeDataManager.profileRatings.find { it.rating == maxRt }
                }
            }

        } else {
            ExpRuntimeDataManager.profileRatings.find { it.rating == maxRating }
        }
        // A maxRating inside the range but not equal to any entry finds nothing and falls back to
        // the first, lowest rating.
        selectedRating.value = rating ?: ExpRuntimeDataManager.profileRatings.first()
    }

    private fun setMinimunRatingLevel(minRating: Int) {
        ExpRuntimeDataManager.profileRatings?.let { ratings ->
            this.ratingList.value = ratings.filter { it.rating >= minRating }
        }
    }

    private fun isSelectedAdultRating() =
        selectedRating.value?.isMayorRatingThan(ProfileRating.Classification.CHILD) ?: run { false }

    fun createNewProfile(act: OnLoadToActivity) {
        // Pin, email and admin are sent only when adult fields are shown, so a child-level rating
        // creates a plain profile.
        val pinTxt: String? = if (showAdultFields.value == true) {
            pin.value
        } else {
            null
        }
        val emailTxt: String? = if (showAdultFields.value == true) {
            email.value
        } else {
            null
        }
        val isAdminTxt: Boolean =
            showAdultFields.value == true && isAdmin.value == true
        act.createProfile(
            Config.TYPE_CREATE_PROFILE_SECTION,
            profileName.value,
            emailTxt,
            isAdminTxt,
            pinTxt,
            selectedRating.value?.rating,
            avatarId.value
        )
        // Success is posted right after the call to the activity, without waiting for the profile
        // to be created.
        asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.ADD.ordinal))
    }

    fun editProfile() {

        val pinTxt: String? = if (showAdultFields.value == true) {
            pin.value
        } else {
            null
        }
        val emailTxt: String? = if (showAdultFields.value == true) {
            email.value
        } else {
            null
        }
        val isAdminTxt: Boolean =
            showAdultFields.value == true && isAdmin.value == true

        // An admin must have a rating above CHILD; otherwise the failure carries the string
        // resource for the message.
        if (isAdminTxt && !isSelectedAdultRating()) {
            asyncProcessStatus.value = AsyncProcessStatus.createFailure(ExpAsyncResultData(R.string.txt_admin_not_child))
            return
        }

        // Nothing happens when no profile is loaded or the name is null.
        _profile?.let { profileToUpdate ->
            profileName.value?.let { nameToSave ->
                viewModelScope.launch {
                    asyncProcessStatus.value = AsyncProcessStatus.createLoading()
                    viewModelScope.launch {
                        asyncProcessStatus.value = AsyncProcessStatus.createLoading()
                        val response = ProfileRepository.updateProfile(
                            profileToUpdate,
                            nameToSave,
                            isAdminTxt,
                            emailTxt,
                            selectedRating.value?.rating ?: 0,
                            avatarId.value,
                            pinTxt
                        )
                        // On success, the returned profile replaces the cached copy in profilesVM
                        // before success is posted.
                        handleAsyncSimpleResponse(response, ProcessType.EDIT.ordinal, {
                            response.responseData?.let { updatedProfile ->
                                ExpRuntimeDataManager.profilesVM.updateProfile(updatedProfile)
                            }
                            asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.EDIT.ordinal))
                        }, {
                            asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.ERROR_GENERIC)
                        })
                    }
                }
            }
        }

    }

    fun addAdminProfile(act: OnLoadToActivity) {
        // Updates the first listed profile in place, marking it main and admin, and passes the pin
        // unfiltered.
        val adminProfile = ExpRuntimeDataManager.profilesVM.profileList?.firstOrNull()
        adminProfile?.let {
            it.name = profileName.value
            it.props.email = email.value
            it.props.isAdmin = true
            it.isMain = true
            it.setAvatarID(avatarId.value)

            act.updateAdminProfile(
                it.id,
                profileName.value,
                email.value,
                pin.value,
                selectedRating.value?.rating,
                avatarId.value
            )
        }
        // Runs even when no profile exists, which sets currentProfile to null, and success is
        // still posted.
        ExpRuntimeDataManager.profilesVM.currentProfile = adminProfile
        asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.ADD_ADMIN.ordinal))

    }


}
