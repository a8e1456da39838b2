/*
 * Binds a CastControlsViewModel to the cast-controls layout with the AndroidX data binding
 * library. Eight MutableLiveData fields of the view model are observed under local field ids 0–7,
 * and each id owns the dirty bit 1 << id. A change sets that bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears the flags, re-reads only the affected fields and
 * pushes them into the views. Bit 0x100 (new view model) and bit 0x200 (full invalidation) are
 * included in every mask, so either one refreshes everything. Clicks on three views come back by
 * numeric id into _internalCallbackOnClick, which forwards them to the view model.
 */
package com.melvaria.tbxplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvaria.tbxplayer.BR;
import com.melvaria.tbxplayer.R;

/**
 * Implements the click Listener interface so that each small listener object, created with an id,
 * can call back into _internalCallbackOnClick on this binding.
 */
public class ActivityCastControlsBindingImpl extends ActivityCastControlsBinding implements com.melvaria.tbxplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 10–14 of the bindings array hold views that are looked up by resource id because
        // no expression touches them. Slots 0–9 hold views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_cast_controls_toolbar, 10);
        sViewsWithIds.put(R.id.act_cast_controls_receiver_name, 11);
        sViewsWithIds.put(R.id.act_cast_controls_stream_position, 12);
        sViewsWithIds.put(R.id.act_cast_controls_btn_play, 13);
        sViewsWithIds.put(R.id.act_cast_controls_loading, 14);
    }
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The callback names do not match their ids. mCallback2 carries id 1 (stream duration),
     * mCallback3 carries id 2 (audio/subtitles) and mCallback4 carries id 3 (mute).
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public ActivityCastControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, covering slots 0 through 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityCastControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed LiveData fields, matching local ids 0–7 in onFieldChange.
        // Each cast picks the view from its array slot in the order the base constructor expects,
        // with the root container at slot 0.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (com.melvaria.tbxplayer.view.ui.widget.SeekBarWithAdBreaks) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
                , (android.widget.ImageView) bindings[3]
        );
        // Clears the binding tags that mapBindings used to locate these views, so the views carry
        // no leftover lookup marker.
        this.actCastControlsBtnAudioSubs.setTag(null);
        this.actCastControlsBtnForward.setTag(null);
        this.actCastControlsBtnMute.setTag(null);
        this.actCastControlsBtnRewind.setTag(null);
        this.actCastControlsContainer.setTag(null);
        this.actCastControlsContentBgImage.setTag(null);
        this.actCastControlsContentImage.setTag(null);
        this.actCastControlsStreamDuration.setTag(null);
        this.actCastControlsStreamPositionSeekBar.setTag(null);
        this.brandPresence.setTag(null);
        // Attaches this binding to the root view so the library can find it from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.melvaria.tbxplayer.generated.callback.OnClickListener(this, 1);
        // Each listener stores its id, and _internalCallbackOnClick switches on that id to pick
        // the view-model call.
        mCallback4 = new com.melvaria.tbxplayer.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.melvaria.tbxplayer.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so that the first executeBindings reads all fields and also
        // installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed. That is enough because every mask in
            // executeBindings includes 0x200, so no pending bit is lost.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including bits from LiveData changes not yet bound, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false so the caller can
        // tell the variable does not belong to this layout, and a value of the wrong type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.melvaria.tbxplayer.viemodel.CastControlsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.melvaria.tbxplayer.viemodel.CastControlsViewModel ViewModel) {
        // The field is assigned before the bit is set, so the rebind triggered below reads the new
        // model. Bit 0x100 makes every LiveData be re-fetched and re-registered against it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 isLive, 1
        // mediaSeekBarMediaEnable, 2 brandPresenceImageUrl, 3 showAudioSubtitlesButton, 4
        // hasCatchup, 5 castCustomContent, 6 isSubActive, 7 isMuted.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLive((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelMediaSeekBarMediaEnable((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelBrandPresenceImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelShowAudioSubtitlesButton((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelHasCatchup((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelCastCustomContent((androidx.lifecycle.MutableLiveData<com.melvaria.tbxcore.model.tbxCast.CastCustomData>) object, fieldId);
            case 6:
                return onChangeViewModelIsSubActive((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelIsMuted((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        // Unknown ids are ignored and do not cause a rebind.
        return false;
    }

    /**
     * Each handler below follows the same pattern. It reacts only to BR._all and sets the bit 1 <<
     * localFieldId, here 0x1 and up to 0x80 for id 7. It returns true so the base class schedules
     * a rebind.
     */
    private boolean onChangeViewModelIsLive(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMediaSeekBarMediaEnable(androidx.lifecycle.MutableLiveData<Boolean> ViewModelMediaSeekBarMediaEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBrandPresenceImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBrandPresenceImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowAudioSubtitlesButton(androidx.lifecycle.MutableLiveData<Boolean> ViewModelShowAudioSubtitlesButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasCatchup(androidx.lifecycle.MutableLiveData<Boolean> ViewModelHasCatchup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCastCustomContent(androidx.lifecycle.MutableLiveData<com.melvaria.tbxcore.model.tbxCast.CastCustomData> ViewModelCastCustomContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSubActive(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsSubActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsMuted(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsMuted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A LiveData change that arrives while
        // views are being updated then sets a fresh bit and causes another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBrandPresenceImageUrlGetValue = null;
        boolean viewModelIsLiveGetValue = false;
        boolean viewModelMediaSeekBarMediaEnableGetValue = false;
        boolean viewModelHasCatchupGetValue = false;
        java.lang.Boolean viewModelIsSubActiveGetValue = null;
        boolean viewModelShowAudioSubtitlesButtonGetValue = false;
        boolean viewModelIsMutedGetValue = false;
        // Works from a local copy of mViewModel so that every read in this pass sees the same
        // model.
        com.melvaria.tbxplayer.viemodel.CastControlsViewModel viewModel = mViewModel;
        boolean viewModelHasCatchupGetValueInvViewModelIsLi = false;
        com.melvaria.tbxcore.model.Image viewModelCastCustomContentDataImageSetPoster = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBrandPresenceImageUrl = null;
        androidx.lifecycle.MutableLiveData<com.melvaria.tbxcore.model.tbxCast.CastCustomData> viewModelCastCustomContent = null;
        boolean viewModelIsLiveGetValueInvViewModelHasCatchup = false;
        com.melvaria.tbxcore.model.tbxCast.CastCustomData viewModelCastCustomContentData = null;
        boolean viewModelIsMutedGetValueInv = false;
        com.melvaria.tbxcore.model.ImageSet viewModelCastCustomContentDataImageSet = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelMediaSeekBarMediaEnable = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelHasCatchup = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelShowAudioSubtitlesButton = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelIsLive = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelIsSubActive = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelIsMuted = null;

        // 0x3ff covers bits 0–9, every bit the stored flags can hold. 0x400 and 0x800 are only set
        // locally in this method.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x311 combines isLive (0x1), hasCatchup (0x10), 0x100 and 0x200. A hasCatchup change
            // therefore also re-reads isLive, because the seek-control visibility depends on both.
            if ((dirtyFlags & 0x311L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLive
                        viewModelIsLive = viewModel.isLive();
                    }
                    // Points the observer for field id 0 at the LiveData just read, so later
                    // changes to it reach onChangeViewModelIsLive.
                    updateLiveDataRegistration(0, viewModelIsLive);


                    if (viewModelIsLive != null) {
                        // read viewModel.isLive.getValue()
                        viewModelIsLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLive.getValue());
                    }
                // 0x800 records that hasCatchup must be read because the content is live; 0x400
                // records that it is not needed.
                if((dirtyFlags & 0x311L) != 0) {
                    if(viewModelIsLiveGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read !viewModel.isLive.getValue()
                    viewModelIsLiveGetValueInvViewModelHasCatchup = !viewModelIsLiveGetValue;
            }
            // Runs for a mediaSeekBarMediaEnable change (0x2) or for 0x100/0x200. A null LiveData
            // leaves the value false through safeUnbox.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaSeekBarMediaEnable
                        viewModelMediaSeekBarMediaEnable = viewModel.getMediaSeekBarMediaEnable();
                    }
                    updateLiveDataRegistration(1, viewModelMediaSeekBarMediaEnable);


                    if (viewModelMediaSeekBarMediaEnable != null) {
                        // read viewModel.mediaSeekBarMediaEnable.getValue()
                        viewModelMediaSeekBarMediaEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMediaSeekBarMediaEnable.getValue());
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandPresenceImageUrl
                        viewModelBrandPresenceImageUrl = viewModel.getBrandPresenceImageUrl();
                    }
                    updateLiveDataRegistration(2, viewModelBrandPresenceImageUrl);


                    if (viewModelBrandPresenceImageUrl != null) {
                        // read viewModel.brandPresenceImageUrl.getValue()
                        viewModelBrandPresenceImageUrlGetValue = viewModelBrandPresenceImageUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAudioSubtitlesButton
                        viewModelShowAudioSubtitlesButton = viewModel.getShowAudioSubtitlesButton();
                    }
                    updateLiveDataRegistration(3, viewModelShowAudioSubtitlesButton);


                    if (viewModelShowAudioSubtitlesButton != null) {
                        // read viewModel.showAudioSubtitlesButton.getValue()
                        viewModelShowAudioSubtitlesButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAudioSubtitlesButton.getValue());
                    }
            }
            // The poster is read through a null-checked chain of LiveData, then data, then
            // imageSet, then poster. A null at any step leaves the poster null, and the images
            // below are then hidden.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.castCustomContent
                        viewModelCastCustomContent = viewModel.getCastCustomContent();
                    }
                    updateLiveDataRegistration(5, viewModelCastCustomContent);


                    if (viewModelCastCustomContent != null) {
                        // read viewModel.castCustomContent.getValue()
                        viewModelCastCustomContentData = viewModelCastCustomContent.getValue();
                    }


                    if (viewModelCastCustomContentData != null) {
                        // read viewModel.castCustomContent.getValue().imageSet
                        viewModelCastCustomContentDataImageSet = viewModelCastCustomContentData.getImageSet();
                    }


                    if (viewModelCastCustomContentDataImageSet != null) {
                        // read viewModel.castCustomContent.getValue().imageSet.poster
                        viewModelCastCustomContentDataImageSetPoster = viewModelCastCustomContentDataImageSet.getPoster();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSubActive
                        viewModelIsSubActive = viewModel.isSubActive();
                    }
                    updateLiveDataRegistration(6, viewModelIsSubActive);


                    if (viewModelIsSubActive != null) {
                        // read viewModel.isSubActive.getValue()
                        viewModelIsSubActiveGetValue = viewModelIsSubActive.getValue();
                    }
            }
            // The inverse of isMuted is computed here because the mute button's selected state is
            // bound to the negated value.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMuted
                        viewModelIsMuted = viewModel.isMuted();
                    }
                    updateLiveDataRegistration(7, viewModelIsMuted);


                    if (viewModelIsMuted != null) {
                        // read viewModel.isMuted.getValue()
                        viewModelIsMutedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMuted.getValue());
                    }

                // read !viewModel.isMuted.getValue()
                viewModelIsMutedGetValueInv = !viewModelIsMutedGetValue;
            }
        }
        // hasCatchup is read and observed only when the content is live. When the content is not
        // live its value cannot change the result.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasCatchup
                    viewModelHasCatchup = viewModel.getHasCatchup();
                }
                updateLiveDataRegistration(4, viewModelHasCatchup);


                if (viewModelHasCatchup != null) {
                    // read viewModel.hasCatchup.getValue()
                    viewModelHasCatchupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasCatchup.getValue());
                }

            // read !viewModel.hasCatchup.getValue()
            viewModelHasCatchupGetValueInvViewModelIsLi = !viewModelHasCatchupGetValue;
        }
        // seek controls are hidden only for live content without catch-up
        if (((dirtyFlags & 0x311L) == 0) || (viewModelIsLiveGetValueInvViewModelHasCatchup)) {
            // Worked cases: live with no catch-up gives !hasCatchup = true, so the controls are
            // hidden. Live with catch-up gives false. Not live skips the hasCatchup read, and this
            // reset gives false. When 0x311 is not dirty the value is unused.
            viewModelHasCatchupGetValueInvViewModelIsLi = false;
        }

        if ((dirtyFlags & 0x311L) != 0) {
            // The same flag drives forward, rewind and the seek bar, so all three appear or
            // disappear together.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.invisibleIfTrue(this.actCastControlsBtnForward, viewModelHasCatchupGetValueInvViewModelIsLi);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.invisibleIfTrue(this.actCastControlsBtnRewind, viewModelHasCatchupGetValueInvViewModelIsLi);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.invisibleIfTrue(this.actCastControlsStreamPositionSeekBar, viewModelHasCatchupGetValueInvViewModelIsLi);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are installed only on full invalidation. A new view model needs no
            // re-installation because the callbacks read mViewModel when a click happens.
            this.actCastControlsBtnAudioSubs.setOnClickListener(mCallback3);
            this.actCastControlsBtnMute.setOnClickListener(mCallback4);
            this.actCastControlsStreamDuration.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setSelected(this.actCastControlsBtnAudioSubs, viewModelIsSubActiveGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.invisibleIfFalse(this.actCastControlsBtnAudioSubs, viewModelShowAudioSubtitlesButtonGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Selection is the inverse of isMuted: a muted stream leaves the button unselected,
            // and an unmuted stream selects it.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setSelected(this.actCastControlsBtnMute, viewModelIsMutedGetValueInv);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Both images use the same poster and CAST_POSTER ratio. The background is loaded
            // blurred with CENTER_CROP, and the foreground is loaded plainly.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfNull(this.actCastControlsContentBgImage, viewModelCastCustomContentDataImageSetPoster);
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUnityImageBgBlurred(this.actCastControlsContentBgImage, viewModelCastCustomContentDataImageSetPoster, (com.melvaria.tbxcore.model.Image.RatioType)(com.melvaria.tbxcore.model.Image.RatioType.CAST_POSTER), false, (android.widget.ImageView.ScaleType)(android.widget.ImageView.ScaleType.CENTER_CROP));
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfNull(this.actCastControlsContentImage, viewModelCastCustomContentDataImageSetPoster);
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUnityImage(this.actCastControlsContentImage, viewModelCastCustomContentDataImageSetPoster, (com.melvaria.tbxcore.model.Image.RatioType)(com.melvaria.tbxcore.model.Image.RatioType.CAST_POSTER), false, false);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // A null or missing value leaves the seek bar disabled, because safeUnbox turned it
            // into false.
            this.actCastControlsStreamPositionSeekBar.setEnabled(viewModelMediaSeekBarMediaEnableGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The URL is null when the view model or its LiveData is null. The extension receives
            // that null as is.
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(this.brandPresence, viewModelBrandPresenceImageUrlGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // A local copy keeps the null check and the call on the same reference even if
        // setViewModel runs in between.
        com.melvaria.tbxplayer.viemodel.CastControlsViewModel viewModel = mViewModel;



        // sourceId is the id given to the listener when it was created. With no view model set,
        // any click does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTouchStreamDuration();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.subtitleButtonTouch();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTouchVolumeBtn();
                }
                break;
            }
        }
    }
}
