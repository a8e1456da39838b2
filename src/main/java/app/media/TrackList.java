/*
 * Holds a list of VideoResolution items, replaced wholesale by setItems, and a selected index that
 * starts at -1.
 */
package app.media;

import java.util.ArrayList;
import java.util.List;

final class TrackList {
    private int selectedIndex = -1;

    private List<VideoResolution> items = new ArrayList<>();
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setItems(List<VideoResolution> list) {
        this.items = list;
    }
}
