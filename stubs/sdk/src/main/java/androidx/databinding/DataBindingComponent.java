/* Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime
   (androidx.databinding:databinding-runtime), which the registry does not serve. The generated
   version lists an app's binding-adapter providers; the app declares none, so it is empty. */
package androidx.databinding;

/** Supplies a binding's binding adapters; passed through to every binding it creates. */
public interface DataBindingComponent {
}
