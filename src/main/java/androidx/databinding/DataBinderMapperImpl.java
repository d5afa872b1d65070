package androidx.databinding;

/**
 * The app's data binding mapper, in the form the data binding compiler generates for an app
 * module: DataBindingUtil loads it by this name. It adds the app library's mapper, which brings
 * the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dranotix.mobile.android.library.DataBinderMapperImpl());
  }
}
