/*
 * Stand-in for the data-binding runtime's androidx.databinding.DataBindingUtil: the app's mapper
 * (androidx.databinding.DataBinderMapperImpl, which the app's build supplies) and the default
 * component.
 */
package androidx.databinding;

public class DataBindingUtil {

    static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    // The app sets no default component: it has no binding adapters.
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
