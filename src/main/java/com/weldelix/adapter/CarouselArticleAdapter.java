/*
 * Shows a carousel of Item objects through data binding, using either vertical or horizontal item
 * layouts and optionally a highlight layout for the first position. getItemViewType derives a type
 * from the two constructor flags, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the holder's binding back to that class to set the item and the click
 * callback. The adapter is itself that callback, so every bound click arrives at onClick and is
 * forwarded to the delegate.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.databinding.CarouselArticleListItemHorizontalBinding;
import com.weldelix.databinding.CarouselArticleListItemHorizontalHighlightBinding;
import com.weldelix.databinding.CarouselArticleListItemVerticalBinding;
import com.weldelix.event.ICarouselArticleClickCallback;
import com.weldelix.model.Item;

import java.util.ArrayList;

public class CarouselArticleAdapter extends RecyclerView.Adapter<CarouselArticleAdapter.CarouselArticleViewHolder> implements ICarouselArticleClickCallback
{
    private Context mContext;

    private ArrayList<Item> mCarouselList;

    private CarouselArticleAdapterDelegate mDelegate;

    /**
     * Chooses the layout family for every position, while mHighlight changes only position 0.
     */
    private boolean mUseVertical;
    private boolean mHighlight;

    public CarouselArticleAdapter(Context context, ArrayList<Item> carouselItemList, boolean useVertical, boolean highlight, CarouselArticleAdapterDelegate delegate)
    {
        mContext = context;
        mCarouselList = carouselItemList;
        mUseVertical = useVertical;
        mHighlight = highlight;
        mDelegate = delegate;
    }

    public interface CarouselArticleAdapterDelegate
    {
        void didSelectItem(com.weldelix.model.Item item);
    }

    @Override
    public CarouselArticleViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        CarouselArticleViewHolder holder;

        switch (viewType)
        {
            case CarouselArticleAdapterViewType.HORIZONTAL:
                CarouselArticleListItemHorizontalBinding orizontalBinding = CarouselArticleListItemHorizontalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new CarouselArticleViewHolder<>(orizontalBinding);
                break;

            case CarouselArticleAdapterViewType.HORIZONTAL_HIGHLIGHT:
                CarouselArticleListItemHorizontalHighlightBinding orizontalHighlightBinding = CarouselArticleListItemHorizontalHighlightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new CarouselArticleViewHolder<>(orizontalHighlightBinding);
                break;

            // Both vertical types share one layout, so a highlighted first item in vertical mode
            // is bound like the others; any unknown type also falls back to this layout.
            case CarouselArticleAdapterViewType.VERTICAL_HIGHLIGHT:
            case CarouselArticleAdapterViewType.VERTICAL:
            default:
                CarouselArticleListItemVerticalBinding binding = CarouselArticleListItemVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new CarouselArticleViewHolder<>(binding);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(CarouselArticleViewHolder holder, int position)
    {
        // The type is computed again from the position. It matches the holder's binding because
        // getItemViewType depends only on the position and the two fixed flags.
        int viewTypeToBind = getItemViewType(position);

        switch (viewTypeToBind)
        {
            case CarouselArticleAdapterViewType.HORIZONTAL:
                ((CarouselArticleListItemHorizontalBinding) holder.binding).setItem(mCarouselList.get(position));
                ((CarouselArticleListItemHorizontalBinding) holder.binding).setCallback(this);
                // executePendingBindings applies the new item at once, so the row is drawn with
                // its data in this frame rather than after a later binding pass.
                holder.binding.executePendingBindings();
                break;

            case CarouselArticleAdapterViewType.HORIZONTAL_HIGHLIGHT:
                ((CarouselArticleListItemHorizontalHighlightBinding) holder.binding).setItem(mCarouselList.get(position));
                ((CarouselArticleListItemHorizontalHighlightBinding) holder.binding).setCallback(this);
                holder.binding.executePendingBindings();
                break;

            case CarouselArticleAdapterViewType.VERTICAL_HIGHLIGHT:
            case CarouselArticleAdapterViewType.VERTICAL:
            default:
                ((CarouselArticleListItemVerticalBinding) holder.binding).setIsGrid(false);
                ((CarouselArticleListItemVerticalBinding) holder.binding).setItem(mCarouselList.get(position));
                ((CarouselArticleListItemVerticalBinding) holder.binding).setCallback(this);
                holder.binding.executePendingBindings();
                break;
        }
    }

    /**
     * For example, with mHighlight true and mUseVertical false, position 0 gives
     * HORIZONTAL_HIGHLIGHT (3) and position 1 gives HORIZONTAL (2); with mHighlight false every
     * position gives the plain type.
     */
    public int getItemViewType(int position)
    {
        if (position == 0 && mHighlight)
        {
            return mUseVertical ? CarouselArticleAdapterViewType.VERTICAL_HIGHLIGHT : CarouselArticleAdapterViewType.HORIZONTAL_HIGHLIGHT;
        }

        return mUseVertical ? CarouselArticleAdapterViewType.VERTICAL : CarouselArticleAdapterViewType.HORIZONTAL;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows, so onBindViewHolder never reads from it.
        return mCarouselList == null ? 0 : mCarouselList.size();
    }

    @Override
    public void onClick(Item item)
    {
        // Requires a non-null delegate, which the constructor does not check.
        mDelegate.didSelectItem(item);
    }

    /**
     * The values only need to be distinct: getItemViewType returns them and RecyclerView hands
     * them back to onCreateViewHolder.
     */
    private class CarouselArticleAdapterViewType
    {
        static final int VERTICAL = 0;
        static final int VERTICAL_HIGHLIGHT = 1;

        static final int HORIZONTAL = 2;
        static final int HORIZONTAL_HIGHLIGHT = 3;
    }

    /**
     * Keeps the generated binding. The adapter uses the raw type, so the binding's class is
     * checked only by the casts in onBindViewHolder.
     */
    static class CarouselArticleViewHolder<T extends ViewDataBinding>  extends CarouselArticleAdapter.CarouselBaseArticleViewHolder
    {
        final T binding;

        CarouselArticleViewHolder(T binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class CarouselBaseArticleViewHolder extends RecyclerView.ViewHolder
    {
        CarouselBaseArticleViewHolder(View view)
        {
            super(view);
        }
    }
}
