package com.valroto.olympics.adapters;

import android.widget.BaseAdapter;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.admanager.SmartBanner;
import com.valroto.olympics.utils.interfaces.LastItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter with pagination; subclasses choose which items are accepted and how they are
 * added.
 */
public abstract class MasterBaseAdapter<E extends MasterListItem> extends BaseAdapter {
    private static final String TAG = "MasterBaseAdapter";
    protected List<E> list;
    public abstract boolean isValidItem(MasterListItem item);
    public abstract void addItems(List<E> array);
    public abstract void addItemsAndReplace(List<E> array);
    protected SmartBanner smartBanner;


    // The listener object that receives the end-of-list event
    protected LastItemListener listener;

    // variable flag, We need to know if the last position is the same to avoid beging called twice
    private int lastItem = -1;

    // Constructor of the abstract class
    public MasterBaseAdapter(List<E> array, LastItemListener l) {
        // addItems is abstract and runs from the constructor, before subclass fields are set.
        list = new ArrayList<E>();
        listener = l;
        addItems(array);
    }

    /**
     * This method validates if we need to load more items to the list of content
     * @param pos position of the item being shown
     * @return boolean true if the controller must do a petition
     */
    public boolean paginate(int pos){

        // Only when there is a listener and the list is not empty
        if(listener!=null && getCount()>0){

            // position that triggers the next page: third from the end on longer lists, otherwise the last one
            int target = getCount()>=10 ? getCount()-3 : getCount()-1;

            // only once per position
            if(pos==target && lastItem!=pos){
                // Keeps the trigger from firing twice when the same row is drawn again;
                // resetPagination clears it.
                lastItem = pos;
                FoxLogger.d(TAG, "paginate true");
                return true;
            }
        }
        FoxLogger.d(TAG, "paginate false");
        return false;
    }

    public void resetPagination(){
        FoxLogger.d(TAG, "resetPagination");
        lastItem = -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public E getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The view type count equals the number of MasterListItem types, so every type's int value
        // must fall below it.
        return MasterListItem.Types.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getMasterType().getIntValue();
    }


}
