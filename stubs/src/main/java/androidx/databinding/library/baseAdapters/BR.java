// Stand-in for the BR class of the databinding-adapters AAR (not served here).
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
