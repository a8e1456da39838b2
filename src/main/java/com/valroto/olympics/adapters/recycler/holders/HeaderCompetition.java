/*
 * Shows a section header in the competition list by writing the CompetitionHeader's title into its
 * single text view; an item of any other type throws ClassCastException on the cast.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.CompetitionHeader;

public class HeaderCompetition extends SmartRecycleHolders {

    @BindView(R.id.text_header)
    TextView text_header;

    public HeaderCompetition(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MasterListItem item, int pos) {
        CompetitionHeader header = (CompetitionHeader) item;
        text_header.setText(header.getTitle());
    }

}
