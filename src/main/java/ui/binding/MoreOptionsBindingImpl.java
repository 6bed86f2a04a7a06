/*
 * Fills the more-options header from the view model's profile LiveData. email, nome and telemovel
 * go to three text views, and foto is passed to MoreOptionsViewModel.loadProfileImage for the
 * avatar. A profile change arrives through onFieldChange as bit 0x1, a new view model sets 0x2 and
 * a full invalidation sets 0x4. executeBindings takes and clears these bits under the lock; if any
 * bit is set, it rereads the profile and rewrites all four views. The list and the edit icon are
 * mapped but never bound.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MoreOptionsViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

import pt.fenbevio.grid.data.model.Perfil;

public class MoreOptionsBindingImpl extends MoreOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The edit icon and the list sit in slots 5 and 6; they have ids but no expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Overwritten with 0x4 by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.profile_edit, 5);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.more_options_list, 6);
    }
    public MoreOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in 0, the four bound views in 1 to 4, and the two id-only views in
        // 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MoreOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the profile LiveData, under id 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (CircleImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so this bit alone makes the next pass rewrite
                // every bound view.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; other ids return false.
        if (variableId == 3) {
            setViewModel((MoreOptionsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MoreOptionsViewModel viewModel) {
        // 0x2 also falls inside 0x7, so on the next pass the new view model's profile is read and
        // registered under slot 0.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((androidx.lifecycle.MutableLiveData<Perfil>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(androidx.lifecycle.MutableLiveData<Perfil> object, int fieldId) {
        // Only fieldId 0 sets the bit and reports the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTelemovel = null;
        MoreOptionsViewModel viewModel = this.viewModel;
        String viewModelEmail = null;
        String viewModelNome = null;
        String viewModelFoto = null;
        Perfil viewModelGetValue = null;
        LiveData<Perfil> viewModelProfile = null;

        // Any of the three bits runs the whole block, since all four views come from the same
        // Perfil.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profile
                        viewModelProfile = viewModel.getProfile();
                    }
                    // Re-registering on each pass keeps slot 0 on the current view model's
                    // profile, or on none when the view model or getProfile() is null.
                    updateLiveDataRegistration(0, viewModelProfile);

                    if (viewModelProfile != null) {
                        // read viewModel.profile.getValue()
                        viewModelGetValue = viewModelProfile.getValue();
                    }

                    // With no Perfil, all four values stay null, so the text views and the avatar
                    // are set from null rather than left as they were.
                    if ((viewModelGetValue) != (null)) {

                        // read viewModel.profile.getValue().email
                        viewModelEmail = viewModelGetValue.getEmail();
                        // read viewModel.profile.getValue().nome
                        viewModelNome = viewModelGetValue.getNome();
                        // read viewModel.profile.getValue().foto
                        viewModelFoto = viewModelGetValue.getFoto();
                        // read viewModel.profile.getValue().telemovel
                        viewModelTelemovel = viewModelGetValue.getTelemovel();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelEmail);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelNome);
            TextViewBindingAdapter.setText(this.valueView, viewModelTelemovel);
            // The avatar goes through a static helper of the view model with the foto string,
            // which is null when there is no Perfil.
            MoreOptionsViewModel.loadProfileImage(this.avatarView, viewModelFoto);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.profile
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
