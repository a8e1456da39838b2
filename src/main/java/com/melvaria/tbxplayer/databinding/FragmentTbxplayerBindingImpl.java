/*
 * Applies the player fragment's view model and redirect URL to its views. Each of the two setters
 * stores its value, sets a dirty bit and requests a rebind. The view model's tbxPlayerParams
 * LiveData is also watched in local field slot 0, so a change in it sets bit 0x1 through
 * onFieldChange. executeBindings takes and clears the bits under the lock. It reads the params
 * only when a view-model-related bit is set, and updates the web view only when the redirect bit
 * or the full bit is set.
 */
package com.melvaria.tbxplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxplayer.BR;
import com.melvaria.tbxplayer.R;
import com.melvaria.tbxplayer.viewmodel.TbxPlayerFragmentViewModel;

public class FragmentTbxplayerBindingImpl extends FragmentTbxplayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids for views with no binding expressions. Slots 0 to 5 are filled from binding tags, so
        // these views take slots 6 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 6);
        sViewsWithIds.put(R.id.adUiContainer, 7);
        sViewsWithIds.put(R.id.tbx_player_fragment_not_web_view, 8);
    }

    public FragmentTbxplayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTbxplayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the tbxPlayerParams LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            );
        // Only the six tag-mapped views are cleared. The three views found by id are left as they
        // are.
        this.FragmentPlayerRootContainer.setTag(null);
        this.TbxWebView.setTag(null);
        this.brandPresence.setTag(null);
        this.ivPlaceholder.setTag(null);
        this.ivRadio.setTag(null);
        this.tbxFragmentPlayerCenteredImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone makes both masks in executeBindings (0xb and 0xc) match, so every
                // view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TbxPlayerFragmentViewModel) variable);
        }
        else if (BR.redirectUrl == variableId) {
            setRedirectUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTbxPlayerParams((androidx.lifecycle.MutableLiveData<com.melvaria.tbxplayer.model.TbxPlayerParams>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTbxPlayerParams(androidx.lifecycle.MutableLiveData<com.melvaria.tbxplayer.model.TbxPlayerParams> ViewModelTbxPlayerParams, int fieldId) {
        // Only a whole-object change counts. Returning true tells the base class to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TbxPlayerFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model may carry a different params LiveData, so bit 0x2 shares the 0xb
            // mask with the LiveData bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setRedirectUrl(@Nullable String RedirectUrl) {
        this.mRedirectUrl = RedirectUrl;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xc, so a new URL updates the web view without reloading
            // any image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.redirectUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelTbxPlayerParamsNetwork = null;
        java.lang.String viewModelTbxPlayerParamsPlaceHolderImgUrl = null;
        com.melvaria.tbxplayer.model.TbxPlayerParams viewModelTbxPlayerParams = null;
        androidx.lifecycle.MutableLiveData<com.melvaria.tbxplayer.model.TbxPlayerParams> viewModelTbxPlayerParamsJavaLangObjectNull = null;
        boolean viewModelTbxPlayerParamsIsAudioOnly = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvaria.tbxplayer.viewmodel.TbxPlayerFragmentViewModel viewModel = mViewModel;
        java.lang.String redirectUrl = mRedirectUrl;
        // 0xb is 0x1 | 0x2 | 0x8: a params change, a new view model or a full invalidate. A lone
        // redirect change (0x4) gives 0x4 & 0xb = 0, so this block is skipped.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                    // read viewModel.tbxPlayerParams
                    viewModelTbxPlayerParamsJavaLangObjectNull = viewModel.getTbxPlayerParams();
            }

            // Runs even when the LiveData is null, so a removed view model also drops the old
            // observer registration.
            updateLiveDataRegistration(0, viewModelTbxPlayerParamsJavaLangObjectNull);


            if (viewModelTbxPlayerParamsJavaLangObjectNull != null) {
                // read viewModel.tbxPlayerParams.getValue()
                viewModelTbxPlayerParams = viewModelTbxPlayerParamsJavaLangObjectNull.getValue();
            }


            // With no view model or no params value, network and the image URL stay null and
            // audioOnly stays false. Those defaults are still passed to the views below.
            if (viewModelTbxPlayerParams != null) {
                // read viewModel.tbxPlayerParams.getValue().network
                viewModelTbxPlayerParamsNetwork = viewModelTbxPlayerParams.getNetwork();
                // read viewModel.tbxPlayerParams.getValue().audioOnly
                viewModelTbxPlayerParamsIsAudioOnly = viewModelTbxPlayerParams.isAudioOnly();
                // read viewModel.tbxPlayerParams.getValue().placeHolderImgUrl
                viewModelTbxPlayerParamsPlaceHolderImgUrl = viewModelTbxPlayerParams.getPlaceHolderImgUrl();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Receives null when no redirect URL has been set.
            com.melvaria.tbxcore.extension.WebViewExtensionsKt.setRedirectUrl(this.TbxWebView, redirectUrl);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The network value, not an image field, is the URL given to brandPresence.
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(this.brandPresence, viewModelTbxPlayerParamsNetwork);
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(this.ivPlaceholder, viewModelTbxPlayerParamsPlaceHolderImgUrl);
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(this.ivRadio, viewModelTbxPlayerParamsPlaceHolderImgUrl);
            // Called after the image load on ivRadio, so this audio-only call is the last one to
            // act on its visibility in each pass.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.ivRadio, viewModelTbxPlayerParamsIsAudioOnly);
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(this.tbxFragmentPlayerCenteredImage, viewModelTbxPlayerParamsPlaceHolderImgUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tbxPlayerParams
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): redirectUrl
        flag 3 (0x8L): null
    flag mapping end*/
}
