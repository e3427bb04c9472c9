/*
 * Stand-in for the data-binding runtime's androidx.databinding.DataBindingUtil: the app's mapper
 * (androidx.databinding.DataBinderMapperImpl, which the app's build supplies) and the default
 * component.
 */
package androidx.databinding;

public class DataBindingUtil {

    static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }
}
