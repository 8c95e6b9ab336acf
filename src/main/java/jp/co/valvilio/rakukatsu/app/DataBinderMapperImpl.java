/*
 * Data binding mapper for this module. It resolves two layouts, matched by resource id and by view
 * tag, to their generated binding classes. layoutIds turns a resource id into a local index.
 * getDataBinder switches on that index and checks the view's root tag before building a binding.
 * getLayoutId does the reverse lookup from a tag string to a resource id.
 */
package jp.co.valvilio.rakukatsu.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.senior.app.R;

import databinding.CalendarDate;
import databinding.ActivityQrCodeBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
     * "not this module's layout".
     */
    private static final int LAYOUT_ACTIVITYPOINTHISTORY = 1;
    private static final int LAYOUT_ACTIVITYQRCODE = 2;
    // Maps layout resource ids to the local binding indices above
    public static final SparseIntArray layoutIds = new SparseIntArray(2);
    static {
        layoutIds.put(R.layout.activity_point_history, LAYOUT_ACTIVITYPOINTHISTORY);
        layoutIds.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new list holding one base-adapters mapper is built on each call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    @Override
    public  ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_qr_code gives 2, while any layout id not registered above
        // gives 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view tag is needed to confirm that the inflated view matches the expected
            // layout variant; an untagged view is rejected outright.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYPOINTHISTORY: {
                    // The activity_point_history layout binds to CalendarDate, so a change to that
                    // layout's binding class must be made here.
                    if ("layout/activity_point_history_0".equals(tag)) {
                        return new CalendarDate(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_point_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYQRCODE: {
                    if ("layout/activity_qr_code_0".equals(tag)) {
                        return new ActivityQrCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
                }
            }
        }
        // Returned for layout ids that are unknown to this mapper.
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout of this module is a merge layout, so no multi-view binding is handled here.
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // Each tag string must match the one checked in getDataBinder for the same layout; any
        // other tag yields 0.
        if ("layout/activity_point_history_0".equals(tag)) {
            return R.layout.activity_point_history;
        }
        if ("layout/activity_qr_code_0".equals(tag)) {
            return R.layout.activity_qr_code;
        }
        return 0;
    }
    @Override
    public String convertBrIdToString(int localId) {
        // BR ids are resolved by the dependency mappers.
        return null;
    }
}
