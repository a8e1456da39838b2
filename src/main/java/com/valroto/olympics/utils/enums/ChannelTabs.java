/*
 * Defines the fixed set of channel tabs. Each constant carries a selector icon, a badge drawable,
 * the fragment class that shows it, an arguments flag and a string resource for the channel id.
 * getTopTabsByClass maps a fragment class back to a tab.
 */
package com.valroto.olympics.utils.enums;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.SingleChannelFragment;

public class ChannelTabs {
    public enum TopTabs {
        /**
         * All four constants use SingleChannelFragment, so they differ only in their drawables and
         * their channel id resource.
         */
        FS1(R.drawable.chtab_foxsports_selector, R.drawable.chtab_foxsports_badge, SingleChannelFragment.class, true, R.string.mule_id_fox),
        FS2(R.drawable.chtab_foxsports2_selector, R.drawable.chtab_foxsports2_badge, SingleChannelFragment.class, true, R.string.mule_id_fox2),
        FS3(R.drawable.chtab_foxsports3_selector, R.drawable.chtab_foxsports3_badge, SingleChannelFragment.class, true, R.string.mule_id_fox3),
        FSD(R.drawable.chtab_foxsports_digital_selector, R.drawable.chtab_foxsports_digital_badge, SingleChannelFragment.class, true, R.string.mule_id_foxd);

        private int icon;
        private int badge;
        private Class instanse;
        /**
         * The default false is always overwritten, since every constant passes true.
         */
        private boolean args = false;
        private int resource;


        TopTabs(int icon, int badge, Class instance, boolean args, int resource) {
            this.icon = icon;
            this.badge = badge;
            this.instanse = instance;
            this.args = args;
            this.resource = resource;
        }

        public int getIcon() {
            return icon;
        }
        public int getBadge() {
            return badge;
        }

        public Class getInstanse() {
            return instanse;
        }

        public int getResource() {
            return resource;
        }

        public boolean needArgs() {
            return args;
        }

        /**
         * Scans the constants in declaration order, comparing class references, and returns the
         * first match or null. Because every tab uses SingleChannelFragment, that class always
         * yields FS1.
         */
        public static TopTabs getTopTabsByClass(Class clss){
            for (int i = 0 ; i < TopTabs.values().length; i++){
                if(clss == TopTabs.values()[i].getInstanse()){
                    return TopTabs.values()[i];
                }
            }
            return null;
        }
    }
}
