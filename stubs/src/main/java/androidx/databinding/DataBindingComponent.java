// Stand-in for the DataBindingComponent interface that the data-binding compiler writes for an app.
// All binding adapters of this code are static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
