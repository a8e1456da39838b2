// Stand-in for synnapps carouselview's ViewListener (the library is not served by the registry).
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
