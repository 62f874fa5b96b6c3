/* Stand-in for androidx.databinding:databinding-runtime (not served): the component type, which the app never fills. */
package androidx.databinding;

public interface DataBindingComponent {
}
