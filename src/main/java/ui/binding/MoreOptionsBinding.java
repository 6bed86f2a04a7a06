/*
 * Base type for the more-options screen binding. It holds final references to the list, icon, text
 * views and avatar, keeps the view model for the implementing class, and inflates
 * fragment_more_options through inflateInternal. The two inflate methods differ only in the
 * binding component; the three-argument form uses the default one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MoreOptionsViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MoreOptionsBinding extends ViewDataBinding {

    /**
     * Assigned by the implementing class's setViewModel and read during each of its binding
     * passes.
     */
    protected MoreOptionsViewModel viewModel;
    public final CircleImageView avatarView;
    public final RecyclerView moreOptionsList;
    public final ImageView optionIcon;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * The views arrive already mapped by the subclass; _localFieldCount tells the base class how
     * many observed fields to track.
     */
    protected MoreOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView moreOptionsList, ImageView optionIcon, TextView titleView
        , TextView subtitleView, TextView valueView, CircleImageView avatarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreOptionsList = moreOptionsList;
        this.optionIcon = optionIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.avatarView = avatarView;
    }

    public static MoreOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast depends on the layout producing an instance of this type; root and attachToRoot
     * behave as in LayoutInflater.
     */
    @Deprecated
    public static MoreOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (MoreOptionsBinding)inflateInternal(inflater, pt.fenbevio.cdup.R.layout.fragment_more_options, root, attachToRoot, component);
    }

    public abstract void setViewModel(MoreOptionsViewModel viewModel);

}
