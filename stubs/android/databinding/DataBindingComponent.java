// Stand-in for the data binding DataBindingComponent, which the data binding compiler generates for each app.
package android.databinding;

/**
 * Holds the instance binding adapters of an app. The app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
