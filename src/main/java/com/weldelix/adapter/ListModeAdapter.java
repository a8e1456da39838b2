/*
 * An ArrayAdapter that renders search results as rows with alternating colours, each showing
 * title, release year and first rating. Tapping a row sends a TYPE_FICHA_LAUNCH message carrying
 * an item id to the adapter Context, which must implement Handler.Callback.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;

import java.util.ArrayList;

public class ListModeAdapter extends ArrayAdapter<Item> {

    ArrayList<Item> items;

    Context context;

    public ListModeAdapter(Context contexte, ArrayList<Item> items) {
        super(contexte, R.layout.search_list_item, items);

        this.context = contexte;
        this.items = items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated with no parent on every call, so no view state carries over
        // between positions.
        View rowView = inflater.inflate(R.layout.search_list_item, null);
        final Item item = items.get(position);

        LinearLayout lyItem = (LinearLayout) rowView.findViewById(R.id.lyItem);
        TextView title = (TextView) rowView.findViewById(R.id.title);
        TextView year = (TextView) rowView.findViewById(R.id.year);
        TextView clasification = (TextView) rowView.findViewById(R.id.clasification);

        // Even positions use the active background and text colour, odd ones the inactive; for
        // example, rows 0 and 2 match and row 1 differs.
        lyItem.setBackgroundColor(Parser.getColor(getContext(),position % 2 == 0 ? R.color.search_list_item_active_background : R.color.search_list_item_unactive_background));
        title.setTextColor(Parser.getColor(getContext(),Integer.valueOf(position % 2 == 0 ? R.color.search_list_item_text_other : R.color.search_list_item_text)));
        year.setTextColor(Parser.getColor(getContext(),Integer.valueOf(position % 2 == 0 ? R.color.search_list_item_text_other : R.color.search_list_item_text)));
        clasification.setTextColor(Parser.getColor(getContext(),Integer.valueOf(position % 2 == 0 ? R.color.search_list_item_text_other : R.color.search_list_item_text)));
        rowView.setOnClickListener((v) -> {
            Handler handler = new Handler((Handler.Callback) getContext());
            Message msg = new Message();
            msg.arg1 = Config.TYPE_FICHA_LAUNCH;
            // Clips send their own id, episodes send their series id, and every other item sends
            // its own id.
            if (item.isClip())
                msg.obj = item.getId();
            else msg.obj = (item.getContentType().equals("EPISODE") ? item.getSerieId() : item
                    .getId());
            handler.sendMessage(msg);
        });

        // A null title leaves the layout's default text.
        if (item.getTitle() != null) {
            title.setText(item.getTitle());

        }
        if (item.getRelease() != null) {
            year.setText(item.getRelease());
        } else {
            // A missing release year or an empty rating list shows the " - " placeholder.
            year.setText(" - ");
        }
        if (item.getRating() != null && item.getRating().size() > 0) {
            clasification.setText(item.getRating().get(0));
        } else {
            clasification.setText(" - ");
        }

        return rowView;

    }

}
