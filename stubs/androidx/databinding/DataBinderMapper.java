/* Stand-in for androidx.databinding:databinding-runtime (not served): the mapper that generated apps extend. */
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * Abstract here; the library's version returns an empty list.
     */
    public abstract List<DataBinderMapper> collectDependencies();
}
