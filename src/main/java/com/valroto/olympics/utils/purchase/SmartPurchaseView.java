/*
 * Holds the views of the purchase prompt. There is a background image and three groups (subscribe,
 * login, no access), each with a container, a logo and a text view. Only the subscribe and login
 * groups have a button. The constructor binds every annotated field, so the fields are ready right
 * after construction.
 */
package com.valroto.olympics.utils.purchase;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.Bind;
import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;

public class SmartPurchaseView{

    /**
     * The root passed to the constructor. The binding searches within it for each id, and every
     * field can stay null when its id is absent.
     */
    public View itemView;

    @Nullable @Bind(R.id.inc_background) public ImageView inc_background;


    @Nullable @Bind(R.id.inc_suscribe_container) public RelativeLayout inc_suscribe_container;
    @Nullable @Bind(R.id.inc_suscribe_logo) public ImageView inc_suscribe_logo;
    @Nullable @Bind(R.id.inc_suscribe_text) public TextView inc_suscribe_text;
    @Nullable @Bind(R.id.inc_suscribe_btn) public Button inc_suscribe_btn;



    @Nullable @Bind(R.id.inc_login_container) public RelativeLayout inc_login_container;
    @Nullable @Bind(R.id.inc_login_logo) public ImageView inc_login_logo;
    @Nullable @Bind(R.id.inc_login_text) public TextView inc_login_text;
    @Nullable @Bind(R.id.inc_login_button) public Button inc_login_button;


    @Nullable @Bind(R.id.inc_no_access_container) public RelativeLayout inc_no_access_container;
    @Nullable @Bind(R.id.inc_no_access_logo) public ImageView inc_no_access_logo;
    @Nullable @Bind(R.id.inc_no_access_text) public TextView inc_no_access_text;

    public SmartPurchaseView(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, this.itemView);
    }

}
