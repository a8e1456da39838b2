/*
 * Fills a section title row with the SubHeader item's title.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.SubHeader;

public class SubHeaderDividerHolder extends SmartRecycleHolders{

    @BindView(R.id.list_title_text1) TextView list_title_text;
    @BindView(R.id.list_title) RelativeLayout list_title;

    @Override
    public void bind(MasterListItem rowsModel, int position) {
        // Any item other than a SubHeader throws ClassCastException at this cast.
        SubHeader data = (SubHeader) rowsModel;
        list_title_text.setText( data.get_title() );
    }

    public SubHeaderDividerHolder(View itemView) {
        super(itemView);
    }
}
