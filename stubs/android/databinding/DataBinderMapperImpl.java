// Stand-in for the data binding compiler's generated android.databinding.DataBinderMapperImpl (the app's root mapper).
package android.databinding;

/**
 * The mapper DataBindingUtil starts from: the app module's mapper, which in turn collects the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.beltetor.solo.DataBinderMapperImpl());
    }
}
