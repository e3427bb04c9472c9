/*
 * Stand-in for the data-binding runtime's androidx.databinding.DataBindingComponent, which the
 * data-binding compiler fills with an app's binding adapters; this app has none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
