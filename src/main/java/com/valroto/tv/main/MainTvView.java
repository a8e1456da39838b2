/*
 * Operations the main TV screen offers its caller: loader display, row insertion at an index or at
 * the end, background change, row selection, and opening login, logout, legal and web screens.
 */
package com.valroto.tv.main;

import androidx.leanback.widget.ListRow;

public interface MainTvView {

  void    showLoader();

  void    hideLoader();

  void    addRow(int position,ListRow listRow);

  void    addRow(ListRow listRow);

  void    changeCustomBackground(String backgroundImage);

  void openLogin();

  void openWebView(String url, String title);

  void openLogout();

  void    moveRowSelected(int position);

  void openLegals();

  String screenName();
}
