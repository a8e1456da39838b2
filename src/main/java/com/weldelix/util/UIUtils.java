package com.weldelix.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.weldelix.model.Measure;

import java.util.ArrayList;
import java.util.List;

public class UIUtils {
	
	/**
	 * Sizes the list to show every row without scrolling by measuring each adapter view; returns
	 * false and leaves the layout untouched when there is no adapter.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // A fresh view is inflated per row with no recycling, so cost grows with item
                // count.
                View item = listAdapter.getView(itemPos, null, listView);
                // Measuring with 0,0 means UNSPECIFIED in both directions, so wrapped text
                // measures as one line and heights may be understated.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    Math.max(numberOfItems - 1, 0);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // With zero items the divider term is zero, so the height is 0.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    /**
     * Instead of summing rows, uses the most frequent row height times the item count, e.g.
     * heights 40,40,60 give 40*3 plus dividers.
     */
    public static boolean setListviewHeightDinamically(ListView listView){


        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter != null) {

            //obtener el ListAdapter del Listview
            ListAdapter mAdapter = listView.getAdapter();
             // lista que almacena registros de alturas-cantidad de veces e listViews en el ListAdapter
            List<Measure> measures=new ArrayList<Measure>();

            // View para ir almacenado el diseño contenido d elistview
            View mView;
            // ir recorriendo el contenido del ListAdapter
            for (int i = 0; i < mAdapter.getCount(); i++){
                // Obtenemos el contenido d elistview
                mView = mAdapter.getView(i, null, listView);
                int h = View.MeasureSpec.makeMeasureSpec( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
                int w = View.MeasureSpec.makeMeasureSpec( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
                mView.measure(w,h);
                if(measures.size()>0){

                    // Linear search for an existing entry with this height; the second check
                    // appends a new entry only after the last one has been compared.
                    for(int j=0;j<measures.size();j++){
                        if(measures.get(j).getHeight()==mView.getMeasuredHeight()){
                            //ya existe el elemento
                            //incrementamos un valor más
                            measures.get(j).setQuantity(measures.get(j).getQuantity()+1);
                            break;
                        }
                        if(j+1==measures.size()){
                            //agregar el elemento en la lista
                            measures.add(new Measure(mView.getMeasuredHeight(),1));
                            break;
                        }
                    }
                }else{
                    //agregar el elemento de altura
                    measures.add(new Measure(mView.getMeasuredHeight(),1));
                }
            }
            int qu=0,he=0;
            //itherar lista,
            //Obtener el elemento con mayor repetcion+guardar su altura
            for(int i=0;i<measures.size();i++){
                // Strict greater-than keeps the first height seen on a tie in counts.
                if(measures.get(i).getQuantity()>qu){
                    //el elemento actual, supera al mayor
                    //actualizar cantidad y altura, obtenida*cantidad de listviews en el listAdapter
                    qu=measures.get(i).getQuantity();
                    he=measures.get(i).getHeight()*listAdapter.getCount();
                }
            }

            //agregamos el divisor
            he += listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = he;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }
}
