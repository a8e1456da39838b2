/*
 * An ArrayAdapter for the user's saved content, where each row has a title, a first rating and a
 * delete icon. Tapping the title sends a TYPE_FICHA_LAUNCH message with an id. Tapping delete
 * sends a removal message whose type depends on del, shows a localized toast and removes the item
 * from the adapter. Both messages go through a Handler built on the adapter Context, which must
 * implement Handler.Callback.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;

import java.util.ArrayList;

public class ListModeMyContentAdapter extends ArrayAdapter<Item> {

    Context context;
    private ArrayList<Item> items;
    private String del;

    /**
     * A del value of "profile" selects the profile removal message, and any other non-null value
     * selects the favourites one.
     */
    public ListModeMyContentAdapter(Context contexte, ArrayList<Item> items, String del) {
        super(contexte, R.layout.my_content_list_item, items);

        this.context = contexte;
        this.items = items;
        this.del = del;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.my_content_list_item, null);
        final Item item = items.get(position);

        LinearLayout lyItem = (LinearLayout) rowView.findViewById(R.id.lyItem);
        TextView title = (TextView) rowView.findViewById(R.id.title);
        TextView clasification = (TextView) rowView.findViewById(R.id.clasification);
        ImageView imgDelete = (ImageView) rowView.findViewById(R.id.delete);

        lyItem.setBackgroundColor(Parser.getColor(getContext(),position % 2 == 0 ? R.color.search_list_item_active_background : R.color.search_list_item_unactive_background));
        title.setTextColor(Parser.getColor(getContext(),Integer.valueOf(position % 2 == 0 ? R.color.search_list_item_text_other : R.color.search_list_item_text)));
        clasification.setTextColor(Parser.getColor(getContext(),Integer.valueOf(position % 2 == 0 ? R.color.search_list_item_text_other : R.color.search_list_item_text)));
        // The delete icon is tinted with the same alternating colour as the row text.
        imgDelete.setColorFilter(Parser.getColor(getContext(), Integer.valueOf(position % 2 == 0 ? R.color.search_list_item_text_other : R.color.search_list_item_text)));
        // Only the title opens the item, so a tap on the delete icon does not also send a launch
        // message.
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                android.os.Handler handler = new android.os.Handler((Handler.Callback) getContext());

                Message msg = new Message();
                msg.arg1 = Config.TYPE_FICHA_LAUNCH;
                // Clips send their own id, episodes send their series id, and everything else
                // sends its own id.
                if (item.isClip())
                    msg.obj = item.getId();
                else msg.obj = (item.getContentType().equals("EPISODE") ? item.getSerieId() : item.getId());
                handler.sendMessage(msg);
            }
        });

        if (item.getTitle() != null) {
            title.setText(item.getTitle());

        }

        imgDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                android.os.Handler handler = new android.os.Handler((Handler.Callback) getContext());
                Message msg = new Message();
                msg.obj = item.getId();
                // A null del throws here at click time, not at construction.
                msg.arg1 = del.equals("profile") ? Config.TYPE_LAUNCH_MY_FAVORITE_RM_PROFILE_CONTENT : Config.TYPE_LAUNCH_MY_FAVORITE_RM_FAVORITE_CONTENT;
                handler.sendMessage(msg);
                // The toast appears straight away, before the Handler callback processes the
                // removal message.
                Toast.makeText(context, LocalizationManager.INSTANCE.getLocale(context.getResources().getString(R.string.ficha_remove_to_favorites)), Toast.LENGTH_SHORT).show();
                // ArrayAdapter.remove deletes the item from the same list that items points to and
                // notifies the adapter, so later getView positions stay in step.
                remove(item);
            }
        });

        // With no rating, the field keeps the layout's default text, because each row is freshly
        // inflated.
        if (item.getRating() != null && item.getRating().size() > 0) {
            clasification.setText(item.getRating().get(0));
        }

        return rowView;

    }

}
